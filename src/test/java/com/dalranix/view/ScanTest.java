package com.dalranix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalranix.Zxing.ScanActivity;
import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** 首页 108 扫一扫: the scanner's result is handed back to the menu as the capture screen would. */
public class ScanTest extends Home2Base {

    /** Taps 扫一扫 and returns the scanner's answer: the code, or a cancelled scan when null. */
    private MastActivity scan(String code) throws Exception {
        MastActivity mast = start();
        tapMenu(mast, 0, 108);
        ShadowActivity.IntentForResult asked = shadowOf(mast).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertTrue(asked.intent.getStringExtra(Intents.Scan.FORMATS).contains("QR_CODE"));
        Intent result = new Intent(Intents.Scan.ACTION);
        if (code != null) result.putExtra(Intents.Scan.RESULT, code).putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        shadowOf(mast).receiveResult(asked.intent, code == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        idle();
        return mast;
    }

    @Test
    public void doorCodeOpensTheDoor() throws Exception {
        scan("http://school.example/door/7_1");
        JSONObject body = sent("dcDoor/openDoorByQrcode");
        assertEquals(7, (int) body.getInteger("door_id"));
        assertEquals(1, (int) body.getInteger("area_Id"));
        waitToast("开门成功");
    }

    @Test
    public void doorRefusedShowsPrompt() throws Exception {
        scan("http://school.example/door/8_1");
        waitToast("无开门权限");
    }

    @Test
    public void assetCodeOpensTheAsset() throws Exception {
        String code = "http://school.example/ass_v?assetNo=A12&areaId=3";
        scan(code);
        JSONObject body = sent("dcAsset/getAssetInfo");
        assertEquals("A12", body.getString("assetNo"));
        assertEquals(3, (int) body.getInteger("areaId"));
        Intent shown = waitForStart(AssetShowActivity.class);
        assertEquals(code, shown.getStringExtra("url"));
        assertEquals("A12", shown.getStringExtra("assetNo"));
        assertEquals(3, shown.getIntExtra("areaId", 0));
        assertTrue(shown.getBooleanExtra("allowClaimAsset", false));
        assertEquals(false, shown.getBooleanExtra("allowOperation", true));
    }

    @Test
    public void meetingCodeOpensTheMeeting() throws Exception {
        scan("http://school.example/project_inner/1_84");
        ActivityInfoActivity info = next(ActivityInfoActivity.class);
        JSONObject body = sent("dcActivity/getActivityInfo");
        assertEquals(84, (int) body.getInteger("projectId"));
        assertEquals(1, (int) body.getInteger("areaId"));
        waitUntil("meeting", () -> "校门会".equals(((TextView) info.findViewById(R.id.tv_activity_name)).getText().toString()));
        assertEquals("无需签退", ((TextView) info.findViewById(R.id.tv_signout_time)).getText().toString());
    }

    @Test
    public void otherCodeIsShownAsWebPage() throws Exception {
        scan("https://www.example.org/notice?id=5");
        OtherWebActivity web = next(OtherWebActivity.class);
        assertEquals("https://www.example.org/notice?id=5",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("扫一扫", ((TextView) web.findViewById(R.id.title_name)).getText().toString());
    }

    @Test
    public void cancelledScanIsReported() throws Exception {
        scan(null);
        assertEquals("扫码取消！", toast());
    }

    private Intent waitForStart(Class<?> cls) {
        Intent[] found = new Intent[1];
        waitUntil(cls.getSimpleName(), () -> {
            Intent i;
            while ((i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
