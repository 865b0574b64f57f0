/*
 * Holds one activity record for an association as twenty-two private fields, each with a getter
 * and setter and no logic between them. Several values appear in two forms, a raw int beside a
 * text field, as with audit_state and audit_state_text, record_type and record_type_text, or score
 * and score_text; each form has its own setter and is never derived from the other. Students are
 * held as two flat Strings rather than collections. The implicit no-argument constructor leaves
 * ints at 0 and Strings at null.
 */
package com.dalranix.JsonBean.dc;

public class AssocActRecordInfo {

    private String activity_name;
    private int assoc_id;
    private String add_date;
    private String record_title;
    private int audit_state;
    /**
     * The leading underscore carries into the accessor names, get_record_title_title and
     * set_record_title_title, and the value is kept separately from record_title.
     */
    private String _record_title_title;
    private String record_type_text;
    /**
     * audit_state_text is set independently of audit_state, so the text can disagree with the
     * number.
     */
    private String audit_state_text;
    private int add_user_id;
    private int area_id;
    /**
     * stu_id_list is one String, not a List; any splitting into separate ids must happen outside
     * this class.
     */
    private String stu_id_list;
    private int record_type;
    /**
     * stu_name_list is also one String, and nothing keeps its entries aligned in count or order
     * with stu_id_list.
     */
    private String stu_name_list;
    private String audited_date;
    /**
     * score is an int defaulting to 0, so an unscored record reads the same as a score of 0;
     * score_text is stored separately.
     */
    private int score;
    private String score_text;
    private int audit_user_id;
    /**
     * teacher_comment may be null or empty; no relation to audit_state is enforced.
     */
    private String teacher_comment;
    private int relation_oa_id;
    /**
     * activity_id and activity_name are stored independently, so the name is not checked against
     * the id.
     */
    private int activity_id;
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

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public String getRecord_title() {
        return record_title;
    }

    public void setRecord_title(String record_title) {
        this.record_title = record_title;
    }

    public int getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(int audit_state) {
        this.audit_state = audit_state;
    }

    public String get_record_title_title() {
        return _record_title_title;
    }

    public void set_record_title_title(String _record_title_title) {
        this._record_title_title = _record_title_title;
    }

    public String getRecord_type_text() {
        return record_type_text;
    }

    public void setRecord_type_text(String record_type_text) {
        this.record_type_text = record_type_text;
    }

    public String getAudit_state_text() {
        return audit_state_text;
    }

    public void setAudit_state_text(String audit_state_text) {
        this.audit_state_text = audit_state_text;
    }

    public int getAdd_user_id() {
        return add_user_id;
    }

    public void setAdd_user_id(int add_user_id) {
        this.add_user_id = add_user_id;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getStu_id_list() {
        return stu_id_list;
    }

    public void setStu_id_list(String stu_id_list) {
        this.stu_id_list = stu_id_list;
    }

    public int getRecord_type() {
        return record_type;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }

    public String getStu_name_list() {
        return stu_name_list;
    }

    public void setStu_name_list(String stu_name_list) {
        this.stu_name_list = stu_name_list;
    }

    public String getAudited_date() {
        return audited_date;
    }

    public void setAudited_date(String audited_date) {
        this.audited_date = audited_date;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getScore_text() {
        return score_text;
    }

    public void setScore_text(String score_text) {
        this.score_text = score_text;
    }

    public int getAudit_user_id() {
        return audit_user_id;
    }

    public void setAudit_user_id(int audit_user_id) {
        this.audit_user_id = audit_user_id;
    }

    public String getTeacher_comment() {
        return teacher_comment;
    }

    public void setTeacher_comment(String teacher_comment) {
        this.teacher_comment = teacher_comment;
    }

    public int getRelation_oa_id() {
        return relation_oa_id;
    }

    public void setRelation_oa_id(int relation_oa_id) {
        this.relation_oa_id = relation_oa_id;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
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
