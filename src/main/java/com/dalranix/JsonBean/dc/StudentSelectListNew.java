/*
 * Holds a selection record with camelCase properties, exposed through bean getters and setters
 * that store and return values unchanged. Every numeric value except id is typed double, including
 * the course id list. A whole number therefore comes back as a value like 3.0.
 */
package com.dalranix.JsonBean.dc;

import java.util.List;

public class StudentSelectListNew {
    private String beginDate;
    private String endDate;
    /**
     * gradeId, schoolTerm, schoolYear and syncId are double. A grade of 3 is stored as 3.0, so
     * code that needs an int must cast it: (int) 3.0 gives 3.
     */
    private double gradeId;
    private String gradeName;
    private int id;
    private String otherCourseNames;
    private String projectName;
    private double schoolTerm;
    private double schoolYear;
    private String schoolYearTerm;
    private String selCourseNames;
    /**
     * Each course id in this list is a Double, so list.contains(3) autoboxes 3 to an Integer and
     * never matches; pass 3.0 instead. The setter keeps the caller's list object itself, so later
     * changes to that list show through the getter.
     */
    private List<Double> selectCourseIds;
    private String selectTime;
    /**
     * The boolean getter is named isSync, so bean introspection sees a property called sync.
     */
    private boolean sync;
    private double syncId;

    public String getGradeName(){

        return gradeName;
    }

    public void setGradeName(String gradeName){

        this.gradeName=gradeName;
    }


    public double getGradeId(){

        return this.gradeId;
    }

    public void setGradeId(double gradeId){

        this.gradeId=gradeId;
    }

    public String getEndDate(){

        return this.endDate;
    }

    public void setEndDate(String endDate){

        this.endDate=endDate;
    }

    public String getSelectTime(){

        return this.selectTime;
    }

    public void setSelectTime(String selectTime){

        this.selectTime=selectTime;
    }


    public double getSchoolTerm(){

        return this.schoolTerm;
    }

    public void setSchoolTerm(double schoolTerm){

        this.schoolTerm=schoolTerm;
    }

    public String getOtherCourseNames(){

        return this.otherCourseNames;
    }

    public void setOtherCourseNames(String otherCourseNames){

        this.otherCourseNames=otherCourseNames;
    }

    public boolean isSync(){

        return sync;
    }

    public void setSync(boolean sync){

        this.sync=sync;
    }


    public double getSyncId(){

        return this.syncId;
    }

    public void setSyncId(double syncId){

        this.syncId=syncId;
    }


    public String getSelCourseNames(){

        return this.selCourseNames;
    }

    public void setSelCourseNames(String selCourseNames){

        this.selCourseNames=selCourseNames;
    }

    public String getBeginDate(){

        return this.beginDate;
    }

    public void setBeginDate(String beginDate){

        this.beginDate=beginDate;
    }

    public String getSchoolYearTerm(){

        return this.schoolYearTerm;
    }

    public void setSchoolYearTerm(String schoolYearTerm){

        this.schoolYearTerm=schoolYearTerm;
    }

    public double getSchoolYear(){

        return this.schoolYear;
    }

    public void setSchoolYear(double schoolYear){

        this.schoolYear=schoolYear;
    }

    public int getId(){

        return this.id;
    }

    public void setId(int id){

        this.id=id;
    }

    public String getProjectName(){

        return this.projectName;
    }

    public void setProjectName(String projectName){

        this.projectName=projectName;
    }

    public List<Double> getSelectCourseIds(){

        return this.selectCourseIds;
    }

    public void setSelectCourseIds(List<Double> selectCourseIds){

        this.selectCourseIds=selectCourseIds;
    }

}
