/*
 * Shows a weekly timetable for one classroom at a time. It is built from arranged-lesson data
 * passed in the starting Intent, together with a grade list that drives two spinners. onCreate
 * parses the extras, fills the spinners, derives the sorted classroom list and renders a
 * locked-header table for the first room; the toolbar menu switches rooms or asks for a teacher's
 * timetable. A spinner change sends one of two schedule requests: one opens AdminScheduleActivity
 * with the result and finishes, the other replaces the arranged data and redraws the table here.
 * The three request subscriptions share one progress dialog field and are cancelled in onDestroy.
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
import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.JsonBean.dc.DcClassCell;
import com.dalranix.JsonBean.dc.DcCourseItem;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ElecScheduleActivity extends BaseActivity {
    @BindView(R.id.table_schedule)
    LinearLayout tableSchedule;
    @BindView(R.id.sp_schedule_class)
    Spinner spScheduleClass;
    @BindView(R.id.sp_schedule_type)
    Spinner spScheduleType;
    private LockTableView mLockTableView;
    /**
     * Table rows as text. Row 0 is the header of a period label and seven weekdays; each later row
     * is one arranged period, with its first cell holding the period name.
     */
    private ArrayList<ArrayList<String>> datas;
    private ProgressDialog progressDialog;
    /**
     * Arranged periods, each holding one course item per table column; replaced when
     * getArrangeData loads a new schedule.
     */
    private List<DcReskItem> arrangeList;
    /**
     * Distinct non-zero room IDs from arrangeList with their names, sorted by ID ascending;
     * rebuilt by getClassRoomList.
     */
    private List<BaseStruct> classRoomList;
    private List<ScheduleList> scheduleLists;
    /**
     * Last applied positions of the grade and type spinners; the listeners compare against them so
     * that a callback for the position already shown sends no request.
     */
    private int index1;
    private int index2;
    /**
     * Kept so onDestroy can cancel any request still running.
     */
    private Subscription adSubscription;
    private Subscription arrangeSubscription;
    private Subscription teacherSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Both positions default to 0 when the starting Intent lacks them.
        index1 = getIntent().getIntExtra("index1", 0);
        index2 = getIntent().getIntExtra("index2", 0);
        // arrangeList must be parsed before getClassRoomList and getDatas run, and scheduleLists
        // before initSpinner, which indexes it by index1.
        arrangeList = JSONArray.parseArray(getIntent().getStringExtra("msg"), DcReskItem.class);
        scheduleLists = JSONArray.parseArray(getIntent().getStringExtra("scheduleList"), ScheduleList.class);
        initSpinner();
        getClassRoomList();
        // With no room, no table is created and mLockTableView stays null.
        if (classRoomList.size() == 0) {
            Dialog_Normal dialog = new Dialog_Normal(this, "提示", "教室信息为空！", true);
            dialog.createDialog();
        } else {
            getDatas(classRoomList.get(0).getId());
            setTitleName(classRoomList.get(0).getName());
            mLockTableView = new LockTableView(this, tableSchedule, datas);
            // Locking the first row and column keeps the weekday header and the period column in
            // view while scrolling; column 0 is fixed at width 40 for the period names.
            mLockTableView.setLockFristRow(true).setLockFristColumn(true).setMaxColumnWidth(100).setMaxRowHeight(100).setMinColumnWidth(30).setColumnWidth(0, 40).setTextViewSize(14).setMinRowHeight(20).setCellPadding(5).setNullableString("").setOnLoadingListener(new LockTableView.OnLoadingListener() {
                @Override
                public void onRefresh(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mDatas) {
                    // All rows are already in datas, so pull-to-refresh and load-more only end
                    // their indicators.
                    mXRecyclerView.refreshComplete();
                }

                @Override
                public void onLoadMore(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mDatas) {
                    mXRecyclerView.loadMoreComplete();
                }
            }).show();
        }
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_schedule_ext);
    }

    @Override
    protected void onDestroy() {
        // Each subscription is null until its request has been started once.
        for (Subscription s : new Subscription[]{adSubscription, arrangeSubscription, teacherSubscription}) {
            if (s != null && !s.isUnsubscribed()) {
                s.unsubscribe();
                // The dialog field holds the dialog of the most recent request, so it is stopped
                // whenever some request is cut off.
                CommonUtils.stopProgressDialog(progressDialog);
            }
        }
        super.onDestroy();
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleBack(true);
        showTitleRes(R.id.toolbar_select_classRoom);
        showTitleRes(R.id.toolbar_query_teacher);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Room names are listed in classRoomList order, so the chosen index maps straight back to
        // the room ID.
        if (item.getItemId() == R.id.toolbar_select_classRoom) {
            List<String> arr = new ArrayList<>();
            for (BaseStruct baseStruct : classRoomList) {
                arr.add(baseStruct.getName());
            }
            Dialog_List_Chose_Ext dialog = new Dialog_List_Chose_Ext(this, arr, "请选择教室");
            dialog.setCallBack(new IDialogListCallBack() {
                @Override
                public void onChose(int index) {
                    getDatas(classRoomList.get(index).getId());
                    setTitleName(classRoomList.get(index).getName());
                    // A fresh table view is built over the same container for the newly chosen
                    // room's rows.
                    mLockTableView = new LockTableView(ElecScheduleActivity.this, tableSchedule, datas);
                    mLockTableView.setLockFristRow(true).setLockFristColumn(true).setMaxColumnWidth(100).setMaxRowHeight(100).setMinColumnWidth(30).setColumnWidth(0, 40).setTextViewSize(14).setMinRowHeight(20).setCellPadding(5).setNullableString("").setOnLoadingListener(new LockTableView.OnLoadingListener() {
                        @Override
                        public void onRefresh(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mDatas) {
                            mXRecyclerView.refreshComplete();
                        }

                        @Override
                        public void onLoadMore(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mDatas) {
                            mXRecyclerView.loadMoreComplete();
                        }
                    }).show();
                }
            });
            dialog.creatDialog();
        } else if (item.getItemId() == R.id.toolbar_query_teacher) {
            Dialog_SelectTeacherByCourse_Radio dialog = new Dialog_SelectTeacherByCourse_Radio(this);
            dialog.setCallBack(new IDialog_Student_Class() {
                @Override
                public void fun(String student_id, String student_name) {
                    // The first callback argument is parsed as a decimal int; non-numeric text
                    // makes parseInt throw NumberFormatException.
                    TeacherScheduleQueryPro(Integer.parseInt(student_id), student_name);
                }
            });
            dialog.createDialog();
        }
        return super.onMenuItemClick(item);
    }

    /**
     * Builds datas for one room: each period row gets one cell per course item, holding the first
     * class cell with that room ID or an empty string. For a match with course name A, blank
     * teacher, class name B and room name C, the text is A, B and C joined by CRLF, with no break
     * after the room name. Row lengths follow the course lists, so rows line up with the eight
     * headers only when a period has seven course items.
     */
    private void getDatas(int roomID) {
        datas = new ArrayList<>();
        ArrayList<String> title = new ArrayList<>();
        title.addAll(Arrays.asList("节次", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天"));
        datas.add(title);
        for (DcReskItem dcReskItem : arrangeList) {
            ArrayList<String> item = new ArrayList<>();
            // The period label comes from the first course item, so every period must have at
            // least one course item.
            item.add(dcReskItem.getCourseList().get(0).getReskName());
            for (DcCourseItem dcCourseItem : dcReskItem.getCourseList()) {
                DcClassCell found = null;
                for (DcClassCell cell : dcCourseItem.getClassList()) {
                    if (cell.getRoomID() == roomID) {
                        found = cell;
                        break;
                    }
                }
                if (found == null) {
                    item.add("");
                } else {
                    StringBuffer sb = new StringBuffer();
                    if (!CommonUtils.isBlank(found.getCourseName())) {
                        sb.append(found.getCourseName()).append("\r\n");
                    }
                    if (!CommonUtils.isBlank(found.getTeacherName())) {
                        sb.append(found.getTeacherName()).append("\r\n");
                    }
                    if (!CommonUtils.isBlank(found.getClassName())) {
                        sb.append(found.getClassName()).append("\r\n");
                    }
                    if (!CommonUtils.isBlank(found.getRoomName())) {
                        sb.append(found.getRoomName());
                    }
                    item.add(sb.toString());
                }
            }
            datas.add(item);
        }

    }

    /**
     * Collects room IDs across every class cell, skipping 0 and keeping the first name seen for
     * each ID, then sorts by ID. For IDs 5, 0, 3, 5 the list becomes rooms 3 and 5, with room 5
     * named from its first cell.
     */
    private void getClassRoomList() {
        classRoomList = new ArrayList<>();
        Map<Integer, String> map = new HashMap<>();
        for (DcReskItem dcReskItem : arrangeList) {
            for (DcCourseItem dcCourseItem : dcReskItem.getCourseList()) {
                for (DcClassCell dcClassCell : dcCourseItem.getClassList()) {
                    if (dcClassCell.getRoomID() != 0 && !map.containsKey(dcClassCell.getRoomID())) {
                        map.put(dcClassCell.getRoomID(), dcClassCell.getRoomName());
                    }
                }
            }
        }
        for (Integer id : map.keySet()) {
            BaseStruct item = new BaseStruct();
            item.setId(id);
            item.setName(map.get(id));
            classRoomList.add(item);
        }
        Collections.sort(classRoomList, new Comparator<BaseStruct>() {
            @Override
            public int compare(BaseStruct o1, BaseStruct o2) {
                // IDs are unique map keys, so the equal case does not arise here.
                return (o1.getId() - o2.getId()) > 0 ? 1 : -1;
            }
        });
    }

    private void setSpinner(Spinner sp, List<String> arr) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);
    }

    /**
     * Returns the sub entry texts of the grade at index in their stored order; index must be
     * within scheduleLists.
     */
    private List<String> getTypeList(int index) {
        List<String> arr2 = new ArrayList<>();
        for (ScheduleList.SubBean subBean : scheduleLists.get(index).getSub()) {
            arr2.add(subBean.getText());
        }
        return arr2;
    }

    /**
     * Fills both spinners and attaches listeners before applying the stored positions. At first
     * the type spinner lists the sub entries of the stored grade, in order.
     */
    private void initSpinner() {
        List<String> arr1 = new ArrayList<>();
        List<String> arr2 = new ArrayList<>();
        for (ScheduleList scheduleList : scheduleLists) {
            arr1.add(scheduleList.getGradeName());
            // Only the grade at index1 contributes type entries, so the type spinner starts out
            // matching the stored grade.
            if (arr1.size() - 1 == index1) {
                for (ScheduleList.SubBean subBean : scheduleList.getSub()) {
                    arr2.add(subBean.getText());
                }
            }
        }
        setSpinner(spScheduleClass, arr1);
        setSpinner(spScheduleType, arr2);
        spScheduleClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A callback for the grade already shown, including the one caused by the initial
                // setSelection, is ignored. On a real change the type list is reloaded and its
                // first entry requested.
                if (index1 != position) {
                    setSpinner(spScheduleType, getTypeList(position));
                    // Reset before the new adapter's selection callback arrives, so that callback
                    // at position 0 sees no change and does not send a second request.
                    index2 = 0;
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
                if (index2 != position) {
                    changeState(position);
                    index2 = position;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Listeners are already attached, so these calls pass through the index guards and send no
        // request for the stored positions.
        spScheduleClass.setSelection(index1);
        spScheduleType.setSelection(index2);
    }

    /**
     * Reads the grade from the class spinner's current selection, not from index1, because the
     * grade listener calls this before it updates index1. Text equal to the first label loads
     * through getADArrangeData and the second through getArrangeData; any other text sends
     * nothing.
     */
    private void changeState(int position) {
        String text = scheduleLists.get(spScheduleClass.getSelectedItemPosition()).getSub().get(position).getText();
        int schedule_id = scheduleLists.get(spScheduleClass.getSelectedItemPosition()).getSub().get(position).getId();
        if (text.equals("行政班")) {
            getADArrangeData(schedule_id);
        } else if (text.equals("走班")) {
            getArrangeData(schedule_id);
        }
    }

    /**
     * Sends scheduleID for the current user. On code 0 with a non-empty list, it hands the raw
     * result, the grade list and both spinner positions to AdminScheduleActivity and finishes, so
     * the next screen can restore the same selections.
     */
    private void getADArrangeData(int scheduleID) {
        DcReq req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("scheduleID", scheduleID);
        req.setData(jo);
        Subscriber<DcRsp> subscriber = new Subscriber<DcRsp>() {
            @Override
            public void onStart() {
                super.onStart();
                // Each request overwrites the shared dialog field; stop calls act on whichever
                // dialog was started last.
                progressDialog = CommonUtils.startProgressDialog(ElecScheduleActivity.this);
            }

            @Override
            public void onCompleted() {
                CommonUtils.stopProgressDialog(progressDialog);
            }

            @Override
            public void onError(Throwable e) {
                // onCompleted is not called after an error
                CommonUtils.stopProgressDialog(progressDialog);
                Toast.makeText(ElecScheduleActivity.this, "读取课程表失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(DcRsp dcRsp) {
                // A non-zero code shows the server's prompt text instead of a table.
                if (dcRsp.getRsphead().getCode() == 0) {
                    String result = JSON.toJSONString(dcRsp.getData());
                    List<ScheduleItem> scheduleItems = JSONArray.parseArray(result, ScheduleItem.class);
                    if (scheduleItems.size() == 0) {
                        Dialog_Normal dialog = new Dialog_Normal(ElecScheduleActivity.this, "提示", "课表为空！", true);
                        dialog.createDialog();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("msg", result);
                        intent.putExtra("scheduleList", JSON.toJSONString(scheduleLists));
                        intent.putExtra("index1", spScheduleClass.getSelectedItemPosition());
                        intent.putExtra("index2", spScheduleType.getSelectedItemPosition());
                        intent.setClass(ElecScheduleActivity.this, AdminScheduleActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Toast.makeText(ElecScheduleActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        adSubscription = RetrofitManager.builder().getService().queryAdArrangeResult(req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Same request shape as getADArrangeData, but the result stays here: it replaces arrangeList,
     * rebuilds classRoomList and redraws the table for the lowest room ID.
     */
    private void getArrangeData(int scheduleID) {
        DcReq req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("scheduleID", scheduleID);
        req.setData(jo);
        Subscriber<DcRsp> subscriber = new Subscriber<DcRsp>() {
            @Override
            public void onStart() {
                super.onStart();
                progressDialog = CommonUtils.startProgressDialog(ElecScheduleActivity.this);
            }

            @Override
            public void onCompleted() {
                CommonUtils.stopProgressDialog(progressDialog);
            }

            @Override
            public void onError(Throwable e) {
                // onCompleted is not called after an error
                CommonUtils.stopProgressDialog(progressDialog);
                Toast.makeText(ElecScheduleActivity.this, "读取课程表失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(DcRsp dcRsp) {
                if (dcRsp.getRsphead().getCode() == 0) {
                    String result = JSON.toJSONString(dcRsp.getData());
                    arrangeList = JSONArray.parseArray(result, DcReskItem.class);
                    if (arrangeList.size() == 0) {
                        Dialog_Normal dialog = new Dialog_Normal(ElecScheduleActivity.this, "提示", "课表为空！", true);
                        dialog.createDialog();
                    } else {
                        getClassRoomList();
                        if (classRoomList.size() == 0) {
                            Dialog_Normal dialog = new Dialog_Normal(ElecScheduleActivity.this, "提示", "教室信息为空！", true);
                            dialog.createDialog();
                        } else {
                            getDatas(classRoomList.get(0).getId());
                            setTitleName(classRoomList.get(0).getName());
                            mLockTableView = new LockTableView(ElecScheduleActivity.this, tableSchedule, datas);
                            // This rebuild uses a wider minimum column width and no loading
                            // listener, unlike the tables built in onCreate and from the room
                            // menu.
                            mLockTableView.setLockFristRow(true).setLockFristColumn(true).setMaxColumnWidth(100).setMaxRowHeight(100).setMinColumnWidth(60).setMinRowHeight(20).show();
                        }
                    }
                } else {
                    Toast.makeText(ElecScheduleActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        arrangeSubscription = RetrofitManager.builder().getService().queryArrangeResult(req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }

    /**
     * Requests the timetable of one teacher and opens TeacherScheduleQueryActivity with the raw
     * result and the teacher's name as title; this activity stays open beneath it.
     */
    private void TeacherScheduleQueryPro(int teacher_id, String teacher_name) {
        DcReq req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("teacher_id", teacher_id);
        req.setData(jo);
        Subscriber<DcRsp> subscriber = new Subscriber<DcRsp>() {
            @Override
            public void onStart() {
                super.onStart();
                progressDialog = CommonUtils.startProgressDialog(ElecScheduleActivity.this);
            }

            @Override
            public void onCompleted() {
                CommonUtils.stopProgressDialog(progressDialog);
            }

            @Override
            public void onError(Throwable e) {
                // onCompleted is not called after an error
                CommonUtils.stopProgressDialog(progressDialog);
                Toast.makeText(ElecScheduleActivity.this, "读取课程表失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(DcRsp dcRsp) {
                if (dcRsp.getRsphead().getCode() == 0) {
                    String result = JSON.toJSONString(dcRsp.getData());
                    Intent intent = new Intent();
                    intent.putExtra("msg", result);
                    intent.putExtra("title", teacher_name);
                    intent.setClass(ElecScheduleActivity.this, TeacherScheduleQueryActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(ElecScheduleActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        teacherSubscription = RetrofitManager.builder().getService().queryTeacherArrange(req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

}
