/*
 * Carries the fields for handling an existing task: an int id, an auto-update flag, an SMS flag,
 * content, copy recipients and a processes string. Each member is a plain accessor with no checks.
 */
package com.dalranix.JsonBean.dc;

public class OA_SubmitTaskHandle {



    private int id;
    /**
     * The accessors are isAutoUpdateIndex and setAutoUpdateIndex, so under JavaBean rules the
     * property is autoUpdateIndex while the field is isAutoUpdateIndex; code that maps by field
     * and code that maps by accessor will use these two different names.
     */
    private boolean isAutoUpdateIndex;
    private String content;
    private String copyPerson;
    /**
     * Same pattern as above: the field is isSms, but isSms() and setSms() make the bean property
     * sms.
     */
    private boolean isSms;


    /**
     * A single String, not a list; this class does not parse or check its format.
     */
    private String processes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isAutoUpdateIndex() {
        return isAutoUpdateIndex;
    }

    public void setAutoUpdateIndex(boolean autoUpdateIndex) {
        isAutoUpdateIndex = autoUpdateIndex;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCopyPerson() {
        return copyPerson;
    }

    public void setCopyPerson(String copyPerson) {
        this.copyPerson = copyPerson;
    }

    public boolean isSms() {
        return isSms;
    }

    public void setSms(boolean sms) {
        isSms = sms;
    }

    public String getProcesses() {
        return processes;
    }

    public void setProcesses(String processes) {
        this.processes = processes;
    }
}
