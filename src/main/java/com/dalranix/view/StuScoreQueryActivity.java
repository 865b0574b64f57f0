/*
 * Lists score projects parsed from the "msg" extra in a three-column table and, on a tap, fetches
 * that project's scores over Retrofit with RxJava. The request runs on a new thread, while its
 * results are delivered on the main thread, and a progress dialog is shown and dismissed around
 * the call. A successful, non-empty response is passed on as JSON to StuScoreQueryDetailActivity.
 * An empty score list, a nonzero result code or a failed call each end in a dialog or toast
 * instead.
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.ScoreDetailInfo;
import com.dalranix.JsonBean.dc.ScoreProjectInfo;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.NormalAdapter;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.tools.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StuScoreQueryActivity extends BaseActivity {
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;

    /**
     * Row i of the list shows data.get(i), because getValueList walks it in order; the click
     * handler relies on that mapping.
     */
    private List<ScoreProjectInfo> data;
    /**
     * Assigned in onStart and dismissed in onCompleted or onError.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The emptiness check below only informs the user: the adapter and click listener are
        // still set when the list is empty.
        data = JSONArray.parseArray(getIntent().getStringExtra("msg"), ScoreProjectInfo.class);
        listOaNewWork.setAdapter(new NormalAdapter(this,getTitleList(),getValueList()));

        //进行提示
        if(data.size() == 0) {
            Dialog_Normal dialog = new Dialog_Normal(StuScoreQueryActivity.this,"提示","列表为空",true);
            dialog.createDialog();
        }

        listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getStuScoreDetailPro(position);
            }
        });
    }

    private List<String> getTitleList(){
        ArrayList<String> ret = new ArrayList<>();
        ret.add("成绩项名称");
        ret.add("参与班级");
        ret.add("学科");
        return ret;
    }

    /**
     * Produces one row per project, with three cells in the same order as the titles from
     * getTitleList, so every row has as many cells as there are titles.
     */
    private List<List<String >> getValueList(){
        List<List<String>> ret = new ArrayList<>();
        for(ScoreProjectInfo scoreProjectInfo : data){
            List<String> sub = new ArrayList<>();
            sub.add(scoreProjectInfo.getProject_name());
            sub.add(scoreProjectInfo.getClass_name_list());
            sub.add(scoreProjectInfo.getCourseNameList());
            ret.add(sub);
        }
        return ret;
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_oa_new_work);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("成绩查看");
        setTitleBack(true);
    }

    /**
     * index is the tapped row and must be within data; that project's id is sent in the request's
     * data object under projectId.
     */
    private void getStuScoreDetailPro(int index){
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        Req.setData(jo);
        jo.put("projectId",data.get(index).getId());
        //开始联网
        Observable<DcRsp> observable = RetrofitManager.builder().getService().stuScoreView(Req);
        // subscribeOn moves the network call off the UI thread, and observeOn brings the callbacks
        // back to the main thread, so the dialogs and toasts can touch views.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs when subscribe is called, before the request starts, so the
                        // dialog appears on the calling thread.
                        progressDialog = CommonUtils.startProgressDialog(StuScoreQueryActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(StuScoreQueryActivity.this,"获取学生成绩失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        // A head code of 0 means success; any other code shows the server's prompt
                        // text as a toast.
                        if(dcRsp.getRsphead().getCode() == 0){
                            // The data is parsed here only to test whether it is empty; the detail
                            // screen receives the raw data serialized back to JSON and parses it
                            // itself.
                            List<ScoreDetailInfo> scoreList = DcJsonHelper.getDataArray(dcRsp.getData(),ScoreDetailInfo.class);

                            //判断列表是否为空
                            if(scoreList.size() == 0){
                                Dialog_Normal dialog  = new Dialog_Normal(StuScoreQueryActivity.this,"提示","成绩列表未空",true);
                                dialog.createDialog();
                            }else{
                                Intent intent = new Intent();
                                intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
                                intent.setClass(StuScoreQueryActivity.this,StuScoreQueryDetailActivity.class);
                                startActivity(intent);
                            }
                        }else{
                            Toast.makeText(StuScoreQueryActivity.this,dcRsp.getRsphead().getPrompt(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
