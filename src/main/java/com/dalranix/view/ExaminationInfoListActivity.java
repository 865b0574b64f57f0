/*
 * Shows one examination plan's invigilation entries as a five-column table, and from its toolbar
 * fetches related lists from the server. The calling screen passes a JSON array in the "msg"
 * extra, plus "title", "planId" and "viewAll". onCreate parses the array into resp, and getList
 * flattens it into the header list title and the row list value, which both go to a NormalAdapter.
 * Each toolbar request sends planId, keeps its progress dialog in the shared progressDialog field,
 * and on a zero response code forwards the returned data as JSON in a new "msg" extra to the next
 * screen.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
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
import com.dalranix.JsonBean.dc.ExaminationFileStruct;
import com.dalranix.JsonBean.dc.ExaminationInfo;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.NormalAdapter;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExaminationInfoListActivity extends BaseActivity  {
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;
    /**
     * Shared by all three request subscribers: each onStart stores the dialog it opens here, and
     * onCompleted or onError closes whatever this field holds at that moment.
     */
    ProgressDialog progressDialog;

    /**
     * Entries parsed from the "msg" extra; this may be null, and both the emptiness check in
     * onCreate and getList handle that case.
     */
    List<ExaminationInfo> resp;
    /**
     * Column headers, and one list of cell strings per entry, both built by getList in the same
     * order so each row lines up with the headers.
     */
    List<String> title;
    List<List<String>> value;

    String planName;
    /**
     * Read from the "planId" extra with a default of 0, and sent as the plan filter in every
     * request below.
     */
    int planId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //获取要显示的列表
        resp = JSONArray.parseArray(getIntent().getStringExtra("msg"),ExaminationInfo.class);
        //如果为空新建个弹窗显示为空
        if (resp == null || resp.size() == 0) {
            // The dialog only informs; onCreate keeps going, so the screen still opens with
            // headers and no rows.
            Dialog_Normal dialog = new Dialog_Normal(this, "提示", "没有监考任务！", true);
            dialog.createDialog();
        }
        // Must run before setAdapter so that title and value are non-null when the adapter
        // receives them.
        getList();

        listOaNewWork.setAdapter(new NormalAdapter(this,title,value));

        // The title is also kept in planName so every request can pass it on to the screen it
        // opens.
        planName = getIntent().getStringExtra("title");
        setTitleName(planName);
        planId = getIntent().getIntExtra("planId",0);

        // The schedule-list toolbar item appears only when the caller set "viewAll" and the
        // logged-in type is 3; otherwise only the file item is shown. For example, type 3 with
        // viewAll false gets just toolbar_exam_file.
        if (getIntent().getBooleanExtra("viewAll",false) && ConstantsData.loginData.getType() == 3){
            showTitleRes(R.id.toolbar_exam_schedule_list,R.id.toolbar_exam_file);
        }else{
            showTitleRes(R.id.toolbar_exam_file);
        }


    }

    /**
     * Rebuilds title and value from resp. With resp null it returns after adding the headers,
     * leaving value empty; otherwise each entry yields five cells that match the five headers.
     */
    private void getList() {
        title = new ArrayList<>();
        title.add("监考科目");
        title.add("监考时间");
        title.add("考场教室");
        title.add("考场别名");
        title.add("监考老师");

        value = new ArrayList<>();

        if (resp == null) {
            return;
        }

        for (ExaminationInfo v:resp) {
            List<String> arr = new ArrayList<>();
            arr.add(v.getCourse_name());
            // The time cell is the begin date, the literal 至, then the end date, so both ends show
            // in one column.
            arr.add(v.getBegin_date()+"至"+v.getEnd_date());
            arr.add(v.getClassroom_name());
            arr.add(v.getClassroom_alias());
            arr.add(v.getExam_teacher_names());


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
        setTitleBack(true);
    }

    /**
     * Dispatches toolbar taps: the schedule item requests the full schedule, and the file item
     * picks the teacher or student file request by login type 3 or 4, doing nothing for any other
     * type. The super call runs after every tap, whichever branch ran.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_exam_schedule_list) {
            examScheduleList(0);
        }else if (item.getItemId() == R.id.toolbar_exam_stu_list) {

        }else if (item.getItemId() == R.id.toolbar_exam_file) {
            if (ConstantsData.loginData.getType() == 3){
                examFileForTeacher();
            }else if (ConstantsData.loginData.getType() == 4){
                examFileForStudent();
            }

        }

        return super.onMenuItemClick(item);
    }




    /**
     * Sends planId, and adds examCourseId only when it is non-zero, so the menu call with 0 asks
     * for the whole plan. Work is subscribed on a new thread and observed on the main thread, so
     * the toasts, dialogs and startActivity in the callbacks run on the UI thread.
     */
    private void examScheduleList(int examCourseId) {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo=new JSONObject();
        jo.put("planId",planId);
        if (examCourseId != 0) {
            jo.put("examCourseId",examCourseId);
        }
        Req.setData(jo);
        RetrofitManager.builder().getService().examScheduleList(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        progressDialog= CommonUtils.startProgressDialog(ExaminationInfoListActivity.this);
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ExaminationInfoListActivity.this,"读取考试计划失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        // Code 0 means success; any other code shows the server's prompt text
                        // instead of navigating.
                        if (dcRsp.getRsphead().getCode()==0){
                            // The data is parsed only to test for emptiness; the next screen
                            // receives the raw data re-serialized to JSON, not this list.
                            List<ExaminationInfo> dataArray = DcJsonHelper.getDataArray(dcRsp.getData(), ExaminationInfo.class);
                            if (dataArray.size() == 0){
                                Dialog_Normal dialog = new Dialog_Normal(ExaminationInfoListActivity.this,"提示","列表为空",true);
                                dialog.createDialog();
                            }else{
                                // Passes the plan name and id along, so the opened screen can show
                                // the same title and reuse the plan filter.
                                Intent intent = new Intent();
                                intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
                                intent.putExtra("title", planName);
                                intent.putExtra("planId", planId);
                                intent.setClass(ExaminationInfoListActivity.this, ExaminationInfoAllActivity.class);
                                startActivity(intent);
                            }

                        }else{
                            Toast.makeText(ExaminationInfoListActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }


                    }
                });
    }

    //获取老师的监考文件
    private void examFileForTeacher() {
        // Same flow as examScheduleList, but the request holds only planId, it calls a
        // teacher-specific endpoint, and it parses ExaminationFileStruct entries before opening
        // the file list screen.
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo=new JSONObject();
        jo.put("planId",planId);
        Req.setData(jo);
        RetrofitManager.builder().getService().examFileForTeacher(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        progressDialog= CommonUtils.startProgressDialog(ExaminationInfoListActivity.this);
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ExaminationInfoListActivity.this,"读取考试计划失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode()==0){
                            List<ExaminationFileStruct> dataArray = DcJsonHelper.getDataArray(dcRsp.getData(), ExaminationFileStruct.class);
                            if (dataArray.size() == 0){
                                Dialog_Normal dialog = new Dialog_Normal(ExaminationInfoListActivity.this,"提示","列表为空",true);
                                dialog.createDialog();
                            }else{
                                Intent intent = new Intent();
                                intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
                                intent.putExtra("title", planName);
                                intent.putExtra("planId", planId);
                                intent.setClass(ExaminationInfoListActivity.this, ExaminationFileListActivity.class);
                                startActivity(intent);
                            }

                        }else{
                            Toast.makeText(ExaminationInfoListActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //获取学生的监考文件
    private void examFileForStudent() {
        // Differs from examFileForTeacher only in the endpoint it calls; the empty check and the
        // forwarded extras are the same.
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo=new JSONObject();
        jo.put("planId",planId);
        Req.setData(jo);
        RetrofitManager.builder().getService().examFileForStu(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        progressDialog= CommonUtils.startProgressDialog(ExaminationInfoListActivity.this);
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ExaminationInfoListActivity.this,"读取考试计划失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode()==0){
                            List<ExaminationFileStruct> dataArray = DcJsonHelper.getDataArray(dcRsp.getData(), ExaminationFileStruct.class);
                            if (dataArray.size() == 0){
                                Dialog_Normal dialog = new Dialog_Normal(ExaminationInfoListActivity.this,"提示","列表为空",true);
                                dialog.createDialog();
                            }else{
                                Intent intent = new Intent();
                                intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
                                intent.putExtra("title", planName);
                                intent.putExtra("planId", planId);
                                intent.setClass(ExaminationInfoListActivity.this, ExaminationFileListActivity.class);
                                startActivity(intent);
                            }

                        }else{
                            Toast.makeText(ExaminationInfoListActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
