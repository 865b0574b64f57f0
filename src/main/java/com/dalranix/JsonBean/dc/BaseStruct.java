/*
 * A plain id-name pair with a no-argument constructor and one that sets both fields at once.
 */
package com.dalranix.JsonBean.dc;

public class BaseStruct {

    private int id;
    private String name;

    /**
     * Leaves id at 0 and name null until the setters run.
     */
    public BaseStruct() {
    }

    public BaseStruct(int id, String name) {
        this.id = id;
        this.name = name;
    }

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
}
