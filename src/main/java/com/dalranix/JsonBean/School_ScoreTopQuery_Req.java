/*
 * Carries a message type and one nested input object of ten string parameters, read and written
 * only through plain accessors with no checks or defaults. Its input matches the other input
 * object in the package, except that UIsGrade and UIsTop take the place of UStuID and
 * UOrderByType. The two are separate classes, so neither can be passed where the other is
 * expected.
 */
package com.dalranix.JsonBean;

public class School_ScoreTopQuery_Req {

    /**
     * Under JavaBeans naming, getMsgType/setMsgType describe a property msgType, while the field
     * is named MsgType.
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
     * As a static nested class, an InputBean can be built on its own and then passed to setInput.
     * The outer object keeps that same instance rather than a copy.
     */
    public static class InputBean {

        private String UKey;
        private String UUserID;
        private String UType;
        /**
         * UIsGrade and UIsTop are Strings, not booleans, so this class accepts any text or null
         * for them. Which values count as set is decided by whatever reads them.
         */
        private String UIsGrade;
        private String UGradeID;
        private String UClassID;
        private String UScoreProjectID;
        private String UCourseID;
        private String UCourseType;
        /**
         * Like every other field here, this one stays null unless setUIsTop is called.
         */
        private String UIsTop;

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

        public String getUIsTop() {
            return UIsTop;
        }

        public void setUIsTop(String UIsTop) {
            this.UIsTop = UIsTop;
        }
    }
}
