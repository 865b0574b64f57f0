/*
 * Shows a titled list of BaseStruct names; tapping one passes that entry's id and name to an
 * IDialog_Int_String and closes the dialog, while cancel just closes it.
 */
package com.dalranix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dalranix.JsonBean.dc.BaseStruct;

import java.util.List;

public class Dialog_List_Chose_Ext1 {
    private Context context;
    private String title;
    private List<BaseStruct> list;
    private IDialog_Int_String cb = null;

    public Dialog_List_Chose_Ext1(Context context, List<BaseStruct> list, String title) {
        this.context = context;
        this.list = list;
        this.title = title;
    }

    /**
     * Builds the labels in list order, so the tapped index which maps straight back to
     * list.get(which); an empty list gives a dialog with no rows.
     */
    private String[] getStrings() {
        String[] ret = new String[list.size()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = list.get(i).getName();
        }
        return ret;
    }

    public void setCallBack(IDialog_Int_String cb) {
        this.cb = cb;
    }

    public void creatDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // 返回选中项的键
        builder.setItems(getStrings(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (cb != null) {
                    // Reads the item from the list at click time, so the list must keep the same
                    // entries between creatDialog and the tap.
                    cb.fun(list.get(which).getId(), list.get(which).getName());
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
