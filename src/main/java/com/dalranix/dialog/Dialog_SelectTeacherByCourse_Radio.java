/*
 * Fetches teachers grouped by department from the selTeacherByCourse service and shows them in a
 * single-choice expandable dialog, with checkID marked. createDialog sends the request. On
 * success, the response data is turned into department entries holding teacher sub-entries via
 * getList, and the chosen teacher is forwarded to the callback from setCallBack. A failure shows a
 * toast and no dialog.
 */
package com.dalranix.dialog;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.TeacherDepartment;
import com.dalranix.JsonBean.dc.TeacherInfo;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.ExpandBaseInfoStruct;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 根据课程选择老师
 */
public class Dialog_SelectTeacherByCourse_Radio {
    private Context context;
    private IDialog_Student_Class cb=null;
    /**
     * Passed unchanged to Dialog_Expand_Radio as the entry to mark as chosen.
     */
    private String checkID="";

    public Dialog_SelectTeacherByCourse_Radio(Context context){
        this.context=context;
    }

    public Dialog_SelectTeacherByCourse_Radio(Context context,String checkID){
        this.context=context;
        this.checkID=checkID;
    }

    public void setCallBack(IDialog_Student_Class cb) {
        this.cb = cb;
    }

    /**
     * Nothing is shown until the reply arrives; the request carries the login's user ID, area ID
     * and key.
     */
    public void createDialog() {

        DcReq Req= DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),ConstantsData.loginData.getArea_id(),ConstantsData.loginData.getUkey());
        //请求
        RetrofitManager.builder().getService().selTeacherByCourse(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context,"获取教师列表失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode()==0){
                            //请求成功
                            String str=new Gson().toJson(dcRsp.getData());
                            // The untyped data is written out with Gson and read back with
                            // fastjson to obtain typed TeacherDepartment objects.
                            List<TeacherDepartment> teacherList= JSONArray.parseArray(str,TeacherDepartment.class);

                            //生成dialog
                            Dialog_Expand_Radio dialog=new Dialog_Expand_Radio(context,"选择老师",getList(teacherList),checkID);
                            // cb is read when a choice happens, so a callback set after
                            // createDialog still takes effect; with cb null the choice is ignored.
                            dialog.setCallBack(new IDialog_Student_Class() {
                                @Override
                                public void fun(String id, String name) {
                                    if (cb!=null){
                                        cb.fun(id,name);
                                    }
                                }
                            });
                            dialog.createDialog();
                        }else {
                            //请求失败
                            Toast.makeText(context,dcRsp.getRsphead().getPrompt(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private int getIndex(ArrayList<ExpandBaseInfoStruct> dataList, String id) {
        int ret = -1;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId().equals(id)) {
                ret = i;
                break;
            }
        }
        return ret;
    }

    /**
     * Example: department 5 with teachers 12 and 13 becomes entry "5" whose sub-list holds "12"
     * and "13"; numeric IDs become strings, and server order is kept at both levels.
     */
    private ArrayList<ExpandBaseInfoStruct> getList(List<TeacherDepartment> data) {
        ArrayList<ExpandBaseInfoStruct> ret = new ArrayList<ExpandBaseInfoStruct>();
        for (TeacherDepartment v : data) {
            ExpandBaseInfoStruct item = new ExpandBaseInfoStruct();
            ret.add(item);
            item.setId("" + v.getId());
            item.setName(v.getName());
            item.setSubList(new ArrayList<BaseInfoStruct>());
            for (TeacherInfo t : v.getList()) {
                BaseInfoStruct subItem = new BaseInfoStruct();
                subItem.setId("" + t.getId());
                subItem.setName(t.getName());

                item.getSubList().add(subItem);
            }
        }
        return ret;
    }
}
