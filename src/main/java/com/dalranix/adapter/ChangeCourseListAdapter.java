/*
 * Shows course change records as four-field rows: change time, a combined type-and-style label, a
 * state label and the change text. Numeric codes in each record map to fixed Chinese labels. Rows
 * are recycled through a holder and shaded alternately.
 */
package com.dalranix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalranix.JsonBean.dc.CourseChangeInfo;
import com.dalranix.view.R;

import java.util.List;

public class ChangeCourseListAdapter extends BaseAdapter {
    private Context context;
    private List<CourseChangeInfo> list;

    public ChangeCourseListAdapter(Context context, List<CourseChangeInfo> list) {
        this.context = context;
        this.list = list;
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
        HoldView hv;
        // Views are looked up only when a row is first inflated; recycled rows read the holder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_change_course, parent, false);
            hv = new HoldView();
            hv.tv1 = (TextView) convertView.findViewById(R.id.tv_change_course_list_time);
            hv.tv2 = (TextView) convertView.findViewById(R.id.tv_change_course_list_style);
            hv.tv3 = (TextView) convertView.findViewById(R.id.tv_change_course_list_state);
            hv.tv4 = (TextView) convertView.findViewById(R.id.tv_change_course_list_txt);

            convertView.setTag(hv);
        } else {
            hv = (HoldView) convertView.getTag();
        }
        hv.tv1.setText(list.get(position).getChange_time_1());
        String type;
        // Type code 2 maps to "永久" and any other value falls to "临时". The style code works the
        // same way with "调课" and "代课", so type 2 with style 1 shows "永久代课".
        if (list.get(position).getChange_type() == 2) {
            type = "永久";
        } else {
            type = "临时";
        }
        String style;
        if (list.get(position).getChange_style() == 2) {
            style = "调课";
        } else {
            style = "代课";
        }
        hv.tv2.setText(type + style);
        // State codes are 1-based: code 1 selects index 0, "待审核", and code 4 selects "审核不通过". The
        // code must lie between 1 and 4.
        String[] stateName = new String[]{"待审核","已启用","已过期","审核不通过"};
        String state = stateName[list.get(position).getChange_state()-1];
        hv.tv3.setText(state);
        hv.tv4.setText(list.get(position).getChange_text());
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.color.write);
        } else {
            convertView.setBackgroundResource(R.color.listBG);
        }
        return convertView;
    }

    private class HoldView {
        TextView tv1, tv2, tv3, tv4;
    }

}
