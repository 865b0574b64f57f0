/*
 * Offers a general multi-select dialog over BaseStruct items, with a select-all checkbox and
 * tapping on a row to toggle it. Both constructors build the same view: they inflate the layout,
 * create a checkSelectAdapter over the list and attach two listeners. Each listener writes check
 * state into the adapter and then refreshes the list. createDialog shows that view in an
 * AlertDialog. Confirm passes the adapter's ID string and name string to the callback, if one is
 * set, and cancel only closes the dialog.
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

import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.adapter.checkSelectAdapter;
import com.dalranix.view.R;

import java.util.List;

/**
 * 简介：通用多选列表
 */

public class Dialog_Check {

    //Dialog所在Context
    private Context context;

    //弹窗标题
    private String title;

    //被选项列表
    private List<BaseStruct> list;

    //列表视图容器
    private LinearLayout layout;

    //返回结果回调
    private IDialog_Student_Class cb = null;

    //Adapter
    private checkSelectAdapter adapter;

    //列表ListView
    private ListView listView;

    //全选CheckBox
    private CheckBox cb_all;

    //Dialog确定按钮的文字
    private String PositiveButtonTxt;

    //构造函数，确定按钮使用默认文字
    public Dialog_Check(Context context, String title, List<BaseStruct> list){

        this.context = context;

        this.title = title;

        this.list = list;

        // Default confirm label, used when the caller does not supply one through the
        // four-argument constructor.
        this.PositiveButtonTxt = "确定";

        this.layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_select_multi,null);
        this.listView = (ListView)this.layout.findViewById(R.id.lv_select_multi);

        this.listView.setAdapter(adapter);
        this.adapter = new checkSelectAdapter(context,list);
        this.cb_all = (CheckBox)this.layout.findViewById(R.id.cb_select_multi_all);
        this.cb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The select-all box has already changed state when this runs, so ticking it
                // checks every row and unticking it clears every row.
                adapter.setCheckStateAll(cb_all.isChecked());
                adapter.notifyDataSetChanged();
            }
        });
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                CheckBox cb = (CheckBox)view.findViewById(R.id.checkList_item);
                // The row's own checkbox is toggled first, and its new state is then stored in the
                // adapter by position, so the adapter's state matches what the user sees.
                cb.toggle();
                adapter.setCheckState(position,cb.isChecked());
                // The refresh redraws the rows from the adapter's stored state.
                adapter.notifyDataSetChanged();
            }
        });
        this.listView.setAdapter(adapter);
    }

    //构造函数，自定义确定按钮文字
    public Dialog_Check(Context context, String title,
                        List<BaseStruct> list, String PositiveButtonTxt){

        this.context = context;

        this.title = title;

        this.list = list;

        // This is the only difference from the other constructor: the confirm button uses text
        // supplied by the caller.
        this.PositiveButtonTxt = PositiveButtonTxt;

        this.layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_select_multi,null);
        this.listView = (ListView)this.layout.findViewById(R.id.lv_select_multi);

        this.listView.setAdapter(adapter);
        this.adapter = new checkSelectAdapter(context,list);
        this.cb_all = (CheckBox)this.layout.findViewById(R.id.cb_select_multi_all);
        this.cb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                adapter.setCheckStateAll(cb_all.isChecked());
                adapter.notifyDataSetChanged();
            }
        });
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                CheckBox cb = (CheckBox)view.findViewById(R.id.checkList_item);
                cb.toggle();
                adapter.setCheckState(position,cb.isChecked());
                adapter.notifyDataSetChanged();
            }
        });
        this.listView.setAdapter(adapter);
    }

    //设置回调监听
    public void setCallBack(IDialog_Student_Class cb){

        this.cb = cb;
    }

    //创建对话框
    public void createDialog(){

        //生成对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        builder.setTitle(title);
        builder.setPositiveButton(this.PositiveButtonTxt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The adapter builds the ID and name values from its current check state at click
                // time; the callback is skipped when none is set.
                if (cb != null)cb.fun(adapter.getStringID(),adapter.getStringName());
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Cancel discards the selection without calling the callback.
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
