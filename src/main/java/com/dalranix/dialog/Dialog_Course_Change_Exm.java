/*
 * Collects a review decision for a class change or substitution request: a spinner offers pass or
 * fail and a text box takes a remark. The constructor inflates the layout and fills the spinner.
 * createDialog shows it with confirm and cancel buttons. Confirm turns the spinner choice into a
 * numeric status and sends it with the remark to the callback. Cancel closes without reporting
 * anything.
 */
package com.dalranix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.dalranix.view.R;

import java.util.ArrayList;

/**
 * 简介：调代课审核对话框
 */

public class Dialog_Course_Change_Exm {

    //Dialog所在context
    private Context context;

    //列表视图容器
    private LinearLayout layout;

    //下拉框
    private Spinner sp1;

    //输入框
    private EditText editText;

    //返回结果回调
    private IDialog_Course_Change_Exm cb = null;

    //构造函数
    public Dialog_Course_Change_Exm(Context context){

        this.context = context;

        this.layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_course_change_exm,null);
        sp1 = (Spinner)layout.findViewById(R.id.dialog_course_change_exm_spinner);
        editText = (EditText) layout.findViewById(R.id.dialog_course_change_exm_input);

        ArrayList<String> arr = new ArrayList<>();
        arr.add("审核通过");
        arr.add("审核不通过");
        // Position 0 is pass and position 1 is fail; the confirm handler depends on this order
        // when it maps the choice to a status.
        setSpinner(sp1,arr);
    }

    //设置回调监听
    public void setCallBack(IDialog_Course_Change_Exm cb){

        this.cb = cb;
    }

    //创建对话框
    public void createDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        builder.setTitle("调代课审核");
        // Confirm maps spinner position 0 to status 2 and any other position to 4; for example,
        // choosing 审核不通过 at position 1 sends 4, together with whatever remark was typed, which may
        // be empty.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                //审核，2为通过，4为不通过
                if (cb != null)cb.fun(sp1.getSelectedItemPosition()==0?2:4,editText.getText().toString());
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
     * Fills the spinner with the given strings, using the platform's simple item layout for the
     * closed spinner and its dropdown layout for the open list.
     */
    private void setSpinner(Spinner sp, ArrayList<String> arr){

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,android.R.layout.simple_spinner_item,arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);
    }
}
