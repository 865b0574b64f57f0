/*
 * Walks the teacher's admin screens under Robolectric, logging in through teacher() as teacher1,
 * or as teacher2 for the account with nothing to manage. Each test taps one menu item and follows
 * the next activity, checking rendered texts and the request bodies recorded per path with
 * assertData. The Wi-Fi tests first set the connection state through the connectivity and Wi-Fi
 * manager shadows. The report tests drive the spinners of a filter dialog, whose selections
 * trigger project fetches. Negative paths check the dialog or toast, and that no request went out
 * or that no activity was started.
 */
package com.dalranix.view;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.List;

/** The teacher's 管理 tab: 305 associations, 306 wages, 307 Wi-Fi, 309 remote door, 310 course-selection report. */
public class TeacherAdminTest extends AdminTestBase {

    /**
     * Row 0 is 天文社 and row 1 is 书法社, so the row picks which association's detail opens.
     */
    private AssocDetailActivity openAssoc(int row) throws Exception {
        tapMenu(teacher("teacher1"), 2, 305);
        AssocMenuActivity menu = next(AssocMenuActivity.class);
        assertTrue(texts(menu).containsAll(asList("1. 天文社", "科技类", "王同学", "2. 书法社", "艺术类", "陈同学")));
        tapRow((ListView) menu.findViewById(R.id.list_oa_new_work), row);
        return next(AssocDetailActivity.class);
    }

    /**
     * Always opens 书法社 (assocId 12), which has both an approved and a pending member.
     */
    private AssocMemberDetailActivity openMembers() throws Exception {
        AssocDetailActivity detail = openAssoc(1);
        tapToolbar(detail, R.id.toolbar_member_query);
        return next(AssocMemberDetailActivity.class);
    }

    @Test
    public void associationDetailMembersAndDutyChange() throws Exception {
        AssocDetailActivity detail = openAssoc(1);
        assertData("{assocId:12}", sent("dcAssoc/viewAssocDetail"));
        List<String> t = texts(detail);
        assertTrue(t.toString(), t.containsAll(asList("我指导的书法社", "社团总人数", "2", "负责人电话", "13800000001",
                "纳新时间", "2026-09-01至2026-09-10", "纳新人数", "10", "纳新对象", "高一1班,高一2班")));

        tapToolbar(detail, R.id.toolbar_member_query);
        // The request is recorded on the toolbar tap, before the members screen is taken with
        // next.
        assertData("{assocId:12,duty:0,status:0}", sent("dcAssoc/findAssocMemberList"));
        AssocMemberDetailActivity members = next(AssocMemberDetailActivity.class);
        assertTrue(texts(members).containsAll(asList("书法社", "姓名", "职务", "陈同学", "高一1班", "5", "已通过", "社长",
                "2026-09-03", "赵同学", "待审核")));

        tapText(members.getWindow().getDecorView(), "陈同学");
        // An approved member (陈同学, 已通过) offers '修改职务', while the pending member (赵同学, 待审核) offers
        // '审核' instead, as checked in the next test.
        assertEquals(asList("Ta的申请", "修改职务"), items());
        choose("修改职务");
        // Choosing the action first fetches the duties for this association, and only then does
        // the duty list appear.
        assertData("{assocId:12}", sent("dcAssoc/editMemberDuty"));
        waitUntil("duty list", () -> items().contains("副社长"));
        choose("副社长");
        assertData("{id:501,dutyID:2}", sent("dcAssoc/updateMemberDuty"));
        waitUntil("prompt", () -> dialogTexts().contains("职务已修改"));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // sent with an index reads the nth request to a path; the second findAssocMemberList is
        // the reload after the prompt.
        assertData("{assocId:12,duty:0,status:0}", sent("dcAssoc/findAssocMemberList", 2));
    }

