/*
 * Robolectric tests for the asset screen reached by scanning an asset code as a teacher: showing
 * the asset, claiming it, listing its change records and editing the current record. Each test
 * scans a code through the inherited helpers, follows the screens it opens with next, and checks
 * both the visible texts and the request bodies captured by the stub server. The openCurrentRecord
 * helper is the shared path to the detail screen, which two tests start from. The final test
 * checks that rejected input never reaches the server.
 */
package com.dalranix.view;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

/** The asset code read by 扫一扫 (108): show, claim, and change its keeper, department, count or place. */
public class AssetTest extends AdminTestBase {
    /**
     * Path-form code; the scan below reads its last segment "1_A1001" as areaId 1 and assetNo
     * A1001, as the getAssetInfo request at the start of the first test asserts.
     */
    private static final String CODE = "http://school.example/ass_v/1_A1001";

    /** Scans this code through 扫一扫 and returns the asset screen it opens. */
    private AssetShowActivity show(String code) throws Exception {
        scan(teacher("teacher1"), code);
        return next(AssetShowActivity.class);
    }

    /**
     * Goes from the asset screen through its change list to the first record and checks that the
     * detail request carries id 61 and that the record's current values are shown, including the
     * current count 5 that the validation test later compares against.
     */
    private AssetChangeDetailActivity openCurrentRecord() throws Exception {
        tapToolbar(show(CODE), R.id.toolbar_asset_change);
        AssetChangeActivity list = next(AssetChangeActivity.class);
        waitText(list, "正常使用", "张老师", "101室");
        // Row 0 is the current record; the history test shows that history rows refuse to open.
        tapRow((ListView) list.findViewById(R.id.ListView), 0);
        AssetChangeDetailActivity d = next(AssetChangeDetailActivity.class);
        assertData("{id:61}", sent("dcAsset/editAlteration"));
        waitText(d, "投影仪", "教务处", "张老师", "101室", "5");
        return d;
    }

    @Test
    public void scannedAssetIsShownAndClaimed() throws Exception {
        AssetShowActivity show = show(CODE);
        // The asset number and area travel as separate fields, not as the scanned URL.
        assertData("{assetNo:\"A1001\",areaId:1}", sent("dcAsset/getAssetInfo"));
        // The scanned URL itself is what the web view loads.
        assertEquals(CODE, shadowOf((WebView) show.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(toolbarShows(show, R.id.toolbar_asset_change));
        tapToolbar(show, R.id.toolbar_asset_recipient);
        assertTrue(dialogTexts().contains("确定要认领吗？"));
        // The claim request is sent only after the confirmation dialog's positive button.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertData("{assetNo:\"A1001\",areaId:1}", sent("dcAsset/claimAssetMange"));
        waitToast("变更成功");
    }

    @Test
    public void queryFormCodeOffersOnlyWhatTheServerAllows() throws Exception {
        // Query-form code: assetNo and areaId come from the query parameters, giving B2002 and 2
        // rather than a path segment.
        AssetShowActivity show = show("http://school.example/ass_v?assetNo=B2002&areaId=2");
        assertData("{assetNo:\"B2002\",areaId:2}", sent("dcAsset/getAssetInfo"));
        assertTrue(toolbarShows(show, R.id.toolbar_asset_change));
        // For this asset the claim action is hidden while the change action stays, so the toolbar
        // depends on the asset, not on the code's form.
        assertFalse(toolbarShows(show, R.id.toolbar_asset_recipient));
    }

    @Test
    public void keeperDepartmentCountAndPlaceAreChanged() throws Exception {
        AssetChangeDetailActivity d = openCurrentRecord();
        d.findViewById(R.id.ll_asset_status).performClick();
        choose("正常使用");
        d.findViewById(R.id.ll_user_name_new).performClick();
        waitUntil("teachers", () -> dialogTexts().contains("语文组"));
        // Ticks child 1 of group 0 in the teacher dialog, which becomes the keeper with teacherId
        // 1003 in the submitted body.
        tickChild((ExpandableListView) dialog().findViewById(R.id.elv_select_multi), 0, 1);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        d.findViewById(R.id.ll_dept_new).performClick();
        waitUntil("departments", () -> dialogTexts().contains("学校"));
        ListView tree = dialog().findViewById(R.id.list_tree_multi);
        tapRow(tree, 0);
        // The third row exists only after tapping row 0; its checkbox is clicked on a row built
        // from the adapter, and that choice is sent as deptId 6.
        tree.getAdapter().getView(2, null, tree).findViewById(R.id.checkList_tree_item).performClick();
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        waitText(d, "正常使用", "钱老师", "总务处");
        type(d, R.id.et_alteration_num_new, "2");
        type(d, R.id.et_storage_place_new, "图书馆");
        tapToolbar(d, R.id.toolbar_submit);
        // The change travels as a JSON string under jsonRequest, so it is parsed before comparing;
        // ids arrive as strings while num is a number, and the status chosen earlier is sent as
        // assetStatus 1.
        String json = sent("dcAsset/updateAlteration").getString("jsonRequest");
        assertData("{id:61,deptId:\"6\",deptName:\"总务处\",teacherId:\"1003\",teacherName:\"钱老师\",num:2,assetStatus:1,"
                + "storagePlace:\"图书馆\"}", JSON.parseObject(json));
        waitToast("资产变更成功");
        // A successful update closes the detail screen.
        assertTrue(d.isFinishing());
    }

    @Test
    public void historyRecordsCannotBeOpened() throws Exception {
        tapToolbar(show(CODE), R.id.toolbar_asset_change);
        AssetChangeActivity list = next(AssetChangeActivity.class);
        waitText(list, "正常使用");
        // The default filter lists only current records, so no changed record appears before
        // switching.
        assertFalse(texts(list).contains("已变更"));
        tapToolbar(list, R.id.toolbar_asset_recordstatus);
        choose("历史记录");
        waitText(list, "--历史记录--", "已变更", "李老师", "仓库");
        // Row 1 is tapped after switching to history; it opens nothing and only shows the refusal
        // toast.
        tapRow((ListView) list.findViewById(R.id.ListView), 1);
        assertEquals("历史记录不可操作", toast());
    }

    @Test
    public void changeIsCheckedBeforeItIsSent() throws Exception {
        AssetChangeDetailActivity d = openCurrentRecord();
        // Validation runs in a fixed order: status first, then count, then storage place.
        tapToolbar(d, R.id.toolbar_submit);
        assertEquals("请选择变更状态!", toast());
        d.findViewById(R.id.ll_asset_status).performClick();
        choose("报废");
        d.findViewById(R.id.ll_user_name_new).performClick();
        // With 报废 chosen these two taps load no pickers, which the zero counts at the end confirm.
        d.findViewById(R.id.ll_dept_new).performClick();
        tapToolbar(d, R.id.toolbar_submit);
        assertEquals("请填写变更数量!", toast());
        // Each pair is typed count and expected toast: 0 fails the positive check, 6 exceeds the
        // current 5, and 5 passes both count checks and stops at the missing storage place.
        for (String[] c : new String[][]{{"0", "变更数量必须大于0"}, {"6", "变更数量超过当前数量"}, {"5", "请填写存放地点"}}) {
            type(d, R.id.et_alteration_num_new, c[0]);
            tapToolbar(d, R.id.toolbar_submit);
            assertEquals(c[1], toast());
        }
        // Lets pending work finish so a request fired late would still be counted.
        idle();
        assertEquals(asList(0, 0, 0), asList(count("dcAsset/updateAlteration"), count("dcTeacher/selTeacherByCourse"),
                count("dcDepartment/selDepartment")));
    }
}
