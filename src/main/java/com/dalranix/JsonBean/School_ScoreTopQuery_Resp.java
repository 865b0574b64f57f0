/*
 * Holds the parsed reply of a score-top query as a tree of plain objects. At the top are a list of
 * status records and a list of content groups. Each group has a list of classes, and each class
 * has a two-level list of per-student score rows. Every leaf value is a String, and every accessor
 * only reads or stores a field, with no validation, copying or defaults. Callers walk the tree
 * downward and check for null at each level, because any list is null until its setter runs.
 */
package com.dalranix.JsonBean;

import java.util.List;

public class School_ScoreTopQuery_Resp {

    /**
     * Until setResult is called this is null, so code that reads getResult().get(0) must first
     * check for null and then for an empty list.
     */
    private List<ResultBean> Result;
    /**
     * This is the entry point to the content → class → row tree; like Result, it is null until set
     * and may also be an empty list.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * The caller's list reference is stored as is, not copied, so later changes made through that
     * same list object show up through getContent.
     */
    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public List<ResultBean> getResult() {
        return Result;
    }

    /**
     * This only assigns the reference; passing null clears the field, and nothing stops it.
     */
    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    /**
     * Each of the five fields is plain text, even the ones that hold counts. A count such as "3"
     * needs Integer.parseInt before any arithmetic, and that call throws NumberFormatException on
     * null or non-numeric text. This nested type is separate from the ResultBean declared in
     * School_ScoreTypeQuery_Resp, so one cannot be assigned to the other.
     */
    public static class ResultBean {

        private String retCount1;
        private String retPrompt;
        private String retResult;
        private String retCount2;
        private String retReSetCount;

        public String getRetCount1() {
            return retCount1;
        }

        public void setRetCount1(String retCount1) {
            this.retCount1 = retCount1;
        }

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

        public String getRetCount2() {
            return retCount2;
        }

        public void setRetCount2(String retCount2) {
            this.retCount2 = retCount2;
        }

        public String getRetReSetCount() {
            return retReSetCount;
        }

        public void setRetReSetCount(String retReSetCount) {
            this.retReSetCount = retReSetCount;
        }
    }

    /**
     * One content group carries its own id, name and type strings and owns the class list beneath
     * it. The class never reads or compares these fields, so it has no notion of uniqueness and
     * duplicate ids are kept side by side.
     */
    public static class ContentBean {

        private String id;
        private String name;
        private String type;
        /**
         * This is null until setClassList runs, so each step down the tree (content, then
         * classList, then list) needs its own null check.
         */
        private List<ClassListBean> classList;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<ClassListBean> getClassList() {
            return classList;
        }

        public void setClassList(List<ClassListBean> classList) {
            this.classList = classList;
        }

        /**
         * Pairs a class id and name with that class's score rows. The code never checks that
         * classID agrees with the StuClassID on the rows inside it.
         */
        public static class ClassListBean {

            private String classID;
            private String className;
            /**
             * This is a list of lists, so one row is reached with two indexes,
             * getList().get(i).get(j). For example, two inner lists of three entries each give six
             * ListBean objects, at get(0).get(0) through get(1).get(2). Inner lists may differ in
             * length, and any of them may be null.
             */
            private List<List<ListBean>> list;

            public String getClassID() {
                return classID;
            }

