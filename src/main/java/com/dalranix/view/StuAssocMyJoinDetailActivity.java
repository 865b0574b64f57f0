/*
 * Detail screen for an association the user has joined: it reads assocId, assoc_name and the
 * AssocInfo entry passed as JSON in bean. It offers member and activity queries only when the
 * member audit state allows them. Each query builds a MessageHelper, registers a callback and then
 * issues the request. The callback opens either AssocMemberDetailActivity with a table of a header
 * row plus member rows, or AssocRecordActivity with the raw reply.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.LockTableData;
import com.dalranix.JsonBean.dc.AssocInfo;
import com.dalranix.JsonBean.dc.AssocMemberInfo;
import com.dalranix.WebAPI.MessageHelper;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.tools.IQuality_String;

import java.util.ArrayList;
import java.util.List;

public class StuAssocMyJoinDetailActivity extends BaseInfoActivity {
    private ProgressDialog progressDialog;
    private int assocId;
    private String assoc_name;
    private AssocInfo bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing assocId defaults to 0. bean is expected to hold the entry passed from the
        // joined list, since getMember_audit_state is called on the parsed object.
        assocId = getIntent().getIntExtra("assocId", 0);
        assoc_name = getIntent().getStringExtra("assoc_name");
        bean = JSONObject.parseObject(getIntent().getStringExtra("bean"), AssocInfo.class);
        // Menu entries are shown only for member audit state 2
        if (bean.getMember_audit_state() == 2)
            showTitleRes(R.id.toolbar_member_query, R.id.toolbar_act_query);
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_oa_table);
    }


    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The base class sees every click first, and this method returns false in every case.
        super.onMenuItemClick(menuItem);
        if (menuItem.getItemId() == R.id.toolbar_member_query) {
            memberQueryPro();
        } else if (menuItem.getItemId() == R.id.toolbar_act_query) {
            actQueryPro();
        }
        return false;
    }

    /**
     * Same table shape as in StuAssocMyDetailActivity: a title row of eight columns, then one
     * eight-cell row per member, so n members give n+1 rows.
     */
    private LockTableData getTableData(List<AssocMemberInfo> dataArray) {
        LockTableData ret = new LockTableData();
        ret.setList(new ArrayList<>());
        ArrayList<ArrayList<String>> list = ret.getList();
        {
            ArrayList<String> title = new ArrayList<>();
            list.add(title);
            title.add("姓名");
            title.add("班级");
            title.add("座号");
            title.add("状态");
            title.add("职务");
            title.add("手机号");
            title.add("入团申请时间");
            title.add("审核时间");
        }
        for (AssocMemberInfo v : dataArray) {
            ArrayList<String> item = new ArrayList<>();
            item.add(v.getStu_name());
            item.add(v.getClass_name());
            item.add(v.getSeat_no() + "");
            item.add(v.getAudit_state_text());
            item.add(v.getAssoc_duty_text());
            item.add(v.getStu_phone());
            item.add(v.getStu_apply_date());
            item.add(v.getAudited_date());
            list.add(item);
        }
        return ret;
    }


    private void memberQueryPro() {
        MessageHelper messageHelper = new MessageHelper(this, progressDialog);
        messageHelper.setCb(new IQuality_String() {
            @Override
            public void fun(String str) {
                List<AssocMemberInfo> dataArray = JSONArray.parseArray(str, AssocMemberInfo.class);
                // With no members, a notice dialog is shown instead of navigating.
                if (dataArray.size() == 0) {
                    Dialog_Normal dialog_normal = new Dialog_Normal(StuAssocMyJoinDetailActivity.this,
                            "提示",
                            "成为列表为空",
                            true);
                    dialog_normal.createDialog();
                } else {
                    Intent intent = new Intent();
                    // Unlike StuAssocMyDetailActivity, only the table and the title are passed,
                    // without isMaster or the raw list.
                    intent.putExtra("msg", JSON.toJSONString(getTableData(dataArray)));
                    intent.putExtra("title", assoc_name);
                    intent.setClass(StuAssocMyJoinDetailActivity.this, AssocMemberDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The last argument is 2 here, while StuAssocMyDetailActivity passes 0.
        messageHelper.memberQueryPro(assocId, 0, 2);
    }

    private void actQueryPro() {
        MessageHelper messageHelper = new MessageHelper(this, progressDialog);
        messageHelper.setCb(new IQuality_String() {
            @Override
            public void fun(String str) {
                // The reply string is forwarded unparsed for AssocRecordActivity to read.
                Intent intent = new Intent();
                intent.putExtra("msg", str);
                intent.putExtra("title", assoc_name + "活动记录");
                intent.putExtra("assoc_id", assocId);
                intent.putExtra("assoc_name", assoc_name);
                intent.setClass(StuAssocMyJoinDetailActivity.this, AssocRecordActivity.class);
                startActivity(intent);
            }
        });
        // Issued with the same arguments as the activity query in StuAssocMyDetailActivity.
        messageHelper.assocActRecordManageList(assocId, -1, 0);
    }
}
