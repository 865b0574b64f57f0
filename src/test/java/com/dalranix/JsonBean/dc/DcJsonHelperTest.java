package com.dalranix.JsonBean.dc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.List;

/** Replies decoded as Retrofit's Gson converter does (untyped data, numbers as doubles), then filled into the screens' beans. */
public class DcJsonHelperTest {

    private static Object data(String dataJson) {
        return new Gson().fromJson("{\"rsphead\":{\"code\":0,\"prompt\":\"\"},\"data\":" + dataJson + "}", DcRsp.class).getData();
    }

    @Test
    public void loginReplyFillsLoginRsp() {
        LoginRsp r = DcJsonHelper.getDataObject(data("{\"id\":1001,\"area_id\":7,\"ukey\":\"ukey-1001\",\"service_code\":\"demo\","
                + "\"name\":\"张老师\",\"type\":3,\"relation\":\"3001\",\"multAccount\":false}"), LoginRsp.class);
        assertEquals(1001, r.getId());
        assertEquals(7, r.getArea_id());
        assertEquals(3, r.getType());
        assertEquals("ukey-1001", r.getUkey());
        assertEquals("demo", r.getService_code());
        assertEquals("张老师", r.getName());
        assertEquals("3001", r.getRelation());
        assertFalse(r.isMultAccount());
    }

    @Test
    public void listRepliesWithNestedListsFillBeans() {
        List<ScheduleList> schedules = DcJsonHelper.getDataArray(data("[{\"gradeName\":\"高一\",\"sub\":[{\"id\":11,\"text\":\"行政班\"},"
                + "{\"id\":12,\"text\":\"走班\"}]},{\"gradeName\":\"高二\",\"sub\":[]}]"), ScheduleList.class);
        assertEquals(2, schedules.size());
        assertEquals("高一", schedules.get(0).getGradeName());
        assertEquals(2, schedules.get(0).getSub().size());
        assertEquals(12, schedules.get(0).getSub().get(1).getId());
        assertEquals("走班", schedules.get(0).getSub().get(1).getText());
        assertEquals(0, schedules.get(1).getSub().size());

        List<TreeInfoStruct> tree = DcJsonHelper.getDataArray(data("[{\"id\":5,\"name\":\"品德\",\"parent_id\":0},"
                + "{\"id\":51,\"name\":\"礼仪\",\"parent_id\":5}]"), TreeInfoStruct.class);
        assertEquals(Integer.valueOf(0), tree.get(0).getParent_id());
        assertEquals(Integer.valueOf(51), tree.get(1).getId());
        assertEquals(Integer.valueOf(5), tree.get(1).getParent_id());
        assertEquals("礼仪", tree.get(1).getName());
    }
}
