/*
 * Builds the same Node tree as TreeHelper, but from quality item records.
 */
package com.dalranix.tree;

import com.dalranix.JsonBean.dc.TreeInfoStruct;

import java.util.ArrayList;
import java.util.List;

// 综合素质项目列表转树，根结点 parent_id 为 0
public class QualityTreeHelper {

    public static ArrayList<Node> getSorteNodes(List<TreeInfoStruct> datas, int defaultExpandLevel) {
        List<Node> nodes = new ArrayList<>();
        for (TreeInfoStruct v : datas) {
            nodes.add(new Node(v.getId(), v.getParent_id(), v.getName()));
        }
        // Any item whose parent_id matches no id in the list becomes a root, so 0 works only while
        // no item has id 0.
        return TreeHelper.sortNodes(nodes, defaultExpandLevel);
    }

    public static ArrayList<Node> filterVisibleNode(List<Node> nodes) {
        return TreeHelper.filterVisibleNode(nodes);
    }
}
