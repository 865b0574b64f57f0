/*
 * Shows the quality projects of one publish entry as titled sections of tappable buttons, and
 * opens a detail query for the tapped project. The publish id, publish list and project list
 * arrive as JSON intent extras. The project list is flattened into tree records, then into sorted
 * nodes, then grouped into sections; makeLayout renders those sections into the scroll view. The
 * menu lets the user pick another publish entry. That reloads the project list through a callback
 * and rebuilds treeList, allNodes, datas and publishName in that same order, because each step
 * reads the one before it.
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
import com.dalranix.dialog.IDialogListCallBack;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.IQuality_String;
import com.dalranix.tools.QualityHelper;
import com.dalranix.tree.Node;
import com.dalranix.tree.QualityTreeHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class Quality_Tree_QueryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sorted tree nodes built from treeList; getDatas reads only the leaves.
     */
    private ArrayList<Node> allNodes;
    private List<TreeInfoStruct> treeList;
    /**
     * Sections rendered by makeLayout, one per parent id that has leaf children.
     */
    private List<dataStruct> datas;
    @BindView(R.id.table_scroll)
    ScrollView tableScroll;

    /**
     * Must hold at least one entry, because onCreate reads its first element as the heading.
     */
    private List<BaseStruct> publish_list;
    /**
     * Id of the publish entry currently shown; the menu callback compares against it to skip
     * reloading the same entry.
     */
    private int publish_id;
    private List<QualityProjectList> project_list;
    private ProgressDialog progressDialog;
    private String publishName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        publish_id = getIntent().getIntExtra("publish_id", 0);
        publish_list = JSONArray.parseArray(getIntent().getStringExtra("publish_list"), BaseStruct.class);
        project_list = JSONArray.parseArray(getIntent().getStringExtra("project_list"), QualityProjectList.class);
        treeList = new ArrayList<>();
        // The flattened records fill treeList in place, so it must be a fresh list here.
        QualityHelper.getTreeInfoStructList(project_list, 0, treeList);
        allNodes = QualityTreeHelper.getSorteNodes(treeList, 4);
        // getDatas must run after allNodes is set, since it iterates that field.
        datas = getDatas();
        // The heading starts as the first publish entry's name, even if publish_id names a
        // different entry.
        publishName = publish_list.get(0).getName();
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
        setTitleName("综合素质查询");
        showTitleRes(R.id.toolbar_score_project);
    }

    //获取从根到本节点的名称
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
     * Groups leaf nodes by parent id, keeping the order in which each parent id first appears in
     * allNodes. Each group becomes one section of id/name items. Sections with an empty path are
     * titled "其他" and moved after all titled sections, keeping their relative order.
     */
    private List<dataStruct> getDatas() {
        List<dataStruct> ret = new ArrayList<>();
        List<dataStruct> blank = new ArrayList<>();
        LinkedHashMap<Integer, List<Node>> map = new LinkedHashMap<>();
        for (Node node : allNodes) {
            if (node.isLeaf()) {//可详细查看
                // Parent ids are created only when a leaf is added, so every list in the map is
                // non-empty and nodes.get(0) below cannot fail.
                if (!map.containsKey(node.getpId())) {
                    map.put(node.getpId(), new ArrayList<>());
                }
                map.get(node.getpId()).add(node);
            }
        }

        for (Integer pid : map.keySet()) {
            List<Node> nodes = map.get(pid);
            StringBuffer title = new StringBuffer();
            // All nodes in a group share one parent id, so the first node's path serves as the
            // whole section's title.
            getTitle(nodes.get(0), title);

            List<BaseStruct> bl = new ArrayList<>();
            for (Node node : nodes) {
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

            } else {
                ret.add(ds);
            }
        }
        // Blank-titled sections are appended last so named sections come first on screen.
        ret.addAll(blank);
        return ret;
    }

    /**
     * Builds one section view: the title, then rows of three button slots filled left to right.
     * cnt cycles 0,1,2 and a new row is inflated whenever it is 0. Five items therefore give two
     * rows, the second with slots 1 and 2 filled and slot 3 left hidden.
     */
    private View makeItem(dataStruct item) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the layout's root parameters, so width, height and
        // the bottom margin are set explicitly.
        LinearLayout itemView = (LinearLayout) inflater.inflate(R.layout.quality_tree_title, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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
                // Slots start INVISIBLE, not GONE, so unused slots in a final partial row keep
                // their width and columns stay aligned.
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
                // The tag holds the project id that onClick reads back as an Integer.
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
     * Rebuilds the whole content: the publish name as a centred black heading, then one section
     * per entry in datas.
     */
    private void makeLayout() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);

        TextView tv = new TextView(this);
        tv.setText(publishName);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(18f);
        tv.setTextColor(Color.BLACK);
        layout.addView(tv);

        for (dataStruct data : datas) {
            layout.addView(makeItem(data));
        }

        // A ScrollView accepts a single direct child, so the old layout must be removed before a
        // rebuild adds the new one.
        tableScroll.removeAllViews();
        tableScroll.addView(layout);
    }


    @Override
    public void onClick(View v) {
        // Only the section buttons register this listener, so the view is a TextView tagged with a
        // project id.
        TextView bt = (TextView) v;
        Integer project_id = (Integer) bt.getTag();
        Intent intent = new Intent();
        intent.putExtra("publish_id", publish_id);
        // Both lists are passed back as JSON under the same keys this activity reads, together
        // with the tapped project id.
        intent.putExtra("publish_list", JSON.toJSONString(publish_list));
        intent.putExtra("project_list", JSON.toJSONString(project_list));
        intent.putExtra("project_id", project_id);
        intent.setClass(Quality_Tree_QueryActivity.this, QualityMainQueryActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_score_project) {
            List<String> arr = new ArrayList<>();
            for (BaseStruct v : publish_list) {
                arr.add(v.getName());
            }
            Dialog_List_Chose_Ext dialog = new Dialog_List_Chose_Ext(this, arr, "选择发布项目");
            dialog.setCallBack(new IDialogListCallBack() {
                @Override
                public void onChose(int i) {
                    // Picking the entry already shown does nothing; otherwise publish_id changes
                    // at once, before the query returns.
                    if (publish_list.get(i).getId() != publish_id) {
                        publish_id = publish_list.get(i).getId();
                        QualityHelper qualityHelper = new QualityHelper(Quality_Tree_QueryActivity.this, progressDialog);
                        qualityHelper.getDataQuery(publish_id, 0, new IQuality_String() {
                            @Override
                            public void fun(String str) {
                                //这里可以示例化项目树的页面
                                project_list = JSONArray.parseArray(str, QualityProjectList.class);
                                treeList = new ArrayList<>();
                                QualityHelper.getTreeInfoStructList(project_list, 0, treeList);
                                allNodes = QualityTreeHelper.getSorteNodes(treeList, 4);
                                datas = getDatas();
                                // The new heading uses the chosen index i, captured from the
                                // dialog callback.
                                publishName = publish_list.get(i).getName();
                                makeLayout();
                            }
                        });
                    }
                }
            });
            dialog.creatDialog();
        }
        // The parent handler runs for every menu item, including the one handled above.
        return super.onMenuItemClick(item);
    }

    /**
     * One screen section: a path title and the leaf projects listed under it.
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
