/*
 * Holds a start and end time as strings, a content text and a status code.
 */
package com.dalranix.JsonBean.dc;

public class CustPlace {

    private String startTime;
    private String endTime;
    private String content;
    //1 待审批，2 审核通过，3 审核不通过
    private int status;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * An unset status reads 0, which matches none of the listed codes.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
