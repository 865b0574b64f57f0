/*
 * Holds one score entry for a student and a course, as mutable fields with a getter and setter
 * each and no derived values. Scores are doubles, the two averages are strings, the flags are
 * primitive booleans and most ids are primitive ints. Unset numbers therefore read 0 and unset
 * flags read false. stu_id, class_name and created_date are declared next to their accessors
 * further down, and they behave exactly like the fields listed at the top.
 */
package com.dalranix.JsonBean.dc;

public class ScoreDetailInfo{
    /**
     * subject_score, object_score and total_score are set separately, and no method adds the first
     * two into total_score. A caller that changes one part must update total_score itself. For
     * example, setting subject_score to 60 and object_score to 30 leaves total_score at 0 until it
     * is set.
     */
    private double subject_score;
    private String stu_no;
    private String course_name;
    private String stu_name;
    private double object_score;
    /**
     * stu_class_id and class_id are two separate stored ints, and stu_class_name is separate from
     * class_name. Setting one never changes the other.
     */
    private int stu_class_id;
    private String stu_class_name;
    private int school_year;
    /**
     * class_index and class_index_up are independent ints, as are grade_index and grade_index_up.
     * Nothing here keeps any pair related.
     */
    private int class_index;
    private int stu_grade_id;
    private int class_index_up;
    private int course_type;
    private double total_score;
    private int scores_project_id;
    private String updated_date;
    /**
     * The averages are strings while the scores are doubles. Comparing an average with a score
     * needs explicit parsing, and Double.parseDouble throws NumberFormatException on text that is
     * not a number.
     */
    private String grade_average;
    private int school_term;
    private String class_average;
    private int course_id;
    /**
     * The primitive boolean flags read false until set, so an unset flag looks the same as an
     * explicit false.
     */
    private boolean exist_school_roll;
    private int course_score_type;
    private boolean join_grade;
    private boolean join_class;
    private int class_type;
    private int area_id;
    /**
     * updated_by is typed Object, unlike created_by, which is a String. A reader must check its
     * runtime type before casting it, and an unset value is null.
     */
    private Object updated_by;
    private int id;
    private int grade_index_up;
    private int class_id;
    private int grade_index;
    private String created_by;
    private int stu_seat_num;
    /**
     * level_score is free text stored beside the numeric scores. Nothing links it to total_score
     * or to any threshold.
     */
    private String level_score;

    public String getLevel_score(){
        return level_score;
    }

    public void setLevel_score(String level_score){
        this.level_score = level_score;
    }

    public int getStu_seat_num(){
        return stu_seat_num;
    }

    public void setStu_seat_num(int stu_seat_num){
        this.stu_seat_num = stu_seat_num;
    }

    public int getStu_class_id(){
        return stu_class_id;
    }

    public void setStu_class_id(int stu_class_id){
        this.stu_class_id = stu_class_id;
    }

    public int getClass_id(){
        return class_id;
    }

    public void setClass_id(int class_id){
        this.class_id = class_id;
    }

    public int getSchool_year(){
        return school_year;
    }

    public void setSchool_year(int school_year){
        this.school_year = school_year;
    }

    public int getArea_id(){
        return area_id;
    }

    public void setArea_id(int area_id){
        this.area_id = area_id;
    }

    public int getClass_index(){
        return class_index;
    }

    public void setClass_index(int class_index){
        this.class_index = class_index;
    }

    public int getScores_project_id(){
        return scores_project_id;
    }

    public void setScores_project_id(int scores_project_id){
        this.scores_project_id = scores_project_id;
    }

    /**
     * stu_id is declared just below. Field placement in a Java class does not change how these
     * accessors behave.
     */
    public int getStu_id(){
        return stu_id;
    }

    public void setStu_id(int stu_id){
        this.stu_id = stu_id;
    }

    private int stu_id;

    public void setSubject_score(double subject_score){
        this.subject_score = subject_score;
    }

    public double getSubject_score(){
        return subject_score;
    }

