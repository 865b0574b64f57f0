/*
 * Holds the score-average query response: a Result list of status entries and a List1 list of
 * score-average rows, whose fields match the JSON sample key for key. Every value in both nested
 * types is a String, including the counts, ids, add time and the average itself, so callers parse
 * what they need. The two lists are independent, and nothing here links a Result entry to List1
 * rows or checks that they agree.
 */
package com.dalranix.JsonBean;

import java.util.List;

public class School_ScoreAverangeQuery_Resp {

    /**
     * Result : [{"retCount1":"1","retResult":"","retPrompt":"","retCount2":"1","retReSetCount":"0"}]
     * List1 : [{"T_School_ScoreAverage_StuCount":"339","T_School_ScoreAverage_GradeID":"13","T_School_ScoreAverage_AreaID":"5","T_School_ScoreAverage_CourseName":"语文","T_School_ScoreAverage_CourseID":"1","T_School_ScoreAverage_ScoreProjectID":"658526973","T_School_ScoreAverage_AddDate":"2019-06-26T14:15:35","T_School_ScoreAverage_Year":"2019-2020","T_School_ScoreAverage_IsGrade":"1","T_School_ScoreAverage_ID":"691734750","T_School_ScoreAverage_ClassName":"六（1）班","T_School_ScoreAverage_AddID":"688770859","T_School_ScoreAverage_Term":"上学期","T_School_ScoreAverage_CourseType":"0","T_School_ScoreAverage_ClassID":"322648098","T_School_ScoreAverage_CountValue":"65.103","T_School_ScoreAverage_Type":"3"}]
     */

    private List<ResultBean> Result;
    /**
     * Null until set, and the getter returns the stored list itself. The sample holds one row, but
     * an empty list or a null is passed through unchanged.
     */
    private List<List1Bean> List1;

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    public List<List1Bean> getList1() {
        return List1;
    }

    public void setList1(List<List1Bean> List1) {
        this.List1 = List1;
    }

    /**
     * Has the same five String fields as BaseResult.ResultBean but is a separate nested type, so
     * code written against one cannot take the other without copying field by field.
     */
    public static class ResultBean {
        /**
         * retCount1 : 1
         * retResult :
         * retPrompt :
         * retCount2 : 1
         * retReSetCount : 0
         */

        private String retCount1;
        /**
         * Empty in the sample. An empty string and null are different values here, and nothing
         * maps one to the other.
         */
        private String retResult;
        private String retPrompt;
        /**
         * Like retCount1 and retReSetCount, this is a count held as text ("1" and "0" in the
         * sample). Integer.parseInt on a null or empty value throws NumberFormatException, so
         * check before converting.
         */
        private String retCount2;
        private String retReSetCount;

        public String getRetCount1() {
            return retCount1;
        }

        public void setRetCount1(String retCount1) {
            this.retCount1 = retCount1;
        }

        public String getRetResult() {
            return retResult;
        }

        public void setRetResult(String retResult) {
            this.retResult = retResult;
        }

        public String getRetPrompt() {
            return retPrompt;
        }

