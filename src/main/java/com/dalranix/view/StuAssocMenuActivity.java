/*
 * Top-level association menu with three fixed rows, each of which sends one server query.
 * Depending on the result, it either opens a follow-up screen with the raw response data as JSON
 * in the "msg" extra or shows a notice dialog when the list is empty. All three requests follow
 * the same flow: a progress dialog opens in onStart and closes on completion or error, and a
 * non-zero response code shows the server's prompt as a toast. They share the single
 * progressDialog field.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.AssocInfo;
import com.dalranix.JsonBean.dc.AssocProjectInfo;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.list1Adapter;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.tools.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StuAssocMenuActivity extends BaseActivity {
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;

    /**
     * Holds the dialog of the most recently started request; each request's onStart reassigns it
     * and its onCompleted or onError closes it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        listOaNewWork.setAdapter(new list1Adapter(this, getMenu()));
        listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickPro(position);
            }
        });
    }

    /**
     * Row position maps straight to a handler in the order of getMenu, so adding or reordering
     * rows means changing both places; any other position does nothing.
     */
    private void clickPro(int position) {
        switch (position) {
            case 0:
                recruitPro();
                break;
            case 1:
                myAssocPro();
                break;
            case 2:
                myJoinAssocPro();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_oa_new_work);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("社团管理");
        setTitleBack(true);
    }

    /**
     * The numbers are written into the labels by hand, and row i must match case i in clickPro: 0
     * joins, 1 manages, 2 lists joined associations.
     */
    private ArrayList<String> getMenu() {
        ArrayList<String> ret = new ArrayList<>();
        ret.add("1.我要加入社团");
        ret.add("2.管理我的社团");
        ret.add("3.我加入的社团");
        return ret;
    }

    /**
     * Fetches associations that are recruiting. On success, the parsed list is used only to test
     * for emptiness, and the raw response data is what gets forwarded.
     */
    private void recruitPro() {
        DcReq Req = DcJsonHelper.getBestDcReq();
        RetrofitManager.builder().getService()
                .assocRecruitList(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(StuAssocMenuActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(StuAssocMenuActivity.this, "获取社团信息失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            List<AssocProjectInfo> list = DcJsonHelper.getDataArray(dcRsp.getData(), AssocProjectInfo.class);
                            // An empty result shows a notice instead, so StuAssocRecruitActivity
                            // is only opened when there is at least one entry.
                            if (list.size() == 0) {
                                Dialog_Normal dialog = new Dialog_Normal(StuAssocMenuActivity.this, "提示", "当前无可申请加入社团", true);
                                dialog.createDialog();
                            } else {
                                Intent intent = new Intent();
                                // The unparsed response data is serialized back to JSON, so the
                                // next screen receives the same array the server sent and parses
                                // it itself.
                                intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
                                intent.setClass(StuAssocMenuActivity.this, StuAssocRecruitActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            Toast.makeText(StuAssocMenuActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Fetches associations the student manages. A non-empty result opens StuAssocMyActivity, which
     * parses the "msg" extra as an array of AssocInfo.
     */
    private void myAssocPro() {
        DcReq Req = DcJsonHelper.getBestDcReq();
        RetrofitManager.builder().getService()
                .assocListForStu(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(StuAssocMenuActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(StuAssocMenuActivity.this, "获取我的社团信息失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            List<AssocInfo> associnfoList = DcJsonHelper.getDataArray(dcRsp.getData(), AssocInfo.class);
                            // With no managed associations, a notice dialog is shown and no screen
                            // is opened.
                            if (associnfoList.size() == 0) {
                                Dialog_Normal dialog = new Dialog_Normal(StuAssocMenuActivity.this, "提示", "我没有管理任何社团", true);
                                dialog.createDialog();
                            } else {
                                Intent intent = new Intent();
                                // The raw data is forwarded rather than associnfoList, so parsing
                                // happens again on the receiving side.
                                intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
                                intent.setClass(StuAssocMenuActivity.this, StuAssocMyActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            Toast.makeText(StuAssocMenuActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Fetches associations the student has joined. Unlike the other two requests, this one sends a
     * data payload: a JSON object carrying member_state set to 0.
     */
    private void myJoinAssocPro() {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("member_state", 0);
        // The payload must be attached before the request is handed to the service call below.
        Req.setData(jo);
        RetrofitManager.builder().getService()
                .findMyJoinedAssoc(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(StuAssocMenuActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(StuAssocMenuActivity.this, "获取我的社团信息失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            List<AssocInfo> associnfoList = DcJsonHelper.getDataArray(dcRsp.getData(), AssocInfo.class);
                            // With no joined associations, a notice dialog is shown and
                            // StuAssocMyJoinActivity is not opened.
                            if (associnfoList.size() == 0) {
                                Dialog_Normal dialog = new Dialog_Normal(StuAssocMenuActivity.this, "提示", "我没有加入任何社团", true);
                                dialog.createDialog();
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
                                intent.setClass(StuAssocMenuActivity.this, StuAssocMyJoinActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            Toast.makeText(StuAssocMenuActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
