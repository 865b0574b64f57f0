/*
 * Shows a student's elective course scores as a three-column table of term, course and score. The
 * first rows come from a JSON array in the intent extra "msg". The toolbar select item loads the
 * student's terms and offers them in a chooser, with an "all" entry first. The chosen index drives
 * a second request whose result replaces resp, after which the table is rebuilt. getList turns
 * resp into title and value, so resp must be assigned before each call. Both request subscribers
 * share the progressDialog field.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.ElectScoreInfo;
import com.dalranix.JsonBean.dc.GradeTermInfo;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.NormalAdapter;
import com.dalranix.dialog.Dialog_List_Chose_Ext;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialogListCallBack;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ElecScoreListActivity extends BaseActivity {
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;

    /**
     * Score entries behind the rows on screen; replaced after each successful filtered request,
     * and read by getList.
     */
    List<ElectScoreInfo> resp;
    List<String> title;
    /**
     * One row per entry of resp, each holding three strings in the same order as the column
     * headers in title.
     */
    List<List<String>> value;

    /**
     * Shared by both request subscribers; getSelectPop stops whatever it still refers to before
     * starting a new one.
     */
    ProgressDialog progressDialog;
    /**
     * Terms from the last getYearTerm response; chooser position i maps to termList.get(i - 1)
     * because position 0 is the "all" entry.
     */
    List<GradeTermInfo>  termList;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills listOaNewWork; without this the setAdapter call below would dereference a null
        // field.
        ButterKnife.bind(this);
        resp = JSONArray.parseArray(getIntent().getStringExtra("msg"), ElectScoreInfo.class);
        // getList must run before the adapter is created, since the adapter is handed the title
        // and value lists it builds.
        getList();
        listOaNewWork.setAdapter(new NormalAdapter(this, title, value));
    }

    /**
     * Rebuilds the headers and rows from scratch on every call, so earlier rows never linger; two
     * entries in resp give two rows of three strings each.
     */
    private void getList() {
        title = new ArrayList<>();
        title.add("学期");
        title.add("课程");
        title.add("成绩");
        value = new ArrayList<>();
        for (ElectScoreInfo v : resp) {
            List<String> arr = new ArrayList<>();
            arr.add(v.getSchool_year_term());
            arr.add(v.getCourse_name());
            arr.add(v.getTotal_score());
            value.add(arr);
        }
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        this.setContentView(R.layout.activity_oa_new_work);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        this.setTitleName("选修课成绩");
        this.setTitleBack(true);
        showTitleRes(R.id.toolbar_select);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_select) {
            // Only the select item starts a term request; the superclass handler still runs for
            // every item.
            getYearTerm();
        }
        return super.onMenuItemClick(item);
    }

    private void getYearTerm() {
        // The request carries the logged-in user's id, area id and ukey, so
        // ConstantsData.loginData must already be populated.
        DcReq Req = DcJsonHelper.getBestDcReq(
                ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey()
        );
        // The network call runs on a new thread and the callbacks come back on the main thread,
        // where they update dialogs and toasts.
        RetrofitManager.builder().getService().getYearTermByStu(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(ElecScoreListActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ElecScoreListActivity.this, "获取学期信息失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        // A response code of 0 means success; any other code shows the server's
                        // prompt text instead.
                        if(dcRsp.getRsphead().getCode()==0){
                            termList = DcJsonHelper.getDataArray(dcRsp.getData(),GradeTermInfo.class) ;
                            // Labels line up with termList shifted by one: with 3 terms the
                            // chooser has 4 labels, and picking label 2 selects termList.get(1).
                            ArrayList<String > arr = new ArrayList<>();
                            arr.add("全部");
                            for(GradeTermInfo gradeTermInfo : termList){
                                arr.add(gradeTermInfo.getYearTermText());
                            }
                            Dialog_List_Chose_Ext dialog= new Dialog_List_Chose_Ext(ElecScoreListActivity.this,arr,"选择学期");
                            dialog.setCallBack(new IDialogListCallBack() {
                                @Override
                                public void onChose(int index) {
                                    // The raw chooser position is passed on; getSelectPop undoes
                                    // the one-place shift.
                                    getSelectPop(index);
                                }
                            });
                            dialog.creatDialog();

                        }else {
                            Toast.makeText(ElecScoreListActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });

    }

    /**
     * Index 0 sends the request with no data, so no term filter is applied; any other index sends
     * that term's schoolYear and schoolTerm.
     */
    private void getSelectPop(int index) {
        DcReq Req = DcJsonHelper.getBestDcReq(
                ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey()
        );
        // index 0 is the "all terms" entry, so the term list is offset by one
        if (index != 0) {
            JSONObject jo = new JSONObject();
            jo.put("schoolYear",termList.get(index-1).getSchoolYear());
            jo.put("schoolTerm",termList.get(index-1).getSchoolTerm());
            Req.setData(jo);
        }
        RetrofitManager.builder().getService().findElectivesScoreForStu(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Stops the dialog still referenced from an earlier request so the
                        // reference is not overwritten while that dialog may still be showing.
                        if(progressDialog!=null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(ElecScoreListActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ElecScoreListActivity.this, "获取选修课成绩列表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if(dcRsp.getRsphead().getCode()==0){
                            // Replaces resp even when the list is empty; the notice is shown and
                            // the table is still rebuilt, which leaves it with no rows.
                            resp = DcJsonHelper.getDataArray(dcRsp.getData(),ElectScoreInfo.class) ;
                            if(resp.size()==0){
                                Dialog_Normal dialog = new Dialog_Normal(ElecScoreListActivity.this,"提示","选修课成绩列表为空",true);
                                dialog.createDialog();
                            }
                            getList();
                            // A new adapter is created for each result rather than updating the
                            // existing one.
                            listOaNewWork.setAdapter(new NormalAdapter(ElecScoreListActivity.this,title,value));
                        }else {
                            Toast.makeText(ElecScoreListActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });

    }

}
