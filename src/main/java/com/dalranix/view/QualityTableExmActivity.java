/*
 * Shows one quality inspection record read-only and lets the reviewer submit an audit verdict for
 * it. onCreate parses the project definition and the record from JSON intent extras, then
 * makeLayout builds one view per project attribute (text, select or attachment grid, chosen by
 * attribute type), adds an optional self-evaluation view and stacks them in the bound ScrollView.
 * Each attribute's value is found in the record's content map by matching ids. The toolbar submit
 * action opens a dialog whose input control depends on the project's judge type. Confirming posts
 * an audit request through Retrofit and RxJava, and on success the screen finishes with result
 * code 200.
 */
package com.dalranix.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.QualityExm;
import com.dalranix.JsonBean.dc.QualityProjectList;
import com.dalranix.JsonBean.dc.QualityRecord;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialogNormalCallBack;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Read-only detail screen for an audit; nothing on the form is editable, and only the submit
 * dialog collects input.
 */
public class QualityTableExmActivity extends BaseActivity {
    @BindView(R.id.table_scroll)
    ScrollView tableScroll;

    /**
     * Project definition parsed from the "qualityData" extra; supplies the attribute list, judge
     * type, judge values, name and project id.
     */
    private QualityProjectList qualityData;
    /**
     * Record under audit, parsed from the "qualityRecord" extra; its id is the single id sent in
     * the audit request.
     */
    private QualityRecord qualityRecord;
    /**
     * Attribute definitions of the project, in display order; one item view is built per entry.
     */
    private List<QualityProjectList.QualityAttributesBean> list;
    /**
     * Stored values of the record, keyed by attribute id; searched linearly by the lookup helpers.
     */
    private List<QualityRecord.ContentMapBean> dataItem;
    /**
     * Read from the intent with a default of 0 when the extra is absent.
     */
    private int publish_id;
    /**
     * Views built by getItemsView, index-aligned with list.
     */
    private View[] itemViews;


    /**
     * Binding and parsing must finish before makeLayout, because the item builders read list,
     * dataItem and qualityData and makeLayout adds to tableScroll, which ButterKnife.bind assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        String tmpData=getIntent().getStringExtra("qualityData");
        qualityData = JSON.parseObject(tmpData,QualityProjectList.class);
        list=qualityData.getQualityAttributes();
        tmpData=getIntent().getStringExtra("qualityRecord");
        qualityRecord=JSON.parseObject(tmpData,QualityRecord.class);
        publish_id =getIntent().getIntExtra("publish_id",0);
        dataItem=qualityRecord.getContentMap();
        setTitleName(qualityData.getName());
        showTitleRes(R.id.toolbar_submit);

        makeLayout();




    }

    /**
     * Supplies the layout that holds the table_scroll view bound in onCreate.
     */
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


    /**
     * Returns the name of the first content entry whose id equals the given id, or an empty string
     * when none matches; ids arrive as strings built with ""+id so they compare against the entry
     * ids by equals.
     */
    private String getProjectItemValue(String id){
        String ret="";
        for (QualityRecord.ContentMapBean v:dataItem
             ) {
            if(v.getId().equals(id)){
                ret=v.getName();
                break;
            }
        }
        return ret;
    }

    /**
     * Same first-match search as getProjectItemValue but returns the hidden value, which
     * makeItemUploadView splits on commas into attachment paths.
     */
    private String getProjectItemHiddenValue(String id){
        String ret="";
        for (QualityRecord.ContentMapBean v:dataItem
         ) {
            if(v.getId().equals(id)){
                ret=v.getHiddenValue();
                break;
            }
        }
        return ret;
    }

    /**
     * Returns the matching entry itself, or a fresh placeholder carrying the id with blank name
     * and hidden value, so the result is never null.
     */
    private QualityRecord.ContentMapBean getProjectItem(String id){
        QualityRecord.ContentMapBean ret=new QualityRecord.ContentMapBean();
        ret.setId(id);
        ret.setName("");
        ret.setHiddenValue("");
        for (QualityRecord.ContentMapBean v:dataItem
         ) {
            if(v.getId().equals(id)){
                ret=v;
                break;
            }
        }
        return ret;
    }



