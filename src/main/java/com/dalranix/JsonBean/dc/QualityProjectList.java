/*
 * Holds one node of a tree of quality items as plain mutable data. Each node carries its own
 * scalar settings, an optional QualityAuthBean with selection options, a list of
 * QualityAttributesBean entries and a list of child nodes of the same type. The tree is built only
 * through setChilds. parent_id is a separate stored number, and nothing here checks that it
 * matches the node whose childs list holds this one. No method computes anything: every getter
 * returns its field as stored and every setter overwrites it, so callers decide the order in which
 * fields are filled.
 */
package com.dalranix.JsonBean.dc;

import java.util.List;

public class QualityProjectList{

    /**
     * Numeric settings use Integer rather than int, so each can be absent. A field that was never
     * set reads null, and unboxing it into an int throws NullPointerException.
     */
    private Integer id;
    /**
     * leaf is a primitive boolean, so when unset it reads false rather than null. It is stored
     * apart from childs, so a node can report leaf true while holding children, or false while
     * childs is null or empty.
     */
    private boolean leaf;
    private String name;
    private Integer type;
    private Integer parent_id;
    private Integer quality_type_id;
    private String enter_type;
    /**
     * Each ids field and its matching names field are independent strings. No code here parses
     * them or keeps them in step, so setting one leaves the other as it was.
     */
    private String enter_ids;
    private String enter_names;
    private String master_ids;
    private String master_names;
    private String audit_ids;
    private String audit_names;
    private Integer judge_type;
    private String judge_value;
    private String attributes;
    private Integer grade_type_id;
    private Integer image_width;
    private Integer image_height;
    /**
     * min_value and max_value are stored as given. Nothing checks that min_value is at most
     * max_value, and either one may be null.
     */
    private Integer min_value;
    private Integer max_value;
    private Integer formula;
    private Integer max_frequency;
    /**
     * Stays null until setQualityAuth is called, so reads of its nested lists need a null check
     * first.
     */
    private QualityAuthBean qualityAuth;
    private String add_date;
    private String gather_child;
    private Integer area_id;
    private Integer add_id;

    /**
     * Declared apart from the other fields, but these are ordinary nullable settings with the same
     * store-and-return accessors.
     */
    private Integer master_type;
    private Integer audit_type;

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public String getGather_child() {
        return gather_child;
    }

    public void setGather_child(String gather_child) {
        this.gather_child = gather_child;
    }

    public Integer getArea_id() {
        return area_id;
    }

