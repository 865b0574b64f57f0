/*
 * Lists an association's activity records passed in as JSON and opens a chosen record's form.
 * onCreate parses the "msg" extra into resp and copies three text fields per record into parallel
 * lists for a three-column adapter, so a tapped row's position indexes straight back into resp.
 * Each server call uses a fresh MessageHelper whose callback receives the response string. For
 * login type 4 a toolbar item starts an apply flow: fetch the association's activities, pick one
 * in a dialog, request the apply form, then open it in OA_TableActivity.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.AssocActInfo;
import com.dalranix.JsonBean.dc.AssocActRecordInfo;
import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.WebAPI.MessageHelper;
import com.dalranix.adapter.list3SmallAdapter;
import com.dalranix.dialog.Dialog_List_Chose_Ext1;
import com.dalranix.dialog.IDialog_Int_String;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.IQuality_String;

import java.util.ArrayList;
import java.util.List;

public class AssocRecordActivity extends BaseActivity {
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    /**
     * Parallel column lists filled by getListValue; entry i of each comes from resp.get(i). They
     * stay null when resp is null or empty.
     */
    ArrayList<String> list1;
    ArrayList<String> list2;
    ArrayList<String> list3;
    ProgressDialog progressDialog;
    private int assoc_id;
    private String assoc_name;
    private List<AssocActRecordInfo> resp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvTitle1.setText("记录标题");
        tvTitle2.setText("记录类型");
        tvTitle3.setText("审核状态");
        // Falls back to 0 when no "assoc_id" extra was supplied; this id is sent with both the
        // activity-list request and the apply request.
        assoc_id = getIntent().getIntExtra("assoc_id", 0);
        assoc_name = getIntent().getStringExtra("assoc_name");
        setTitleName(getIntent().getStringExtra("title"));
        resp = JSONArray.parseArray(getIntent().getStringExtra("msg"), AssocActRecordInfo.class);
        // With a null or empty resp no adapter or click listener is set, so the list stays blank.
        if (resp != null && resp.size() > 0) {
            getListValue();
            listOaNewWork.setAdapter(new list3SmallAdapter(this, list1, list2, list3, R.layout.list_item_3_small));
            listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    getRecordDetail(position);
                }
            });
        }

        // Only login type 4 gets the apply item; showTitleRes inflates the toolbar menu and makes
        // that item visible.
        if (ConstantsData.loginData.getType() == 4) {
            showTitleRes(R.id.toolbar_assoc_act_apply);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_assoc_act_apply) {
            MessageHelper helper = new MessageHelper(this, progressDialog);
            helper.setCb(new IQuality_String() {
                @Override
                public void fun(String str) {
                    List<AssocActInfo> resp = DcJsonHelper.getDataArray(str, AssocActInfo.class);
                    // Turns the response into dialog choices; getActPopArray puts a placeholder
                    // entry with id 0 first.
                    List<BaseStruct> popList = getActPopArray(resp);
                    Dialog_List_Chose_Ext1 dialog = new Dialog_List_Chose_Ext1(AssocRecordActivity.this, popList, "请选择归属活动");
                    dialog.setCallBack(new IDialog_Int_String() {
                        @Override
                        public void fun(int i, String s) {
                            // The int the dialog reports is passed on as act_id for the apply
                            // request.
                            applyAssocActRecord(i);
                        }
                    });
                    dialog.creatDialog();
                }
            });
            helper.assocActManageList(assoc_id);
        }
        return super.onMenuItemClick(item);
    }

    /**
     * Builds the dialog choices: a fixed entry with id 0 first, then one entry per activity with
     * its id and name. For example, activities with ids 7 and 9 give three entries with ids 0, 7
     * and 9; a null or empty list gives only the id 0 entry.
     */
    private List<BaseStruct> getActPopArray(List<AssocActInfo> resp) {
        List<BaseStruct> ret = new ArrayList<>();
        ret.add(new BaseStruct(0, "无归属活动"));
        if (resp != null && resp.size() > 0) {
            for (AssocActInfo v : resp) {
                ret.add(new BaseStruct(v.getId(), v.getActivity_name()));
            }
        }
        return ret;
    }

    private void applyAssocActRecord(int act_id) {
        MessageHelper helper = new MessageHelper(this, progressDialog);
        helper.setCb(new IQuality_String() {
            @Override
            public void fun(String str) {
                // The response must be a JSON object; its processId and oaTableFormat go to
                // OA_TableActivity as a new form for this association, started for a result with
                // request code 100.
                JSONObject jo = JSONObject.parseObject(str);
                Integer process_id = jo.getInteger("processId");
                String oaTableFormat = jo.getString("oaTableFormat");
                Intent intent = new Intent();
                intent.putExtra("title", "活动申请");
                intent.putExtra("msg", oaTableFormat);
                intent.putExtra("process_id", process_id);
                intent.putExtra("assocId", assoc_id);
                intent.putExtra("isNew", true);
                intent.setClass(AssocRecordActivity.this, OA_TableActivity.class);
                startActivityForResult(intent, 100);
            }
        });
        helper.applyAssocActRecord(assoc_id, act_id);
    }

    /**
     * Fetches the form linked to the record at this position by its relation_oa_id and shows the
     * raw response in OA_TableQueryActivity, titled with that record's title.
     */
    private void getRecordDetail(int position) {
        MessageHelper helper = new MessageHelper(this, progressDialog);
        helper.setCb(new IQuality_String() {
            @Override
            public void fun(String str) {
                Intent intent = new Intent();
                intent.putExtra("msg", str);
                intent.putExtra("title", resp.get(position).getRecord_title());
                intent.setClass(AssocRecordActivity.this, OA_TableQueryActivity.class);
                startActivity(intent);
            }
        });
        helper.viewOaTable(resp.get(position).getRelation_oa_id());
    }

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
        setContentView(R.layout.activity_assoc_apply);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleBack(true);
    }
}
