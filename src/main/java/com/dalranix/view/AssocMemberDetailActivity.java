/*
 * Shows an association's members as a locked table and, when started with the isMaster extra set
 * to true, lets the user act on a tapped member. A row tap records curIndex and offers a menu:
 * viewing the member's application is always listed, and a second entry appears for review
 * (audit_state 1) or duty change (audit_state 2). itemClickPro turns the chosen entry into a form
 * request through MessageHelper or a two-step Retrofit exchange: fetch the duty options, then
 * submit the chosen one. Returning from the review form with code 0, or dismissing the duty-change
 * success notice, calls reflush, which re-queries the members and replaces both the list and the
 * table rows.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rmondjone.locktableview.LockTableView;
import com.dalranix.JsonBean.LockTableData;
import com.dalranix.JsonBean.dc.AssocMemberInfo;
import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.WebAPI.MessageHelper;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.dialog.Dialog_List_Chose_Ext;
import com.dalranix.dialog.Dialog_List_Chose_Ext1;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialogListCallBack;
import com.dalranix.dialog.IDialogNormalCallBack;
import com.dalranix.dialog.IDialog_Int_String;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.IQuality_String;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AssocMemberDetailActivity extends BaseLockTableActivity {

    /**
     * Shared between reflush, which hands its current value to MessageHelper, and the two
     * Subscribers, which assign it in onStart and stop it when the request ends.
     */
    private ProgressDialog progressDialog;
    /**
     * Members in table order: element i is shown on table row i + 1, because row 0 is the header
     * built by getTableData.
     */
    private List<AssocMemberInfo> list ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra counts as false, and then the table is shown with no click handling and
        // list is never parsed.
        boolean isMaster = getIntent().getBooleanExtra("isMaster",false);
        if( isMaster ){
            list = JSONArray.parseArray(getIntent().getStringExtra("list"), AssocMemberInfo.class);
            mLockTableView.setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
                @Override
                public void onItemClick(View view, int cursor) {
                    // Subtracting one skips the header row, so tapping the third data row gives
                    // cursor 3 and curIndex 2.
                    curIndex  = cursor -1;
                    AssocMemberInfo assocMemberInfo = list.get(curIndex);
                    // Menu position 0 is always the application view; position 1 exists only for
                    // audit_state 1 (review) or 2 (change duty), so members in any other state get
                    // a one-entry menu.
                    List<String> arr = new ArrayList<>();
                    arr.add("Ta的申请");
                    if( assocMemberInfo.getAudit_state() == 1 ) {
                        arr.add("审核");
                    }else if(assocMemberInfo.getAudit_state() == 2){
                        arr.add("修改职务");
                    }

                    Dialog_List_Chose_Ext dialog = new Dialog_List_Chose_Ext(AssocMemberDetailActivity.this, arr,"请选择您要的操作");
                    dialog.setCallBack(new IDialogListCallBack() {
                        @Override
                        public void onChose(int choseItem) {
                            // Only the menu position is passed on; itemClickPro works out which
                            // action it meant from the member's audit_state.
                            itemClickPro(choseItem);
                        }
                    });
                    dialog.creatDialog();
                }
            }).show();
        }else{
            mLockTableView.show();
        }
    }

    /**
     * Applies the same audit_state test as the menu, so position 1 means review for state 1 and
     * duty change for state 2. The member is read through curIndex, which the row tap set before
     * the menu opened.
     */
    private void itemClickPro(int choseItem){
        AssocMemberInfo assocMemberInfo = list.get(curIndex);

        if( choseItem == 0 ){
            viewTable( assocMemberInfo.getRelation_oa_id() );
        }else if(choseItem == 1 ){
            if( assocMemberInfo.getAudit_state() == 1){
                openAuditForm( assocMemberInfo.getRelation_oa_id() );
            }else if(assocMemberInfo.getAudit_state() == 2 ){
                modifyDutyPro();
            }
        }
    }

    /**
     * Index into list of the last tapped row, read by itemClickPro, both MessageHelper callbacks,
     * modifyDutyPro and modifyDuty, so it must still point at the same member when those
     * asynchronous callbacks run.
     */
    private int curIndex;

    /**
     * Sends the member's relation_oa_id to checkOaAssocMember; the callback reads processId and
     * oaTableFormat from the JSON reply and opens the editable form for the tapped member.
     */
    private void openAuditForm(Integer contentID ){
        ProgressDialog progressDialog = null;
        MessageHelper helper = new MessageHelper(this,progressDialog);
        helper.setCb(new IQuality_String() {
            @Override
            public void fun(String ret) {
                AssocMemberInfo assocMemberInfo = list.get(curIndex);
                JSONObject jo = JSONObject.parseObject(ret);
                Integer process_id = jo.getInteger("processId");
                String oaTableFormat = jo.getString("oaTableFormat");
                Intent intent = new Intent();
                intent.putExtra("title",assocMemberInfo.getStu_name()+"的申请");
                intent.putExtra("msg",oaTableFormat);//表元素
                intent.putExtra("process_id",process_id);
                intent.putExtra("assocId",assocMemberInfo.getAssoc_id());
                // isNew false marks the form as an existing application being reviewed rather than
                // a new one.
                intent.putExtra("isNew",false);
                intent.setClass(AssocMemberDetailActivity.this,OA_TableActivity.class);
                // Request code 100 is the one onActivityResult checks before refreshing.
                AssocMemberDetailActivity.this.startActivityForResult(intent,100);
            }
        });
        helper.checkOaAssocMember(contentID);
    }

    /**
     * Passes the reply string unchanged as the form content to the read-only query screen; it is
     * started without a result, so no refresh follows.
     */
    private void viewTable(Integer contentID){
        ProgressDialog progressDialog = null;
        MessageHelper helper = new MessageHelper(this,progressDialog);
        helper.setCb(new IQuality_String() {
            @Override
            public void fun(String ret) {
                AssocMemberInfo assocMemberInfo = list.get(curIndex);

                Intent intent = new Intent();
                intent.putExtra("title",assocMemberInfo.getStu_name()+"的申请表");
                intent.putExtra("msg",ret);//表元素
                intent.setClass(AssocMemberDetailActivity.this,OA_TableQueryActivity.class);
                AssocMemberDetailActivity.this.startActivity(intent);
            }
        });
        helper.viewOaTable(contentID);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 is the platform's RESULT_CANCELED value, which a plain back press also yields, so
        // the list is re-queried whenever the review form closes that way.
        if( requestCode == 100 && resultCode == 0 ){
            reflush();
        }
    }

    /**
     * Builds the rows for LockTableView: one header row of eight column titles, then one row per
     * member with values in the same column order. An empty input gives a table with only the
     * header.
     */
    private LockTableData getTableData( List<AssocMemberInfo> dataArray){
        LockTableData ret = new LockTableData();
        ret.setList(new ArrayList<ArrayList<String>>());
        // This local list is the table's row list and hides the member list field of the same
        // name.
        ArrayList<ArrayList<String>> list = ret.getList();
        ArrayList<String> title = new ArrayList<String>();
        list.add(title);
        title.add("姓名");
        title.add("班级");
        title.add("座号");
        title.add("状态");
        title.add("职务");
        title.add("手机号");
        title.add("入团申请时间");
        title.add("审核时间");


        for( AssocMemberInfo v:dataArray){
            ArrayList<String> item = new ArrayList<String>();
            item.add( v.getStu_name());
            item.add( v.getClass_name());
            // Concatenating with an empty string turns the seat number into text for the cell.
            item.add( v.getSeat_no() +"" );
            item.add( v.getAudit_state_text());
            item.add( v.getAssoc_duty_text());
            item.add( v.getStu_phone());
            item.add( v.getStu_apply_date());
            item.add( v.getAudited_date());
            list.add(item);
        }
        return ret;
    }


    /**
     * Re-queries members of the association taken from the first entry of the current list,
     * passing 0 for the other two query arguments. An empty reply only shows a notice and keeps
     * the old list and table; otherwise both are replaced, and curIndex will then refer to
     * positions in the new list.
     */
    private void reflush(){
        MessageHelper helper = new MessageHelper(this,progressDialog);
        helper.setCb(new IQuality_String() {
            @Override
            public void fun(String ret) {
                List<AssocMemberInfo> newList = JSONArray.parseArray(ret, AssocMemberInfo.class);
                if( newList.size() == 0 ){
                    Dialog_Normal dialog_normal = new Dialog_Normal(AssocMemberDetailActivity.this, "提示", "成为列表为空", true);
                    dialog_normal.createDialog();
                }else {
                    list = newList;
                    LockTableData tableData = getTableData(list);
                    mLockTableView.setTableDatas(tableData.getList());
                }
            }
        });
        helper.memberQueryPro(list.get(0).getAssoc_id(),0,0);
    }



    /**
     * Asks the server for the duty options of the tapped member's association, sending the login
     * id, area and ukey with assocId as data. The request runs on a new thread and its callbacks
     * run on the main thread; on code 0 the options appear in a picker and the picked id goes to
     * modifyDuty, otherwise the server's prompt is toasted.
     */
    private void modifyDutyPro(){
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("assocId", list.get(curIndex).getAssoc_id() );
        Req.setData(jo);
        RetrofitManager.builder().getService()
                .editMemberDuty(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // In RxJava 1 onStart runs on the subscribing thread before the request is
                        // scheduled, so the progress dialog is showing before any reply arrives.
                        progressDialog = CommonUtils.startProgressDialog(AssocMemberDetailActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(AssocMemberDetailActivity.this, "获取表单失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if( dcRsp.getRsphead().getCode() == 0 ) {
                            // Each BaseStruct is one duty option; the picker reports the chosen
                            // option's id and text.
                            List<BaseStruct> dutyList = DcJsonHelper.getDataArray(dcRsp.getData(),BaseStruct.class);

                            Dialog_List_Chose_Ext1 dialog = new Dialog_List_Chose_Ext1(AssocMemberDetailActivity.this,dutyList,"选择职务");
                            dialog.setCallBack(new IDialog_Int_String() {
                                @Override
                                public void fun(int id, String string) {
                                    // Only the duty id is needed by the update request; the text
                                    // is ignored.
                                    modifyDuty(id);
                                }
                            });
                            dialog.creatDialog();

                        }else{
                            Toast.makeText(AssocMemberDetailActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Sends the member record's own id (not relation_oa_id or assoc_id) with the chosen dutyID to
     * updateMemberDuty. On code 0 a notice with the server's prompt is shown, and reflush runs
     * only once that notice is dismissed.
     */
    private void modifyDuty(int dutyID){
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("id", list.get(curIndex).getId() );
        jo.put("dutyID", dutyID );
        Req.setData(jo);

        RetrofitManager.builder().getService()
                .updateMemberDuty(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The field is shared with the previous request, so any dialog still
                        // referenced there is stopped before the reference is replaced.
                        if( progressDialog != null )
                            CommonUtils.stopProgressDialog(progressDialog);
                        progressDialog = CommonUtils.startProgressDialog(AssocMemberDetailActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(AssocMemberDetailActivity.this, "获取表单失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if( dcRsp.getRsphead().getCode() == 0 ) {
                            Dialog_Normal dialog = new Dialog_Normal(AssocMemberDetailActivity.this, "提示", dcRsp.getRsphead().getPrompt(), true);
                            dialog.setDismissCallBack(new IDialogNormalCallBack() {
                                @Override
                                public void fun() {
                                    //fresh page
                                    reflush();
                                }
                            });
                            dialog.createDialog();
                        }else{
                            Toast.makeText(AssocMemberDetailActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
}
