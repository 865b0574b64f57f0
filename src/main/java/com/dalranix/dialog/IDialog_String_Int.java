/*
 * Callback contract passing one string and a boxed Integer, which may be null.
 */
package com.dalranix.dialog;

public interface IDialog_String_Int {
    void fun(String str,Integer i);
}
