/*
 * Holds the details of one class record as plain mutable fields, each with one getter and one
 * setter, plus three lists whose elements are the nested FileListBean. Nothing is computed or
 * validated. Each setter stores its argument as given, and each getter returns what was last
 * stored. Until a setter runs, int fields read as 0, boolean fields as false, and String and List
 * fields as null. The fields keep their snake_case names, and the accessor names are built from
 * them with get, set or is prefixes.
 */
package com.dalranix.JsonBean.dc;

import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists. An instance therefore
 * starts empty and is filled only through the setters.
 */
public class ElectivesClassDetail {

    private String grade_object;
    private String teacher_name;
    /**
     * This is a primitive boolean, so a value that was never set cannot be told apart from an
     * explicit false. The same holds for out_side, use_status and classroom_allow_mod.
     */
    private boolean apt_allow_mod;
    private String classroom_name;
    private String grade_type_name;
    /**
     * Like every int id here, an unset area_id reads as 0, exactly as if 0 had been stored. A
     * caller cannot use 0 to tell whether the field was filled.
     */
    private int area_id;
    private String method_name;
    private boolean out_side;
    private int id;
    /**
     * credit, period, audited_count, plan_count and week_count are independent ints. No setter
     * checks that they are positive or consistent with one another, and none is derived from
     * another.
     */
    private int credit;
    private int audited_count;
    /**
     * Date fields in this class, such as exm_date, lessons_date, confirm_date and add_date, are
     * raw Strings. Nothing parses them or checks their format, so the getter returns exactly the
     * text that was set, including null or an empty string.
     */
    private String exm_date;
    private int classroom_id;
    private int period;
    /**
     * method and method_name are stored separately. Setting one leaves the other untouched, so the
     * two can disagree. The same applies to the other code and name pairs, such as course_type and
     * course_type_name or exploit_type and exploit_type_name.
     */
    private String method;
    private String course_name;
    private String outline_name;
    private String lessons_date;
    private String grade_object_name;
    private String course_type_name;
    private String confirm_date;
    private String subject_name;
    private String add_name;
    private String detail;
    private String grade_type_object;
    /**
     * Status and type codes are bare ints. This class defines no constants for them and accepts
     * any value, negatives included.
     */
    private int plan_status;
    private int subject_id;
    private String chapter;
    private String add_date;
    /**
     * Unlike the other ids, which are ints, teacher_id is a String. It can be null and needs
     * equals rather than == for comparison.
     */
    private String teacher_id;
    private String exploit_type_name;
    private boolean use_status;
    private String appoint_lessons;
    private String evaluate_type;
    private String detail_attach_name;
    private int add_id;
    private int exploit_type;
    private int course_type;
    private String evaluate_type_name;
    private String class_name;
    private int course_id;
    private String chapter_attach_name;
    private String week_node;
    private String out_side_name;
    private boolean classroom_allow_mod;
    private int plan_count;
    private int week_count;
    private String grade_name;
    /**
     * The three attachment lists share the FileListBean element type and do not depend on one
     * another. Each starts as null rather than empty, so code that iterates one must check it for
     * null first.
     */
    private List<FileListBean> outline_file_list;
    private List<FileListBean> chapter_attach_file_list;
    private List<FileListBean> detail_attach_file_list;

    public String getGrade_object() {
        return grade_object;
    }

