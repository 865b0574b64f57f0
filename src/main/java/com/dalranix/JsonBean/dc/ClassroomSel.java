/*
 * Holds an item's id and name with a list of child id-name entries. MaterialSel and ResidenceSel
 * extend it without adding members, so all three share exactly this shape.
 */
package com.dalranix.JsonBean.dc;

import java.util.List;

public class ClassroomSel {

    private int id;
    private String name;
    /**
     * Null until setList is called; the setter keeps the caller's list reference rather than a
     * copy.
     */
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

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
