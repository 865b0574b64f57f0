/*
 * Shows ActivityInfo records as two-field rows with a date and a name. The date is replaced by
 * "今天" when the record reports that it is today. Rows are recycled through a tag-held holder and
 * shaded alternately by position.
 */
package com.dalranix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalranix.JsonBean.dc.ActivityInfo;
import com.dalranix.view.R;

import java.util.List;

public class ActivityMineAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the caller's list by reference; no copy is made.
     */
    private List<ActivityInfo> List;

    public ActivityMineAdapter(Context context, java.util.List<ActivityInfo> list) {
        this.context = context;
        List = list;
    }

    @Override
    public int getCount() {
        return List.size();
    }

    @Override
    public Object getItem(int i) {
        return List.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HoldView holeView;
        // Only new rows are inflated and have their views looked up. Recycled rows reuse the
        // holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_activityproject, parent, false);
            holeView = new HoldView();
            holeView.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holeView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holeView);
        } else {
            holeView = (HoldView) convertView.getTag();
        }

        holeView.tv_name.setText(List.get(position).getName());
        // The record itself decides whether it is today; nothing is computed here.
        if(List.get(position).isToday()){
            holeView.tv_date.setText("今天");
        }else{
            holeView.tv_date.setText(List.get(position).getActivity_datetime());
        }
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.color.write);
        } else {
            convertView.setBackgroundResource(R.color.listBG);
        }
        return convertView;
    }


    private class HoldView {
        TextView tv_date, tv_name;
    }

}
