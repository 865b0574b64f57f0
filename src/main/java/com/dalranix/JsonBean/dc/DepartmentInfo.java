/*
 * A department entry with its own id, a parent id and a name, so entries can refer to one another
 * through parent_id.
 */
package com.dalranix.JsonBean.dc;

public class DepartmentInfo {

    private int id;
    /**
     * An unset parent_id reads 0, so 0 alone does not tell a missing parent from one whose id is
     * 0.
     */
    private int parent_id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
