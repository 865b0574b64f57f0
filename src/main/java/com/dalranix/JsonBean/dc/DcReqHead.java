/*
 * Per-request header for uid, fid, ukey, msgid, serial and a timestamp, filled by
 * DcJsonHelper.getBestDcReq.
 */
package com.dalranix.JsonBean.dc;

import java.util.Date;

public class DcReqHead {
    private int    uid;
    private int    fid;
    private String ukey;
    private String msgid;
    private String serial;
    /**
     * Held as a Date, unlike the String datestamp in DcRspHead, so its JSON form depends on the
     * serializer's date handling.
     */
    private Date datestamp;

    public DcReqHead() {
        super();
    }

    /**
     * Sets only uid and fid; ukey, msgid, serial and datestamp stay null.
     */
    public DcReqHead(int uid, int fid) {
        super();
        this.uid = uid;
        this.fid = fid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return this.uid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getFid() {
        return this.fid;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }

    public String getUkey() {
        return this.ukey;
    }



    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getMsgid() {
        return this.msgid;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getSerial() {
        return this.serial;
    }



    public Date getDatestamp() {
        return datestamp;
    }

    public void setDatestamp(Date datestamp) {
        this.datestamp = datestamp;
    }
    
}
