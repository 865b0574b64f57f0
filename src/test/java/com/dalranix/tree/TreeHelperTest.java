/*
 * Turns flat id/parent lists into ordered tree nodes with QualityTreeHelper and TreeHelper, wraps
 * them in the tree adapters on a ListView, and reads the visible rows back as level digit plus
 * name. The second argument of getSorteNodes sets how deep the tree starts open: 4 opens every
 * level here, while -1 shows only the roots. tap goes through performItemClick with no view, so it
 * depends on the adapter's item-click listener toggling the branch and refreshing the list.
 */
package com.dalranix.tree;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.dalranix.JsonBean.dc.DepartmentInfo;
import com.dalranix.JsonBean.dc.TreeInfoStruct;
import com.dalranix.adapter.TreeListViewAdapter;
import com.dalranix.adapter.TreeListViewAdapterNoCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The trees as the tree lists show them: flat id/parent lists in, rows in display order, taps open and close branches. */
@RunWith(RobolectricTestRunner.class)
public class TreeHelperTest {
    /**
     * JUnit builds a fresh test instance for each test, so each test gets its own ListView.
     */
    private final ListView listView = new ListView(RuntimeEnvironment.getApplication());

    private String rows() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            Node n = (Node) listView.getAdapter().getItem(i);
            // Each row is written as level then name, space-separated, e.g. "0体育 0品德".
            sb.append(sb.length() == 0 ? "" : " ").append(n.getLevel()).append(n.getName());
        }
        return sb.toString();
    }

    private void tap(int position) {
        listView.performItemClick(null, position, position);
    }

    private static TreeInfoStruct item(int id, int parent, String name) {
        TreeInfoStruct t = new TreeInfoStruct();
        t.setId(id);
        t.setParent_id(parent);
        t.setName(name);
        return t;
    }

    @Test
    public void qualityTreeOpensToLevelFourAndTapsCollapseAndExpandBranches() {
        List<TreeInfoStruct> list = new ArrayList<>();
        // The input is unordered, and some children appear before their parents; roots keep their
        // input order (id 2 before id 1), and each child is placed right under its parent.
        list.add(item(2, 0, "体育"));
        list.add(item(11, 1, "礼仪"));
        list.add(item(1, 0, "品德"));
        list.add(item(111, 11, "仪表"));
        list.add(item(12, 1, "诚信"));
        listView.setAdapter(new TreeListViewAdapterNoCheck(listView, RuntimeEnvironment.getApplication(),
                QualityTreeHelper.getSorteNodes(list, 4)));
        assertEquals("0体育 0品德 1礼仪 2仪表 1诚信", rows());

        // Row 1 is the root with id 1; tapping it hides its whole branch, including the
        // grandchild.
        tap(1);
        assertEquals("0体育 0品德", rows());
        // Reopening shows only the direct children, so collapsing also closed the child with id
        // 11.
        tap(1);
        assertEquals("0体育 0品德 1礼仪 1诚信", rows());
        tap(2);
        assertEquals("0体育 0品德 1礼仪 2仪表 1诚信", rows());
        // Row 3 is a leaf, and tapping it changes nothing.
        tap(3);
        assertEquals("0体育 0品德 1礼仪 2仪表 1诚信", rows());
    }

    @Test
    public void departmentTreeStartsCollapsedAtLevelMinusOne() {
        List<DepartmentInfo> list = new ArrayList<>();
        // Each pair is {id, parent_id}; ids 1 and 2 have parent 0 and are the roots.
        int[][] rows = {{3, 1}, {1, 0}, {4, 3}, {2, 0}};
        String[] names = {"教务处", "学校", "教研组", "后勤"};
        for (int i = 0; i < rows.length; i++) {
            DepartmentInfo d = new DepartmentInfo();
            d.setId(rows[i][0]);
            d.setParent_id(rows[i][1]);
            d.setName(names[i]);
            list.add(d);
        }
        listView.setAdapter(new TreeListViewAdapter(listView, RuntimeEnvironment.getApplication(),
                TreeHelper.getSorteNodes(list, -1)));
        // At level -1 only the roots show, in input order.
        assertEquals("0学校 0后勤", rows());
        tap(0);
        assertEquals("0学校 1教务处 0后勤", rows());
        tap(1);
        assertEquals("0学校 1教务处 2教研组 0后勤", rows());
    }
}
