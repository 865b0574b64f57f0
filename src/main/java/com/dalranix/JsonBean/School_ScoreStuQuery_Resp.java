/*
 * Holds two top-level lists. Result is a list of status records with five string fields each, and
 * List1 is a flat list of score rows with twenty-six string fields each. Unlike the
 * course-and-class tree of the stage structure, these rows are not grouped, so any grouping by
 * course, class or student is left to the reader, using the identifier fields on each row. Getters
 * hand back the stored lists and setters store what they are given, with no copying or checks;
 * every field is null until set.
 */
package com.dalranix.JsonBean;

import java.util.List;

public class School_ScoreStuQuery_Resp {

    /**
     * Status is held as a list, so a reader taking its first element must first check for null and
     * for an empty list.
     */
    private List<ResultBean> Result;
    /**
     * The field name is capitalized and ends in a digit. Under JavaBeans naming, getList1/setList1
     * describe a property list1, which differs in case from the field.
     */
    private List<List1Bean> List1;

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    /**
     * Returns the live list, so sorting or filtering it in place changes what every later reader
     * of this object sees.
     */
    public List<List1Bean> getList1() {
        return List1;
    }

    public void setList1(List<List1Bean> List1) {
        this.List1 = List1;
    }

    /**
     * Same five string fields as the status record in the stage structure, but declared as a
     * separate class. A value of one type cannot be assigned to the other.
     */
    public static class ResultBean {

        private String retCount1;
        private String retPrompt;
        private String retResult;
        private String retCount2;
        private String retReSetCount;

        public String getRetCount1() {
            return retCount1;
        }

        public void setRetCount1(String retCount1) {
            this.retCount1 = retCount1;
        }

        public String getRetPrompt() {
            return retPrompt;
        }

        public void setRetPrompt(String retPrompt) {
            this.retPrompt = retPrompt;
        }

        public String getRetResult() {
            return retResult;
        }

        public void setRetResult(String retResult) {
            this.retResult = retResult;
        }

        public String getRetCount2() {
            return retCount2;
        }

        public void setRetCount2(String retCount2) {
            this.retCount2 = retCount2;
        }

        public String getRetReSetCount() {
            return retReSetCount;
        }

        public void setRetReSetCount(String retReSetCount) {
            this.retReSetCount = retReSetCount;
        }
    }

    /**
     * One score row. Scores, indexes and dates are all strings, so sorting them as text gives
     * lexical order: "9" sorts after "10" because '9' is greater than '1'. Numeric work needs
     * parsing that tolerates null and non-numeric text.
     */
    public static class List1Bean {

        private String T_School_ScoreStu_Year;
        private String T_School_ScoreStu_StuClassID;
        private String T_School_ScoreStu_AreaID;
        /**
         * The GrowUp fields and the plain index fields are separate strings, and nothing here
         * derives one from the other.
         */
        private String T_School_ScoreStu_GradeIndexGrowUp;
        private String T_School_ScoreStu_StuRoll;
        private String T_School_ScoreStu_ClassIndex;
        /**
         * Several score fields sit side by side: LevelScore, ObjectScore, TotalScore and
         * SubjectScore. This class does not compute TotalScore from the others; it only stores
         * whatever value was set.
         */
        private String T_School_ScoreStu_LevelScore;
        private String T_School_ScoreStu_CourseName;
        private String T_School_ScoreStu_ObjectScore;
        /**
         * The seat number is text, so any leading zeros are kept exactly as given.
         */
        private String T_School_ScoreStu_StuSeatNo;
        private String T_School_ScoreStu_CourseID;
        private String T_School_ScoreStu_JoinClass;
        private String T_School_ScoreStu_ScoreProjectID;
        private String T_School_ScoreStu_CourseType;
        /**
         * Nothing here prevents two rows in List1 from having the same student, course and
         * score-project identifiers.
         */
        private String T_School_ScoreStu_StuID;
        private String T_School_ScoreStu_TotalScore;
        private String T_School_ScoreStu_JoinGrade;
        private String T_School_ScoreStu_StuName;
        /**
         * The date is kept as text in whatever format was set; no parsing or validation happens
         * here.
         */
        private String T_School_ScoreStu_AddDate;
        private String T_School_ScoreStu_ID;
        private String T_School_ScoreStu_ClassIndexGrowUp;
        private String T_School_ScoreStu_AddID;
        private String T_School_ScoreStu_SubjectScore;
        private String T_School_ScoreStu_Term;
        private String T_School_ScoreStu_GradeIndex;
        private String T_School_ScoreStu_StuClassName;

