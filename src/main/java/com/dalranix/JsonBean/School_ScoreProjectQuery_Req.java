/*
 * Describes the request for the score-project query named in the class comment: an outer bean with
 * a message type, and an Input bean of eight string filters. Values are stored exactly as set,
 * with no checks or defaults. Any filter left unset is null, not an empty string.
 */
package com.dalranix.JsonBean;

/**
 * 功能说明/用途：成绩项目查询
 */
public class School_ScoreProjectQuery_Req {

    /**
     * Input : {"UKey":"","UUserID":"","UType":"","UScoreTypeID":"","UGradeID":"","UYear":"","UTerm":"","UProjectType":""}
     * MsgType :
     */

    private String MsgType;
    /**
     * setInput stores the reference it is given. Changing that InputBean afterwards changes this
     * request too, and passing null clears it.
     */
    private InputBean Input;

    public String getMsgType() {
        return MsgType;
    }

    public void setMsgType(String MsgType) {
        this.MsgType = MsgType;
    }

    public InputBean getInput() {
        return Input;
    }

    public void setInput(InputBean Input) {
        this.Input = Input;
    }

    /**
     * Shares UKey, UUserID, UType and UGradeID with the score-percentage request's Input. Adds
     * score type, year, term and project type filters, and has no class, student or course keys.
     */
    public static class InputBean {
        /**
         * UKey :
         * UUserID :
         * UType :
         * UScoreTypeID :
         * UGradeID :
         * UYear :
         * UTerm :
         * UProjectType :
         */

        private String UKey;
        private String UUserID;
        private String UType;
        private String UScoreTypeID;
        private String UGradeID;
        /**
         * Year and term are plain strings. The matching response fields T_School_ScoreProject_Year
         * and T_School_ScoreProject_Term are strings too, so a value read from a response can be
         * copied here without conversion.
         */
        private String UYear;
        private String UTerm;
        private String UProjectType;

        public String getUKey() {
            return UKey;
        }

        public void setUKey(String UKey) {
            this.UKey = UKey;
        }

        public String getUUserID() {
            return UUserID;
        }

        public void setUUserID(String UUserID) {
            this.UUserID = UUserID;
        }

        public String getUType() {
            return UType;
        }

        public void setUType(String UType) {
            this.UType = UType;
        }

        public String getUScoreTypeID() {
            return UScoreTypeID;
        }

        public void setUScoreTypeID(String UScoreTypeID) {
            this.UScoreTypeID = UScoreTypeID;
        }

        public String getUGradeID() {
            return UGradeID;
        }

        public void setUGradeID(String UGradeID) {
            this.UGradeID = UGradeID;
        }

        public String getUYear() {
            return UYear;
        }

        public void setUYear(String UYear) {
            this.UYear = UYear;
        }

        public String getUTerm() {
            return UTerm;
        }

        public void setUTerm(String UTerm) {
            this.UTerm = UTerm;
        }

        public String getUProjectType() {
            return UProjectType;
        }

        public void setUProjectType(String UProjectType) {
            this.UProjectType = UProjectType;
        }
    }
}
