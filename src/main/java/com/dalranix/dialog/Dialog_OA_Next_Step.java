/*
 * Shows a titled dialog over a two-level expandable list where each child row has a checkbox,
 * letting the user tick several rows, and on confirm passes the OA_NextStepAdapter's summaries of
 * the ticked ids, names and group id to IDialog_OA_NextStep. Tick state lives in the adapter:
 * child clicks update it and the confirm button reads it back.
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

import com.dalranix.adapter.OA_NextStepAdapter;
import com.dalranix.tools.ExpandBaseInfoStruct;
import com.dalranix.view.R;

import java.util.ArrayList;

public class Dialog_OA_Next_Step {

    private IDialog_OA_NextStep cb = null;
    private LinearLayout layout;
    private Context context;
    private ArrayList<ExpandBaseInfoStruct> list;
    private String title;

    private ExpandableListView listView;
    private OA_NextStepAdapter adapter;

    public Dialog_OA_Next_Step(Context c, String title, ArrayList<ExpandBaseInfoStruct> list) {
        this.context = c;
        this.title = title;
        this.list = list;
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_expand_multi, null);
        listView = (ExpandableListView) layout.findViewById(R.id.elv_select_multi);
        adapter = new OA_NextStepAdapter(context, list);
        // Each click flips the row's checkbox and copies the new state into the adapter, then
        // refreshes the list so the rows redraw from the adapter's state; returning true marks the
        // click handled.
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // This local cb is the row's CheckBox and hides the callback field inside this
                // listener.
                CheckBox cb = (CheckBox) v.findViewById(R.id.checkList_item);
                cb.toggle();
                adapter.setCheckState(groupPosition, childPosition, cb.isChecked());
                adapter.notifyDataSetChanged();
                return true;
            }
        });
        listView.setAdapter(adapter);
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
                if (cb != null) {
                    // The callback receives whatever the adapter returns for the current ticks,
                    // even when nothing is ticked; the dialog closes either way.
                    cb.fun(adapter.getStringID(), adapter.getStringName(), adapter.getGroupID());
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
