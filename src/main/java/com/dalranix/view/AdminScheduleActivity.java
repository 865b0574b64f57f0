/*
 * Shows the timetables of administrative classes as a table whose header row and period column
 * stay fixed, and lets the user switch grade and schedule type with two spinners, pick another
 * class from a dialog, or look up one teacher's timetable. At start the class timetables come from
 * MenuFragment's static list, while the grade and type tree comes from a JSON "scheduleList"
 * extra, with "index1" and "index2" preselecting the spinners. getDatas turns one class's cell
 * grid into string rows, and every path that shows a class rebuilds those rows and then builds a
 * new LockTableView on the same container. Choosing a type named "行政班" reloads timetables on this
 * screen, while "走班" loads data and hands off to ElecScheduleActivity, closing this one. The three
 * network calls share one progress dialog field, and onDestroy cancels any call still running.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.xrecyclerview.XRecyclerView;
import com.dalranix.JsonBean.dc.CourseCell;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcReskItem;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.ScheduleItem;
import com.dalranix.JsonBean.dc.ScheduleList;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.dialog.Dialog_List_Chose_Ext;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.Dialog_SelectTeacherByCourse_Radio;
import com.dalranix.dialog.IDialogListCallBack;
import com.dalranix.dialog.IDialog_Student_Class;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能描述：行政班班级课表
 */

public class AdminScheduleActivity extends BaseActivity {

    /**
     * Despite its id, this spinner lists the grade name of each scheduleLists entry. Its selected
     * position picks which entry's sub list fills spScheduleType.
     */
    @BindView(R.id.sp_schedule_class)
    Spinner spScheduleClass;
    /**
     * Lists the text of each sub entry of the selected grade. The text at the chosen position
     * decides which request changeState sends.
     */
    @BindView(R.id.sp_schedule_type)
    Spinner spScheduleType;
    /**
     * Host layout for the table. Every rebuild creates a fresh LockTableView on this same
     * container.
     */
    @BindView(R.id.table_schedule)
    LinearLayout tableSchedule;

    /**
     * Class timetables that the table and the class picker index into. It starts as MenuFragment's
     * shared static list, and getADArrangeData reassigns only this field, not that list.
     */
    private List<ScheduleItem> arrangeList;
    /**
     * Grade tree, with each grade's sub entries holding a text and a schedule id. It is
     * re-serialized and passed on when handing off to ElecScheduleActivity.
     */
    private List<ScheduleList> scheduleLists;
    /**
     * Rows for LockTableView: row 0 is the weekday header, then one row per period. It is rebuilt
     * by getDatas before each new table is built.
     */
    private ArrayList<ArrayList<String>> datas;
    private LockTableView mLockTableView;
    /**
     * One dialog reference shared by all three requests, so a later request's onStart overwrites
     * the reference held for an earlier one.
     */
    private ProgressDialog progressDialog;
    /**
     * Each request kind keeps its own subscription so onDestroy can cancel whichever is still
     * pending.
     */
    private Subscription adSubscription;
    private Subscription arrangeSubscription;
    private Subscription teacherSubscription;
    /**
     * Grade position last acted on. The spinner listeners compare against it, so selecting the
     * current position again, including the selection set at startup, sends no request.
     */
    private int index1;
    /**
     * Type position last acted on, used the same way by the type spinner's listener.
     */
    private int index2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Without the extras, both indexes default to 0, meaning the first grade and its first
        // type.
        index1 = getIntent().getIntExtra("index1", 0);
        index2 = getIntent().getIntExtra("index2", 0);
        arrangeList = MenuFragment.scheduleItems;
        // Must be parsed before initSpinner runs, because the spinners are filled from this list.
        scheduleLists = JSONArray.parseArray(getIntent().getStringExtra("scheduleList"), ScheduleList.class);
        //spinner设置
        initSpinner();

