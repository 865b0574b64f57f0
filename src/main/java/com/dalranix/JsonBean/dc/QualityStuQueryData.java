/*
 * Holds a nullable status and a list of title-name pairs.
 */
package com.dalranix.JsonBean.dc;

import java.util.List;

public class QualityStuQueryData {

    private Integer status;
    private List<ContentMapBean> contentMap;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<ContentMapBean> getContentMap() {
        return contentMap;
    }

    public void setContentMap(List<ContentMapBean> contentMap) {
        this.contentMap = contentMap;
    }

    /**
     * Differs from QualityRecord.ContentMapBean despite the same simple name: this one has title
     * and name, with no id or hiddenValue. Code importing either one needs the outer class name to
     * tell them apart.
     */
    public static class ContentMapBean {

        private String title;
        private String name;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
