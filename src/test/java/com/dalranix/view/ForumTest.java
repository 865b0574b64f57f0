/*
 * Robolectric tests for the discussion area opened from home menu item 107: the paged topic list,
 * one topic's page, the new-topic form and the reply list with reply, edit and delete. Tests log
 * in through Home2Base.start, whose optional path and JSON pairs replace stub replies, then drive
 * screens and read back the request bodies. Paging is driven by calling the list's own scroll
 * listener, since nothing scrolls under Robolectric. Form helpers address fields by row index in
 * the form's table, so they depend on the order in which the form builds its rows.
 */
package com.dalranix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** 首页 107 讨论区: topics, a topic, a new topic, replies. */
public class ForumTest extends Home2Base {

    /**
     * The overrides are pairs of request path and replacement JSON reply, handed to start before
     * logging in.
     */
    private ForumListActivity openForum(String... overrides) throws Exception {
        tapMenu(start(overrides), 0, 107);
        return next(ForumListActivity.class);
    }

    /** What the list view calls when the user has scrolled to its last row and let go. */
    private static void scrollToBottom(ListView list) {
        // Reads AbsListView's private listener field, since the activity sets the listener there
        // and Robolectric offers no way to scroll.
        AbsListView.OnScrollListener l = ReflectionHelpers.getField(list, "mOnScrollListener");
        int n = list.getCount();
        // First visible 0, visible n and total n report that the last row is on screen; the load
        // starts only when the idle state follows.
        l.onScroll(list, 0, n, n);
        l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Runs the posted load so the next request is captured before the caller checks it.
        idle();
    }

    @Test
    public void topicsArePagedAndOneIsRead() throws Exception {
        ForumListActivity forum = openForum();
        JSONObject first = sent("dcForum/forumList");
        // The first request asks for page 1 of 20 with an empty title filter.
        assertEquals(20, (int) first.getInteger("pageSize"));
        assertEquals(1, (int) first.getInteger("pageNumber"));
        assertEquals("", first.getString("themeTitle"));
        ListView list = forum.findViewById(R.id.list_oa_new_work);
        // Each row reads as label and value pairs; the time range joins start and end with 至.
        assertEquals(Arrays.asList("主题", "运动会安排", "起止时间", "2026-12-01 08:00:00至2026-12-31 18:00:00", "发布人", "张老师",
                "发布时间", "2026-11-30"), rows(list).get(0));
        // Index 3 is the time-range value; this topic has no limit, so it shows 无限制.
        assertEquals("无限制", rows(list).get(1).get(3));

        scrollToBottom(list);
        // The second forumList request carries pageNumber 2.
        assertEquals(2, (int) sent("dcForum/forumList", 2).getInteger("pageNumber"));
        // Page 2 adds one topic and removes the loading footer, leaving three rows.
        waitUntil("page 2", () -> list.getFooterViewsCount() == 0 && list.getAdapter().getCount() == 3);
        assertEquals("期末复习", rows(list).get(2).get(1));
        scrollToBottom(list);
        assertEquals(3, (int) sent("dcForum/forumList", 3).getInteger("pageNumber"));
        // Page 3 comes back empty, so the list reports its bottom.
        waitToast("已到底部！");
        scrollToBottom(list);
        idle();
        // After reaching the bottom a further scroll sends no fourth request.
        assertEquals(3, count("dcForum/forumList"));

        tapRow(list, 0);
        ForumDetailActivity topic = next(ForumDetailActivity.class);
        assertEquals("运动会安排", ((TextView) topic.findViewById(R.id.tx_forum_title)).getText().toString());
        assertEquals("张老师 发表于2026-11-30", ((TextView) topic.findViewById(R.id.tx_forum_title_2)).getText().toString());
        // The topic body is loaded as HTML data, not as a URL.
        assertEquals("<p>下周运动会</p>", shadowOf((WebView) topic.findViewById(R.id.forum_web_view)).getLastLoadData().data);
    }