        /**
         * Each getter returns its field unchanged, and each setter overwrites it, including with
         * null.
         */
        public String getT_School_ScoreStu_Year() {
            return T_School_ScoreStu_Year;
        }

        public void setT_School_ScoreStu_Year(String T_School_ScoreStu_Year) {
            this.T_School_ScoreStu_Year = T_School_ScoreStu_Year;
        }

        public String getT_School_ScoreStu_StuClassID() {
            return T_School_ScoreStu_StuClassID;
        }

        public void setT_School_ScoreStu_StuClassID(String T_School_ScoreStu_StuClassID) {
            this.T_School_ScoreStu_StuClassID = T_School_ScoreStu_StuClassID;
        }

        public String getT_School_ScoreStu_AreaID() {
            return T_School_ScoreStu_AreaID;
        }

        public void setT_School_ScoreStu_AreaID(String T_School_ScoreStu_AreaID) {
            this.T_School_ScoreStu_AreaID = T_School_ScoreStu_AreaID;
        }

        public String getT_School_ScoreStu_GradeIndexGrowUp() {
            return T_School_ScoreStu_GradeIndexGrowUp;
        }

        public void setT_School_ScoreStu_GradeIndexGrowUp(String T_School_ScoreStu_GradeIndexGrowUp) {
            this.T_School_ScoreStu_GradeIndexGrowUp = T_School_ScoreStu_GradeIndexGrowUp;
        }

        public String getT_School_ScoreStu_StuRoll() {
            return T_School_ScoreStu_StuRoll;
        }

        public void setT_School_ScoreStu_StuRoll(String T_School_ScoreStu_StuRoll) {
            this.T_School_ScoreStu_StuRoll = T_School_ScoreStu_StuRoll;
        }

        public String getT_School_ScoreStu_ClassIndex() {
            return T_School_ScoreStu_ClassIndex;
        }

        public void setT_School_ScoreStu_ClassIndex(String T_School_ScoreStu_ClassIndex) {
            this.T_School_ScoreStu_ClassIndex = T_School_ScoreStu_ClassIndex;
        }

        public String getT_School_ScoreStu_LevelScore() {
            return T_School_ScoreStu_LevelScore;
        }

        public void setT_School_ScoreStu_LevelScore(String T_School_ScoreStu_LevelScore) {
            this.T_School_ScoreStu_LevelScore = T_School_ScoreStu_LevelScore;
        }

        public String getT_School_ScoreStu_CourseName() {
            return T_School_ScoreStu_CourseName;
        }

        public void setT_School_ScoreStu_CourseName(String T_School_ScoreStu_CourseName) {
            this.T_School_ScoreStu_CourseName = T_School_ScoreStu_CourseName;
        }

        public String getT_School_ScoreStu_ObjectScore() {
            return T_School_ScoreStu_ObjectScore;
        }

        public void setT_School_ScoreStu_ObjectScore(String T_School_ScoreStu_ObjectScore) {
            this.T_School_ScoreStu_ObjectScore = T_School_ScoreStu_ObjectScore;
        }

        public String getT_School_ScoreStu_StuSeatNo() {
            return T_School_ScoreStu_StuSeatNo;
        }

        public void setT_School_ScoreStu_StuSeatNo(String T_School_ScoreStu_StuSeatNo) {
            this.T_School_ScoreStu_StuSeatNo = T_School_ScoreStu_StuSeatNo;
        }

        public String getT_School_ScoreStu_CourseID() {
            return T_School_ScoreStu_CourseID;
        }

        public void setT_School_ScoreStu_CourseID(String T_School_ScoreStu_CourseID) {
            this.T_School_ScoreStu_CourseID = T_School_ScoreStu_CourseID;
        }

        public String getT_School_ScoreStu_JoinClass() {
            return T_School_ScoreStu_JoinClass;
        }

        public void setT_School_ScoreStu_JoinClass(String T_School_ScoreStu_JoinClass) {
            this.T_School_ScoreStu_JoinClass = T_School_ScoreStu_JoinClass;
        }

        public String getT_School_ScoreStu_ScoreProjectID() {
            return T_School_ScoreStu_ScoreProjectID;
        }

