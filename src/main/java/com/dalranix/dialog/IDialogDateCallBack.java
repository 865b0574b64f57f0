/*
 * Callback that carries a chosen date as one string value.
 */
package com.dalranix.dialog;

public interface IDialogDateCallBack {
    void fun(String date);
}
