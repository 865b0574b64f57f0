/*
 * Shows asset alteration entries as rows of five text fields: status text, alteration count, user
 * name, storage place and alteration date. Each row's views are looked up once, kept in a holder
 * in the view tag and reused when the row is recycled. Rows are shaded alternately by position.
 */
package com.dalranix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalranix.JsonBean.dc.AssetInfo;
import com.dalranix.view.R;

import java.util.List;

public class AssetChangeAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list, held by reference. getCount and getView read it directly, so it must not
     * be null.
     */
    private java.util.List<AssetInfo.AlterationListBean> List;

    public AssetChangeAdapter(Context context, java.util.List<AssetInfo.AlterationListBean> list) {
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
        // A new row looks up all five text views once and stores them in its tag, so later binds
        // skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_asset_change, parent, false);
            holeView = new HoldView();
            holeView.tv_asset_status = (TextView) convertView.findViewById(R.id.tv_asset_status);
            holeView.tv_asset_num = (TextView) convertView.findViewById(R.id.tv_asset_num);
            holeView.tv_asset_user = (TextView) convertView.findViewById(R.id.tv_asset_user);
            holeView.tv_asset_storage = (TextView) convertView.findViewById(R.id.tv_asset_storage);
            holeView.tv_asset_alterationdate = (TextView) convertView.findViewById(R.id.tv_asset_alterationdate);
            convertView.setTag(holeView);
        } else {
            holeView = (HoldView) convertView.getTag();
        }
        //数据加载
        holeView.tv_asset_status.setText(List.get(position).getAsset_status_text());
        // Concatenation turns the value into a String whatever its type, so setText gets text. An
        // int passed on its own would be read as a resource id.
        String Num = "" + List.get(position).getAlteration_num();
        holeView.tv_asset_num.setText(Num);
        holeView.tv_asset_user.setText(List.get(position).getUse_user_name());
        holeView.tv_asset_storage.setText(List.get(position).getStorage_place());
        holeView.tv_asset_alterationdate.setText(List.get(position).getAlteration_date());
        //设置样式
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.color.write);
        } else {
            convertView.setBackgroundResource(R.color.listBG);
        }
        return convertView;
    }

    private class HoldView {
        TextView tv_asset_status, tv_asset_num, tv_asset_user, tv_asset_storage, tv_asset_alterationdate;
    }

}
