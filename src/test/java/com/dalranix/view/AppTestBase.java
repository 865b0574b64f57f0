package com.dalranix.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalranix.menu.MenuBean;
import com.dalranix.tools.ConstantsData;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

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
}
