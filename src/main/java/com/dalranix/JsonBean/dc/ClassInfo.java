/*
 * Holds one class record as plain mutable state, with a private field per value, a getter and
 * setter for each, and no logic between them. Most names are snake_case but gradeClassName is
 * camelCase, and code that binds by name must use each spelling exactly as written. Unset fields
 * read as 0, false or null by Java defaults.
 */
package com.dalranix.JsonBean.dc;

public class ClassInfo {

    /**
     * classroom_id, created_by, updated_by and updated_date are typed Object, so they may hold any
     * type or null; callers must check the runtime type before casting.
     */
    private Object classroom_id;
    /**
     * gradeClassName is stored on its own and is not built from grade_name and class_name, so the
     * three can disagree.
     */
    private String gradeClassName;
    private int department_id;
    private int start_year;
    /**
     * finished reads false until set; its getter is isFinished, so name-based lookups see the
     * property as finished.
     */
    private boolean finished;
    /**
     * sort is only a stored number; this class does not order or compare instances by it.
     */
    private int sort;
    private int area_id;
    private Object created_by;
    /**
     * duration and start_year are independent ints; no end year is derived from them here.
     */
    private int duration;
    private int class_type;
    private int grade_type;
    private int grade_id;
    private Object updated_by;
    private String course_master;
    private int id;
    /**
     * created_date is a String while updated_date is an Object, so the two dates cannot be
     * compared without first converting each.
     */
    private String created_date;
    private Object updated_date;
    private String class_name;
    private String grade_name;

    public Object getClassroom_id() {
        return classroom_id;
    }

    public void setClassroom_id(Object classroom_id) {
        this.classroom_id = classroom_id;
    }

    public String getGradeClassName() {
        return gradeClassName;
    }

    public void setGradeClassName(String gradeClassName) {
        this.gradeClassName = gradeClassName;
    }

    public int getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(int department_id) {
        this.department_id = department_id;
    }

    public int getStart_year() {
        return start_year;
    }

    public void setStart_year(int start_year) {
        this.start_year = start_year;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public Object getCreated_by() {
        return created_by;
    }

    public void setCreated_by(Object created_by) {
        this.created_by = created_by;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getClass_type() {
        return class_type;
    }

    public void setClass_type(int class_type) {
        this.class_type = class_type;
    }

    public int getGrade_type() {
        return grade_type;
    }

    public void setGrade_type(int grade_type) {
        this.grade_type = grade_type;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public Object getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(Object updated_by) {
        this.updated_by = updated_by;
    }

    public String getCourse_master() {
        return course_master;
    }

    public void setCourse_master(String course_master) {
        this.course_master = course_master;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public Object getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(Object updated_date) {
        this.updated_date = updated_date;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }
}
