/*
 * Shows score-percentage content as one row per course, each row holding a name/value line for
 * every entry in that course's list. The header text view and the line container are found once
 * per inflated row and kept in the holder tag. On each bind the container is emptied and refilled,
 * so a reused row shows only the lines of its current position.
 */
package com.dalranix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalranix.JsonBean.School_ScorePercentageQuery_Resp;
import com.dalranix.view.R;

import java.util.List;

public class scorePreAdapter extends BaseAdapter {

    private Context context;
    private List<School_ScorePercentageQuery_Resp.ContentBean> list1;

    /**
     * The list is stored by reference, and count, items and rows all read it directly.
     */
    public scorePreAdapter(Context ct, List<School_ScorePercentageQuery_Resp.ContentBean> list1) {
        context = ct;
        this.list1 = list1;
    }

    @Override
    public int getCount() {
        return list1.size();
    }

    @Override
    public Object getItem(int position) {
        return list1.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHold vh;
        if (convertView == null) {
            vh = new viewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_score_top, parent, false);
            vh.tv = (TextView) convertView.findViewById(R.id.tv_score_top_index);
            vh.layout = (LinearLayout) convertView.findViewById(R.id.layout_score_top);
            convertView.setTag(vh);
        } else {
            vh = (viewHold) convertView.getTag();
        }
        vh.tv.setText(list1.get(position).getCourseName());
        vh.layout.removeAllViews();
        // Each entry inflates its own sub-layout with no parent and then is appended; e.g. a
        // course with three entries gets three lines under its name.
        for (School_ScorePercentageQuery_Resp.ContentBean.ListBean v : list1.get(position).getList()) {
            View itemView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.list_item_score_pre_sub, null);
            TextView className = (TextView) itemView.findViewById(R.id.score_pre_tv_sub_class);
            TextView value = (TextView) itemView.findViewById(R.id.score_pre_tv_sub_value);
            className.setText(v.getName());
            value.setText(v.getValue());
            vh.layout.addView(itemView);
        }
        return convertView;
    }

    class viewHold {
        public TextView tv;
        public LinearLayout layout;
    }
}
