package com.dalranix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.Zxing.ScanActivity;
import com.dalranix.menu.MenuBean;
import com.dalranix.tools.ConstantsData;
import com.google.zxing.client.android.Intents;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import stubserver.StubServer;

/** Runs the app as a user would: the stand-in server, the launcher activity, typing and tapping. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    /** Starts the stand-in with the given data (JSON text or a file) and points the app's server setting at it. */
    protected StubServer serve(String data) throws IOException {
        server = StubServer.start(data, 0, null);
        RuntimeEnvironment.getApplication().getSharedPreferences("SchoolMobile_cfg", Context.MODE_PRIVATE)
                .edit().putString("apiUrl", server.getUrl()).commit();
        return server;
    }

    @After
    public void stopServer() {
        // Dialogs that close themselves later from another thread would otherwise close in the next test.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            d.setOnDismissListener(null);
            d.dismiss();
        }
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife re-enables clicks through a posted message
        if (server != null) server.stop();
        ConstantsData.loginData = null;
    }

    /** Lets the main looper and the app's background calls run until the condition holds. */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what + "; toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the app to start an activity of this class and returns the intent it got. */
    public static Intent started(final Class<?> cls) {
        final List<Intent> seen = new ArrayList<>();
        final Intent[] found = new Intent[1];
        waitUntil(cls.getSimpleName() + " (started: " + seen + ")", () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
                seen.add(i);
            }
            return false;
        });
        return found[0];
    }

    /** Waits for the app to start an activity of this class, and brings it up with the intent it got. */
    public static <T extends Activity> T next(Class<T> cls) {
        T activity = Robolectric.buildActivity(cls, started(cls)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Launches the app and logs in through the login screen; returns the main tabs. */
    protected MastActivity login(String user, String password) {
        LoginActivity login = launchToLogin();
        type(login, R.id.editText2, user);
        type(login, R.id.editText, password);
        login.findViewById(R.id.button).performClick();
        return next(MastActivity.class);
    }

    protected LoginActivity launchToLogin() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return next(LoginActivity.class);
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps the menu entry with this id on the tab (0 首页, 1 办公, 2 管理, 3 更多). */
    protected static void tapMenu(MastActivity mast, int tab, int menuId) {
        mast.findViewById(new int[]{R.id.llHome, R.id.llOA, R.id.llPro, R.id.llMore}[tab]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListFragment menu = (ListFragment) ((FragmentPagerAdapter) ((ViewPager) mast.findViewById(R.id.viewPager))
                .getAdapter()).getItem(tab);
        assertNotNull("tab " + tab, menu);
        ListView list = menu.getListView();
        for (int pos = 0; pos < list.getAdapter().getCount(); pos++) {
            if (((MenuBean.menuStruct) list.getAdapter().getItem(pos)).menuID == menuId) {
                list.performItemClick(null, pos, menuId);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("menu " + menuId + " not shown on tab " + tab);
    }

    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Every visible text on the screen, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitToast(String want) {
        waitUntil("toast " + want, () -> want.equals(toast()));
    }

    /** Taps a toolbar entry, which must be shown. */
    public static void tapToolbar(Activity a, int id) {
        Menu menu = ((Toolbar) a.findViewById(R.id.activity_main_toolbar)).getMenu();
        assertTrue("toolbar item shown", menu.findItem(id).isVisible());
        menu.performIdentifierAction(id, 0);
        idle();
    }

    /** Taps 扫一扫 (首页 108) and hands the scanner's answer back as zxing's capture screen does: the code, or a cancelled scan when null. */
    public static void scan(MastActivity mast, String code) {
        tapMenu(mast, 0, 108);
        ShadowActivity.IntentForResult asked = shadowOf(mast).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertTrue(asked.intent.getStringExtra(Intents.Scan.FORMATS).contains("QR_CODE"));
        Intent result = new Intent(Intents.Scan.ACTION);
        if (code != null) result.putExtra(Intents.Scan.RESULT, code).putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        shadowOf(mast).receiveResult(asked.intent, code == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        idle();
    }

    public static void tapRow(AdapterView<?> list, int pos) {
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        idle();
    }

    /** The texts of every row of a list, read through its adapter (also rows not on screen). */
    public static List<List<String>> rows(AdapterView<?> list) {
        List<List<String>> out = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row != null) out.add(texts(row));
        }
        return out;
    }

    public static void press(Dialog d, int which) {
        ((AlertDialog) d).getButton(which).performClick();
        idle();
    }

    /** The entries of the latest dialog's list (none when it shows no list). */
    public static List<String> items() {
        List<String> out = new ArrayList<>();
        if (!(dialog() instanceof AlertDialog) || ((AlertDialog) dialog()).getListView() == null) return out;
        Adapter a = ((AlertDialog) dialog()).getListView().getAdapter();
        for (int i = 0; i < a.getCount(); i++) out.add(String.valueOf(a.getItem(i)));
        return out;
    }

    /** Picks this entry of the latest list dialog. */
    public static void choose(String item) {
        int i = items().indexOf(item);
        assertTrue(item + " in " + items(), i >= 0);
        shadowOf((AlertDialog) dialog()).clickOnItem(i);
        idle();
    }

    /** The first visible view under v that matches. */
    public static View find(View v, Predicate<View> p) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (p.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), p);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The first visible text view under root that shows exactly this text. */
    public static TextView findText(View root, String text) {
        View v = find(root, t -> t instanceof TextView && text.equals(((TextView) t).getText().toString()));
        assertNotNull("no view shows " + text + " in " + texts(root), v);
        return (TextView) v;
    }

    /** How many requests the app has sent to this path. */
    public int count(String path) {
        int n = 0;
        for (StubServer.Request r : server.getRequests()) if (r.path.equals(path)) n++;
        return n;
    }

    /** Waits for the n-th (1-based) request to this path and returns its "data". */
    public JSONObject sent(String path, int n) {
        waitUntil(path + " #" + n, () -> count(path) >= n);
        int seen = 0;
        for (StubServer.Request r : server.getRequests()) {
            if (r.path.equals(path) && ++seen == n) return JSON.parseObject(r.body).getJSONObject("data");
        }
        return null;
    }

    public JSONObject sent(String path) {
        return sent(path, 1);
    }

    /** Waits for n requests to this path and returns the "data" of the latest one sent so far. */
    public JSONObject lastSent(String path, int n) {
        sent(path, n);
        return sent(path, count(path));
    }

    public JSONObject lastSent(String path) {
        return lastSent(path, 1);
    }
}
