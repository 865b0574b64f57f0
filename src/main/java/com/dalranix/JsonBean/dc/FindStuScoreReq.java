/*
 * A request holding only a project id, which reads 0 if never set.
 */
package com.dalranix.JsonBean.dc;

public class FindStuScoreReq {

    private int projectId;

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }
}
