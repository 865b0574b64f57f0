/*
 * Shows a teacher's weekly timetable as a scrollable grid. On creation it reads a JSON schedule
 * and a teacher name from the launching intent and draws them. The toolbar query action opens a
 * teacher picker; the chosen teacher triggers a server request, and a successful response is drawn
 * the same way into the same container. Both paths turn a ScheduleItem into rows of strings: a
 * header of a period label plus seven weekdays, then one row per schedule row, all handed to
 * LockTableView. The progressDialog field is shared between the request's start callback and its
 * end callbacks.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.xrecyclerview.XRecyclerView;
import com.dalranix.JsonBean.dc.CourseCell;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.ScheduleItem;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.dialog.Dialog_SelectTeacherByCourse_Radio;
import com.dalranix.dialog.IDialog_Student_Class;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.ArrayList;
import java.util.Arrays;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 教师课表查询
 */
public class TeacherScheduleQueryActivity extends BaseActivity {

    /**
     * Container that LockTableView fills. It is set by the generated binding, so it is only usable
     * after ButterKnife.bind in onCreate.
     */
    @BindView(R.id.table_schedule)
    LinearLayout tableSchedule;

    /**
     * Assigned when a request starts and dismissed when it completes or fails. Only one reference
     * is kept, so a second query started before the first ends replaces it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The generated binding looks up table_schedule in the window's view tree and throws if it
        // is absent, so the layout must already be set when this runs.
        ButterKnife.bind(this);
        // Expects the "msg" extra to be a JSON ScheduleItem; the "title" extra is the teacher name
        // used in the screen title.
        ScheduleItem scheduleItem = JSON.parseObject(getIntent().getStringExtra("msg"), ScheduleItem.class);
        setTitleName(getIntent().getStringExtra("title") + "的课表");
        ArrayList<ArrayList<CourseCell>> schedule = scheduleItem.getSchedule();
        ArrayList<ArrayList<String>> datas = new ArrayList<>();
        ArrayList<String> title = new ArrayList<>();
        // Header row: a period column followed by Monday to Sunday, eight columns in all.
        title.addAll(Arrays.asList(new String[]{"节次", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天"}));
        datas.add(title);
        for (ArrayList<CourseCell> courseCells : schedule) {
            ArrayList<String> item = new ArrayList<>();
            // The first cell of each schedule row supplies the row label, so every row needs at
            // least one cell. For example, a row of seven cells becomes eight columns, matching
            // the header.
            item.add(courseCells.get(0).getReskName());
            for (CourseCell courseCell : courseCells) {
                StringBuffer sb = new StringBuffer();
                // A cell counts as occupied if it has a nonzero course id or a non-blank course
                // name; otherwise it becomes an empty string. Example: id 5, name Math, class C1,
                // blank teacher, room R2 gives "Math\r\nC1\r\nR2".
                if (courseCell.getCourseID() != 0 || !CommonUtils.isBlank(courseCell.getCourseName())) {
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
                }
                item.add(sb.toString());
            }
            datas.add(item);
        }

        LockTableView lockTableView = new LockTableView(this,tableSchedule, datas);
        // Locks both the header row and the label column so they stay visible while scrolling.
        lockTableView .setLockFristRow(true) //固定第一行
                .setLockFristColumn(true) //是否固定第一列
                .setMaxColumnWidth(100) //列最大宽度
                .setMaxRowHeight(100)
                .setMinColumnWidth(30)//列最小宽度
                .setColumnWidth(0,40)
                .setTextViewSize(14) //单元格字体大小
                .setMinRowHeight(20)//行最小高度
                .setCellPadding(5) //设置单元格内边距(dp)
                .setNullableString("") //设置空值字符串
                .setOnLoadingListener(new LockTableView.OnLoadingListener() {
                    // The grid is built from data already in hand, so refresh and load-more just
                    // end the loading indicator at once.
                    @Override
                    public void onRefresh(final XRecyclerView xRecyclerView, final ArrayList<ArrayList<String>> mTableDatas) {
                        xRecyclerView .refreshComplete();
                    }

                    @Override
                    public void onLoadMore(final XRecyclerView xRecyclerView, final ArrayList<ArrayList<String>> mTableDatas) {
                        xRecyclerView.loadMoreComplete();
                    }
                })
                .show(); //显示表格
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
        showTitleRes(R.id.toolbar_query_teacher);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the teacher-query item is acted on here. Every item, this one included, is still
        // passed to the superclass, and its result is returned.
        if (item.getItemId() == R.id.toolbar_query_teacher) {
            //查询教师课表
            Dialog_SelectTeacherByCourse_Radio dialog;
            dialog = new Dialog_SelectTeacherByCourse_Radio(this);
            dialog.setCallBack(new IDialog_Student_Class() {
                @Override
                public void fun(String id, String name) {
                    // The picker returns the id as a string. Integer.parseInt throws
                    // NumberFormatException if it is not a decimal integer.
                    TeacherScheduleQueryPro(Integer.parseInt(id), name);
                }
            });
            dialog.createDialog();
        }
        return super.onMenuItemClick(item);
    }

    /**
     * 教师课表查询
     */
    private void TeacherScheduleQueryPro(int teacher_id, final String teacher_name) {
        // Requests the given teacher's schedule and, on success, redraws the grid and title with
        // it. The request envelope carries the logged-in user's id, area and key from
        // ConstantsData.loginData, with the teacher id in its data object.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("teacher_id", teacher_id);
        Req.setData(jo);

        // The call runs on a new thread, while every callback below is delivered on the main
        // thread so it can touch views and show toasts.
        RetrofitManager.builder().getService().queryTeacherArrange(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs synchronously when subscribe is called, on the caller's
                        // thread, before the request is sent.
                        progressDialog = CommonUtils.startProgressDialog(TeacherScheduleQueryActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        // Runs after onNext whatever the response code, so the dialog also closes
                        // for rejected queries.
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(TeacherScheduleQueryActivity.this, "读取课程表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        // Code 0 means success. Any other code shows the server's prompt and
                        // leaves the current grid and title as they are.
                        if (dcRsp.getRsphead().getCode() == 0) {
                            // Data arrives as a generic object, so it is serialized back to JSON
                            // and parsed into a typed ScheduleItem.
                            String result = JSON.toJSONString(dcRsp.getData());
                            ScheduleItem scheduleItem = JSON.parseObject(result, ScheduleItem.class);
                            setTitleName(teacher_name + "的课表");
                            ArrayList<ArrayList<CourseCell>> schedule = scheduleItem.getSchedule();
                            ArrayList<ArrayList<String>> datas = new ArrayList<>();
                            ArrayList<String> title = new ArrayList<>();
                            title.addAll(Arrays.asList(new String[]{"节次", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天"}));
                            datas.add(title);
                            for (ArrayList<CourseCell> courseCells : schedule) {
                                ArrayList<String> item = new ArrayList<>();
                                item.add(courseCells.get(0).getReskName());
                                for (CourseCell courseCell : courseCells) {
                                    StringBuffer sb = new StringBuffer();
                                    if (courseCell.getCourseID() != 0 || !CommonUtils.isBlank(courseCell.getCourseName())) {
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
                                    }
                                    item.add(sb.toString());
                                }
                                datas.add(item);
                            }

                            // Builds a table in the same container as onCreate does. Unlike that
                            // one, only the header row is locked here, not the label column.
                            LockTableView lockTableView = new LockTableView(TeacherScheduleQueryActivity.this, tableSchedule, datas);
                            lockTableView.setLockFristRow(true) //固定第一行
                                    .setMaxColumnWidth(100) //列最大宽度
                                    .setMaxRowHeight(100)
                                    .setMinColumnWidth(30)//列最小宽度
                                    .setColumnWidth(0, 40)
                                    .setTextViewSize(14) //单元格字体大小
                                    .setMinRowHeight(20)//行最小高度
                                    .setCellPadding(5) //设置单元格内边距(dp)
                                    .setNullableString("") //设置空值字符串
                                    .setOnLoadingListener(new LockTableView.OnLoadingListener() {
                                        @Override
                                        public void onRefresh(final XRecyclerView xRecyclerView, final ArrayList<ArrayList<String>> mTableDatas) {
                                            xRecyclerView.refreshComplete();
                                        }

                                        @Override
                                        public void onLoadMore(final XRecyclerView xRecyclerView, final ArrayList<ArrayList<String>> mTableDatas) {
                                            xRecyclerView.loadMoreComplete();
                                        }
                                    }).show(); //显示表格
                        } else {
                            Toast.makeText(TeacherScheduleQueryActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
