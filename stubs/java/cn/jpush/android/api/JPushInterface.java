// Stand-in for the JPush SDK's JPushInterface: no push service. The device's tags and alias are
// kept in memory, and each operation answers the app's receiver (the manifest receiver with action
// cn.jpush.android.intent.RECEIVE_MESSAGE) on the main looper with the same sequence number.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static final Set<String> tags = new LinkedHashSet<>();
    private static String alias = "";

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Empty in this stub, unlike the JPush SDK, whose init starts its push service and registers
     * the device.
     */
    public static void init(Context context) {
    }

    public static void getAllTags(Context context, int sequence) {
        reply(context, new JPushMessage(sequence, new LinkedHashSet<>(tags), null), true);
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        tags.addAll(newTags);
        reply(context, new JPushMessage(sequence, new LinkedHashSet<>(tags), null), true);
    }

    public static void getAlias(Context context, int sequence) {
        reply(context, new JPushMessage(sequence, null, alias), false);
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        reply(context, new JPushMessage(sequence, null, alias), false);
    }

    private static void reply(Context context, final JPushMessage message, final boolean isTag) {
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app.getPackageName());
                for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
                    JPushMessageReceiver receiver;
                    try {
                        receiver = (JPushMessageReceiver) Class.forName(info.activityInfo.name).newInstance();
                    } catch (Exception e) {
                        continue;
                    }
                    if (isTag) {
                        receiver.onTagOperatorResult(app, message);
                    } else {
                        receiver.onAliasOperatorResult(app, message);
                    }
                }
            }
        });
    }
}
