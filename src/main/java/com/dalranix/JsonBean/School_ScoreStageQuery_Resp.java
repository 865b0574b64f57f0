/*
 * Holds data in three nested levels of plain mutable objects. Content holds courses, each course
 * holds classes in classlist, and each class holds flat records of string fields in list; Result
 * holds status records. No method computes anything: each getter returns the stored reference and
 * each setter stores its argument as given, so lists are shared with whoever set or reads them.
 * Every field starts null until set, so a reader walking content, then classlist, then list must
 * check each level for null before iterating.
 */
package com.dalranix.JsonBean;

import java.util.List;

public class School_ScoreStageQuery_Resp {

    /**
     * Outer level of the tree. It is null until setContent is called, and a null list and an empty
     * list are different states that a reader must tell apart.
     */
    private List<ContentBean> content;
    /**
     * The field name is capitalized, but under JavaBeans naming the accessor pair
     * getResult/setResult describes a property spelled result. Code that matches by field name
     * sees Result, while code that matches by accessor sees result.
     */
    private List<ResultBean> Result;

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the returned list
     * changes this object's content.
     */
    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * Stores the caller's list reference as is. Later changes the caller makes to that list show
     * up through getContent, and passing null clears the level.
     */
    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public List<ResultBean> getResult() {
        return Result;
    }

    /**
     * Overwrites the status list with the reference given, including null. No merge with earlier
     * entries takes place.
     */
    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    /**
     * Status record of five string fields with no checks on their values. It is declared
     * separately from the status record of the student-score structure, so editing one does not
     * change the other.
     */
    public static class ResultBean {

        /**
         * retCount1, retCount2 and retReSetCount are held as strings. A caller wanting numbers
         * must parse them and handle null or non-numeric text itself.
         */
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
     * One entry of content: a course identifier and name, plus the classes under that course, kept
     * in the order of classlist.
     */
    public static class ContentBean {

        private String courseID;
        private String courseName;
        /**
         * Second level of nesting. It is null until set, so code that iterates courses must check
         * it before looping over classes.
         */
        private List<ClasslistBean> classlist;

        public String getCourseID() {
            return courseID;
        }

