/*
 * Records one student's entry: a record id, the student's id, name and seat number, a status, the
 * self_judge and audit_content texts, an inputSize count and a list of ContentMapBean items. Each
 * ContentMapBean holds an id, a name and a hiddenValue. Student id, seat number and status are
 * boxed Integers that may be null, while id and inputSize are primitives that default to 0.
 */
package com.dalranix.JsonBean.dc;

import java.util.List;

public class QualityRecord {

    private int id;
    private Integer student_id;
    private String student_name;
    private Integer student_seat_no;
    private Integer status;
    private String self_judge;
    private String audit_content;
    /**
     * Set independently of contentMap, so nothing keeps it equal to that list's size; neither
     * value should be assumed to follow from the other.
     */
    private int inputSize;
    private List<ContentMapBean> contentMap;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getStudent_id() {
        return student_id;
    }

    public void setStudent_id(Integer student_id) {
        this.student_id = student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public Integer getStudent_seat_no() {
        return student_seat_no;
    }

    public void setStudent_seat_no(Integer student_seat_no) {
        this.student_seat_no = student_seat_no;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getSelf_judge() {
        return self_judge;
    }

    public void setSelf_judge(String self_judge) {
        this.self_judge = self_judge;
    }

    public String getAudit_content() {
        return audit_content;
    }

    public void setAudit_content(String audit_content) {
        this.audit_content = audit_content;
    }

    public int getInputSize() {
        return inputSize;
    }

    public void setInputSize(int inputSize) {
        this.inputSize = inputSize;
    }

    public List<ContentMapBean> getContentMap() {
        return contentMap;
    }

    public void setContentMap(List<ContentMapBean> contentMap) {
        this.contentMap = contentMap;
    }

    /**
     * Shares its simple name with QualityStuQueryData.ContentMapBean but has different fields (id,
     * name and hiddenValue), so the two cannot be swapped. Refer to each through its outer class.
     */
    public static class ContentMapBean {

        private String id;
        private String name;
        private String hiddenValue;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHiddenValue() {
            return hiddenValue;
        }

        public void setHiddenValue(String hiddenValue) {
            this.hiddenValue = hiddenValue;
        }
    }
}
