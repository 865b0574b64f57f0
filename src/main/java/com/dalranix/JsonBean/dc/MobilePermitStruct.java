/*
 * Pairs an id with a permit flag; an instance never given a flag reads as not permitted, since
 * booleans default to false.
 */
package com.dalranix.JsonBean.dc;

public class MobilePermitStruct {

    private int id;
    private boolean permit;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isPermit() {
        return permit;
    }

    public void setPermit(boolean permit) {
        this.permit = permit;
    }
}
