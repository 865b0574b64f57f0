/*
 * Loads one existing change record, passed as JSON in the intent's "msg" extra, lets the user edit
 * it through chained spinners, and sends update, delete or approval requests for it. Setup is a
 * chain of asynchronous requests: spnnerInit fills the fixed spinners and loads the first course
 * list. That response loads either the candidate teachers or the candidate swap cells, and that
 * response calls selectInit to restore the saved selections and, unless the record is locked,
 * register the selection listeners. Later user selections rerun the same loaders in non-init mode,
 * each response replacing the list field that the next spinner's positions index into. The toolbar
 * actions read those lists by spinner position and, on a successful response, show a dialog whose
 * dismissal returns result code 4 and finishes.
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
import com.dalranix.dialog.Dialog_Course_Change_Exm;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialogNormalCallBack;
import com.dalranix.dialog.IDialog_Course_Change_Exm;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Spinner positions are used directly as list indices throughout: spChangeCourse1 into
 * courseCellList, and spChangeTeacher into teacherList or courseCellList2 depending on the style
 * spinner.
 */
public class ChangeCourseModifyActivity extends BaseActivity {

    @BindView(R.id.sp_change_style)
    Spinner spChangeStyle;
    @BindView(R.id.sp_change_type)
    Spinner spChangeType;
    /**
     * Has two roles: with style position 0 it lists teacher names from teacherList, with style
     * position 1 it lists candidate swap cells from courseCellList2.
     */
    @BindView(R.id.sp_change_teacher)
    Spinner spChangeTeacher;
    @BindView(R.id.sp_change_course1)
    Spinner spChangeCourse1;
    @BindView(R.id.sp_change_time)
    Spinner spChangeTime;
    @BindView(R.id.et_change_reason)
    EditText etChangeReason;
    @BindView(R.id.tv_change_course_teacher)
    TextView tvChangeCourseTeacher;
    /**
     * Second time choice, only meaningful in swap mode; its row llChangeCourseTime2 is shown or
     * hidden by the style selection.
     */
    @BindView(R.id.sp_change_course_time_2)
    Spinner spChangeCourseTime2;
    @BindView(R.id.ll_change_course_time2)
    LinearLayout llChangeCourseTime2;
    @BindView(R.id.tv_change_course_time_2)
    TextView tvChangeCourseTime2;

    /**
     * The record being edited; its ids, slots and saved times drive both the initial restore and
     * the request payloads.
     */
    private CourseChangeInfo courseChangeInfo;
    /**
     * Shared by every request below; each subscriber's onStart dismisses whatever dialog is still
     * held before creating a new one, and onCompleted or onError dismisses whatever the field
     * holds at that moment.
     */
    private ProgressDialog progressDialog;

    /**
     * Teacher candidates from getCanChangeTeacher, or in init mode a single entry holding the
     * record's saved new teacher; indexed by spChangeTeacher position when the style is
     * substitution.
     */
    private List<BaseStruct> teacherList;
    /**
     * Arranged cells from the first course list, in the same order as the spChangeCourse1 items
     * built from them.
     */
    private List<CourseCell> courseCellList;
    /**
     * Time strings backing spChangeTime; in init mode it holds only the record's saved first time.
     */
    private ArrayList<String> timeArr;
    /**
     * Time strings backing spChangeCourseTime2; in init mode it holds only the record's saved
     * second time.
     */
    private ArrayList<String> timeArr2;
    /**
     * Arranged cells from getScheduleByReskAndCourse, indexed by spChangeTeacher position when the
     * style is swap.
     */
    private List<CourseCell> courseCellList2;

    /**
     * Set by selectInit right after it programmatically selects the saved course; the next
     * spChangeCourse1 selection callback clears it instead of reloading times and partners, so the
     * restored values are not replaced.
     */
    private boolean isInit = false;

