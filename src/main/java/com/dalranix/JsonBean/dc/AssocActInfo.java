/*
 * Records one student's activity application for an association as thirteen private fields with
 * plain getters and setters. Nothing is computed or checked: states and ids are raw ints
 * defaulting to 0, names and dates are Strings defaulting to null, and the implicit no-argument
 * constructor leaves every field at those defaults until set.
 */
package com.dalranix.JsonBean.dc;

public class AssocActInfo {

    private String activity_name;
    private int assoc_id;
    /**
     * audit_state and assoc_status are separate raw ints with no range check, and no text form of
     * either is kept in this class.
     */
    private int audit_state;
    private int area_id;
    /**
     * stu_id and stu_name are stored independently, so nothing ensures the name belongs to the id.
     */
    private int stu_id;
    /**
     * Both dates are unparsed Strings; nothing requires audited_date to come after apply_date or
     * to be set once audit_state changes.
     */
    private String audited_date;
    private String apply_date;
    /**
     * audit_user_id defaults to 0, which cannot be told apart from an explicit 0.
     */
    private int audit_user_id;
    private int assoc_status;
    private int relation_oa_id;
    private String stu_name;
    private int id;
    private String assoc_name;

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public int getAssoc_id() {
        return assoc_id;
    }

    public void setAssoc_id(int assoc_id) {
        this.assoc_id = assoc_id;
    }

    public int getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(int audit_state) {
        this.audit_state = audit_state;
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

    public String getApply_date() {
        return apply_date;
    }

    public void setApply_date(String apply_date) {
        this.apply_date = apply_date;
    }

    public int getAudit_user_id() {
        return audit_user_id;
    }

    public void setAudit_user_id(int audit_user_id) {
        this.audit_user_id = audit_user_id;
    }

    public int getAssoc_status() {
        return assoc_status;
    }

    public void setAssoc_status(int assoc_status) {
        this.assoc_status = assoc_status;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAssoc_name() {
        return assoc_name;
    }

    public void setAssoc_name(String assoc_name) {
        this.assoc_name = assoc_name;
    }
}
