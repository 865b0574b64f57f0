/*
 * Holds a nested result tree: one order date, then a list of place entries. Each place entry has
 * an id, a count and its own list of content items tied to a customer id. The class has only plain
 * fields with getters and setters, so a name-based JSON mapper can fill it. No method checks sizes
 * or the links between levels.
 */
package com.dalranix.JsonBean.dc;

import java.util.List;

public class RestPlaceSel {

    private String orderDate;
    private List<PlaceInfo> placeList;

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public List<PlaceInfo> getPlaceList() {
        return placeList;
    }

    public void setPlaceList(List<PlaceInfo> placeList) {
        this.placeList = placeList;
    }

    public static class PlaceInfo {

        private int id;
        /**
         * Stored as given; nothing here keeps it equal to the size of list.
         */
        private int cnt;
        private List<PlaceContent> list;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCnt() {
            return cnt;
        }

        public void setCnt(int cnt) {
            this.cnt = cnt;
        }

        public List<PlaceContent> getList() {
            return list;
        }

        public void setList(List<PlaceContent> list) {
            this.list = list;
        }

        public static class PlaceContent {

            private int id;
            /**
             * A primitive int, so it stays 0 unless set.
             */
            private int custId;
            private String content;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCustId() {
                return custId;
            }

            public void setCustId(int custId) {
                this.custId = custId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
