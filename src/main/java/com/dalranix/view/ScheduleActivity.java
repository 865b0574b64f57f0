/*
 * Shows a timetable from the "msg" intent extra, parsed as JSON into a ScheduleItem, in a table
 * with a frozen header row and a frozen first column. Each schedule row becomes one table row: a
 * label, then one text cell per course cell. The first row holds fixed labels: period, then Monday
 * to Sunday.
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
import com.dalranix.tools.BaseInfo;
import com.dalranix.tools.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class ScheduleActivity extends BaseActivity {
    @BindView(R.id.table_schedule)
    LinearLayout tableSchedule;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        String json = getIntent().getStringExtra("msg");
        ScheduleItem data = JSON.parseObject(json, ScheduleItem.class);

        // Each inner list is one period row; each row must be non-empty, since its first cell
        // supplies the row label.
        ArrayList<ArrayList<CourseCell>> schedule = data.getSchedule();

        ArrayList<ArrayList<String>> datas = new ArrayList<>();

        ArrayList<String> title =new ArrayList<>();
        title.addAll(Arrays.asList("节次","星期一","星期二","星期三","星期四","星期五","星期六","星期天"));
        datas.add(title);

        for(ArrayList<CourseCell> courseCells:schedule)
        {
            ArrayList<String> item =new ArrayList<>();
            // The label comes from the first cell, and that first cell is still rendered again in
            // the loop below.
            item.add(courseCells.get(0).getReskName());

            for(CourseCell courseCell:courseCells)
            {
                StringBuffer sb = new StringBuffer();
                // A cell with course id 0 and a blank course name counts as free and renders as an
                // empty string.
                if(courseCell.getCourseID() == 0 && CommonUtils.isBlank(courseCell.getCourseName()))
                {
                    sb.append("");
                    item.add(sb.toString());
                    continue;
                }

                // Lines are joined with CRLF, and blank class, teacher or room fields are skipped.
                // Name "Math", blank class, teacher "T" and room "R1" give "Math\r\nT\r\nR1", with
                // no break after the room.
                sb.append(courseCell.getCourseName()).append("\r\n");
                if(!CommonUtils.isBlank(courseCell.getClassName()))
                    sb.append(courseCell.getClassName()).append("\r\n");
                if(!CommonUtils.isBlank(courseCell.getTeacherName()))
                    sb.append(courseCell.getTeacherName()).append("\r\n");
                if(!CommonUtils.isBlank(courseCell.getRoomName()))
                    sb.append(courseCell.getRoomName());

                item.add(sb.toString());

            }

            datas.add(item);
        }

        LockTableView view = new LockTableView(this,tableSchedule,datas);
        // Locking the first row and column keeps the weekday header and the period labels in view
        // while the table scrolls. Column 0 gets its own width, and null cells show as empty.
        view.setLockFristRow(true)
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
                    public void onRefresh(XRecyclerView XRecyclerView, ArrayList<ArrayList<String>> datas) {
                        // All data is supplied up front, so refresh and load-more finish
                        // immediately without fetching anything.
                        XRecyclerView.refreshComplete();
                    }

                    @Override
                    public void onLoadMore(XRecyclerView xRecyclerView, ArrayList<ArrayList<String>> datas) {
                        xRecyclerView.loadMoreComplete();
                    }
                })
                .show();

    }


    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_schedule);
    }
    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        // The title uses the first entry of BaseInfo.currentYearTerms, so that list must be
        // non-empty before this screen opens.
        setTitleName(BaseInfo.currentYearTerms.get(0).getYearTermText() + "的课表");
        setTitleBack(true);
    }
}
