/*
 * Lets the user pick a term and then one of the elective publish items offered for that term, and
 * returns the item's name and id through an IDialog_String_Int callback. The constructor fills the
 * first spinner from BaseInfo.currentYearTerms and wires it so that every selection calls
 * getPublishList. getPublishList requests that term's items with Retrofit and RxJava, then refills
 * the second spinner on the main thread. publishList and the second spinner's rows share
 * positions, which lets the OK handler map the selected row back to an item.
 */
package com.dalranix.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.CurrentYearTerm;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.ElecPublishInfo;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.tools.BaseInfo;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;
import com.dalranix.view.R;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @PackageName：com.dalranix.dialog
 * @Description：选修课发布项目对话框
 */
public class Dialog_Elec_Publish {

    /**
     * Each request's onStart replaces this with the dialog it opens. onCompleted and onError close
     * whatever this field holds when they run.
     */
    private ProgressDialog progressDialog;

    private IDialog_String_Int cb = null;
    private LinearLayout layout;
    private Context context;

    private TextView tv1, tv2;
    private Spinner sp1, sp2;

    /**
     * Holds the items from the latest accepted reply with head code 0. It is null until such a
     * reply arrives, and it is left unchanged when a request fails or returns another code.
     */
    private List<ElecPublishInfo> publishList;
    /**
     * Counts getPublishList calls. A reply is applied only while its captured number still equals
     * this field.
     */
    private int publishRequestSeq = 0;

    public Dialog_Elec_Publish(Context context,ProgressDialog progressDialog){

        this.context = context;
        this.progressDialog = progressDialog;
        layout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.dialog_2_spinner, null);
        tv1 = (TextView) layout.findViewById(R.id.dialog_tv_2_spinner_text1);
        tv2 = (TextView) layout.findViewById(R.id.dialog_tv_2_spinner_text2);
        sp1 = (Spinner) layout.findViewById(R.id.dialog_spinner1);
        sp2 = (Spinner) layout.findViewById(R.id.dialog_spinner2);

        tv1.setText("选择学期");
        tv2.setText("选择选修课项目");

        // sp1 positions equal indexes into BaseInfo.currentYearTerms because getTermList walks
        // that list in order, and getPublishList relies on this.
        setSpinner(sp1,getTermList());
        sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getPublishList(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // sp2 starts with BaseInfo.getTermList(0) until a reply replaces it. publishList is still
        // null then, so OK returns the defaults.
        setSpinner(sp2, BaseInfo.getTermList(0));
    }

    private ArrayList<String> getTermList(){
        ArrayList<String> ret = new ArrayList<>();
        for (CurrentYearTerm currentYearTerm : BaseInfo.currentYearTerms){
            ret.add(currentYearTerm.getYearTermText());
        }
        return ret;
    }

    /**
     * index is an sp1 position. Only the reply to the latest call replaces publishList and the
     * contents of sp2.
     */
    private void getPublishList(int index){
        // The number is taken before the request is sent. A slower reply to an earlier selection
        // then finds a larger publishRequestSeq and is dropped in onNext.
        final int seq = ++publishRequestSeq;
        final DcReq Req = DcJsonHelper.getBestDcReq(
                ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());

        JSONObject jo = new JSONObject();
        // The selected term's school year and term go into the request body, so index must be a
        // valid position in currentYearTerms.
        jo.put("schoolYear", BaseInfo.currentYearTerms.get(index).getSchoolYear());
        jo.put("schoolTerm", BaseInfo.currentYearTerms.get(index).getSchoolTerm());
        Req.setData(jo);

        RetrofitManager.builder().getService()
                .findElectivesForStu(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(context);//开启打开加载圈
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);//关闭加载圈
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(context, "获取选修课发布项目失败", Toast.LENGTH_SHORT).show();
                        setSpinner(sp2, new ArrayList<String>());
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        // Example: selecting term 0 and then term 1 gives seq 1 and 2. If the
                        // reply for seq 1 arrives last, it sees publishRequestSeq 2 and is
                        // ignored.
                        if (seq != publishRequestSeq) {
                            return;
                        }

                        // A head code of 0 means the data holds the item array. Any other code
                        // shows the server's prompt and empties sp2.
                        if (dcRsp.getRsphead().getCode() == 0) {
                            publishList = DcJsonHelper.getDataArray(dcRsp.getData(),ElecPublishInfo.class);
                            if (publishList.size() == 0){
                                setSpinner(sp2, new ArrayList<String>());
                            }else {
                                setSpinner(sp2, getPublishStrings());
                            }
                        } else {
                            Toast.makeText(context, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                            setSpinner(sp2, new ArrayList<String>());
                        }
                    }
                });
    }

    /**
     * Names are added in publishList order, so spinner row i names publishList item i.
     */
    private ArrayList<String> getPublishStrings(){
        ArrayList<String> ret = new ArrayList<>();
        for (ElecPublishInfo elecPublishInfo : publishList) {
            ret.add(elecPublishInfo.getName());
        }
        return ret;
    }

    public void setCallBack(IDialog_String_Int cb){
        this.cb = cb;
    }

    public void createDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        builder.setTitle("选择发布项目");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (cb != null) {
                    int id = 0;
                    String name = "";
                    // sp2 may still hold the initial strings while publishList is null, or be
                    // empty after a failed reply, so both are checked. In either case the callback
                    // gets an empty name and id 0.
                    if (sp2.getCount() != 0 && publishList != null){
                        id = publishList.get(sp2.getSelectedItemPosition()).getId();
                        name = publishList.get(sp2.getSelectedItemPosition()).getName();
                    }
                    cb.fun(name,id);
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Builds a new adapter on each call, which replaces the spinner's rows entirely. An empty list
     * leaves it with no rows.
     */
    private void setSpinner(Spinner sp, ArrayList<String> arr){
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);
    }
}
