/*
 * Robolectric tests drive the teacher home menu through elective-course approval (104),
 * invigilation duties and exam files (106), meeting sign-in (109) and meeting attendance (110).
 * Each test starts the home screen with start(), optionally with path/body pairs that replace
 * server replies, and taps a menu code. It follows the chain of screens with next(), then checks
 * both the widgets shown and the JSON bodies recorded by sent() and count(). The private open
 * helpers share the navigation steps, so each test asserts only what differs. Dialog steps must
 * run in order: each confirmation is found by its message with dialogWith before its positive
 * button is pressed.
 */
package com.dalranix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** 首页 104 选修课管理, 106 我的监考任务, 109 会议签到, 110 我负责的会议. */
public class TeacherHome2Test extends Home2Base {

    /**
     * Reads the current text of the view with the given id; the cast fails with ClassCastException
     * if that id is not a TextView.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Goes from home through menu 104 and the class list to the audit screen of the given row; the
     * tests use row 0 for the class that still has a pending student and row 1 for the one shown
     * as view-only.
     */
    private ElecCourseExmDetailActivity openElective(int row) throws Exception {
        tapMenu(start(), 0, 104);
        ElecCourseMenuActivity menu = next(ElecCourseMenuActivity.class);
        tapRow(menu.findViewById(R.id.list_oa_new_work), row);
        return next(ElecCourseExmDetailActivity.class);
    }

    /** Opens the student picker of a list button and ticks the given rows. */
    private AlertDialog pickStudents(ElecCourseExmDetailActivity a, int button, int... rows) {
        // Returns the picker without pressing a button, so the caller decides whether to confirm;
        // with no rows given nothing is ticked, which lets a caller use the select-all box
        // instead.
        a.findViewById(button).performClick();
        AlertDialog d = dialogWith("选择学生");
        ListView list = d.findViewById(R.id.lv_select_multi);
        for (int r : rows) tapRow(list, r);
        return d;
    }

    /**
     * The pending count of 1 comes from the detail data; picking that one student and choosing the
     * second action sends status 2, and the pending list is then reloaded.
     */
    @Test
    public void electiveClassesListAndPendingStudentIsApproved() throws Exception {
        ElecCourseExmDetailActivity a = openElective(0);
        assertEquals("选修课报名审核", text(a, R.id.title_name));
        assertEquals("书法班", text(a, R.id.tv_elec_ecm_class_name));
        assertEquals("30", text(a, R.id.tv_elec_ecm_plan_count));
        assertEquals("1", text(a, R.id.tv_elec_ecm_no_sure_count));
        AlertDialog pick = pickStudents(a, R.id.bt_elec_ecm_no_sure_count, 0);
        // Only the first text of the row is compared, so any further texts in the row do not
        // affect the check.
        assertEquals(Arrays.asList("高一2班  赵二"), rows(pick.findViewById(R.id.lv_select_multi)).get(0).subList(0, 1));
        press(pick, DialogInterface.BUTTON_POSITIVE);
        // After the picker is confirmed, a plain item dialog offers the actions; index 1 is the
        // approve entry.
        assertEquals(Arrays.asList("从名单中删除", "审核通过"), Arrays.asList(shadowOf((AlertDialog) dialog()).getItems()));
        shadowOf((AlertDialog) dialog()).clickOnItem(1);
        press(dialogWith("确认要审核通过吗？"), DialogInterface.BUTTON_POSITIVE);
        JSONObject body = sent("dcElectives/batchAuditStu");
        // The ticked student's id goes out as a string; with one student there is no separator.
        assertEquals("202", body.getString("ids"));
        assertEquals(11, (int) body.getInteger("classId"));
        assertEquals(2, (int) body.getInteger("status"));
        press(dialogWith("操作成功"), DialogInterface.BUTTON_POSITIVE);
        // After the success dialog is closed, the pending students are fetched again with status
        // 1, and the class list is requested a second time.
        assertEquals(1, sent("dcElectives/findByAuditStatus").getIntValue("status"));
        sent("dcElectives/findElectivesForTeacher", 2);
    }

