/*
 * Shows a read-only form built from a JSON array of field descriptors passed in the launching
 * intent, one row per descriptor, stacked inside the bound scroll view. Rows whose format value is
 * "@uploadAttachment" list comma-separated attachments. Each attachment has a button that opens
 * JPG or PNG files in OA_AttViewActivity and otherwise shows a dialog. All other rows show a
 * disabled multi-line text field. When the intent's "audit" extra is 2, a toolbar action posts the
 * association and apply ids to assocActRecordManageList; on a zero response code it hands the
 * returned data, as JSON, to StuAssocRecordActivity.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.OA_TableFormat;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StuAssocApplyDetailActivity extends BaseActivity {
    /**
     * Parsed from the "msg" extra in onCreate; its order fixes the order of rows on screen.
     */
    private List<OA_TableFormat> list;
    /**
     * Row views in the same order as list, filled by makeLayout.
     */
    private View[] itemViews;
    /**
     * Defaults to 0 when the extra is absent; sent as assocId in the record request and forwarded
     * as assoc_id.
     */
    private int AssocID;
    /**
     * Defaults to 0 when absent; sent as assocActId and forwarded as assoc_act_id.
     */
    private int ApplyID;
    /**
     * Opened in the subscriber's onStart and closed in onCompleted or onError.
     */
    private ProgressDialog progressDialog;
    @BindView(R.id.table_scroll)
    ScrollView tableScroll;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills tableScroll, which makeLayout adds rows to, so it must run before
        // makeLayout.
        ButterKnife.bind(this);
        setTitleName(getIntent().getStringExtra("title"));
        list = JSONArray.parseArray(getIntent().getStringExtra("msg"),OA_TableFormat.class);
        AssocID = getIntent().getIntExtra("AssocID",0);
        ApplyID = getIntent().getIntExtra("ApplyID",0);
        // Only an audit value of 2 shows the record action; any other value, or a missing extra
        // (read as 0), leaves it hidden.
        if(getIntent().getIntExtra("audit",0) == 2){
            showTitleRes(R.id.toolbar_assoc_record);
        }
        // Runs after list is parsed because getItemsView reads it.
        makeLayout();
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_oa_table);
    }
    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleBack(true);
    }

    private View makeItemTextView(OA_TableFormat data){
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.table_item_text, null);
        TextView tv = (TextView)itemView.findViewById(R.id.tv_table_item_txt_title);
        tv.setText(data.getFieldName());
        EditText et = (EditText)itemView.findViewById(R.id.et_table_item_txt);
        et.setText(data.getNameValue());
        // Disabled so the value cannot be edited, and multi-line so long values wrap.
        et.setEnabled(false);
        et.setSingleLine(false);
        return itemView;
    }

    private View makeItemUploadView(OA_TableFormat data){
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.table_item_attfile, null);
        LinearLayout layout = (LinearLayout)itemView.findViewById(R.id.table_item_attFile_layout);
        TextView tv = (TextView)itemView.findViewById(R.id.tv_table_item_attFile_title);
        tv.setText(data.getFieldName());
        // A null or empty name value yields a row with only the title and no attachment entries.
        if(data.getNameValue() != null && !data.getNameValue().equals("")){
            // Ids and names are paired by index, so names needs at least as many entries as ids;
            // for example hidden "a.jpg,b.pdf" with names "A,B" gives two entries, with A opening
            // a.jpg.
            String[] ids = data.getHiddenValue().split(",");
            String[] names = data.getNameValue().split(",");
            for(int i = 0; i < ids.length; i++){
                View subView = inflater.inflate(R.layout.table_item_attfile_single,null);
                TextView tv_title = (TextView)subView.findViewById(R.id.table_item_att_file_title);
                tv_title.setText(names[i]);
                Button bt_del = (Button)subView.findViewById(R.id.table_item_att_file_button);
                bt_del.setText("浏览");
                // The id string, not the name, is passed as the path that attViewOnClick checks
                // and opens.
                bt_del.setOnClickListener(new attViewOnClick(ids[i],names[i]));
                layout.addView(subView);
            }
        }
        return itemView;
    }

    private View[] getItemsView(){
        View[] itemViews = new View[list.size()];
        for(int i = 0; i < list.size(); i++){
            OA_TableFormat bean = list.get(i);
            // Only the exact "@uploadAttachment" marker selects an attachment row; any other
            // format value falls back to a text row.
            if(bean.getFormatValue().equals("@uploadAttachment")){
                itemViews[i] = makeItemUploadView(bean);
            }else{
                itemViews[i] = makeItemTextView(bean);
            }
        }
        return itemViews;
    }

    /**
    *@Description: 加入线性布局
    */
    private void makeLayout() {
        itemViews = getItemsView();
        // All rows go into one vertical wrapper because a ScrollView accepts only one direct
        // child, so this method must run once per activity.
        LinearLayout my_linearLayout = new LinearLayout(this);
        my_linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        my_linearLayout.setLayoutParams(params);
        for (View itemView : itemViews) {
            my_linearLayout.addView(itemView);
        }
        tableScroll.addView(my_linearLayout);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        super.onMenuItemClick(item);
        // The record request fires only for the toolbar_assoc_record item; false is returned after
        // the parent's handling either way.
        if(item.getItemId() == R.id.toolbar_assoc_record){
            recordDetailPro();
        }
        return false;
    }

    /**
     * Holds one attachment's path and display title for its button.
     */
    class attViewOnClick implements View.OnClickListener{
        private String path;
        private String title;

        public attViewOnClick(String path, String title) {
            this.path = path;
            this.title = title;
        }

        @Override
        public void onClick(View v) {
            // The extension is the text after the last dot, so "x/photo.PNG" gives "PNG", which
            // matches as "png". With no dot, lastIndexOf gives -1 and the whole path is compared.
            String pathType = path.substring(path.lastIndexOf(".")+1);
            // Only jpg and png open in the app; every other extension, "jpeg" included, shows the
            // dialog instead.
            if(!pathType.toLowerCase().equals("jpg") && !pathType.toLowerCase().equals("png")){
                Dialog_Normal dialog = new Dialog_Normal(StuAssocApplyDetailActivity.this,"提示","附件格式app无法浏览",true);
                dialog.createDialog();
            }else{
                Intent intent = new Intent();
                intent.putExtra("title",title);
                intent.putExtra("path",path);
                intent.setClass(StuAssocApplyDetailActivity.this,OA_AttViewActivity.class);
                startActivity(intent);
            }
        }
    }

    private void recordDetailPro(){
        // Built from the logged-in user's id, area and key in ConstantsData.loginData, which must
        // already be set.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("assocId",AssocID);
        jo.put("assocActId",ApplyID);
        // stuId is sent as 0 for every request from this screen.
        jo.put("stuId",0);
        Req.setData(jo);
        RetrofitManager.builder().getService()
                .assocActRecordManageList(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(StuAssocApplyDetailActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(StuAssocApplyDetailActivity.this,"获取活动记录失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        // A code of 0 opens the record screen; any other code shows the response
                        // head's prompt.
                        if(dcRsp.getRsphead().getCode() == 0){
                            Intent intent = new Intent();
                            intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));    //json字符串
                            intent.putExtra("assoc_id",AssocID);
                            intent.putExtra("assoc_act_id",ApplyID);
                            intent.setClass(StuAssocApplyDetailActivity.this, StuAssocRecordActivity.class);
                            startActivity(intent);
                        }else{
                            Toast.makeText(StuAssocApplyDetailActivity.this,dcRsp.getRsphead().getPrompt(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
