/*
 * Shows two linked spinners built from a list of ScheduleList entries. The first spinner lists
 * each entry's grade name. The second lists the sub texts of whichever entry is selected in the
 * first, and it is refilled each time that selection changes. On confirm, both selected positions
 * go to the callback, and the caller resolves them against the same scheduleList.
 */
package com.dalranix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalranix.JsonBean.dc.ScheduleList;
import com.dalranix.view.R;

import java.util.ArrayList;
import java.util.List;

public class Dialog_Select_Schedule {
    private Context context;
    private LinearLayout layout;
    private TextView tv1, tv2;
    private Spinner sp1, sp2;
    private IDialog_Int_2 cb = null;
    private List<ScheduleList> scheduleList;
    private List<String> gradeList;

    public Dialog_Select_Schedule(Context context, List<ScheduleList> scheduleList) {
        this.context = context;
        this.scheduleList = scheduleList;
        // Must run before the first spinner is filled below, because setSpinner reads gradeList.
        getGradeList();
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_2_spinner, null);
        tv1 = (TextView) this.layout.findViewById(R.id.dialog_tv_2_spinner_text1);
        tv2 = (TextView) this.layout.findViewById(R.id.dialog_tv_2_spinner_text2);
        sp1 = (Spinner) this.layout.findViewById(R.id.dialog_spinner1);
        sp2 = (Spinner) this.layout.findViewById(R.id.dialog_spinner2);
        tv1.setText("选择年级");
        tv2.setText("选择课表类型");
        setSpinner(sp1, gradeList);
        sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Replaces the second spinner's adapter with the sub texts of the newly chosen
                // grade, so its entries always belong to the grade selected in sp1.
                setSpinner(sp2, getSubList(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Fills the second spinner for the first grade right away, so it is not empty before the
        // selection listener first fires. This requires scheduleList to have at least one entry.
        setSpinner(sp2, getSubList(0));
    }

    private void getGradeList() {
        gradeList = new ArrayList<>();
        for (ScheduleList v : scheduleList) {
            gradeList.add(v.getGradeName());
        }
    }

    /**
     * index is a position in scheduleList. The result keeps the order of that entry's getSub()
     * list, so position n in the second spinner is getSub().get(n).
     */
    private List<String> getSubList(int index) {
        List<String> ret = new ArrayList<>();
        for (ScheduleList.SubBean subBean : scheduleList.get(index).getSub()) {
            ret.add(subBean.getText());
        }
        return ret;
    }

    public void setCallBack(IDialog_Int_2 cb) {
        this.cb = cb;
    }

    public void createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        builder.setTitle("请选择");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (cb != null) {
                    // For example, (1, 2) means scheduleList.get(1).getSub().get(2). A spinner
                    // with no entries reports Spinner's INVALID_POSITION (-1).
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
     * Backs each spinner with a plain string ArrayAdapter and the platform's stock item and
     * drop-down layouts.
     */
    private void setSpinner(Spinner sp, List<String> arr) {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, arr);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(arrayAdapter);
    }
}
