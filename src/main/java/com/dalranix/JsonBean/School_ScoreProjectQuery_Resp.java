/*
 * Models the reply to the score-project query as three separate lists: Result for status records,
 * List2 for score-type rows and List1 for score-project rows. Every leaf value is a String,
 * including counts, scores, years and ordering keys that look numeric in the samples, so readers
 * parse them when needed. The outer class only holds the three lists. Each nested bean is a flat
 * set of getter and setter pairs with no logic, validation or defaults, and a new instance has all
 * three lists null until their setters run.
 */
package com.dalranix.JsonBean;

import java.util.List;

/**
 * Setters take each list by reference and getters return that same list. Code that mutates a
 * returned list changes the response object itself.
 */
public class School_ScoreProjectQuery_Resp {

    /**
     * Stays null until setResult is called, since nothing here defaults it to an empty list. Check
     * for null and for size zero before reading get(0).
     */
    private List<ResultBean> Result;
    private List<List2Bean> List2;
    private List<List1Bean> List1;

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    public List<List2Bean> getList2() {
        return List2;
    }

    public void setList2(List<List2Bean> List2) {
        this.List2 = List2;
    }

    public List<List1Bean> getList1() {
        return List1;
    }

    public void setList1(List<List1Bean> List1) {
        this.List1 = List1;
    }

    /**
     * One status record. retResult and the three counts arrive as numeric text, "0" in the sample,
     * so compare them with equals("0") or parse them with Integer.parseInt. Integer.parseInt
     * throws NumberFormatException on an empty string and on null.
     */
    public static class ResultBean {
        /**
         * retCount1 : 0
         * retPrompt :
         * retResult : 0
         * retCount2 : 0
         * retReSetCount : 0
         */

        private String retCount1;
        /**
         * Free text that can be empty, as in the sample. Test it with isEmpty() as well as for
         * null before showing it.
         */
        private String retPrompt;
        /**
         * The status code is text. Comparing it with == tests reference identity, not content, so
         * use equals.
         */
        private String retResult;
        /**
         * Nothing in this class ties retCount1 or retCount2 to the sizes of List1 or List2. Read
         * them as reported values, not as list lengths.
         */
        private String retCount2;
        /**
         * Spelled retReSetCount, with a capital S in the middle. The getter and setter follow that
         * spelling, so retResetCount would name a different property.
         */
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
     * One score-type row. OrderBy comes as decimal text such as "0.0000", so sorting rows by the
     * raw string compares characters: "10.0000" sorts before "9.0000". Parse it with
     * Double.parseDouble or new BigDecimal before comparing.
     */
    public static class List2Bean {
        /**
         * T_School_ScoreType_ID : 101040002
         * T_School_ScoreType_AreaID :
         * T_School_ScoreType_Name : 初中
         * T_School_ScoreType_AddID :
         * T_School_ScoreType_OrderBy : 0.0000
         * T_School_ScoreType_AddDate : 2017-03-03 16:00:29
         */

        private String T_School_ScoreType_ID;
        /**
         * AreaID and AddID are empty strings in the sample. Code reading them must handle "" as
         * well as null.
         */
        private String T_School_ScoreType_AreaID;
        private String T_School_ScoreType_Name;
        private String T_School_ScoreType_AddID;
        private String T_School_ScoreType_OrderBy;
        /**
         * Kept as text in the pattern yyyy-MM-dd HH:mm:ss in the sample. Parse it with a matching
         * pattern when a time value is needed.
         */
        private String T_School_ScoreType_AddDate;

        public String getT_School_ScoreType_ID() {
            return T_School_ScoreType_ID;
        }

        public void setT_School_ScoreType_ID(String T_School_ScoreType_ID) {
            this.T_School_ScoreType_ID = T_School_ScoreType_ID;
        }

        public String getT_School_ScoreType_AreaID() {
            return T_School_ScoreType_AreaID;
        }

        public void setT_School_ScoreType_AreaID(String T_School_ScoreType_AreaID) {
            this.T_School_ScoreType_AreaID = T_School_ScoreType_AreaID;
        }

        public String getT_School_ScoreType_Name() {
            return T_School_ScoreType_Name;
        }

