/*
 * Robolectric tests that log in as a student against a local stub server fed from student.json.
 * Each test taps a home menu entry (timetable, elective classes, elective scores, subject choice)
 * and checks the screens, dialogs and request bodies that follow. A test that needs a different
 * server reply builds new data with with and swaps it in with restart, which keeps the server's
 * port. The helpers read the UI back as plain strings: text cells, table rows, edit fields,
 * toolbar item visibility and dialog messages.
 */
package com.dalranix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

public class StudentHomeTest extends AppTestBase {
    /**
     * The path is relative to the working directory and is read both when serving and by with.
     */
    static final String DATA = "src/test/resources/data/student.json";
    /**
     * The activity returned by login, on which the menu taps act.
     */
    private MastActivity mast;

    /**
     * Runs before each test, so every test starts logged in against unchanged data from DATA.
     */
    @Before
    public void logIn() throws Exception {
        serve(DATA);
        mast = login("student1", "123456");
    }

    /** Closes dialogs left open without running their callbacks, so none fires in the next test. */
    @Test
    public void timetableShowsTheWeekTable() {
        tapMenu(mast, 0, 100);
        ScheduleActivity a = next(ScheduleActivity.class);
        assertTrue(texts(a).contains("2026至2027学年第一学期的课表"));
        // The schedule table has 8 columns: the period label plus the seven weekdays.
        List<List<String>> t = table(a.findViewById(R.id.table_schedule), 8);
        assertEquals(Arrays.asList("节次", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天"), t.get(0));
        // Lines within a cell are joined by \r\n, and empty cells stay as "", because cells keeps
        // empty TextViews.
        assertEquals(Arrays.asList("第1节", "数学\r\n高一1班\r\n王老师\r\n101", "", "物理\r\n赵老师\r\n", "", "", "", ""), t.get(1));
    }

    @Test
    public void timetableErrorShowsTheServerPrompt() throws Exception {
        // The reply is replaced before the tap, so the very first timetable request gets code 1.
        restart(with("dcArrange/queryArrangeStudent", "{\"rsphead\":{\"code\":1,\"prompt\":\"课表未发布\"}}"));
        tapMenu(mast, 0, 100);
        waitUntil("prompt", () -> "课表未发布".equals(toast()));
        // The error path must not open the schedule screen.
        assertNull(shadowOf(mast).getNextStartedActivity());
    }

    @Test
    public void electiveSignUpFromTheListUpdatesDetailAndList() throws Exception {
        tapMenu(mast, 0, 101);
        ElecCourseListActivity list = next(ElecCourseListActivity.class);
        waitUntil("classes", () -> texts(list).contains("书法班(未选)"));
        assertEquals(JSON.parse("{\"schoolYear\":2026,\"schoolTerm\":0}"), sent("dcElectives/findElectivesForStu"));
        assertEquals(JSON.parse("{\"publishId\":11}"), sent("dcElectives/findElectivesClass"));
        List<String> t = texts(list);
        // Starting at the first publication title skips any text the screen shows above the list.
        assertEquals(Arrays.asList("2026秋季选修", "总共2门选修课，您已经选择1门，最多可选择2门", "本选课项目允许选：1门",
                "书法班(未选)", "选课时间：2026-09-01", "围棋班(已选)", "选课时间：2026-09-01", "本选课项目允许选：2门",
                "篮球班(未选)", "选课时间：2026-09-02"), t.subList(t.indexOf("2026秋季选修"), t.size()));

        tapText(list, "书法班(未选)");
        // The list opens the detail for a result; selectIndex 0 is the position of 书法班 in the
        // class list.
        Intent toDetail = startedForResult(list);
        assertEquals(0, toDetail.getIntExtra("selectIndex", -1));
        ElecCourseDetailActivity detail = next(ElecCourseDetailActivity.class, toDetail);
        // The values come in layout order of the detail's edit fields. Index 9 holds "12" here and
        // must read "13" after the refresh below.
        assertEquals(Arrays.asList("书法班", "1", "1", "钱老师", "2026-09-01", "201", "30", "35", "10", "12", "8"), fieldValues(detail));
        // A class not yet chosen hides the sign-out item.
        assertFalse(shown(detail, R.id.toolbar_elect_sign_out));

        // The class-detail item opens a separate screen that fetches the class by its id, 101.
        tapToolbar(detail, R.id.toolbar_elect_detail);
        ElecCourseClassDetailActivity classDetail = next(ElecCourseClassDetailActivity.class);
        assertEquals(JSON.parse("{\"id\":101}"), sent("dcElectives/classDetail"));
        List<String> ct = texts(classDetail);
        assertTrue(ct.toString(), ct.containsAll(Arrays.asList("选修课详情", "书法班", "32学时2学分", "纲要.pdf", "周三第8节", "考查")));

        tapToolbar(detail, R.id.toolbar_elect_sign_up);
        assertEquals("确定要申请该门选修课吗？", message(dialog()));
        // The reply is swapped before confirming, so the refresh after signing up sees hasSelected
        // 2 and selected_count 13 for 书法班.
        restart(with("dcElectives/findElectivesClass", "{\"selectVo\":{\"totalCount\":2,\"hasSelected\":2,\"canSelect\":2},"
                + "\"electivesClassList\":[{\"id\":101,\"publish_id\":11,\"group_no\":1,\"group_max_num\":1,\"btn_type\":1,"
                + "\"class_name\":\"书法班\",\"apply_date\":\"2026-09-01\",\"title\":\"\",\"selected_count\":13},"
                + "{\"id\":102,\"publish_id\":11,\"group_no\":1,\"group_max_num\":1,\"btn_type\":1,\"class_name\":\"围棋班\"},"
                + "{\"id\":103,\"publish_id\":11,\"group_no\":2,\"group_max_num\":2,\"btn_type\":0,\"class_name\":\"篮球班\"}]}"));
        // Confirming sends the sign-up request, and success is reported in a second alert.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        waitUntil("prompt", () -> "报名成功".equals(message(dialog())));
        assertEquals(JSON.parse("{\"classId\":101}"), sent("dcElectives/selectElectivesClass"));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Dismissing the success alert sets result code 100 and triggers a fresh class request.
        waitUntil("refresh", () -> shadowOf(detail).getResultCode() == 100);
        assertEquals(JSON.parse("{\"publishId\":11}"), sent("dcElectives/findElectivesClass"));
        assertEquals("13", fieldValues(detail).get(9));

        // The detail was built on its own by next, so its result is delivered to the list by hand
        // through the shadow.
        shadowOf(list).receiveResult(toDetail, 100, shadowOf(detail).getResultIntent());
        assertTrue(texts(list).containsAll(Arrays.asList("书法班(已选)", "总共2门选修课，您已经选择2门，最多可选择2门")));
    }

    @Test
    public void electiveSignOutAndClosedSignUp() throws Exception {
        tapMenu(mast, 0, 101);
        ElecCourseListActivity list = next(ElecCourseListActivity.class);
        waitUntil("classes", () -> texts(list).contains("篮球班(未选)"));

        tapText(list, "篮球班(未选)");
        // Tapping a class that is not open yet only shows a notice, and confirming it leaves the
        // list ready for the next tap.
        ElecCourseDetailActivity closed = next(ElecCourseDetailActivity.class, startedForResult(list));
        tapToolbar(closed, R.id.toolbar_elect_sign_up);
        assertEquals("报名尚未开始", message(dialog()));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);

        tapText(list, "围棋班(已选)");
        Intent toDetail = startedForResult(list);
        // selectIndex 1 is the position of 围棋班 among the classes.
        assertEquals(1, toDetail.getIntExtra("selectIndex", -1));
        ElecCourseDetailActivity joined = next(ElecCourseDetailActivity.class, toDetail);
        // A class already chosen hides the sign-up item, so only sign-out is offered.
        assertFalse(shown(joined, R.id.toolbar_elect_sign_up));
        tapToolbar(joined, R.id.toolbar_elect_sign_out);
        assertEquals("确定要退选该门选修课吗？", message(dialog()));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        waitUntil("prompt", () -> "退选成功".equals(message(dialog())));
        assertEquals(JSON.parse("{\"classId\":102}"), sent("dcElectives/exitElectivesClass"));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        waitUntil("refresh", () -> shadowOf(joined).getResultCode() == 100);
        // No sign-up request may appear anywhere in this test, including from the notice on the
        // closed class.
        for (StubServer.Request r : server.getRequests()) assertFalse(r.path.equals("dcElectives/selectElectivesClass"));
    }

    @Test
    public void electiveTermWithAClasslessPublicationStillShowsTheOthers() {
        tapMenu(mast, 0, 101);
        ElecCourseListActivity list = next(ElecCourseListActivity.class);
        waitUntil("classes", () -> texts(list).contains("书法班(未选)"));
        tapToolbar(list, R.id.toolbar_select);
        choose("2025至2026学年第二学期");
        waitUntil("other term", () -> texts(list).contains("合唱班(未选)"));
        // 第二学期 of 2025至2026 is sent as schoolYear 2025, schoolTerm 1; the first term of 2026 went
        // out as 2026, 0.
        assertEquals(JSON.parse("{\"schoolYear\":2025,\"schoolTerm\":1}"), sent("dcElectives/findElectivesForStu", 2));
        // One class request goes out per publication of the term, first for 21 and then for 22.
        assertEquals(JSON.parse("{\"publishId\":21}"), sent("dcElectives/findElectivesClass", 2));
        assertEquals(JSON.parse("{\"publishId\":22}"), sent("dcElectives/findElectivesClass", 3));
        assertFalse(texts(list).contains("书法班(未选)"));
        // The classes of the other publication are listed, and neither the previous term's classes
        // nor 无班级项目 remain.
        assertFalse(texts(list).contains("无班级项目"));
    }

    @Test
    public void electiveScoresListAndTermFilter() {
        tapMenu(mast, 0, 102);
        ElecScoreListActivity a = next(ElecScoreListActivity.class);
        // Each score row reads as label/value pairs: 学期, 课程, 成绩.
        assertEquals(Arrays.asList(Arrays.asList("学期", "2026-2027第一学期", "课程", "书法", "成绩", "92"),
                Arrays.asList("学期", "2025-2026第二学期", "课程", "合唱", "成绩", "88")), rows(a.findViewById(R.id.list_oa_new_work)));

        tapToolbar(a, R.id.toolbar_select);
        // The term list loads asynchronously, so the test waits for the list dialog before
        // choosing.
        waitUntil("terms", StudentHomeTest::listShown);
        choose("2025-2026第二学期");
        waitUntil("filtered", () -> rows(a.findViewById(R.id.list_oa_new_work)).size() == 1);
        assertEquals(JSON.parse("{\"schoolYear\":2025,\"schoolTerm\":1}"), sent("dcElectives/findElectivesScoreForStu", 2));
        assertEquals("合唱", rows(a.findViewById(R.id.list_oa_new_work)).get(0).get(3));

        tapToolbar(a, R.id.toolbar_select);
        waitUntil("terms", StudentHomeTest::listShown);
        choose("2024-2025第一学期");
        // A term without scores shows an empty notice and clears the rows.
        waitUntil("empty", () -> "选修课成绩列表为空".equals(message(dialog())));
        assertTrue(rows(a.findViewById(R.id.list_oa_new_work)).isEmpty());

        tapToolbar(a, R.id.toolbar_select);
        waitUntil("terms", StudentHomeTest::listShown);
        choose("全部");
        waitUntil("all", () -> rows(a.findViewById(R.id.list_oa_new_work)).size() == 2);
        // Choosing 全部 is expected to show the rows without another request: sent with 4 must find
        // no fourth score request.
        assertNull(sent("dcElectives/findElectivesScoreForStu", 4));
    }

    @Test
    public void electiveTermsThatFailToLoadCloseTheProgress() throws Exception {
        tapMenu(mast, 0, 102);
        ElecScoreListActivity a = next(ElecScoreListActivity.class);
        // A reply whose rsphead is a string rather than an object makes the term load fail.
        restart(with("dcElectives/getYearTermByStu", "{\"rsphead\":\"down\"}"));
        tapToolbar(a, R.id.toolbar_select);
        waitToast("获取学期信息失败");
        // Any progress dialog opened for the term load must be closed again after the failure.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof ProgressDialog && d.isShowing());
    }

    @Test
    public void electiveScoresEmptyFromTheMenu() throws Exception {
        // An empty score array makes the menu tap show a notice instead of opening the score list.
        restart(with("dcElectives/findElectivesScoreForStu", "[]"));
        tapMenu(mast, 0, 102);
        waitUntil("notice", () -> "选修课成绩列表为空".equals(message(dialog())));
        assertNull(shadowOf(mast).getNextStartedActivity());
    }

    @Test
    public void subjectChoiceSavesTheCheckedCourses() {
        tapMenu(mast, 0, 103);
        StudentSelectCourseActivity a = next(StudentSelectCourseActivity.class);
        ListView lv = a.findViewById(R.id.list_oa_new_work);
        assertEquals(Arrays.asList(Arrays.asList("2026选科", "选课时间", "2026-06-01至2026-06-10", "您的选考科目", "物理,化学", "您的学考科目", "政治")), rows(lv));

        lv.performItemClick(null, 0, 0);
        // The choice dialog is a custom Dialog, not an AlertDialog, which tells it apart from
        // message alerts.
        waitUntil("choice dialog", () -> dialog() != null && dialog().isShowing() && !(dialog() instanceof AlertDialog));
        assertEquals(JSON.parse("{\"id\":7}"), sent("dcArrangeNew/getSelectPlanPopup"));
        Dialog d = dialog();
        int[] ids = {R.id.bt_1, R.id.bt_2, R.id.bt_3, R.id.bt_4, R.id.bt_5, R.id.bt_6};
        // The six buttons are matched by id in this fixed order.
        assertEquals("物理 化学 生物 政治 历史 地理", buttons(d, ids, false));
        assertEquals("true true true false false true", buttons(d, ids, true));
        d.findViewById(R.id.bt_3).performClick();
        // Tapping bt_3 (生物) also disables the last button, 地理, giving true true true false false
        // false.
        assertEquals("true true true false false false", buttons(d, ids, true));
        d.findViewById(R.id.bt_button_ok).performClick();
        // Saving reloads the projects, so the count reaches 2: the first load plus the reload.
        waitUntil("reload", () -> count("dcArrangeNew/findCsScheduleProjects") == 2);
        // The saved plan sends the checked ids and names as comma-joined strings.
        assertEquals(JSON.parse("{\"projectID\":7,\"courseIds\":\"1,2,3\",\"courseNames\":\"物理,化学,生物\"}"), sent("dcArrangeNew/saveStudentPlan"));
    }

    @Test
    public void subjectChoiceWithFewerThanSixCoursesKeepsTheDialogOpenOnATap() throws Exception {
        // The project offers only five courses, so the dialog has no course for the sixth button.
        restart(with("dcArrangeNew/findCsScheduleProjects", "[{\"id\":7,\"projectName\":\"2026选科\",\"selectTime\":\"2026-06-01至2026-06-10\","
                + "\"selCourseNames\":\"\",\"otherCourseNames\":\"\",\"selectCourseIds\":[],\"allCourseList\":[{\"id\":1,\"name\":\"物理\"},"
                + "{\"id\":2,\"name\":\"化学\"},{\"id\":3,\"name\":\"生物\"},{\"id\":4,\"name\":\"政治\"},{\"id\":5,\"name\":\"历史\"}]}]"));
        tapMenu(mast, 0, 103);
        StudentSelectCourseActivity a = next(StudentSelectCourseActivity.class);
        ((ListView) a.findViewById(R.id.list_oa_new_work)).performItemClick(null, 0, 0);
        waitUntil("choice dialog", () -> dialog() != null && dialog().isShowing() && !(dialog() instanceof AlertDialog));
        Dialog d = dialog();
        d.findViewById(R.id.bt_1).performClick();
        // With five courses, a tap must neither close the dialog nor send a save.
        assertTrue(d.isShowing());
        assertEquals(0, count("dcArrangeNew/saveStudentPlan"));
    }

    @Test
    public void subjectChoiceWithoutProjectsShowsANotice() throws Exception {
        restart(with("dcArrangeNew/findCsScheduleProjects", "[]"));
        tapMenu(mast, 0, 103);
        StudentSelectCourseActivity a = next(StudentSelectCourseActivity.class);
        // An empty project array shows 列表为空 and leaves the list without rows.
        assertEquals("列表为空", message(dialog()));
        assertTrue(rows(a.findViewById(R.id.list_oa_new_work)).isEmpty());
    }

    // --- helpers ---

    static String with(String path, String replyJson) throws Exception {
        // The whole file is reread on each call, so replacements never accumulate:
        // with("dcArrangeNew/findCsScheduleProjects", "[]") gives the file's data with only that
        // key mapped to an empty array. The reply is parsed first, so it is stored as JSON, not as
        // a quoted string.
        JSONObject all = JSON.parseObject(new String(Files.readAllBytes(Paths.get(DATA)), "UTF-8"));
        all.put(path, JSON.parse(replyJson));
        return all.toJSONString();
    }

    /** Swaps the stand-in's data, keeping its address (the app holds on to it). */
    void restart(String data) throws Exception {
        // Replaces the inherited server field, so later request checks read the new server.
        server = restart(server, data);
    }

    static StubServer restart(StubServer old, String data) throws Exception {
        // Stopping first frees the port for the new server to take.
        old.stop();
        return StubServer.start(data, old.getPort(), null);
    }

    static <T extends Activity> T next(Class<T> cls, Intent intent) {
        // setup drives the activity through create, start and resume. Idling the main looper then
        // runs posted work before the test reads the screen.
        T a = org.robolectric.Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return a;
    }

    /** Rows of a table drawn with its first row and column locked: the header, then each data row. */
    static List<List<String>> table(View container, int columns) {
        List<String> c = cells(container);
        // cells come in this order: the header row, then the locked first column, then the body
        // row by row with columns-1 cells each. With 8 columns and 24 cells, n = (24-8)/8 = 2, so
        // row 0 is c[8] plus c[10..17) and row 1 is c[9] plus c[17..24).
        int n = (c.size() - columns) / columns;
        List<List<String>> out = new ArrayList<>();
        out.add(c.subList(0, columns));
        for (int r = 0; r < n; r++) {
            List<String> row = new ArrayList<>();
            row.add(c.get(columns + r));
            row.addAll(c.subList(columns + n + r * (columns - 1), columns + n + (r + 1) * (columns - 1)));
            out.add(row);
        }
        return out;
    }

    /** The next activity this one started for a result (plain starts are logged with request code -1). */
    static Intent startedForResult(Activity a) {
        Intent[] found = new Intent[1];
        waitUntil("started for result", () -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult r;
            // Drains the recorded starts, dropping plain starts with code -1, and takes the first
            // one started for a result. Skipped entries are consumed, and waitUntil retries until
            // one appears.
            while ((r = shadowOf(a).getNextStartedActivityForResult()) != null) {
                if (r.requestCode >= 0) {
                    found[0] = r.intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static boolean listShown() {
        // Term pickers are AlertDialogs with a list view; a message alert does not count.
        return dialog() instanceof AlertDialog && dialog().isShowing() && ((AlertDialog) dialog()).getListView() != null;
    }

    static boolean shown(Activity a, int id) {
        MenuItem m = item(a, id);
        // An id missing from the toolbar menu yields null, which counts as not shown.
        return m != null && m.isVisible();
    }

    static MenuItem item(Activity a, int id) {
        return ((Toolbar) a.findViewById(R.id.activity_main_toolbar)).getMenu().findItem(id);
    }

    static void tapText(Activity a, String text) {
        View v = findText(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    static String message(Dialog d) {
        // Returns null for anything but a showing AlertDialog, and for an alert whose message view
        // is absent or hidden.
        if (!(d instanceof AlertDialog) || !d.isShowing()) return null;
        TextView m = d.findViewById(android.R.id.message);
        return m == null || m.getVisibility() != View.VISIBLE ? null : m.getText().toString();
    }

    /** Every TextView's text under v, empty ones included. */
    static List<String> cells(View v) {
        List<String> out = new ArrayList<>();
        // TextView subclasses such as Button and EditText count too. Parents come before their
        // children, in child order, and table relies on that order.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(cells(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    static List<String> fieldValues(Activity a) {
        List<String> out = new ArrayList<>();
        collectEdits(a.findViewById(R.id.table_scroll), out);
        return out;
    }

    private static void collectEdits(View v, List<String> out) {
        // Only edit fields are collected, in layout order; labels are skipped.
        if (v instanceof android.widget.EditText) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectEdits(((ViewGroup) v).getChildAt(i), out);
    }

    static String buttons(Dialog d, int[] ids, boolean enabled) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            Button b = d.findViewById(id);
            // Joins either each button's text or its enabled flag, separated by single spaces.
            sb.append(sb.length() > 0 ? " " : "").append(enabled ? String.valueOf(b.isEnabled()) : b.getText());
        }
        return sb.toString();
    }
}
