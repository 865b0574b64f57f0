/*
 * Exercises the main tabs and menu jobs after logging in through the login screen, against the
 * account data: t1 is a teacher with permissions and a server version equal to the app's, t2 is a
 * teacher without permissions who is offered 2.0, and s1 is a student. Each test starts with a
 * fresh login, waits for dialogs by title or message with alert, and checks requests by comparing
 * the JSON "data" the app sent with sent or lastSent. Screens the app starts are brought up with
 * next, and results flowing back to the main tabs are fed in by hand with receiveResult.
 */
package com.dalranix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;


import com.alibaba.fastjson.JSON;
import com.dalranix.tools.BaseInfo;
import com.dalranix.tools.ConstantsData;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The main tabs and their menus; 更多: 账户信息 (400), 退出登入 (401), 检查新版本 (402), 切换账户 (403); 管理: 重置教师或学生密码 (308). Push registration: PushRegistrationTest. */
public class AccountJobsTest extends AccountTestBase {

    /**
     * Reads the header title shared by the app's screens.
     */
    private static String title(BaseActivity a) {
        return ((TextView) a.findViewById(R.id.title_name)).getText().toString();
    }

    /**
     * Sets the text directly, without key events, into a field of the dialog's own layout.
     */
    private static void typeIn(AlertDialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    /** Lets the pager's page animation run to its end, as the frames drawn meanwhile would. */
    private static void settle(MastActivity mast) {
        // Advancing the paused looper clock by one second runs the scheduled animation steps;
        // computeScroll is then called by hand because nothing draws the pager here, which applies
        // the scroller's end position before the final idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        mast.findViewById(R.id.viewPager).computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsSwitchByTapAndSwipeWithTitleAndSelectedIcon() {
        MastActivity mast = login("t1", "pw1");
        int[] tabs = {R.id.llHome, R.id.llOA, R.id.llPro, R.id.llMore};
        int[] icons = {R.id.ivHome, R.id.ivOA, R.id.ivPro, R.id.ivMore};
        String[] titles = {"首页", "办公", "管理", "更多"};
        // Visits the tabs out of order, so each switch jumps between pages that are not next to
        // each other.
        for (int t : new int[]{3, 1, 2, 0}) {
            mast.findViewById(tabs[t]).performClick();
            settle(mast);
            assertEquals(titles[t], title(mast));
            // Exactly one icon must be selected, the one for tab t.
            for (int i = 0; i < 4; i++) assertEquals(titles[t] + " " + i, i == t, mast.findViewById(icons[i]).isSelected());
        }
        ((ViewPager) mast.findViewById(R.id.viewPager)).setCurrentItem(2);
        settle(mast);
        assertEquals("管理", title(mast));
        assertTrue(((ImageView) mast.findViewById(R.id.ivPro)).isSelected());
    }

    @Test
    public void tappingTheShownTabKeepsItSelected() {
        MastActivity mast = login("t1", "pw1");
        // The home tab is already showing after login; tapping it again must leave both its icon
        // and its label selected.
        mast.findViewById(R.id.llHome).performClick();
        settle(mast);
        assertEquals("首页", title(mast));
        assertTrue(mast.findViewById(R.id.ivHome).isSelected());
        assertTrue(mast.findViewById(R.id.tvHome).isSelected());
    }

    @Test
    public void teacherMenusFollowPermissions() {
        MastActivity mast = login("t1", "pw1");
        assertEquals(Arrays.asList("教师电话", "扫一扫"), menu(mast, 0));
        // This teacher's 办公 tab has no entries.
        assertEquals(Collections.emptyList(), menu(mast, 1));
        assertEquals(Arrays.asList("重置教师或学生密码", "远程开门", "学生走班选课统计"), menu(mast, 2));
        assertEquals(Arrays.asList("账户信息", "退出登入", "检查新版本(当前版本1.0)", "切换账户"), menu(mast, 3));
    }

    @Test
    public void withoutPermissionsOnlyTheAlwaysShownEntriesAnd309NeedsIts308() {
        MastActivity mast = login("t2", "pw2");
        // t2 is offered an update on entry; declining it first keeps that dialog from standing
        // over the menus.
        press(alert("发现新版本"), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("扫一扫"), menu(mast, 0));
        assertEquals(Arrays.asList("学生走班选课统计"), menu(mast, 2));
        assertEquals(Arrays.asList("检查新版本(当前版本1.0)"), menu(mast, 3));
    }

    @Test
    public void studentMenusAreFixed() {
        MastActivity mast = login("s1", "pw3");
        assertEquals(Arrays.asList("我的课表", "选修课报名", "选修课成绩查询", "走班选课"), menu(mast, 0));
        assertEquals(Arrays.asList("待办工作", "新建工作", "查询工作"), menu(mast, 1));
        assertEquals(Arrays.asList("成绩查询", "综合素质录入", "综合素质查询", "社团管理"), menu(mast, 2));
        assertEquals(Arrays.asList("我的档案", "退出登入", "检查新版本(当前版本1.0)"), menu(mast, 3));
    }

    @Test
    public void higherServerVersionOffersTheUpdateOnEntryAndFrom402() {
        MastActivity mast = login("t2", "pw2");
        // The message carries the server's version, 2.0.
        AlertDialog offer = alert("发现新版本");
        assertEquals("新版本：2.0，是否下载更新？", shadowOf(offer).getMessage().toString());
        press(offer, AlertDialog.BUTTON_NEGATIVE);
        tapMenu(mast, 3, 402);
        // An identity check shows that 402 raised a new offer dialog rather than leaving the
        // declined one as the latest.
        assertFalse(offer == alert("发现新版本"));
    }

    @Test
    public void sameServerVersionSays402IsUpToDate() {
        MastActivity mast = login("t1", "pw1");
        tapMenu(mast, 3, 402);
        // With equal versions, 402 only shows a toast.
        waitUntil("toast", () -> "当前已是最新版本".equals(toast()));
    }

    @Test
    public void teacherSeesAccountInfo() {
        MastActivity mast = login("t1", "pw1");
        tapMenu(mast, 3, 400);
        MyInfoActivity info = next(MyInfoActivity.class);
        assertEquals("账户信息", title(info));
        List<String> shown = texts(info);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("账号", "t1", "姓名", "王老师")));
    }

    @Test
    public void studentSeesOwnRecord() {
        MastActivity mast = login("s1", "pw3");
        tapMenu(mast, 3, 400);
        StudentInfoDetailActivity info = next(StudentInfoDetailActivity.class);
        // The student record is requested with the id 3001 that came from the student's login.
        assertEquals(JSON.parseObject("{id:3001}"), sent("dcStudent/getStudentInfo"));
        assertEquals("学生档案", title(info));
        assertTrue(texts(info).toString(), texts(info).containsAll(Arrays.asList("姓名", "李同学", "班级", "高一1班")));
    }

    @Test
    public void logOutReturnsToTheLoginScreen() {
        MastActivity mast = login("t1", "pw1");
        tapMenu(mast, 3, 401);
        // Logging out finishes the main tabs and then starts the login screen.
        assertTrue(mast.isFinishing());
        next(LoginActivity.class);
    }

    @Test
    public void switchAccountRunsAsTheOtherAccount() {
        MastActivity mast = login("t1", "pw1");
        tapMenu(mast, 3, 403);
        MultAccountActivity accounts = next(MultAccountActivity.class);
        assertTrue(texts(accounts).toString(), texts(accounts).containsAll(Arrays.asList("王老师", "一校区", "教师", "李同学", "二校区", "学生")));
        // Row 1 is the second account listed, with id 2001.
        tapRow(accounts.findViewById(R.id.list_oa_new_work), 1);
        AlertDialog pw = alert("请输入密码");
        typeIn(pw, R.id.ed_dialog_input, "pw3");
        press(pw, AlertDialog.BUTTON_POSITIVE);
        press(alert("切换成功"), AlertDialog.BUTTON_POSITIVE);
        // runAs carries the chosen account's id and the password typed for it.
        assertEquals(JSON.parseObject("{id:2001,password:'pw3'}"), sent("dcLogin/runAs"));
        assertEquals(2001, ConstantsData.loginData.getId());
        // After the switch, the permission list is empty and the saved password and user id belong
        // to the new account, so a later start logs in as it.
        assertEquals(0, BaseInfo.mobilePermitStructs.size());
        assertEquals("pw3", prefs().getString("passWord", null));
        assertEquals("2001", prefs().getString("userId", null));
        assertTrue(accounts.isFinishing());
        assertEquals(200, shadowOf(accounts).getResultCode());
        // Feeds the 200 result back to the main tabs, which then show 首页 again.
        shadowOf(mast).receiveResult(accounts.getIntent(), 200, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("首页", title(mast));
    }

    @Test
    public void switchAccountWithWrongPasswordShowsThePrompt() {
        MastActivity mast = login("t1", "pw1");
        tapMenu(mast, 3, 403);
        MultAccountActivity accounts = next(MultAccountActivity.class);
        tapRow(accounts.findViewById(R.id.list_oa_new_work), 1);
        AlertDialog pw = alert("请输入密码");
        typeIn(pw, R.id.ed_dialog_input, "bad");
        press(pw, AlertDialog.BUTTON_POSITIVE);
        waitUntil("prompt", () -> "密码错误".equals(toast()));
        // With a wrong password, the login data still belongs to t1 (1001) and the accounts screen
        // stays open.
        assertEquals(1001, ConstantsData.loginData.getId());
        assertFalse(accounts.isFinishing());
    }

    private PasswordChangeActivity openPasswordReset() {
        MastActivity mast = login("t1", "pw1");
        tapMenu(mast, 2, 308);
        PasswordChangeActivity reset = next(PasswordChangeActivity.class);
        // The first load asks for user type 3, page 1 of 50, with an empty search.
        assertEquals(JSON.parseObject("{userTypeId:3,pageSize:50,pageNumber:1,search:'',mobile:''}"), sent("dcUser/getUserList"));
        assertTrue(texts(reset).toString(), texts(reset).containsAll(Arrays.asList("王老师", "wang", "13900000011", "赵老师")));
        return reset;
    }

    @Test
    public void resetAStudentsPasswordFoundByTypeAndName() {
        PasswordChangeActivity reset = openPasswordReset();
        tapToolbar(reset, R.id.toolbar_user_type);
        // Entry 1 of the type chooser switches the list to user type 4, as the later request
        // shows.
        shadowOf(alert("选择用户类型")).clickOnItem(1);
        waitUntil("students", () -> texts(reset).contains("李同学"));
        tapToolbar(reset, R.id.toolbar_search_name);
        AlertDialog search = alert("输入搜索姓名");
        typeIn(search, R.id.ed_dialog_input, "周");
        press(search, AlertDialog.BUTTON_POSITIVE);
        waitUntil("search", () -> texts(reset).contains("周同学"));
        // The list is loaded several times (on open, on type change, on search), so only the
        // latest request is compared.
        assertEquals(JSON.parseObject("{userTypeId:4,pageSize:50,pageNumber:1,search:'周',mobile:''}"), lastSent("dcUser/getUserList"));

        tapRow(reset.findViewById(R.id.list_oa_new_work), 0);
        AlertDialog pw = alert("周同学密码重置");
        typeIn(pw, R.id.ed_dialog_input_1, "new1");
        typeIn(pw, R.id.ed_dialog_input_2, "new1");
        press(pw, AlertDialog.BUTTON_POSITIVE);
        waitUntil("saved", () -> "操作成功！".equals(toast()));
        // Id 22 is the id of the student picked from the search result.
        assertEquals(JSON.parseObject("{id:22,newPassword:'new1'}"), sent("dcUser/savePassword"));
    }

    @Test
    public void resetPasswordChecksTheTwoBoxesAndOffersTheDefault() {
        PasswordChangeActivity reset = openPasswordReset();
        tapRow(reset.findViewById(R.id.list_oa_new_work), 1);
        AlertDialog pw = alert("赵老师密码重置");
        typeIn(pw, R.id.ed_dialog_input_1, "a");
        typeIn(pw, R.id.ed_dialog_input_2, "b");
        press(pw, AlertDialog.BUTTON_POSITIVE);
        assertEquals("密码不一致！", toast());
        // The two boxes now match, but a password of spaces is still refused as empty.
        typeIn(pw, R.id.ed_dialog_input_1, " ");
        typeIn(pw, R.id.ed_dialog_input_2, " ");
        press(pw, AlertDialog.BUTTON_POSITIVE);
        assertEquals("密码不能为空！", toast());
        // Both refusals keep the dialog open and send nothing to the server.
        assertTrue(pw.isShowing());
        assertFalse(paths(server).contains("dcUser/savePassword"));
        // The neutral button fills in the default password, 123456, which the positive button then
        // saves.
        press(pw, AlertDialog.BUTTON_NEUTRAL);
        press(pw, AlertDialog.BUTTON_POSITIVE);
        waitUntil("saved", () -> "操作成功！".equals(toast()));
        assertEquals(JSON.parseObject("{id:12,newPassword:'123456'}"), sent("dcUser/savePassword"));
    }

    @Test
    public void searchWithoutHitsSaysBottomReached() {
        PasswordChangeActivity reset = openPasswordReset();
        tapToolbar(reset, R.id.toolbar_search_name);
        AlertDialog search = alert("输入搜索姓名");
        typeIn(search, R.id.ed_dialog_input, "无此人");
        press(search, AlertDialog.BUTTON_POSITIVE);
        // When the search finds nothing, a toast says the bottom has been reached and the earlier
        // rows are cleared.
        waitUntil("empty page", () -> "已到底部！".equals(toast()));
        assertFalse(texts(reset).toString(), texts(reset).contains("王老师"));
    }
}
