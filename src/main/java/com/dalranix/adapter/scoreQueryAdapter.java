/*
 * Fills one list row per student score record in the response, showing course name, total score,
 * class and grade positions, and the growth of each position. Count, getItem and getView all read
 * resp.getList1() at call time instead of keeping a list of their own. The six text views are
 * found once per inflated row and cached in the holder tag for reuse.
 */
package com.dalranix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalranix.JsonBean.School_ScoreStuQuery_Resp;
import com.dalranix.view.R;

public class scoreQueryAdapter extends BaseAdapter {

    private School_ScoreStuQuery_Resp resp;
    private Context context;

    /**
     * The parameter named list is the whole response object. Its list1 must not be null once the
     * adapter is queried, since getCount calls size on it.
     */
    public scoreQueryAdapter(Context ct, School_ScoreStuQuery_Resp list) {
        context = ct;
        resp = list;
    }

    @Override
    public int getCount() {
        return resp.getList1().size();
    }

    @Override
    public Object getItem(int position) {
        return resp.getList1().get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_query_score, parent, false);
            vh.scoreTitle = (TextView) convertView.findViewById(R.id.tv_score_title);
            vh.score = (TextView) convertView.findViewById(R.id.tv_score_value);
            vh.classIndex = (TextView) convertView.findViewById(R.id.tv_score_class_index);
            vh.classUp = (TextView) convertView.findViewById(R.id.tv_score_class_up);
            vh.gradeIndex = (TextView) convertView.findViewById(R.id.tv_score_grade_index);
            vh.gradeUp = (TextView) convertView.findViewById(R.id.tv_score_grade_up);
            convertView.setTag(vh);
        } else {
            vh = (viewHold) convertView.getTag();
        }
        // Every field is rebound on each call, so a recycled row shows nothing from its previous
        // position. Each setText passes the record's value straight through.
        vh.scoreTitle.setText(resp.getList1().get(position).getT_School_ScoreStu_CourseName());
        vh.score.setText(resp.getList1().get(position).getT_School_ScoreStu_TotalScore());
        vh.classIndex.setText(resp.getList1().get(position).getT_School_ScoreStu_ClassIndex());
        vh.classUp.setText(resp.getList1().get(position).getT_School_ScoreStu_ClassIndexGrowUp());
        vh.gradeIndex.setText(resp.getList1().get(position).getT_School_ScoreStu_GradeIndex());
        vh.gradeUp.setText(resp.getList1().get(position).getT_School_ScoreStu_GradeIndexGrowUp());
        return convertView;
    }


    class viewHold {
        public TextView scoreTitle;
        public TextView score;
        public TextView classIndex;
        public TextView classUp;
        public TextView gradeIndex;
        public TextView gradeUp;
    }

}
