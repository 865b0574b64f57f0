/*
 * Holds one course-change record as plain mutable state, a private field per value with a getter
 * and setter each and no logic. Its values come in pairs: a _now and a _new side for course and
 * teacher, and a _1 and a _2 side for change_week, change_rest_id and change_time, with
 * change_rest_name_1 only on the first side. Class, grade, area, year and term fields place the
 * change. Nothing here checks that paired values differ or belong together; unset values read as 0
 * or null.
 */
package com.dalranix.JsonBean.dc;

public class CourseChangeInfo {

    /**
     * Course and teacher each carry an id and a name; the setters store them separately, so a new
     * id beside a stale name is possible unless the caller sets both.
     */
    private int change_course_id_new;
    private int change_week_1;
    private String change_course_name_new;
    private String class_name;
    /**
     * There is no change_rest_name_2, so the second side carries only its rest id.
     */
    private String change_rest_name_1;
    private String change_course_name_now;
    private String change_teacher_name_new;
    /**
     * Both change times are strings and are never parsed here, so any date logic must parse them
     * first.
     */
    private String change_time_2;
    private String change_time_1;
    private int change_course_id_now;
    /**
     * change_state is a stored int; nothing here maps its values to meanings or limits its range.
     */
    private int change_state;
    private String change_teacher_name_now;
    private int id;
    private int change_rest_id_2;
    private int change_rest_id_1;
    private int change_week_2;

    private int change_teacher_id_new;
    private int change_teacher_id_now;


    /**
     * year and term are two ints set apart from each other; nothing here checks them against any
     * current year or term.
     */
    private int year;
    private int term;
    /**
     * area_id, grade_id, class_id and class_type sit beside class_name, which is not derived from
     * class_id.
     */
    private int area_id;
    private int grade_id;
    private int class_id;
    private int class_type;
    /**
     * change_type and change_style are separate ints set independently; this class chooses no
     * behaviour from them.
     */
    private int change_type;
    /**
     * add_id and add_data are separate fields, as are exm_id, exm_text and exm_data; setting one
     * never fills the others.
     */
    private int add_id;
    private int change_style;
    private String reason;

    private int exm_id;
    private String exm_text;


    /**
     * The _data fields are Strings and are not parsed into dates or other types here.
     */
    private String add_data;
    private String exm_data;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getExm_text() {
        return exm_text;
    }

    public void setExm_text(String exm_text) {
        this.exm_text = exm_text;
    }

    public String getExm_data() {
        return exm_data;
    }

    public void setExm_data(String exm_data) {
        this.exm_data = exm_data;
    }

    /**
     * change_text is independent of reason and exm_text; the three strings are stored and returned
     * without being combined.
     */
    private String change_text;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public String getAdd_data() {
        return add_data;
    }

    public void setAdd_data(String add_data) {
        this.add_data = add_data;
    }

    public int getExm_id() {
        return exm_id;
    }

    public void setExm_id(int exm_id) {
        this.exm_id = exm_id;
    }

    public int getChange_type() {
        return change_type;
    }

    public void setChange_type(int change_type) {
        this.change_type = change_type;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public int getChange_style() {
        return change_style;
    }

    public void setChange_style(int change_style) {
        this.change_style = change_style;
    }

    public int getAdd_id() {
        return add_id;
    }

    public void setAdd_id(int add_id) {
        this.add_id = add_id;
    }

    public int getClass_type() {
        return class_type;
    }

    public void setClass_type(int class_type) {
        this.class_type = class_type;
    }

    public int getChange_teacher_id_now() {
        return change_teacher_id_now;
    }

    public void setChange_teacher_id_now(int change_teacher_id_now) {
        this.change_teacher_id_now = change_teacher_id_now;
    }

    public String getChange_course_name_new() {
        return change_course_name_new;
    }

    public void setChange_course_name_new(String change_course_name_new) {
        this.change_course_name_new = change_course_name_new;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    /**
     * Returns 0 when no id has been set, the same value a record with id 0 would return.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getChange_rest_name_1() {
        return change_rest_name_1;
    }

    public void setChange_rest_name_1(String change_rest_name_1) {
        this.change_rest_name_1 = change_rest_name_1;
    }

    public String getChange_course_name_now() {
        return change_course_name_now;
    }

    public void setChange_course_name_now(String change_course_name_now) {
        this.change_course_name_now = change_course_name_now;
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

    public String getChange_time_2() {
        return change_time_2;
    }

    public void setChange_time_2(String change_time_2) {
        this.change_time_2 = change_time_2;
    }

    public String getChange_time_1() {
        return change_time_1;
    }

    public void setChange_time_1(String change_time_1) {
        this.change_time_1 = change_time_1;
    }

    public int getChange_course_id_now() {
        return change_course_id_now;
    }

    public void setChange_course_id_now(int change_course_id_now) {
        this.change_course_id_now = change_course_id_now;
    }

    public int getChange_state() {
        return change_state;
    }

    public void setChange_state(int change_state) {
        this.change_state = change_state;
    }

    public String getChange_teacher_name_now() {
        return change_teacher_name_now;
    }

    public void setChange_teacher_name_now(String change_teacher_name_now) {
        this.change_teacher_name_now = change_teacher_name_now;
    }

    public int getChange_rest_id_2() {
        return change_rest_id_2;
    }

    public void setChange_rest_id_2(int change_rest_id_2) {
        this.change_rest_id_2 = change_rest_id_2;
    }

    public int getChange_rest_id_1() {
        return change_rest_id_1;
    }

    public void setChange_rest_id_1(int change_rest_id_1) {
        this.change_rest_id_1 = change_rest_id_1;
    }

    public int getChange_week_2() {
        return change_week_2;
    }

    public void setChange_week_2(int change_week_2) {
        this.change_week_2 = change_week_2;
    }

    public int getChange_course_id_new() {
        return change_course_id_new;
    }

    public void setChange_course_id_new(int change_course_id_new) {
        this.change_course_id_new = change_course_id_new;
    }

    public int getChange_week_1() {
        return change_week_1;
    }

    public void setChange_week_1(int change_week_1) {
        this.change_week_1 = change_week_1;
    }

    public String getChange_text() {
        return change_text;
    }

    public void setChange_text(String change_text) {
        this.change_text = change_text;
    }
}
