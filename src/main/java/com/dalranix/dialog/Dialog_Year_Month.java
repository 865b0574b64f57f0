/*
 * Builds a dialog with two spinners for choosing a year and a month and returns the choice as one
 * "year-month" string. The constructor inflates the layout, fills both spinners and preselects the
 * current year and month. createDialog only adds the buttons, and the confirm button joins the two
 * selected items for the callback.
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

import java.util.ArrayList;
import java.util.Calendar;

public class Dialog_Year_Month {
    private Context context;
    private Spinner sp_year;
    private Spinner sp_month;
    private IDialog_String_1 cb = null;
    private LinearLayout layout;
    private String title;

    public Dialog_Year_Month(Context context,String title ) {
        this.context = context;
        this.title=title;
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_2_spinner, null);
        sp_year = (Spinner) layout.findViewById(R.id.dialog_spinner1);
        sp_month = (Spinner) layout.findViewById(R.id.dialog_spinner2);
        TextView tv1 = (TextView) layout.findViewById(R.id.dialog_tv_2_spinner_text1);
        TextView tv2 = (TextView) layout.findViewById(R.id.dialog_tv_2_spinner_text2);
        tv1.setText("选择年份");
        tv2.setText("选择月份");
        setSpinner(sp_year,getYearArr());
        setSpinner(sp_month,getMonthArr());
        // Calendar.MONTH is zero-based, with January as 0, which matches the index into the list
        // "01" to "12"; e.g. month value 2 selects "03".
        int month= Calendar.getInstance().get(Calendar.MONTH);
        // The year list starts 70 years before the current year, so index 70 is the current year.
        sp_year.setSelection(70);
        sp_month.setSelection(month);
    }

    public void setCallBack(IDialog_String_1 cb) {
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
                    // The result is the year text, a dash and a zero-padded month such as "03".
                    cb.fun(sp_year.getSelectedItem().toString() + "-" + sp_month.getSelectedItem().toString());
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

    private void setSpinner(Spinner sp, ArrayList<String> arr) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);
    }
    private ArrayList<String> getMonthArr(){
        ArrayList<String> ret=new ArrayList<>();
        for (int i=1;i<=12;i++){
            // Zero-padded so the single-digit months read "01" to "09".
            ret.add(String.format("%02d",i));
        }
        return ret;
    }
    private ArrayList<String> getYearArr(){
        ArrayList<String> ret=new ArrayList<>();

        int year=Calendar.getInstance().get(Calendar.YEAR);
        // Produces 101 entries, from 70 years back through 30 years ahead of the current year,
        // inclusive.
        for(int i=year-70;i<=year+30;i++){
            ret.add(i+"");
        }
        return ret;
    }

}
