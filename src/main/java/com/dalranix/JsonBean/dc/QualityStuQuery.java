/*
 * A query identifying a publish and a project, with an optional student id.
 */
package com.dalranix.JsonBean.dc;

public class QualityStuQuery {

    /**
     * Boxed, so it can be left null, while the two primitive ids always carry a value (0 by
     * default).
     */
    private Integer studentID;
    private int qualityPublishId;
    private int qualityProjectId;

    public Integer getStudentID() {
        return studentID;
    }

    public void setStudentID(Integer studentID) {
        this.studentID = studentID;
    }

    public int getQualityPublishId() {
        return qualityPublishId;
    }

    public void setQualityPublishId(int qualityPublishId) {
        this.qualityPublishId = qualityPublishId;
    }

    public int getQualityProjectId() {
        return qualityProjectId;
    }

    public void setQualityProjectId(int qualityProjectId) {
        this.qualityProjectId = qualityProjectId;
    }
}
