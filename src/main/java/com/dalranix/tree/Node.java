/*
 * Tree node for list display: the helpers link nodes through parent and children, the level comes
 * from the parent chain, and the expand flag decides which nodes are shown and which arrow they
 * get.
 */
package com.dalranix.tree;

import com.dalranix.view.R;

import java.util.ArrayList;
import java.util.List;

// 树结点
public class Node {
    private int id;
    private int pId;
    private String name;
    /**
     * Both flags start false, so a new node is collapsed and unchecked.
     */
    private boolean isExpand = false;
    private boolean isCheck = false;
    private Node parent;
    private List<Node> children = new ArrayList<>();

    public Node(int id, int pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public Node getParent() {
        return parent;
    }

    /**
     * Package-private so only the tree helpers link nodes; setParent and the children list must be
     * kept in step.
     */
    void setParent(Node parent) {
        this.parent = parent;
    }

    List<Node> getChildren() {
        return children;
    }

    public int getLevel() {
        // Computed by walking up the parents on each call, so a root is 0 and its grandchild is 2.
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Collapsing also collapses every descendant, so a node is visible exactly when all its
     * ancestors are expanded.
     */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        // Expanding leaves the children's flags as they are.
        if (!isExpand) {
            for (Node child : children) {
                child.setExpand(false);
            }
        }
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    // 展开/收起箭头
    public int getIcon() {
        return isExpand ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_right;
    }
}
