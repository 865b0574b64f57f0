/*
 * Shows a selection dialog for score type, grade, term and scope, and sends the chosen filters to
 * the score project service. The constructor fills the grade, term and scope spinners from local
 * data and hides the class, project and student controls. createDialog starts getScoreType, which
 * fills the type spinner in the background, and shows the dialog at once. On confirm, each spinner
 * position is mapped to an id: grade through BaseInfo.getGreadInfo, year and term through
 * BaseInfo.gradeTermInfo, type through typeList, and scope directly. getProject then sends these
 * values and passes the response data to the callback as JSON text. The BaseInfo lists must line
 * up by index with the grade and term spinner lists.
 */
package com.dalranix.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.ScoreProjectReq;
import com.dalranix.JsonBean.dc.ScoreType;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.tools.BaseInfo;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;
import com.dalranix.view.R;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Dialog_Score_Type {

    private Context context;

    /**
     * The instance passed to the constructor is replaced in getScoreType's onStart by the one
     * returned from CommonUtils.startProgressDialog.
     */
    private ProgressDialog progressDialog;

    private IDialogDateCallBack cb = null;

    private LinearLayout layout;

    private Spinner sp_type;

    private Spinner sp_grade;

    private Spinner sp_term;

    private Spinner sp_style;

    /**
     * Stays null until getScoreType succeeds. Element i matches type spinner position i+1, because
     * position 0 is the "all" entry.
     */
    private List<ScoreType> typeList;

    public Dialog_Score_Type(Context context,ProgressDialog progressDialog) {
        this.context = context;
        this.progressDialog=progressDialog;
        layout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.dialog_score_type, null);
        sp_type = (Spinner) layout.findViewById(R.id.sp_score_type);
        sp_style = (Spinner) layout.findViewById(R.id.sp_score_style);
        sp_grade = (Spinner) layout.findViewById(R.id.sp_score_grade);
        sp_term = (Spinner) layout.findViewById(R.id.sp_score_term);

        // The first term list is built for grade index 0, which is the grade spinner's initial
        // selection.
        setSpinner(sp_grade, getGradeList());
        setSpinner(sp_term, getTermList(0));
        setSpinner(sp_style, scoreStyleNameList());

        Spinner sp_class = (Spinner) layout.findViewById(R.id.sp_score_class);
        TextView tv_class=(TextView) layout.findViewById(R.id.tv_score_type_class_title);
        Spinner sp_Project = (Spinner) layout.findViewById(R.id.sp_score_project);
        TextView tv_project=(TextView) layout.findViewById(R.id.tv_score_project);
        Spinner sp_stu = (Spinner) layout.findViewById(R.id.sp_score_student);
        TextView tv_student=(TextView) layout.findViewById(R.id.tv_score_type_stu_title);
        // This layout also holds class, project and student controls; here they are hidden and
        // never read.
        sp_class.setVisibility(View.GONE);
        sp_Project.setVisibility(View.GONE);
        sp_stu.setVisibility(View.GONE);
        tv_class.setVisibility(View.GONE);
        tv_project.setVisibility(View.GONE);
        tv_student.setVisibility(View.GONE);

        sp_grade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new term adapter is set for the chosen grade, so the term selection goes back
                // to its first item and stays inside that grade's list.
                setSpinner(sp_term, getTermList(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }

    private ArrayList<String> getScoreTypeNameList() {
        ArrayList<String> ret = new ArrayList<String>();
        // Position 0 means all types and has no entry in typeList, which is why the confirm
        // handler subtracts 1.
        ret.add("全部");
        for (ScoreType v:typeList
             ) {
            ret.add(v.getType_name());
        }
        return ret;
    }

    private ArrayList<String> getGradeList() {
        return BaseInfo.getGradeList();
    }

    /**
     * index is a grade spinner position, so the returned terms belong to that grade.
     */
    private ArrayList<String> getTermList(int index) {
        return BaseInfo.getTermList(index);
    }

    /**
     * The position in this list is sent as the project type: 0 all, 1 school, 2 grade, 3 class.
     */
    private ArrayList<String> scoreStyleNameList() {
        ArrayList<String> ret = new ArrayList<String>();
        ret.add("全部");
        ret.add("学校");
        ret.add("年级");
        ret.add("班级");
        return ret;
    }

    private void setSpinner(Spinner sp, ArrayList<String> arr) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);
    }

    public void setCallBack(IDialogDateCallBack cb) {
        this.cb = cb;
    }

    public void createDialog() {
        // The type request runs while the dialog is shown, so sp_type stays empty until the
        // response arrives.
        getScoreType();//获取考试类型列表
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        builder.setTitle("请选择");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The grade position indexes BaseInfo.getGreadInfo, whose id is stored as a string
                // and parsed here. A non-numeric id would throw NumberFormatException.
                int gradeID=Integer.parseInt(BaseInfo.getGreadInfo().get(sp_grade.getSelectedItemPosition()).getId());
                int type;
                // Position 0 ("all") and INVALID_POSITION (-1, when the type list has not loaded
                // yet) both send type 0. Position 3 sends typeList.get(2).getId().
                if (sp_type.getSelectedItemPosition()<=0){
                    type=0;
                }else {
                    type=typeList.get(sp_type.getSelectedItemPosition()-1).getId();
                }
                // gradeTermInfo is indexed by grade position and then by term position, so it must
                // match what getTermList returned for the same grade.
                int year= BaseInfo.gradeTermInfo.get(sp_grade.getSelectedItemPosition()).get(sp_term.getSelectedItemPosition()).getSchoolYear();
                int term= BaseInfo.gradeTermInfo.get(sp_grade.getSelectedItemPosition()).get(sp_term.getSelectedItemPosition()).getSchoolTerm();
                int style=sp_style.getSelectedItemPosition();
                // The project request goes out before dismiss, and its result reaches the callback
                // asynchronously after the dialog has closed.
                getProject(type,style,gradeID,year,term);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void getScoreType(){
        DcReq Req= DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());
        Log.d("appdebug", "getScoreType");
        RetrofitManager.builder().getService()
                .getScoreType(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>(){

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The progress dialog covers only the type request. onCompleted and
                        // onError each stop it.
                        progressDialog=CommonUtils.startProgressDialog(context);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(context,"获取考试类型失败",Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0){
                            // Turns the response data into ScoreType objects. The spinner is then
                            // refilled with "all" followed by their names in the same order.
                            typeList= DcJsonHelper.getDataArray(dcRsp.getData(),ScoreType.class);
                            setSpinner(sp_type, getScoreTypeNameList());
                        }else {
                            Toast.makeText(context,dcRsp.getRsphead().getPrompt(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Public, so callers can request projects directly with ids they already know, without the
     * dialog.
     */
    public void getProject(int typeID,int styleID,int gradeID,int year,int term) {
        DcReq Req= DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());
        ScoreProjectReq reqData=new ScoreProjectReq();
        // reqData is attached before its fields are set. This works because Req keeps the same
        // object and it is serialized only when the request is sent.
        Req.setData(reqData);
        reqData.setGradeId(gradeID);
        reqData.setScoresTypeId(typeID);
        reqData.setProjectType(styleID);
        reqData.setSchoolYear(year);
        reqData.setSchoolTerm(term);
        Log.d("appdebug", "getProject");
        RetrofitManager.builder().getService()
                .getScoreProject(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>(){

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context,"获取成绩项目失败",Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0){
                            Log.d("appdebug",JSON.toJSONString(dcRsp.getData()));
                            // The callback gets the project data as JSON text. Without a callback,
                            // a successful response is only logged.
                            if (cb!=null)cb.fun(JSON.toJSONString(dcRsp.getData()));
                        }else {
                            Toast.makeText(context,dcRsp.getRsphead().getPrompt(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
