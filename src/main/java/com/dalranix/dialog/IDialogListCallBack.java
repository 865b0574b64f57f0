/*
 * Callback that reports the index of the row picked from a list.
 */
package com.dalranix.dialog;

//列表的回传函数
public interface IDialogListCallBack {
    void onChose(int index);
}
