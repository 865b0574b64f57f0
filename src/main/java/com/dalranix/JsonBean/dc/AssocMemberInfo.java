/*
 * Holds one member's record in an association as plain fields, each with a getter and a setter,
 * and does nothing beyond storing and returning values. Codes and their display texts are separate
 * fields that nothing here keeps in step: audit_state with audit_state_text, and assoc_duty with
 * assoc_duty_text. Fields never set read 0 for an int, false for can_audit and null for a String.
 */
package com.dalranix.JsonBean.dc;

/**
 * 社员信息
 */
public class AssocMemberInfo {
	private int assoc_id;

	/**
	 * Int code that any value can fill; its meanings are not defined in this class.
	 */
	private int audit_state;

	/**
	 * Numeric duty; assoc_duty_text is stored separately, so changing this leaves the text as it
	 * was.
	 */
	private int assoc_duty;

	private String audit_state_text;

	private int area_id;

	/**
	 * Plain flag set from outside; nothing here derives it from audit_state or audit_user_id.
	 */
	private boolean can_audit;

	private int stu_id;

	private String audited_date;

	private String assoc_duty_text;

	private int audit_user_id;

	/**
	 * Separate from audit_state; the two are set independently and both read 0 when unset.
	 */
	private int assoc_status;

	private String stu_phone;

	private String stu_apply_date;

	/**
	 * Both this id and the record id read 0 when unset, so 0 cannot be told apart from a missing
	 * value.
	 */
	private int relation_oa_id;

	/**
	 * A String, while audit_user_id is an int, so the two identify users in different forms.
	 */
	private String updated_by;

	private String stu_name;

	private int id;

	private String updated_date;

	private String assoc_name;
	/**
	 * An int, so an unset seat reads 0 and cannot be told apart from seat 0.
	 */
	private int seat_no;
	private String class_name;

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

	public int getAssoc_duty() {
		return assoc_duty;
	}

	public void setAssoc_duty(int assoc_duty) {
		this.assoc_duty = assoc_duty;
	}

	public String getAudit_state_text() {
		return audit_state_text;
	}

	public void setAudit_state_text(String audit_state_text) {
		this.audit_state_text = audit_state_text;
	}

	public int getArea_id() {
		return area_id;
	}

	public void setArea_id(int area_id) {
		this.area_id = area_id;
	}

	/**
	 * The is prefix gives the bean property name can_audit; it returns false until set.
	 */
	public boolean isCan_audit() {
		return can_audit;
	}

	public void setCan_audit(boolean can_audit) {
		this.can_audit = can_audit;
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

	public String getAssoc_duty_text() {
		return assoc_duty_text;
	}

	public void setAssoc_duty_text(String assoc_duty_text) {
		this.assoc_duty_text = assoc_duty_text;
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

	public String getStu_phone() {
		return stu_phone;
	}

	public void setStu_phone(String stu_phone) {
		this.stu_phone = stu_phone;
	}

	public String getStu_apply_date() {
		return stu_apply_date;
	}

	public void setStu_apply_date(String stu_apply_date) {
		this.stu_apply_date = stu_apply_date;
	}

	public int getRelation_oa_id() {
		return relation_oa_id;
	}

	public void setRelation_oa_id(int relation_oa_id) {
		this.relation_oa_id = relation_oa_id;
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

	public String getUpdated_date() {
		return updated_date;
	}

	public void setUpdated_date(String updated_date) {
		this.updated_date = updated_date;
	}

	public String getAssoc_name() {
		return assoc_name;
	}

	public void setAssoc_name(String assoc_name) {
		this.assoc_name = assoc_name;
	}

	public int getSeat_no() {
		return seat_no;
	}

	public void setSeat_no(int seat_no) {
		this.seat_no = seat_no;
	}
	public String getClass_name() {
		return class_name;
	}

	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

}
