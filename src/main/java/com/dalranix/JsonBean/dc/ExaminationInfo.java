/*
 * Holds one scheduled exam sitting as a mutable bean: the plan, course and classroom ids, start
 * and end times, invigilators, room and course names, head count and audit fields. Every field is
 * private and is reached only through a getter and setter pair that reads or assigns it, with no
 * check, conversion or side effect. Field names keep the underscore keys shown in the sample
 * block, and the accessors follow them, so the JavaBeans naming rule turns getEnd_date into the
 * property end_date. Times stay as text, and nothing here parses or orders them.
 */
package com.dalranix.JsonBean.dc;

public class ExaminationInfo
{
    /**
     * id : 3
     * plan_id : 1
     * exam_course_id : 1
     * end_date : 2018-05-31 11:00:00
     * begin_date : 2018-05-31 10:00:00
     * exam_classroom_id : 1
     *
     * area_id : 1
     *
     * exam_teacher_ids : 10000274,10000100
     * exam_teacher_names :
     * classroom_name : 物理转校班
     *
     * real_stu_count : 0
     * course_name : 数理统计助教
     *
     * course_type : 0
     *
     * created_by :
     * created_date : 2018-05-01 12:09:18
     *
     * classroom_alias : 101
     */

    private int id;                //考试信息编号
    /**
     * plan_id, exam_course_id and exam_classroom_id are plain ints with no link to any other
     * object here. An unset one reads as 0, so it cannot be told apart from a stored id of 0.
     */
    private int plan_id;           //考试计划编号
    private int exam_course_id;    //考试课程编号
    /**
     * Held in the text form shown in the sample block. Nothing checks that end_date falls after
     * begin_date, so a sitting from 10:00:00 to 11:00:00 and the reverse are both accepted.
     */
    private String end_date;       //考试结束时间
    private String begin_date;     //考试开始时间
    private int exam_classroom_id; //考试教室编号

    private int area_id;               //校区编号


    /**
     * One string holds all invigilators; in the sample, two ids share the field, separated by a
     * comma, and splitting them is left to the caller. Ids and names are set separately, so
     * nothing keeps their counts matched.
     */
    private String exam_teacher_ids;    //监考老师编号，多个使用，分隔
    private String exam_teacher_names;  //监考老师名称，多个使用，分隔
    private String classroom_name;    //考试教室名称

    /**
     * Reads 0 before a value is set, as in the sample, so 0 cannot tell an empty room from an
     * unfilled field.
     */
    private int real_stu_count;         //考试人数
    private String course_name;         //课程名称

    /**
     * An int code stored as given; no values are defined or checked here.
     */
    private int course_type;               //课程类别


    private String created_by;      //创建人
    private String created_date;    //创建时间

    private String classroom_alias;  //教室别名


    /**
     * Getters return the stored reference unchanged, which is null for any String field that was
     * never set.
     */
    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public int getExam_course_id() {
        return exam_course_id;
    }

    public void setExam_course_id(int exam_course_id) {
        this.exam_course_id = exam_course_id;
    }

    public String getClassroom_name() {
        return classroom_name;
    }

    public void setClassroom_name(String classroom_name) {
        this.classroom_name = classroom_name;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public int getReal_stu_count() {
        return real_stu_count;
    }

    public void setReal_stu_count(int real_stu_count) {
        this.real_stu_count = real_stu_count;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getExam_teacher_ids() {
        return exam_teacher_ids;
    }

    public void setExam_teacher_ids(String exam_teacher_ids) {
        this.exam_teacher_ids = exam_teacher_ids;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getClassroom_alias() {
        return classroom_alias;
    }

    public void setClassroom_alias(String classroom_alias) {
        this.classroom_alias = classroom_alias;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public String getExam_teacher_names() {
        return exam_teacher_names;
    }

    public void setExam_teacher_names(String exam_teacher_names) {
        this.exam_teacher_names = exam_teacher_names;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getExam_classroom_id() {
        return exam_classroom_id;
    }

    public void setExam_classroom_id(int exam_classroom_id) {
        this.exam_classroom_id = exam_classroom_id;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public int getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }
}