        public void setT_School_ScoreType_Name(String T_School_ScoreType_Name) {
            this.T_School_ScoreType_Name = T_School_ScoreType_Name;
        }

        public String getT_School_ScoreType_AddID() {
            return T_School_ScoreType_AddID;
        }

        public void setT_School_ScoreType_AddID(String T_School_ScoreType_AddID) {
            this.T_School_ScoreType_AddID = T_School_ScoreType_AddID;
        }

        public String getT_School_ScoreType_OrderBy() {
            return T_School_ScoreType_OrderBy;
        }

        public void setT_School_ScoreType_OrderBy(String T_School_ScoreType_OrderBy) {
            this.T_School_ScoreType_OrderBy = T_School_ScoreType_OrderBy;
        }

        public String getT_School_ScoreType_AddDate() {
            return T_School_ScoreType_AddDate;
        }

        public void setT_School_ScoreType_AddDate(String T_School_ScoreType_AddDate) {
            this.T_School_ScoreType_AddDate = T_School_ScoreType_AddDate;
        }
    }

    /**
     * One score-project row with thirty fields, each a String. Its getters and setters come in a
     * different order from the field declarations, so look members up by name, not by position.
     */
    public static class List1Bean {
        /**
         * T_School_ScoreProject_ProjectType : 0
         * T_School_ScoreProject_InputLastTime :
         * T_School_ScoreProject_CourseExcellentScore : 0.0
         * T_School_ScoreProject_AreaID :
         * T_School_ScoreProject_RelationAnalyseID : 0
         * T_School_ScoreProject_Year : 0
         * T_School_ScoreProject_AddDate :
         * T_School_ScoreProject_CoursePassScore : 0.0
         * T_School_ScoreProject_TeachInputAll : 0
         * T_School_ScoreProject_AddID :
         * T_School_ScoreProject_GradeID : 0
         * T_School_ScoreProject_ClassNameList : 本周
         * T_School_ScoreProject_ClassIDList :
         * T_School_ScoreProject_JoinGradeAnalyse :
         * T_School_ScoreProject_CourseTotalScore :
         * T_School_ScoreProject_AddName :
         * T_School_ScoreProject_TeacherView : 0
         * T_School_ScoreProject_CourseNameList : 语文
         * T_School_ScoreProject_StuView : 0
         * T_School_ScoreProject_StuViewTime :
         * T_School_ScoreProject_ScoreTypeID : 0
         * T_School_ScoreProject_ID : 160628070953290857
         * T_School_ScoreProject_Name : 本周
         * T_School_ScoreProject_ExamineLastTime :
         * T_School_ScoreProject_CourseIDList : 1010700
         * T_School_ScoreProject_CourseMasterNameList:语文
         * T_School_ScoreProject_CourseMasterIDList:1010700
         * T_School_ScoreProject_Term : 1
         * T_School_ScoreProject_CourseScoreType : 0
         * T_School_ScoreProject_CourseScoreStage : 0
         */

