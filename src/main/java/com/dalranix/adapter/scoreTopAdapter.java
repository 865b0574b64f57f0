/*
 * Shows ranked groups of students, one row per rank, where each row lists the seat number, name
 * and score of every student in that group. The outer list's order gives the rank. The constructor
 * fixes a prefix for the rank header once, from the first student of the first group. getView
 * reuses the row holder but clears and rebuilds the per-student lines on every bind.
 */
package com.dalranix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalranix.JsonBean.School_ScoreTopQuery_Resp;
import com.dalranix.view.R;

import java.util.List;

public class scoreTopAdapter extends BaseAdapter{
    private Context context;
    private List<List<School_ScoreTopQuery_Resp.ContentBean.ClassListBean.ListBean>> list1;
    private String isTop;

    public scoreTopAdapter(Context ct, List<List<School_ScoreTopQuery_Resp.ContentBean.ClassListBean.ListBean>> list1) {
        context=ct;
        this.list1=list1;
        // Reads list1.get(0).get(0), so the outer list and its first group must be non-empty or
        // construction throws. An IsTop value of "1" picks the first prefix, and any other value
        // picks the second.
        if(list1.get(0).get(0).getT_School_ScoreTop_IsTop().equals("1")){
            isTop="第";
        }else{
            isTop="倒数第";
        }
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
        if(convertView==null){
            vh=new viewHold();
            convertView= LayoutInflater.from(context).inflate(R.layout.list_item_score_top,parent,false);
            vh.tv=(TextView)convertView.findViewById(R.id.tv_score_top_index);
            vh.layout=(LinearLayout)convertView.findViewById(R.id.layout_score_top);
            convertView.setTag(vh);
        }else{
            vh=(viewHold)convertView.getTag();
        }
        // Rank is position plus one; e.g. position 2 shows the prefix, then 3, then the fixed
        // suffix.
        vh.tv.setText(isTop+(position+1)+"名");
        vh.layout.removeAllViews();
        for(School_ScoreTopQuery_Resp.ContentBean.ClassListBean.ListBean v:list1.get(position)){
            View itemView=((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.list_item_score_top_sub,null);
            TextView seat=(TextView)itemView.findViewById(R.id.tv_score_top_seat);
            TextView name=(TextView)itemView.findViewById(R.id.tv_score_top_name);
            TextView score=(TextView)itemView.findViewById(R.id.tv_score_top_score);
            seat.setText(v.getT_School_ScoreTop_StuSeatNo());
            name.setText(v.getT_School_ScoreTop_StuName());
            score.setText(v.getT_School_ScoreTop_Score());
            vh.layout.addView(itemView);
        }
        return convertView;
    }

    class viewHold{
        public TextView tv;
        public LinearLayout layout;
    }

}
