/*
 * Single-choice tree list in which only leaf rows show a checkbox. AllNodes holds the whole tree
 * and its checked flags, and nodes is the visible subset rebuilt by TreeHelper after each expand
 * or collapse. Clicking a leaf's checkbox first clears every check in AllNodes and then applies
 * the new state to nodes with that id, so afterwards only the clicked leaf can be checked. getID
 * and getName read the result back as comma-joined strings.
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

/**
 * 树形列表单选适配器
 */
public class TreeListViewRadioAdapter extends BaseAdapter {
 
    protected ArrayList<Node> AllNodes;
    protected ArrayList<Node> nodes;
    protected Context context;
    public interface OnTreeNodeClickLister {
        void onClick(Node node, int position);
    }
    public TreeListViewRadioAdapter(ListView mtree, Context context, ArrayList<Node> allNodes) {
        this.context = context;
        this.AllNodes = allNodes;
        nodes = TreeHelper.filterVisibleNode(allNodes);
        mtree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Expansion runs before the listener, which therefore gets its node from the
                // rebuilt visible list.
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
    public void expandOrCollapse(int position) {
        Node n = nodes.get(position);
        if (n != null) {// 排除传入参数错误异常
            // Only branches toggle; a click on a leaf row neither rebuilds nor redraws the list.
            if (!n.isLeaf()) {
                n.setExpand(!n.isExpand());
                nodes = TreeHelper.filterVisibleNode(AllNodes);
                notifyDataSetChanged();// 刷新视图
            }
        }
    }
    /**
     * Clears the flag on every node, branches included, and not only on the visible ones.
     */
    private void clearAllCheck(){
        for(Node node : this.AllNodes){
            node.setCheck(false);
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
        // A new row is inflated on every call, ignoring convertView, so each listener is bound to
        // this position's node.
        View view = inflater.inflate(R.layout.list_tree_multi_item, parent, false);
        vh.img = (ImageView) view.findViewById(R.id.img_tree_icon);
        vh.tv = (TextView) view.findViewById(R.id.tv_tree_item);
        vh.cb = (CheckBox) view.findViewById(R.id.checkList_tree_item);
        // Branches get no listener; their checkbox is hidden below.
        if(node.isLeaf())
            vh.cb.setOnClickListener(new OnCheckClick(vh.cb, node));
 
        // 设置箭头与padding
        if (!node.isLeaf()) {
            vh.img.setVisibility(View.VISIBLE);
            vh.img.setImageResource(node.getIcon());
            view.setPadding(node.getLevel() * 30, 0, 0, 0);
            // Hiding the checkbox on branches means only leaves can be chosen.
            vh.cb.setVisibility(View.GONE);
        } else {
            vh.img.setVisibility(View.GONE);
            view.setPadding(node.getLevel() * 30 + 30, 0, 0, 0);
        }
        vh.tv.setText(node.getName());
        // 填充CheckBox状态信息
        if(node.isLeaf()){
            for (Node n : AllNodes) {
                if (n.getId() == node.getId()) {
                    vh.cb.setChecked(n.isCheck());
                }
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
        @Override
        public void onClick(View v) {
            if(node.isLeaf()) {
                // Clearing comes before the new state is assigned, so unticking the chosen leaf
                // leaves nothing checked. Example: with leaf 4 checked, clicking leaf 9 leaves
                // only 9 checked.
                clearAllCheck();
                for(Node n:AllNodes) {
                    if (n.getId() == node.getId()) {
                        n.setCheck(cb.isChecked());
                    }
                }
                // The redraw is needed so other visible rows show their checkbox unticked after
                // the clear.
                notifyDataSetChanged();
            }
        } 
        public OnCheckClick(CheckBox cb, Node node) {
            this.cb = cb;
            this.node = node;
        }
    } 
    /**
     * Before any click, this includes every check AllNodes arrived with; after a click, at most
     * the ids of nodes matching the clicked leaf remain. Empty when nothing is checked.
     */
    public String getID() {
        String ret = "";
        for (Node n : AllNodes) {
            if (n.isCheck())
                ret += n.getId() + ",";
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
            if (n.isCheck())
                ret += n.getName() + ",";
        } 
        if (!ret.isEmpty()) {
            ret = ret.substring(0, ret.length() - 1);
        } 
        return ret;
    }
}
