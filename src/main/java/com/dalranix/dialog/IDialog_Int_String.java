/*
 * Id and name callback; Dialog_relation_option uses only the name.
 */
package com.dalranix.dialog;

public interface IDialog_Int_String {
    void fun(int id,String name);
}
