/*
 * Shows a titled dialog over a two-level expandable list where the user picks one child row, then
 * reports that row's id and name plus its group's id through IDialog_OA_NextStep. A constructor
 * inflates the layout and attaches the ExpandableRadioAdapter and the child-click listener;
 * setDisableArr and setCallBack may follow, and createDialog builds and shows the AlertDialog. The
 * click listener and the confirm button share the groupID, itemID and itemName fields: clicks
 * write them and confirm reads them.
 */
package com.dalranix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.dalranix.adapter.ExpandableRadioAdapter;
import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.tools.ExpandBaseInfoStruct;
import com.dalranix.view.R;

import java.util.ArrayList;
import java.util.List;

// 通用可选框对话框
public class Dialog_Expand_Radio1 {
    private IDialog_OA_NextStep cb = null;
    private LinearLayout layout;
    private Context context;
    private ArrayList<ExpandBaseInfoStruct> list;
    private String title;

    /**
     * Empty until a child is checked; the confirm button treats groupID and itemID both still
     * empty as nothing picked.
     */
    private String groupID = "";
    private String itemID = "";
    private String itemName = "";

    private ExpandableListView listView;
    private ExpandableRadioAdapter adapter;

    private List<String> disableArr;// 不可选项ID列表

    public Dialog_Expand_Radio1(Context c, String title, ArrayList<ExpandBaseInfoStruct> list) {
        this.context = c;
        this.title = title;
        this.list = list;
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_expand_multi, null);
        listView = (ExpandableListView) layout.findViewById(R.id.elv_select_multi);
        adapter = new ExpandableRadioAdapter(context, list);
        // The listener field is initialised before any constructor body runs, so it is already
        // non-null here even though it is declared further down.
        listView.setOnChildClickListener(listener);
        listView.setAdapter(adapter);
    }

    /**
     * Copies any List into a fresh ArrayList; a caller passing an ArrayList gets the other
     * constructor, which shares the caller's list instead.
     */
    public Dialog_Expand_Radio1(Context c, String title, List<ExpandBaseInfoStruct> list) {
        this.context = c;
        this.title = title;
        this.list = new ArrayList<>();
        for (ExpandBaseInfoStruct e : list) {
            this.list.add(e);
        }
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_expand_multi, null);
        listView = (ExpandableListView) layout.findViewById(R.id.elv_select_multi);
        adapter = new ExpandableRadioAdapter(context, this.list);
        listView.setOnChildClickListener(listener);
        listView.setAdapter(adapter);
    }

    /**
     * 设置不可选项ID列表
     */
    public void setDisableArr(List<String> disableArr) {
        // Kept by reference and read on each child click, so setting it before or after
        // createDialog both take effect; null leaves every child selectable.
        this.disableArr = disableArr;
    }

    public void setCallBack(IDialog_OA_NextStep cb) {
        this.cb = cb;
    }

    public void createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        builder.setTitle(title);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reports nothing while no child has been checked; instead a single-button notice
                // asks the user to pick one.
                if (groupID.isEmpty() && itemID.isEmpty()) {
                    Dialog_Normal dialog1 = new Dialog_Normal(context, "提示", "请选择一项", true);
                    dialog1.createDialog();
                } else {
                    if (cb != null) {
                        cb.fun(itemID, itemName, groupID);
                    }

                    dialog.dismiss();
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

    ExpandableListView.OnChildClickListener listener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                long id) {
            // A child is clickable when no disabled list is set or its id is absent from it,
            // looked up as list[groupPosition].subList[childPosition].id.
            if (disableArr == null
                    || (disableArr != null && !disableArr.contains(list.get(groupPosition).getSubList().get(childPosition).getId()))) {
                RadioButton cb = (RadioButton) v.findViewById(R.id.radio_item);
                cb.toggle();
                adapter.setCheckState(groupPosition, childPosition, cb.isChecked());
                adapter.notifyDataSetChanged();

                // Only a check updates the stored selection; toggling a radio off leaves the
                // previously recorded ids and name in place.
                if (cb.isChecked()) {
                    groupID = list.get(groupPosition).getId();
                    itemID = list.get(groupPosition).getSubList().get(childPosition).getId();
                    itemName = list.get(groupPosition).getSubList().get(childPosition).getName();
                }
            }
            // Returning true marks the click handled either way, including for disabled children.
            return true;
        }
    };

    /**
     * 展开所有组
     */
    public void expendAll() {
        // Expands groups 0 through list.size()-1, using the list view built by the constructor.
        for (int i = 0; i < list.size(); i++) {
            listView.expandGroup(i);
        }
    }
}
