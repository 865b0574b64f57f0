/*
 * Pairs a door id with an int status; no status codes are defined here, and both fields read 0 if
 * never set.
 */
package com.dalranix.JsonBean.dc;

public class DoorOpenStatusInfo {

    private int doorId;
    private int status;

    public int getDoorId() {
        return doorId;
    }

    public void setDoorId(int doorId) {
        this.doorId = doorId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
