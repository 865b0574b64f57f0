/*
 * Pairs a class id with the list of ScheduleItemNew entries for that class; the list stays null
 * until setResultRestViews is called.
 */
package com.dalranix.JsonBean;

import java.util.List;

public class ScheduleQueryResult {

    private int classId;
    private List<ScheduleItemNew> resultRestViews;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public List<ScheduleItemNew> getResultRestViews() {
        return resultRestViews;
    }

    public void setResultRestViews(List<ScheduleItemNew> resultRestViews) {
        this.resultRestViews = resultRestViews;
    }
}
