/*
 * Carries a score report: a list of classes as BaseStruct entries and a list of students. Each
 * student has a number, a name, a class name and per-subject score rows. Score rows keep the score
 * and rank texts as strings and the two positions as ints, so no arithmetic or parsing happens
 * here. The class list and the students' class names are separate fields, and nothing here links
 * one to the other.
 */
package com.dalranix.JsonBean.dc;

import java.util.List;

public class ScoreInfo {

    private List<BaseStruct> classList;
    private List<StuListBean> stuList;

    public List<BaseStruct> getClassList() {
        return classList;
    }

    public void setClassList(List<BaseStruct> classList) {
        this.classList = classList;
    }

    public List<StuListBean> getStuList() {
        return stuList;
    }

    public void setStuList(List<StuListBean> stuList) {
        this.stuList = stuList;
    }

    public static class StuListBean {

        /**
         * Kept as a String, so any leading zeros in the student number survive.
         */
        private String stuNo;
        private String stuName;
        private String className;
        private List<ScoreListBean> scoreList;

        public String getStuNo() {
            return stuNo;
        }

        public void setStuNo(String stuNo) {
            this.stuNo = stuNo;
        }

        public String getStuName() {
            return stuName;
        }

        public void setStuName(String stuName) {
            this.stuName = stuName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public List<ScoreListBean> getScoreList() {
            return scoreList;
        }

        public void setScoreList(List<ScoreListBean> scoreList) {
            this.scoreList = scoreList;
        }

        public static class ScoreListBean {

            private String title;
            /**
             * Text, not a number, so a caller must parse it before sorting or summing.
             */
            private String score;
            /**
             * Position kept as an int next to the text rank below; the two are set independently,
             * and nothing here keeps them in step.
             */
            private int classIndex;
            private String classRank;
            /**
             * Same pairing as classIndex and classRank, at grade level.
             */
            private int gradeIndex;
            private String gradeRank;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public int getClassIndex() {
                return classIndex;
            }

            public void setClassIndex(int classIndex) {
                this.classIndex = classIndex;
            }

            public String getClassRank() {
                return classRank;
            }

            public void setClassRank(String classRank) {
                this.classRank = classRank;
            }

            public int getGradeIndex() {
                return gradeIndex;
            }

            public void setGradeIndex(int gradeIndex) {
                this.gradeIndex = gradeIndex;
            }

            public String getGradeRank() {
                return gradeRank;
            }

            public void setGradeRank(String gradeRank) {
                this.gradeRank = gradeRank;
            }
        }
    }
}
