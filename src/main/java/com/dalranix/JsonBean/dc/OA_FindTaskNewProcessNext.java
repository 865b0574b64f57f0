/*
 * Holds a nullable process_id and a fieldDescs string. fieldDescs is kept as one raw string that
 * nothing here splits or parses.
 */
package com.dalranix.JsonBean.dc;

public class OA_FindTaskNewProcessNext {

    private Integer process_id;
    private String fieldDescs;

    public Integer getProcess_id() {
        return process_id;
    }

    public void setProcess_id(Integer process_id) {
        this.process_id = process_id;
    }

    public String getFieldDescs() {
        return fieldDescs;
    }

    public void setFieldDescs(String fieldDescs) {
        this.fieldDescs = fieldDescs;
    }
}
