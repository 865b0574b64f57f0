/*
 * Response status header in which code 0 means success, and isFail treats anything else, including
 * null, as failure. The static factories build heads with code 0 or 1 and an optional prompt,
 * leaving msgid, serial and datestamp null.
 */
package com.dalranix.JsonBean.dc;

public class DcRspHead {
    private Integer code;
    private String prompt;
    private String msgid;
    private String serial;
    /**
     * Kept as text; no date parsing happens here.
     */
    private String datestamp;

    public void setCode(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return this.code;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getPrompt() {
        return this.prompt;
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

    public void setDatestamp(String datestamp) {
        this.datestamp = datestamp;
    }

    public String getDatestamp() {
        return this.datestamp;
    }

    /**
     * The null check comes first, so unboxing code cannot throw. For example, null gives true, 0
     * gives false and 2 gives true.
     */
    public boolean isFail(){
        return !(code != null && code==0);
    }
    /**
     * Takes code as given, so of(null, p) builds a head that isFail reports as failed.
     */
    public static DcRspHead of(Integer code,String prompt){
        DcRspHead dcRspHead = new DcRspHead();
        dcRspHead.setCode(code);
        dcRspHead.setPrompt(prompt);
        return dcRspHead;
    }
    public static DcRspHead fail(){
        DcRspHead dcRspHead = new DcRspHead();
        dcRspHead.setCode(1);
        return dcRspHead;
    }
    public static DcRspHead ok(){
        DcRspHead dcRspHead = new DcRspHead();
        dcRspHead.setCode(0);
        return dcRspHead;
    }
    public static DcRspHead fail(String prompt){
        DcRspHead dcRspHead = new DcRspHead();
        dcRspHead.setCode(1);
        dcRspHead.setPrompt(prompt);
        return dcRspHead;
    }
    public static DcRspHead ok(String prompt){
        DcRspHead dcRspHead = new DcRspHead();
        dcRspHead.setCode(0);
        dcRspHead.setPrompt(prompt);
        return dcRspHead;
    }
    
}
