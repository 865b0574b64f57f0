/*
 * Loads the current user's own activities into a ListView each time the screen resumes, and
 * tapping a row opens that activity's detail screen. onResume builds a request from the shared
 * login data and subscribes on a new thread, with the result observed on the main thread. The
 * returned Subscription is stored so onPause can cancel a request that is still running. On
 * success, onNext fills activityInfoList and the adapter, and the click listener later reads that
 * list to find the tapped item's id.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.dalranix.R;
import com.dalranix.JsonBean.dc.ActivityInfo;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.ActivityMineAdapter;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityMineListActivity extends BaseActivity {
    @BindView(R.id.ListView)
    ListView ListView;
    private ProgressDialog progressDialog;
    /**
     * Stays null until a response with code 0 arrives, and each later successful fetch replaces
     * it.
     */
    private List<ActivityInfo> activityInfoList = null;
    private ActivityMineAdapter adapter= null;
    /**
     * Handle of the latest request, replaced on every resume so onPause cancels only the most
     * recent one.
     */
    private Subscription subscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must already hold R.id.ListView here, or the required-view lookup
        // throws.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the detail screen. The request carries the
        // user id, area id and key from the shared login data, with an empty JSON payload.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        Req.setData(jo);

        //获取我的会议列表
        subscription = RetrofitManager.builder().getService()
                .getMyActivityInfo(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                               @Override
                               public void onStart() {
                                   super.onStart();
                                   // onStart runs on the subscribing main thread before the
                                   // request goes out, so the dialog is showing before any result
                                   // arrives.
                                   progressDialog = CommonUtils.startProgressDialog(ActivityMineListActivity.this);

                               }

                               @Override
                               public void onCompleted() {
                                   // This only hides the dialog, because the data is handled in
                                   // onNext.
                                   CommonUtils.stopProgressDialog(progressDialog);
                               }

                               @Override
                               public void onError(Throwable e) {
                                   CommonUtils.stopProgressDialog(progressDialog);
                                   Toast.makeText(ActivityMineListActivity.this, "获取我的会议失败!", Toast.LENGTH_SHORT).show();
                                   // Any failure of the call closes the screen instead of showing
                                   // an empty list.
                                   ActivityMineListActivity.this.finish();
                               }

                               @Override
                               public void onNext(DcRsp dcRsp) {
                                   // Code 0 is the only success case, and any other code shows the
                                   // server's prompt while the old adapter stays in place.
                                   if (dcRsp.getRsphead().getCode() == 0){

                                       // Parses the response data into ActivityInfo items and
                                       // builds a new adapter each time instead of updating the
                                       // previous one.
                                       activityInfoList =  DcJsonHelper.getDataArray(dcRsp.getData(),ActivityInfo.class);
                                       adapter = new ActivityMineAdapter(ActivityMineListActivity.this,activityInfoList);
                                       ListView.setAdapter(adapter);

                                       // Reads the activityInfoList field when clicked, so it
                                       // indexes the list from the latest successful response.
                                       ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                           @Override
                                           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                               //会议明细界面
                                               Intent intent=new Intent();
                                               intent.putExtra("areaId",ConstantsData.loginData.getArea_id());
                                               // Sends the tapped item's id as projectId, and the
                                               // user's area id goes along as areaId.
                                               intent.putExtra("projectId",activityInfoList.get(position).getId());
                                               intent.setClass(ActivityMineListActivity.this,ActivityInfoActivity.class);
                                               startActivity(intent);
                                           }
                                       });



                                   }else {
                                       Toast.makeText(ActivityMineListActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                                   }

                               }

                           }

                );
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The list is fetched again in onResume.
        if (subscription != null && !subscription.isUnsubscribed()) {
            // Once unsubscribed, neither onCompleted nor onError will run, so the dialog they
            // would close has to be closed here.
            subscription.unsubscribe();
            CommonUtils.stopProgressDialog(progressDialog);
        }
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        // Uses the same layout as the responsible-activities screen.
        setContentView(R.layout.activity_mine_list);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("我的会议");
        setTitleBack(true);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Adds nothing, so menu items are handled by BaseActivity.
        return super.onMenuItemClick(item);
    }
}
