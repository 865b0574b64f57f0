/*
 * Builds a screen of project buttons grouped into titled sections from a project list passed in
 * the intent. The list is flattened into TreeInfoStruct entries and turned into sorted Node
 * objects. Leaf nodes are grouped by parent into dataStruct sections titled with their ancestor
 * path. Each section shows its leaves three per row as buttons tagged with the project id; tapping
 * one opens QualityMainActivity with the publish id, both lists, that id and the audit flag.
 * Choosing another publish entry from the toolbar reloads the projects through QualityHelper and
 * rebuilds treeList, allNodes, datas and the layout in that order.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.JsonBean.dc.QualityProjectList;
import com.dalranix.JsonBean.dc.TreeInfoStruct;
import com.dalranix.dialog.Dialog_List_Chose_Ext;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialogListCallBack;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.IQuality_String;
import com.dalranix.tools.QualityHelper;
import com.dalranix.tree.Node;
import com.dalranix.tree.QualityTreeHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class Quality_TreeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.table_scroll)
    ScrollView tableScroll;

    private List<TreeInfoStruct> treeList;
    /**
     * The sections the screen renders, derived from allNodes by getDatas; they must be rebuilt
     * whenever allNodes changes.
     */
    private List<dataStruct> datas;
    private ArrayList<Node> allNodes;
    private ProgressDialog progressDialog;
    private List<BaseStruct> publish_list;
    private List<QualityProjectList> project_list;
    private int publish_id;
    private String publishName;
    /**
     * Decides the wording of the title and the empty-project message, and is forwarded unchanged
     * to QualityMainActivity.
     */
    private boolean isAudit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        publish_id = getIntent().getIntExtra("publish_id", 0);
        publish_list = JSONArray.parseArray(getIntent().getStringExtra("publish_list"), BaseStruct.class);
        project_list = JSONArray.parseArray(getIntent().getStringExtra("project_list"), QualityProjectList.class);
        isAudit = getIntent().getBooleanExtra("isAudit", false);
        treeList = new ArrayList<>();
        QualityHelper.getTreeInfoStructList(project_list, 0, treeList);
        allNodes = QualityTreeHelper.getSorteNodes(treeList, 4);

        datas = getDatas();
        // The header name starts as the first publish entry's name; a later toolbar choice
        // replaces it with the chosen entry's name.
        publishName = publish_list.get(0).getName();
        // With no sections, only a notice dialog is shown and no layout is built.
        if (datas.size() == 0) {
            Dialog_Normal dialog = new Dialog_Normal(this, "提示", String.format("您没有可%s的项目！", isAudit ? "审核" : "录入"), true, 3000);
            dialog.createDialog();
        } else {
            makeLayout();
        }
        setTitleName("综合素质" + (isAudit ? "审核" : "录入"));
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
        showTitleRes(R.id.toolbar_score_project);
    }

    /**
     * Prepends ancestor names to str by recursing up the parents. A slash follows an ancestor's
     * name only when the node below it is not a leaf. For leaf L under B under root A: the first
     * call inserts "B", the next inserts "A/" to give "A/B", and A has no parent, so recursion
     * stops. A leaf with no parent yields an empty string.
     */
    private void getTitle(Node node, StringBuffer str) {
        Node parent = node.getParent();
        if (parent != null) {
            String s = parent.getName();
            if (!node.isLeaf()) {
                s += "/";
            }
            str.insert(0, s);
            getTitle(parent, str);
        }
    }

    /**
     * Groups leaf nodes by parent id. LinkedHashMap keeps the first-seen order from the sorted
     * allNodes, so sections follow tree order. A section's title is computed from its first leaf,
     * because all leaves in a group share the same parent and so the same path. Sections whose
     * path is blank get a fixed fallback label and are moved after all titled sections.
     */
    private List<dataStruct> getDatas() {
        List<dataStruct> ret = new ArrayList<>();
        List<dataStruct> blank = new ArrayList<>();
        LinkedHashMap<Integer, List<Node>> map = new LinkedHashMap<>();
        for (Node node : allNodes) {
            if (node.isLeaf()) {
                if (!map.containsKey(node.getpId())) {
                    map.put(node.getpId(), new ArrayList<Node>());
                }
                map.get(node.getpId()).add(node);
            }
        }
        for (Integer pid : map.keySet()) {
            List<Node> n = map.get(pid);
            StringBuffer title = new StringBuffer();
            getTitle(n.get(0), title);
            List<BaseStruct> bl = new ArrayList<>();
            for (Node node : n) {
                BaseStruct item = new BaseStruct();
                item.setId(node.getId());
                item.setName(node.getName());
                bl.add(item);
            }
            dataStruct ds = new dataStruct();
            ds.setTitle(title.toString());
            ds.setItemList(bl);
            if (CommonUtils.isBlank(title.toString())) {
                ds.setTitle("其他");
                blank.add(ds);
            } else
                ret.add(ds);
        }
        ret.addAll(blank);
        return ret;
    }

    /**
     * Builds one section view: a title, then rows of up to three buttons. cnt wraps to 0 after
     * three items, and each wrap inflates a new row. All three buttons start INVISIBLE, so they
     * keep their space; a short last row stays aligned. Five items give rows [a, b, c] and [d, e,
     * blank]. Each button's tag holds the project id that onClick reads back.
     */
    private View makeItem(dataStruct item) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout itemView = (LinearLayout) inflater.inflate(R.layout.quality_tree_title, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Leaves a 40-pixel gap below each section.
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);

        TextView tv = (TextView) itemView.findViewById(R.id.tv_quality_item_title);
        tv.setText(item.getTitle());

        int cnt = 0;
        TextView bt1 = null;
        TextView bt2 = null;
        TextView bt3 = null;
        for (BaseStruct baseStruct : item.getItemList()) {
            if (cnt == 3) cnt = 0;
            if (cnt == 0) {
                LinearLayout subView = (LinearLayout) inflater.inflate(R.layout.quality_tree_line, null);
                bt1 = (TextView) subView.findViewById(R.id.bt_quality_tree_1);
                bt1.setVisibility(View.INVISIBLE);
                bt2 = (TextView) subView.findViewById(R.id.bt_quality_tree_2);
                bt2.setVisibility(View.INVISIBLE);
                bt3 = (TextView) subView.findViewById(R.id.bt_quality_tree_3);
                bt3.setVisibility(View.INVISIBLE);
                itemView.addView(subView);
            }
            if (cnt == 0) {
                bt1.setVisibility(View.VISIBLE);
                bt1.setText(baseStruct.getName());
                bt1.setTag(baseStruct.getId());
                bt1.setOnClickListener(this);
            } else if (cnt == 1) {
                bt2.setVisibility(View.VISIBLE);
                bt2.setText(baseStruct.getName());
                bt2.setTag(baseStruct.getId());
                bt2.setOnClickListener(this);
            } else if (cnt == 2) {
                bt3.setVisibility(View.VISIBLE);
                bt3.setText(baseStruct.getName());
                bt3.setTag(baseStruct.getId());
                bt3.setOnClickListener(this);
            }
            cnt++;
        }
        return itemView;
    }

    /**
     * Builds a vertical column with a centred publish-name header followed by one view per
     * section.
     */
    private void makeLayout() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);

        TextView tv = new TextView(this);
        tv.setText(publishName);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(18.0f);
        tv.setTextColor(Color.BLACK);
        layout.addView(tv);

        for (dataStruct data : datas) {
            layout.addView(makeItem(data));
        }
        // A ScrollView may host only one direct child, so the previous column is removed before
        // the new one is added; this also lets a publish change rebuild the screen in place.
        tableScroll.removeAllViews();
        tableScroll.addView(layout);
    }

    @Override
    public void onClick(View v) {
        // Only section buttons register this listener, and their tag is the project id set in
        // makeItem, cast back to Integer here.
        TextView bt = (TextView) v;
        Integer project_id = (Integer) bt.getTag();

        Intent intent = new Intent();
        intent.putExtra("publish_id", publish_id);
        intent.putExtra("publish_list", JSON.toJSONString(publish_list));
        intent.putExtra("project_list", JSON.toJSONString(project_list));
        intent.putExtra("project_id", project_id);
        intent.putExtra("isAudit", isAudit);
        intent.setClass(this, QualityMainActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.toolbar_score_project:
                List<String> arr = new ArrayList<>();
                for (BaseStruct v : publish_list) {
                    arr.add(v.getName());
                }

                Dialog_List_Chose_Ext dialog = new Dialog_List_Chose_Ext(this, arr, "选择发布项目");
                dialog.setCallBack(new IDialogListCallBack() {
                    @Override
                    public void onChose(int index) {
                        // Choosing the publish already shown does nothing. Otherwise publish_id
                        // changes at once, while the project list, sections and header are rebuilt
                        // later in the reply callback.
                        if (publish_list.get(index).getId() != publish_id) {
                            publish_id = publish_list.get(index).getId();
                            QualityHelper qualityHelper = new QualityHelper(Quality_TreeActivity.this, progressDialog);
                            qualityHelper.getDataEnterAuth(publish_id, 0, new IQuality_String() {
                                @Override
                                public void fun(String str) {
                                    project_list = JSONArray.parseArray(str, QualityProjectList.class);
                                    treeList = new ArrayList<>();
                                    // This order matters: getDatas reads allNodes, and makeLayout
                                    // reads datas and publishName. Unlike onCreate, an empty
                                    // result still rebuilds the layout, leaving only the header.
                                    QualityHelper.getTreeInfoStructList(project_list, 0, treeList);
                                    allNodes = QualityTreeHelper.getSorteNodes(treeList, 4);
                                    datas = getDatas();
                                    publishName = publish_list.get(index).getName();
                                    makeLayout();
                                }
                            });
                        }
                    }
                });
                dialog.creatDialog();
                break;
        }
        return super.onMenuItemClick(item);
    }

    /**
     * One rendered section: the ancestor-path title and the leaf projects shown as its buttons.
     */
    private class dataStruct {
        private String title;
        private List<BaseStruct> itemList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<BaseStruct> getItemList() {
            return itemList;
        }

        public void setItemList(List<BaseStruct> itemList) {
            this.itemList = itemList;
        }
    }
}
