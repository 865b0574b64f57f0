/*
 * A request carrying a single int id, which defaults to 0.
 */
package com.dalranix.JsonBean.dc;

public class OA_ID_Req {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
