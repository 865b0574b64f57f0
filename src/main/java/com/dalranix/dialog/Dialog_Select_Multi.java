/*
 * Builds a dialog that lets the user tick any number of entries from a list of BaseInfoStruct
 * items, either one row at a time or all at once through a header checkbox. Each constructor
 * inflates the layout, wires the listeners and attaches a multiSelectAdapter that holds every
 * row's checked state. The third constructor also pre-ticks the rows whose id appears in a given
 * list. createDialog then shows the views. When the positive button is pressed, the adapter's id
 * and name strings are passed to the callback.
 */
package com.dalranix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalranix.adapter.multiSelectAdapter;
import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.view.R;

import java.util.ArrayList;
import java.util.List;

public class Dialog_Select_Multi {
    private Context context;
    private String title;
    private String PositiveButtonTxt;
    private ArrayList<BaseInfoStruct> list;
    private List<String> ids;
    private LinearLayout layout;
    private ListView listView;
    private multiSelectAdapter adapter;
    private CheckBox cb_all;
    /**
     * Stays null unless setCallBack is called; while it is null, the positive button only
     * dismisses the dialog.
     */
    private IDialog_Student_Class cb = null;

    public Dialog_Select_Multi(Context context, String title, ArrayList<BaseInfoStruct> list) {
        this.context = context;
        this.title = title;
        this.list = list;
        // Default positive-button label, used by the first and third constructors.
        PositiveButtonTxt = "确定";
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_select_multi, null);
        listView = (ListView) layout.findViewById(R.id.lv_select_multi);
        this.listView.setAdapter(this.adapter);
        // The adapter is built over the caller's list, so the positions given to setCheckState are
        // indexes into that list.
        adapter = new multiSelectAdapter(context, list);
        cb_all = (CheckBox) layout.findViewById(R.id.cb_select_multi_all);
        cb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pushes the header checkbox's new state to every row; ticking or unticking single
                // rows never changes cb_all.
                adapter.setCheckStateAll(cb_all.isChecked());
                adapter.notifyDataSetChanged();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the row's own checkbox first and then stores its new state in the
                // adapter, so the redraw from notifyDataSetChanged shows what the adapter holds.
                CheckBox cb = (CheckBox) view.findViewById(R.id.checkList_item);
                cb.toggle();
                adapter.setCheckState(position, cb.isChecked());
                adapter.notifyDataSetChanged();
            }
        });
        // Attached only after the listeners are set up, and in the third constructor only after
        // the pre-ticking.
        listView.setAdapter(adapter);
    }

    /**
     * Same setup as the first constructor, but the caller supplies the positive-button label.
     */
    public Dialog_Select_Multi(Context context, String title, ArrayList<BaseInfoStruct> list, String PositiveButtonTxt) {
        this.context = context;
        this.title = title;
        this.list = list;
        this.PositiveButtonTxt = PositiveButtonTxt;
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_select_multi, null);
        listView = (ListView) layout.findViewById(R.id.lv_select_multi);
        this.listView.setAdapter(this.adapter);
        adapter = new multiSelectAdapter(context, list);
        cb_all = (CheckBox) layout.findViewById(R.id.cb_select_multi_all);
        cb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setCheckStateAll(cb_all.isChecked());
                adapter.notifyDataSetChanged();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckBox cb = (CheckBox) view.findViewById(R.id.checkList_item);
                cb.toggle();
                adapter.setCheckState(position, cb.isChecked());
                adapter.notifyDataSetChanged();
            }
        });
        listView.setAdapter(adapter);
    }

    public Dialog_Select_Multi(Context context, String title, ArrayList<BaseInfoStruct> list, List<String> ids) {
        this.context = context;
        this.title = title;
        this.list = list;
        PositiveButtonTxt = "确定";
        this.ids=ids;
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_select_multi, null);
        listView = (ListView) layout.findViewById(R.id.lv_select_multi);
        this.listView.setAdapter(this.adapter);
        adapter = new multiSelectAdapter(context, list);
        cb_all = (CheckBox) layout.findViewById(R.id.cb_select_multi_all);
        cb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setCheckStateAll(cb_all.isChecked());
                adapter.notifyDataSetChanged();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckBox cb = (CheckBox) view.findViewById(R.id.checkList_item);
                cb.toggle();
                adapter.setCheckState(position, cb.isChecked());
                adapter.notifyDataSetChanged();
            }
        });
        // A null or empty ids list leaves every row unticked. Each id is compared against every
        // item, so ids ["3","7"] over item ids ["7","5","3"] tick positions 2 and 0. Ids with no
        // matching item are ignored, and every item that shares a matching id is ticked.
        if(ids!=null&&ids.size()>0){
            for(String id : ids){
                for(int i=0;i<list.size();i++){
                    if(id.equals(list.get(i).getId())){
                        adapter.setCheckState(i,true);
                    }
                }
            }
        }
        listView.setAdapter(adapter);
    }

    /**
     * cb is read only when the positive button is clicked, so it can be set before or after
     * createDialog.
     */
    public void setCallBack(IDialog_Student_Class cb) {
        this.cb = cb;
    }

    public void createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        builder.setTitle(title);
        builder.setPositiveButton(PositiveButtonTxt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (cb != null) {
                    // The format of both strings comes from multiSelectAdapter. Nothing is
                    // reported if the dialog is cancelled.
                    cb.fun(adapter.getStringID(), adapter.getStringName());
                }
                dialog.dismiss();
            }
        });
        // Cancelling dismisses without calling back, but the ticked states remain in the adapter.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }
}
