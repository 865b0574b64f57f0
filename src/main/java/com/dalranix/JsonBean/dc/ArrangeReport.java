/*
 * Holds one row of class figures as eight mutable fields, each read and written only through its
 * own getter and setter, with no validation, derived values or shared state. It has only the
 * implicit no-argument constructor, so a caller creates it empty and fills it through the setters;
 * until set, the ints read 0 and className reads null.
 */
package com.dalranix.JsonBean.dc;

public class ArrangeReport {

    private int unSelectCount;
    private int classId;
    private int stuNum;
    private int schoolTerm;
    private int schoolYear;
    /**
     * selectCount, unSelectCount and stuNum are stored independently, and nothing here keeps them
     * consistent; for example, 30 and 5 with stuNum 40 are accepted as given.
     */
    private int selectCount;
    private String className;
    private int projectId;

    public int getUnSelectCount() {
        return unSelectCount;
    }

    public void setUnSelectCount(int unSelectCount) {
        this.unSelectCount = unSelectCount;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getStuNum() {
        return stuNum;
    }

    public void setStuNum(int stuNum) {
        this.stuNum = stuNum;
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

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }
}
