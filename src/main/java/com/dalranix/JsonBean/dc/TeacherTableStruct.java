/*
 * Holds one table definition's settings as plain properties, with getters and setters that store
 * and return values unchanged.
 */
package com.dalranix.JsonBean.dc;

public class TeacherTableStruct {

    private int belong_type;
    private boolean relationOa;
    private String name;
    private int id;
    private int fill_type;
    private int type;
    /**
     * fill_ids is a single String, not a list, and nothing here checks it against fill_type.
     */
    private String fill_ids;
    /**
     * The getter isIsAllowMyselfInput yields the bean property isAllowMyselfInput: introspection
     * drops the "is" prefix and lowercases the first letter of "IsAllowMyselfInput". Renaming only
     * the field or only the getter breaks that match.
     */
    private boolean isAllowMyselfInput;

    public int getBelong_type() {
        return belong_type;
    }

    public void setBelong_type(int belong_type) {
        this.belong_type = belong_type;
    }

    public boolean isRelationOa() {
        return relationOa;
    }

    public void setRelationOa(boolean relationOa) {
        this.relationOa = relationOa;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFill_type() {
        return fill_type;
    }

    public void setFill_type(int fill_type) {
        this.fill_type = fill_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFill_ids() {
        return fill_ids;
    }

    public void setFill_ids(String fill_ids) {
        this.fill_ids = fill_ids;
    }

    public boolean isIsAllowMyselfInput() {
        return isAllowMyselfInput;
    }

    public void setIsAllowMyselfInput(boolean isAllowMyselfInput) {
        this.isAllowMyselfInput = isAllowMyselfInput;
    }
}
