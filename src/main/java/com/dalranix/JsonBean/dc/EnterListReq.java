/*
 * Carries six int fields, each with a getter and setter and no logic. Because all the fields are
 * primitives, any field left unset reads back as 0, which cannot be told apart from an explicit 0.
 */
package com.dalranix.JsonBean.dc;

public class EnterListReq {

    /**
     * onlyId, selFirst and selSecond are plain ints. This class puts no range or relation on them.
     */
    private int onlyId;
    private int selFirst;
    private int selSecond;
    private int qualityPublishId;
    private int qualityProjectId;
    private int selType;

    public int getSelType() {
        return selType;
    }

    public void setSelType(int selType) {
        this.selType = selType;
    }

    public int getOnlyId() {
        return onlyId;
    }

    public void setOnlyId(int onlyId) {
        this.onlyId = onlyId;
    }

    public int getSelFirst() {
        return selFirst;
    }

    public void setSelFirst(int selFirst) {
        this.selFirst = selFirst;
    }

    public int getSelSecond() {
        return selSecond;
    }

    public void setSelSecond(int selSecond) {
        this.selSecond = selSecond;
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
