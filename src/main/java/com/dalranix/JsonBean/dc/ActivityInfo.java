/*
 * Describes one activity: its id, name, place and content; the activity time and the sign-in and
 * sign-out times; a message; three flags; and a scan-state code. Every time field is a plain
 * String, so no format is checked or parsed here.
 */
package com.dalranix.JsonBean.dc;

public class ActivityInfo {

    private int id;
    private String name;
    private String place;
    private String content;
    /**
     * The time is stored unparsed, and comparing or formatting it is left to callers.
     */
    private String activity_datetime;
    private String signin_start_time;
    private String signin_end_time;
    private String signout_time;
    private String msg;
    /**
     * Primitive booleans default to false, so an instance whose flags were never set reads as not
     * today, with no sign-out and no Wi-Fi check.
     */
    private boolean today;
    /**
     * The getter is named isIs_signout because the field name already starts with is_; any code
     * that looks the property up by name must use these exact accessor names.
     */
    private boolean is_signout;
    private boolean is_check_wifi;
    //1 待签到，2 待签退
    private int isNeedScan;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getActivity_datetime() {
        return activity_datetime;
    }

    public void setActivity_datetime(String activity_datetime) {
        this.activity_datetime = activity_datetime;
    }

    public String getSignin_start_time() {
        return signin_start_time;
    }

    public void setSignin_start_time(String signin_start_time) {
        this.signin_start_time = signin_start_time;
    }

    public String getSignin_end_time() {
        return signin_end_time;
    }

    public void setSignin_end_time(String signin_end_time) {
        this.signin_end_time = signin_end_time;
    }

    public String getSignout_time() {
        return signout_time;
    }

    public void setSignout_time(String signout_time) {
        this.signout_time = signout_time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public boolean isIs_signout() {
        return is_signout;
    }

    public void setIs_signout(boolean is_signout) {
        this.is_signout = is_signout;
    }

    public boolean isIs_check_wifi() {
        return is_check_wifi;
    }

    public void setIs_check_wifi(boolean is_check_wifi) {
        this.is_check_wifi = is_check_wifi;
    }

    /**
     * Primitive int, so it reads 0 when unset, which is not one of the listed codes.
     */
    public int getIsNeedScan() {
        return isNeedScan;
    }

    public void setIsNeedScan(int isNeedScan) {
        this.isNeedScan = isNeedScan;
    }
}
