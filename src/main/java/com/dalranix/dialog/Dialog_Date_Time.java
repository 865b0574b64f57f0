/*
 * Collects a date and then a time in two dialogs shown one after the other, and reports them
 * together as "date HH:mm:00" to an optional callback. createDialog opens a Dialog_Date. Only when
 * that dialog is confirmed does its callback store the date in theDate and open the time dialog
 * through createDialog2, so cancelling the first step ends the flow without any callback. theHour
 * and theMinute are shared between the time picker's listener and the OK handler.
 */
package com.dalranix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.dalranix.view.R;

import java.util.Locale;

/**
 * @PackageName：com.dalranix.dialog
 * @Description：时间选择对话框
 */
public class Dialog_Date_Time {

    private IDialogDateCallBack cb = null;
    private LinearLayout layout;
    private Context context;
    private String title;

    private String theDate;
    private int theHour;
    private int theMinute;

    public Dialog_Date_Time(Context context, String title){
        this.context = context;
        this.title = title;
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_date_time_item,null);
    }

    public void setCallBack(IDialogDateCallBack cb){
        this.cb = cb;
    }

    public void createDialog() {

        Dialog_Date dialog1 = new Dialog_Date(context,"选择日期");
        dialog1.setCallBack(new IDialogDateCallBack() {
            @Override
            public void fun(String date) {
                // Runs on the date dialog's OK. The date arrives already formatted as zero-padded
                // year-month-day.
                theDate = date;
                createDialog2();
            }
        });
        dialog1.createDialog();
    }

    /**
     * Expects theDate to have been set by the date step; it is inserted into the result unchanged.
     */
    public void createDialog2() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        TimePicker tp = (TimePicker) layout.findViewById(R.id.date_time_item2);
        // start from the time the picker shows, in case the user doesn't change it
        theHour = tp.getCurrentHour();
        theMinute = tp.getCurrentMinute();
        tp.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                theHour = hourOfDay;
                theMinute = minute;
            }
        });

        builder.setTitle(title);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (cb != null) {
                    // Seconds are always 00. With hour 9 and minute 5, " 09:05:00" is appended to
                    // theDate.
                    String date =String.format(Locale.getDefault(), "%s %02d:%02d:00", theDate, theHour,  theMinute);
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
