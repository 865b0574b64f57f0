/*
 * Shows a date picker in an alert dialog and, when the user confirms, hands the chosen date to an
 * optional callback as a zero-padded year-month-day string. The layout is inflated once in the
 * constructor, and createDialog wraps it in a dialog with OK and cancel buttons. setCallBack must
 * run before the user presses OK, or the result is not delivered.
 */
package com.dalranix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.dalranix.view.R;

import java.util.Locale;

/**
 * @PackageName：com.dalranix.dialog
 * @Description：日期选择对话框
 */
public class Dialog_Date {

    private IDialogDateCallBack cb = null;
    private LinearLayout layout;
    private Context context;
    private String title;

    public Dialog_Date(Context context, String title){
        this.context = context;
        this.title = title;
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_data_item,null);
    }

    public void setCallBack(IDialogDateCallBack cb){
        this.cb = cb;
    }

    public void createDialog() {
        final DatePicker dp = (DatePicker) layout.findViewById(R.id.date_item);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        builder.setTitle(title);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (cb != null) {
                    // DatePicker months run from 0 to 11, so 1 is added. A picker month of 0
                    // becomes "01", and day 5 becomes "05".
                    String date =String.format(Locale.getDefault(), "%04d-%02d-%02d", dp.getYear(), dp.getMonth()+1,  dp.getDayOfMonth());
                    cb.fun(date);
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
