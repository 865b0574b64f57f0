/*
 * Builds one flat list of rows for a ListView out of elective-course groups. Each group that has
 * courses adds a title row, with its publish name and a count summary, followed by one row per
 * course. The constructor fills the rows once through getData. getView then chooses a title or
 * course layout from each row's flag, tints chosen courses red and alternates backgrounds by
 * position. getItem returns the course behind a row, or null for a title row.
 */
package com.dalranix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalranix.JsonBean.dc.ElecDetailInfo;
import com.dalranix.JsonBean.dc.ElecPublishInfo;
import com.dalranix.JsonBean.dc.ElectivesClassInfo;
import com.dalranix.view.ElecCourseListActivity;
import com.dalranix.view.R;

import java.util.ArrayList;
import java.util.List;

public class SelectCourseListAdapter extends BaseAdapter {
	private Context context;
	private List<ElecPublishInfo> elecPublishInfos;
	private List<ElectivesClassInfo> electivesClassInfos;
	/**
	 * Rows in display order, with title rows and course rows mixed together, so adapter positions
	 * index straight into this list.
	 */
	private List<dataStruct> list;

	public List<dataStruct> getList() {
		return list;
	}

	public void setList(List<dataStruct> list) {
		this.list = list;
	}

	public SelectCourseListAdapter(Context context, List<ElecPublishInfo> elecPublishInfos, List<ElectivesClassInfo> electivesClassInfos) {
		this.context = context;
		this.elecPublishInfos = elecPublishInfos;
		this.electivesClassInfos = electivesClassInfos;
		list = new ArrayList<dataStruct>();
		getData();
	}

	/**
	 * Appends to list rather than replacing it, so the rows end up in group order with each title
	 * directly above its own courses.
	 */
	public void getData() {
		for (ElectivesClassInfo electivesClassInfo : electivesClassInfos) {
			// A group with no courses gets no title row either; skipping it here also keeps the
			// get(0) below from reading an empty list.
			if (electivesClassInfo.getElectivesClassList().size() == 0) {
				continue;
			}
			dataStruct dataStr = new dataStruct();
			dataStr.setTitle(true);
			// Only the first course's publish id is read, and the whole group's title comes from
			// that one id.
			int publish_id = electivesClassInfo.getElectivesClassList().get(0).getPublish_id();
			ElecPublishInfo elecPublishInfo = ElecCourseListActivity.getPublishItem(publish_id, elecPublishInfos);
			dataStr.setStr1(elecPublishInfo.getName());
			// Example: a total of 5, 2 selected and 3 allowed fill the summary with "5 electives
			// in all, 2 already chosen, at most 3 may be chosen".
			String str2 = String.format("总共%d门选修课，您已经选择%d门，最多可选择%d门", electivesClassInfo.getSelectVo().getTotalCount(),
					electivesClassInfo.getSelectVo().getHasSelected(), electivesClassInfo.getSelectVo().getCanSelect());
			dataStr.setStr2(str2);
			this.list.add(dataStr);
			// Numbers the courses from 0 within each group and restarts for the next group, so
			// selectIndex is not the row's list position.
			int i = 0;
			for (ElecDetailInfo elecDetailInfo : electivesClassInfo.getElectivesClassList()) {
				dataStruct dataStr2 = new dataStruct();
				dataStr2.setTitle(false);
				String temp = "(未选)";
				// A btn_type of 1 tags the course as chosen; any other value keeps the not-chosen
				// tag.
				if (elecDetailInfo.getBtn_type() == 1) {
					temp = "(已选)";
				}
				dataStr2.setStr1(elecDetailInfo.getClass_name() + temp);
				dataStr2.setStr2("选课时间：" + elecDetailInfo.getApply_date());
				dataStr2.setItem(elecDetailInfo);
				dataStr2.setSelectIndex(i++);
				this.list.add(dataStr2);
			}
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		dataStruct pp = list.get(position);
		// Title rows carry no course, so callers get null for them and must check before using the
		// result.
		if (pp.isTitle)
			return null;
		return pp.getItem();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a fresh view is inflated every time, because title and course
		// rows use different layouts.
		HoldView holeView = new HoldView();
		View view = null;
		if (list.get(position).isTitle) {
			view = LayoutInflater.from(this.context).inflate(R.layout.stu_select_apply_item, parent, false);
			holeView.tv1 = (TextView) view.findViewById(R.id.select_publish_title);
			holeView.tv2 = (TextView) view.findViewById(R.id.select_publish_content);
		} else {
			view = LayoutInflater.from(this.context).inflate(R.layout.list_select_item, parent, false);
			holeView.tv1 = (TextView) view.findViewById(R.id.list_item_2_txt_1);
			holeView.tv2 = (TextView) view.findViewById(R.id.list_item_2_txt_2);

			// Selected courses are drawn in red.
			if (list.get(position).getItem().getBtn_type() == 1) {
				holeView.tv1.setTextColor(Color.RED);
				holeView.tv2.setTextColor(Color.RED);
			}
		}

		holeView.tv1.setText(list.get(position).getStr1());
		holeView.tv2.setText(list.get(position).getStr2());
		// The stripe counts title rows too. Example: a title at 0 and courses at 1 and 2 get
		// write, listBG and write.
		if (position % 2 == 0)
			view.setBackgroundResource(R.color.write);
		else
			view.setBackgroundResource(R.color.listBG);
		return view;
	}

	private class HoldView {
		TextView tv1;
		TextView tv2;
	}

	/**
	 * One display row. str1 and str2 fill the two text views, while item and selectIndex are set
	 * only on course rows.
	 */
	public class dataStruct {
		private boolean isTitle;
		private String str1;
		private String str2;
		private ElecDetailInfo item;
		private int selectIndex;

		public boolean isTitle() {
			return isTitle;
		}

		public void setTitle(boolean isTitle) {
			this.isTitle = isTitle;
		}

		public String getStr1() {
			return str1;
		}

		public void setStr1(String str1) {
			this.str1 = str1;
		}

		public String getStr2() {
			return str2;
		}

		public void setStr2(String str2) {
			this.str2 = str2;
		}

		public ElecDetailInfo getItem() {
			return item;
		}

		public void setItem(ElecDetailInfo item) {
			this.item = item;
		}

		public int getSelectIndex() {
			return selectIndex;
		}

		public void setSelectIndex(int selectIndex) {
			this.selectIndex = selectIndex;
		}
	}
}
