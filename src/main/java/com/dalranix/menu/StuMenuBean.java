/*
 * Builds the student-side menu lists for the same four sections as MenuBean, reusing
 * MenuBean.menuStruct but with fixed entries and no permission check. Every call returns a new
 * list with the same contents.
 */
package com.dalranix.menu;

import com.dalranix.view.R;

import java.util.ArrayList;

public class StuMenuBean {

    /**
     * Some ids overlap with MenuBean but carry other labels here, such as 101, so an id's meaning
     * depends on which builder made the list.
     */
    public static ArrayList<MenuBean.menuStruct> getHomeMenu(){
        ArrayList<MenuBean.menuStruct> ret= new ArrayList<>();
        ret.add(new MenuBean.menuStruct(100, R.drawable.schedule,"我的课表"));
        ret.add(new MenuBean.menuStruct(101, R.drawable.elect_course,"选修课报名"));
        ret.add(new MenuBean.menuStruct(102, R.drawable.query_schedule,"选修课成绩查询"));
        ret.add(new MenuBean.menuStruct(103, R.drawable.quality_query,"走班选课"));
        return ret;
    }
    public static ArrayList<MenuBean.menuStruct> getOAMenu(){
        ArrayList<MenuBean.menuStruct> ret= new ArrayList<>();
        ret.add(new MenuBean.menuStruct(200, R.drawable.to_do,"待办工作"));
        ret.add(new MenuBean.menuStruct(201, R.drawable.change_course,"新建工作"));
        ret.add(new MenuBean.menuStruct(202, R.drawable.query_schedule,"查询工作"));
        return ret;
    }
    /**
     * Reuses the teacher-side ids and labels 300, 301, 303 and 305 unchanged.
     */
    public static ArrayList<MenuBean.menuStruct> getProMenu(){
        ArrayList<MenuBean.menuStruct> ret= new ArrayList<>();
        ret.add(new MenuBean.menuStruct(300, R.drawable.query_schedule,"成绩查询"));
        ret.add(new MenuBean.menuStruct(301, R.drawable.change_course,"综合素质录入"));
        ret.add(new MenuBean.menuStruct(303, R.drawable.quality_query,"综合素质查询"));
        ret.add(new MenuBean.menuStruct(305, R.drawable.assoc_manage,"社团管理"));

        return ret;
    }
    /**
     * As in MenuBean.getMoreMenu, menuIcon is 0 for every entry.
     */
    public static ArrayList<MenuBean.menuStruct> getMoreMenu(){
        ArrayList<MenuBean.menuStruct> ret= new ArrayList<>();
        ret.add(new MenuBean.menuStruct(400, 0,"我的档案"));
        ret.add(new MenuBean.menuStruct(401, 0,"退出登入"));
        ret.add(new MenuBean.menuStruct(402, 0,"检查新版本"));
        return ret;
    }

}
