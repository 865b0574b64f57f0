/*
 * Shows the SSID and BSSID of the connected Wi-Fi access point and asks the server whether it is
 * already registered. Depending on the answer, the user can either register it or assign it to a
 * building, classroom or dormitory. onResume reads the connection and calls checkWifiStatus. That
 * call, or a later successful addWifi, stores the server id in wifiId and switches the screen
 * between two button states through addWifiUI and setWifiUI. Each request is built from
 * ConstantsData.loginData, and all requests share the single progressDialog field.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.WifiIdInfo;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.dialog.Dialog_Select_Building;
import com.dalranix.dialog.Dialog_Select_ClassRoom;
import com.dalranix.dialog.Dialog_Select_Dormitory;
import com.dalranix.dialog.IDialog_Student_Class;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WifiAddActivity extends BaseActivity {
    /**
     * wifiManager and wifiInfo are assigned only in onResume when Wi-Fi is connected; getWifiName,
     * addWifi and checkWifiStatus read wifiInfo without a null check, so they depend on that
     * branch having run.
     */
    private WifiManager wifiManager;
    private WifiInfo wifiInfo;
    /**
     * Each request's onStart replaces this dialog, and its onCompleted or onError dismisses it.
     * The selection dialogs receive whatever value it holds when they are built, which is null
     * before the first request.
     */
    private ProgressDialog progressDialog;
    /**
     * Server-side id of the connected access point. It stays null until checkWifiStatus or addWifi
     * gets a code 0 response, and it is sent as "id" by all three assignment requests.
     */
    private Integer wifiId = null;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mac)
    TextView tvMac;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.bt_add_wifi)
    Button btAddWifi;
    @BindView(R.id.bt_set_building)
    Button btSetBuilding;
    @BindView(R.id.bt_set_classroom)
    Button btSetClassroom;
    @BindView(R.id.bt_set_residence)
    Button btSetResidence;
    @BindView(R.id.et_note)
    EditText etNote;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields through WifiAddActivity_ViewBinding, so no
        // bound view may be touched before this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status query runs on every resume, so coming back to this screen refreshes the name,
        // BSSID and button state.
        if (isWifiConnect()) {
            wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE); // 获取WifiManager
            wifiInfo = wifiManager.getConnectionInfo();
            tvName.setText(getWifiName());
            tvMac.setText(wifiInfo.getBSSID());
            checkWifiStatus();
        } else {
            // Without a connection no status request is sent, so wifiInfo and wifiId keep whatever
            // values an earlier resume left in them.
            tvName.setText("未连接WiFi");
            tvName.setTextColor(Color.parseColor("#FF0000"));
        }

        // Listeners are reattached on each resume; setOnClickListener replaces the previous
        // listener, so one click still triggers one call.
        btAddWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addWifi();
            }
        });

        btSetClassroom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setToClassroom();
            }
        });

        btSetResidence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setToResidence();
            }
        });

        btSetBuilding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setToBuilding();
            }
        });
    }

    /**
     * Opens the building picker. When the user picks, the callback posts wifiId with the picked id
     * as "roomIds" to setToBuilding. Only this variant strips ".0", and String.replace removes
     * every occurrence, so "12.0" becomes "12" and "1.0,2.0" becomes "1,2".
     */
    private void setToBuilding() {
        Dialog_Select_Building dialog_list = new Dialog_Select_Building(WifiAddActivity.this, progressDialog);
        dialog_list.setCallBack(new IDialog_Student_Class() {
            @Override
            public void fun(String id, String name) {
                DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
                JSONObject jo = new JSONObject();
                String roomIds = id.replace(".0","");
                jo.put("id", wifiId);
                jo.put("roomIds", roomIds);
                Req.setData(jo);
                // The request runs on a new thread and its results are delivered on the main
                // thread, so the Subscriber can show toasts and touch views.
                RetrofitManager.builder().getService().setToBuilding(Req).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(WifiAddActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(WifiAddActivity.this, "配置WIFi失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        // Both branches show the server's prompt, so a success and a rejection
                        // look the same to the user. Only a transport or parsing failure reaches
                        // onError with its fixed message.
                        if (dcRsp.getRsphead().getCode() == 0) {
                            Toast.makeText(WifiAddActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(WifiAddActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        dialog_list.createDialog();
    }

    /**
     * Same flow as setToBuilding, but with the dormitory picker and the setToResidence endpoint;
     * the picked id is sent unchanged.
     */
    private void setToResidence() {
        Dialog_Select_Dormitory dialog = new Dialog_Select_Dormitory(WifiAddActivity.this, progressDialog);
        dialog.setCallBack(new IDialog_Student_Class() {
            @Override
            public void fun(String id, String name) {
                DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
                JSONObject jo = new JSONObject();
                jo.put("id", wifiId);
                jo.put("roomIds", id);
                Req.setData(jo);
                RetrofitManager.builder().getService().setToResidence(Req).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(WifiAddActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(WifiAddActivity.this, "配置WIFi失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            Toast.makeText(WifiAddActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(WifiAddActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        dialog.createDialog();
    }

    /**
     * Same flow as setToBuilding, but with the classroom picker and the setToClassroom endpoint;
     * the picked id is sent unchanged.
     */
    private void setToClassroom() {
        Dialog_Select_ClassRoom dialog = new Dialog_Select_ClassRoom(WifiAddActivity.this, progressDialog);
        dialog.setCallBack(new IDialog_Student_Class() {
            @Override
            public void fun(String id, String name) {
                DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
                JSONObject jo = new JSONObject();
                jo.put("id", wifiId);
                jo.put("roomIds", id);
                Req.setData(jo);
                RetrofitManager.builder().getService().setToClassroom(Req).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(WifiAddActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(WifiAddActivity.this, "配置WIFi失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            Toast.makeText(WifiAddActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(WifiAddActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        dialog.createDialog();
    }

    /**
     * Registers the connected access point with its name, BSSID and note text. On code 0 the
     * response data is parsed into WifiIdInfo and its id becomes wifiId. setWifiUI(null) then
     * switches to assignment mode without changing tvMsg. Any other code only toasts the server
     * prompt and leaves the screen in add mode.
     */
    private void addWifi() {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("wifiName", getWifiName());
        jo.put("macAddress", wifiInfo.getBSSID());
        jo.put("note", etNote.getText().toString());
        Req.setData(jo);
        RetrofitManager.builder().getService().addWifi(Req).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>() {
            @Override
            public void onStart() {
                super.onStart();
                progressDialog = CommonUtils.startProgressDialog(WifiAddActivity.this);
            }

            @Override
            public void onCompleted() {
                CommonUtils.stopProgressDialog(progressDialog);
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.stopProgressDialog(progressDialog);
                Toast.makeText(WifiAddActivity.this, "新增WIFi失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(DcRsp dcRsp) {
                if (dcRsp.getRsphead().getCode() == 0) {
                    WifiIdInfo wifi = DcJsonHelper.getDataObject(dcRsp.getData(), WifiIdInfo.class);
                    wifiId = wifi.getId();
                    setWifiUI(null);
                } else {
                    Toast.makeText(WifiAddActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Asks isExitWifi whether this name and BSSID pair is known. Code 0 means known: the returned
     * id is stored and assignment mode is shown. Any other code is treated as unknown and enables
     * registration. The server prompt is shown in tvMsg in both cases.
     */
    private void checkWifiStatus() {
        DcReq Req=DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),ConstantsData.loginData.getArea_id(),ConstantsData.loginData.getUkey());
        JSONObject jo=new JSONObject();
        jo.put("wifiName",getWifiName());
        jo.put("macAddress",wifiInfo.getBSSID());
        Req.setData(jo);
        RetrofitManager.builder().getService().isExitWifi(Req).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>() {
            @Override
            public void onStart() {
                super.onStart();
                progressDialog = CommonUtils.startProgressDialog(WifiAddActivity.this);
            }

            @Override
            public void onCompleted() {
                CommonUtils.stopProgressDialog(progressDialog);
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.stopProgressDialog(progressDialog);
                Toast.makeText(WifiAddActivity.this, "获取WIFi状态失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(DcRsp dcRsp) {
                if(dcRsp.getRsphead().getCode()==0){
                    WifiIdInfo wifi = DcJsonHelper.getDataObject(dcRsp.getData(), WifiIdInfo.class);
                    wifiId = wifi.getId();
                    setWifiUI(dcRsp.getRsphead().getPrompt());
                }else{
                    addWifiUI(dcRsp.getRsphead().getPrompt());
                }
            }
        });

    }

    /**
     * Add mode enables the note field and the add button (button_bg_1) and disables the three
     * assignment buttons (button_bg_2). A null or empty msg leaves tvMsg's current text in place.
     */
    private void addWifiUI(String msg) {
        if(msg!=null&&!"".equals(msg)){
            tvMsg.setText(msg);
        }
        etNote.setEnabled(true);
        btAddWifi.setEnabled(true);
        btAddWifi.setBackgroundResource(R.drawable.button_bg_1);
        btSetBuilding.setEnabled(false);
        btSetBuilding.setBackgroundResource(R.drawable.button_bg_2);
        btSetClassroom.setEnabled(false);
        btSetClassroom.setBackgroundResource(R.drawable.button_bg_2);
        btSetResidence.setEnabled(false);
        btSetResidence.setBackgroundResource(R.drawable.button_bg_2);

    }
    /**
     * Assignment mode is the mirror of addWifiUI: the note field is locked and overwritten with a
     * fixed text, the add button is disabled, and the assignment buttons are enabled.
     */
    private void setWifiUI(String msg) {
        if(msg!=null&&!"".equals(msg)){
            tvMsg.setText(msg);
        }
        etNote.setEnabled(false);
        etNote.setText("该设备已存在");
        btAddWifi.setEnabled(false);
        btAddWifi.setBackgroundResource(R.drawable.button_bg_2);
        btSetBuilding.setEnabled(true);
        btSetBuilding.setBackgroundResource(R.drawable.button_bg_1);
        btSetClassroom.setEnabled(true);
        btSetClassroom.setBackgroundResource(R.drawable.button_bg_1);
        btSetResidence.setEnabled(true);
        btSetResidence.setBackgroundResource(R.drawable.button_bg_1);

    }

    /**
     * Android reports a UTF-8 SSID surrounded by double quotes, and each quote is removed
     * separately. For example, "\"Lab\"" (length 5) becomes "Lab\"" and then "Lab", while a name
     * without quotes is returned unchanged.
     */
    private String getWifiName() {
        String wifiName = wifiInfo.getSSID();
        if (wifiName.startsWith("\"")) {
            wifiName = wifiName.substring(1, wifiName.length());
        }
        if (wifiName.endsWith("\"")) {
            wifiName = wifiName.substring(0, wifiName.length() - 1);
        }
        return wifiName;
    }

    /**
     * Only the Wi-Fi network type is queried, so a mobile data connection counts as not connected.
     */
    private boolean isWifiConnect(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mWifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return mWifiInfo.isConnected();
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("新增Wifi");
        setTitleBack(true);
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_wifi_add);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return super.onMenuItemClick(item);
    }
}
