/*
 * Keeps the push SDK's tag and alias for this device matched to the logged-in user by handling the
 * results of asynchronous tag and alias requests. Each JPushInterface call carries a sequence
 * number from ConstantsData (GET_TAG, SET_TAG, GET_ALIAS, SET_ALIAS), and the callbacks branch on
 * it to know which request is being answered. A successful get compares the current value with one
 * built from ConstantsData.loginData and sends a set when they differ. A failed get or set is sent
 * again until its shared error counter reaches ten. ConstantsData.loginData must be non-null
 * whenever these callbacks run.
 */
package com.dalranix.receiver;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.LinkedHashSet;
import java.util.Set;

public class MyJPushMessageReceiver extends JPushMessageReceiver{
    /**
     * Failed tag gets and failed tag sets both count here, and it is never reset, so at most nine
     * tag retries are sent per process.
     */
    private static int tag_error = 0;
    /**
     * Failed alias gets and sets share this counter, with the same limit of nine retries per
     * process.
     */
    private static int alias_error = 0;

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The expected tag is the service code followed by the area id, for example service code
        // "S1" and area id "7" give "S17".
        if (jPushMessage.getSequence() == ConstantsData.GET_TAG){
            if (jPushMessage.getErrorCode() == 0) {
                Set<String> tags = jPushMessage.getTags();
                Log.d("devlog", String.format("get push tags is %s", tags));
                // A null tag set counts as empty, so the size check below fails and the expected
                // tag gets set.
                if (tags == null){
                    tags =  new LinkedHashSet<>();
                }
                // Anything other than exactly one tag equal to the expected one is replaced by a
                // new set holding only the expected tag.
                if (tags.size() != 1  || !tags.iterator().next().equals(ConstantsData.loginData.getService_code() + ConstantsData.loginData.getArea_id())){
                    tags = new LinkedHashSet<>();
                    tags.add(ConstantsData.loginData.getService_code()+ConstantsData.loginData.getArea_id());
                    JPushInterface.setTags(context, ConstantsData.SET_TAG, tags);
                    Log.d("devlog", "set push tag");
                }else{
                    Log.d("devlog", "get push tag success");
                }
            }else{
                // Retries the get with the same sequence number, so its result comes back through
                // this same branch.
                tag_error++;
                if (tag_error < 10){
                    Log.d("devlog", "reGet push tag");
                    JPushInterface.getAllTags(context,ConstantsData.GET_TAG);
                }else{
                    Log.d("devlog", "get push tag error");
                }

            }
        }else if(jPushMessage.getSequence() == ConstantsData.SET_TAG){
            if (jPushMessage.getErrorCode() == 0) {
                Log.d("devlog", "set push tag success");
            }else{
                tag_error++;
                if (tag_error < 10){
                    // The expected tag is rebuilt from the current login data rather than reusing
                    // the set that failed.
                    Set<String> tags = new LinkedHashSet<>();
                    tags.add(ConstantsData.loginData.getService_code()+ConstantsData.loginData.getArea_id());
                    JPushInterface.setTags(context, ConstantsData.SET_TAG, tags);
                    Log.d("devlog", "reSet push tag");
                }else{
                    Log.d("devlog", "set push tag error");
                }
            }
        }
        // The base handler runs only after this handling is done.
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }


    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        if (jPushMessage.getSequence() == ConstantsData.GET_ALIAS){
            if(jPushMessage.getErrorCode() == 0) {
                String s = jPushMessage.getAlias();
                // The expected alias is the service code followed by the user id; a null, empty or
                // whitespace-only alias also triggers a set.
                if (CommonUtils.isBlank(s) || !s.equals(ConstantsData.loginData.getService_code() + ConstantsData.loginData.getId())){
                    s = ConstantsData.loginData.getService_code() + ConstantsData.loginData.getId();
                    JPushInterface.setAlias(context, ConstantsData.SET_ALIAS, s);
                    Log.d("devlog", "set push alias");
                }else{
                    Log.d("devlog", String.format("get push alias is %s", s));
                }
            }else{
                alias_error++;
                if (alias_error<10) {
                    Log.d("devlog", "reGet push alias");
                    JPushInterface.getAlias(context, ConstantsData.GET_ALIAS);
                }else{
                    Log.d("devlog", "get push alias error");
                }
            }
        }else if(jPushMessage.getSequence() == ConstantsData.SET_ALIAS){
            if (jPushMessage.getErrorCode() == 0) {
                Log.d("devlog", "set push alias success");
            }else{
                alias_error++;
                if (alias_error<10) {
                    Log.d("devlog", "reSet push alias");
                    // The alias is rebuilt from the current login data for each retry.
                    String s = ConstantsData.loginData.getService_code() + ConstantsData.loginData.getId();
                    JPushInterface.setAlias(context, ConstantsData.SET_ALIAS, s);
                }else{
                    Log.d("devlog", "set push alias error");
                }
            }
        }
        super.onAliasOperatorResult(context, jPushMessage);
    }


    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }
}
