/*
 * Shows a list of table descriptors that arrive as a JSON array under the "msg" extra, one row per
 * table with its name, type text and belong-type text. Tapping a row starts a request chosen by
 * the table's type. Teacher-type tables fetch an edit form and open OA_TableActivity. Other tables
 * first fetch their field list, then the first page of rows, and open
 * TeacherTableInfoListActivity. Each request runs on a new thread and delivers on the main thread,
 * and every subscriber uses the shared progressDialog field, starting a dialog in onStart and
 * stopping it on completion or error.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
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
import com.dalranix.JsonBean.dc.TeacherTableField;
import com.dalranix.JsonBean.dc.TeacherTableStruct;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.NormalAdapter;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.tools.BelongTypeEnum;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.TableTypeEnum;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeacherTableListActivity extends BaseActivity {

    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;
    /**
     * Parsed descriptors. Index i here matches row i of value, so a clicked list position maps
     * straight back to its item.
     */
    List<TeacherTableStruct> resp;
    /**
     * Three header labels filled by getList, in the same order as the strings in each row of
     * value.
     */
    List<String> title;
    /**
     * One row of three display strings per descriptor, kept in resp order.
     */
    List<List<String>> value;
    /**
     * Dialog for the request in flight. The field-view request and the row-list request it chains
     * into both assign it, one after the other.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Must run before getList, which iterates resp.
        resp = JSONArray.parseArray(getIntent().getStringExtra("msg"),TeacherTableStruct.class);

        // title and value must be filled before the adapter is built below, because NormalAdapter
        // is constructed with both lists.
        getList();

        listOaNewWork.setAdapter(new NormalAdapter(this, title, value));
        listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClickPro(position);
            }
        });

    }

    /**
     * Builds the header labels and one row per descriptor. Both enums turn a stored numeric code
     * into display text through getValue(...).getText().
     */
    private void getList() {
        title = new ArrayList<>();
        title.add("档案名称");
        title.add("类型");
        title.add("归属类型");
        value = new ArrayList<>();
        for (TeacherTableStruct v : resp) {
            List<String> arr = new ArrayList<>();
            arr.add(v.getName());
            arr.add(TableTypeEnum.getValue(v.getType()).getText());
            arr.add(BelongTypeEnum.getValue(v.getBelong_type()).getText());
            value.add(arr);
        }
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_oa_new_work);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("我的业务档案");
        setTitleBack(true);
    }

    private void itemClickPro(int position) {
        TeacherTableStruct item = resp.get(position);
        // A type equal to TableTypeEnum.TEACHER's value takes the edit-form path; any other type
        // code takes the field-view path.
        if (item.getType() == TableTypeEnum.TEACHER.getValue()) editDetailPro(item);
        else tableFieldViewPro(item);
    }

    /**
     * Requests the form layout for one teacher-type table, keyed by "id". On success it opens
     * OA_TableActivity with the raw data, the table name as title, the id as process_id and
     * isTeacherTable set to true.
     */
    private void editDetailPro(final TeacherTableStruct item) {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("id", item.getId());
        Req.setData(jo);
        RetrofitManager.builder().getService().editDetail(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        progressDialog = CommonUtils.startProgressDialog(TeacherTableListActivity.this);
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(TeacherTableListActivity.this, "获取表单失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        // Code 0 means success; any other code shows the server's prompt text in a
                        // toast instead.
                        if (dcRsp.getRsphead().getCode() == 0) {
                            List<OA_TableFormat> dataArray = DcJsonHelper.getDataArray(dcRsp.getData(), OA_TableFormat.class);
                            // An empty form list shows a notice dialog instead of opening an empty
                            // form.
                            if (dataArray.size() == 0) {
                                Dialog_Normal dialog = new Dialog_Normal(TeacherTableListActivity.this, "提示", "表单为空", true);
                                dialog.createDialog();
                            } else {
                                Intent intent = new Intent();
                                // The raw response data is re-serialised rather than the parsed
                                // OA_TableFormat list, so the receiving activity gets it as a JSON
                                // string.
                                intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
                                intent.putExtra("title", item.getName());
                                intent.putExtra("process_id", item.getId());
                                intent.putExtra("isTeacherTable", true);
                                intent.setClass(TeacherTableListActivity.this, OA_TableActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            Toast.makeText(TeacherTableListActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Fetches the field definitions of a non-teacher table, keyed by "tableId", and passes them on
     * to getTeacherTableInfolistPro.
     */
    private void tableFieldViewPro(final TeacherTableStruct item) {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("tableId", item.getId());
        Req.setData(jo);
        RetrofitManager.builder().getService().tableFieldView(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    // Keeps this subscriber's own dialog reference. The chained request started
                    // from onNext replaces the shared progressDialog field in its onStart, so
                    // without this field onCompleted here would stop the newer dialog instead of
                    // this one.
                    private ProgressDialog dialog;

                    @Override
                    public void onStart() {
                        progressDialog = CommonUtils.startProgressDialog(TeacherTableListActivity.this);
                        dialog = progressDialog;
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(dialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(dialog);
                        Toast.makeText(TeacherTableListActivity.this, "获取表单失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            Log.d("morgan", JSON.toJSONString(dcRsp.getData()));
                            List<TeacherTableField> dataArray = DcJsonHelper.getDataArray(dcRsp.getData(), TeacherTableField.class);
                            // An empty field list shows a notice dialog and skips the row request.
                            if (dataArray.size() == 0) {
                                Dialog_Normal dialog = new Dialog_Normal(TeacherTableListActivity.this, "提示", "表格字段为空", true);
                                dialog.createDialog();
                            } else {
                                // Asks for page 1 with 20 rows, an empty condition string and
                                // isAnd set to true.
                                getTeacherTableInfolistPro(item, 1, 20, "", true, dataArray);
                            }
                        } else {
                            Toast.makeText(TeacherTableListActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Fetches one page of rows for a table. On success it opens TeacherTableInfoListActivity with
     * the table, the page data and the field list, each as a JSON string, plus the table's
     * self-input flag. When called from tableFieldViewPro, pageNumber starts at 1.
     */
    private void getTeacherTableInfolistPro(final TeacherTableStruct item, int pageNumber, int pageSize, String condition,
                                            boolean isAnd, final List<TeacherTableField> fields) {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("tableId", item.getId());
        jo.put("pageNumber", pageNumber);
        jo.put("pageSize", pageSize);
        jo.put("condition", condition);
        jo.put("isAnd", isAnd);
        Req.setData(jo);
        RetrofitManager.builder().getService().getTeacherTableInfolist(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        // Stops the dialog left by the preceding field-view request before
                        // starting a new one, so that dialog does not stay on screen behind this
                        // one.
                        if (progressDialog != null) CommonUtils.stopProgressDialog(progressDialog);
                        progressDialog = CommonUtils.startProgressDialog(TeacherTableListActivity.this);
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        // Stops whichever dialog the shared field holds at this point.
                        CommonUtils.stopProgressDialog(progressDialog);

                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(TeacherTableListActivity.this, "获取表单失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            Intent intent = new Intent();
                            // item and fields are serialised because they travel as string extras.
                            intent.putExtra("table", JSON.toJSONString(item));
                            intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
                            intent.putExtra("fields", JSON.toJSONString(fields));
                            intent.putExtra("isIsAllowMyselfInput", item.isIsAllowMyselfInput());
                            intent.setClass(TeacherTableListActivity.this, TeacherTableInfoListActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(TeacherTableListActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
