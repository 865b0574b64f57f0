package com.dalranix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** Helpers for the teacher 管理 jobs and the asset scan: data file, toolbar, rows, dialogs, sent requests. */
public abstract class AdminTestBase extends AppTestBase {
    static final String DATA = "src/test/resources/data/admin.json";

    MastActivity teacher(String user) throws Exception {
        serve(DATA);
        return login(user, "123456");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void toolbar(Activity a, int itemId) {
        Menu menu = ((Toolbar) a.findViewById(R.id.activity_main_toolbar)).getMenu();
        assertTrue("toolbar item shown", menu.findItem(itemId).isVisible());
        menu.performIdentifierAction(itemId, 0);
        idle();
    }

    static boolean toolbarShows(Activity a, int itemId) {
        MenuItem item = ((Toolbar) a.findViewById(R.id.activity_main_toolbar)).getMenu().findItem(itemId);
        return item != null && item.isVisible();
    }

    static void tapRow(AdapterView<?> list, int pos) {
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        idle();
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
        TextView v = find(root, text);
        if (v == null) fail("no view shows " + text + " in " + texts(root));
        v.performClick();
        idle();
    }

    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The items of the latest list dialog. */
    static List<String> items() {
        List<String> out = new ArrayList<>();
        for (CharSequence c : shadowOf((AlertDialog) dialog()).getItems()) out.add(c.toString());
        return out;
    }

    static void choose(String item) {
        int i = items().indexOf(item);
        assertTrue(item + " in " + items(), i >= 0);
        shadowOf((AlertDialog) dialog()).clickOnItem(i);
        idle();
    }

    static void press(int which) {
        ((AlertDialog) dialog()).getButton(which).performClick();
        idle();
    }

    static List<String> dialogTexts() {
        Dialog d = dialog();
        return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : new ArrayList<>();
    }

    static void waitText(Activity a, String... want) {
        waitUntil(Arrays.toString(want) + " on screen", () -> texts(a).containsAll(Arrays.asList(want)));
    }

    static void waitToast(String want) {
        waitUntil("toast " + want, () -> want.equals(toast()));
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

    List<StubServer.Request> sentAll(String path) {
        List<StubServer.Request> out = new ArrayList<>();
        for (StubServer.Request r : server.getRequests()) if (r.path.equals(path)) out.add(r);
        return out;
    }

    int count(String path) {
        return sentAll(path).size();
    }

    /** The "data" of the n-th (1-based) request to this path, once it has been sent. */
    JSONObject sent(String path, int n) {
        waitUntil(n + " x " + path, () -> count(path) >= n);
        return JSON.parseObject(sentAll(path).get(n - 1).body).getJSONObject("data");
    }

    JSONObject sent(String path) {
        return sent(path, 1);
    }

    static void assertData(String json, JSONObject data) {
        assertEquals(JSON.parseObject(json), data);
    }
}
