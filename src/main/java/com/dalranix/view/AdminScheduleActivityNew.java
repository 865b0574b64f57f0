/*
 * Shows a grade's timetable as a table with a frozen header row and first column, and lets the
 * user switch grade, schedule type and class, or open one teacher's timetable. onCreate reads the
 * cached schedule JSON in MenuFragment.scheduleData and the per-grade conditions from the intent,
 * picks the first grade, type and class, fills both spinners and draws the table. Changing either
 * spinner updates the shared fields currentGradeId, currentListClass, currentListType and
 * currentTypeId, then calls getScheduleData, whose response replaces listAllClassSchedule and
 * redraws. Each table is a string matrix built by a handleData variant with generateText and
 * passed to initTableView. Picking a teacher from the toolbar fetches that teacher's rows and
 * opens TeacherScheduleActivityNew instead of drawing here.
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
import com.dalranix.JsonBean.ScheduleConditions;
import com.dalranix.JsonBean.ScheduleItemNew;
import com.dalranix.JsonBean.ScheduleQueryResult;
import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.dialog.Dialog_List_Chose_Ext;
import com.dalranix.dialog.Dialog_List_Chose_Ext1;
import com.dalranix.dialog.Dialog_SelectTeacherByCourse_Radio;
import com.dalranix.dialog.IDialogListCallBack;
import com.dalranix.dialog.IDialog_Int_String;
import com.dalranix.dialog.IDialog_Student_Class;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Its layout comes from setRootView and its toolbar items from initPopMenu, both overrides of
 * BaseActivity hooks.
 */
public class AdminScheduleActivityNew extends BaseActivity {

