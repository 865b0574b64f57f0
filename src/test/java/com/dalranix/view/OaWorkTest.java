/*
 * Drives the office-workflow screens end to end under Robolectric against a fixture server loaded
 * from oa.json, with a teacher logged in before each test. Each test opens a screen from the main
 * menu, fills form rows by their position in the form's scroll table, and presses toolbar entries
 * and dialog buttons. Started activities are only recorded, not run, so their results are fed back
 * by hand. Assertions read the JSON bodies the app sent to each server path and the texts on
 * screen. The helpers at the end find a row or dialog, act on it, then wait for the asynchronous
 * request or toast that follows.
 */
package com.dalranix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.OA_NewList;
import com.dalranix.dialog.Dialog_OA_Sign;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

public class OaWorkTest extends AppTestBase {
    /**
     * Main screen returned by login; every test starts its navigation from it.
     */
    private MastActivity mast;

    @Before
    public void start() throws Exception {
        // Served before logging in, since the login itself talks to the fixture server.
        serve("src/test/resources/data/oa.json");
        mast = login("teacher1", "123456");
    }

    @Test
    public void pendingTaskIsFilledSignedAndSentToTheChosenNextHandler() throws Exception {
        // Opens the pending-work list; its first row is task 51, which the form below loads.
        tapMenu(mast, 1, 200);
        OA_ToWorkActivity list = next(OA_ToWorkActivity.class);
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("请假申请", "张老师请假", "部门审批")));
        tapRow(list.findViewById(R.id.list_oa_new_work), 0);
        OA_TableActivity form = next(OA_TableActivity.class);
        // Opening a pending row asks for its form by the task id alone: the body is exactly
        // {id:51}.
        assertEquals(JSON.parseObject("{\"id\":51}"), lastSent("dcTableRecord/taskGetHandleTable"));
        // The required field's label carries a trailing asterisk, and the earlier audit shows as
        // verdict, auditor and time on one line.
        assertTrue(texts(form).toString(), texts(form).containsAll(List.of("事由*", "2024-05-07", "请批准", "通过 李主任 2024-05-06 09:00")));

        // Rows are addressed by position, so these indexes follow the fixture's field order: 0
        // reason, 1 days, 2 date, 3 type choice, 4 substitute teacher, 5 attachment, 6 signature
        // pad, 7 audit opinion.
        edit(row(form, 0), R.id.et_table_item_txt, "回乡探亲");
        edit(row(form, 1), R.id.et_table_item_txt, "3");
        row(form, 3).findViewById(R.id.tv_table_item_select).performClick();
        choose("病假");
        row(form, 4).findViewById(R.id.tv_table_item_select).performClick();
        // The teacher picker is started for a single choice, because isCheck is false.
        Intent pick = started(SelectTeacherActivity.class);
        assertEquals(false, pick.getBooleanExtra("isCheck", true));
        // Request code 998 with an index extra of 4 tells the form which row the picked teacher
        // goes into; value is a JSON array of the chosen teachers with id and name.
        shadowOf(form).receiveResult(pick, 998, new Intent().putExtra("index", 4).putExtra("value", "[{\"id\":1005,\"name\":\"陈老师\"}]"));
        attach(form, row(form, 5), "leave-note.txt");
        sign(row(form, 6));
        edit(row(form, 7), R.id.et_exm_content, "同意");
        // The verdict chooser sits in the same opinion row; choosing the pass entry sets pass to
        // true on the new opinion.
        row(form, 7).findViewById(R.id.tv_table_exm_select).performClick();
        choose("通过");

        // Submitting first sends the filled fields to ask for the next steps; the submit helper
        // confirms any 确定 prompt.
        submit(form, R.id.toolbar_sure);
        // fieldDescs travels as a JSON string inside the body, so it has to be parsed a second
        // time.
        JSONArray fields = JSON.parseArray(lastSent("dcTableRecord/findTaskHandleProcessNext").getString("fieldDescs"));
        assertEquals(51, (int) lastSent("dcTableRecord/findTaskHandleProcessNext").getInteger("id"));
        assertEquals("回乡探亲", field(fields, "事由").getString("nameValue"));
        assertEquals("3", field(fields, "天数").getString("nameValue"));
        assertEquals("病假", field(fields, "类型").getString("nameValue"));
        // Picked rows keep the display text in nameValue and the chosen id, as text, in
        // hiddenValue: here 1005.
        assertEquals("1005", field(fields, "代课教师").getString("hiddenValue"));
        assertEquals("陈老师", field(fields, "代课教师").getString("nameValue"));
        assertEquals("leave-note.txt", field(fields, "附件").getString("nameValue"));
        // The attachment's hiddenValue is the name the upload was stored under, resolved against
        // the fixture server's folder.
        String uploaded = field(fields, "附件").getString("hiddenValue");
        assertTrue(uploaded, new File(server.getFolder().toString(), uploaded).isFile());
        // The signature's hiddenValue is a JSON array; its first entry names the signer and points
        // at the uploaded image, which must not be empty.
        JSONObject signed = JSON.parseArray(field(fields, "签名").getString("hiddenValue")).getJSONObject(0);
        assertEquals("张老师", signed.getString("auditName"));
        assertTrue(signed.toJSONString(), new File(server.getFolder().toString(), signed.getString("sign")).length() > 0);
        // Entry 0 is the audit already on the task, so the opinion typed here is entry 1.
        JSONArray audits = JSON.parseArray(field(fields, "审批意见").getString("hiddenValue"));
        assertEquals("同意", audits.getJSONObject(1).getString("content"));
        assertTrue(audits.getJSONObject(1).getBoolean("pass"));

        // The next-step screen is only recorded as started, so it is built by hand from that
        // intent.
        Intent stepIntent = started(OA_NextStepActivity.class);
        OA_NextStepActivity step = org.robolectric.Robolectric.buildActivity(OA_NextStepActivity.class, stepIntent).setup().get();
        step.findViewById(R.id.et_next_item).performClick();
        choose("赵副校长");
        submit(step, R.id.toolbar_submit);
        // Submission finishes asynchronously, hence the wait before the request is read.
        waitUntil("submitted", () -> count("dcTableRecord/submitTaskHandle") > 0);
        JSONObject sent = lastSent("dcTableRecord/submitTaskHandle");
        assertEquals(51, (int) sent.getInteger("id"));
        assertEquals("c51", sent.getString("content"));
        // processes has one entry for the chosen step 12, and it carries exactly the one handler
        // picked in the dialog, id 1102.
        JSONObject chosen = JSON.parseArray(sent.getString("processes")).getJSONObject(0);
        assertEquals(12, (int) chosen.getInteger("processId"));
        assertEquals(1, chosen.getJSONArray("ops").size());
        assertEquals(1102, (int) chosen.getJSONArray("ops").getJSONObject(0).getInteger("id"));
        assertEquals("赵副校长", chosen.getJSONArray("ops").getJSONObject(0).getString("name"));
        waitUntil("提交成功", () -> "提交成功".equals(message()));
        // Confirming the success dialog closes the next-step screen.
        ok();
        assertTrue(step.isFinishing());
        // Feeding the step's result back makes the form finish with result code 0, and that result
        // is then handed on to the list.
        shadowOf(form).receiveResult(stepIntent, 0, null);
        assertTrue(form.isFinishing());
        assertEquals(0, shadowOf(form).getResultCode());
        // The count is taken before the list gets the form's result, so the wait sees exactly one
        // new reload, and that reload asks for page 1.
        int before = count("dcTableRecord/getTaskHandle");
        shadowOf(list).receiveResult(form.getIntent(), 0, null);
        waitUntil("reload", () -> count("dcTableRecord/getTaskHandle") == before + 1);
        assertEquals(1, (int) lastSent("dcTableRecord/getTaskHandle").getInteger("pageNum"));
    }

    @Test
    public void newWorkIsSavedAsDraftThenSubmittedStraightAwayWhenTheNextStepIsAutomatic() throws Exception {
        // Opens the grid of forms that can be started.
        tapMenu(mast, 1, 201);
        OA_NewWorkActivity grid = next(OA_NewWorkActivity.class);
        assertTrue(texts(grid).contains("用车申请"));
        OA_TableActivity form = openNewForm(grid);
        // A new form is fetched by process id 7.
        assertEquals(7, (int) lastSent("dcTableRecord/taskGetNewTable").getInteger("process_id"));
        // A new form shows both the save-draft and the delete-draft toolbar entries.
        assertTrue(visible(form, R.id.toolbar_draft) && visible(form, R.id.toolbar_del_draft));
        edit(row(form, 0), R.id.et_table_item_txt, "市教育局");
        submit(form, R.id.toolbar_draft);
        // After the draft is saved the form closes by itself.
        waitUntil("draft", () -> count("dcTableRecord/saveTaskNewAsDraft") > 0);
        JSONObject draft = lastSent("dcTableRecord/saveTaskNewAsDraft");
        assertEquals(7, (int) draft.getInteger("process_id"));
        assertEquals("市教育局", field(JSON.parseArray(draft.getString("fieldDescs")), "目的地").getString("nameValue"));
        waitUntil("closed", form::isFinishing);

        // A second, fresh form is opened from the same grid.
        form = openNewForm(grid);
        edit(row(form, 0), R.id.et_table_item_txt, "市教育局");
        // Row 3 is an opinion row; its text reaches the 说明 field as the content of the first entry
        // of a JSON array.
        edit(row(form, 3), R.id.et_exm_content, "送材料");
        submit(form, R.id.toolbar_sure);
        // No next-step screen is started here: the app goes from findTaskNewProcessNext straight
        // to submitTaskNew.
        waitUntil("submitted", () -> count("dcTableRecord/submitTaskNew") > 0);
        JSONArray fields = JSON.parseArray(lastSent("dcTableRecord/findTaskNewProcessNext").getString("fieldDescs"));
        assertEquals("送材料", JSON.parseArray(field(fields, "说明").getString("hiddenValue")).getJSONObject(0).getString("content"));
        JSONObject sent = lastSent("dcTableRecord/submitTaskNew");
        assertEquals(7, (int) sent.getInteger("processId"));
        // isAutoUpdateIndex set to true and a first process with id 0 are what an automatic next
        // step sends.
        assertTrue(sent.getBoolean("isAutoUpdateIndex"));
        assertEquals("c7", sent.getString("content"));
        assertEquals(0, (int) JSON.parseArray(sent.getString("processes")).getJSONObject(0).getInteger("processId"));
        waitUntil("提交成功", () -> "提交成功".equals(message()));
        // The progress dialog shown during submission must be closed by the time the result
        // appears.
        for (Dialog d : ShadowDialog.getShownDialogs())
            assertFalse("progress dialog left open", d instanceof ProgressDialog && d.isShowing());
        // Confirming the success dialog finishes the form.
        ok();
        assertTrue(form.isFinishing());
    }

    @Test
    public void queriedTaskOpensReadOnlyWithItsAttachmentAndSignatures() {
        tapMenu(mast, 1, 202);
        OA_QueryWorkActivity list = next(OA_QueryWorkActivity.class);
        // The query list shows its rows without any request to handleTaskQuery when it opens.
        assertTrue(lastSent("dcTableRecord/handleTaskQuery") == null);
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("出差申请", "已完成")));
        tapRow(list.findViewById(R.id.list_oa_new_work), 0);
        OA_TableQueryActivity view = next(OA_TableQueryActivity.class);
        // Opening a queried task loads it by id 61.
        assertEquals(61, (int) lastSent("dcTableRecord/editTaskQuery").getInteger("id"));
        assertTrue(texts(view).toString(), texts(view).containsAll(List.of("出差申请", "杭州", "trip.jpg", "同意",
                "通过 李主任 2024-04-02 09:00", "已阅", "不通过 王校长 2024-04-03 10:00")));
        // The view is read-only, so the quick-reply control is absent.
        assertFalse(texts(view).contains("快捷回复"));
        ((View) findText(view.getWindow().getDecorView(), "trip.jpg").getParent()).findViewById(R.id.att_img_view1).performClick();
        // Tapping the image beside the file name started the attachment viewer with the stored
        // relative path.
        Intent att = started(OA_AttViewActivity.class);
        assertEquals("files/trip.jpg", att.getStringExtra("path"));
    }

    @Test
    public void copiedItemIsMarkedReadAndOpensReadOnly() {
        tapMenu(mast, 1, 203);
        OA_DuplicateWorkActivity list = next(OA_DuplicateWorkActivity.class);
        // The copy list asks for unread items, 15 per page, starting at page 1.
        assertEquals(JSON.parseObject("{\"isReaded\":false,\"pageSize\":15,\"pageNumber\":1}"), lastSent("dcTableRecord/duplicateList"));
        assertTrue(texts(list).toString(), texts(list).contains("会议纪要"));
        tapRow(list.findViewById(R.id.list_oa_new_work), 0);
        OA_TableQueryActivity view = next(OA_TableQueryActivity.class);
        // Opening a copied item marks it read and then loads it through the same query call that
        // queried tasks use.
        assertEquals(71, (int) lastSent("dcTableRecord/duplicateRead").getInteger("id"));
        assertEquals(71, (int) lastSent("dcTableRecord/editTaskQuery").getInteger("id"));
        assertTrue(texts(view).toString(), texts(view).containsAll(List.of("会议纪要", "期中教学检查")));
    }

    @Test
    public void archiveEntriesAreListedEditedAndAdded() {
        tapMenu(mast, 1, 204);
        TeacherTableListActivity tables = next(TeacherTableListActivity.class);
        assertTrue(texts(tables).toString(), texts(tables).containsAll(List.of("教研成果", "教师档案", "基本信息", "教师")));
        tapRow(tables.findViewById(R.id.list_oa_new_work), 0);
        TeacherTableInfoListActivity entries = next(TeacherTableInfoListActivity.class);
        // Opening table 31 first fetches its field definitions, then the first page of 20 entries
        // with an empty condition.
        assertEquals(31, (int) lastSent("dcTeacherTable/tableFieldView").getInteger("tableId"));
        assertEquals(JSON.parseObject("{\"tableId\":31,\"pageNumber\":1,\"pageSize\":20,\"condition\":\"\",\"isAnd\":true}"),
                lastSent("dcTeacherTable/getTeacherTableInfolist"));
        List<String> cells = texts(entries);
        assertTrue(cells.toString(), cells.containsAll(List.of("教研成果数据", "状态", "成果名称", "获奖等级", "保存", "校本课程", "市一等奖", "审核", "公开课")));
        // The 备注 column is left out of the grid.
        assertFalse(cells.contains("备注"));
        // Grid row 3, read through the shared table helper with 3 columns, holds the state, an
        // empty cell and the award level.
        assertEquals(List.of("保存", "", "区三等奖"), StudentHomeTest.table(entries.findViewById(R.id.table_schedule), 3).get(3));

        // Tapping the 审核 cell opens entry 902 of table 31 for editing.
        findText(entries.getWindow().getDecorView(), "审核").performClick();
        OA_TableActivity form = next(OA_TableActivity.class);
        assertEquals(JSON.parseObject("{\"tableId\":31,\"id\":902}"), lastSent("dcTeacherTable/teacherTableEdit"));
        edit(row(form, 1), R.id.et_table_item_txt, "市二等奖");
        // Saving an edited entry sends teacherTableUpdate with both the table id and the entry id.
        submit(form, R.id.toolbar_sure);
        waitUntil("updated", () -> count("dcTeacherTable/teacherTableUpdate") > 0);
        JSONObject update = lastSent("dcTeacherTable/teacherTableUpdate");
        assertEquals(31, (int) update.getInteger("tableId"));
        assertEquals(902, (int) update.getInteger("id"));
        assertEquals("市二等奖", field(JSON.parseArray(update.getString("fieldDescs")), "获奖等级").getString("nameValue"));

        // The add entry opens an empty form, and saving it calls teacherTableSave without an id.
        submit(entries, R.id.toolbar_add_1);
        form = next(OA_TableActivity.class);
        edit(row(form, 0), R.id.et_table_item_txt, "课题结题");
        submit(form, R.id.toolbar_sure);
        waitUntil("saved", () -> count("dcTeacherTable/teacherTableSave") > 0);
        JSONObject save = lastSent("dcTeacherTable/teacherTableSave");
        assertEquals(31, (int) save.getInteger("tableId"));
        assertFalse(save.containsKey("id"));
        assertEquals("课题结题", field(JSON.parseArray(save.getString("fieldDescs")), "成果名称").getString("nameValue"));
    }

    @Test
    public void pendingFormReportsAnEmptyRequiredFieldThenANonNumberThenSendsOneNewComment() {
        OA_TableActivity form = openPending();
        edit(row(form, 7), R.id.et_exm_content, "同意");
        // Validation stops at the first problem in field order, so the empty reason is reported
        // before the days are checked.
        submit(form, R.id.toolbar_sure);
        assertEquals("事由未填写", message());
        ok();
        edit(row(form, 0), R.id.et_table_item_txt, "回乡探亲");
        // A non-numeric days value is rejected on the next try.
        edit(row(form, 1), R.id.et_table_item_txt, "三");
        submit(form, R.id.toolbar_sure);
        assertEquals("天数必须是数字", message());
        ok();
        // No next-step request goes out while validation fails.
        assertEquals(0, count("dcTableRecord/findTaskHandleProcessNext"));
        edit(row(form, 1), R.id.et_table_item_txt, "3");
        submit(form, R.id.toolbar_sure);
        JSONArray audits = JSON.parseArray(field(JSON.parseArray(sent("dcTableRecord/findTaskHandleProcessNext")
                .getString("fieldDescs")), "审批意见").getString("hiddenValue"));
        // There are two opinions in total, the earlier one plus one new entry, even though the
        // form was submitted three times.
        assertEquals(2, audits.size());
        assertEquals("同意", audits.getJSONObject(1).getString("content"));
    }

    @Test
    public void newFormChecksTheIdCardOnlyForTheChosenCardType() {
        tapMenu(mast, 1, 201);
        OA_TableActivity form = openNewForm(next(OA_NewWorkActivity.class));
        edit(row(form, 0), R.id.et_table_item_txt, "市教育局");
        // The number is typed before any card type is chosen.
        edit(row(form, 2), R.id.et_table_item_txt, "110105194912310021");
        row(form, 1).findViewById(R.id.tv_table_item_select).performClick();
        // Choosing this card type turns on the ID format check, which rejects the number typed
        // above.
        choose("居民身份证");
        submit(form, R.id.toolbar_sure);
        assertEquals("身份证格式错误", message());
        ok();
        // A failed check sends nothing.
        assertEquals(0, count("dcTableRecord/findTaskNewProcessNext"));
        // A number ending in X passes, and both the number and the card type are sent.
        edit(row(form, 2), R.id.et_table_item_txt, "11010519491231002X");
        submit(form, R.id.toolbar_sure);
        waitUntil("sent", () -> count("dcTableRecord/findTaskNewProcessNext") == 1);
        JSONArray fields = JSON.parseArray(lastSent("dcTableRecord/findTaskNewProcessNext").getString("fieldDescs"));
        assertEquals("11010519491231002X", field(fields, "身份证号").getString("nameValue"));
        assertEquals("居民身份证", field(fields, "身份证类型").getString("nameValue"));
    }

    @Test
    public void nextStepWithoutAChosenHandlerIsNotSubmitted() {
        OA_TableActivity form = openPending();
        edit(row(form, 0), R.id.et_table_item_txt, "回乡探亲");
        submit(form, R.id.toolbar_sure);
        OA_NextStepActivity step = org.robolectric.Robolectric.buildActivity(OA_NextStepActivity.class,
                started(OA_NextStepActivity.class)).setup().get();
        // The fixture offers the 校长审批 step.
        assertTrue(texts(step).contains("校长审批"));
        // Submitting without picking a handler shows an error and sends nothing.
        submit(step, R.id.toolbar_submit);
        assertEquals("选择不能为空！", message());
        assertEquals(0, count("dcTableRecord/submitTaskHandle"));
    }

    @Test
    public void signingAgainAfterResetAsksForTheNewAccount() {
        // Row 1 of the basic archive form is an account-and-password sign row.
        OA_TableActivity form = openBasicArchive();
        View sign = row(form, 1);
        edit(sign, R.id.et_table_sign_1, "wang");
        edit(sign, R.id.et_table_sign_2, "pw1");
        sign.findViewById(R.id.bt_table_sign).performClick();
        waitUntil("signed", () -> texts(sign).contains("王校长2024-05-08"));
        // Tapping the button again on a signed row resets it to the empty 签名 state.
        sign.findViewById(R.id.bt_table_sign).performClick();
        assertTrue(texts(sign).toString(), texts(sign).contains("签名"));
        edit(sign, R.id.et_table_sign_1, "zhao");
        edit(sign, R.id.et_table_sign_2, "pw2");
        sign.findViewById(R.id.bt_table_sign).performClick();
        waitUntil("signed again", () -> texts(sign).contains("赵副校长2024-05-09"));
        // The confirmation request carries the second account, so the reset replaced the first
        // signer.
        assertEquals(JSON.parseObject("{\"account\":\"zhao\",\"password\":\"pw2\"}"), lastSent("dcLogin/confirmation"));
        submit(form, R.id.toolbar_sure);
        waitUntil("saved", () -> count("dcTeacherTable/saveDetail") > 0);
        JSONObject sent = lastSent("dcTeacherTable/saveDetail");
        // Saving the archive form sends saveDetail for entry 32, with the signer's id 1102 in
        // hiddenValue and the shown text in nameValue.
        assertEquals(32, (int) sent.getInteger("id"));
        JSONObject signer = field(JSON.parseArray(sent.getString("fieldDescs")), "确认人");
        assertEquals("1102", signer.getString("hiddenValue"));
        assertEquals("赵副校长2024-05-09", signer.getString("nameValue"));
    }

    @Test
    public void signatureDialogChecksTheTypedAccount() {
        Dialog_OA_Sign sign = new Dialog_OA_Sign(mast);
        String[] signer = new String[1];
        // The callback gets the shown name and the account id; the test joins them with a slash.
        sign.setCallBack((name, id) -> signer[0] = name + "/" + id);
        // createDialog shows the dialog that dialog() then returns.
        sign.createDialog();
        edit(dialog().getWindow().getDecorView(), R.id.et_table_sign_1, "wang");
        edit(dialog().getWindow().getDecorView(), R.id.et_table_sign_2, "pw1");
        ok();
        waitUntil("signer", () -> signer[0] != null);
        // The name part is the signer and a date joined by a comma, and 1101 is the id for account
        // wang.
        assertEquals("王校长,2024-05-08/1101", signer[0]);
        assertEquals(JSON.parseObject("{\"account\":\"wang\",\"password\":\"pw1\"}"), lastSent("dcLogin/confirmation"));
    }

    @Test
    public void presetDateThatIsClearedCanBePickedAgain() {
        OA_TableActivity form = openPending();
        View date = row(form, 2);
        // Clears the preset date first, so the picker has to work on an empty field.
        date.findViewById(R.id.bt_table_item_del).performClick();
        date.findViewById(R.id.tv_table_item_select).performClick();
        ((DatePicker) dialog().findViewById(R.id.date_item)).updateDate(2024, 4, 10);
        // DatePicker months count from zero, so month index 4 is written as 05 in the field.
        ok();
        assertEquals("2024-05-10", ((TextView) date.findViewById(R.id.tv_table_item_select)).getText().toString());
    }

    @Test
    public void restSlotChooserTakesTheListedSlotAndNewCustomBookingHasNoNullDate() {
        OA_TableActivity form = openBasicArchive();
        // Row 2 starts the booking list screen, which is built by hand from the recorded intent.
        row(form, 2).findViewById(R.id.tv_table_item_select).performClick();
        Intent listIntent = started(OA_RestPlaceListActivity.class);
        OA_RestPlaceListActivity list = org.robolectric.Robolectric.buildActivity(OA_RestPlaceListActivity.class, listIntent).setup().get();
        // The list's add entry starts the slot chooser.
        submit(list, R.id.toolbar_add_1);
        Intent slotIntent = started(OA_RestPlace_Activity.class);
        OA_RestPlace_Activity slot = org.robolectric.Robolectric.buildActivity(OA_RestPlace_Activity.class, slotIntent).setup().get();
        selRow(slot, "选择时间").performClick();
        // The date list is filled from findRestAndReservation, which is asked with place type 1.
        waitUntil("dates", () -> items().contains("2024-05-10"));
        assertEquals(1, (int) lastSent("dcTableRecord/findRestAndReservation").getInteger("placeType"));
        choose("2024-05-10");
        selRow(slot, "选择课节").performClick();
        // Periods show their free count, but after a choice the field shows only the period name.
        assertEquals(List.of("第一节(空闲:3)", "第二节(空闲:5)"), items());
        choose("第二节(空闲:5)");
        assertEquals("第二节", selRow(slot, "选择课节").getText().toString());
        submit(slot, R.id.toolbar_submit);
        // The result codes are fixed: 201 from the slot chooser to the list, 400 from the list to
        // the form.
        shadowOf(list).receiveResult(slotIntent, 201, shadowOf(slot).getResultIntent());
        // The new booking row shows place type, place, the chosen date and period in brackets, and
        // the pending state.
        assertEquals(List.of("场所类型", "教室", "场所", "(2024-05-10 第二节)", "状态", "待审核"), rows(list.findViewById(R.id.list_oa_new_work)).get(0));
        shadowOf(form).receiveResult(listIntent, 400, shadowOf(list).getResultIntent());
        assertTrue(texts(row(form, 2)).toString(), texts(row(form, 2)).contains("(2024-05-10 第二节)待审批"));
        // The list's msg extra is a JSON array of bookings; the chosen slot went in as
        // schoolRestId 2.
        JSONObject booked = JSON.parseArray(shadowOf(list).getResultIntent().getStringExtra("msg")).getJSONObject(0);
        assertEquals(2, (int) booked.getInteger("schoolRestId"));

        // Row 3 repeats the flow but submits the slot chooser without choosing anything.
        row(form, 3).findViewById(R.id.tv_table_item_select).performClick();
        listIntent = started(OA_RestPlaceListActivity.class);
        list = org.robolectric.Robolectric.buildActivity(OA_RestPlaceListActivity.class, listIntent).setup().get();
        submit(list, R.id.toolbar_add_1);
        slotIntent = started(OA_RestPlace_Activity.class);
        slot = org.robolectric.Robolectric.buildActivity(OA_RestPlace_Activity.class, slotIntent).setup().get();
        submit(slot, R.id.toolbar_submit);
        shadowOf(list).receiveResult(slotIntent, 201, shadowOf(slot).getResultIntent());
        shadowOf(form).receiveResult(listIntent, 400, shadowOf(list).getResultIntent());
        // With nothing chosen the bracket holds a single space rather than null text.
        assertEquals("( )待审批", ((TextView) row(form, 3).findViewById(R.id.tv_table_item_select)).getText().toString());
    }

    // ---- helpers ----

    private OA_TableActivity openPending() {
        // Opens the first pending task's form, which is task 51 as in the first test.
        tapMenu(mast, 1, 200);
        tapRow(next(OA_ToWorkActivity.class).findViewById(R.id.list_oa_new_work), 0);
        return next(OA_TableActivity.class);
    }

    private OA_TableActivity openBasicArchive() {
        // Row 1 of the archive tables list opens the basic archive, loaded as detail 32.
        tapMenu(mast, 1, 204);
        tapRow(next(TeacherTableListActivity.class).findViewById(R.id.list_oa_new_work), 1);
        OA_TableActivity form = next(OA_TableActivity.class);
        assertEquals(32, (int) lastSent("dcTeacherTable/editDetail").getInteger("id"));
        return form;
    }

    /**
     * Finds the select field of a titled row by climbing from the title label until an ancestor
     * holds a tv_table_item_select; the title has to sit inside such a row.
     */
    static TextView selRow(Activity a, String title) {
        View v = findText(a.getWindow().getDecorView(), title);
        while (v.findViewById(R.id.tv_table_item_select) == null) v = (View) v.getParent();
        return v.findViewById(R.id.tv_table_item_select);
    }

    private OA_TableActivity openNewForm(OA_NewWorkActivity grid) {
        // Grid icons carry their OA_NewList as a tag, so the icon is found by the table name in
        // that tag rather than by its text.
        View icon = find(grid.getWindow().getDecorView(), v -> v.getTag() instanceof OA_NewList
                && "用车申请".equals(((OA_NewList) v.getTag()).getTable_name()));
        icon.performClick();
        return next(OA_TableActivity.class);
    }

    /**
     * The scroll view has one child whose children are the form rows in order; getChildAt returns
     * null past the last row.
     */
    static View row(Activity form, int i) {
        return ((ViewGroup) ((ViewGroup) form.findViewById(R.id.table_scroll)).getChildAt(0)).getChildAt(i);
    }

    /**
     * Sets the text directly, without key events; the form reads it back when it submits.
     */
    static void edit(View row, int id, String text) {
        ((TextView) row.findViewById(id)).setText(text);
    }

    static void ok() {
        // Presses the positive button of the most recent dialog.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
    }

    static String message() {
        Object d = dialog();
        // Gives the message only while the latest dialog is a shown AlertDialog and null
        // otherwise, so a closed dialog never matches an expected message.
        return d instanceof AlertDialog && ((AlertDialog) d).isShowing()
                ? String.valueOf(shadowOf((AlertDialog) d).getMessage()) : null;
    }

    static boolean visible(BaseActivity a, int id) {
        // Reads the toolbar menu item's visibility; submit asserts on it, so a hidden entry fails
        // the test instead of being tapped.
        return ((Toolbar) a.findViewById(R.id.activity_main_toolbar)).getMenu().findItem(id).isVisible();
    }

    /** Taps a toolbar entry and confirms its "确定…吗？" dialog when one comes up. */
    static void submit(BaseActivity a, int id) {
        assertTrue("toolbar item shown", visible(a, id));
        // Remembering the dialog from before the tap tells a new prompt apart from an old one.
        Object before = dialog();
        // Calls the activity's menu handler directly instead of clicking a view.
        a.onMenuItemClick(((Toolbar) a.findViewById(R.id.activity_main_toolbar)).getMenu().findItem(id));
        // Runs the work the handler posted to the main looper, so any confirm prompt is up before
        // the check below.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Only a new dialog whose message starts with 确定 is confirmed; validation errors stay open
        // for the test to read.
        if (dialog() != before && message() != null && message().startsWith("确定")) ok();
    }

    /** Picks a file through the file-manager entry of an attachment row and waits for its upload. */
    static void attach(OA_TableActivity form, View row, String name) throws Exception {
        // The file is written to the app's cache folder, so the picker result points at a real,
        // readable file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileWriter w = new FileWriter(file)) {
            w.write("note for " + name);
        }
        ((View) findText(row, "添加").getParent()).findViewById(R.id.att_img_view1).performClick();
        // The image beside 添加 opens a source chooser, and its file-manager entry starts the
        // picker.
        choose("从文件管理器选择");
        Intent picker = started(com.leon.lfilepickerlibrary.ui.LFilePickerActivity.class);
        ArrayList<String> paths = new ArrayList<>(List.of(file.getAbsolutePath()));
        // The picker answers with a paths list holding the one file, and RESULT_OK is what makes
        // the form take it.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
        // The row shows the file name only once the upload has finished.
        waitUntil("upload of " + name, () -> texts(row).contains(name));
    }

    /** Draws a stroke on the signature pad and saves it (uploaded, then kept in the field). */
    void sign(View row) {
        View pad = row.findViewById(R.id.hwv);
        // A pad with zero size would get no usable stroke, so the layout must already have run.
        assertTrue("pad has a size", pad.getWidth() > 0 && pad.getHeight() > 0);
        long t = SystemClock.uptimeMillis();
        // Down, move and up at 0, 30 and 60 ms draw one stroke from (10,10) to (60,40).
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 60, 40, 0));
        // Counting uploads before saving makes the wait require exactly one new upload.
        int uploads = count("common/upload/fileupload");
        row.findViewById(R.id.btn_save_signature).performClick();
        // Both the upload and the 保存成功 toast are awaited, since the save finishes asynchronously.
        waitUntil("signature saved", () -> count("common/upload/fileupload") == uploads + 1 && "保存成功".equals(toast()));
    }

    static JSONObject field(JSONArray fields, String name) {
        // Returns the first entry whose fieldName matches; any later duplicates are ignored.
        for (int i = 0; i < fields.size(); i++) {
            if (name.equals(fields.getJSONObject(i).getString("fieldName"))) return fields.getJSONObject(i);
        }
        // The message includes the whole array, so a missing field is easy to trace.
        throw new AssertionError("no field " + name + " in " + fields);
    }
}
