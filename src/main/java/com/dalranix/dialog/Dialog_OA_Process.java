/*
 * Loads a list of entries from the server and then shows a dialog where the user can pick one to
 * fill a text field, and ends with a choice that goes to the caller. createDialog sends a findSel
 * request built from the global login data and splits each returned item into the parallel ids and
 * names lists. The dialog is built and shown only after a successful response; a failed call or a
 * nonzero response code shows a toast and no dialog appears. The dialog buttons pass the field
 * text and a boolean to the callback set with setCallBack, and isPass decides whether a separate
 * reject button exists.
 */
package com.dalranix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.tools.ConstantsData;
import com.dalranix.view.R;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Dialog_OA_Process {

    private Context context;

    private String title;

    /**
     * Optional receiver of the final text and decision; while it is null the dialog buttons only
     * close the dialog.
     */
    private IDialog_String_Boolean cb = null;

    /**
     * True gives three buttons (pass with true, cancel, fail with false); false gives only confirm
     * with true and cancel.
     */
    private boolean isPass;

    private LinearLayout layout;

    private Button button;

    private EditText et;

    private Spinner spinner;

    /**
     * names and ids are parallel lists: index i in both comes from the same server item. They stay
     * null until the first successful response.
     */
    private List<String> names;

    private List<Integer> ids;


    /**
     * Inflates the layout once and keeps its views, so the dialog and the copy button read and
     * write the same EditText.
     */
    public Dialog_OA_Process(Context context, String title, boolean isPass) {
        this.context = context;
        this.title = title;
        this.isPass = isPass;
        layout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.dialog_oa_process, null);
        et = (EditText) layout.findViewById(R.id.et_oa_process);

        spinner = (Spinner) layout.findViewById(R.id.sp_process);
        button = (Button) layout.findViewById(R.id.bt_process);

    }

    public void setCallBack(IDialog_String_Boolean cb) {
        this.cb = cb;
    }

    private void doDialog() {
        // names was filled by onNext just before doDialog runs, so the spinner shows the server
        // entries in response order.
        setSpinner(spinner, names);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = spinner.getSelectedItemPosition();
                // An empty list leaves the spinner with no selection, so the button then does
                // nothing. With pos 2 the field's text is replaced by names.get(2).
                if (pos != Spinner.INVALID_POSITION) {
                    et.setText(names.get(pos));
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        builder.setTitle(title);
        if (isPass) {
            builder.setPositiveButton("通过", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (cb != null) {
                        // Sends whatever the field holds, possibly an empty string, whether it was
                        // typed or copied from the spinner.
                        cb.fun(et.getText().toString(), true);
                    }
                    dialog.dismiss();
                }
            });
            builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("不通过", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (cb != null) {
                        cb.fun(et.getText().toString(), false);
                    }
                    dialog.dismiss();
                }
            });
        } else {
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (cb != null) {
                        cb.fun(et.getText().toString(), true);
                    }
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.create().show();
    }

    public void createDialog() {
        // ConstantsData.loginData must already be set, because its id, area id and ukey are read
        // here with no null check.
        DcReq Req= DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());
        Log.d("appdebug", JSON.toJSONString(Req));
        RetrofitManager.builder().getService()
                .findSel(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>(){

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context,"获取自动回复列表失败",Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onNext(DcRsp dcRsp) {
                        Log.d("appdebug", JSON.toJSONString(dcRsp));
                        if (dcRsp.getRsphead().getCode() == 0){
                            // Turns the data into JSON text and parses it back, so a JSONArray is
                            // obtained whatever Java type getData returns. Each element is
                            // expected to have "id" and "content".
                            JSONArray ja= JSONArray.parseArray(JSON.toJSONString(dcRsp.getData()));
                            // New lists are made on each response, so entries from an earlier call
                            // are not mixed in.
                            ids=new ArrayList<Integer>();
                            names=new ArrayList<String>();
                            for (int i=0;i<ja.size();i++){
                                ids.add(ja.getJSONObject(i).getInteger("id"));
                                names.add(ja.getJSONObject(i).getString("content"));
                            }
                            doDialog();
                        }else {
                            Toast.makeText(context,dcRsp.getRsphead().getPrompt(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Wraps the list in a standard Android adapter. Item i of the list is the spinner's position
     * i.
     */
    private void setSpinner(Spinner sp, List<String> arr) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);
    }

}
