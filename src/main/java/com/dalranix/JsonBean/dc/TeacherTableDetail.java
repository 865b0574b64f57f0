/*
 * Holds one table detail: an id, an int status code, an effect flag and a list of id-name items,
 * all set and read through plain accessors.
 */
package com.dalranix.JsonBean.dc;

import java.util.List;

public class TeacherTableDetail {

    private int id;
    /**
     * Raw code from the data; this class gives its values no meaning.
     */
    private int status;
    /**
     * The getter is isEffect, so a bean-style mapper sees this property as effect.
     */
    private boolean effect;
    private List<ItemsBean> items;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isEffect() {
        return effect;
    }

    public void setEffect(boolean effect) {
        this.effect = effect;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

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
