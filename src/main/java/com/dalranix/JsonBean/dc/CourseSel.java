/*
 * Groups a list of CourseInfo entries under an id and name. It has the same outline as
 * ClassroomSel but uses CourseInfo in place of a nested type, so the two are not interchangeable.
 */
package com.dalranix.JsonBean.dc;

import java.util.List;

public class CourseSel {

    private int id;
    private String name;
    private List<CourseInfo> list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CourseInfo> getList() {
        return list;
    }

    public void setList(List<CourseInfo> list) {
        this.list = list;
    }
}
