/*
 * Supplies menu rows from MenuBean.menuStruct entries, each with text, an optional icon and an
 * alternating background. Item ids are the entries' menuID values rather than positions. A
 * recycled row reuses a holder from its tag, and that holder also keeps the row's original
 * background drawable so odd rows can get it back.
 */
package com.dalranix.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalranix.menu.MenuBean;
import com.dalranix.view.R;

import java.util.ArrayList;

public class menuAdapter extends BaseAdapter{

    private ArrayList<MenuBean.menuStruct> list;
    private Context cnt;
    /**
     * Holds the holder of the most recent getView call. It is reassigned on every call, so it only
     * means something inside one call.
     */
    private HoldView holeView;

    public menuAdapter(Context ct,ArrayList<MenuBean.menuStruct> lst){
        cnt=ct;
        list=lst;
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
        return list.get(position).menuID;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView==null){
            convertView= LayoutInflater.from(cnt).inflate(R.layout.menu_list_item,parent,false);
            holeView=new HoldView();
            holeView.tv=(TextView) convertView.findViewById(R.id.menu_text);
            holeView.imv=(ImageView)convertView.findViewById(R.id.img_menu);
            // Captured before any background is set, so this is the layout's own drawable, which
            // odd positions restore.
            holeView.bg=convertView.getBackground();
            convertView.setTag(holeView);
        }else{
            holeView=(HoldView)convertView.getTag();
        }
        holeView.tv.setText(list.get(position).menuText);
        // An icon value of 0 hides the image view. Any other value is used as a drawable resource
        // id.
        if(list.get(position).menuIcon==0){
            holeView.imv.setVisibility(View.GONE);
        }else{
            holeView.imv.setVisibility(View.VISIBLE);
            holeView.imv.setImageResource(list.get(position).menuIcon);
        }
        if(position%2==0){
            convertView.setBackgroundResource(R.color.write);
        }else{
            convertView.setBackgroundDrawable(holeView.bg);
        }
        return convertView;
    }

    private class HoldView {
        TextView tv;
        ImageView imv;
        Drawable bg;
    }

}
