/*
 * Single-string callback used by the year-month and relation-option dialogs.
 */
package com.dalranix.dialog;

public interface IDialog_String_1 {
    void fun(String value);
}
