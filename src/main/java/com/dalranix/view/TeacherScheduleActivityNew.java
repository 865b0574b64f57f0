/*
 * Shows a weekly timetable passed as a JSON array of ScheduleItemNew in the "msg" extra, with an
 * optional "title" extra replacing the screen title. handleData turns the array into rows of
 * strings, and initTableView hands them to a table whose header row and first column stay locked.
 * Each ScheduleItemNew yields one row: a period label with its rest time, then seven day cells
 * built by generateText from ResultCourseViews0 through ResultCourseViews6.
 */
package com.dalranix.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.xrecyclerview.XRecyclerView;
import com.dalranix.JsonBean.ScheduleItemNew;
import com.dalranix.tools.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TeacherScheduleActivityNew extends BaseActivity {
    @BindView(R.id.table_schedule)
    LinearLayout tableSchedule;

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_schedule);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("我的课表");
        setTitleBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        String passed_title = getIntent().getStringExtra("title");
        // Only a non-blank title replaces the default name.
        if (!CommonUtils.isBlank(passed_title)){
            setTitleName(passed_title);
        }
        ArrayList<ArrayList<String>> listSchedule = handleData();
        initTableView(listSchedule);
    }

    private void initTableView(ArrayList<ArrayList<String>> listSchedule) {
        LockTableView mLockTableView = new LockTableView(this, tableSchedule, listSchedule);
        // The locked first row holds the weekday headings and the locked first column holds the
        // period labels; column 0 is fixed at 40, the others stay between 30 and 100, and empty
        // cells show as "".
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
                    // The data is fixed, so both pull actions complete immediately without loading
                    // anything.
                    @Override
                    public void onRefresh(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mTableDatas) {
                        mXRecyclerView.refreshComplete();
                    }

                    @Override
                    public void onLoadMore(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mTableDatas) {
                        mXRecyclerView.loadMoreComplete();
                    }
                }).show();
    }

    @NonNull
    private ArrayList<ArrayList<String>> handleData() {
        String json = getIntent().getStringExtra("msg");
        // The parsed list is used without a null check, so the "msg" extra must hold a JSON array.
        List<ScheduleItemNew> listResult = JSON.parseArray(json, ScheduleItemNew.class);
        ArrayList<ArrayList<String>> listSchedule = new ArrayList<>();
        ArrayList<String> listTitle = new ArrayList<>();
        // Every row below has exactly eight cells, one label plus seven days, matching these
        // headings.
        listTitle.addAll(Arrays.asList("节次", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天"));
        listSchedule.add(listTitle);
        for (int i=0;i<listResult.size();i++){
            ScheduleItemNew data = listResult.get(i);
            ArrayList<String> listColumn = new ArrayList<>();
            // The label puts the rest name and time on two lines; for example "1" and "08:00" give
            // "1\n08:00".
            listColumn.add(data.getArrangeRestName()+"\n"+data.getRestTime());
            // ResultCourseViews0 fills the first day column, and the numbering runs in order to
            // ResultCourseViews6 for the last.
            listColumn.add(generateText(data.getResultCourseViews0()));
            listColumn.add(generateText(data.getResultCourseViews1()));
            listColumn.add(generateText(data.getResultCourseViews2()));
            listColumn.add(generateText(data.getResultCourseViews3()));
            listColumn.add(generateText(data.getResultCourseViews4()));
            listColumn.add(generateText(data.getResultCourseViews5()));
            listColumn.add(generateText(data.getResultCourseViews6()));
            listSchedule.add(listColumn);
        }
        return listSchedule;
    }

    /**
     * Null and empty lists both give "". Otherwise each course adds three newline-terminated lines
     * for course, class and classroom, so two courses in one slot stack as six lines. String
     * concatenation renders a null class or room name as the text "null".
     */
    private String generateText(List<ScheduleItemNew.ResultCourseViewsBean> list_item){
        if (list_item == null){
           return "";
        }else if (list_item.size() == 0){
            return "";
        }else{
            StringBuilder sb = new StringBuilder();
            for (int i=0;i<list_item.size();i++){
                ScheduleItemNew.ResultCourseViewsBean bean = list_item.get(i);
                sb.append(bean.getArrangeCourseName())
                        .append("\n")
                        .append(bean.getClassName()+"\n"+bean.getClassroomName())
                        .append("\n");
            }
            return sb.toString();
        }
    }
}
