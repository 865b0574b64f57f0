/*
 * Shows the replies of one forum theme in a list and lets the user edit, reply to, delete and page
 * through them. onCreate seeds the list from a JSON array passed in the "msg" extra and reads the
 * theme id. The adapter reports row actions through three callbacks; each opens a dialog and, once
 * the user confirms, sends a request whose response calls reflush to reload page one. Scrolling to
 * the end while idle calls addListPro, which fetches the next page of 20 and appends it. pageNum
 * and isUpdata are shared by the scroll listener and the paging response, and a pageNum of -1
 * means no further pages.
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

import com.alibaba.fastjson.JSONArray;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.ForumReply;
import com.dalranix.WebAPI.HttpRequestHelper;
import com.dalranix.WebAPI.IResponse;
import com.dalranix.adapter.ForumReplylistAdapter;
import com.dalranix.dialog.Dialog_Input;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialogDateCallBack;
import com.dalranix.dialog.IDialogNormalCallBack;
import com.dalranix.dialog.IDialog_Int_1;

import java.util.List;

public class ForumReplyListActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;
    /**
     * Rows shown by the list; addListPro appends to it, while reflush replaces it with a fresh
     * list and a new adapter.
     */
    private List<ForumReply> dataList;
    private ForumReplylistAdapter adapter;
    /**
     * Falls back to 0 when the intent carries no "themeId" extra.
     */
    private int themeId;
    /**
     * Inflated without a parent so it can be added and removed as a list footer while a page
     * request is in flight.
     */
    private RelativeLayout loadingFooter;
    private ProgressDialog progressDialog;
    /**
     * Next page to request; -1 means an empty page came back and paging stops.
     */
    private int pageNum = 1;
    /**
     * True from the start of a page request until its response arrives, so a second idle scroll
     * does not start a duplicate request.
     */
    private boolean isUpdata = false;
    /**
     * Count of rows up to the bottom of the visible window, updated on every scroll; it equals the
     * list count when the last row is on screen.
     */
    private int visibleItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any use of listOaNewWork below.
        ButterKnife.bind(this);
        dataList = JSONArray.parseArray(getIntent().getStringExtra("msg"), ForumReply.class);
        themeId=getIntent().getIntExtra("themeId",0);
        loadingFooter = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.progress_bar, null);
        adapter = new ForumReplylistAdapter(this, dataList);
        // reflush sets the same three callbacks again on each new adapter it builds.
        adapter.setCb_del(cb_del);
        adapter.setCb_edit(cb_edit);
        adapter.setCb_reply(cb_reply);
        listOaNewWork.setAdapter(adapter);
        // An empty initial list only shows a notice; the listeners are still attached, so
        // scrolling can still load pages.
        if (dataList.size()==0){
            Dialog_Normal dialog=new Dialog_Normal(this,"提示","列表为空",true);
            dialog.createDialog();
        }
        listOaNewWork.setOnItemClickListener(listener);
        listOaNewWork.setOnScrollListener(scrollListener);

    }

    /**
     * Receives a row position from the adapter; the dialog is prefilled with that row's content,
     * and the submitted text is sent as the new content for that reply, after which the list is
     * reloaded.
     */
    private IDialog_Int_1 cb_edit=new IDialog_Int_1() {
        @Override
        public void fun(final int value) {

            final Dialog_Input dialog=new Dialog_Input(ForumReplyListActivity.this,"修改回复",5, dataList.get(value).getContent());
            dialog.setCallBack(new IDialogDateCallBack() {
                @Override
                public void fun(String date) {
                    HttpRequestHelper helper=new HttpRequestHelper(ForumReplyListActivity.this);
                    helper.setCb(new IResponse() {
                        @Override
                        public void fun(DcRsp dcRsp) {
                            reflush();
                        }
                    });
                    // value is read again only when the dialog submits, so it indexes whatever
                    // dataList holds at that moment.
                    helper.updateForumReply(date, dataList.get(value).getTheme_id(), dataList.get(value).getId());
                }
            });
            dialog.createDialog();
        }
    };

    /**
     * Opens an empty input dialog and sends the text as a reply to the chosen reply, keyed by its
     * theme id and id, then reloads.
     */
    private IDialog_Int_1 cb_reply=new IDialog_Int_1() {
        @Override
        public void fun(final int value) {

            final Dialog_Input dialog=new Dialog_Input(ForumReplyListActivity.this,"回复",5);
            dialog.setCallBack(new IDialogDateCallBack() {
                @Override
                public void fun(String date) {
                    HttpRequestHelper helper=new HttpRequestHelper(ForumReplyListActivity.this);
                    helper.setCb(new IResponse() {
                        @Override
                        public void fun(DcRsp dcRsp) {
                            reflush();
                        }
                    });
                    helper.saveForumReReply(date, dataList.get(value).getTheme_id(), dataList.get(value).getId());
                }
            });
            dialog.createDialog();
        }
    };

    /**
     * Asks for confirmation first; only the sure callback sends the delete by reply id, and its
     * response reloads the list from page one.
     */
    private IDialog_Int_1 cb_del =new IDialog_Int_1() {
        @Override
        public void fun(final int value) {
            Dialog_Normal dialog=new Dialog_Normal(ForumReplyListActivity.this,"提示","确认要删除吗？",false);
            dialog.setSureCallBack(new IDialogNormalCallBack() {
                @Override
                public void fun() {
                    HttpRequestHelper hepler=new HttpRequestHelper(ForumReplyListActivity.this);
                    hepler.setCb(new IResponse() {
                        @Override
                        public void fun(DcRsp dcRsp) {
                            reflush();
                        }
                    });
                    hepler.deleteForumReply(dataList.get(value).getId());
                }
            });
            dialog.createDialog();
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Item taps are accepted but do nothing.
     */
    private AdapterView.OnItemClickListener listener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_oa_new_work);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("讨论区");
        setTitleBack(true);
    }

    /**
     * Only the transition to the idle state can start a load; onScroll just records how far down
     * the view reaches.
     */
    private AbsListView.OnScrollListener scrollListener=new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
