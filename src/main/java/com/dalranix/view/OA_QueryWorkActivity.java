/*
 * Shows a paged list of task records, starting from a JSON array in the "msg" extra, and loads
 * further pages of 15 when the user scrolls to rest at the bottom. pageNum, isUpdata and the
 * footer view ly together track whether a load is running and whether pages remain. Tapping a
 * record sends its id to the server and opens OA_TableQueryActivity with the returned form data
 * and the record's table name. Server and network failures are reported with a toast, and a failed
 * page load restores pageNum so the same page is retried on the next scroll.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.OA_ID_Req;
import com.dalranix.JsonBean.dc.TaskHandle;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.OARecordAdapter;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OA_QueryWorkActivity extends BaseActivity {
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;
    /**
     * The list passed in counts as page 1. The value -1 means the server returned an empty page,
     * so no further requests are made.
     */
    private int pageNum = 1;
    private OARecordAdapter adapter;
    private List<TaskHandle> data;
    private RelativeLayout ly;
    /**
     * Index just past the last visible row, kept up to date by onScroll and compared with the row
     * count to detect the bottom.
     */
    private int visibleItem;
    /**
     * True while a page request is in flight; it blocks a second load from being started.
     */
    private boolean isUpdata = false;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        data = JSONArray.parseArray(getIntent().getStringExtra("msg"), TaskHandle.class);
        adapter = new OARecordAdapter(this, data);
        listOaNewWork.setAdapter(adapter);
        // Inflated once; added as a list footer while a page loads and removed again afterwards.
        ly = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.progress_bar, null);
        // An empty initial list only shows a notice; scrolling can still attempt to load page 2.
        if (data.size() == 0) {
            Dialog_Normal dialog = new Dialog_Normal(this, "提示", "列表为空", true);
            dialog.createDialog();
        }
        listOaNewWork.setOnScrollListener(scrollListener);
        listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position at or past data.size() is the loading footer, which has no record
                // behind it.
                if (position >= data.size()) {
                    return;
                }
                int recordID = data.get(position).getId();
                final String title = data.get(position).getTable_name();
                // Every request is built from the stored login id, area id and ukey.
                DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
                OA_ID_Req reqData = new OA_ID_Req();
                reqData.setId(recordID);
                Req.setData(reqData);
                RetrofitManager.builder().getService().editTaskQuery(Req)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<DcRsp>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // The dialog is shown when the request starts and closed in both
                                // onCompleted and onError.
                                progressDialog = CommonUtils.startProgressDialog(OA_QueryWorkActivity.this);
                            }

                            @Override
                            public void onCompleted() {
                                CommonUtils.stopProgressDialog(progressDialog);
                            }

                            @Override
                            public void onError(Throwable e) {
                                CommonUtils.stopProgressDialog(progressDialog);
                                Toast.makeText(OA_QueryWorkActivity.this, "获取表单失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(DcRsp dcRsp) {
                                if (dcRsp.getRsphead().getCode() == 0) {
                                    Log.d("devlog", new Gson().toJson(dcRsp.getData()));
                                    Intent intent = new Intent();
                                    // The response data is re-serialized with Gson and passed on
                                    // as a string, together with the tapped record's table name.
                                    intent.putExtra("msg", new Gson().toJson(dcRsp.getData()));
                                    intent.putExtra("title", title);
                                    intent.setClass(OA_QueryWorkActivity.this, OA_TableQueryActivity.class);
                                    startActivity(intent);
                                } else {
                                    // A nonzero response code shows the server's prompt and stays
                                    // on this screen.
                                    Toast.makeText(OA_QueryWorkActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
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
        setTitleName("查询工作");
        setTitleBack(true);
    }

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Load the next page once the list has come to rest at its bottom
            if (listOaNewWork.getCount() == visibleItem && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !isUpdata) {
                // A toast is shown instead of a request once the end has been reached.
                if (pageNum == -1) {
                    Toast.makeText(OA_QueryWorkActivity.this, "已到底部！", Toast.LENGTH_SHORT).show();
                } else {
                    // The counter is advanced before the request and decremented again on failure.
                    // For example, a failed load of page 3 leaves pageNum at 2, so the next scroll
                    // asks for page 3 again.
                    pageNum++;
                    OA_QueryWorkPro();
                    // Set right after the request is started. The callbacks that reset it run
                    // later on the main thread, so it is already true before any of them runs.
                    isUpdata = true;
                }

            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // For example, the first visible row 10 plus 5 visible rows gives 15, which equals a
            // count of 15 rows when the last row is on screen.
            visibleItem = firstVisibleItem + visibleItemCount;
        }
    };

    private void OA_QueryWorkPro() {

        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        // Pages are fixed at 15 records; pageNum selects which page the server returns.
        jo.put("pageSize", 15);
        jo.put("pageNum", pageNum);
        Req.setData(jo);

        RetrofitManager.builder().getService().handleTaskQuery(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs on the subscribing thread, which here is the main thread
                        // inside the scroll callback, so the footer can be added directly.
                        listOaNewWork.addFooterView(ly);
                    }

                    @Override
                    public void onCompleted() {
                        isUpdata = false;
                        listOaNewWork.removeFooterView(ly);
                    }

                    @Override
                    public void onError(Throwable e) {
                        isUpdata = false;
                        listOaNewWork.removeFooterView(ly);
                        // Undo the increment so the failed page is requested again.
                        pageNum--;
                        Toast.makeText(OA_QueryWorkActivity.this, "获取事项列表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            isUpdata = false;
                            // The data object is turned back into JSON and parsed as a TaskHandle
                            // list, then appended after the records already shown.
                            List<TaskHandle> taskHandles = JSONArray.parseArray(JSON.toJSONString(dcRsp.getData()), TaskHandle.class);
                            if (taskHandles.size() > 0) {
                                data.addAll(taskHandles);
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty page marks the end; the scroll listener checks for -1
                                // before asking again.
                                pageNum = -1;
                                Toast.makeText(OA_QueryWorkActivity.this, "已到底部！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A nonzero code undoes the increment, the same as a network error,
                            // and shows the server's prompt.
                            pageNum--;
                            Toast.makeText(OA_QueryWorkActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

}