        private String T_School_ScoreProject_ProjectType;
        /**
         * InputLastTime, ExamineLastTime and StuViewTime are empty in the sample. Handle an empty
         * string before any date parsing.
         */
        private String T_School_ScoreProject_InputLastTime;
        /**
         * The excellent and pass scores come as decimal text like "0.0". Double.parseDouble("0.0")
         * gives 0.0, but the same call on an empty string throws NumberFormatException.
         */
        private String T_School_ScoreProject_CourseExcellentScore;
        private String T_School_ScoreProject_AreaID;
        private String T_School_ScoreProject_RelationAnalyseID;
        /**
         * Year and Term are numeric text, "0" and "1" in the sample. Integer.parseInt works on
         * those values but not on blank ones.
         */
        private String T_School_ScoreProject_Year;
        private String T_School_ScoreProject_AddDate;
        private String T_School_ScoreProject_CoursePassScore;
        private String T_School_ScoreProject_TeachInputAll;
        private String T_School_ScoreProject_AddID;
        private String T_School_ScoreProject_GradeID;
        /**
         * ClassNameList, ClassIDList, CourseNameList, CourseIDList and the two CourseMaster lists
         * each hold a whole list in one String. Splitting them is left to the caller.
         */
        private String T_School_ScoreProject_ClassNameList;
        private String T_School_ScoreProject_ClassIDList;
        private String T_School_ScoreProject_JoinGradeAnalyse;
        /**
         * CourseTotalScore is empty in the sample while the pass and excellent scores hold "0.0".
         * Treat a blank total as its own case instead of parsing it.
         */
        private String T_School_ScoreProject_CourseTotalScore;
        private String T_School_ScoreProject_AddName;
        /**
         * TeacherView and StuView appear as "0" in the sample. They are Strings, not booleans or
         * ints, so compare them as text with equals.
         */
        private String T_School_ScoreProject_TeacherView;
        private String T_School_ScoreProject_CourseNameList;
        private String T_School_ScoreProject_StuView;
        private String T_School_ScoreProject_StuViewTime;
        private String T_School_ScoreProject_ScoreTypeID;
        /**
         * The sample ID has 18 digits, more than the 15 to 17 significant digits a double keeps,
         * and keeping it as a String preserves it exactly. It is below Long.MAX_VALUE, so
         * Long.parseLong can read it when arithmetic is needed.
         */
        private String T_School_ScoreProject_ID;
        private String T_School_ScoreProject_Name;
        private String T_School_ScoreProject_ExamineLastTime;
        private String T_School_ScoreProject_CourseIDList;
        /**
         * The two CourseMaster fields carry the same values as CourseNameList and CourseIDList in
         * the sample. They are still separate fields, and each is set on its own.
         */
        private String T_School_ScoreProject_CourseMasterNameList;
        private String T_School_ScoreProject_CourseMasterIDList;
        private String T_School_ScoreProject_Term;
        private String T_School_ScoreProject_CourseScoreType;
        private String T_School_ScoreProject_CourseScoreStage;

        public String getT_School_ScoreProject_CourseMasterNameList() {
            return T_School_ScoreProject_CourseMasterNameList;
        }

        /**
         * This setter and most below name the parameter with a lower-case t, so the plain
         * assignment reaches the field without this. If a parameter had the exact field name, such
         * a line would assign the parameter to itself and leave the field unchanged.
         */
        public void setT_School_ScoreProject_CourseMasterNameList(String t_School_ScoreProject_CourseMasterNameList) {
            T_School_ScoreProject_CourseMasterNameList = t_School_ScoreProject_CourseMasterNameList;
        }

        public String getT_School_ScoreProject_CourseTotalScore() {
            return T_School_ScoreProject_CourseTotalScore;
        }

        public void setT_School_ScoreProject_CourseTotalScore(String t_School_ScoreProject_CourseTotalScore) {
            T_School_ScoreProject_CourseTotalScore = t_School_ScoreProject_CourseTotalScore;
        }

        public String getT_School_ScoreProject_JoinGradeAnalyse() {
            return T_School_ScoreProject_JoinGradeAnalyse;
        }

        public void setT_School_ScoreProject_JoinGradeAnalyse(String t_School_ScoreProject_JoinGradeAnalyse) {
            T_School_ScoreProject_JoinGradeAnalyse = t_School_ScoreProject_JoinGradeAnalyse;
        }

        public String getT_School_ScoreProject_ScoreTypeID() {
            return T_School_ScoreProject_ScoreTypeID;
        }

        public void setT_School_ScoreProject_ScoreTypeID(String t_School_ScoreProject_ScoreTypeID) {
            T_School_ScoreProject_ScoreTypeID = t_School_ScoreProject_ScoreTypeID;
        }

        public String getT_School_ScoreProject_CoursePassScore() {
            return T_School_ScoreProject_CoursePassScore;
        }

        public void setT_School_ScoreProject_CoursePassScore(String t_School_ScoreProject_CoursePassScore) {
            T_School_ScoreProject_CoursePassScore = t_School_ScoreProject_CoursePassScore;
        }

        public String getT_School_ScoreProject_CourseNameList() {
            return T_School_ScoreProject_CourseNameList;
        }

        public void setT_School_ScoreProject_CourseNameList(String t_School_ScoreProject_CourseNameList) {
            T_School_ScoreProject_CourseNameList = t_School_ScoreProject_CourseNameList;
        }

