/*
 * Loads course areas and their courses from the server, then opens a Dialog_Expand_Check so the
 * user can pick courses grouped by area. createDialog sends a selCourse request with the logged-in
 * user's id, area id and key. On a zero response code, getList reshapes the parsed CourseSel
 * entries into ExpandBaseInfoStruct groups, each holding BaseInfoStruct children. The nested
 * dialog's ids and names are passed unchanged to this class's callback. That callback is read when
 * the nested dialog reports back, so it can be set any time before then.
 */
package com.dalranix.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.dalranix.JsonBean.dc.CourseInfo;
import com.dalranix.JsonBean.dc.CourseSel;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.ExpandBaseInfoStruct;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 简介：多选课程领域列表
 */

public class Dialog_Course_Multi {

    //Dialog所在context
    private Context context;

    //进度框
    private ProgressDialog progressDialog;

    //返回的结果列表
    private List<CourseSel> resp;

    //最后需要显示的列表
    private ArrayList<ExpandBaseInfoStruct> list;

    //返回结果回调
    private IDialog_Student_Class cb = null;

    //传入的已选课程ID
    private List<String> ids;

    //构造函数
    public Dialog_Course_Multi(Context context,ProgressDialog progressDialog){

        this.context = context;

        this.progressDialog = progressDialog;
    }

    //带已选课程ID的构造函数
    public Dialog_Course_Multi(Context context,ProgressDialog progressDialog,List<String> ids){

        this.context = context;

        this.progressDialog = progressDialog;

        // Preselected course IDs, passed unchanged to Dialog_Expand_Check; they stay null with the
        // shorter constructor.
        this.ids = ids;
    }

    //设置回调监听
    public void setCallBack(IDialog_Student_Class cb){

        this.cb = cb;
    }

    //创建对话框
    public void createDialog(){

        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());
        // The request runs on a new thread and its results come back on the main thread, so the
        // toasts and the nested dialog can be created inside the callbacks.
        RetrofitManager.builder().getService().selCourse(Req)
                .subscribeOn(Schedulers.newThread())//订阅，所有的变换在这个线程里面
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {

                        super.onStart();
                        // The started progress dialog replaces the one passed to the constructor,
                        // and onCompleted and onError close this started one.
                        progressDialog = CommonUtils.startProgressDialog(context);
                    }

                    @Override
                    public void onCompleted() {

                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // A failed request ends here rather than in onCompleted, so the progress
                        // dialog is stopped here as well.
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(context, "获取课程领域失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {

                        String str = new Gson().toJson(dcRsp.getData());
                        // The payload is turned into CourseSel objects with a Gson round trip and
                        // fastjson; resp is stored in a field because getList reads it from there.
                        resp = JSONArray.parseArray(str,CourseSel.class);

                        if (dcRsp.getRsphead().getCode() == 0){

                            // The list field is rebuilt from resp on each successful response.
                            list = getList();

                            Dialog_Expand_Check dialog = new Dialog_Expand_Check(context, "选择课程", list, ids);
                            dialog.setCallBack(new IDialog_Student_Class() {
                                @Override
                                public void fun(String ids, String names) {

                                    // The nested dialog's ids and names are passed through
                                    // unchanged; nothing is sent if no callback was set.
                                    if (cb != null)cb.fun(ids,names);
                                }
                            });
                            dialog.createDialog();
                        }
                        else Toast.makeText(context, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //处理成需求的数据
    private ArrayList<ExpandBaseInfoStruct> getList(){

        ArrayList<ExpandBaseInfoStruct> ret = new ArrayList<>();

        // Each course area becomes one group in the output, in the server's order.
        for (CourseSel v : resp){

            ExpandBaseInfoStruct item = new ExpandBaseInfoStruct();
            // Adding an empty string turns the id into text, so an id of 7 becomes "7".
            item.setId(v.getId()+"");
            item.setName(v.getName());
            // The child list is created empty before the loop, so an area with no courses still
            // appears as a group with no children.
            item.setSubList(new ArrayList<BaseInfoStruct>());

            for (CourseInfo c : v.getList()){

                BaseInfoStruct sub = new BaseInfoStruct();
                sub.setId(c.getId()+"");
                sub.setName(c.getName());

                // Each course is added as a child under its own area, keeping the order of the
                // area's course list.
                item.getSubList().add(sub);
            }

            ret.add(item);
        }

        return ret;
    }
}
