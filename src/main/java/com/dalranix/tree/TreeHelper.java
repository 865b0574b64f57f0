package com.dalranix.tree;

import com.dalranix.JsonBean.dc.DepartmentInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 部门列表转树
public class TreeHelper {

    /**
     * Builds the department tree and returns its nodes in display order (each parent followed by
     * its subtree). Nodes whose level is below defaultExpandLevel start expanded; -1 expands none.
     */
    public static ArrayList<Node> getSorteNodes(List<DepartmentInfo> datas, int defaultExpandLevel) {
        List<Node> nodes = new ArrayList<>();
        for (DepartmentInfo v : datas) {
            nodes.add(new Node(v.getId(), v.getParent_id(), v.getName()));
        }
        return sortNodes(nodes, defaultExpandLevel);
    }

    /**
     * Roots, and the nodes whose ancestors are all expanded, in the order given.
     */
    public static ArrayList<Node> filterVisibleNode(List<Node> nodes) {
        ArrayList<Node> ret = new ArrayList<>();
        for (Node node : nodes) {
            Node p = node.getParent();
            while (p != null && p.isExpand()) {
                p = p.getParent();
            }
            if (p == null) {
                ret.add(node);
            }
        }
        return ret;
    }

    /**
     * Links parents and children by pId; a node whose parent is not in the list is a root.
     */
    static ArrayList<Node> sortNodes(List<Node> nodes, int defaultExpandLevel) {
        HashMap<Integer, Node> map = new HashMap<>();
        for (Node n : nodes) {
            map.put(n.getId(), n);
        }
        List<Node> roots = new ArrayList<>();
        for (Node n : nodes) {
            Node parent = map.get(n.getpId());
            if (parent != null) {
                n.setParent(parent);
                parent.getChildren().add(n);
            } else {
                roots.add(n);
            }
        }
        ArrayList<Node> ret = new ArrayList<>();
        for (Node root : roots) {
            addNode(ret, root, defaultExpandLevel);
        }
        return ret;
    }

    private static void addNode(List<Node> ret, Node node, int defaultExpandLevel) {
        ret.add(node);
        if (node.getLevel() < defaultExpandLevel) {
            node.setExpand(true);
        }
        for (Node child : node.getChildren()) {
            addNode(ret, child, defaultExpandLevel);
        }
    }
}
