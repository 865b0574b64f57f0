/*
 * Adapts three parallel string lists to a list view, one row per index with three text views. Row
 * count and item objects come from the first list alone, while getView reads all three at the same
 * position, so the other two must be at least as long. Rows are recycled through a holder stored
 * in the view tag. The setters only swap a list reference, so callers refresh the view themselves.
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

public class list3SmallAdapter extends BaseAdapter {

    private ArrayList<String> list1;
    private ArrayList<String> list2;
    private ArrayList<String> list3;
    private Context context;
    private int layout;

    public list3SmallAdapter(Context ct, ArrayList<String> list_1,ArrayList<String> list_2,
                             ArrayList<String> list_3,int ly){
        context=ct;
        list1=list_1;
        list2=list_2;
        list3=list_3;
        layout=ly;
    }

    public void setList1(ArrayList<String> list1) {
        this.list1 = list1;
    }

    public void setList2(ArrayList<String> list2) {
        this.list2 = list2;
    }

    public void setList3(ArrayList<String> list3) {
        this.list3 = list3;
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
        HoldView holeView;
        // The layout is inflated and the three text views looked up only for a new row. A recycled
        // row gets its holder back from the tag and skips the lookups.
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(layout,parent,false);
            holeView=new HoldView();
            holeView.tv1=(TextView) convertView.findViewById(R.id.list_item_3_txt_1);
            holeView.tv2=(TextView)convertView.findViewById(R.id.list_item_3_txt_2);
            holeView.tv3=(TextView)convertView.findViewById(R.id.list_item_3_txt_3);
            convertView.setTag(holeView);
        }else{
            holeView=(HoldView)convertView.getTag();
        }
        holeView.tv1.setText(list1.get(position));
        holeView.tv2.setText(list2.get(position));
        holeView.tv3.setText(list3.get(position));

        // Both branches set a background because a recycled row keeps the one from its previous
        // position; e.g. position 4 gets write and position 5 gets listBG.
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
        TextView tv3;
    }
}