    /**
     * Grade picker: its entries are the grade names from listConditions, in the same order.
     */
    @BindView(R.id.sp_schedule_class)
    Spinner spScheduleClass;
    @BindView(R.id.sp_schedule_type)
    Spinner spScheduleType;
    /**
     * Container for the table; each initTableView call builds a new LockTableView on it.
     */
    @BindView(R.id.table_schedule)
    LinearLayout tableSchedule;
    /**
     * Schedule entries for the current grade and type, one per class as matched by getClassId in
     * onMenuItemClick. It is set in onCreate from the cache and replaced on each successful
     * getScheduleData response.
     */
    private List<ScheduleQueryResult> listAllClassSchedule;
    /**
     * Shared by onCreate and both requests; each request's onStart opens a dialog into this field,
     * and the callbacks stop whichever dialog it currently holds.
     */
    private ProgressDialog progressDialog;
    /**
     * One entry per grade, parsed from the conditionJson extra; the grade spinner position indexes
     * this list.
     */
    private List<ScheduleConditions> listConditions;
    /**
     * Classes of the selected grade; an index from the type-1 class dialog maps into this list.
     */
    private List<ScheduleConditions.ClassListBean> currentListClass;
    /**
     * Schedule types of the selected grade; setSpinner2 fills the type spinner from it and reads
     * ids back by position.
     */
    private List<ScheduleConditions.ScheduleTypeListBean> currentListType;
    /**
     * Sent as gradeId by getScheduleData.
     */
    int currentGradeId;
    /**
     * Sent as scheduleType. It also decides the cell format in generateText, the column width cap
     * in initTableView and which class dialog onMenuItemClick shows.
     */
    int currentTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initSpinner and initTableView, which use the bound views.
        ButterKnife.bind(this);
        // Parses the cached schedule, so the first table is drawn without any network request.
        listAllClassSchedule = JSON.parseArray(MenuFragment.scheduleData, ScheduleQueryResult.class);
        // The index-0 reads below assume at least one grade, and that the first grade has at least
        // one class and one type.
        listConditions = JSONArray.parseArray(getIntent().getStringExtra("conditionJson"), ScheduleConditions.class);
        currentListClass = listConditions.get(0).getClassList();
        currentListType = listConditions.get(0).getScheduleTypeList();
        currentGradeId = listConditions.get(0).getGradeId();
        currentTypeId = currentListType.get(0).getId();
        setTitleName(currentListClass.get(0).getName() + "的课表");
        // initSpinner fills both spinners and, through setSpinner2, sets currentTypeId again to
        // the first type's id, the same value as just above.
        initSpinner();
        // Uses the list overload of handleData because the rows are already parsed from the cache.
        initTableView(handleData(listAllClassSchedule.get(0).getResultRestViews()));
        CommonUtils.stopProgressDialog(progressDialog);
    }

    /**
     * Builds the matrix from a raw response. The JSON is parsed as a list of ScheduleQueryResult,
     * and only the first entry's period rows are used. Row 0 is the header; each later row is one
     * period, with its label in column 0 followed by seven day cells from generateText, views0
     * through views6. A null row list yields only the header.
     */
    private ArrayList<ArrayList<String>> handleData(String json) {
        List<ScheduleItemNew> listResult;
        listResult = JSON.parseArray(json, ScheduleQueryResult.class).get(0).getResultRestViews();
        ArrayList<ArrayList<String>> listSchedule = new ArrayList<>();
        ArrayList<String> listTitle = new ArrayList<>();
        listTitle.addAll(Arrays.asList("节次","星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天"));
        listSchedule.add(listTitle);
        if (null != listResult) {
            for (int i = 0; i < listResult.size(); i++) {
                ScheduleItemNew data = listResult.get(i);
                ArrayList<String> listColumn = new ArrayList<>();
                // Period label, e.g. name "P1" and time "08:00" give "P1\n08:00" in one cell.
                listColumn.add(data.getArrangeRestName() + "\n" + data.getRestTime());
                listColumn.add(generateText(data.getResultCourseViews0()));
                listColumn.add(generateText(data.getResultCourseViews1()));
                listColumn.add(generateText(data.getResultCourseViews2()));
                listColumn.add(generateText(data.getResultCourseViews3()));
                listColumn.add(generateText(data.getResultCourseViews4()));
                listColumn.add(generateText(data.getResultCourseViews5()));
                listColumn.add(generateText(data.getResultCourseViews6()));
                listSchedule.add(listColumn);
            }
        }
        return listSchedule;
    }

    /**
     * Same layout as the String overload, but it takes period rows that are already parsed, such
     * as a cached entry picked by class id.
     */
    private ArrayList<ArrayList<String>> handleData(List<ScheduleItemNew> listResult) {

        ArrayList<ArrayList<String>> listSchedule = new ArrayList<>();
        ArrayList<String> listTitle = new ArrayList<>();
        listTitle.addAll(Arrays.asList("节次","星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天"));
        listSchedule.add(listTitle);
        if (null != listResult) {
            for (int i = 0; i < listResult.size(); i++) {
                ScheduleItemNew data = listResult.get(i);
                ArrayList<String> listColumn = new ArrayList<>();
                listColumn.add(data.getArrangeRestName() + "\n" + data.getRestTime());
                listColumn.add(generateText(data.getResultCourseViews0()));
                listColumn.add(generateText(data.getResultCourseViews1()));
                listColumn.add(generateText(data.getResultCourseViews2()));
                listColumn.add(generateText(data.getResultCourseViews3()));
                listColumn.add(generateText(data.getResultCourseViews4()));
                listColumn.add(generateText(data.getResultCourseViews5()));
                listColumn.add(generateText(data.getResultCourseViews6()));
                listSchedule.add(listColumn);
            }
        }
        return listSchedule;
    }

    /**
     * Same layout, but each day cell keeps only courses of the given class, through the filtering
     * generateText overload.
     */
    private ArrayList<ArrayList<String>> handleData(List<ScheduleItemNew> listResult, Integer classId) {

        ArrayList<ArrayList<String>> listSchedule = new ArrayList<>();
        ArrayList<String> listTitle = new ArrayList<>();
        listTitle.addAll(Arrays.asList("节次","星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天"));
        listSchedule.add(listTitle);
        if (null != listResult) {
            for (int i = 0; i < listResult.size(); i++) {
                ScheduleItemNew data = listResult.get(i);
                ArrayList<String> listColumn = new ArrayList<>();
                listColumn.add(data.getArrangeRestName() + "\n" + data.getRestTime());
                listColumn.add(generateText(data.getResultCourseViews0(), classId));
                listColumn.add(generateText(data.getResultCourseViews1(), classId));
                listColumn.add(generateText(data.getResultCourseViews2(), classId));
                listColumn.add(generateText(data.getResultCourseViews3(), classId));
                listColumn.add(generateText(data.getResultCourseViews4(), classId));
                listColumn.add(generateText(data.getResultCourseViews5(), classId));
                listColumn.add(generateText(data.getResultCourseViews6(), classId));
                listSchedule.add(listColumn);
            }
        }
        return listSchedule;
    }


    /**
     * Unlike handleData(String), the JSON is parsed directly as a list of period rows rather than
     * wrapped in ScheduleQueryResult entries.
     */
    private ArrayList<ArrayList<String>> handleDataFromTeacherResult(String json) {
        List<ScheduleItemNew> listResult;
        listResult = JSON.parseArray(json, ScheduleItemNew.class);
        ArrayList<ArrayList<String>> listSchedule = new ArrayList<>();
        ArrayList<String> listTitle = new ArrayList<>();
        listTitle.addAll(Arrays.asList("节次","星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天"));
        listSchedule.add(listTitle);
        if (null != listResult) {
            for (int i = 0; i < listResult.size(); i++) {
                ScheduleItemNew data = listResult.get(i);
                ArrayList<String> listColumn = new ArrayList<>();
                listColumn.add(data.getArrangeRestName() + "\n" + data.getRestTime());
                listColumn.add(generateText(data.getResultCourseViews0()));
                listColumn.add(generateText(data.getResultCourseViews1()));
                listColumn.add(generateText(data.getResultCourseViews2()));
                listColumn.add(generateText(data.getResultCourseViews3()));
                listColumn.add(generateText(data.getResultCourseViews4()));
                listColumn.add(generateText(data.getResultCourseViews5()));
                listColumn.add(generateText(data.getResultCourseViews6()));
                listSchedule.add(listColumn);
            }
        }
        return listSchedule;
    }

    /**
     * Joins every course in one day cell into text. When currentTypeId is 2, each course is a
     * single line: course name, teacher in brackets, and student count with a "人" suffix.
     * Otherwise each course takes three lines: arranged course name, teacher and classroom.
     * Courses are separated by a newline with none after the last, e.g. two type-2 courses give
     * "A【T1】30人\nB【T2】25人". A null or empty list gives "".
     */
    private String generateText(List<ScheduleItemNew.ResultCourseViewsBean> list) {
        if (null == list) {
            return "";
        }
        if (0 == list.size()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            ScheduleItemNew.ResultCourseViewsBean bean = list.get(i);
            if (currentTypeId == 2) {
                sb.append(bean.getCourseName() + "【" + bean.getTeacherName() + "】" + bean.getStudentCnt() + "人");
                if (i < list.size() - 1) {
                    sb.append("\n");
                }
            } else {
                sb.append(bean.getArrangeCourseName() + "\n" + bean.getTeacherName() + "\n" + bean.getClassroomName());
                if (i < list.size() - 1) {
                    sb.append("\n");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Builds the type-2 line format of the other overload, but only for courses whose class id
     * equals classId. When currentTypeId is not 2, nothing is appended and the cell is "".
     */
    private String generateText(List<ScheduleItemNew.ResultCourseViewsBean> list, int classId) {
        if (null == list) {
            return "";
        }
        if (0 == list.size()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            ScheduleItemNew.ResultCourseViewsBean bean = list.get(i);
            if (currentTypeId == 2 && classId == bean.getClassId()) {
                sb.append(bean.getCourseName() + "【" + bean.getTeacherName() + "】" + bean.getStudentCnt() + "人");
                if (i < list.size() - 1) {
                    sb.append("\n");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Renders the matrix with the header row and the period column frozen. Column 0 is fixed at
     * 40, and other columns are capped at 100 for type 1 and 200 for other types. The refresh and
     * load-more callbacks only end the pull gesture, so pulling never loads data. Stopping the
     * progress dialog here also covers callers that draw right after a request.
     */
    private void initTableView(ArrayList<ArrayList<String>> listSchedule) {
        LockTableView mLockTableView = new LockTableView(AdminScheduleActivityNew.this, tableSchedule, listSchedule);
        mLockTableView.setLockFristRow(true).setLockFristColumn(true).setMaxColumnWidth(currentTypeId == 1 ? 100 : 200)
                .setMaxRowHeight(500).setMinColumnWidth(30).setColumnWidth(0, 40).setTextViewSize(14)
                .setMinRowHeight(20).setCellPadding(5).setNullableString("")
                .setOnLoadingListener(new LockTableView.OnLoadingListener() {
                    @Override
                    public void onRefresh(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mData) {
                        mXRecyclerView.refreshComplete();
                    }

                    @Override
                    public void onLoadMore(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mData) {
                        mXRecyclerView.loadMoreComplete();
                    }
                }).show();
        CommonUtils.stopProgressDialog(progressDialog);
    }


    /**
     * Requests the schedule for currentGradeId and currentTypeId, using credentials from
     * ConstantsData.loginData. The request runs on a new thread and results arrive on the main
     * thread. On response code 0 the data is serialized back to JSON, cached in
     * listAllClassSchedule, and its first entry is drawn. Any other code shows the server's
     * prompt, and a failure shows a fixed toast.
     */
    private void getScheduleData() {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());
        com.alibaba.fastjson.JSONObject jo = new com.alibaba.fastjson.JSONObject();
        jo.put("gradeId", currentGradeId);
        jo.put("scheduleType", currentTypeId);
        Req.setData(jo);
        RetrofitManager.builder().getService().queryScheduleNew(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        // Closes a dialog left by an earlier request before the field is
                        // overwritten, since it holds only one dialog.
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(AdminScheduleActivityNew.this);
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(AdminScheduleActivityNew.this, "读取课程表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        if (dcRsp.getRsphead().getCode() == 0) {
                            String json = JSON.toJSONString(dcRsp.getData());
                            // Caching is needed because the class dialog in onMenuItemClick reads
                            // this list, so after a grade or type change it picks from the new
                            // response.
                            listAllClassSchedule = JSON.parseArray(json, ScheduleQueryResult.class);
                            // The same JSON is parsed a second time inside handleData, which draws
                            // only the first entry.
                            ArrayList<ArrayList<String>> list = handleData(json);
                            initTableView(list);
                        } else {
                            Toast.makeText(AdminScheduleActivityNew.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        // The layout must provide the three ids bound through ButterKnife above.
        setContentView(R.layout.activity_schedule_ext);
    }

    /**
     * Enables back navigation and shows the class-select and teacher-query toolbar items handled
     * in onMenuItemClick.
     */
    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleBack(true);
        showTitleRes(R.id.toolbar_select_class);
        showTitleRes(R.id.toolbar_query_teacher);
    }


    /**
     * For type 1, the class dialog lists currentListClass names and redraws the cached entry whose
     * class id matches the pick. For other types, it lists the classes that getClassList gathers
     * from the first cached entry and redraws that entry filtered to the picked class. The teacher
     * item opens a teacher picker and fetches that teacher's schedule. Each click is also passed
     * on to the superclass.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_select_class) {
            if (currentTypeId == 1) {
                List<String> listClass = getDialogList();
                Dialog_List_Chose_Ext dialog = new Dialog_List_Chose_Ext(this, getDialogList(), "选择班级");
                dialog.setCallBack(new IDialogListCallBack() {
                    @Override
                    public void onChose(int index) {
                        setTitleName(listClass.get(index) + "的课表");
                        // The dialog index lines up with currentListClass because getDialogList
                        // builds the names in that order.
                        int idSelected = currentListClass.get(index).getId();
                        // Scans every cached entry. With no match the table stays as it is; each
                        // matching entry triggers a redraw.
                        for (int i = 0; i < listAllClassSchedule.size(); i++) {
                            if (idSelected ==  listAllClassSchedule.get(i).getClassId()) {
                                List<ScheduleItemNew> listResult = listAllClassSchedule.get(i).getResultRestViews();
                                ArrayList<ArrayList<String>> list = handleData(listResult);
                                initTableView(list);
                            }
                        }
                    }
                });
                dialog.creatDialog();
            }else
            {
                Dialog_List_Chose_Ext1 dialog = new Dialog_List_Chose_Ext1(this,  getClassList(),  "选择班级");
                dialog.setCallBack(new IDialog_Int_String() {
                    @Override
                    public void fun(int id, String name) {
                        // Always filters the first cached entry; the picked id is compared with
                        // each course's class id.
                        ArrayList<ArrayList<String>> list = handleData(listAllClassSchedule.get(0).getResultRestViews(), id);
                        initTableView(list);
                    }
                });
                dialog.creatDialog();
            }
        } else if (item.getItemId() == R.id.toolbar_query_teacher) {
            Dialog_SelectTeacherByCourse_Radio dialog = new Dialog_SelectTeacherByCourse_Radio(this);
            dialog.setCallBack(new IDialog_Student_Class() {
                @Override
                public void fun(String id, String name) {
                    // The picker returns the teacher id as text; Integer.parseInt throws
                    // NumberFormatException on non-numeric text.
                    getScheduleDataByTeacher(Integer.parseInt(id), name);
                }
            });
            dialog.createDialog();
        }
        return super.onMenuItemClick(item);
    }

    /**
     * Fetches one teacher's rows with the same credentials and threading as getScheduleData. On
     * code 0, the serialized data goes to TeacherScheduleActivityNew under the "msg" extra, and a
     * title built from the teacher's name goes under "title". Nothing on this screen changes, and
     * listAllClassSchedule is left untouched.
     */
    private void getScheduleDataByTeacher(int teacherId, String name) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());
        //设置参数
        com.alibaba.fastjson.JSONObject jo = new com.alibaba.fastjson.JSONObject();
        jo.put("teacherId", teacherId);
        Req.setData(jo);

        //发起请求
        RetrofitManager.builder().getService().queryTeacherArrangeNew(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(AdminScheduleActivityNew.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(AdminScheduleActivityNew.this, "读取课程表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        // As in getScheduleData, only code 0 counts as success; any other code
                        // shows the server's prompt.
                        if (dcRsp.getRsphead().getCode() == 0) {
                            String json = JSON.toJSONString(dcRsp.getData());
                            Intent intent = new Intent();
                            intent.putExtra("msg", json);
                            intent.putExtra("title", name + "的课表");
                            intent.setClass(AdminScheduleActivityNew.this, TeacherScheduleActivityNew.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(AdminScheduleActivityNew.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Class names in currentListClass order, so a dialog index maps back to the same class.
     */
    private List<String> getDialogList() {
        List<String> ret = new ArrayList<>();
        for (int i = 0; i < currentListClass.size(); i++) {
            ret.add(currentListClass.get(i).getName());
        }
        return ret;
    }
    /**
     * Binds a plain string adapter using the platform's default item and dropdown layouts.
     */
    private void setSpinner(Spinner sp, List<String> arr) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);
    }

    /**
     * Fills the grade spinner with one name per condition entry, in listConditions order, then
     * builds the type spinner for the current type list. Picking a grade reloads its classes and
     * types, resets the type spinner and requests the schedule.
     */
    private void initSpinner() {
        List<String> listGradeName = new ArrayList<>();
        for (int i = 0; i < listConditions.size(); i++) {
            listGradeName.add(listConditions.get(i).getGradeName());
        }
        setSpinner(spScheduleClass, listGradeName);
        spScheduleClass.setSelection(0, true);
        spScheduleClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // All three fields come from the same condition entry, so grade, classes and types
                // always refer to one grade.
                currentGradeId = listConditions.get(position).getGradeId();
                currentListClass = listConditions.get(position).getClassList();
                currentListType = listConditions.get(position).getScheduleTypeList();
                // Must run before the request: it resets currentTypeId to the new grade's first
                // type, which getScheduleData then sends.
                setSpinner2();
                getScheduleData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Builds the type spinner for the first grade, whose types onCreate already set.
        setSpinner2();
    }

    /**
     * Rebuilds the type spinner from currentListType, selects its first item and sets
     * currentTypeId to match. Picking another type afterwards reloads the schedule. An empty type
     * list throws on the index-0 read.
     */
    private void setSpinner2() {
        List<String> listScheduleTypeName = new ArrayList<>();
        for (int i = 0; i < currentListType.size(); i++) {
            listScheduleTypeName.add(currentListType.get(i).getName());
        }
        setSpinner(spScheduleType, listScheduleTypeName);
        spScheduleType.setSelection(0, true);
        // Keeps currentTypeId in step with the selection shown, so any later request or redraw
        // uses the type on screen.
        currentTypeId = currentListType.get(0).getId();
        spScheduleType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The position indexes currentListType, which this spinner's adapter was built
                // from.
                currentTypeId = currentListType.get(position).getId();
                getScheduleData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Collects the distinct classes that appear in any cell of the first cached entry, across all
     * periods and all seven days, in first-seen order. As in generateText, a null day list counts
     * as empty.
     */
    private List<BaseStruct> getClassList() {
        // Holds each class once, in the order its first course is met.
        List<BaseStruct> ret = new ArrayList<>();
        // Tracks ids already added, so a class met again on another day or period is skipped and
        // the name from its first occurrence is kept.
        Map<Integer, String> map = new HashMap<>();
        for (ScheduleItemNew item : listAllClassSchedule.get(0).getResultRestViews()) {
            // The seven loops are identical, one per weekday list. For example, Monday holding
            // class 3 and Tuesday holding classes 3 and 5 give [3, 5].
            for (ScheduleItemNew.ResultCourseViewsBean bean : orEmpty(item.getResultCourseViews0())) {
                if (!map.containsKey(bean.getClassId())) {
                    map.put(bean.getClassId(), bean.getClassName());
                    ret.add(new BaseStruct(bean.getClassId(), bean.getClassName()));
                }
            }
            for (ScheduleItemNew.ResultCourseViewsBean bean : orEmpty(item.getResultCourseViews1())) {
                if (!map.containsKey(bean.getClassId())) {
                    map.put(bean.getClassId(), bean.getClassName());
                    ret.add(new BaseStruct(bean.getClassId(), bean.getClassName()));
                }
            }
            for (ScheduleItemNew.ResultCourseViewsBean bean : orEmpty(item.getResultCourseViews2())) {
                if (!map.containsKey(bean.getClassId())) {
                    map.put(bean.getClassId(), bean.getClassName());
                    ret.add(new BaseStruct(bean.getClassId(), bean.getClassName()));
                }
            }
            for (ScheduleItemNew.ResultCourseViewsBean bean : orEmpty(item.getResultCourseViews3())) {
                if (!map.containsKey(bean.getClassId())) {
                    map.put(bean.getClassId(), bean.getClassName());
                    ret.add(new BaseStruct(bean.getClassId(), bean.getClassName()));
                }
            }
            for (ScheduleItemNew.ResultCourseViewsBean bean : orEmpty(item.getResultCourseViews4())) {
                if (!map.containsKey(bean.getClassId())) {
                    map.put(bean.getClassId(), bean.getClassName());
                    ret.add(new BaseStruct(bean.getClassId(), bean.getClassName()));
                }
            }
            for (ScheduleItemNew.ResultCourseViewsBean bean : orEmpty(item.getResultCourseViews5())) {
                if (!map.containsKey(bean.getClassId())) {
                    map.put(bean.getClassId(), bean.getClassName());
                    ret.add(new BaseStruct(bean.getClassId(), bean.getClassName()));
                }
            }
            for (ScheduleItemNew.ResultCourseViewsBean bean : orEmpty(item.getResultCourseViews6())) {
                if (!map.containsKey(bean.getClassId())) {
                    map.put(bean.getClassId(), bean.getClassName());
                    ret.add(new BaseStruct(bean.getClassId(), bean.getClassName()));
                }
            }
        }
        return ret;
    }

    /**
     * Replaces a null day list with a new empty one so the for-each loops in getClassList need no
     * null check.
     */
    private List<ScheduleItemNew.ResultCourseViewsBean> orEmpty(List<ScheduleItemNew.ResultCourseViewsBean> list) {
        return list == null ? new ArrayList<ScheduleItemNew.ResultCourseViewsBean>() : list;
    }
}
