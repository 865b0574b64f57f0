/*
 * Describes a grade: its name, department, start year, graduation flag, area, type code, duration,
 * the courses it covers and audit fields. Each accessor reads or assigns one field with no check.
 * created_by, updated_by and updated_date are typed Object, matching the nulls in the sample, so
 * readers must check their type before use.
 */
package com.dalranix.JsonBean.dc;

public class GradeInfo {

//    grade_name":"初二理科", "area_id":1, "created_by":null, "updated_by":null,
//            created_date": "2017-07-12 01:08:21", "updated_date": "2017-07-12 01:04:03",
//            course_master": "11,12,13,14",
//            "duration": 3600,
//            "id": "1",
//            "grade_type": 1,
//            "start_year": 2018,
//            "finished": false,
//            "department_id": 1


    private int department_id;//部门编号
    /**
     * start_year is a plain int; nothing relates it to finished.
     */
    private int start_year;//入学年度
    private boolean finished;//是否毕业
    private int area_id;
    private Object created_by;
    /**
     * duration and grade_type are ints stored as given. The sample duration is 3600, and no unit
     * or allowed range is applied here.
     */
    private int duration;
    private int grade_type;
    /**
     * With the sample "11,12,13,14", the field keeps all four course ids in one string; splitting
     * on the comma is left to callers.
     */
    private String course_master;//这里是一个字符串，多个课程通过,分隔
    private Object updated_by;
    private int id;
    private String created_date;
    private Object updated_date;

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

    public int getGrade_type() {
        return grade_type;
    }

    public void setGrade_type(int grade_type) {
        this.grade_type = grade_type;
    }

    public String getCourse_master() {
        return course_master;
    }

    public void setCourse_master(String course_master) {
        this.course_master = course_master;
    }

    public Object getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(Object updated_by) {
        this.updated_by = updated_by;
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

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }


    /**
     * Declared after the accessors; field order has no effect on how getGrade_name and
     * setGrade_name work.
     */
    private String grade_name;//年级名称
}
