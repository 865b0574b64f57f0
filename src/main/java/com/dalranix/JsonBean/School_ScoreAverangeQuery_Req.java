/*
 * Carries the score-average query request: MsgType plus an InputBean of ten String fields covering
 * the user key, id and type, the grade and class choice, the course, the score project, the course
 * type and the score type. Values stay as text, so the sample's UIsGrade "1" and UGradeID "13" are
 * neither checked nor converted here, and unset fields are null.
 */
package com.dalranix.JsonBean;

public class School_ScoreAverangeQuery_Req
{

    /**
     * MsgType : 路由动作： School_ScoreAverangeQuery
     * Input : {"UClassID":"","UType":"3","UUserID":"","UKey":"","UIsGrade":"1","UGradeID":"13","UCourseID":"1","UScoreProjectID":""}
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
     * Repeats the key, user id and type fields of BaseReq.InputBean but is its own type, so a
     * BaseReq input cannot be reused here.
     */
    public static class InputBean {
        /**
         * UClassID :
         * UType : 3
         * UUserID :
         * UKey :
         * UIsGrade : 1
         * UGradeID : 13
         * UCourseID : 1
         * UScoreProjectID :
         */

        private String UClassID;
        private String UType;
        private String UUserID;
        private String UKey;
        /**
         * Kept as a String, so any code that branches on it compares text such as "1", not an int.
         */
        private String UIsGrade;
        private String UGradeID;
        private String UCourseID;
        private String UScoreProjectID;
        /**
         * This field and UScoreType are absent from the sample Input, so they stay null unless a
         * caller sets them.
         */
        private String UCourseType;
        private String UScoreType;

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

        public String getUIsGrade() {
            return UIsGrade;
        }

        public void setUIsGrade(String UIsGrade) {
            this.UIsGrade = UIsGrade;
        }

        public String getUGradeID() {
            return UGradeID;
        }

        public void setUGradeID(String UGradeID) {
            this.UGradeID = UGradeID;
        }

        public String getUClassID() {
            return UClassID;
        }

        public void setUClassID(String UClassID) {
            this.UClassID = UClassID;
        }

        public String getUScoreProjectID() {
            return UScoreProjectID;
        }

        public void setUScoreProjectID(String UScoreProjectID) {
            this.UScoreProjectID = UScoreProjectID;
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

        public String getUScoreType() {
            return UScoreType;
        }

        public void setUScoreType(String UScoreType) {
            this.UScoreType = UScoreType;
        }
    }
}
