/*
 * Holds one score type as an int id and a name, with the snake_case field name carried into the
 * accessor names.
 */
package com.dalranix.JsonBean.dc;

public class ScoreType {

    private int id;
    private String type_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
