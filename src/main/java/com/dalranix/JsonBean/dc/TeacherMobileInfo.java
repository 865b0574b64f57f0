/*
 * Holds one teacher contact row as four strings: name, an index, a duty and the moblie number.
 * Nothing is parsed or validated; each accessor returns the text exactly as stored.
 */
package com.dalranix.JsonBean.dc;

public class TeacherMobileInfo {

    private String name;
    private String index;
    private String duty;
    private String moblie;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getMoblie() {
        return moblie;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }
}
