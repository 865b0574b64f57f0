/*
 * Shows a three-column list of association activity records passed in as JSON, and lets the user
 * open one record or start a new application. Tapping a row chains two requests: viewOaTable turns
 * the row's related OA id into a processId, then editTaskQuery loads that table and opens
 * AssocRecordDetailActivity. The toolbar add button chains applyAssocActRecord, which yields a
 * processId, into taskGetNewTable, whose result opens OA_TableActivity for a result. When that
 * screen returns result code 200, reflushView reloads the records and rebuilds the list. Every
 * request assigns the shared progressDialog field, and each second step of a chain closes the
 * dialog its first step opened.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.AssocActRecordInfo;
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

public class StuAssocNoRecordActivity extends BaseActivity {

    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    /**
     * The dialog opened last. Each request's onStart overwrites it, so a subscriber that must
     * close its own dialog keeps a private copy.
     */
    ProgressDialog progressDialog;

    /**
     * Three parallel column lists filled by getListValue. Index i of each list holds a field of
     * resp.get(i), so a tapped list position also indexes resp.
     */
    ArrayList<String> list1;
    ArrayList<String> list2;
    ArrayList<String> list3;
    /**
     * Records behind the list. reflushView replaces them as a whole, together with the lists built
     * from them.
     */
    private List<AssocActRecordInfo> resp;
    /**
     * Set by getRelationID from the apply response and read by getTablePro and its result handler,
     * so it must be assigned before getTablePro runs.
     */
    private int processId;
    /**
     * Read from the launching intent, with 0 when the extra is absent. It is sent with the
     * new-table and refresh requests and passed on to OA_TableActivity.
     */
    private int assoc_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The "msg" extra is parsed as a JSON array of records before getListValue iterates resp.
        resp = JSONArray.parseArray(getIntent().getStringExtra("msg"), AssocActRecordInfo.class);
        assoc_id = getIntent().getIntExtra("assoc_id",0);
        // The lists must be filled before the adapter is built, since the adapter is given these
        // list objects.
        getListValue();
        listOaNewWork.setAdapter(new list3SmallAdapter(StuAssocNoRecordActivity.this, list1, list2, list3, R.layout.list_item_3_small));

        listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes resp directly, which relies on the adapter showing records in
                // resp order.
                getRecordDetail(position);
            }
        });
        tvTitle1.setText("记录标题");
        tvTitle2.setText("记录类型");
        tvTitle3.setText("审核状态");
    }

    private void getRecordDetail(final  int position){
        // Built from the id, area id and ukey in ConstantsData.loginData, so login data must be
        // set before a row is tapped.
        final DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        // For example, tapping row 2 sends contentId = resp.get(2).getRelation_oa_id().
        jo.put("contentId", resp.get(position).getRelation_oa_id());
        Req.setData(jo);
        RetrofitManager.builder().getService()
                .viewOaTable(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    // This subscriber keeps its own reference to the dialog it opened. getOATable
                    // replaces progressDialog from inside onNext, before this subscriber's
                    // onCompleted runs, so closing the field there would close the next request's
                    // dialog.
                    private ProgressDialog dialog;

                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(StuAssocNoRecordActivity.this);
                        dialog = progressDialog;
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(dialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(dialog);
                        Toast.makeText(StuAssocNoRecordActivity.this, "获取表单失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        // A rsphead code of 0 marks success. Any other code shows the server's
                        // prompt and ends the chain.
                        if(dcRsp.getRsphead().getCode() == 0){
                            JSONObject jsonObject=JSONObject.parseObject(JSON.toJSONString(dcRsp.getData()));
                            // getIntValue yields 0 when processId is missing, so a response
                            // without it still calls getOATable with id 0.
                            getOATable(position, jsonObject.getIntValue("processId"));
                        }else{
                            Toast.makeText(StuAssocNoRecordActivity.this, dcRsp.getRsphead().getPrompt(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Second step of the row-tap chain. oa_id is the processId returned by viewOaTable; for
     * example, 57 is sent as {"id":57}.
     */
    private void getOATable(final int position, int oa_id){
        final DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("id",oa_id);
        Req.setData(jo);
        RetrofitManager.builder().getService()
                .editTaskQuery(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Closes the dialog left open by getRecordDetail. That request's
                        // onCompleted has not run yet, because this onStart runs inside its
                        // onNext.
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(StuAssocNoRecordActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(StuAssocNoRecordActivity.this, "获取表单失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if(dcRsp.getRsphead().getCode() == 0){
                            Intent intent= new Intent();
                            // The response data is passed on as a JSON string under "msg",
                            // together with a fixed title.
                            intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
                            intent.putExtra("title", "无活动记录");
                            intent.setClass(StuAssocNoRecordActivity.this, AssocRecordDetailActivity.class);
                            startActivity(intent);
                        }else{
                            Toast.makeText(StuAssocNoRecordActivity.this, dcRsp.getRsphead().getPrompt(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Rebuilds the three column lists from resp in one pass. It creates new lists instead of
     * clearing the old ones, so a fresh adapter must be set afterwards, as onCreate and
     * reflushView do.
     */
    private void getListValue() {
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        list3 = new ArrayList<>();

        for (AssocActRecordInfo v : resp) {
            list1.add(v.getRecord_title());
            list2.add(v.getRecord_type_text());
            list3.add(v.getAudit_state_text());
        }
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        // This layout supplies the list and the three title views that ButterKnife binds in
        // onCreate.
        setContentView(R.layout.activity_assoc_apply);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("无活动记录");
        setTitleBack(true);
        // Shows the toolbar add item, whose clicks onMenuItemClick turns into a new application.
        showTitleRes(R.id.toolbar_add);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the add item starts the apply chain, but every item still reaches the superclass
        // handler.
        if (item.getItemId() == R.id.toolbar_add) {
            getRelationID();
        }
        return super.onMenuItemClick(item);
    }

    private void getRelationID(){
        // Uses the no-argument getBestDcReq, unlike the row-tap and refresh requests, which pass
        // the login id, area id and ukey.
        DcReq Req = DcJsonHelper.getBestDcReq();
        RetrofitManager.builder().getService()
                .applyAssocActRecord(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    // Kept for the same reason as in getRecordDetail: getTablePro reassigns
                    // progressDialog from within this subscriber's onNext.
                    private ProgressDialog dialog;

                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(StuAssocNoRecordActivity.this);
                        dialog = progressDialog;

                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(dialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(dialog);
                        Toast.makeText(StuAssocNoRecordActivity.this, "获取关联表信息失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if(dcRsp.getRsphead().getCode() == 0){
                            JSONObject jsonObject=JSONObject.parseObject(JSON.toJSONString(dcRsp.getData()));
                            // Stored in the field rather than passed as an argument, because both
                            // getTablePro and its onNext read processId.
                            processId = jsonObject.getInteger("processId");
                            getTablePro();
                        }else{
                            Toast.makeText(StuAssocNoRecordActivity.this, dcRsp.getRsphead().getPrompt(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Second step of the apply chain. It requests a blank table for processId and assoc_id, with
     * assoc_act_id sent as 0.
     */
    private void getTablePro() {
        final DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("process_id",processId);
        jo.put("assoc_id",assoc_id);
        jo.put("assoc_act_id",0);
        Req.setData(jo);
        RetrofitManager.builder().getService()
                .taskGetNewTable(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Closes the dialog opened by getRelationID. That dialog is still showing,
                        // because this onStart runs inside that request's onNext.
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(StuAssocNoRecordActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);

                        Toast.makeText(StuAssocNoRecordActivity.this, "获取表单失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if(dcRsp.getRsphead().getCode() == 0){
                            String msg = JSON.toJSONString(dcRsp.getData());
                            Log.d("appdebug", msg);
                            Intent intent = new Intent();
                            intent.putExtra("title", "活动申请");
                            intent.putExtra("msg", msg );
                            // processId and assoc_id travel with the table so the form screen gets
                            // the same values the table was requested with.
                            intent.putExtra("process_id",processId);
                            intent.putExtra("isNew", true);
                            intent.putExtra("assoc_id",assoc_id);
                            intent.setClass(StuAssocNoRecordActivity.this, OA_TableActivity.class);
                            // Request code 100 is matched in onActivityResult to trigger the
                            // refresh.
                            startActivityForResult(intent, 100);
                        }else{
                            Toast.makeText(StuAssocNoRecordActivity.this, dcRsp.getRsphead().getPrompt(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when request 100 returns result code 200. Any other result leaves the
        // list unchanged.
        if(requestCode == 100 && resultCode == 200){
            reflushView();
        }
    }

    private void reflushView() {
        // Reloads the records for assoc_id, with assocActId and stuId sent as 0, using the login
        // credentials like the row-tap requests.
        final DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("assocId",assoc_id);
        jo.put("assocActId", 0);
        jo.put("stuId", 0);
        Req.setData(jo);
        RetrofitManager.builder().getService()
                .assocActRecordManageList(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(StuAssocNoRecordActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(StuAssocNoRecordActivity.this, "获取活动记录失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if(dcRsp.getRsphead().getCode() == 0){
                            // The new resp and the lists rebuilt from it replace the old ones
                            // together, keeping list positions and resp indexes aligned for later
                            // taps.
                            resp = DcJsonHelper.getDataArray(dcRsp.getData(),AssocActRecordInfo.class);
                            getListValue();
                            // A new adapter is needed because getListValue created new list
                            // objects.
                            listOaNewWork.setAdapter(new list3SmallAdapter(StuAssocNoRecordActivity.this, list1, list2,list3,R.layout.list_item_3_small));
                        }else{
                            Toast.makeText(StuAssocNoRecordActivity.this, dcRsp.getRsphead().getPrompt(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
