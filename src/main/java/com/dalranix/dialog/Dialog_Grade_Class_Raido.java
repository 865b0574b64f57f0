/*
 * Lets the user choose a class under a grade by turning BaseInfo's grade and class data into a
 * grouped list for Dialog_Expand_Radio1, then forwarding the picked group id as gradeID and the
 * child id as classID to IDialog_Student_Class.
 */
package com.dalranix.dialog;

import android.content.Context;

import com.dalranix.tools.BaseInfo;
import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.tools.ExpandBaseInfoStruct;

import java.util.ArrayList;

/**
 * 选择班级
 *
 */
public class Dialog_Grade_Class_Raido {

    private IDialog_Student_Class cb = null;
    private Context context;
    private String gradeID, classID;
    private ArrayList<BaseInfoStruct> gradeList;// 年级集合

    public Dialog_Grade_Class_Raido(Context c) {
        this.context = c;
        // Grade data is fetched once here; getExpandList reads it again on each createDialog.
        gradeList = BaseInfo.getGreadInfo();
    }

    public void setCallBack(IDialog_Student_Class cb) {
        this.cb = cb;
    }

    public void createDialog() {
        Dialog_Expand_Radio1 d = new Dialog_Expand_Radio1(context, "请选择", getExpandList());
        d.setCallBack(new IDialog_OA_NextStep() {

            @Override
            public void fun(String id, String name, String groupID) {
                // The radio dialog reports the group id third; grades are the groups and classes
                // the children.
                gradeID = groupID;
                classID = id;

                if (cb != null) {
                    cb.fun(gradeID, classID);
                }
            }
        });

        d.createDialog();
    }

    /**
     * 获取年级班级数据
     */
    private ArrayList<ExpandBaseInfoStruct> getExpandList() {
        ArrayList<ExpandBaseInfoStruct> ret = new ArrayList<ExpandBaseInfoStruct>();
        for (BaseInfoStruct v : gradeList) {
            ExpandBaseInfoStruct item = new ExpandBaseInfoStruct();
            item.setId(v.getId());
            item.setName(v.getName());
            item.setSubList(new ArrayList<BaseInfoStruct>());
            // Grade ids must parse as integers, or Integer.parseInt throws NumberFormatException
            // and no dialog is built; each class is copied into a new struct holding only its id
            // and name.
            for (BaseInfoStruct k : BaseInfo.getClassInfo(Integer.parseInt(v.getId()))) {
                BaseInfoStruct subItem = new BaseInfoStruct();
                subItem.setId(k.getId());
                subItem.setName(k.getName());
                item.getSubList().add(subItem);
            }
            ret.add(item);
        }
        return ret;
    }

}
