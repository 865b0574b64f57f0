/*
 * Shows a titled list dialog and reports which entry the user taps. Callers construct it with the
 * items, may set a callback, then call creatDialog, which builds and shows a new dialog on each
 * call.
 */
package com.dalranix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

// 列表单选对话框，回传选中项的下标
public class Dialog_List_Chose {
    private Context context;
    private String title;
    private String[] items;
    private IDialogListCallBack cb = null;

    public Dialog_List_Chose(Context context, String[] items, String title) {
        this.context = context;
        this.items = items;
        this.title = title;
    }

    public void setCallBack(IDialogListCallBack cb) {
        this.cb = cb;
    }

    public void creatDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The callback is read at tap time, so one set after creatDialog still applies;
                // without one, a tap only closes the dialog.
                if (cb != null) {
                    cb.onChose(which);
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
