/*
 * Maps each position to the string at that index and binds it into a new or recycled row. The list
 * is held by reference, so a caller edits it and calls notifyDataSetChanged to refresh.
 */
package com.dalranix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One text per row; the caller gives the row layout and the id of its TextView.
 */
public class list1NormalAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> list;
    private int layout;
    private int textViewId;

    public list1NormalAdapter(Context context, ArrayList<String> list, int layout, int textViewId) {
        this.context = context;
        this.list = list;
        this.layout = layout;
        this.textViewId = textViewId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
            tv = (TextView) convertView.findViewById(textViewId);
            // The TextView itself is stored as the tag, so a recycled row skips findViewById. Any
            // layout passed in must contain textViewId, or tv is null and setText throws.
            convertView.setTag(tv);
        } else {
            tv = (TextView) convertView.getTag();
        }
        // Set on every bind, because a recycled row still holds the previous row's text.
        tv.setText(list.get(position));
        return convertView;
    }
}