    public void setStu_no(String stu_no){
        this.stu_no = stu_no;
    }

    public String getStu_no(){
        return stu_no;
    }

    public void setCourse_name(String course_name){
        this.course_name = course_name;
    }

    public String getCourse_name(){
        return course_name;
    }

    public void setStu_name(String stu_name){
        this.stu_name = stu_name;
    }

    public String getStu_name(){
        return stu_name;
    }

    public void setObject_score(double object_score){
        this.object_score = object_score;
    }

    public double getObject_score(){
        return object_score;
    }

    public void setStu_class_name(String stu_class_name){
        this.stu_class_name = stu_class_name;
    }

    public String getStu_class_name(){
        return stu_class_name;
    }

    /**
     * Boolean getters here use the is prefix, so JavaBeans introspection names this property
     * exist_school_roll, with no "is" in the name.
     */
    public boolean isExist_school_roll() {
        return exist_school_roll;
    }

    public void setExist_school_roll(boolean exist_school_roll) {
        this.exist_school_roll = exist_school_roll;
    }

    public void setStu_grade_id(int stu_grade_id){
        this.stu_grade_id = stu_grade_id;
    }

    public int getStu_grade_id(){
        return stu_grade_id;
    }

    public void setClass_index_up(int class_index_up){
        this.class_index_up = class_index_up;
    }

    public int getClass_index_up(){
        return class_index_up;
    }

    public int getClass_type() {
        return class_type;
    }

    public void setClass_type(int class_type) {
        this.class_type = class_type;
    }

    public void setCourse_type(int course_type){
        this.course_type = course_type;
    }

    public int getCourse_type(){
        return course_type;
    }

    public void setTotal_score(double total_score){
        this.total_score = total_score;
    }

    public double getTotal_score(){
        return total_score;
    }

    public void setUpdated_date(String updated_date){
        this.updated_date = updated_date;
    }

    public String getUpdated_date(){
        return updated_date;
    }

    public void setGrade_average(String grade_average){
        this.grade_average = grade_average;
    }

    public String getGrade_average(){
        return grade_average;
    }

    public void setSchool_term(int school_term){
        this.school_term = school_term;
    }

    public int getSchool_term(){
        return school_term;
    }

    public void setClass_average(String class_average){
        this.class_average = class_average;
    }

    public String getClass_average(){
        return class_average;
    }

    public void setCourse_id(int course_id){
        this.course_id = course_id;
    }

    public int getCourse_id(){
        return course_id;
    }


    /**
     * course_score_type is a plain int that defaults to 0. No code here maps its values to
     * meanings.
     */
    public int getCourse_score_type(){
        return course_score_type;
    }

    public void setCourse_score_type(int course_score_type) {
        this.course_score_type = course_score_type;
    }

    public void setJoin_grade(boolean join_grade){
        this.join_grade = join_grade;
    }

    public boolean isJoin_grade(){
        return join_grade;
    }

    public void setJoin_class(boolean join_class){
        this.join_class = join_class;
    }

    public boolean isJoin_class(){
        return join_class;
    }


    public void setId(int id){
        this.id = id;
    }

    public int getId(){
        return id;
    }


    public void setGrade_index_up(int grade_index_up){
        this.grade_index_up = grade_index_up;
    }

    public int getGrade_index_up(){
        return grade_index_up;
    }

    public void setGrade_index(int grade_index){
        this.grade_index = grade_index;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    private String class_name;

    public int getGrade_index(){
        return grade_index;
    }

    public void setCreated_by(String created_by){
        this.created_by = created_by;
    }

    public String getCreated_by(){
        return created_by;
    }

    /**
     * Accepts any object, including null, and stores it without conversion.
     */
    public void setUpdated_by(Object updated_by){
        this.updated_by = updated_by;
    }

    public Object getUpdated_by(){
        return updated_by;
    }

    /**
     * created_date is a String stored exactly as given, like updated_date; neither is parsed or
     * compared.
     */
    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    private String created_date;
}
