/*
 * Wraps a list of DcCourseItem, which stays null until set or deserialized.
 */
package com.dalranix.JsonBean.dc;

import java.util.List;

public class DcReskItem {
    private List<DcCourseItem> courseList;

    public List<DcCourseItem> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<DcCourseItem> courseList) {
        this.courseList = courseList;
    }
}
