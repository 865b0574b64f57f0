/*
 * Groups the teachers of one department under the department's int id and name. The list holds
 * TeacherInfo entries as given and is null until set.
 */
package com.dalranix.JsonBean.dc;

import java.util.List;

public class TeacherDepartment {

    private int id;
    private String name;
    private List<TeacherInfo> list;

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

    public List<TeacherInfo> getList() {
        return list;
    }

    public void setList(List<TeacherInfo> list) {
        this.list = list;
    }
}
