/*
 * Flat bean with snake_case fields carrying stu and class identifiers and names, term values and a
 * score. Accessors store and return values with no checks. Primitive ints read 0 when never set,
 * so a missing value looks like an explicit 0.
 */
package com.dalranix.JsonBean.dc;

public class ElectScoreInfo {
	
	/**
	 * Date kept as text; no parsing happens here.
	 */
	private String add_date;
	private int add_id;
	private int area_id;
	private String class_name;
	private String course_name;
	/**
	 * electives_class_id and electives_class_name are independent; nothing keeps them matched.
	 */
	private int electives_class_id;
	private String electives_class_name;
	/**
	 * electives_state is an int with no allowed-value check, and it reads 0 until set.
	 */
	private int electives_state;
	/**
	 * No uniqueness or range is enforced on the seat number.
	 */
	private int electives_stu_seat_no;
	private int id;
	private int plan_id;
	private int publish_id;

	private int school_term;
	private int school_year;
	/**
	 * school_year_term is stored apart from the int school_year and school_term. Nothing derives
	 * one from the others or keeps them consistent.
	 */
	private String school_year_term;
	private int stu_class_id;
	private int stu_id;
	/**
	 * stu_name and teacher_name_list are plain Strings; the list is not split here.
	 */
	private String stu_name;
	private String teacher_name_list;
	/**
	 * total_score is a String, so it is kept as received and not parsed. Callers that compare or
	 * sum scores must convert it themselves and handle text that is not a number.
	 */
	private String total_score;

	public int getElectives_state() {
		return electives_state;
	}

	public void setElectives_state(int electives_state) {
		this.electives_state = electives_state;
	}

	public String getAdd_date() {
		return add_date;
	}

	public void setAdd_date(String add_date) {
		this.add_date = add_date;
	}

	public int getStu_class_id() {
		return stu_class_id;
	}

	public void setStu_class_id(int stu_class_id) {
		this.stu_class_id = stu_class_id;
	}

	public int getPublish_id() {
		return publish_id;
	}

	public void setPublish_id(int publish_id) {
		this.publish_id = publish_id;
	}

	public String getCourse_name() {
		return course_name;
	}

	public void setCourse_name(String course_name) {
		this.course_name = course_name;
	}

	public String getTeacher_name_list() {
		return teacher_name_list;
	}

	public void setTeacher_name_list(String teacher_name_list) {
		this.teacher_name_list = teacher_name_list;
	}

	public int getSchool_year() {
		return school_year;
	}

	public void setSchool_year(int school_year) {
		this.school_year = school_year;
	}

	public int getArea_id() {
		return area_id;
	}

	public void setArea_id(int area_id) {
		this.area_id = area_id;
	}

	public int getAdd_id() {
		return add_id;
	}

	public void setAdd_id(int add_id) {
		this.add_id = add_id;
	}

	public int getStu_id() {
		return stu_id;
	}

	public void setStu_id(int stu_id) {
		this.stu_id = stu_id;
	}

	public String getSchool_year_term() {
		return school_year_term;
	}

	public void setSchool_year_term(String school_year_term) {
		this.school_year_term = school_year_term;
	}

	public int getSchool_term() {
		return school_term;
	}

	public void setSchool_term(int school_term) {
		this.school_term = school_term;
	}

	public int getElectives_class_id() {
		return electives_class_id;
	}

	public void setElectives_class_id(int electives_class_id) {
		this.electives_class_id = electives_class_id;
	}

	public String getStu_name() {
		return stu_name;
	}

	public void setStu_name(String stu_name) {
		this.stu_name = stu_name;
	}

	public String getTotal_score() {
		return total_score;
	}

	public void setTotal_score(String total_score) {
		this.total_score = total_score;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getElectives_stu_seat_no() {
		return electives_stu_seat_no;
	}

	public void setElectives_stu_seat_no(int electives_stu_seat_no) {
		this.electives_stu_seat_no = electives_stu_seat_no;
	}

	public String getClass_name() {
		return class_name;
	}

	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

	public int getPlan_id() {
		return plan_id;
	}

	public void setPlan_id(int plan_id) {
		this.plan_id = plan_id;
	}

	public String getElectives_class_name() {
		return electives_class_name;
	}

	public void setElectives_class_name(String electives_class_name) {
		this.electives_class_name = electives_class_name;
	}

}
