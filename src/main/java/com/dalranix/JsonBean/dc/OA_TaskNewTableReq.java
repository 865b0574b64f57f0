/*
 * Holds a process id and a has-draft flag. The snake_case accessors getProcess_id and isHas_draft
 * keep the bean property names process_id and has_draft, which match the fields.
 */
package com.dalranix.JsonBean.dc;

public class OA_TaskNewTableReq {

    private int process_id;
    private boolean has_draft;

    public int getProcess_id() {
        return process_id;
    }

    public void setProcess_id(int process_id) {
        this.process_id = process_id;
    }

    public boolean isHas_draft() {
        return has_draft;
    }

    public void setHas_draft(boolean has_draft) {
        this.has_draft = has_draft;
    }
}
