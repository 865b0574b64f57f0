/*
 * Provides a form screen for filing a course change: the user picks a change style and type, one
 * arranged course slot and a time, then either a replacement teacher (style position 0) or a
 * second course slot with its own time (style position 1), and submits. Selections cascade through
 * network calls: a style change reloads the course list, a course choice reloads the time list and
 * the teacher or second-course list, and in style 1 a second-course choice reloads the second time
 * list. Replies carrying courses or teachers rebuild a backing list and its spinner adapter
 * together, so spinner positions index directly into courseCellList, courseCellList2 or
 * teacherList.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.JsonBean.dc.CourseCell;
import com.dalranix.JsonBean.dc.CourseChangeInfo;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.ScheduleItem;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialogNormalCallBack;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Its fields hold the lists behind the cascading spinners. Network callbacks are observed on the
 * main thread, so these fields are written from the main thread.
 */
public class ChangeCourseAddActivity extends BaseActivity{

    /**
     * Views bound by ButterKnife from the layout IDs; they stay null until bind runs in onCreate.
     */
    @BindView(R.id.sp_change_style)
    Spinner spChangeStyle;
    @BindView(R.id.sp_change_type)
    Spinner spChangeType;
    @BindView(R.id.sp_change_course1)
    Spinner spChangeCourse1;
    @BindView(R.id.sp_change_time)
    Spinner spChangeTime;
    /**
     * Shared by both styles: it lists teacher names in style 0 and second-course labels in style
     * 1, so its position is read against teacherList or courseCellList2 depending on
     * spChangeStyle.
     */
    @BindView(R.id.sp_change_teacher)
    Spinner spChangeTeacher;
    /**
     * Used only in style 1; filled from the week of the course chosen in spChangeTeacher.
     */
    @BindView(R.id.sp_change_course_time_2)
    Spinner spChangeCourseTime2;
    @BindView(R.id.et_change_reason)
    EditText etChangeReason;
    @BindView(R.id.tv_change_course_teacher)
    TextView tvChangeCourseTeacher;
    /**
     * Row holding the second time spinner, shown only while style position 1 is selected.
     */
    @BindView(R.id.ll_change_course_time2)
    LinearLayout llChangeCourseTime2;
    @BindView(R.id.tv_change_course_time_2)
    TextView tvChangeCourseTime2;

    /**
     * Schedule passed in as JSON text under the intent extra msg; used only to seed courseCellList
     * before any server reply replaces it.
     */
    private ScheduleItem data;
    /**
     * Arranged cells backing spChangeCourse1, in the same order as its labels; getUseCourseCell
     * replaces it as a whole rather than appending.
     */
    private List<CourseCell> courseCellList;
    /**
     * Style-1 alternatives backing spChangeTeacher; null until the first setCourse2Spinner reply,
     * and the submit check tests for that null.
     */
    private List<CourseCell> courseCellList2;
    /**
     * Candidate replacement teachers backing spChangeTeacher in style 0; null until the first
     * teacher reply arrives.
     */
    private List<BaseStruct> teacherList;

