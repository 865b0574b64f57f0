/*
 * Callback with no parameters, for events that carry no data.
 */
package com.dalranix.dialog;

//通用的回传函数
public interface IDialogNormalCallBack {
    void fun();
}
