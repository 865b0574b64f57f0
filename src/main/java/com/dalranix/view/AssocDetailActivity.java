/*
 * Association detail screen whose toolbar offers two queries for the assocId passed in the intent:
 * members and activity records. Each handler creates a MessageHelper, registers a callback that
 * parses the returned JSON string, and then starts the request. An empty result shows a notice
 * dialog; otherwise the data goes on to AssocMemberDetailActivity or AssocRecordActivity.
 * getTableData turns member records into the header-plus-rows table that the member screen
 * receives.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dalranix.JsonBean.LockTableData;
import com.dalranix.JsonBean.dc.AssocActRecordInfo;
import com.dalranix.JsonBean.dc.AssocMemberInfo;
import com.dalranix.WebAPI.MessageHelper;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.tools.IQuality_String;

import java.util.ArrayList;
import java.util.List;

public class AssocDetailActivity extends BaseInfoActivity
{
    private String assoc_name;
    private int assocId;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        showTitleRes(R.id.toolbar_member_query, R.id.toolbar_act_query);
        // Defaults to 0 when the extra is missing, and both queries send it.
        assocId = getIntent().getIntExtra("assocId", 0);
        assoc_name = getIntent().getStringExtra("assoc_name");

    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        // The base handler runs first; the method returns false whichever item was chosen.
        super.onMenuItemClick(item);
        if (item.getItemId() == R.id.toolbar_member_query)
        {
            memberQueryPro();
        } else if (item.getItemId() == R.id.toolbar_act_query)
        {
            actQueryPro();
        }
        return false;
    }

    /**
     * Row 0 holds the eight column headers, and each member adds one row with its values in the
     * same column order. The seat number is turned into text by string concatenation, so 12
     * becomes "12"; the other values are added as the getters return them.
     */
    private LockTableData getTableData(List<AssocMemberInfo> dataArray)
    {
        LockTableData ret = new LockTableData();
        ret.setList(new ArrayList<ArrayList<String>>());
        ArrayList<ArrayList<String>> list = ret.getList();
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
        for (AssocMemberInfo v : dataArray)
        {
            ArrayList<String> item = new ArrayList<>();
            item.add(v.getStu_name());
            item.add(v.getClass_name());
            item.add("" + v.getSeat_no());
            item.add(v.getAudit_state_text());
            item.add(v.getAssoc_duty_text());
            item.add(v.getStu_phone());
            item.add(v.getStu_apply_date());
            item.add(v.getAudited_date());
            list.add(item);
        }

        return ret;
    }

    private void memberQueryPro()
    {
        MessageHelper helper = new MessageHelper(this, progressDialog);
        helper.setCb(new IQuality_String()
        {
            @Override
            public void fun(String str)
            {
                List<AssocMemberInfo> dataArray = JSONArray.parseArray(str, AssocMemberInfo.class);
                // An empty list stops here with a notice dialog and does not open the member
                // screen.
                if (dataArray.size() == 0)
                {
                    Dialog_Normal dialog_normal = new Dialog_Normal(AssocDetailActivity.this, "提示", "成为列表为空", true);
                    dialog_normal.createDialog();
                } else
                {
                    Intent intent = new Intent();
                    // The member screen gets both the formatted table under "msg" and the raw
                    // member list under "list", with isMaster set to true.
                    intent.putExtra("msg", JSON.toJSONString(getTableData(dataArray)));
                    intent.putExtra("title",assoc_name);
                    intent.putExtra("isMaster",true);
                    intent.putExtra("list",JSON.toJSONString(dataArray));
                    intent.setClass(AssocDetailActivity.this, com.dalranix.view.AssocMemberDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        helper.memberQueryPro(assocId, 0, 0);
    }

    private void actQueryPro()
    {
        MessageHelper helper = new MessageHelper(this, progressDialog);
        helper.setCb(new IQuality_String()
        {
            @Override
            public void fun(String str)
            {
                List<AssocActRecordInfo> dataArray = JSONArray.parseArray(str, AssocActRecordInfo.class);
                if (dataArray.size() == 0)
                {
                    Dialog_Normal dialog_normal = new Dialog_Normal(AssocDetailActivity.this, "提示", "成为列表为空", true);
                    dialog_normal.createDialog();
                } else
                {
                    Intent intent = new Intent();
                    // Unlike the member query, the reply string is forwarded as received instead
                    // of being re-serialized. The association id and name are added so
                    // AssocRecordActivity has more than the data that AssocApplyDetailActivity
                    // sends it.
                    intent.putExtra("msg", str);
                    intent.putExtra("title", assoc_name + "活动记录");
                    intent.putExtra("assoc_id",assocId);
                    intent.putExtra("assoc_name",assoc_name);
                    intent.setClass(AssocDetailActivity.this, com.dalranix.view.AssocRecordActivity.class);
                    startActivity(intent);
                }
            }
        });
        helper.assocActRecordManageList(assocId, -1, 0);
    }
}
