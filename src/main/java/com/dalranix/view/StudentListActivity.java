/*
 * Lists the students of a class with seat number, name, sex and mobile, filters them as the user
 * types, and opens a student's record when a row is tapped. The student array and the class list
 * arrive as JSON extras. theData holds the full list and filtData the rows currently shown, so a
 * tap position maps back through filtData. With more than one class, a toolbar item opens a
 * grade-grouped picker built by getExpandList, and picking a class fetches its students and
 * replaces theData. Both network requests share the progressDialog field and deliver results on
 * the main thread.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.JsonBean.dc.ClassInfo;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.GradeInfo;
import com.dalranix.JsonBean.dc.OA_TableFormat;
import com.dalranix.JsonBean.dc.StudentInfo;
import com.dalranix.JsonBean.dc.findStudentByClassIdReq;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.list4Adapter;
import com.dalranix.dialog.Dialog_Expand_Radio1;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialog_OA_NextStep;
import com.dalranix.tools.BaseInfo;
import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.ExpandBaseInfoStruct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudentListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Classes from the "classInfo" extra; the first one names the screen at start, and the whole
     * list feeds the class picker.
     */
    List<BaseStruct> classList;
    /**
     * Grade groups for the class picker, built only when classList has more than one entry.
     */
    ArrayList<ExpandBaseInfoStruct> expendList;
    /**
     * Full student list of the current class; the search filter always reads from this, never from
     * the filtered rows.
     */
    List<StudentInfo> theData;
    /**
     * Students in the adapter's current order, rebuilt by every getAdapterWithTxt call, so row
     * position i in the list view is filtData.get(i).
     */
    List<StudentInfo> filtData;
    @BindView(R.id.get_teacher_list)
    ListView getTeacherList;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.bt_search_cancel)
    Button btSearchCancel;
    /**
     * Shared by both requests; the class-change request closes any dialog still held here before
     * opening its own.
     */
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        getTeacherList.setOnItemClickListener(this);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit rebuilds the adapter from the full list, so deleting characters
                // widens the match again. The cancel button is visible only while there is text.
                if (s.length() == 0) {
                    btSearchCancel.setVisibility(View.GONE);
                    getTeacherList.setAdapter(getAdapterWithTxt(theData, ""));
                } else {
                    btSearchCancel.setVisibility(View.VISIBLE);
                    getTeacherList.setAdapter(getAdapterWithTxt(theData, s.toString()));
                }
            }
        });

        // Both extras must be parsed before the first adapter is set and before the title is read
        // from classList below.
        theData = DcJsonHelper.getDataArray(getIntent().getStringExtra("msg"), StudentInfo.class);
        classList = DcJsonHelper.getDataArray(getIntent().getStringExtra("classInfo"), BaseStruct.class);
        // With a single class there is nothing to switch to, so the picker list is not built and
        // the class-select toolbar item is not shown here.
        if (classList.size() > 1) {
            expendList = getExpandList();
            showTitleRes(R.id.toolbar_select_class);
        }
        getTeacherList.setAdapter(getAdapterWithTxt(theData, ""));
        // The title comes from the first class, so classList must hold at least one entry.
        setTitleName(classList.get(0).getName());

    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_student_list);
    }


    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleBack(true);
    }


    /**
     * For the class-select item, opens a picker over expendList and, once a class is chosen,
     * requests that class's students. The base handler is called afterwards for every item,
     * including this one.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_select_class) {
            Dialog_Expand_Radio1 dialog = new Dialog_Expand_Radio1(this, "选择班级", expendList);
            dialog.setCallBack(new IDialog_OA_NextStep() {
                @Override
                public void fun(String id, String name, String groupID) {
                    // The picker returns the class id as a string. It is the id set in
                    // getExpandList, so it parses as an integer.
                    int classID = Integer.parseInt(id);
                    setTitleName(name);
                    // The request envelope carries the logged-in user's id, area and key from
                    // ConstantsData.loginData.
                    DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
                    findStudentByClassIdReq reqData = new findStudentByClassIdReq();
                    reqData.setClassID(classID);
                    Req.setData(reqData);
                    RetrofitManager.builder()
                            .getService()
                            .findStudentByClassId(Req)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<DcRsp>() {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    // Closes any dialog left open by an earlier request before the
                                    // field is overwritten, so only the newest one stays
                                    // referenced.
                                    if (progressDialog != null) {
                                        CommonUtils.stopProgressDialog(progressDialog);
                                    }
                                    progressDialog = CommonUtils.startProgressDialog(StudentListActivity.this);
                                }

                                @Override
                                public void onCompleted() {
                                    CommonUtils.stopProgressDialog(progressDialog);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    CommonUtils.stopProgressDialog(progressDialog);
                                    Toast.makeText(StudentListActivity.this, "获取学生列表失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNext(DcRsp dcRsp) {
                                    // Code 0 means success. Any other code shows the server's
                                    // prompt text and leaves the current list in place.
                                    if (dcRsp.getRsphead().getCode() == 0) {
                                        theData = DcJsonHelper.getDataArray(dcRsp.getData(), StudentInfo.class);
                                        // The adapter is rebuilt unfiltered and the search box is
                                        // cleared. Through the watcher, the clear rebuilds the
                                        // unfiltered adapter again and hides the cancel button.
                                        getTeacherList.setAdapter(getAdapterWithTxt(theData, ""));
                                        etSearch.setText("");
                                    } else {
                                        Toast.makeText(StudentListActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                                    }


                                }
                            });
                }
            });
            dialog.createDialog();
            dialog.expendAll();
        }
        return super.onMenuItemClick(item);
    }

    /**
     * Builds four parallel column lists and resets filtData to the same students in the same
     * order. Empty text keeps every student. Otherwise a student is kept when the name contains
     * the text as typed, or when the name index contains it, with both sides lowercased in the
     * default locale. Example: the text "AB" keeps a student whose name index is "xaby", because
     * "ab" is in "xaby".
     */
    private list4Adapter getAdapterWithTxt(List<StudentInfo> list, String searchTxt) {
        ArrayList<String> list1 = new ArrayList<>();
        ArrayList<String> list2 = new ArrayList<>();
        ArrayList<String> list3 = new ArrayList<>();
        ArrayList<String> list4 = new ArrayList<>();
        filtData = new ArrayList<>();
        if (searchTxt.equals("")) {
            for (StudentInfo student : list) {
                // Appending "" turns the numeric seat number into text for the column.
                list1.add(student.getSeat_no() + "");
                list2.add(student.getName());
                // Sex code 1 is shown as male (男), and every other value, including 0, as female
                // (女).
                list3.add(student.getSex() == 1 ? "男" : "女");
                list4.add(student.getMobile());
                filtData.add(student);
            }
        } else {
            for (StudentInfo student : list) {
                String name = student.getName();
                String nameIndex = student.getName_index().toLowerCase(Locale.getDefault());
                // The name is checked first, and the else-if means a student matching on both name
                // and index is added only once.
                if (name.contains(searchTxt)) {
                    list1.add(student.getSeat_no() + "");
                    list2.add(student.getName());
                    list3.add(student.getSex() == 1 ? "男" : "女");
                    list4.add(student.getMobile());
                    filtData.add(student);
                } else if (nameIndex.contains(searchTxt.toLowerCase(Locale.getDefault()))) {
                    list1.add(student.getSeat_no() + "");
                    list2.add(student.getName());
                    list3.add(student.getSex() == 1 ? "男" : "女");
                    list4.add(student.getMobile());
                    filtData.add(student);
                }

            }
        }
        return new list4Adapter(this, list1, list2, list3, list4, R.layout.list_item_4);
    }

    /**
     * Finds the tapped student through filtData, because the list view shows filtered rows, then
     * requests that student's record by id.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int StudentID = filtData.get(position).getId();
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        // The request data is a JSON object holding only the student id.
        jo.put("id", StudentID);
        Req.setData(jo);


        RetrofitManager.builder()
                .getService()
                .getStudentInfo(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(StudentListActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(StudentListActivity.this, "获取学生信息失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        // On success, an empty record array shows a notice dialog and returns
                        // without opening the detail screen. Otherwise the raw data is serialized
                        // back to JSON and passed as "msg", which StudentInfoDetailActivity parses
                        // into table-format entries.
                        if (dcRsp.getRsphead().getCode() == 0) {

                            List<OA_TableFormat> dataArray = DcJsonHelper.getDataArray(dcRsp.getData(), OA_TableFormat.class);
                            if (dataArray.size() == 0) {
                                Dialog_Normal dialog = new Dialog_Normal(StudentListActivity.this, "提示", "该学生无档案", true);
                                dialog.createDialog();
                                return;
                            }


                            Intent intent = new Intent();
                            intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
                            intent.setClass(StudentListActivity.this, StudentInfoDetailActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(StudentListActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Clearing the text lets the watcher restore the full list and hide this button.
     */
    @OnClick(R.id.bt_search_cancel)
    public void onViewClicked() {
        etSearch.setText("");
    }

    /**
     * Groups the passed classes by grade for the picker. Grades and classes from BaseInfo are
     * indexed by id. Each passed class found in the class index is added under its grade group,
     * and the group is created on first use. A class missing from the index is dropped, and a
     * grade missing from the grade index gets a group with no name set. Example: classes 12 and 5
     * in grade 3 and class 7 in grade 1 give groups 1 [7] and 3 [5, 12] after sorting.
     */
    private ArrayList<ExpandBaseInfoStruct> getExpandList() {

        List<GradeInfo> gradeInfo = BaseInfo.gradeInfo;
        Map<Integer, GradeInfo> gradeInfoMap = new HashMap<>();
        for (GradeInfo info : gradeInfo) {
            gradeInfoMap.put(info.getId(), info);
        }

        List<ClassInfo> classInfo = BaseInfo.classInfo;
        Map<Integer, ClassInfo> map = new HashMap<>();
        for (ClassInfo info : classInfo) {
            map.put(info.getId(), info);
        }

        // Holds the same group objects as ret, so a class added to a group found here also shows
        // up in the returned list.
        Map<Integer, ExpandBaseInfoStruct> g_map = new HashMap<>();


        ArrayList<ExpandBaseInfoStruct> ret = new ArrayList<>();


        for (BaseStruct baseStruct : classList) {
            Integer classID = baseStruct.getId();
            if (map.containsKey(classID)) {
                ClassInfo cl = map.get(classID);
                Integer grade_id = cl.getGrade_id();


                ExpandBaseInfoStruct item;
                if (g_map.containsKey(grade_id)) {
                    item = g_map.get(grade_id);
                } else {

                    item = new ExpandBaseInfoStruct();
                    item.setId(grade_id + "");

                    if (gradeInfoMap.containsKey(grade_id)) {
                        item.setName(gradeInfoMap.get(grade_id).getGrade_name());
                    }

                    g_map.put(grade_id, item);

                    // Each new group gets an empty sub-list before its first class is appended,
                    // and it is added to ret only once, when created.
                    item.setSubList(new ArrayList<BaseInfoStruct>());
                    ret.add(item);
                }
                BaseInfoStruct bs = new BaseInfoStruct();
                bs.setId(baseStruct.getId() + "");
                bs.setName(baseStruct.getName());

                item.getSubList().add(bs);
            }
        }


        // Groups, then each group's classes, are sorted by ascending numeric id. The ids are
        // stored as strings, so they are parsed back to integers for the comparison.
        Collections.sort(ret, new Comparator<ExpandBaseInfoStruct>() {
            @Override
            public int compare(ExpandBaseInfoStruct o1, ExpandBaseInfoStruct o2) {
                return Integer.parseInt(o1.getId()) - Integer.parseInt(o2.getId());
            }
        });

        for (ExpandBaseInfoStruct struct : ret) {
            ArrayList<BaseInfoStruct> subList = struct.getSubList();
            Collections.sort(subList, new Comparator<BaseInfoStruct>() {
                @Override
                public int compare(BaseInfoStruct o1, BaseInfoStruct o2) {
                    return Integer.parseInt(o1.getId()) - Integer.parseInt(o2.getId());
                }
            });


        }


        return ret;
    }


}
