/*
 * Asks for a password twice in a titled dialog and passes it to an IDialogDateCallBack only when
 * both fields match and are not blank; a neutral button fills both fields with a fixed default.
 * The button handlers are attached in onShow, after the dialog exists, so that failed checks can
 * leave the dialog open.
 */
package com.dalranix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalranix.tools.CommonUtils;
import com.dalranix.view.R;

/**
 * @说明：这个2指的是两个输入框
 */
public class Dialog_Input_2 {

    private String title;
    private LinearLayout layout;
    private EditText et1, et2;
    private Context context;
    private IDialogDateCallBack cb = null;
    private AlertDialog alertDialog;

    public Dialog_Input_2(Context context, String title) {
        this.context = context;
        this.title = title;
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_2_input_item, null);
        et1 = (EditText) layout.findViewById(R.id.ed_dialog_input_1);
        et2 = (EditText) layout.findViewById(R.id.ed_dialog_input_2);
    }

    public void setCallBack(IDialogDateCallBack cb) {
        this.cb = cb;
    }

    public void createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        builder.setTitle(title);
        // Builder listeners are left null here because a builder button closes the dialog after
        // any click; the real handlers are attached in onShow.
        builder.setPositiveButton("确定", null);
        builder.setNeutralButton("设为默认", null);
        builder.setNegativeButton("取消", new AlertDialog.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                // getButton returns the buttons only once the dialog is shown, which is why this
                // runs in the show listener; a View listener set here does not close the dialog on
                // its own.
                Button button1 = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The match test runs first, so two empty fields count as equal and reach
                        // the blank test: "ab" and "ac" give the mismatch toast, two empty fields
                        // give the empty toast, and only a matching non-blank pair calls back and
                        // dismisses.
                        if (!et1.getText().toString().equals(et2.getText().toString())) {
                            Toast.makeText(context, "密码不一致！", Toast.LENGTH_SHORT).show();
                        } else if (!CommonUtils.isBlank(et1.getText().toString())
                                && !CommonUtils.isBlank(et2.getText().toString())) {

                            if (cb != null) {
                                cb.fun(et1.getText().toString());
                            }

                            alertDialog.dismiss();
                        } else {
                            Toast.makeText(context, "密码不能为空！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                Button button2 = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et1.setText("123456");
                        et2.setText("123456");
                    }
                });
            }
        });
        alertDialog.show();
    }
}
