/*
 * Runs nested JSON through the same DcRsp envelope a server reply uses and checks that
 * DcJsonHelper.getDataArray rebuilds typed ScheduleList beans from it.
 */
package com.dalranix.JsonBean.dc;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.List;

/** Replies decoded as Retrofit's Gson converter does (untyped data, numbers as doubles), then filled into the screens' beans. */
public class DcJsonHelperTest {

    /**
     * Wraps the given data JSON in a reply with code 0 and returns the data part as Gson left it.
     */
    private static Object data(String dataJson) {
        return new Gson().fromJson("{\"rsphead\":{\"code\":0,\"prompt\":\"\"},\"data\":" + dataJson + "}", DcRsp.class).getData();
    }

    @Test
    public void listRepliesWithNestedListsFillBeans() {
        List<ScheduleList> schedules = DcJsonHelper.getDataArray(data("[{\"gradeName\":\"高一\",\"sub\":[{\"id\":11,\"text\":\"行政班\"},"
                + "{\"id\":12,\"text\":\"走班\"}]},{\"gradeName\":\"高二\",\"sub\":[]}]"), ScheduleList.class);
        assertEquals(2, schedules.size());
        assertEquals("高一", schedules.get(0).getGradeName());
        assertEquals(2, schedules.get(0).getSub().size());
        // Id 12 checks that a number Gson parsed into untyped data still reaches the bean's id.
        assertEquals(12, schedules.get(0).getSub().get(1).getId());
        assertEquals("走班", schedules.get(0).getSub().get(1).getText());
        // An empty nested array becomes an empty list, not null.
        assertEquals(0, schedules.get(1).getSub().size());
    }
}
