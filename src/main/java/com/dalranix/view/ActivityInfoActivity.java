/*
 * Shows one activity project, chosen by the areaId and projectId from the Intent, and reloads it
 * from the server on every resume. The loaded isNeedScan value decides whether the sign-in item,
 * the sign-out item or neither is offered. Both the button and the toolbar items go to signIn.
 * When the activity needs Wi-Fi checking, signIn adds the pipe-joined SSIDs and BSSIDs of the
 * latest scan before posting. After a successful sign, or an early sign-out, the info is fetched
 * again so the screen shows the next allowed action.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.ActivityInfo;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialogNormalCallBack;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityInfoActivity extends BaseActivity {

    //活动信息
    @BindView(R.id.tv_activity_name)
    TextView tvActivityName;
    @BindView(R.id.tv_activity_place)
    TextView tvActivityPlace;
    @BindView(R.id.tv_activity_content)
    TextView tvActivityContent;
    @BindView(R.id.tv_activity_datatime)
    TextView tvActivityDatatime;
    @BindView(R.id.tv_signin_start_time)
    TextView tvSigninStartTime;
    @BindView(R.id.tv_signin_end_time)
    TextView tvSigninEndTime;
    @BindView(R.id.tv_signout_time)
    TextView tvSignoutTime;
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    @BindView(R.id.bt_sign)
    Button btSign;

    @BindView(R.id.textView)
    TextView textView;

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.activity_main_toolbar)
    Toolbar activityMainToolbar;

    private WifiManager wifiManager;
    private WifiInfo wifiInfo;
    /**
     * Pipe-joined BSSIDs and SSIDs built by getWifiListInfo and sent with each sign request. They
     * stay null until a Wi-Fi check has run, and afterwards keep the last scan's values.
     */
    private String macAddresses;
    private String wifiNames;


    /**
     * Dialog shown while a sign request is in flight.
     */
    private ProgressDialog progressDialog;

    //项目信息
    private int areaId;
    /**
     * Both ids default to 0 when the Intent lacks them and are sent in every request.
     */
    private int projectId;

    /**
     * Null until the first successful load; signIn does nothing while it is null.
     */
    private ActivityInfo activityInfo;
    /**
     * Held so onPause can cancel an unfinished info request.
     */
    private Subscription infoSubscription;


    public ActivityInfoActivity() {
        super();
    }


    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_info);
    }


    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("活动签到");
        setTitleBack(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent getIntent = getIntent();
        areaId = getIntent.getIntExtra("areaId", 0);
        projectId = getIntent.getIntExtra("projectId", 0);

        // The views must be bound before initContent writes to them.
        ButterKnife.bind(this);

        // Both toolbar items start visible; initContent hides them according to isNeedScan.
        showTitleRes(R.id.toolbar_signin, R.id.toolbar_signout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //读入活动信息
        getActivityProjectInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The activity is loaded again in onResume.
        if (infoSubscription != null && !infoSubscription.isUnsubscribed()) {
            infoSubscription.unsubscribe();
        }
    }

    /**
     * Posts the login ids plus projectId and areaId, runs the call on a new thread and delivers
     * results on the main thread. A transport error shows a toast and closes the screen. A
     * non-zero result code only shows the server prompt and leaves earlier content in place.
     */
    public void getActivityProjectInfo() {
        DcReq Req = DcJsonHelper.getBestDcReq(
                ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("projectId", projectId);
        jo.put("areaId", areaId);
        Req.setData(jo);
        infoSubscription = RetrofitManager
                .builder()
                .getService()
                .getActivityInfo(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(ActivityInfoActivity.this, "获取活动失败", Toast.LENGTH_SHORT).show();
                        // Without activity data the screen cannot be used, so it is closed.
                        finish();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            //读取活动信息
                            activityInfo = DcJsonHelper.getDataObject(dcRsp.getData(),
                                    ActivityInfo.class);
                            // Runs only after activityInfo has been replaced, since it reads every
                            // field from it.
                            initContent();
                        } else {
                            Toast.makeText(ActivityInfoActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public void initContent() {
        tvActivityName.setText(activityInfo.getName());
        tvActivityPlace.setText(activityInfo.getPlace());
        tvActivityContent.setText(activityInfo.getContent());
        tvActivityDatatime.setText(activityInfo.getActivity_datetime());
        tvSigninStartTime.setText(activityInfo.getSignin_start_time());
        tvSigninEndTime.setText(activityInfo.getSignin_end_time());
        // If is_signout is set, the sign-out time is shown; otherwise a fixed "no sign-out needed"
        // text.
        if (activityInfo.isIs_signout()) {
            //需要签退
            tvSignoutTime.setText(activityInfo.getSignout_time());
        } else {
            tvSignoutTime.setText("无需签退");
        }
        tvMsg.setText(activityInfo.getMsg());

        // isNeedScan 1 gives sign-in mode, 2 gives sign-out mode, and any other value gives
        // neither. For example, 2 hides the sign-in item, shows the sign-out item and labels the
        // button for sign-out.
        if (activityInfo.getIsNeedScan() == 1) {
            //需要签到
            goneTitleRes(R.id.toolbar_signout);
            reShowTitleRes(R.id.toolbar_signin);
            btSign.setVisibility(View.VISIBLE);
            btSign.setText("签到");
            // A red message marks that an action is pending; the neither case uses grey instead.
            tvMsg.setTextColor(Color.parseColor("#FF0000"));
        } else if (activityInfo.getIsNeedScan() == 2) {
            //需要签退
            goneTitleRes(R.id.toolbar_signin);
            reShowTitleRes(R.id.toolbar_signout);
            btSign.setVisibility(View.VISIBLE);
            btSign.setText("签退");
            tvMsg.setTextColor(Color.parseColor("#FF0000"));
        } else { //无需签到也无需签退
            goneTitleRes(R.id.toolbar_signin, R.id.toolbar_signout);
            btSign.setVisibility(View.INVISIBLE);
            tvMsg.setTextColor(Color.parseColor("#333333"));
        }

        // Re-registered on each load, replacing the previous listener. Both button labels call the
        // same signIn, whose request carries no in/out flag.
        btSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Either toolbar item starts a sign request; the click is still passed to the base class.
        if (item.getItemId() == R.id.toolbar_signin
                || item.getItemId() == R.id.toolbar_signout

                ) {
            signIn();
        }
        return super.onMenuItemClick(item);
    }

    private void signIn() {
        if (activityInfo == null) {
            return;
        }
        DcReq Req = DcJsonHelper.getBestDcReq(
                ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("projectId", projectId);
        jo.put("areaId", areaId);
        // When the activity requires Wi-Fi and Wi-Fi is off, the Wi-Fi settings screen opens and
        // nothing is sent. The user must tap again after enabling it.
        if (activityInfo.isIs_check_wifi()) {
            //需要验证WIFI
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            if (!wifiManager.isWifiEnabled()) {
                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                return;
            }
            getWifiListInfo(wifiManager);

        }
        // Without a Wi-Fi check these keep whatever an earlier check left, or null.
        jo.put("wifiName", wifiNames);
        jo.put("macAddress", macAddresses);

        Req.setData(jo);
        // This subscription is not stored, so onPause does not cancel it.
        RetrofitManager
                .builder()
                .getService()
                .signInOut(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils
                                .startProgressDialog(ActivityInfoActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ActivityInfoActivity.this, "签到失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        // On success the info is reloaded so the button and toolbar switch to the
                        // next allowed action.
                        if (dcRsp.getRsphead().getCode() == 0) {
                            Toast.makeText(ActivityInfoActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                            getActivityProjectInfo();
                        } else if (dcRsp.getRsphead().getPrompt().equals("提早签退")) {
                            Dialog_Normal dialog_normal = new Dialog_Normal(ActivityInfoActivity.this, "提示", "确定要提早签退吗？",false,15000);
                            dialog_normal.setSureCallBack(new IDialogNormalCallBack() {
                                @Override
                                public void fun() {
                                    RetrofitManager
                                            .builder()
                                            .getService()
                                            .signOutEarly(Req)
                                            .subscribeOn(Schedulers.newThread())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Subscriber<DcRsp>() {
                                                @Override
                                                public void onCompleted() {

                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    Toast.makeText(ActivityInfoActivity.this, "签退失败", Toast.LENGTH_SHORT).show();
                                                }

                                                @Override
                                                public void onNext(DcRsp dcRsp) {
                                                    if (dcRsp.getRsphead().getCode() == 0) {

                                                        Toast.makeText(ActivityInfoActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                                                        getActivityProjectInfo();
                                                    } else {
                                                        Toast.makeText(ActivityInfoActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                }
                            });
                            dialog_normal.createDialog();

                            // This reload runs at once, while the dialog is still open, regardless
                            // of what the user later chooses.
                            getActivityProjectInfo();
                        } else {
                            Toast.makeText(ActivityInfoActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    // get WIFI List Signal Info
    private void getWifiListInfo(WifiManager wifiManager) {
        // Reset to empty so the first result is written without a leading separator. Results A and
        // B give "A|B"; an empty or null scan list leaves both strings empty.
        macAddresses = "";
        wifiNames = "";
        // Returns the results of the most recent scan; it does not start a new one.
        List<ScanResult> scanWifiList = wifiManager.getScanResults();
        if (scanWifiList != null && scanWifiList.size() > 0) {
            for (int i = 0; i < scanWifiList.size(); i++) {
                ScanResult scanResult = scanWifiList.get(i);
                if ("".equals(macAddresses)) {
                    macAddresses = scanResult.BSSID;
                    wifiNames = scanResult.SSID;
                } else {
                    macAddresses = macAddresses + "|" + scanResult.BSSID;
                    wifiNames = wifiNames + "|" + scanResult.SSID;
                }
            }
        }

    }

}
