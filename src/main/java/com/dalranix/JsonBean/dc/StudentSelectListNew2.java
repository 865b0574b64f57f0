/*
 * Describes one selection project for a student. It holds an id, a name and a time, the chosen and
 * other course names as ready-made strings, the chosen course ids, and the full course list as
 * id-name pairs. The id list and the name strings are separate fields, so nothing here keeps them
 * consistent. To find the name of a selected id, a caller must search allCourseList by id.
 */
package com.dalranix.JsonBean.dc;

import java.util.List;

public class StudentSelectListNew2 {

    private int id;
    private String projectName;
    private String selectTime;
    private String selCourseNames;
    private String otherCourseNames;
    /**
     * Boxed Integer values, unlike the int ids in AllCourseListBean, so an element may be null.
     * Compare with equals or unbox first, not with ==, which compares references for larger
     * values.
     */
    private List<Integer> selectCourseIds;
    private List<AllCourseListBean> allCourseList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getSelectTime() {
        return selectTime;
    }

    public void setSelectTime(String selectTime) {
        this.selectTime = selectTime;
    }

    public String getSelCourseNames() {
        return selCourseNames;
    }

    public void setSelCourseNames(String selCourseNames) {
        this.selCourseNames = selCourseNames;
    }

    public String getOtherCourseNames() {
        return otherCourseNames;
    }

    public void setOtherCourseNames(String otherCourseNames) {
        this.otherCourseNames = otherCourseNames;
    }

    public List<Integer> getSelectCourseIds() {
        return selectCourseIds;
    }

    public void setSelectCourseIds(List<Integer> selectCourseIds) {
        this.selectCourseIds = selectCourseIds;
    }

    public List<AllCourseListBean> getAllCourseList() {
        return allCourseList;
    }

    public void setAllCourseList(List<AllCourseListBean> allCourseList) {
        this.allCourseList = allCourseList;
    }

    public static class AllCourseListBean {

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
