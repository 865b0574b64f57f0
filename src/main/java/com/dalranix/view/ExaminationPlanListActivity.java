/*
 * Lists the examination plans passed in the "msg" extra as a five-column table and opens the
 * invigilation entries of a tapped plan. onCreate parses the JSON array into resp, and getList
 * flattens it into headers and rows for a NormalAdapter. The item click handler picks teacherPro
 * for login type 3 or studentPro for type 4. Both read the tapped plan's id, name and viewAll
 * flag, request that plan's entries from the server, and on success forward the data with those
 * values to ExaminationInfoListActivity.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.ExaminationPlan;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.NormalAdapter;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExaminationPlanListActivity extends BaseActivity {
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;
    /**
     * Shared by both request subscribers, which open it in onStart and close it in onCompleted or
     * onError.
     */
    ProgressDialog progressDialog;

    List<ExaminationPlan> resp;
    List<String> title;
    List<List<String>> value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // getList iterates resp directly, so this screen expects the "msg" extra to hold a JSON
        // array of plans.
        resp = JSONArray.parseArray(getIntent().getStringExtra("msg"),ExaminationPlan.class);
        getList();

        listOaNewWork.setAdapter(new NormalAdapter(this,title,value));

        // The click position indexes resp directly; this holds because row i of value was built
        // from entry i of resp, in order.
        listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Login types other than 3 and 4 ignore the tap.
                if (ConstantsData.loginData.getType() == 4){
                    studentPro(position);

                }else if(ConstantsData.loginData.getType() == 3){
                    teacherPro(position);
                }

            }
        });
    }
    //监考老师
    private void teacherPro(int position) {
        // These three values are captured as effectively final locals, so the subscriber can still
        // use them when the response arrives.
        int planId = resp.get(position).getId();
        boolean viewAll = resp.get(position).isViewAll();
        String title = resp.get(position).getPlan_name();

        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo=new JSONObject();
        jo.put("planId",planId);
        Req.setData(jo);
        // Requests on a new thread and delivers results on the main thread, so the toast and
        // startActivity below run on the UI thread.
        RetrofitManager.builder().getService().viewSelf(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        progressDialog= CommonUtils.startProgressDialog(ExaminationPlanListActivity.this);
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ExaminationPlanListActivity.this,"读取考试计划失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        // Code 0 navigates even when the returned list is empty; in that case the
                        // next screen shows its own empty-list dialog.
                        if (dcRsp.getRsphead().getCode()==0){
                            Intent intent = new Intent();
                            intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
                            // viewAll travels on so the next screen can decide whether to show its
                            // schedule-list toolbar item.
                            intent.putExtra("viewAll", viewAll);
                            intent.putExtra("title", title);
                            intent.putExtra("planId", planId);
                            intent.setClass(ExaminationPlanListActivity.this, ExaminationInfoListActivity.class);
                            startActivity(intent);
                        }else{
                            Toast.makeText(ExaminationPlanListActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    //学生
    private void studentPro(int position) {
        int planId = resp.get(position).getId();
        boolean viewAll = resp.get(position).isViewAll();
        String title = resp.get(position).getPlan_name();

        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo=new JSONObject();
        jo.put("planId",planId);
        Req.setData(jo);
        RetrofitManager.builder().getService().viewExamInfo(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        progressDialog= CommonUtils.startProgressDialog(ExaminationPlanListActivity.this);
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ExaminationPlanListActivity.this,"读取考试计划失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode()==0){
                            Intent intent = new Intent();
                            intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
                            intent.putExtra("viewAll", viewAll);
                            intent.putExtra("title", title);
                            intent.putExtra("planId", planId);
                            intent.setClass(ExaminationPlanListActivity.this, ExaminationInfoListActivity.class);
                            startActivity(intent);
                        }else{
                            Toast.makeText(ExaminationPlanListActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Builds the headers and one five-cell row per plan, in resp order, which the click handler
     * relies on to map positions back to plans.
     */
    private void getList() {
        title = new ArrayList<>();
        title.add("考试计划");
        title.add("起始日期");
        title.add("适用年级");
        title.add("适用班级");
        title.add("状态");

        value = new ArrayList<>();

        for (ExaminationPlan v:resp) {
            List<String> arr = new ArrayList<>();
            arr.add(v.getPlan_name());
            // The start and end date strings are joined with 至 into a single cell.
            arr.add(v.getBegin_date_str()+"至"+v.getEnd_date_str());
            arr.add(v.getGrade_name());
            arr.add(v.getClass_name_list());
            arr.add(v.getPlanStatusStr());

            value.add(arr);

        }
    }


    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_oa_new_work);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        // Sets the fixed screen title and enables the back arrow.
        setTitleName("我的监考任务");
        setTitleBack(true);
    }
}
