/*
 * Holds a nullable id and a fieldDescs string. It matches OA_FindTaskNewProcessNext except that
 * its id field is named id rather than process_id.
 */
package com.dalranix.JsonBean.dc;

public class OA_FindTaskNewHandleNext {

    private Integer id;
    private String fieldDescs;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFieldDescs() {
        return fieldDescs;
    }

    public void setFieldDescs(String fieldDescs) {
        this.fieldDescs = fieldDescs;
    }
}
