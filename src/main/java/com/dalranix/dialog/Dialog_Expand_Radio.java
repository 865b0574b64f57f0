/*
 * Shows grouped, expandable rows with a radio button for each child. On OK, it passes the
 * adapter's selected id and name to an optional IDialog_Student_Class callback. All three
 * constructors inflate the same layout, build an ExpandableRadioAdapter, and install a click
 * listener that writes each child's new state into the adapter. Two of them also pre-mark children
 * whose id equals checkID before attaching the adapter. The adapter, not the views, holds the
 * selection that createDialog reads.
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
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ExpandBaseInfoStruct;
import com.dalranix.view.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @PackageName：com.dalranix.dialog
 * @Description：可展开单选对话框
 */
public class Dialog_Expand_Radio {
    private IDialog_Student_Class cb = null;
    private LinearLayout layout;
    private Context context;
    private ArrayList<ExpandBaseInfoStruct> list;
    private String title;
    private ExpandableListView listView;
    private ExpandableRadioAdapter adapter;
    /**
     * Id to pre-select, passed in by the second and third constructors.
     */
    private String checkID = "";

    public Dialog_Expand_Radio(Context context, String title, ArrayList<ExpandBaseInfoStruct> list) {
        this.context = context;
        this.title = title;
        this.list = list;
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_expand_multi, null);
        listView = (ExpandableListView) layout.findViewById(R.id.elv_select_multi);
        adapter = new ExpandableRadioAdapter(context, list);

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {

                // RadioButton.toggle only turns a button on and never off. Clicking an already
                // chosen row leaves it checked and writes true to the adapter again.
                RadioButton cb = (RadioButton) v.findViewById(R.id.radio_item);
                cb.toggle();
                adapter.setCheckState(groupPosition, childPosition, cb.isChecked());
                adapter.notifyDataSetChanged();
                return true;
            }
        });

        listView.setAdapter(adapter);
    }

    /**
     * 带初始化的对话框构造
     *
     * @param context
     * @param title
     * @param list
     */
    public Dialog_Expand_Radio(Context context, String title, ArrayList<ExpandBaseInfoStruct> list,
                               String checkID) {
        this.context = context;
        this.title = title;
        this.list = list;
        this.checkID = checkID;

        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_expand_multi, null);
        listView = (ExpandableListView) layout.findViewById(R.id.elv_select_multi);
        adapter = new ExpandableRadioAdapter(context, list);

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {

                RadioButton cb = (RadioButton) v.findViewById(R.id.radio_item);
                cb.toggle();
                adapter.setCheckState(groupPosition, childPosition, cb.isChecked());
                adapter.notifyDataSetChanged();
                return true;
            }
        });

        // A checkID that CommonUtils.isBlank rejects skips the scan. Otherwise every child in
        // every group whose id equals checkID is marked, and this happens before setAdapter so the
        // list view receives the marks.
        if (!CommonUtils.isBlank(checkID)) {
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < list.get(i).getSubList().size(); j++) {
                    if (checkID.equals(list.get(i).getSubList().get(j).getId())) {
                        adapter.setCheckState(i, j, true);
                    }
                }
            }
        }
        listView.setAdapter(adapter);
    }

    /**
     * Java picks the most specific overload. ArrayList arguments reach the previous constructor,
     * and other List types reach this one, which copies the elements into a new ArrayList for the
     * adapter.
     */
    public Dialog_Expand_Radio(Context context, String title, List<ExpandBaseInfoStruct> list,
                               String checkID) {
        this.context = context;
        this.title = title;
        this.list = new ArrayList<ExpandBaseInfoStruct>();
        for (ExpandBaseInfoStruct expandBaseInfoStruct : list) {
            this.list.add(expandBaseInfoStruct);
        }
        this.checkID = checkID;

        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_expand_multi, null);
        listView = (ExpandableListView) layout.findViewById(R.id.elv_select_multi);
        // The adapter gets the copy, so adding or removing items in the caller's list later does
        // not change which groups it holds.
        adapter = new ExpandableRadioAdapter(context, this.list);

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {

                RadioButton cb = (RadioButton) v.findViewById(R.id.radio_item);
                cb.toggle();
                adapter.setCheckState(groupPosition, childPosition, cb.isChecked());
                adapter.notifyDataSetChanged();
                return true;
            }
        });

        // The scan reads the caller's list, whose elements and order match this.list, so i and j
        // are also valid adapter positions.
        if (!CommonUtils.isBlank(checkID)) {
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < list.get(i).getSubList().size(); j++) {
                    if (checkID.equals(list.get(i).getSubList().get(j).getId())) {
                        adapter.setCheckState(i, j, true);
                    }
                }
            }
        }
        listView.setAdapter(adapter);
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
                    // Both values come from the adapter's state, including a mark set from checkID
                    // that the user never changed.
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
