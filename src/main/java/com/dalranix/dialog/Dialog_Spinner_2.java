/*
 * Shows a dialog with two independent spinners, each filled from its own string list and headed by
 * a caller-supplied label. The dialog title is fixed. On confirm, the two selected positions are
 * passed to the optional callback, and cancelling only dismisses. Neither spinner affects the
 * other's contents.
 */
package com.dalranix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalranix.view.R;

import java.util.List;

public class Dialog_Spinner_2 {
    private Context context;
    private LinearLayout layout;
    private TextView tv1, tv2;
    private Spinner sp1, sp2;
    private IDialog_Int_2 cb = null;

    public Dialog_Spinner_2(Context context, List<String> list1, List<String> list2, String title1, String title2) {
        this.context = context;
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_2_spinner, null);
        tv1 = (TextView) this.layout.findViewById(R.id.dialog_tv_2_spinner_text1);
        tv2 = (TextView) this.layout.findViewById(R.id.dialog_tv_2_spinner_text2);
        sp1 = (Spinner) this.layout.findViewById(R.id.dialog_spinner1);
        sp2 = (Spinner) this.layout.findViewById(R.id.dialog_spinner2);
        tv1.setText(title1);
        tv2.setText(title2);
        setSpinner(sp1, list1);
        // The two lists are set once here; changing one spinner's selection never refills the
        // other.
        setSpinner(sp2, list2);
    }

    //设置回调
    public void setCallBack(IDialog_Int_2 cb) {
        this.cb = cb;
    }

    public void createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setView(this.layout);
        builder.setTitle("选择年级学期");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (cb != null) {
                    // Positions are indexes into list1 and list2 as passed to the constructor. A
                    // spinner with no entries reports -1.
                    cb.fun(sp1.getSelectedItemPosition(), sp2.getSelectedItemPosition());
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

    /**
     * Backs a spinner with a plain string ArrayAdapter and the platform's stock item and drop-down
     * layouts.
     */
    private void setSpinner(Spinner sp, List<String> arr) {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, arr);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(arrayAdapter);
    }
}
