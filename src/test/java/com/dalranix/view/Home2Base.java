package com.dalranix.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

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

    /** Waits for a shown dialog whose texts include the given one. */
    static AlertDialog dialogWith(String text) {
        waitUntil("dialog " + text, () -> dialog() instanceof AlertDialog && dialog().isShowing()
                && (texts(dialog().getWindow().getDecorView()).contains(text)
                || text.equals(String.valueOf(shadowOf((AlertDialog) dialog()).getMessage()))
                || text.equals(String.valueOf(shadowOf((AlertDialog) dialog()).getTitle()))));
        return (AlertDialog) dialog();
    }
}
