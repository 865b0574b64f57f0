/*
 * Response envelope mirroring DcReq but carrying a DcRspHead. Its untyped data is turned into
 * beans with DcJsonHelper.getDataObject or getDataArray.
 */
package com.dalranix.JsonBean.dc;

public class DcRsp {
    private DcHead head;
    private Object data;
    private DcRspHead rsphead;
    public void setHead(DcHead head) {
        this.head = head;
    }

    public DcHead getHead() {
        return this.head;
    }
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public DcRspHead getRsphead() {
        return rsphead;
    }

    public void setRsphead(DcRspHead rsphead) {
        this.rsphead = rsphead;
    }
}
