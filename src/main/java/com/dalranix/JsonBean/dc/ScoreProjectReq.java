/*
 * Request body of five int filters: grade, score type, project type, school year and term. Each is
 * a primitive, so a filter that is never set reads 0 rather than null. A caller must set every
 * filter it means to use.
 */
package com.dalranix.JsonBean.dc;

public class ScoreProjectReq {

    private int gradeId;
    private int scoresTypeId;
    private int projectType;
    private int schoolYear;
    private int schoolTerm;

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public int getScoresTypeId() {
        return scoresTypeId;
    }

    public void setScoresTypeId(int scoresTypeId) {
        this.scoresTypeId = scoresTypeId;
    }

    public int getProjectType() {
        return projectType;
    }

    public void setProjectType(int projectType) {
        this.projectType = projectType;
    }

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
}