    /**
     * The single loading dialog tracked for every request; a new request closes any stored dialog
     * before storing its own, so with overlapping requests the first one to finish closes
     * whichever dialog is currently stored.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the annotated IDs up in the content view, so the layout must already
        // be set when this runs.
        ButterKnife.bind(this);

        // The spinner setup below reads this schedule's cells, so the course spinner starts from
        // the intent data before the server's list replaces it.
        data = JSON.parseObject(getIntent().getStringExtra("msg"), ScheduleItem.class);
        getUseCourseCell(data);
        // Fills every spinner and starts the time and teacher requests for the first course,
        // matching style position 0, the first item of the style spinner.
        spnnerInit();
        // Listeners are attached after the initial adapters are set, so the initial fill is done
        // by the direct calls in spnnerInit.
        setSpinnerOnSelectCB();

        setTitleName("调代课管理");
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        // Layout holding every view bound in onCreate.
        setContentView(R.layout.activity_change_course_add);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleBack(true);
        // Shows the submit action whose clicks reach onMenuItemClick.
        showTitleRes(R.id.toolbar_submit);
    }

    /**
     * Handles only the submit item: it opens a confirmation dialog and, once confirmed, builds and
     * posts the change request.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        super.onMenuItemClick(item);
        switch (item.getItemId())
        {
            case R.id.toolbar_submit:
                Dialog_Normal sureDialog = new Dialog_Normal(this,"提示","确认要提交吗？",false);
                sureDialog.setSureCallBack(new IDialogNormalCallBack() {
                    @Override
                    public void fun() {
                        // Every request carries the id, area id and ukey of
                        // ConstantsData.loginData, so login data must be present before this
                        // screen is used.
                        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),ConstantsData.loginData.getArea_id(),ConstantsData.loginData.getUkey());
                        // Spinner position maps straight into courseCellList because the adapter
                        // labels were built from that list in the same order.
                        CourseCell courseCell = courseCellList.get(spChangeCourse1.getSelectedItemPosition());
                        CourseChangeInfo info = new CourseChangeInfo();
                        // Positions become 1-based codes: style position 0 sends 1 and position 1
                        // sends 2; change type likewise sends 1 or 2.
                        info.setChange_style(spChangeStyle.getSelectedItemPosition() + 1);
                        info.setChange_type(spChangeType.getSelectedItemPosition() + 1);
                        info.setGrade_id(courseCell.getGradeID());
                        info.setClass_id(courseCell.getClassID());
                        info.setClass_type(courseCell.getClassType());

                        // The original slot's week, resk id, course and teacher all come from the
                        // chosen cell, describing what is being replaced.
                        info.setChange_week_1(courseCell.getWeekID());
                        info.setChange_rest_id_1(courseCell.getReskID());
                        info.setChange_course_id_now(courseCell.getCourseID());
                        info.setChange_course_name_now(courseCell.getCourseName());
                        info.setChange_teacher_id_now(courseCell.getTeacherID());
                        info.setChange_teacher_name_now(courseCell.getTeacherName());
                        // The time list arrives asynchronously; if it has not loaded or came back
                        // empty there is no selected item, so submission stops with a failure
                        // toast instead of dereferencing null.
                        if (spChangeTime.getSelectedItem() == null) {
                            Toast.makeText(ChangeCourseAddActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        info.setChange_time_1(spChangeTime.getSelectedItem().toString());
                        // Style position 0 fills only the new teacher; style 1 fills the whole
                        // second slot, including its week, resk id and time.
                        if (spChangeStyle.getSelectedItemPosition() == 0) {
                            // teacherList stays null until a teacher reply arrives, and a negative
                            // position means the spinner has nothing selected.
                            if (teacherList == null || spChangeTeacher.getSelectedItemPosition() < 0) {
                                Toast.makeText(ChangeCourseAddActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The same position indexes teacherList because the teacher adapter
                            // was built by getTeacherList in teacherList order.
                            info.setChange_teacher_id_new(teacherList.get(spChangeTeacher.getSelectedItemPosition()).getId());
                            info.setChange_teacher_name_new(teacherList.get(spChangeTeacher.getSelectedItemPosition()).getName());
                        }
                        else
                        {
                            // Style 1 needs both the alternative course list and the second time
                            // list loaded; any missing piece aborts with a toast.
                            if (courseCellList2 == null || spChangeTeacher.getSelectedItemPosition() < 0 || spChangeCourseTime2.getSelectedItem() == null) {
                                Toast.makeText(ChangeCourseAddActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // In style 1 spChangeTeacher shows courseCellList2 labels, so its
                            // position selects the second slot's cell.
                            CourseCell cc = courseCellList2.get(spChangeTeacher.getSelectedItemPosition());
                            info.setChange_course_id_new(cc.getCourseID());
                            info.setChange_course_name_new(cc.getCourseName());
                            info.setChange_teacher_id_new(cc.getTeacherID());
                            info.setChange_teacher_name_new(cc.getTeacherName());

                            info.setChange_week_2(cc.getWeekID());
                            info.setChange_rest_id_2(cc.getReskID());
                            info.setChange_time_2(spChangeCourseTime2.getSelectedItem().toString());
                        }
                        // Reason text is sent as typed; an empty field is sent as an empty string.
                        info.setReason(etChangeReason.getText().toString());
                        Req.setData(info);
                        Log.d("dclog",JSON.toJSONString(Req));
                        // The save runs on a new thread and reports back on the main thread, so
                        // the callbacks below can update dialogs and toasts.
                        RetrofitManager
                                .builder()
                                .getService()
                                .CourseChangeSave(Req)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<DcRsp>() {
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        // Closes any dialog still stored from an earlier request
                                        // before the field is replaced.
                                        if(progressDialog != null)
                                        {
                                            CommonUtils.stopProgressDialog(progressDialog);
                                        }
                                        progressDialog = CommonUtils.startProgressDialog(ChangeCourseAddActivity.this);
                                    }

                                    @Override
                                    public void onCompleted() {
                                        CommonUtils.stopProgressDialog(progressDialog);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed save closes the dialog and shows a failure
                                        // toast; the form keeps its selections for another try.
                                        CommonUtils.stopProgressDialog(progressDialog);
                                        Toast.makeText(ChangeCourseAddActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onNext(DcRsp dcRsp) {
                                        // Rsphead code 0 marks success; any other code shows the
                                        // server's prompt as a toast and leaves the form open.
                                        if(dcRsp.getRsphead().getCode() == 0)
                                        {
                                            Log.d("dclog",JSON.toJSONString(dcRsp));
                                            Dialog_Normal dialog = new Dialog_Normal(ChangeCourseAddActivity.this,"提示",dcRsp.getRsphead().getPrompt(),true);
                                            dialog.setDismissCallBack(new IDialogNormalCallBack() {
                                                @Override
                                                public void fun() {
                                                    // Result code 4 is set only here, when the success
                                                    // dialog is dismissed, right before the screen
                                                    // closes.
                                                    ChangeCourseAddActivity.this.setResult(4);
                                                    ChangeCourseAddActivity.this.finish();
                                                }
                                            });
                                            dialog.createDialog();
                                        }
                                        else
                                        {
                                            Toast.makeText(ChangeCourseAddActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }
                });
                sureDialog.createDialog();
                break;
        }
        // Returns false for every item, including submit, after first delegating to the base
        // class.
        return false;
    }

    /**
     * Replaces the spinner's adapter with one built from the given labels; label order is the
     * position order every handler relies on.
     */
    private void setSpinner(Spinner spinner, ArrayList<String> list)
    {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        // Dropdown rows use a one-line layout while the closed spinner uses the standard item
        // layout.
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spinner.setAdapter(adapter);
    }

