/*
 * Carries one student's seat assignment for an exam: the student and class ids, the course and
 * classroom of the sitting, seat numbers, invigilators, plan and area, plus audit fields. Every
 * member is a private field with a matching getter and setter that copy values in and out
 * unchanged; nothing validates, links or derives them. stu_mobile and examination_no are typed
 * Object, so their content is whatever a caller puts there.
 */
package com.dalranix.JsonBean.dc;

public class ExaminationStuInfo
{
    /**
     * no : 00230
     *
     * stu_class_id:1
     * id : 10
     * examination_course_id : 2
     * examination_classroom_id : 2
     * grade_class_name :
     * seat_no : 1
     * examination_seat_no : 2
     * stu_mobile : null
     * examination_no : null

     * exam_teacher_ids : 10000274
     * exam_teacher_names :
     * plan_id : 2
     * area_id : 1
     * stu_id : 20244
     * stu_name :
     * stu_grade_id : 1
     *
     * created_by :
     * created_date : 2018-04-23 22:25:15
     * updated_by :
     * updated_date : 2018-04-23 22:25:15
     */

    private String no;      //考号


    private int id;                     //考生信息编号
    private int examination_course_id;  //考生课程编号
    private int examination_classroom_id; //考生教室编号
    private String grade_class_name;    //考生班级
    /**
     * seat_no and examination_seat_no are separate ints; the sample gives 1 and 2 for the same
     * student, so one cannot stand in for the other. An unset seat reads as 0.
     */
    private int seat_no;                //座位号
    private int examination_seat_no;    //考场座位号
    /**
     * Both Object fields default to null, matching the null sample values. getStu_mobile and
     * getExamination_no return Object, so callers need a type check before casting.
     */
    private Object stu_mobile;          //学生电话
    /**
     * examination_no is separate from the String field no; setting one leaves the other unchanged.
     */
    private Object examination_no;      //考号


    /**
     * A single String that the sample fills with one id; a comma-joined list would pass through
     * unsplit.
     */
    private String exam_teacher_ids;    //监考老师id
    private String exam_teacher_names;  //监考老师名字

    private int plan_id;                //考试计划id
    private int area_id;                //校区id

    private int stu_id;            //学生id
    private String stu_name;       //学生名字
    /**
     * stu_grade_id and stu_class_id are ints with no check against any plan's grade or class list.
     */
    private int stu_grade_id;      //学生年级id
    private int stu_class_id;      //学生班级id



    private String created_by; //创建人
    private String updated_by; //修改人
    /**
     * created_date and updated_date keep the sample's date-time text form and are not parsed here.
     */
    private String created_date; //创建时间
    private String updated_date; //修改时间

    /**
     * no is a String, so a value such as "00230" from the sample keeps its leading zeros; stored
     * as an int, it would read back as 230.
     */
    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }


    public int getStu_class_id() {
        return stu_class_id;
    }

    public void setStu_class_id(int stu_class_id) {
        this.stu_class_id = stu_class_id;
    }

    public int getSeat_no() {
        return seat_no;
    }

    public void setSeat_no(int seat_no) {
        this.seat_no = seat_no;
    }

    public Object getStu_mobile() {
        return stu_mobile;
    }

    public void setStu_mobile(Object stu_mobile) {
        this.stu_mobile = stu_mobile;
    }

    public Object getExamination_no() {
        return examination_no;
    }

    public void setExamination_no(Object examination_no) {
        this.examination_no = examination_no;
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

    public int getStu_id() {
        return stu_id;
    }

    public void setStu_id(int stu_id) {
        this.stu_id = stu_id;
    }

    public int getStu_grade_id() {
        return stu_grade_id;
    }

    public void setStu_grade_id(int stu_grade_id) {
        this.stu_grade_id = stu_grade_id;
    }

    public int getExamination_course_id() {
        return examination_course_id;
    }

    public void setExamination_course_id(int examination_course_id) {
        this.examination_course_id = examination_course_id;
    }

    public String getExam_teacher_names() {
        return exam_teacher_names;
    }

    public void setExam_teacher_names(String exam_teacher_names) {
        this.exam_teacher_names = exam_teacher_names;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public String getStu_name() {
        return stu_name;
    }

    public void setStu_name(String stu_name) {
        this.stu_name = stu_name;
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

    public String getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    public String getGrade_class_name() {
        return grade_class_name;
    }

    public void setGrade_class_name(String grade_class_name) {
        this.grade_class_name = grade_class_name;
    }

    public int getExamination_classroom_id() {
        return examination_classroom_id;
    }

    public void setExamination_classroom_id(int examination_classroom_id) {
        this.examination_classroom_id = examination_classroom_id;
    }

    public int getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public int getExamination_seat_no() {
        return examination_seat_no;
    }

    public void setExamination_seat_no(int examination_seat_no) {
        this.examination_seat_no = examination_seat_no;
    }
}
