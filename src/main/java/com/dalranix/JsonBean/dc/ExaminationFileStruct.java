/*
 * Holds a title and note together with an attachment's display name and its location string. The
 * name and the URL are separate fields, so the shown name need not match the URL. Nothing here
 * checks that either one is present.
 */
package com.dalranix.JsonBean.dc;

public class ExaminationFileStruct {

    private String title;
    private String note;
    private String attachment_name;
    private String attachment_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAttachment_name() {
        return attachment_name;
    }

    public void setAttachment_name(String attachment_name) {
        this.attachment_name = attachment_name;
    }

    public String getAttachment_url() {
        return attachment_url;
    }

    public void setAttachment_url(String attachment_url) {
        this.attachment_url = attachment_url;
    }
}
