/*
 * Holds one selection record as snake_case properties, each stored by its setter exactly as passed
 * and returned unchanged by its getter. No field is validated or linked to another. Several
 * list-like values are held as single Strings, and every int field reads 0 until it is set.
 */
package com.dalranix.JsonBean.dc;

public class StudentSelectList {

    /**
     * arr1 and arr2 are plain Strings; this class gives them no structure or meaning.
     */
    private String arr1;
    /**
     * course_list, id_list, course_name_list and meeting_list each hold one String, not a
     * collection. This class does nothing to split them and does not keep their entries in step
     * with one another.
     */
    private String course_list;
    private String arr2;
    private String grade_name;
    private String name;
    private int grade_id;
    private String id_list;
    private String select_name;
    private String select_time;
    private String course_name_list;
    /**
     * select_id is a String while id, grade_id and the other ids here are int. Comparing them
     * needs an explicit conversion: Integer.parseInt("12") gives 12, which matches an id of 12,
     * and it throws NumberFormatException on null or non-digit text.
     */
    private String select_id;
    private String meeting_list;
    /**
     * select_cnt is stored as given and is not counted from any of the list Strings above.
     */
    private int select_cnt;
    private int area_id;
    private int id;
    /**
     * state and type are raw ints; this class fixes no meaning for their values and reads them as
     * 0 when unset.
     */
    private int state;
    private int rest_id;
    private int term;
    private int year;
    private int type;
    private  int relation_id;
    private int  courseplan_id;

    public String getId_list() {
        return id_list;
    }

    public void setId_list(String id_list) {
        this.id_list = id_list;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getCourseplan_id() {
        return courseplan_id;
    }

    public void setCourseplan_id(int courseplan_id) {
        this.courseplan_id = courseplan_id;
    }

    public String getSelect_id() {
        return select_id;
    }

    public void setSelect_id(String select_id) {
        this.select_id = select_id;
    }

    public String getSelect_time() {
        return select_time;
    }

    public void setSelect_time(String select_time) {
        this.select_time = select_time;
    }

    public String getCourse_list() {
        return course_list;
    }

    public void setCourse_list(String course_list) {
        this.course_list = course_list;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public int getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(int relation_id) {
        this.relation_id = relation_id;
    }

    public String getMeeting_list() {
        return meeting_list;
    }

    public void setMeeting_list(String meeting_list) {
        this.meeting_list = meeting_list;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public int getSelect_cnt() {
        return select_cnt;
    }

    public void setSelect_cnt( int select_cnt ) {
        this.select_cnt = select_cnt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public String getSelect_name() {
        return select_name;
    }

    public void setSelect_name(String select_name) {
        this.select_name = select_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCourse_name_list() {
        return course_name_list;
    }

    public void setCourse_name_list(String course_name_list) {
        this.course_name_list = course_name_list;
    }

    public String getArr2() {
        return arr2;
    }

    public void setArr2(String arr2) {
        this.arr2 = arr2;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getArr1() {
        return arr1;
    }

    public void setArr1(String arr1) {
        this.arr1 = arr1;
    }
}
