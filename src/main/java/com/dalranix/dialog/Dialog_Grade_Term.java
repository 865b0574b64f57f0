/*
 * Builds a dialog with two linked spinners, grades in the first and the terms of the chosen grade
 * in the second, and on confirm passes the grade id plus the selected term's school year and term
 * to IDialog_3. Spinner labels come from BaseInfo list helpers, while the values sent are read
 * from BaseInfo.gradeInfo and gradeTermInfo by the same positions, so those lists must stay in the
 * same order.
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

import com.dalranix.tools.BaseInfo;
import com.dalranix.view.R;

import java.util.ArrayList;

/**
 * 选择年级学期
 *
 */
public class Dialog_Grade_Term {
    private Spinner sp1, sp2;
    private TextView tv1, tv2;

    private IDialog_3 cb = null;
    private LinearLayout layout;
    private Context context;

    public Dialog_Grade_Term(Context c) {
        this.context = c;
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_2_spinner, null);
        tv1 = (TextView) layout.findViewById(R.id.dialog_tv_2_spinner_text1);
        tv2 = (TextView) layout.findViewById(R.id.dialog_tv_2_spinner_text2);
        sp1 = (Spinner) layout.findViewById(R.id.dialog_spinner1);
        sp2 = (Spinner) layout.findViewById(R.id.dialog_spinner2);
        tv1.setText("选择年级");
        tv2.setText("选择学期");

        // 设置第一个Spinner
        setSpinner(sp1, BaseInfo.getGradeList());
        sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Replacing the adapter repopulates the term spinner with the terms of the grade
                // at this position.
                setSpinner(sp2, BaseInfo.getTermList(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Fills the term spinner for the first grade up front so it has items before any selection
        // callback arrives.
        setSpinner(sp2, BaseInfo.getTermList(0));
    }

    public void setCallBack(IDialog_3 cb) {
        this.cb = cb;
    }

    public void createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        builder.setTitle("选择年级学期");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (cb != null) {
                    // Spinner positions index both gradeInfo and the nested gradeTermInfo list;
                    // for grade position 1 and term position 0 the year and term come from
                    // gradeTermInfo.get(1).get(0). The empty-string concatenation turns each value
                    // into a String.
                    String gradeID = "" + BaseInfo.gradeInfo.get(sp1.getSelectedItemPosition()).getId();
                    String year = "" + BaseInfo.gradeTermInfo.get(sp1.getSelectedItemPosition())
                            .get(sp2.getSelectedItemPosition()).getSchoolYear();
                    String term = "" + BaseInfo.gradeTermInfo.get(sp1.getSelectedItemPosition())
                            .get(sp2.getSelectedItemPosition()).getSchoolTerm();
                    cb.fun(gradeID, year, term);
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
     * Each call builds a new ArrayAdapter over arr with the platform's simple spinner layouts.
     */
    private void setSpinner(Spinner sp, ArrayList<String> arr) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);
    }

}
