/*
 * Holds one forum topic: the title and body, type and flag codes, the student or class it relates
 * to, SMS and time-limit settings and author details, plus page-side values such as topic count,
 * permission flags and row number. Every getter returns its field unchanged and every setter only
 * assigns. Related fields therefore have to be set one by one by the caller: the title and its
 * highlighted copy, limit_type and limit_date, and the two limit bounds.
 */
package com.dalranix.JsonBean.dc;

public class ForumThemeStruct {


    /**
     * id : 12
     * theme_title : 问答彼此的名字
     * content : ...
     * theme_type : 1
     * theme_flag : 0
     * forum_code : 0
     * relation_id : 1
     * send_sms : true
     * limit_type : 0
     * limit_date_begin : 2018-04-24 00:00:00
     * limit_date_end : 2018-04-30 00:00:00
     * area_id : 1
     * add_name : ...
     * add_type : 0
     * add_id : 1
     * add_date : 2018-04-23 20:48:29
     * add_ip : 127.0.0.1
     *
     * forum_num : 0
     * can_manage : true
     * limit_date : true
     * indexNum : 1
     * can_reply : false
     */

    private int id; //主键
    private String theme_title; //帖子标题
    /**
     * Separate from theme_title. setTheme_title leaves it untouched, so after a new title it still
     * holds the old highlighted text until set_theme_title_title is called.
     */
    private String _theme_title_title; //帖子标题---用于页面高亮显示
    private String content;//帖子正文内容
    /**
     * theme_type and theme_flag are stored as given ints; the codes listed beside them are not
     * checked.
     */
    private int theme_type; //帖子主题，0：公告、通知 1:讨论
    private int theme_flag;//：帖子强制属性，0：普通有效；1：置顶；2：头奖
    /**
     * forum_code is a String even though the sample value is numeric.
     */
    private String forum_code;
    private int relation_id;//关联学生编号或班级id
    private boolean send_sms;//发布时是否发送短信
    /**
     * limit_type and the limit_date flag are separate. The sample has limit_type 0 with limit_date
     * true, so one cannot be read from the other.
     */
    private int limit_type;//是否有限制：0：公开；1：指定限制；
    /**
     * The limit bounds are text and are never compared, so a begin later than the end is stored
     * without complaint.
     */
    private String limit_date_begin;//2018-04-24 00:00:00  限制开始时间
    private String limit_date_end;//2018-04-30 00:00:00    限制结束时间
    private int area_id;//校区编号
    private String add_name;//添加人名字
    private int add_type;//        添加人类型：0:老师；1:学生；3:管理员
    private int add_id;//添加人id
    private String add_date;//2018-04-23 20:48:29  添加日期
    private String add_ip;//127.0.0.1   添加人登录IP


    /**
     * forum_num is a String, so a count arrives as text and must be parsed before any arithmetic.
     */
    private String forum_num;//此论坛内的帖子数量
    /**
     * can_manage, limit_date and can_reply are false until set.
     */
    private boolean can_manage;//是否可管理
    private boolean limit_date;//是否限制了日期
    private boolean can_reply;//是否可评论

    private int indexNum;//序号


    public int getIndexNum() {
        return indexNum;
    }

    public void setIndexNum(int indexNum) {
        this.indexNum = indexNum;
    }

    public int getLimit_type() {
        return limit_type;
    }

    public void setLimit_type(int limit_type) {
        this.limit_type = limit_type;
    }

    public String getLimit_date_begin() {
        return limit_date_begin;
    }

    public void setLimit_date_begin(String limit_date_begin) {
        this.limit_date_begin = limit_date_begin;
    }

    public String getLimit_date_end() {
        return limit_date_end;
    }

    public void setLimit_date_end(String limit_date_end) {
        this.limit_date_end = limit_date_end;
    }

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public boolean isCan_manage() {
        return can_manage;
    }

    public void setCan_manage(boolean can_manage) {
        this.can_manage = can_manage;
    }

    public boolean isLimit_date() {
        return limit_date;
    }

    public void setLimit_date(boolean limit_date) {
        this.limit_date = limit_date;
    }

    public String getForum_num() {
        return forum_num;
    }

    public void setForum_num(String forum_num) {
        this.forum_num = forum_num;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public int getTheme_type() {
        return theme_type;
    }

    public void setTheme_type(int theme_type) {
        this.theme_type = theme_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(int relation_id) {
        this.relation_id = relation_id;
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

    public boolean isCan_reply() {
        return can_reply;
    }

    public void setCan_reply(boolean can_reply) {
        this.can_reply = can_reply;
    }

    public int getTheme_flag() {
        return theme_flag;
    }

    public void setTheme_flag(int theme_flag) {
        this.theme_flag = theme_flag;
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

    public String getForum_code() {
        return forum_code;
    }

    public void setForum_code(String forum_code) {
        this.forum_code = forum_code;
    }

    public boolean isSend_sms() {
        return send_sms;
    }

    public void setSend_sms(boolean send_sms) {
        this.send_sms = send_sms;
    }

    public String getTheme_title() {
        return theme_title;
    }

    public void setTheme_title(String theme_title) {
        this.theme_title = theme_title;
    }


    /**
     * The leading underscore carries into the accessor names; by the JavaBeans naming rule the
     * property is _theme_title_title, matching the field.
     */
    public String get_theme_title_title() {
        return _theme_title_title;
    }

    public void set_theme_title_title(String _theme_title_title) {
        this._theme_title_title = _theme_title_title;
    }


}
