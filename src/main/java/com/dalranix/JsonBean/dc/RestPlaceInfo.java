/*
 * Records a dated entry tied to a school rest id and name, plus the place it concerns by type, id
 * and name, and a status code. It shares placeType, placeId, placeName and status with PlaceInfo.
 * Instead of a start and end time, it carries an order date and the school rest identity.
 */
package com.dalranix.JsonBean.dc;

public class RestPlaceInfo {

    private String orderDate;
    private int schoolRestId;
    private String schoolRestName;
    /**
     * No codes are listed in this class; any int is accepted, and an unset value reads 0.
     */
    private int placeType;
    private String placeId;
    private String placeName;
    /**
     * An unset status reads 0, and no status codes are defined in this class.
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

    public int getPlaceType() {
        return placeType;
    }

    public void setPlaceType(int placeType) {
        this.placeType = placeType;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
