/*
 * Drives an ExpandableListView whose children each carry a checkbox. The state lives in checks,
 * one boolean array per group, matched index for index with that group's sub-list. Row views only
 * read checks. setCheckState writes one cell, the group checkbox writes a whole array, and join
 * reads the arrays back in list order to build the comma-joined results. The radio and next-step
 * subclasses share checks and join, so any change to their layout affects all three classes.
 */
package com.dalranix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.dialog.IExpandableCheckAdapterCB;
import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.tools.ExpandBaseInfoStruct;
import com.dalranix.view.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 可展开多选适配器。子项的勾选状态保存在适配器中，行视图按此状态绘制；调用方在点击时自行切换复选框后
 * 调用 setCheckState。分组行的复选框全选/全不选该组，并通过 cb 回报。
 */
public class ExpandableCheckAdapter extends BaseExpandableListAdapter {
    protected Context context;
    protected List<ExpandBaseInfoStruct> list;
    /**
     * checks.get(g)[c] mirrors child c of group g; both index spaces come from list as it was at
     * construction.
     */
    protected List<boolean[]> checks = new ArrayList<>();
    private IExpandableCheckAdapterCB cb = null;

    public ExpandableCheckAdapter(Context context, List<ExpandBaseInfoStruct> list) {
        this.context = context;
        this.list = list;
        for (ExpandBaseInfoStruct v : list) {
            // Sized once here, so group and child counts must not change for the adapter's
            // lifetime; a longer sub-list would make checks[child] index past its array.
            checks.add(new boolean[v.getSubList().size()]);
        }
    }

    public void setCb(IExpandableCheckAdapterCB cb) {
        this.cb = cb;
    }

    /**
     * Writes the state only, with no notifyDataSetChanged; the clicked box already shows the
     * change, and other rows redraw on the next refresh.
     */
    public void setCheckState(int group, int child, boolean isCheck) {
        checks.get(group)[child] = isCheck;
    }

    public String getStringID() {
        return join(0);
    }

    public String getStringName() {
        return join(1);
    }

    /**
     * The checked children's ids (0), names (1) or group ids (2), comma-joined in list order;
     * "" when nothing is checked.
     */
    protected String join(int field) {
        String ret = "";
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < checks.get(i).length; j++) {
                if (checks.get(i)[j]) {
                    BaseInfoStruct v = list.get(i).getSubList().get(j);
                    // field picks what each checked child adds: 0 its id, 1 its name, anything
                    // else its group's id. For example, groups with ids 5 and 7 and checks
                    // [[true,false],[true]] give 5,7 for field 2 and the two children's ids for
                    // field 0.
                    ret += (field == 0 ? v.getId() : field == 1 ? v.getName() : list.get(i).getId()) + ",";
                }
            }
        }
        // Drops the trailing comma; the guard keeps substring from getting -1 when nothing was
        // checked.
        if (!ret.isEmpty()) {
            ret = ret.substring(0, ret.length() - 1);
        }
        return ret;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).getSubList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getSubList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions stand in for ids, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expand_list_group_check_item, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_expand_group_item);
        tv.setText(list.get(groupPosition).getName());
        final CheckBox box = (CheckBox) convertView.findViewById(R.id.cb_expand_group_item);
        // Starts true only for a non-empty group, so a group with no children never shows as
        // checked; the loop then ANDs in every child.
        boolean all = checks.get(groupPosition).length > 0;
        for (boolean b : checks.get(groupPosition)) {
            all &= b;
        }
        box.setChecked(all);
        // A new listener replaces the old one on each bind, so a recycled row always acts on its
        // current groupPosition.
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read after the click, so the box already holds its new state, which is then
                // copied to every child of the group.
                boolean isCheck = box.isChecked();
                Arrays.fill(checks.get(groupPosition), isCheck);
                // Redraws the child rows so they pick up the filled array.
                notifyDataSetChanged();
                if (cb != null) {
                    List<BaseStruct> ret = new ArrayList<>();
                    for (BaseInfoStruct child : list.get(groupPosition).getSubList()) {
                        // Each child id is parsed as an int, so a non-numeric id throws
                        // NumberFormatException at this point.
                        ret.add(new BaseStruct(Integer.parseInt(child.getId()), child.getName()));
                    }
                    // cb receives every child of the group, not only those whose state changed,
                    // together with the new state.
                    cb.fun(ret, isCheck);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HoldView holdView;
        // The holder saves the two findViewById lookups when a row is recycled.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_check_item, parent, false);
            holdView = new HoldView();
            holdView.tv = (TextView) convertView.findViewById(R.id.tv_check_item);
            holdView.box = (CheckBox) convertView.findViewById(R.id.checkList_item);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }
        holdView.tv.setText(list.get(groupPosition).getSubList().get(childPosition).getName());
        // Always set from checks, since a recycled row still shows the box state of the row it
        // held before.
        holdView.box.setChecked(checks.get(groupPosition)[childPosition]);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class HoldView {
        TextView tv;
        CheckBox box;
    }
}