    /**
     * The select-all box ticks both students, so the positive button turns into the delete button
     * and the ids are joined with a comma in list order, giving "201,202".
     */
    @Test
    public void electiveAllStudentsDeletedAndApprovedSentBack() throws Exception {
        ElecCourseExmDetailActivity a = openElective(0);
        AlertDialog pick = pickStudents(a, R.id.bt_elec_ecm_count);
        ((View) pick.findViewById(R.id.cb_select_multi_all)).performClick();
        assertEquals("删除", pick.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(pick, DialogInterface.BUTTON_POSITIVE);
        press(dialogWith("确认要删除吗？"), DialogInterface.BUTTON_POSITIVE);
        JSONObject del = sent("dcElectives/batchDeleteStu");
        assertEquals("201,202", del.getString("ids"));
        assertEquals(11, (int) del.getInteger("classId"));
        press(dialogWith("操作成功"), DialogInterface.BUTTON_POSITIVE);

        // On the confirmed list, row 0 gets a different second action that moves the student back
        // to pending, so the audit request carries status 1 rather than 2.
        press(pickStudents(a, R.id.bt_elec_ecm_sure_count, 0), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("从名单中删除", "取消确认回到待审核"), Arrays.asList(shadowOf((AlertDialog) dialog()).getItems()));
        shadowOf((AlertDialog) dialog()).clickOnItem(1);
        press(dialogWith("确认要取消确认回到待审核吗？"), DialogInterface.BUTTON_POSITIVE);
        JSONObject back = sent("dcElectives/batchAuditStu");
        assertEquals("201", back.getString("ids"));
        assertEquals(1, (int) back.getInteger("status"));
    }

    /**
     * Row 1 is opened outside its window: the count buttons read "查看", the dialog only lists
     * students, and an empty list shows a notice instead of opening a picker.
     */
    @Test
    public void electiveOutsideWindowIsViewOnlyAndEmptyListsAreReported() throws Exception {
        ElecCourseExmDetailActivity a = openElective(1);
        assertEquals("查看", text(a, R.id.bt_elec_ecm_count));
        a.findViewById(R.id.bt_elec_ecm_count).performClick();
        AlertDialog view = dialogWith("查看学生");
        assertEquals(Arrays.asList("高二3班  孙三"), rows(view.findViewById(R.id.lv_select_multi)).get(0));
        a.findViewById(R.id.bt_elec_ecm_sure_count).performClick();
        dialogWith("学生列表为空");
        // Adding both counts asserts that neither an audit request nor a delete request was made.
        assertEquals(0, count("dcElectives/batchAuditStu") + count("dcElectives/batchDeleteStu"));
    }

    /**
     * The term dialog lists "全部" followed by each term; choosing a term reloads the classes for
     * it, and choosing "全部" brings back the full list.
     */
    @Test
    public void electiveTermFilterAndEmptyResults() throws Exception {
        tapMenu(start(), 0, 104);
        ElecCourseMenuActivity menu = next(ElecCourseMenuActivity.class);
        ListView list = menu.findViewById(R.id.list_oa_new_work);
        assertEquals(2, list.getAdapter().getCount());
        tapToolbar(menu, R.id.toolbar_score_project);
        // Index 1 is the only term in the fixture, so the next click selects it.
        assertEquals(Arrays.asList("全部", "2026至2027学年第二学期"), Arrays.asList(shadowOf((AlertDialog) dialog()).getItems()));
        shadowOf((AlertDialog) dialog()).clickOnItem(1);
        dialogWith("没有任何选修课程");
        JSONObject term = sent("dcElectives/findElectivesForTeacher", 2);
        // The label names the second term of 2026–2027, and the request carries schoolYear 2026
        // with schoolTerm 1.
        assertEquals(2026, (int) term.getInteger("schoolYear"));
        assertEquals(1, (int) term.getInteger("schoolTerm"));
        // The empty reply both raises the notice and leaves the adapter with 0 rows instead of
        // keeping the previous 2.
        assertEquals(0, ((ListView) menu.findViewById(R.id.list_oa_new_work)).getAdapter().getCount());
        tapToolbar(menu, R.id.toolbar_score_project);
        shadowOf((AlertDialog) dialog()).clickOnItem(0);
        // There is no third class-list request right after "全部" is picked; the restored count is
        // therefore awaited with waitUntil rather than asserted at once.
        assertNull(sent("dcElectives/findElectivesForTeacher", 3));
        waitUntil("all terms", () -> ((ListView) menu.findViewById(R.id.list_oa_new_work)).getAdapter().getCount() == 2);
    }

    @Test
    public void electiveTermReplyAfterTheMenuClosedShowsNothing() throws Exception {
        tapMenu(start(), 0, 104);
        // The menu is built from the intent returned by started(), so the test holds its
        // controller and can destroy it while the term request is still in flight.
        ActivityController<ElecCourseMenuActivity> menu = Robolectric.buildActivity(ElecCourseMenuActivity.class,
                started(ElecCourseMenuActivity.class)).setup();
        tapToolbar(menu.get(), R.id.toolbar_score_project);
        shadowOf((AlertDialog) dialog()).clickOnItem(1);
        // Destroying before the reply is read is what this test covers; the reply is then awaited
        // with sent.
        menu.pause().stop().destroy();
        sent("dcElectives/findElectivesForTeacher", 2);
        // Twenty-five rounds of idling with 20 ms sleeps give a late reply about half a second to
        // reach the main looper.
        for (int i = 0; i < 25; i++) {
            idle();
            Thread.sleep(20);
        }
        // The newest dialog must not be showing, so no empty-result notice was raised for the
        // destroyed screen.
        assertFalse(dialog().isShowing());
    }

    @Test
    public void electiveMenuWithNoClassesShowsNotice() throws Exception {
        // Replacing the class list with "[]" stops the flow at the home screen with a notice whose
        // wording differs from the empty-term one.
        tapMenu(start("dcElectives/findElectivesForTeacher", "[]"), 0, 104);
        dialogWith("您目前没有任何选修课程");
    }

    /**
     * Checks the first exam plan row, then opens that plan's own duty list; plan id 31 comes from
     * this row.
     */
    private ExaminationInfoListActivity openDuties() throws Exception {
        tapMenu(start(), 0, 106);
        ExaminationPlanListActivity plans = next(ExaminationPlanListActivity.class);
        assertEquals(Arrays.asList("考试计划", "期中考试", "起始日期", "2026-11-10至2026-11-12", "适用年级", "高一",
                "适用班级", "1班,2班", "状态", "进行中"), rows(plans.findViewById(R.id.list_oa_new_work)).get(0));
        tapRow(plans.findViewById(R.id.list_oa_new_work), 0);
        return next(ExaminationInfoListActivity.class);
    }

    /**
     * The duty list is requested with the plan id of the row that was tapped, and its title is the
     * plan name.
     */
    @Test
    public void myInvigilationDuties() throws Exception {
        ExaminationInfoListActivity duties = openDuties();
        assertEquals(31, (int) sent("dcExamination/viewSelf").getInteger("planId"));
        assertEquals("期中考试", text(duties, R.id.title_name));
        assertEquals(Arrays.asList("监考科目", "语文", "监考时间", "2026-11-10 08:00至2026-11-10 10:00", "考场教室", "101教室",
                "考场别名", "第1考场", "监考老师", "张老师"), rows(duties.findViewById(R.id.list_oa_new_work)).get(0));
    }

    /**
     * Opens the whole schedule, filters it by course, and taps a row to fetch that room's roster
     * for the same plan.
     */
    @Test
    public void wholeScheduleFilteredByCourseAndRoomRoster() throws Exception {
        ExaminationInfoListActivity duties = openDuties();
        tapToolbar(duties, R.id.toolbar_exam_schedule_list);
        assertEquals(31, (int) sent("dcExamination/examScheduleList").getInteger("planId"));
        ExaminationInfoAllActivity all = next(ExaminationInfoAllActivity.class);
        assertEquals(2, rows(all.findViewById(R.id.list_oa_new_work)).size());
        tapToolbar(all, R.id.toolbar_select);
        // The filter dialog lists "全部" followed by each course, in schedule order.
        assertEquals(Arrays.asList("全部", "语文", "数学"), Arrays.asList(shadowOf((AlertDialog) dialog()).getItems()));
        // Index 2 picks the second course, leaving 1 of the 2 rows; get(1) is the course value
        // that follows its label.
        shadowOf((AlertDialog) dialog()).clickOnItem(2);
        List<List<String>> shown = rows(all.findViewById(R.id.list_oa_new_work));
        assertEquals(1, shown.size());
        assertEquals("数学", shown.get(0).get(1));
        tapRow(all.findViewById(R.id.list_oa_new_work), 0);
        JSONObject roster = sent("dcExamination/showExamStuList");
        // The roster is asked for by the schedule row's id (42) together with the plan id (31).
        assertEquals(42, (int) roster.getInteger("id"));
        assertEquals(31, (int) roster.getInteger("planId"));
        AlertDialog d = dialogWith("学生信息");
        assertEquals(Arrays.asList("7 王一", "高一1班", "3"), rows(d.findViewById(R.id.list_assoc_member_detail)).get(0));
        tapToolbar(all, R.id.toolbar_select);
        // Switching to the first course shows its row, whose roster reply is empty; that is the
        // second roster request, this time for id 41.
        shadowOf((AlertDialog) dialog()).clickOnItem(1);
        tapRow(all.findViewById(R.id.list_oa_new_work), 0);
        dialogWith("列表为空");
        assertEquals(41, (int) sent("dcExamination/showExamStuList", 2).getInteger("id"));
    }

    /** One page, 200 x 200 points, with a blue square from (20, 20) to (120, 120). */
    static final String PDF = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
            + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]/Contents 4 0 R>>endobj\n"
            + "4 0 obj<</Length 27>>stream\n0 0 1 rg 20 20 100 100 re f\nendstream\nendobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";

