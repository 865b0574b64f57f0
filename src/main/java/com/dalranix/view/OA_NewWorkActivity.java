/*
 * Fills a list from the JSON in the intent and then waits for a tap on one form. The tap hands the
 * form's table name and id to getTablePro, which asks the server for a blank form. On success it
 * starts OA_TableActivity marked as new. A progress dialog kept in a field covers the request from
 * onStart until onCompleted or onError.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.dalranix.JsonBean.dc.OA_NewList;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.OAListAdapter;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.tools.CommonUtils;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows the forms a new task can be started from (the "msg" extra, four icons a row). Tapping one
 * fetches its blank form and opens OA_TableActivity with it.
 */
public class OA_NewWorkActivity extends BaseActivity {
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;
    /**
     * Set in onStart and closed in onCompleted or onError of each getTablePro request.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // fastjson parses the list in the "msg" extra into OA_NewList beans.
        List<OA_NewList> dataList = JSONArray.parseArray(getIntent().getStringExtra("msg"), OA_NewList.class);
        OAListAdapter adapter = new OAListAdapter(this, dataList);
        // OAListAdapter calls the listener without a null check, so it is set before the list shows.
        adapter.setmListener(new OAListAdapter.InnerItemOnclickListener() {
            @Override
            public void itemClick(View v) {
                // The tapped view's tag is expected to hold its OA_NewList; a tag of another type
                // would throw ClassCastException here.
                OA_NewList item = (OA_NewList) v.getTag();
                getTablePro(item.getTable_name(), item.getId());
            }
        });
        listOaNewWork.setAdapter(adapter);
        // An empty list only brings up a notice dialog; the screen stays open.
        if (dataList.size() == 0) {
            Dialog_Normal dialog = new Dialog_Normal(this, "提示", "列表为空", true);
            dialog.createDialog();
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
        setTitleName("新建工作");
        setTitleBack(true);
    }

    /**
     * title becomes the next screen's title. processId is sent as the request's only field, e.g.
     * {"process_id": 7}, and is passed on again as the process_id extra.
     */
    private void getTablePro(final String title, final int processId) {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("process_id", processId);
        Req.setData(jo);

        RetrofitManager.builder().getService().taskGetNewTable(Req).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>() {
            @Override
            public void onStart() {
                super.onStart();
                progressDialog = CommonUtils.startProgressDialog(OA_NewWorkActivity.this);
            }

            @Override
            public void onCompleted() {
                CommonUtils.stopProgressDialog(progressDialog);
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.stopProgressDialog(progressDialog);
                Toast.makeText(OA_NewWorkActivity.this, "获取表单失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(DcRsp dcRsp) {
                // Only code 0 opens the form, with the data as fastjson text and isNew set to
                // true; any other code shows the server's prompt instead.
                if (dcRsp.getRsphead().getCode() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("title", title);
                    intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
                    intent.putExtra("process_id", processId);
                    intent.putExtra("isNew", true);
                    intent.setClass(OA_NewWorkActivity.this, OA_TableActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(OA_NewWorkActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
