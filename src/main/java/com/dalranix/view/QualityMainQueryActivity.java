/*
 * Shows, for one publish and one quality project, a table of student quality records for the class
 * picked with two spinners (grade, then class), and opens a detail screen when a data row is
 * tapped. onCreate reads the publish list, project list and selected ids from the launching
 * intent, then init builds the project tree, resolves the project and requests records. Every
 * record request answers through callBackHandler, which rebuilds the whole table. The toolbar can
 * switch the publish, which refetches the project list and reruns init, or the project, which only
 * refetches records. The fields sp1_index, sp2_index, publish_id and project_id are the selection
 * state that every request reads.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.xrecyclerview.XRecyclerView;
import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.JsonBean.dc.QualityProjectList;
import com.dalranix.JsonBean.dc.QualityRecord;
import com.dalranix.JsonBean.dc.TreeInfoStruct;
import com.dalranix.dialog.Dialog_List_Chose_Ext;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.Dialog_Tree_Radio;
import com.dalranix.dialog.IDialogListCallBack;
import com.dalranix.dialog.IDialog_Student_Class;
import com.dalranix.tools.BaseInfo;
import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ExpandBaseInfoStruct;
import com.dalranix.tools.IQuality_String;
import com.dalranix.tools.QualityHelper;
import com.dalranix.tree.Node;
import com.dalranix.tree.QualityTreeHelper;

import java.util.ArrayList;
import java.util.List;

public class QualityMainQueryActivity extends BaseActivity {
    @BindView(R.id.sp_select_1) Spinner spSelect1;
    @BindView(R.id.sp_select_2) Spinner spSelect2;
    @BindView(R.id.table_quality_data) LinearLayout tableQualityData;
    @BindView(R.id.tv_quality_publish_name) TextView tvQualityPublishName;

    /**
     * Recreated on every response, always drawing into tableQualityData.
     */
    private LockTableView mLockTableView;
    private List<BaseStruct> publish_list;
    private List<QualityProjectList> project_list;
    private Integer publish_id;
    /**
     * Zero means no project was passed; init then shows a notice instead of loading anything.
     */
    private Integer project_id;
    /**
     * Flattened project hierarchy; allNodes is built from it for the project picker.
     */
    private List<TreeInfoStruct> treeList;
    private ArrayList<Node> allNodes;
    private QualityProjectList projectData;
    private ProgressDialog progressDialog;
    private QualityHelper qualityHelper;
    /**
     * Records from the last response, in the same order as the table's data rows.
     */
    private List<QualityRecord> qualityRecords;
    /**
     * Table rows as strings, with the header row at index 0.
     */
    private ArrayList<ArrayList<String>> datas;
    /**
     * Index into BaseInfo.getGradeClassInfo() for the chosen grade.
     */
    private int sp1_index = 0;
    /**
     * Index into that grade's class subList; set to -1 after a grade change until a class is
     * picked.
     */
    private int sp2_index = 0;
    private int id1 = 0;
    private int id2 = 0;
    private List<BaseStruct> studentList;
    /**
     * Index into qualityRecords of the tapped row.
     */
    private int select_index = 0;
    /**
     * Selects getDataAuditrAuth instead of getDataQuery when the publish changes.
     */
    private boolean isAudit = false;
    /**
     * Text cells longer than this are passed through CommonUtils.cutString.
     */
    private int MAX_TEXT_LEN = 80;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init uses the spinners and the table container, so the views must be bound before it
        // runs.
        ButterKnife.bind(this);
        publish_id = getIntent().getIntExtra("publish_id", 0);
        publish_list = JSONArray.parseArray(getIntent().getStringExtra("publish_list"), BaseStruct.class);
        project_list = JSONArray.parseArray(getIntent().getStringExtra("project_list"), QualityProjectList.class);
        project_id = getIntent().getIntExtra("project_id", 0);
        // One helper is shared by every request this screen makes.
        qualityHelper = new QualityHelper(this, progressDialog);

        showTitleRes(R.id.toolbar_quality_publish_query, R.id.toolbar_quality_project_query);

        init();
        tvQualityPublishName.setVisibility(View.VISIBLE);
        String publishName = "";
        // Linear scan: if several publishes share the id the last one wins, and if none matches
        // the label is empty.
        for (BaseStruct publish : publish_list) {
            if (publish.getId() == publish_id) {
                publishName = publish.getName();
            }
        }
        tvQualityPublishName.setText(publishName);
    }

    private void init() {
        treeList = new ArrayList<>();
        // Flattens project_list into treeList, starting from parent id 0.
        QualityHelper.getTreeInfoStructList(project_list, 0, treeList);
        allNodes = QualityTreeHelper.getSorteNodes(treeList, 4);

        // With no project, no spinners are set up and no request is sent.
        if (project_id == 0) {
            Dialog_Normal dialog = new Dialog_Normal(this, "提示", "综合素质项目为空！", true);
            dialog.createDialog();
        } else {
            // projectData must be set before any response, because the table header comes from its
            // attributes.
            projectData = QualityHelper.getProjectData(project_list, project_id);
            setTitleName(projectData.getName());
            initSpinner();
            // A request is sent only if the selected grade has at least one class.
            if (BaseInfo.getGradeClassInfo().get(sp1_index).getSubList().size() > 0) {
                // Class ids are held as strings and parsed to int for the request.
                qualityHelper.getQueryList(publish_id, project_id, Integer.parseInt(BaseInfo.getGradeClassInfo().get(sp1_index).getSubList().get(sp2_index).getId()), new IQuality_String() {
                    @Override
                    public void fun(String json) {
                        callBackHandler(json);
                    }
                });
            }
        }
    }

    /**
     * Rebuilds the table from a JSON array of records and keeps the parsed list for row taps.
     */
    private void callBackHandler(String json) {
        qualityRecords = JSONArray.parseArray(json, QualityRecord.class);

        // With no records, only the header row is shown, both the first row and first column are
        // locked, and no click listener is attached.
        if (qualityRecords.size() == 0) {
            datas = new ArrayList<>();
            ArrayList<String> titleArr = getTitleArr();
            datas.add(titleArr);

            mLockTableView = new LockTableView(this, tableQualityData, datas);
            mLockTableView
                    .setLockFristRow(true)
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
                        public void onRefresh(XRecyclerView mRecyclerView, ArrayList<ArrayList<String>> mLockTableDatas) {
                            mRecyclerView.refreshComplete();
                        }

                        @Override
                        public void onLoadMore(XRecyclerView mRecyclerView, ArrayList<ArrayList<String>> mLockTableDatas) {
                            mRecyclerView.loadMoreComplete();
                        }
                    }).show();
            // Pull-to-refresh and load-more are switched off; the listener above only completes
            // them and never loads data.
            mLockTableView
                    .getTableScrollView()
                    .setPullRefreshEnabled(false);
            mLockTableView
                    .getTableScrollView()
                    .setLoadingMoreEnabled(false);
        } else {
            // Fills datas with the header plus one row per record.
            getDatas();
            mLockTableView = new LockTableView(this, tableQualityData, datas);
            // Unlike the empty case, only the first row is locked here.
            mLockTableView
                    .setLockFristRow(true)
                    .setMaxColumnWidth(100)
                    .setMaxRowHeight(100)
                    .setMinColumnWidth(30)
                    .setColumnWidth(0, 50)
                    .setTextViewSize(14)
                    .setMinRowHeight(20)
                    .setCellPadding(5)
                    .setNullableString("");
            mLockTableView.setOnLoadingListener(new LockTableView.OnLoadingListener() {
                @Override
                public void onRefresh(XRecyclerView xRecyclerView, ArrayList<ArrayList<String>> arrayList) {
                    xRecyclerView.refreshComplete();
                }

                @Override
                public void onLoadMore(XRecyclerView xRecyclerView, ArrayList<ArrayList<String>> arrayList) {
                    xRecyclerView.loadMoreComplete();
                }
            });
            mLockTableView.setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
                @Override
                public void onItemClick(View item, int position) {
                    // the first table row is the header
                    select_index = position - 1;
                    // Example: tapping position 1 opens qualityRecords.get(0).
                    itemClickHandler();
                }
            });
            mLockTableView.show();
            mLockTableView
                    .getTableScrollView()
                    .setPullRefreshEnabled(false);
            mLockTableView
                    .getTableScrollView()
                    .setLoadingMoreEnabled(false);
        }
    }

    /**
     * Builds the header: student name, seat number, one column per project attribute in order,
     * then self-evaluation, audit status and audit content, so N attributes give N + 5 columns.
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
     * Every row gets exactly as many cells as the header, with null values written as empty
     * strings so columns stay aligned.
     */
    private void getDatas() {
        datas = new ArrayList<>();

        ArrayList<String> title = getTitleArr();
        datas.add(title);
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
                item.add("" + record.getStudent_seat_no());
            }

            // For each attribute, the first contentMap entry with the same id gives the cell, and
            // if none matches the cell is empty.
            for (QualityProjectList.QualityAttributesBean attribute : projectData.getQualityAttributes()) {
                String value = "";
                for (QualityRecord.ContentMapBean contentMapBean : record.getContentMap()) {
                    // The entry id is a string, so it is parsed before comparing with the
                    // attribute's Integer id.
                    if (!attribute.getId().equals(Integer.parseInt(contentMapBean.getId()))) {
                        continue;
                    }

                    // For types 6 and 7 the cell holds a fixed marker if the value is non-blank
                    // and is empty otherwise, never the value itself.
                    if (attribute.getType() == 6 || attribute.getType() == 7) {
                        if (CommonUtils.isBlank(contentMapBean.getName())) {
                            value = "";
                        } else {
                            value = "有附件";
                        }
                    } else {
                        // All other types show the value cut to MAX_TEXT_LEN.
                        value = CommonUtils.cutString(contentMapBean.getName(), MAX_TEXT_LEN);
                    }

                    break;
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
                // Status 1 is passed, 2 failed, 3 imported, and any other value, such as 0, shows
                // as not audited.
                String status = record.getStatus() == 1 ? "审核通过" :
                        (record.getStatus() == 2 ? "审核不通过" :
                        (record.getStatus() == 3 ? "导入成功" : "未审核")) ;
                item.add(status);
            }

            if (record.getAudit_content() == null) {
                item.add("");
            } else {
                item.add(CommonUtils.cutString(record.getAudit_content(), MAX_TEXT_LEN));
            }

            datas.add(item);
        }
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        // Supplies the layout that holds the bound spinners, label and table container.
        setContentView(R.layout.activity_quality);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        // Enables the toolbar back action.
        setTitleBack(true);
    }

    /**
     * Reads the class at sp1_index and sp2_index, and sends no request when the current grade has
     * no class at sp2_index.
     */
    private void getProjectData(int project_id) {
        // Updates projectData and the title first, so the header columns match the new project
        // when its records arrive.
        projectData = QualityHelper.getProjectData(project_list, project_id);
        setTitleName(projectData.getName());

        ArrayList<BaseInfoStruct> subList = BaseInfo.getGradeClassInfo().get(sp1_index).getSubList();
        // sp2_index is -1 right after a grade change, so switching project at that point sends
        // nothing until a class is chosen.
        if (sp2_index < 0 || sp2_index >= subList.size()) {
            return;
        }
        qualityHelper.getQueryList(publish_id, project_id, Integer.parseInt(subList.get(sp2_index).getId()), new IQuality_String() {
            @Override
            public void fun(String json) {
                callBackHandler(json);
            }
        });
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Names are listed in publish_list order, so the chosen dialog index is also the
        // publish_list index.
        if (item.getItemId() == R.id.toolbar_quality_publish_query) {
            List<String> arr = new ArrayList<>();
            for (BaseStruct baseStruct : publish_list) {
                arr.add(baseStruct.getName());
            }

            Dialog_List_Chose_Ext dialog = new Dialog_List_Chose_Ext(this, arr, "请选择");
            dialog.setCallBack(new IDialogListCallBack() {
                @Override
                public void onChose(int index) {
                    // Picking the publish that is already shown does nothing.
                    if (publish_list.get(index).getId() != publish_id) {
                        publish_id = publish_list.get(index).getId();
                        if (isAudit) {
                            qualityHelper.getDataAuditrAuth(publish_id, 0, new IQuality_String() {
                                @Override
                                public void fun(String json) {
                                    // init then rebuilds the tree and reloads records using the
                                    // project_id already held.
                                    project_list = JSONArray.parseArray(json, QualityProjectList.class);
                                    init();
                                }
                            });
                        } else {
                            qualityHelper.getDataQuery(publish_id, 0, new IQuality_String() {
                                @Override
                                public void fun(String json) {
                                    project_list = JSONArray.parseArray(json, QualityProjectList.class);
                                    init();
                                }
                            });
                        }
                        // The label changes at once, before the new project list arrives.
                        tvQualityPublishName.setText(publish_list.get(index).getName());
                    }
                }
            });
            dialog.creatDialog();
        } else if (item.getItemId() == R.id.toolbar_quality_project_query) {
            // Rebuilt from the current treeList each time the picker opens, so it reflects the
            // latest project list.
            allNodes = QualityTreeHelper.getSorteNodes(treeList, 4);
            Dialog_Tree_Radio dialog = new Dialog_Tree_Radio(this, allNodes);
            dialog.setCallBack(new IDialog_Student_Class() {

                @Override
                public void fun(String id, String name) {
                    // The picker returns the id as a string; picking the current project does
                    // nothing.
                    Integer projectID = Integer.parseInt(id);
                    if (!projectID.equals(project_id)) {
                        project_id = projectID;
                        getProjectData(project_id);
                    }
                }
            });
            dialog.createDialog();
        }

        // Both branches still pass the item to the base class.
        return super.onMenuItemClick(item);
    }

    /**
     * A new adapter replaces the spinner's previous items.
     */
    private void setSpinner(Spinner sp, List<String> arr) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp.setAdapter(adapter);
    }

    private List<String> getSelect1Array() {
        return BaseInfo.getGradeList();
    }

    /**
     * Class names are in subList order, so a spinner position is also a subList index.
     */
    private List<String> getSelect2Array(int index) {
        ArrayList<BaseInfoStruct> subList = BaseInfo.getGradeClassInfo().get(index).getSubList();
        List<String> ret = new ArrayList<>();

        for (BaseInfoStruct info : subList) {
            ret.add(info.getName());
        }
        return ret;
    }

    private void initSpinner() {
        spSelect1.setVisibility(View.VISIBLE);
        spSelect2.setVisibility(View.VISIBLE);

        setSpinner(spSelect1, getSelect1Array());
        setSpinner(spSelect2, getSelect2Array(sp1_index));

        // Both listeners compare against the stored index, so a callback for the position already
        // selected sends no request.
        spSelect1.setSelection(sp1_index);
        spSelect2.setSelection(sp2_index);

        spSelect1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing grade only reloads the class list and sends no request.
                if (sp1_index != position) {
                    sp1_index = position;
                    // Because -1 matches no real position, the class listener's next callback
                    // passes its check and loads records.
                    sp2_index = -1;

                    setSpinner(spSelect2, getSelect2Array(sp1_index));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spSelect2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (sp2_index != position) {
                    sp2_index = position;
                    // Loads records for the newly chosen class of the current grade.
                    qualityHelper.getQueryList(publish_id, project_id, Integer.parseInt(BaseInfo.getGradeClassInfo().get(sp1_index).getSubList().get(sp2_index).getId()), new IQuality_String() {
                        @Override
                        public void fun(String json) {
                            callBackHandler(json);
                        }
                    });
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * Opens QualityTableQueryActivity with the project and the tapped record as JSON strings plus
     * publish_id.
     */
    private void itemClickHandler() {
        Intent intent = new Intent();
        intent.putExtra("qualityData", JSON.toJSONString(projectData));
        intent.putExtra("publish_id", publish_id);
        intent.putExtra("qualityRecord", JSON.toJSONString(qualityRecords.get(select_index)));
        intent.setClass(this, QualityTableQueryActivity.class);
        startActivity(intent);
    }
}
