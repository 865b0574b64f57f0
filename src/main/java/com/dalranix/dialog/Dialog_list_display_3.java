/*
 * Shows three string lists in an alert dialog with a single confirm button that closes it. The
 * lists go straight to list3SmallAdapter, which builds the rows from them.
 */
package com.dalranix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalranix.adapter.list3SmallAdapter;
import com.dalranix.view.R;

import java.util.ArrayList;

public class Dialog_list_display_3 {
    private Context context;
    private LinearLayout layout;
    private String title;

    public Dialog_list_display_3(Context context, String title, ArrayList<String> list1, ArrayList<String> list2, ArrayList<String> list3) {
        this.context = context;
        this.title = title;
        // The adapter is created and attached in the constructor, so the content is fixed before
        // createDialog runs.
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_assoc_member_detail, null);
        ListView listView = (ListView) layout.findViewById(R.id.list_assoc_member_detail);
        list3SmallAdapter adapter = new list3SmallAdapter(context, list1, list2, list3, R.layout.list_item_3_small);
        listView.setAdapter(adapter);
    }

    public void createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        builder.setTitle(title);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
