/*
 * Lets the user pick a student in two steps. An expandable radio dialog lists every grade with its
 * classes, and picking a class triggers a network query for that class's students, whose names
 * then appear in a second list dialog. The constructor loads the grades once, and createDialog
 * builds the grade/class tree. The first dialog's callback stores the chosen class and grade ids
 * in fields, and selectStudent sends the request and shows the student list on the main thread.
 * The final choice reaches the registered callback as the student id plus the class id.
 */
package com.dalranix.dialog;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.StudentInfo;
import com.dalranix.JsonBean.dc.findStudentByClassIdReq;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.tools.BaseInfo;
import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.ExpandBaseInfoStruct;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//选择班级组织
public class Dialog_Student_Class_Raido {
    private Context context;
    /**
     * Grades are fetched once in the constructor; getExpandList turns them into the top level of
     * the tree.
     */
    private ArrayList<BaseInfoStruct> gradeList;
    /**
     * Kept as a field so the list dialog's index can be mapped back to a student id; its order
     * matches the names array shown.
     */
    private ArrayList<BaseInfoStruct> studentList;
    private String gradeID;
    private String classID;
    private IDialog_Student_Class cb = null;
    public Dialog_Student_Class_Raido(Context context) {
        this.context = context;

        //年级列表
        gradeList = BaseInfo.getGreadInfo();
    }
    public void setCallBack(IDialog_Student_Class cb) {
        this.cb = cb;
    }
    public void createDialog(){
        Dialog_Expand_Radio1 dialog=new Dialog_Expand_Radio1(context,"请选择",getExpandList() );
        dialog.setCallBack(new IDialog_OA_NextStep() {
            @Override
            public void fun(String id,String name,String groupID) {
                //学生列表
                gradeID=groupID;
                classID=id;
                selectStudent();
            }
        });
        dialog.createDialog();
    }
    private ArrayList<ExpandBaseInfoStruct> getExpandList(){
        ArrayList<ExpandBaseInfoStruct> ret=new ArrayList<>();
        for (BaseInfoStruct v:
                gradeList) {
            ExpandBaseInfoStruct item=new ExpandBaseInfoStruct();
            item.setId(v.getId());
            item.setName(v.getName());
            item.setSubList(new ArrayList<BaseInfoStruct>());
            for (BaseInfoStruct k:
                    BaseInfo.getClassInfo(Integer.parseInt(v.getId()))) {
                // Each class is copied into a new BaseInfoStruct holding only its id and name.
                BaseInfoStruct subItem=new BaseInfoStruct();
                subItem.setId(k.getId());
                subItem.setName(k.getName());
                item.getSubList().add(subItem);
            }
            ret.add(item);
        }
        return ret;
    }
    //获取学生列表
    private ArrayList<BaseInfoStruct> getStudentList(List<StudentInfo> list) {
        ArrayList<BaseInfoStruct> ret = new ArrayList<>();
        for (StudentInfo v : list) {
            BaseInfoStruct item = new BaseInfoStruct();
            // The numeric student id is turned into a string by concatenation.
            item.setId(v.getId()+"");
            item.setName(v.getName());
            ret.add(item);
        }
        return ret;
    }
    private void selectStudent(){
        // Every request carries the logged-in user's id, area and key from
        // ConstantsData.loginData, which must be set before this runs.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        findStudentByClassIdReq reqData = new findStudentByClassIdReq();
        reqData.setClassID(Integer.parseInt(classID));
        Req.setData(reqData);

        // The call runs on a new thread and its results are delivered on the Android main thread,
        // so the toasts and dialogs below can touch the UI.
        RetrofitManager.builder().getService().findStudentByClassId(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, "获取学生列表失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(DcRsp dcRsp) {
                if (dcRsp.getRsphead().getCode() == 0) {
                    // The response data is re-serialized with Gson and parsed by fastjson into
                    // StudentInfo objects, so it must be a JSON array of student records.
                    String str=new Gson().toJson(dcRsp.getData());
                    List<StudentInfo> studentInfos=JSONArray.parseArray(str,StudentInfo.class);
                    studentList = getStudentList(studentInfos);
                    // Names are copied in order, so index i in the list dialog is the student at
                    // index i of studentList.
                    String[] arr = new String[studentList.size()];
                    for (int i = 0; i < studentList.size(); i++) {
                        arr[i] = studentList.get(i).getName();
                    }
                    Dialog_List_Chose dialog=new Dialog_List_Chose(context,arr ,"选择学生" );
                    dialog.setCallBack(new IDialogListCallBack() {
                        @Override
                        public void onChose(int index) {
                            String stuID=studentList.get(index).getId();
                            if (cb!=null){
                                // The callback receives the student id and the class id, both as
                                // strings.
                                cb.fun(stuID,classID);
                            }
                        }
                    });
                    dialog.creatDialog();
                } else {
                    // A nonzero response code shows the server's prompt text instead of a student
                    // list.
                    Toast.makeText(context, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