        //默认显示第一个班级课表
        setTitleName(arrangeList.get(0).getClassName() + "的课表");
        // The table constructor takes datas, so the rows must be built first. At startup the first
        // class (index 0) is the one shown.
        getDatas(0);//设置datas
        mLockTableView = new LockTableView(this, tableSchedule, datas);
        // Freezes the header row and the period column, fixes column 0 at 40 and bounds other
        // sizes. Null cells show as empty text.
        mLockTableView.setLockFristRow(true)
                .setLockFristColumn(true)
                .setMaxColumnWidth(100)
                .setMaxRowHeight(100)
                .setMinColumnWidth(30)
                .setColumnWidth(0, 40)
                .setTextViewSize(14)
                .setMinRowHeight(20)
                .setCellPadding(5)
                .setNullableString("")
                .setOnLoadingListener(new LockTableView.OnLoadingListener() {
                    @Override
                    public void onRefresh(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mData) {
                        // The table has no paging, so refresh and load-more only end their loading
                        // indicators.
                        mXRecyclerView.refreshComplete();
                    }

                    @Override
                    public void onLoadMore(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mData) {
                        mXRecyclerView.loadMoreComplete();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // Arrays.asList accepts the null entries of subscriptions never started, and each entry is
        // null-checked here.
        for (Subscription subscription : Arrays.asList(adSubscription, arrangeSubscription, teacherSubscription)) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
                // After unsubscribing, the request's onCompleted or onError is no longer
                // delivered, so the shared loading dialog is closed here instead.
                CommonUtils.stopProgressDialog(progressDialog);
            }
        }
        super.onDestroy();
    }

    /**
     * Builds datas for arrangeList[position]: a header of "节次" plus seven weekdays, then one row
     * per period. Each row takes its label from the first cell's reskName, followed by one text
     * per cell. Example: a cell with course "A", blank class name, teacher "B" and room "101"
     * gives "A\r\nB\r\n101".
     */
    private void getDatas(int position) {
        ArrayList<ArrayList<CourseCell>> schedule = arrangeList.get(position).getSchedule();
        datas = new ArrayList<>();
        ArrayList<String> title = new ArrayList<String>();
        title.addAll(Arrays.asList("节次", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天"));
        datas.add(title);
        // get(0) requires every period row to hold at least one cell. A row lines up with the
        // eight header columns only when it has seven cells.
        for (ArrayList<CourseCell> courseCells : schedule) {
            ArrayList<String> item = new ArrayList<>();
            item.add(courseCells.get(0).getReskName());
            for (CourseCell courseCell : courseCells) {
                StringBuffer sb = new StringBuffer();
                // A slot with course id 0 and a blank course name is treated as free and renders
                // as an empty cell.
                if (courseCell.getCourseID() == 0 && CommonUtils.isBlank(courseCell.getCourseName())) {
                    sb.append("");
                } else {
                    // The course name is always the first line. Each optional part that follows
                    // adds its own line, and the room, when present, is last with no trailing
                    // break.
                    sb.append(courseCell.getCourseName()).append("\r\n");
                    if (!CommonUtils.isBlank(courseCell.getClassName()))
                        sb.append(courseCell.getClassName()).append("\r\n");

                    if (!CommonUtils.isBlank(courseCell.getTeacherName()))
                        sb.append(courseCell.getTeacherName()).append("\r\n");

                    if (!CommonUtils.isBlank(courseCell.getRoomName()))
                        sb.append(courseCell.getRoomName());
                }

                item.add(sb.toString());
            }
            datas.add(item);
        }
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_schedule_ext);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleBack(true);
        showTitleRes(R.id.toolbar_select_class);
        showTitleRes(R.id.toolbar_query_teacher);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_select_class) {
            // The picker lists class names in arrangeList order, so the chosen index maps straight
            // back into arrangeList.
            Dialog_List_Chose_Ext dialog = new Dialog_List_Chose_Ext(this, getDialogList(), "选择班级");
            dialog.setCallBack(new IDialogListCallBack() {
                @Override
                public void onChose(int idx) {
                    // Rebuilds the title, rows and table in the same way as onCreate, but for the
                    // chosen class.
                    setTitleName(arrangeList.get(idx).getClassName() + "的课表");
                    getDatas(idx);//设置datas
                    mLockTableView = new LockTableView(AdminScheduleActivity.this, tableSchedule, datas);
                    mLockTableView.setLockFristRow(true)
                            .setLockFristColumn(true)
                            .setMaxColumnWidth(100)
                            .setMaxRowHeight(100)
                            .setMinColumnWidth(30)
                            .setColumnWidth(0, 40)
                            .setTextViewSize(14)
                            .setMinRowHeight(20)
                            .setCellPadding(5)
                            .setNullableString("")
                            .setOnLoadingListener(new LockTableView.OnLoadingListener() {
                                @Override
                                public void onRefresh(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mData) {
                                    mXRecyclerView.refreshComplete();
                                }

                                @Override
                                public void onLoadMore(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mData) {
                                    mXRecyclerView.loadMoreComplete();
                                }
                            })
                            .show();
                }
            });
            dialog.creatDialog();

        } else if (item.getItemId() == R.id.toolbar_query_teacher) {
            Dialog_SelectTeacherByCourse_Radio dialog = new Dialog_SelectTeacherByCourse_Radio(this);
            dialog.setCallBack(new IDialog_Student_Class() {
                @Override
                public void fun(String selected_id, String selected_name) {
                    // The dialog returns the teacher id as a string, and parseInt throws if it is
                    // not numeric.
                    TeacherScheduleQueryPro(Integer.parseInt(selected_id), selected_name);
                }
            });
            dialog.createDialog();
        }
        // Both actions are handled and then still passed on to the base class.
        return super.onMenuItemClick(item);
    }

