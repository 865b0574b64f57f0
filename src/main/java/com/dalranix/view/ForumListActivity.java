/*
 * Shows a paged list of forum themes in a four-column NormalAdapter, starting from a JSON list
 * passed in the "msg" extra. When the list comes to rest at its last row, the next page of 20 is
 * requested and appended to dataList, and the adapter rows are rebuilt from it. An empty page sets
 * pageNum to -1, which stops further loads. The toolbar's new item first fetches data from the
 * server, then opens ForumNewActivity for request 120. A result of 110 reloads page one. dataList,
 * pageNum and isUpdata are shared by the scroll listener and the request callbacks.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import com.dalranix.JsonBean.dc.BaseViewStruct;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.ForumThemeStruct;
import com.dalranix.WebAPI.HttpRequestHelper;
import com.dalranix.WebAPI.IResponse;
import com.dalranix.adapter.NormalAdapter;
import com.dalranix.dialog.Dialog_Normal;

import java.util.ArrayList;
import java.util.List;

public class ForumListActivity extends BaseActivity{
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;

    /**
     * 加载进度条
     */
    private ProgressDialog progressDialog;

    /**
     * Source of the adapter rows; getListValue rebuilds every row from it, so it must be changed
     * before each refresh.
     */
    private List<ForumThemeStruct> dataList;

    private NormalAdapter adapter;

    /**
     * Progress footer inflated once in onCreate; it is added below the list while a page loads and
     * removed when the response arrives.
     */
    private RelativeLayout ly;
    /**
     * Index just past the last visible row, kept by onScroll; it equals the item count when the
     * end of the list is in view.
     */
    private int visibleItem;
    /**
     * Page to request next; -1 means an empty page came back and no more scroll loads start.
     */
    private int pageNum = 1;//加载页码
    /**
     * Blocks a second page load while one is pending; the addListPro callback clears it.
     */
    private boolean isUpdata = false;


    private AdapterView.OnItemClickListener listener = (parent, view, position, id) -> {
            // Positions at or past the data size, such as the footer row, are ignored; the chosen
            // theme goes to the detail screen as JSON.
            if (position >= dataList.size()) return;
            Intent intent = new Intent();
            intent.putExtra("msg",JSON.toJSONString(dataList.get(position)));
            intent.setClass(ForumListActivity.this,ForumDetailActivity.class);
            startActivity(intent);
    };

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // 当滚动到底部，并且停止滚动时，加载下一页数据
            if (listOaNewWork.getCount() == visibleItem
                    && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && !isUpdata && pageNum != -1) {
                // Incremented before the request so that addListPro asks for the new page.
                // Example: 20 rows, the list stops at its bottom, visibleItem 20 equals count 20,
                // so page 2 is requested.
                pageNum++;
                addListPro();
                isUpdata = true;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Example: first visible row 12 with 8 rows on screen gives 20.
            visibleItem = firstVisibleItem + visibleItemCount;
        }
    };




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // dataList.size() is called right after, so the extra must parse to a list.
        dataList = JSONArray.parseArray(getIntent().getStringExtra("msg"),ForumThemeStruct.class);
        ly = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.progress_bar, null);

        adapter = new NormalAdapter(this,getTitleCol(),getListValue());
        listOaNewWork.setAdapter(adapter);
        // An empty list only shows a notice; the listeners below are still attached.
        if(dataList.size() == 0){
            Dialog_Normal dialog = new Dialog_Normal(ForumListActivity.this,"提示","列表为空",true);
            dialog.createDialog();
        }
        listOaNewWork.setOnItemClickListener(listener);
        listOaNewWork.setOnScrollListener(scrollListener);
        showTitleRes(R.id.toolbar_forum_new,R.id.toolbar_forum_add);
    }

    /**
     * Column order must match the order of the cells built per row in getListValue.
     */
    private List<String> getTitleCol(){
        List<String> ret = new ArrayList<>();
        ret.add("主题");
        ret.add("起止时间");
        ret.add("发布人");
        ret.add("发布时间");
        return ret;
    }

    private List<List<String>> getListValue(){
        List<List<String>> ret = new ArrayList<>();
        List<String> items;
        for(ForumThemeStruct v : dataList){
            items = new ArrayList<>();
            //主题\起止时间\发布人\发布时间
            items.add(v.getTheme_title());
            // When limit_date is true the cell is the begin and end times joined by 至; otherwise
            // it is the fixed text 无限制.
            items.add(v.isLimit_date()?v.getLimit_date_begin()+"至"+v.getLimit_date_end():"无限制");
            items.add(v.getAdd_name());
            items.add(v.getAdd_date());
            ret.add(items);
        }
        return ret;
    }

    /**
     * 新增主题页面的各项布局定义
     */
    private String getNewViewData(){
        // ForumNewActivity reaches these rows by index 0 to 7 in this order: selectors at 2 and 5,
        // rows 3–4 and 6–7 shown or hidden by them.
        List<BaseViewStruct> ret = new ArrayList<>();
        ret.add(new BaseViewStruct("主题","text"));
        ret.add(new BaseViewStruct("内容","textarea"));
        ret.add(new BaseViewStruct("参与方式","sel"));
        ret.add(new BaseViewStruct("主题编号",""));
        ret.add(new BaseViewStruct("邀请码",""));
        ret.add(new BaseViewStruct("讨论时间段","sel"));
        ret.add(new BaseViewStruct("开始时间","datetime"));
        ret.add(new BaseViewStruct("结束时间","datetime"));
        return JSON.toJSONString(ret);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if(menuItem.getItemId() == R.id.toolbar_forum_new){
            // The form opens only from the response callback, and the response data is passed as
            // the "code" extra, from which ForumNewActivity reads forum_num and forum_code.
            HttpRequestHelper helper = new HttpRequestHelper(ForumListActivity.this);
            helper.setCb(new IResponse() {
                @Override
                public void fun(DcRsp dcRsp) {
                    Intent intent = new Intent();
                    intent.putExtra("msg",getNewViewData());
                    intent.putExtra("code",JSON.toJSONString(dcRsp.getData()));
                    intent.putExtra("title","新增讨论主题");
                    intent.setClass(ForumListActivity.this,ForumNewActivity.class);
                    // Request code 120 is matched in onActivityResult together with result 110.
                    startActivityForResult(intent,120);
                }
            });
            helper.addForumTheme();
        }else if(menuItem.getItemId() == R.id.toolbar_forum_add){
        }
        return super.onMenuItemClick(menuItem);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reset on every return, so scroll paging restarts after page one, even after an earlier
        // empty page set it to -1.
        pageNum = 1;
        if(requestCode == 120 && resultCode == 110){
            //表示新增了主题
            HttpRequestHelper helper = new HttpRequestHelper(ForumListActivity.this);
            helper.setCb(new IResponse() {
                @Override
                public void fun(DcRsp dcRsp) {
                    // Replaces dataList with page one, dropping any pages that were appended
                    // before.
                    dataList = DcJsonHelper.getDataArray(dcRsp.getData(),ForumThemeStruct.class);
                    adapter.setValueList(getListValue());
                    adapter.notifyDataSetChanged();
                }
            });
            helper.forumList(20,pageNum, "");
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
        setTitleName("讨论区");
        setTitleBack(true);
    }

    /**
     * 自动加载页面
     */
    private void addListPro() {
        // The footer removal and the isUpdata reset come first in the callback, so every response,
        // empty or not, unlocks the next load.
        HttpRequestHelper helper = new HttpRequestHelper(ForumListActivity.this);
        helper.setCb(new IResponse() {
            @Override
            public void fun(DcRsp dcRsp) {
                listOaNewWork.removeFooterView(ly);
                isUpdata = false;
                List<ForumThemeStruct> dataArray = DcJsonHelper.getDataArray(dcRsp.getData(), ForumThemeStruct.class);
                if (dataArray.size() == 0) {
                    // Stops scroll loads until onActivityResult sets the page back to 1.
                    pageNum = -1;
                    Toast.makeText(ForumListActivity.this, "已到底部！", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    //表示还有数据
                    dataList.addAll(dataArray);
                    //需要刷新页面
                    adapter.setValueList(getListValue());
                    adapter.notifyDataSetChanged();
                }
            }
        });
        helper.forumList(20,pageNum, "");
        // The footer is added after the request is issued and stays until the callback removes it.
        listOaNewWork.addFooterView(ly);
    }
}
