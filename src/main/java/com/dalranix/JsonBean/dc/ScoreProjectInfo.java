/*
 * Holds one score project's settings together with its per-course configuration. The outer class
 * keeps scalar details such as ids, term, year, time strings and permission flags.
 * scoresCourseMappingList holds one ScoresCourseMappingListBean per stored entry, each with that
 * course's score thresholds. Every accessor only stores or returns its field, fields are declared
 * between accessors throughout the class, and the list getter returns the stored reference, so
 * changes made through it show up in this object.
 */
package com.dalranix.JsonBean.dc;

import java.util.List;

public class ScoreProjectInfo{

    /**
     * The field name starts with an underscore, so the accessor is get_class_name_list_title.
     * Under JavaBeans naming this makes a property called _class_name_list_title, distinct from
     * class_name_list.
     */
    public String get_class_name_list_title() {
        return _class_name_list_title;
    }

    public void set_class_name_list_title(String _class_name_list_title) {
        this._class_name_list_title = _class_name_list_title;
    }

    private String _class_name_list_title;
    /**
     * class_name_list and class_id_list are two independent strings. Nothing here parses them or
     * keeps them consistent with each other.
     */
    private String class_name_list;
    private String class_id_list;
    /**
     * allow_student_view, allow_teacher_view and allow_teacher_input are primitive booleans, so
     * each reads false until it is set.
     */
    private boolean allow_student_view;

    /**
     * Starts null rather than empty. Callers must check for null before iterating it or adding to
     * it.
     */
    private List<ScoresCourseMappingListBean> scoresCourseMappingList;

    private String updated_by;
    private String project_name;
    private String created_date;

    /**
     * scores_type and project_type are separate ints, and type_name is a separate string. No
     * mapping from either number to a name exists here.
     */
    public int getScores_type() {
        return scores_type;
    }

    public void setScores_type(int scores_type) {
        this.scores_type = scores_type;
    }

    private int scores_type;

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    private String type_name;
    private int relation_analyse_id;
    /**
     * student_view_time and the other time fields are raw strings. None is parsed, and none is
     * compared with the others.
     */
    private String student_view_time;
    private boolean allow_teacher_view;

    public List<ScoresCourseMappingListBean> getScoresCourseMappingList() {
        return scoresCourseMappingList;
    }

    public void setScoresCourseMappingList(List<ScoresCourseMappingListBean> scoresCourseMappingList) {
        this.scoresCourseMappingList = scoresCourseMappingList;
    }

    public String getLast_examine_time() {
        return last_examine_time;
    }

    public void setLast_examine_time(String last_examine_time) {
        this.last_examine_time = last_examine_time;
    }

    private String last_examine_time;
    /**
     * courseNameList is camelCase unlike its neighbours. _courseNameList_title pairs with it the
     * same way _class_name_list_title pairs with class_name_list, and each is stored on its own.
     */
    private String courseNameList;
    private String _courseNameList_title;
    private String created_by;

    public int getCreated_user_id() {
        return created_user_id;
    }

    public void setCreated_user_id(int created_user_id) {
        this.created_user_id = created_user_id;
    }

    /**
     * created_user_id is an int that defaults to 0, kept apart from the created_by string. Setting
     * one does not fill in the other.
     */
    private int created_user_id;
    private int project_type;

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    private int school_year;
    private int area_id;
    private String last_input_time;
    private int grade_id;
    private String exam_time;
    private int id;
    private boolean allow_teacher_input;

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

    public String getLast_input_time() {
        return last_input_time;
    }

    public void setLast_input_time(String last_input_time) {
        this.last_input_time = last_input_time;
    }

    public String getStudent_view_time() {
        return student_view_time;
    }

