/*
 * Holds one user account record as mutable properties, with getters and setters that store and
 * return values unchanged. Field names follow the keys of the record's serialized form, including
 * two that begin with an underscore. Identifier fields mix types: id, cx_uid, teacherId and
 * area_id are int, while cx_id, open_id and account are String. No field is computed from another,
 * so related pairs such as valid and invalid, or user_role and _user_role_title, agree only if the
 * caller sets both.
 */
package com.dalranix.JsonBean.dc;

public class UserStruct {

    private String area_name;
    private String open_id;
    /**
     * type and area_id are int and read 0 until set.
     */
    private int type;
    private int area_id;
    private String cx_id;
    private String relation;
    /**
     * valid here and invalid further down are independent booleans, and both start false. A new
     * UserStruct therefore reports neither valid nor invalid until one of them is set.
     */
    private boolean valid;
    private String user_role;
    /**
     * password and salt are stored and returned exactly as set; this class does not hash, compare
     * or combine them.
     */
    private String password;
    /**
     * max_session is a String, so numeric use needs parsing: Integer.parseInt("5") gives 5, and it
     * throws NumberFormatException on null or non-digit text.
     */
    private String max_session;
    private String defined_account;
    /**
     * For get_department_duty_title, introspection strips "get" and keeps the leading underscore,
     * so the property is _department_duty_title and matches the field. The same holds for
     * _user_role_title.
     */
    private String _department_duty_title;
    private String name_index;
    private String name;
    private String department_duty;
    private int id;
    private String _user_role_title;
    private String salt;
    private String cx_ucode;
    private String mobile;
    /**
     * cx_uid is an int while cx_id and cx_ucode are Strings; nothing here converts one into
     * another.
     */
    private int cx_uid;
    private int teacherId;
    private String cx_area_code;
    private boolean invalid;
    /**
     * weixinBind is an int, not a boolean, and reads 0 when unset.
     */
    private int weixinBind;
    private String create_at;
    private String relation_name;
    private String account;
    /**
     * status is an int, reads 0 until set, and is not tied to valid or invalid.
     */
    private int status;

    public String getArea_name(){

        return area_name;
    }

    public void setArea_name(String area_name){

        this.area_name=area_name;
    }

    public String getOpen_id(){

        return open_id;
    }

    public void setOpen_id(String open_id){

        this.open_id=open_id;
    }



    public int getType(){

        return type;
    }

    public void setType(int type){

        this.type=type;
    }

    public int getArea_id(){

        return area_id;
    }

    public void setArea_id(int area_id){

        this.area_id=area_id;
    }

    public String getCx_id() {
        return cx_id;
    }

    public void setCx_id(String cx_id) {
        this.cx_id = cx_id;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getUser_role() {
        return user_role;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMax_session() {
        return max_session;
    }

    public void setMax_session(String max_session) {
        this.max_session = max_session;
    }

    public String getDefined_account() {
        return defined_account;
    }

    public void setDefined_account(String defined_account) {
        this.defined_account = defined_account;
    }

    public String getName_index() {
        return name_index;
    }

    public void setName_index(String name_index) {
        this.name_index = name_index;
    }

    public String getDepartment_duty() {
        return department_duty;
    }

    public void setDepartment_duty(String department_duty) {
        this.department_duty = department_duty;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String get_department_duty_title() {
        return _department_duty_title;
    }

    public void set_department_duty_title(String _department_duty_title) {
        this._department_duty_title = _department_duty_title;
    }

    public String get_user_role_title() {
        return _user_role_title;
    }

    public void set_user_role_title(String _user_role_title) {
        this._user_role_title = _user_role_title;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getCx_ucode() {
        return cx_ucode;
    }

    public void setCx_ucode(String cx_ucode) {
        this.cx_ucode = cx_ucode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getCx_uid() {
        return cx_uid;
    }

    public void setCx_uid(int cx_uid) {
        this.cx_uid = cx_uid;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getCx_area_code() {
        return cx_area_code;
    }

    public void setCx_area_code(String cx_area_code) {
        this.cx_area_code = cx_area_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isInvalid() {
        return invalid;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }

    public int getWeixinBind() {
        return weixinBind;
    }

    public void setWeixinBind(int weixinBind) {
        this.weixinBind = weixinBind;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getRelation_name() {
        return relation_name;
    }

    public void setRelation_name(String relation_name) {
        this.relation_name = relation_name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
