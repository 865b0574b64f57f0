package cn.jpush.android.api;

/** A tag or alias result carrying a JPush error code, for driving the app's receiver. */
public class FailedJPushMessage extends JPushMessage {
    public FailedJPushMessage(int sequence) {
        super(sequence, null, null);
    }

    @Override
    public int getErrorCode() {
        return 6002;
    }
}
