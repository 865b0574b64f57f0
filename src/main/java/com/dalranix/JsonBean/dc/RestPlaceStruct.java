/*
 * Groups a date range, given as two strings, with three lists of different element types. The
 * accessors only store and return references.
 */
package com.dalranix.JsonBean.dc;

import com.dalranix.tools.ExpandBaseInfoStruct;

import java.util.List;

public class RestPlaceStruct {

    /**
     * The dates stay as raw strings. Nothing parses them or checks that start_date comes before
     * end_date.
     */
    private String start_date;
    private String end_date;
    /**
     * All three lists start null, and the getters return the stored reference. Callers therefore
     * share the same list and can change it for every holder of this object.
     */
    private List<RestPlaceSel> values;
    private List<ExpandBaseInfoStruct> roomList;
    private List<BaseStruct> schoolRests;

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public List<RestPlaceSel> getValues() {
        return values;
    }

    public void setValues(List<RestPlaceSel> values) {
        this.values = values;
    }

    public List<ExpandBaseInfoStruct> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<ExpandBaseInfoStruct> roomList) {
        this.roomList = roomList;
    }

    public List<BaseStruct> getSchoolRests() {
        return schoolRests;
    }

    public void setSchoolRests(List<BaseStruct> schoolRests) {
        this.schoolRests = schoolRests;
    }
}
