/*
 * Wraps a set of server endpoints. Each public method builds a DcReq, fills its data with the
 * given ids or filters, sends it through the Retrofit service and hands the reply back as a JSON
 * string. Every request follows the same path: DcJsonHelper builds the envelope, the call runs on
 * a new background thread, and the results are observed on the Android main thread. All requests
 * share one progress dialog field, which onStart opens and completion or error closes. On a zero
 * response code, fastjson serializes the data part and passes it to the callback set through
 * setCb; any other code shows the server's prompt in a Toast. A successful reply that arrives
 * while no callback is set is dropped.
 */
package com.dalranix.WebAPI;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.AssocMemberQueryReq;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.IQuality_String;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//网络交易操作类 通过IQuality_String回调
public class MessageHelper {

    /**
     * Builds every progress dialog and hosts every Toast; the subscriber callbacks use it on the
     * main thread.
     */
    private Context context;
    /**
     * Holds whichever dialog the most recent onStart opened, and may be null until the first
     * request starts. Each request reassigns it, so when two requests overlap, the second one's
     * onStart closes the first dialog. The first request to finish then closes whatever dialog is
     * stored at that moment.
     */
    private ProgressDialog progressDialog;
    /**
     * Read when a reply arrives, not when the request is sent, so calling setCb while a request is
     * in flight sends that reply to the new callback. Stays null unless setCb is called.
     */
    private IQuality_String callback;

    /**
     * Replaces the receiver for all later successful replies from this helper, including replies
     * to requests already sent. Passing null makes successful replies go nowhere.
     */
    public void setCb(IQuality_String cb) {
        this.callback = cb;
    }

    /**
     * The dialog passed here may be null; the first request's onStart stops it only when it is
     * non-null, then opens a fresh one.
     */
    public MessageHelper(Context context, ProgressDialog progressDialog) {
        this.context = context;
        this.progressDialog = progressDialog;
    }

    /**
     * Asks for one association's details by sending its id under the key assocId. The envelope is
     * built from the id, area id and ukey of ConstantsData.loginData, so loginData must be set
     * before this is called, or the getter calls throw a NullPointerException.
     */
    public void viewAssocDetail(Integer assocId) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("assocId", assocId);
        Req.setData(jo);
        // subscribeOn moves the network call to a new thread, and observeOn brings every later
        // callback back to the main thread, where the Toast and the dialog are handled.
        RetrofitManager.builder().getService().viewAssocDetail(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        // In RxJava 1, onStart runs on the thread that called subscribe, before
                        // the request is made, so this method has to be called from the UI thread
                        // because a dialog is created here.
                        super.onStart();
                        // Closing the stored dialog first means that a dialog left by an earlier
                        // request is dismissed before its only reference in this field is
                        // overwritten.
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        // The new dialog goes into the shared field so that onCompleted or onError
                        // of whichever request ends next can close it.
                        progressDialog = CommonUtils.startProgressDialog(context);

                    }

