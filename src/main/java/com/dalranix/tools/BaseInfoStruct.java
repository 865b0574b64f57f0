/*
 * Plain holder pairing an id with a display name, both strings.
 */
package com.dalranix.tools;

// 通用的 id/名称 结构
public class BaseInfoStruct {
    private String id;
    private String name;

    /**
     * Leaves id and name null until the setters run.
     */
    public BaseInfoStruct() {
    }

    public BaseInfoStruct(String id, String name) {
        this.id = id;
        this.name = name;
    }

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
}
