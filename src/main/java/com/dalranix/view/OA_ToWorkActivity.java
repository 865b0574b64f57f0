/*
 * Shows a list of pending tasks, starting from the JSON array passed in the "msg" extra, and loads
 * further pages of 20 as the user scrolls to the bottom. Paging state is held in pageNum and
 * isUpdata: the scroll listener advances pageNum and calls OA_ToWorkPro, which appends each
 * non-empty page to the shared dataList, while an empty page sets pageNum to -1 to stop paging.
 * Tapping a row fetches that task's form and opens OA_TableActivity with request code 100, and
 * onActivityResult reloads from page 1 when it returns. Every network callback is observed on the
 * main thread, so list and adapter changes happen there.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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

public class OA_ToWorkActivity extends BaseActivity {
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;
    private OARecordAdapter adapter;
    private List<TaskHandle> dataList;
    private RelativeLayout footerView;
    /**
     * One past the index of the last visible row, kept current by onScroll and compared with the
     * list's item count to detect that the bottom has been reached.
     */
    private int visibleItem;
    /**
     * Page most recently requested, starting at 1; -1 marks that an empty page came back, which
     * blocks further scroll loading.
     */
    private int pageNum = 1;
    /**
     * True while a scroll-triggered page load is in flight, so that a second load is not started;
     * the response callbacks set it back to false.
     */
    private boolean isUpdata = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // This same list instance is given to the adapter, so later addAll and clear calls on it
        // are what the list displays after notifyDataSetChanged.
        dataList = JSONArray.parseArray(getIntent().getStringExtra("msg"), TaskHandle.class);
        // Inflated once and reused, being added as a footer when a page request starts and removed
        // when it ends.
        footerView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.progress_bar, null);

        adapter = new OARecordAdapter(this, dataList);
        listOaNewWork.setAdapter(adapter);

        // An empty starting list only shows a notice; the list and its listeners are still set up.
        if (dataList.size() == 0) {
            Dialog_Normal dialog = new Dialog_Normal(this, "提示", "列表为空", true);
            dialog.createDialog();
        }
        listOaNewWork.setOnItemClickListener(listener);
        listOaNewWork.setOnScrollListener(scrollListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从表单界面返回后重新加载列表
        if (requestCode == 100 && resultCode == 0) {
            // Resetting to page 1 and clearing the list makes the reload replace the rows rather
            // than append to them.
            pageNum = 1;
            dataList.clear();
            OA_ToWorkPro();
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
        setTitleName("待办工作");
        setTitleBack(true);
    }

    private void OA_ToWorkPro() {
        // The request envelope is built from the logged-in user's id, area and key, with the
        // paging arguments carried as its data.
        DcReq Rqa = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("pageSize", 20);
        jo.put("pageNum", pageNum);
        Rqa.setData(jo);
        // The request runs on a new thread, and results come back on the main thread because the
        // callbacks change views.
        RetrofitManager.builder().getService().getTaskHandle(Rqa).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>() {
            @Override
            public void onStart() {
                super.onStart();
                // The footer shows a progress bar at the end of the list while the request runs.
                // onCompleted or onError removes it.
                listOaNewWork.addFooterView(footerView);
            }

            @Override
            public void onCompleted() {
                isUpdata = false;
                listOaNewWork.removeFooterView(footerView);
            }

            @Override
            public void onError(Throwable e) {
                isUpdata = false;
                listOaNewWork.removeFooterView(footerView);
                // Stepping back lets the next scroll retry the same page: a failed request for
                // page 3 leaves pageNum at 2, so the next scroll asks for page 3 again. Page 1 is
                // never lowered.
                if (pageNum > 1) pageNum -= 1;
                Toast.makeText(OA_ToWorkActivity.this, "获取待办事项列表", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(DcRsp dcRsp) {
                // Code 0 means success; any other code shows the server's prompt text.
                if (dcRsp.getRsphead().getCode() == 0) {
                    isUpdata = false;
                    // The response data is serialized back to JSON and parsed as a TaskHandle
                    // array, since getData returns an untyped value.
                    List<TaskHandle> list = JSONArray.parseArray(JSON.toJSONString(dcRsp.getData()), TaskHandle.class);

                    if (list.size() > 0) {
                        dataList.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // -1 stops scroll loading until onActivityResult sets pageNum back to 1.
                        pageNum = -1;
                        Toast.makeText(OA_ToWorkActivity.this, "已到底部！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (pageNum > 1) pageNum -= 1;
                    Toast.makeText(OA_ToWorkActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private ProgressDialog progressDialog;
    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions at or past the end of dataList, such as the loading footer row, are
            // ignored.
            if (position >= dataList.size()) {
                return;
            }
            // Title and id are copied into final locals so the asynchronous callback below can use
            // them.
            final String title = dataList.get(position).getTable_name();
            final int process_id = dataList.get(position).getId();
            DcReq Rqa = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                    ConstantsData.loginData.getArea_id(),
                    ConstantsData.loginData.getUkey());
            OA_ID_Req reqData = new OA_ID_Req();
            reqData.setId(process_id);
            Rqa.setData(reqData);

            RetrofitManager.builder().getService()
                    .taskGetHandleTable(Rqa).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>() {
                @Override
                public void onStart() {
                    super.onStart();
                    // The progress dialog is kept in a field so that onCompleted or onError can
                    // close it.
                    progressDialog = CommonUtils.startProgressDialog(OA_ToWorkActivity.this);
                }

                @Override
                public void onCompleted() {
                    CommonUtils.stopProgressDialog(progressDialog);
                }

                @Override
                public void onError(Throwable e) {
                    CommonUtils.stopProgressDialog(progressDialog);
                    Toast.makeText(OA_ToWorkActivity.this, "获取表单失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(DcRsp dcRsp) {
                    if (dcRsp.getRsphead().getCode() == 0) {
                        // The form data is passed to the next screen as a JSON string under "msg",
                        // with isNew false for an existing task.
                        String jsonString = new Gson().toJson(dcRsp.getData());

                        Intent intent = new Intent();
                        intent.putExtra("title", title);
                        intent.putExtra("msg", jsonString);
                        intent.putExtra("process_id", process_id);
                        intent.putExtra("isNew", false);
                        intent.setClass(OA_ToWorkActivity.this, OA_TableActivity.class);

                        // Request code 100 is what onActivityResult checks to trigger a reload.
                        startActivityForResult(intent, 100);
                    } else
                        Toast.makeText(OA_ToWorkActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    };

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The bottom is reached when the scroll stops (state 0 is SCROLL_STATE_IDLE) and the
            // last visible row is the last item. For example, with 20 items, first visible 12 and
            // 8 visible, visibleItem is 20, which equals getCount.
            if (listOaNewWork.getCount() == visibleItem && scrollState == 0) {
                if (!isUpdata && pageNum != -1) {
                    pageNum += 1;
                    OA_ToWorkPro();
                    // isUpdata is set right after the call; the results are delivered later on the
                    // main thread, so no callback can run before this flag is set.
                    isUpdata = true;
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            visibleItem = firstVisibleItem + visibleItemCount;
        }
    };
}
