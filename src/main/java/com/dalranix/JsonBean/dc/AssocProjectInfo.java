/*
 * Holds one record about an association project as plain mutable state: a private field per value,
 * each with a matching getter and setter, and no logic beyond storing and returning. Nothing ties
 * the fields together, so counts, dates, status values and flags stay consistent only if the code
 * that fills the object keeps them so. Field and accessor names are snake_case as they stand, and
 * any code that reads or writes them by name depends on that exact spelling. Unset fields keep
 * Java defaults: 0 for int, false for boolean, null for String and Object.
 */
package com.dalranix.JsonBean.dc;

public class AssocProjectInfo {

    private String assoc_relational_graph;//平面关系图
    /**
     * Teacher names and teacher_id are kept as strings, while audit_teacher_id further down is an
     * int, so comparing the two needs a conversion.
     */
    private String teacher_name;
    private String duty_third_nickname;
    private String teacher_id;
    /**
     * recruit_num and recruit_max_num are set independently; nothing here keeps the first at or
     * below the second or rejects negative values.
     */
    private int recruit_num;
    /**
     * open_recruit is separate from the recruit_status text and the start and end dates; no setter
     * updates one of them from another.
     */
    private boolean open_recruit;
    /**
     * assoc_type is a free string; no list of allowed values is checked when it is set.
     */
    private String assoc_type;
    /**
     * Dates here are held as raw strings and never parsed, so any ordering or range check has to
     * parse them in the caller.
     */
    private String recruit_start_date;
    private int area_id;
    private int stu_id;
    private String audited_date;
    private String recruit_main_object;
    private int assoc_state;//状态
    private String apply_date;
    private String recruit_end_date;
    private int audit_teacher_id;
    /**
     * stu_phone is typed Object, so it can hold a string, a number or null; readers must check its
     * runtime type before casting.
     */
    private Object stu_phone;
    private int id;//社团项目编号
    /**
     * join_count and apply_count are plain stored numbers, not computed from any list, and no
     * other setter adjusts them.
     */
    private int join_count;
    private String assoc_purpose;
    private String assoc_name;
    private int recruit_max_num;
    private String join_date;
    private String duty_two_nickname;
    private String recruit_object_name;
    private int apply_count;
    private String main_activity_form;
    /**
     * The four duty nickname fields are separate values numbered in words, not a collection, so
     * code that handles all of them must name each one.
     */
    private String duty_one_nickname;
    private String duty_four_nickname;
    private int relation_oa_id;
    private String stu_name;
    private String recruit_object;
    private String recruit_status;
    /**
     * stu_resume, like the other text fields, is stored with no length limit or trimming.
     */
    private String stu_resume;

    public String getAssoc_relational_graph() {
        return assoc_relational_graph;
    }

