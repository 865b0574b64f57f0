/*
 * Holds ids as a single string that nothing here splits or parses.
 */
package com.dalranix.JsonBean.dc;

public class PlanInfo {

    private String ids;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
