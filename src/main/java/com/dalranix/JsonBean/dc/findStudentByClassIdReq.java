/*
 * Request holding the one class id used to look up students; the id reads 0 until set.
 */
package com.dalranix.JsonBean.dc;

public class findStudentByClassIdReq {

    private int classID;

    public int getClassID() {
        return classID;
    }

    public void setClassID(int classID) {
        this.classID = classID;
    }
}
