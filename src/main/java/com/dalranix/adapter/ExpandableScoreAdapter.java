/*
 * Feeds an expandable list in which each group is one student, shown by name, and each child is
 * one of that student's subject scores, drawn as six label/value rows. Group and child counts are
 * read live from the list passed in, so later changes to that list appear only when the host list
 * refreshes. Child views are built once in code and then reused. Their six value TextViews are
 * cached in the view's tag in a fixed order that the binding step depends on.
 */
package com.dalranix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalranix.JsonBean.dc.ScoreInfo;
import com.dalranix.view.R;

import java.util.ArrayList;
import java.util.List;

public class ExpandableScoreAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Backing data, held by reference; each entry's score list supplies the children of that
     * group.
     */
    private ArrayList<ScoreInfo.StuListBean> list;

    public ExpandableScoreAdapter(Context context, ArrayList<ScoreInfo.StuListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A student with an empty score list gives a group that expands to nothing; a null score
        // list throws a NullPointerException here.
        return list.get(groupPosition).getScoreList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getScoreList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions and change whenever the list changes, which matches hasStableIds
        // returning false.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflation happens only when no recycled view is offered; the student name is rebound
            // on every call either way.
            convertView = LayoutInflater.from(context).inflate(R.layout.expand_list_group_item, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_expand_group_item);
        tv.setText(list.get(groupPosition).getStuName());

        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String[] ss = {"科目", "分数", "班级排名", "班级升降", "年级排名", "年级升降"};

        List<TextView> tvlist;
        ScoreInfo.StuListBean.ScoreListBean scoreListBean = list.get(groupPosition).getScoreList().get(childPosition);


        // The child layout is built only for a fresh view; a recycled child view already carries
        // its text views in its tag.
        if (convertView == null) {

            tvlist = new ArrayList<>();


            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(layoutParams);

            convertView = layout;

            // In the first row both text views take data (subject title and score), so neither
            // gets a fixed label.
            View inflate = LayoutInflater.from(context).inflate(R.layout.list_item_2_small, layout, false);
            layout.addView(inflate);
            TextView tv = (TextView) inflate.findViewById(R.id.list_item_2_txt_1);
            tvlist.add(tv);
            TextView tv1 = (TextView) inflate.findViewById(R.id.list_item_2_txt_2);
            tvlist.add(tv1);

            // Each of the next four rows gets a fixed label on the left and exposes only its
            // right-hand TextView for data.
            inflate = LayoutInflater.from(context).inflate(R.layout.list_item_2_small, layout, false);
            layout.addView(inflate);
            ((TextView) inflate.findViewById(R.id.list_item_2_txt_1)).setText("班级排名");
            TextView tv2 = (TextView) inflate.findViewById(R.id.list_item_2_txt_2);
            tvlist.add(tv2);
            inflate = LayoutInflater.from(context).inflate(R.layout.list_item_2_small, layout, false);
            layout.addView(inflate);
            ((TextView) inflate.findViewById(R.id.list_item_2_txt_1)).setText("班级排名升降");
            TextView tv3 = (TextView) inflate.findViewById(R.id.list_item_2_txt_2);
            tvlist.add(tv3);
            inflate = LayoutInflater.from(context).inflate(R.layout.list_item_2_small, layout, false);
            layout.addView(inflate);
            ((TextView) inflate.findViewById(R.id.list_item_2_txt_1)).setText("年级排名");
            TextView tv4 = (TextView) inflate.findViewById(R.id.list_item_2_txt_2);
            tvlist.add(tv4);
            inflate = LayoutInflater.from(context).inflate(R.layout.list_item_2_small, layout, false);
            layout.addView(inflate);
            ((TextView) inflate.findViewById(R.id.list_item_2_txt_1)).setText("年级排名升降");
            TextView tv5 = (TextView) inflate.findViewById(R.id.list_item_2_txt_2);
            tvlist.add(tv5);


            // Tag order is title, score, class rank, class change, grade rank, grade change;
            // indices 0 to 5 below rely on exactly this order.
            convertView.setTag(tvlist);
        } else {
            // The unchecked cast holds only because every child view given to this method was
            // created by the branch above.
            tvlist = (List<TextView>) convertView.getTag();
        }

        tvlist.get(0).setText(scoreListBean.getTitle());
        // Concatenating with "" turns the value into its string form, so a score of 92 shows as
        // "92"; an int passed directly to setText would be read as a string resource id.
        tvlist.get(1).setText(scoreListBean.getScore() + "");
        tvlist.get(2).setText(scoreListBean.getClassIndex() + "");
        tvlist.get(3).setText(scoreListBean.getClassRank() + "");
        tvlist.get(4).setText(scoreListBean.getGradeIndex() + "");
        tvlist.get(5).setText(scoreListBean.getGradeRank() + "");


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Score rows are display-only and cannot be selected.
        return false;
    }


}
