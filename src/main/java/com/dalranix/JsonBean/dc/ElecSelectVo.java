/*
 * Three plain int counters. canSelect is an int rather than a boolean, and nothing keeps
 * hasSelected within totalCount or canSelect.
 */
package com.dalranix.JsonBean.dc;

public class ElecSelectVo {

    private int canSelect;
    private int totalCount;
    private int hasSelected;

    public int getCanSelect() {
        return canSelect;
    }

    public void setCanSelect(int canSelect) {
        this.canSelect = canSelect;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getHasSelected() {
        return hasSelected;
    }

    public void setHasSelected(int hasSelected) {
        this.hasSelected = hasSelected;
    }
}
