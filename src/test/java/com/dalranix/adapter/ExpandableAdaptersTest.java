/*
 * Drives the multi-select and single-select expandable pickers inside a Robolectric activity, over
 * two groups holding two children and one child. Each test builds a picker, shows it with shown(),
 * taps child rows through the list's own item-click path, presses the positive button and reads
 * what the shared callback wrote into result. The callback overwrites both slots on every
 * confirmation, so each assertion sees only the latest one. shown() has to run after createDialog
 * because it picks up the most recently shown dialog, and tapChild relies on both groups having
 * been expanded and laid out.
 */
package com.dalranix.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import com.dalranix.dialog.Dialog_Expand_Check;
import com.dalranix.dialog.Dialog_Expand_Radio;
import com.dalranix.dialog.IDialog_Student_Class;
import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.tools.ExpandBaseInfoStruct;
import com.dalranix.view.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** The check and radio pickers as a user runs them: tap rows, press 确定, read the ids and names handed back. */
@RunWith(RobolectricTestRunner.class)
public class ExpandableAdaptersTest {
    private Activity activity;
    private final ArrayList<ExpandBaseInfoStruct> groups = new ArrayList<>();
    /**
     * Slot 0 takes the id string and slot 1 the name string handed to the callback; both stay null
     * until a picker is first confirmed.
     */
    private final String[] result = new String[2];
    private final IDialog_Student_Class callback = new IDialog_Student_Class() {
        @Override
        public void fun(String id, String name) {
            result[0] = id;
            result[1] = name;
        }
    };
    private AlertDialog dialog;
    private ExpandableListView list;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Once both groups are expanded, the flat positions are: group 0 at 0, its children at 1
        // and 2, group 1 at 3, and its child at 4.
        groups.add(group("1", "语文组", new BaseInfoStruct("101", "王一"), new BaseInfoStruct("102", "李二")));
        groups.add(group("2", "数学组", new BaseInfoStruct("201", "张三")));
    }

    private static ExpandBaseInfoStruct group(String id, String name, BaseInfoStruct... subs) {
        ExpandBaseInfoStruct g = new ExpandBaseInfoStruct();
        g.setId(id);
        g.setName(name);
        // Arrays.asList is fixed-size, so it is copied into an ArrayList to give each group a
        // resizable child list.
        g.setSubList(new ArrayList<>(Arrays.asList(subs)));
        return g;
    }

    private void shown() {
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        list = dialog.findViewById(R.id.elv_select_multi);
        // Children only get flat positions once their group is expanded; the idle afterwards runs
        // the layout so the rows exist as child views.
        list.expandGroup(0);
        list.expandGroup(1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int flat) {
        // getChildAt counts only attached rows, so the flat position is shifted by the first
        // visible one; with nothing scrolled, flat 4 maps to index 4. An off-screen row comes back
        // null.
        return list.getChildAt(flat - list.getFirstVisiblePosition());
    }

    private void tapChild(int group, int child) {
        // Packs (group, child) into a long and maps it to a flat row; for example (1, 0) gives 4.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // Makes a child row that the adapter reports as disabled fail here, instead of being
        // clicked anyway.
        assertTrue("child row selectable", list.getAdapter().isEnabled(flat));
        // Going through performItemClick lets ExpandableListView route the click to its
        // child-click handling, as a real tap would.
        list.performItemClick(row(flat), flat, list.getItemIdAtPosition(flat));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void ok() {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkPickerJoinsTheTappedChildrenInListOrder() {
        Dialog_Expand_Check d = new Dialog_Expand_Check(activity, "选择教师", groups);
        d.setCallBack(callback);
        d.createDialog();
        shown();
        ok();
        // When nothing is ticked, the callback gets empty strings rather than nulls.
        assertEquals(Arrays.asList("", ""), Arrays.asList(result));

        // The extra list pre-ticks child id 101, the first child of group 0.
        d = new Dialog_Expand_Check(activity, "选择教师", groups, Arrays.asList("101"));
        d.setCallBack(callback);
        d.createDialog();
        shown();
        tapChild(1, 0);
        tapChild(0, 1);
        // The third tap unticks the pre-ticked child, so only 102 and 201 remain; they come back
        // in list order, not in tap order.
        tapChild(0, 0);
        ok();
        assertEquals(Arrays.asList("102,201", "李二,张三"), Arrays.asList(result));

        d = new Dialog_Expand_Check(activity, "选择教师", groups);
        d.setCallBack(callback);
        d.createDialog();
        shown();
        // Clicks the group row's own check box, which ticks all of that group's children; group 1
        // is untouched.
        row(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(0)))
                .findViewById(R.id.cb_expand_group_item).performClick();
        ok();
        assertEquals(Arrays.asList("101,102", "王一,李二"), Arrays.asList(result));
    }

    @Test
    public void radioPickerKeepsOnlyTheLastTappedChild() {
        // The picker starts with 101 chosen; tapping group 1's child replaces it rather than
        // adding to it.
        Dialog_Expand_Radio d = new Dialog_Expand_Radio(activity, "选择教师", groups, "101");
        d.setCallBack(callback);
        d.createDialog();
        shown();
        tapChild(1, 0);
        ok();
        assertEquals(Arrays.asList("201", "张三"), Arrays.asList(result));
    }
}
