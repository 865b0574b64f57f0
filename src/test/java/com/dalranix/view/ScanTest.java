/*
 * Robolectric tests that feed one scanned text into the home screen's scan entry and check the
 * outcome. A door link leads to an open-door request, and a meeting link leads to an activity-info
 * screen. Any other link opens in a web page, and no text at all counts as a cancelled scan.
 */
package com.dalranix.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

/** 首页 108 扫一扫: the scanner's result is handed back to the menu as the capture screen would. */
public class ScanTest extends Home2Base {

    @Test
    public void doorCodeOpensTheDoor() throws Exception {
        // The path tail 7_1 is expected to split in order, giving door_id 7 and area_Id 1.
        scan(start(), "http://school.example/door/7_1");
        JSONObject body = sent("dcDoor/openDoorByQrcode");
        assertEquals(7, (int) body.getInteger("door_id"));
        assertEquals(1, (int) body.getInteger("area_Id"));
        waitToast("开门成功");
    }

    @Test
    public void doorRefusedShowsPrompt() throws Exception {
        scan(start(), "http://school.example/door/8_1");
        // Door 8 is expected to come back refused, so the prompt replaces the success toast.
        waitToast("无开门权限");
    }

    @Test
    public void meetingCodeOpensTheMeeting() throws Exception {
        // The order is reversed here: in 1_84 the first number becomes areaId 1 and the second
        // becomes projectId 84.
        scan(start(), "http://school.example/project_inner/1_84");
        ActivityInfoActivity info = next(ActivityInfoActivity.class);
        JSONObject body = sent("dcActivity/getActivityInfo");
        assertEquals(84, (int) body.getInteger("projectId"));
        assertEquals(1, (int) body.getInteger("areaId"));
        waitUntil("meeting", () -> "校门会".equals(((TextView) info.findViewById(R.id.tv_activity_name)).getText().toString()));
        assertEquals("无需签退", ((TextView) info.findViewById(R.id.tv_signout_time)).getText().toString());
    }

    @Test
    public void otherCodeIsShownAsWebPage() throws Exception {
        // A link matching neither pattern is loaded unchanged, under the title 扫一扫.
        scan(start(), "https://www.example.org/notice?id=5");
        OtherWebActivity web = next(OtherWebActivity.class);
        assertEquals("https://www.example.org/notice?id=5",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("扫一扫", ((TextView) web.findViewById(R.id.title_name)).getText().toString());
    }

    @Test
    public void cancelledScanIsReported() throws Exception {
        // A null result stands for the capture screen returning no text.
        scan(start(), null);
        assertEquals("扫码取消！", toast());
    }
}
