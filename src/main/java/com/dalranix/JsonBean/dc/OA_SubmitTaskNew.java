/*
 * Carries the same fields as the task-handling request, except that a processId takes the place of
 * the plain id. Every member is a plain accessor with no checks.
 */
package com.dalranix.JsonBean.dc;

public class OA_SubmitTaskNew {

    private int processId;
    /**
     * The field is named isAutoUpdateIndex, but the accessors make the bean property
     * autoUpdateIndex, so the name a mapper uses depends on whether it reads fields or accessors.
     */
    private boolean isAutoUpdateIndex;
    private String content;
    private String copyPerson;
    /**
     * The bean property is sms, from isSms() and setSms(), while the field is isSms.
     */
    private boolean isSms;


    private String processes;

    public int getProcessId() {
        return processId;
    }

    public void setProcessId(int processId) {
        this.processId = processId;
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
