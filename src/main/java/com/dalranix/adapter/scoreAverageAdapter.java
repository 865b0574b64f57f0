/*
 * Turns a score-average response into one list row per course, each listing that course's
 * per-class values. The constructor groups the response rows by course ID into dataStruct entries
 * once, and the adapter then serves those groups, so later changes to the response are not
 * regrouped. getView reuses the row and its holder but clears and rebuilds the nested value lines
 * on each call.
 */
package com.dalranix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalranix.JsonBean.School_ScoreAverangeQuery_Resp;
import com.dalranix.view.R;

import java.util.ArrayList;

public class scoreAverageAdapter extends BaseAdapter{

    private ArrayList<dataStruct> list1;
    private Context context;
    private School_ScoreAverangeQuery_Resp resp;

    public scoreAverageAdapter(Context ct, School_ScoreAverangeQuery_Resp resp){
        context=ct;
        this.resp=resp;
        list1=getList();
    }

    /**
     * Linear search by courseID over the groups built so far. It returns null when the id is not
     * there yet, which tells getList to start a new group.
     */
    private dataStruct getItem(String id,ArrayList<dataStruct> list){
        dataStruct ret=null;
        for(dataStruct v:list){
            if(v.courseID.equals(id)){
                ret=v;
                break;
            }
        }
        return ret;
    }

    /**
     * Keeps groups in first-seen order and takes the course name from the first row of each
     * course; e.g. rows with course ids A, B, A give two groups, A with two rows and B with one.
     */
    private ArrayList<dataStruct> getList(){
        ArrayList<dataStruct> ret=new ArrayList<>();
        for(School_ScoreAverangeQuery_Resp.List1Bean v:resp.getList1()){
            String courseID=v.getT_School_ScoreAverage_CourseID();
            dataStruct item=getItem(courseID,ret);
            if(item==null){
                item=new dataStruct();
                item.courseID=courseID;
                item.courseName=v.getT_School_ScoreAverage_CourseName();
                item.list=new ArrayList<>();
                ret.add(item);
            }
            item.list.add(v);
        }
        return ret;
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
            convertView=LayoutInflater.from(context).inflate(R.layout.list_item_score_top,parent,false);
            vh.tv=(TextView)convertView.findViewById(R.id.tv_score_top_index);
            vh.layout=(LinearLayout)convertView.findViewById(R.id.layout_score_top);
            convertView.setTag(vh);
        }else{
            vh=(viewHold)convertView.getTag();
        }
        vh.tv.setText(list1.get(position).courseName);
        // Clears the lines left from the row's previous position, since a recycled row still holds
        // them.
        vh.layout.removeAllViews();
        for(School_ScoreAverangeQuery_Resp.List1Bean v:list1.get(position).list){
            View itemView=((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.list_item_score_pre_sub,null);
            TextView className=(TextView)itemView.findViewById(R.id.score_pre_tv_sub_class);
            TextView value=(TextView)itemView.findViewById(R.id.score_pre_tv_sub_value);
            // An IsGrade value of "1" shows a fixed label in place of the class name. Any other
            // value shows the class name.
            if(v.getT_School_ScoreAverage_IsGrade().equals("1")){
                className.setText("全年段");
            }else{
                className.setText(v.getT_School_ScoreAverage_ClassName());
            }
            value.setText(v.getT_School_ScoreAverage_CountValue());
            vh.layout.addView(itemView);
        }
        return convertView;
    }

    private class viewHold{
        public TextView tv;
        public LinearLayout layout;
    }

    private class dataStruct{
        String courseID;
        String courseName;
        public ArrayList<School_ScoreAverangeQuery_Resp.List1Bean> list;
    }
}
