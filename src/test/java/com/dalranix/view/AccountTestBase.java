/*
 * Base for the account job tests: before each test it starts the server over the account data and
 * points the app at it, and it adds helpers on top of AppTestBase's login, waiting and tapping. It
 * can read the app's saved settings, list the paths of recorded requests, wait for a showing alert
 * by title or message, and read the entry texts of one tab's menu.
 */
package com.dalranix.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;

import com.dalranix.menu.MenuBean;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Shared setup and helpers of the login/account job tests (data: src/test/resources/data/account.json). */
public abstract class AccountTestBase extends AppTestBase {
    /**
     * A path relative to the working directory the tests run in.
     */
    static final String DATA = "src/test/resources/data/account.json";

    @Before
    public void start() throws Exception {
        serve(DATA);
    }

    static SharedPreferences prefs() {
        // The same settings file that serve writes apiUrl into, and where userName, passWord and
        // userId are kept.
        return RuntimeEnvironment.getApplication().getSharedPreferences("SchoolMobile_cfg", Context.MODE_PRIVATE);
    }

    static List<String> paths(StubServer s) {
        List<String> out = new ArrayList<>();
        // Paths come back in the order the server recorded them, and repeats are kept.
        for (StubServer.Request r : s.getRequests()) out.add(r.path);
        return out;
    }

    /** Waits for an alert (not a progress dialog) with this title or message. */
    static AlertDialog alert(String text) {
        waitUntil("dialog " + text, () -> {
            Dialog d = dialog();
            // ProgressDialog is itself an AlertDialog, so it is excluded on purpose; dialogs that
            // are no longer showing are skipped too.
            if (!(d instanceof AlertDialog) || d instanceof ProgressDialog || !d.isShowing()) return false;
            ShadowAlertDialog s = shadowOf((AlertDialog) d);
            // String.valueOf turns a missing title or message into "null" instead of throwing.
            return text.equals(String.valueOf(s.getTitle())) || text.equals(String.valueOf(s.getMessage()));
        });
        return (AlertDialog) dialog();
    }

    /** Taps the tab and returns the texts of its menu entries. */
    static List<String> menu(MastActivity mast, int tab) {
        // Clicks the tab first, so its page is selected and its fragment is in place before its
        // list is read.
        mast.findViewById(new int[]{R.id.llHome, R.id.llOA, R.id.llPro, R.id.llMore}[tab]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListFragment f = (ListFragment) ((FragmentPagerAdapter) ((ViewPager) mast.findViewById(R.id.viewPager))
                .getAdapter()).getItem(tab);
        ListAdapter a = f.getListView().getAdapter();
        List<String> out = new ArrayList<>();
        // Reads the entries through the adapter, so rows that are not on screen count too.
        for (int i = 0; i < a.getCount(); i++) out.add(((MenuBean.menuStruct) a.getItem(i)).menuText);
        return out;
    }
}