        public String getT_School_ScoreProject_StuView() {
            return T_School_ScoreProject_StuView;
        }

        public void setT_School_ScoreProject_StuView(String t_School_ScoreProject_StuView) {
            T_School_ScoreProject_StuView = t_School_ScoreProject_StuView;
        }

        public String getT_School_ScoreProject_CourseScoreStage() {
            return T_School_ScoreProject_CourseScoreStage;
        }

        public void setT_School_ScoreProject_CourseScoreStage(String t_School_ScoreProject_CourseScoreStage) {
            T_School_ScoreProject_CourseScoreStage = t_School_ScoreProject_CourseScoreStage;
        }

        public String getT_School_ScoreProject_CourseMasterIDList() {
            return T_School_ScoreProject_CourseMasterIDList;
        }

        public void setT_School_ScoreProject_CourseMasterIDList(String t_School_ScoreProject_CourseMasterIDList) {
            T_School_ScoreProject_CourseMasterIDList = t_School_ScoreProject_CourseMasterIDList;
        }

        public String getT_School_ScoreProject_CourseIDList() {
            return T_School_ScoreProject_CourseIDList;
        }

        public void setT_School_ScoreProject_CourseIDList(String t_School_ScoreProject_CourseIDList) {
            T_School_ScoreProject_CourseIDList = t_School_ScoreProject_CourseIDList;
        }

        public String getT_School_ScoreProject_ProjectType() {
            return T_School_ScoreProject_ProjectType;
        }

        /**
         * Unlike its neighbours, this setter gives the parameter the field's own name. The this.
         * qualifier is what makes the assignment reach the field.
         */
        public void setT_School_ScoreProject_ProjectType(String T_School_ScoreProject_ProjectType) {
            this.T_School_ScoreProject_ProjectType = T_School_ScoreProject_ProjectType;
        }

        public String getT_School_ScoreProject_CourseScoreType() {
            return T_School_ScoreProject_CourseScoreType;
        }

        public void setT_School_ScoreProject_CourseScoreType(String t_School_ScoreProject_CourseScoreType) {
            T_School_ScoreProject_CourseScoreType = t_School_ScoreProject_CourseScoreType;
        }

        public String getT_School_ScoreProject_Term() {
            return T_School_ScoreProject_Term;
        }

        public void setT_School_ScoreProject_Term(String t_School_ScoreProject_Term) {
            T_School_ScoreProject_Term = t_School_ScoreProject_Term;
        }

        public String getT_School_ScoreProject_AreaID() {
            return T_School_ScoreProject_AreaID;
        }

        public void setT_School_ScoreProject_AreaID(String t_School_ScoreProject_AreaID) {
            T_School_ScoreProject_AreaID = t_School_ScoreProject_AreaID;
        }

        public String getT_School_ScoreProject_AddDate() {
            return T_School_ScoreProject_AddDate;
        }

        public void setT_School_ScoreProject_AddDate(String t_School_ScoreProject_AddDate) {
            T_School_ScoreProject_AddDate = t_School_ScoreProject_AddDate;
        }

        public String getT_School_ScoreProject_RelationAnalyseID() {
            return T_School_ScoreProject_RelationAnalyseID;
        }

        public void setT_School_ScoreProject_RelationAnalyseID(String t_School_ScoreProject_RelationAnalyseID) {
            T_School_ScoreProject_RelationAnalyseID = t_School_ScoreProject_RelationAnalyseID;
        }

        public String getT_School_ScoreProject_StuViewTime() {
            return T_School_ScoreProject_StuViewTime;
        }

        public void setT_School_ScoreProject_StuViewTime(String t_School_ScoreProject_StuViewTime) {
            T_School_ScoreProject_StuViewTime = t_School_ScoreProject_StuViewTime;
        }

        public String getT_School_ScoreProject_Name() {
            return T_School_ScoreProject_Name;
        }

        public void setT_School_ScoreProject_Name(String t_School_ScoreProject_Name) {
            T_School_ScoreProject_Name = t_School_ScoreProject_Name;
        }

