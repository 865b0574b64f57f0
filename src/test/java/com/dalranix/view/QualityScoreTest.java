/*
 * Exercises the score query and the quality evaluation screens (entry, audit and query) under
 * Robolectric, with a fixture server loaded from quality.json and a teacher logged in before each
 * test. Screens are reached through the main menu and driven through spinners, list taps, dialogs
 * and toolbar entries. Each check compares the exact JSON bodies sent to a server path, or the
 * texts on screen. Started activities are only recorded, so each test takes the next one with
 * next() and hands results back by hand. Private helpers at the end find form rows, tap texts,
 * collect dialog texts and scroll a paged list to its end.
 */
package com.dalranix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rmondjone.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class QualityScoreTest extends AppTestBase {
    /**
     * Main screen returned by login; navigation starts here.
     */
    private MastActivity mast;

    @Before
    public void logIn() throws Exception {
        serve("src/test/resources/data/quality.json");
        mast = login("teacher1", "123456");
    }

    @Test
    public void scoreQueryListsProjectsFiltersAndPagesTheClassScores() {
        tapMenu(mast, 2, 300);
        ScoreProjectListActivity projects = next(ScoreProjectListActivity.class);
        // Opening the project list sends the default filter: grade 1, year 2026 and every other
        // key 0.
        assertEquals(JSON.parseObject("{gradeId:1,scoresTypeId:0,projectType:0,schoolYear:2026,schoolTerm:0}"), lastSent("dcScore/getScoreProject"));
        assertTrue(texts(projects).containsAll(List.of("高一成绩查询", "期中考试", "统考", "高一1班,高一2班", "语文,数学", "2026-11-05")));

        tapToolbar(projects, R.id.toolbar_score_project);
        // The filter dialog fills its type spinner asynchronously; three entries mean the types
        // have arrived.
        waitUntil("score types", () -> ((Spinner) dialog().findViewById(R.id.sp_score_type)).getCount() == 3);
        Dialog filter = dialog();
        ((Spinner) filter.findViewById(R.id.sp_score_type)).setSelection(1);
        ((Spinner) filter.findViewById(R.id.sp_score_grade)).setSelection(1);
        // Runs what the grade selection posted before the term and style spinners are set.
        idle();
        ((Spinner) filter.findViewById(R.id.sp_score_term)).setSelection(1);
        ((Spinner) filter.findViewById(R.id.sp_score_style)).setSelection(2);
        press(filter, DialogInterface.BUTTON_POSITIVE);
        waitUntil("filtered list", () -> texts(projects).contains("高二月考"));
        // The chosen positions arrive as gradeId 2, scoresTypeId 5, projectType 2, schoolYear 2025
        // and schoolTerm 1, and the list is replaced.
        assertEquals(JSON.parseObject("{gradeId:2,scoresTypeId:5,projectType:2,schoolYear:2025,schoolTerm:1}"), lastSent("dcScore/getScoreProject"));
        assertTrue(texts(projects).contains("高二成绩查询"));
        assertFalse(texts(projects).contains("期中考试"));

        ListView list = projects.findViewById(R.id.list_oa_new_work);
        // Tapping row 0 opens project 12, and the first score request carries only the project id.
        list.performItemClick(null, 0, 0);
        ScoreQueryActivity scores = next(ScoreQueryActivity.class);
        assertEquals(JSON.parseObject("{projectId:12}"), lastSent("dcScore/findStuScore"));
        assertTrue(texts(scores).containsAll(List.of("姓名", "班级", "座号", "语文", "班级排名", "班级排名升降", "年级排名", "年级排名升降",
                "王小明", "高一1班", "1", "95", "3", "2", "-", "缺考生", "5")));

        tapToolbar(scores, R.id.toolbar_score_project);
        // Choosing class item 1 asks for class 2 from page 1, 20 per page, and replaces the rows.
        shadowOf((AlertDialog) dialog()).clickOnItem(1);
        waitUntil("class 2", () -> texts(scores).contains("李红"));
        assertEquals(JSON.parseObject("{projectId:12,classId:2,pageSize:20,pageNumber:1}"), lastSent("dcScore/findStuScore"));
        assertFalse(texts(scores).contains("王小明"));

        // Reaching the end of the list asks for the next page of the same class.
        scrollToEnd(scores);
        waitUntil("page 2", () -> texts(scores).contains("赵三"));
        assertEquals(JSON.parseObject("{projectId:12,classId:2,pageSize:20,pageNumber:2}"), lastSent("dcScore/findStuScore"));
        assertTrue(texts(scores).containsAll(List.of("李红", "88", "-1", "70")));

        scrollToEnd(scores);
        // Page 3 comes back empty and shows the 已到底部 toast, yet the page number stays at 3.
        waitUntil("end", () -> "已到底部".equals(toast()));
        assertEquals(3, lastSent("dcScore/findStuScore").getIntValue("pageNumber"));
        scrollToEnd(scores);
        // So the next scroll asks for page 3 again; it is request 5, after the opening, class 2,
        // page 2 and the first page 3.
        waitUntil("asks page 3 again", () -> count("dcScore/findStuScore") == 5);
        assertEquals(3, lastSent("dcScore/findStuScore").getIntValue("pageNumber"));
    }

    @Test
    public void scoreQueryKeepsTheListWhenAFilterFindsNothingAndShowsTheServersRefusal() {
        tapMenu(mast, 2, 300);
        ScoreProjectListActivity projects = next(ScoreProjectListActivity.class);
        tapToolbar(projects, R.id.toolbar_score_project);
        waitUntil("score types", () -> ((Spinner) dialog().findViewById(R.id.sp_score_type)).getCount() == 3);
        ((Spinner) dialog().findViewById(R.id.sp_score_style)).setSelection(3);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // dialogTexts also sees dialogs already dismissed, so the empty message is found either
        // way.
        waitUntil("empty", () -> dialogTexts().contains("成绩项目列表为空！"));
        assertEquals(3, lastSent("dcScore/getScoreProject").getIntValue("projectType"));
        // The earlier rows stay on screen.
        assertTrue(texts(projects).containsAll(List.of("高一成绩查询", "期中考试")));

        ((ListView) projects.findViewById(R.id.list_oa_new_work)).performItemClick(null, 0, 0);
        // The server refuses project 11 and the refusal shows as a toast; the request still
        // carries only the project id.
        waitUntil("refused", () -> "成绩未发布".equals(toast()));
        assertEquals(JSON.parseObject("{projectId:11}"), lastSent("dcScore/findStuScore"));
    }

    @Test
    public void scoreQueryShowsAChosenClassAfterAProjectWithoutScores() {
        tapMenu(mast, 2, 300);
        ScoreProjectListActivity projects = next(ScoreProjectListActivity.class);
        ((ListView) projects.findViewById(R.id.list_oa_new_work)).performItemClick(null, 1, 0);
        ScoreQueryActivity scores = next(ScoreQueryActivity.class);
        assertTrue(dialogTexts().contains("列表为空"));

        tapToolbar(scores, R.id.toolbar_score_project);
        // Here class item 0 maps to class 2, and the rows load from page 1.
        shadowOf((AlertDialog) dialog()).clickOnItem(0);
        waitUntil("class 2", () -> texts(scores).contains("李红"));
        assertEquals(JSON.parseObject("{projectId:13,classId:2,pageSize:20,pageNumber:1}"), lastSent("dcScore/findStuScore"));
    }

    @Test
    public void qualityEntryFillsANewRecordWithChoicesTeacherAndPhotoAndSavesIt() throws Exception {
        tapMenu(mast, 2, 301);
        Quality_TreeActivity tree = next(Quality_TreeActivity.class);
        // The entry tree loads publication 1 with all of its projects, sent as project id 0.
        assertEquals(JSON.parseObject("{qualityPublishId:1,qualityProjectId:0}"), lastSent("dcQualityData/findByPublishIdWithEnterAuthExt"));
        assertTrue(texts(tree).containsAll(List.of("综合素质录入", "2026学年第一学期", "思想品德", "公益活动", "获奖情况", "无权项目")));

        tap(tree, "公益活动");
        QualityMainActivity main = next(QualityMainActivity.class);
        waitUntil("records", () -> texts(main).contains("王小明"));
        // Opening a project asks for its records by the first class: selType 1 and selFirst 1.
        assertEquals(JSON.parseObject("{qualityPublishId:1,qualityProjectId:11,selType:1,selFirst:1,selSecond:0,onlyId:0}"), lastSent("dcQualityData/enterList"));
        assertTrue(texts(main).containsAll(List.of("公益活动", "2026学年第一学期", "学生姓名", "座号", "活动名称", "活动日期", "活动类型",
                "指导教师", "照片", "自我评价", "审核状态", "审核内容", "王小明", "敬老院服务", "2026-10-01", "校外", "张老师", "有附件",
                "积极参加", "未审核", "李红")));

        tap(main, "李红");
        QualityTableActivity form = next(QualityTableActivity.class);
        // The title joins the project name with the word for entry.
        assertEquals("公益活动录入", ((TextView) form.findViewById(R.id.title_name)).getText().toString());
        ((TextView) row(form, 0).findViewById(R.id.et_table_item_txt)).setText("植树节");
        // Row 1 is a date field; DatePicker months count from zero, so month index 2 is sent as
        // 03.
        row(form, 1).findViewById(R.id.tv_table_item_select).performClick();
        ((DatePicker) dialog().findViewById(R.id.date_item)).updateDate(2026, 2, 12);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        row(form, 2).findViewById(R.id.tv_table_item_select).performClick();
        // Row 2 is a single choice, and item 1 is sent as its name.
        shadowOf((AlertDialog) dialog()).clickOnItem(1);
        row(form, 3).findViewById(R.id.tv_table_item_select).performClick();
        // The teacher picker opens only after its data loads, so the wait checks both the list
        // view and the dialog.
        waitUntil("teachers", () -> dialog().findViewById(R.id.elv_select_multi) != null && dialog().isShowing());
        ExpandableListView teachers = dialog().findViewById(R.id.elv_select_multi);
        teachers.expandGroup(0);
        // With group 0 expanded, flat position 0 is the group, 1 its first child and 2 its second
        // child, so position 2 matches child (0,1).
        teachers.performItemClick(teachers.getExpandableListAdapter().getChildView(0, 1, true, null, teachers), 2, 0);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);

        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Row 4 is the photo: item 0 of the source chooser starts an ACTION_GET_CONTENT pick,
        // which is answered with a file URI.
        row(form, 4).findViewById(R.id.att_img_view1).performClick();
        shadowOf((AlertDialog) dialog()).clickOnItem(0);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The file name shows in the form once the upload has finished.
        waitUntil("uploaded", () -> texts(form).contains(photo.getName()));
        assertTrue(count("common/upload/fileupload") > 0);
        ((TextView) row(form, 5).findViewById(R.id.et_table_item_txt)).setText("很有意义");

        tapToolbar(form, R.id.toolbar_submit);
        waitUntil("saved", () -> dialog() != null && dialog().isShowing() && texts(dialog().getWindow().getDecorView()).contains("提交数据成功"));
        JSONObject saved = lastSent("dcQualityData/recordSave");
        // content lists each attribute by id with name and hiddenValue. The teacher keeps id 1002
        // in hiddenValue and the photo keeps the uploaded file name, while the self-evaluation row
        // is not part of it.
        assertEquals(JSON.parseArray("[{id:'101',name:'植树节',hiddenValue:''},{id:'102',name:'2026-03-12',hiddenValue:''},"
                + "{id:'103',name:'校外',hiddenValue:''},{id:'104',name:'刘老师',hiddenValue:'1002'},"
                + "{id:'105',name:'" + photo.getName() + "',hiddenValue:'upload-1.jpg'}]"), JSON.parseArray(saved.getString("content")));
        saved.remove("content");
        // The rest of the body holds id 0 for a new record, the publication, the project, the
        // tapped student 3002, and the self-evaluation as self_judge.
        assertEquals(JSON.parseObject("{id:0,quality_publish_id:1,quality_project_id:11,student_id:3002,self_judge:'很有意义'}"), saved);
        // Dismissing the success dialog is what finishes the form with result code 200.
        dialog().dismiss();
        idle();
        assertTrue(form.isFinishing());
        assertEquals(200, shadowOf(form).getResultCode());
    }

    @Test
    public void qualityEntryEditsDeletesAndBatchEntersRecords() {
        QualityMainActivity main = openEntry("获奖情况");
        waitUntil("records", () -> texts(main).contains("三好学生"));
        // This project is tied to the account: onlyId 7 and selType 2, with no class selected.
        assertEquals(JSON.parseObject("{qualityPublishId:1,qualityProjectId:12,onlyId:7,selType:2,selFirst:0,selSecond:0}"), lastSent("dcQualityData/enterList"));
        assertEquals("an attribute without content shows nothing", 1, texts(main).stream().filter("三好学生"::equals).count());
        assertTrue(texts(main).containsAll(List.of("奖项", "级别", "优", "审核通过")));

        tap(main, "王小明");
        // An existing record here offers edit, delete and details; item 1 deletes after a
        // confirmation.
        assertEquals(List.of("修改", "删除", "详情"), items());
        shadowOf((AlertDialog) dialog()).clickOnItem(1);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("确定要删除吗？"));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        waitUntil("deleted", () -> count("dcQualityData/recordDel") == 1);
        // Delete sends only the record id.
        assertEquals(JSON.parseObject("{id:601}"), lastSent("dcQualityData/recordDel"));

        tap(main, "王小明");
        shadowOf((AlertDialog) dialog()).clickOnItem(0);
        QualityTableActivity form = next(QualityTableActivity.class);
        assertEquals("获奖情况修改", ((TextView) form.findViewById(R.id.title_name)).getText().toString());
        TextView award = row(form, 0).findViewById(R.id.et_table_item_txt);
        assertEquals("三好学生", award.getText().toString());
        ((TextView) row(form, 1).findViewById(R.id.et_table_item_txt)).setText("市级");
        row(form, 2).findViewById(R.id.tv_table_item_select).performClick();
        shadowOf((AlertDialog) dialog()).clickOnItem(1);
        tapToolbar(form, R.id.toolbar_submit);
        waitUntil("saved", () -> count("dcQualityData/recordSave") == 1);
        JSONObject saved = lastSent("dcQualityData/recordSave");
        // Only attribute 201 is in content, and the record keeps its id 601.
        assertEquals(JSON.parseArray("[{id:'201',name:'三好学生',hiddenValue:''}]"), JSON.parseArray(saved.getString("content")));
        assertEquals(601, saved.getIntValue("id"));
        // Row 2 is the self-evaluation choice in this project; item 1 is sent as self_judge.
        assertEquals("良", saved.getString("self_judge"));

        QualityMainActivity main11 = openEntry("公益活动");
        waitUntil("records", () -> texts(main11).contains("李红"));
        tapToolbar(main11, R.id.toolbar_quality_batch);
        assertTrue(texts(dialog().getWindow().getDecorView()).containsAll(List.of("王小明", "李红")));
        // Select-all picks every listed student for the batch form.
        dialog().findViewById(R.id.cb_select_multi_all).performClick();
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        QualityTableActivity batch = next(QualityTableActivity.class);
        assertEquals("公益活动批量录入", ((TextView) batch.findViewById(R.id.title_name)).getText().toString());
        ((TextView) row(batch, 0).findViewById(R.id.et_table_item_txt)).setText("运动会志愿者");
        tapToolbar(batch, R.id.toolbar_submit);
        waitUntil("batch saved", () -> count("dcQualityData/recordBatchSave") == 1);
        JSONObject batchSaved = lastSent("dcQualityData/recordBatchSave");
        // Batch save sends the student ids as one comma-joined string, together with the single
        // form's content.
        assertEquals("3001,3002", batchSaved.getString("student_id"));
        assertEquals("运动会志愿者", JSON.parseArray(batchSaved.getString("content")).getJSONObject(0).getString("name"));
        assertEquals(11, batchSaved.getIntValue("quality_project_id"));
        assertEquals(1, batchSaved.getIntValue("quality_publish_id"));
    }

    @Test
    public void qualityEntryReloadsByClassAndAfterASaveAndRefusesProjectsWithoutRights() {
        QualityMainActivity main = openEntry("公益活动");
        waitUntil("records", () -> texts(main).contains("李红"));
        ((Spinner) main.findViewById(R.id.sp_select_1)).setSelection(1);
        waitUntil("class 2", () -> texts(main).contains("周强"));
        assertEquals(2, lastSent("dcQualityData/enterList").getIntValue("selFirst"));
        assertFalse(texts(main).contains("李红"));

        tap(main, "周强");
        // The started intent is peeked rather than taken, so next() can still take it and it can
        // be handed back later.
        Intent started = shadowOf(main).peekNextStartedActivityForResult().intent;
        QualityTableActivity form = next(QualityTableActivity.class);
        tapToolbar(form, R.id.toolbar_submit);
        waitUntil("saved", () -> count("dcQualityData/recordSave") == 1);
        assertEquals(3003, lastSent("dcQualityData/recordSave").getIntValue("student_id"));
        waitUntil("success", () -> texts(dialog().getWindow().getDecorView()).contains("提交数据成功"));
        dialog().dismiss();
        idle();
        // Handing the form's result back reloads the list for the same class; this is the third
        // enterList call, after the opening and the class change.
        shadowOf(main).receiveResult(started, shadowOf(form).getResultCode(), null);
        waitUntil("reloaded", () -> count("dcQualityData/enterList") == 3);
        assertEquals(2, lastSent("dcQualityData/enterList").getIntValue("selFirst"));

        openEntry("无权项目");
        // A project without entry rights opens a 无操作权限 message.
        assertTrue(dialogTexts().contains("无操作权限"));
    }

    @Test
    public void qualityTreeSwitchesToTheChosenPublicationsProjects() {
        tapMenu(mast, 2, 301);
        Quality_TreeActivity tree = next(Quality_TreeActivity.class);
        tapToolbar(tree, R.id.toolbar_score_project);
        // Publication item 1 loads publication 2's projects in place of the first publication's.
        shadowOf((AlertDialog) dialog()).clickOnItem(1);
        waitUntil("publication 2", () -> texts(tree).contains("2026学年第二学期"));
        assertEquals(JSON.parseObject("{qualityPublishId:2,qualityProjectId:0}"), lastSent("dcQualityData/findByPublishIdWithEnterAuthExt"));
        assertTrue(texts(tree).containsAll(List.of("学业水平", "研究性学习")));
        assertFalse(texts(tree).contains("公益活动"));

        tap(tree, "研究性学习");
        QualityMainActivity main = next(QualityMainActivity.class);
        // The record list takes its title and publication name from the chosen project and
        // publication.
        assertEquals("研究性学习", ((TextView) main.findViewById(R.id.title_name)).getText().toString());
        assertEquals("2026学年第二学期", ((TextView) main.findViewById(R.id.tv_quality_publish_name)).getText().toString());
    }

    @Test
    public void qualityAuditReturnsARecordWithTheChosenVerdict() {
        tapMenu(mast, 2, 302);
        Quality_TreeActivity tree = next(Quality_TreeActivity.class);
        // The audit tree uses the audit-rights call, with the same body as the entry tree.
        assertEquals(JSON.parseObject("{qualityPublishId:1,qualityProjectId:0}"), lastSent("dcQualityData/findByPublishIdWithAuditAuthExt"));
        assertTrue(texts(tree).containsAll(List.of("综合素质审核", "思想品德", "公益活动")));
        tap(tree, "公益活动");
        QualityMainActivity main = next(QualityMainActivity.class);
        waitUntil("records", () -> texts(main).contains("王小明"));
        assertEquals(JSON.parseObject("{qualityPublishId:1,qualityProjectId:11,selType:1,selFirst:1,selSecond:0,onlyId:0}"), lastSent("dcQualityData/auditList"));
        assertTrue(texts(main).containsAll(List.of("未审核", "审核通过", "同意", "审核不通过")));

        tap(main, "王小明");
        QualityTableExmActivity exm = next(QualityTableExmActivity.class);
        // The audit form shows the record's values.
        assertTrue(texts(exm).containsAll(List.of("公益活动", "活动名称", "敬老院服务", "活动类型", "校外", "自我评价", "合格")));
        tapToolbar(exm, R.id.toolbar_submit);
        Dialog verdict = dialog();
        ((RadioButton) ((ViewGroup) verdict.findViewById(R.id.radio_group_quality_exm)).getChildAt(1)).setChecked(true);
        ((Spinner) verdict.findViewById(R.id.sp_quality_exm_spinner)).setSelection(1);
        press(verdict, DialogInterface.BUTTON_POSITIVE);
        // Waits for a dialog other than the verdict dialog, namely the one with the success
        // message.
        waitUntil("audited", () -> dialog() != verdict && texts(dialog().getWindow().getDecorView()).contains("提交审核数据成功"));
        assertEquals(JSON.parseObject("{audit_content:'不合格',isPass:false,ids:[501],qualityProjectId:11}"), lastSent("dcQualityData/updateAudit"));
        dialog().dismiss();
        idle();
        // Closing the success dialog leaves result code 200 for the list.
        assertEquals(200, shadowOf(exm).getResultCode());

        tapToolbar(main, R.id.toolbar_quality_batch_exm);
        List<String> students = texts(dialog().getWindow().getDecorView());
        assertTrue(students.containsAll(List.of("王小明", "周强")));
        assertFalse("a passed record is not audited again", students.contains("李红"));
        // Select-all with a passing verdict sends both listed records, ids 501 and 503, in one
        // request.
        dialog().findViewById(R.id.cb_select_multi_all).performClick();
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        ((RadioButton) dialog().findViewById(R.id.radio_button_quality_pass)).setChecked(true);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        waitUntil("batch audited", () -> count("dcQualityData/updateAudit") == 2);
        assertEquals(JSON.parseObject("{audit_content:'合格',isPass:true,ids:[501,503],qualityProjectId:11}"), lastSent("dcQualityData/updateAudit"));
    }

    @Test
    public void qualityQueryShowsAClassRecordsAndOneRecordReadOnly() {
        tapMenu(mast, 2, 303);
        Quality_Tree_QueryActivity tree = next(Quality_Tree_QueryActivity.class);
        // The query tree uses its own project query, with the same body shape as the other trees.
        assertEquals(JSON.parseObject("{qualityPublishId:1,qualityProjectId:0}"), lastSent("dcQualityData/qualityProjectQueryExt"));
        assertTrue(texts(tree).containsAll(List.of("综合素质查询", "2026学年第一学期", "思想品德", "公益活动")));
        tap(tree, "公益活动");
        QualityMainQueryActivity main = next(QualityMainQueryActivity.class);
        waitUntil("records", () -> texts(main).contains("王小明"));
        // Query records are asked for by class id 1, without paging keys.
        assertEquals(JSON.parseObject("{qualityPublishId:1,qualityProjectId:11,classID:1}"), lastSent("dcQualityData/queryList"));
        assertTrue(texts(main).containsAll(List.of("活动名称", "活动类型", "照片", "敬老院服务", "有附件", "积极参加", "审核不通过", "材料不全")));

        tap(main, "王小明");
        QualityTableQueryActivity record = next(QualityTableQueryActivity.class);
        assertTrue(texts(record).containsAll(List.of("公益活动", "活动名称", "敬老院服务", "照片", "a.jpg", "自我评价", "积极参加")));
        // The record view disables its text fields.
        assertFalse(((TextView) row(record, 0).findViewById(R.id.et_table_item_txt)).isEnabled());

        // The publication can also be switched on the tree: item 1 loads publication 2.
        tapToolbar(tree, R.id.toolbar_score_project);
        shadowOf((AlertDialog) dialog()).clickOnItem(1);
        waitUntil("publication 2", () -> texts(tree).contains("研究性学习"));
        assertEquals(JSON.parseObject("{qualityPublishId:2,qualityProjectId:0}"), lastSent("dcQualityData/qualityProjectQueryExt"));
        assertTrue(texts(tree).containsAll(List.of("2026学年第二学期", "学业水平")));
        assertFalse(texts(tree).contains("公益活动"));
    }

    @Test
    public void qualityAuditSwitchesProjectToThatProjectsAuditList() {
        tapMenu(mast, 2, 302);
        tap(next(Quality_TreeActivity.class), "公益活动");
        QualityMainActivity main = next(QualityMainActivity.class);
        waitUntil("records", () -> texts(main).contains("王小明"));
        tapToolbar(main, R.id.toolbar_quality_project_exm);
        ListView projects = dialog().findViewById(R.id.list_tree_multi);
        // The project is found by its row text in the dialog list rather than by position.
        tapRow(projects, rows(projects).indexOf(List.of("志愿服务")));
        // After the switch the audit list is asked for project 12, the title follows the new
        // project, and no entry-list request is made.
        assertEquals(12, sent("dcQualityData/auditList", 2).getIntValue("qualityProjectId"));
        assertEquals("志愿服务", ((TextView) main.findViewById(R.id.title_name)).getText().toString());
        assertEquals(0, count("dcQualityData/enterList"));
    }

    @Test
    public void qualityQuerySwitchesPublicationThroughTheQueryTree() {
        tapMenu(mast, 2, 303);
        tap(next(Quality_Tree_QueryActivity.class), "公益活动");
        QualityMainQueryActivity main = next(QualityMainQueryActivity.class);
        waitUntil("records", () -> texts(main).contains("王小明"));
        tapToolbar(main, R.id.toolbar_quality_publish_query);
        choose("2027学年第一学期");
        // The publication switch reloads both the query tree and the record list for publication
        // 3, keeping project 11 and class 1.
        assertEquals(JSON.parseObject("{qualityPublishId:3,qualityProjectId:0}"), sent("dcQualityData/qualityProjectQueryExt", 2));
        assertEquals(JSON.parseObject("{qualityPublishId:3,qualityProjectId:11,classID:1}"), sent("dcQualityData/queryList", 2));
        assertEquals(0, count("dcQualityData/findByPublishIdWithEnterAuthExt"));
    }

    @Test
    public void qualityEntryReloadsAnOwnAccountProjectAfterADelete() {
        QualityMainActivity main = openEntry("获奖情况");
        waitUntil("records", () -> texts(main).contains("三好学生"));
        tap(main, "王小明");
        shadowOf((AlertDialog) dialog()).clickOnItem(1);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        waitUntil("deleted", () -> count("dcQualityData/recordDel") == 1);
        // A delete on an account-tied project reloads with the same body as the opening, so
        // enterList reaches 2 calls.
        waitUntil("reloaded", () -> count("dcQualityData/enterList") == 2);
        assertEquals(JSON.parseObject("{qualityPublishId:1,qualityProjectId:12,onlyId:7,selType:2,selFirst:0,selSecond:0}"), lastSent("dcQualityData/enterList"));
    }

    @Test
    public void qualityEntrySendsAClearedTeacherAsEmpty() {
        QualityMainActivity main = openEntry("公益活动");
        waitUntil("records", () -> texts(main).contains("王小明"));
        tap(main, "王小明");
        // Records of this project also offer a new-record entry.
        assertEquals(List.of("新建", "修改", "删除", "详情"), items());
        shadowOf((AlertDialog) dialog()).clickOnItem(1);
        QualityTableActivity form = next(QualityTableActivity.class);
        assertEquals("张老师", ((TextView) row(form, 3).findViewById(R.id.tv_table_item_select)).getText().toString());
        // Clearing the teacher sends its attribute with an empty name and hiddenValue instead of
        // the previous teacher.
        row(form, 3).findViewById(R.id.bt_table_item_del).performClick();
        tapToolbar(form, R.id.toolbar_submit);
        waitUntil("saved", () -> count("dcQualityData/recordSave") == 1);
        JSONObject teacher = JSON.parseArray(lastSent("dcQualityData/recordSave").getString("content")).getJSONObject(3);
        assertEquals(JSON.parseObject("{id:'104',name:'',hiddenValue:''}"), teacher);
    }

    // ---- helpers ----

    private QualityMainActivity openEntry(String project) {
        // Opens the entry tree and taps the named project.
        tapMenu(mast, 2, 301);
        Quality_TreeActivity tree = next(Quality_TreeActivity.class);
        tap(tree, project);
        return next(QualityMainActivity.class);
    }

    /** The texts of every dialog shown so far. */
    private static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        // getShownDialogs includes dialogs that were already dismissed, so their messages are
        // kept.
        for (Dialog d : ShadowDialog.getShownDialogs()) out.addAll(texts(d.getWindow().getDecorView()));
        return out;
    }

    /** The form row of the attribute at this position (the self-evaluation row comes last). */
    private static View row(Activity form, int i) {
        // Same layout as the office form: the scroll view's single child holds the rows in order.
        return ((ViewGroup) ((ViewGroup) form.findViewById(R.id.table_scroll)).getChildAt(0)).getChildAt(i);
    }

    /** Taps the visible text, or the row holding it when the text itself takes no taps. */
    private static void tap(Activity a, String text) {
        View v = findText(a.getWindow().getDecorView(), text);
        // performClick returns false when the view has no click listener, and then the parent row
        // gets the tap.
        if (!v.performClick()) ((View) v.getParent()).performClick();
        // Idling runs whatever the tap posted, such as starting the next screen.
        idle();
    }

    /** Scrolls the table's rows to their end, as a user flinging down. */
    private static void scrollToEnd(Activity a) {
        XRecyclerView rows = (XRecyclerView) find(a.getWindow().getDecorView(), XRecyclerView.class::isInstance);
        // Measuring to 1000 by 1 pixels gives the list a viewport one pixel tall, so its rows
        // overflow it.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 1);
        rows.scrollTo(0, 0);
        // Jumping from the top to far past the end counts as reaching the bottom, which triggers
        // loading the next page.
        rows.scrollTo(0, 100000);
        idle();
    }
}
