/*
 * Holds one grade's name and id together with a list of per-term entries. Each entry repeats a
 * grade id and name and adds enrollment year, school year and next school year, a term number, two
 * display strings and a selected flag. Every member is a plain getter or setter with no checks, so
 * nothing keeps an entry's grade id or name matching the outer object's values; whoever fills the
 * object has to do that.
 */
package com.dalranix.JsonBean.dc;

import java.util.List;

public class GradeTermInfoNew {

    private String gradeName;
    private int gradeId;
    /**
     * Starts as null, not empty, until a list is set; the getter and setter pass the same list
     * reference through without copying, so changes made by a caller show up here.
     */
    private List<GradeTermInfoListBean> gradeTermInfoList;

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public List<GradeTermInfoListBean> getGradeTermInfoList() {
        return gradeTermInfoList;
    }

    public void setGradeTermInfoList(List<GradeTermInfoListBean> gradeTermInfoList) {
        this.gradeTermInfoList = gradeTermInfoList;
    }

    /**
     * One term row for the enclosing grade; it has no reference back to its parent, so it can be
     * moved or built on its own.
     */
    public static class GradeTermInfoListBean {

        /**
         * Separate from the outer gradeId, and no code here compares the two.
         */
        private int gradeId;
        private int enrollmentYear;
        private int schoolTerm;
        private int schoolYear;
        private int nextSchoolYear;
        private String yearTermGradeText;
        private String termName;
        /**
         * A primitive, so a row that is never set reads as false rather than null; each row keeps
         * its own flag, and nothing here limits how many rows are selected at once.
         */
        private boolean selected;
        private String yearTermText;
        private String gradeName;

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getYearTermText() {
            return yearTermText;
        }

        public void setYearTermText(String yearTermText) {
            this.yearTermText = yearTermText;
        }

        public int getGradeId() {
            return gradeId;
        }

        public void setGradeId(int gradeId) {
            this.gradeId = gradeId;
        }

        public int getEnrollmentYear() {
            return enrollmentYear;
        }

        public void setEnrollmentYear(int enrollmentYear) {
            this.enrollmentYear = enrollmentYear;
        }

        public int getSchoolTerm() {
            return schoolTerm;
        }

        public void setSchoolTerm(int schoolTerm) {
            this.schoolTerm = schoolTerm;
        }

        public int getSchoolYear() {
            return schoolYear;
        }

        public void setSchoolYear(int schoolYear) {
            this.schoolYear = schoolYear;
        }

        public int getNextSchoolYear() {
            return nextSchoolYear;
        }

        public void setNextSchoolYear(int nextSchoolYear) {
            this.nextSchoolYear = nextSchoolYear;
        }

        public String getYearTermGradeText() {
            return yearTermGradeText;
        }

        public void setYearTermGradeText(String yearTermGradeText) {
            this.yearTermGradeText = yearTermGradeText;
        }

        public String getTermName() {
            return termName;
        }

        public void setTermName(String termName) {
            this.termName = termName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
