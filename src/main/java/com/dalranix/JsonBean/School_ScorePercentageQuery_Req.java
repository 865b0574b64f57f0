/*
 * Holds the request for a score-percentage query as two nested beans: an outer object with a
 * message type, and an Input object with twelve string parameters. Callers fill Input through its
 * setters, attach it with setInput and set MsgType. Nothing here checks, converts or defaults any
 * value, so an unset field stays null.
 */
package com.dalranix.JsonBean;

/**
 * Field names match the keys of the sample JSON below exactly, capitals included, so renaming a
 * field breaks that match.
 */
public class School_ScorePercentageQuery_Req {

    /**
     * Input : {"UKey":"","UUserID":"","UType":"","UGradeID":"","UScoreProjectID":"","UClassID":"","UStuID":"","UCourseID":"","UCourseType":"","UOrderByType":"","CourseIDList":"","Threshold":""}
     * MsgType :
     */

    private String MsgType;
    /**
     * Held by reference: setInput stores the caller's InputBean, so later edits to that object
     * still show through getInput.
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
     * Static nested, so it can be created without an outer instance, as in new
     * School_ScorePercentageQuery_Req.InputBean().
     */
    public static class InputBean {
        /**
         * UKey :
         * UUserID :
         * UType :
         * UGradeID :
         * UScoreProjectID :
         * UClassID :
         * UStuID :
         * UCourseID :
         * UCourseType :
         * UOrderByType :
         * CourseIDList :
         * Threshold :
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
        /**
         * CourseIDList and Threshold have no U prefix, unlike the fields above them, and their
         * keys match the sample as written. A whole list is carried as one String, so any
         * splitting is up to the reader.
         */
        private String CourseIDList;
        /**
         * Kept as a String like every other field here, so a caller comparing it numerically must
         * parse it first. An empty value, as in the sample, makes Double.parseDouble throw
         * NumberFormatException.
         */
        private String Threshold;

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

        public String getCourseIDList() {
            return CourseIDList;
        }

        public void setCourseIDList(String CourseIDList) {
            this.CourseIDList = CourseIDList;
        }

        public String getThreshold() {
            return Threshold;
        }

        public void setThreshold(String Threshold) {
            this.Threshold = Threshold;
        }
    }
}
