/*
 * Shows a signature confirmation dialog with two text fields, sends them as account and password
 * to the confirmation service, and hands the verified user back to the caller. createDialog builds
 * and shows the dialog, and its positive button calls confirmation with that dialog. When the
 * response code is 0, the callback gets the user's name joined with the returned date and the
 * user's id, and dismiss is called. A failed call or a nonzero code only shows a toast.
 */
package com.dalranix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.tools.ConstantsData;
import com.dalranix.view.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Dialog_OA_Sign {

    private Context context;

    /**
     * Gets the text "name,date" and the user id. While it is null, a successful check only calls
     * dismiss.
     */
    private IDialog_String_Int cb = null;

    private LinearLayout layout;

    private EditText et;
    /**
     * The second field, sent as "password". The first field is sent as "account".
     */
    private EditText et1;

    public Dialog_OA_Sign(Context context) {
        this.context = context;
        layout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.table_item_sign, null);
        et = (EditText) layout.findViewById(R.id.et_table_sign_1);
        et1 = (EditText) layout.findViewById(R.id.et_table_sign_2);
    }

    public void setCallBack(IDialog_String_Int cb) {
        this.cb = cb;
    }

    public void createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        builder.setTitle("签字确认");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is passed on so that the asynchronous success path can dismiss it
                // later.
                confirmation(dialog);

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void confirmation(final DialogInterface dialog) {
        DcReq Req= DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());
        // The fields are read when the button is clicked, so edits made up to that moment are
        // included.
        JSONObject jo=new JSONObject();
        jo.put("account",et.getText().toString());
        jo.put("password",et1.getText().toString());
        Req.setData(jo);
        // The request carries the password, so only the call is logged
        Log.d("appdebug", "confirmation");
        RetrofitManager.builder().getService()
                .confirmation(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>(){

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context,"验证用户信息失败",Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onNext(DcRsp dcRsp) {
                        Log.d("appdebug", JSON.toJSONString(dcRsp));
                        if (dcRsp.getRsphead().getCode() == 0){
                            // Converts the data to JSON text and parses it back to get a
                            // JSONObject with keys "date" and "user".
                            JSONObject jo=JSONObject.parseObject(JSON.toJSONString(dcRsp.getData()));
                            if (cb != null) {
                                String date=jo.getString("date");
                                // The response must hold a nested "user" object. If it is absent,
                                // getJSONObject returns null and this line throws.
                                String name=jo.getJSONObject("user").getString("name");
                                Integer id=jo.getJSONObject("user").getInteger("id");
                                // For user name "A", date "D" and id 7, the callback gets ("A,D",
                                // 7).
                                cb.fun(name+","+date, id);
                            }
                            dialog.dismiss();
                        }else {
                            Toast.makeText(context,dcRsp.getRsphead().getPrompt(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
