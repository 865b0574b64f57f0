/*
 * Carries a message type string and one nested input object of ten string parameters, set through
 * setters and read back through getters with no checks. Nothing fills in defaults, so any
 * parameter never set stays null. The outer setter keeps the InputBean reference it is given, so
 * later changes to that object show through getInput.
 */
package com.dalranix.JsonBean;

public class School_ScoreStuQuery_Req {

    /**
     * The field is capitalized, but under JavaBeans naming getMsgType/setMsgType describe a
     * property msgType, which differs in case from the field.
     */
    private String MsgType;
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
     * All ten fields are Strings, including the identifiers and UOrderByType. Any numeric or coded
     * value must be turned into text by the caller, and this class accepts any text, including
     * null.
     */
    public static class InputBean {

        /**
         * getUKey starts with two capitals, so JavaBeans naming keeps the property as UKey,
         * matching the field exactly. MsgType on the outer class does not match in this way.
         */
        private String UKey;
        private String UUserID;
        private String UType;
        private String UGradeID;
        private String UScoreProjectID;
        private String UClassID;
        private String UStuID;
        private String UCourseID;
        private String UCourseType;
        private String UOrderByType;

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

        public String getUGradeID() {
            return UGradeID;
        }

        public void setUGradeID(String UGradeID) {
            this.UGradeID = UGradeID;
        }

        public String getUScoreProjectID() {
            return UScoreProjectID;
        }

        public void setUScoreProjectID(String UScoreProjectID) {
            this.UScoreProjectID = UScoreProjectID;
        }

        public String getUClassID() {
            return UClassID;
        }

        public void setUClassID(String UClassID) {
            this.UClassID = UClassID;
        }

        public String getUStuID() {
            return UStuID;
        }

        public void setUStuID(String UStuID) {
            this.UStuID = UStuID;
        }

        public String getUCourseID() {
            return UCourseID;
        }

        public void setUCourseID(String UCourseID) {
            this.UCourseID = UCourseID;
        }

        public String getUCourseType() {
            return UCourseType;
        }

        public void setUCourseType(String UCourseType) {
            this.UCourseType = UCourseType;
        }

        public String getUOrderByType() {
            return UOrderByType;
        }

        public void setUOrderByType(String UOrderByType) {
            this.UOrderByType = UOrderByType;
        }
    }
}
