/*
 * Lists course change records received as a JSON array in the "msg" extra and launches three
 * server requests from this list. The add toolbar item asks for data with style 1 and opens
 * ChangeCourseAddActivity with the response. A return with request code 0 and result code 4
 * reloads the records with changeState 0 and rebuilds the adapter. Tapping a row fetches a list of
 * ids, decides isMaster, and opens ChangeCourseModifyActivity. Each request builds a DcReq from
 * ConstantsData.loginData, runs on a new thread and delivers its callbacks on the main thread.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.dalranix.JsonBean.dc.CourseChangeInfo;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.ChangeCourseListAdapter;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeCourseActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.change_course_list)
    ListView changeCourseList;
    /**
     * The rows the current adapter was built from. The click listener reads this field by
     * position, so it must always be the same list the adapter holds.
     */
    private List<CourseChangeInfo> courseChangeInfos;
    /**
     * Set in onStart of the reload and row-click requests, and stopped in onCompleted or onError
     * of the same request.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before changeCourseList is touched below, or setAdapter would hit a null field.
        ButterKnife.bind(this);

        String msg=getIntent().getStringExtra("msg");
        // Expects a JSON array of CourseChangeInfo objects in the "msg" extra, written by
        // whichever screen started this one.
        courseChangeInfos= JSONArray.parseArray(msg,CourseChangeInfo.class);

        ChangeCourseListAdapter adapter=new ChangeCourseListAdapter(this,courseChangeInfos);
        changeCourseList.setAdapter(adapter);

        changeCourseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into courseChangeInfos because the adapter wraps that
                // same list.
                CourseChangeInfo courseChangeInfo=courseChangeInfos.get(position);
                onItemClickPro(courseChangeInfo);
            }
        });

    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_change_course);
    }



    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("调代课管理");
        setTitleBack(true);

        // Shows the add action, which onMenuItemClick routes to ChangeTeacherPro.
        showTitleRes(R.id.toolbar_add);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Base handling runs first. The method then returns false for every item, including the
        // add item.
        super.onMenuItemClick(item);
        if(item.getItemId()==R.id.toolbar_add){
            ChangeTeacherPro();
        }


        return false;
    }

    /**
     * Sends a request with style 1. On code 0 it passes the response data, re-serialised to a JSON
     * string in "msg", to ChangeCourseAddActivity under request code 0, whose result
     * onActivityResult checks. Any other code shows the server's prompt in a toast.
     */
    private void ChangeTeacherPro() {
        //调代课申请
        DcReq Req= DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());
        JSONObject jo=new JSONObject();
        jo.put("style",1);
        Req.setData(jo);

        // Unlike the other two requests, this one shows no progress dialog while it waits.
        RetrofitManager.builder().getService().getChangeCourseList(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(ChangeCourseActivity.this, "获取我的课表失败", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onNext(DcRsp dcRsp) {
                        // Code 0 is the success test used by all three requests in this class.
                        // Otherwise the server's prompt text is shown.
                        if (dcRsp.getRsphead().getCode() == 0) {
                            Intent intent=new Intent();
                            intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));

                            intent.setClass(ChangeCourseActivity.this,ChangeCourseAddActivity.class);
                            startActivityForResult(intent,0);
                        } else {
                            Toast.makeText(ChangeCourseActivity.this,dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT ).show();
                        }
                    }
                });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both ChangeCourseAddActivity and ChangeCourseModifyActivity are started with request
        // code 0, so either one finishing with result 4 triggers the reload. Any other result
        // leaves the list untouched.
        if(requestCode==0&&resultCode==4){
            DcReq Req= DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                    ConstantsData.loginData.getArea_id(),
                    ConstantsData.loginData.getUkey());
            JSONObject jo=new JSONObject();
            // Asks only for records whose change state is 0.
            jo.put("changeState", 0);
            Req.setData(jo);

            RetrofitManager.builder().getService().getChangeList(Req)
                    //获得调课表
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<DcRsp>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            progressDialog = CommonUtils.startProgressDialog(ChangeCourseActivity.this);
                        }
                        @Override
                        public void onCompleted() {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        @Override
                        public void onError(Throwable e) {
                            CommonUtils.stopProgressDialog(progressDialog);
                            Toast.makeText(ChangeCourseActivity.this, "读取调代课记录失败", Toast.LENGTH_SHORT).show();
                        }
                        @Override
                        public void onNext(DcRsp dcRsp) {
                            if (dcRsp.getRsphead().getCode() == 0) {
                                // Replacing the field keeps the click listener in step with the
                                // new rows, since it reads courseChangeInfos on each click.
                                courseChangeInfos= JSONArray.parseArray(JSON.toJSONString(dcRsp.getData()),CourseChangeInfo.class);

                                // A new adapter is built rather than notifying the old one,
                                // because the old adapter still wraps the previous list.
                                ChangeCourseListAdapter adapter=new ChangeCourseListAdapter(ChangeCourseActivity.this,courseChangeInfos);
                                changeCourseList.setAdapter(adapter);
                            } else {
                                Toast.makeText(ChangeCourseActivity.this,dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT ).show();
                            }
                        }
                    });

        }

    }

    //点击后获得是否管理员   再进入修改还是查看
    private void onItemClickPro(final CourseChangeInfo courseChangeInfo) {
        // The request carries only the login credentials. The response data is expected to be an
        // array of integer ids, which are checked against the tapped record.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());


        RetrofitManager.builder().getService().getCourseChangeMasterList(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(ChangeCourseActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ChangeCourseActivity.this, "读取课表管理员信息失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            // Logs the whole response as JSON under the "appdebug" tag.
                            Log.d("appdebug",JSON.toJSONString(dcRsp));

                            //是否是管理员
                            JSONArray ja=JSONArray.parseArray(JSON.toJSONString(dcRsp.getData()));
                            // Stays false unless the record's change_state is 1 and its grade_id
                            // appears in the returned ids. For example, state 1 with grade_id 5
                            // and ids [3,5] gives true, while state 2 gives false whatever the ids
                            // are.
                            boolean isMaster=false;
                            if(courseChangeInfo.getChange_state()==1){
                                for (int i = 0; i <ja.size() ; i++) {
                                    Integer id=ja.getInteger(i);
                                    if(id==courseChangeInfo.getGrade_id()){
                                        isMaster=true;
                                        break;
                                    }
                                }
                            }


                            Intent intent=new Intent();
                            // The modify screen receives the tapped record as JSON and the
                            // isMaster flag. Request code 0 means its result 4 also reloads this
                            // list.
                            intent.putExtra("msg", JSON.toJSONString(courseChangeInfo));
                            intent.putExtra("isMaster", isMaster);
                            intent.setClass(ChangeCourseActivity.this,ChangeCourseModifyActivity.class);
                            startActivityForResult(intent,0);

                        } else {
                            Toast.makeText(ChangeCourseActivity.this,dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT ).show();
                        }
                    }
                });
    }

}
