/*
 * Callback that passes a single integer value back to the caller.
 */
package com.dalranix.dialog;

public interface IDialog_Int_1 {
    void fun(int value);
}
