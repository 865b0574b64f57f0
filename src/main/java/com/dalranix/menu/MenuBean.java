/*
 * Builds the teacher-side menu lists for four sections, filtering entries by the permission
 * records held in BaseInfo.mobilePermitStructs. Each public builder first calls getMap to index
 * those records by id. It then appends a menuStruct, in a fixed order, for each id whose record
 * exists and reports isPermit, so list order equals the order of the if statements. A few entries
 * are appended without any check. Every call rebuilds the map and returns a new list, so changes
 * to the permission records show up on the next call.
 */
package com.dalranix.menu;

import com.dalranix.JsonBean.dc.MobilePermitStruct;
import com.dalranix.tools.BaseInfo;
import com.dalranix.view.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MenuBean {


    /**
     * Indexes permission records by id. When ids repeat, the first record wins because later ones
     * fail the containsKey test. The for-each needs BaseInfo.mobilePermitStructs to be non-null,
     * and an empty list gives an empty map.
     */
    private static Map<Integer,MobilePermitStruct> getMap(){
        Map<Integer,MobilePermitStruct> ret=new HashMap<>();
        for (MobilePermitStruct v :
                BaseInfo.mobilePermitStructs) {
            if(!ret.containsKey(v.getId())) ret.put(v.getId(),v);
        }
        return ret;
    }

    public static ArrayList<menuStruct> getHomeMenu(){
        ArrayList<menuStruct> ret= new ArrayList<>();
        Map<Integer,MobilePermitStruct> map=getMap();
        // containsKey guards the get, so a missing id is skipped rather than dereferenced as null.
        // An id that is present with isPermit false is skipped too. Example: records {100
        // permitted, 101 not permitted} give the list [100, 108].
        if(map.containsKey(100)&&map.get(100).isPermit()) ret.add(new menuStruct(100, R.drawable.teacher,"教师电话"));
        if(map.containsKey(101)&&map.get(101).isPermit()) ret.add(new menuStruct(101, R.drawable.student,"学生信息"));
        if(map.containsKey(102)&&map.get(102).isPermit()) ret.add(new menuStruct(102, R.drawable.schedule,"我的课表"));
        if(map.containsKey(105)&&map.get(105).isPermit()) ret.add(new menuStruct(105, R.drawable.query_schedule,"课表查询"));
        // Ids 109 and 110 are added before 103, so list order does not follow id order.
        if(map.containsKey(109)&&map.get(109).isPermit()) ret.add(new menuStruct(109, R.drawable.assoc_manage,"会议签到"));
        if(map.containsKey(110)&&map.get(110).isPermit()) ret.add(new menuStruct(110, R.drawable.to_do,"我负责的会议"));
        if(map.containsKey(103)&&map.get(103).isPermit()) ret.add(new menuStruct(103, R.drawable.change_course,"调代课管理"));
        if(map.containsKey(104)&&map.get(104).isPermit()) ret.add(new menuStruct(104, R.drawable.elect_course,"选修课管理"));
        if(map.containsKey(106)&&map.get(106).isPermit()) ret.add(new menuStruct(106, R.drawable.quality_query,"我的监考任务"));
        if(map.containsKey(107)&&map.get(107).isPermit()) ret.add(new menuStruct(107, R.drawable.quality,"讨论区"));
        // Added with no permission check, so the home list is never empty.
        ret.add(new menuStruct(108, R.drawable.query_schedule,"扫一扫"));
        return ret;
    }
    public static ArrayList<menuStruct> getOAMenu(){
        ArrayList<menuStruct> ret= new ArrayList<>();
        Map<Integer,MobilePermitStruct> map=getMap();
        if(map.containsKey(200)&&map.get(200).isPermit()) ret.add(new menuStruct(200, R.drawable.to_do,"待办工作"));
        if(map.containsKey(201)&&map.get(201).isPermit()) ret.add(new menuStruct(201, R.drawable.change_course,"新建工作"));
        if(map.containsKey(202)&&map.get(202).isPermit()) ret.add(new menuStruct(202, R.drawable.query_schedule,"查询工作"));
        if(map.containsKey(203)&&map.get(203).isPermit()) ret.add(new menuStruct(203, R.drawable.elect_course,"签阅工作"));
        if(map.containsKey(204)&&map.get(204).isPermit()) ret.add(new menuStruct(204, R.drawable.quality,"我的业务档案"));

        return ret;
    }
    public static ArrayList<menuStruct> getProMenu(){
        ArrayList<menuStruct> ret= new ArrayList<>();
        Map<Integer,MobilePermitStruct> map=getMap();
        if(map.containsKey(300)&&map.get(300).isPermit()) ret.add(new menuStruct(300, R.drawable.query_schedule,"成绩查询"));
        if(map.containsKey(301)&&map.get(301).isPermit()) ret.add(new menuStruct(301, R.drawable.change_course,"综合素质录入"));
        if(map.containsKey(302)&&map.get(302).isPermit()) ret.add(new menuStruct(302, R.drawable.quality,"综合素质审核"));
        if(map.containsKey(303)&&map.get(303).isPermit()) ret.add(new menuStruct(303, R.drawable.quality_query,"综合素质查询"));
        if(map.containsKey(305)&&map.get(305).isPermit()) ret.add(new menuStruct(305, R.drawable.assoc_manage,"社团管理"));
        if(map.containsKey(306)&&map.get(306).isPermit()) ret.add(new menuStruct(306, R.drawable.wages,"工资查询"));
        if(map.containsKey(307)&&map.get(307).isPermit()) ret.add(new menuStruct(307, R.drawable.student,"新增WIFI"));
        // The check for 309 sits inside this block, so 309 appears only when 308 is also present
        // and permitted.
        if(map.containsKey(308)&&map.get(308).isPermit()) { ret.add(new menuStruct(308, R.drawable.elect_course,"重置教师或学生密码"));
            if(map.containsKey(309)&&map.get(309).isPermit()) ret.add(new menuStruct(309, R.drawable.student,"远程开门"));}
        // Always appended last, whatever the permission records say.
        ret.add(new menuStruct(310, R.drawable.elect_course,"学生走班选课统计"));

        return ret;
    }
    public static ArrayList<menuStruct> getMoreMenu(){
        ArrayList<menuStruct> ret= new ArrayList<>();
        Map<Integer,MobilePermitStruct> map=getMap();
        // These entries use 0 for menuIcon instead of a drawable id, and 402 is always added.
        if(map.containsKey(400)&&map.get(400).isPermit()) ret.add(new menuStruct(400, 0,"账户信息"));
        if(map.containsKey(401)&&map.get(401).isPermit()) ret.add(new menuStruct(401, 0,"退出登入"));
        ret.add(new menuStruct(402, 0,"检查新版本"));
        return ret;
    }

    /**
     * Plain holder with public mutable fields. The constructor takes the id, then the icon
     * resource, then the label text.
     */
    public static class menuStruct{
        public int menuID;
        public int menuIcon;
        public String menuText;
        public menuStruct(int id,int i,String t)
        {
            menuID=id;menuIcon=i;menuText=t;
        }
    }


}
