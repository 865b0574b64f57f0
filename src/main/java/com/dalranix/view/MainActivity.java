/*
 * Start-up screen that starts the push SDK, sets the server base URL and the upload and download
 * URLs from saved settings, then decides where to go. Without a saved user name, password and user
 * id it waits 3 seconds and opens LoginActivity. Otherwise it waits 1 second, logs in again with
 * the saved values, and on success requests permissions and opens MastActivity. A network error, a
 * non-zero response code or the helper's error callback each lead to LoginActivity instead. The
 * timer subscription is kept so onDestroy can cancel a pending redirect or login.
 */
package com.dalranix.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.LoginReq;
import com.dalranix.JsonBean.dc.LoginRsp;
import com.dalranix.JsonBean.dc.MobilePermitStruct;
import com.dalranix.WebAPI.HttpRequestHelper;
import com.dalranix.WebAPI.IResponse;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.tools.BaseInfo;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.RyanSharedPreferncesHelper;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MainActivity extends AppCompatActivity {

    /**
     * Parsed from the saved "userId" string, and only in the branch where all three saved values
     * exist.
     */
    private Integer userId;
    private String passWord;
    private String userName;
    /**
     * Holds whichever timer chain onCreate started so onDestroy can cancel it.
     */
    private Subscription timerSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        setContentView(R.layout.activity_main);
        RyanSharedPreferncesHelper sp = new RyanSharedPreferncesHelper(this, "SchoolMobile_cfg");
        userName = sp.getString("userName");
        passWord = sp.getString("passWord");
        String apiUrl = sp.getString("apiUrl");
        // On first launch no URL is saved, so the default is used and also written back, sending
        // later launches to the else branch.
        if (apiUrl == null) {
            ConstantsData.BASE_URL = "http://www.schoolmobile.example/";
            sp.putValue("apiUrl", "http://www.schoolmobile.example/");
        } else {
            ConstantsData.BASE_URL = apiUrl;
        }
        // Both derived URLs are rebuilt from BASE_URL on every start, so a changed apiUrl takes
        // effect here; a base ending in a slash gets the path appended directly.
        ConstantsData.UPLOAD_URL = ConstantsData.BASE_URL + "common/upload/fileupload";
        ConstantsData.Download_URL = ConstantsData.BASE_URL + "common/upload/download/";
        // Any one missing value sends the user to the login screen; LoginActivity saves all three
        // after a successful login.
        if (userName == null || passWord == null || sp.getString("userId") == null) {
            timerSubscription = Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        Intent intent = new Intent();
                        intent.setClass(MainActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
        } else {
            userId = Integer.parseInt(sp.getString("userId"));
            // flatMap chains the login call onto the 1-second timer, so the request is built and
            // sent only after the delay, and the result is handled on the main thread.
            timerSubscription = Observable.timer(1, TimeUnit.SECONDS)
                    .flatMap(new Func1<Long, Observable<DcRsp>>() {
                        @Override
                        public Observable<DcRsp> call(Long aLong) {
                            DcReq bean = DcJsonHelper.getBestDcReq(0, 0, "");
                            LoginReq req = new LoginReq();
                            bean.setData(req);
                            req.setUserName(userName);
                            req.setPassword(passWord);
                            // Unlike the login screen, the saved user id is sent along with the
                            // name and password.
                            req.setUserId(userId);
                            return RetrofitManager.builder().getService().doLogin(bean);
                        }
                    })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<DcRsp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(MainActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setClass(MainActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onNext(DcRsp dcRsp) {
                            // A head code of 0 means success; any other code shows the server's
                            // prompt and opens the login screen.
                            if (dcRsp.getRsphead().getCode() == 0) {
                                //登陆成功
                                ConstantsData.loginData = DcJsonHelper.getDataObject(dcRsp.getData(), LoginRsp.class);
                                // Same BaseInfo queries as LoginActivity, except that
                                // School_GradeTermQuery_Pro is not called on this path.
                                BaseInfo.School_GradeQuery_Pro();
                                BaseInfo.School_ClassQuery_Pro();
                                BaseInfo.School_GradeTypeQuery_Pro();
                                BaseInfo.getCurYearTerm();
                                JPushPro();
                                HttpRequestHelper helper = new HttpRequestHelper(MainActivity.this, false);
                                helper.setCb(new IResponse() {
                                    @Override
                                    public void fun(DcRsp dcRsp) {
                                        BaseInfo.mobilePermitStructs = DcJsonHelper.getDataArray(dcRsp.getData(), MobilePermitStruct.class);
                                        Intent intent = new Intent();
                                        intent.setClass(MainActivity.this, MastActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                                // When the helper reports an error for the permission request, the
                                // user lands on the login screen instead of MastActivity.
                                helper.setError_cb(new IResponse() {
                                    @Override
                                    public void fun(DcRsp dcRsp) {
                                        Intent intent = new Intent();
                                        intent.setClass(MainActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                                helper.getPermitted();
                            } else {
                                //登陆失败
                                Toast.makeText(MainActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                intent.setClass(MainActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    });
        }

    }


    @Override
    protected void onDestroy() {
        // Unsubscribing stops a pending timer or login so its callback does not start another
        // screen after this one is destroyed.
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Same tag and alias queries as in LoginActivity, issued after an automatic login succeeds.
     */
    private void JPushPro(){
        JPushInterface.getAllTags(this,ConstantsData.GET_TAG);//查询所有标签
        JPushInterface.getAlias(this,ConstantsData.GET_ALIAS);//查询别名
    }


}