    /**
     * Wires the cascade: a style choice reloads the course list, a course choice reloads the time
     * list plus the teacher or second-course list, and in style 1 a second-course choice reloads
     * the second time list.
     */
    private void setSpinnerOnSelectCB()
    {
        spChangeStyle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 relabels the shared spinner for teacher choice and hides the second
                // time row; position 1 relabels it for course choice and shows the row.
                if(position == 0)
                {
                    tvChangeCourseTeacher.setText("选择代课老师");
                    llChangeCourseTime2.setVisibility(View.GONE);
                }
                else
                {
                    tvChangeCourseTeacher.setText("选择调课课程");
                    llChangeCourseTime2.setVisibility(View.VISIBLE);
                }
                // Reloads the first-course list for the chosen style; its reply in turn triggers
                // the dependent reloads.
                setCourse1Spinner(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Choosing a first course reloads the time list for that course's week, then the
        // style-specific list for the same position.
        spChangeCourse1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //change time
                setTimeSpinner(courseCellList.get(position).getWeekID());
                // Style decides what the shared spinner should list for the new course: teachers
                // at position 0, second-course slots at position 1.
                if(spChangeStyle.getSelectedItemPosition() == 0)
                {
                    setTeacherSpinner(position);
                }
                else
                {
                    setCourse2Spinner(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spChangeTeacher.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // In style 0 this spinner holds teachers, which carry no week, so only style 1
                // loads a second time list, using the week of the chosen alternative cell.
                if(spChangeStyle.getSelectedItemPosition() == 1)
                {
                    setTime2Spinner(courseCellList2.get(position).getWeekID());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Position 0 leads to the teacher path and position 1 to the second-slot path; submit sends
     * the position plus one.
     */
    private ArrayList<String> getChangeStyleList()
    {
        ArrayList<String> ret = new ArrayList<>();
        ret.add("代课");
        ret.add("调课");
        return ret;
    }

    /**
     * Only the position of these labels is used, sent on submit as 1 or 2.
     */
    private ArrayList<String> getChangeTypeList()
    {
        ArrayList<String> ret = new ArrayList<>();
        ret.add("临时");
        ret.add("永久");
        return ret;
    }

    /**
     * Flattens the schedule's rows into a fresh courseCellList, keeping cells whose isArrange is
     * true in row-then-column order; for rows [[a arranged, b not], [c arranged]] the result is
     * [a, c].
     */
    private void getUseCourseCell(ScheduleItem si)
    {
        courseCellList = new ArrayList<>();
        for (ArrayList<CourseCell> courseCells: si.getSchedule()) {
            for (CourseCell courseCell: courseCells) {
                if(courseCell.isArrange())
                {
                    courseCellList.add(courseCell);
                }
            }
        }
    }

    /**
     * Same filtering as getUseCourseCell but into courseCellList2, so the first-course list stays
     * unchanged while alternatives load.
     */
    private void getUseCourseCell2(ScheduleItem si)
    {
        courseCellList2 = new ArrayList<>();
        for (ArrayList<CourseCell> courseCells: si.getSchedule()) {
            for (CourseCell courseCell: courseCells) {
                if(courseCell.isArrange())
                {
                    courseCellList2.add(courseCell);
                }
            }
        }
    }

    /**
     * Builds one comma-joined label per cell of class type 1 or 2; cells of other types get no
     * label, so spinner positions match list indexes only while every cell has type 1 or 2.
     */
    private ArrayList<String> getCourseNameList(List<CourseCell> cl)
    {
        ArrayList<String> ret = new ArrayList<>();
        for (CourseCell courseCell: cl) {
            if(courseCell.getClassType() == 1)
            {
                StringBuffer sb = new StringBuffer();
                // The week name and the resk name are joined with no separator; each later field
                // is prefixed by a comma, giving weekname+reskName,class,course,teacher for type
                // 1.
                sb.append(CommonUtils.getWeekName("" + courseCell.getWeekID()) + courseCell.getReskName());
                sb.append("," + courseCell.getClassName());
                sb.append("," + courseCell.getCourseName());
                sb.append("," + courseCell.getTeacherName());
                // Room is appended only when present and non-empty, so no trailing comma appears.
                if(courseCell.getRoomName() != null && !courseCell.getRoomName().isEmpty()) {
                    sb.append("," + courseCell.getRoomName());
                }
                ret.add(sb.toString());
            }
            else if(courseCell.getClassType() == 2)
            {
                // Type 2 labels leave out the course name: weekname+reskName,class,teacher, plus
                // the room when present.
                StringBuffer sb = new StringBuffer();
                sb.append(CommonUtils.getWeekName("" + courseCell.getWeekID()) + courseCell.getReskName());
                sb.append("," + courseCell.getClassName());
                sb.append("," + courseCell.getTeacherName());
                if(courseCell.getRoomName() != null && !courseCell.getRoomName().isEmpty()) {
                    sb.append("," + courseCell.getRoomName());
                }
                ret.add(sb.toString());
            }
        }
        return ret;
    }

    /**
     * Requests the selectable times for a week and fills spChangeTime with the value field of each
     * entry in the reply's sel array, in reply order.
     */
    private void setTimeSpinner(int week)
    {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),ConstantsData.loginData.getArea_id(),ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("week",week);
        Req.setData(jo);
        RetrofitManager
                .builder()
                .getService()
                .getChangeTimeSelect(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if(progressDialog != null)
                        {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(ChangeCourseAddActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ChangeCourseAddActivity.this, "读取调代课记录失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if(dcRsp.getRsphead().getCode() == 0)
                        {
                            // The reply data is serialised back to JSON text and reparsed to reach
                            // the sel array whatever its runtime type.
                            JSONArray ja = JSON.parseObject(JSON.toJSONString(dcRsp.getData())).getJSONArray("sel");
                            ArrayList<String> arr = new ArrayList<>();
                            for(int i = 0;i < ja.size();i ++)
                            {
                                arr.add(ja.getJSONObject(i).getString("value"));
                            }
                            // Submit reads the selected string itself, not an index, so no backing
                            // list is kept for times.
                            setSpinner(spChangeTime,arr);
                        }
                        else
                        {
                            Toast.makeText(ChangeCourseAddActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Same request and parsing as setTimeSpinner, but fills spChangeCourseTime2 for the second
     * slot in style 1.
     */
    private void setTime2Spinner(int week)
    {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),ConstantsData.loginData.getArea_id(),ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("week",week);
        Req.setData(jo);
        RetrofitManager
                .builder()
                .getService()
                .getChangeTimeSelect(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if(progressDialog != null)
                        {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(ChangeCourseAddActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ChangeCourseAddActivity.this, "读取调代课记录失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if(dcRsp.getRsphead().getCode() == 0)
                        {
                            JSONArray ja = JSON.parseObject(JSON.toJSONString(dcRsp.getData())).getJSONArray("sel");
                            ArrayList<String> arr = new ArrayList<>();
                            for(int i = 0;i < ja.size();i ++)
                            {
                                arr.add(ja.getJSONObject(i).getString("value"));
                            }
                            setSpinner(spChangeCourseTime2,arr);
                        }
                        else
                        {
                            Toast.makeText(ChangeCourseAddActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Maps teacherList to names in order, keeping adapter positions aligned with teacherList;
     * teacherList must be non-null here.
     */
    private ArrayList<String> getTeacherList()
    {
        ArrayList<String> ret = new ArrayList<>();
        for (BaseStruct baseStruct:teacherList) {
            ret.add(baseStruct.getName());
        }
        return ret;
    }

    /**
     * Asks which teachers can cover the cell at index in courseCellList, identified by its course,
     * resk and week ids, then rebuilds teacherList and the shared spinner from the reply.
     */
    private void setTeacherSpinner(int index)
    {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),ConstantsData.loginData.getArea_id(),ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        CourseCell cell = courseCellList.get(index);
        jo.put("courseID", cell.getCourseID());
        jo.put("reskID",cell.getReskID());
        jo.put("weekID",cell.getWeekID());
        Req.setData(jo);
        RetrofitManager
                .builder()
                .getService()
                .getCanChangeTeacher(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if(progressDialog != null)
                        {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(ChangeCourseAddActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ChangeCourseAddActivity.this, "读取调代课老师失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if(dcRsp.getRsphead().getCode() == 0)
                        {
                            // Reply data is a JSON array of objects with id and name; getIntValue
                            // yields 0 when an id is absent.
                            JSONArray ja = JSON.parseArray(JSON.toJSONString(dcRsp.getData()));
                            // teacherList is replaced before the adapter is built, so both share
                            // the new order.
                            teacherList = new ArrayList<BaseStruct>();
                            for(int i = 0;i < ja.size();i ++)
                            {
                                BaseStruct b = new BaseStruct();
                                b.setId(ja.getJSONObject(i).getIntValue("id"));
                                b.setName(ja.getJSONObject(i).getString("name"));
                                teacherList.add(b);
                            }
                            setSpinner(spChangeTeacher,getTeacherList());
                        }
                        else
                        {
                            Toast.makeText(ChangeCourseAddActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Loads the first-course list for a style: position 0 sends style 1 and position 1 sends style
     * 2; the reply replaces courseCellList and restarts the cascade from its first cell.
     */
    private void setCourse1Spinner(int index)
    {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),ConstantsData.loginData.getArea_id(),ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("style", index + 1);
        Req.setData(jo);
        RetrofitManager
                .builder()
                .getService()
                .getChangeCourseList(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if(progressDialog != null)
                        {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(ChangeCourseAddActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ChangeCourseAddActivity.this, "读取调代课失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if(dcRsp.getRsphead().getCode() == 0)
                        {
                            ScheduleItem msg = JSON.parseObject(JSON.toJSONString(dcRsp.getData()), ScheduleItem.class);
                            getUseCourseCell(msg);
                            setSpinner(spChangeCourse1,getCourseNameList(courseCellList));
                            // The dependent lists are loaded for the first cell, matching the
                            // first label of the new adapter; this reads element 0, so the reply
                            // is expected to hold at least one arranged cell.
                            setTimeSpinner(courseCellList.get(0).getWeekID());
                            // Style is read again when the reply lands, so the branch follows the
                            // style selected at that moment, not at request time.
                            if(spChangeStyle.getSelectedItemPosition() == 0)
                            {
                                setTeacherSpinner(0);
                            }
                            else
                            {
                                setCourse2Spinner(0);
                            }
                        }
                        else
                        {
                            Toast.makeText(ChangeCourseAddActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Asks for slots that the cell at index in courseCellList can swap with, sending its grade,
     * class, class type, course, resk, week and teacher ids; the reply becomes courseCellList2 and
     * relabels the shared spinner.
     */
    private void setCourse2Spinner(int index)
    {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),ConstantsData.loginData.getArea_id(),ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        CourseCell cell = courseCellList.get(index);
        jo.put("gradeID",cell.getGradeID());
        jo.put("classID",cell.getClassID());
        jo.put("classType",cell.getClassType());
        jo.put("courseID",cell.getCourseID());
        jo.put("reskID",cell.getReskID());
        jo.put("weekID",cell.getWeekID());
        jo.put("teacherID",cell.getTeacherID());
        Req.setData(jo);
        RetrofitManager
                .builder()
                .getService()
                .getScheduleByReskAndCourse(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if(progressDialog != null)
                        {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(ChangeCourseAddActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ChangeCourseAddActivity.this, "读取调代课老师失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if(dcRsp.getRsphead().getCode() == 0)
                        {
                            ScheduleItem msg = JSON.parseObject(JSON.toJSONString(dcRsp.getData()), ScheduleItem.class);
                            getUseCourseCell2(msg);
                            // From here the shared spinner lists alternative slots, so its
                            // positions index courseCellList2.
                            setSpinner(spChangeTeacher,getCourseNameList(courseCellList2));
                            // An empty reply skips the second time request, as there is no cell
                            // whose week could be sent.
                            if (!courseCellList2.isEmpty()) {
                                setTime2Spinner(courseCellList2.get(0).getWeekID());
                            }
                        }
                        else
                        {
                            Toast.makeText(ChangeCourseAddActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Builds the initial adapters from the intent's schedule, then loads times and teachers for
     * the first course as style position 0 does; it reads the first cell, so it expects at least
     * one arranged cell.
     */
    private void spnnerInit()
    {
        setSpinner(spChangeStyle,getChangeStyleList());
        setSpinner(spChangeType,getChangeTypeList());
        setSpinner(spChangeCourse1,getCourseNameList(courseCellList));
        setTimeSpinner(courseCellList.get(0).getWeekID());
        setTeacherSpinner(0);
    }
}
