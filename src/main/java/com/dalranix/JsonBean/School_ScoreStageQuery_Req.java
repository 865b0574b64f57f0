/*
 * Carries the request for a score-stage query: an outer bean with a message type and an Input bean
 * of nine string parameters, filled through setters and attached with setInput. No value is
 * checked or converted. Any parameter left unset remains null.
 */
package com.dalranix.JsonBean;

public class School_ScoreStageQuery_Req {

    /**
     * Input : {"UKey":"","UUserID":"","UType":"","UIsGrade":"","UGradeID":"","UClassID":"","UScoreProjectID":"","UCourseID":"","UCourseType":""}
     * MsgType :
     */

    private String MsgType;
    /**
     * Stored by reference, so an InputBean changed after setInput is changed in this request too.
     * A null argument is accepted and simply clears it.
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
     * Besides the common UKey, UUserID and UType, five keys (UGradeID, UClassID, UScoreProjectID,
     * UCourseID and UCourseType) have the same spelling in the score-percentage request's Input.
     * Values can be copied across by name.
     */
    public static class InputBean {
        /**
         * UKey :
         * UUserID :
         * UType :
         * UIsGrade :
         * UGradeID :
         * UClassID :
         * UScoreProjectID :
         * UCourseID :
         * UCourseType :
         */

        private String UKey;
        private String UUserID;
        private String UType;
        /**
         * UIsGrade is a String like the rest, not a boolean, so whatever flag it carries is set as
         * text. Left unset, it stays null.
         */
        private String UIsGrade;
        private String UGradeID;
        private String UClassID;
        private String UScoreProjectID;
        private String UCourseID;
        private String UCourseType;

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
    }
}
