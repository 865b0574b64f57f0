/*
 * Shows a teacher's elective courses in a three-column list. The list starts from JSON passed in
 * the launching intent's "msg" extra and is reloaded from the server when a term is chosen from
 * the toolbar menu. The field list holds the current ElectivesInfo items, and getValueList reads
 * it, so it must be assigned before each adapter is built. Tapping a row turns that item back into
 * JSON and opens ElecCourseExmDetailActivity with it. A reload subscribes on a new thread, handles
 * the response on the main thread and shows a progress dialog meanwhile; onDestroy cancels a
 * request that is still pending.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.CurrentYearTerm;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.ElectivesInfo;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.NormalAdapter;
import com.dalranix.dialog.Dialog_List_Chose_Ext;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialogListCallBack;
import com.dalranix.tools.BaseInfo;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ElecCourseMenuActivity extends BaseActivity{
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;

    /**
     * Current rows, replaced as a whole on each successful reload; positions in the list view
     * index straight into it.
     */
    List<ElectivesInfo> list;
    /**
     * Shared between successive requests, so a new request can close the previous request's dialog
     * before opening its own.
     */
    ProgressDialog progressDialog;
    /**
     * Kept so onDestroy can cancel a request that is still in flight.
     */
    private Subscription subscription;
    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);
        ButterKnife.bind(this);
        // Must run before the adapter is built, because getValueList iterates this list.
        list = JSONArray.parseArray(getIntent().getStringExtra("msg"),ElectivesInfo.class);
        listOaNewWork.setAdapter(new NormalAdapter(this,getTitleList(),getValueList()));
        listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The position matches the list index because getValueList builds one row per
                // item, in list order.
                intent.putExtra("msg", JSON.toJSONString(list.get(position)));
                intent.setClass(ElecCourseMenuActivity.this,ElecCourseExmDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Column headers; their order matches the three values added per row in getValueList.
     */
    private List<String> getTitleList(){
        List<String> ret = new ArrayList();
        ret.add("学期");
        ret.add("选修课项");
        ret.add("选修班级名称");
        return ret;
    }

    /**
     * One row per ElectivesInfo, in list order: term, elective item, class name. An empty list
     * yields no rows.
     */
    private List<List<String>> getValueList(){
        List<List<String>> ret = new ArrayList<>();
        for(ElectivesInfo v:list){
            List<String> sub  = new ArrayList<>();
            sub.add(v.getSchool_year_term());
            sub.add(v.getPublish_name());
            sub.add(v.getClass_name());
            ret.add(sub);
        }
        return ret;
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        // Supplies the layout that holds list_oa_new_work, which the binding in onCreate looks up.
        setContentView(R.layout.activity_oa_new_work);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("选修课管理");
        setTitleBack(true);
        // Shows the toolbar item that onMenuItemClick handles.
        showTitleRes(R.id.toolbar_score_project);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if(item.getItemId() == R.id.toolbar_score_project){
            //显示学期
            List<String> arr = new ArrayList<>();
            arr.add("全部");
            for (CurrentYearTerm currentYearTerm : BaseInfo.currentYearTerms) {
                arr.add(currentYearTerm.getYearTermText());
            }
            Dialog_List_Chose_Ext dialog = new Dialog_List_Chose_Ext(this, arr, "选择学期");
            dialog.setCallBack(new IDialogListCallBack() {
                @Override
                public void onChose(int index) {
                    DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
                    // With index 0 no year or term is added here, so the request goes out as
                    // getBestDcReq built it.
                    if(index > 0){
                        //设置选定的schoolyear,schoolterm
                        JSONObject jo = new JSONObject();
                        // For example, choosing dialog index 2 reads currentYearTerms.get(1).
                        // Integer.valueOf throws NumberFormatException if the year or term text is
                        // not numeric.
                        jo.put("schoolYear",Integer.valueOf(BaseInfo.currentYearTerms.get(index - 1).getSchoolYear()));
                        jo.put("schoolTerm",Integer.valueOf(BaseInfo.currentYearTerms.get(index - 1).getSchoolTerm()));
                        Req.setData(jo);
                    }
                    // The network call runs on a new thread, and the callbacks run on the main
                    // thread so they can update the views and show dialogs.
                    subscription = RetrofitManager.builder().getService().findElectivesForTeacher(Req)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<DcRsp>() {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    // Closes any dialog left by an earlier request, so only one is
                                    // showing.
                                    if(progressDialog != null){
                                        CommonUtils.stopProgressDialog(progressDialog);
                                    }
                                    progressDialog = CommonUtils.startProgressDialog(ElecCourseMenuActivity.this);
                                }

                                @Override
                                public void onCompleted() {
                                    CommonUtils.stopProgressDialog(progressDialog);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    CommonUtils.stopProgressDialog(progressDialog);
                                    Toast.makeText(ElecCourseMenuActivity.this, "获取我的选修课数据失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNext(DcRsp dcRsp) {
                                    // Code 0 means success. Any other code toasts the server's
                                    // prompt text and leaves the current list and adapter
                                    // unchanged.
                                    if (dcRsp.getRsphead().getCode() == 0) {
                                        String msg = JSON.toJSONString(dcRsp.getData());
                                        // The list is replaced before the new adapter is built
                                        // because getValueList reads it.
                                        list = JSONArray.parseArray(msg,ElectivesInfo.class);
                                        listOaNewWork.setAdapter(new NormalAdapter(ElecCourseMenuActivity.this,getTitleList(),getValueList()));
                                        if(list.size() == 0){
                                            Dialog_Normal dialog_normal = new Dialog_Normal(ElecCourseMenuActivity.this, "提示", "没有任何选修课程", true);
                                            dialog_normal.createDialog();
                                        }
                                    } else {
                                        Toast.makeText(ElecCourseMenuActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
            });
            dialog.creatDialog();
        }
        return super.onMenuItemClick(item);
    }

    @Override
    protected void onDestroy() {
        // This runs only while the request is still running. Unsubscribing stops its callbacks,
        // including onCompleted and onError, so the progress dialog has to be closed here instead.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            CommonUtils.stopProgressDialog(progressDialog);
        }
        super.onDestroy();
    }
}
