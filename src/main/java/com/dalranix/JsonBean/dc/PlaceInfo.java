/*
 * Holds a time range as start and end strings, a place type code, a place id and name, and a
 * status code.
 */
package com.dalranix.JsonBean.dc;

public class PlaceInfo {

    private String startTime;
    private String endTime;
    //1 教室，2 宿舍
    private int placeType;
    /**
     * Kept as a String, unlike the int ids elsewhere in this package, so non-numeric ids fit and
     * nothing here parses it.
     */
    private String placeId;
    private String placeName;
    /**
     * This class defines no status codes, whereas CustPlace lists its own.
     */
    private int status;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * An unset placeType reads 0, which is neither listed code.
     */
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