//当最后一个可用项完全显示时加载下一组项目
            if (listOaNewWork.getCount() == visibleItem
                    && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !isUpdata) {
                // Example: with 20 rows, the last one visible and the list idle, pageNum goes from
                // 1 to 2 and page 2 is requested; while pageNum is -1 this branch is skipped until
                // reflush sets it back to 1.
                if (pageNum != -1) {
                    pageNum++;
                    addListPro();
                    isUpdata = true;
                }

            }
        }
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // Example: first visible position 15 with 5 rows visible gives 20, which matches a
            // 20-row list and lets the idle check fire.
            visibleItem = firstVisibleItem + visibleItemCount;
        }
    };

    /**
     * Requests page pageNum, 20 rows, for the current theme, and shows the footer until the
     * response removes it.
     */
    private void addListPro() {
        HttpRequestHelper helper=new HttpRequestHelper(this);
        helper.setCb(new IResponse() {
            @Override
            public void fun(DcRsp dcRsp) {
                listOaNewWork.removeFooterView(loadingFooter);
                isUpdata = false;
                // An empty page sets pageNum to -1 and shows a toast instead of changing the list.
                List<ForumReply> dataArray = DcJsonHelper.getDataArray(dcRsp.getData(), ForumReply.class);
                if (dataArray.size() == 0) {
                    //说明取到底部了
                    pageNum = -1;
                    Toast.makeText(ForumReplyListActivity.this, "已到底部！", Toast.LENGTH_SHORT).show();
                } else {
                    // New rows are appended after the existing ones, then the adapter is told to
                    // redraw.
                    dataList.addAll(dataArray);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        helper.findThemeReplyList(20,pageNum,themeId);
        listOaNewWork.addFooterView(loadingFooter);
    }

    /**
     * Reloads page 1 for the theme and rebuilds the adapter around the new list, dropping any
     * pages loaded before.
     */
    private void reflush(){
        // Resetting pageNum re-enables paging after an earlier empty page, so the next scroll load
        // asks for page 2.
        pageNum=1;
        HttpRequestHelper helper=new HttpRequestHelper(this);
        helper.setCb(new IResponse() {
            @Override
            public void fun(DcRsp dcRsp) {
                dataList = DcJsonHelper.getDataArray(dcRsp.getData(), ForumReply.class);
                adapter = new ForumReplylistAdapter(ForumReplyListActivity.this, dataList);
                adapter.setCb_del(cb_del);
                adapter.setCb_edit(cb_edit);
                adapter.setCb_reply(cb_reply);
                // Installing a new adapter makes the list show only the freshly loaded rows.
                listOaNewWork.setAdapter(adapter);
            }
        });
        helper.findThemeReplyList(20,1,themeId);
    }
}