    /**
     * Builds a disabled, multi-line text field showing the attribute's stored value under its
     * name.
     */
    private View makeItemTextView(QualityProjectList.QualityAttributesBean data){

        View itemView=null;
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so layout params must be set by hand; every item gets a
        // 40-pixel bottom margin to space the rows.
        itemView = mLayoutInflater.inflate(R.layout.table_item_text, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        params.setMargins(0,0,0,40);
        itemView.setLayoutParams(params);

        //设置标题
        TextView tv = (TextView)itemView.findViewById(R.id.tv_table_item_txt_title);
        tv.setText(data.getName());
        //设置值
        EditText et = itemView.findViewById(R.id.et_table_item_txt);
        String value=getProjectItemValue(""+data.getId());
        et.setText(value);
        et.setEnabled(false);
        et.setSingleLine(false);
        return itemView;
    }

    /**
     * Builds a title plus a disabled TextView for select-style attributes; the stored display name
     * is shown as plain text, with no picker attached.
     */
    private View makeItemSelectView(QualityProjectList.QualityAttributesBean data){

        View itemView=null;
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        itemView = mLayoutInflater.inflate(R.layout.table_item_select, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        params.setMargins(0,0,0,40);
        itemView.setLayoutParams(params);

        //设置标题
        TextView tv = (TextView)itemView.findViewById(R.id.tv_table_item_select_title);
        tv.setText(data.getName());
        //设置值
        TextView et =  itemView.findViewById(R.id.tv_table_item_select);
        String value=getProjectItemValue(""+data.getId());
        et.setText(value);

        et.setEnabled(false);


        return itemView;
    }

    /**
     * The submit toolbar item opens the audit dialog; false is returned whether or not the item
     * was handled here.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        super.onMenuItemClick(item);
        if (item.getItemId() == R.id.toolbar_submit) {
            submitPro();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }





    /**
     * Builds a grid of attachment thumbnails, three per row, from the comma-separated paths in the
     * entry's hidden value; each thumbnail opens a viewer on click.
     */
    private View makeItemUploadView(QualityProjectList.QualityAttributesBean data){

        View itemView=null;
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        itemView = mLayoutInflater.inflate(R.layout.table_item_attfile, null);

        LinearLayout layout = (LinearLayout)itemView.findViewById(R.id.table_item_attFile_layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        params.setMargins(0,0,0,40);
        itemView.setLayoutParams(params);



        
        //设置标题
        TextView tv = (TextView)itemView.findViewById(R.id.tv_table_item_attFile_title);
        tv.setText(data.getName());
        //设置值
        String value=getProjectItemValue(""+data.getId());
        String hiddenValue=getProjectItemHiddenValue(""+data.getId());
        getProjectItem(""+data.getId());
        // With no hidden value there are no attachments, so the inflated attachment view is
        // dropped and a plain text item is returned instead.
        if(hiddenValue == null ||hiddenValue.equals("")){
            itemView = makeItemTextView(data);
        }else {
            String[] ids = hiddenValue.split(",");
            String[] names;
            // Display names come from the stored value split on commas; when it is blank each name
            // is the part after the last slash of its path, e.g. "files/2/report.pdf" gives
            // "report.pdf".
            if(CommonUtils.isBlank(value)){
                names=new String[ids.length];
                for (int i=0;i<names.length;i++){
                    names[i]=ids[i].substring(ids[i].lastIndexOf("/")+1);
                }
            }else {
                names = value.split(",");
            }
            TextView tv_1 = null;
            TextView tv_2 = null;
            TextView tv_3 = null;
            ImageView img_1 = null;
            ImageView img_2 = null;
            ImageView img_3 = null;
            int cnt=0;
            // three attachments per line
            for (int i = 0; i < ids.length; i++) {
                // Resets the slot index after three items; for 5 paths, i=0..2 fill slots 0..2 of
                // row one, and i=3,4 fill slots 0 and 1 of a new row while slot 2 stays invisible.
                if(cnt==3){
                    cnt=0;
                }


                // A new row starts with all three slots invisible so that a partly filled last row
                // shows only its used slots; the delete buttons stay hidden because this screen
                // only views.
                if (cnt == 0) {
                    View subView = mLayoutInflater.inflate(R.layout.table_att_line,null);
                    tv_1 = (TextView) subView.findViewById(R.id.tv_input_1);
                    tv_1.setVisibility(View.INVISIBLE);
                    tv_2 = (TextView)subView.findViewById(R.id.tv_input_2);
                    tv_2.setVisibility(View.INVISIBLE);
                    tv_3 = (TextView)subView.findViewById(R.id.tv_input_3);
                    tv_3.setVisibility(View.INVISIBLE);
                    img_1 = (ImageView)subView.findViewById(R.id.att_img_view1);
                    img_1.setVisibility(View.INVISIBLE);
                    img_2 = (ImageView)subView.findViewById(R.id.att_img_view2);
                    img_2.setVisibility(View.INVISIBLE);
                    img_3 = (ImageView)subView.findViewById(R.id.att_img_view3);
                    img_3.setVisibility(View.INVISIBLE);

                    Button bt_0 = (Button)subView.findViewById(R.id.bt_att_del1);
                    bt_0.setVisibility(View.GONE);
                    Button bt_1 = (Button)subView.findViewById(R.id.bt_att_del2);
                    bt_1.setVisibility(View.GONE);
                    Button bt_2 = (Button)subView.findViewById(R.id.bt_att_del3);
                    bt_2.setVisibility(View.GONE);

                    layout.addView(subView);

                }
                // Extension after the last dot, e.g. "pdf"; a path with no dot yields the whole
                // path.
                String pathType=ids[i].substring(ids[i].lastIndexOf(".")+1);
                if (cnt == 0) {
                        tv_1.setVisibility(View.VISIBLE);
                        img_1.setVisibility(View.VISIBLE);
                        tv_1.setText(names[i]);
                        // Image files load from the download URL plus the path, other types show a
                        // file-type icon from getPngID; both are cropped and given rounded
                        // corners.
                        if(CommonUtils.isImage(pathType)){
                            Picasso.with(this)
                                    .load(ConstantsData.Download_URL+ids[i])
                                    .fit()
                                    .centerCrop()
                                    .transform(new RoundTransform(30))
                                    .into(img_1);
                        }else {
                            Picasso.with(this)
                                    .load(CommonUtils.getPngID(pathType))
                                    .fit()
                                    .centerCrop()
                                    .transform(new RoundTransform(30))
                                    .into(img_1);
                        }
                    img_1.setOnClickListener(new attViewOnClick(ids[i],names[i]));
                } else if (cnt == 1) {

                        tv_2.setVisibility(View.VISIBLE);
                        img_2.setVisibility(View.VISIBLE);
                        tv_2.setText(names[i]);
                        if(CommonUtils.isImage(pathType)){
                        Picasso.with(this)
                                .load(ConstantsData.Download_URL+ids[i])
                                .fit()
                                .centerCrop()
                                .transform(new RoundTransform(30))
                                .into(img_2);
                    }else {
                            Picasso.with(this)
                                    .load(CommonUtils.getPngID(pathType))
                                    .fit()
                                    .centerCrop()
                                    .transform(new RoundTransform(30))
                                    .into(img_2);
                        }
                        img_2.setOnClickListener(new attViewOnClick(ids[i],names[i]));
                } else if (cnt == 2) {

                        tv_3.setVisibility(View.VISIBLE);
                        img_3.setVisibility(View.VISIBLE);
                        tv_3.setText(names[i]);
                       if(CommonUtils.isImage(pathType)){
                        Picasso.with(this)
                                .load(ConstantsData.Download_URL+ids[i])
                                .fit()
                                .centerCrop()
                                .transform(new RoundTransform(30))
                                .into(img_3);
                    }else {
                           Picasso.with(this)
                                   .load(CommonUtils.getPngID(pathType))
                                   .fit()
                                   .centerCrop()
                                   .transform(new RoundTransform(30))
                                   .into(img_3);
                       }
                        img_3.setOnClickListener(new attViewOnClick(ids[i],names[i]));

                }
                cnt++;
            }
        }
        return itemView;
    }
    /**
     * Click handler for one attachment thumbnail; holds the path and display title passed to the
     * viewer.
     */
    class attViewOnClick implements View.OnClickListener{
        private String path;
        private String title;
        public attViewOnClick(String path,String title){
            this.path=path;
            this.title=title;
        }


        @Override
        public void onClick(View v) {
            String pathType=path.substring(path.lastIndexOf(".")+1);
            if(CommonUtils.isImage(pathType)){
                Intent intent=new Intent();
                intent.putExtra("title",title);
                intent.putExtra("path",path);
                intent.setClass(QualityTableExmActivity.this,OA_AttViewActivity.class);
                startActivity(intent);
            }else if (CommonUtils.isCanView(pathType)){
                Intent intent=new Intent();
                intent.putExtra("title",title);
                intent.putExtra("path",path);
                intent.setClass(QualityTableExmActivity.this,OA_PdfViewActivity.class);
                startActivity(intent);
            }else{
                Dialog_Normal dialog=new Dialog_Normal(QualityTableExmActivity.this,"提示","该文件格式无法浏览，请在电脑上查看或下载！",true);
                dialog.createDialog();
            }

        }
    }

    private String getEvaluateSelf(){//获取自我评价的值
        return qualityRecord.getSelf_judge();
    }

    /**
     * Builds the self-evaluation row from the record: judge types 2, 3 and 5 use a disabled
     * multi-line text field, type 4 uses the select-style text; any other type returns null and no
     * row is added.
     */
    private View makeEvaluateView(){
        View itemView=null;
        if(qualityData.getJudge_type()==2||
                qualityData.getJudge_type()==3||
                qualityData.getJudge_type()==5){
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            itemView = mLayoutInflater.inflate(R.layout.table_item_text, null);
            //设置标题
            TextView tv = (TextView)itemView.findViewById(R.id.tv_table_item_txt_title);
            tv.setText("自我评价");
            //设置值
            EditText et = itemView.findViewById(R.id.et_table_item_txt);
            String value=getEvaluateSelf();
            et.setText(value);
            et.setEnabled(false);
            et.setSingleLine(false);
        }else if(qualityData.getJudge_type()==4
                ){
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            itemView = mLayoutInflater.inflate(R.layout.table_item_select, null);
            //设置标题
            TextView tv = (TextView)itemView.findViewById(R.id.tv_table_item_select_title);
            tv.setText("自我评价");

            //设置值
            TextView et =  itemView.findViewById(R.id.tv_table_item_select);
            String value=getEvaluateSelf();
            et.setText(value);

        }
        return itemView;
    }


    /**
     * Chooses the builder by attribute type: 1, 2 and 8 give text views, 3, 4 and 5 give select
     * views, 6 and 7 give attachment grids, and any other type falls back to a text view.
     */
    private View[] getItemsView(){
        View[] itemViews=new View[list.size()];
        for (int i=0;i<list.size();i++){
            QualityProjectList.QualityAttributesBean bean=list.get(i);
            if(bean.getType()==1||bean.getType()==2
                    ||bean.getType()==8){
                itemViews[i]=makeItemTextView(bean);
            }else if (bean.getType()==4){
                itemViews[i]=makeItemSelectView(bean);
            }else if(bean.getType()==3){
                itemViews[i]=makeItemSelectView(bean);
            }else if(bean.getType()==6||bean.getType()==7){
                itemViews[i]=makeItemUploadView(bean);
            }else if(bean.getType()==5){
                itemViews[i]=makeItemSelectView(bean);
            }else {
                itemViews[i]=makeItemTextView(bean);
            }
        }
        return itemViews;
    }


    /**
     * Stacks the attribute views in order, then the self-evaluation view if present, into one
     * vertical LinearLayout; that layout becomes the ScrollView's single child, so this runs once
     * per screen.
     */
    private void makeLayout(){
        itemViews=getItemsView();
        LinearLayout my_linearLayout = new LinearLayout(this);
        my_linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        my_linearLayout.setLayoutParams(params);
        for (int i=0;i<itemViews.length;i++){
            my_linearLayout.addView(itemViews[i]);
        }
        View evaluateView=makeEvaluateView();
        if(evaluateView!=null){
            my_linearLayout.addView(evaluateView);
        }
        tableScroll.addView(my_linearLayout);

    }


    /**
     * Shared by the subscriber callbacks in writeRecord: set in onStart and closed in onCompleted
     * or onError.
     */
    private ProgressDialog progressDialog;
    /**
     * Shows the audit dialog with a pass/fail radio group, defaulting to pass, plus either a
     * spinner or a text field depending on judge type.
     */
    private void submitPro() {
        LinearLayout dialog_layout=(LinearLayout)LayoutInflater.from(this).inflate(R.layout.dialog_quality_exm,null);
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setView(dialog_layout);
        builder.setTitle(qualityData.getName()+"数据审核");
        final RadioGroup rg=dialog_layout.findViewById(R.id.radio_group_quality_exm);
        final EditText et=dialog_layout.findViewById(R.id.ed_quality_exm_input);
        et.setPadding(10,10,10,10);
        final Spinner sp=dialog_layout.findViewById(R.id.sp_quality_exm_spinner);
        if(rg!=null){
            rg.check(R.id.radio_button_quality_pass);
        }
        // For judge type 4 the judge value is split on "|" into spinner choices, e.g. "A|B|C"
        // gives three items; the backslashes are needed because split takes a regular expression.
        if(qualityData.getJudge_type()==4){//select
            et.setVisibility(View.GONE);
            String strs[] = (qualityData.getJudge_value()).split("\\|");
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, strs);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // 绑定 Adapter到控件
            sp.setAdapter(adapter);

        }else {
            // Judge types other than 4 use free text, restricted to a number keypad for types 2
            // and 3.
            sp.setVisibility(View.GONE);
            if(qualityData.getJudge_type()==2||qualityData.getJudge_type()==3){
                et.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }

        // Pass is true only when the pass radio button is checked; the content is the selected
        // spinner item for type 4 and the typed text otherwise, and both go to writeRecord.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean state;
               if(rg.getCheckedRadioButtonId()==R.id.radio_button_quality_pass){
                   state=true;
               }else {
                   state=false;
               }
               if(qualityData.getJudge_type()==4){//select

                   String content=sp.getSelectedItem().toString();
                   writeRecord(content,state);
               }else {
                   String content=et.getText().toString();
                   writeRecord(content,state);
               }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Sends the audit for this single record: request header from the logged-in user, body with
     * the content, the pass flag, a one-item id list and the project id.
     */
    private void writeRecord(String content, boolean state) {
        final DcReq Req = DcJsonHelper.getBestDcReq(
                ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());


        QualityExm reqData = new QualityExm();
        Req.setData(reqData);
        reqData.setAudit_content(content);
        reqData.setIsPass(state);
        List<Integer> ids=new ArrayList<>();
        ids.add(qualityRecord.getId());
        reqData.setIds(ids);
        reqData.setQualityProjectId(qualityData.getId());
        // The request runs on a new thread and the callbacks run on the main thread so they can
        // touch dialogs and finish the activity.
        RetrofitManager.builder().getService().updateAudit(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog=CommonUtils.startProgressDialog(QualityTableExmActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(QualityTableExmActivity.this, "提交审核数据失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        Log.d("qualityexm",new Gson().toJson(dcRsp));
                        // Response code 0 means accepted: a success dialog is shown, and
                        // dismissing it sets result 200 and closes the screen; any other code
                        // shows the server's prompt as a toast and keeps the screen open.
                        if(dcRsp.getRsphead().getCode()==0){
                            Dialog_Normal dialog_normal=new Dialog_Normal(QualityTableExmActivity.this,"提示","提交审核数据成功",true);
                            dialog_normal.setDismissCallBack(new IDialogNormalCallBack() {
                                @Override
                                public void fun() {
                                    setResult(200);
                                    finish();
                                }
                            });
                            dialog_normal.createDialog();
                        }else{
                            Toast.makeText(QualityTableExmActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }


                })
        ;
    }
}
