/*
 * Holds one task entry as snake_case properties matching the keys of its serialized form, with
 * getters and setters that pass values through unchanged. Only the abstract key needs an explicit
 * mapping, and it carries both a Gson and a fastjson annotation, so either library puts it into
 * the same field. content and op_date are typed Object, so their runtime type is whatever the
 * parser built.
 */
package com.dalranix.JsonBean.dc;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class TaskHandle {

    private int id;
    /**
     * parent_id, process_id, table_id, add_id and op_id are int, so an absent value reads as 0 and
     * cannot be told apart from a real 0.
     */
    private int parent_id;
    private int process_id;
    private String process_name;
    private int table_id;
    private String table_name;
    private int add_id;
    private String add_name;
    private String add_date;
    /**
     * The getters for is_over and is_done are named isIs_over and isIs_done. Bean introspection
     * strips "is" and lowercases the next letter, giving the properties is_over and is_done, which
     * match the field names.
     */
    private boolean is_over;
    private int op_id;
    private String op_name;
    /**
     * op_date is Object rather than String, so it can hold null, text or a number depending on the
     * input; check its type before casting it.
     */
    private Object op_date;
    /**
     * abstract is a Java keyword and cannot name a field, so the JSON key "abstract" is mapped
     * onto abstractX. Without the annotation Gson would look for a key named "abstractX" and leave
     * this null; the lists parse it with fastjson, which reads its own annotation.
     */
    @SerializedName("abstract")
    @JSONField(name = "abstract")
    private String abstractX;

    private String task_name;

    /**
     * content is Object, so a nested object or array comes back as whatever map or list type the
     * parser chose. table_content beside it is a plain String, and content_id is an int that reads
     * 0 when absent.
     */
    private Object content;
    private boolean is_done;
    private int area_id;
    private String table_content;
    private int content_id;

    public String getTask_name(){

        return task_name;
    }

    public void setTask_name(String task_name){

        this.task_name=task_name;
    }

    public int getProcess_id(){

        return this.process_id;
    }

    public void setProcess_id(int process_id){

        this.process_id=process_id;
    }

    public boolean isIs_done(){

        return is_done;
    }

    public void setIs_done(boolean is_done){

        this.is_done=is_done;
    }

    public String getAdd_date(){

        return add_date;
    }

    public void setAdd_date(String add_date){

        this.add_date=add_date;
    }

    public int getContent_id(){

        return content_id;
    }

    public void setContent_id(int content_id){

        this.content_id=content_id;
    }
    public int getOp_id(){

        return op_id;
    }

    public void setOp_id(int op_id){

        this.op_id=op_id;
    }

    public String getOp_name(){

        return this.op_name;
    }

    public void setOp_name(String op_name){

        this.op_name=op_name;
    }

    public String getAbstractX(){

        return abstractX;
    }

    public void setAbstractX(String abstractX){

        this.abstractX=abstractX;
    }

    public int getTable_id(){

        return table_id;
    }

    public void setTable_id(int table_id){

        this.table_id=table_id;
    }

    public int getArea_id(){

        return area_id;
    }

    public void setArea_id(int area_id){

        this.area_id=area_id;
    }

    public String getTable_name(){

        return table_name;
    }

    public void setTable_name(String table_name){

        this.table_name=table_name;
    }

    public Object getContent(){

        return content;
    }

    public void setContent(Object content){

        this.content=content;
    }

    public int getAdd_id(){

        return add_id;
    }

    public void setAdd_id(int add_id){

        this.add_id=add_id;
    }

    public Object getOp_date(){

        return op_date;
    }

    public void setOp_date(Object op_date){

        this.op_date=op_date;
    }

    public boolean isIs_over(){

        return is_over;
    }

    public void setIs_over(boolean is_over){

        this.is_over=is_over;
    }

    public String getTable_content(){

        return table_content;
    }

    public void setTable_content(String table_content){

        this.table_content=table_content;
    }

    public int getParent_id(){

        return parent_id;
    }

    public void setParent_id(int parent_id){

        this.parent_id=parent_id;
    }

    public String getProcess_name(){

        return process_name;
    }

    public void setProcess_name(String process_name){

        this.process_name=process_name;
    }

    public String getAdd_name(){

        return add_name;
    }

    public void setAdd_name(String add_name){

        this.add_name=add_name;
    }

    public int getId(){

        return id;
    }

    public void setId(int id){

        this.id=id;
    }
}
