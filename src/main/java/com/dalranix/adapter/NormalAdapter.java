/*
 * Shows a table-like list in which every row repeats the same column titles, each paired with that
 * row's value. Rows alternate between two background colors. The titles are fixed at construction,
 * and the values can be replaced with setValueList.
 */
package com.dalranix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalranix.view.R;

import java.util.ArrayList;
import java.util.List;

public class NormalAdapter extends BaseAdapter {
    private Context context;
    private List<String> titleList;

    /**
     * One inner list per row; entry i is the value for title i, so each inner list needs at least
     * as many entries as there are titles.
     */
    List<List<String>> valueList;
    /**
     * Scratch field reassigned on every getView; each row's own list lives in that row view's tag.
     */
    private List<TextView> tvList;

    public NormalAdapter(Context context, List<String> strings, List<List<String>> valueList) {
        this.context = context;
        this.titleList = strings;
        this.valueList = valueList;
    }

    public void setValueList(List<List<String>> valueList) {
        // Only the reference is replaced; the list shows the new data only after the host notifies
        // it.
        this.valueList = valueList;
    }

    @Override
    public int getCount() {
        return valueList.size();
    }

    @Override
    public Object getItem(int position) {
        return valueList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {

            tvList = new ArrayList<>();


            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(layoutParams);

            convertView = layout;


            View inflate;


            // One label/value pair per title, in title order: titles ["A","B"] with row values
            // ["1","2"] show A next to 1 and B next to 2.
            for (String string : titleList) {
                inflate = LayoutInflater.from(context).inflate(R.layout.list_item_2_big, layout, false);
                layout.addView(inflate);
                TextView tvTitle = (TextView) inflate.findViewById(R.id.list_item_2_txt_1);
                tvTitle.setText(string);

                TextView tvvalue = (TextView) inflate.findViewById(R.id.list_item_2_txt_2);
                tvList.add(tvvalue);
            }


            convertView.setTag(tvList);
        } else {
            tvList = (List<TextView>) convertView.getTag();
        }

        // The loop runs over the cached value views, one per title, so extra values in a row are
        // ignored.
        for (int i = 0; i < tvList.size(); i++) {
            tvList.get(i).setText(valueList.get(position).get(i));
        }


        // Set on every bind so recycled rows take the color of their new position: even positions
        // use write, odd ones use listBG.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.color.write);
        } else {
            convertView.setBackgroundResource(R.color.listBG);
        }
        return convertView;
    }


}
