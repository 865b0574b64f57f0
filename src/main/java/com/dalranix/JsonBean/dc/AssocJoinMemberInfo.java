/*
 * Holds one member's student name, a duty as display text and a join date as a string; nothing
 * here validates or parses them.
 */
package com.dalranix.JsonBean.dc;

public class AssocJoinMemberInfo {

    private String stuName;
    private String dutyText;
    private String joinDate;

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getDutyText() {
        return dutyText;
    }

    public void setDutyText(String dutyText) {
        this.dutyText = dutyText;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }
}
