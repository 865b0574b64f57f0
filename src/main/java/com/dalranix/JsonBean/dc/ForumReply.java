/*
 * Models a forum reply together with a copy of the reply it answers. The outer class holds the
 * reply's own fields plus page-only extras, a row number and delete and modify flags. The static
 * nested ParentReplyBean repeats the same record fields without those extras and without a parent
 * of its own, so the chain stops one level up. Every accessor plainly reads or assigns. Nothing
 * here fetches the parent, checks that parent_reply_id matches parentReply.id, or keeps the two
 * copies in step.
 */
package com.dalranix.JsonBean.dc;

public class ForumReply {

    /**
     * id : 3
     * parentReply : {"id":2,"theme_id":3,"parent_reply_id":0,"content":"...",
     * "add_type":0,"add_id":1,"area_id":1,"add_name":"...","add_ip":"...","add_date":"2016-10-05 01:14:48",
     * "updated_date":"2016-12-22 00:00:00"}
     * theme_id : 3
     * parent_reply_id : 2
     * content : ...
     * add_type : 0
     * add_id : 1
     * area_id : 1
     * add_name : ...
     * add_ip : ...
     * add_date : 2016-10-06 01:14:48
     * updated_date : 2016-12-22 00:00:00
     *
     * indexNum : 1
     * operationDel : false
     * operationModify : true
     */

    private int id;
    /**
     * Null until setParentReply is called. In the sample, reply 3 has parent_reply_id 2 and
     * parentReply.id 2, while the parent's own parent_reply_id is 0; matching the id to the nested
     * object is left to whoever fills them.
     */
    private ParentReplyBean parentReply;
    private int theme_id;
    /**
     * 0 is also the int default, so an unset field reads the same as the 0 the sample parent
     * carries.
     */
    private int parent_reply_id;
    private String content;
    /**
     * add_type is an int code stored as given; no values are defined in this class.
     */
    private int add_type;
    private int add_id;
    private int area_id;
    private String add_name;
    /**
     * add_ip is plain text with no format check.
     */
    private String add_ip;
    private String add_date;
    private String updated_date;

    // -----  分隔  前台页面管理的属性  ---开始   -----------------------------

    private int indexNum;//序号

    /**
     * operationDel and operationModify are independent booleans, false by default. The sample
     * shows delete off and modify on, so neither implies the other.
     */
    private boolean operationDel;
    private boolean operationModify;
    // -----  分隔  前台页面管理的属性  ---结束   -----------------------------


    public int getIndexNum() {
        return indexNum;
    }

    /**
     * The row number is set by the caller; the sample starts at 1, but nothing here assigns or
     * increments it.
     */
    public void setIndexNum(int indexNum) {
        this.indexNum = indexNum;
    }

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    /**
     * Returns the same nested object that was set, not a copy, so changes made through it show in
     * this reply.
     */
    public ParentReplyBean getParentReply() {
        return parentReply;
    }

    public void setParentReply(ParentReplyBean parentReply) {
        this.parentReply = parentReply;
    }

    public int getTheme_id() {
        return theme_id;
    }

    public void setTheme_id(int theme_id) {
        this.theme_id = theme_id;
    }

    public int getParent_reply_id() {
        return parent_reply_id;
    }

    public void setParent_reply_id(int parent_reply_id) {
        this.parent_reply_id = parent_reply_id;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public boolean isOperationDel() {
        return operationDel;
    }

    public void setOperationDel(boolean operationDel) {
        this.operationDel = operationDel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAdd_type() {
        return add_type;
    }

    public void setAdd_type(int add_type) {
        this.add_type = add_type;
    }

    public int getAdd_id() {
        return add_id;
    }

    public void setAdd_id(int add_id) {
        this.add_id = add_id;
    }

    public String getAdd_ip() {
        return add_ip;
    }

    public void setAdd_ip(String add_ip) {
        this.add_ip = add_ip;
    }

    public boolean isOperationModify() {
        return operationModify;
    }

    public void setOperationModify(boolean operationModify) {
        this.operationModify = operationModify;
    }

    public String getAdd_name() {
        return add_name;
    }

    public void setAdd_name(String add_name) {
        this.add_name = add_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }


    /**
     * Static, so it can be built without an outer ForumReply. It has no parentReply field, which
     * caps nesting at one level: the grandparent is not carried, only the parent's
     * parent_reply_id.
     */
    public static class ParentReplyBean {
        /**
         * id : 2
         * theme_id : 3
         * parent_reply_id : 0
         * content : ...
         * add_type : 0
         * add_id : 1
         * area_id : 1
         * add_name : ...
         * add_ip : ...
         * add_date : 2016-10-05 01:14:48
         * updated_date : 2016-12-22 00:00:00
         */

        private int id;
        private int theme_id;
        /**
         * Reads 0 when unset, the value the sample parent carries; as an int it cannot hold null.
         */
        private int parent_reply_id;
        private String content;
        private int add_type;
        private int add_id;
        private int area_id;
        private String add_name;
        private String add_ip;
        private String add_date;
        private String updated_date;

        /**
         * These accessors mirror those of the outer class and likewise only read or assign.
         */
        public String getAdd_date() {
            return add_date;
        }

        public void setAdd_date(String add_date) {
            this.add_date = add_date;
        }

        public String getAdd_ip() {
            return add_ip;
        }

        public void setAdd_ip(String add_ip) {
            this.add_ip = add_ip;
        }

        public int getTheme_id() {
            return theme_id;
        }

        public void setTheme_id(int theme_id) {
            this.theme_id = theme_id;
        }

        public int getParent_reply_id() {
            return parent_reply_id;
        }

        public void setParent_reply_id(int parent_reply_id) {
            this.parent_reply_id = parent_reply_id;
        }

        public String getAdd_name() {
            return add_name;
        }

        public void setAdd_name(String add_name) {
            this.add_name = add_name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUpdated_date() {
            return updated_date;
        }

        public void setUpdated_date(String updated_date) {
            this.updated_date = updated_date;
        }

        public int getArea_id() {
            return area_id;
        }

        public void setArea_id(int area_id) {
            this.area_id = area_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getAdd_type() {
            return add_type;
        }

        public void setAdd_type(int add_type) {
            this.add_type = add_type;
        }

        public int getAdd_id() {
            return add_id;
        }

        public void setAdd_id(int add_id) {
            this.add_id = add_id;
        }
    }
}
