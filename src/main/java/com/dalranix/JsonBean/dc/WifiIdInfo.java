/*
 * Wraps a single int id, which reads 0 until set.
 */
package com.dalranix.JsonBean.dc;

public class WifiIdInfo {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
