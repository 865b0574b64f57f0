/*
 * Holds one row of schedule data: a rest name, a time-range string, a rest id and seven numbered
 * slots, 0 to 6, each made of an int arrangeCourseTypeN and a list resultCourseViewsN of
 * ResultCourseViewsBean entries. There is no indexed accessor, so code that loops over the slots
 * has to pick each getter and setter by its number. ResultCourseViewsBean holds one lesson's
 * class, course, teacher, room and week values, and three of its String getters return "" instead
 * of null.
 */
package com.dalranix.JsonBean;

import java.util.List;

public class ScheduleItemNew {

    /**
     * arrangeRestName : 大课间
     * restTime : 08:05-08:15,08:15-08:35
     * arrangeCourseType5 : 6
     * arrangeCourseType6 : 7
     * arrangeCourseType1 : 2
     * arrangeCourseType2 : 3
     * arrangeRestId : 6
     * arrangeCourseType3 : 4
     * arrangeCourseType4 : 5
     * arrangeCourseType0 : 1
     */

    private String arrangeRestName;
    /**
     * One String holding comma-separated start-end ranges, two of them in the sample; nothing here
     * splits or checks it, so callers parse it themselves and must allow for null.
     */
    private String restTime;
    /**
     * Primitive int, so a slot that is never set reads 0, not null. The slot fields follow the
     * sample's key order rather than 0 to 6, and that order has no effect on what the accessors
     * return. In the sample, slot N holds N+1, so slot 0 holds 1 and slot 6 holds 7.
     */
    private int arrangeCourseType5;
    private int arrangeCourseType6;
    private int arrangeCourseType1;
    private int arrangeCourseType2;
    /**
     * ResultCourseViewsBean also has a field with this name. The two are separate, and nothing
     * here keeps them in step: the sample shows 6 here and 0 on the lesson.
     */
    private int arrangeRestId;
    private int arrangeCourseType3;
    private int arrangeCourseType4;
    private int arrangeCourseType0;
    /**
     * The slot lists start null, not empty, until their setters run, so callers must null-check
     * before iterating. The getters hand back the stored list itself, so changes made through it
     * show up here.
     */
    private List<ResultCourseViewsBean> resultCourseViews0;
    private List<ResultCourseViewsBean> resultCourseViews1;
    private List<ResultCourseViewsBean> resultCourseViews2;
    private List<ResultCourseViewsBean> resultCourseViews3;
    private List<ResultCourseViewsBean> resultCourseViews4;
    private List<ResultCourseViewsBean> resultCourseViews5;
    private List<ResultCourseViewsBean> resultCourseViews6;
    /**
     * Not among the sample keys, so it stays false unless setCanSimplify is called.
     */
    private boolean canSimplify;

    public boolean isCanSimplify()
    {
        return canSimplify;
    }

    public void setCanSimplify(boolean canSimplify)
    {
        this.canSimplify = canSimplify;
    }

    public String getArrangeRestName() {
        return arrangeRestName;
    }

    public void setArrangeRestName(String arrangeRestName) {
        this.arrangeRestName = arrangeRestName;
    }

    public String getRestTime() {
        return restTime;
    }

    public void setRestTime(String restTime) {
        this.restTime = restTime;
    }

    public int getArrangeCourseType5() {
        return arrangeCourseType5;
    }

    public void setArrangeCourseType5(int arrangeCourseType5) {
        this.arrangeCourseType5 = arrangeCourseType5;
    }

    public int getArrangeCourseType6() {
        return arrangeCourseType6;
    }

    public void setArrangeCourseType6(int arrangeCourseType6) {
        this.arrangeCourseType6 = arrangeCourseType6;
    }

    public int getArrangeCourseType1() {
        return arrangeCourseType1;
    }

    public void setArrangeCourseType1(int arrangeCourseType1) {
        this.arrangeCourseType1 = arrangeCourseType1;
    }

    public int getArrangeCourseType2() {
        return arrangeCourseType2;
    }

    public void setArrangeCourseType2(int arrangeCourseType2) {
        this.arrangeCourseType2 = arrangeCourseType2;
    }

    public int getArrangeRestId() {
        return arrangeRestId;
    }

    public void setArrangeRestId(int arrangeRestId) {
        this.arrangeRestId = arrangeRestId;
    }

    public int getArrangeCourseType3() {
        return arrangeCourseType3;
    }

    public void setArrangeCourseType3(int arrangeCourseType3) {
        this.arrangeCourseType3 = arrangeCourseType3;
    }

