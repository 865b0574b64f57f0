/*
 * Drives the student's menu screens under Robolectric against a server serving DATA: score query,
 * quality entry and query, and the three association menus. Each test starts from the MastActivity
 * opened by logIn and taps menu item 300, 301, 303 or 305. It follows every launched screen with
 * next and checks both what is rendered and the JSON recorded for each request path. Tests that
 * need an empty response restart the server with one path overridden to [] and expect a dialog
 * notice instead of a new screen. Screens opened for a result get their result handed back with
 * receiveResult, so the caller's reload can be counted.
 */
package com.dalranix.view;

import static com.dalranix.view.StudentHomeTest.DATA;
import static com.dalranix.view.StudentHomeTest.fieldValues;
import static com.dalranix.view.StudentHomeTest.message;
import static com.dalranix.view.StudentHomeTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class StudentProTest extends AppTestBase {
    /**
     * Set fresh by logIn before every test, and each test begins its navigation from it.
     */
    private MastActivity mast;

    @Before
    public void logIn() throws Exception {
        // DATA is served before login so the login and every later request in the test reach the
        // same server; tests that need other responses restart it rather than serve again.
        serve(DATA);
        mast = login("student1", "123456");
    }

    @Test
    public void scoreQueryShowsTheFirstTermsExamsAndOneExamsTable() {
        tapMenu(mast, 2, 300);
        StuScoreQueryActivity list = next(StuScoreQueryActivity.class);
        // The list request asks for schoolYear 2025, term 1, which the test name describes as the
        // first term, with both type ids at 0.
        assertEquals(JSON.parse("{scoresTypeId:0,projectType:0,schoolYear:2025,schoolTerm:1}"), sent("dcScore/stuScoresList"));
        ListView lv = list.findViewById(R.id.list_oa_new_work);
        // rows flattens each list item into label, value pairs, so one inner list means exactly
        // one exam: '期中考试' for 高一1班 covering two subjects.
        assertEquals(Arrays.asList(Arrays.asList("成绩项名称", "期中考试", "参与班级", "高一1班", "学科", "语文,体育")), rows(lv));

        // Clicking position 0 opens that exam's detail, and the detail request carries its
        // projectId 41.
        lv.performItemClick(null, 0, 0);
        StuScoreQueryDetailActivity detail = next(StuScoreQueryDetailActivity.class);
        assertEquals(JSON.parse("{projectId:41}"), sent("dcScore/stuScoreView"));
        // The grid is read 10 cells per row, with row 0 holding the column headers.
        List<List<String>> t = StudentHomeTest.table(detail.findViewById(R.id.table_schedule), 10);
        assertEquals(Arrays.asList("学科", "成绩类型", "客观分", "主观分", "成绩", "等第", "班级平均分", "班级排名", "年级平均分", "年级排名"), t.get(0));
        assertEquals(Arrays.asList("语文", "分数", "40.0", "70.0", "110.0", "A", "100.5", "3", "98", "20"), t.get(1));
        // The '等第' subject shows 0.0 for every score and '-' for averages and ranks, unlike the
        // '分数' row above, which has numbers in every column.
        assertEquals(Arrays.asList("体育", "等第", "0.0", "0.0", "0.0", "优", "-", "-", "-", "-"), t.get(2));
    }

    @Test
    public void scoreQueryEmptyExamScoresShowANotice() throws Exception {
        // Only stuScoreView is emptied, so the term and exam lists still load and the notice can
        // only come after the tap.
        server = StudentHomeTest.restart(server, StudentHomeTest.with("dcScore/stuScoreView", "[]"));
        tapMenu(mast, 2, 300);
        StuScoreQueryActivity list = next(StuScoreQueryActivity.class);
        ((ListView) list.findViewById(R.id.list_oa_new_work)).performItemClick(null, 0, 0);
        // The notice is awaited rather than asserted at once because it appears only after the
        // empty response is handled.
        waitUntil("notice", () -> "成绩列表未空".equals(message(dialog())));
    }

    @Test
    public void scoreQueryWithoutTermsShowsANotice() throws Exception {
        // With no terms, no list screen is reached; the notice comes straight from the menu tap.
        server = StudentHomeTest.restart(server, StudentHomeTest.with("dcElectives/getYearTermByStu", "[]"));
        tapMenu(mast, 2, 300);
        waitUntil("notice", () -> "学期列表为空".equals(message(dialog())));
    }

    @Test
    public void qualityEntryAsAStudentSavesMyOwnRecord() {
        tapMenu(mast, 2, 301);
        Quality_TreeActivity tree = next(Quality_TreeActivity.class);
        assertTrue(texts(tree).containsAll(Arrays.asList("2026学年第一学期", "思想品德", "获奖情况")));
        tapText(tree, "获奖情况");
        QualityMainActivity main = next(QualityMainActivity.class);
        // Waiting for the student's own row first ensures enterList has gone out before its body
        // is read.
        waitUntil("my row", () -> texts(main).contains("李同学"));
        JSONObject req = sent("dcQualityData/enterList");
        // The same 3001 comes back as student_id in the saved record below.
        assertEquals(3001, (int) req.getInteger("onlyId"));
        assertEquals(12, (int) req.getInteger("qualityProjectId"));

        tapText(main, "李同学");
        QualityTableActivity form = next(QualityTableActivity.class);
        ((TextView) formRow(form, 0).findViewById(R.id.et_table_item_txt)).setText("三好学生");
        ((TextView) formRow(form, 1).findViewById(R.id.et_table_item_txt)).setText("继续努力");
        // The rows are filled before submitting; row 0 becomes the item content and row 1 becomes
        // self_judge.
        tapToolbar(form, R.id.toolbar_submit);
        // Counting to exactly 1 also shows that the submit does not save twice.
        waitUntil("saved", () -> count("dcQualityData/recordSave") == 1);
        JSONObject saved = sent("dcQualityData/recordSave");
        // content arrives as a JSON string inside the body, so it is parsed on its own; only row
        // 0's text '三好学生' ends up in it.
        assertEquals(JSON.parseArray("[{id:'201',name:'三好学生',hiddenValue:''}]"), JSON.parseArray(saved.getString("content")));
        // Removing content lets the remaining fields be compared as one whole object.
        saved.remove("content");
        assertEquals(JSON.parseObject("{id:0,quality_publish_id:1,quality_project_id:12,student_id:3001,self_judge:'继续努力'}"), saved);
    }

    @Test
    public void qualityQueryAsAStudentShowsTheClassRecords() {
        tapMenu(mast, 2, 303);
        Quality_Tree_QueryActivity tree = next(Quality_Tree_QueryActivity.class);
        tapText(tree, "获奖情况");
        QualityMainQueryActivity main = next(QualityMainQueryActivity.class);
        waitUntil("records", () -> texts(main).contains("继续努力"));
        // classID 1 scopes the query to a class rather than to one student, which is why other
        // records such as '审核通过' are expected.
        assertEquals(JSON.parse("{qualityPublishId:1,qualityProjectId:12,classID:1}"), sent("dcQualityData/queryList"));
        assertTrue(texts(main).containsAll(Arrays.asList("李同学", "三好学生", "审核通过")));
    }

    @Test
    public void joinAnAssociationSubmitsTheApplicationForm() {
        StuAssocMenuActivity menu = openAssocMenu();
        tapRow(menu.findViewById(R.id.list_oa_new_work), 0);
        StuAssocRecruitActivity list = next(StuAssocRecruitActivity.class);
        assertEquals(Arrays.asList(Arrays.asList("天文社", "科技类", "陈同学"), Arrays.asList("话剧社", "艺术类", "吴同学")), rows(list.findViewById(R.id.list_oa_new_work)));

        tapRow(list.findViewById(R.id.list_oa_new_work), 0);
        // The intent is kept so the detail's result can be handed back to the list at the end.
        Intent toDetail = StudentHomeTest.startedForResult(list);
        StuAssocRecruitDetailActivity detail = StudentHomeTest.next(StuAssocRecruitDetailActivity.class, toDetail);
        // Row 0 is 天文社, whose detail request carries assocId 51.
        assertEquals(JSON.parse("{assocId:51}"), sent("dcAssoc/viewAssocDetail"));
        assertEquals(Arrays.asList("天文社", "12", "陈同学", "13800000000", "陈同学,李同学", "正常", "孙老师", "探索星空", "科技类", "观测",
                "高一", "纳新中", "2026-09-01至2026-09-30", "10", "全体学生"), fieldValues(detail));
        // The value '全体学生' must sit right after its label '纳新对象' in the detail's text order.
        assertEquals("纳新对象", labelOf(detail, "全体学生"));

        tapToolbar(detail, R.id.toolbar_elect_sign_up);
        Intent toForm = StudentHomeTest.startedForResult(detail);
        // The sign-up request uses the snake_case key assoc_id for the same id 51.
        assertEquals(JSON.parse("{assoc_id:51}"), sent("dcAssoc/applyAssocMember"));
        assertEquals("申请加入天文社", toForm.getStringExtra("title"));
        OA_TableActivity form = StudentHomeTest.next(OA_TableActivity.class, toForm);
        ((TextView) formRow(form, 0).findViewById(R.id.et_table_item_txt)).setText("喜欢观星");
        tapToolbar(form, R.id.toolbar_sure);
        // The positive button confirms the submit, and only after that do the workflow requests go
        // out.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        waitUntil("submitted", () -> "提交成功".equals(message(dialog())));
        // findTaskNewProcessNext and submitTaskNew both carry process 9, under the keys process_id
        // and processId respectively.
        JSONObject next = sent("dcTableRecord/findTaskNewProcessNext");
        assertEquals(9, (int) next.getInteger("process_id"));
        assertEquals("喜欢观星", JSON.parseArray(next.getString("fieldDescs")).getJSONObject(0).getString("nameValue"));
        assertEquals(9, (int) sent("dcTableRecord/submitTaskNew").getInteger("processId"));
        // Dismissing the success dialog finishes the form.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        waitUntil("form closed", form::isFinishing);

        // Results are handed back by hand, one step at a time: the form's result finishes the
        // detail, and the detail's result makes the list reload, which is the second
        // assocRecruitList request.
        shadowOf(detail).receiveResult(toForm, shadowOf(form).getResultCode(), null);
        assertTrue(detail.isFinishing());
        shadowOf(list).receiveResult(toDetail, shadowOf(detail).getResultCode(), null);
        waitUntil("list reloaded", () -> count("dcAssoc/assocRecruitList") == 2);
    }

    @Test
    public void joinRulesAlreadyAppliedAndNothingOpen() throws Exception {
        StuAssocMenuActivity menu = openAssocMenu();
        tapRow(menu.findViewById(R.id.list_oa_new_work), 0);
        StuAssocRecruitActivity list = next(StuAssocRecruitActivity.class);
        // Row 1 (话剧社) is the one already applied for, so sign-up stops at a dialog.
        tapRow(list.findViewById(R.id.list_oa_new_work), 1);
        StuAssocRecruitDetailActivity detail = StudentHomeTest.next(StuAssocRecruitDetailActivity.class,
                StudentHomeTest.startedForResult(list));
        tapToolbar(detail, R.id.toolbar_elect_sign_up);
        assertEquals("您已经申请过了", message(dialog()));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Zero requests proves the check happened before any request was sent.
        assertEquals(0, count("dcAssoc/applyAssocMember"));

        // With an empty recruit list, tapping the first menu row again shows a notice instead of
        // opening the list.
        server = StudentHomeTest.restart(server, StudentHomeTest.with("dcAssoc/assocRecruitList", "[]"));
        tapRow(menu.findViewById(R.id.list_oa_new_work), 0);
        waitUntil("notice", () -> "当前无可申请加入社团".equals(message(dialog())));
    }

    @Test
    public void runMyAssociationMembersRecordsAndApplications() {
        StuAssocMenuActivity menu = openAssocMenu();
        tapRow(menu.findViewById(R.id.list_oa_new_work), 1);
        StuAssocMyActivity mine = next(StuAssocMyActivity.class);
        tapRow(mine.findViewById(R.id.list_oa_new_work), 0);
        StuAssocMyDetailActivity detail = next(StuAssocMyDetailActivity.class);
        assertEquals("摄影社", fieldValues(detail).get(0));
        assertEquals("纳新对象", labelOf(detail, "全体学生"));

        tapToolbar(detail, R.id.toolbar_member_query);
        AssocMemberDetailActivity members = next(AssocMemberDetailActivity.class);
        // The manager's member query asks with duty 0 and status 0; compare status 2 in the
        // joined-association test.
        assertEquals(JSON.parse("{assocId:61,duty:0,status:0}"), sent("dcAssoc/findAssocMemberList"));
        // The table has 8 columns, and row 1 is the first member after the header.
        assertEquals(Arrays.asList("周同学", "高一2班", "7", "已加入", "社员", "139", "2026-09-02", "2026-09-03"),
                StudentHomeTest.table(members.findViewById(R.id.table_schedule), 8).get(1));
        // Tapping any cell of the member row opens the action list; '修改职务' then loads the duty
        // choices.
        tapText(members, "高一2班");
        choose("修改职务");
        waitUntil("duties", StudentHomeTest::listShown);
        choose("副社长");
        waitUntil("duty saved", () -> count("dcAssoc/updateMemberDuty") == 1);
        // id 91 is the member record, and '副社长' maps to dutyID 2.
        assertEquals(JSON.parse("{id:91,dutyID:2}"), sent("dcAssoc/updateMemberDuty"));
        waitUntil("prompt", () -> "修改成功".equals(message(dialog())));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Confirming the prompt reloads the members, which is the second findAssocMemberList
        // request.
        waitUntil("members reloaded", () -> count("dcAssoc/findAssocMemberList") == 2);

        // The detail screen is still live under the members screen, so its toolbar can be tapped
        // directly.
        tapToolbar(detail, R.id.toolbar_act_query);
        AssocRecordActivity records = next(AssocRecordActivity.class);
        // assocActId -1 and stuId 0 are the values this list request carries; the teacher's record
        // list sends the same pair.
        assertEquals(JSON.parse("{assocId:61,assocActId:-1,stuId:0}"), sent("dcAssoc/assocActRecordManageList"));
        assertEquals(Arrays.asList(Arrays.asList("校园夜空观测记录", "多人", "已审核")), rows(records.findViewById(R.id.list_oa_new_work)));
        tapToolbar(records, R.id.toolbar_assoc_act_apply);
        waitUntil("activities", StudentHomeTest::listShown);
        // Picking an activity sends its id 72 together with the association id 61.
        choose("秋季外拍");
        Intent toRecordForm = StudentHomeTest.startedForResult(records);
        assertEquals(JSON.parse("{assoc_id:61,assoc_act_id:72}"), sent("dcAssoc/applyAssocActRecord"));
        assertEquals("活动申请", toRecordForm.getStringExtra("title"));
        assertEquals(61, toRecordForm.getIntExtra("assocId", 0));

        tapToolbar(detail, R.id.toolbar_assoc_act_apply);
        Intent toActForm = StudentHomeTest.startedForResult(detail);
        assertEquals(JSON.parse("{assoc_id:61}"), sent("dcAssoc/applyAssocAct"));
        assertEquals("摄影社活动申请", toActForm.getStringExtra("title"));
        // The association-wide activity form, unlike the record form, is opened with process 11.
        assertEquals(11, toActForm.getIntExtra("process_id", 0));
    }

    @Test
    public void associationsIJoinedShowMembersOnlyOnceAccepted() {
        StuAssocMenuActivity menu = openAssocMenu();
        tapRow(menu.findViewById(R.id.list_oa_new_work), 2);
        StuAssocMyJoinActivity joined = next(StuAssocMyJoinActivity.class);
        // The joined list is requested with member_state 0.
        assertEquals(JSON.parse("{member_state:0}"), sent("dcAssoc/findMyJoinedAssoc"));
        List<List<String>> rows = rows(joined.findViewById(R.id.list_oa_new_work));
        assertTrue(rows.toString(), rows.get(0).contains("棋社") && rows.get(1).contains("书画社"));

        tapRow(joined.findViewById(R.id.list_oa_new_work), 0);
        StuAssocMyJoinDetailActivity chess = next(StuAssocMyJoinDetailActivity.class);
        assertEquals("棋社", fieldValues(chess).get(0));
        assertEquals("纳新对象", labelOf(chess, "全体学生"));
        tapToolbar(chess, R.id.toolbar_member_query);
        AssocMemberDetailActivity members = next(AssocMemberDetailActivity.class);
        // From a joined association the member query uses status 2, whereas the manager view above
        // uses status 0.
        assertEquals(JSON.parse("{assocId:81,duty:0,status:2}"), sent("dcAssoc/findAssocMemberList"));
        assertEquals("郑同学", StudentHomeTest.table(members.findViewById(R.id.table_schedule), 8).get(1).get(0));
        tapToolbar(chess, R.id.toolbar_act_query);
        AssocRecordActivity records = next(AssocRecordActivity.class);
        assertTrue(texts(records).contains("棋社活动记录"));

        tapRow(joined.findViewById(R.id.list_oa_new_work), 1);
        StuAssocMyJoinDetailActivity painting = next(StuAssocMyJoinDetailActivity.class);
        // For the second joined association both toolbar entries are hidden, so its member and
        // record screens cannot be reached.
        assertFalse(StudentHomeTest.shown(painting, R.id.toolbar_member_query));
        assertFalse(StudentHomeTest.shown(painting, R.id.toolbar_act_query));
    }

    // --- helpers ---

    private StuAssocMenuActivity openAssocMenu() {
        // Each caller then taps row 0, 1 or 2, matching the three entries checked below.
        tapMenu(mast, 2, 305);
        StuAssocMenuActivity menu = next(StuAssocMenuActivity.class);
        assertEquals(Arrays.asList(Arrays.asList("1.我要加入社团"), Arrays.asList("2.管理我的社团"), Arrays.asList("3.我加入的社团")),
                rows(menu.findViewById(R.id.list_oa_new_work)));
        return menu;
    }

    /**
     * Returns the text just before the first occurrence of value; if value is absent, indexOf
     * gives -1 and get(-2) throws, failing the test.
     */
    private static String labelOf(Activity a, String value) {
        List<String> t = texts(a);
        return t.get(t.indexOf(value) - 1);
    }

    /**
     * Form rows are the children of the single container inside table_scroll, so i is the field's
     * position in the form.
     */
    private static View formRow(Activity form, int i) {
        return ((ViewGroup) ((ViewGroup) form.findViewById(R.id.table_scroll)).getChildAt(0)).getChildAt(i);
    }
}
