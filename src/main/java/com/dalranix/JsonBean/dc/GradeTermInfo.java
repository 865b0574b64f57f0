/*
 * Holds one grade's term: the grade id and name, enrollment year, school year and term, and
 * ready-made display texts. Unlike the other beans, its fields use camel case. The display strings
 * are stored, not built. With schoolYear 2018 and nextSchoolYear 2019, the sample text "2018-2019"
 * matches only because the caller set all three, and changing schoolYear alone leaves yearTermText
 * and yearTermGradeText stale.
 */
package com.dalranix.JsonBean.dc;

public class GradeTermInfo {


//    id": 1,
//            "gradeName": "...",
//            "enrollmentYear": 2010,
//            "schoolTerm": 0,
//            "schoolYear": 2018,
//            "nextSchoolYear": 2019,
//            "yearTermText": "2018-2019",
//            "yearTermGradeText": "2018-2019第0学期 ...",
//            "termName": ""

    private String gradeName;//年级名称
    private int enrollmentYear;//入学年份
    /**
     * schoolTerm is an int with no range check, so a value other than 0 or 1 is kept as is.
     */
    private int schoolTerm;//学期   0是第一学期，1是第二学期
    private int schoolYear;//学年 2018
    /**
     * nextSchoolYear is stored, not computed as schoolYear + 1, so a caller can set a pair that
     * does not follow on.
     */
    private int nextSchoolYear;//下一学年 2019
    private String yearTermText;//2018-2019
    private String yearTermGradeText;//2018-2019第0学期 年级名称
    private String termName;//""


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

    /**
     * gradeId has no key in the sample block and reads 0 until setGradeId is called.
     */
    private int gradeId;//年级编号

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

}
