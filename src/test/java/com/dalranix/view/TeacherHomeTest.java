/*
 * Robolectric tests for the teacher phone list (100), class student records (101) and course
 * change requests (103), each run after logIn serves home1.json and signs in as teacher1. The
 * static helpers are shared with TeacherScheduleTest, and most of them idle the main looper after
 * acting, so posted UI work runs before assertions. The course-change tests open the list, then an
 * add or edit form, and wait with settle() while the form's chained requests finish. They set
 * spinners and the reason, submit through a confirmation, and compare the saved JSON key by key.
 * Each form reports result code 4 when it closes after success.
 */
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
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.dalranix.tools.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Teacher 首页: 教师电话 (100), 学生信息 (101), 调代课管理 (103); the timetables are in TeacherScheduleTest. */
public class TeacherHomeTest extends AppTestBase {
    /**
     * Path relative to the working directory of the test run; every test serves this fixture.
     */
    static final String DATA = "src/test/resources/data/home1.json";
    /**
     * The home screen after login, replaced for each test by logIn.
     */
    MastActivity mast;

    @Before
    public void logIn() throws Exception {
        // The fixture must be served before login so that the login request is answered.
        serve(DATA);
        mast = login("teacher1", "123456");
    }

    // ---- helpers, also used by TeacherScheduleTest ----

