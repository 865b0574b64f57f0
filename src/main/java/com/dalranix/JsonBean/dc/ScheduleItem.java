/*
 * Pairs a class name with a timetable held as a list of rows, each row a list of CourseCell
 * entries. The nested lists are stored and returned exactly as given.
 */
package com.dalranix.JsonBean.dc;

import java.util.ArrayList;

public class ScheduleItem {

    private String className;
    private ArrayList<ArrayList<CourseCell>> schedule;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public ArrayList<ArrayList<CourseCell>> getSchedule() {
        return schedule;
    }

    public void setSchedule(ArrayList<ArrayList<CourseCell>> schedule) {
        this.schedule = schedule;
    }
}
