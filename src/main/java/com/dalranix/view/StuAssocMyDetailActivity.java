/*
 * Detail screen for an association the user runs: it reads assocId and assoc_name from the
 * launching intent, shows three toolbar entries and sends each menu click to a request method.
 * Each request method builds a MessageHelper, registers an IQuality_String callback with setCb and
 * then makes one MessageHelper call. The callback turns the reply string into intent extras and
 * opens the next screen. On the member query path, getTableData first converts the member list
 * into a table with a header row and one row per member.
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
import com.dalranix.JsonBean.dc.AssocMemberInfo;
import com.dalranix.WebAPI.MessageHelper;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.tools.IQuality_String;

import java.util.ArrayList;
import java.util.List;

public class StuAssocMyDetailActivity extends BaseInfoActivity {
    private ProgressDialog progressDialog;
    private int assocId;
    private String assoc_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // assocId falls back to 0 when the extra is absent, and every request below sends this
        // value.
        assocId = getIntent().getIntExtra("assocId", 0);
        assoc_name = getIntent().getStringExtra("assoc_name");
        showTitleRes(R.id.toolbar_member_query, R.id.toolbar_act_query, R.id.toolbar_assoc_act_apply);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The base class handles the click first, and this method returns false whichever item
        // matched.
        super.onMenuItemClick(menuItem);
        if (menuItem.getItemId() == R.id.toolbar_member_query) {
            memberQueryPro();
        } else if (menuItem.getItemId() == R.id.toolbar_act_query) {
            actQueryPro();
        } else if (menuItem.getItemId() == R.id.toolbar_assoc_act_apply) {
            actApplyPro();
        }
        return false;
    }

    private void actApplyPro() {
        MessageHelper messageHelper = new MessageHelper(this, progressDialog);
        // The callback is set before the request call. It expects a JSON object with processId and
        // oaTableFormat, and opens OA_TableActivity as a new form with request code 100.
        messageHelper.setCb(new IQuality_String() {
            @Override
            public void fun(String str) {
                JSONObject jo = JSONObject.parseObject(str);
                final Integer process_id = jo.getInteger("processId");
                final String oaTableFormat = jo.getString("oaTableFormat");
                Intent intent = new Intent();
                intent.putExtra("title", assoc_name + "活动申请");
                intent.putExtra("msg", oaTableFormat);
                intent.putExtra("process_id", process_id);
                intent.putExtra("assocId", assocId);
                intent.putExtra("isNew", true);
                intent.setClass(StuAssocMyDetailActivity.this, OA_TableActivity.class);
                startActivityForResult(intent, 100);
            }
        });
        messageHelper.applyAssocAct(assocId);
    }

    /**
     * Builds a table whose first row holds eight column titles (name, class, seat number, status,
     * duty, phone, application time, audit time), followed by one row per member in the same
     * column order. For example, two members give three rows of eight strings each.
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
            // The seat number is turned into text by concatenation so that every cell is a String.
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
                // An empty member list shows a notice dialog instead of opening the member screen.
                if (dataArray.size() == 0) {
                    Dialog_Normal dialog_normal = new Dialog_Normal(StuAssocMyDetailActivity.this,
                            "提示",
                            "成为列表为空",
                            true);
                    dialog_normal.createDialog();
                } else {
                    Intent intent = new Intent();
                    // The member screen receives both the formatted table and the raw member list
                    // as JSON, plus isMaster set to true.
                    intent.putExtra("msg", JSON.toJSONString(getTableData(dataArray)));
                    intent.putExtra("title", assoc_name);
                    intent.putExtra("isMaster", true);
                    intent.putExtra("list", JSON.toJSONString(dataArray));
                    intent.setClass(StuAssocMyDetailActivity.this, AssocMemberDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        messageHelper.memberQueryPro(assocId, 0, 0);
    }

    private void actQueryPro() {
        MessageHelper messageHelper = new MessageHelper(this, progressDialog);
        messageHelper.setCb(new IQuality_String() {
            @Override
            public void fun(String str) {
                Intent intent = new Intent();
                intent.putExtra("msg", str);
                intent.putExtra("title", assoc_name + "活动记录");
                intent.putExtra("assoc_id", assocId);
                intent.putExtra("assoc_name", assoc_name);
                intent.setClass(StuAssocMyDetailActivity.this, AssocRecordActivity.class);
                startActivity(intent);
            }
        });
        messageHelper.assocActRecordManageList(assocId, -1, 0);
    }

}
