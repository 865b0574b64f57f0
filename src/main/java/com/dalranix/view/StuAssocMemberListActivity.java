/*
 * Shows the members of one association as a numbered list of names, starting from the JSON array
 * passed in the "msg" extra, and lets the user filter them by member status and duty through a
 * two-spinner dialog opened from the toolbar. Tapping a row opens that member's detail screen with
 * request code 100, and a result code of 200 from it triggers an unfiltered refetch. Every refetch
 * goes through reflushView, which replaces the list field and the adapter together, so row
 * positions keep indexing the right member.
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
import com.dalranix.JsonBean.dc.AssocMemberInfo;
import com.dalranix.JsonBean.dc.AssocMemberQueryReq;
import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.list1Adapter;
import com.dalranix.dialog.Dialog_Spinner_2;
import com.dalranix.dialog.IDialog_Int_2;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StuAssocMemberListActivity extends BaseActivity {
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;

    /**
     * Duty options parsed from the "duty" extra; the filter dialog shows them after a leading
     * "all" entry, so dialog index n corresponds to dutyList.get(n - 1).
     */
    private List<BaseStruct> dutyList;
    /**
     * Members currently on screen, in display order; a clicked row position indexes this list
     * directly, so it must only be replaced together with the adapter.
     */
    private List<AssocMemberInfo> list;
    private ProgressDialog progressDialog;
    private String title = "";

    /**
     * Association id taken from the first member passed in, then sent as the query key on every
     * refetch.
     */
    private int assoc_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        title = getIntent().getStringExtra("title");
        list = JSONArray.parseArray(getIntent().getStringExtra("msg"), AssocMemberInfo.class);
        // Reads element 0, so the "msg" extra must hold at least one member or this line throws.
        assoc_id = list.get(0).getAssoc_id();
        dutyList = JSONArray.parseArray(getIntent().getStringExtra("duty"), BaseStruct.class);

        listOaNewWork.setAdapter(new list1Adapter(this, getMemberList()));
        listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The whole member object is serialized back to JSON and handed to the detail
                // screen, not just an identifier.
                intent.putExtra("msg", JSON.toJSONString(list.get(position)));
                intent.setClass(StuAssocMemberListActivity.this, AssocMemberDetailActivity.class);
                startActivityForResult(intent, 100);
            }
        });
        setTitleName(title);
    }

    /**
     * Builds one label per member in list order, numbered from 1: members named Li and Wang give
     * "1. Li" and "2. Wang".
     */
    private ArrayList<String> getMemberList() {
        ArrayList<String> ret = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Evaluation runs left to right, so i + 1 is added as numbers before the string is
            // joined: for i = 0 the label starts with "1. ", not "01. ".
            ret.add(i + 1 + ". " + list.get(i).getStu_name());
        }
        return ret;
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
        showTitleRes(R.id.toolbar_select);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_select) {
            // Index 0 is the "全部" (all) entry, followed by each dutyList name in the same order as
            // dutyList.
            List<String> duty = new ArrayList<>();
            duty.add("全部");
            for (BaseStruct v : dutyList) {
                duty.add(v.getName());
            }
            // index1 from the dialog is passed to reflushView unchanged as the status value, so
            // this order fixes which number each label sends, with 0 being the "全部" entry.
            List<String> state = new ArrayList<>();
            state.add("全部");
            state.add("待审核");
            state.add("审核通过");
            state.add("审核不通过");
            Dialog_Spinner_2 dialog = new Dialog_Spinner_2(this, state, duty, "成员状态", "社团职务");
            dialog.setCallBack(new IDialog_Int_2() {
                @Override
                public void fun(int index1, int index2) {
                    // Duty index 0 sends 0, meaning no duty filter; any other index n sends the id
                    // of dutyList element n - 1, so index 2 sends dutyList.get(1).getId().
                    reflushView(index1, index2 == 0 ? 0 : dutyList.get(index2 - 1).getId());
                }
            });
            dialog.createDialog();
        }
        // The base class still handles every item, including toolbar_select.
        return super.onMenuItemClick(item);
    }

    /**
     * Queries the members of assoc_id with the given status and duty filters, where 0 for both is
     * the unfiltered query used after returning from a detail screen. The request header comes
     * from the logged-in user's id, area and key in ConstantsData.loginData.
     */
    private void reflushView(int status, int duty) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        AssocMemberQueryReq reqData = new AssocMemberQueryReq();
        Req.setData(reqData);
        reqData.setAssocId(assoc_id);
        reqData.setDuty(duty);
        reqData.setStatus(status);

        // The request runs on a new thread, and results come back on the main thread so the
        // dialog, toast and adapter can be touched.
        RetrofitManager.builder().getService()
                .findAssocMemberList(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Closes a dialog left by an earlier refetch before the field is
                        // overwritten, so no spinner is left open without a reference.
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(StuAssocMemberListActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(StuAssocMemberListActivity.this, "获取成员失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        // Code 0 means success; any other code shows the server's prompt and
                        // leaves the current list and adapter as they were.
                        if (dcRsp.getRsphead().getCode() == 0) {
                            // Both the list and the adapter are replaced so row positions index
                            // the new data.
                            list = DcJsonHelper.getDataArray(dcRsp.getData(), AssocMemberInfo.class);
                            listOaNewWork.setAdapter(new list1Adapter(StuAssocMemberListActivity.this, getMemberList()));
                        } else {
                            Toast.makeText(StuAssocMemberListActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 from the detail screen refetches; this resets to status 0 and duty
        // 0, so any filter chosen earlier is dropped.
        if (requestCode == 100 && resultCode == 200) {
            reflushView(0, 0);
        }
    }
}
