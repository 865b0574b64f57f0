/*
 * Describes one asset as twenty-five private fields with getters and setters, plus a list of
 * nested AlterationListBean entries that each hold one alteration of that asset. AssetInfo owns
 * the list only by reference: setAlterationList stores the list it is given and getAlterationList
 * returns that same list, so changes made through either reference are seen by both. Neither class
 * computes anything; flags, counts and texts are stored exactly as set and never checked against
 * each other. Both classes rely on the implicit no-argument constructor, so a new instance holds
 * zeros, false and nulls, including a null alteration list.
 */
package com.dalranix.JsonBean.dc;

import java.util.List;

public class AssetInfo {

    private String other_info;
    /**
     * total_prices is an int, so it holds whole numbers only; a fractional amount cannot be
     * represented in this field.
     */
    private int total_prices;
    private int area_id;
    private int table_id;
    private String created_by;
    private String asset_type_text;
    private int asset_type_id;
    private String asset_no;
    private String manage_name;
    /**
     * manage_auth and the two allow flags default to false, and their getters use the is-prefix
     * (isManage_auth, isAllowClaimAsset, isAllowOperation) rather than get.
     */
    private boolean manage_auth;
    private String asset_name;
    private String service_life;
    private int manage_id;
    /**
     * total_num, normalUse and scrapping are separate ints; nothing here checks that the last two
     * stay within total_num.
     */
    private int total_num;
    private int asset_type;
    /**
     * updated_by is typed Object, unlike created_by, so it accepts a value of any type, including
     * null; callers reading it must check its runtime type before casting.
     */
    private Object updated_by;
    private int normalUse;
    private int id;
    private String created_date;
    /**
     * updated_date is likewise Object while created_date and purchase_date are Strings, so the
     * three dates cannot be handled uniformly without a type check.
     */
    private Object updated_date;
    private String purchase_date;
    private int scrapping;
    private boolean allowClaimAsset;
    private boolean allowOperation;
    /**
     * Null until setAlterationList is called, so callers must check for null before iterating; an
     * empty list and no list are distinct states.
     */
    private List<AlterationListBean> alterationList;

    public String getOther_info() {
        return other_info;
    }

    public void setOther_info(String other_info) {
        this.other_info = other_info;
    }

    public int getTotal_prices() {
        return total_prices;
    }

