/*
 * Holds one student's record as plain mutable properties, each read and written through a matching
 * getter and setter that stores or returns the value with no checks or conversion.
 */
package com.dalranix.JsonBean.dc;

public class StudentReport {
    private String no;
    private String otherCourseName;
    /**
     * seatNo and stuId are int, so an unset value reads as 0 rather than null, and a seat or
     * student numbered 0 looks the same as one never set.
     */
    private int seatNo;
    private String selCourseName;
    private String sex;
    private int stuId;
    private String stuName;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getSelCourseName() {
        return selCourseName;
    }

    public void setSelCourseName(String selCourseName) {
        this.selCourseName = selCourseName;
    }

    public int getStuId() {
        return stuId;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getOtherCourseName() {
        return otherCourseName;
    }

    public void setOtherCourseName(String otherCourseName) {
        this.otherCourseName = otherCourseName;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public int getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(int seatNo) {
        this.seatNo = seatNo;
    }
}
