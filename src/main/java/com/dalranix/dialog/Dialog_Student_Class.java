/*
 * Guides the user through a chain of choices: first a grade, then a class, both listed from
 * BaseInfo. The students of the chosen class are then fetched from the server and shown in a
 * multi-select dialog. Each step opens the next from its selection callback. The classList field
 * set in selectClass is what selectStudent's index is resolved against. The optional ids string
 * pre-ticks students, type is sent with the request, and the final ids and names are forwarded to
 * cb.
 */
package com.dalranix.dialog;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.StudentInfo;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.tools.BaseInfo;
import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Dialog_Student_Class {
    private Context context;
    private ArrayList<BaseInfoStruct> gradeList;
    private ArrayList<BaseInfoStruct> classList;
    private ArrayList<BaseInfoStruct> studentList;
    private IDialog_Student_Class cb = null;
    /**
     * A comma-separated list of student ids to pre-tick; a blank or null value pre-ticks none.
     */
    private String ids;
    private String gradeID;
    /**
     * Sent as the "type" field of the student request; it stays 0 unless the second constructor
     * sets it.
     */
    private Integer type=0;

    public Dialog_Student_Class(Context context) {
        this.context = context;
        gradeList = BaseInfo.getGreadInfo();
    }

    public Dialog_Student_Class(Context context, Integer type) {
        this.type = type;
        this.context = context;
        gradeList = BaseInfo.getGreadInfo();
    }

    public Dialog_Student_Class(Context context, String ids) {
        this.context = context;
        this.ids = ids;
        gradeList = BaseInfo.getGreadInfo();
    }

    public void setCallBack(IDialog_Student_Class cb) {
        this.cb = cb;
    }

    public void createDialog() {

        // With no grades loaded, a notice dialog is shown instead and the chain stops here.
        if (gradeList.size() == 0) {
            Dialog_Normal dialog = new Dialog_Normal(context, "提示", "获取年级信息失败", true);
            dialog.createDialog();
        } else {
            Dialog_List_Chose dialog = new Dialog_List_Chose(context, getGradeNameList(), "选择年级");
            dialog.setCallBack(new IDialogListCallBack() {
                @Override
                public void onChose(int index) {
                    selectClass(index);
                }
            });
            dialog.creatDialog();
        }
    }

    private String[] getGradeNameList() {
        String[] ret = new String[gradeList.size()];
        for (int i = 0; i < gradeList.size(); i++) {
            ret[i] = gradeList.get(i).getName();
        }
        return ret;
    }

    private String[] getClassNameList(ArrayList<BaseInfoStruct> classList) {
        String[] ret = new String[classList.size()];
        for (int i = 0; i < classList.size(); i++) {
            ret[i] = classList.get(i).getName();
        }
        return ret;
    }

    private void selectClass(int index) {
        // Grade ids are held as strings but must parse as integers, or Integer.parseInt throws
        // before the class dialog opens.
        gradeID = gradeList.get(index).getId();
        // Kept in a field so that the index picked in the class dialog is looked up in this same
        // list.
        classList = BaseInfo.getClassInfo(Integer.parseInt(gradeID));
        String[] classNameList = getClassNameList(classList);
        Dialog_List_Chose dialog = new Dialog_List_Chose(context, classNameList, "选择班级");
        dialog.setCallBack(new IDialogListCallBack() {
            @Override
            public void onChose(int index) {
                selectStudent(index);
            }
        });
        dialog.creatDialog();
    }

    private ArrayList<BaseInfoStruct> getStudentList(List<StudentInfo> list) {
        ArrayList<BaseInfoStruct> ret = new ArrayList<>();
        for (StudentInfo v : list) {
            BaseInfoStruct item = new BaseInfoStruct();
            // Converts the numeric id to a string by concatenation, so 42 becomes "42". This lets
            // it be compared against the split ids later.
            item.setId(v.getId() + "");
            item.setName(v.getName());
            ret.add(item);
        }
        return ret;
    }

    private void selectStudent(int index) {
        String classID = classList.get(index).getId();
        // The request is built from the logged-in user's data, so ConstantsData.loginData must
        // already be set.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("classID", Integer.parseInt(classID));
        jo.put("type", type);
        Req.setData(jo);
        // only the request payload is logged, the request itself carries the user key
        Log.d("appdebug", JSON.toJSONString(jo));
        // The call runs on a new thread, and results are delivered on the main thread, where the
        // toasts and the dialog are created.
        RetrofitManager.builder().getService().findStudentByClassId(Req).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On a network failure, a toast is shown and the callback is never called.
                Toast.makeText(context, "获取学生列表失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(DcRsp dcRsp) {
                // A response code of 0 means success; any other code shows the server's prompt
                // text instead.
                if (dcRsp.getRsphead().getCode() == 0) {
                    // The loosely typed data is serialized back to JSON with Gson and then parsed
                    // with fastjson into typed StudentInfo objects.
                    String str = new Gson().toJson(dcRsp.getData());
                    List<StudentInfo> studentInfos = JSONArray.parseArray(str, StudentInfo.class);
                    studentList = getStudentList(studentInfos);
                    List<String> arr = new ArrayList<>();
                    // The ids string is split on commas. With a blank string the list stays empty,
                    // so no student starts ticked.
                    if (!CommonUtils.isBlank(ids)) {
                        arr = CommonUtils.splitStrToStrList(ids, ",");
                    }
                    Dialog_Select_Multi dialog = new Dialog_Select_Multi(context, "选择学生", studentList, arr);
                    dialog.setCallBack(new IDialog_Student_Class() {
                        @Override
                        public void fun(String id, String name) {
                            // cb is read only when the user confirms, so a callback set after
                            // createDialog is still used.
                            if (cb != null) {
                                cb.fun(id, name);
                            }
                        }
                    });
                    dialog.createDialog();
                } else {
                    Toast.makeText(context, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