    public void setAssoc_relational_graph(String assoc_relational_graph) {
        this.assoc_relational_graph = assoc_relational_graph;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getDuty_third_nickname() {
        return duty_third_nickname;
    }

    public void setDuty_third_nickname(String duty_third_nickname) {
        this.duty_third_nickname = duty_third_nickname;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }


    public int getRecruit_num() {
        return recruit_num;
    }

    public void setRecruit_num(int recruit_num) {
        this.recruit_num = recruit_num;
    }

    /**
     * The boolean getter uses the is prefix, so name-based property lookups see this property as
     * open_recruit.
     */
    public boolean isOpen_recruit() {
        return open_recruit;
    }

    public void setOpen_recruit(boolean open_recruit) {
        this.open_recruit = open_recruit;
    }

    public String getAssoc_type() {
        return assoc_type;
    }

    public void setAssoc_type(String assoc_type) {
        this.assoc_type = assoc_type;
    }

    public String getRecruit_start_date() {
        return recruit_start_date;
    }

    public void setRecruit_start_date(String recruit_start_date) {
        this.recruit_start_date = recruit_start_date;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public int getStu_id() {
        return stu_id;
    }

    public void setStu_id(int stu_id) {
        this.stu_id = stu_id;
    }

    public String getAudited_date() {
        return audited_date;
    }

    public void setAudited_date(String audited_date) {
        this.audited_date = audited_date;
    }

    public String getRecruit_main_object() {
        return recruit_main_object;
    }

    public void setRecruit_main_object(String recruit_main_object) {
        this.recruit_main_object = recruit_main_object;
    }

    /**
     * Returns the stored state code as given; nothing here maps it to a meaning or restricts its
     * range.
     */
    public int getAssoc_state() {
        return assoc_state;
    }

    public void setAssoc_state(int assoc_state) {
        this.assoc_state = assoc_state;
    }

    public String getApply_date() {
        return apply_date;
    }

    public void setApply_date(String apply_date) {
        this.apply_date = apply_date;
    }

    public String getRecruit_end_date() {
        return recruit_end_date;
    }

    public void setRecruit_end_date(String recruit_end_date) {
        this.recruit_end_date = recruit_end_date;
    }

    public int getAudit_teacher_id() {
        return audit_teacher_id;
    }

    public void setAudit_teacher_id(int audit_teacher_id) {
        this.audit_teacher_id = audit_teacher_id;
    }

    public Object getStu_phone() {
        return stu_phone;
    }

    public void setStu_phone(Object stu_phone) {
        this.stu_phone = stu_phone;
    }

    /**
     * Reads 0 when never set, which cannot be told apart from a real id of 0.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getJoin_count() {
        return join_count;
    }

    public void setJoin_count(int join_count) {
        this.join_count = join_count;
    }

    public String getAssoc_purpose() {
        return assoc_purpose;
    }

    public void setAssoc_purpose(String assoc_purpose) {
        this.assoc_purpose = assoc_purpose;
    }

    public String getAssoc_name() {
        return assoc_name;
    }

    public void setAssoc_name(String assoc_name) {
        this.assoc_name = assoc_name;
    }

    public int getRecruit_max_num() {
        return recruit_max_num;
    }

    public void setRecruit_max_num(int recruit_max_num) {
        this.recruit_max_num = recruit_max_num;
    }

    public String getJoin_date() {
        return join_date;
    }

    public void setJoin_date(String join_date) {
        this.join_date = join_date;
    }

    public String getDuty_two_nickname() {
        return duty_two_nickname;
    }

    public void setDuty_two_nickname(String duty_two_nickname) {
        this.duty_two_nickname = duty_two_nickname;
    }

    public String getRecruit_object_name() {
        return recruit_object_name;
    }

    public void setRecruit_object_name(String recruit_object_name) {
        this.recruit_object_name = recruit_object_name;
    }

    public int getApply_count() {
        return apply_count;
    }

    public void setApply_count(int apply_count) {
        this.apply_count = apply_count;
    }

    public String getMain_activity_form() {
        return main_activity_form;
    }

    public void setMain_activity_form(String main_activity_form) {
        this.main_activity_form = main_activity_form;
    }

    public String getDuty_one_nickname() {
        return duty_one_nickname;
    }

    public void setDuty_one_nickname(String duty_one_nickname) {
        this.duty_one_nickname = duty_one_nickname;
    }

    public String getDuty_four_nickname() {
        return duty_four_nickname;
    }

    public void setDuty_four_nickname(String duty_four_nickname) {
        this.duty_four_nickname = duty_four_nickname;
    }

    public int getRelation_oa_id() {
        return relation_oa_id;
    }

    public void setRelation_oa_id(int relation_oa_id) {
        this.relation_oa_id = relation_oa_id;
    }

    public String getStu_name() {
        return stu_name;
    }

    public void setStu_name(String stu_name) {
        this.stu_name = stu_name;
    }

    public String getRecruit_object() {
        return recruit_object;
    }

    public void setRecruit_object(String recruit_object) {
        this.recruit_object = recruit_object;
    }

    public String getRecruit_status() {
        return recruit_status;
    }

    public void setRecruit_status(String recruit_status) {
        this.recruit_status = recruit_status;
    }

    public String getStu_resume() {
        return stu_resume;
    }

    public void setStu_resume(String stu_resume) {
        this.stu_resume = stu_resume;
    }
}