            public void setClassID(String classID) {
                this.classID = classID;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public List<List<ListBean>> getList() {
                return list;
            }

            /**
             * The outer list is stored by reference, and so are its inner lists; nothing copies or
             * checks them.
             */
            public void setList(List<List<ListBean>> list) {
                this.list = list;
            }

            /**
             * A flat record of twenty String fields, each with a matching getter and setter. The
             * accessors appear in a different order from the fields, and nothing depends on that
             * order.
             */
            public static class ListBean {

                private String T_School_ScoreTop_AddDate;
                private String T_School_ScoreTop_AddID;
                private String T_School_ScoreTop_AreaID;
                private String T_School_ScoreTop_CourseID;
                private String T_School_ScoreTop_CourseName;
                private String T_School_ScoreTop_CourseType;
                private String T_School_ScoreTop_ID;
                /**
                 * Index is text, so sorting rows with String.compareTo puts "10" before "9". Parse
                 * it to a number first if it is used for numeric order.
                 */
                private String T_School_ScoreTop_Index;
                /**
                 * IsGrade and IsTop are held as free text, and no set of allowed values is
                 * enforced here, so compare them as strings and allow for null.
                 */
                private String T_School_ScoreTop_IsGrade;
                private String T_School_ScoreTop_IsTop;
                /**
                 * The score is a String. Sorted as text, "100" comes before "95", and
                 * Double.parseDouble("95.5") is needed to get 95.5 for arithmetic. That call fails
                 * on null or empty input.
                 */
                private String T_School_ScoreTop_Score;
                private String T_School_ScoreTop_ScoreProjectID;
                private String T_School_ScoreTop_StuClassID;
                private String T_School_ScoreTop_StuClassName;
                private String T_School_ScoreTop_StuGradeID;
                private String T_School_ScoreTop_StuID;
                private String T_School_ScoreTop_StuName;
                private String T_School_ScoreTop_StuSeatNo;
                private String T_School_ScoreTop_Term;
                private String T_School_ScoreTop_Year;

                public String getT_School_ScoreTop_StuID() {
                    return T_School_ScoreTop_StuID;
                }

                public void setT_School_ScoreTop_StuID(String T_School_ScoreTop_StuID) {
                    this.T_School_ScoreTop_StuID = T_School_ScoreTop_StuID;
                }

                public String getT_School_ScoreTop_StuSeatNo() {
                    return T_School_ScoreTop_StuSeatNo;
                }

                public void setT_School_ScoreTop_StuSeatNo(String T_School_ScoreTop_StuSeatNo) {
                    this.T_School_ScoreTop_StuSeatNo = T_School_ScoreTop_StuSeatNo;
                }

                public String getT_School_ScoreTop_CourseName() {
                    return T_School_ScoreTop_CourseName;
                }

                public void setT_School_ScoreTop_CourseName(String T_School_ScoreTop_CourseName) {
                    this.T_School_ScoreTop_CourseName = T_School_ScoreTop_CourseName;
                }

                public String getT_School_ScoreTop_CourseType() {
                    return T_School_ScoreTop_CourseType;
                }

                public void setT_School_ScoreTop_CourseType(String T_School_ScoreTop_CourseType) {
                    this.T_School_ScoreTop_CourseType = T_School_ScoreTop_CourseType;
                }

                public String getT_School_ScoreTop_StuName() {
                    return T_School_ScoreTop_StuName;
                }

                public void setT_School_ScoreTop_StuName(String T_School_ScoreTop_StuName) {
                    this.T_School_ScoreTop_StuName = T_School_ScoreTop_StuName;
                }

                public String getT_School_ScoreTop_AreaID() {
                    return T_School_ScoreTop_AreaID;
                }

                public void setT_School_ScoreTop_AreaID(String T_School_ScoreTop_AreaID) {
                    this.T_School_ScoreTop_AreaID = T_School_ScoreTop_AreaID;
                }

                public String getT_School_ScoreTop_StuClassID() {
                    return T_School_ScoreTop_StuClassID;
                }

                public void setT_School_ScoreTop_StuClassID(String T_School_ScoreTop_StuClassID) {
                    this.T_School_ScoreTop_StuClassID = T_School_ScoreTop_StuClassID;
                }

                public String getT_School_ScoreTop_ID() {
                    return T_School_ScoreTop_ID;
                }

                public void setT_School_ScoreTop_ID(String T_School_ScoreTop_ID) {
                    this.T_School_ScoreTop_ID = T_School_ScoreTop_ID;
                }

                public String getT_School_ScoreTop_IsGrade() {
                    return T_School_ScoreTop_IsGrade;
                }

                public void setT_School_ScoreTop_IsGrade(String T_School_ScoreTop_IsGrade) {
                    this.T_School_ScoreTop_IsGrade = T_School_ScoreTop_IsGrade;
                }

                public String getT_School_ScoreTop_CourseID() {
                    return T_School_ScoreTop_CourseID;
                }

                public void setT_School_ScoreTop_CourseID(String T_School_ScoreTop_CourseID) {
                    this.T_School_ScoreTop_CourseID = T_School_ScoreTop_CourseID;
                }

                public String getT_School_ScoreTop_Index() {
                    return T_School_ScoreTop_Index;
                }

                public void setT_School_ScoreTop_Index(String T_School_ScoreTop_Index) {
                    this.T_School_ScoreTop_Index = T_School_ScoreTop_Index;
                }

                public String getT_School_ScoreTop_StuClassName() {
                    return T_School_ScoreTop_StuClassName;
                }

                public void setT_School_ScoreTop_StuClassName(String T_School_ScoreTop_StuClassName) {
                    this.T_School_ScoreTop_StuClassName = T_School_ScoreTop_StuClassName;
                }

                public String getT_School_ScoreTop_ScoreProjectID() {
                    return T_School_ScoreTop_ScoreProjectID;
                }

                public void setT_School_ScoreTop_ScoreProjectID(String T_School_ScoreTop_ScoreProjectID) {
                    this.T_School_ScoreTop_ScoreProjectID = T_School_ScoreTop_ScoreProjectID;
                }

                public String getT_School_ScoreTop_AddDate() {
                    return T_School_ScoreTop_AddDate;
                }

                public void setT_School_ScoreTop_AddDate(String T_School_ScoreTop_AddDate) {
                    this.T_School_ScoreTop_AddDate = T_School_ScoreTop_AddDate;
                }

                public String getT_School_ScoreTop_StuGradeID() {
                    return T_School_ScoreTop_StuGradeID;
                }

                public void setT_School_ScoreTop_StuGradeID(String T_School_ScoreTop_StuGradeID) {
                    this.T_School_ScoreTop_StuGradeID = T_School_ScoreTop_StuGradeID;
                }

                public String getT_School_ScoreTop_AddID() {
                    return T_School_ScoreTop_AddID;
                }

                public void setT_School_ScoreTop_AddID(String T_School_ScoreTop_AddID) {
                    this.T_School_ScoreTop_AddID = T_School_ScoreTop_AddID;
                }

                public String getT_School_ScoreTop_IsTop() {
                    return T_School_ScoreTop_IsTop;
                }

                public void setT_School_ScoreTop_IsTop(String T_School_ScoreTop_IsTop) {
                    this.T_School_ScoreTop_IsTop = T_School_ScoreTop_IsTop;
                }

                public String getT_School_ScoreTop_Year() {
                    return T_School_ScoreTop_Year;
                }

                public void setT_School_ScoreTop_Year(String T_School_ScoreTop_Year) {
                    this.T_School_ScoreTop_Year = T_School_ScoreTop_Year;
                }

                public String getT_School_ScoreTop_Term() {
                    return T_School_ScoreTop_Term;
                }

                public void setT_School_ScoreTop_Term(String T_School_ScoreTop_Term) {
                    this.T_School_ScoreTop_Term = T_School_ScoreTop_Term;
                }

                public String getT_School_ScoreTop_Score() {
                    return T_School_ScoreTop_Score;
                }

                public void setT_School_ScoreTop_Score(String T_School_ScoreTop_Score) {
                    this.T_School_ScoreTop_Score = T_School_ScoreTop_Score;
                }
            }
        }
    }
}
