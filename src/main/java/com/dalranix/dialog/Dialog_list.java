/*
 * Displays the names of a list of BaseInfoStruct items in a scrollable list inside an alert dialog
 * whose only button closes it. The two constructors do the same work, except that the first uses a
 * fixed button label and the second takes the label from the caller. createDialog then shows the
 * prepared layout.
 */
package com.dalranix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalranix.adapter.list1NormalAdapter;
import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.view.R;

import java.util.ArrayList;

//显示列表,超出能向下滑动看
public class Dialog_list {
    private LinearLayout layout;
    private Context context;
    private String title;
    private String PositiveButtonTxt;
    private IDialog_Student_Class cb = null;
    private ListView listView;
    private list1NormalAdapter adapter;

    public Dialog_list(Context context, String title, ArrayList<BaseInfoStruct> list) {
        this.context = context;
        this.title = title;
        // This is the default label when the caller gives none.
        PositiveButtonTxt="确定";
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_list, null);
        listView = (ListView) layout.findViewById(R.id.lv_select_multi);

        ArrayList<String> arr=new ArrayList<>();
        // Only names are shown and ids are dropped; an empty list gives an empty list view.
        for (BaseInfoStruct baseInfoStruct:list){
            arr.add(baseInfoStruct.getName());
        }
        adapter = new list1NormalAdapter(context, arr, R.layout.list_item_1_small, R.id.list_item_1_txt_1);
        listView.setAdapter(adapter);

    }
    /**
     * Same as the first constructor, but the positive button uses the given label.
     */
    public Dialog_list(Context context, String title, ArrayList<BaseInfoStruct> list,String PositiveButtonTxt) {
        this.context = context;
        this.title = title;
        this.PositiveButtonTxt=PositiveButtonTxt;
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_list, null);
        listView = (ListView) layout.findViewById(R.id.lv_select_multi);

        ArrayList<String> arr=new ArrayList<>();
        for (BaseInfoStruct baseInfoStruct:list){
            arr.add(baseInfoStruct.getName());
        }
        adapter = new list1NormalAdapter(context, arr, R.layout.list_item_1_small, R.id.list_item_1_txt_1);
        listView.setAdapter(adapter);

    }
    public void setCallBack(IDialog_Student_Class cb) {
        this.cb = cb;
    }
    public void createDialog(){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setView(layout);
        builder.setTitle(title);
        // The button only dismisses the dialog; no item selection is reported from this method.
        builder.setPositiveButton(PositiveButtonTxt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
