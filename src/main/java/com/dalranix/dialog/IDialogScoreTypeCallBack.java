/*
 * Callback that passes four strings: type, name, code and value.
 */
package com.dalranix.dialog;

public interface IDialogScoreTypeCallBack {
    void fun(String type,String name,String code,String value);
}
