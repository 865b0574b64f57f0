/*
 * Same list dialog fed from a List; the list is copied into an array, so reported indexes equal
 * list positions.
 */
package com.dalranix.dialog;

import android.content.Context;

import java.util.List;

// 列表单选对话框(字符串列表)，回传选中项的下标
public class Dialog_List_Chose_Ext extends Dialog_List_Chose {

    public Dialog_List_Chose_Ext(Context context, List<String> list, String title) {
        super(context, list.toArray(new String[list.size()]), title);
    }
}
