/*
 * Callback contract passing two strings, in the order stuidentno then classdtl.
 */
package com.dalranix.dialog;

public interface IDialog_Student_Class {
    void fun(String stuidentno,String classdtl);
}
