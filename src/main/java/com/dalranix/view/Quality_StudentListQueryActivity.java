/*
 * Shows a list of student names received as JSON in the launching intent. Tapping a name asks the
 * server for that student's quality data under the publish and project ids from the intent, then
 * opens Quality_ListQueryActivity with the reply. The toolbar item opens a grade/class picker, and
 * the chosen class's students are fetched and replace both studentList and the list's adapter and
 * click handler. Both requests wrap the logged-in user's id, area and key from
 * ConstantsData.loginData in a DcReq, run on a new thread and deliver results on the main thread.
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
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.QualityStuQuery;
import com.dalranix.JsonBean.dc.StudentInfo;
import com.dalranix.JsonBean.dc.findStudentByClassIdReq;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.list1Adapter;
import com.dalranix.dialog.Dialog_Grade_Class_Raido;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialog_Student_Class;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Quality_StudentListQueryActivity extends BaseActivity {

    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;

    private ProgressDialog progressDialog;

    /**
     * Kept in the same order as the rows shown, because a row click's position is used as an index
     * into this list; it must be replaced together with the adapter.
     */
    private List<StudentInfo> studentList;

    /**
     * Read from the intent with 0 as the default when the extra is absent, and sent unchanged with
     * ProjectID in every quality query.
     */
    private int publish_id;
    private int ProjectID;
    private String projectName;

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_oa_new_work);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleBack(true);
        showTitleRes(R.id.toolbar_score_project);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The "msg" extra is a JSON array of StudentInfo objects, and its parsed list decides
        // below whether any rows are shown at all.
        String rdata = getIntent().getStringExtra("msg");
        this.studentList = JSONArray.parseArray(rdata, StudentInfo.class);
        this.publish_id = getIntent().getIntExtra("publish_id",0);
        this.ProjectID= getIntent().getIntExtra("ProjectID",0);
        this.projectName = getIntent().getStringExtra("projectName");

        // With students present, one row per name is built in list order; otherwise a notice
        // dialog is shown and the list gets no adapter, so nothing can be clicked.
        if (this.studentList.size() > 0) {
            ArrayList<String> arr = new ArrayList<>();
            for (StudentInfo v : studentList) {
                arr.add(v.getName());
            }
            list1Adapter adapter = new list1Adapter(this, arr);
            listOaNewWork.setAdapter(adapter);

            // The handler reads the studentList field at click time, so a position always indexes
            // whichever list is current when the click happens.
            listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    QueryData(studentList.get(position).getId());
                }
            });
        } else {
            Dialog_Normal dialog = new Dialog_Normal(this, "提示", "学生列表为空！", true);
            dialog.createDialog();
        }
        setTitleName(projectName);
    }

    /**
     * Builds a QualityStuQuery for one student under the current publish and project. A reply code
     * of 0 counts as success: its data is turned back into a JSON string and passed as "msg", with
     * projectName as "title", to the next screen. Any other code shows the server's prompt text as
     * a toast.
     */
    private void QueryData(Integer student_id) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());

        QualityStuQuery reqData = new QualityStuQuery();
        Req.setData(reqData);

        reqData.setStudentID(student_id);
        reqData.setQualityPublishId(publish_id);
        reqData.setQualityProjectId(ProjectID);

        // The request runs on a new thread while the callbacks run on the main thread, so the
        // progress dialog, toasts and startActivity all touch the UI from the UI thread.
        RetrofitManager.builder()
                .getService()
                .findByStudentId(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Opened when the subscription starts and closed in onCompleted, or in
                        // onError, which ends the stream without onCompleted.
                        progressDialog = CommonUtils.startProgressDialog(Quality_StudentListQueryActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted is not called after an error, so close the dialog here too
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(Quality_StudentListQueryActivity.this, "获取综合素质数据失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {

                        // The server reports its outcome in the response head; only code 0 leads
                        // to navigation.
                        if (dcRsp.getRsphead().getCode() == 0) {
                            String msg = JSON.toJSONString(dcRsp.getData());
                            Intent intent = new Intent();
                            intent.putExtra("msg",msg);
                            intent.putExtra("title",projectName);
                            intent.setClass(Quality_StudentListQueryActivity.this,Quality_ListQueryActivity.class);
                            startActivity(intent);
                        } else
                            Toast.makeText(Quality_StudentListQueryActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the project toolbar item is handled here, and super.onMenuItemClick is still called
        // for every item, including this one.
        switch (item.getItemId()) {
            case R.id.toolbar_score_project:
                Dialog_Grade_Class_Raido dialog = new Dialog_Grade_Class_Raido(this);
                dialog.setCallBack(new IDialog_Student_Class() {
                    @Override
                    public void fun(String id, String name) {
                        // The picker's second callback argument is parsed as the class id;
                        // Integer.parseInt throws NumberFormatException if it is not a decimal
                        // integer.
                        selectStudent(Integer.parseInt(name));
                    }
                });
                dialog.createDialog();
                break;
        }
        return super.onMenuItemClick(item);
    }

    /**
     * Fetches the students of one class and rebuilds the list from them. Unlike QueryData, no
     * progress dialog is shown and onCompleted does nothing. A failed request only shows a toast
     * and leaves the current rows and studentList as they were.
     */
    private void selectStudent(Integer classID) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());
        findStudentByClassIdReq reqData = new findStudentByClassIdReq();
        reqData.setClassID(classID);
        Req.setData(reqData);

        RetrofitManager.builder()
                .getService()
                .findStudentByClassId(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(Quality_StudentListQueryActivity.this, "获取学生列表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {

                        if (dcRsp.getRsphead().getCode() == 0) {
                            // The field is replaced before the adapter, so the click handler never
                            // reads a list shorter than the rows on screen.
                            studentList = DcJsonHelper.getDataArray(dcRsp.getData(), StudentInfo.class);
                            if(studentList.size()>0) {
                                ArrayList<String> arr = new ArrayList<>();
                                for (StudentInfo v : studentList) {
                                    arr.add(v.getName());
                                }
                                list1Adapter adapter = new list1Adapter(Quality_StudentListQueryActivity.this, arr);
                                listOaNewWork.setAdapter(adapter);

                                // A fresh handler is set with each new adapter; it behaves like
                                // the one set in onCreate and reads the replaced studentList
                                // field.
                                listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        QueryData(studentList.get(position).getId());
                                    }
                                });
                            }else{
                                // On an empty result the previous rows are cleared, and the
                                // dialog is shown.
                                listOaNewWork.setAdapter(null);
                                Dialog_Normal dialog = new Dialog_Normal(
                                        Quality_StudentListQueryActivity.this,
                                        "提示",
                                        "学生列表为空！",true);
                                dialog.createDialog();
                            }
                        } else
                            Toast.makeText(Quality_StudentListQueryActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                    }
                });

    }

}