    @Test
    public void tappingTheLoadingFooterDoesNothing() throws Exception {
        ForumListActivity forum = openForum();
        ListView list = forum.findViewById(R.id.list_oa_new_work);
        AbsListView.OnScrollListener l = ReflectionHelpers.getField(list, "mOnScrollListener");
        // The first page holds two rows, so 2 of 2 visible reaches the end and adds the loading
        // footer at position 2.
        l.onScroll(list, 0, 2, 2);
        l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, list.getFooterViewsCount());
        // Clicking the footer must not open a topic while page 2 is still loading.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        idle();
        assertNull(shadowOf(forum).getNextStartedActivity());
        waitUntil("page 2", () -> list.getFooterViewsCount() == 0 && list.getAdapter().getCount() == 3);
    }

    @Test
    public void emptyForumIsReported() throws Exception {
        // An empty array as the list reply turns into a dialog instead of an empty list.
        openForum("dcForum/forumList", "[]");
        dialogWith("列表为空");
    }

    /**
     * The form's rows are the children of the first child of table_scroll, one per field, so index
     * i is the i-th field as built.
     */
    private ViewGroup formRow(Activity a, int i) {
        return (ViewGroup) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.table_scroll)).getChildAt(0)).getChildAt(i);
    }

    /**
     * Opens the row's select field and picks the item from the list dialog with the inherited
     * choose.
     */
    private void choose(Activity a, int row, String item) {
        formRow(a, row).findViewById(R.id.tv_table_item_select).performClick();
        choose(item);
    }

    /**
     * Every validation message and the final confirmation appear as dialogs that must be dismissed
     * with the positive button.
     */
    private void submitExpecting(Activity a, String prompt) {
        tapToolbar(a, R.id.toolbar_submit);
        press(dialogWith(prompt), DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void newTopicChecksItsFieldsAndIsSaved() throws Exception {
        ForumListActivity forum = openForum();
        tapToolbar(forum, R.id.toolbar_forum_new);
        // Opening the form sends addForumTheme before the form screen starts.
        sent("dcForum/addForumTheme");
        ForumNewActivity form = next(ForumNewActivity.class);
        assertEquals("新增讨论主题", ((TextView) form.findViewById(R.id.title_name)).getText().toString());
        // The invitation row and the time row stay hidden until their select fields enable them.
        assertEquals(View.GONE, formRow(form, 3).getVisibility());
        assertEquals(View.GONE, formRow(form, 6).getVisibility());

        // Checks come in order: title, content, start time, end time.
        submitExpecting(form, "主题不能为空");
        ((EditText) formRow(form, 0).findViewById(R.id.et_table_item_txt)).setText("春游");
        submitExpecting(form, "内容不能为空");
        ((EditText) formRow(form, 1).findViewById(R.id.et_textarea_content)).setText("去植物园");
        choose(form, 2, "根据邀请码参与");
        assertEquals(View.VISIBLE, formRow(form, 3).getVisibility());
        // Choosing invitation mode reveals row 3 already filled; row 4 is filled too.
        assertEquals("1005", ((EditText) formRow(form, 3).findViewById(R.id.et_table_item_txt)).getText().toString());
        assertEquals("8842", ((EditText) formRow(form, 4).findViewById(R.id.et_table_item_txt)).getText().toString());
        choose(form, 5, "有限制");
        assertEquals(View.VISIBLE, formRow(form, 6).getVisibility());
        submitExpecting(form, "开始时间不能为空");
        // DatePicker months are zero-based, so month 3 becomes April and is sent as 2027-04-01
        // 08:00:00.
        pickTime(form, 6, 2027, 3, 1, 8, 0);
        submitExpecting(form, "结束时间不能为空");
        pickTime(form, 7, 2027, 3, 2, 18, 30);
        // No save request is sent while any check fails.
        assertEquals(0, count("dcForum/saveForumTheme"));

        submitExpecting(form, "确认要提交吗？");
        JSONObject body = sent("dcForum/saveForumTheme");
        assertEquals("春游", body.getString("theme_title"));
        assertEquals("去植物园", body.getString("content"));
        // Invitation mode is sent as theme_type 4 and the time limit as limit_type 1 with
        // limit_date true.
        assertEquals(4, (int) body.getInteger("theme_type"));
        assertEquals(1, (int) body.getInteger("limit_type"));
        assertEquals("1005", body.getString("forum_num"));
        assertEquals("8842", body.getString("forum_code"));
        assertTrue(body.getBoolean("limit_date"));
        assertEquals("2027-04-01 08:00:00", body.getString("limit_date_begin"));
        assertEquals("2027-04-02 18:30:00", body.getString("limit_date_end"));
        assertEquals("", body.getString("selectedTeacherJson"));
        waitUntil("form closed", form::isFinishing);
        assertEquals(110, shadowOf(form).getResultCode());

        // Feeding result 110 back to the list reloads it from page 1, seen as the second forumList
        // request.
        shadowOf(forum).receiveResult(new Intent(forum, ForumNewActivity.class), 110, null);
        assertEquals(1, (int) sent("dcForum/forumList", 2).getInteger("pageNumber"));
    }

    /** Picks a date, then a time, in the form's date-time field. */
    private void pickTime(Activity a, int row, int y, int month, int day, int hour, int minute) {
        // The date dialog must be confirmed before the time dialog appears.
        formRow(a, row).findViewById(R.id.tv_table_item_select).performClick();
        AlertDialog date = dialogWith("选择日期");
        ((DatePicker) date.findViewById(R.id.date_item)).updateDate(y, month, day);
        press(date, DialogInterface.BUTTON_POSITIVE);
        AlertDialog time = dialogWith("选择时间");
        TimePicker tp = time.findViewById(R.id.date_time_item2);
        // TimePicker setHour and setMinute need API 23 or newer.
        tp.setHour(hour);
        tp.setMinute(minute);
        press(time, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void newTopicWithoutTimeLimitSendsNoTimes() throws Exception {
        ForumListActivity forum = openForum();
        tapToolbar(forum, R.id.toolbar_forum_new);
        ForumNewActivity form = next(ForumNewActivity.class);
        ((EditText) formRow(form, 0).findViewById(R.id.et_table_item_txt)).setText("值班");
        ((EditText) formRow(form, 1).findViewById(R.id.et_textarea_content)).setText("排班表");
        submitExpecting(form, "确认要提交吗？");
        JSONObject body = sent("dcForum/saveForumTheme");
        // Without a chosen limit the body has limit_type 0, limit_date false and no begin time at
        // all.
        assertEquals(0, (int) body.getInteger("limit_type"));
        assertFalse(body.getBoolean("limit_date"));
        assertFalse(body.containsKey("limit_date_begin"));
    }

    /**
     * Opening replies asks for page 1 of theme 51, the topic opened from the list's first row.
     */
    private ForumReplyListActivity openReplies(ForumDetailActivity topic) {
        topic.findViewById(R.id.bt_forum_view_reply).performClick();
        JSONObject asked = sent("dcForum/findThemeReplyList");
        assertEquals(51, (int) asked.getInteger("themeId"));
        assertEquals(1, (int) asked.getInteger("pageNumber"));
        return next(ForumReplyListActivity.class);
    }

    /**
     * Builds the row from the adapter, so its buttons can be clicked without laying out the list.
     */
    private static View replyRow(ForumReplyListActivity a, int i) {
        ListView list = a.findViewById(R.id.list_oa_new_work);
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * The reply, reply-to-reply and edit actions share one input dialog, so one helper fills
     * ed_dialog_input and confirms.
     */
    private static void typeAndConfirm(String text) {
        AlertDialog d = (AlertDialog) dialog();
        ((EditText) d.findViewById(R.id.ed_dialog_input)).setText(text);
        press(d, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void repliesAreListedAnsweredEditedAndDeleted() throws Exception {
        tapRow(openForum().findViewById(R.id.list_oa_new_work), 0);
        ForumDetailActivity topic = next(ForumDetailActivity.class);
        topic.findViewById(R.id.bt_forum_reply).performClick();
        typeAndConfirm("我也去");
        JSONObject reply = sent("dcForum/saveForumReply");
        assertEquals("我也去", reply.getString("content"));
        assertEquals(51, (int) reply.getInteger("theme_id"));
        dialogWith("操作成功!");

        ForumReplyListActivity replies = openReplies(topic);
        View first = replyRow(replies, 0), second = replyRow(replies, 1);
        // Only the first reply offers edit and delete; the second offers reply alone.
        assertEquals(Arrays.asList("王老师", "发表于2026-12-01 1F", "回复", "编辑", "删除"), texts(first));
        assertEquals(Arrays.asList("李老师", "发表于2026-12-02 2F", "回复"), texts(second));
        // A reply to a reply shows the quoted parent in a grey box before its own text.
        assertTrue(shadowOf((WebView) second.findViewById(R.id.web_forum_item)).getLastLoadData().data
                .startsWith("<div style='background: #F7F7F7;padding: 5px;'><span>回复：王老师&nbsp;&nbsp;发表于&nbsp;&nbsp;2026-12-01</span>我报名</div><p>加一</p>"));

        // The row's reply button sends a reply to reply 61 within theme 51.
        first.findViewById(R.id.bt_forum_view_reply).performClick();
        typeAndConfirm("同去");
        JSONObject re = sent("dcForum/saveForumReReply");
        assertEquals("同去", re.getString("content"));
        assertEquals(61, (int) re.getInteger("parent_reply_id"));
        assertEquals(51, (int) re.getInteger("theme_id"));
        // Each successful change reloads the reply list, seen as the next findThemeReplyList
        // request.
        sent("dcForum/findThemeReplyList", 2);

        first.findViewById(R.id.bt_forum_edit).performClick();
        AlertDialog edit = (AlertDialog) dialog();
        // The edit dialog starts with the reply's current content.
        assertEquals("我报名", ((EditText) edit.findViewById(R.id.ed_dialog_input)).getText().toString());
        typeAndConfirm("我报名两人");
        JSONObject upd = sent("dcForum/updateForumReply");
        assertEquals("我报名两人", upd.getString("content"));
        assertEquals(61, (int) upd.getInteger("id"));
        assertEquals(51, (int) upd.getInteger("theme_id"));
        sent("dcForum/findThemeReplyList", 3);

        first.findViewById(R.id.bt_forum_del).performClick();
        // Cancelling the delete dialog sends nothing.
        press(dialogWith("确认要删除吗？"), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, count("dcForum/deleteForumReply"));
        first.findViewById(R.id.bt_forum_del).performClick();
        press(dialogWith("确认要删除吗？"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(61, (int) sent("dcForum/deleteForumReply").getInteger("id"));
        sent("dcForum/findThemeReplyList", 4);
    }

    @Test
    public void replyListLoadsTheNextPage() throws Exception {
        tapRow(openForum().findViewById(R.id.list_oa_new_work), 0);
        ForumReplyListActivity replies = openReplies(next(ForumDetailActivity.class));
        ListView list = replies.findViewById(R.id.list_oa_new_work);
        scrollToBottom(list);
        JSONObject page = sent("dcForum/findThemeReplyList", 2);
        assertEquals(2, (int) page.getInteger("pageNumber"));
        assertEquals(51, (int) page.getInteger("themeId"));
        // Page 2 brings the list to four rows, with the footer removed.
        waitUntil("page 2", () -> list.getFooterViewsCount() == 0 && list.getAdapter().getCount() == 4);
    }

    @Test
    public void failedReplyShowsServerPrompt() throws Exception {
        // A reply whose rsphead code is 1 is a failure, and its prompt is shown as a toast.
        tapRow(openForum("dcForum/saveForumReply", "{\"rsphead\":{\"code\":1,\"prompt\":\"讨论已结束\"}}")
                .findViewById(R.id.list_oa_new_work), 0);
        ForumDetailActivity topic = next(ForumDetailActivity.class);
        topic.findViewById(R.id.bt_forum_reply).performClick();
        typeAndConfirm("晚了");
        waitToast("讨论已结束");
    }
}
