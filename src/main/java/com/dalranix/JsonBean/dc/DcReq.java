/*
 * Request envelope holding a head, a request head and an untyped data payload. getBestDcReq fills
 * both heads and leaves data null until setData.
 */
package com.dalranix.JsonBean.dc;

public class DcReq {
    private DcHead head;
    private Object data;
    private DcReqHead reqhead;
    public void setHead(DcHead head) {
        this.head = head;
    }

    public DcHead getHead() {
        return this.head;
    }

    public void setReqhead(DcReqHead reqhead) {
        this.reqhead = reqhead;
    }

    public DcReqHead getReqhead() {
        return this.reqhead;
    }
    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return this.data;
    }



}
