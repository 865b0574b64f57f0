/*
 * Shows one association's activity applications as a three-column list and runs the network flows
 * around them. Startup parses the JSON array in the msg extra into resp and builds the column
 * lists from it. Tapping a row fetches the row's OA content and then its form, and opens the
 * detail screen. The toolbar either starts a new application, which fetches a process id and then
 * a blank form opened for a result, or lists unrecorded activities. A result of 200 reloads resp
 * from the server. Each request runs on a new thread, delivers on the main thread and shares
 * progressDialog.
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
import com.dalranix.JsonBean.dc.AssocActInfo;
import com.dalranix.JsonBean.dc.AssocMemberDutyReq;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.list3SmallAdapter;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StuAssocApplyActivity extends BaseActivity {


    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;

    /**
     * Column texts for the adapter: activity name, student name and audit text. Index i of each
     * list belongs to resp.get(i), and item clicks rely on that.
     */
    ArrayList<String> list1;
    ArrayList<String> list2;
    ArrayList<String> list3;

    /**
     * Applications shown in the list, in row order; reflushView replaces it wholesale.
     */
    private List<AssocActInfo> resp;

    /**
     * Association id taken from the assoc_id extra, or 0 if absent; it is sent with the no-record,
     * new-form and reload requests.
     */
    private int Assoc_id;

    /**
     * Process id from the last applyAssocAct reply; getTablePro reads it and also hands it to the
     * form screen.
     */
    private int processId;

    /**
     * Dialog of the most recent request; each chained second request closes it before opening its
     * own.
     */
    ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Rows come from the msg extra as given, so no request is made at startup.
        resp = JSONArray.parseArray(getIntent().getStringExtra("msg"), AssocActInfo.class);

        Assoc_id = getIntent().getIntExtra("assoc_id", 0);

        getListValue();

        listOaNewWork.setAdapter(new list3SmallAdapter(this, list1, list2, list3, R.layout.list_item_3_small));

        listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes resp directly, because the adapter's lists are built from
                // resp in the same order.
                getApplyDetail(position);

            }
        });

    }


    private void getApplyDetail(int position) {

        doViewOaTable(position);
    }


    private void getListValue() {


        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        list3 = new ArrayList<>();

        // Rebuilds all three lists from scratch, so an empty resp gives an empty list.
        for (AssocActInfo v : resp) {

            list1.add(v.getActivity_name());
            list2.add(v.getStu_name());
            // Audit state 1 reads as pending and 2 as approved; any other value, including 0,
            // reads as not approved.
            list3.add(v.getAudit_state() == 1 ?

                    "待审核" : (v.getAudit_state() == 2 ? "审核通过" : "审核不通过"));


        }

    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_assoc_apply);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("活动记录");
        setTitleBack(true);
        showTitleRes(R.id.toolbar_assoc_act_apply, R.id.toolbar_assoc_no_record);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {


        if (item.getItemId() == R.id.toolbar_assoc_act_apply) {
            //申请活动
            getRelationID();
        } else if (item.getItemId() == R.id.toolbar_assoc_no_record) {
            //未记录的活动
            noRecordDetailPro();
        }

        // The base class still receives every item click after the local handling.
        return super.onMenuItemClick(item);
    }


    //查看OA表单
    private void doViewOaTable(final int position) {


        // First step of viewing a row: it asks for the OA content whose id is the row's
        // relation_oa_id, and the reply's processId feeds getOATable.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("contentId", resp.get(position).getRelation_oa_id());
        Req.setData(jo);

        RetrofitManager.builder().getService().viewOaTable(Req).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>() {
            // Holds its own reference, so this request closes its own dialog even after the
            // chained request replaces progressDialog.
            private ProgressDialog dialog;

            @Override
            public void onStart() {
                super.onStart();
                progressDialog = CommonUtils.startProgressDialog(StuAssocApplyActivity.this);
                dialog = progressDialog;
            }

            @Override
            public void onCompleted() {
                CommonUtils.stopProgressDialog(dialog);
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.stopProgressDialog(dialog);
                Toast.makeText(StuAssocApplyActivity.this, "获取表单失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(DcRsp dcRsp) {
                // Code 0 means success; any other code shows the server's prompt and stops the
                // chain.
                if (dcRsp.getRsphead().getCode() == 0) {
                    JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(dcRsp.getData()));
                    // getIntValue yields 0 when processId is missing, so the form request still
                    // runs, with id 0.
                    getOATable(jsonObject.getIntValue("processId"), position);

                } else {
                    Toast.makeText(StuAssocApplyActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    //获取OA表单内容
    private void getOATable(final int processId, final int position) {


        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("id", processId);
        Req.setData(jo);

        RetrofitManager.builder().getService().taskGetHandleTable(Req).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>() {
            @Override
            public void onStart() {
                super.onStart();
                // Closes the dialog left by doViewOaTable, which is still showing, because its
                // onNext is what starts this request.
                if (progressDialog != null) {
                    CommonUtils.stopProgressDialog(progressDialog);
                }

                progressDialog = CommonUtils.startProgressDialog(StuAssocApplyActivity.this);
            }

            @Override
            public void onCompleted() {
                CommonUtils.stopProgressDialog(progressDialog);
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.stopProgressDialog(progressDialog);
                Toast.makeText(StuAssocApplyActivity.this, "获取表单失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(DcRsp dcRsp) {
                if (dcRsp.getRsphead().getCode() == 0) {
                    Intent intent = new Intent();
                    // The detail screen gets the form data as JSON, plus the row's association
                    // name, association id, application id and audit state.
                    intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
                    intent.putExtra("title", resp.get(position).getAssoc_name());

                    intent.putExtra("AssocID",resp.get(position).getAssoc_id());
                    intent.putExtra("ApplyID",resp.get(position).getId());
                    intent.putExtra("audit",resp.get(position).getAudit_state());

                    intent.setClass(StuAssocApplyActivity.this, AssocApplyDetailActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(StuAssocApplyActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }



    /**
     * Lists this association's unrecorded activities, with assocActId and stuId sent as 0.
     */
    private void noRecordDetailPro() {

        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());

        JSONObject jo = new JSONObject();
        jo.put("assocId", Assoc_id);
        jo.put("assocActId", 0);
        jo.put("stuId", 0);
        Req.setData(jo);

        RetrofitManager.builder().getService().assocActRecordManageList(Req).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>() {
            @Override
            public void onStart() {
                super.onStart();
                progressDialog = CommonUtils.startProgressDialog(StuAssocApplyActivity.this);
            }

            @Override
            public void onCompleted() {
                CommonUtils.stopProgressDialog(progressDialog);
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.stopProgressDialog(progressDialog);
                Toast.makeText(StuAssocApplyActivity.this, "获取活动记录失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(DcRsp dcRsp) {
                if (dcRsp.getRsphead().getCode() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
                    intent.putExtra("assoc_id", Assoc_id);
                    intent.setClass(StuAssocApplyActivity.this, StuAssocNoRecordActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(StuAssocApplyActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    //获取关联表单ID
    private void getRelationID() {

        // Built without the login arguments, unlike the view, no-record and reload requests.
        DcReq Req = DcJsonHelper.getBestDcReq();

        RetrofitManager.builder().getService().applyAssocAct(Req).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>() {
            private ProgressDialog dialog;

            @Override
            public void onStart() {
                super.onStart();
                progressDialog = CommonUtils.startProgressDialog(StuAssocApplyActivity.this);
                dialog = progressDialog;
            }

            @Override
            public void onCompleted() {
                CommonUtils.stopProgressDialog(dialog);
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.stopProgressDialog(dialog);
                Toast.makeText(StuAssocApplyActivity.this, "获取关联表信息失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(DcRsp dcRsp) {
                if (dcRsp.getRsphead().getCode() == 0) {
                    JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(dcRsp.getData()));
                    // Stored in the field rather than passed as an argument, because getTablePro
                    // reads it and then forwards it to the form screen.
                    processId = jsonObject.getInteger("processId");

                    getTablePro();

                } else {
                    Toast.makeText(StuAssocApplyActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                }
            }
        });


    }


    private void getTablePro() {

        DcReq Req = DcJsonHelper.getBestDcReq();

        JSONObject jo = new JSONObject();
        jo.put("process_id", processId);
        jo.put("assoc_id", Assoc_id);
        Req.setData(jo);

        RetrofitManager.builder().getService().taskGetNewTable(Req).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>() {
            @Override
            public void onStart() {
                super.onStart();
                // Closes the dialog opened by getRelationID, which is still showing, because its
                // onNext is what starts this request.
                if (progressDialog != null) {
                    CommonUtils.stopProgressDialog(progressDialog);
                }

                progressDialog = CommonUtils.startProgressDialog(StuAssocApplyActivity.this);
            }

            @Override
            public void onCompleted() {
                CommonUtils.stopProgressDialog(progressDialog);
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.stopProgressDialog(progressDialog);
                Toast.makeText(StuAssocApplyActivity.this, "获取表单失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(DcRsp dcRsp) {
                if (dcRsp.getRsphead().getCode() == 0) {

                    String msg = JSON.toJSONString(dcRsp.getData());
                    Log.d("dev", msg);

                    Intent intent = new Intent();
                    intent.putExtra("title", "活动申请");
                    intent.putExtra("msg", msg);
                    intent.putExtra("process_id", processId);
                    // isNew marks a blank form, and request code 100 ties the result to
                    // onActivityResult.
                    intent.putExtra("isNew", true);
                    intent.setClass(StuAssocApplyActivity.this, OA_TableActivity.class);
                    startActivityForResult(intent, 100);
                } else {
                    Toast.makeText(StuAssocApplyActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 200 from the form screen triggers a reload; any other result leaves the
        // list as it is.
        if (requestCode == 100 && resultCode == 200) {
            reflushView();
        }
    }


    private void reflushView() {

        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());

        AssocMemberDutyReq reqData = new AssocMemberDutyReq();
        Req.setData(reqData);

        reqData.setAssocId(Assoc_id);

        // Reloads this association's applications so a just-submitted form appears in the list.
        RetrofitManager.builder().getService().assocActManageList(Req).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>() {
            @Override
            public void onStart() {
                super.onStart();
                progressDialog = CommonUtils.startProgressDialog(StuAssocApplyActivity.this);
            }

            @Override
            public void onCompleted() {
                CommonUtils.stopProgressDialog(progressDialog);
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.stopProgressDialog(progressDialog);
                Toast.makeText(StuAssocApplyActivity.this, "获取活动申请列表失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(DcRsp dcRsp) {
                if (dcRsp.getRsphead().getCode() == 0) {

                    // resp and all three column lists are replaced before a new adapter is set,
                    // which keeps row positions aligned with resp.
                    resp = DcJsonHelper.getDataArray(dcRsp.getData(), AssocActInfo.class);


                    getListValue();

                    listOaNewWork.setAdapter(new list3SmallAdapter(StuAssocApplyActivity.this, list1, list2, list3, R.layout.list_item_3_small));


                } else {
                    Toast.makeText(StuAssocApplyActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                }
            }
        });


    }
}
