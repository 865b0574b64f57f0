/*
 * Lists the kinds of target a form can be filled in for, each paired with a numeric code and a
 * display text. Lookup by code walks all constants.
 */
package com.dalranix.tools;

public enum BelongTypeEnum  {
    MYSELF(0, "本人填写"),
    TO_TEACHER(3, "填写指定教师"),
    TO_DEPARTMENT(21, "填写指定部门人员"),
    TO_JOB(22, "填写指定职务人员"),
    TO_DEPARTMENT_JOB(23, "填写部门+职务人员"),
    STUDENT_TO_TEACH_ME_TEACHER(24, "学生填写教我的教师"),
    TO_STUDENT(4, "填写指定学生"),
    PARENT_TO_STUDENT(5, "家长填写学生"),
    CLASS_MASTER_TO_STUDENT(32, "班主任填写学生"),
    TEACHER_TEACH_STUDENT(33, "教师填写所教的学生");

    private int value;
    private String text;

    BelongTypeEnum(int value,String text){
        this.value = value;
        this.text = text;
    }

    @Override
    public String toString(){
        // Gives the code and text joined by an underscore, for example code 3 gives "3_" followed
        // by its text.
        return value+"_"+text;
    }

    public Integer getValue(){
        return value;
    }
    public String getText(){
        return text;
    }
    /**
     * Returns the constant whose code equals type, or null when type is null or matches no code.
     */
    public static BelongTypeEnum getValue(Integer type){
        if(type != null ){
            for (BelongTypeEnum bte:values()){
                if(bte.getValue().equals(type)){
                    return bte;
                }
            }
            return null;
        }
        return null;
    }

}
