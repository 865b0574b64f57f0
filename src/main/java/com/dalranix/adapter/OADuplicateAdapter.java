/*
 * Lists duplicate-info records, one inflated record row each, showing the table name, the abstract
 * and the date part of the add date. Rows alternate between two background colors, and row views
 * are recycled through a HoldView kept in the tag.
 */
package com.dalranix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalranix.JsonBean.dc.DuplicateInfo;
import com.dalranix.view.R;

import java.util.List;

public class OADuplicateAdapter extends BaseAdapter {
    private Context context;
    private List<DuplicateInfo> list;

    public OADuplicateAdapter(Context context, List<DuplicateInfo> list) {
        this.context = context;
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
    public View getView(int position, View convertView, final ViewGroup parent) {
        HoldView holeView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.list_item_oa_record, parent, false);

            holeView = new HoldView();
            holeView.tv_title = (TextView) convertView.findViewById(R.id.tv_oa_table_title);
            holeView.tv_abstract = (TextView) convertView.findViewById(R.id.tv_table_abstract);
            holeView.tv_create = (TextView) convertView.findViewById(R.id.tv_table_create_time);
            holeView.tv_work = (TextView) convertView.findViewById(R.id.tv_table_work);


            convertView.setTag(holeView);
        } else {
            holeView = (HoldView) convertView.getTag();
        }

        holeView.tv_title.setText(list.get(position).getTable_name());

        holeView.tv_abstract.setText(list.get(position).getAbstractX());
        String create = list.get(position).getAdd_date();
        // Keeps the text before the first space, so "day time" becomes "day"; without a space
        // indexOf returns -1 and substring throws, so every add date must contain one.
        create = create.substring(0, create.indexOf(" "));
        holeView.tv_create.setText(create);
        holeView.tv_work.setText(list.get(position).getTable_name());

        // Chosen on every bind so a recycled row matches its new position: even uses write, odd
        // uses listBG.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.color.write);
        } else {
            convertView.setBackgroundResource(R.color.listBG);
        }

        return convertView;
    }

    /**
     * Holds the four text views of one row so that rebinding avoids repeated lookups.
     */
    private class HoldView {
        TextView tv_title;
        TextView tv_abstract;
        TextView tv_create;
        TextView tv_work;
    }
}
