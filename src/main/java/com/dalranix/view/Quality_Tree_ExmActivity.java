/*
 * Shows a tree of quality items for one publish id, then lets the user drill from a leaf item into
 * that item's records. onCreate builds the tree from JSON passed in the launching Intent. The
 * toolbar menu can reload the tree for another project through qualityProjectQueryHandle. A leaf
 * click starts a chain of requests: School_QualityDataEnterAuth fetches the user's authority,
 * nextSelectPro picks the list request, qualityDataEnterQuery fetches records, and getStudentList
 * opens the next screen. Each step fills shared fields (backQuiltyData, backReq, publish_id) that
 * the last step forwards, so the steps must run in this order.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedHashTreeMap;
import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.EnterListReq;
import com.dalranix.JsonBean.dc.OA_ID_Req;
import com.dalranix.JsonBean.dc.QualityData;
import com.dalranix.JsonBean.dc.QualityRecord;
import com.dalranix.JsonBean.dc.TreeInfoStruct;
import com.dalranix.JsonBean.dc.findByPublishIdWithEnterAuthQeq;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.TreeListViewAdapterNoCheck;
import com.dalranix.dialog.Dialog_List_Chose_Ext;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialogListCallBack;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tree.Node;
import com.dalranix.tree.QualityTreeHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Quality_Tree_ExmActivity extends BaseActivity {

    /**
     * Injected by ButterKnife.bind in onCreate and null until then, so it must not be used before
     * binding.
     */
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;
    /**
     * Current tree source; it is replaced whenever a project is picked from the menu.
     */
    private List<TreeInfoStruct> list;
    /**
     * Parsed from the "project_list" extra; index 0 gives the title, and the menu dialog's indices
     * map straight back into it.
     */
    private List<BaseStruct> project_list;
    private ArrayList<Node> allNodes;
    /**
     * Shared by all three requests; each one overwrites it when it starts.
     */
    private ProgressDialog progressDialog;
    /**
     * Defaults to 0 when the extra is absent; it is sent with every authority and list request and
     * forwarded to the next screen.
     */
    private int publish_id;

    /**
     * Raw JSON of the last authority response, kept as a string so it can be passed on as an
     * Intent extra.
     */
    private String backQuiltyData;

    /**
     * JSON of the full request envelope from the last list query, forwarded so the next screen has
     * the same request.
     */
    private String backReq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before listOaNewWork is handed to the adapter below.
        ButterKnife.bind(this);

        publish_id = getIntent().getIntExtra("publish_id", 0);
        project_list = JSONArray.parseArray(getIntent().getStringExtra("project_list"), BaseStruct.class);
        // Requires a non-empty project list, otherwise get(0) throws.
        setTitleName(project_list.get(0).getName());
        list = JSONArray.parseArray(getIntent().getStringExtra("msg"), TreeInfoStruct.class);
        // Flattens the parsed items into the sorted node list the adapter shows; the 4 is passed
        // through as given.
        allNodes = QualityTreeHelper.getSorteNodes(list, 4);
        TreeListViewAdapterNoCheck adapter = new TreeListViewAdapterNoCheck(listOaNewWork, this, allNodes);
        adapter.setOnTreeNodeClickLister(new TreeListViewAdapterNoCheck.OnTreeNodeClickLister() {
            @Override
            public void onClick(Node node, int position) {
                // Only leaves start the authority request; clicks on inner nodes do nothing here.
                if (node.isLeaf()) {
                    int id = node.getId();
                    School_QualityDataEnterAuth(publish_id, id);
                }
            }
        });
        listOaNewWork.setAdapter(adapter);
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_oa_new_work);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleBack(true);
        showTitleRes(R.id.toolbar_score_project);
    }

    /**
     * 综合素质项目查询处理
     */
    private void qualityProjectQueryHandle(int id) {
        // Builds the request envelope from the current login data, so ConstantsData.loginData must
        // already be set.
        DcReq Req = DcJsonHelper.getBestDcReq(
                ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey()
        );
        OA_ID_Req reqData = new OA_ID_Req();
        reqData.setId(id);
        Req.setData(reqData);
        // The call runs on a new thread while callbacks come back on the main thread, which lets
        // them touch views and show toasts.
        RetrofitManager.builder().getService().qualityProjectQuery(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {


                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(Quality_Tree_ExmActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(Quality_Tree_ExmActivity.this, "获取综合素质列表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        // A code of 0 means success; any other code shows the server's prompt and
                        // leaves the current tree as it is.
                        if (dcRsp.getRsphead().getCode() == 0) {
                            list = DcJsonHelper.getDataArray(dcRsp.getData(), TreeInfoStruct.class);
                            allNodes = QualityTreeHelper.getSorteNodes(list, 4);
                            // Rebuilds the adapter with the same leaf handler as onCreate, so the
                            // new tree behaves the same way.
                            TreeListViewAdapterNoCheck adapter = new TreeListViewAdapterNoCheck(listOaNewWork, Quality_Tree_ExmActivity.this, allNodes);
                            adapter.setOnTreeNodeClickLister(new TreeListViewAdapterNoCheck.OnTreeNodeClickLister() {
                                @Override
                                public void onClick(Node node, int position) {
                                    if (node.isLeaf()) {
                                        int id = node.getId();
                                        School_QualityDataEnterAuth(publish_id, id);
                                    }
                                }
                            });
                            listOaNewWork.setAdapter(adapter);
                        } else {
                            Toast.makeText(Quality_Tree_ExmActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The names are added in project_list order, so the index the dialog returns picks the
        // matching project id.
        if (item.getItemId() == R.id.toolbar_score_project) {
            List<String> arr = new ArrayList<>();
            for (BaseStruct baseStruct : project_list) {
                arr.add(baseStruct.getName());
            }
            Dialog_List_Chose_Ext dialog = new Dialog_List_Chose_Ext(this, arr, "选择综合素质项目");
            dialog.setCallBack(new IDialogListCallBack() {
                @Override
                public void onChose(int index) {
                    qualityProjectQueryHandle(project_list.get(index).getId());
                }
            });
            dialog.creatDialog();
        }
        // Always passes on to the base class, whichever item was clicked.
        return super.onMenuItemClick(item);
    }

    /**
     * Looks up the user's authority for one project (pro_id) within one publish (pub_id), then
     * hands the result to nextSelectPro.
     */
    private void School_QualityDataEnterAuth(int pub_id, int pro_id) {
        DcReq Req =
                DcJsonHelper.getBestDcReq(
                        ConstantsData.loginData.getId(),
                        ConstantsData.loginData.getArea_id(),
                        ConstantsData.loginData.getUkey()
                );
        findByPublishIdWithEnterAuthQeq reqData = new findByPublishIdWithEnterAuthQeq();
        reqData.setQualityPublishId(pub_id);
        reqData.setQualityProjectId(pro_id);
        Req.setData(reqData);
        Log.d("QualityTree", new Gson().toJson(reqData));
        RetrofitManager.builder().getService().findByPublishIdWithAuditAuth(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    // A private copy of the dialog, so this subscriber closes the dialog it opened
                    // even after a later request replaces the shared field.
                    private ProgressDialog dialog;

                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(Quality_Tree_ExmActivity.this);
                        dialog = progressDialog;
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(dialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(dialog);
                        Toast.makeText(Quality_Tree_ExmActivity.this, "获取人员分组失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            Log.d("QualityTree", new Gson().toJson(dcRsp));


                            // The data is turned back into JSON with Gson and then read with
                            // fastjson into QualityData; the string is kept in the field for
                            // forwarding.
                            backQuiltyData = new Gson().toJson(dcRsp.getData());
                            qualityData = JSON.parseObject(backQuiltyData, QualityData.class);
                            nextSelectPro(qualityData);

                        } else {
                            Toast.makeText(Quality_Tree_ExmActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    private QualityData qualityData;

    private void nextSelectPro(QualityData data) {
        // A selType of 0 or a type of 1 ends the chain with a no-permission dialog and sends no
        // list request.
        if (data.getQualityAuth().getSelType() == 0 || data.getType() == 1) {
            Dialog_Normal dialog = new Dialog_Normal(this, "提示", "无操作权限", true);
            dialog.createDialog();
        } else if (data.getQualityAuth().getSelCount() == 0) {
            EnterListReq req = new EnterListReq();
            req.setQualityPublishId(publish_id);
            req.setQualityProjectId(data.getId());
            req.setOnlyId(data.getQualityAuth().getOnlyId());
            req.setSelType(data.getQualityAuth().getSelType());
            qualityDataEnterQuery(req);
        } else if (data.getQualityAuth().getSelCount() > 1) {
            EnterListReq req = new EnterListReq();
            req.setQualityPublishId(publish_id);
            req.setQualityProjectId(data.getId());
            req.setSelType(data.getQualityAuth().getSelType());
            req.setSelFirst(data.getQualityAuth().getSelDatas().get(0).getId());
            req.setSelSecond(data.getQualityAuth().getSelDatas().get(0).getSelSecondData().get(0).getId());
            qualityDataEnterQuery(req);
        } else {
            EnterListReq req = new EnterListReq();
            req.setQualityPublishId(publish_id);
            req.setQualityProjectId(data.getId());
            req.setSelType(data.getQualityAuth().getSelType());
            req.setSelFirst(data.getQualityAuth().getSelDatas().get(0).getId());
            qualityDataEnterQuery(req);
        }
    }

    /**
     * Sends the chosen list request, then passes the parsed records to getStudentList.
     */
    private void qualityDataEnterQuery(EnterListReq req) {
        DcReq Req = DcJsonHelper.getBestDcReq(
                ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey()
        );
        Req.setData(req);
        // Stored before the call, so backReq matches this request even if the call fails.
        backReq = JSON.toJSONString(Req);
        Log.d("QualityTree", new Gson().toJson(req));
        RetrofitManager.builder().getService().auditList(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Closes any dialog still held in the shared field, such as the authority
                        // request's, before opening its own. The authority subscriber still closes
                        // its copy through its private field.
                        if (progressDialog != null)
                            CommonUtils.stopProgressDialog(progressDialog);
                        progressDialog = CommonUtils.startProgressDialog(Quality_Tree_ExmActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(Quality_Tree_ExmActivity.this, "获取学生数据失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            Log.d("QualityTree", new Gson().toJson(dcRsp));
                            String str = new Gson().toJson(dcRsp.getData());
                            // The data is converted to JSON with Gson and then parsed as a
                            // QualityRecord array with fastjson.
                            List<QualityRecord> qualityRecords = JSONArray.parseArray(str, QualityRecord.class);
                            getStudentList(qualityRecords);
                        } else {
                            Toast.makeText(Quality_Tree_ExmActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Groups records by student id in order of first appearance and keeps one id/name entry per
     * distinct student.
     */
    private void getStudentList(List<QualityRecord> qualityRecords) {
        LinkedHashTreeMap<Integer, List<QualityRecord>> map =
                new LinkedHashTreeMap<>();
        List<BaseStruct> names = new ArrayList<>();
        for (QualityRecord v : qualityRecords) {
            Integer StudentID = v.getStudent_id();
            if (!map.containsKey(StudentID)) {
                map.put(StudentID, new ArrayList<QualityRecord>());
                names.add(new BaseStruct(StudentID.intValue(), v.getStudent_name()));
            }
            map.get(StudentID).add(v);
        }
        // One student opens that student's records directly. Zero or several students open the
        // student list with every record and type 1. For example, students 7, 7, 9 give two names,
        // so the student list opens.
        if (names.size() == 1) {
            List<QualityRecord> recordList = map.get(names.get(0).getId());
            String str = JSON.toJSONString(recordList);
            Intent intent = new Intent();
            intent.putExtra("QualityData", backQuiltyData);
            intent.putExtra("QualityRecord", str);
            intent.putExtra("backReq", backReq);
            intent.putExtra("publish_id", publish_id);
            intent.setClass(Quality_Tree_ExmActivity.this, Quality_ListExmActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("QualityData", backQuiltyData);
            intent.putExtra("QualityRecords", JSON.toJSONString(qualityRecords));
            intent.putExtra("backReq", backReq);
            intent.putExtra("publish_id", publish_id);
            intent.putExtra("type",1);
            intent.setClass(Quality_Tree_ExmActivity.this, Quality_StudentListActivity.class);
            startActivity(intent);
        }
    }
}