    /**
     * Keeps arrangeList order, which the class picker's index relies on.
     */
    private List<String> getDialogList() {
        List<String> ret = new ArrayList<>();
        for (ScheduleItem scheduleItem : arrangeList) {
            ret.add(scheduleItem.getClassName());
        }
        return ret;
    }

    /**
     * Installs a new adapter each time, replacing the previous list. The type spinner relies on
     * this when the grade changes.
     */
    private void setSpinner(Spinner spinner, List<String> list) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 将适配器添加到spinner中去
        spinner.setAdapter(adapter);
    }

    /**
     * Collects the type texts of the grade at index, in the same order changeState uses to look up
     * the sub entry.
     */
    private List<String> getTypeList(int index) {
        List<String> arr2 = new ArrayList<>();
        for (ScheduleList.SubBean subBean : scheduleLists.get(index).getSub()) {
            arr2.add(subBean.getText());
        }
        return arr2;
    }

    /**
     * Fills the grade spinner from all scheduleLists and the type spinner from the grade at
     * index1. The listeners are set before the selection, and index1 and index2 already equal the
     * selected positions, so the startup selection events send no request.
     */
    private void initSpinner() {
        List<String> arr1 = new ArrayList<>();
        List<String> arr2 = new ArrayList<>();
        for (ScheduleList scheduleList : scheduleLists) {
            arr1.add(scheduleList.getGradeName());
        }
        for (ScheduleList.SubBean subBean : scheduleLists.get(index1).getSub()) {
            arr2.add(subBean.getText());
        }
        setSpinner(spScheduleClass, arr1);
        setSpinner(spScheduleType, arr2);
        spScheduleClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // On a real grade change: reload the type list, reset index2 and load the new
                // grade's first type. Because index2 is already 0, a selection event for position
                // 0 on the new type list is ignored by the type listener.
                if (index1 != position) {
                    setSpinner(spScheduleType, getTypeList(position));
                    index2 = 0;
                    // changeState reads the grade spinner's current position, which is already the
                    // newly selected grade here.
                    changeState(0);
                    index1 = position;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spScheduleType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only a different type triggers a load. index2 is updated afterwards so repeats
                // are ignored.
                if (index2 != position) {
                    changeState(position);
                    index2 = position;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spScheduleClass.setSelection(index1);
        spScheduleType.setSelection(index2);
    }

    /**
     * Looks up the sub entry at position under the currently selected grade. Its text chooses the
     * endpoint and its id becomes the scheduleID. A text other than the two checked sends nothing.
     */
    private void changeState(int position) {
        String str = scheduleLists.get(spScheduleClass.getSelectedItemPosition()).getSub().get(position).getText();
        int schedule_id = scheduleLists.get(spScheduleClass.getSelectedItemPosition()).getSub().get(position).getId();
        if (str.equals("行政班")) {
            getADArrangeData(schedule_id);
        } else if (str.equals("走班")) {
            getArrangeData(schedule_id);
        }
    }

    /**
     * Requests timetables for scheduleID using the login identity. On code 0 the result replaces
     * arrangeList and the table is rebuilt for its first class; an empty result shows a notice
     * instead, and any other code shows the server's prompt.
     */
    private void getADArrangeData(int scheduleID) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("scheduleID", scheduleID);
        Req.setData(jo);
        // Work runs on a new thread and results come back on the main thread, so the callbacks may
        // touch views.
        adSubscription = RetrofitManager.builder().getService().queryAdArrangeResult(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(AdminScheduleActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(AdminScheduleActivity.this, "读取课程表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            // The response data is re-serialized to JSON and then parsed into
                            // typed items.
                            String result = JSON.toJSONString(dcRsp.getData());
                            arrangeList = JSONArray.parseArray(result, ScheduleItem.class);
                            // arrangeList already holds the empty result here, so the previous
                            // table stays on screen while the class picker then lists no classes.
                            if (arrangeList.size() == 0) {
                                Dialog_Normal dialog = new Dialog_Normal(AdminScheduleActivity.this, "提示", "课表为空！", true);
                                dialog.createDialog();
                            } else {
                                setTitleName(arrangeList.get(0).getClassName() + "的课表");
                                getDatas(0);//获取datas
                                mLockTableView = new LockTableView(AdminScheduleActivity.this, tableSchedule, datas);
                                mLockTableView.setLockFristRow(true)
                                        .setLockFristColumn(true)
                                        .setMaxColumnWidth(100)
                                        .setMaxRowHeight(100)
                                        .setMinColumnWidth(30)
                                        .setColumnWidth(0, 40)
                                        .setTextViewSize(14)
                                        .setMinRowHeight(20)
                                        .setCellPadding(5)
                                        .setNullableString("")
                                        .setOnLoadingListener(new LockTableView.OnLoadingListener() {
                                            @Override
                                            public void onRefresh(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mData) {
                                                mXRecyclerView.refreshComplete();
                                            }

                                            @Override
                                            public void onLoadMore(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mData) {
                                                mXRecyclerView.loadMoreComplete();
                                            }
                                        })
                                        .show();
                            }
                        } else {
                            Toast.makeText(AdminScheduleActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Loads the "走班" timetable for scheduleID. If it is not empty, it passes the raw result, the
     * grade tree and both spinner positions to ElecScheduleActivity and closes this screen.
     */
    private void getArrangeData(int scheduleID) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("scheduleID", scheduleID);
        Req.setData(jo);
        arrangeSubscription = RetrofitManager.builder().getService().queryArrangeResult(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(AdminScheduleActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(AdminScheduleActivity.this, "读取课程表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            String result = JSON.toJSONString(dcRsp.getData());
                            // Parsed only to test for emptiness; the raw JSON string is what gets
                            // passed on.
                            List<DcReskItem> dcReskItems = JSONArray.parseArray(result, DcReskItem.class);
                            if (dcReskItems.size() == 0) {
                                Dialog_Normal dialog = new Dialog_Normal(AdminScheduleActivity.this, "提示", "课表为空！", true);
                                dialog.createDialog();
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("msg", result);
                                intent.putExtra("scheduleList", JSON.toJSONString(scheduleLists));
                                intent.putExtra("index1", spScheduleClass.getSelectedItemPosition());
                                intent.putExtra("index2", spScheduleType.getSelectedItemPosition());
                                intent.setClass(AdminScheduleActivity.this, ElecScheduleActivity.class);
                                startActivity(intent);
                                // Closing this activity keeps it from remaining behind the started
                                // timetable screen.
                                finish();
                            }
                        } else {
                            Toast.makeText(AdminScheduleActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Requests one teacher's timetable by teacher_id. On code 0 it opens
     * TeacherScheduleQueryActivity with the raw result and the teacher name as title, while this
     * screen stays open.
     */
    private void TeacherScheduleQueryPro(int teacher_id, final String teacher_name) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("teacher_id", teacher_id);
        Req.setData(jo);
        teacherSubscription = RetrofitManager.builder().getService().queryTeacherArrange(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Uses the same shared dialog field as the schedule requests.
                        progressDialog = CommonUtils.startProgressDialog(AdminScheduleActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(AdminScheduleActivity.this, "读取课程表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            String result = JSON.toJSONString(dcRsp.getData());
                            Intent intent = new Intent();
                            intent.putExtra("msg", result);
                            intent.putExtra("title", teacher_name);
                            intent.setClass(AdminScheduleActivity.this, TeacherScheduleQueryActivity.class);
                            // Unlike the "走班" hand-off, this activity is not finished, so back
                            // returns to the class table.
                            startActivity(intent);
                        } else {
                            Toast.makeText(AdminScheduleActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


}
