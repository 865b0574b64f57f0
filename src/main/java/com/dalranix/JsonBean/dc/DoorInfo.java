/*
 * Flat door record bean with snake_case fields, which Gson uses as JSON keys by default; it stores
 * values and checks none of them. Primitive int fields read 0 when never set, so an absent value
 * cannot be told apart from an explicit 0. openStatus is the one exception.
 */
package com.dalranix.JsonBean.dc;

public class DoorInfo {

    private int    area_id;
    /**
     * Held as one String; its contents are not split or parsed here.
     */
    private String auth_ids;
    private String careted_by;
    private int    controller_id;
    /**
     * Kept as text exactly as received; no date parsing or formatting is done.
     */
    private String created_date;
    /**
     * door_no and id are separate fields; neither is derived from the other.
     */
    private int    door_no;
    private int    id;
    private String name;
    /**
     * relate_id and relate_name are stored independently; nothing keeps them consistent.
     */
    private int    relate_id;
    private String relate_name;
    /**
     * The _day and _relate pairs below are plain ints with no range check, and each reads 0 until
     * set.
     */
    private int    rest_day;
    private int    rest_relate;
    private int    table_day;
    private int    table_relate;
    private int    time_day;
    private int    time_relate;
    private int    type;
    /**
     * Starts at -999, so a record whose status was never assigned by setopenStatus or a
     * deserializer can be told apart from a real status such as 0.
     */
    private int    openStatus=-999;

    public int getopenStatus() {
        return openStatus;
    }

    public void setopenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public int getArea_id() {
        return this.area_id;
    }

    public void setAuth_ids(String auth_ids) {
        this.auth_ids = auth_ids;
    }

    public String getAuth_ids() {
        return this.auth_ids;
    }

    public void setCareted_by(String careted_by) {
        this.careted_by = careted_by;
    }

    public String getCareted_by() {
        return this.careted_by;
    }

    public void setController_id(int controller_id) {
        this.controller_id = controller_id;
    }

    public int getController_id() {
        return this.controller_id;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getCreated_date() {
        return this.created_date;
    }

    public void setDoor_no(int door_no) {
        this.door_no = door_no;
    }

    public int getDoor_no() {
        return this.door_no;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setRelate_id(int relate_id) {
        this.relate_id = relate_id;
    }

    public int getRelate_id() {
        return this.relate_id;
    }

    public void setRelate_name(String relate_name) {
        this.relate_name = relate_name;
    }

    public String getRelate_name() {
        return this.relate_name;
    }

    public void setRest_day(int rest_day) {
        this.rest_day = rest_day;
    }

    public int getRest_day() {
        return this.rest_day;
    }

    public void setRest_relate(int rest_relate) {
        this.rest_relate = rest_relate;
    }

    public int getRest_relate() {
        return this.rest_relate;
    }

    public void setTable_day(int table_day) {
        this.table_day = table_day;
    }

    public int getTable_day() {
        return this.table_day;
    }

    public void setTable_relate(int table_relate) {
        this.table_relate = table_relate;
    }

    public int getTable_relate() {
        return this.table_relate;
    }

    public void setTime_day(int time_day) {
        this.time_day = time_day;
    }

    public int getTime_day() {
        return this.time_day;
    }

    public void setTime_relate(int time_relate) {
        this.time_relate = time_relate;
    }

    public int getTime_relate() {
        return this.time_relate;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }
    
}
