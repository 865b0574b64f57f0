/*
 * Lists years passed as a JSON string array under "msg". Tapping a year requests that year's wage
 * details using the logged-in user's id, area id and ukey, then opens WagesDetailActivity with the
 * returned data and a title built from the year. The request runs on a new thread and delivers on
 * the main thread. progressDialog is shown from onStart until completion or error.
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
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.list1Adapter;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WagesHeadActivity extends BaseActivity {
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;

    /**
     * Year strings in list order; a clicked position indexes this list directly.
     */
    List<String> wagesList;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        wagesList = JSONArray.parseArray(getIntent().getStringExtra("msg"), String.class);
        // The cast needs the parsed list to be an ArrayList at runtime; any other List type makes
        // it throw ClassCastException.
        listOaNewWork.setAdapter(new list1Adapter(this, (ArrayList<String>) wagesList));
        listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getWagesPro(position);
            }
        });
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_oa_new_work);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();

        setTitleName("工资查询");
        setTitleBack(true);

    }

    /**
     * position is final so that onNext can read the same year entry again when it builds the
     * title.
     */
    private void getWagesPro(final int position) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        // The year is sent as the string taken from the list, not converted to a number.
        jo.put("year", wagesList.get(position));
        Req.setData(jo);
        RetrofitManager.builder().getService().getWagesDetailByYearExt(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(WagesHeadActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(WagesHeadActivity.this, "获取工资信息失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        // Code 0 opens the detail screen; any other code shows the server's prompt
                        // in a toast.
                        if (dcRsp.getRsphead().getCode() == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
                            // The title is the year text followed by a fixed suffix, and
                            // WagesDetailActivity sets it as its title name.
                            intent.putExtra("title", wagesList.get(position) + "年度工资查询");
                            intent.setClass(WagesHeadActivity.this, WagesDetailActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(WagesHeadActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
