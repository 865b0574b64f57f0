/*
 * Shows a list of BaseStruct items in a dialog with a fixed title and a single close button.
 * SelectResultListAdapter draws the rows and keeps a changed flag. On close, that flag is reported
 * through the optional callback.
 */
package com.dalranix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.adapter.SelectResultListAdapter;
import com.dalranix.view.R;

import java.util.List;

public class Dialog_Select_Result {
    private Context context;
    private List<BaseStruct> list;
    private LinearLayout layout;
    private ListView listView;
    private SelectResultListAdapter adapter;
    /**
     * Optional; when it is null, closing the dialog only dismisses it.
     */
    private IDialog_String_Boolean cb;

    public Dialog_Select_Result(Context context, List<BaseStruct> list) {
        this.context = context;
        this.list = list;
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_list, null);
        listView = (ListView) layout.findViewById(R.id.lv_select_multi);
        adapter = new SelectResultListAdapter(context, list);
        listView.setAdapter(adapter);
    }

    public void createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        builder.setTitle("已选老师");
        builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (cb != null) {
                    // The string argument is always empty here, so only the boolean from the
                    // adapter's isChange carries information.
                    cb.fun("", adapter.isChange());
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public void setCb(IDialog_String_Boolean cb) {
        this.cb = cb;
    }
}
