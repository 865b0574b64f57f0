/*
 * Shows the quality-evaluation records of one publish and project as a table with a locked title
 * row, and sends the user on to entry, editing, query, deletion and batch audit. The starting data
 * arrives as intent extras. init and getProjectData build an EnterListReq through getEntListReq,
 * QualityHelper fetches the list in entry or audit mode, and callBackHandler parses it into
 * qualityRecords and rebuilds the table from Datas. The spinner positions sp1_index and sp2_index,
 * the chosen project in projectData and the clicked row in select_index are shared state that the
 * request builders, click handlers and refulsh all read. Child screens started with request code
 * 100, and successful delete or audit calls, end in refulsh, which reloads the table with the
 * current filter.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.xrecyclerview.XRecyclerView;
import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.EnterListReq;
import com.dalranix.JsonBean.dc.OA_ID_Req;
import com.dalranix.JsonBean.dc.QualityExm;
import com.dalranix.JsonBean.dc.QualityProjectList;
import com.dalranix.JsonBean.dc.QualityRecord;
import com.dalranix.JsonBean.dc.TreeInfoStruct;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.dialog.Dialog_Check;
import com.dalranix.dialog.Dialog_List_Chose_Ext;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.Dialog_Tree_Radio;
import com.dalranix.dialog.IDialogListCallBack;
import com.dalranix.dialog.IDialogNormalCallBack;
import com.dalranix.dialog.IDialog_Student_Class;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.IQuality_String;
import com.dalranix.tools.QualityHelper;
import com.dalranix.tree.Node;
import com.dalranix.tree.QualityTreeHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Entry mode and audit mode share this one screen: isAudit picks the toolbar item set, the list
 * call (getAuditList or getEnterList) and what a row click does.
 */
public class QualityMainActivity extends BaseActivity {
    @BindView(R.id.sp_select_1)
    Spinner spSelect1;
    @BindView(R.id.sp_select_2)
    Spinner spSelect2;
    @BindView(R.id.table_quality_data)
    LinearLayout tableQualityData;
    @BindView(R.id.tv_quality_publish_name)
    TextView tvQualityPublishName;

    /**
     * Positions of the current first and second spinner items; they index getSelDatas() and its
     * getSelSecondData() lists and feed every request builder.
     */
    private int sp1_index = 0;
    private int sp2_index = 0;
    /**
     * Ids of the items at sp1_index and sp2_index. getSelectState writes them after each load, and
     * getSelectIndex reads them back to restore positions when the project changes.
     */
    private int sp1_id = 0;
    private int sp2_id = 0;
    /**
     * Index into qualityRecords of the row last clicked; delete, the child screens and batch entry
     * all read it.
     */
    private int select_index = 0;

    private List<BaseStruct> publish_list;              //发布列表
    private Integer publish_id;                         //发布id

    private List<QualityProjectList> project_list;      //综合质量评估项目列表
    private Integer project_id;                         //综合质量评估项目id
    /**
     * Entry of project_list whose id is project_id, found by QualityHelper.getProjectData. Almost
     * every method reads its getQualityAuth() settings, so it must be set before any spinner or
     * request code runs.
     */
    private QualityProjectList projectData;


    /**
     * Tree rows built from project_list in init, then turned into allNodes for the project picker
     * dialog.
     */
    private List<TreeInfoStruct> treeList;
    private ArrayList<Node> allNodes;

    /**
     * Records of the last loaded list, in server order; table row i+1 shows element i.
     */
    private List<QualityRecord> qualityRecords;
    private List<BaseStruct> studentList;

    private QualityHelper qualityHelper;
    private ProgressDialog progressDialog;
    private LockTableView mLockTableView;
    /**
     * Table contents: row 0 is the title row from getTitleArr, and each later row is one record.
     */
    private ArrayList<ArrayList<String>> Datas;
    private boolean isAudit = false;

    /**
     * Length limit passed to CommonUtils.cutString for the free-text cells: attribute values, self
     * evaluation and audit content.
     */
    private int MAX_TEXT_LEN = 80;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A missing extra falls back to 0, which init treats as no project chosen and answers with
        // a dialog instead of a load.
        publish_id = getIntent().getIntExtra("publish_id", 0);                                              //发布列表id
        publish_list = JSONArray.parseArray(getIntent().getStringExtra("publish_list"), BaseStruct.class);  //发布列表
        project_list = JSONArray.parseArray(getIntent().getStringExtra("project_list"), QualityProjectList.class);//专题列表
        project_id = getIntent().getIntExtra("project_id", 0);
        // The current isAudit value is the default, so without the extra the screen stays in entry
        // mode.
        isAudit = getIntent().getBooleanExtra("isAudit", isAudit);

        // progressDialog has not been assigned yet at this point, so the helper receives null
        // here.
        qualityHelper = new QualityHelper(this, progressDialog);
        // The audit and entry branches show different toolbar ids, and onMenuItemClick compares
        // against these ids to decide the action.
        if (isAudit) {
            showTitleRes(R.id.toolbar_quality_publish_exm, R.id.toolbar_quality_project_exm, R.id.toolbar_quality_batch_exm);
        } else {
            showTitleRes(R.id.toolbar_quality_publish, R.id.toolbar_quality_project, R.id.toolbar_quality_batch);
        }

