/*
 * Holds a reskID, a weekID, a reskName and an enable flag together with a list of DcClassCell
 * values, as plain getters and setters.
 */
package com.dalranix.JsonBean.dc;

import java.util.List;

public class DcCourseItem {

    private String reskName;
    /**
     * enable reads false until set.
     */
    private boolean enable;
    private int reskID;
    private int weekID;
    private List<DcClassCell> classList;

    public String getReskName() {
        return reskName;
    }

    public void setReskName(String reskName) {
        this.reskName = reskName;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getReskID() {
        return reskID;
    }

    public void setReskID(int reskID) {
        this.reskID = reskID;
    }

    public int getWeekID() {
        return weekID;
    }

    public void setWeekID(int weekID) {
        this.weekID = weekID;
    }

    public List<DcClassCell> getClassList() {
        // Returns the stored list itself, null until set, so changes made through it are seen by
        // this object.
        return classList;
    }

    public void setClassList(List<DcClassCell> classList) {
        this.classList = classList;
    }

}