    @Override
    protected void  onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Must run before spnnerInit, which reads this record to preselect the spinners and start
        // the first load.
        courseChangeInfo = JSON.parseObject(getIntent().getStringExtra("msg"), CourseChangeInfo.class);


        // Only starts the asynchronous chain; the course, partner and time spinners are filled
        // later, when the responses arrive.
        spnnerInit();
        setTitleName("调代课管理");
        // Only change states 1 and 4 reach showTitleRes; for any other state this method adds no
        // toolbar actions.
        if(courseChangeInfo.getChange_state() == 1 || courseChangeInfo.getChange_state() == 4) {
            // The "isMaster" extra defaults to false. A master who created the record gets submit,
            // delete and approve; a master who did not create it gets approve only; a non-master
            // creator gets submit and delete; anyone else gets nothing.
            if (getIntent().getBooleanExtra("isMaster", false)) {
                if (courseChangeInfo.getAdd_id() == ConstantsData.loginData.getId()) {
                    showTitleRes(R.id.toolbar_submit, R.id.toolbar_del, R.id.toolbar_exm);
                }
                else {
                    showTitleRes(R.id.toolbar_exm);
                }
            }
            else {
                if (courseChangeInfo.getAdd_id() == ConstantsData.loginData.getId()) {
                    showTitleRes(R.id.toolbar_submit, R.id.toolbar_del);
                }
            }
        }

    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_change_course_add);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleBack(true);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The base handling runs first, then the item id picks one of the three actions; each
        // action waits for a confirmation dialog before sending anything.
        super.onMenuItemClick(item);

        if (item.getItemId() == R.id.toolbar_submit) {
            Dialog_Normal sureDialog = new Dialog_Normal(this, "提示", "确认要提交吗？", false);
            sureDialog.setSureCallBack(new IDialogNormalCallBack() {
                @Override
                public void fun() {
                    // Every request in this class is wrapped in the same envelope, built from the
                    // logged-in user's id, area id and ukey.
                    DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
                    // Reads the cell at the current course spinner position, so courseCellList
                    // must already match the spinner's items.
                    CourseCell courseCell = courseCellList.get(spChangeCourse1.getSelectedItemPosition());
                    CourseChangeInfo info = new CourseChangeInfo();
                    info.setId(courseChangeInfo.getId());
                    // A resubmitted record is always sent with state 1, whatever state it had
                    // before.
                    info.setChange_state(1);
                    // Spinner positions are zero-based while the stored codes start at 1; for
                    // example choosing the second style entry, position 1, sends change_style 2.
                    info.setChange_style(spChangeStyle.getSelectedItemPosition() + 1);
                    info.setChange_type(spChangeType.getSelectedItemPosition() + 1);
                    info.setGrade_id(courseCell.getGradeID());
                    info.setClass_id(courseCell.getClassID());
                    info.setClass_type(courseCell.getClassType());
                    info.setChange_week_1(courseCell.getWeekID());
                    info.setChange_rest_id_1(courseCell.getReskID());
                    info.setChange_course_id_now(courseCell.getCourseID());
                    info.setChange_course_name_now(courseCell.getCourseName());
                    info.setChange_teacher_id_now(courseCell.getTeacherID());
                    info.setChange_teacher_name_now(courseCell.getTeacherName());
                    // No time has been loaded yet, for example while the time request is still
                    // pending; the submit is abandoned with a failure toast.
                    if (spChangeTime.getSelectedItem() == null) {
                        Toast.makeText(ChangeCourseModifyActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    info.setChange_time_1(spChangeTime.getSelectedItem().toString());

                    // Substitution mode: only the new teacher changes, taken from teacherList at
                    // the teacher spinner's position.
                    if (spChangeStyle.getSelectedItemPosition() == 0) {
                        if (teacherList == null || spChangeTeacher.getSelectedItemPosition() < 0) {
                            Toast.makeText(ChangeCourseModifyActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        info.setChange_teacher_id_new(teacherList.get(spChangeTeacher.getSelectedItemPosition()).getId());
                        info.setChange_teacher_name_new(teacherList.get(spChangeTeacher.getSelectedItemPosition()).getName());
                    }
                    else {
                        // Swap mode: the teacher spinner actually holds swap cells, so its
                        // position indexes courseCellList2, and the second time must also be
                        // chosen.
                        if (courseCellList2 == null || spChangeTeacher.getSelectedItemPosition() < 0 || spChangeCourseTime2.getSelectedItem() == null) {
                            Toast.makeText(ChangeCourseModifyActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The chosen cell supplies the new course, teacher and second slot
                        // together, so the swap is recorded as one cell trading places with
                        // another.
                        CourseCell cc = courseCellList2.get(spChangeTeacher.getSelectedItemPosition());
                        info.setChange_course_id_new(cc.getCourseID());
                        info.setChange_course_name_new(cc.getCourseName());
                        info.setChange_teacher_id_new(cc.getTeacherID());
                        info.setChange_teacher_name_new(cc.getTeacherName());
                        info.setChange_week_2(cc.getWeekID());
                        info.setChange_rest_id_2(cc.getReskID());
                        info.setChange_time_2(spChangeCourseTime2.getSelectedItem().toString());
                    }
                    info.setReason(etChangeReason.getText().toString());
                    Req.setData(info);
                    // The call runs on a new thread and its callbacks come back on the main
                    // thread, so the subscriber can touch views and dialogs directly.
                    RetrofitManager.builder().getService().CourseChangeUpdate(Req).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<DcRsp>() {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    if (null != progressDialog) {
                                        CommonUtils.stopProgressDialog(progressDialog);
                                    }
                                    progressDialog = CommonUtils.startProgressDialog(ChangeCourseModifyActivity.this);
                                }

                                @Override
                                public void onCompleted() {
                                    CommonUtils.stopProgressDialog(progressDialog);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    CommonUtils.stopProgressDialog(progressDialog);
                                    Toast.makeText(ChangeCourseModifyActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNext(DcRsp dcRsp) {
                                    // Code 0 is the only success value checked; any other code
                                    // shows the server's prompt as a toast and keeps the screen
                                    // open.
                                    if (dcRsp.getRsphead().getCode() == 0) {
                                        Log.d("tracer", JSON.toJSONString(dcRsp));
                                        Dialog_Normal dialog = new Dialog_Normal(ChangeCourseModifyActivity.this, "提示", dcRsp.getRsphead().getPrompt(), true);
                                        dialog.setDismissCallBack(new IDialogNormalCallBack() {
                                            @Override
                                            public void fun() {
                                                // Result code 4 is returned after a successful
                                                // submit, delete or approval, always only once the
                                                // user dismisses the success dialog.
                                                setResult(4);
                                                finish();
                                            }
                                        });
                                        dialog.createDialog();
                                    } else {
                                        Toast.makeText(ChangeCourseModifyActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
            });
            sureDialog.createDialog();
        }
        else if (item.getItemId() == R.id.toolbar_del) {
            Dialog_Normal delDialog = new Dialog_Normal(this, "提示", "确认要删除吗？", false);
            delDialog.setSureCallBack(new IDialogNormalCallBack() {
                @Override
                public void fun() {
                    DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
                    JSONObject jo = new JSONObject();
                    // The delete endpoint takes the key "ids"; here it carries just this record's
                    // id.
                    jo.put("ids", courseChangeInfo.getId());
                    Req.setData(jo);
                    RetrofitManager.builder().getService().CourseChangeDeleteById(Req).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<DcRsp>() {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    if (null != progressDialog) {
                                        CommonUtils.stopProgressDialog(progressDialog);
                                    }
                                    progressDialog = CommonUtils.startProgressDialog(ChangeCourseModifyActivity.this);
                                }

                                @Override
                                public void onCompleted() {
                                    CommonUtils.stopProgressDialog(progressDialog);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    CommonUtils.stopProgressDialog(progressDialog);
                                    Toast.makeText(ChangeCourseModifyActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNext(DcRsp dcRsp) {
                                    if (dcRsp.getRsphead().getCode() == 0) {
                                        Log.d("tracer", JSON.toJSONString(dcRsp));
                                        Dialog_Normal dialog = new Dialog_Normal(ChangeCourseModifyActivity.this, "提示", dcRsp.getRsphead().getPrompt(), true);
                                        dialog.setDismissCallBack(new IDialogNormalCallBack() {
                                            @Override
                                            public void fun() {
                                                setResult(4);
                                                finish();
                                            }
                                        });
                                        dialog.createDialog();
                                    } else {
                                        Toast.makeText(ChangeCourseModifyActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
            });
            delDialog.createDialog();
        }
        else if (item.getItemId() == R.id.toolbar_exm) {
            // The approval dialog supplies a state and a text, which are forwarded unchanged with
            // the record id.
            Dialog_Course_Change_Exm dialog_course_change_exm = new Dialog_Course_Change_Exm(this);
                    dialog_course_change_exm.setCallBack(new IDialog_Course_Change_Exm() {
                        @Override
                        public void fun(int state, final String text) {
                            DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
                            JSONObject jo = new JSONObject();
                            // The approval payload uses the keys "id", "state" and "text".
                            jo.put("id", courseChangeInfo.getId());
                            jo.put("state", state);
                            jo.put("text", text);
                            Req.setData(jo);
                            RetrofitManager.builder().getService().CourseChangeExm(Req).subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<DcRsp>() {
                                        @Override
                                        public void onStart() {
                                            super.onStart();
                                            if (null != progressDialog) {
                                                CommonUtils.stopProgressDialog(progressDialog);
                                            }
                                            progressDialog = CommonUtils.startProgressDialog(ChangeCourseModifyActivity.this);
                                        }

                                        @Override
                                        public void onCompleted() {
                                            CommonUtils.stopProgressDialog(progressDialog);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            CommonUtils.stopProgressDialog(progressDialog);
                                            Toast.makeText(ChangeCourseModifyActivity.this, "审核操作失败", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onNext(DcRsp dcRsp) {
                                            if (dcRsp.getRsphead().getCode() == 0) {
                                                Log.d("tracer", JSON.toJSONString(dcRsp));
                                                Dialog_Normal dialog = new Dialog_Normal(ChangeCourseModifyActivity.this, "提示", dcRsp.getRsphead().getPrompt(), true);
                                                dialog.setDismissCallBack(new IDialogNormalCallBack() {
                                                    @Override
                                                    public void fun() {
                                                        setResult(4);
                                                        finish();
                                                    }
                                                });
                                                dialog.createDialog();
                                            } else {
                                                Toast.makeText(ChangeCourseModifyActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                            }
                        });
                    dialog_course_change_exm.createDialog();
        }

        // Returns false for every item, after whichever action, if any, has been started.
        return false;
    }

    /**
     * Replaces the spinner's adapter with a new one over the given list; the spinner's positions
     * then map one to one onto that list's indices.
     */
    private void setSpinner(Spinner spinner, ArrayList<String> list) {
        //声明一个下拉列表的数组适配器
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,  list);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spinner.setAdapter(adapter);
    }

    /**
     * Registered only from selectInit, after the saved selections are restored, so the
     * programmatic restore does not run these reloads before the listeners exist.
     */
    private void setSpinnerOnSelectCB() {

        spChangeStyle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is substitution: the partner spinner lists teachers and the second
                // time row is hidden; position 1 is swap: it lists swap cells and the row is
                // shown.
                if (i == 0) {
                    tvChangeCourseTeacher.setText("选择代课老师");
                    llChangeCourseTime2.setVisibility(View.GONE);
                }
                else {
                    tvChangeCourseTeacher.setText("选择调课课程");
                    llChangeCourseTime2.setVisibility(View.VISIBLE);
                }
                // A style change reloads the whole chain from the first course list in non-init
                // mode, with the style position becoming the request's style code.
                setCourse1Spinner(i, false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spChangeCourse1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Consumes the one callback that follows selectInit's programmatic selection; any
                // later selection reloads normally.
                if (isInit) {
                    isInit = false;
                }
                else {
                    // A new first course loads times for that cell's weekday, then its partner
                    // list by the current style.
                    setTimeSpinner(courseCellList.get(i).getWeekID());
                    if (spChangeStyle.getSelectedItemPosition() == 0) {
                        setTeacherSpinner(i, false);
                    }
                    else {
                        setCourse2Spinner(i, false);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spChangeTeacher.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only in swap mode does picking a partner load the second time list, using the
                // chosen cell's weekday.
                if (spChangeStyle.getSelectedItemPosition() == 1) {
                    setTime2Spinner(courseCellList2.get(i).getWeekID());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Position order matters: index 0 is stored as style 1 and index 1 as style 2, which submit
     * and spnnerInit both rely on.
     */
    private ArrayList<String> getChangeStyleList() {
        ArrayList<String> ret = new ArrayList<>();
        ret.add("代课");
        ret.add("调课");

        return ret;
    }

    /**
     * Position order maps to change type codes the same way: index 0 is type 1 and index 1 is type
     * 2.
     */
    private ArrayList<String> getChangeTypeList() {
        ArrayList<String> ret = new ArrayList<>();
        ret.add("临时");
        ret.add("永久");

        return ret;
    }

    /**
     * Flattens the schedule grid row by row, keeping only cells whose isArrange is true; an empty
     * grid gives an empty list.
     */
    private void getUseCourseCell(ScheduleItem si) {
        courseCellList = new ArrayList<>();
        for (ArrayList<CourseCell> courseCells : si.getSchedule()) {
            for (CourseCell courseCell : courseCells) {
                if (courseCell.isArrange()) {
                    courseCellList.add(courseCell);
                }
            }
        }
    }

    /**
     * Same flattening as getUseCourseCell, but into courseCellList2 for the swap candidates.
     */
    private void getUseCourseCell2(ScheduleItem si) {
        courseCellList2 = new ArrayList<>();
        for (ArrayList<CourseCell> courseCells : si.getSchedule()) {
            for (CourseCell courseCell : courseCells) {
                if (courseCell.isArrange()) {
                    courseCellList2.add(courseCell);
                }
            }
        }
    }

    /**
     * Builds one label per cell, but only cells of class type 1 or 2 produce a label; type 1
     * includes the course name, type 2 leaves it out.
     */
    private ArrayList<String> getCourseNameList(List<CourseCell> cl) {
        ArrayList<String> ret = new ArrayList<>();
        for (CourseCell courseCell : cl) {
            if (courseCell.getClassType() == 1) {
                StringBuffer sb = new StringBuffer();
                // For example a type 2 cell with class "A", teacher "B" and no room gives the week
                // name and rest name followed by ",A,B".
                sb.append(CommonUtils.getWeekName("" + courseCell.getWeekID()) + courseCell.getReskName());
                sb.append("," + courseCell.getClassName());
                sb.append("," + courseCell.getCourseName());
                sb.append("," + courseCell.getTeacherName());
                // The room is appended only when it is non-null and non-empty, so a label never
                // ends with a trailing comma.
                if(courseCell.getRoomName() != null && !courseCell.getRoomName().isEmpty())
                    sb.append("," + courseCell.getRoomName());
                ret.add(sb.toString());
            }
            else if(courseCell.getClassType() == 2) {
                StringBuffer sb = new StringBuffer();
                sb.append(CommonUtils.getWeekName("" + courseCell.getWeekID()) + courseCell.getReskName());
                sb.append("," + courseCell.getClassName());
                sb.append("," + courseCell.getTeacherName());
                if(courseCell.getRoomName() != null && !courseCell.getRoomName().isEmpty())
                    sb.append("," + courseCell.getRoomName());
                ret.add(sb.toString());
            }
        }
        return ret;
    }

    /**
     * Asks the server for the time options of one weekday and fills spChangeTime with the "value"
     * field of each object in the response's "sel" array.
     */
    private void setTimeSpinner(int week) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("week", week);
        Req.setData(jo);
        RetrofitManager.builder().getService().getChangeTimeSelect(Req).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (null != progressDialog) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(ChangeCourseModifyActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ChangeCourseModifyActivity.this, "读取调代课记录失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            // The data is reserialized and reparsed to read its "sel" array; the
                            // array's order becomes the spinner's order.
                            JSONArray ja = JSON.parseObject(JSON.toJSONString(dcRsp.getData())).getJSONArray("sel");
                            timeArr = new ArrayList<>();
                            for (int i = 0; i < ja.size(); i++) {
                                timeArr.add(ja.getJSONObject(i).getString("value"));
                            }
                            setSpinner(spChangeTime, timeArr);
                        } else {
                            Toast.makeText(ChangeCourseModifyActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Same request as setTimeSpinner, but it fills timeArr2 and spChangeCourseTime2 for the swap's
     * second slot.
     */
    private void setTime2Spinner(int week) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("week", week);
        Req.setData(jo);
        RetrofitManager.builder().getService().getChangeTimeSelect(Req).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (null != progressDialog) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(ChangeCourseModifyActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ChangeCourseModifyActivity.this, "读取调代课记录失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            JSONArray ja = JSON.parseObject(JSON.toJSONString(dcRsp.getData())).getJSONArray("sel");
                            timeArr2 = new ArrayList<>();
                            for (int i = 0; i < ja.size(); i++) {
                                timeArr2.add(ja.getJSONObject(i).getString("value"));
                            }
                            setSpinner(spChangeCourseTime2, timeArr2);
                        } else {
                            Toast.makeText(ChangeCourseModifyActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Names come out in teacherList order, so teacher spinner positions index teacherList
     * directly.
     */
    private ArrayList<String> getTeacherList() {
        ArrayList<String> ret = new ArrayList<>();
        for (BaseStruct baseStruct : teacherList) {
            ret.add(baseStruct.getName());
        }
        return ret;
    }

    /**
     * Loads the teachers who can cover the course cell at index, keyed by its course, rest and
     * week ids; the isInit parameter shadows the field and only decides whether selectInit runs
     * afterwards.
     */
    private void setTeacherSpinner(int index, boolean isInit) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        CourseCell cell = courseCellList.get(index);
        jo.put("courseID", cell.getCourseID());
        jo.put("reskID", cell.getReskID());
        jo.put("weekID", cell.getWeekID());
        Req.setData(jo);
        RetrofitManager.builder().getService().getCanChangeTeacher(Req).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (null != progressDialog) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(ChangeCourseModifyActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ChangeCourseModifyActivity.this, "读取调代课老师失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            // The response data is a plain array of objects with "id" and "name",
                            // each turned into one BaseStruct.
                            JSONArray ja = JSON.parseArray(JSON.toJSONString(dcRsp.getData()));
                            teacherList = new ArrayList<>();
                            for (int i = 0; i < ja.size(); i++) {
                                BaseStruct b = new BaseStruct();
                                b.setId(ja.getJSONObject(i).getIntValue("id"));
                                b.setName(ja.getJSONObject(i).getString("name"));
                                teacherList.add(b);
                            }
                            setSpinner(spChangeTeacher, getTeacherList());
                            // In init mode the teacher list is ready, so the saved selections can
                            // now be restored.
                            if(isInit)
                                selectInit();
                        }
                        else {
                            Toast.makeText(ChangeCourseModifyActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Loads the first course list for the style code index plus one and the record's current
     * teacher; in init mode it restores the saved slot, otherwise it starts from the first cell.
     */
    private void setCourse1Spinner(int index, final boolean isInit) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();

        jo.put("style", index + 1);
        jo.put("teacher_id", courseChangeInfo.getChange_teacher_id_now());
        Req.setData(jo);
        RetrofitManager.builder().getService().getChangeCourseList(Req).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (null != progressDialog) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(ChangeCourseModifyActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ChangeCourseModifyActivity.this, "读取调代课失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            // The response is parsed as a ScheduleItem and flattened into
                            // courseCellList before the spinner is built from it.
                            ScheduleItem msg = JSON.parseObject(JSON.toJSONString(dcRsp.getData()), ScheduleItem.class);
                            getUseCourseCell(msg);
                            setSpinner(spChangeCourse1, getCourseNameList(courseCellList));
                            int index = 0;
                            // Finds the cell whose rest and week ids match the record's first
                            // slot; if none matches, index ends equal to the list size.
                            if (isInit) {
                                for (CourseCell courseCell : courseCellList) {
                                    if (courseCell.getReskID() == courseChangeInfo.getChange_rest_id_1() && courseCell.getWeekID() == courseChangeInfo.getChange_week_1())
                                        break;
                                    index++;
                                }
                                // The time spinner is restored with only the record's saved first
                                // time instead of loading the full choices.
                                timeArr = new ArrayList<>();
                                timeArr.add(courseChangeInfo.getChange_time_1());
                                setSpinner(spChangeTime, timeArr);
                            }
                            else {
                                // Non-init mode always loads times for the first cell's weekday,
                                // matching the spinner's default first position.
                                setTimeSpinner(courseCellList.get(0).getWeekID());
                            }
                            // Partners load only when a cell was found; an empty list in non-init
                            // mode gives index 0 equal to size 0, and an unmatched slot in init
                            // mode skips this too, so selectInit is never reached on that path.
                            if (index != courseCellList.size()) {
                                if(spChangeStyle.getSelectedItemPosition() == 0) {
                                    setTeacherSpinner(index, isInit);
                                }
                                else {
                                    setCourse2Spinner(index, isInit);
                                }
                            }
                        }
                        else {
                            Toast.makeText(ChangeCourseModifyActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Loads the cells that the course at index could swap with, sending that cell's grade, class,
     * class type, course, rest, week and teacher ids; results go into courseCellList2 and the
     * partner spinner.
     */
    private void setCourse2Spinner(int index, final boolean isInit) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        CourseCell cell = courseCellList.get(index);
        jo.put("gradeID", cell.getGradeID());
        jo.put("classID", cell.getClassID());
        jo.put("classType", cell.getClassType());
        jo.put("courseID", cell.getCourseID());
        jo.put("reskID", cell.getReskID());
        jo.put("weekID", cell.getWeekID());
        jo.put("teacherID", cell.getTeacherID());
        Req.setData(jo);
        RetrofitManager.builder().getService().getScheduleByReskAndCourse(Req).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (null != progressDialog) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(ChangeCourseModifyActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ChangeCourseModifyActivity.this, "读取调代课老师失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            ScheduleItem msg = JSON.parseObject(JSON.toJSONString(dcRsp.getData()), ScheduleItem.class);
                            getUseCourseCell2(msg);
                            setSpinner(spChangeTeacher, getCourseNameList(courseCellList2));
                            // In init mode the second time is restored as a single saved value and
                            // selectInit runs once both lists exist.
                            if (isInit) {
                                timeArr2 = new ArrayList<>();
                                timeArr2.add(courseChangeInfo.getChange_time_2());
                                setSpinner(spChangeCourseTime2, timeArr2);
                                selectInit();
                            }
                            else {
                                // In non-init mode the first candidate cell is taken; an empty
                                // candidate list loads no second time.
                                if (!courseCellList2.isEmpty()) {
                                    setTime2Spinner(courseCellList2.get(0).getWeekID());
                                }
                            }
                        }
                        else {
                            Toast.makeText(ChangeCourseModifyActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Preselects the style and type from the record's stored codes minus one and sets the label
     * and second-time row to match before the first course load starts.
     */
    private void spnnerInit(){
        setSpinner(spChangeStyle, getChangeStyleList());
        // For example a stored style of 2 selects position 1, the swap entry.
        spChangeStyle.setSelection(courseChangeInfo.getChange_style()-1);
        if (courseChangeInfo.getChange_style() == 1) {
            tvChangeCourseTeacher.setText("选择代课老师");
        }
        else {
            tvChangeCourseTeacher.setText("选择调课课程");
            llChangeCourseTime2.setVisibility(View.VISIBLE);
        }

        setSpinner(spChangeType, getChangeTypeList());
        spChangeType.setSelection(courseChangeInfo.getChange_type()-1);

        // Starts the init-mode chain that later ends in selectInit.
        setCourse1Spinner(courseChangeInfo.getChange_style()-1, true);

        etChangeReason.setText(courseChangeInfo.getReason());

        // Users who did not create the record can view it but not edit these fields.
        if (courseChangeInfo.getAdd_id() != ConstantsData.loginData.getId()) {
            spChangeType.setEnabled(false);
            spChangeStyle.setEnabled(false);
            spChangeTeacher.setEnabled(false);
            spChangeCourse1.setEnabled(false);
            spChangeTime.setEnabled(false);
            etChangeReason.setEnabled(false);
        }
    }

    /**
     * Runs only after the first course list and the partner list have both been loaded in init
     * mode; it restores both selections and then decides whether editing stays possible.
     */
    private void selectInit() {
        int index = 0;
        // Searches for the first cell matching the record's first slot; the selection is set only
        // when a match exists.
        for (CourseCell courseCell : courseCellList) {
            if (courseCell.getReskID() == courseChangeInfo.getChange_rest_id_1() && courseCell.getWeekID() == courseChangeInfo.getChange_week_1())
                break;
            index++;
        }
        if (index < courseCellList.size()) {
            spChangeCourse1.setSelection(index);
        }
        // Set after the programmatic selection so that the selection callback it causes is skipped
        // once listeners exist.
        isInit = true;

        // Swap records restore the partner by matching the record's second rest and week ids in
        // courseCellList2.
        if (courseChangeInfo.getChange_style() != 1) {
            index = 0;
            for (CourseCell courseCell : courseCellList2) {
                if (courseCell.getReskID() == courseChangeInfo.getChange_rest_id_2() && courseCell.getWeekID() == courseChangeInfo.getChange_week_2())
                    break;
                index++;
            }
            if (index < courseCellList2.size()) {
                spChangeTeacher.setSelection(index);
            }
        }
        else {
            // Substitution records replace the loaded teacher candidates with a single entry
            // holding the saved new teacher, so the spinner shows just that name and submit reads
            // it at position 0.
            teacherList = new ArrayList<>();
            BaseStruct bs = new BaseStruct();
            bs.setId(courseChangeInfo.getChange_teacher_id_new());
            bs.setName(courseChangeInfo.getChange_teacher_name_new());
            teacherList.add(bs);
            ArrayList<String> arr = new ArrayList<>();
            for (BaseStruct baseStruct : teacherList) {
                arr.add(baseStruct.getName());
            }
            setSpinner(spChangeTeacher, arr);
        }

        // States 2 and 3 lock every editable field, and the selection listeners are never
        // registered.
        if (courseChangeInfo.getChange_state() == 2 || courseChangeInfo.getChange_state() == 3) {
            spChangeStyle.setEnabled(false);
            spChangeType.setEnabled(false);
            spChangeCourse1.setEnabled(false);
            spChangeTime.setEnabled(false);
            spChangeTeacher.setEnabled(false);
            etChangeReason.setEnabled(false);
        }
        else {
            // Registered last, so only user changes after the restore trigger the non-init
            // reloads.
            setSpinnerOnSelectCB();
        }
    }
}
