/*
 * Builds each list row from a ListDataStruct: a title, an optional subtitle, and a variable number
 * of label/value lines added under a container. Every getView call inflates a fresh row and fresh
 * content lines rather than reusing convertView, so no cleanup of earlier children is needed. The
 * subtitle is shown only when isDisplaySubTitle is set, and the constructor starts it as false.
 */
package com.dalranix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.view.R;

import java.util.List;

/**
 *  main layout is general_list_item.xml
 *  content layout is general_list_content.xml
 *
 */

public class listNormalAdapter extends BaseAdapter{
    private Context context;
    private List<ListDataStruct> list;
    private boolean isDisplaySubTitle;

    public listNormalAdapter(Context ct, List<ListDataStruct> list){
        context=ct;
        this.list=list;
        isDisplaySubTitle=false;
    }

    public List<ListDataStruct> getList() {
        return list;
    }

    public void setList(List<ListDataStruct> list) {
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
        View view= LayoutInflater.from(context).inflate(R.layout.general_list_item,parent,false);
        TextView tv_title=(TextView)view.findViewById(R.id.tv_general_title);
        tv_title.setText(list.get(position).getTitle());
        TextView tv_title_sub=(TextView)view.findViewById(R.id.tv_general_title_sub);
        // GONE rather than INVISIBLE, so a hidden subtitle takes no space in the row.
        if(isDisplaySubTitle){
            tv_title_sub.setVisibility(View.VISIBLE);
            tv_title_sub.setText(list.get(position).getSubTitle());
        }else{
            tv_title_sub.setVisibility(View.GONE);
        }

        LinearLayout layout=(LinearLayout)view.findViewById(R.id.layout_content);
        // Adds one inflated general_list_content line per entry, with the id in the first text
        // view and the name in the second; e.g. three entries give three stacked lines, and an
        // empty content list leaves the container with no lines.
        for(BaseInfoStruct baseInfoStruct:list.get(position).getContentList()){
            View subView=LayoutInflater.from(context).inflate(R.layout.general_list_content,parent,false);
            TextView tv1=(TextView)subView.findViewById(R.id.tv_general_item_title);
            TextView tv2=(TextView)subView.findViewById(R.id.tv_general_item_value);
            tv1.setText(baseInfoStruct.getId());
            tv2.setText(baseInfoStruct.getName());
            layout.addView(subView);
        }
        return view;
    }


}
