/*
 * Shows one association's details and, from a toolbar item, starts an application to join it. The
 * entry passed as the "bean" extra decides, through its recruit status, whether a notice dialog is
 * shown or the application form is requested. The returned form opens in OA_TableActivity with
 * request code 100. When that form comes back with result code 0, this screen returns 0 itself and
 * closes, which lets the list screen that opened it reload.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.AssocProjectInfo;
import com.dalranix.WebAPI.MessageHelper;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.tools.IQuality_String;

public class StuAssocRecruitDetailActivity extends BaseInfoActivity {
    private ProgressDialog progressDialog;
    /**
     * Parsed in onCreate from the "bean" extra; onMenuItemClick reads its recruit status, and
     * getTablePro reads its id and name.
     */
    private AssocProjectInfo bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = JSON.parseObject(getIntent().getStringExtra("bean"),AssocProjectInfo.class);
        showTitleRes(R.id.toolbar_elect_sign_up);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        super.onMenuItemClick(item);
        if (item.getItemId() == R.id.toolbar_elect_sign_up) {
            // The statuses APPLY, JOIN and APPLY_LIMIT each end in an explanatory dialog; any
            // other status goes on to fetch the application form.
            if(bean.getRecruit_status().equals("APPLY")){
                Dialog_Normal dialog_normal = new Dialog_Normal(StuAssocRecruitDetailActivity.this,"提示","您已经申请过了",true);
                dialog_normal.createDialog();
            }else if(bean.getRecruit_status().equals("JOIN")){
                Dialog_Normal dialog_normal = new Dialog_Normal(StuAssocRecruitDetailActivity.this,"提示","您已经加入该社团",true);
                dialog_normal.createDialog();
            }else if(bean.getRecruit_status().equals("APPLY_LIMIT")){
                Dialog_Normal dialog_normal = new Dialog_Normal(StuAssocRecruitDetailActivity.this,"提示","申请人员达到上限",true);
                dialog_normal.createDialog();
            }else{
                getTablePro();
            }
        }
        return false;
    }

    /**
     * The response must be a JSON object holding processId and oaTableFormat. Both are forwarded
     * to OA_TableActivity, together with the flags that mark the form as a new association
     * application.
     */
    private void getTablePro(){
        MessageHelper helper = new MessageHelper(this,progressDialog);
        helper.setCb(new IQuality_String() {
            @Override
            public void fun(String response) {
                JSONObject jo = JSONObject.parseObject(response);
                Integer process_id = jo.getInteger("processId");
                String oaTableFormat = jo.getString("oaTableFormat");

                Intent intent = new Intent();
                intent.putExtra("title","申请加入"+ bean.getAssoc_name());
                intent.putExtra("msg",oaTableFormat);
                intent.putExtra("process_id",process_id);
                intent.putExtra("isNew",true);
                intent.setClass(StuAssocRecruitDetailActivity.this, OA_TableActivity.class);
                intent.putExtra("isAssocRecruit",true);
                startActivityForResult(intent,100);
            }
        });

        helper.applyAssocMember(bean.getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing result 0 upward and then finishing chains the signal back to the list screen,
        // whose handler reloads on request 100 with result 0.
        if(requestCode == 100 && resultCode == 0){
            setResult(0);
            finish();
        }
    }
}
