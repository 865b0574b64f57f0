/*
 * Describes one field of a table: id, name and an is_view flag. The boolean getter isIs_view is
 * built from the field name as it stands.
 */
package com.dalranix.JsonBean.dc;

public class TeacherTableField {

    private int id;
    private String name;
    private boolean is_view;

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

    public boolean isIs_view() {
        return is_view;
    }

    public void setIs_view(boolean is_view) {
        this.is_view = is_view;
    }
}
