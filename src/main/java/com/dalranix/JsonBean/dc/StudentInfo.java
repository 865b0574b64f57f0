/*
 * Holds one student: id, name, an index string, seat number, sex code and mobile number, with
 * accessors only.
 */
package com.dalranix.JsonBean.dc;

public class StudentInfo {

    private int id;
    private String name;
    /**
     * Kept as given; nothing in this class derives it from name.
     */
    private String name_index;
    /**
     * A primitive int, so a seat number that is never set reads 0.
     */
    private int seat_no;
    //1 男
    private int sex;
    /**
     * Text, so any leading zeros or symbols in the number are kept as sent.
     */
    private String mobile;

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

    public String getName_index() {
        return name_index;
    }

    public void setName_index(String name_index) {
        this.name_index = name_index;
    }

    public int getSeat_no() {
        return seat_no;
    }

    public void setSeat_no(int seat_no) {
        this.seat_no = seat_no;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