        init();
        tvQualityPublishName.setVisibility(View.VISIBLE);
        String publishName = "";
        // The loop has no break, so if ids repeat the last match wins; with no match the label is
        // set to the empty string.
        for (BaseStruct publish : publish_list) {
            if (publish.getId() == publish_id) {
                publishName = publish.getName();
            }
        }
        tvQualityPublishName.setText(publishName);

    }

    /**
     * Turns spinner positions into the ids kept in sp1_id and sp2_id after a list has loaded.
     * Example: selCount 2, index1 1, index2 0 gives sp1_id the id of the second first-level item
     * and sp2_id the id of that item's first second-level entry.
     */
    private void getSelectState(int index1, int index2) {

        // 0-无下拉框..
        if (projectData.getQualityAuth().getSelType() == 0) {
            sp1_id = 0;
            sp2_id = 0;
        } else if (projectData.getType() == 1) {
            sp1_id = 0;
            sp2_id = 0;
        }

        // Every branch of this chain assigns both ids, so selCount decides the stored pair: 0
        // gives 0 and 0, more than one gives both ids, and one gives the first id and 0.
        if (projectData.getQualityAuth().getSelCount() == 0) {
            sp1_id = 0;
            sp2_id = 0;
        } else if (projectData.getQualityAuth().getSelCount() > 1) {
            sp1_id = projectData.getQualityAuth().getSelDatas().get(index1).getId();
            sp2_id = projectData.getQualityAuth().getSelDatas().get(index1).getSelSecondData().get(index2).getId();

        } else {
            sp1_id = projectData.getQualityAuth().getSelDatas().get(index1).getId();
            sp2_id = 0;
        }
    }

    /**
     * Works the reverse way from getSelectState: it finds where sp1_id and sp2_id sit in the
     * current projectData selection lists. Switching project therefore keeps the same filter when
     * the new project offers the same ids; an id that is not found leaves its position at 0.
     */
    private void getSelectIndex() {
        sp1_index = 0;
        sp2_index = 0;

        if (projectData.getQualityAuth().getSelType() == 0) {

        } else if (projectData.getType() == 1) {

        }

        if (projectData.getQualityAuth().getSelCount() == 0) {
        } else if (projectData.getQualityAuth().getSelCount() > 1) {
            // Nested search: the second-level list is searched only inside the first-level item
            // whose id matches, then both loops stop. If sp1_id matches item 2 and sp2_id matches
            // its entry 1, the result is 2 and 1.
            int cnt1 = 0;
            for (QualityProjectList.QualityAuthBean.SelDatasBean selData : projectData.getQualityAuth().getSelDatas()) {
                if (selData.getId() == sp1_id) {
                    sp1_index = cnt1;

                    int cnt2 = 0;
                    for (QualityProjectList.QualityAuthBean.SelDatasBean.SelSecondDataBean secondData : selData.getSelSecondData()) {
                        if (secondData.getId() == sp2_id) {
                            sp2_index = cnt2;
                            break;
                        }
                        cnt2++;
                    }
                    break;
                }
                cnt1++;
            }

        } else {
            int cnt1 = 0;
            for (QualityProjectList.QualityAuthBean.SelDatasBean selData : projectData.getQualityAuth().getSelDatas()) {
                if (selData.getId() == sp1_id) {
                    sp1_index = cnt1;
                    break;
                }
                cnt1++;
            }

        }

    }
    /**
     * Rebuilds the project tree and loads the list for project_id at spinner positions 0 and 0. It
     * runs again after the publish changes, with a fresh project_list.
     */
    private void init() {
        treeList = new ArrayList<>();
        QualityHelper.getTreeInfoStructList(project_list, 0, treeList);
        // The sorted node list is what Dialog_Tree_Radio shows when the project toolbar item is
        // chosen.
        allNodes = QualityTreeHelper.getSorteNodes(treeList, 4);

        // With id 0, projectData is not reassigned, nothing is loaded and the table keeps whatever
        // it showed before.
        if (project_id == 0) {      // 综合质量评估为空
            Dialog_Normal dialog = new Dialog_Normal(this, "提示", "综合素质项目为空！", true);
            dialog.createDialog();
        } else {
            projectData = QualityHelper.getProjectData(project_list, project_id);
            setTitleName(projectData.getName());
            // Positions are reset before initSpinner, so the spinners open on their first items
            // and match the 0, 0 request below.
            sp1_index = 0;
            sp2_index = 0;
            initSpinner();
            if (isAudit) {
                // The callback stores the ids of positions 0 and 0 before the table is rebuilt.
                qualityHelper.getAuditList(getEntListReq(publish_id, projectData, 0, 0), new IQuality_String() {
                    @Override
                    public void fun(String str) {
                        getSelectState(0, 0);
                        callBackHandler(str);
                    }

                });
            } else {
                qualityHelper.getEnterList(getEntListReq(publish_id, projectData, 0, 0), new IQuality_String() {
                    @Override
                    public void fun(String str) {
                        getSelectState(0, 0);
                        callBackHandler(str);
                    }

                });
            }
        }
    }

    /**
     * Parses the JSON list into qualityRecords, rebuilds Datas and builds a new LockTableView in
     * tableQualityData. Both branches use the same layout settings and turn off pull-to-refresh
     * and load-more after show, because the loading listeners only end the library's loading
     * state.
     */
    private void callBackHandler(String str) {
        qualityRecords = JSONArray.parseArray(str, QualityRecord.class);
        // An empty list still shows the title row, but no click listener is attached, since there
        // is no record a row could map to.
        if (qualityRecords.size() == 0) {
            Datas = new ArrayList<>();
            ArrayList<String> titleArr = getTitleArr();
            Datas.add(titleArr);
            mLockTableView = new LockTableView(this, tableQualityData, Datas);
            mLockTableView.setLockFristRow(true)
                    .setLockFristColumn(true)
                    .setMaxColumnWidth(100)
                    .setMaxRowHeight(100)
                    .setMinColumnWidth(30)
                    .setColumnWidth(0, 50)
                    .setTextViewSize(14)
                    .setMinRowHeight(20)
                    .setCellPadding(5)
                    .setNullableString("")
                    .setOnLoadingListener(new LockTableView.OnLoadingListener() {
                        @Override
                        public void onRefresh(XRecyclerView mRecyclerView, ArrayList<ArrayList<String>> mDatas) {
                            mRecyclerView.refreshComplete();
                        }

                        @Override
                        public void onLoadMore(XRecyclerView mRecyclerView, ArrayList<ArrayList<String>> mDatas) {
                            mRecyclerView.loadMoreComplete();
                        }
                    })
                    .show();
            mLockTableView.getTableScrollView().setPullRefreshEnabled(false);
            mLockTableView.getTableScrollView().setLoadingMoreEnabled(false);
        } else {
            // getDatas must fill Datas from qualityRecords before the table is built from it.
            getDatas();
            mLockTableView = new LockTableView(this, tableQualityData, Datas);
            mLockTableView.setLockFristRow(true)
                    .setLockFristColumn(true)
                    .setMaxColumnWidth(100)
                    .setMaxRowHeight(100)
                    .setMinColumnWidth(30)
                    .setColumnWidth(0, 50)
                    .setTextViewSize(14)
                    .setMinRowHeight(20)
                    .setCellPadding(5)
                    .setNullableString("");
            //设置加载监听
            mLockTableView.setOnLoadingListener(new LockTableView.OnLoadingListener() {
                @Override
                public void onRefresh(XRecyclerView mRecyclerView, ArrayList<ArrayList<String>> mDatas) {
                    mRecyclerView.refreshComplete();
                }

                @Override
                public void onLoadMore(XRecyclerView mRecyclerView, ArrayList<ArrayList<String>> mDatas) {
                    mRecyclerView.loadMoreComplete();
                }
            });
            mLockTableView.setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
                @Override
                public void onItemClick(View item, int position) {
                    // Datas row 0 is the title, so row position p holds qualityRecords element p −
                    // 1. Clicking the first record row (position 1) gives select_index 0.
                    select_index = position - 1;
                    itemClickHandler();
                }
            });
            //显示表格数据内容
            mLockTableView.show();
            mLockTableView.getTableScrollView().setPullRefreshEnabled(false);
            mLockTableView.getTableScrollView().setLoadingMoreEnabled(false);
        }
    }

    /**
     * Column headers: student name, seat number, one column per project attribute in
     * getQualityAttributes order, then self evaluation, audit status and audit content. With 3
     * attributes the row has 8 columns, and getDatas must add cells in this same order.
     */
    private ArrayList<String> getTitleArr() {
        ArrayList<String> ret = new ArrayList<>();

        List<QualityProjectList.QualityAttributesBean> qualityAttributes = projectData.getQualityAttributes();
        ret.add("学生姓名");
        ret.add("座号");
        for (QualityProjectList.QualityAttributesBean attribute : qualityAttributes) {
            ret.add(attribute.getName());
        }
        ret.add("自我评价");
        ret.add("审核状态");
        ret.add("审核内容");

        return ret;
    }

    /**
     * Builds one row per record in getTitleArr column order. Null fields become empty cells, so
     * every row has as many cells as the title row.
     */
    private void getDatas() {
        Datas = new ArrayList<>();
        ArrayList<String> title = getTitleArr();
        Datas.add(title);

        for (QualityRecord record : qualityRecords) {
            ArrayList<String> item = new ArrayList<>();
            if (record.getStudent_name() == null) {
                item.add("");
            } else {
                item.add(record.getStudent_name());
            }
            if (record.getStudent_seat_no() == null) {
                item.add("");
            } else {
                item.add(record.getStudent_seat_no() + "");
            }
            for (QualityProjectList.QualityAttributesBean attribute : projectData.getQualityAttributes()) {
                String value = "";
                // Attribute cells are matched by id. Content entries hold the id as a string, so
                // it is parsed before comparing, and an id that is not numeric throws
                // NumberFormatException. An attribute with no matching entry leaves an empty cell.
                for (QualityRecord.ContentMapBean contentMapBean : record.getContentMap()) {
                    if (attribute.getId().equals(Integer.parseInt(contentMapBean.getId()))) {
                        // Types 6 and 7 show only whether a hidden value exists, using the
                        // attachment marker text in place of the value itself.
                        if (attribute.getType() == 6 || attribute.getType() == 7) {
                            if (CommonUtils.isBlank(contentMapBean.getHiddenValue())) {
                                value = "";
                            } else {
                                value = "有附件";
                            }
                        } else {
                            value = CommonUtils.cutString(contentMapBean.getName(), MAX_TEXT_LEN);
                        }
                        break;
                    }
                }
                item.add(value);
            }

            if (record.getSelf_judge() == null) {
                item.add("");
            } else {
                item.add(CommonUtils.cutString(record.getSelf_judge(), MAX_TEXT_LEN));
            }

            if (record.getStatus() == null) {
                item.add("");
            } else {
                // Status codes follow the list in itemClickHandler: 1 passed, 2 failed, 3
                // imported, and any other value, such as 0, shows as not audited.
                item.add(record.getStatus() == 1 ? "审核通过" : record.getStatus() == 2 ? "审核不通过" : record.getStatus() == 3 ? "导入成功" : "未审核");
            }

            if (record.getAudit_content() == null) {
                item.add("");
            } else {
                item.add(CommonUtils.cutString(record.getAudit_content(), MAX_TEXT_LEN));
            }
            Datas.add(item);
        }
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_quality);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleBack(true);
    }


    /**
     * Switches to another project while keeping the current filter. getSelectIndex must run before
     * initSpinner so that the spinners and the request both use the positions of the ids chosen
     * before.
     */
    private void getProjectData(int project_id) {
        projectData = QualityHelper.getProjectData(project_list, project_id);
        setTitleName(projectData.getName());
        getSelectIndex();
        initSpinner();
        // One callback serves both modes; it stores the ids for the positions used in the request.
        IQuality_String cb = new IQuality_String() {
            @Override
            public void fun(String str) {
                getSelectState(sp1_index, sp2_index);
                callBackHandler(str);
            }
        };
        if (isAudit) {
            qualityHelper.getAuditList(getEntListReq(publish_id, projectData, sp1_index, sp2_index), cb);
        } else {
            qualityHelper.getEnterList(getEntListReq(publish_id, projectData, sp1_index, sp2_index), cb);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_quality_publish || item.getItemId() == R.id.toolbar_quality_publish_exm) {

            final List<String> arr = new ArrayList<>();
            for (BaseStruct baseStruct : publish_list) {
                arr.add(baseStruct.getName());
            }
            Dialog_List_Chose_Ext dialog = new Dialog_List_Chose_Ext(this, arr, "请选择");
            dialog.setCallBack(new IDialogListCallBack() {
                @Override
                public void onChose(int index) {
                    // Choosing the publish already shown does nothing. Otherwise the project list
                    // of the new publish is fetched and init reloads the tree and table, while the
                    // label below changes at once, before that fetch returns.
                    if (publish_list.get(index).getId() != publish_id) {
                        publish_id = publish_list.get(index).getId();
                        if (isAudit) {
                            qualityHelper.getDataAuditrAuth(publish_id, 0, new IQuality_String() {
                                @Override
                                public void fun(String str) {
                                    project_list = JSONArray.parseArray(str, QualityProjectList.class);//专题列表
                                    init();
                                }
                            });
                        } else {
                            qualityHelper.getDataEnterAuth(publish_id, 0, new IQuality_String() {
                                @Override
                                public void fun(String str) {
                                    project_list = JSONArray.parseArray(str, QualityProjectList.class);//专题列表
                                    init();
                                }
                            });
                        }
                        tvQualityPublishName.setText(publish_list.get(index).getName());
                    }
                }
            });
            dialog.creatDialog();

        } else if (item.getItemId() == R.id.toolbar_quality_project || item.getItemId() == R.id.toolbar_quality_project_exm) {
            // Nodes are rebuilt from treeList each time the picker opens, so it reflects the tree
            // that init last built.
            allNodes = QualityTreeHelper.getSorteNodes(treeList, 4);
            Dialog_Tree_Radio dialog = new Dialog_Tree_Radio(this, allNodes);
            dialog.setCallBack(new IDialog_Student_Class() {
                @Override
                public void fun(String id, String name) {
                    // The dialog returns the id as a string; a different project triggers
                    // getProjectData, and the same one is ignored.
                    Integer projectID = Integer.parseInt(id);
                    if (!projectID.equals(project_id)) {
                        project_id = projectID;
                        getProjectData(project_id);
                    }
                }
            });
            dialog.createDialog();
        } else if (item.getItemId() == R.id.toolbar_quality_batch) {
            // Batch entry offers only students who can still receive a new entry (see
            // getStudentList).
            studentList = getStudentList();
            if (studentList.size() == 0) {
                Dialog_Normal dialog_normal = new Dialog_Normal(this, "提示", "没有学生可以录入！", true);
                dialog_normal.createDialog();
            } else {
                Dialog_Check dialog = new Dialog_Check(this, "选择学生", studentList);
                dialog.setCallBack(new IDialog_Student_Class() {
                    @Override
                    public void fun(String id, String name) {
                        // A blank selection does nothing. Otherwise the chosen ids go to the entry
                        // screen as the ids extra with isBatch set, and the record at select_index
                        // is sent as qualityRecord.
                        if (!CommonUtils.isBlank(id)) {
                            Intent intent = new Intent();
                            intent.putExtra("operate", 1);
                            intent.putExtra("qualityData", new Gson().toJson(projectData));
                            intent.putExtra("publish_id", publish_id);
                            intent.putExtra("qualityRecord", new Gson().toJson(qualityRecords.get(select_index)));
                            intent.putExtra("isBatch", true);
                            intent.putExtra("ids", id);
                            intent.putExtra("title", projectData.getName() + "批量录入");
                            intent.setClass(QualityMainActivity.this, QualityTableActivity.class);
                            startActivityForResult(intent, 100);
                        }
                    }
                });
                dialog.createDialog();
            }

        } else if (item.getItemId() == R.id.toolbar_quality_batch_exm) {
            // Batch audit offers students who have a record that isCanExm accepts; getRecordList
            // turns their ids into record ids before the audit dialog opens.
            studentList = getStudentListExm();
            if (studentList.size() == 0) {
                Dialog_Normal dialog_normal = new Dialog_Normal(this, "提示", "没有学生可以录入！", true);
                dialog_normal.createDialog();
            } else {
                Dialog_Check dialog = new Dialog_Check(this, "选择学生", studentList);
                dialog.setCallBack(new IDialog_Student_Class() {
                    @Override
                    public void fun(String id, String name) {
                        String ids = getRecordList(id);
                        // No record matches the chosen students, so a toast replaces the audit
                        // dialog.
                        if (ids.isEmpty()) {
                            Toast.makeText(QualityMainActivity.this, "选择学生为空！", Toast.LENGTH_SHORT).show();
                        } else {
                            submitExmPro(getRecordList(id));
                        }
                    }
                });
                dialog.createDialog();
            }
        }
        return super.onMenuItemClick(item);
    }


    /**
     * Replaces the spinner's adapter with one built on the platform's simple spinner layouts;
     * callers set the selection afterwards.
     */
    private void setSpinner(Spinner sp, List<String> arr) {

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);
    }

    /**
     * Names of the first-level filter items in getSelDatas order, so a spinner position is also an
     * index into that list.
     */
    private List<String> getSelect1Array() {
        List<String> ret = new ArrayList<>();

        List<QualityProjectList.QualityAuthBean.SelDatasBean> selDatas = projectData.getQualityAuth().getSelDatas();
        for (QualityProjectList.QualityAuthBean.SelDatasBean selData : selDatas) {
            ret.add(selData.getName());
        }
        return ret;
    }

    /**
     * Names of the second-level entries under first-level item index; index must be a valid
     * position in getSelDatas.
     */
    private List<String> getSelect2Array(int index) {
        List<String> ret = new ArrayList<>();
        List<QualityProjectList.QualityAuthBean.SelDatasBean.SelSecondDataBean> selSecondData = projectData.getQualityAuth().getSelDatas().get(index).getSelSecondData();
        for (QualityProjectList.QualityAuthBean.SelDatasBean.SelSecondDataBean selSecondDataBean : selSecondData) {
            ret.add(selSecondDataBean.getName());
        }
        return ret;
    }

    /**
     * Shows zero, one or two spinners according to selCount and ties reloads to selection changes.
     * Spinners also report the initial selection through onItemSelected, and comparing against the
     * stored position keeps that first callback from starting a second load after the one already
     * made.
     */
    private void initSpinner() {
        if (projectData.getQualityAuth().getSelCount() == 0) {
            spSelect1.setVisibility(View.GONE);
            spSelect2.setVisibility(View.GONE);
        } else if (projectData.getQualityAuth().getSelCount() == 1) {
            spSelect1.setVisibility(View.VISIBLE);
            spSelect2.setVisibility(View.GONE);

            setSpinner(spSelect1, getSelect1Array());
            spSelect1.setSelection(sp1_index);

            spSelect1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Only the first level filters here, so the request carries selFirst and no
                    // selSecond.
                    if (sp1_index != position) {
                        sp1_index = position;
                        EnterListReq req = new EnterListReq();
                        req.setQualityPublishId(publish_id);
                        req.setQualityProjectId(projectData.getId());
                        req.setSelType(projectData.getQualityAuth().getSelType());
                        req.setSelFirst(projectData.getQualityAuth().getSelDatas().get(sp1_index).getId());
                        if (isAudit) {
                            qualityHelper.getAuditList(req, new IQuality_String() {
                                @Override
                                public void fun(String str) {
                                    getSelectState(sp1_index, sp2_index);
                                    callBackHandler(str);
                                }
                            });
                        } else {
                            qualityHelper.getEnterList(req, new IQuality_String() {
                                @Override
                                public void fun(String str) {
                                    getSelectState(sp1_index, sp2_index);
                                    callBackHandler(str);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else if (projectData.getQualityAuth().getSelCount() == 2) {
            spSelect1.setVisibility(View.VISIBLE);
            spSelect2.setVisibility(View.VISIBLE);

            setSpinner(spSelect1, getSelect1Array());
            setSpinner(spSelect2, getSelect2Array(sp1_index));
            spSelect1.setSelection(sp1_index);
            spSelect2.setSelection(sp2_index);

            spSelect1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A new first-level item only refills the second spinner, and the load waits
                    // for that spinner's callback. Setting sp2_index to -1 makes any position the
                    // second spinner then reports differ from it, so its guard lets the load
                    // through.
                    if (sp1_index != position) {
                        sp1_index = position;
                        sp2_index = -1;
                        setSpinner(spSelect2, getSelect2Array(sp1_index));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spSelect2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Guarded in the same way as the first spinner, so the callback for the
                    // selection set in initSpinner does not load again.
                    if (sp2_index != position) {
                        sp2_index = position;
                        EnterListReq req = new EnterListReq();
                        req.setQualityPublishId(publish_id);
                        req.setQualityProjectId(projectData.getId());
                        req.setSelType(projectData.getQualityAuth().getSelType());
                        req.setSelFirst(projectData.getQualityAuth().getSelDatas().get(sp1_index).getId());
                        // Both ids come from the current positions, and sp1_index names the item
                        // whose second-level list currently fills spSelect2.
                        req.setSelSecond(projectData.getQualityAuth().getSelDatas().get(sp1_index).getSelSecondData().get(sp2_index).getId());
                        if (isAudit) {
                            qualityHelper.getAuditList(req, new IQuality_String() {
                                @Override
                                public void fun(String str) {
                                    getSelectState(sp1_index, sp2_index);
                                    callBackHandler(str);
                                }
                            });
                        } else {
                            qualityHelper.getEnterList(req, new IQuality_String() {
                                @Override
                                public void fun(String str) {
                                    getSelectState(sp1_index, sp2_index);
                                    callBackHandler(str);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Acts on the record at select_index: audit mode opens the audit screen, and entry mode offers
     * the operations allowed for that record.
     */
    private void itemClickHandler() {
        QualityRecord qualityRecord = qualityRecords.get(select_index);
        if (isAudit) {
            // 审核状态值：
            // 0表示为录入但未审核(未提交)
            // 1表示审核通过
            // 2表示审核不通过
            // 3 表示导入成功
            if (qualityRecord.getStatus() != null && (qualityRecord.getStatus() == 0 || qualityRecord.getStatus() == 1 || qualityRecord.getStatus() == 2)) {
                Intent intent = new Intent();
                intent.putExtra("qualityData", new Gson().toJson(projectData));
                intent.putExtra("publish_id", publish_id);
                intent.putExtra("qualityRecord", new Gson().toJson(qualityRecords.get(select_index)));
                intent.setClass(QualityMainActivity.this, QualityTableExmActivity.class);
                startActivityForResult(intent, 100);
            }

        } else {
            // A record with no content entries has nothing to change, delete or view, so only new
            // entry is offered.
            final List<String> arr = new ArrayList<>();
            arr.add("新建");
            if (qualityRecord.getContentMap().size() > 0) {
                arr.add("修改");
                arr.add("删除");
                arr.add("详情");    // 查询功能
                // max_frequency 0 means no limit. Example: a limit of 3 with getInputSize 3
                // removes the new-entry option and leaves modify, delete and details.
                if (!projectData.getMax_frequency().equals(0) && projectData.getMax_frequency() <= qualityRecord.getInputSize()) {
                    arr.remove(0);
                }
            }
            // With only one option there is no menu, and the entry screen opens directly with
            // operate 1.
            if (arr.size() > 1) {
                final Dialog_List_Chose_Ext dialog = new Dialog_List_Chose_Ext(this, arr, "请选择操作");
                dialog.setCallBack(new IDialogListCallBack() {
                    @Override
                    public void onChose(int index) {
                        int operate;
                        // The operation is chosen by the option's text, so these labels must match
                        // the strings added to arr above; any other text is treated as details
                        // (4).
                        if (arr.get(index).equals("新建")) {
                            operate = 1;
                        } else if (arr.get(index).equals("修改")) {
                            operate = 2;
                        } else if (arr.get(index).equals("删除")) {
                            operate = 3;
                        } else {
                            operate = 4;
                        }

                        if (operate == 1 || operate == 2) {
                            Intent intent = new Intent();
                            intent.putExtra("operate", operate);
                            intent.putExtra("qualityData", new Gson().toJson(projectData));
                            intent.putExtra("publish_id", publish_id);
                            intent.putExtra("qualityRecord", new Gson().toJson(qualityRecords.get(select_index)));
                            intent.putExtra("title", projectData.getName() + (operate == 1 ? "录入" : "修改"));
                            intent.setClass(QualityMainActivity.this, QualityTableActivity.class);
                            startActivityForResult(intent, 100);
                        } else if (operate == 3) {
                            final Dialog_Normal dialog = new Dialog_Normal(QualityMainActivity.this, "提示", "确定要删除吗？", false);
                            dialog.setSureCallBack(new IDialogNormalCallBack() {
                                @Override
                                public void fun() {
                                    delPro();
                                }
                            });
                            dialog.createDialog();
                        } else if (operate == 4) {
                            // Details open through startActivity without a request code, so
                            // returning from that screen never triggers a reload; this path
                            // serializes with fastjson, while the others use Gson.
                            Intent intent = new Intent();
                            intent.putExtra("qualityData", JSON.toJSONString(projectData));
                            intent.putExtra("publish_id", publish_id);
                            intent.putExtra("qualityRecord", JSON.toJSONString(qualityRecords.get(select_index)));
                            intent.setClass(QualityMainActivity.this, QualityTableQueryActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                dialog.creatDialog();
            } else {
                Intent intent = new Intent();
                intent.putExtra("operate", 1);
                intent.putExtra("qualityData", new Gson().toJson(projectData));
                intent.putExtra("publish_id", publish_id);
                intent.putExtra("qualityRecord", new Gson().toJson(qualityRecords.get(select_index)));
                intent.putExtra("title", projectData.getName() + "录入");
                intent.setClass(QualityMainActivity.this, QualityTableActivity.class);
                startActivityForResult(intent, 100);
            }
        }
    }

    /**
     * Rebuilds the request from the current spinner indices, so the reload shows the same filter
     * the user is looking at. A project with no spinners reloads with the account-scoped request.
     */
    private void refulsh() {
        // The selCount checks mirror initSpinner: 1 sends only selFirst, and 2 also sends
        // selSecond.
        if (projectData.getQualityAuth().getSelCount() == 1) {
            EnterListReq req = new EnterListReq();
            req.setQualityPublishId(publish_id);
            req.setQualityProjectId(projectData.getId());
            req.setSelType(projectData.getQualityAuth().getSelType());
            req.setSelFirst(projectData.getQualityAuth().getSelDatas().get(sp1_index).getId());
            if (isAudit) {
                qualityHelper.getAuditList(req, new IQuality_String() {
                    @Override
                    public void fun(String str) {
                        getSelectState(sp1_index, sp2_index);
                        callBackHandler(str);
                    }
                });
            } else {
                qualityHelper.getEnterList(req, new IQuality_String() {
                    @Override
                    public void fun(String str) {
                        getSelectState(sp1_index, sp2_index);
                        callBackHandler(str);
                    }
                });
            }
        } else if (projectData.getQualityAuth().getSelCount() == 2) {
            EnterListReq req = new EnterListReq();
            req.setQualityPublishId(publish_id);
            req.setQualityProjectId(projectData.getId());
            req.setSelType(projectData.getQualityAuth().getSelType());
            req.setSelFirst(projectData.getQualityAuth().getSelDatas().get(sp1_index).getId());
            req.setSelSecond(projectData.getQualityAuth().getSelDatas().get(sp1_index).getSelSecondData().get(sp2_index).getId());
            if (isAudit) {
                qualityHelper.getAuditList(req, new IQuality_String() {
                    @Override
                    public void fun(String str) {
                        getSelectState(sp1_index, sp2_index);
                        callBackHandler(str);
                    }
                });
            } else {
                qualityHelper.getEnterList(req, new IQuality_String() {
                    @Override
                    public void fun(String str) {
                        getSelectState(sp1_index, sp2_index);
                        callBackHandler(str);
                    }
                });
            }
        } else if (projectData.getQualityAuth().getSelCount() == 0) {
            IQuality_String cb = new IQuality_String() {
                @Override
                public void fun(String str) {
                    getSelectState(0, 0);
                    callBackHandler(str);
                }
            };
            if (isAudit) {
                qualityHelper.getAuditList(getEntListReq(publish_id, projectData, 0, 0), cb);
            } else {
                qualityHelper.getEnterList(getEntListReq(publish_id, projectData, 0, 0), cb);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200) {
            refulsh();
        }

    }

    /**
     * Deletes the record at select_index on the server. The request is wrapped with the login id,
     * area and key from ConstantsData. The call runs on a new thread and its callbacks on the main
     * thread, where onStart opens the progress dialog and onCompleted or onError closes it.
     */
    private void delPro() {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        OA_ID_Req reqData = new OA_ID_Req();
        reqData.setId(qualityRecords.get(select_index).getId());
        Req.setData(reqData);
        RetrofitManager.builder().getService().recordDel(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>() {
            @Override
            public void onStart() {
                super.onStart();
                progressDialog = CommonUtils.startProgressDialog(QualityMainActivity.this);
            }

            @Override
            public void onCompleted() {
                CommonUtils.stopProgressDialog(progressDialog);
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.stopProgressDialog(progressDialog);
                Toast.makeText(QualityMainActivity.this, "删除数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(DcRsp dcRsp) {
                Log.d("ryan", new Gson().toJson(dcRsp));
                // Response code 0 counts as success and reloads with the current filter; any other
                // code shows the server prompt and keeps the table.
                if (dcRsp.getRsphead().getCode() == 0) {
                    refulsh();
                } else {
                    Toast.makeText(QualityMainActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Collects each student once, in record order, in a LinkedHashMap keyed by student id, and
     * skips records whose input count has reached a non-zero max_frequency. Example: with max 2,
     * student 7 with records of input size 2 and 1 is added by the second record, and a student
     * whose records all show 2 is left out.
     */
    private List<BaseStruct> getStudentList() {
        List<BaseStruct> ret = new ArrayList<>();
        LinkedHashMap<Integer, String> map = new LinkedHashMap<>();
        int max = projectData.getMax_frequency();
        for (QualityRecord record : qualityRecords) {
            if ((max <= record.getInputSize() && max != 0) || map.containsKey(record.getStudent_id())) {
                continue;
            }
            map.put(record.getStudent_id(), record.getStudent_name());
        }

        for (Integer key : map.keySet()) {
            BaseStruct bs = new BaseStruct();
            bs.setId(key);
            bs.setName(map.get(key));
            ret.add(bs);
        }
        return ret;
    }

    private boolean isCanExm(QualityRecord record) {
        // Every status except 1 (passed) can be audited again. A record with no status has
        // nothing to audit.
        return record.getStatus() != null && record.getStatus() != 1;
    }

    /**
     * Uses the same one-entry-per-student collection, keeping only students with at least one
     * record that isCanExm accepts.
     */
    private List<BaseStruct> getStudentListExm() {
        List<BaseStruct> ret = new ArrayList<>();
        LinkedHashMap<Integer, String> map = new LinkedHashMap<>();
        for (QualityRecord record : qualityRecords) {

            if (map.containsKey(record.getStudent_id()) || (!isCanExm(record))) {
                continue;
            }
            map.put(record.getStudent_id(), record.getStudent_name());
        }

        for (Integer key : map.keySet()) {
            BaseStruct bs = new BaseStruct();
            bs.setId(key);
            bs.setName(map.get(key));
            ret.add(bs);
        }
        return ret;
    }

    /**
     * Maps a comma-separated string of student ids to the record ids of all those students'
     * records, in qualityRecords order. Example: ids 5,8 with records 21 and 22 for student 5 and
     * 30 for student 8 give 21,22,30. The trailing comma is cut off, and no match gives an empty
     * string.
     */
    private String getRecordList(String ids) {
        List<Integer> arr = CommonUtils.splitStrToIntList(ids, ",");
        StringBuffer sb = new StringBuffer();
        for (QualityRecord qualityRecord : qualityRecords) {
            for (Integer id : arr) {
                // Every chosen id is compared with every record, so a student with several records
                // contributes each of their record ids.
                if (qualityRecord.getStudent_id().equals(id)) {
                    sb.append(qualityRecord.getId() + ",");
                }
            }
        }
        return sb.length() == 0 ? "" : sb.substring(0, sb.length() - 1).toString();
    }

    /**
     * Sends one audit result for all the given record ids: the content, the pass flag and
     * project_id go into a QualityExm. Code 0 reloads the list, and other codes show the server
     * prompt in a long toast.
     */
    private void writeRecord(String content, boolean state, String ids) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        QualityExm reqData = new QualityExm();
        Req.setData(reqData);
        reqData.setAudit_content(content);
        reqData.setIsPass(state);
        reqData.setIds(CommonUtils.splitStrToIntList(ids, ","));
        // project_id is the field, which matches projectData.getId() after init or getProjectData
        // has run.
        reqData.setQualityProjectId(project_id);

        RetrofitManager.builder().getService().updateAudit(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>() {
            @Override
            public void onStart() {
                super.onStart();
                progressDialog = CommonUtils.startProgressDialog(QualityMainActivity.this);
            }

            @Override
            public void onCompleted() {
                CommonUtils.stopProgressDialog(progressDialog);
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.stopProgressDialog(progressDialog);
                Toast.makeText(QualityMainActivity.this, "提交审核数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(DcRsp dcRsp) {
                if (dcRsp.getRsphead().getCode() == 0) {
                    refulsh();
                } else {
                    Toast.makeText(QualityMainActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Opens the batch audit dialog for the given record ids. The input depends on judge_type: 4
     * shows a spinner, 2 and 3 a numeric text field, and other types a plain text field; OK reads
     * the matching view and calls writeRecord.
     */
    private void submitExmPro(final String ids) {
        LinearLayout dialog_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_quality_exm, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialog_layout);
        builder.setTitle("批量审核");
        final RadioGroup rg = dialog_layout.findViewById(R.id.radio_group_quality_exm);
        final EditText et = dialog_layout.findViewById(R.id.ed_quality_exm_input);
        et.setPadding(10, 10, 10, 10);
        final Spinner sp = dialog_layout.findViewById(R.id.sp_quality_exm_spinner);
        // 判断方式为单选
        if (projectData.getJudge_type() == 4) {
            et.setVisibility(View.GONE);
            // Options come from judge_value split on the pipe character, escaped because split
            // takes a regular expression; a value of A|B|C gives three choices.
            String[] strs = projectData.getJudge_value().split("\\|");
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, strs);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            //绑定 Adapter到控件
            sp.setAdapter(adapter);
        } else {
            sp.setVisibility(View.GONE);
            if (projectData.getJudge_type() == 2 || projectData.getJudge_type() == 3) {
                et.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The pass flag is true only when the pass radio button is checked; any other
                // choice, or none, sends false.
                boolean state = rg.getCheckedRadioButtonId() == R.id.radio_button_quality_pass ? true : false;

                if (projectData.getJudge_type() == 4) {
                    String content = sp.getSelectedItem().toString();
                    writeRecord(content, state, ids);
                } else {
                    String content = et.getText().toString();
                    writeRecord(content, state, ids);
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
     * Builds the list request for a project at the given spinner positions. Projects with selType
     * 0 or type 1 get a no-permission dialog and a null request. Otherwise selCount 0 sends onlyId
     * for the account's own entries, more than one sends the first and second ids, and any other
     * count sends only the first. Example: selCount 2 with positions 0 and 1 gives the first
     * item's id and the id of its second sub-entry.
     */
    private EnterListReq getEntListReq(Integer publish_id, QualityProjectList data, int index1, int index2) {
        EnterListReq req = new EnterListReq();
        if (data.getQualityAuth().getSelType() != 0 && data.getType() != 1) {     // 0-无下拉框  1-无系列 时无操作权限

            if (data.getQualityAuth().getSelCount() == 0) {  //自己账号录入
                req.setQualityPublishId(publish_id);
                req.setQualityProjectId(data.getId());
                // onlyId from the auth settings takes the place of spinner ids when there are no
                // spinners.
                req.setOnlyId(data.getQualityAuth().getOnlyId());
                req.setSelType(data.getQualityAuth().getSelType());
            } else if (data.getQualityAuth().getSelCount() > 1) {       //两个下拉框
                req.setQualityPublishId(publish_id);
                req.setQualityProjectId(data.getId());
                req.setSelType(data.getQualityAuth().getSelType());
                req.setSelFirst(data.getQualityAuth().getSelDatas().get(index1).getId());
                req.setSelSecond(data.getQualityAuth().getSelDatas().get(index1).getSelSecondData().get(index2).getId());
            } else {                                                    //一个下拉框
                req.setQualityPublishId(publish_id);
                req.setQualityProjectId(data.getId());
                req.setSelType(data.getQualityAuth().getSelType());
                req.setSelFirst(data.getQualityAuth().getSelDatas().get(index1).getId());

            }
        } else {
            Dialog_Normal dialog = new Dialog_Normal(this, "提示", "无操作权限", true);
            dialog.createDialog();
            req = null;
        }
        return req;
    }

}