        public void setCourseID(String courseID) {
            this.courseID = courseID;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        /**
         * Hands out the live list, so a caller that sorts or filters it in place reorders this
         * course's classes for every other reader.
         */
        public List<ClasslistBean> getClasslist() {
            return classlist;
        }

        public void setClasslist(List<ClasslistBean> classlist) {
            this.classlist = classlist;
        }

        /**
         * One class under a course. Its list field holds the leaf records for that class, and the
         * class name and identifier here are stored independently of those records.
         */
        public static class ClasslistBean {

            private String className;
            private String classID;
            /**
             * Third and deepest level. Like the levels above it, it stays null until set.
             */
            private List<ListBean> list;

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getClassID() {
                return classID;
            }

            public void setClassID(String classID) {
                this.classID = classID;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Leaf record with seventeen string fields. It carries course and class identifiers
             * and names of its own, separate from the enclosing ContentBean and ClasslistBean
             * fields, and nothing here checks that the two copies match.
             */
            public static class ListBean {

                private String T_School_ScoreStage_Term;
                private String T_School_ScoreStage_ID;
                private String T_School_ScoreStage_GradeID;
                private String T_School_ScoreStage_ClassID;
                private String T_School_ScoreStage_CourseID;
                private String T_School_ScoreStage_AddID;
                private String T_School_ScoreStage_AreaID;
                /**
                 * The date is kept as text in whatever format was set; this class neither parses
                 * nor validates it.
                 */
                private String T_School_ScoreStage_AddDate;
                private String T_School_ScoreStage_ButtonValue;
                private String T_School_ScoreStage_TopValue;
                private String T_School_ScoreStage_ScoreProjectID;
                /**
                 * The student count is a string, so text ordering differs from numeric ordering.
                 * For example, "9" sorts after "10" because '9' is greater than '1'.
                 */
                private String T_School_ScoreStage_StuCount;
                private String T_School_ScoreStage_IsGrade;
                private String T_School_ScoreStage_CourseName;
                private String T_School_ScoreStage_CourseType;
                private String T_School_ScoreStage_ClassName;
                private String T_School_ScoreStage_Year;

                /**
                 * Accessors are declared in a different order from the fields, which has no effect
                 * on behaviour. Under JavaBeans naming, getT_School_ScoreStage_ClassName yields a
                 * property starting with a lowercase t, while the field starts with a capital T.
                 */
                public String getT_School_ScoreStage_ClassName() {
                    return T_School_ScoreStage_ClassName;
                }

                public void setT_School_ScoreStage_ClassName(String T_School_ScoreStage_ClassName) {
                    this.T_School_ScoreStage_ClassName = T_School_ScoreStage_ClassName;
                }

                public String getT_School_ScoreStage_Year() {
                    return T_School_ScoreStage_Year;
                }

                public void setT_School_ScoreStage_Year(String T_School_ScoreStage_Year) {
                    this.T_School_ScoreStage_Year = T_School_ScoreStage_Year;
                }

                public String getT_School_ScoreStage_AreaID() {
                    return T_School_ScoreStage_AreaID;
                }

                public void setT_School_ScoreStage_AreaID(String T_School_ScoreStage_AreaID) {
                    this.T_School_ScoreStage_AreaID = T_School_ScoreStage_AreaID;
                }

                public String getT_School_ScoreStage_AddDate() {
                    return T_School_ScoreStage_AddDate;
                }

                public void setT_School_ScoreStage_AddDate(String T_School_ScoreStage_AddDate) {
                    this.T_School_ScoreStage_AddDate = T_School_ScoreStage_AddDate;
                }

                public String getT_School_ScoreStage_IsGrade() {
                    return T_School_ScoreStage_IsGrade;
                }

                public void setT_School_ScoreStage_IsGrade(String T_School_ScoreStage_IsGrade) {
                    this.T_School_ScoreStage_IsGrade = T_School_ScoreStage_IsGrade;
                }

                public String getT_School_ScoreStage_GradeID() {
                    return T_School_ScoreStage_GradeID;
                }

                public void setT_School_ScoreStage_GradeID(String T_School_ScoreStage_GradeID) {
                    this.T_School_ScoreStage_GradeID = T_School_ScoreStage_GradeID;
                }

                public String getT_School_ScoreStage_ButtonValue() {
                    return T_School_ScoreStage_ButtonValue;
                }

                public void setT_School_ScoreStage_ButtonValue(String T_School_ScoreStage_ButtonValue) {
                    this.T_School_ScoreStage_ButtonValue = T_School_ScoreStage_ButtonValue;
                }

                public String getT_School_ScoreStage_ClassID() {
                    return T_School_ScoreStage_ClassID;
                }

                public void setT_School_ScoreStage_ClassID(String T_School_ScoreStage_ClassID) {
                    this.T_School_ScoreStage_ClassID = T_School_ScoreStage_ClassID;
                }

                public String getT_School_ScoreStage_CourseName() {
                    return T_School_ScoreStage_CourseName;
                }

                public void setT_School_ScoreStage_CourseName(String T_School_ScoreStage_CourseName) {
                    this.T_School_ScoreStage_CourseName = T_School_ScoreStage_CourseName;
                }

                public String getT_School_ScoreStage_Term() {
                    return T_School_ScoreStage_Term;
                }

                public void setT_School_ScoreStage_Term(String T_School_ScoreStage_Term) {
                    this.T_School_ScoreStage_Term = T_School_ScoreStage_Term;
                }

                public String getT_School_ScoreStage_CourseID() {
                    return T_School_ScoreStage_CourseID;
                }

                public void setT_School_ScoreStage_CourseID(String T_School_ScoreStage_CourseID) {
                    this.T_School_ScoreStage_CourseID = T_School_ScoreStage_CourseID;
                }

                public String getT_School_ScoreStage_TopValue() {
                    return T_School_ScoreStage_TopValue;
                }

                public void setT_School_ScoreStage_TopValue(String T_School_ScoreStage_TopValue) {
                    this.T_School_ScoreStage_TopValue = T_School_ScoreStage_TopValue;
                }

                public String getT_School_ScoreStage_ID() {
                    return T_School_ScoreStage_ID;
                }

                public void setT_School_ScoreStage_ID(String T_School_ScoreStage_ID) {
                    this.T_School_ScoreStage_ID = T_School_ScoreStage_ID;
                }

                public String getT_School_ScoreStage_CourseType() {
                    return T_School_ScoreStage_CourseType;
                }

                public void setT_School_ScoreStage_CourseType(String T_School_ScoreStage_CourseType) {
                    this.T_School_ScoreStage_CourseType = T_School_ScoreStage_CourseType;
                }

                public String getT_School_ScoreStage_ScoreProjectID() {
                    return T_School_ScoreStage_ScoreProjectID;
                }

                public void setT_School_ScoreStage_ScoreProjectID(String T_School_ScoreStage_ScoreProjectID) {
                    this.T_School_ScoreStage_ScoreProjectID = T_School_ScoreStage_ScoreProjectID;
                }

                public String getT_School_ScoreStage_AddID() {
                    return T_School_ScoreStage_AddID;
                }

                public void setT_School_ScoreStage_AddID(String T_School_ScoreStage_AddID) {
                    this.T_School_ScoreStage_AddID = T_School_ScoreStage_AddID;
                }

                public String getT_School_ScoreStage_StuCount() {
                    return T_School_ScoreStage_StuCount;
                }

                public void setT_School_ScoreStage_StuCount(String T_School_ScoreStage_StuCount) {
                    this.T_School_ScoreStage_StuCount = T_School_ScoreStage_StuCount;
                }
            }
        }
    }

}
