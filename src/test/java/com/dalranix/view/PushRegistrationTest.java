/*
 * Checks that logging in leaves a JPush tag and alias set, and that the push receiver asks for
 * them again when it is handed failure messages. JPushInterface's static tags set and alias field
 * are read and reset by reflection. Every wait polls those fields until the asynchronous
 * registration lands.
 */
package com.dalranix.view;

import static org.junit.Assert.assertEquals;

import com.dalranix.receiver.MyJPushMessageReceiver;
import com.dalranix.tools.ConstantsData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Set;

import cn.jpush.android.api.FailedJPushMessage;
import cn.jpush.android.api.JPushInterface;

/** The push receiver's rules: tag = service code + area id, alias = service code + user id, and asking again after an error. */
public class PushRegistrationTest extends AppTestBase {

    private static Object pushState(String name) throws Exception {
        // getDeclaredField reaches private static fields, and null is the receiver for a static
        // field.
        Field f = JPushInterface.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    private static void resetPushState() throws Exception {
        ((Set<?>) pushState("tags")).clear();
        Field f = JPushInterface.class.getDeclaredField("alias");
        f.setAccessible(true);
        f.set(null, "");
    }

    @Before
    public void logIn() throws Exception {
        // The reset runs before login so that state left by an earlier test cannot satisfy the
        // waits.
        resetPushState();
        serve("stubs/server/sample-data.json");
        login("teacher1", "123456");
    }

    @Test
    public void loginRegistersTagAndAlias() throws Exception {
        waitUntil("push tag and alias", () -> "demo1001".equals(pushState("alias")) && !((Set<?>) pushState("tags")).isEmpty());
        assertEquals(Collections.singleton("demo1"), pushState("tags"));
    }

    @Test
    public void receiverAsksAgainAfterAnError() throws Exception {
        waitUntil("push alias", () -> "demo1001".equals(pushState("alias")));
        // Clears what login set, so only the receiver's retry can set it again.
        resetPushState();
        MyJPushMessageReceiver receiver = new MyJPushMessageReceiver();
        // Each failed message carries the sequence constant of the call it answers.
        receiver.onTagOperatorResult(RuntimeEnvironment.getApplication(), new FailedJPushMessage(ConstantsData.GET_TAG));
        receiver.onAliasOperatorResult(RuntimeEnvironment.getApplication(), new FailedJPushMessage(ConstantsData.SET_ALIAS));
        waitUntil("push tag and alias again", () -> "demo1001".equals(pushState("alias")) && !((Set<?>) pushState("tags")).isEmpty());
        assertEquals(Collections.singleton("demo1"), pushState("tags"));
    }
}
