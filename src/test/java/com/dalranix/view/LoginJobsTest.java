package com.dalranix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoginJobsTest extends AppTestBase {
    @Test
    public void teacherLogsInToTheMainTabs() throws Exception {
        serve("stubs/server/sample-data.json");
        MastActivity mast = login("teacher1", "123456");
        assertTrue(texts(mast).toString(), texts(mast).contains("教师电话"));
        assertEquals("dcLogin/doLogin", server.getRequests().get(0).path);
    }
}
