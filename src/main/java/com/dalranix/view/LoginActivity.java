/*
 * Login screen that sends the entered user name and password in a login request and, on success,
 * keeps the login data and saves the credentials. It then calls the BaseInfo query helpers and the
 * push tag and alias queries, and requests the user's permissions before opening MastActivity. The
 * request runs on a new thread and its results are observed on the main thread, with a progress
 * dialog shown from onStart until completion or error. A text link opens the service setting
 * screen.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends AppCompatActivity {

    /**
     * editText is read as the password and editText2 as the user name in onViewClicked.
     */
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.editText2)
    EditText editText2;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.tv_service_setting1)
    TextView tvServiceSetting;

    /**
     * Created in onCreate; the login subscriber shows and dismisses it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);
        tvServiceSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, ServiceSettingActivity.class);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.button)
    public void onViewClicked() {
        final String user = editText2.getText().toString();
        final String password = editText.getText().toString();
        DcReq bean = DcJsonHelper.getBestDcReq(0, 0, "");
        LoginReq req = new LoginReq();
        bean.setData(req);
        req.setUserName(user);
        req.setPassword(password);
        RetrofitManager.builder().getService().doLogin(bean)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (progressDialog != null && !progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        // A head code of 0 means success; any other code toasts the server's
                        // prompt and stays on this screen.
                        if (dcRsp.getRsphead().getCode() == 0) {
                            //登陆成功
                            ConstantsData.loginData = DcJsonHelper.getDataObject(dcRsp.getData(), LoginRsp.class);
                            BaseInfo.School_GradeQuery_Pro();
                            BaseInfo.School_ClassQuery_Pro();
                            BaseInfo.School_GradeTypeQuery_Pro();
                            BaseInfo.School_GradeTermQuery_Pro();
                            BaseInfo.getCurYearTerm();

                            JPushPro();
                            // Saves under the same file and keys that MainActivity reads at
                            // start-up to log in again without this screen.
                            RyanSharedPreferncesHelper sp = new RyanSharedPreferncesHelper(LoginActivity.this, "SchoolMobile_cfg");
                            sp.putValue("userName", user);
                            sp.putValue("passWord", password);
                            // The id is stored as a string; MainActivity turns it back into an
                            // Integer with Integer.parseInt.
                            sp.putValue("userId", ConstantsData.loginData.getId()+"");
                            // This screen is left only from the permission response, which stores
                            // the list in BaseInfo.mobilePermitStructs before finishing.
                            HttpRequestHelper helper=new HttpRequestHelper(LoginActivity.this,false);
                            helper.setCb(new IResponse() {
                                @Override
                                public void fun(DcRsp dcRsp) {
                                    BaseInfo.mobilePermitStructs = DcJsonHelper.getDataArray(dcRsp.getData(),MobilePermitStruct.class);
                                    Intent intent = new Intent();
                                    intent.setClass(LoginActivity.this, MastActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                            helper.getPermitted();

                        } else {
                            //登陆失败
                            Toast.makeText(LoginActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Asks the push SDK for this device's tags and alias, passing the request codes kept in
     * ConstantsData.
     */
    private void JPushPro(){
        JPushInterface.getAllTags(this,ConstantsData.GET_TAG);//查询所有标签
        JPushInterface.getAlias(this,ConstantsData.GET_ALIAS);//查询别名
    }
}
