/*
 * Records a dated entry tied to a school rest id and name, with content text and a status code. It
 * shares orderDate, schoolRestId, schoolRestName and status with RestPlaceInfo. Where
 * RestPlaceInfo carries placeType, placeId and placeName, this class carries free content text
 * instead.
 */
package com.dalranix.JsonBean.dc;

public class CustRestPlaceInfo {

    private String orderDate;
    private int schoolRestId;
    private String schoolRestName;
    private String content;
    /**
     * No codes are defined for status here, and an unset status reads 0.
     */
    private int status;

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public int getSchoolRestId() {
        return schoolRestId;
    }

    public void setSchoolRestId(int schoolRestId) {
        this.schoolRestId = schoolRestId;
    }

    public String getSchoolRestName() {
        return schoolRestName;
    }

    public void setSchoolRestName(String schoolRestName) {
        this.schoolRestName = schoolRestName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
