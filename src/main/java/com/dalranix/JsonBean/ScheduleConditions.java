/*
 * Carries one grade's id and name together with two lists of id-name pairs, one for classes and
 * one for schedule types. The two nested types have identical shapes but are separate classes, so
 * a list of one cannot be assigned to the field meant for the other.
 */
package com.dalranix.JsonBean;

import java.util.List;

public class ScheduleConditions {

    /**
     * Primitive int, so it reads 0 until set; a real id of 0 and an unset one look the same.
     */
    private int gradeId;
    private String gradeName;
    private List<ClassListBean> classList;
    private List<ScheduleTypeListBean> scheduleTypeList;

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public List<ClassListBean> getClassList() {
        return classList;
    }

    /**
     * Stores the caller's list reference as given, with no copy, so later changes to that list
     * show through getClassList.
     */
    public void setClassList(List<ClassListBean> classList) {
        this.classList = classList;
    }

    public List<ScheduleTypeListBean> getScheduleTypeList() {
        return scheduleTypeList;
    }

    public void setScheduleTypeList(List<ScheduleTypeListBean> scheduleTypeList) {
        this.scheduleTypeList = scheduleTypeList;
    }

    public static class ClassListBean {

        private int id;
        private String name;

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
    }

    public static class ScheduleTypeListBean {

        private int id;
        private String name;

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
    }
}
