/*
 * Holds one association's full record as plain fields, each with a getter and a setter, and does
 * no computation, validation or parsing of its own. Each setter stores its argument as given, and
 * the matching getter returns it. Several values come in pairs of a raw value and a display text,
 * such as assoc_state with assoc_state_text or open_recruit with open_recruit_text. Nothing here
 * keeps a pair in step. Fields never set read 0 for an int, false for the boolean and null for a
 * String.
 */
package com.dalranix.JsonBean.dc;

/**
 * 社团详情
 */
public class AssocDetail {
	private String assoc_relational_graph;

	/**
	 * Stored apart from assoc_state, so calling setAssoc_state leaves this text as it was, and
	 * both must be set to stay consistent.
	 */
	private String assoc_state_text;// 社团状态

	private String duty_third_nickname;

	/**
	 * Text form of the open_recruit flag; it is never derived from the flag here, so flipping the
	 * flag alone leaves this text stale.
	 */
	private String open_recruit_text;

	/**
	 * Kept as a String while audit_teacher_id is an int, so comparing the two needs a conversion
	 * on one side.
	 */
	private String teacher_id;// 指导老师编号

	/**
	 * Any int is accepted, negative or above recruit_max_num included; no bound between the two is
	 * checked in this class.
	 */
	private int recruit_num;// 招新人数

	private boolean open_recruit;// 是否开启报名

	private String recruit_date_text;

	private String assoc_type;

	private String teacher_name;// 指导老师

	/**
	 * Dates in this class are plain Strings with no parsing, so their format is whatever the
	 * setter received, and comparing two of them as Strings compares text, not time.
	 */
	private String recruit_start_date;// 报名开始日期

	/**
	 * Reads 0 until set, so an unset school cannot be told apart from one whose id is 0.
	 */
	private int area_id;// 学校id

	/**
	 * All member names are held in one String; memberTotal is a separate int and is not counted
	 * from this list, so the two can disagree.
	 */
	private String memberNameList;

	private int stu_id;

	private String audited_date;

	private String recruit_main_object;// 报名主要对象，文本

	/**
	 * Numeric state whose values are not defined in this class; assoc_state_text carries the
	 * readable form separately.
	 */
	private int assoc_state;// 社团状态

	private String apply_date;// 申请日期

	private String recruit_end_date;// 报名截止时间

	private int audit_teacher_id;// 审核老师id

	private String stu_phone;// 手机号码

	/**
	 * Record identifier; as an int it reads 0 when never set, which a caller cannot tell apart
	 * from a real id of 0.
	 */
	private int id;

	private String assoc_purpose;// 社团宗旨

	/**
	 * Despite the _text suffix this is an int, unlike the String fields ending in _text, so it
	 * holds a number and not display text.
	 */
	private int recruit_num_text;// 总报名人数

	private String assoc_name;// 社团名称

	private int recruit_max_num;// 最大人数

	private String join_date;// 成立时间

	/**
	 * This field and memberNameList are camelCase while the rest are snake_case, and their getters
	 * carry that spelling into the bean property names memberTotal and memberNameList.
	 */
	private int memberTotal;

	private String duty_two_nickname;

	private String recruit_object_name;// 报名对象，文本

	private String main_activity_form;// 主要活动形式

	/**
	 * One of four separate duty nickname fields (one, two, third, four), each set on its own and
	 * null until given a value.
	 */
	private String duty_one_nickname;

	private String duty_four_nickname;

	private int relation_oa_id;

	private String stu_name;// 申请人姓名

	/**
	 * Kept as one joined String; this class does no splitting, so code that needs the separate
	 * entries must split it itself.
	 */
	private String recruit_object;// 报名对象(,分割)

	/**
	 * A third form of the recruit object, next to recruit_object and recruit_object_name; the
	 * three are set independently.
	 */
	private String recruit_object_name_text;// 报名对象文本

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

	public String getAssoc_state_text() {
		return assoc_state_text;
	}

	public void setAssoc_state_text(String assoc_state_text) {
		this.assoc_state_text = assoc_state_text;
	}

	public String getDuty_third_nickname() {
		return duty_third_nickname;
	}

	public void setDuty_third_nickname(String duty_third_nickname) {
		this.duty_third_nickname = duty_third_nickname;
	}

	public String getOpen_recruit_text() {
		return open_recruit_text;
	}

	public void setOpen_recruit_text(String open_recruit_text) {
		this.open_recruit_text = open_recruit_text;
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
	 * The boolean getter uses the is prefix, which gives the bean property name open_recruit; it
	 * returns false until set.
	 */
	public boolean isOpen_recruit() {
		return open_recruit;
	}

	public void setOpen_recruit(boolean open_recruit) {
		this.open_recruit = open_recruit;
	}

	public String getRecruit_date_text() {
		return recruit_date_text;
	}

	public void setRecruit_date_text(String recruit_date_text) {
		this.recruit_date_text = recruit_date_text;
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

	public String getMemberNameList() {
		return memberNameList;
	}

	public void setMemberNameList(String memberNameList) {
		this.memberNameList = memberNameList;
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

	public String getStu_phone() {
		return stu_phone;
	}

	public void setStu_phone(String stu_phone) {
		this.stu_phone = stu_phone;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAssoc_purpose() {
		return assoc_purpose;
	}

	public void setAssoc_purpose(String assoc_purpose) {
		this.assoc_purpose = assoc_purpose;
	}

	/**
	 * Returns an int, matching the field's type despite the _text in its name.
	 */
	public int getRecruit_num_text() {
		return recruit_num_text;
	}

	public void setRecruit_num_text(int recruit_num_text) {
		this.recruit_num_text = recruit_num_text;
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

	public int getMemberTotal() {
		return memberTotal;
	}

	public void setMemberTotal(int memberTotal) {
		this.memberTotal = memberTotal;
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

	public String getRecruit_object_name_text() {
		return recruit_object_name_text;
	}

	public void setRecruit_object_name_text(String recruit_object_name_text) {
		this.recruit_object_name_text = recruit_object_name_text;
	}

	public String getStu_resume() {
		return stu_resume;
	}

	public void setStu_resume(String stu_resume) {
		this.stu_resume = stu_resume;
	}

}