        public String getT_School_ScoreProject_ExamineLastTime() {
            return T_School_ScoreProject_ExamineLastTime;
        }

        public void setT_School_ScoreProject_ExamineLastTime(String t_School_ScoreProject_ExamineLastTime) {
            T_School_ScoreProject_ExamineLastTime = t_School_ScoreProject_ExamineLastTime;
        }

        public String getT_School_ScoreProject_ClassIDList() {
            return T_School_ScoreProject_ClassIDList;
        }

        public void setT_School_ScoreProject_ClassIDList(String t_School_ScoreProject_ClassIDList) {
            T_School_ScoreProject_ClassIDList = t_School_ScoreProject_ClassIDList;
        }

        public String getT_School_ScoreProject_InputLastTime() {
            return T_School_ScoreProject_InputLastTime;
        }

        public void setT_School_ScoreProject_InputLastTime(String t_School_ScoreProject_InputLastTime) {
            T_School_ScoreProject_InputLastTime = t_School_ScoreProject_InputLastTime;
        }

        public String getT_School_ScoreProject_AddID() {
            return T_School_ScoreProject_AddID;
        }

        public void setT_School_ScoreProject_AddID(String t_School_ScoreProject_AddID) {
            T_School_ScoreProject_AddID = t_School_ScoreProject_AddID;
        }

        public String getT_School_ScoreProject_CourseExcellentScore() {
            return T_School_ScoreProject_CourseExcellentScore;
        }

        public void setT_School_ScoreProject_CourseExcellentScore(String t_School_ScoreProject_CourseExcellentScore) {
            T_School_ScoreProject_CourseExcellentScore = t_School_ScoreProject_CourseExcellentScore;
        }

        public String getT_School_ScoreProject_TeacherView() {
            return T_School_ScoreProject_TeacherView;
        }

        public void setT_School_ScoreProject_TeacherView(String t_School_ScoreProject_TeacherView) {
            T_School_ScoreProject_TeacherView = t_School_ScoreProject_TeacherView;
        }

        /**
         * GradeID is "0" in the sample, as are ScoreTypeID and RelationAnalyseID. Since these are
         * Strings, "0", "" and null are three distinct values, and each needs handling.
         */
        public String getT_School_ScoreProject_GradeID() {
            return T_School_ScoreProject_GradeID;
        }

        public void setT_School_ScoreProject_GradeID(String t_School_ScoreProject_GradeID) {
            T_School_ScoreProject_GradeID = t_School_ScoreProject_GradeID;
        }

        public String getT_School_ScoreProject_ClassNameList() {
            return T_School_ScoreProject_ClassNameList;
        }

        public void setT_School_ScoreProject_ClassNameList(String t_School_ScoreProject_ClassNameList) {
            T_School_ScoreProject_ClassNameList = t_School_ScoreProject_ClassNameList;
        }

        public String getT_School_ScoreProject_ID() {
            return T_School_ScoreProject_ID;
        }

        /**
         * Stores the ID text unchanged, so any leading zeros or digits beyond long range pass
         * through intact until a caller parses them.
         */
        public void setT_School_ScoreProject_ID(String t_School_ScoreProject_ID) {
            T_School_ScoreProject_ID = t_School_ScoreProject_ID;
        }

        public String getT_School_ScoreProject_TeachInputAll() {
            return T_School_ScoreProject_TeachInputAll;
        }

        public void setT_School_ScoreProject_TeachInputAll(String t_School_ScoreProject_TeachInputAll) {
            T_School_ScoreProject_TeachInputAll = t_School_ScoreProject_TeachInputAll;
        }

        public String getT_School_ScoreProject_AddName() {
            return T_School_ScoreProject_AddName;
        }

        public void setT_School_ScoreProject_AddName(String t_School_ScoreProject_AddName) {
            T_School_ScoreProject_AddName = t_School_ScoreProject_AddName;
        }

        public String getT_School_ScoreProject_Year() {
            return T_School_ScoreProject_Year;
        }

        public void setT_School_ScoreProject_Year(String t_School_ScoreProject_Year) {
            T_School_ScoreProject_Year = t_School_ScoreProject_Year;
        }
    }
}
