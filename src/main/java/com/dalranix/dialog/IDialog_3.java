/*
 * Callback that passes three strings in first, second, third order.
 */
package com.dalranix.dialog;

public interface IDialog_3 {
    void fun(String first,String second,String third);
}
