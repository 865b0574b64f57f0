package com.dalranix.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Helpers for the teacher 管理 jobs and the asset scan: data file, toolbar, rows, dialogs, sent requests. */
public abstract class AdminTestBase extends AppTestBase {
    static final String DATA = "src/test/resources/data/admin.json";

    MastActivity teacher(String user) throws Exception {
        serve(DATA);
        return login(user, "123456");
    }

    static boolean toolbarShows(Activity a, int itemId) {
        MenuItem item = ((Toolbar) a.findViewById(R.id.activity_main_toolbar)).getMenu().findItem(itemId);
        return item != null && item.isVisible();
    }

    /** A finger's tap: a disabled view ignores it. */
    static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    /** Taps the first visible text view that shows exactly this text. */
    static void tapText(View root, String text) {
        findText(root, text).performClick();
        idle();
    }

    static List<String> dialogTexts() {
        Dialog d = dialog();
        return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : new ArrayList<>();
    }

    static void waitText(Activity a, String... want) {
        waitUntil(Arrays.toString(want) + " on screen", () -> texts(a).containsAll(Arrays.asList(want)));
    }

    /** Ticks the child of an expandable check/radio list as a finger would. */
    static void tickChild(ExpandableListView elv, int group, int child) {
        elv.expandGroup(group);
        idle();
        int flat = elv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        View v = elv.getExpandableListAdapter().getChildView(group, child, false, null, elv);
        elv.performItemClick(v, flat, child);
        idle();
    }

    static void assertData(String json, JSONObject data) {
        assertEquals(JSON.parseObject(json), data);
    }
}
