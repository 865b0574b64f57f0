/*
 * Holds four values, mfid, tokenid, encp and encpdata, set either all at once through the
 * four-argument constructor or one by one through setters.
 */
package com.dalranix.JsonBean.dc;

public class DcHead {

    private int mfid;
    private String tokenid;
    private int encp;
    private String encpdata;

    public DcHead(int mfid, String tokenid, int encp, String encpdata) {
        this.mfid = mfid;
        this.tokenid = tokenid;
        this.encp = encp;
        this.encpdata = encpdata;
    }

    /**
     * Leaves mfid and encp at 0 and tokenid and encpdata null until the setters are called.
     */
    public DcHead() {

    }

    public void setMfid(int mfid) {
        this.mfid = mfid;
    }

    public int getMfid() {
        return mfid;
    }

    public void setTokenid(String tokenid) {
        this.tokenid = tokenid;
    }

    public String getTokenid() {
        return tokenid;
    }

    public void setEncp(int encp) {
        this.encp = encp;
    }

    public int getEncp() {
        return encp;
    }

    public void setEncpdata(String encpdata) {
        this.encpdata = encpdata;
    }

    public String getEncpdata() {
        return encpdata;
    }
}