    public int getArrangeCourseType4() {
        return arrangeCourseType4;
    }

    public void setArrangeCourseType4(int arrangeCourseType4) {
        this.arrangeCourseType4 = arrangeCourseType4;
    }

    public int getArrangeCourseType0() {
        return arrangeCourseType0;
    }

    public void setArrangeCourseType0(int arrangeCourseType0) {
        this.arrangeCourseType0 = arrangeCourseType0;
    }

    /**
     * There are exactly seven numbered list getters, 0 to 6, and no accessor exists for any other
     * slot number.
     */
    public List<ResultCourseViewsBean> getResultCourseViews0() {
        return resultCourseViews0;
    }

    public void setResultCourseViews0(List<ResultCourseViewsBean> resultCourseViews0) {
        this.resultCourseViews0 = resultCourseViews0;
    }

    public List<ResultCourseViewsBean> getResultCourseViews1() {
        return resultCourseViews1;
    }

    public void setResultCourseViews1(List<ResultCourseViewsBean> resultCourseViews1) {
        this.resultCourseViews1 = resultCourseViews1;
    }

    public List<ResultCourseViewsBean> getResultCourseViews2() {
        return resultCourseViews2;
    }

    public void setResultCourseViews2(List<ResultCourseViewsBean> resultCourseViews2) {
        this.resultCourseViews2 = resultCourseViews2;
    }

    public List<ResultCourseViewsBean> getResultCourseViews3() {
        return resultCourseViews3;
    }

    public void setResultCourseViews3(List<ResultCourseViewsBean> resultCourseViews3) {
        this.resultCourseViews3 = resultCourseViews3;
    }

    public List<ResultCourseViewsBean> getResultCourseViews4() {
        return resultCourseViews4;
    }

    public void setResultCourseViews4(List<ResultCourseViewsBean> resultCourseViews4) {
        this.resultCourseViews4 = resultCourseViews4;
    }

    public List<ResultCourseViewsBean> getResultCourseViews5() {
        return resultCourseViews5;
    }

    public void setResultCourseViews5(List<ResultCourseViewsBean> resultCourseViews5) {
        this.resultCourseViews5 = resultCourseViews5;
    }

    public List<ResultCourseViewsBean> getResultCourseViews6() {
        return resultCourseViews6;
    }

    public void setResultCourseViews6(List<ResultCourseViewsBean> resultCourseViews6) {
        this.resultCourseViews6 = resultCourseViews6;
    }

    /**
     * One entry in a slot list. Unset ints read 0 and the boolean reads false. Unset Strings read
     * null, except through the three getters that fall back to "".
     */
    public static class ResultCourseViewsBean
    {

        /**
         * id : 61
         * classId : 307876889
         * className : 三（8）班
         * projectId : 245028233
         * classType : 1
         * courseId : 5
         * courseType : 1
         * courseName : 语文
         * teacherName :
         * scheduleId : 256640411
         * classroomId : 156891034
         * classroomName : 多媒体二教室
         * csStudentViewList : []
         * appointLessons : true
         * arrangeCourseName : 语文
         * arrangeCourseId : 6
         * arrangeRestId : 0
         * teacherId : 10
         * week : 1
         * weekRestName :
         * simpleClassName :
         * studentCnt : 0
         * mergerType : 0
         * arrangeCourseType : 1
         */

        private String id;
        /**
         * Like the other ids here, it is an int, so an id above 2,147,483,647 cannot be stored;
         * the sample's 307876889 fits. Only the id field is a String, even though its sample value
         * 61 is numeric.
         */
        private int classId;
        private String className;
        private int projectId;
        private int classType;
        private int courseId;
        private int courseType;
        private String courseName;
        private String teacherName;
        private int scheduleId;
        private int classroomId;
        private String classroomName;
        private boolean appointLessons;
        private String arrangeCourseName;
        private int arrangeCourseId;
        private int arrangeRestId;
        private int teacherId;
        private int week;
        private String weekRestName;
        private String simpleClassName;
        private int studentCnt;
        private int mergerType;
        /**
         * The element type is a wildcard, so code that reads it gets Object values and cannot add
         * any element except null; the sample shows an empty array.
         */
        private List<?> csStudentViewList;
        /**
         * The lesson sample holds 1 here, the same value the row sample gives arrangeCourseType0,
         * but nothing here ties the two together.
         */
        private int arrangeCourseType;

        public int getCourseType()
        {
            return courseType;
        }

        public void setCourseType(int courseType)
        {
            this.courseType = courseType;
        }

