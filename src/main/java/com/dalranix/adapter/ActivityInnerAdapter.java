/*
 * Shows a list of ActivityInnerInfo records as three-column rows: user name, sign-in time and
 * sign-out time. A null or empty time shows placeholder text, and any other time is cut to the
 * part after the first space. Rows are recycled through a holder kept in the view tag and are
 * shaded alternately.
 */
package com.dalranix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalranix.JsonBean.dc.ActivityInnerInfo;
import com.dalranix.view.R;

import java.util.List;

public class ActivityInnerAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the caller's list by reference and keeps no copy, so changes to that list appear once
     * the list view refreshes.
     */
    private List<ActivityInnerInfo> List;

    public ActivityInnerAdapter(Context context,  java.util.List<ActivityInnerInfo> list) {
        this.context = context;
        this.List = list;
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
        // Only a new row is inflated and has its three text views looked up; a recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_3_center, parent, false);
            holeView = new HoldView();
            holeView.tv_1 = (TextView) convertView.findViewById(R.id.list_item_3_txt_1);
            holeView.tv_2 = (TextView) convertView.findViewById(R.id.list_item_3_txt_2);
            holeView.tv_3 = (TextView) convertView.findViewById(R.id.list_item_3_txt_3);
            convertView.setTag(holeView);
        } else {
            holeView = (HoldView) convertView.getTag();
        }

        holeView.tv_1.setText(List.get(position).getUser_name());
        if (List.get(position).getSignin_time() == null || "".equals(List.get(position).getSignin_time())) {
            holeView.tv_2.setText("未签到");
        } else {
            holeView.tv_2.setText(getSignTime(List.get(position).getSignin_time()));
        }
        if (List.get(position).getSignout_time() == null || "".equals(List.get(position).getSignout_time())) {
            holeView.tv_3.setText("未签退");
        } else {
            holeView.tv_3.setText(getSignTime(List.get(position).getSignout_time()));
        }
        // Even positions get the white color and odd positions get the list background, which
        // gives alternating row shading.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.color.write);
        } else {
            convertView.setBackgroundResource(R.color.listBG);
        }
        return convertView;
    }


    /**
     * @Description 截取DateTime中的时间信息
     */
    private String getSignTime(String DateTime) {
        // Returns the second space-separated token, so "X 08:30" gives "08:30". Precondition: the
        // value contains a space.
        return DateTime.split(" ")[1];
    }

    private class HoldView {
        TextView tv_1, tv_2, tv_3;
    }

}
