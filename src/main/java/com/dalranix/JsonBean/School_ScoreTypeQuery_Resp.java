/*
 * Holds the parsed reply of a score-type query as two lists: status records in Result and type
 * records in List1. Each type record is six String fields, and every accessor only reads or stores
 * a field, so any list or value is null until its setter has run.
 */
package com.dalranix.JsonBean;

import java.util.List;

public class School_ScoreTypeQuery_Resp {

    /**
     * This holds the same five status fields as the score-top reply, but it is declared as its own
     * nested type, so lists of the two kinds cannot be mixed.
     */
    private List<ResultBean> Result;
    /**
     * List1 is null until setList1 is called, and it may also arrive as an empty list. Check both
     * before indexing into it.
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

    /**
     * The caller's list is kept by reference, so changes made later through that list object are
     * visible through getList1.
     */
    public void setList1(List<List1Bean> List1) {
        this.List1 = List1;
    }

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
     * Each type record carries an id, a name, an ordering value and the details of when and by
     * whom it was added, all as text. Nothing here enforces unique ids or names.
     */
    public static class List1Bean {

        private String T_School_ScoreType_AddDate;
        private String T_School_ScoreType_AddID;
        private String T_School_ScoreType_AreaID;
        private String T_School_ScoreType_ID;
        private String T_School_ScoreType_Name;
        /**
         * OrderBy is a String, so a text sort places "10" ahead of "2". Use Integer.parseInt on it
         * before ordering numerically, and guard against null.
         */
        private String T_School_ScoreType_OrderBy;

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
}
