/*
 * Holds two int ids as a simple bean with pass-through accessors; both read 0 until set, so an
 * unset id looks the same as id 0.
 */
package com.dalranix.JsonBean.dc;

public class findByPublishIdWithEnterAuthQeq {

    private int qualityPublishId;
    private int qualityProjectId;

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
