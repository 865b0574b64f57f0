/*
 * Lists an association's activity applications, received as a JSON array, and opens the form
 * behind a chosen one. onCreate parses the array into resp, copies three columns out of it into
 * parallel lists for the adapter, and wires item clicks. A click starts two requests in sequence:
 * the first fetches the application's content to learn its process id, and its success handler
 * starts the second, which fetches the form and opens AssocApplyDetailActivity. The toolbar's
 * record item fetches records for the first entry's association and opens AssocRecordActivity. All
 * three requests share progressDialog.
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
import com.dalranix.JsonBean.dc.AssocActInfo;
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

public class AssocApplyActivity extends BaseActivity {
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;
    /**
     * Three parallel columns filled by getListValue, index-aligned with resp.
     */
    ArrayList<String> list1, list2, list3;
    private List<AssocActInfo> resp;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The JSON array in the msg extra is the screen's only data source; each element becomes
        // one row.
        resp = JSONArray.parseArray(getIntent().getStringExtra("msg"), AssocActInfo.class);
        // Must run before setAdapter, because the adapter receives the lists built here.
        getListValue();

        listOaNewWork.setAdapter(new list3SmallAdapter(this, list1, list2, list3, R.layout.list_item_3_small));

        listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes both the adapter rows and resp, because getListValue keeps
                // their order.
                getApplyDetail(position);

            }
        });

    }

    /**
     * 获取申请详情
     */
    private void getApplyDetail(int position) {
        // ConstantsData.loginData is dereferenced directly, so a user must be logged in before any
        // request in this class.
        final DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        // The content id sent is the entry's getRelation_oa_id value, not its own id.
        jo.put("contentId", resp.get(position).getRelation_oa_id());
        Req.setData(jo);

        RetrofitManager.builder()
                .getService().viewOaTable(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    private ProgressDialog dialog;

                    @Override
                    public void onStart() {
                        super.onStart();
                        // progressDialog is one shared field, so a request started later replaces
                        // it; this subscriber keeps its own reference.
                        progressDialog = CommonUtils.startProgressDialog(AssocApplyActivity.this);
                        dialog = progressDialog;
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(dialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(dialog);
                        Toast.makeText(AssocApplyActivity.this, "获取表单失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        // Code 0 counts as success; any other code shows the server's prompt and
                        // ends the chain here.
                        if (dcRsp.getRsphead().getCode() == 0) {
                            // The data is re-serialized and parsed as a JSONObject to read
                            // processId; getIntValue gives 0 when the key is absent, and that 0 is
                            // then sent as the form id.
                            JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(dcRsp.getData()));
                            // The second request starts inside onNext, while this subscriber's
                            // dialog is still on screen; getOATable's onStart closes it.
                            getOATable(position, jsonObject.getIntValue("processId"));
                        } else
                            Toast.makeText(AssocApplyActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 获取OA表单
     */
    private void getOATable(final int position, int oa_id) {
        final DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("id", oa_id);
        Req.setData(jo);

        RetrofitManager.builder()
                .getService().editTaskQuery(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Closes whatever dialog the shared field still points to, such as the one
                        // left by getApplyDetail, so only one dialog shows before the field is
                        // replaced.
                        if (progressDialog != null)
                            CommonUtils.stopProgressDialog(progressDialog);
                        progressDialog = CommonUtils.startProgressDialog(AssocApplyActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(AssocApplyActivity.this, "获取表单失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            Intent intent = new Intent();
                            // The form data is passed on as a JSON string, together with the
                            // activity name, association id and own id of the resp entry at the
                            // same position.
                            intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
                            intent.putExtra("title", resp.get(position).getActivity_name());
                            intent.putExtra("AssocID", resp.get(position).getAssoc_id());
                            intent.putExtra("ApplyID", resp.get(position).getId());
                            intent.setClass(AssocApplyActivity.this, AssocApplyDetailActivity.class);
                            startActivity(intent);
                        } else
                            Toast.makeText(AssocApplyActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 填充列表的三列数据
     */
    private void getListValue() {
        // Each entry adds one row of activity name, student name and apply date; for example, two
        // entries give three lists of two items each.
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        list3 = new ArrayList<>();
        for (AssocActInfo v : resp) {
            list1.add(v.getActivity_name());
            list2.add(v.getStu_name());
            list3.add(v.getApply_date());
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
        // Only this toolbar item is shown, and onMenuItemClick routes it to recordDetailPro.
        showTitleRes(R.id.toolbar_assoc_record_no);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_assoc_record_no) {
            recordDetailPro();
        }
        return super.onMenuItemClick(item);
    }

    //记录集合
    private void recordDetailPro() {
        final DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        // Only resp.get(0) is read, so an empty list sends no request.
        if (resp.isEmpty())
            return;
        // The association id comes from the first entry; the activity and student ids are sent as
        // 0.
        jo.put("assocId", resp.get(0).getAssoc_id());
        jo.put("assocActId", 0);
        jo.put("stuId", 0);
        Req.setData(jo);

        RetrofitManager.builder()
                .getService().assocActRecordManageList(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(AssocApplyActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        // Stops whichever dialog was last assigned to the shared field.
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(AssocApplyActivity.this, "获取活动记录失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            Intent intent = new Intent();
                            // The record list goes to AssocRecordActivity as JSON under the msg
                            // key, the same key this activity reads its own input from.
                            intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
                            intent.setClass(AssocApplyActivity.this, AssocRecordActivity.class);
                            startActivity(intent);
                        } else
                            Toast.makeText(AssocApplyActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                    }
                });
    }


}
