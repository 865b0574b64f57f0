/*
 * Shows a list of association activity records passed in as JSON by the launching intent, with
 * each row showing title, type and audit state. Tapping a row runs two chained requests:
 * viewOaTable turns the record's related OA id into a processId, then editTaskQuery fetches that
 * form and hands it to AssocRecordDetailActivity. The toolbar add action chains
 * applyAssocActRecord, which stores processId, and then taskGetNewTable, and opens
 * OA_TableActivity for a result. A result of 200 reloads the records through
 * assocActRecordManageList. In each chain the shared progressDialog field lets the second request
 * close the first request's dialog before it opens its own.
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

public class StuAssocRecordActivity extends BaseActivity {

    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;
    /**
     * Parallel column lists built by getListValue: index i of each comes from resp.get(i), so a
     * list row position is also an index into resp.
     */
    ArrayList<String> list1,list2,list3;
    /**
     * Shared by every request subscriber; the second step of each chain reads it to close the
     * dialog left by the first step.
     */
    ProgressDialog progressDialog;
    /**
     * Read from the launching intent, defaulting to 0 when an extra is absent; sent with the
     * new-record form request and with the reload request.
     */
    private int assoc_id,assoc_act_id;
    /**
     * Set from the applyAssocActRecord response and read by getTablePro, which also puts it in the
     * intent for OA_TableActivity.
     */
    private int processId;
    /**
     * Records behind the list rows; reflushView replaces the whole list.
     */
    private List<AssocActRecordInfo> resp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // getListValue iterates this list, so the "msg" extra has to parse to a JSON array of
        // records.
        resp = JSONArray.parseArray(getIntent().getStringExtra("msg"), AssocActRecordInfo.class);
        assoc_id = getIntent().getIntExtra("assoc_id", 0);
        assoc_act_id = getIntent().getIntExtra("assoc_act_id", 0);

        // The columns must exist before the adapter below is built from them.
        getListValue();

        listOaNewWork.setAdapter(new list3SmallAdapter(this, list1, list2, list3, R.layout.list_item_3_small));
        listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Because the columns are built in resp order, the tapped position indexes resp
                // directly.
                getRecordDetail(position);
            }
        });

        // Column headers above the list, in the same order as list1, list2 and list3.
        tvTitle1.setText("记录标题");
        tvTitle2.setText("记录类型");
        tvTitle3.setText("审核状态");

    }

    /**
     * First step of the detail chain: sends the tapped record's relation_oa_id as contentId to
     * viewOaTable and, on success, passes the returned processId and the same position on to
     * getOATable.
     */
    private void getRecordDetail(final int position) {
        DcReq req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());

        JSONObject params = new JSONObject();
        params.put("contentId", resp.get(position).getRelation_oa_id());
        req.setData(params);

        RetrofitManager.builder().getService().viewOaTable(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    // A copy kept in this subscriber so that it closes the dialog it opened, even
                    // after a later request replaces the shared field.
                    private ProgressDialog dialog;


                    @Override
                    public void onStart() {
                        super.onStart();
                        // Stored in the shared field as well, so that getOATable's onStart can
                        // close this dialog if it is still showing.
                        progressDialog = CommonUtils.startProgressDialog(StuAssocRecordActivity.this);
                        dialog = progressDialog;
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(dialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(dialog);
                        Toast.makeText(StuAssocRecordActivity.this, "获取表单失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        // Code 0 means success; any other code shows the server's prompt text
                        // instead.
                        if (dcRsp.getRsphead().getCode() == 0)
                        {
                            // The data is round-tripped through a JSON string so it can be read as
                            // a JSONObject; getIntValue gives 0 when processId is absent.
                            String msg = JSON.toJSONString(dcRsp.getData());
                            JSONObject jsonObject = JSONObject.parseObject(msg);
                            int oa_id = jsonObject.getIntValue("processId");
                            getOATable(position, oa_id);
                        }
                        else
                        {
                            Toast.makeText(StuAssocRecordActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Second step of the detail chain: sends oa_id as "id" to editTaskQuery and, on success, opens
     * AssocRecordDetailActivity with the form data as "msg" and the tapped record's activity name
     * as "title".
     */
    private void getOATable(final int position, int oa_id) {
        DcReq req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());
        JSONObject params = new JSONObject();
        params.put("id", oa_id);
        req.setData(params);

        RetrofitManager.builder().getService().editTaskQuery(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {

                    @Override
                    public void onStart() {
                        super.onStart();

                        // Closes the dialog left by getRecordDetail before showing a new one, so
                        // that only one dialog is up.
                        if (progressDialog != null)
                            CommonUtils.stopProgressDialog(progressDialog);
                        progressDialog = CommonUtils.startProgressDialog(StuAssocRecordActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(StuAssocRecordActivity.this, "获取表单失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0)
                        {
                            Intent intent = new Intent();
                            // The form data is serialized to a JSON string so it can travel as an
                            // intent extra.
                            intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
                            intent.putExtra("title", resp.get(position).getActivity_name());
                            intent.setClass(StuAssocRecordActivity.this, AssocRecordDetailActivity.class);
                            startActivity(intent);
                        }
                        else
                        {
                            Toast.makeText(StuAssocRecordActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Creates new lists on each call so that a reload replaces the old rows rather than appending
     * to them. An empty resp gives empty columns and an empty list.
     */
    private void getListValue() {
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        list3 = new ArrayList<>();

        for (AssocActRecordInfo info : resp)
        {
            list1.add(info.getRecord_title());
            list2.add(info.getRecord_type_text());
            list3.add(info.getAudit_state_text());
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
        setTitleName("社团活动");
        setTitleBack(true);

        // Shows the add action that onMenuItemClick handles.
        showTitleRes(R.id.toolbar_add);
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the add item starts the new-record chain; every item is still passed to the
        // superclass.
        if (item.getItemId() == R.id.toolbar_add)
            getRelationID();

        return super.onMenuItemClick(item);
    }

    /**
     * First step of the new-record chain: calls applyAssocActRecord with no data, stores the
     * returned processId, then calls getTablePro.
     */
    private void getRelationID() {
        DcReq req = DcJsonHelper.getBestDcReq();

        RetrofitManager.builder().getService().applyAssocActRecord(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    private ProgressDialog dialog;


                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(StuAssocRecordActivity.this);
                        dialog = progressDialog;
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(dialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(dialog);
                        Toast.makeText(StuAssocRecordActivity.this, "获取关联表信息失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0)
                        {
                            String msg = JSON.toJSONString(dcRsp.getData());
                            JSONObject jsonObject = JSONObject.parseObject(msg);
                            // Kept in a field rather than passed as an argument, because
                            // getTablePro reads it both for its request and for the intent it
                            // builds.
                            processId = jsonObject.getInteger("processId");
                            getTablePro();
                        }
                        else
                        {
                            Toast.makeText(StuAssocRecordActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Second step of the new-record chain: sends process_id, assoc_id and assoc_act_id to
     * taskGetNewTable, then opens OA_TableActivity with the returned form JSON and isNew set to
     * true.
     */
    private void getTablePro() {
        DcReq req = DcJsonHelper.getBestDcReq();

        JSONObject params = new JSONObject();
        params.put("process_id", processId);
        params.put("assoc_id", assoc_id);
        params.put("assoc_act_id", assoc_act_id);
        req.setData(params);

        RetrofitManager.builder().getService().taskGetNewTable(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {

                    @Override
                    public void onStart() {
                        super.onStart();

                        // Closes the dialog left by getRelationID before showing a new one.
                        if (progressDialog != null)
                            CommonUtils.stopProgressDialog(progressDialog);
                        progressDialog = CommonUtils.startProgressDialog(StuAssocRecordActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(StuAssocRecordActivity.this, "获取表单失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0)
                        {
                            String msg = JSON.toJSONString(dcRsp.getData());
                            // Logs the raw form JSON under the tag StuAssocRecord.
                            Log.d("StuAssocRecord", msg);

                            Intent intent = new Intent();
                            intent.putExtra("title", "活动申请");
                            intent.putExtra("msg", msg);
                            intent.putExtra("process_id", processId);
                            intent.putExtra("isNew", true);
                            intent.putExtra("assoc_id", assoc_id);

                            intent.setClass(StuAssocRecordActivity.this, OA_TableActivity.class);
                            // onActivityResult matches request code 100 to tell when this form
                            // screen returns.
                            startActivityForResult(intent, 100);
                        }
                        else
                        {
                            Toast.makeText(StuAssocRecordActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 200 from the form screen triggers a reload; any other result, such as
        // backing out, leaves the list as it is.
        if (requestCode == 100 && resultCode == 200)
        {
            reflushView();
        }
    }

    /**
     * Fetches the records again for this association and activity, sending stuId 0, then rebuilds
     * the columns and sets a new adapter.
     */
    private void reflushView() {
        DcReq req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());

        JSONObject params = new JSONObject();
        params.put("assocId", assoc_id);
        params.put("assocActId", assoc_act_id);
        params.put("stuId", 0);
        req.setData(params);

        RetrofitManager.builder().getService().assocActRecordManageList(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();

                        progressDialog = CommonUtils.startProgressDialog(StuAssocRecordActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(StuAssocRecordActivity.this, "获取活动记录失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0)
                        {
                            // resp is replaced before getListValue runs, so that row positions
                            // index the new records on the next tap.
                            resp = DcJsonHelper.getDataArray(dcRsp.getData(), AssocActRecordInfo.class);
                            getListValue();
                            listOaNewWork.setAdapter(new list3SmallAdapter(StuAssocRecordActivity.this, list1,
                                    list2, list3, R.layout.list_item_3_small));
                        }
                        else
                        {
                            Toast.makeText(StuAssocRecordActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
}
