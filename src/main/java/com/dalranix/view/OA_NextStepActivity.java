/*
 * Shows one checkbox row for each workflow next step that the user picks by hand, then submits the
 * chosen steps and their handlers to the server. onCreate parses the step list from the launching
 * intent, and makeLayout builds the rows inside the scroll view. Each row's text view opens a
 * picker dialog or a teacher-selection screen, and the result is written back into that row's text
 * and tag. On the toolbar submit action, after confirmation, getValue collects the checked rows
 * plus all automatic steps into processes. A new-task or a handle-task request is then sent,
 * depending on the isNew extra. Each row view keeps its source step as its tag, and its text view
 * keeps the comma-joined op ids as its tag and the comma-joined names as its text.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.OA_FindTaskNewProcessNextRsp;
import com.dalranix.JsonBean.dc.OA_SubmitTaskHandle;
import com.dalranix.JsonBean.dc.OA_SubmitTaskNew;
import com.dalranix.WebAPI.HttpRequestHelper;
import com.dalranix.WebAPI.IResponse;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.dialog.Dialog_Expand_Check;
import com.dalranix.dialog.Dialog_List_Chose_Ext;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.Dialog_Student_Class;
import com.dalranix.dialog.IDialogListCallBack;
import com.dalranix.dialog.IDialogNormalCallBack;
import com.dalranix.dialog.IDialog_Student_Class;
import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.ExpandBaseInfoStruct;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OA_NextStepActivity extends BaseActivity {

    @BindView(R.id.table_scroll)
    ScrollView tableScroll;

    /**
     * Rows in display order, made only for steps that are not automatic; getValue walks this
     * array, so makeLayout must fill it before any submit.
     */
    private View[] itemViews;

    /**
     * Chooses the submit request: true, which is the default when the extra is absent, sends a
     * new-task submission, and false sends a handle submission for id.
     */
    private boolean isNew;
    /**
     * Task id, sent only by the handle submission; it is 0 when the extra is absent.
     */
    private int id;
    /**
     * Parsed from the nextData extra; it supplies the step list plus the process id, content, copy
     * person and auto-index flag that both submissions copy.
     */
    private OA_FindTaskNewProcessNextRsp nextData;
    /**
     * Shared by both submit paths; it is set in onStart and dismissed on completion or error.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleName(getIntent().getStringExtra("title"));
        id = getIntent().getIntExtra("id",0);
        isNew = getIntent().getBooleanExtra("isNew",true);
        // The nextData extra must hold valid JSON. list is read from it right after, and
        // makeLayout needs both list and the bound tableScroll, so this order must hold.
        nextData = JSON.parseObject(getIntent().getStringExtra("nextData"),OA_FindTaskNewProcessNextRsp.class);
        list = nextData.getProcessNexts();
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
        showTitleRes(R.id.toolbar_submit);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        super.onMenuItemClick(item);
        if(item.getItemId() == R.id.toolbar_submit){
            Dialog_Normal dialog = new Dialog_Normal(this,"提示","确定要提交吗？",false);
            dialog.setSureCallBack(new IDialogNormalCallBack() {
                @Override
                public void fun() {
                    // The confirmed submit picks the request type from the isNew flag read in
                    // onCreate.
                    if(isNew){
                        submitInfoPro();
                    }else {
                        submitInfoProHandle();
                    }
                }
            });
            dialog.createDialog();
        }
        return false;
    }

    /**
     * Every step from nextData, automatic and manual, in the order received.
     */
    private List<OA_FindTaskNewProcessNextRsp.ProcessNextsBean> list;
    /**
     * Rebuilt by each getValue call: checked manual rows first, then the automatic steps from
     * list, unchanged.
     */
    private List<OA_FindTaskNewProcessNextRsp.ProcessNextsBean> processes;


    /**
     * Builds one row: a checkbox titled with the step name and a text view that opens this step's
     * picker when tapped.
     */
    private View makeItemTextView(final OA_FindTaskNewProcessNextRsp.ProcessNextsBean data){
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = mInflater.inflate(R.layout.next_step_item, null);
        // remember which process this row belongs to
        itemView.setTag(data);
        final CheckBox cb = (CheckBox) itemView.findViewById(R.id.cb_next_title);
        cb.setText(data.getProcessName());
        final TextView et = (TextView) itemView.findViewById(R.id.et_next_item);
        et.setSingleLine(false);

        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createSelectDialog(data,et,cb);
            }
        });
        // Steps marked isCheckOp start checked with every op preselected: ops (5,"A") and (7,"B")
        // give text "A,B" and tag "5,7", with the trailing comma cut off. For single-choice steps
        // the preset is then cleared so the user must pick one. With no ops, the box is checked
        // but no text or tag is preset.
        if(data.isCheckOp()){
            cb.setChecked(true);
            StringBuffer id = new StringBuffer();
            final StringBuffer name = new StringBuffer();
            if(data.getOps().size()>0){
                for (OA_FindTaskNewProcessNextRsp.ProcessNextsBean.OpsBean v:data.getOps()
                        ) {
                    id.append(v.getId()+",");
                    name.append(v.getName()+",");
                }
                et.setText(name.toString().substring(0,name.toString().length()-1));
                et.setTag(id.toString().substring(0,id.toString().length()-1));
                if(data.isOpsIsUnique() && data.getOps().size()>0 ){
                    et.setText("");
                    et.setTag("");
                }
            }

        }
        return itemView;
    }


    /**
     * Names are kept in op order, so the index returned by the list dialog indexes getOps()
     * directly.
     */
    private ArrayList<String> getRadioList(OA_FindTaskNewProcessNextRsp.ProcessNextsBean data){
        ArrayList<String> ret = new ArrayList<>();
        List<OA_FindTaskNewProcessNextRsp.ProcessNextsBean.OpsBean> ops = data.getOps();
        for (int i=0 ;i<ops.size();i++){
            ret.add(ops.get(i).getName());
        }
        return ret;
    }

    /**
     * Row that started the teacher-selection screen; onActivityResult writes the returned
     * selection here, so only the row of the latest opType 3 request is updated.
     */
    private TextView tv_selTeacher;
    private CheckBox cb_selTeacher;

    /**
     * Decides how a row gets filled. Without ops, opType 3 fetches teacher departments and opens
     * SelectTeacherActivity, opType 4 opens the student-class dialog, and any other type does
     * nothing. With ops, a single-choice list dialog or a multi-choice check dialog offers them.
     */
    private void createSelectDialog(final OA_FindTaskNewProcessNextRsp.ProcessNextsBean data, final TextView et, final CheckBox cb){

        if(data.getOps().size()==0){
            if(data.getOpType()==3){
                HttpRequestHelper helper = new HttpRequestHelper(this);
                helper.setCb(new IResponse() {
                    @Override
                    public void fun(DcRsp dcRsp) {
                        Intent intent = new Intent();
                        intent.putExtra("msg",JSON.toJSONString(dcRsp.getData()));
                        intent.putExtra("select",JSON.toJSONString(new ArrayList<ExpandBaseInfoStruct>()));
                        intent.putExtra("index",0);
                        // Multiple selection is allowed unless the step is single-choice; the
                        // preselection passed in is always empty.
                        intent.putExtra("isCheck",!data.isOpsIsUnique());
                        intent.putExtra("type",1);
                        intent.setClass(OA_NextStepActivity.this,SelectTeacherActivity.class);
                        startActivityForResult(intent,ConstantsData.REQUEST_CODE_SELECT);
                    }
                });
                helper.selTeacherDepartmentExt(1);
                // The targets are stored as soon as the request starts, before any response, so
                // onActivityResult knows which row to fill.
                tv_selTeacher = et;
                cb_selTeacher = cb;
            }else if(data.getOpType()==4){
                Dialog_Student_Class dialog_student_class = new Dialog_Student_Class(OA_NextStepActivity.this,1);
                dialog_student_class.setCallBack(new IDialog_Student_Class() {
                    @Override
                    public void fun(String id, String name) {
                        // Unlike the other pickers, this one leaves the checkbox as it is, so the
                        // user must tick it or getValue ignores the row.
                        et.setText(name);
                        et.setTag(id);
                    }
                });
                dialog_student_class.createDialog();
            }
            return;
        }
        if(data.isOpsIsUnique()){ //单选
            final Dialog_List_Chose_Ext dialog = new Dialog_List_Chose_Ext(this,getRadioList(data),"请选择");
            dialog.setCallBack(new IDialogListCallBack() {
                @Override
                public void onChose(int index) {
                    // The box is ticked whenever a non-empty id comes back.
                    et.setText(data.getOps().get(index).getName());
                    String id = data.getOps().get(index).getId()+"";
                    et.setTag(id);
                    cb.setChecked(!(id.isEmpty()));
                }
            });
            dialog.creatDialog();
        }else {
            // Multi-choice steps get one group with id "0", titled "全选", holding every op as a
            // child with its id converted to a string.
            ArrayList<ExpandBaseInfoStruct> selList = new ArrayList<>();
            ExpandBaseInfoStruct expandBaseInfoStruct = new ExpandBaseInfoStruct();
            expandBaseInfoStruct.setId("0");
            expandBaseInfoStruct.setName("全选");

            ArrayList<BaseInfoStruct> subList = new ArrayList<>();
            for (OA_FindTaskNewProcessNextRsp.ProcessNextsBean.OpsBean v:data.getOps()
                    ) {
                BaseInfoStruct baseInfoStruct = new BaseInfoStruct();
                baseInfoStruct.setId(""+v.getId());
                baseInfoStruct.setName(v.getName());
                subList.add(baseInfoStruct);
            }
            expandBaseInfoStruct.setSubList(subList);
            selList.add(expandBaseInfoStruct);

            Dialog_Expand_Check dialog_expand_check = new Dialog_Expand_Check(this,data.getProcessName(),selList);
            dialog_expand_check.setCallBack(new IDialog_Student_Class() {
                @Override
                public void fun(String id, String name) {
                    et.setText(name);
                    et.setTag(id);
                    cb.setChecked(!(id.isEmpty()));
                }
            });
            dialog_expand_check.createDialog();
        }

    }


    /**
     * Skips automatic steps, because getValue adds them directly without input; the result is
     * stored in itemViews as well as returned.
     */
    private View[] getItemsView(){
        List<View> arr = new ArrayList<>();
        OA_FindTaskNewProcessNextRsp.ProcessNextsBean bean ;
        for (int i=0;i<list.size();i++){
            if(!list.get(i).isNextAuto()){
                bean  = list.get(i);
                arr.add(makeItemTextView(bean));
            }
        }
        itemViews = new View[arr.size()];
        for (int i=0;i<arr.size();i++){
            itemViews[i] = arr.get(i);
        }
        return itemViews;
    }



    //生成控件
    private void makeLayout(){

        itemViews = getItemsView();

        LinearLayout my_linearLayout = new LinearLayout(this);//定义一个LinearLayout
        my_linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        my_linearLayout.setLayoutParams(params);
        for (int i=0;i<itemViews.length;i++){
            my_linearLayout.addView(itemViews[i]);
        }
        // A ScrollView accepts only one direct child, so all rows go into one LinearLayout, and
        // makeLayout must not run twice.
        tableScroll.addView(my_linearLayout);
    }


    private String getUserType(String ids){
        String ret = "";
        if(!ids.isEmpty()){
            String s[] = ids.split(",");
            for (String v:s) {
                boolean isfound = false;
                for (OA_FindTaskNewProcessNextRsp.ProcessNextsBean v1:nextData.getProcessNexts()
                     ) {
                    if(isfound)break;
                    for (OA_FindTaskNewProcessNextRsp.ProcessNextsBean.OpsBean k:v1.getOps()
                         ) {
                        if(v.equals(k.getId())){
                            ret += v1.getOpType()+",";
                            isfound = true;
                            break;
                        }
                    }
                }
            }
            ret = ret.substring(0,ret.length()-1);
        }
        return ret;
    }

    /**
     * Reads each row back, and a row counts only if its box is checked and its text is not empty.
     * Its step fields are copied from the row's tag with nextAuto forced to false. Its ops are
     * rebuilt from the text view's tag and text.
     */
    private void getValue(){
        processes = new ArrayList<>();
        for (int i=0;i<itemViews.length;i++){
            View itemView = itemViews[i];
            OA_FindTaskNewProcessNextRsp.ProcessNextsBean source = (OA_FindTaskNewProcessNextRsp.ProcessNextsBean) itemView.getTag();
            CheckBox cb = (CheckBox) itemView.findViewById(R.id.cb_next_title);
            TextView et = (TextView) itemView.findViewById(R.id.et_next_item);
            if(cb.isChecked() && !et.getText().toString().isEmpty()){
                OA_FindTaskNewProcessNextRsp.ProcessNextsBean item = new OA_FindTaskNewProcessNextRsp.ProcessNextsBean();
                processes.add(item);
                String ids = (String) et.getTag();
                String names = (String) et.getText();
                item.setProcessId(source.getProcessId());
                item.setProcessName(source.getProcessName());
                item.setNextAuto(false);
                item.setDuplicate(source.isDuplicate());
                item.setOpType(source.getOpType());
                item.setOps(new ArrayList<OA_FindTaskNewProcessNextRsp.ProcessNextsBean.OpsBean>());

                // Ids and names are paired by position up to the shorter list: tag "5,7" with text
                // "A,B" gives ops (5,A) and (7,B). Each id must parse as an int, or parseInt
                // throws NumberFormatException.
                String[] arr = ids.split(",");
                String[] arr2 = names.split(",");
                int count = (arr.length<=arr2.length) ? arr.length:arr2.length;
                for (int j=0;j<count;j++){
                    OA_FindTaskNewProcessNextRsp.ProcessNextsBean.OpsBean op = new OA_FindTaskNewProcessNextRsp.ProcessNextsBean.OpsBean();
                    op.setId(Integer.parseInt(arr[j]));
                    op.setName(arr2[j]);
                    item.getOps().add(op);
                }
            }
        }
        // Automatic steps have no row, so they are appended as received.
        for (OA_FindTaskNewProcessNextRsp.ProcessNextsBean v:list
             ) {
            if(v.isNextAuto()){
                processes.add(v);
            }
        }
    }



    /**
     * Sends a new-task submission. An empty selection shows a notice and sends nothing. Otherwise
     * the request carries the login identity and the process id from nextData, with processes
     * serialized into one JSON string.
     */
    private void submitInfoPro(){
        getValue();
        if (processes.isEmpty()){
            Dialog_Normal dialog_normal = new Dialog_Normal(this,"提示","选择不能为空！",true);
            dialog_normal.createDialog();
            return;
        }
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),ConstantsData.loginData.getArea_id(),ConstantsData.loginData.getUkey());
        OA_SubmitTaskNew reqData = new OA_SubmitTaskNew();
        Req.setData(reqData);
        reqData.setSms(false);
        reqData.setProcessId(nextData.getProcessId());
        reqData.setAutoUpdateIndex(nextData.isAutoIndexUpdate());
        reqData.setContent(nextData.getContent());
        reqData.setCopyPerson(nextData.getCopyPerson());
        reqData.setProcesses(JSON.toJSONString(processes));
        Log.d("devtag",JSON.toJSONString(reqData));
        // The call runs on a new thread and its callbacks on the main thread, so the dialogs and
        // toasts below run on the UI thread.
        RetrofitManager.builder().getService().submitTaskNew(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(OA_NextStepActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(OA_NextStepActivity.this,"提交表单失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        Log.d("devtag", JSON.toJSONString(dcRsp));
                        // Code 0 means success, and the activity finishes with result 0 only once
                        // the success dialog is dismissed; any other code shows the server's
                        // prompt as a toast.
                        if(dcRsp.getRsphead().getCode() == 0){
                            Dialog_Normal dialog = new Dialog_Normal(OA_NextStepActivity.this,"提示","提交成功",true);
                            dialog.setDismissCallBack(new IDialogNormalCallBack() {
                                @Override
                                public void fun() {
                                    OA_NextStepActivity.this.setResult(0);
                                    OA_NextStepActivity.this.finish();
                                }
                            });
                            dialog.createDialog();
                        }else {
                            //错误
                            Toast.makeText(OA_NextStepActivity.this,dcRsp.getRsphead().getPrompt(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }



    /**
     * Same flow as submitInfoPro, but it sends a handle request keyed by the task id from the
     * intent instead of the process id, through submitTaskHandle.
     */
    private void submitInfoProHandle(){
        getValue();
        if (processes.isEmpty()){
            Dialog_Normal dialog_normal = new Dialog_Normal(this,"提示","选择不能为空！",true);
            dialog_normal.createDialog();
            return;
        }
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),ConstantsData.loginData.getArea_id(),ConstantsData.loginData.getUkey());
        OA_SubmitTaskHandle reqData = new OA_SubmitTaskHandle();
        Req.setData(reqData);
        reqData.setSms(false);
        reqData.setId(id);
        reqData.setAutoUpdateIndex(nextData.isAutoIndexUpdate());
        reqData.setContent(nextData.getContent());
        reqData.setCopyPerson(nextData.getCopyPerson());
        reqData.setProcesses(JSON.toJSONString(processes));
        Log.d("devtag",JSON.toJSONString(reqData));
        RetrofitManager.builder().getService().submitTaskHandle(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(OA_NextStepActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(OA_NextStepActivity.this,"提交表单失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        Log.d("devtag", JSON.toJSONString(dcRsp));
                        // Outcome handling matches the new-task path: success finishes after the
                        // dialog closes, and failure shows the prompt.
                        if(dcRsp.getRsphead().getCode() == 0){
                            Dialog_Normal dialog = new Dialog_Normal(OA_NextStepActivity.this,"提示","提交成功",true);
                            dialog.setDismissCallBack(new IDialogNormalCallBack() {
                                @Override
                                public void fun() {
                                    OA_NextStepActivity.this.setResult(0);
                                    OA_NextStepActivity.this.finish();
                                }
                            });
                            dialog.createDialog();
                        }else {
                            //错误
                            Toast.makeText(OA_NextStepActivity.this,dcRsp.getRsphead().getPrompt(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the teacher-selection result. The returned list is comma-joined into names
        // for the text and ids for the tag of the stored row, so [(3,"X"),(9,"Y")] gives "X,Y" and
        // "3,9". An empty list clears that row and unticks its box.
        if(requestCode==ConstantsData.REQUEST_CODE_SELECT){
            if(resultCode==ConstantsData.RESULT_CODE_SELECT){
                List<BaseStruct> selectArr = JSONArray.parseArray(data.getStringExtra("value"),BaseStruct.class);
                String ids = "";
                String names ="";
                if(selectArr.size()!=0){
                    for (BaseStruct baseStruct:selectArr){
                        ids+=baseStruct.getId()+",";
                        names+=baseStruct.getName()+",";
                    }
                    ids = ids.substring(0,ids.length()-1);
                    names = names.substring(0,names.length()-1);
                }
                tv_selTeacher.setText(names);
                tv_selTeacher.setTag(ids);
                cb_selTeacher.setChecked(!(ids.isEmpty()));
            }
        }
    }
}
