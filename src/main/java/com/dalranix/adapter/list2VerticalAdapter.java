/*
 * Feeds a list view with rows that each show two strings, taken at the same index from two
 * parallel lists. getView inflates the given layout only when no recycled row is passed in, caches
 * the two text views in a holder attached as the view's tag, then fills them and sets a background
 * that alternates by row.
 */
package com.dalranix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalranix.view.R;

import java.util.ArrayList;

public class list2VerticalAdapter extends BaseAdapter{
    private ArrayList<String> list1;
    private ArrayList<String> list2;
    private Context context;
    private int layout;

    /**
     * The lists are kept by reference. The row count comes from list_1 only, so list_2 needs at
     * least as many entries or getView throws for the extra positions.
     */
    public list2VerticalAdapter(Context ct, ArrayList<String> list_1, ArrayList<String> list_2,int ly){
        context=ct;
        list1=list_1;
        list2=list_2;
        layout=ly;
    }

    @Override
    public int getCount() {
        return list1.size();
    }

    @Override
    public Object getItem(int position) {
        return list2.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView holeView;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(layout,parent,false);
            holeView=new HoldView();
            holeView.tv1=(TextView) convertView.findViewById(R.id.list_item_2_txt_1);
            holeView.tv2=(TextView)convertView.findViewById(R.id.list_item_2_txt_2);
            convertView.setTag(holeView);
        }else{
            holeView=(HoldView)convertView.getTag();
        }
        holeView.tv1.setText(list1.get(position));
        holeView.tv2.setText(list2.get(position));
        if(position%2==0){
            convertView.setBackgroundResource(R.color.write);
        }else{
            convertView.setBackgroundResource(R.color.listBG);
        }
        return convertView;
    }

    private class HoldView {
        TextView tv1;
        TextView tv2;
    }
}
