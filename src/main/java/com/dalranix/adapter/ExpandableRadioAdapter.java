/*
 * Reuses the parent's checks and join but draws plain group rows and radio-button children. At
 * most one selection holds because checking a child first clears every array, while unchecking
 * touches only that child. The strings from getStringID and getStringName therefore contain at
 * most one entry.
 */
package com.dalranix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalranix.tools.ExpandBaseInfoStruct;
import com.dalranix.view.R;

import java.util.Arrays;
import java.util.List;

/**
 * 可展开单选适配器：选中一项时清除其它所有项，getStringID/getStringName 给出一项或 ""。
 */
public class ExpandableRadioAdapter extends ExpandableCheckAdapter {

    public ExpandableRadioAdapter(Context context, List<ExpandBaseInfoStruct> list) {
        super(context, list);
    }

    @Override
    public void setCheckState(int group, int child, boolean isCheck) {
        if (isCheck) {
            // Clears every group, not just the target's, which is what makes the choice single
            // across groups; checking (1,0) after (0,2) leaves only (1,0) true.
            for (boolean[] b : checks) {
                Arrays.fill(b, false);
            }
        }
        // Runs after the clear, so the new cell is the one left set.
        super.setCheckState(group, child, isCheck);
    }

    /**
     * These group rows have no checkbox and attach no listener, so the parent's whole-group fill
     * and its cb call never run for this adapter.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expand_list_group_item, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_expand_group_item);
        tv.setText(list.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_radio_item, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_radio_item);
        tv.setText(list.get(groupPosition).getSubList().get(childPosition).getName());
        RadioButton rb = (RadioButton) convertView.findViewById(R.id.radio_item);
        // Drawn from checks on every bind, as in the parent, so a recycled row never keeps a stale
        // selection.
        rb.setChecked(checks.get(groupPosition)[childPosition]);
        return convertView;
    }
}
