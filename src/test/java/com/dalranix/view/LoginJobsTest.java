/*
 * Robolectric tests for signing in against a local stub server: a manual login, a relaunch that
 * logs in with the saved account, refusals and unreachable servers, and the server-address
 * setting. After login the tests check the saved preferences and the startup requests, reading the
 * logged request paths and bodies in order. Stopping the server inside a test exercises the
 * unreachable case, and a second StubServer stands in as the new address in the setting tests.
 */
package com.dalranix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalranix.tools.BaseInfo;
import com.dalranix.tools.ConstantsData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** Launch with or without a saved account, the login screen, and its 服务器设置 (server setting) screen. */
public class LoginJobsTest extends AccountTestBase {
    @Test
    public void teacherLogsInSavesTheAccountAndGetsTeacherMenus() {
        // A successful login stores the user name, password and the user id from the reply in
        // preferences.
        MastActivity mast = login("t1", "pw1");
        assertEquals(JSON.parseObject("{userName:'t1',password:'pw1'}"), sent("dcLogin/doLogin"));
        assertEquals("t1", prefs().getString("userName", null));
        assertEquals("pw1", prefs().getString("passWord", null));
        assertEquals("1001", prefs().getString("userId", null));
        assertTrue(paths(server).containsAll(Arrays.asList("dcGrade/findActiveGrade", "dcClass/findAllClass",
                "dcGrade/findAllGradeType", "dcElectives/getYearTerm", "dcLogin/getPermitted")));
        // The permission request identifies the user by reqhead.uid, the id returned by the login.
        assertEquals(1001, JSON.parseObject(server.getRequests().get(paths(server).indexOf("dcLogin/getPermitted")).body).getJSONObject("reqhead").getIntValue("uid"));
        assertTrue(texts(mast).toString(), texts(mast).contains("教师电话"));
    }

    @Test
    public void refusedOrUnreachableLoginShowsWhyAndStays() {
        LoginActivity login = launchToLogin();
        type(login, R.id.editText2, "t1");
        type(login, R.id.editText, "bad");
        login.findViewById(R.id.button).performClick();
        waitUntil("refusal", () -> "用户名或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A refused login saves nothing.
        assertNull(prefs().getString("userName", null));

        server.stop();
        login.findViewById(R.id.button).performClick();
        // With the server stopped, the failure toast contains the server's port.
        waitUntil("failure", () -> toast().contains(String.valueOf(server.getPort())));
        assertFalse(login.isFinishing());
    }

    @Test
    public void launchWithSavedAccountLogsInAgain() {
        login("t2", "pw2");
        int before = server.getRequests().size();
        // Clearing the static login state makes the next launch behave like a fresh start that has
        // only the saved preferences.
        ConstantsData.loginData = null;
        BaseInfo.mobilePermitStructs = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        next(MastActivity.class);
        List<String> again = paths(server).subList(before, server.getRequests().size());
        assertEquals("dcLogin/doLogin", again.get(0));
        assertTrue(again.toString(), again.containsAll(Arrays.asList("dcGrade/findActiveGrade", "dcClass/findAllClass",
                "dcGrade/findAllGradeType", "dcGrade/getGradeTermInfo", "dcElectives/getYearTerm", "dcLogin/getPermitted")));
        // The relaunch login also carries the userId saved by the first login, here 1002.
        assertEquals(JSON.parseObject("{userName:'t2',password:'pw2',userId:1002}"), sent("dcLogin/doLogin", 2));
        assertEquals(1002, ConstantsData.loginData.getId());
        assertEquals(4, BaseInfo.mobilePermitStructs.size());
    }

    @Test
    public void launchWithRefusedOrUnreachableLoginShowsWhyAndTheLoginScreen() {
        // Saved credentials that the server refuses send the launch to the login screen with the
        // refusal toast.
        prefs().edit().putString("userName", "t1").putString("passWord", "old").putString("userId", "1001").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        next(LoginActivity.class);
        assertEquals("用户名或密码错误", toast());

        server.stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        next(LoginActivity.class);
        assertTrue(toast(), toast().contains(String.valueOf(server.getPort())));
    }

    /**
     * Set by openServerSetting so a test can use the login screen after the setting screen closes.
     */
    private LoginActivity login;

    private ServiceSettingActivity openServerSetting() {
        login = launchToLogin();
        login.findViewById(R.id.tv_service_setting1).performClick();
        ServiceSettingActivity setting = next(ServiceSettingActivity.class);
        // The field starts with the address in use.
        assertEquals(server.getUrl(), ((TextView) setting.findViewById(R.id.et_service_setting)).getText().toString());
        return setting;
    }

    @Test
    public void newServerAddressIsCheckedSavedAndUsed() throws Exception {
        StubServer other = StubServer.start(DATA, 0, null);
        try {
            ServiceSettingActivity setting = openServerSetting();
            // Typed without its trailing slash; after saving, the stored address ends in one
            // again.
            String typed = other.getUrl().substring(0, other.getUrl().length() - 1);
            type(setting, R.id.et_service_setting, typed);
            setting.findViewById(R.id.bt_setting_submit).performClick();
            press(alert("确定要修改吗？"), AlertDialog.BUTTON_POSITIVE);
            // Checking an address requests only mobileCheckUrl on it before saving.
            assertEquals(Arrays.asList("mobileCheckUrl"), paths(other));
            assertTrue(setting.isFinishing());
            assertEquals(other.getUrl(), prefs().getString("apiUrl", null));
            // The upload and download addresses are rebuilt from the new base address.
            assertEquals(other.getUrl() + "common/upload/fileupload", ConstantsData.UPLOAD_URL);
            assertEquals(other.getUrl() + "common/upload/download/", ConstantsData.Download_URL);

            int before = server.getRequests().size();
            type(login, R.id.editText2, "t1");
            type(login, R.id.editText, "pw1");
            login.findViewById(R.id.button).performClick();
            next(MastActivity.class);
            assertTrue(paths(other).containsAll(Arrays.asList("dcLogin/doLogin", "dcLogin/getPermitted")));
            // The following login goes only to the new server; the old one gets no request.
            assertEquals(before, server.getRequests().size());
        } finally {
            other.stop();
        }
    }

    @Test
    public void failingServerAddressKeepsTheOldOne() {
        ServiceSettingActivity setting = openServerSetting();
        // Port 1 is expected to refuse the connection, so the check fails.
        type(setting, R.id.et_service_setting, "http://127.0.0.1:1/");
        setting.findViewById(R.id.bt_setting_submit).performClick();
        waitUntil("failure", () -> "访问失败，地址错误！".equals(toast()));
        assertFalse(setting.isFinishing());
        // On failure both the in-memory base address and the saved one keep the old server.
        assertEquals(server.getUrl(), ConstantsData.BASE_URL);
        assertEquals(server.getUrl(), prefs().getString("apiUrl", null));
    }
}
