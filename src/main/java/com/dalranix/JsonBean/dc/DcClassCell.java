/*
 * Holds one room's id and name together with the course, teacher and class names shown for it.
 * Unlike CourseCell, it carries only the room id, with everything else as display strings, so its
 * entries cannot be matched back to course or teacher ids.
 */
package com.dalranix.JsonBean.dc;

public class DcClassCell {

    private int roomID;
    private String roomName;
    private String courseName;
    private String teacherName;
    private String className;

    public int getRoomID() {
        return roomID;
    }

    public void setRoomID(int roomID) {
        this.roomID = roomID;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
