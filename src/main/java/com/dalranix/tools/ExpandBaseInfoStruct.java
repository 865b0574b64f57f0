/*
 * Group record holding a group id and name plus its child entries as BaseInfoStruct items.
 */
package com.dalranix.tools;

import java.util.ArrayList;

// 可展开的分组：分组 id/名称 与其子项
public class ExpandBaseInfoStruct {
    private String id;
    private String name;
    private ArrayList<BaseInfoStruct> subList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, not a copy, and null until setSubList is called.
     */
    public ArrayList<BaseInfoStruct> getSubList() {
        return subList;
    }

    public void setSubList(ArrayList<BaseInfoStruct> subList) {
        this.subList = subList;
    }
}
