/*
 * Callback that passes two integers, first and second, back together.
 */
package com.dalranix.dialog;

public interface IDialog_Int_2 {
    void fun(int first,int second);
}
