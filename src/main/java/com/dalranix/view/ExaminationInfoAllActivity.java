/*
 * Shows exam invigilation entries from the intent extra "msg" in five columns: course, time span,
 * classroom, classroom alias and teachers. A toolbar chooser lists each distinct course plus an
 * "all" entry with id 0, and picking one rebuilds the table for that course id. showList is kept
 * in step with the visible rows, so a tapped position maps to its entry. Tapping a row requests
 * that entry's students, sending planId and the entry id. The result is shown in a three-column
 * dialog, or as a notice when it is empty.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.ExaminationInfo;
import com.dalranix.JsonBean.dc.ExaminationStuInfo;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.NormalAdapter;
import com.dalranix.dialog.Dialog_List_Chose_Ext1;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.Dialog_list_display_3;
import com.dalranix.dialog.IDialog_Int_String;
import com.dalranix.tools.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExaminationInfoAllActivity extends BaseActivity {
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;
    /**
     * Every loaded entry; it is not changed after onCreate, so filtering always starts from the
     * full set.
     */
    List<ExaminationInfo> resp;
    // entries currently shown in the list, in display order
    List<ExaminationInfo> showList;
    List<String> title;
    List<List<String>> value;
    String planName;
    /**
     * Defaults to 0 when the intent has no "planId"; it is sent with every student request.
     */
    int planId;

    ProgressDialog progressDialog;
    /**
     * Chooser entries: id 0 for all courses, then one entry per distinct exam course id.
     */
    List<BaseStruct> courseList;
    NormalAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        resp = JSONArray.parseArray(getIntent().getStringExtra("msg"), ExaminationInfo.class);
        // getCourseList and getList both read resp, so both must run after resp is parsed.
        getCourseList();
        getList(0);
        adapter = new NormalAdapter(this, title, value);
        listOaNewWork.setAdapter(adapter);

        planName = getIntent().getStringExtra("title");
        setTitleName(planName);
        planId = getIntent().getIntExtra("planId", 0);

        // The listener field is set during construction, so it already exists here.
        listOaNewWork.setOnItemClickListener(listener);
    }

    // courseId 0 shows every course
    private void getList(int courseId) {
        title = new ArrayList<>();
        title.add("监考科目");
        title.add("监考时间");
        title.add("考场教室");
        title.add("考场别名");
        title.add("监考老师");

        value = new ArrayList<>();
        showList = new ArrayList<>();
        for (ExaminationInfo v : resp) {
            if (courseId == 0 || courseId == v.getExam_course_id()) {
                List<String> arr = new ArrayList<>();
                arr.add(v.getCourse_name());
                // The time column joins begin and end dates around the separator character.
                arr.add(v.getBegin_date() + "至" + v.getEnd_date());
                arr.add(v.getClassroom_name());
                arr.add(v.getClassroom_alias());
                arr.add(v.getExam_teacher_names());
                value.add(arr);
                // Added at the same time as its row, so showList.get(n) always describes row n.
                showList.add(v);
            }
        }
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        this.setContentView(R.layout.activity_oa_new_work);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        this.setTitleBack(true);
        showTitleRes(R.id.toolbar_select);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_select) {
            // The callback's id is the chosen BaseStruct id, so picking the "all" entry passes 0
            // and removes the filter.
            Dialog_List_Chose_Ext1 dialog_list_chose = new Dialog_List_Chose_Ext1(ExaminationInfoAllActivity.this, courseList, "选择课程");
            dialog_list_chose.setCallBack(new IDialog_Int_String() {
                @Override
                public void fun(int id, String name) {
                    getList(id);
                    adapter = new NormalAdapter(ExaminationInfoAllActivity.this, title, value);
                    listOaNewWork.setAdapter(adapter);
                }
            });
            dialog_list_chose.creatDialog();

        }
        return super.onMenuItemClick(item);
    }

    // distinct courses of the loaded exams, preceded by an "all" entry with id 0
    private void getCourseList() {
        courseList = new ArrayList<>();
        courseList.add(new BaseStruct(0, "全部"));
        HashMap<Integer, String> map = new HashMap<>();
        for (ExaminationInfo v : resp) {

            if (!map.containsKey(v.getExam_course_id())) {
                map.put(v.getExam_course_id(), v.getCourse_name());
                BaseStruct item = new BaseStruct(v.getExam_course_id(), v.getCourse_name());
                courseList.add(item);
            }

        }
    }

    /**
     * id is the chosen exam entry's id, sent together with planId.
     */
    private void getStudentList(int id) {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        jo.put("planId", planId);
        jo.put("id", id);
        Req.setData(jo);
        RetrofitManager.builder().getService().showExamStuList(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        // The progress dialog is started before the superclass onStart runs.
                        progressDialog = CommonUtils.startProgressDialog(ExaminationInfoAllActivity.this);
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ExaminationInfoAllActivity.this, "读取学生信息失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            List<ExaminationStuInfo> list = DcJsonHelper.getDataArray(dcRsp.getData(), ExaminationStuInfo.class);
                            if (list.size() == 0) {
                                Dialog_Normal dialog_normal = new Dialog_Normal(ExaminationInfoAllActivity.this, "提示", "列表为空", true);
                                dialog_normal.createDialog();
                            } else {
                                // The three column lists are built from the same list, so they
                                // have equal length and matching order.
                                Dialog_list_display_3 dialog_list_display = new Dialog_list_display_3(ExaminationInfoAllActivity.this,
                                        "学生信息", getList1(list), getList2(list), getList3(list));
                                dialog_list_display.createDialog();
                            }

                        } else {
                            Toast.makeText(ExaminationInfoAllActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Indexes showList rather than resp, so the right entry is used while a course filter
            // is active.
            getStudentList(showList.get(position).getId());
        }
    };

    private ArrayList<String> getList1(List<ExaminationStuInfo> list) {
        ArrayList<String> ret = new ArrayList<>();
        for (ExaminationStuInfo v : list) {
            // The first column combines the exam seat number and the student's name, separated by
            // a space.
            ret.add(v.getExamination_seat_no() + " " + v.getStu_name());
        }
        return ret;
    }

    private ArrayList<String> getList2(List<ExaminationStuInfo> list) {
        ArrayList<String> ret = new ArrayList<>();
        for (ExaminationStuInfo v : list) {
            ret.add(v.getGrade_class_name());
        }
        return ret;
    }

    private ArrayList<String> getList3(List<ExaminationStuInfo> list) {
        ArrayList<String> ret = new ArrayList<>();
        for (ExaminationStuInfo v : list) {
            // Appending an empty string turns the seat number into text.
            ret.add(v.getSeat_no() + "");
        }
        return ret;
    }

}
