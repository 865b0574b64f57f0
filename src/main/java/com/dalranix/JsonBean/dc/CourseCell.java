/*
 * Describes one course cell: grade, class and class type, week, reskID and reskName, course,
 * teacher, room name and an arrange flag. Ids are primitive ints that default to 0 and names are
 * Strings that default to null, so an unfilled cell reads as zero ids and null names. Nothing ties
 * each id to its matching name, so setting one does not update the other.
 */
package com.dalranix.JsonBean.dc;

public class CourseCell {

    private int gradeID;
    private int classID;
    private String className;
    /**
     * An int code whose values are not defined in this class.
     */
    private int classType;
    private int weekID;
    private int reskID;
    private String reskName;
    private int courseID;
    private String courseName;
    private int teacherID;
    private String teacherName;
    private String roomName;
    /**
     * Defaults to false when never set, so a cell built without it reads as not arranged.
     */
    private boolean arrange;

    public int getGradeID() {
        return gradeID;
    }

    public void setGradeID(int gradeID) {
        this.gradeID = gradeID;
    }

    public int getClassID() {
        return classID;
    }

    public void setClassID(int classID) {
        this.classID = classID;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public int getWeekID() {
        return weekID;
    }

    public void setWeekID(int weekID) {
        this.weekID = weekID;
    }

    public int getReskID() {
        return reskID;
    }

    public void setReskID(int reskID) {
        this.reskID = reskID;
    }

    public String getReskName() {
        return reskName;
    }

    public void setReskName(String reskName) {
        this.reskName = reskName;
    }

    public int getCourseID() {
        return courseID;
    }

    public void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getTeacherID() {
        return teacherID;
    }

    public void setTeacherID(int teacherID) {
        this.teacherID = teacherID;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public boolean isArrange() {
        return arrange;
    }

    public void setArrange(boolean arrange) {
        this.arrange = arrange;
    }
}
