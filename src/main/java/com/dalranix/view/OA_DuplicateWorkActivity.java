/*
 * Builds the list from the first page's JSON, then grows it one page at a time. The scroll
 * listener asks listHelper for the next page when the last row is on screen and scrolling stops,
 * and listHelper's callback either appends the rows or records that the end was reached. A row tap
 * first reports the record as read through its own MessageHelper, and only when that call answers
 * does showRecord fetch the record and open it. The rows, the adapter and pageNum are shared by
 * these callbacks.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.DuplicateInfo;
import com.dalranix.JsonBean.dc.OA_ID_Req;
import com.dalranix.WebAPI.MessageHelper;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.OADuplicateAdapter;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.IQuality_String;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists the unread records copied to the user. Page 1 comes in the "msg" extra and pages of 15
 * load when the list is scrolled to the bottom. Tapping a row marks it read and opens the record
 * read-only in OA_TableQueryActivity.
 */
public class OA_DuplicateWorkActivity extends BaseActivity {
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;
    /**
     * The last page loaded; -1 once a page came back empty.
     */
    private int pageNum = 1;
    private OADuplicateAdapter adapter;
    /**
     * The list handed to the adapter; later pages are appended to it and the adapter is then told
     * with notifyDataSetChanged.
     */
    private List<DuplicateInfo> data;
    /**
     * Index just past the last visible row, kept by onScroll; it equals the row count when the
     * bottom row is on screen.
     */
    private int visibleItem;
    /**
     * One helper with one callback for the whole screen, so every page reply goes through the same
     * append-or-stop logic.
     */
    private MessageHelper listHelper;
    /**
     * Held in a field so that onCompleted or onError of showRecord's request can close it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Page 1 arrives as JSON text and fastjson parses it into beans.
        data = JSONArray.parseArray(getIntent().getStringExtra("msg"), DuplicateInfo.class);
        adapter = new OADuplicateAdapter(this, data);
        listOaNewWork.setAdapter(adapter);
        // An empty first page only shows a notice; the screen stays open.
        if (data.size() == 0) {
            Dialog_Normal dialog = new Dialog_Normal(this, "提示", "列表为空", true);
            dialog.createDialog();
        }
        listHelper = new MessageHelper(this, null);
        listHelper.setCb(new IQuality_String() {
            @Override
            public void fun(String s) {
                List<DuplicateInfo> list = JSONArray.parseArray(s, DuplicateInfo.class);
                // Each reply is one page. A non-empty one moves pageNum to the page just loaded (1
                // becomes 2 after page 2 arrives), and an empty one sets -1 so later bottom
                // scrolls only toast.
                if (list.size() > 0) {
                    pageNum++;
                    data.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    pageNum = -1;
                    Toast.makeText(OA_DuplicateWorkActivity.this, "已到底部！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        listOaNewWork.setOnScrollListener(scrollListener);
        listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Id and table name are captured as finals so the read callback can still use them
                // after the tap has returned.
                final int recordID = data.get(position).getId();
                final String title = data.get(position).getTable_name();
                // A fresh helper per tap, so its callback carries this row's id and title and
                // leaves listHelper's page callback untouched.
                MessageHelper readHelper = new MessageHelper(OA_DuplicateWorkActivity.this, null);
                readHelper.setCb(new IQuality_String() {
                    @Override
                    public void fun(String s) {
                        showRecord(recordID, title);
                    }
                });
                // The record opens only from the read callback, so it is fetched after the server
                // has answered the read report.
                readHelper.duplicateRead(recordID);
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
        setTitleName("签阅工作");
        setTitleBack(true);
    }

    /**
     * Asks for the next page when scrolling comes to rest with the last row on screen.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // MessageHelper's progress dialog is up while a page loads, so no second request starts.
            if (listOaNewWork.getCount() == visibleItem && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // Example: with pageNum 1 the request is for page 2 with 15 rows; once pageNum is
                // -1, reaching the bottom only toasts.
                if (pageNum == -1) {
                    Toast.makeText(OA_DuplicateWorkActivity.this, "已到底部！", Toast.LENGTH_SHORT).show();
                } else {
                    listHelper.duplicateList(false, 15, pageNum + 1);
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Example: first visible row 10 plus 5 visible rows gives 15, which matches getCount()
            // for a 15-row list, so the bottom counts as reached.
            visibleItem = firstVisibleItem + visibleItemCount;
        }
    };

    /**
     * Requests the full record by id and opens OA_TableQueryActivity with the record data and the
     * row's title as extras; a non-zero reply code shows the server's prompt instead.
     */
    private void showRecord(int recordID, final String title) {
        DcReq Req = DcJsonHelper.getBestDcReq();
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
                        // onNext never closes the dialog; onCompleted or onError does.
                        progressDialog = CommonUtils.startProgressDialog(OA_DuplicateWorkActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(OA_DuplicateWorkActivity.this, "获取表单失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        // Code 0 means success; the data is turned back into JSON with Gson
                        // because the next screen takes it as a string extra.
                        if (dcRsp.getRsphead().getCode() == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("msg", new Gson().toJson(dcRsp.getData()));
                            intent.putExtra("title", title);
                            intent.setClass(OA_DuplicateWorkActivity.this, OA_TableQueryActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(OA_DuplicateWorkActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
