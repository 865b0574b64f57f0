/*
 * Lists everyone's sign-in state for one project and area, taken from the Intent, and reloads the
 * list from the server on every resume. The response becomes a fresh adapter for the ListView, and
 * a header line then states how many people were expected and how many signed in. A progress
 * dialog covers each load. onPause cancels a request still in flight and closes that dialog.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.ActivityInnerInfo;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.ActivityInnerAdapter;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityInnerActivity extends BaseActivity {
    @BindView(R.id.ListView)
    ListView ListView;

    @BindView(R.id.textView)
    TextView textView;

    private ProgressDialog progressDialog;

    private int areaId ;
    /**
     * Both ids default to 0 when the Intent lacks them and are sent with every list request.
     */
    private int projectId;

    /**
     * Null until the first successful load; each load replaces both the list and the adapter.
     */
    private List<ActivityInnerInfo> activityInnerInfoList = null;
    private ActivityInnerAdapter adapter = null;
    /**
     * Held so onPause can cancel an unfinished list request.
     */
    private Subscription subscription;

    public ActivityInnerActivity() {
        super();
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_inner);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("签到情况");
        setTitleBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent getIntent = getIntent();
        areaId = getIntent.getIntExtra("areaId", 0);
        projectId = getIntent.getIntExtra("projectId", 0);

        ButterKnife.bind(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return super.onMenuItemClick(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so returning to this screen always fetches a fresh list.
        DcReq Req = DcJsonHelper.getBestDcReq(
                ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("projectId",projectId);
        jo.put("areaId",areaId);
        Req.setData(jo);
        subscription = RetrofitManager
                .builder()
                .getService()
                .getActivityInnerList(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Shown when the subscription starts and closed in onCompleted, in onError
                        // or on cancel in onPause.
                        progressDialog = CommonUtils
                                .startProgressDialog(ActivityInnerActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ActivityInnerActivity.this,"获取签到信息失败!",Toast.LENGTH_SHORT).show();
                        // Closes the screen after a transport error; a non-zero result code only
                        // shows a toast.
                        finish();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if(dcRsp.getRsphead().getCode() == 0) {
                            activityInnerInfoList = DcJsonHelper.getDataArray(dcRsp.getData(),
                                    ActivityInnerInfo.class);
                            adapter = new ActivityInnerAdapter(ActivityInnerActivity.this, activityInnerInfoList);
                            // The adapter is built from the list just parsed, so the list shown
                            // and the counts below always come from the same response.
                            ListView.setAdapter(adapter);
                            // Must follow the assignment above, since it counts activityInnerList.
                            initTitle();
                        }else {
                            Toast.makeText(ActivityInnerActivity.this,dcRsp.getRsphead().getPrompt(),Toast.LENGTH_SHORT).show();

                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The list is reloaded in onResume.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            // Stopped only when the request was still active; a finished request has already
            // closed its dialog.
            CommonUtils.stopProgressDialog(progressDialog);
        }
    }

    private void initTitle(){
        // total is the number of entries; sign counts entries whose sign-in time is neither null
        // nor empty. Times "08:00", "" and null give total 3 and sign 1.
        int total = activityInnerInfoList.size();
        int sign = 0;
        for(ActivityInnerInfo innerInfo : activityInnerInfoList){
            if(innerInfo.getSignin_time() != null
                    && !"".equals(innerInfo.getSignin_time())
                    ){
                sign++;
            }
        }

        // The header puts both counts into one sentence; an empty list gives 0 and 0.
        String result = "应到"+total+"人，签到"+sign+"人";
        textView.setText(result);
    }
}
