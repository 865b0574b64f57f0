package com.dalranix.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Helpers shared by the home2 tests (electives, exams, forum, scan, meetings). */
public abstract class Home2Base extends AppTestBase {
    static final String DATA = "src/test/resources/data/home2.json";

    /** Serves home2.json with some entries replaced (path, JSON reply, ...) and logs in as the teacher. */
    protected MastActivity start(String... overrides) throws Exception {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
        for (int i = 0; i < overrides.length; i += 2) data.put(overrides[i], JSON.parse(overrides[i + 1]));
        serve(JSON.toJSONString(data, SerializerFeature.WriteMapNullValue));
        return login("teacher1", "123456");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a toolbar entry, which must be shown. */
    static void tapToolbar(Activity a, int id) {
        Toolbar bar = a.findViewById(R.id.activity_main_toolbar);
        assertTrue("toolbar item shown", bar.getMenu().findItem(id).isVisible());
        bar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** The texts of every row of a list, read through its adapter (also rows not on screen). */
    static List<List<String>> rows(ListView list) {
        List<List<String>> out = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row != null) out.add(texts(row));
        }
        return out;
    }

    static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Waits for a shown dialog whose texts include the given one. */
    static AlertDialog dialogWith(String text) {
        waitUntil("dialog " + text, () -> dialog() instanceof AlertDialog && dialog().isShowing()
                && (texts(dialog().getWindow().getDecorView()).contains(text)
                || text.equals(String.valueOf(shadowOf((AlertDialog) dialog()).getMessage()))
                || text.equals(String.valueOf(shadowOf((AlertDialog) dialog()).getTitle()))));
        return (AlertDialog) dialog();
    }

    static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        idle();
    }

    int count(String path) {
        int n = 0;
        for (StubServer.Request r : server.getRequests()) if (r.path.equals(path)) n++;
        return n;
    }

    /** Waits for the n-th request to the path and returns its data object. */
    JSONObject sent(String path, int n) {
        waitUntil(path + " #" + n, () -> count(path) >= n);
        int seen = 0;
        for (StubServer.Request r : server.getRequests()) {
            if (r.path.equals(path) && ++seen == n) return JSON.parseObject(r.body).getJSONObject("data");
        }
        return null;
    }

    JSONObject sent(String path) {
        return sent(path, 1);
    }

    void waitToast(String text) {
        waitUntil("toast " + text, () -> text.equals(toast()));
    }
}
