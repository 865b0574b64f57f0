/*
 * Holds the current school year and term and builds display strings from them on each call.
 */
package com.dalranix.JsonBean.dc;

public class CurrentYearTerm {

    private int schoolYear;
    private int schoolTerm;
    private String schoolTermName;
    private int nextSchoolYear;

    public int getSchoolYear() {
        return schoolYear;
    }

    public void setSchoolYear(int schoolYear) {
        this.schoolYear = schoolYear;
    }

    public int getSchoolTerm() {
        return schoolTerm;
    }

    public void setSchoolTerm(int schoolTerm) {
        this.schoolTerm = schoolTerm;
    }

    public String getSchoolYearName() {
        // Appends 学年 to the year, so 2023 becomes 2023学年.
        return getSchoolYear() + "学年";
    }

    public String getSchoolYearTermName()
    {
        // A null term name is appended as the text null.
        return getSchoolYearName()+getSchoolTermName();
    }

    public String getSchoolTermName() {
        return schoolTermName;
    }

    public void setSchoolTermName(String schoolTermName) {
        this.schoolTermName = schoolTermName;
    }

    public int getNextSchoolYear() {
        return nextSchoolYear;
    }

    public void setNextSchoolYear(int nextSchoolYear) {
        this.nextSchoolYear = nextSchoolYear;
    }

    private String yearTermText;

    public String getYearTermText()
    {
        // Rebuilt on every read, so a value from setYearTermText is replaced; with 2023, 2024 and
        // term name T the result is 2023至2024学年T, and nextSchoolYear is used as set, not computed.
        yearTermText=String.format("%d至%d学年%s",schoolYear,nextSchoolYear,schoolTermName);
        return yearTermText;
    }

    public void setYearTermText(String yearTermText) {
        this.yearTermText = yearTermText;
    }
}
