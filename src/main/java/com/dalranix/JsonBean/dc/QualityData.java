/*
 * Describes one quality item: ids for parent, area, grade type and quality type, a name, a date
 * string, image dimensions, integer type codes for audit, judge, master and item type, value
 * limits and a judge value. It also holds comma-style id and name string pairs for auditors,
 * masters and enterers, plus an authorization block, score attributes and quality attributes. The
 * authorization block nests a selection list two levels deep, and score and quality attributes are
 * flat lists. Fields are declared at scattered points between accessors, and each member is a
 * plain getter or setter with no validation or cross-field checks.
 */
package com.dalranix.JsonBean.dc;

import java.util.List;

public class QualityData {

    /**
     * An int, so a missing parent reads as 0 rather than null.
     */
    private int parent_id;
    /**
     * Held as a raw String; no date parsing or format check happens here.
     */
    private String add_date;
    private int area_id;
    private int image_height;
    private int id;
    private int image_width;
    private int grade_type_id;
    private String name;
    private int audit_type;
    private int judge_type;
    private int type;
    private int quality_type_id;
    /**
     * A plain String, separate from the typed quality_attributes list below; nothing here derives
     * one from the other.
     */
    private String attributes;
    /**
     * Null until set; a reader must check it before reaching into selDatas.
     */
    private QualityAuthBean qualityAuth;
    /**
     * Null until set and stored by reference, so a caller that still holds the list can change it.
     */
    private List<ScoreAttributesBean> score_attributes;
    private List<QualityAttributesBean> quality_attributes;


    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAdd_id() {
        return add_id;
    }

    public void setAdd_id(int add_id) {
        this.add_id = add_id;
    }

    /**
     * Declared between accessors; it starts as 0 like the other int ids.
     */
    private int add_id;
    public int getImage_height() {
        return image_height;
    }

    public void setImage_height(int image_height) {
        this.image_height = image_height;
    }
    /**
     * A single String, with audit_names kept in a separate field; nothing checks that the ids and
     * names line up in count or order. The enter and master pairs work the same way.
     */
    private String audit_ids;
    public String getAudit_ids() {
        return audit_ids;
    }

