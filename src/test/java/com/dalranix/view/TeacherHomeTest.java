package com.dalranix.view;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.tools.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Teacher 首页: 教师电话 (100) and 学生信息 (101). */
public class TeacherHomeTest extends AppTestBase {
    static final String DATA = "src/test/resources/data/home1.json";
    MastActivity mast;

    @Before
    public void logIn() throws Exception {
        serve(DATA);
        mast = login("teacher1", "123456");
    }

    // ---- helpers shared with TeacherScheduleTest and ChangeCourseTest ----

    static StubServer.Request last(StubServer s, String path) {
        StubServer.Request found = null;
        for (StubServer.Request r : s.getRequests()) if (r.path.equals(path)) found = r;
        return found;
    }

    static int count(StubServer s, String path) {
        int n = 0;
        for (StubServer.Request r : s.getRequests()) if (r.path.equals(path)) n++;
        return n;
    }

    /** Waits for the n-th request to path and gives its data. */
    static JSONObject sent(StubServer s, String path, int n) {
        waitUntil(path + " #" + n, () -> count(s, path) >= n);
        return JSON.parseObject(last(s, path).body).getJSONObject("data");
    }

    /** The latest dialog on screen that is not a progress spinner. */
    static AlertDialog shown() {
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            Dialog d = all.get(i);
            if (d.isShowing() && d instanceof AlertDialog && !(d instanceof ProgressDialog)) return (AlertDialog) d;
        }
        return null;
    }

    static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pick(AlertDialog d, int pos) {
        d.getListView().performItemClick(null, pos, pos);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a toolbar entry, which must be shown. */
    static void toolbar(BaseActivity a, int id) {
        Toolbar tb = a.findViewById(R.id.activity_main_toolbar);
        assertTrue("toolbar item shown", tb.getMenu().findItem(id).isVisible());
        tb.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> shownItems(Toolbar tb) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tb.getMenu().size(); i++) {
            if (tb.getMenu().getItem(i).isVisible()) out.add(tb.getMenu().getItem(i).getTitle().toString());
        }
        return out;
    }

    /** The texts of every row the list shows, row by row. */
    static List<String> rows(ListView lv) {
        List<String> out = new ArrayList<>();
        if (lv.getAdapter() == null) return out;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) out.addAll(texts(lv.getAdapter().getView(i, null, lv)));
        return out;
    }

    /** Clicks and lets the looper run (ButterKnife re-enables its clicks only through a posted message). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String title(BaseActivity a) {
        return ((TextView) a.findViewById(R.id.title_name)).getText().toString();
    }

    static void tapRow(ListView lv, int pos) {
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- 100 教师电话 ----

    private TeacherMobileActivity phones() {
        tapMenu(mast, 0, 100);
        TeacherMobileActivity a = next(TeacherMobileActivity.class);
        waitUntil("phone list", () -> ((ListView) a.findViewById(R.id.get_teacher_list)).getAdapter() != null);
        return a;
    }

    @Test
    public void phoneListSearchByInitialsAndCall() {
        TeacherMobileActivity a = phones();
        ListView lv = a.findViewById(R.id.get_teacher_list);
        assertEquals("电话查询", title(a));
        assertEquals(asList("张伟", "语文教师", "13800000001", "李娜", "13800000002", "王小明", "数学教师"), rows(lv));

        type(a, R.id.et_search, "ln");
        assertEquals(asList("李娜", "13800000002"), rows(lv));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tapRow(lv, 0);
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());
    }

    @Test
    public void phoneSearchMatchesNameIndexOrMobileAndClearShowsAll() {
        TeacherMobileActivity a = phones();
        ListView lv = a.findViewById(R.id.get_teacher_list);
        View cancel = a.findViewById(R.id.bt_search_cancel);
        type(a, R.id.et_search, "小明");
        assertEquals(asList("王小明", "数学教师"), rows(lv));
        assertEquals(View.VISIBLE, cancel.getVisibility());
        type(a, R.id.et_search, "WX");
        assertEquals(asList("王小明", "数学教师"), rows(lv));
        type(a, R.id.et_search, "0001");
        assertEquals(asList("张伟", "语文教师", "13800000001"), rows(lv));
        type(a, R.id.et_search, "Zz");
        assertEquals(asList(), rows(lv));
        click(cancel);
        assertEquals(View.GONE, cancel.getVisibility());
        assertEquals(7, rows(lv).size());
    }

    @Test
    public void callWaitsForThePermissionAndADenialCallsNobody() {
        TeacherMobileActivity a = phones();
        ListView lv = a.findViewById(R.id.get_teacher_list);
        tapRow(lv, 0);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(shadowOf(a).getNextStartedActivity());
        a.onRequestPermissionsResult(100, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(a).getNextStartedActivity());
        a.onRequestPermissionsResult(100, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:13800000001", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void pinyinInitialsIndex() {
        assertEquals("zw", CommonUtils.getJianPingIndex("张伟"));
        assertEquals("zqcq", CommonUtils.getJianPingIndex("重庆"));
        assertEquals("a1b", CommonUtils.getJianPingIndex("a1b"));
        assertEquals("oyxoyxoy", CommonUtils.getJianPingIndex("欧阳修欧阳修欧阳修"));
    }

    // ---- 101 学生信息 ----

    private StudentListActivity students() {
        tapMenu(mast, 0, 101);
        return next(StudentListActivity.class);
    }

    @Test
    public void myClassStudentsSearchAndRecord() {
        StudentListActivity a = students();
        assertEquals(3, sent(server, "dcStudent/findStudentByClassId", 1).getIntValue("classID"));
        assertEquals("高二1班", title(a));
        ListView lv = a.findViewById(R.id.get_teacher_list);
        assertEquals(asList("1", "赵一", "男", "13900000031", "2", "钱二", "女", "13900000032"), rows(lv));
        type(a, R.id.et_search, "qe");
        assertEquals(asList("2", "钱二", "女", "13900000032"), rows(lv));
        type(a, R.id.et_search, "赵");
        tapRow(lv, 0);
        assertEquals(31, sent(server, "dcStudent/getStudentInfo", 1).getIntValue("id"));
        StudentInfoDetailActivity d = next(StudentInfoDetailActivity.class);
        assertEquals("学生档案", title(d));
        assertTrue(texts(d).toString(), texts(d).containsAll(asList("姓名", "赵一", "家庭住址", "和平路1号")));
    }

    @Test
    public void studentWithoutRecordGetsANotice() {
        StudentListActivity a = students();
        ListView lv = a.findViewById(R.id.get_teacher_list);
        tapRow(lv, 1);
        waitUntil("no-record notice", () -> shown() != null);
        assertTrue(texts(shown().getWindow().getDecorView()).contains("该学生无档案"));
        assertEquals(1, count(server, "dcStudent/getStudentInfo"));
    }

    @Test
    public void pickAnotherClassGroupedByGrade() {
        StudentListActivity a = students();
        toolbar(a, R.id.toolbar_select_class);
        AlertDialog d = shown();
        press(d, AlertDialog.BUTTON_POSITIVE);
        assertTrue(texts(shown().getWindow().getDecorView()).contains("请选择一项"));
        shown().dismiss();

        android.widget.ExpandableListView elv = d.findViewById(R.id.elv_select_multi);
        assertEquals(2, elv.getExpandableListAdapter().getGroupCount());
        assertEquals("高一", texts(elv.getExpandableListAdapter().getGroupView(0, true, null, elv)).get(0));
        View child = elv.getExpandableListAdapter().getChildView(0, 0, true, null, elv);
        assertEquals("高一1班", texts(child).get(0));
        elv.setSelectedChild(0, 0, true);
        elv.performItemClick(child, elv.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        press(d, AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, sent(server, "dcStudent/findStudentByClassId", 2).getIntValue("classID"));
        ListView lv = a.findViewById(R.id.get_teacher_list);
        waitUntil("new class rows", () -> rows(lv).contains("孙三"));
        assertEquals(asList("5", "孙三", "女", "13900000011"), rows(lv));
        assertEquals("高一1班", title(a));
    }
}
