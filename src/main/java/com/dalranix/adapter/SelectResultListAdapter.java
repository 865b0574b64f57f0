/*
 * Shows named entries, each with a delete button that removes its entry from the backing list and
 * redraws. That list is the same object the caller passed in, so removals show up in the caller's
 * list, and isChange reports whether any delete has happened.
 */
package com.dalranix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.view.R;

import java.util.List;

public class SelectResultListAdapter extends BaseAdapter {
	private Context context;
	private List<BaseStruct> list;
	/**
	 * Set to true on the first delete; this class never sets it back to false.
	 */
	private boolean isChange = false;

	public boolean isChange() {
		return isChange;
	}

	public SelectResultListAdapter(Context context, List<BaseStruct> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		HoldView holeView;
		// Rows are recycled: the holder is stored with setTag when a row is first inflated and
		// read back with getTag on later binds.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.list_item_select_result, parent, false);
			holeView = new HoldView();
			holeView.tv = (TextView) convertView.findViewById(R.id.tv_select_result_name);
			holeView.bt = (Button) convertView.findViewById(R.id.bt_select_result_del);
			convertView.setTag(holeView);
		} else {
			holeView = (HoldView) convertView.getTag();
		}
		holeView.tv.setText(list.get(position).getName());
		// The listener is replaced on every bind, so it always captures the position the row
		// currently shows.
		holeView.bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				list.remove(position);
				isChange = true;
				notifyDataSetChanged();// 更新UI
			}
		});
		return convertView;
	}

	private class HoldView {
		TextView tv;
		Button bt;
	}
}