    public void setGrade_object(String grade_object) {
        this.grade_object = grade_object;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    /**
     * Boolean fields get is-prefixed getters, following the JavaBean rule for primitive booleans.
     * Their setters still use the set prefix.
     */
    public boolean isApt_allow_mod() {
        return apt_allow_mod;
    }

    public void setApt_allow_mod(boolean apt_allow_mod) {
        this.apt_allow_mod = apt_allow_mod;
    }

    public String getClassroom_name() {
        return classroom_name;
    }

    public void setClassroom_name(String classroom_name) {
        this.classroom_name = classroom_name;
    }

    public String getGrade_type_name() {
        return grade_type_name;
    }

    public void setGrade_type_name(String grade_type_name) {
        this.grade_type_name = grade_type_name;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getMethod_name() {
        return method_name;
    }

    public void setMethod_name(String method_name) {
        this.method_name = method_name;
    }

    public boolean isOut_side() {
        return out_side;
    }

    public void setOut_side(boolean out_side) {
        this.out_side = out_side;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getAudited_count() {
        return audited_count;
    }

    public void setAudited_count(int audited_count) {
        this.audited_count = audited_count;
    }

    public String getExm_date() {
        return exm_date;
    }

    public void setExm_date(String exm_date) {
        this.exm_date = exm_date;
    }

    public int getClassroom_id() {
        return classroom_id;
    }

    public void setClassroom_id(int classroom_id) {
        this.classroom_id = classroom_id;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getOutline_name() {
        return outline_name;
    }

    public void setOutline_name(String outline_name) {
        this.outline_name = outline_name;
    }

    public String getLessons_date() {
        return lessons_date;
    }

    public void setLessons_date(String lessons_date) {
        this.lessons_date = lessons_date;
    }

    public String getGrade_object_name() {
        return grade_object_name;
    }

    public void setGrade_object_name(String grade_object_name) {
        this.grade_object_name = grade_object_name;
    }

    public String getCourse_type_name() {
        return course_type_name;
    }

    public void setCourse_type_name(String course_type_name) {
        this.course_type_name = course_type_name;
    }

    public String getConfirm_date() {
        return confirm_date;
    }

    public void setConfirm_date(String confirm_date) {
        this.confirm_date = confirm_date;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getAdd_name() {
        return add_name;
    }

    public void setAdd_name(String add_name) {
        this.add_name = add_name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getGrade_type_object() {
        return grade_type_object;
    }

    public void setGrade_type_object(String grade_type_object) {
        this.grade_type_object = grade_type_object;
    }

    public int getPlan_status() {
        return plan_status;
    }

    public void setPlan_status(int plan_status) {
        this.plan_status = plan_status;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getExploit_type_name() {
        return exploit_type_name;
    }

    public void setExploit_type_name(String exploit_type_name) {
        this.exploit_type_name = exploit_type_name;
    }

    public boolean isUse_status() {
        return use_status;
    }

    public void setUse_status(boolean use_status) {
        this.use_status = use_status;
    }

    public String getAppoint_lessons() {
        return appoint_lessons;
    }

    public void setAppoint_lessons(String appoint_lessons) {
        this.appoint_lessons = appoint_lessons;
    }

    public String getEvaluate_type() {
        return evaluate_type;
    }

    public void setEvaluate_type(String evaluate_type) {
        this.evaluate_type = evaluate_type;
    }

    public String getDetail_attach_name() {
        return detail_attach_name;
    }

    public void setDetail_attach_name(String detail_attach_name) {
        this.detail_attach_name = detail_attach_name;
    }

    public int getAdd_id() {
        return add_id;
    }

    public void setAdd_id(int add_id) {
        this.add_id = add_id;
    }

    public int getExploit_type() {
        return exploit_type;
    }

    public void setExploit_type(int exploit_type) {
        this.exploit_type = exploit_type;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public String getEvaluate_type_name() {
        return evaluate_type_name;
    }

    public void setEvaluate_type_name(String evaluate_type_name) {
        this.evaluate_type_name = evaluate_type_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getChapter_attach_name() {
        return chapter_attach_name;
    }

    public void setChapter_attach_name(String chapter_attach_name) {
        this.chapter_attach_name = chapter_attach_name;
    }

    public String getWeek_node() {
        return week_node;
    }

    public void setWeek_node(String week_node) {
        this.week_node = week_node;
    }

    public String getOut_side_name() {
        return out_side_name;
    }

    public void setOut_side_name(String out_side_name) {
        this.out_side_name = out_side_name;
    }

    public boolean isClassroom_allow_mod() {
        return classroom_allow_mod;
    }

    public void setClassroom_allow_mod(boolean classroom_allow_mod) {
        this.classroom_allow_mod = classroom_allow_mod;
    }

    public int getPlan_count() {
        return plan_count;
    }

    public void setPlan_count(int plan_count) {
        this.plan_count = plan_count;
    }

    public int getWeek_count() {
        return week_count;
    }

    public void setWeek_count(int week_count) {
        this.week_count = week_count;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    /**
     * Returns the stored List reference itself, not a copy. Adding or removing elements through
     * the returned list changes this object's contents.
     */
    public List<FileListBean> getOutline_file_list() {
        return outline_file_list;
    }

    /**
     * Keeps the caller's List reference. Later changes the caller makes to that list show up
     * through the getter, and passing null sets the field back to null.
     */
    public void setOutline_file_list(List<FileListBean> outline_file_list) {
        this.outline_file_list = outline_file_list;
    }

    /**
     * Like the outline list getter, this returns the live list, so any change to it is a change to
     * this object.
     */
    public List<FileListBean> getChapter_attach_file_list() {
        return chapter_attach_file_list;
    }

    public void setChapter_attach_file_list(List<FileListBean> chapter_attach_file_list) {
        this.chapter_attach_file_list = chapter_attach_file_list;
    }

    /**
     * Returns the same stored reference each time. Two callers holding it see each other's
     * changes.
     */
    public List<FileListBean> getDetail_attach_file_list() {
        return detail_attach_file_list;
    }

    public void setDetail_attach_file_list(List<FileListBean> detail_attach_file_list) {
        this.detail_attach_file_list = detail_attach_file_list;
    }

    /**
     * Declared static, so it can be created without an enclosing ElectivesClassDetail and holds no
     * reference to one. The same type serves as the element of all three lists.
     */
    public static class FileListBean {

        private String attachment_name;
        /**
         * file_type is an int code with no constants defined here. Nothing checks it against the
         * list the element sits in, so an element's file_type and its list can disagree.
         */
        private int file_type;
        private int id;
        private String created_date;
        private int area_id;
        private String created_by;
        /**
         * plan_id is a plain int. Nothing here ties it to the id of any ElectivesClassDetail that
         * holds this element in one of its lists.
         */
        private int plan_id;
        /**
         * attachment_url is kept as text. It is neither parsed into a URL object nor validated, so
         * malformed or relative values pass through unchanged.
         */
        private String attachment_url;

        public int getFile_type() {
            return file_type;
        }

        public void setFile_type(int file_type) {
            this.file_type = file_type;
        }

        public String getAttachment_name() {
            return attachment_name;
        }

        public void setAttachment_name(String attachment_name) {
            this.attachment_name = attachment_name;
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

        public int getPlan_id() {
            return plan_id;
        }

        public void setPlan_id(int plan_id) {
            this.plan_id = plan_id;
        }

        public String getAttachment_url() {
            return attachment_url;
        }

        public void setAttachment_url(String attachment_url) {
            this.attachment_url = attachment_url;
        }
    }
}
