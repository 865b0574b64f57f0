/*
 * Shows a table with a fixed header row and first column. The "msg" extra is parsed as
 * LockTableData, and its list is handed to a LockTableView that draws inside tableSchedule.
 * Refresh and load-more only end their loading state and load no data. mLockTableView and the
 * listener field are protected, so subclasses can reach them.
 */
package com.dalranix.view;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.xrecyclerview.XRecyclerView;
import com.dalranix.JsonBean.LockTableData;

import java.util.ArrayList;

public class BaseLockTableActivity extends BaseActivity {
    @BindView(R.id.table_schedule)
    LinearLayout tableSchedule;

    protected LockTableView mLockTableView;

    protected LockTableView.OnItemClickListenter onItemClickListenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        String json  = getIntent().getStringExtra("msg");

        setTitleName(getIntent().getStringExtra("title"));

        LockTableData data = JSON.parseObject(json,LockTableData.class);

        mLockTableView = new LockTableView(this, tableSchedule, data.getList());
        // Sizing: column widths between 30 and 100 with the first column set to 40, row heights
        // between 20 and 100, text size 14 and cell padding 5; null cells show as empty text.
        mLockTableView.setLockFristRow(true)
                .setLockFristColumn(true)
                .setMaxColumnWidth(100)
                .setMaxRowHeight(100)
                .setMinColumnWidth(30)
                .setColumnWidth(0,40)
                .setTextViewSize(14)
                .setMinRowHeight(20)
                .setCellPadding(5)
                .setNullableString("")
                .setOnLoadingListener(new LockTableView.OnLoadingListener() {

                    @Override
                    public void onRefresh(XRecyclerView mXRecyclerView,ArrayList<ArrayList<String>> mTableDatas) {
                        // Ends the pull-to-refresh state at once and leaves mTableDatas unchanged.
                        mXRecyclerView.refreshComplete();
                    }

                    @Override
                    public void onLoadMore(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mTableDatas) {
                        mXRecyclerView.loadMoreComplete();
                    }
                });
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_schedule);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleBack(true);
    }
}
