/*
 * Flat bean with snake_case fields holding identifiers, counts, display text and term values.
 * Every field has a plain getter and setter with no checks. Primitive fields read 0 or false when
 * never set, so a missing value and an explicit 0 look the same.
 */
package com.dalranix.JsonBean.dc;

public class ElecDetailInfo {
	
	/**
	 * add_date and apply_date are kept as text; no date parsing happens here.
	 */
	private String add_date;
	private int add_id;
	private String apply_date;
	private int area_id;
	/**
	 * audited_count, un_audit_count, selected_count and plan_count are independent ints. No sum or
	 * relation among them is computed or enforced here.
	 */
	private int audited_count;
	/**
	 * btn_text and btn_type are stored separately; nothing ties a text to a type value.
	 */
	private String btn_text;
	private int btn_type;
	/**
	 * Read through isCan_select, the JavaBeans boolean getter form; it is false until set.
	 */
	private boolean can_select;
	private String class_name;
	private int class_room_id;
	private String class_room_name;
	private int class_status;
	/**
	 * group_no is not checked against group_max_num; the two are unrelated in code.
	 */
	private int group_max_num;
	private int group_no;
	private int id;
	/**
	 * max_count and min_count are not ordered by the code. min_count may exceed max_count, and
	 * selected_count may exceed either.
	 */
	private int max_count;
	private int min_count;
	private int plan_count;

	private int plan_id;
	private int publish_id;
	private int rest_id;
	private String rest_name;
	/**
	 * school_term and school_year are plain ints with no range check.
	 */
	private int school_term;
	private int school_year;
	private int selected_count;
	/**
	 * sort is stored as given; no ordering of entries happens in this class.
	 */
	private int sort;
	/**
	 * teacher_id_list and teacher_name_list are each one String. Their entries are not split here
	 * or matched to each other.
	 */
	private String teacher_id_list;
	private String teacher_name_list;
	private String title;
	private int un_audit_count;

	/**
	 * Reads 0 when never set; there is no check that it falls in any range.
	 */
	private int week;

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getMin_count() {
		return min_count;
	}

	public void setMin_count(int min_count) {
		this.min_count = min_count;
	}

	public boolean isCan_select() {
		return can_select;
	}

	public void setCan_select(boolean can_select) {
		this.can_select = can_select;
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

	public int getBtn_type() {
		return btn_type;
	}

	public void setBtn_type(int btn_type) {
		this.btn_type = btn_type;
	}

	public String getApply_date() {
		return apply_date;
	}

	public void setApply_date(String apply_date) {
		this.apply_date = apply_date;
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

	public String getBtn_text() {
		return btn_text;
	}

	public void setBtn_text(String btn_text) {
		this.btn_text = btn_text;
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

	public int getPlan_id() {
		return plan_id;
	}

	public void setPlan_id(int plan_id) {
		this.plan_id = plan_id;
	}

	

}
