/*
 * Plain holder for one field name and its value, both strings, null until set.
 */
package com.dalranix.tools;

// 字段名/值
public class InfoStruct {
    private String field;
    private String value;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
