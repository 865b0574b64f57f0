/*
 * Holds an id, a table name, an abstract text and an add date kept as a string.
 */
package com.dalranix.JsonBean.dc;

import com.alibaba.fastjson.annotation.JSONField;

public class DuplicateInfo {

    private int id;
    private String table_name;
    /**
     * "abstract" is a reserved Java word and cannot name a field, so the fastjson annotation binds
     * the JSON key "abstract" to abstractX; without it, that key would not map to this field.
     */
    @JSONField(name = "abstract")
    private String abstractX;
    private String add_date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTable_name() {
        return table_name;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }
}