        public void setT_School_ScoreStu_ScoreProjectID(String T_School_ScoreStu_ScoreProjectID) {
            this.T_School_ScoreStu_ScoreProjectID = T_School_ScoreStu_ScoreProjectID;
        }

        public String getT_School_ScoreStu_CourseType() {
            return T_School_ScoreStu_CourseType;
        }

        public void setT_School_ScoreStu_CourseType(String T_School_ScoreStu_CourseType) {
            this.T_School_ScoreStu_CourseType = T_School_ScoreStu_CourseType;
        }

        public String getT_School_ScoreStu_StuID() {
            return T_School_ScoreStu_StuID;
        }

        public void setT_School_ScoreStu_StuID(String T_School_ScoreStu_StuID) {
            this.T_School_ScoreStu_StuID = T_School_ScoreStu_StuID;
        }

        public String getT_School_ScoreStu_TotalScore() {
            return T_School_ScoreStu_TotalScore;
        }

        public void setT_School_ScoreStu_TotalScore(String T_School_ScoreStu_TotalScore) {
            this.T_School_ScoreStu_TotalScore = T_School_ScoreStu_TotalScore;
        }

        public String getT_School_ScoreStu_JoinGrade() {
            return T_School_ScoreStu_JoinGrade;
        }

        public void setT_School_ScoreStu_JoinGrade(String T_School_ScoreStu_JoinGrade) {
            this.T_School_ScoreStu_JoinGrade = T_School_ScoreStu_JoinGrade;
        }

        public String getT_School_ScoreStu_StuName() {
            return T_School_ScoreStu_StuName;
        }

        public void setT_School_ScoreStu_StuName(String T_School_ScoreStu_StuName) {
            this.T_School_ScoreStu_StuName = T_School_ScoreStu_StuName;
        }

        public String getT_School_ScoreStu_AddDate() {
            return T_School_ScoreStu_AddDate;
        }

        public void setT_School_ScoreStu_AddDate(String T_School_ScoreStu_AddDate) {
            this.T_School_ScoreStu_AddDate = T_School_ScoreStu_AddDate;
        }

        public String getT_School_ScoreStu_ID() {
            return T_School_ScoreStu_ID;
        }

        public void setT_School_ScoreStu_ID(String T_School_ScoreStu_ID) {
            this.T_School_ScoreStu_ID = T_School_ScoreStu_ID;
        }

        public String getT_School_ScoreStu_ClassIndexGrowUp() {
            return T_School_ScoreStu_ClassIndexGrowUp;
        }

        public void setT_School_ScoreStu_ClassIndexGrowUp(String T_School_ScoreStu_ClassIndexGrowUp) {
            this.T_School_ScoreStu_ClassIndexGrowUp = T_School_ScoreStu_ClassIndexGrowUp;
        }

        public String getT_School_ScoreStu_AddID() {
            return T_School_ScoreStu_AddID;
        }

        public void setT_School_ScoreStu_AddID(String T_School_ScoreStu_AddID) {
            this.T_School_ScoreStu_AddID = T_School_ScoreStu_AddID;
        }

        public String getT_School_ScoreStu_SubjectScore() {
            return T_School_ScoreStu_SubjectScore;
        }

        public void setT_School_ScoreStu_SubjectScore(String T_School_ScoreStu_SubjectScore) {
            this.T_School_ScoreStu_SubjectScore = T_School_ScoreStu_SubjectScore;
        }

        public String getT_School_ScoreStu_Term() {
            return T_School_ScoreStu_Term;
        }

        public void setT_School_ScoreStu_Term(String T_School_ScoreStu_Term) {
            this.T_School_ScoreStu_Term = T_School_ScoreStu_Term;
        }

        public String getT_School_ScoreStu_GradeIndex() {
            return T_School_ScoreStu_GradeIndex;
        }

        public void setT_School_ScoreStu_GradeIndex(String T_School_ScoreStu_GradeIndex) {
            this.T_School_ScoreStu_GradeIndex = T_School_ScoreStu_GradeIndex;
        }

        public String getT_School_ScoreStu_StuClassName() {
            return T_School_ScoreStu_StuClassName;
        }

        public void setT_School_ScoreStu_StuClassName(String T_School_ScoreStu_StuClassName) {
            this.T_School_ScoreStu_StuClassName = T_School_ScoreStu_StuClassName;
        }
    }
}
