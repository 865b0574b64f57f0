/*
 * Holds one wage record together with the column headers it is listed under, as plain properties
 * with pass-through getters and setters. The headers list holds HeadersBean entries, each with its
 * own id, sort position and wages_id. Nothing here checks those entries against the outer wages_id
 * or orders them by sort. wages_content is typed Object, so its shape depends on what the parser
 * produced.
 */
package com.dalranix.JsonBean.dc;

import java.util.List;

public class WageListStruct{

    /**
     * amount is a double, so adding amounts carries binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double amount;
    private String wages_date;
    private String user_name;
    /**
     * wages_number, order_by, user_id and wages_id are int and read 0 when absent.
     */
    private int wages_number;
    private int area_id;
    private String created_by;
    private String card_no;
    private String wages_name;
    private int user_id;
    private String wages_date_text;
    private String updated_by;
    private int order_by;
    private int id;
    private String identity_no;
    private String created_date;
    private String updated_date;
    /**
     * wages_content is Object, so a nested value comes back as whatever type the parser built;
     * check it before casting.
     */
    private Object wages_content;
    private int wages_id;
    /**
     * headers stays null until set, so check for null before looping over it. The setter keeps the
     * caller's list object itself, so later changes to that list show through getHeaders.
     */
    private List<HeadersBean> headers;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getWages_date() {
        return wages_date;
    }

    public void setWages_date(String wages_date) {
        this.wages_date = wages_date;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getWages_number() {
        return wages_number;
    }

    public void setWages_number(int wages_number) {
        this.wages_number = wages_number;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getWages_name() {
        return wages_name;
    }

    public void setWages_name(String wages_name) {
        this.wages_name = wages_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getWages_date_text() {
        return wages_date_text;
    }

    public void setWages_date_text(String wages_date_text) {
        this.wages_date_text = wages_date_text;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public int getOrder_by() {
        return order_by;
    }

    public void setOrder_by(int order_by) {
        this.order_by = order_by;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdentity_no() {
        return identity_no;
    }

    public void setIdentity_no(String identity_no) {
        this.identity_no = identity_no;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    public Object getWages_content() {
        return wages_content;
    }

    public void setWages_content(Object wages_content) {
        this.wages_content = wages_content;
    }

    public int getWages_id() {
        return wages_id;
    }

    public void setWages_id(int wages_id) {
        this.wages_id = wages_id;
    }

    public List<HeadersBean> getHeaders() {
        return headers;
    }

    public void setHeaders(List<HeadersBean> headers) {
        this.headers = headers;
    }

    /**
     * Being static, this class needs no WageListStruct instance and has an implicit no-argument
     * constructor, which reflective binders use to build each list element.
     */
    public static class HeadersBean {

        /**
         * total is a double, like amount, and has the same rounding. cut_payment is a separate
         * flag, and total is not negated or adjusted by it here.
         */
        private double total;
        private boolean cut_payment;
        private String head_name;
        private int id;
        /**
         * sort is stored as given, and this class never reorders the headers list by it.
         */
        private int sort;
        private int area_id;
        private int wages_id;

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public boolean isCut_payment() {
            return cut_payment;
        }

        public void setCut_payment(boolean cut_payment) {
            this.cut_payment = cut_payment;
        }

        public String getHead_name() {
            return head_name;
        }

        public void setHead_name(String head_name) {
            this.head_name = head_name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getArea_id() {
            return area_id;
        }

        public void setArea_id(int area_id) {
            this.area_id = area_id;
        }

        public int getWages_id() {
            return wages_id;
        }

        public void setWages_id(int wages_id) {
            this.wages_id = wages_id;
        }
    }
}
