/*
 * Holds one signature entry: content, a newAdd flag, the auditor's id and name, the audit
 * date-time and a sign string. All values are plain strings or a boolean, with no parsing, so the
 * date-time format is whatever the sender supplies. SignatureReview extends it with a pass result.
 */
package com.dalranix.JsonBean.dc;

public class Signature {

    private String content;
    private boolean newAdd;
    private String auditId;
    private String auditName;
    private String auditDateTime;
    private String sign;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isNewAdd() {
        return newAdd;
    }

    public void setNewAdd(boolean newAdd) {
        this.newAdd = newAdd;
    }

    public String getAuditId() {
        return auditId;
    }

    public void setAuditId(String auditId) {
        this.auditId = auditId;
    }

    public String getAuditName() {
        return auditName;
    }

    public void setAuditName(String auditName) {
        this.auditName = auditName;
    }

    public String getAuditDateTime() {
        return auditDateTime;
    }

    public void setAuditDateTime(String auditDateTime) {
        this.auditDateTime = auditDateTime;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
