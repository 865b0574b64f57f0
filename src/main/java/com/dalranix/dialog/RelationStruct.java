package com.dalranix.dialog;

/**
 * One level of a linked-select chain: keyword is the field's keyName, orderBy its level ("1" is
 * the first).
 */
public class RelationStruct {
    private String keyword;
    private String orderBy;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }
}
