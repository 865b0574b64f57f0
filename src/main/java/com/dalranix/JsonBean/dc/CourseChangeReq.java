/*
 * Carries the values for requesting one course change as plain mutable state, with a getter and
 * setter per field and no logic. Its field names match the same values in CourseChangeInfo, so
 * values can be carried across by name, but it has no id, change_state, year, term, area_id,
 * change_time_2, exm or add fields. Nothing here checks that values are consistent or filled;
 * unset ints read 0 and strings read null.
 */
package com.dalranix.JsonBean.dc;

public class CourseChangeReq {

    private int change_type; //换课类型
    private int change_style;  //换课方式

    private int class_id;//班级Id
    private int grade_id;//年级id
    private int class_type;//课程类别id

    /**
     * Only the first side has a date field; with no change_time_2, the second side is given by
     * change_week_2 and change_rest_id_2 alone.
     */
    private int change_week_1;//换课周1
    private int change_rest_id_1;//换课节次1
    /**
     * Each course and teacher is sent as both id and name; the setters store them independently,
     * so the caller must keep each pair matching.
     */
    private int change_course_id_now;//现在课程id
    private String change_course_name_now;//现在课程名
    private int change_teacher_id_now;//现在课程老师id
    private String change_teacher_name_now;//现在课程老师名
    /**
     * change_time_1 is a raw string and is not parsed or checked against change_week_1.
     */
    private String change_time_1;//换课日期1

    /**
     * The new teacher fields are set independently of change_teacher_id_now; nothing here rejects
     * the same teacher on both sides.
     */
    private int change_teacher_id_new;//换后课程老师id
    private String change_teacher_name_new;//换后课程老师名

    private int change_week_2;//换课周2
    private int change_rest_id_2;//换课节次2
    private int change_course_id_new;//换后课程id
    private String change_course_name_new;//换后课程名

    private String reason;//原因

    public int getChange_style() {
        return change_style;
    }

    public void setChange_style(int change_style) {
        this.change_style = change_style;
    }

    /**
     * change_type and change_style are stored as given; this class chooses nothing from their
     * values.
     */
    public int getChange_type() {
        return change_type;
    }

    public void setChange_type(int change_type) {
        this.change_type = change_type;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    /**
     * class_id, grade_id and class_type read 0 when unset, so an unset value cannot be told apart
     * from an explicit 0.
     */
    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public int getClass_type() {
        return class_type;
    }

    public void setClass_type(int class_type) {
        this.class_type = class_type;
    }

    public int getChange_week_1() {
        return change_week_1;
    }

    public void setChange_week_1(int change_week_1) {
        this.change_week_1 = change_week_1;
    }

    public int getChange_rest_id_1() {
        return change_rest_id_1;
    }

    public void setChange_rest_id_1(int change_rest_id_1) {
        this.change_rest_id_1 = change_rest_id_1;
    }

    public int getChange_course_id_now() {
        return change_course_id_now;
    }

    public void setChange_course_id_now(int change_course_id_now) {
        this.change_course_id_now = change_course_id_now;
    }

    public String getChange_course_name_now() {
        return change_course_name_now;
    }

    public void setChange_course_name_now(String change_course_name_now) {
        this.change_course_name_now = change_course_name_now;
    }

    public int getChange_teacher_id_now() {
        return change_teacher_id_now;
    }

    public void setChange_teacher_id_now(int change_teacher_id_now) {
        this.change_teacher_id_now = change_teacher_id_now;
    }

    public String getChange_teacher_name_now() {
        return change_teacher_name_now;
    }

    public void setChange_teacher_name_now(String change_teacher_name_now) {
        this.change_teacher_name_now = change_teacher_name_now;
    }

    public String getChange_time_1() {
        return change_time_1;
    }

    public void setChange_time_1(String change_time_1) {
        this.change_time_1 = change_time_1;
    }

    public int getChange_teacher_id_new() {
        return change_teacher_id_new;
    }

    public void setChange_teacher_id_new(int change_teacher_id_new) {
        this.change_teacher_id_new = change_teacher_id_new;
    }

    public String getChange_teacher_name_new() {
        return change_teacher_name_new;
    }

    public void setChange_teacher_name_new(String change_teacher_name_new) {
        this.change_teacher_name_new = change_teacher_name_new;
    }

    public int getChange_week_2() {
        return change_week_2;
    }

    public void setChange_week_2(int change_week_2) {
        this.change_week_2 = change_week_2;
    }

    public int getChange_rest_id_2() {
        return change_rest_id_2;
    }

    public void setChange_rest_id_2(int change_rest_id_2) {
        this.change_rest_id_2 = change_rest_id_2;
    }

    public int getChange_course_id_new() {
        return change_course_id_new;
    }

    public void setChange_course_id_new(int change_course_id_new) {
        this.change_course_id_new = change_course_id_new;
    }

    public String getChange_course_name_new() {
        return change_course_name_new;
    }

    public void setChange_course_name_new(String change_course_name_new) {
        this.change_course_name_new = change_course_name_new;
    }

    /**
     * Returns the reason text as set, null when unset; no length or emptiness check is made.
     */
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