    public void setStudent_view_time(String student_view_time) {
        this.student_view_time = student_view_time;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public String getExam_time() {
        return exam_time;
    }

    public void setExam_time(String exam_time) {
        this.exam_time = exam_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProject_type() {
        return project_type;
    }

    public void setProject_type(int project_type) {
        this.project_type = project_type;
    }

    public boolean isAllow_teacher_input() {
        return allow_teacher_input;
    }

    public void setAllow_teacher_input(boolean allow_teacher_input) {
        this.allow_teacher_input = allow_teacher_input;
    }


    public String getCourseNameList() {
        return courseNameList;
    }

    public void setCourseNameList(String courseNameList) {
        this.courseNameList = courseNameList;
    }

    public boolean isAllow_student_view() {
        return allow_student_view;
    }

    public void setAllow_student_view(boolean allow_student_view) {
        this.allow_student_view = allow_student_view;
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

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public int getSchool_term() {
        return school_term;
    }

    public void setSchool_term(int school_term) {
        this.school_term = school_term;
    }

    /**
     * school_term and school_year are plain ints with no range check, so an unset value reads 0.
     */
    private int school_term;

    public String getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public int getRelation_analyse_id() {
        return relation_analyse_id;
    }

    public void setRelation_analyse_id(int relation_analyse_id) {
        this.relation_analyse_id = relation_analyse_id;
    }

    public boolean isAllow_teacher_view() {
        return allow_teacher_view;
    }

    public void setAllow_teacher_view(boolean allow_teacher_view) {
        this.allow_teacher_view = allow_teacher_view;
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

    /**
     * As with the class-name title, the leading underscore gives an accessor named
     * get_courseNameList_title and a property named _courseNameList_title.
     */
    public String get_courseNameList_title() {
        return _courseNameList_title;
    }

    public void set_courseNameList_title(String _courseNameList_title) {
        this._courseNameList_title = _courseNameList_title;
    }

    /**
     * updated_date is the last field declared. Like created_date it is a raw string with no
     * parsing.
     */
    private String updated_date;

    /**
     * Nested static class describing one course within a project. Its scores_project_id is a
     * stored int that nothing here compares with the outer project's id.
     */
    public static class ScoresCourseMappingListBean {

        private int course_score_type; // 成绩类型
        /**
         * course_master_id is a String while course_id is an int, so the two ids need different
         * handling when compared or looked up.
         */
        private String course_master_id;

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        private int course_id;
        private String course_master_name;

        public String getCourse_master_name() {
            return course_master_name;
        }

        public void setCourse_master_name(String course_master_name) {
            this.course_master_name = course_master_name;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        private String course_name;

        public double getPass_score() {
            return pass_score;
        }

        public void setPass_score(double pass_score) {
            this.pass_score = pass_score;
        }

        /**
         * pass_score, excellent_score and total_score are stored independently, and nothing checks
         * that pass is at most excellent or that excellent is at most total. A bean may hold pass
         * 60, excellent 90 and total 100, but it can equally hold pass 120 with total 100, because
         * no setter rejects it.
         */
        private double pass_score;


        public String getCourse_master_id() {
            return course_master_id;
        }

        public void setCourse_master_id(String course_master_id) {
            this.course_master_id = course_master_id;
        }


        public double getTotal_score() {
            return total_score;
        }

        public void setTotal_score(double total_score) {
            this.total_score = total_score;
        }


        public int getCourse_score_type() {
            return course_score_type;
        }

        public void setCourse_score_type(int course_score_type) {
            this.course_score_type = course_score_type;
        }

        private double total_score;
        private double excellent_score;
        private int id;
        private int area_id;
        private int scores_project_id;

        public String getCourse_score_stage() {
            return course_score_stage;
        }

        public void setCourse_score_stage(String course_score_stage) {
            this.course_score_stage = course_score_stage;
        }

        /**
         * course_score_stage is a String kept separately from the int course_score_type. Neither
         * is derived from the other, so a caller changing one must update the other if they are
         * meant to agree.
         */
        private String course_score_stage;

        public double getExcellent_score() {
            return excellent_score;
        }

        public void setExcellent_score(double excellent_score) {
            this.excellent_score = excellent_score;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getArea_id() {
            return area_id;
        }

        public void setArea_id(int area_id) {
            this.area_id = area_id;
        }

        /**
         * Plain stored int that defaults to 0 when unset, just like the outer id field.
         */
        public int getScores_project_id() {
            return scores_project_id;
        }

        public void setScores_project_id(int scores_project_id) {
            this.scores_project_id = scores_project_id;
        }

    }
}
