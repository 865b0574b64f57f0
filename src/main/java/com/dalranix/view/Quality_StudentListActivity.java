/*
 * Lists the students found in quality records passed in by intent and opens a per-student detail
 * screen for the tapped name. getStudentList groups the records by student id into the shared map
 * and names fields. onCreate, both query subscribers and onActivityResult call it and then rebuild
 * the adapter from names, so list position i always means names.get(i). The toolbar item runs
 * nextSelectPro, which checks the auth data, may ask for one or two levels of choice, and then
 * sends an enter or audit list request depending on type. Each sent request is kept as JSON in
 * backReq and handed to the detail screen, whose result code 200 returns updated records in "msg".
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
import com.google.gson.internal.LinkedHashTreeMap;
import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.EnterListReq;
import com.dalranix.JsonBean.dc.QualityData;
import com.dalranix.JsonBean.dc.QualityRecord;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.list1Adapter;
import com.dalranix.dialog.Dialog_Expand_Radio1;
import com.dalranix.dialog.Dialog_List_Chose;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialogListCallBack;
import com.dalranix.dialog.IDialog_OA_NextStep;
import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.ExpandBaseInfoStruct;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Quality_StudentListActivity extends BaseActivity {
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;

    /**
     * Student id to that student's records; only lookups use it, while display order comes from
     * names.
     */
    private LinkedHashTreeMap<Integer, List<QualityRecord>> map;
    private List<QualityRecord> qualityRecords;
    /**
     * One entry per distinct student id, in the order each id first appears in qualityRecords, and
     * also the adapter's row order.
     */
    private List<BaseStruct> names;
    private QualityData qualityData;

    private ProgressDialog progressDialog;

    /**
     * Starts as the request JSON passed in by intent; each query made here overwrites it with its
     * own request before sending.
     */
    private String backReq;

    /**
     * Falls back to 0 when the intent has no publish_id; copied into every request and detail
     * intent.
     */
    private int publish_id;

    /**
     * Raw JSON kept alongside the parsed object so it can be forwarded unchanged to the detail
     * screen.
     */
    private String backQuiltyData;

    /**
     * Any other value leaves the detail intent without a target class and makes nextSelectPro send
     * no request.
     */
    private int type;//0：成绩录入 1：审核

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The parsed QualityData drives the title and the selection rules; the raw string is only
        // passed on.
        backQuiltyData = getIntent().getStringExtra("QualityData");
        qualityData = JSON.parseObject(backQuiltyData, QualityData.class);
        qualityRecords = JSONArray.parseArray(getIntent().getStringExtra("QualityRecords"), QualityRecord.class);
        backReq = getIntent().getStringExtra("backReq");
        publish_id = getIntent().getIntExtra("publish_id",0);
        type = getIntent().getIntExtra("type",0);
        // Must run before names is read below, since it creates map and names.
        getStudentList();
        // With no students a notice dialog replaces the list, but the title below is still set.
        if (names.size() > 0) {
            ArrayList<String> arr = new ArrayList<>();
            for (BaseStruct v : names) {
                arr.add(v.getName());
            }
            list1Adapter adapter = new list1Adapter(this, arr);
            listOaNewWork.setAdapter(adapter);
            listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped student's records are serialized to JSON and sent with the shared
                    // context; request code 100 is what onActivityResult waits for.
                    if (map.containsKey(names.get(position).getId())) {
                        List<QualityRecord> recordList = map.get(names.get(position).getId());
                        String str = JSON.toJSONString(recordList);
                        Intent intent = new Intent();
                        intent.putExtra("QualityData", backQuiltyData);
                        intent.putExtra("QualityRecord", str);
                        intent.putExtra("backReq",backReq);
                        intent.putExtra("publish_id",publish_id);

                        // type picks the detail screen: entry screen for 0, audit screen for 1.
                        if(type==0){
                            intent.setClass(Quality_StudentListActivity.this, Quality_ListActivity.class);
                        }else if(type==1){
                            intent.setClass(Quality_StudentListActivity.this, Quality_ListExmActivity.class);
                        }
                        startActivityForResult(intent,100);
                    }

                }
            });
        } else {
            Dialog_Normal dialog=new Dialog_Normal(this,"提示", "学生列表为空！", true);
            dialog.createDialog();
        }

        setTitleName(qualityData.getName());
    }

    /**
     * ButterKnife.bind in onCreate looks up list_oa_new_work in this layout, so it must be set
     * before binding.
     */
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
    public boolean onMenuItemClick(MenuItem item) {
        // Only this item starts the selection flow; every click is still passed on to the base
        // class.
        if (item.getItemId() == R.id.toolbar_score_project) {
            nextSelectPro(qualityData);
        }
        return super.onMenuItemClick(item);
    }

    /**
     * Rebuilds both grouping fields from qualityRecords; for records of students 7, 3, 7 it gives
     * map {7: [r1, r3], 3: [r2]} and names [7, 3].
     */
    private void getStudentList() {
        map = new LinkedHashTreeMap<>();
        names = new ArrayList<>();
        for (QualityRecord v : qualityRecords) {
            Integer StudentID = v.getStudent_id();
            // The name of a student's first record is used; later records for the same id only
            // extend the list.
            if (!map.containsKey(StudentID)) {
                map.put(StudentID, new ArrayList<>());
                names.add(new BaseStruct(StudentID, v.getStudent_name()));
            }
            map.get(StudentID).add(v);
        }
    }

    /**
     * Decides from the auth block: selType 0 or data type 1 shows a no-permission notice; selCount
     * 0 sends at once; above 1 uses a two-level picker; otherwise, such as a count of 1, a flat
     * picker.
     */
    private void nextSelectPro(final QualityData data) {
        if (data.getQualityAuth().getSelType() == 0 || data.getType() == 1) {
            Dialog_Normal dialog=new Dialog_Normal(this,"提示", "无操作权限", true);
            dialog.createDialog();
        } else {
            // No choice is needed here; only this branch sets onlyId, and selFirst and selSecond
            // stay unset.
            if (data.getQualityAuth().getSelCount() == 0) {
                EnterListReq req = new EnterListReq();
                req.setQualityPublishId(publish_id);
                req.setQualityProjectId(data.getId());
                req.setOnlyId(data.getQualityAuth().getOnlyId());
                req.setSelType(data.getQualityAuth().getSelType());
                if(type==0){
                    qualityDataEnterQuery(req);
                }else if(type==1){
                    qualityDataAuditQuery(req);
                }

            } else if (data.getQualityAuth().getSelCount() > 1) {
                Dialog_Expand_Radio1 dialog = new Dialog_Expand_Radio1(this, "请选择", getExpandList(data));
                dialog.setCallBack(new IDialog_OA_NextStep() {
                    @Override
                    public void fun(String id, String name, String gropuID) {
                        EnterListReq req = new EnterListReq();
                        req.setQualityPublishId(publish_id);
                        req.setQualityProjectId(data.getId());
                        req.setSelType(data.getQualityAuth().getSelType());
                        req.setSelFirst(Integer.parseInt(gropuID));
                        req.setSelSecond(Integer.parseInt(id));
                        if(type==0){
                            qualityDataEnterQuery(req);
                        }else if(type==1){
                            qualityDataAuditQuery(req);
                        }

                    }
                });
                dialog.createDialog();
            } else {
                // The chosen index maps straight to selDatas because getList builds its names in
                // the same order.
                Dialog_List_Chose dialog = new Dialog_List_Chose(this, getList(data), "请选择");
                dialog.setCallBack(new IDialogListCallBack() {
                    @Override
                    public void onChose(int index) {
                        EnterListReq req = new EnterListReq();
                        req.setQualityPublishId(publish_id);
                        req.setQualityProjectId(data.getId());
                        req.setSelType(data.getQualityAuth().getSelType());
                        req.setSelFirst(data.getQualityAuth().getSelDatas().get(index).getId());
                        if(type==0){
                            qualityDataEnterQuery(req);
                        }else if(type==1){
                            qualityDataAuditQuery(req);
                        }
                    }
                });
                dialog.creatDialog();
            }
        }
    }

    /**
     * Groups with no second-level data are dropped, so the picker shows only entries that have at
     * least one sub-item.
     */
    private ArrayList<ExpandBaseInfoStruct> getExpandList(QualityData data) {
        ArrayList<ExpandBaseInfoStruct> ret = new ArrayList<>();
        for (QualityData.QualityAuthBean.SelDatasBean v : data.getQualityAuth().getSelDatas()) {
            if (v.getSelSecondData() != null && v.getSelSecondData().size() > 0) {
                ExpandBaseInfoStruct item = new ExpandBaseInfoStruct();
                item.setId("" + v.getId());
                item.setName(v.getName());
                ArrayList<BaseInfoStruct> list = new ArrayList<>();
                // The list is attached before filling; since the same reference is held, the
                // sub-items added below appear in the item.
                item.setSubList(list);
                for (QualityData.QualityAuthBean.SelDatasBean.SelSecondDataBean k : v.getSelSecondData()) {
                    BaseInfoStruct subItem = new BaseInfoStruct();
                    subItem.setId("" + k.getId());
                    subItem.setName(k.getName());
                    list.add(subItem);
                }
                ret.add(item);
            }
        }
        return ret;
    }

    /**
     * Array position equals selDatas index, which onChose relies on to look up the chosen id.
     */
    private String[] getList(final QualityData data) {
        String[] ret = new String[data.getQualityAuth().getSelDatas().size()];
        for (int i = 0; i < data.getQualityAuth().getSelDatas().size(); i++) {
            ret[i] = data.getQualityAuth().getSelDatas().get(i).getName();
        }
        return ret;
    }

    /**
     * Wraps req in a request built from the logged-in user's id, area and key, posts it to
     * auditList, and rebuilds the student list from the reply.
     */
    private void qualityDataAuditQuery(EnterListReq req) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        Req.setData(req);
        // Stored before sending, so backReq holds this request even if the call fails.
        backReq = JSON.toJSONString(Req);

        Subscriber<DcRsp> subscriberQR = new Subscriber<DcRsp>() {
            @Override
            public void onStart() {
                super.onStart();
                // Closes the dialog still held in the field before replacing it, so an earlier one
                // is not left showing.
                if (progressDialog != null) {
                    CommonUtils.stopProgressDialog(progressDialog);
                }
                progressDialog = CommonUtils.startProgressDialog(Quality_StudentListActivity.this);
            }

            @Override
            public void onCompleted() {
                CommonUtils.stopProgressDialog(progressDialog);
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.stopProgressDialog(progressDialog);
                Toast.makeText(Quality_StudentListActivity.this, "获取学生数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(DcRsp dcRsp) {
                // Code 0 means success; any other code shows the server's prompt and leaves the
                // list as it was.
                if (dcRsp.getRsphead().getCode() == 0) {
                    // Replaces the records and regroups them, so the click listener set below
                    // reads the new map and names.
                    qualityRecords = DcJsonHelper.getDataArray(dcRsp.getData(), QualityRecord.class);
                    getStudentList();
                    if (names.size() == 0) {
                        // Clearing the adapter keeps names from a previous result from staying on
                        // screen.
                        listOaNewWork.setAdapter(null);
                        Dialog_Normal dialog=new Dialog_Normal(Quality_StudentListActivity.this,"提示", "学生列表为空！", true);
                        dialog.createDialog();
                    } else {
                        ArrayList<String> arr = new ArrayList<>();
                        for (BaseStruct v : names) {
                            arr.add(v.getName());
                        }
                        list1Adapter adapter = new list1Adapter(Quality_StudentListActivity.this, arr);
                        listOaNewWork.setAdapter(adapter);
                        listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (map.containsKey(names.get(position).getId())) {
                                    List<QualityRecord> recordList = map.get(names.get(position).getId());
                                    String str = JSON.toJSONString(recordList);
                                    Intent intent = new Intent();
                                    intent.putExtra("QualityData", backQuiltyData);
                                    intent.putExtra("QualityRecord", str);
                                    intent.putExtra("backReq",backReq);
                                    intent.putExtra("publish_id",publish_id);
                                    // This path always opens the audit detail screen, matching the
                                    // audit request that produced the data.
                                    intent.setClass(Quality_StudentListActivity.this, Quality_ListExmActivity.class);
                                    startActivityForResult(intent,100);
                                }

                            }
                        });
                    }
                } else {
                    Toast.makeText(Quality_StudentListActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        RetrofitManager.builder().getService().auditList(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriberQR);
    }


    /**
     * Same flow as qualityDataAuditQuery, but posts to enterList and opens the entry detail
     * screen.
     */
    private void qualityDataEnterQuery(EnterListReq req) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        Req.setData(req);
        // Stored before sending, so the detail screen gets the request that produced its data.
        backReq = JSON.toJSONString(Req);

        Subscriber<DcRsp> subscriberQR = new Subscriber<DcRsp>() {
            @Override
            public void onStart() {
                super.onStart();
                // Closes the dialog still held in the field before opening a new one.
                if (progressDialog != null) {
                    CommonUtils.stopProgressDialog(progressDialog);
                }
                progressDialog = CommonUtils.startProgressDialog(Quality_StudentListActivity.this);
            }

            @Override
            public void onCompleted() {
                CommonUtils.stopProgressDialog(progressDialog);
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.stopProgressDialog(progressDialog);
                Toast.makeText(Quality_StudentListActivity.this, "获取学生数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(DcRsp dcRsp) {
                // Code 0 means success; any other code only shows the server's prompt.
                if (dcRsp.getRsphead().getCode() == 0) {
                    // Regrouping here is what the click listener below reads from.
                    qualityRecords = DcJsonHelper.getDataArray(dcRsp.getData(), QualityRecord.class);
                    getStudentList();
                    if (names.size() == 0) {
                        // Clearing the adapter keeps names from a previous result from staying on
                        // screen.
                        listOaNewWork.setAdapter(null);
                        Dialog_Normal dialog=new Dialog_Normal(Quality_StudentListActivity.this,"提示", "学生列表为空！", true);
                        dialog.createDialog();
                    } else {
                        ArrayList<String> arr = new ArrayList<>();
                        for (BaseStruct v : names) {
                            arr.add(v.getName());
                        }
                        list1Adapter adapter = new list1Adapter(Quality_StudentListActivity.this, arr);
                        listOaNewWork.setAdapter(adapter);
                        listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (map.containsKey(names.get(position).getId())) {
                                    List<QualityRecord> recordList = map.get(names.get(position).getId());
                                    String str = JSON.toJSONString(recordList);
                                    Intent intent = new Intent();
                                    intent.putExtra("QualityData", backQuiltyData);
                                    intent.putExtra("QualityRecord", str);
                                    intent.putExtra("backReq",backReq);
                                    intent.putExtra("publish_id",publish_id);
                                    // This path always opens the entry detail screen, matching the
                                    // enter request that produced the data.
                                    intent.setClass(Quality_StudentListActivity.this, Quality_ListActivity.class);
                                    startActivityForResult(intent,100);
                                }

                            }
                        });
                    }
                } else {
                    Toast.makeText(Quality_StudentListActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        // The request runs on a new thread and the callbacks run on the main thread, where the
        // dialogs, toasts and adapter may be touched.
        RetrofitManager.builder().getService().enterList(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriberQR);
    }

    /**
     * Only request 100 with result 200 is handled; the records in "msg" replace the current ones
     * and the list is rebuilt.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==100&&resultCode==200) {
            qualityRecords = JSONArray.parseArray(data.getStringExtra("msg"), QualityRecord.class);
            getStudentList();
            // On an empty result only the notice is shown and the adapter is not replaced.
            if (names.size() == 0) {
                Dialog_Normal dialog=new Dialog_Normal(this,"提示", "学生列表为空！", true);
                dialog.createDialog();
            } else {
                ArrayList<String> arr = new ArrayList<>();
                for (BaseStruct v : names) {
                    arr.add(v.getName());
                }
                list1Adapter adapter = new list1Adapter(this, arr);
                listOaNewWork.setAdapter(adapter);
                listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (map.containsKey(names.get(position).getId())) {
                            List<QualityRecord> recordList = map.get(names.get(position).getId());
                            String str = JSON.toJSONString(recordList);
                            Intent intent = new Intent();
                            intent.putExtra("QualityData", backQuiltyData);
                            intent.putExtra("QualityRecord", str);
                            intent.putExtra("backReq", backReq);
                            intent.putExtra("publish_id", publish_id);
                            // type again picks the entry or audit detail screen, as in onCreate.
                            if (type == 0) {
                                intent.setClass(Quality_StudentListActivity.this, Quality_ListActivity.class);
                            } else if (type == 1) {
                                intent.setClass(Quality_StudentListActivity.this, Quality_ListExmActivity.class);
                            }
                            startActivityForResult(intent,100);
                        }

                    }
                });

            }
        }
    }
}
