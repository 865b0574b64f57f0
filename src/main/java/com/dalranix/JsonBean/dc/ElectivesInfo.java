/*
 * Holds a flat record of scheduling, capacity, grouping and status fields as mutable values behind
 * getters and setters. The class does nothing beyond storing and returning each value. Counts,
 * ids, year and term values are ints that read as 0 until set. Dates, names and the two teacher
 * fields are Strings that read as null. Nothing ties related fields together, so keeping them
 * consistent is the job of whoever fills the object.
 */
package com.dalranix.JsonBean.dc;

/**
 * Only the implicit no-argument constructor exists, so values arrive only through the setters.
 */
public class ElectivesInfo {

    /**
     * begin_date and end_date are unparsed Strings. The class neither compares them nor checks
     * that the end comes after the beginning.
     */
    private String end_date;
    private int week;
    private String add_date;
    private String begin_date;
    /**
     * group_max_num and group_no are stored separately. No check keeps group_no within
     * group_max_num; for example, a group_no of 5 with a group_max_num of 3 is stored as given.
     */
    private int group_max_num;
    private String rest_name;
    /**
     * school_year and school_term are ints, while school_year_term is a separate String. Setting
     * one does not update the others, so the three can disagree.
     */
    private int school_year;
    private int rest_id;
    private int area_id;
    /**
     * min_count and max_count are independent ints. A min_count of 30 with a max_count of 20 is
     * accepted as is, and an unset max_count reads as 0.
     */
    private int min_count;
    private int add_id;
    private int max_count;
    private String class_room_name;
    private String school_year_term;
    private String apply_date;
    private String publish_name;
    /**
     * Both teacher fields are single Strings despite the list suffix. This class does not split,
     * parse or pair the ids with the names.
     */
    private String teacher_id_list;
    /**
     * selected_count, audited_count and un_audit_count are each set on their own, and none is
     * derived from the others. For example, 10 selected with 6 audited does not make
     * un_audit_count 4 unless a caller sets it to 4.
     */
    private int selected_count;
    private int id;
    private String class_name;
    private int audited_count;
    private int publish_id;
    private String teacher_name_list;
    /**
     * sort is an int held as given. The class does not implement Comparable, so nothing here
     * orders instances by it.
     */
    private int sort;
    private String lessons_date;
    private int group_no;
    private int school_term;
    /**
     * class_room_id and class_room_name are stored separately. Changing the id leaves the name as
     * it was.
     */
    private int class_room_id;
    private int un_audit_count;
    private int plan_count;
    /**
     * class_status is an int code with no constants or range check in this class.
     */
    private int class_status;
    private String grade_name;
    private int plan_id;

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public int getGroup_max_num() {
        return group_max_num;
    }

    public void setGroup_max_num(int group_max_num) {
        this.group_max_num = group_max_num;
    }

    public String getRest_name() {
        return rest_name;
    }

    public void setRest_name(String rest_name) {
        this.rest_name = rest_name;
    }

    public int getSchool_year() {
        return school_year;
    }

    public void setSchool_year(int school_year) {
        this.school_year = school_year;
    }

    public int getRest_id() {
        return rest_id;
    }

    public void setRest_id(int rest_id) {
        this.rest_id = rest_id;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public int getMin_count() {
        return min_count;
    }

    public void setMin_count(int min_count) {
        this.min_count = min_count;
    }

    public int getAdd_id() {
        return add_id;
    }

    public void setAdd_id(int add_id) {
        this.add_id = add_id;
    }

    public int getMax_count() {
        return max_count;
    }

    public void setMax_count(int max_count) {
        this.max_count = max_count;
    }

    public String getClass_room_name() {
        return class_room_name;
    }

    public void setClass_room_name(String class_room_name) {
        this.class_room_name = class_room_name;
    }

    public String getSchool_year_term() {
        return school_year_term;
    }

    public void setSchool_year_term(String school_year_term) {
        this.school_year_term = school_year_term;
    }

    public String getApply_date() {
        return apply_date;
    }

    public void setApply_date(String apply_date) {
        this.apply_date = apply_date;
    }

    public String getPublish_name() {
        return publish_name;
    }

    public void setPublish_name(String publish_name) {
        this.publish_name = publish_name;
    }

    public String getTeacher_id_list() {
        return teacher_id_list;
    }

    public void setTeacher_id_list(String teacher_id_list) {
        this.teacher_id_list = teacher_id_list;
    }

    public int getSelected_count() {
        return selected_count;
    }

    public void setSelected_count(int selected_count) {
        this.selected_count = selected_count;
    }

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

    public int getAudited_count() {
        return audited_count;
    }

    public void setAudited_count(int audited_count) {
        this.audited_count = audited_count;
    }

    public int getPublish_id() {
        return publish_id;
    }

    public void setPublish_id(int publish_id) {
        this.publish_id = publish_id;
    }

    public String getTeacher_name_list() {
        return teacher_name_list;
    }

    public void setTeacher_name_list(String teacher_name_list) {
        this.teacher_name_list = teacher_name_list;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getLessons_date() {
        return lessons_date;
    }

    public void setLessons_date(String lessons_date) {
        this.lessons_date = lessons_date;
    }

    public int getGroup_no() {
        return group_no;
    }

    public void setGroup_no(int group_no) {
        this.group_no = group_no;
    }

    public int getSchool_term() {
        return school_term;
    }

    public void setSchool_term(int school_term) {
        this.school_term = school_term;
    }

    public int getClass_room_id() {
        return class_room_id;
    }

    public void setClass_room_id(int class_room_id) {
        this.class_room_id = class_room_id;
    }

    public int getUn_audit_count() {
        return un_audit_count;
    }

    public void setUn_audit_count(int un_audit_count) {
        this.un_audit_count = un_audit_count;
    }

    public int getPlan_count() {
        return plan_count;
    }

    public void setPlan_count(int plan_count) {
        this.plan_count = plan_count;
    }

    public int getClass_status() {
        return class_status;
    }

    public void setClass_status(int class_status) {
        this.class_status = class_status;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public int getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }
}
