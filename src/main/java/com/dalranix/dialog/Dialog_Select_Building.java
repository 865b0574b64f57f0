/*
 * Fetches the building list for the logged-in user and shows it in a multi-select dialog, passing
 * each pick on to the callback. createDialog sends the request on a new thread and handles the
 * reply on the main thread. The subscriber shows a progress dialog in onStart and dismisses it in
 * onCompleted or onError. On code 0 the reply data goes through Gson into a JSON string and
 * fastjson parses that into flat BaseInfoStruct entries. An empty list or a non-zero code shows a
 * toast instead of a dialog.
 */
package com.dalranix.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Dialog_Select_Building {

    private Context context;
    private List<String> ids;
    private IDialog_Student_Class cb=null;
    /**
     * onStart replaces this with the dialog that CommonUtils.startProgressDialog returns, and
     * onCompleted and onError dismiss that same dialog.
     */
    private ProgressDialog progressDialog;

    public Dialog_Select_Building(Context context, ProgressDialog progressDialog) {
        this.context = context;
        this.progressDialog = progressDialog;
    }

    public Dialog_Select_Building(Context context, ProgressDialog progressDialog, List<String> ids) {
        this.context = context;
        this.progressDialog = progressDialog;
        this.ids=ids;
    }

    /**
     * cb is read only when a building is picked, so it can be set any time before that.
     */
    public void setCallBack(IDialog_Student_Class _cb) {
        cb = _cb;
    }

    public void createDialog()
    {
        // The request carries only the logged-in user's credentials and no payload;
        // ConstantsData.loginData must already be set.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());

        RetrofitManager.builder()
                .getService()
                .selBuilding(Req)

                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber< DcRsp>() {

                    // onStart runs on the thread that calls subscribe, before the work moves to
                    // the new thread, so createDialog should be called from the UI thread.
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(context);
                    }

                    @Override
                    public void onCompleted() {
                        // On the normal path onNext has already run, so the progress dialog closes
                        // after the selection dialog opens.
                        CommonUtils.stopProgressDialog(progressDialog);


                    }

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted is not called after an error
                        CommonUtils.stopProgressDialog(progressDialog);

                        // Covers network and parsing failures alike, with a fixed message.
                        Toast.makeText(context, "获取楼宇列表失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {

                        // Any code other than 0 shows the server's prompt text instead.
                        if(dcRsp.getRsphead().getCode()==0)
                        {

                            // Converts the data to a JSON string so fastjson can bind it to
                            // BaseInfoStruct beans.
                            String str=new Gson().toJson(dcRsp.getData());

                            // The parsed list is copied into an ArrayList, which is what
                            // Dialog_Select_Multi is given.
                            ArrayList<BaseInfoStruct> BuildingList=new ArrayList<>(JSONArray.parseArray(str,BaseInfoStruct.class));
                            // An empty list shows a toast and opens no dialog.
                            if(BuildingList.size()>0)
                            {

                                Dialog_Select_Multi dialog=new Dialog_Select_Multi(context,"選擇樓宇",BuildingList);

                                dialog.setCallBack(new IDialog_Student_Class() {
                                    @Override
                                    public void fun(String id, String name) {
                                        // cb is checked at pick time; while it is null, picks are
                                        // dropped.
                                        if(cb!=null)
                                        {
                                            cb.fun(id,name);
                                        }
                                    }
                                });

                                dialog.createDialog();
                            }
                            else
                            {
                                Toast.makeText(context, "楼宇列表为空！", Toast.LENGTH_SHORT).show();
                            }

                        }
                        else
                        {
                            Toast.makeText(context, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
