/*
 * Holds a quality project id, audit content, a pass flag and a list of Integer ids. Every member
 * is a plain accessor.
 */
package com.dalranix.JsonBean.dc;

import java.util.List;

public class QualityExm {
    private int qualityProjectId;

    public int getQualityProjectId() {
        return qualityProjectId;
    }

    public void setQualityProjectId(int qualityProjectId) {
        this.qualityProjectId = qualityProjectId;
    }

    public String getAudit_content() {
        return audit_content;
    }

    public void setAudit_content(String audit_content) {
        this.audit_content = audit_content;
    }

    /**
     * The getter is isIsPass, so the bean property is isPass, which matches the field name.
     */
    public boolean isIsPass() {
        return isPass;
    }

    public void setIsPass(boolean isPass) {
        this.isPass = isPass;
    }

    private String audit_content;
    private boolean isPass;
    /**
     * Boxed Integers, so the list may hold null elements; unboxing one of them to int throws
     * NullPointerException. The list is null until set.
     */
    private List<Integer> ids;

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }
}
