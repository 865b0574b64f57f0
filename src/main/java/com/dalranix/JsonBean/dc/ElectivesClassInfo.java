/*
 * Pairs a selectVo of type ElecSelectVo with a list of ElecDetailInfo entries. Both fields start
 * null, and the getters return the stored references unchanged.
 */
package com.dalranix.JsonBean.dc;

import java.util.List;

/**
 * 选修课班级列表
 */

public class ElectivesClassInfo {

    private ElecSelectVo selectVo;
    private List<ElecDetailInfo> electivesClassList;

    public List<ElecDetailInfo> getElectivesClassList() {
        return electivesClassList;
    }

    public void setElectivesClassList(List<ElecDetailInfo> electivesClassList) {
        this.electivesClassList = electivesClassList;
    }

    public ElecSelectVo getSelectVo() {
        return selectVo;
    }

    public void setSelectVo(ElecSelectVo selectVo) {
        this.selectVo = selectVo;
    }
}
