package com.dalranix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalranix.view.R;

import java.util.ArrayList;

/**
 * One text per row (list_item_1_small) with the zebra background of the other list adapters.
 */
public class list1Adapter extends list1NormalAdapter {

    public list1Adapter(Context context, ArrayList<String> list) {
        super(context, list, R.layout.list_item_1_small, R.id.list_item_1_txt_1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        // Set on every bind because a recycled row keeps its old stripe.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.color.write);
        } else {
            convertView.setBackgroundResource(R.color.listBG);
        }
        return convertView;
    }
}
