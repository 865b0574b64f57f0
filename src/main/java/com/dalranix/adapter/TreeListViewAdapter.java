/*
 * Shows a tree as an indented ListView with a checkbox on every row. AllNodes holds the whole tree
 * and its checked flags, and nodes is the visible subset that TreeHelper.filterVisibleNode derives
 * from it. A row click toggles expansion, rebuilds nodes and then calls the optional click
 * listener. getID and getName read the checked state back out of AllNodes as comma-joined strings.
 */
package com.dalranix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalranix.tree.Node;
import com.dalranix.tree.TreeHelper;
import com.dalranix.view.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表checkbox适配器
 */
public class TreeListViewAdapter extends BaseAdapter {
	private List<String> ids;

	protected ArrayList<Node> AllNodes;
	/**
	 * Rebuilt from AllNodes after every expand or collapse. Positions given to getView and to the
	 * click listener index into this list.
	 */
	protected ArrayList<Node> nodes;
	protected Context context;

	/**
	 * 点击的回调接口
	 */
	public interface OnTreeNodeClickLister {
		void onClick(Node node, int position);
	}

	/**
	 * 构造方法
	 */
	public TreeListViewAdapter(ListView mtree, Context context, ArrayList<Node> allNodes) {
		this.context = context;
		this.AllNodes = allNodes;
		nodes = TreeHelper.filterVisibleNode(allNodes);
		// set Item Click Listener
		mtree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Expansion runs first, so the listener receives the node taken from the already
				// rebuilt visible list.
				expandOrCollapse(position);
				if (onTreeNodeClickLister != null) {
					onTreeNodeClickLister.onClick(nodes.get(position), position);
				}
			}
		});
	}
	public TreeListViewAdapter(ListView mtree, Context context, ArrayList<Node> allNodes, List<String> ids) {
		this.context = context;
		this.AllNodes = allNodes;
		nodes = TreeHelper.filterVisibleNode(allNodes);
		// set Item Click Listener
		mtree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				expandOrCollapse(position);
				if (onTreeNodeClickLister != null) {
					onTreeNodeClickLister.onClick(nodes.get(position), position);
				}
			}
		});
		// 将传入id对应的结点标记为选中
		if(ids!=null&&ids.size()>0){
			for(String id:ids){
				for(Node v:allNodes){
					if(id.equals(""+v.getId())){
						v.setCheck(true);
					}
				}
			}
		}
	}

	private OnTreeNodeClickLister onTreeNodeClickLister;

	public void setOnTreeNodeClickLister(OnTreeNodeClickLister onTreeNodeClickLister) {
		this.onTreeNodeClickLister = onTreeNodeClickLister;
	}

	/**
	 * 刷新结点方法
	 */
	public void expandOrCollapse(int position) {
		Node n = nodes.get(position);

		if (n != null) {// 排除传入参数错误异常
			// Leaves are left alone; only branch nodes flip their expand flag and trigger a
			// rebuild and redraw.
			if (!n.isLeaf()) {
				n.setExpand(!n.isExpand());
				// 刷新ListView
				nodes = TreeHelper.filterVisibleNode(AllNodes);
				notifyDataSetChanged();// 刷新视图
			}
		}

	}

	@Override
	public int getCount() {
		return nodes.size();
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
		Node node = nodes.get(position);
		ViewHold vh = new ViewHold();

		LayoutInflater inflater = LayoutInflater.from(this.context);
		// A new row is inflated on every call and convertView is ignored, so each checkbox
		// listener is bound to exactly this position's node.
		View view = inflater.inflate(R.layout.list_tree_multi_item, parent, false);
		vh.img = (ImageView) view.findViewById(R.id.img_tree_icon);
		vh.tv = (TextView) view.findViewById(R.id.tv_tree_item);
		vh.cb = (CheckBox) view.findViewById(R.id.checkList_tree_item);
		vh.cb.setOnClickListener(new OnCheckClick(vh.cb, node));
		view.setTag(vh);

		// 设置箭头与padding
		if (!node.isLeaf()) {
			vh.img.setVisibility(View.VISIBLE);
			vh.img.setImageResource(node.getIcon());
			// Indent is 30 per level, and leaves get 30 more to make up for the hidden arrow.
			// Example: a level-2 branch gets 60, a level-2 leaf 90.
			view.setPadding(node.getLevel() * 30, 0, 0, 0);
		} else {
			vh.img.setVisibility(View.GONE);
			view.setPadding(node.getLevel() * 30 + 30, 0, 0, 0);
		}

		vh.tv.setText(node.getName());
		// 填充CheckBox状态信息
		for (Node n : AllNodes) {
			if (n.getId() == node.getId()) {
				vh.cb.setChecked(n.isCheck());
			}
		}
		return view;
	}

	class ViewHold {
		ImageView img;
		TextView tv;
		CheckBox cb;
	}

	class OnCheckClick implements View.OnClickListener {
		private CheckBox cb;
		private Node node;

		public OnCheckClick(CheckBox cb, Node node) {
			this.cb = cb;
			this.node = node;
		}

		@Override
		public void onClick(View v) {
			// Every node in AllNodes with the clicked node's id takes the checkbox's new state;
			// parents and children stay as they were.
			for (Node n : AllNodes) {
				if (n.getId() == node.getId()) {
					n.setCheck(cb.isChecked());
				}
			}
		}
	}

	/**
	 * Joins the ids of checked nodes in AllNodes order and strips the trailing comma. Example:
	 * checked ids 3 and 8 give "3,8"; with nothing checked the result is empty.
	 */
	public String getID() {
		String ret = "";
		for (Node n : AllNodes) {
			if (n.isCheck()) {
				ret += n.getId() + ",";
			}
		}
		if (!ret.isEmpty()) {
			ret = ret.substring(0, ret.length() - 1);
		}
		return ret;
	}

	/**
	 * Works like getID but joins node names instead of ids.
	 */
	public String getName() {
		String ret = "";
		for (Node n : AllNodes) {
			if (n.isCheck()) {
				ret += n.getName() + ",";
			}
		}
		if (!ret.isEmpty()) {
			ret = ret.substring(0, ret.length() - 1);
		}
		return ret;
	}
}
