/*
 * Shows a titled dialog with one text field and, on confirm, passes the typed text to an
 * IDialogDateCallBack; cancel closes it without a callback. The other constructors can also fix
 * the field's line count and pre-fill its text.
 */
package com.dalranix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalranix.view.R;

public class Dialog_Input {

    private String title;
    private LinearLayout layout;
    private Context context;
    private IDialogDateCallBack cb = null;

    public Dialog_Input(Context context, String title) {
        this.context = context;
        this.title = title;
        // This form leaves the field at the layout's own line count and empty.
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_input_item, null);
    }

    public Dialog_Input(Context context, String title, int lines) {
        this.context = context;
        this.title = title;
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_input_item, null);
        EditText et = (EditText) layout.findViewById(R.id.ed_dialog_input);
        et.setLines(lines);
    }

    /**
     * Pre-filling lets the dialog edit an existing value; the callback still receives whatever
     * text is in the field at confirm time.
     */
    public Dialog_Input(Context context, String title, int lines, String value) {
        this.context = context;
        this.title = title;
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_input_item, null);
        EditText et = (EditText) layout.findViewById(R.id.ed_dialog_input);
        et.setText(value);
        et.setLines(lines);
    }

    public void setCallBack(IDialogDateCallBack cb) {
        this.cb = cb;
    }

    public void createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        builder.setTitle(title);
        builder.setPositiveButton("确定", new AlertDialog.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (cb != null) {
                    // The field is looked up at click time, so the callback receives its text as
                    // it stands when confirm is tapped, possibly empty.
                    EditText et = (EditText) layout.findViewById(R.id.ed_dialog_input);
                    cb.fun(et.getText().toString());
                }
                // Closes the dialog whether or not a callback is set.
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new AlertDialog.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
