/*
 * Carries a query with a required assocId and two optional filters.
 */
package com.dalranix.JsonBean.dc;

public class AssocMemberQueryReq {

    private int assocId;
    /**
     * Boxed Integer, unlike assocId, so duty and status can be left null, while assocId always has
     * a value (0 by default).
     */
    private Integer duty;
    private Integer status;

    public int getAssocId() {
        return assocId;
    }

    public void setAssocId(int assocId) {
        this.assocId = assocId;
    }

    public Integer getDuty() {
        return duty;
    }

    public void setDuty(Integer duty) {
        this.duty = duty;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