    /** The latest dialog on screen that is not a progress spinner. */
    static AlertDialog shown() {
        // Idles first so that dialogs posted by the last action are already shown; the search then
        // runs from newest to oldest.
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            Dialog d = all.get(i);
            // ProgressDialog is a subclass of AlertDialog, so it has to be excluded explicitly; a
            // null result means no such dialog is showing.
            if (d.isShowing() && d instanceof AlertDialog && !(d instanceof ProgressDialog)) return (AlertDialog) d;
        }
        return null;
    }

    static void pick(AlertDialog d, int pos) {
        // Clicks the row at pos with no view and pos as its id, then idles so the dialog's handler
        // runs.
        d.getListView().performItemClick(null, pos, pos);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects visible item titles in menu order; hidden items are left out, which lets tests
     * check which actions a request's state allows.
     */
    static List<String> shownItems(Toolbar tb) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tb.getMenu().size(); i++) {
            if (tb.getMenu().getItem(i).isVisible()) out.add(tb.getMenu().getItem(i).getTitle().toString());
        }
        return out;
    }

    /** Clicks and lets the looper run (ButterKnife re-enables its clicks only through a posted message). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the text of the shared title view, so it assumes the screen includes that view.
     */
    static String title(BaseActivity a) {
        return ((TextView) a.findViewById(R.id.title_name)).getText().toString();
    }

    // ---- 100 教师电话 ----

    private TeacherMobileActivity phones() {
        // The phone list loads asynchronously, so a null adapter means the data has not arrived
        // yet.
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
        // The rows differ in length: the second entry shows no title and the third no phone
        // number.
        assertEquals(asList(asList("张伟", "语文教师", "13800000001"), asList("李娜", "13800000002"), asList("王小明", "数学教师")), rows(lv));

        // Lowercase pinyin initials "ln" match only the second teacher.
        type(a, R.id.et_search, "ln");
        assertEquals(asList(asList("李娜", "13800000002")), rows(lv));
        // With the permission already granted, tapping a row calls at once with ACTION_CALL and a
        // tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tapRow(lv, 0);
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());
    }

    /**
     * The search matches a part of the name ("小明"), initials in any case ("WX"), or a part of the
     * number ("0001"); no match yields an empty list, and the cancel button clears the search and
     * hides itself.
     */
    @Test
    public void phoneSearchMatchesNameIndexOrMobileAndClearShowsAll() {
        TeacherMobileActivity a = phones();
        ListView lv = a.findViewById(R.id.get_teacher_list);
        View cancel = a.findViewById(R.id.bt_search_cancel);
        type(a, R.id.et_search, "小明");
        assertEquals(asList(asList("王小明", "数学教师")), rows(lv));
        assertEquals(View.VISIBLE, cancel.getVisibility());
        type(a, R.id.et_search, "WX");
        assertEquals(asList(asList("王小明", "数学教师")), rows(lv));
        type(a, R.id.et_search, "0001");
        assertEquals(asList(asList("张伟", "语文教师", "13800000001")), rows(lv));
        type(a, R.id.et_search, "Zz");
        assertEquals(asList(), rows(lv));
        click(cancel);
        assertEquals(View.GONE, cancel.getVisibility());
        assertEquals(3, rows(lv).size());
    }

    @Test
    public void phoneSearchAfterAFailedLoadFindsNobody() {
        // With the server stopped, the list fails to load and a toast is shown instead.
        server.stop();
        tapMenu(mast, 0, 100);
        TeacherMobileActivity a = next(TeacherMobileActivity.class);
        waitUntil("error", () -> toast() != null);
        type(a, R.id.et_search, "ln");
        // Filtering the empty data gives no rows rather than failing.
        assertEquals(asList(), rows((ListView) a.findViewById(R.id.get_teacher_list)));
    }

    /**
     * Without the permission, the first tap only requests CALL_PHONE; the number is kept until the
     * result arrives, so a denial calls nobody and a later grant calls the first row's number.
     */
    @Test
    public void callWaitsForThePermissionAndADenialCallsNobody() {
        TeacherMobileActivity a = phones();
        ListView lv = a.findViewById(R.id.get_teacher_list);
        tapRow(lv, 0);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivity().getAction());
        // Request code 100 is the one the screen's result handler expects.
        a.onRequestPermissionsResult(100, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(a).getNextStartedActivity());
        a.onRequestPermissionsResult(100, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:13800000001", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void pinyinInitialsIndex() {
        // Each Chinese character gives the first letter of its pinyin, and other characters pass
        // through as they are ("a1b").
        assertEquals("zw", CommonUtils.getJianPingIndex("张伟"));
        // A name with a character of more than one reading yields more than one initials string,
        // joined together: "重庆" gives "zqcq".
        assertEquals("zqcq", CommonUtils.getJianPingIndex("重庆"));
        assertEquals("a1b", CommonUtils.getJianPingIndex("a1b"));
        // The nine-character name yields eight letters.
        assertEquals("oyxoyxoy", CommonUtils.getJianPingIndex("欧阳修欧阳修欧阳修"));
    }

    // ---- 101 学生信息 ----

    private StudentListActivity students() {
        // Menu 101 opens the teacher's own class; the class list opens without any picking step.
        tapMenu(mast, 0, 101);
        return next(StudentListActivity.class);
    }

    @Test
    public void myClassStudentsSearchAndRecord() {
        StudentListActivity a = students();
        // The first student request asks for classID 3, and the title shows that class's name.
        assertEquals(3, sent("dcStudent/findStudentByClassId", 1).getIntValue("classID"));
        assertEquals("高二1班", title(a));
        ListView lv = a.findViewById(R.id.get_teacher_list);
        assertEquals(asList(asList("1", "赵一", "男", "13900000031"), asList("2", "钱二", "女", "13900000032")), rows(lv));
        // "qe" are the initials of the second student, so only that row stays.
        type(a, R.id.et_search, "qe");
        assertEquals(asList(asList("2", "钱二", "女", "13900000032")), rows(lv));
        type(a, R.id.et_search, "赵");
        tapRow(lv, 0);
        // The tapped row's student id is sent, and the archive screen then shows both labels and
        // values.
        assertEquals(31, sent("dcStudent/getStudentInfo", 1).getIntValue("id"));
        StudentInfoDetailActivity d = next(StudentInfoDetailActivity.class);
        assertEquals("学生档案", title(d));
        assertTrue(texts(d).toString(), texts(d).containsAll(asList("姓名", "赵一", "家庭住址", "和平路1号")));
    }

    @Test
    public void studentWithoutRecordGetsANotice() {
        StudentListActivity a = students();
        ListView lv = a.findViewById(R.id.get_teacher_list);
        // The second student has no record: the request is still sent once, and a notice dialog
        // appears instead of the archive screen.
        tapRow(lv, 1);
        waitUntil("no-record notice", () -> shown() != null);
        assertTrue(texts(shown().getWindow().getDecorView()).contains("该学生无档案"));
        assertEquals(1, count("dcStudent/getStudentInfo"));
    }

    @Test
    public void pickAnotherClassGroupedByGrade() {
        StudentListActivity a = students();
        tapToolbar(a, R.id.toolbar_select_class);
        // The class picker is kept in d; it is still used after the warning dialog is dismissed.
        AlertDialog d = shown();
        // Confirming with nothing chosen shows "请选择一项" and does not load a class.
        press(d, AlertDialog.BUTTON_POSITIVE);
        assertTrue(texts(shown().getWindow().getDecorView()).contains("请选择一项"));
        shown().dismiss();

        ExpandableListView elv = d.findViewById(R.id.elv_select_multi);
        // Classes are grouped by grade, giving 2 groups; group 0, child 0 is "高一1班".
        assertEquals(2, elv.getExpandableListAdapter().getGroupCount());
        assertEquals("高一", texts(elv.getExpandableListAdapter().getGroupView(0, true, null, elv)).get(0));
        View child = elv.getExpandableListAdapter().getChildView(0, 0, true, null, elv);
        assertEquals("高一1班", texts(child).get(0));
        // The packed child position is turned into a flat list position so that the click hits
        // that child row.
        elv.performItemClick(child, elv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        press(d, AlertDialog.BUTTON_POSITIVE);
        // This is the second class request, now for classID 1; the rows and the title are replaced
        // with that class.
        assertEquals(1, sent("dcStudent/findStudentByClassId", 2).getIntValue("classID"));
        ListView lv = a.findViewById(R.id.get_teacher_list);
        waitUntil("new class rows", () -> rows(lv).contains(asList("5", "孙三", "女", "13900000011")));
        assertEquals(asList(asList("5", "孙三", "女", "13900000011")), rows(lv));
        assertEquals("高一1班", title(a));
    }

    // ---- 103 调代课管理 ----

    static List<String> items(Spinner sp) {
        // Returns the spinner's items as strings, or an empty list while the adapter has not been
        // set.
        List<String> out = new ArrayList<>();
        if (sp.getAdapter() == null) return out;
        for (int i = 0; i < sp.getAdapter().getCount(); i++) out.add(String.valueOf(sp.getAdapter().getItem(i)));
        return out;
    }

    static String sorted(JSONObject o) {
        // MapSortField writes the keys in sorted order, so a string comparison does not depend on
        // the order the app put them in, e.g. {"courseID":41,"reskID":1,"weekID":0}.
        return JSON.toJSONString(o, SerializerFeature.MapSortField);
    }

    static void select(Spinner sp, int pos) {
        // The selection callback is posted, so the looper is idled for 50 ms for it and any
        // requests it starts.
        sp.setSelection(pos);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** Lets the screen's chained calls run until no new request comes for a while. */
    void settle() {
        // seen starts at -1, so the first poll records the current request count and time;
        // one-element arrays let the lambda update them.
        final int[] seen = {-1};
        final long[] since = {0};
        waitUntil("calls settle", () -> {
            int n = server.getRequests().size();
            if (n != seen[0]) {
                seen[0] = n;
                since[0] = System.currentTimeMillis();
            }
            // Returns true once 400 ms pass with no new request, which marks the end of the form's
            // chained loading calls.
            return System.currentTimeMillis() - since[0] > 400;
        });
    }

    private ChangeCourseActivity changes() {
        tapMenu(mast, 0, 103);
        // The list is first requested with changeState 0.
        assertEquals(0, sent("dcCourseChange/getChangeList", 1).getIntValue("changeState"));
        return next(ChangeCourseActivity.class);
    }

    private ChangeCourseAddActivity addForm(ChangeCourseActivity list) {
        tapToolbar(list, R.id.toolbar_add);
        // The add form starts in style 1, and its course list is requested with that style.
        assertEquals(1, sent("dcCourseChange/getChangeCourseList", 1).getIntValue("style"));
        ChangeCourseAddActivity a = next(ChangeCourseAddActivity.class);
        settle();
        return a;
    }

    private JSONObject submit(BaseActivity a, String path) {
        // Counting first makes the returned body belong to this submission rather than to an
        // earlier request on the same path.
        int before = count(path);
        tapToolbar(a, R.id.toolbar_submit);
        AlertDialog sure = shown();
        assertTrue(texts(sure.getWindow().getDecorView()).contains("确认要提交吗？"));
        press(sure, AlertDialog.BUTTON_POSITIVE);
        return sent(path, before + 1);
    }

    @Test
    public void changeListAndNewSubstitutionRequest() {
        ChangeCourseActivity list = changes();
        assertEquals("调代课管理", title(list));
        assertEquals(asList(asList("2026-03-02", "临时代课", "待审核", "周一第一节 语文 张老师→李老师"),
                asList("2026-03-03", "永久调课", "已启用", "调课"), asList("2026-03-04", "临时代课", "已过期", "过期"),
                asList("2026-03-05", "永久代课", "审核不通过", "驳回"), asList("2026-03-06", "临时代课", "待审核", "他人申请")),
                rows(list.findViewById(R.id.change_course_list)));

        ChangeCourseAddActivity a = addForm(list);
        // The first course item reads "星期一第一节", which is weekID 0 and reskID 1 in the
        // replacement-teacher request.
        assertEquals(asList("星期一第一节,高一1班,语文,张老师,101", "星期三第三节,高一2班,张老师"), items(a.findViewById(R.id.sp_change_course1)));
        assertEquals(asList("2026-03-02", "2026-03-09"), items(a.findViewById(R.id.sp_change_time)));
        assertEquals(asList("李老师", "王老师"), items(a.findViewById(R.id.sp_change_teacher)));
        assertEquals("{\"courseID\":41,\"reskID\":1,\"weekID\":0}", sorted(sent("dcCourseChange/getCanChangeTeacher", 1)));
        // The second time row stays hidden for style 1, a substitution.
        assertEquals(View.GONE, a.findViewById(R.id.ll_change_course_time2).getVisibility());

        // Type index 1, date index 1 and teacher index 1 become change_type 2, change_time_1
        // "2026-03-09" and change_teacher_id_new 1003 in the saved body.
        select(a.findViewById(R.id.sp_change_type), 1);
        select(a.findViewById(R.id.sp_change_time), 1);
        select(a.findViewById(R.id.sp_change_teacher), 1);
        type(a, R.id.et_change_reason, "外出培训");
        JSONObject saved = submit(a, "dcCourseChange/CourseChangeSave");
        JSONObject want = JSON.parseObject("{change_style:1,change_type:2,grade_id:1,class_id:1,class_type:1,change_week_1:0,"
                + "change_rest_id_1:1,change_course_id_now:41,change_course_name_now:'语文',change_teacher_id_now:1001,"
                + "change_teacher_name_now:'张老师',change_time_1:'2026-03-09',change_teacher_id_new:1003,"
                + "change_teacher_name_new:'王老师',reason:'外出培训'}");
        // Only the keys listed in want are compared, so other fields may be present; the key is
        // used as the failure message.
        for (String k : want.keySet()) assertEquals(k, want.get(k), saved.get(k));
        // A substitution carries no other lesson, so the new course id reads as 0.
        assertEquals(0, saved.getIntValue("change_course_id_new"));

        waitUntil("prompt", () -> shown() != null && texts(shown().getWindow().getDecorView()).contains("申请已提交"));
        press(shown(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        // After the success dialog the form finishes with result 4; passing that result back to
        // the list makes it load a second time.
        assertEquals(4, shadowOf(a).getResultCode());
        shadowOf(list).receiveResult(a.getIntent(), 4, null);
        sent("dcCourseChange/getChangeList", 2);
    }

    @Test
    public void swapRequestTakesTheOtherLessonAndItsTime() {
        ChangeCourseAddActivity a = addForm(changes());
        // Style index 1 switches to a swap: the course list is asked for again with style 2, and
        // the other teacher's lessons are looked up for the current lesson.
        select(a.findViewById(R.id.sp_change_style), 1);
        assertEquals(2, lastSent("dcCourseChange/getChangeCourseList", 2).getIntValue("style"));
        JSONObject asked = sent("dcCourseChange/getScheduleByReskAndCourse", 1);
        assertEquals("{\"classID\":1,\"classType\":1,\"courseID\":41,\"gradeID\":1,\"reskID\":1,\"teacherID\":1001,\"weekID\":0}", sorted(asked));
        settle();
        assertEquals("选择调课课程", ((TextView) a.findViewById(R.id.tv_change_course_teacher)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_change_course_time2).getVisibility());
        // For a swap the teacher spinner lists lessons instead of teachers, and a second date row
        // shows that lesson's dates.
        assertEquals(asList("星期四第二节,高一1班,数学,刘老师"), items(a.findViewById(R.id.sp_change_teacher)));
        assertEquals(asList("2026-03-04"), items(a.findViewById(R.id.sp_change_course_time_2)));
        type(a, R.id.et_change_reason, "教研");
        JSONObject saved = submit(a, "dcCourseChange/CourseChangeSave");
        // "星期四第二节" is saved as change_week_2 3 and change_rest_id_2 2, the same weekday-from-0 and
        // period-from-1 numbering as in the first lesson's ids.
        JSONObject want = JSON.parseObject("{change_style:2,change_type:1,change_course_id_now:41,change_time_1:'2026-03-02',"
                + "change_course_id_new:43,change_course_name_new:'数学',change_teacher_id_new:1004,change_teacher_name_new:'刘老师',"
                + "change_week_2:3,change_rest_id_2:2,change_time_2:'2026-03-04',reason:'教研'}");
        for (String k : want.keySet()) assertEquals(k, want.get(k), saved.get(k));
    }

    @Test
    public void refusedOrUnconfirmedSubmissionKeepsTheForm() {
        ChangeCourseAddActivity a = addForm(changes());
        // The reason is left empty; the save request is still made, and the reply shows "请填写原因"
        // while the form stays open.
        submit(a, "dcCourseChange/CourseChangeSave");
        waitUntil("prompt", () -> "请填写原因".equals(toast()));
        assertFalse(a.isFinishing());

        // This time the confirmation is not answered; it closes by itself and the request count
        // stays at 1.
        tapToolbar(a, R.id.toolbar_submit);
        assertTrue(texts(shown().getWindow().getDecorView()).contains("确认要提交吗？"));
        waitUntil("confirmation closes by itself", () -> shown() == null);
        assertEquals(1, count("dcCourseChange/CourseChangeSave"));
        assertFalse(a.isFinishing());
    }

    private ChangeCourseModifyActivity openRow(ChangeCourseActivity list, int row) {
        // Counting before the tap makes the following sent wait for the request of this tap.
        int before = count("dcCourseChange/getCourseChangeMasterList");
        tapRow(list.findViewById(R.id.change_course_list), row);
        sent("dcCourseChange/getCourseChangeMasterList", before + 1);
        ChangeCourseModifyActivity m = next(ChangeCourseModifyActivity.class);
        settle();
        return m;
    }

    /**
     * Row 0 is the teacher's own pending request: it opens with isMaster true and shows delete,
     * review and submit.
     */
    @Test
    public void ownPendingRequestIsEditedAndResubmitted() {
        ChangeCourseActivity list = changes();
        ChangeCourseModifyActivity m = openRow(list, 0);
        assertTrue(m.getIntent().getBooleanExtra("isMaster", false));
        assertEquals(asList("删除", "审核", "提交"), shownItems(m.findViewById(R.id.activity_main_toolbar)));
        JSONObject asked = sent("dcCourseChange/getChangeCourseList", 1);
        // The form asks for the courses of the request's teacher (1001), and its spinners and
        // reason are filled from the saved request.
        assertEquals(1001, asked.getIntValue("teacher_id"));
        Spinner course = m.findViewById(R.id.sp_change_course1);
        assertEquals("星期一第一节,高一1班,语文,张老师,101", course.getSelectedItem());
        assertEquals(asList("2026-03-02"), items(m.findViewById(R.id.sp_change_time)));
        assertEquals(asList("李老师"), items(m.findViewById(R.id.sp_change_teacher)));
        assertEquals(View.GONE, m.findViewById(R.id.ll_change_course_time2).getVisibility());
        assertEquals("外出培训", ((TextView) m.findViewById(R.id.et_change_reason)).getText().toString());

        select(m.findViewById(R.id.sp_change_type), 1);
        type(m, R.id.et_change_reason, "外出培训两天");
        // Editing sends an update carrying id 501 and change_state 1, together with the changed
        // type (index 1 saved as 2) and the new reason.
        JSONObject saved = submit(m, "dcCourseChange/CourseChangeUpdate");
        JSONObject want = JSON.parseObject("{id:501,change_state:1,change_style:1,change_type:2,grade_id:1,change_week_1:0,change_rest_id_1:1,"
                + "change_time_1:'2026-03-02',change_teacher_id_new:1002,change_teacher_name_new:'李老师',reason:'外出培训两天'}");
        for (String k : want.keySet()) assertEquals(k, want.get(k), saved.get(k));
        waitUntil("prompt", () -> shown() != null && texts(shown().getWindow().getDecorView()).contains("修改成功"));
        press(shown(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(4, shadowOf(m).getResultCode());
    }

    @Test
    public void ownRequestIsDeletedAndTheGradeMasterReviewsIt() {
        ChangeCourseActivity list = changes();
        ChangeCourseModifyActivity m = openRow(list, 0);
        // Deleting sends the request id as ids after a confirmation, then closes the form with
        // result 4.
        tapToolbar(m, R.id.toolbar_del);
        AlertDialog sure = shown();
        assertTrue(texts(sure.getWindow().getDecorView()).contains("确认要删除吗？"));
        press(sure, AlertDialog.BUTTON_POSITIVE);
        assertEquals(501, sent("dcCourseChange/CourseChangeDeleteById", 1).getIntValue("ids"));
        waitUntil("prompt", () -> shown() != null && texts(shown().getWindow().getDecorView()).contains("删除成功"));
        press(shown(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(4, shadowOf(m).getResultCode());

        // The list screen stays open, so a second row can be opened from it; row 4 is another
        // teacher's pending request.
        m = openRow(list, 4);
        // On another teacher's request only the review action is shown.
        assertEquals(asList("审核"), shownItems(m.findViewById(R.id.activity_main_toolbar)));
        tapToolbar(m, R.id.toolbar_exm);
        AlertDialog exm = shown();
        Spinner verdict = exm.findViewById(R.id.dialog_course_change_exm_spinner);
        assertEquals(asList("审核通过", "审核不通过"), items(verdict));
        // Index 1 is the reject verdict, which is sent as state 4 together with the typed text.
        select(verdict, 1);
        ((TextView) exm.findViewById(R.id.dialog_course_change_exm_input)).setText("时间冲突");
        press(exm, AlertDialog.BUTTON_POSITIVE);
        JSONObject sentExm = sent("dcCourseChange/CourseChangeExm", 1);
        assertEquals(505, sentExm.getIntValue("id"));
        assertEquals(4, sentExm.getIntValue("state"));
        assertEquals("时间冲突", sentExm.getString("text"));
        waitUntil("prompt", () -> shown() != null && texts(shown().getWindow().getDecorView()).contains("审核完成"));
    }

    /**
     * Rows 1 (in use) and 3 (rejected) open with isMaster false, show no toolbar actions and lock
     * the reason field.
     */
    @Test
    public void reviewAndEditingFollowStateGradeAndOwner() {
        ChangeCourseActivity list = changes();
        ChangeCourseModifyActivity m = openRow(list, 1);
        assertFalse(m.getIntent().getBooleanExtra("isMaster", true));
        assertEquals(asList(), shownItems(m.findViewById(R.id.activity_main_toolbar)));
        assertFalse(m.findViewById(R.id.et_change_reason).isEnabled());
        // The first form is finished before the second row is opened.
        m.finish();
        m = openRow(list, 3);
        assertFalse(m.getIntent().getBooleanExtra("isMaster", true));
        assertEquals(asList(), shownItems(m.findViewById(R.id.activity_main_toolbar)));
    }
}