                    @Override
                    public void onCompleted() {
                        // Also runs after onNext has handled a non-zero code, since a server-side
                        // error still arrives as a normal reply followed by completion.
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted is not called after onError, so the dialog has to be closed
                        // here as well. Failures of the call itself land here and show this fixed
                        // message instead of a server prompt.
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(context, "获取社团数据失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp s) {
                        // A code of 0 is the only success case. For example, code 0 with data
                        // holding an object passes that object to the callback as JSON text. Code
                        // 5 with a prompt shows that prompt, and the callback is skipped.
                        if (s.getRsphead().getCode() == 0) {
                            // Only the data part is forwarded and rsphead is dropped, so the
                            // callback never sees the code or the prompt.
                            String msg = JSON.toJSONString(s.getData());
                            if(callback!=null){
                                callback.fun(msg);
                            }
                        } else {
                            // After this Toast the reply still completes, so the dialog closes,
                            // but the callback receives nothing for this request.
                            Toast.makeText(context, s.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Queries the members of one association, optionally filtered by duty and status. Unlike the
     * other methods, it fills the typed AssocMemberQueryReq bean rather than a raw JSONObject, so
     * that bean decides the field names sent. assocId is a primitive int and always carries a
     * value, while duty and status are boxed and may be null.
     */
    public void memberQueryPro(int assocId, Integer duty, Integer status) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        AssocMemberQueryReq reqData = new AssocMemberQueryReq();
        Req.setData(reqData);
        reqData.setAssocId(assocId);
        reqData.setDuty(duty);
        reqData.setStatus(status);
        RetrofitManager.builder().getService().findAssocMemberList(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(context);

                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        // The handling matches viewAssocDetail's error path; only the message text
                        // differs.
                        Toast.makeText(context, "获取成员失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onNext(DcRsp s) {
                        if (s.getRsphead().getCode() == 0) {
                            if(callback!=null){
                                // Same success rule as the other requests: the serialized data
                                // reaches the callback only for code 0.
                                callback.fun( JSON.toJSONString(s.getData()));
                            }
                        } else {
                            Toast.makeText(context, s.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Lists activity records filtered by association, activity and student, with all three ids
     * sent under camelCase keys. The ids are boxed and may be null; JSONObject is a Map, so put
     * still adds a null id as an entry.
     */
    public void assocActRecordManageList(Integer assocId, Integer assocActId, Integer stuId) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo=new JSONObject();
        jo.put("assocId",assocId);
        jo.put("assocActId",assocActId);
        jo.put("stuId",stuId);
        Req.setData(jo);
        RetrofitManager.builder().getService().assocActRecordManageList(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(context);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(context, "获取活动记录失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp s) {
                        if (s.getRsphead().getCode() == 0) {
                            if(callback!=null){
                                callback.fun( JSON.toJSONString(s.getData()));
                            }
                        } else {
                            Toast.makeText(context, s.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Lists the activities of one association. The request has the same shape as viewAssocDetail
     * and differs only in the service method called and the error text.
     */
    public void assocActManageList(Integer assocId) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("assocId", assocId);
        Req.setData(jo);
        RetrofitManager.builder().getService().assocActManageList(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(context);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(context, "获取活动失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp s) {
                        if (s.getRsphead().getCode() == 0) {
                            if(callback!=null){
                                callback.fun( JSON.toJSONString(s.getData()));
                            }
                        } else {
                            Toast.makeText(context, s.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Submits an activity record for an association activity. Unlike the list queries, the keys
     * here are snake_case, assoc_id and assoc_act_id, and they reach the server exactly as
     * written, so renaming them changes the request.
     */
    public void applyAssocActRecord(Integer assoc_id, Integer assoc_act_id) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("assoc_id", assoc_id);
        jo.put("assoc_act_id", assoc_act_id);
        Req.setData(jo);
        RetrofitManager.builder().getService().applyAssocActRecord(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(context);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(context, "获取活动表单失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp s) {
                        if (s.getRsphead().getCode() == 0) {
                            if(callback!=null){
                                callback.fun( JSON.toJSONString(s.getData()));
                            }
                        } else {
                            Toast.makeText(context, s.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Fetches association members for a popup. The parameter is named assoc_id, but the value goes
     * out under the camelCase key assocId.
     */
    public void findAssocMemberPopup(Integer assoc_id) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("assocId", assoc_id);
        Req.setData(jo);
        RetrofitManager.builder().getService().findAssocMemberPopup(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(context);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(context, "获取活动表单失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp s) {
                        if (s.getRsphead().getCode() == 0) {
                            if(callback!=null){
                                callback.fun( JSON.toJSONString(s.getData()));
                            }
                        } else {
                            Toast.makeText(context, s.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Lists associations for the current student. The envelope comes from the no-argument
     * getBestDcReq and no data is attached, so this method itself never reads
     * ConstantsData.loginData.
     */
    public void assocListForStu() {
        DcReq Req = DcJsonHelper.getBestDcReq();
        RetrofitManager.builder().getService().assocListForStu(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(context);

                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(context, "获取我的社团信息失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onNext(DcRsp s) {
                        if (s.getRsphead().getCode() == 0) {
                            if(callback!=null){
                                callback.fun( JSON.toJSONString(s.getData()));
                            }
                        } else {
                            Toast.makeText(context, s.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Applies for an association activity, sending the association id under the snake_case key
     * assoc_id inside the login-based envelope.
     */
    public void applyAssocAct(Integer assoc_id) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("assoc_id", assoc_id);
        Req.setData(jo);
        RetrofitManager.builder().getService().applyAssocAct(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(context);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(context, "获取活动表单失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp s) {
                        if (s.getRsphead().getCode() == 0) {
                            if(callback!=null){
                                callback.fun( JSON.toJSONString(s.getData()));
                            }
                        } else {
                            Toast.makeText(context, s.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Applies for membership of an association. The request body matches applyAssocAct exactly, so
     * only the service method called separates the two.
     */
    public void applyAssocMember(Integer assoc_id) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("assoc_id", assoc_id);
        Req.setData(jo);
        RetrofitManager.builder().getService().applyAssocMember(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(context);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(context, "获取活动表单失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp s) {
                        if (s.getRsphead().getCode() == 0) {
                            if(callback!=null){
                                callback.fun( JSON.toJSONString(s.getData()));
                            }
                        } else {
                            Toast.makeText(context, s.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Lists recruiting associations using the no-argument envelope and no data, the same request
     * shape as assocListForStu.
     */
    public void assocRecruitList() {
        DcReq Req = DcJsonHelper.getBestDcReq();
        RetrofitManager.builder().getService().assocRecruitList(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(context);

                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(context, "获取社团信息失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onNext(DcRsp s) {
                        if (s.getRsphead().getCode() == 0) {
                            if(callback!=null){
                                callback.fun( JSON.toJSONString(s.getData()));
                            }
                        } else {
                            Toast.makeText(context, s.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Views one OA table by its content id. This method and the three after it all use the
     * no-argument envelope with a JSONObject data part.
     */
    public void viewOaTable(Integer contentId) {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("contentId", contentId);
        Req.setData(jo);
        RetrofitManager.builder().getService().viewOaTable(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(context);

                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(context, "获取社团信息失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onNext(DcRsp s) {
                        if (s.getRsphead().getCode() == 0) {
                            if(callback!=null){
                                callback.fun( JSON.toJSONString(s.getData()));
                            }
                        } else {
                            Toast.makeText(context, s.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }


                    }
                });
    }

    /**
     * Checks association membership for an OA content item, sending contentId exactly as
     * viewOaTable does; only the service method differs.
     */
    public void checkOaAssocMember(Integer contentId) {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("contentId", contentId);
        Req.setData(jo);
        RetrofitManager.builder().getService().checkOaAssocMember(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(context);

                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(context, "获取社团信息失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onNext(DcRsp s) {
                        if (s.getRsphead().getCode() == 0) {
                            if(callback!=null){
                                callback.fun( JSON.toJSONString(s.getData()));
                            }
                        } else {
                            Toast.makeText(context, s.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }


                    }
                });
    }


    /**
     * Fetches one page of items filtered by the isReaded flag. isReaded is a primitive boolean, so
     * it is always sent as true or false, while pageSize and pageNumber are boxed and are put into
     * the map even when null. For example, isReaded false, pageSize 10 and pageNumber 1 send those
     * three values as the data object.
     */
    public void duplicateList( boolean isReaded, Integer pageSize,Integer pageNumber) {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("isReaded", isReaded);
        jo.put("pageSize", pageSize);
        jo.put("pageNumber", pageNumber);
        Req.setData(jo);
        RetrofitManager.builder().getService().duplicateList(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(context);

                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(context, "获取事物列表失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onNext(DcRsp s) {
                        // Logs the whole reply, head included, before the code check, so replies
                        // with a non-zero code are logged as well as successful ones.
                        Log.d("MessageHelper", JSON.toJSONString(s));
                        if (s.getRsphead().getCode() == 0) {
                            if (callback != null) {
                                callback.fun(JSON.toJSONString(s.getData()));
                            }
                        } else {
                            Toast.makeText(context, s.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Sends a single id under the key id. A successful reply goes through the same callback as the
     * list calls, so a caller that uses one callback for both duplicateList and duplicateRead gets
     * both replies in the same method and has to tell them apart itself.
     */
    public void duplicateRead(Integer id) {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("id", id);
        Req.setData(jo);
        RetrofitManager.builder().getService().duplicateRead(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(context);

                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        // Uses the same error text as duplicateList, so the Toast alone does not
                        // show which of the two calls failed.
                        Toast.makeText(context, "获取事物列表失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onNext(DcRsp s) {
                        // Logs the whole reply under the same tag as duplicateList, before the
                        // code check.
                        Log.d("MessageHelper", JSON.toJSONString(s));
                        if (s.getRsphead().getCode() == 0) {
                            if (callback != null) {
                                callback.fun(JSON.toJSONString(s.getData()));
                            }
                        } else {
                            Toast.makeText(context, s.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