    @Test
    public void examFilesOpenAsPdfOrImageAndDownload() throws Exception {
        ExaminationInfoListActivity duties = openDuties();
        // ISO_8859_1 writes each character as one byte, which keeps the byte count of the content
        // stream equal to its declared /Length of 27.
        Files.write(new File(server.getFolder(), "plan.pdf").toPath(), PDF.getBytes(StandardCharsets.ISO_8859_1));
        Files.write(new File(server.getFolder(), "seat.jpg").toPath(), "JPEGDATA".getBytes(StandardCharsets.UTF_8));
        // Both files sit in the server folder, so the app downloads them over HTTP rather than
        // reading them locally.
        tapToolbar(duties, R.id.toolbar_exam_file);
        assertEquals(31, (int) sent("dcExamination/examFileForTeacher").getInteger("planId"));
        ExaminationFileListActivity files = next(ExaminationFileListActivity.class);
        ListView list = files.findViewById(R.id.list_oa_new_work);
        assertEquals(Arrays.asList("材料标题", "考场安排", "考务材料", "安排.doc", "材料备注", "请打印"), rows(list).get(0));

        tapRow(list, 0);
        OA_PdfViewActivity pdf = next(OA_PdfViewActivity.class);
        assertEquals("安排.doc", text(pdf, R.id.title_name));
        // A .doc attachment is first sent for conversion with its stored url; the viewer then
        // loads the returned PDF.
        assertEquals("exam/plan.doc", sent("common/dcUpload/covertToPdf").getString("url"));
        waitUntil("pdf pages", () -> pdf.pdfView.getAdapter() != null && pdf.pdfView.getAdapter().getCount() == 1);
        Bitmap page = ((BitmapDrawable) ((ImageView) pdf.pdfView.getAdapter().getView(0, null, pdf.pdfView)).getDrawable()).getBitmap();
        // The point tested is 200/4 = 50 across and 200·3/5 = 120 down, which is 80 up from the
        // bottom in PDF coordinates; both 50 and 80 fall inside the square's 20–120 range, so the
        // pixel is blue if the page renders.
        assertEquals(Color.BLUE, page.getPixel(page.getWidth() / 4, page.getHeight() * 3 / 5));

        tapRow(list, 1);
        OA_AttViewActivity image = next(OA_AttViewActivity.class);
        assertEquals("座位.jpg", text(image, R.id.title_name));
        // The download saves under the attachment's display name in the external storage root, and
        // its bytes must equal the served file.
        tapToolbar(image, R.id.toolbar_download);
        waitToast("下载成功\n文件位置：手机根目录");
        assertEquals("JPEGDATA", new String(Files.readAllBytes(
                new File(Environment.getExternalStorageDirectory(), "座位.jpg").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void examFileConversionErrorIsShown() throws Exception {
        // One bad attachment replaces the file list; the plan and duty screens are still passed
        // through, since the file list is only reached from there.
        tapMenu(start("dcExamination/examFileForTeacher",
                "[{\"title\":\"t\",\"attachment_name\":\"坏.doc\",\"attachment_url\":\"bad.doc\"}]"), 0, 106);
        tapRow(next(ExaminationPlanListActivity.class).findViewById(R.id.list_oa_new_work), 0);
        tapToolbar(next(ExaminationInfoListActivity.class), R.id.toolbar_exam_file);
        tapRow(next(ExaminationFileListActivity.class).findViewById(R.id.list_oa_new_work), 0);
        next(OA_PdfViewActivity.class);
        dialogWith("转换失败");
        // After the conversion fails, the converted file's download path is never requested.
        assertEquals(0, count("common/upload/download/plan.pdf"));
    }

    /**
     * The meeting list loads asynchronously, so the adapter is awaited before its rows are read;
     * the second meeting's date is shown as "今天".
     */
    private ActivityInfoActivity openMeeting(int row) throws Exception {
        tapMenu(start(), 0, 109);
        ActivityMineListActivity mine = next(ActivityMineListActivity.class);
        waitUntil("meetings", () -> ((ListView) mine.findViewById(R.id.ListView)).getAdapter() != null);
        assertEquals(Arrays.asList(Arrays.asList("全体教师会", "2026-12-20 15:00"), Arrays.asList("教研组会", "今天")),
                rows(mine.findViewById(R.id.ListView)));
        tapRow(mine.findViewById(R.id.ListView), row);
        ActivityInfoActivity info = next(ActivityInfoActivity.class);
        // Details arrive after the screen opens; a non-empty name marks that they have been bound.
        waitUntil("meeting shown", () -> text(info, R.id.tv_activity_name).length() > 0);
        return info;
    }

    /**
     * The first meeting is not yet signed, so its button reads "签到"; signing sends the same
     * projectId and areaId as the detail request and then reloads the details.
     */
    @Test
    public void meetingSignIn() throws Exception {
        ActivityInfoActivity info = openMeeting(0);
        assertEquals("报告厅", text(info, R.id.tv_activity_place));
        assertEquals("17:00", text(info, R.id.tv_signout_time));
        assertEquals("签到", text(info, R.id.bt_sign));
        JSONObject asked = sent("dcActivity/getActivityInfo");
        assertEquals(81, (int) asked.getInteger("projectId"));
        assertEquals(1, (int) asked.getInteger("areaId"));
        info.findViewById(R.id.bt_sign).performClick();
        JSONObject body = sent("dcActivity/signInOut");
        assertEquals(81, (int) body.getInteger("projectId"));
        assertEquals(1, (int) body.getInteger("areaId"));
        waitToast("签到成功");
        sent("dcActivity/getActivityInfo", 2);
    }

    /**
     * The second meeting is shown with "签退"; early sign-out needs its own confirmation and sends
     * only that meeting's projectId 82.
     */
    @Test
    public void meetingSignOutEarlyAfterConfirm() throws Exception {
        ActivityInfoActivity info = openMeeting(1);
        assertEquals("签退", text(info, R.id.bt_sign));
        tapToolbar(info, R.id.toolbar_signout);
        press(dialogWith("确定要提早签退吗？"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(82, (int) sent("dcActivity/signOutEarly").getInteger("projectId"));
        waitToast("提早签退成功");
    }

    @Test
    public void meetingWifiCheck() throws Exception {
        // The override turns on both isNeedScan and is_check_wifi, so signing requires Wi-Fi data.
        ActivityInfoActivity info = openMeetingWith("dcActivity/getActivityInfo",
                "{\"id\":81,\"name\":\"全体教师会\",\"isNeedScan\":1,\"is_check_wifi\":true}");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi off, a tap opens the system Wi-Fi settings and sends nothing.
        wifi.setWifiEnabled(false);
        info.findViewById(R.id.bt_sign).performClick();
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertEquals(0, count("dcActivity/signInOut"));
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setScanResults(Arrays.asList(scan("school", "aa:bb"), scan("office", "cc:dd")));
        info.findViewById(R.id.bt_sign).performClick();
        JSONObject body = sent("dcActivity/signInOut");
        // With Wi-Fi on, the SSIDs and the BSSIDs of all scan results are each joined with "|" in
        // scan order.
        assertEquals("school|office", body.getString("wifiName"));
        assertEquals("aa:bb|cc:dd", body.getString("macAddress"));
    }

    /**
     * Same steps as openMeeting without the row assertions, since overridden replies can change
     * what the list shows; it always opens row 0.
     */
    private ActivityInfoActivity openMeetingWith(String... overrides) throws Exception {
        tapMenu(start(overrides), 0, 109);
        ActivityMineListActivity mine = next(ActivityMineListActivity.class);
        waitUntil("meetings", () -> ((ListView) mine.findViewById(R.id.ListView)).getAdapter() != null);
        tapRow(mine.findViewById(R.id.ListView), 0);
        ActivityInfoActivity info = next(ActivityInfoActivity.class);
        waitUntil("meeting shown", () -> text(info, R.id.tv_activity_name).length() > 0);
        return info;
    }

    /**
     * Only SSID and BSSID are set, which are the two fields the sign-in body is checked for.
     */
    private static ScanResult scan(String ssid, String bssid) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.BSSID = bssid;
        return r;
    }

    @Test
    public void meetingSignInRefusedShowsPrompt() throws Exception {
        // A reply with rsphead code 1 is shown as its prompt text in a toast.
        ActivityInfoActivity info = openMeetingWith("dcActivity/signInOut",
                "{\"rsphead\":{\"code\":1,\"prompt\":\"不在签到时间\"}}");
        info.findViewById(R.id.bt_sign).performClick();
        waitToast("不在签到时间");
        // The refused sign-in must not fall through to the early sign-out request.
        assertEquals(0, count("dcActivity/signOutEarly"));
    }

    @Test
    public void signInBeforeTheMeetingLoadedSendsNothing() throws Exception {
        // The detail reply fails, so the screen keeps no meeting data; the toolbar sign-in must
        // then send nothing.
        tapMenu(start("dcActivity/getActivityInfo", "{\"rsphead\":{\"code\":1,\"prompt\":\"活动不存在\"}}"), 0, 109);
        ActivityMineListActivity mine = next(ActivityMineListActivity.class);
        waitUntil("meetings", () -> ((ListView) mine.findViewById(R.id.ListView)).getAdapter() != null);
        tapRow(mine.findViewById(R.id.ListView), 0);
        ActivityInfoActivity info = next(ActivityInfoActivity.class);
        waitToast("活动不存在");
        tapToolbar(info, R.id.toolbar_signin);
        assertEquals(0, count("dcActivity/signInOut"));
    }

    /**
     * The meetings the teacher is responsible for are listed; opening one fetches its attendance
     * for projectId 83 and areaId 1.
     */
    @Test
    public void attendanceOfMyMeetings() throws Exception {
        tapMenu(start(), 0, 110);
        ActivityMasterListActivity master = next(ActivityMasterListActivity.class);
        waitUntil("meetings", () -> ((ListView) master.findViewById(R.id.ListView)).getAdapter() != null);
        assertEquals(Arrays.asList(Arrays.asList("年级组会", "2026-12-18 16:00")), rows(master.findViewById(R.id.ListView)));
        tapRow(master.findViewById(R.id.ListView), 0);
        ActivityInnerActivity inner = next(ActivityInnerActivity.class);
        JSONObject body = sent("dcActivity/getActivityInnerList");
        assertEquals(83, (int) body.getInteger("projectId"));
        assertEquals(1, (int) body.getInteger("areaId"));
        waitUntil("attendance", () -> text(inner, R.id.textView).length() > 0);
        assertEquals("应到3人，签到2人", text(inner, R.id.textView));
        // Each row shows the name followed by the sign-in and sign-out times; a missing time is
        // shown as "未签到" or "未签退".
        assertEquals(Arrays.asList(Arrays.asList("王老师", "15:55:00", "17:01:00"), Arrays.asList("李老师", "15:58:00", "未签退"),
                Arrays.asList("赵老师", "未签到", "未签退")), rows(inner.findViewById(R.id.ListView)));
    }
}