    @Test
    public void memberApplicationOpensItsFormAndAuditReloadsOnReturn() throws Exception {
        AssocMemberDetailActivity members = openMembers();
        tapText(members.getWindow().getDecorView(), "陈同学");
        choose("Ta的申请");
        assertData("{contentId:701}", sent("dcAssoc/viewOaTable"));
        Intent view = started(OA_TableQueryActivity.class);
        assertEquals("陈同学的申请表", view.getStringExtra("title"));
        assertTrue(view.getStringExtra("msg").contains("喜欢书法"));

        tapText(members.getWindow().getDecorView(), "赵同学");
        assertEquals(asList("Ta的申请", "审核"), items());
        choose("审核");
        assertData("{contentId:702}", sent("dcAssoc/checkOaAssocMember"));
        Intent form = started(OA_TableActivity.class);
        assertEquals("赵同学的申请", form.getStringExtra("title"));
        // isNew is read with default true, so false proves the extra was set explicitly.
        assertEquals(802, form.getIntExtra("process_id", 0));
        assertEquals(12, form.getIntExtra("assocId", 0));
        assertFalse(form.getBooleanExtra("isNew", true));
        assertTrue(form.getStringExtra("msg").contains("审核意见"));
        // Even result code 0 triggers the member reload.
        shadowOf(members).receiveResult(form, 0, null);
        assertData("{assocId:12,duty:0,status:0}", sent("dcAssoc/findAssocMemberList", 2));
    }

    @Test
    public void activityRecordsListAndOpenTheRecordForm() throws Exception {
        AssocDetailActivity detail = openAssoc(1);
        tapToolbar(detail, R.id.toolbar_act_query);
        assertData("{assocId:12,assocActId:-1,stuId:0}", sent("dcAssoc/assocActRecordManageList"));
        AssocRecordActivity records = next(AssocRecordActivity.class);
        assertTrue(texts(records).containsAll(asList("书法社活动记录", "记录标题", "记录类型", "审核状态",
                "九月书法展", "多人", "审核通过", "临帖练习", "单人", "待审核")));
        // The activity-apply entry is hidden on the teacher's record list.
        assertFalse("apply is for students", toolbarShows(records, R.id.toolbar_assoc_act_apply));
        tapRow((ListView) records.findViewById(R.id.list_oa_new_work), 0);
        assertData("{contentId:901}", sent("dcAssoc/viewOaTable"));
        Intent view = started(OA_TableQueryActivity.class);
        assertEquals("九月书法展", view.getStringExtra("title"));
        assertTrue(view.getStringExtra("msg").contains("九月书法展"));
    }

