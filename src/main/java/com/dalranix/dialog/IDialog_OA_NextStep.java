/*
 * Callback with id, name and groupID; Dialog_Student_Class_Raido stores groupID as the grade.
 */
package com.dalranix.dialog;

public interface IDialog_OA_NextStep {
    void fun(String id,String name,String groupID);//groupID用于区分班级id
}
