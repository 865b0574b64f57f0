/*
 * Models a response with two lists: content groups named by course, each holding name-value string
 * pairs, and result entries that each carry a prompt and a result string. Nesting runs three deep,
 * from the outer class to ContentBean to ListBean. A reader walks content, then each course's
 * list, to reach the individual values.
 */
package com.dalranix.JsonBean;

import java.util.List;

public class School_ScorePercentageQuery_Resp {

    private List<ContentBean> content;
    /**
     * The field name is capitalized, but its accessors are still named getResult and setResult.
     */
    private List<ResultBean> Result;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    public static class ResultBean {

        private String retPrompt;
        private String retResult;

        public String getRetPrompt() {
            return retPrompt;
        }

        public void setRetPrompt(String retPrompt) {
            this.retPrompt = retPrompt;
        }

        public String getRetResult() {
            return retResult;
        }

        public void setRetResult(String retResult) {
            this.retResult = retResult;
        }
    }

    public static class ContentBean {

        private String courseName;
        private List<ListBean> list;

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Both name and value are plain strings; nothing here parses or checks them.
         */
        public static class ListBean {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
