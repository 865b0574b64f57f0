/*
 * Carries one alteration entry for an asset as eighteen private fields, each exposed through a
 * matching getter and setter whose names keep the field's underscores verbatim. The class has no
 * logic: setters store what they receive, getters return it, and nothing links one field to
 * another. Only the implicit no-argument constructor exists, so instances start empty and are
 * filled field by field. Equality is by object identity, because equals and hashCode are not
 * overridden.
 */
package com.dalranix.JsonBean.dc;

public class AssetAlterationInfo {

    /**
     * Every int field defaults to 0, so an id or count that was never set reads exactly like one
     * explicitly set to 0; code that needs to tell them apart cannot do so from this object.
     */
    private int alteration_num;
    private int use_dept_id;
    /**
     * String fields such as note default to null and may be set to null or an empty string;
     * getters hand back whatever was stored.
     */
    private String note;
    private String use_user_name;
    private int asset_id;
    /**
     * Dates are kept as plain strings and never parsed, so their format is whatever the setter
     * received; ordering or comparing them as dates needs parsing outside this class.
     */
    private String alteration_date;
    private int area_id;
    private String storage_place;
    private String created_by;
    /**
     * asset_status is stored as a raw int with no range check, and no text form of it is kept in
     * this class.
     */
    private int asset_status;
    private String asset_no;
    private String asset_name;
    private String updated_by;
    private String use_dept_name;
    private int use_user_id;
    private int id;
    /**
     * The audit fields store both the creator and updater as Strings, unlike AssetInfo, where
     * updated_by and updated_date are typed Object.
     */
    private String created_date;
    private String updated_date;

    public int getAlteration_num() {
        return alteration_num;
    }

    public void setAlteration_num(int alteration_num) {
        this.alteration_num = alteration_num;
    }

    public int getUse_dept_id() {
        return use_dept_id;
    }

    public void setUse_dept_id(int use_dept_id) {
        this.use_dept_id = use_dept_id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getUse_user_name() {
        return use_user_name;
    }

    public void setUse_user_name(String use_user_name) {
        this.use_user_name = use_user_name;
    }

    public int getAsset_id() {
        return asset_id;
    }

    public void setAsset_id(int asset_id) {
        this.asset_id = asset_id;
    }

    public String getAlteration_date() {
        return alteration_date;
    }

    public void setAlteration_date(String alteration_date) {
        this.alteration_date = alteration_date;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getStorage_place() {
        return storage_place;
    }

    public void setStorage_place(String storage_place) {
        this.storage_place = storage_place;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public int getAsset_status() {
        return asset_status;
    }

    public void setAsset_status(int asset_status) {
        this.asset_status = asset_status;
    }

    public String getAsset_no() {
        return asset_no;
    }

    public void setAsset_no(String asset_no) {
        this.asset_no = asset_no;
    }

    public String getAsset_name() {
        return asset_name;
    }

    public void setAsset_name(String asset_name) {
        this.asset_name = asset_name;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public String getUse_dept_name() {
        return use_dept_name;
    }

    public void setUse_dept_name(String use_dept_name) {
        this.use_dept_name = use_dept_name;
    }

    public int getUse_user_id() {
        return use_user_id;
    }

    public void setUse_user_id(int use_user_id) {
        this.use_user_id = use_user_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }
}
