/*
 * Holds a two-part response as plain mutable data: a Result list of ResultBean and a List1 list of
 * List1Bean. Each bean carries only string fields with getters and setters. Nothing is validated
 * or defaulted, so any field or list that was never set stays null, and callers must check before
 * reading.
 */
package com.dalranix.dialog;

import java.util.List;

public class School_ElecCourseExmStu_Resp {


    /**
     * Not initialized, so getResult returns null rather than an empty list until setResult is
     * called.
     */
    private List<ResultBean> Result;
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
     * One status entry. The counts are stored as text, so a caller that needs numbers must parse
     * them and handle null or non-numeric values.
     */
    public static class ResultBean {

        private String retPrompt;
        private String retResult;
        private String retCount1;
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
     * Entry of the second list, with its own result, prompt and record id strings, kept apart from
     * ResultBean's fields.
     */
    public static class List1Bean {
        private String retResult2;
        private String retPrompt2;
        private String recordID2;

        public String getRetResult2() {
            return retResult2;
        }

        public void setRetResult2(String retResult2) {
            this.retResult2 = retResult2;
        }

        public String getRetPrompt2() {
            return retPrompt2;
        }

        public void setRetPrompt2(String retPrompt2) {
            this.retPrompt2 = retPrompt2;
        }

        public String getRecordID2() {
            return recordID2;
        }

        public void setRecordID2(String recordID2) {
            this.recordID2 = recordID2;
        }
    }
}
