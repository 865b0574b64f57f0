/*
 * Groups a grade name with its sub-entries, each an int id and a display text, using accessors
 * only so a name-based JSON mapper can fill it.
 */
package com.dalranix.JsonBean.dc;

import java.util.List;

public class ScheduleList {

    private String gradeName;
    private List<SubBean> sub;

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public List<SubBean> getSub() {
        return sub;
    }

    public void setSub(List<SubBean> sub) {
        this.sub = sub;
    }

    public static class SubBean {

        /**
         * A primitive int, so an id that is never set reads 0.
         */
        private int id;
        private String text;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
