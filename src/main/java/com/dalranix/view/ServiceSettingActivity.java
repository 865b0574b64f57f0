/*
 * Lets the user edit the server base address, probe it with a check request, and on success and
 * confirmation save it to preferences and make it the global base address. The edit box starts
 * with the current global address, and a second button fills in a fixed default. On submit the
 * global address is swapped briefly so the check targets the typed text. The success callback
 * opens a confirmation dialog: its confirm action saves the address and rebuilds the upload and
 * download addresses, and closing it finishes the screen. A failed check only shows a toast.
 */
package com.dalranix.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.WebAPI.HttpRequestHelper;
import com.dalranix.WebAPI.IResponse;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialogNormalCallBack;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.RyanSharedPreferncesHelper;

public class ServiceSettingActivity extends BaseActivity {


    @BindView(R.id.et_service_setting)
    EditText etServiceSetting;
    @BindView(R.id.bt_setting_default)
    Button btSettingDefault;
    @BindView(R.id.bt_setting_submit)
    Button btSettingSubmit;

    /**
     * Global base address saved before the temporary swap, so it can be restored once the check
     * call is issued.
     */
    private String backUrl;
    /**
     * Address as it stood right after the check call; the confirm action saves and applies this
     * value, not the current text of the edit box.
     */
    private String checkedUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleName("服务器设置");


        initView();

    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_service_setting);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleBack(true);
    }


    private void initView() {

        etServiceSetting.setText(ConstantsData.BASE_URL);

        btSettingDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only fills the edit box; nothing is saved or applied until the user submits and
                // confirms.
                etServiceSetting.setText("http://www.service.example/");
            }
        });

        btSettingSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The typed address replaces BASE_URL only while the check request is issued. The
                // old value is put back right after mobileCheckUrl returns, so the global stays
                // unchanged until the user confirms; the checked address (with the "/" that
                // RetrofitManager appends) is kept for the confirmation.
                backUrl=ConstantsData.BASE_URL;
                ConstantsData.BASE_URL=etServiceSetting.getText().toString();

                HttpRequestHelper helper = new HttpRequestHelper(ServiceSettingActivity.this);
                helper.setCb(new IResponse() {
                    @Override
                    public void fun(DcRsp dcRsp) {

                        Dialog_Normal dialog_normal = new Dialog_Normal(ServiceSettingActivity.this, "提示", "确定要修改吗？", false);

                        dialog_normal.setSureCallBack(new IDialogNormalCallBack() {
                            @Override
                            public void fun() {


                                RyanSharedPreferncesHelper sp = new RyanSharedPreferncesHelper(ServiceSettingActivity.this, "SchoolMobile_cfg");
                                // Saved under key apiUrl in the SchoolMobile_cfg preferences
                                // before the in-memory globals are changed.
                                sp.putValue("apiUrl", checkedUrl);
                                ConstantsData.BASE_URL = checkedUrl;
                                // Plain concatenation, so the base must end with "/" for these
                                // paths to join correctly; both derived addresses follow whatever
                                // base was confirmed.
                                ConstantsData.UPLOAD_URL = ConstantsData.BASE_URL + "common/upload/fileupload";
                                ConstantsData.Download_URL = ConstantsData.BASE_URL + "common/upload/download/";


                            }
                        });
                        // Closing the dialog finishes the activity and returns the user to the
                        // previous screen.
                        dialog_normal.setDismissCallBack(new IDialogNormalCallBack() {
                            @Override
                            public void fun() {

                                finish();

                            }
                        });

                        dialog_normal.createDialog();


                    }
                });
                helper.setError_cb(new IResponse() {
                    @Override
                    public void fun(DcRsp dcRsp) {

                        // Only a toast; the preferences and the derived addresses change solely in
                        // the confirm action.
                        Toast.makeText(ServiceSettingActivity.this, "访问失败，地址错误！", Toast.LENGTH_SHORT).show();

                    }
                });
                // Issues the check against the temporarily swapped BASE_URL; its outcome arrives
                // through the two callbacks set above.
                helper.mobileCheckUrl();
                checkedUrl=ConstantsData.BASE_URL;
                ConstantsData.BASE_URL=backUrl;


            }
        });


    }

}