    @Test
    public void emptyMemberAndRecordListsGiveANotice() throws Exception {
        AssocDetailActivity detail = openAssoc(0);
        tapToolbar(detail, R.id.toolbar_member_query);
        // 天文社 (row 0) has no members and no records.
        waitUntil("notice", () -> dialogTexts().contains("成为列表为空"));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        tapToolbar(detail, R.id.toolbar_act_query);
        // Both notices have the same text, so the record-request count shows that this dialog
        // belongs to the record list.
        waitUntil("notice", () -> dialogTexts().contains("成为列表为空") && count("dcAssoc/assocActRecordManageList") == 1);
        idle();
        // After draining the looper, no activity was started by either empty list.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void teacherWithNothingToManageGetsNotices() throws Exception {
        MastActivity mast = teacher("teacher2");
        tapMenu(mast, 2, 305);
        waitUntil("no associations", () -> dialogTexts().contains("您没有管理任何社团"));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        tapMenu(mast, 2, 306);
        waitUntil("no wages", () -> dialogTexts().contains("记录为空"));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        tapMenu(mast, 2, 309);
        // Remote door access gives a toast rather than a dialog.
        waitToast("门禁服务未开通");
        idle();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wagesOfAYear() throws Exception {
        tapMenu(teacher("teacher1"), 2, 306);
        WagesHeadActivity years = next(WagesHeadActivity.class);
        assertTrue(texts(years).containsAll(asList("工资查询", "2026", "2025")));
        // Row 1 is 2025, and the year goes out as a string.
        tapRow((ListView) years.findViewById(R.id.list_oa_new_work), 1);
        assertData("{year:\"2025\"}", sent("dcWages/getWagesDetailByYearExt"));
        WagesDetailActivity detail = next(WagesDetailActivity.class);
        assertTrue(texts(detail).containsAll(asList("2025年度工资查询", "2025年11月工资", "2025-11", "基本工资", "3200.5",
                "公积金", "200.0", "3000.5", "2025年12月工资", "3200.25", "本年度合计：6200.75")));
        // findViewById returns the first month's deduction block, which lists the housing fund but
        // not the base pay.
        View first = detail.findViewById(R.id.ll_wage_yingkou);
        assertTrue(texts(first).containsAll(asList("公积金", "200.0")));
        assertFalse(texts(first).contains("基本工资"));
    }

    @Test
    public void wagesYearNotPublishedShowsThePrompt() throws Exception {
        tapMenu(teacher("teacher1"), 2, 306);
        WagesHeadActivity years = next(WagesHeadActivity.class);
        tapRow((ListView) years.findViewById(R.id.list_oa_new_work), 0);
        assertData("{year:\"2026\"}", sent("dcWages/getWagesDetailByYearExt"));
        // An unpublished year shows only a toast and starts no activity.
        waitToast("该年度工资未发布");
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Sets the network info for TYPE_WIFI to connected or disconnected and the Wi-Fi connection
     * info to the given SSID and BSSID; the names are set even when disconnected, so a test can
     * show they are then ignored.
     */
    private static void wifi(boolean connected, String ssid, String bssid) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(info);
    }

    private WifiAddActivity openWifi(boolean connected, String ssid, String bssid) throws Exception {
        MastActivity mast = teacher("teacher1");
        // The connection is faked before the menu tap so WifiAddActivity sees it when it opens.
        wifi(connected, ssid, bssid);
        tapMenu(mast, 2, 307);
        return next(WifiAddActivity.class);
    }

    @Test
    public void knownWifiIsBoundToABuildingAndAClassroom() throws Exception {
        WifiAddActivity a = openWifi(true, "Office-5G", "aa:bb:cc:00:00:01");
        assertData("{wifiName:\"Office-5G\",macAddress:\"aa:bb:cc:00:00:01\"}", sent("dcWifi/isExitWifi"));
        waitText(a, "Office-5G", "aa:bb:cc:00:00:01", "WIFI已登记", "该设备已存在");
        // An already registered network cannot be added again, and its note is locked.
        assertFalse(a.findViewById(R.id.bt_add_wifi).isEnabled());
        assertFalse(a.findViewById(R.id.et_note).isEnabled());

        a.findViewById(R.id.bt_set_building).performClick();
        waitUntil("building dialog", () -> dialogTexts().contains("实验楼"));
        ListView buildings = dialog().findViewById(R.id.lv_select_multi);
        tapRow(buildings, 0);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Ticking row 0 binds building 3 to the registered network with id 7.
        assertData("{id:7,roomIds:\"3\"}", sent("dcWifi/setToBuilding"));
        waitToast("已绑定楼宇");

        a.findViewById(R.id.bt_set_classroom).performClick();
        waitUntil("classroom dialog", () -> dialogTexts().contains("教学楼") && dialog().findViewById(R.id.elv_select_multi) != null);
        // Group 0, child 1 of the classroom tree is room 22.
        tickChild((ExpandableListView) dialog().findViewById(R.id.elv_select_multi), 0, 1);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertData("{id:7,roomIds:\"22\"}", sent("dcWifi/setToClassroom"));
        waitToast("已绑定教室");
    }

    @Test
    public void newWifiIsAddedWithItsNoteThenBoundToDormitories() throws Exception {
        WifiAddActivity a = openWifi(true, "Lab-2G", "aa:bb:cc:00:00:02");
        waitText(a, "Lab-2G", "WIFI未登记，可新增");
        assertTrue(a.findViewById(R.id.bt_add_wifi).isEnabled());
        // Residence binding stays disabled until the network has been added.
        assertFalse(a.findViewById(R.id.bt_set_residence).isEnabled());
        type(a, R.id.et_note, "三楼实验室");
        touch(a.findViewById(R.id.bt_add_wifi));
        assertData("{wifiName:\"Lab-2G\",macAddress:\"aa:bb:cc:00:00:02\",note:\"三楼实验室\"}", sent("dcWifi/addWifi"));
        // After the add, the buttons swap: assigning is enabled and adding is disabled.
        waitUntil("assign enabled", () -> a.findViewById(R.id.bt_set_residence).isEnabled());
        assertFalse(a.findViewById(R.id.bt_add_wifi).isEnabled());

        a.findViewById(R.id.bt_set_residence).performClick();
        waitUntil("dormitory dialog", () -> dialogTexts().contains("男生宿舍"));
        ExpandableListView elv = dialog().findViewById(R.id.elv_select_multi);
        tickChild(elv, 0, 0);
        tickChild(elv, 0, 1);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // The new network has id 9, and the two ticked rooms are joined in tick order as "31,32".
        assertData("{id:9,roomIds:\"31,32\"}", sent("dcWifi/setToResidence"));
        waitToast("已绑定宿舍");
    }

    @Test
    public void noWifiConnectedAsksNothing() throws Exception {
        WifiAddActivity a = openWifi(false, "Office-5G", "aa:bb:cc:00:00:01");
        // The SSID passed to wifi() is not shown, because the connection is down.
        assertEquals("未连接WiFi", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        for (int id : new int[]{R.id.bt_add_wifi, R.id.bt_set_building, R.id.bt_set_classroom, R.id.bt_set_residence}) {
            assertFalse(a.findViewById(id).isEnabled());
            // Each button is disabled, and touching it anyway must not send anything.
            touch(a.findViewById(id));
        }
        idle();
        // The sum covers the existence check, the add, and all three binding-dialog loads.
        assertEquals(0, count("dcWifi/isExitWifi") + count("dcWifi/addWifi") + count("dcBuilding/selBuilding")
                + count("dcClassroom/selClassroom") + count("dcResidence/selResidence"));
    }

    private DoorListActivity openDoors() throws Exception {
        tapMenu(teacher("teacher1"), 2, 309);
        DoorListActivity doors = next(DoorListActivity.class);
        // The door ids are split across two status requests, 1 to 8 and then 9.
        assertData("{doorIds:\"1,2,3,4,5,6,7,8\"}", sent("dcDoor/getRemoteDoorOpenStatusList"));
        assertData("{doorIds:\"9\"}", sent("dcDoor/getRemoteDoorOpenStatusList", 2));
        waitText(doors, "关闭", "离线", "开启");
        return doors;
    }

    private static View doorRow(DoorListActivity doors, int row) {
        ListView list = doors.findViewById(R.id.ListView);
        // ListView children are only the rows on screen, so the adapter position is shifted by the
        // first visible position; a row off screen gives null.
        return list.getChildAt(row - list.getFirstVisiblePosition());
    }

    @Test
    public void doorsShowTheirStateAndOneOpensRemotely() throws Exception {
        DoorListActivity doors = openDoors();
        View row0 = doorRow(doors, 0);
        // One list row holds two doors, each with its own button: bt1 for 东门 and bt2 for 西门.
        assertTrue(texts(row0).toString(), texts(row0).containsAll(asList("东门", "教学楼", "关闭", "西门", "宿舍楼", "离线")));
        row0.findViewById(R.id.bt1).performClick();
        assertData("{door_id:1}", sent("dcDoor/openDoorRemote"));
        waitToast("开门指令已发送");
        // After the command is sent, the row's status changes to '开启' without a reload.
        assertEquals("开启", ((TextView) row0.findViewById(R.id.tv_status_1)).getText().toString());
    }

    @Test
    public void offlineOpenOrLoadingDoorsAreNotAsked() throws Exception {
        DoorListActivity doors = openDoors();
        doorRow(doors, 0).findViewById(R.id.bt2).performClick();
        // Offline, already open and still-loading doors each get their own toast, and none of them
        // sends openDoorRemote.
        assertEquals("设备离线，请联系人员检查", toast());
        doorRow(doors, 1).findViewById(R.id.bt1).performClick();
        assertEquals("门已开启", toast());
        doorRow(doors, 1).findViewById(R.id.bt2).performClick();
        assertEquals("设备信息加载中，请稍后", toast());
        idle();
        assertEquals(0, count("dcDoor/openDoorRemote"));
    }

    private ArrangeReportActivity openReport() throws Exception {
        tapMenu(teacher("teacher1"), 2, 310);
        ArrangeReportActivity a = next(ArrangeReportActivity.class);
        sent("dcArrangeNew/getGradeTerm");
        // The initial project fetch uses grade 1, term 0 and year 2026.
        assertData("{gradeId:1,schoolTerm:0,schoolYear:2026}", sent("dcArrangeNew/findWalkProject"));
        return a;
    }

    /** Opens the filter and lets the spinners' first selections fetch their projects. */
    private AlertDialog filter(ArrangeReportActivity a) throws Exception {
        int before = count("dcArrangeNew/findWalkProject");
        tapToolbar(a, R.id.toolbar_filter);
        AlertDialog d = (AlertDialog) dialog();
        // Opening the filter fires at least two more project fetches, and the wait counts from
        // before the tap.
        waitUntil("projects for the first grade", () -> count("dcArrangeNew/findWalkProject") >= before + 2);
        // The pause and idle let any later spinner callbacks finish before the spinners are read.
        Thread.sleep(200);
        idle();
        return d;
    }

    private static List<String> spinner(AlertDialog d, int id) {
        Spinner sp = d.findViewById(id);
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < sp.getCount(); i++) out.add(sp.getItemAtPosition(i).toString());
        return out;
    }

    private static void select(AlertDialog d, int id, int pos) {
        ((Spinner) d.findViewById(id)).setSelection(pos);
        // Draining the looper lets the selection listener run and start its fetch.
        idle();
    }

    @Test
    public void reportByGradeAndProjectThenTheStudentsOfAClass() throws Exception {
        ArrangeReportActivity a = openReport();
        AlertDialog d = filter(a);
        assertEquals(asList("高一", "高二"), spinner(d, R.id.sp_grade));
        assertEquals(asList("2026-2027第一学期", "2026-2027第二学期"), spinner(d, R.id.sp_term));
        assertEquals(asList("高一选科A", "高一选科B"), spinner(d, R.id.sp_project));
        // Project index 1, 高一选科B, is id 32.
        select(d, R.id.sp_project, 1);
        d.findViewById(R.id.tv_confirm).performClick();
        assertData("{gradeId:1,projectId:32}", sent("dcArrangeNew/findArrangeReport"));
        waitText(a, "高一1班", "40", "35", "5", "高一2班", "42", "0");

        tapRow((ListView) a.findViewById(R.id.list_oa_new_work), 0);
        choose("查看已选学生");
        // '查看已选学生' sends select true for class 1, while '查看未选学生' below sends false.
        assertData("{classId:1,projectId:32,select:true}", sent("dcArrangeNew/findStuForReport"));
        StudentReportActivity students = next(StudentReportActivity.class);
        assertTrue(texts(students).toString(), texts(students).containsAll(asList("高一1班已选走班课程学生信息",
                "学生姓名", "座号", "性别", "学号", "选考课程", "学考课程",
                "刘一", "3", "男", "20260103", "物理,化学", "地理", "周二", "女", "历史,政治")));
    }

    @Test
    public void otherGradeTermsAndEmptyResultsGiveNotices() throws Exception {
        ArrangeReportActivity a = openReport();
        AlertDialog d = filter(a);
        select(d, R.id.sp_term, 1);
        // Term 1 of grade 1 has no projects, so the spinner shows only the placeholder.
        waitUntil("no projects", () -> spinner(d, R.id.sp_project).equals(asList("暂无項目")));
        // Reading the request at index count, the latest one, shows that the term change refetched
        // with schoolTerm 1.
        assertData("{gradeId:1,schoolTerm:1,schoolYear:2026}", sent("dcArrangeNew/findWalkProject", count("dcArrangeNew/findWalkProject")));
        d.findViewById(R.id.tv_confirm).performClick();
        assertEquals("暂无数据", toast());
        // The placeholder project stops the confirm before any report request.
        assertEquals(0, count("dcArrangeNew/findArrangeReport"));

        AlertDialog d2 = filter(a);
        // Switching to 高二 also replaces the term list with its single term and the projects with
        // project 41.
        select(d2, R.id.sp_grade, 1);
        waitUntil("grade 2 projects", () -> spinner(d2, R.id.sp_project).equals(asList("高二选科")));
        assertEquals(asList("2025-2026第二学期"), spinner(d2, R.id.sp_term));
        d2.findViewById(R.id.tv_confirm).performClick();
        assertData("{gradeId:2,projectId:41}", sent("dcArrangeNew/findArrangeReport"));
        // Project 41 returns an empty report, which shows a toast.
        waitToast("暂无信息");

        AlertDialog d3 = filter(a);
        select(d3, R.id.sp_project, 1);
        d3.findViewById(R.id.tv_confirm).performClick();
        waitText(a, "高一2班");
        tapRow((ListView) a.findViewById(R.id.list_oa_new_work), 1);
        choose("查看未选学生");
        // Row 1 is 高一2班, so its unselected-student query has classId 2 and select false, and comes
        // back empty.
        assertData("{classId:2,projectId:32,select:false}", sent("dcArrangeNew/findStuForReport"));
        waitToast("暂无相关信息");
    }
}
