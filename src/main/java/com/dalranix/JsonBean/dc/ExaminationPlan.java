/*
 * Describes an exam plan: the grade, area and classes it covers, its invigilation strategy, its
 * date range, audit trail and publish state, plus page-side extras such as status text, row number
 * and note. Each accessor only reads or assigns its own field. Values that look related, such as
 * begin_date and begin_date_str, planStatus and planStatusStr, or publish and publish_date, stay
 * in step only if whoever sets them keeps them so. Snake-case fields follow the sample keys, while
 * planStatus, planStatusStr, indexNum and viewAll use camel case, and the JavaBeans naming rule
 * carries each spelling into its property name.
 */
package com.dalranix.JsonBean.dc;

public class ExaminationPlan {

    /**
     * id : 7
     * plan_name : 计划名称demo
     * grade_id : 1
     * grade_name :
     * area_id : 1
     * created_by : sysdirector
     * created_date : 2018-05-03 00:46:51
     * updated_by : sysdirector
     * updated_date : 2018-05-03 00:46:51
     * strategy : 1
     * class_id_list : 1,2,3,4,5
     * class_name_list : 1班,2班,3班,4班,5班
     *
     * deleted : false
     * include_outside : false
     * teacher_view_all : false
     * viewAll : true
     *
     * begin_date_str : 2018-05-03
     * begin_date : 2018-05-03 00:46:51
     * publish_date : 2018-05-03 00:46:51
     * publish : false
     */



    private int id;                 //考试计划编号
    private String plan_name;       //考试计划名称
    private int grade_id;           //考试年级
    private String grade_name;      //考试年级名称
    private int area_id;            //校区编号
    private String created_by;      //创建人
    private String created_date;    //创建时间
    private String updated_by;      //修改人
    private String updated_date;    //修改时间
    /**
     * The int is stored as given. The values 0 and 1 named beside it are not enforced, so
     * setStrategy accepts any other int too.
     */
    private int strategy;           //监考策略，0：禁用，1：随机
    /**
     * class_id_list and class_name_list are two separate comma-joined strings. In the sample, five
     * ids line up with five names by position, but nothing here checks that the counts match.
     */
    private String class_id_list;   //参加考试的班级编号，多个使用，分隔
    private String class_name_list; //参加考试的班级名称，多个使用，分隔
    private String begin_date;      //考试计划开始日期
    /**
     * end_date has no key in the sample block and stays null until setEnd_date is called.
     */
    private String end_date;        //考试计划结束日期
    /**
     * begin_date_str holds a day-only text beside the full begin_date; no code here derives one
     * from the other.
     */
    private String begin_date_str;  //考试计划开始日期



    // -----  分隔  用户服务的属性  ---开始   -----------------------------
    private int planStatus;         //计划状态
    /**
     * planStatusStr is a separate field, not computed from planStatus, so changing the int leaves
     * the text stale until it is set as well.
     */
    private String planStatusStr;   //计划状态文字


    public int getPlanStatus() {
        return planStatus;
    }

    public void setPlanStatus(int planStatus) {
        this.planStatus = planStatus;
    }

    public String getPlanStatusStr() {
        return planStatusStr;
    }

    public void setPlanStatusStr(String planStatusStr) {
        this.planStatusStr = planStatusStr;
    }

    // -----  分隔  用户服务的属性  ---结束   -----------------------------



    // -----  分隔  前台页面管理的属性  ---开始   -----------------------------

    //是否已删除
    private boolean deleted;
    /**
     * Like the other booleans here, include_outside starts as false. Its getter follows the
     * is-prefix rule, which gives the property include_outside.
     */
    private boolean include_outside;
    //是否允许老师查看全部
    private boolean teacher_view_all;
    /**
     * viewAll sits beside teacher_view_all but is its own flag. The sample shows viewAll true
     * while teacher_view_all is false, so the two are not tied.
     */
    private boolean viewAll;
    //是否已发布
    private boolean publish;


    //前台给的默认值
    private int indexNum;//序号


    /**
     * Typed Object, so it can hold a string, a number or null. Callers reading getNote must check
     * the type before casting.
     */
    private Object note;      //备注


    private String end_date_str;//考试计划结束日期

    /**
     * publish_date is filled independently of the publish flag; the sample carries a publish date
     * while publish is false.
     */
    private String publish_date;    //考试计划发布日期


    /**
     * Accessors are not grouped by field order. Every getter returns its field unchanged, and
     * every setter overwrites it without a check.
     */
    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public int getIndexNum() {
        return indexNum;
    }

    public void setIndexNum(int indexNum) {
        this.indexNum = indexNum;
    }

    public Object getNote() {
        return note;
    }

    public void setNote(Object note) {
        this.note = note;
    }

    public String getBegin_date_str() {
        return begin_date_str;
    }

    public void setBegin_date_str(String begin_date_str) {
        this.begin_date_str = begin_date_str;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getClass_name_list() {
        return class_name_list;
    }

    public void setClass_name_list(String class_name_list) {
        this.class_name_list = class_name_list;
    }

    public String getClass_id_list() {
        return class_id_list;
    }

    public void setClass_id_list(String class_id_list) {
        this.class_id_list = class_id_list;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public boolean isTeacher_view_all() {
        return teacher_view_all;
    }

    public void setTeacher_view_all(boolean teacher_view_all) {
        this.teacher_view_all = teacher_view_all;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public boolean isViewAll() {
        return viewAll;
    }

    public void setViewAll(boolean viewAll) {
        this.viewAll = viewAll;
    }

    public boolean isInclude_outside() {
        return include_outside;
    }

    public void setInclude_outside(boolean include_outside) {
        this.include_outside = include_outside;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getEnd_date_str() {
        return end_date_str;
    }

    public void setEnd_date_str(String end_date_str) {
        this.end_date_str = end_date_str;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public boolean isPublish() {
        return publish;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }


    public String getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(String updated_by) {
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

    public String getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    public int getStrategy() {
        return strategy;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getPublish_date() {
        return publish_date;
    }

    public void setPublish_date(String publish_date) {
        this.publish_date = publish_date;
    }


}
