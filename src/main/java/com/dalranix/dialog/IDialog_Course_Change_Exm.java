/*
 * Callback that passes an integer id together with a name string.
 */
package com.dalranix.dialog;

public interface IDialog_Course_Change_Exm {
    void fun(int id,String name);
}
