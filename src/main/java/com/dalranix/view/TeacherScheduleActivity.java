/*
 * Shows a weekly timetable passed as a JSON string in the "msg" extra, parsed into a ScheduleItem
 * and rendered as a table whose header row and first column stay locked while scrolling. Each
 * inner list of CourseCell becomes one row: the first cell's ReskName as the row label, then one
 * text cell per CourseCell. The table is built once in onCreate, and the refresh and load-more
 * callbacks only end the spinner.
 */
package com.dalranix.view;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.xrecyclerview.XRecyclerView;
import com.dalranix.JsonBean.dc.CourseCell;
import com.dalranix.JsonBean.dc.ScheduleItem;
import com.dalranix.tools.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class TeacherScheduleActivity extends BaseActivity {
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
        String schedule_json = getIntent().getStringExtra("msg");
        ScheduleItem scheduleItem = JSON.parseObject(schedule_json, ScheduleItem.class);
        ArrayList<ArrayList<CourseCell>> schedule = scheduleItem.getSchedule();
        ArrayList<ArrayList<String>> datas = new ArrayList<>();
        ArrayList<String> title = new ArrayList<>();
        // A row has one cell plus one per CourseCell, so only rows with seven cells line up with
        // these eight headings.
        title.addAll(Arrays.asList("节次", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天"));
        datas.add(title);
        for (ArrayList<CourseCell> courseCells : schedule) {
            ArrayList<String> item = new ArrayList<>();
            // The row label comes from the first cell, so an empty inner list would throw
            // IndexOutOfBoundsException.
            item.add(courseCells.get(0).getReskName());
            for (CourseCell courseCell : courseCells) {
                StringBuffer sb = new StringBuffer();
                // A cell is left blank only when both the id is 0 and the name is blank; an id of
                // 0 with a name is still shown.
                if (courseCell.getCourseID() == 0 && CommonUtils.isBlank(courseCell.getCourseName())) {
                    sb.append("");
                    item.add(sb.toString());
                } else {
                    // Parts are joined with CRLF, and blank class, teacher or room parts are
                    // skipped. For example, course "Math", blank class, teacher "Li" and room
                    // "101" give "Math\r\nLi\r\n101", with no break after the room.
                    sb.append(courseCell.getCourseName()).append("\r\n");
                    if (!CommonUtils.isBlank(courseCell.getClassName())) {
                        sb.append(courseCell.getClassName()).append("\r\n");
                    }
                    if (!CommonUtils.isBlank(courseCell.getTeacherName())) {
                        sb.append(courseCell.getTeacherName()).append("\r\n");
                    }
                    if (!CommonUtils.isBlank(courseCell.getRoomName())) {
                        sb.append(courseCell.getRoomName());
                    }
                    item.add(sb.toString());
                }
            }
            datas.add(item);
        }
        LockTableView mLockTableView = new LockTableView(this, tableSchedule, datas);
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
}
