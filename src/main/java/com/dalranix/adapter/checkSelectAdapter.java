/*
 * Converts BaseStruct items into BaseInfoStruct once, in the constructor, into a new list. Later
 * changes to the passed list therefore do not reach the adapter.
 */
package com.dalranix.adapter;

import android.content.Context;

import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.tools.BaseInfoStruct;

import java.util.ArrayList;
import java.util.List;

/**
 * multiSelectAdapter over BaseStruct items; getStringID joins the int ids as text.
 */
public class checkSelectAdapter extends multiSelectAdapter {

    public checkSelectAdapter(Context context, List<BaseStruct> list) {
        super(context, toInfoList(list));
    }

    private static ArrayList<BaseInfoStruct> toInfoList(List<BaseStruct> list) {
        ArrayList<BaseInfoStruct> ret = new ArrayList<>();
        for (BaseStruct v : list) {
            // String concatenation turns the int id into its decimal text, e.g. 42 becomes the
            // string 42.
            ret.add(new BaseInfoStruct("" + v.getId(), v.getName()));
        }
        return ret;
    }
}
