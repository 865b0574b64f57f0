/*
 * One node of a flat tree (id, name, parent_id), linked only by id. The fields are Integer, so
 * parent_id can be null, which an int field could not hold.
 */
package com.dalranix.JsonBean.dc;

public class TreeInfoStruct {

    private Integer id;
    private String name;
    private Integer parent_id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getParent_id() {
        return parent_id;
    }

    public void setParent_id(Integer parent_id) {
        this.parent_id = parent_id;
    }
}
