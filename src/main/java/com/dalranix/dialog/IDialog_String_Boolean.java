/*
 * Callback contract passing one string and a boxed Boolean, which may be null.
 */
package com.dalranix.dialog;

public interface IDialog_String_Boolean {
    void fun(String str,Boolean b);
}