        public int getWeek()
        {
            return week;
        }

        public void setWeek(int week)
        {
            this.week = week;
        }

        public String getArrangeCourseName()
        {
            return arrangeCourseName;
        }

        public void setArrangeCourseName(String arrangeCourseName)
        {
            this.arrangeCourseName = arrangeCourseName;
        }

        public int getClassroomId()
        {
            return classroomId;
        }

        public void setClassroomId(int classroomId)
        {
            this.classroomId = classroomId;
        }

        /**
         * Returns "" rather than null when no class name was set, so callers can concatenate or
         * take the length without a null check. The stored field itself stays null, and setting ""
         * gives the same result.
         */
        public String getClassName()
        {
            return className == null? "":className;
        }

        public void setClassName(String className)
        {
            this.className = className;
        }

        public String getSimpleClassName()
        {
            return simpleClassName;
        }

        public void setSimpleClassName(String simpleClassName)
        {
            this.simpleClassName = simpleClassName;
        }

        public String getWeekRestName()
        {
            return weekRestName;
        }

        public void setWeekRestName(String weekRestName)
        {
            this.weekRestName = weekRestName;
        }

        public int getClassId()
        {
            return classId;
        }

        public void setClassId(int classId)
        {
            this.classId = classId;
        }

        /**
         * Uses the same null-to-"" fallback as getClassName, applied only when the value is read.
         */
        public String getClassroomName()
        {
            return classroomName == null? "":classroomName;
        }

        public void setClassroomName(String classroomName)
        {
            this.classroomName = classroomName;
        }

        public int getArrangeCourseType()
        {
            return arrangeCourseType;
        }

        public void setArrangeCourseType(int arrangeCourseType)
        {
            this.arrangeCourseType = arrangeCourseType;
        }

        public String getId()
        {
            return id;
        }

        public void setId(String id)
        {
            this.id = id;
        }

        public int getCourseId()
        {
            return courseId;
        }

        public void setCourseId(int courseId)
        {
            this.courseId = courseId;
        }

        public int getScheduleId()
        {
            return scheduleId;
        }

        public void setScheduleId(int scheduleId)
        {
            this.scheduleId = scheduleId;
        }

        public int getMergerType()
        {
            return mergerType;
        }

        public void setMergerType(int mergerType)
        {
            this.mergerType = mergerType;
        }

        /**
         * The third getter with the "" fallback, so a blank teacherName and an absent one look
         * alike to callers. Other String getters here, such as getCourseName and
         * getSimpleClassName, still return null.
         */
        public String getTeacherName()
        {
            return teacherName == null? "":teacherName;
        }

        public void setTeacherName(String teacherName)
        {
            this.teacherName = teacherName;
        }

        public int getArrangeCourseId()
        {
            return arrangeCourseId;
        }

        public void setArrangeCourseId(int arrangeCourseId)
        {
            this.arrangeCourseId = arrangeCourseId;
        }

        public int getArrangeRestId()
        {
            return arrangeRestId;
        }

        public void setArrangeRestId(int arrangeRestId)
        {
            this.arrangeRestId = arrangeRestId;
        }

        /**
         * Reads false when never set, since the field is a primitive boolean.
         */
        public boolean isAppointLessons()
        {
            return appointLessons;
        }

        public void setAppointLessons(boolean appointLessons)
        {
            this.appointLessons = appointLessons;
        }

        public String getCourseName()
        {
            return courseName;
        }

        public void setCourseName(String courseName)
        {
            this.courseName = courseName;
        }

        public int getTeacherId()
        {
            return teacherId;
        }

        public void setTeacherId(int teacherId)
        {
            this.teacherId = teacherId;
        }

        public int getProjectId()
        {
            return projectId;
        }

        public void setProjectId(int projectId)
        {
            this.projectId = projectId;
        }

        public int getClassType()
        {
            return classType;
        }

        public void setClassType(int classType)
        {
            this.classType = classType;
        }

        /**
         * Returns the stored list, which may be null; no copy is made.
         */
        public List<?> getCsStudentViewList()
        {
            return csStudentViewList;
        }

        public void setCsStudentViewList(List<?> csStudentViewList)
        {
            this.csStudentViewList = csStudentViewList;
        }

        /**
         * Kept apart from csStudentViewList. Nothing here derives it from that list's size, so the
         * two can differ.
         */
        public int getStudentCnt()
        {
            return studentCnt;
        }

        public void setStudentCnt(int studentCnt)
        {
            this.studentCnt = studentCnt;
        }
    }
}