    public void setArea_id(Integer area_id) {
        this.area_id = area_id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Both lists are declared after several accessors, which Java allows. They start null rather
     * than empty, so iterate over them only after a null check.
     */
    private List<QualityAttributesBean> qualityAttributes;
    /**
     * Each child is itself a QualityProjectList, so the structure can nest to any depth. A walk
     * over it must recurse and stop where childs is null or empty.
     */
    private List<QualityProjectList> childs;


    public Integer getAdd_id() {
        return add_id;
    }

    public void setAdd_id(Integer add_id) {
        this.add_id = add_id;
    }

    public Integer getImage_height() {
        return image_height;
    }

    public void setImage_height(Integer image_height) {
        this.image_height = image_height;
    }

    public String getAudit_ids() {
        return audit_ids;
    }

    public void setAudit_ids(String audit_ids) {
        this.audit_ids = audit_ids;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAudit_names() {
        return audit_names;
    }

    public void setAudit_names(String audit_names) {
        this.audit_names = audit_names;
    }

    public QualityAuthBean getQualityAuth() {
        return qualityAuth;
    }

    public void setQualityAuth(QualityAuthBean qualityAuth) {
        this.qualityAuth = qualityAuth;
    }

    public Integer getMax_frequency() {
        return max_frequency;
    }

    public void setMax_frequency(Integer max_frequency) {
        this.max_frequency = max_frequency;
    }

    public String getEnter_names() {
        return enter_names;
    }

    public void setEnter_names(String enter_names) {
        this.enter_names = enter_names;
    }

    public String getMaster_ids() {
        return master_ids;
    }

    public void setMaster_ids(String master_ids) {
        this.master_ids = master_ids;
    }

    public String getMaster_names() {
        return master_names;
    }

    public void setMaster_names(String master_names) {
        this.master_names = master_names;
    }

    public Integer getImage_width() {
        return image_width;
    }

    public void setImage_width(Integer image_width) {
        this.image_width = image_width;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    public Integer getQuality_type_id() {
        return quality_type_id;
    }

    public void setQuality_type_id(Integer quality_type_id) {
        this.quality_type_id = quality_type_id;
    }

    public Integer getMin_value() {
        return min_value;
    }

    public void setMin_value(Integer min_value) {
        this.min_value = min_value;
    }

    public String getEnter_ids() {
        return enter_ids;
    }

    public void setEnter_ids(String enter_ids) {
        this.enter_ids = enter_ids;
    }

    public Integer getJudge_type() {
        return judge_type;
    }

    public void setJudge_type(Integer judge_type) {
        this.judge_type = judge_type;
    }

    public Integer getParent_id() {
        return parent_id;
    }

    public void setParent_id(Integer parent_id) {
        this.parent_id = parent_id;
    }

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

    public Integer getGrade_type_id() {
        return grade_type_id;
    }

    public void setGrade_type_id(Integer grade_type_id) {
        this.grade_type_id = grade_type_id;
    }

    public Integer getFormula() {
        return formula;
    }

    public void setFormula(Integer formula) {
        this.formula = formula;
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

    public Integer getMaster_type() {
        return master_type;
    }

    public void setMaster_type(Integer master_type) {
        this.master_type = master_type;
    }

    public Integer getMax_value() {
        return max_value;
    }

    public void setMax_value(Integer max_value) {
        this.max_value = max_value;
    }

    public Integer getAudit_type() {
        return audit_type;
    }

    public void setAudit_type(Integer audit_type) {
        this.audit_type = audit_type;
    }

    /**
     * Returns the stored list reference, not a copy, so adding to or removing from the returned
     * list changes this node directly.
     */
    public List<QualityAttributesBean> getQualityAttributes() {
        return qualityAttributes;
    }

    public void setQualityAttributes(List<QualityAttributesBean> qualityAttributes) {
        this.qualityAttributes = qualityAttributes;
    }

    /**
     * Returns the live child list. Edits made through it reshape the tree in place, and a caller
     * holding it sees later changes made by others.
     */
    public List<QualityProjectList> getChilds() {
        return childs;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list appear
     * in this node. Passing null removes all children.
     */
    public void setChilds(List<QualityProjectList> childs) {
        this.childs = childs;
    }

    /**
     * Nested static class, so it can be created without an enclosing QualityProjectList. It groups
     * two labels, a selection type and count, an id, and a two-level list of choices.
     */
    public static class QualityAuthBean {

        private String firstLabel;
        private String secondLabel;
        private Integer selType;
        /**
         * Stored as given; nothing here compares selCount with the size of selDatas or with the
         * number of choices made.
         */
        private Integer selCount;
        private Integer onlyId;
        /**
         * First-level choices. Each one can carry its own list of second-level choices, which
         * gives a two-level tree under one QualityAuthBean.
         */
        private List<SelDatasBean> selDatas;

        /**
         * 第一个标签
         * @return
         */
        public String getFirstLabel() {
            return firstLabel;
        }

        public void setFirstLabel(String firstLabel) {
            this.firstLabel = firstLabel;
        }

        /**
         * 第二个标签
         * @return
         */
        public String getSecondLabel() {
            return secondLabel;
        }

        public void setSecondLabel(String secondLabel) {
            this.secondLabel = secondLabel;
        }

        /**
         * 选人类型
         * @return
         */
        public Integer getSelType() {
            return selType;
        }

        public void setSelType(Integer selType) {
            this.selType = selType;
        }

        /**
         * 可选次数
         * @return
         */
        public Integer getSelCount() {
            return selCount;
        }

        public void setSelCount(Integer selCount) {
            this.selCount = selCount;
        }

        /**
         * 显示的id
         * @return
         */
        public Integer getOnlyId() {
            return onlyId;
        }

        public void setOnlyId(Integer onlyId) {
            this.onlyId = onlyId;
        }


        public List<SelDatasBean> getSelDatas() {
            return selDatas;
        }

        public void setSelDatas(List<SelDatasBean> selDatas) {
            this.selDatas = selDatas;
        }

        /**
         * A first-level choice with a name, an id and an optional list of second-level choices.
         * That list is null until set.
         */
        public static class SelDatasBean {

            private String name;
            private Integer id;
            private List<SelSecondDataBean> selSecondData;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public List<SelSecondDataBean> getSelSecondData() {
                return selSecondData;
            }

            public void setSelSecondData(List<SelSecondDataBean> selSecondData) {
                this.selSecondData = selSecondData;
            }

            /**
             * Bottom level of the choice tree. It holds only a name and an id, with no further
             * nesting.
             */
            public static class SelSecondDataBean {

                private String name;
                private Integer id;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public Integer getId() {
                    return id;
                }

                public void setId(Integer id) {
                    this.id = id;
                }
            }
        }
    }

    /**
     * 特定的字段值
     */
    public static class QualityAttributesBean{

        /**
         * Entries of this nested class fill qualityAttributes. Each entry's own id and type are
         * separate from the id and type of the QualityProjectList holding it.
         */
        private String name;
        private Integer type;
        private String data_source;
        /**
         * max_length is a nullable Integer. Nothing here applies it to any stored string.
         */
        private Integer max_length;
        private Integer id;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getData_source() {
            return data_source;
        }

        public void setData_source(String data_source) {
            this.data_source = data_source;
        }

        public Integer getMax_length() {
            return max_length;
        }

        public void setMax_length(Integer max_length) {
            this.max_length = max_length;
        }
    }
}