    public void setAudit_ids(String audit_ids) {
        this.audit_ids = audit_ids;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    /**
     * Together with max_value, these are primitives that start at 0, and nothing enforces
     * min_value <= max_value or a positive frequency.
     */
    private int max_frequency;
    private int min_value;
    /**
     * A String, unlike the int min and max values, so any comparison against them is left to the
     * caller.
     */
    private String judge_value;

    public String getAudit_names() {
        return audit_names;
    }

    public void setAudit_names(String audit_names) {
        this.audit_names = audit_names;
    }

    private String audit_names;
    public QualityAuthBean getQualityAuth() {
        return qualityAuth;
    }

    public void setQualityAuth(QualityAuthBean qualityAuth) {
        this.qualityAuth = qualityAuth;
    }

    public int getMax_frequency() {
        return max_frequency;
    }

    public void setMax_frequency(int max_frequency) {
        this.max_frequency = max_frequency;
    }
    /**
     * An int, so values are whole numbers; fractional limits cannot be stored here.
     */
    private int max_value;

    public String getEnter_names() {
        return enter_names;
    }

    public void setEnter_names(String enter_names) {
        this.enter_names = enter_names;
    }
    /**
     * An int code, whereas enter_type is a String; the two type fields use different kinds of
     * value.
     */
    private int master_type;
    private String enter_names;

    public String getMaster_ids() {
        return master_ids;
    }

    public void setMaster_ids(String master_ids) {
        this.master_ids = master_ids;
    }
    private String master_ids;

    public String getMaster_names() {
        return master_names;
    }

    public void setMaster_names(String master_names) {
        this.master_names = master_names;
    }

    public int getImage_width() {
        return image_width;
    }

    public void setImage_width(int image_width) {
        this.image_width = image_width;
    }

    public int getQuality_type_id() {
        return quality_type_id;
    }

    public void setQuality_type_id(int quality_type_id) {
        this.quality_type_id = quality_type_id;
    }
    private String master_names;

    public int getMin_value() {
        return min_value;
    }

    public void setMin_value(int min_value) {
        this.min_value = min_value;
    }

    public String getEnter_ids() {
        return enter_ids;
    }

    public void setEnter_ids(String enter_ids) {
        this.enter_ids = enter_ids;
    }
    private String enter_ids;

    public int getJudge_type() {
        return judge_type;
    }

    public void setJudge_type(int judge_type) {
        this.judge_type = judge_type;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }
    /**
     * A String type value, not an int code like audit_type, judge_type and master_type.
     */
    private String enter_type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnter_type() {
        return enter_type;
    }

    public void setEnter_type(String enter_type) {
        this.enter_type = enter_type;
    }

    public int getGrade_type_id() {
        return grade_type_id;
    }

    public void setGrade_type_id(int grade_type_id) {
        this.grade_type_id = grade_type_id;
    }

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public String getJudge_value() {
        return judge_value;
    }

    public void setJudge_value(String judge_value) {
        this.judge_value = judge_value;
    }

    public int getMaster_type() {
        return master_type;
    }

    public void setMaster_type(int master_type) {
        this.master_type = master_type;
    }

    public int getMax_value() {
        return max_value;
    }

    public void setMax_value(int max_value) {
        this.max_value = max_value;
    }

    public int getAudit_type() {
        return audit_type;
    }

    public void setAudit_type(int audit_type) {
        this.audit_type = audit_type;
    }

    public List<QualityAttributesBean> getQuality_attributes() {
        return quality_attributes;
    }

    public void setQuality_attributes(List<QualityAttributesBean> quality_attributes) {
        this.quality_attributes = quality_attributes;
    }

    public List<ScoreAttributesBean> getScore_attributes() {
        return score_attributes;
    }

    public void setScore_attributes(List<ScoreAttributesBean> score_attributes) {
        this.score_attributes = score_attributes;
    }

    /**
     * Selection settings: two labels, a count, a type, an onlyId and a list of selectable items.
     * The count is not checked against the list's size.
     */
    public static class QualityAuthBean {

        private String firstLabel;
        private String secondLabel;
        /**
         * Stored independently of selDatas; for example, setting 3 while the list holds 5 entries
         * is accepted as is.
         */
        private int selCount;
        private int selType;
        private int onlyId;
        private List<SelDatasBean> selDatas;

        public String getFirstLabel() {
            return firstLabel;
        }

        public void setFirstLabel(String firstLabel) {
            this.firstLabel = firstLabel;
        }

        public int getSelType() {
            return selType;
        }

        public void setSelType(int selType) {
            this.selType = selType;
        }

        public int getSelCount() {
            return selCount;
        }

        public void setSelCount(int selCount) {
            this.selCount = selCount;
        }

        public int getOnlyId() {
            return onlyId;
        }

        public void setOnlyId(int onlyId) {
            this.onlyId = onlyId;
        }

        public String getSecondLabel() {
            return secondLabel;
        }

        public void setSecondLabel(String secondLabel) {
            this.secondLabel = secondLabel;
        }

        public List<SelDatasBean> getSelDatas() {
            return selDatas;
        }

        public void setSelDatas(List<SelDatasBean> selDatas) {
            this.selDatas = selDatas;
        }

        /**
         * A first-level selectable item; its selSecondData list gives each item an optional second
         * level, so the options form a two-level tree.
         */
        public static class SelDatasBean {

            private String name;
            private int id;
            /**
             * Null until set, so an item with no second-level options may hold either null or an
             * empty list.
             */
            private List<SelSecondDataBean> selSecondData;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public List<SelSecondDataBean> getSelSecondData() {
                return selSecondData;
            }

            public void setSelSecondData(List<SelSecondDataBean> selSecondData) {
                this.selSecondData = selSecondData;
            }

            /**
             * Second-level leaf with the same name and id shape as its parent item, and no further
             * nesting.
             */
            public static class SelSecondDataBean {

                private String name;
                private int id;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }
        }
    }

    /**
     * Links a scores project to a course by id and name; the ids and names are set separately and
     * are not cross-checked.
     */
    public static class ScoreAttributesBean {

        private String scores_project_name;
        private int scores_project_id;
        private String course_name;
        private int course_id;

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public int getScores_project_id() {
            return scores_project_id;
        }

        public void setScores_project_id(int scores_project_id) {
            this.scores_project_id = scores_project_id;
        }

        public String getScores_project_name() {
            return scores_project_name;
        }

        public void setScores_project_name(String scores_project_name) {
            this.scores_project_name = scores_project_name;
        }
    }

    /**
     * A typed attribute with an id, name, int type, max length and data-source string; nothing
     * here limits any value to the max length.
     */
    public static class QualityAttributesBean {

        private String data_source;
        private int id;
        /**
         * A primitive, so when it is not set it reads as 0.
         */
        private int max_length;
        private int type;
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getData_source() {
            return data_source;
        }

        public void setData_source(String data_source) {
            this.data_source = data_source;
        }

        public int getMax_length() {
            return max_length;
        }

        public void setMax_length(int max_length) {
            this.max_length = max_length;
        }
    }
}