    public void setTotal_prices(int total_prices) {
        this.total_prices = total_prices;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public int getTable_id() {
        return table_id;
    }

    public void setTable_id(int table_id) {
        this.table_id = table_id;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getAsset_type_text() {
        return asset_type_text;
    }

    public void setAsset_type_text(String asset_type_text) {
        this.asset_type_text = asset_type_text;
    }

    public int getAsset_type_id() {
        return asset_type_id;
    }

    public void setAsset_type_id(int asset_type_id) {
        this.asset_type_id = asset_type_id;
    }

    public String getAsset_no() {
        return asset_no;
    }

    public void setAsset_no(String asset_no) {
        this.asset_no = asset_no;
    }

    public String getManage_name() {
        return manage_name;
    }

    public void setManage_name(String manage_name) {
        this.manage_name = manage_name;
    }

    public boolean isManage_auth() {
        return manage_auth;
    }

    public void setManage_auth(boolean manage_auth) {
        this.manage_auth = manage_auth;
    }

    public String getAsset_name() {
        return asset_name;
    }

    public void setAsset_name(String asset_name) {
        this.asset_name = asset_name;
    }

    public String getService_life() {
        return service_life;
    }

    public void setService_life(String service_life) {
        this.service_life = service_life;
    }

    public int getManage_id() {
        return manage_id;
    }

    public void setManage_id(int manage_id) {
        this.manage_id = manage_id;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public int getAsset_type() {
        return asset_type;
    }

    public void setAsset_type(int asset_type) {
        this.asset_type = asset_type;
    }

    public Object getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(Object updated_by) {
        this.updated_by = updated_by;
    }

    public int getNormalUse() {
        return normalUse;
    }

    public void setNormalUse(int normalUse) {
        this.normalUse = normalUse;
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

    public Object getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(Object updated_date) {
        this.updated_date = updated_date;
    }

    public String getPurchase_date() {
        return purchase_date;
    }

    public void setPurchase_date(String purchase_date) {
        this.purchase_date = purchase_date;
    }

    public int getScrapping() {
        return scrapping;
    }

    public void setScrapping(int scrapping) {
        this.scrapping = scrapping;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this asset's list directly.
     */
    public List<AlterationListBean> getAlterationList() {
        return alterationList;
    }

    /**
     * Stores the given reference without copying, so later changes the caller makes to that list
     * show up here as well; null is accepted.
     */
    public void setAlterationList(List<AlterationListBean> alterationList) {
        this.alterationList = alterationList;
    }

    public boolean isAllowClaimAsset() {
        return allowClaimAsset;
    }

    public void setAllowClaimAsset(boolean allowClaimAsset) {
        this.allowClaimAsset = allowClaimAsset;
    }

    public boolean isAllowOperation() {
        return allowOperation;
    }

    public void setAllowOperation(boolean allowOperation) {
        this.allowOperation = allowOperation;
    }

    /**
     * Declared static, so it can be created with no AssetInfo instance; it shares no fields with
     * the outer class, and an entry's asset_id is not checked against the owning asset's id.
     */
    public static class AlterationListBean {

        private int alteration_num;
        private int use_dept_id;
        /**
         * note is typed Object here, whereas AssetAlterationInfo stores note as a String, so
         * values moved between the two classes need a type check or conversion.
         */
        private Object note;
        private String use_user_name;
        private int asset_id;
        private String alteration_date;
        /**
         * alteration_date_text is stored next to alteration_date but is never derived from it;
         * each has its own setter, so they can disagree.
         */
        private String alteration_date_text;
        private int area_id;
        private String storage_place;
        /**
         * The leading underscore carries into the accessor names, get_storage_place_title and
         * set_storage_place_title, which differ in form from the other getters and setters in this
         * class.
         */
        private String _storage_place_title;
        private String created_by;
        private int asset_status;
        private String asset_no;
        private String asset_name;
        private String updated_by;
        private String use_dept_name;
        private String use_name;
        /**
         * use_user_id is Object here but an int in AssetAlterationInfo; it can be null or a
         * non-numeric value, so callers must check before casting.
         */
        private Object use_user_id;
        private int id;
        private int asset_type;
        private String created_date;
        private String updated_date;
        /**
         * asset_status_text is independent of the int asset_status; setting one does not update
         * the other.
         */
        private String asset_status_text;

        public String getAlteration_date_text() {
            return alteration_date_text;
        }

        public void setAlteration_date_text(String alteration_date_text) {
            this.alteration_date_text = alteration_date_text;
        }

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

        public Object getNote() {
            return note;
        }

        public void setNote(Object note) {
            this.note = note;
        }

        public String getUse_user_name() {
            return use_user_name;
        }

        public void setUse_user_name(String use_user_name) {
            this.use_user_name = use_user_name;
        }

        public String get_storage_place_title() {
            return _storage_place_title;
        }

        public void set_storage_place_title(String _storage_place_title) {
            this._storage_place_title = _storage_place_title;
        }

        public String getAsset_status_text() {
            return asset_status_text;
        }

        public void setAsset_status_text(String asset_status_text) {
            this.asset_status_text = asset_status_text;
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

        public int getAsset_type() {
            return asset_type;
        }

        public void setAsset_type(int asset_type) {
            this.asset_type = asset_type;
        }

        public String getUse_dept_name() {
            return use_dept_name;
        }

        public void setUse_dept_name(String use_dept_name) {
            this.use_dept_name = use_dept_name;
        }

        /**
         * Returns the raw Object as stored; for example, code expecting a number should test with
         * instanceof Number before reading an int from it.
         */
        public Object getUse_user_id() {
            return use_user_id;
        }

        public void setUse_user_id(Object use_user_id) {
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

        /**
         * use_name is a separate field from use_user_name, and each setter writes only its own
         * field.
         */
        public String getUse_name() {
            return use_name;
        }

        public void setUse_name(String use_name) {
            this.use_name = use_name;
        }
    }
}
