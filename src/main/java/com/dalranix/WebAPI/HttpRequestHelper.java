/*
 * Wraps each backend call in one pattern: a method gets a base DcReq from DcJsonHelper, may attach
 * a fastjson JSONObject of arguments with setData, and passes it to the matching RetrofitManager
 * service call. That call runs on a new thread and delivers results on the Android main thread.
 * Every call subscribes the single subscriber field, so all requests share one progress dialog and
 * the callbacks set through setCb and setError_cb. The subscriber opens the dialog when a request
 * starts and closes it on completion or error. A zero response code goes to cb; any other code or
 * a failure goes to error_cb, or to a Toast when error_cb is unset.
 */
package com.dalranix.WebAPI;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.ForumThemeStruct;
import com.dalranix.tools.CommonUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpRequestHelper {

    /**
     * Success callback, read only when a response arrives; if it stays null, successful responses
     * are just logged.
     */
    private IResponse cb;
    /**
     * Failure callback: it gets the DcRsp for a non-zero server code and null for a transport or
     * parsing error, so implementations must accept null. When unset, a Toast is shown instead.
     */
    private IResponse error_cb;
    private Context context;//上下文，使用前必须初始化
    /**
     * Holds the dialog from the latest onStart; the reference is kept after the dialog is stopped.
     */
    private ProgressDialog progressDialog;
    private boolean isDisplayProgress = true;//默认显示网络访问进度条


    /**
     * One Subscriber instance serves every request method below, so cb, error_cb and the dialog
     * apply to whichever response comes in; set the callbacks before starting a request so its
     * result reaches them.
     */
    private Subscriber<DcRsp> subscriber = new Subscriber<DcRsp>() {

        @Override
        public void onStart() {
            super.onStart();
            // RxJava calls onStart synchronously inside subscribe, on the thread that called the
            // request method, before the work moves to the new thread, so the dialog is created on
            // the caller's thread.
            if (isDisplayProgress) {
                //已有进度条则先关闭
                if (progressDialog != null) {
                    // Stops the dialog from an earlier request so that starting a new one does not
                    // leave the old dialog on screen.
                    CommonUtils.stopProgressDialog(progressDialog);
                }
                progressDialog = CommonUtils.startProgressDialog(context);//开启进度条
            }
        }

        @Override
        public void onCompleted() {
            // Runs on the main thread after onNext has delivered the response, so cb runs while
            // the dialog is still showing and the dialog closes afterwards.
            if (isDisplayProgress && progressDialog != null)//关闭进度条
                CommonUtils.stopProgressDialog(progressDialog);
        }

        @Override
        public void onError(Throwable e) {
            // onCompleted is not called after an error, so the dialog must be closed here as well.
            if (isDisplayProgress && progressDialog != null)//关闭进度条
                CommonUtils.stopProgressDialog(progressDialog);

            // No response exists on this path, so the error callback receives null instead of a
            // DcRsp.
            if (error_cb != null)
                error_cb.fun(null);
            else
                Toast.makeText(context, "访问失败，请重试！", Toast.LENGTH_SHORT).show();//显示错误提示
        }

        @Override
        public void onNext(DcRsp dcRsp) {
            // Code 0 in the response head marks success and goes to cb; any other code goes to
            // error_cb with the full response, or to a Toast showing the server's prompt text when
            // error_cb is null.
            if (dcRsp.getRsphead().getCode() == 0) {//访问成功
                // The success payload is logged under the apptrace tag before cb runs, even when
                // cb is null.
                Log.d("apptrace",JSON.toJSONString(dcRsp.getData()));
                if (cb != null)
                    cb.fun(dcRsp);
            } else //访问失败，服务器端返回错误
            {
                if (error_cb != null) {
                    error_cb.fun(dcRsp);
                } else {
                    Toast.makeText(context, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();//显示错误提示
                }
            }
        }
    };

    /**
     * Progress is shown by default; context is used for the dialog and the fallback Toasts, so it
     * must not be null whenever either of them can appear.
     */
    public HttpRequestHelper(Context context) {
        this.context = context;
        isDisplayProgress = true;
    }

    /**
     * Pass false for requests that should not open a dialog; errors still fall back to Toasts when
     * no error callback is set.
     */
    public HttpRequestHelper(Context context, boolean isDisplayProgress) {
        this.context = context;
        this.isDisplayProgress = isDisplayProgress;
    }

    /**
     * Replaces the success callback for every later response on this helper, because the
     * subscriber reads the field at delivery time.
     */
    public void setCb(IResponse cb) {
        this.cb = cb;
    }


    /**
     * Like setCb, the new value applies to any response or failure that arrives after this call.
     */
    public void setError_cb(IResponse error_cb) {
        this.error_cb = error_cb;
    }

    //------------讨论板
    public void forumList(Integer pageSize, Integer pageNumber, String themeTitle) {
        // Each request method follows the same steps: get a base request, put its arguments into a
        // JSONObject under the server's key names, attach it with setData, then subscribe the
        // shared subscriber; the key strings must match what the server expects, such as pageSize
        // and pageNumber for paging here.
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("pageSize", pageSize);
        jo.put("pageNumber", pageNumber);
        jo.put("themeTitle", themeTitle);
        Req.setData(jo);
        RetrofitManager.builder().getService().forumList(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    /**
     * The theme is sent as themeId here, in camel case, unlike the theme_id key used by the reply
     * methods below.
     */
    public void findThemeReplyList(Integer pageSize, Integer pageNumber,Integer themeId) {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("pageSize", pageSize);
        jo.put("pageNumber", pageNumber);
        jo.put("themeId", themeId);
        Req.setData(jo);
        RetrofitManager.builder().getService().findThemeReplyList(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    /**
     * Key names are not uniform across methods (theme_id here, themeId above), so each must be
     * copied exactly as written.
     */
    public void saveForumReply(String content,Integer theme_id) {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("content", content);
        jo.put("theme_id", theme_id);
        Req.setData(jo);
        RetrofitManager.builder().getService().saveForumReply(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * parent_reply_id names the reply being answered; theme_id is still sent alongside it.
     */
    public void saveForumReReply(String content,Integer theme_id,Integer parent_reply_id) {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("content", content);
        jo.put("parent_reply_id", parent_reply_id);
        jo.put("theme_id", theme_id);
        Req.setData(jo);
        RetrofitManager.builder().getService().saveForumReReply(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * id selects the existing reply to change; content replaces its text.
     */
    public void updateForumReply(String content,Integer theme_id,Integer id) {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("content", content);
        jo.put("id", id);
        jo.put("theme_id", theme_id);
        Req.setData(jo);
        RetrofitManager.builder().getService().updateForumReply(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Only the reply id is sent.
     */
    public void deleteForumReply(Integer id) {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("id", id);
        Req.setData(jo);
        RetrofitManager.builder().getService().deleteForumReply(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    /**
     * value must not be null, since every theme field is read from it; the three selected*Json
     * arguments are put as plain strings, so the server receives them as string values inside
     * data, not as nested objects.
     */
    public void saveForumTheme(ForumThemeStruct value,String selectedEduJson,String selectedTeacherJson,String selectedStudentJson) {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("relation_id", value.getRelation_id());
        jo.put("theme_type", value.getTheme_type());
        jo.put("theme_title", value.getTheme_title());
        jo.put("content", value.getContent());
        jo.put("limit_type", value.getLimit_type());
        jo.put("forum_num", value.getForum_num());
        jo.put("forum_code", value.getForum_code());
        //可以选择的对象
        jo.put("selectedEduJson", selectedEduJson);
        jo.put("selectedTeacherJson", selectedTeacherJson);
        jo.put("selectedStudentJson", selectedStudentJson);
        // The two boolean flags come from isSend_sms and isLimit_date; the begin and end values
        // are sent together with limit_date.
        jo.put("send_sms", value.isSend_sms());
        jo.put("limit_date", value.isLimit_date());
        jo.put("limit_date_begin", value.getLimit_date_begin());
        jo.put("limit_date_end", value.getLimit_date_end());
        Req.setData(jo);
        RetrofitManager.builder().getService().saveForumTheme(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * No data is attached; the request carries only what getBestDcReq fills in.
     */
    public void addForumTheme() {
        DcReq Req = DcJsonHelper.getBestDcReq();
        RetrofitManager.builder().getService().addForumTheme(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    /**
     * This and the next two methods send one value under the key type and differ only in the
     * service endpoint they call.
     */
    public void selTeacherDepartmentExt(Integer type) {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("type", type);
        Req.setData(jo);
        RetrofitManager.builder().getService().selTeacherDepartmentExt(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void selTeacherDutyExt(Integer type) {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("type", type);
        Req.setData(jo);
        RetrofitManager.builder().getService().selTeacherDutyExt(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    public void selTeacherCourseExt(Integer type) {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("type", type);
        Req.setData(jo);
        RetrofitManager.builder().getService().selTeacherCourseExt(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    //用户标准权限授权码
    public void getPermitted() {
        // Sends the base request with no data, like addForumTheme.
        DcReq Req = DcJsonHelper.getBestDcReq();
        RetrofitManager.builder().getService().getPermitted(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    //取得APK版本
    public void getAPKVersion() {
        DcReq Req = DcJsonHelper.getBestDcReq();
        RetrofitManager.builder().getService().getAPKVersion(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    //取得预约场地，以及预约记录
    public void findRestAndReservation(Integer type, String start_date, String end_date) {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        // The type argument is sent under the key placeType, not type.
        jo.put("placeType", type);
        jo.put("start_date", start_date);
        jo.put("end_date", end_date);
        Req.setData(jo);
        RetrofitManager.builder().getService().findRestAndReservation(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Same date range as findRestAndReservation, but selects by tableId instead of placeType.
     */
    public void findCustRestAndReservation(Integer tableId, String start_date, String end_date) {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("tableId", tableId);
        jo.put("start_date", start_date);
        jo.put("end_date", end_date);
        Req.setData(jo);
        RetrofitManager.builder().getService().findCustRestAndReservation(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


    //取得代赋账号列表
    public void getUserList(Integer userTypeId, Integer pageSize, Integer pageNumber, String search, String mobile) {
        // userTypeId and the paging values select the page; search and mobile are passed through
        // as given.
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("userTypeId", userTypeId);
        jo.put("pageSize", pageSize);
        jo.put("pageNumber", pageNumber);
        jo.put("search", search);
        jo.put("mobile", mobile);
        Req.setData(jo);
        RetrofitManager.builder().getService().getUserList(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    //重置账号密码
    public void savePassword(Integer id, String newPassword) {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("id", id);
        jo.put("newPassword", newPassword);
        Req.setData(jo);
        // The new password goes out in the request data under newPassword, next to the target
        // account id.
        RetrofitManager.builder().getService().savePassword(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    //成为用户（运维用）
    public void runAsList() {
        // Sends the base request with no data.
        DcReq Req = DcJsonHelper.getBestDcReq();
        RetrofitManager.builder().getService().runAsList(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    //成为用户（运维用）
    public void runAs(Integer id, String password) {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("id", id);
        jo.put("password", password);
        Req.setData(jo);
        // Sends the target account id together with the password under the key password.
        RetrofitManager.builder().getService().runAs(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    //取得url，用于无界面登录
    public void mobileCheckUrl() {
        // Uses the three-argument overload of getBestDcReq instead of the no-argument form used by
        // every other method here.
        DcReq Req = DcJsonHelper.getBestDcReq(0,0,"");
        RetrofitManager.builder().getService().mobileCheckUrl(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    //扫描设备二维码后，返回该设备的详细信息
    public void getAssetInfo(Integer areaId,String assetNo) {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("assetNo", assetNo);
        jo.put("areaId",areaId);
        Req.setData(jo);
        // The whole request, including its data, is logged under apptrace before it is sent.
        Log.d("apptrace",JSON.toJSONString(Req));
        RetrofitManager.builder().getService().getAssetInfo(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    //设备认领
    public void claimAssetMange(Integer areaId,String assetNo) {
        // Same payload and logging as getAssetInfo; only the service endpoint differs.
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("assetNo", assetNo);
        jo.put("areaId",areaId);
        Req.setData(jo);
        Log.d("apptrace",JSON.toJSONString(Req));
        RetrofitManager.builder().getService().claimAssetMange(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /*
     * 以下为选课
     */
    //取到规定的选课ID（学期内，校区内，年级内，阶段内，当前时间位于选课时间内）
    public void findElectivesForStu(Integer schoolYear, Integer schoolTerm) {
        // schoolYear and schoolTerm are the only filters sent by the client.
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("schoolYear", schoolYear);
        jo.put("schoolTerm", schoolTerm);
        Req.setData(jo);
        RetrofitManager.builder().getService().findElectivesForStu(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    //根据规定的选课ID，返回规定的传入的节次格子
    public void findElectivesClass(Integer publishId) {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("publishId", publishId);
        Req.setData(jo);
        // The publishId comes from a result of findElectivesForStu.
        RetrofitManager.builder().getService().findElectivesClass(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    //选课，点击一个课程框，传入id
    public void classDetail(Integer id) {
        // id identifies the course box that was tapped.
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("id", id);
        Req.setData(jo);
        Log.d("apptrace",JSON.toJSONString(Req));
        RetrofitManager.builder().getService().classDetail(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /*
     * 以下为选修课
     */
    //取得选修课主计划
    public void studentSelectPlanList() {
        DcReq Req = DcJsonHelper.getBestDcReq();
        Log.d("apptrace", JSON.toJSONString(Req));
        // Calls the service's studentSelectPlanListNew endpoint, not one named after this method.
        RetrofitManager.builder().getService().studentSelectPlanListNew(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    //取得选修课二级计划
    public void getSelectPlanDataPop(Integer id) {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("id", id);
        Req.setData(jo);
        Log.d("apptrace", JSON.toJSONString(Req));
        // Likewise calls the getSelectPlanDataPopNew endpoint; id picks the main plan whose
        // second-level plan is wanted.
        RetrofitManager.builder().getService().getSelectPlanDataPopNew(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    public void save_student_select(Integer projectID, String id, String name) {
        // id and name are sent as strings, unlike the integer ids in most other methods.
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("projectID", projectID);
        jo.put("id", id);
        jo.put("name", name);
        Req.setData(jo);
        Log.d("apptrace", JSON.toJSONString(Req));
        RetrofitManager.builder().getService().save_student_select(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    //选课提交
    public void save_student_select_new(Integer projectID, String courseIds, String courseNames) {
        // courseIds and courseNames are sent as given; their format is decided by the caller.
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("projectID", projectID);
        jo.put("courseIds", courseIds);
        jo.put("courseNames", courseNames);
        Req.setData(jo);
        Log.d("apptrace", JSON.toJSONString(Req));
        RetrofitManager.builder().getService().save_student_select_new(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    //草稿提交
    public void saveTaskNewAsDraft(Integer process_id, String fieldDescs) {
        // fieldDescs is sent as a single string together with the process id.
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("process_id", process_id);
        jo.put("fieldDescs", fieldDescs);
        Req.setData(jo);
        Log.d("apptrace", JSON.toJSONString(Req));
        RetrofitManager.builder().getService().saveTaskNewAsDraft(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    //草稿删除
    public void deleteDraft(Integer process_id) {
        // Only process_id is sent, which selects the draft to delete.
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("process_id", process_id);
        Req.setData(jo);
        Log.d("apptrace", JSON.toJSONString(Req));
        RetrofitManager.builder().getService().deleteDraft(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
