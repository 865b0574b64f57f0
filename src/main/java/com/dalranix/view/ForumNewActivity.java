/*
 * Form for creating a forum theme, laid out by makeLayout as itemViews 0 to 7. onCreate copies
 * forum_num and forum_code from the "code" extra into a ForumThemeStruct. It fills listenerMap
 * with the two selector listeners before makeLayout is called and turns both limits off, so rows
 * 3–4 and 6–7 start hidden. The selectors change limit_type and limit_date and show or hide those
 * rows. Submit checks the required fields and asks for confirmation. It then copies the inputs
 * into value with theme_type 4 and saves through HttpRequestHelper, returning result 110 and
 * finishing when the response arrives.
 */
package com.dalranix.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.ForumThemeStruct;
import com.dalranix.WebAPI.HttpRequestHelper;
import com.dalranix.WebAPI.IResponse;
import com.dalranix.dialog.Dialog_List_Chose_Ext1;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialogNormalCallBack;
import com.dalranix.dialog.IDialog_Int_String;
import com.dalranix.tools.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ForumNewActivity extends BaseViewActivity {
    private EditText et_title;
    private EditText et_content;
    private TextView tv_limit_type;
    private EditText et_num;
    private EditText et_code;
    private TextView tv_limit_date;
    private TextView et_begim;
    private TextView et_end;

    /**
     * Collects the theme's state across the selectors and the submit step; the saved object is
     * this instance.
     */
    private ForumThemeStruct value;

    /**
     * Choosing 1 (join by invitation code) shows rows 3 and 4 with the theme number and code;
     * choosing 0 hides them.
     */
    private View.OnClickListener listener_limit = (view) -> {
        TextView et = (TextView) view;
        List<BaseStruct> arr = new ArrayList<>();
        arr.add(new BaseStruct(0,"无限制"));
        arr.add(new BaseStruct(1,"根据邀请码参与"));
        Dialog_List_Chose_Ext1 dialog = new Dialog_List_Chose_Ext1(ForumNewActivity.this,arr,"选择参与方式");
        dialog.setCallBack((IDialog_Int_String) (id,name) -> {
            // Picking the value already set changes nothing, including the label text.
            if(value.getLimit_type() != id){
                value.setLimit_type(id);
                et.setText(name);
                if(id == 1){
                    itemViews[3].setVisibility(View.VISIBLE);
                    itemViews[4].setVisibility(View.VISIBLE);
                }else {
                    itemViews[3].setVisibility(View.GONE);
                    itemViews[4].setVisibility(View.GONE);
                }
            }
        });
        dialog.creatDialog();
    };

    private View.OnClickListener listener_date = (view) -> {
        TextView et = (TextView) view;
        List<BaseStruct> arr = new ArrayList<>();
        arr.add(new BaseStruct(0,"无限制"));
        arr.add(new BaseStruct(1,"有限制"));
        Dialog_List_Chose_Ext1 dialog = new Dialog_List_Chose_Ext1(ForumNewActivity.this,arr,"选择讨论时间段");
        dialog.setCallBack((IDialog_Int_String) (id,name) -> {
            // id 0 maps to false and any other id to true. Example: picking 1 while limit_date is
            // false sets it true and shows rows 6 and 7.
            if(value.isLimit_date() != (id == 0 ?false:true)){
                value.setLimit_date(id == 0 ?false:true);
                et.setText(name);
                if(value.isLimit_date()){
                    itemViews[6].setVisibility(View.VISIBLE);
                    itemViews[7].setVisibility(View.VISIBLE);
                }else {
                    itemViews[6].setVisibility(View.GONE);
                    itemViews[7].setVisibility(View.GONE);
                }
            }
        });
        dialog.creatDialog();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        value = new ForumThemeStruct();
        JSONObject jo = JSONObject.parseObject(getIntent().getStringExtra("code"));
        value.setForum_num(""+jo.getInteger("forum_num"));
        value.setForum_code(""+jo.getInteger("forum_code"));
        // Keys are row indexes: row 2 opens the join-mode choice and row 5 the time-range choice;
        // the map is filled before makeLayout runs.
        listenerMap = new HashMap<>();
        listenerMap.put(2,listener_limit);
        listenerMap.put(5,listener_date);
        makeLayout();

        // Rows are looked up by index, so at least eight must exist, in the order of the layout
        // definition the caller sends.
        et_title = itemViews[0].findViewById(R.id.et_table_item_txt);
        et_content = itemViews[1].findViewById(R.id.et_textarea_content);
        et_content.setLines(5);
        tv_limit_type = itemViews[2].findViewById(R.id.tv_table_item_select);
        et_num = itemViews[3].findViewById(R.id.et_table_item_txt);
        et_code = itemViews[4].findViewById(R.id.et_table_item_txt);

        tv_limit_type.setText("无限制");
        // Set to 0 just above, so the branch below always hides rows 3 and 4 at start, matching
        // the label 无限制.
        value.setLimit_type(0);
        et_num.setText(value.getForum_num());
        // Number and code come from the server data and are shown read-only.
        et_num.setEnabled(false);
        et_code.setText(value.getForum_code());
        et_code.setEnabled(false);
        if(value.getLimit_type() == 1){
            itemViews[3].setVisibility(View.VISIBLE);
            itemViews[4].setVisibility(View.VISIBLE);
        }else {
            itemViews[3].setVisibility(View.GONE);
            itemViews[4].setVisibility(View.GONE);
        }
        tv_limit_date = itemViews[5].findViewById(R.id.tv_table_item_select);
        tv_limit_date.setText("无限制");
        // Likewise false here, so rows 6 and 7 always start hidden.
        value.setLimit_date(false);
        if(value.isLimit_date()){
            itemViews[6].setVisibility(View.VISIBLE);
            itemViews[7].setVisibility(View.VISIBLE);
        }else {
            itemViews[6].setVisibility(View.GONE);
            itemViews[7].setVisibility(View.GONE);
        }
        // The select TextViews of rows 6 and 7 hold the chosen begin and end times.
        et_begim = itemViews[6].findViewById(R.id.tv_table_item_select);
        et_end = itemViews[7].findViewById(R.id.tv_table_item_select);
        showTitleRes(R.id.toolbar_submit);
    }


    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if(menuItem.getItemId() == R.id.toolbar_submit){
            // Checks run in order and the first failure only shows a dialog; the time checks apply
            // only when limit_date is true.
            if(CommonUtils.isBlank(et_title.getText().toString())){
                Dialog_Normal dialog = new Dialog_Normal(ForumNewActivity.this,"提示","主题不能为空",true);
                dialog.createDialog();
            }else if(CommonUtils.isBlank(et_content.getText().toString())){
                Dialog_Normal dialog = new Dialog_Normal(ForumNewActivity.this,"提示","内容不能为空",true);
                dialog.createDialog();
            }else if((value.isLimit_date() && CommonUtils.isBlank(et_begim.getText().toString()))){
                Dialog_Normal dialog = new Dialog_Normal(ForumNewActivity.this,"提示","开始时间不能为空",true);
                dialog.createDialog();
            }else if((value.isLimit_date() && CommonUtils.isBlank(et_end.getText().toString()))){
                Dialog_Normal dialog = new Dialog_Normal(ForumNewActivity.this,"提示","结束时间不能为空",true);
                dialog.createDialog();
            }else {
                Dialog_Normal dialog = new Dialog_Normal(ForumNewActivity.this,"提示","确认要提交吗？",false);
                dialog.setSureCallBack(new IDialogNormalCallBack() {
                    @Override
                    public void fun() {
                        value.setTheme_type(4);
                        value.setTheme_title(et_title.getText().toString());
                        value.setContent(et_content.getText().toString());
                        // Times are copied only when limited; otherwise value keeps its begin and
                        // end fields as they were.
                        if(value.isLimit_date()){
                            value.setLimit_date_begin(et_begim.getText().toString());
                            value.setLimit_date_end(et_end.getText().toString());
                        }
                        HttpRequestHelper helper = new HttpRequestHelper(ForumNewActivity.this);
                        helper.setCb(new IResponse() {
                            @Override
                            public void fun(DcRsp dcRsp) {
                                // 110 is the result code ForumListActivity checks for request 120
                                // before reloading its first page.
                                setResult(110);
                                finish();
                            }
                        });
                        helper.saveForumTheme(value,"","","");
                    }
                });
                dialog.createDialog();
            }
        }
        // Reached for every menu item, including after a failed check.
        return super.onMenuItemClick(menuItem);
    }
}
