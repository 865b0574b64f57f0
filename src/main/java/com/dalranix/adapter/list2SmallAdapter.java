/*
 * Same two-line adapter as list2Adapter, inflating list_item_2_small instead: row i shows list1[i]
 * and list2[i], rows are recycled through a tagged holder, and backgrounds alternate by position.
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

public class list2SmallAdapter extends BaseAdapter
{
	private Context context;
	private ArrayList<String> list1;
	private ArrayList<String> list2;
	public list2SmallAdapter(Context context, ArrayList<String> list1, ArrayList<String> list2)
	{
		this.context = context;
		this.list1 = list1;
		this.list2 = list2;
	}
	@Override
	public int getCount()
	{
		// The count comes from list1 alone, so list2 must be at least as long or getView and
		// getItem throw IndexOutOfBoundsException.
		return list1.size();
	}
	@Override
	public Object getItem(int position)
	{
		// Returns the second-line text, not the first.
		return list2.get(position);
	}
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		HoldView holeView;
		// Inflation and view lookup happen only for new rows; recycled rows reuse the holder
		// stored in their tag.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.list_item_2_small, parent, false);
			holeView = new HoldView();
			holeView.tv1 = (TextView) convertView
					.findViewById(R.id.list_item_2_txt_1);
			holeView.tv2 = (TextView) convertView
					.findViewById(R.id.list_item_2_txt_2);
			convertView.setTag(holeView);
		} else
		{
			holeView = (HoldView) convertView.getTag();
		}
		holeView.tv1.setText(list1.get(position));
		holeView.tv2.setText(list2.get(position));
		// Set on every bind so a recycled row never keeps the colour of its previous position.
		if (position % 2 == 0)
			convertView.setBackgroundResource(R.color.write);
		else
			convertView.setBackgroundResource(R.color.listBG);
		return convertView;
	}

	private class HoldView
	{
		TextView tv1, tv2;
	}
}
