/*
 * Shows the score details passed as a JSON array in the "msg" extra as a scrollable table, with
 * the header row and first column frozen. getTitleList must fill titleRow before getValueList,
 * which uses it as row 0 above one row per score entry. Both have ten columns in matching order.
 * An empty array shows a dialog instead of the table.
 */
package com.dalranix.view;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.xrecyclerview.XRecyclerView;
import com.dalranix.JsonBean.dc.ScoreDetailInfo;
import com.dalranix.dialog.Dialog_Normal;

import java.util.ArrayList;
import java.util.List;

public class StuScoreQueryDetailActivity extends BaseActivity {
    private List<ScoreDetailInfo> data;
    private LockTableView lockTableView;
    @BindView(R.id.table_schedule)
    LinearLayout tableSchedule;
    /**
     * Ten column titles; each data row built in getValueList adds ten cells in the same order.
     */
    private ArrayList<String> titleRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        data = JSONArray.parseArray(getIntent().getStringExtra("msg"),ScoreDetailInfo.class);
        // Must run before getValueList, otherwise the header row added there would be null.
        getTitleList();

        //进行提示
        if(data.size() == 0) {
            Dialog_Normal dialog = new Dialog_Normal(StuScoreQueryDetailActivity.this,"提示","列表为空",true);
            dialog.createDialog();
        }else{
            lockTableView = new LockTableView(this, tableSchedule, getValueList());
            // Locking the first row and the first column keeps the titles and course names in view
            // while the rest of the table scrolls.
            lockTableView.setLockFristRow(true).setLockFristColumn(true)
                    .setMaxColumnWidth(100)
                    .setMaxRowHeight(100)
                    .setMinColumnWidth(30).setColumnWidth(0,40)//设置第0列宽度
                    .setTextViewSize(14).setMinRowHeight(20)
                    .setCellPadding(5)
                    .setNullableString("")//设置空字符串替换值
                    .setOnLoadingListener(new LockTableView.OnLoadingListener() {
                        // Refresh and load-more only end the spinner and fetch nothing, so the
                        // table keeps the data it was built with.
                        @Override
                        public void onRefresh(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mData) {
                            mXRecyclerView.refreshComplete();
                        }

                        @Override
                        public void onLoadMore(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mData) {
                            mXRecyclerView.loadMoreComplete();
                        }
                    }).show();
        }
    }

    private void getTitleList(){
        titleRow = new ArrayList<>();
        titleRow.add("学科");
        titleRow.add("成绩类型");
        titleRow.add("客观分");
        titleRow.add("主观分");
        titleRow.add("成绩");
        titleRow.add("等第");
        titleRow.add("班级平均分");
        titleRow.add("班级排名");
        titleRow.add("年级平均分");
        titleRow.add("年级排名");
    }

    /**
     * Maps the numeric score type to its label: 1, 2 and 3 each have a label, and any other value
     * yields an empty string.
     */
    private String getScoreType(int type){
        if(type == 1){
            return "分数";
        }else if(type == 2){
            return "等第";
        }else if(type == 3){
            return "分数+等第";
        }else {
            return "";
        }
    }

    //这种结构为：第一条数据一般为标题
    private ArrayList<ArrayList<String >> getValueList(){
        // The first row is titleRow itself, followed by one ten-cell row per entry; numeric fields
        // become text through concatenation with "".
        ArrayList<ArrayList<String >> ret = new ArrayList<>();
        ret.add(titleRow);
        for(ScoreDetailInfo v : data){
            ArrayList<String> sub = new ArrayList<>();
            sub.add(v.getCourse_name());
            sub.add(getScoreType(v.getCourse_score_type()));
            sub.add(""+v.getObject_score());
            sub.add(""+v.getSubject_score());
            sub.add(""+v.getTotal_score());
            sub.add(v.getLevel_score());
            // For score type 2, this cell and the next three show "-" even when the entry has
            // values, so an entry with class average "85" still shows "-"; types 1 and 3 show the
            // actual averages and ranks.
            sub.add(v.getCourse_score_type() == 2?"-":v.getClass_average());
            sub.add(v.getCourse_score_type() == 2?"-":""+v.getClass_index());
            sub.add(v.getCourse_score_type() == 2?"-":v.getGrade_average());
            sub.add(v.getCourse_score_type() == 2?"-":""+v.getGrade_index());
            ret.add(sub);
        }
        return ret;
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_schedule);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("成绩查看");
        setTitleBack(true);
    }
}
