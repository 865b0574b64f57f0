/*
 * Shows a tree as an indented ListView without checkboxes, using QualityTreeHelper to derive the
 * visible nodes from AllNodes. A row click flips a branch's expand flag, rebuilds the visible list
 * and redraws, then passes the node at that position to the optional listener.
 */
package com.dalranix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalranix.tree.Node;
import com.dalranix.tree.QualityTreeHelper;
import com.dalranix.view.R;

import java.util.ArrayList;

public class TreeListViewAdapterNoCheck extends BaseAdapter {
	protected ArrayList<Node> nodes;// 显示的node
	protected ArrayList<Node> AllNodes;// 全部的node
	protected Context context;

	public interface OnTreeNodeClickLister {
		void onClick(Node node, int position);
	}
	public TreeListViewAdapterNoCheck(ListView mtree, Context context, ArrayList<Node> allNodes) {
		this.context = context;
		this.AllNodes = allNodes;
		nodes = QualityTreeHelper.filterVisibleNode(allNodes);
		// set Item Click Listener
		mtree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Runs before the listener, so the listener reads its node from the rebuilt
				// visible list.
				expandOrCollapse(position);
				if (onTreeNodeClickLister != null) {
					onTreeNodeClickLister.onClick(nodes.get(position), position);
				}
			}
		});
	}
	private OnTreeNodeClickLister onTreeNodeClickLister;
	public void setOnTreeNodeClickLister(OnTreeNodeClickLister onTreeNodeClickLister) {
		this.onTreeNodeClickLister = onTreeNodeClickLister;
	}
	// refresh the listview
	public void expandOrCollapse(int position) {
		Node n = nodes.get(position);
		// Clicking a leaf changes nothing and causes no redraw.
		if (n != null && !n.isLeaf()) {// 如果有孩子，才刷新
			n.setExpand(!n.isExpand());
			// refresh ListView
			nodes = QualityTreeHelper.filterVisibleNode(AllNodes);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return this.nodes.size();
	}

	@Override
	public Object getItem(int position) {
		return nodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// nodes为显示的node集合
		Node node = nodes.get(position);
		// Each call inflates a new row and ignores convertView, so the holder stored with setTag
		// is never read back here.
		ViewHold vh = new ViewHold();

		LayoutInflater inflater = LayoutInflater.from(this.context);
		View view = inflater.inflate(R.layout.list_tree_multi_item1, parent, false);
		vh.img = (ImageView) view.findViewById(R.id.img_tree_icon);
		vh.tv = (TextView) view.findViewById(R.id.tv_tree_item);
		view.setTag(vh);

		// set arrow and padding
		if (!node.isLeaf()) {// 是父节点
			vh.img.setVisibility(View.VISIBLE);
			vh.img.setImageResource(node.getIcon());
			// The left indent grows by 30 per level, for example 60 at level 2.
			view.setPadding(node.getLevel() * 30, 0, 0, 0);
			// 由level和getPadding的数值设置节点的间隔
		} else {
			vh.img.setVisibility(View.GONE);
			// A leaf adds 30 to stand in for the hidden arrow, plus 5 of top and bottom padding.
			// Example: a level-1 leaf gets a left padding of 60.
			view.setPadding(node.getLevel() * 30 + 30, 5, 0, 5);
		}

		vh.tv.setText(node.getName());
		return view;
	}

	class ViewHold {
		ImageView img;
		TextView tv;
	}
}