        public void setRetPrompt(String retPrompt) {
            this.retPrompt = retPrompt;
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
     * One score-average row. All seventeen fields are Strings carrying the T_School_ScoreAverage_
     * prefix, and each getter and setter repeats that prefix, so renaming a field means renaming
     * its accessor pair as well.
     */
    public static class List1Bean {
        /**
         * T_School_ScoreAverage_StuCount : 339
         * T_School_ScoreAverage_GradeID : 13
         * T_School_ScoreAverage_AreaID : 5
         * T_School_ScoreAverage_CourseName : 语文
         * T_School_ScoreAverage_CourseID : 1
         * T_School_ScoreAverage_ScoreProjectID : 658526973
         * T_School_ScoreAverage_AddDate : 2019-06-26T14:15:35
         * T_School_ScoreAverage_Year : 2019-2020
         * T_School_ScoreAverage_IsGrade : 1
         * T_School_ScoreAverage_ID : 691734750
         * T_School_ScoreAverage_ClassName : 六（1）班
         * T_School_ScoreAverage_AddID : 688770859
         * T_School_ScoreAverage_Term : 上学期
         * T_School_ScoreAverage_CourseType : 0
         * T_School_ScoreAverage_ClassID : 322648098
         * T_School_ScoreAverage_CountValue : 65.103
         * T_School_ScoreAverage_Type : 3
         */

        private String T_School_ScoreAverage_StuCount;
        /**
         * Ids are text, so comparing them needs String.equals with exact formatting: "13" and
         * "013" are different values.
         */
        private String T_School_ScoreAverage_GradeID;
        private String T_School_ScoreAverage_AreaID;
        private String T_School_ScoreAverage_CourseName;
        private String T_School_ScoreAverage_CourseID;
        private String T_School_ScoreAverage_ScoreProjectID;
        /**
         * A timestamp held as text in the date-time-without-zone shape the sample uses.
         * LocalDateTime.parse reads that shape; string order matches time order only while every
         * value keeps the same fixed format.
         */
        private String T_School_ScoreAverage_AddDate;
        /**
         * Kept as one String, and nothing here splits it into its parts.
         */
        private String T_School_ScoreAverage_Year;
        /**
         * A text flag, "1" in the sample, like the request's UIsGrade; compare it as a String.
         */
        private String T_School_ScoreAverage_IsGrade;
        private String T_School_ScoreAverage_ID;
        private String T_School_ScoreAverage_ClassName;
        private String T_School_ScoreAverage_AddID;
        private String T_School_ScoreAverage_Term;
        /**
         * Text, "0" in the sample, while ScheduleItemNew keeps its courseType as an int, so moving
         * a value between the two needs an explicit parse.
         */
        private String T_School_ScoreAverage_CourseType;
        private String T_School_ScoreAverage_ClassID;
        /**
         * The average as decimal text, for example "65.103". Double.parseDouble turns that into
         * 65.103 but throws NumberFormatException on "" and NullPointerException on null, so guard
         * before converting.
         */
        private String T_School_ScoreAverage_CountValue;
        private String T_School_ScoreAverage_Type;

        /**
         * Returns the student count as text ("339" in the sample), or null if the response had no
         * such value; convert it with Integer.parseInt only after checking for null and empty.
         */
        public String getT_School_ScoreAverage_StuCount() {
            return T_School_ScoreAverage_StuCount;
        }

        public void setT_School_ScoreAverage_StuCount(String T_School_ScoreAverage_StuCount) {
            this.T_School_ScoreAverage_StuCount = T_School_ScoreAverage_StuCount;
        }

        public String getT_School_ScoreAverage_GradeID() {
            return T_School_ScoreAverage_GradeID;
        }

        public void setT_School_ScoreAverage_GradeID(String T_School_ScoreAverage_GradeID) {
            this.T_School_ScoreAverage_GradeID = T_School_ScoreAverage_GradeID;
        }

        public String getT_School_ScoreAverage_AreaID() {
            return T_School_ScoreAverage_AreaID;
        }

        public void setT_School_ScoreAverage_AreaID(String T_School_ScoreAverage_AreaID) {
            this.T_School_ScoreAverage_AreaID = T_School_ScoreAverage_AreaID;
        }

        public String getT_School_ScoreAverage_CourseName() {
            return T_School_ScoreAverage_CourseName;
        }

        public void setT_School_ScoreAverage_CourseName(String T_School_ScoreAverage_CourseName) {
            this.T_School_ScoreAverage_CourseName = T_School_ScoreAverage_CourseName;
        }

        public String getT_School_ScoreAverage_CourseID() {
            return T_School_ScoreAverage_CourseID;
        }

        public void setT_School_ScoreAverage_CourseID(String T_School_ScoreAverage_CourseID) {
            this.T_School_ScoreAverage_CourseID = T_School_ScoreAverage_CourseID;
        }

        public String getT_School_ScoreAverage_ScoreProjectID() {
            return T_School_ScoreAverage_ScoreProjectID;
        }

        public void setT_School_ScoreAverage_ScoreProjectID(String T_School_ScoreAverage_ScoreProjectID) {
            this.T_School_ScoreAverage_ScoreProjectID = T_School_ScoreAverage_ScoreProjectID;
        }

        public String getT_School_ScoreAverage_AddDate() {
            return T_School_ScoreAverage_AddDate;
        }

        public void setT_School_ScoreAverage_AddDate(String T_School_ScoreAverage_AddDate) {
            this.T_School_ScoreAverage_AddDate = T_School_ScoreAverage_AddDate;
        }

        public String getT_School_ScoreAverage_Year() {
            return T_School_ScoreAverage_Year;
        }

        public void setT_School_ScoreAverage_Year(String T_School_ScoreAverage_Year) {
            this.T_School_ScoreAverage_Year = T_School_ScoreAverage_Year;
        }

        public String getT_School_ScoreAverage_IsGrade() {
            return T_School_ScoreAverage_IsGrade;
        }

        public void setT_School_ScoreAverage_IsGrade(String T_School_ScoreAverage_IsGrade) {
            this.T_School_ScoreAverage_IsGrade = T_School_ScoreAverage_IsGrade;
        }

        /**
         * Returns this row's own id, which is separate from AddID, ClassID and ScoreProjectID; all
         * four are text.
         */
        public String getT_School_ScoreAverage_ID() {
            return T_School_ScoreAverage_ID;
        }

        public void setT_School_ScoreAverage_ID(String T_School_ScoreAverage_ID) {
            this.T_School_ScoreAverage_ID = T_School_ScoreAverage_ID;
        }

        public String getT_School_ScoreAverage_ClassName() {
            return T_School_ScoreAverage_ClassName;
        }

        public void setT_School_ScoreAverage_ClassName(String T_School_ScoreAverage_ClassName) {
            this.T_School_ScoreAverage_ClassName = T_School_ScoreAverage_ClassName;
        }

        public String getT_School_ScoreAverage_AddID() {
            return T_School_ScoreAverage_AddID;
        }

        public void setT_School_ScoreAverage_AddID(String T_School_ScoreAverage_AddID) {
            this.T_School_ScoreAverage_AddID = T_School_ScoreAverage_AddID;
        }

        public String getT_School_ScoreAverage_Term() {
            return T_School_ScoreAverage_Term;
        }

        public void setT_School_ScoreAverage_Term(String T_School_ScoreAverage_Term) {
            this.T_School_ScoreAverage_Term = T_School_ScoreAverage_Term;
        }

        public String getT_School_ScoreAverage_CourseType() {
            return T_School_ScoreAverage_CourseType;
        }

        public void setT_School_ScoreAverage_CourseType(String T_School_ScoreAverage_CourseType) {
            this.T_School_ScoreAverage_CourseType = T_School_ScoreAverage_CourseType;
        }

        public String getT_School_ScoreAverage_ClassID() {
            return T_School_ScoreAverage_ClassID;
        }

        public void setT_School_ScoreAverage_ClassID(String T_School_ScoreAverage_ClassID) {
            this.T_School_ScoreAverage_ClassID = T_School_ScoreAverage_ClassID;
        }

        public String getT_School_ScoreAverage_CountValue() {
            return T_School_ScoreAverage_CountValue;
        }

        public void setT_School_ScoreAverage_CountValue(String T_School_ScoreAverage_CountValue) {
            this.T_School_ScoreAverage_CountValue = T_School_ScoreAverage_CountValue;
        }

        public String getT_School_ScoreAverage_Type() {
            return T_School_ScoreAverage_Type;
        }

        public void setT_School_ScoreAverage_Type(String T_School_ScoreAverage_Type) {
            this.T_School_ScoreAverage_Type = T_School_ScoreAverage_Type;
        }
    }
}
