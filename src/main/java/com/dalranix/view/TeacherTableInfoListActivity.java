/*
 * Shows the rows of one dynamic form as a scrolling grid with a locked header row and first
 * column. The grid is built from three JSON extras in the launching intent: the records, the field
 * definitions and the table description. Tapping a row asks the server for that record's form
 * layout and opens either an editable or a read-only form screen. The toolbar add button asks for
 * a blank layout, either for a new record or for a new workflow task. All requests share one
 * progress dialog field, and a form opened with request code 200 can trigger a reload of the first
 * page when it returns.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.xrecyclerview.XRecyclerView;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.OA_TableFormat;
import com.dalranix.JsonBean.dc.TeacherTableDetail;
import com.dalranix.JsonBean.dc.TeacherTableField;
import com.dalranix.JsonBean.dc.TeacherTableStruct;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.TableTypeEnum;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeacherTableInfoListActivity extends BaseActivity {
    @BindView(R.id.table_schedule)
    LinearLayout tableSchedule;
    /**
     * Grid contents handed to the table view: row 0 is the header from titleRow, and each later
     * row is one record, in the same order as data.
     */
    private ArrayList<ArrayList<String>> tableData;
    private LockTableView lockTableView;
    /**
     * Shared by all four request methods; each new request dismisses the previous dialog before
     * showing its own, so at most one dialog is tracked at a time.
     */
    private ProgressDialog progressDialog;
    /**
     * Records currently shown; record i sits in grid row i + 1, which the row click handler relies
     * on.
     */
    private List<TeacherTableDetail> data;
    private List<TeacherTableField> fields;
    private int curPage = 1;
    /**
     * Rebuilt by getTitleList on every getList call; its length fixes the column count that each
     * data row must match.
     */
    private ArrayList<String> titleRow;
    private TeacherTableStruct table;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The three extras "msg", "fields" and "table" must be parsed before getList runs, because
        // it reads data, fields and table.
        data = JSONArray.parseArray(getIntent().getStringExtra("msg"), TeacherTableDetail.class);
        fields = JSONArray.parseArray(getIntent().getStringExtra("fields"),TeacherTableField.class);
        table = JSONObject.parseObject(getIntent().getStringExtra("table"),TeacherTableStruct.class);
        tableData = getList();
        lockTableView = new LockTableView(
                TeacherTableInfoListActivity.this, tableSchedule, tableData);
        // Locking the first row and column keeps the header and the status column visible while
        // scrolling; column 0, the status column, gets a fixed width of 40.
        lockTableView
                .setLockFristRow(true)
                .setLockFristColumn(true)
                .setMaxColumnWidth(100)
                .setMaxRowHeight(100)
                .setMinColumnWidth(30)
                .setColumnWidth(0, 40)
                .setTextViewSize(14)
                .setMinRowHeight(20)
                .setCellPadding(5)
                .setNullableString("")
                .setOnLoadingListener(new LockTableView.OnLoadingListener() {
                    // Pull-to-refresh and load-more only stop their indicators; the grid's data is
                    // replaced only through getTeacherTableInfolistPro.
                    @Override
                    public void onRefresh(XRecyclerView mTableView, ArrayList<ArrayList<String>> mData) {
                        //可以在这个方法里面做自己的刷新逻辑
                        mTableView.refreshComplete();
                    }

                    @Override
                    public void onLoadMore(XRecyclerView mTableView, ArrayList<ArrayList<String>> mData) {
                        //可以在这个方法里面做自己加载更多的逻辑
                        mTableView.loadMoreComplete();
                    }
                });
        lockTableView.setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
            @Override
            public void onItemClick(View view, int position) {
                // position - 1 skips the header row, so position 1 opens the first element of
                // data; that record's id is sent to the server to fetch its form.
                teacherTableEditPro(data.get(position-1).getId());
            }
        });
        lockTableView.show();
        // The add button appears when the table allows self input or is an OA table;
        // onMenuItemClick then uses the same type check to choose which request to make.
        if(table.isIsAllowMyselfInput()|| table.getType()== TableTypeEnum.OA.getValue())
            showTitleRes(R.id.toolbar_add_1);
        setTitleName(table.getName()+"数据");
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_schedule);
    }
    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleBack(true);
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_add_1) {
            // An OA table starts a new workflow task from the table; any other table type requests
            // a blank form for a new record.
            if(table.getType()==TableTypeEnum.OA.getValue()) editTaskNewFromTablePro();
            else teacherTableAddPro();
        }
        return super.onMenuItemClick(item);
    }

    /**
     * Builds the header row, then one row per record: a status cell followed by one cell per field
     * with is_view set, in the order of fields. Example: fields A (viewed), B (hidden) and C
     * (viewed) give the header [status, A, C]. A record whose items hold A = "x" and an attachment
     * string for C becomes [its status, "x", attachment label]. A record with no item for C gets
     * "" in that column.
     */
    private ArrayList<ArrayList<String>> getList() {
        ArrayList<ArrayList<String>> ret = new ArrayList<>();
        getTitleList();
        if(titleRow.size()==0)return ret;
        ret.add(titleRow);
        for(TeacherTableDetail teacherTableDetail:data){
            ArrayList<String> item=new ArrayList<>();
            String state="";
            // The status text depends on the table type: teacher tables compare status with 1, OA
            // tables use isEffect, and any other type leaves the cell empty.
            if (table.getType() == TableTypeEnum.TEACHER_TABLE.getValue()){
                if(teacherTableDetail.getStatus()==1)state="保存";
                else state="审核";
            }else if(table.getType()==TableTypeEnum.OA.getValue()){
                if(teacherTableDetail.isEffect())state="处理完成";
                else state="处理中";
            }
            item.add(state);
            for(TeacherTableField field:fields){
                if(field.isIs_view()){
                    String cell="";
                    // Items are matched to the field by id; the first match is used and later
                    // items with the same id are ignored.
                    for(TeacherTableDetail.ItemsBean itemsBean:teacherTableDetail.getItems()){
                        if(itemsBean.getId()==field.getId()){
                            // Values that CommonUtils recognises as file strings are shown as a
                            // fixed attachment label instead of the raw text.
                            if(CommonUtils.isFileString(itemsBean.getName()))cell="有附件";
                            else cell=itemsBean.getName();
                            break;
                        }
                    }
                    item.add(cell);
                }
            }
            ret.add(item);
        }
        return ret;
    }

    /**
     * The header starts with the status column so that it lines up with the state cell that
     * getList puts first in every row.
     */
    private void getTitleList() {
        titleRow=new ArrayList<>();
        titleRow.add("状态");
        for(TeacherTableField field:fields){
            if(field.isIs_view())titleRow.add(field.getName());
        }
    }
    /**
     * Fetches the form layout of one existing record. On success with a non-empty layout, tables
     * that allow self input open OA_TableActivity for editing with request code 200, so returning
     * can reload the list. Other tables open OA_TableQueryActivity read-only, and nothing reloads
     * afterwards.
     */
    private void teacherTableEditPro(Integer id){
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo=new JSONObject();
        jo.put("tableId",Integer.valueOf(table.getId()));
        jo.put("id",id);
        Req.setData(jo);
        // The request runs on a new thread and the callbacks run on the main thread, so the
        // subscriber can touch dialogs and views directly.
        RetrofitManager.builder().getService()
                .teacherTableEdit(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        // Any dialog left by an earlier request is closed first, because the field
                        // is overwritten next and the old dialog could no longer be reached.
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(TeacherTableInfoListActivity.this);
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }


                    @Override
                    public void onError(Throwable e) {
                        // On failure only onError runs, not onCompleted, so it must close the
                        // dialog itself.
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(TeacherTableInfoListActivity.this, "获取表单失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            // The payload is serialized and parsed again to get a JSONObject
                            // whatever type getData returns; oaTableFormat is parsed here only to
                            // check for emptiness and is passed on to the form as the raw string.
                            JSONObject jsonObject=JSONObject.parseObject(JSON.toJSONString(dcRsp.getData()));
                            Boolean isLineView=jsonObject.getBoolean("isLineView");
                            List<OA_TableFormat> dataArray = JSONArray.parseArray(jsonObject.getString("oaTableFormat"),OA_TableFormat.class);
                            // An empty layout shows a notice dialog instead of opening a form.
                            if(dataArray.size()==0){
                                Dialog_Normal dialog = new Dialog_Normal(TeacherTableInfoListActivity.this, "提示", "该表单列表为空",true);
                                dialog.createDialog();
                            }else
                            {
                                if(table.isIsAllowMyselfInput()){
                                    Intent intent=new Intent();
                                    intent.putExtra("msg",jsonObject.getString("oaTableFormat"));
                                    intent.putExtra("title",table.getName());
                                    intent.putExtra("process_id",id);
                                    intent.putExtra("tableId",table.getId());
                                    intent.putExtra("isLineView",isLineView);
                                    intent.putExtra("isTeacherTableExt",true);
                                    // isNew false, together with the record id as process_id,
                                    // tells the form that it edits an existing record.
                                    intent.putExtra("isNew",false);
                                    intent.setClass(TeacherTableInfoListActivity.this,OA_TableActivity.class);
                                    startActivityForResult(intent,200);
                                }else{
                                    Intent intent=new Intent();
                                    intent.putExtra("msg",jsonObject.getString("oaTableFormat"));
                                    intent.putExtra("title",table.getName());
                                    intent.setClass(TeacherTableInfoListActivity.this,OA_TableQueryActivity.class);
                                    startActivity(intent);
                                }

                            }
                        } else {
                            Toast.makeText(TeacherTableInfoListActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Requests a blank layout for a new record in this table. Unlike the edit path, it always
     * opens the editable form, passes process_id 0 and sets no isNew extra.
     */
    private void teacherTableAddPro(){
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo=new JSONObject();
        jo.put("tableId",Integer.valueOf(table.getId()));
        Req.setData(jo);
        RetrofitManager.builder().getService()
                .teacherTableAdd(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(TeacherTableInfoListActivity.this);
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }


                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(TeacherTableInfoListActivity.this, "获取表单失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            JSONObject jsonObject=JSONObject.parseObject(JSON.toJSONString(dcRsp.getData()));
                            Boolean isLineView=jsonObject.getBoolean("isLineView");
                            List<OA_TableFormat> dataArray = JSONArray.parseArray(jsonObject.getString("oaTableFormat"),OA_TableFormat.class);
                            if(dataArray.size()==0){
                                Dialog_Normal dialog = new Dialog_Normal(TeacherTableInfoListActivity.this, "提示", "该表单列表为空",true);
                                dialog.createDialog();
                            }else
                            {
                                Intent intent=new Intent();
                                intent.putExtra("msg",jsonObject.getString("oaTableFormat"));
                                intent.putExtra("title",table.getName());
                                intent.putExtra("process_id",0);
                                intent.putExtra("tableId",table.getId());
                                intent.putExtra("isLineView",isLineView);
                                intent.putExtra("isTeacherTableExt",true);
                                intent.setClass(TeacherTableInfoListActivity.this,OA_TableActivity.class);
                                startActivityForResult(intent,200);
                            }
                        } else {
                            Toast.makeText(TeacherTableInfoListActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * 从表单新建OA工作流
     */

    private void editTaskNewFromTablePro(){
        // Unlike the other two launchers, this one takes process_id from the server response and
        // sets isNew to true, and it passes neither tableId nor isTeacherTableExt to the form.
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo=new JSONObject();
        jo.put("tableId",Integer.valueOf(table.getId()));
        Req.setData(jo);
        RetrofitManager.builder().getService()
                .editTaskNewFromTable(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(TeacherTableInfoListActivity.this);
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }


                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(TeacherTableInfoListActivity.this, "获取表单失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            JSONObject jsonObject=JSONObject.parseObject(JSON.toJSONString(dcRsp.getData()));
                            List<OA_TableFormat> dataArray = JSONArray.parseArray(jsonObject.getString("oaTableFormat"),OA_TableFormat.class);
                            if(dataArray.size()==0){
                                Dialog_Normal dialog = new Dialog_Normal(TeacherTableInfoListActivity.this, "提示", "该表单列表为空",true);
                                dialog.createDialog();
                            }else
                            {
                                Intent intent=new Intent();
                                intent.putExtra("msg",jsonObject.getString("oaTableFormat"));
                                intent.putExtra("title",table.getName());
                                // fastjson's getIntValue yields 0 when the key is absent, so a
                                // missing process_id arrives as 0.
                                intent.putExtra("process_id",jsonObject.getIntValue("process_id"));
                                intent.putExtra("isNew",true);
                                intent.setClass(TeacherTableInfoListActivity.this,OA_TableActivity.class);
                                startActivityForResult(intent,200);
                            }
                        } else {
                            Toast.makeText(TeacherTableInfoListActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the first 20 records with an empty condition only when a form opened with
        // request code 200 returns result code 0, the value of Activity.RESULT_CANCELED; other
        // results leave the grid unchanged.
        if(requestCode==200&&resultCode==0)getTeacherTableInfolistPro(table,1,20,"",true);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fetches one page of records for the given table, using the filter condition and the isAnd
     * flag, and replaces the grid with that page.
     */
    private void getTeacherTableInfolistPro(TeacherTableStruct item, int pageNumber, int pageSize, String condition, boolean isAnd){
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo=new JSONObject();
        jo.put("tableId",Integer.valueOf(item.getId()));
        jo.put("pageNumber",Integer.valueOf(pageNumber));
        jo.put("pageSize",Integer.valueOf(pageSize));
        jo.put("condition",condition);
        jo.put("isAnd",isAnd);
        Req.setData(jo);
        RetrofitManager.builder().getService()
                .getTeacherTableInfolist(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(TeacherTableInfoListActivity.this);
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }


                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(TeacherTableInfoListActivity.this, "获取表单失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            List<TeacherTableDetail> dataArray=DcJsonHelper.getDataArray(dcRsp.getData(), TeacherTableDetail.class);
                            // An empty page leaves data and the grid as they were, which keeps the
                            // rows aligned with data for the click handler.
                            if(dataArray.size()!=0){
                                data=dataArray;
                                // getList reads the data field, so data must be assigned first;
                                // the header is also rebuilt, from the unchanged fields.
                                tableData = getList();
                                lockTableView.setTableDatas(tableData);
                            }
                        } else {
                            Toast.makeText(TeacherTableInfoListActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
