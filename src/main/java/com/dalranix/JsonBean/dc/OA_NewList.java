/*
 * Holds an id, a table name and a table icon path. The icon path is a plain string with no check
 * on its form, and it stays null when not set.
 */
package com.dalranix.JsonBean.dc;

public class OA_NewList {

    private int id;
    private String table_name;
    private String table_icon_path;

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

    public String getTable_icon_path() {
        return table_icon_path;
    }

    public void setTable_icon_path(String table_icon_path) {
        this.table_icon_path = table_icon_path;
    }
}
