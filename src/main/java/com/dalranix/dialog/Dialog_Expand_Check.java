/*
 * Shows grouped, expandable rows with a check box for each child. On OK, it passes the adapter's
 * selected ids and names to an optional IDialog_Student_Class callback. Each constructor inflates
 * the layout, builds an ExpandableCheckAdapter over the given list, and installs a child-click
 * listener. The listener flips the row's check box and copies the new state into the adapter,
 * which holds the real selection. The constructor that takes ids pre-marks matching children
 * before the adapter is attached.
 */
package com.dalranix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.dalranix.adapter.ExpandableCheckAdapter;
import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.tools.ExpandBaseInfoStruct;
import com.dalranix.view.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @PackageName：com.dalranix.dialog
 * @Description：可展开多选对话框
 */
public class Dialog_Expand_Check {

    private IDialog_Student_Class cb = null;
    private LinearLayout layout;
    private Context context;
    private ArrayList<ExpandBaseInfoStruct> list;
    private String title;
    private ExpandableListView listView;
    private ExpandableCheckAdapter adapter;
    /**
     * Ids to mark at construction; null when none were given.
     */
    private List<String> ids = null;

    public Dialog_Expand_Check(Context context, String title, ArrayList<ExpandBaseInfoStruct> list) {
        this.context = context;
        this.title = title;
        this.list = list;
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_expand_multi, null);
        listView = (ExpandableListView) layout.findViewById(R.id.elv_select_multi);
        adapter = new ExpandableCheckAdapter(context, list);

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {

                // The clicked row's check box is flipped first, and its resulting state is written
                // to the adapter, so the selection survives when rows are redrawn. Returning true
                // marks the click as handled.
                CheckBox cb = (CheckBox) v.findViewById(R.id.checkList_item);
                cb.toggle();
                adapter.setCheckState(groupPosition, childPosition, cb.isChecked());
                adapter.notifyDataSetChanged();
                return true;
            }
        });

        listView.setAdapter(adapter);

        ids = null;
    }

    /**
     * 带初始化的对话框构造
     *
     * @param context
     * @param title
     * @param list
     * @param ids     初始化选中列表
     */
    public Dialog_Expand_Check(Context context, String title, ArrayList<ExpandBaseInfoStruct> list, List<String> ids) {
        this.context = context;
        this.title = title;
        this.list = list;
        this.ids = ids;
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_expand_multi, null);
        listView = (ExpandableListView) layout.findViewById(R.id.elv_select_multi);
        adapter = new ExpandableCheckAdapter(context, list);

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {

                CheckBox cb = (CheckBox) v.findViewById(R.id.checkList_item);
                cb.toggle();
                adapter.setCheckState(groupPosition, childPosition, cb.isChecked());
                adapter.notifyDataSetChanged();
                return true;
            }
        });

        // Runs before setAdapter, so the adapter already holds the initial marks when the list
        // view receives it.
        checkInit();
        listView.setAdapter(adapter);
    }

    /**
     * 按原始ids，初始化选中项
     */
    private void checkInit() {
        // Null or empty ids leave every child unmarked. Each id is compared with every child's id
        // across all groups. An id present in two groups marks both, a repeated id just marks the
        // same child again, and an unknown id marks nothing.
        if (ids != null && ids.size() > 0) {
            for (String id : ids) {
                for (int group = 0; group < list.size(); group++) {
                    for (int sub = 0; sub < list.get(group).getSubList().size(); sub++) {
                        if (list.get(group).getSubList().get(sub).getId().equals(id)) {
                            adapter.setCheckState(group, sub, true);
                        }
                    }
                }
            }
        }
    }

    public void setCallBack(IDialog_Student_Class cb) {
        this.cb = cb;
    }

    public void createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        builder.setTitle(title);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (cb != null) {
                    // Both values come from the adapter's state, including marks set by checkInit
                    // that the user never touched.
                    cb.fun(adapter.getStringID(), adapter.getStringName());
                }
                dialog.dismiss();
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
}
