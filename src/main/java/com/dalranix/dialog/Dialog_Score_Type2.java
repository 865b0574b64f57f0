/*
 * Builds a selection dialog where the user picks score type, scope style, grade, term and then a
 * score project, and hands the chosen grade ID, project ID and the whole project response to a
 * callback. createDialog shows the dialog at once and starts the score-type query. When that query
 * succeeds, the four upper spinners are filled and a first project query runs. Afterwards each
 * change on grade, type, style or term rebuilds the project query from the current spinner
 * positions. A sequence counter lets only the newest project response fill the project spinner and
 * proResp.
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

import com.dalranix.JsonBean.BaseReq;
import com.dalranix.JsonBean.School_ScoreProjectQuery_Req;
import com.dalranix.JsonBean.School_ScoreProjectQuery_Resp;
import com.dalranix.JsonBean.School_ScoreTypeQuery_Resp;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.tools.BaseInfo;
import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;
import com.dalranix.view.R;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Dialog_Score_Type2 {
    private Spinner sp_Project;
    private LinearLayout layout;
    private Spinner sp_type;
    private Spinner sp_grade;
    private Spinner sp_style;
    private Spinner sp_term;
    private Context context;
    private ProgressDialog progressDialog;

    /**
     * Receives the selection when OK is pressed; while null, OK only dismisses the dialog.
     */
    private IDialogScoreTypeCallBack2 cb = null;

    /**
     * Score-type response, null until the first query succeeds; its List1 order matches the
     * sp_type entries, so a type ID is read by spinner position.
     */
    private School_ScoreTypeQuery_Resp resp;
    /**
     * Last accepted project response; its List1 order matches the project spinner entries, which
     * lets the OK handler map the selected position to a project ID.
     */
    private School_ScoreProjectQuery_Resp proResp;
    /**
     * Incremented by every getProject call. Example: calls 1 and 2 are in flight and the reply to
     * call 1 arrives last; it is dropped because 1 differs from the counter value 2.
     */
    private int projectRequestSeq = 0;

    /**
     * The progressDialog passed in is only held until getScoreType starts, because its onStart
     * stores a newly started one in the same field.
     */
    public Dialog_Score_Type2(Context context,ProgressDialog progressDialog) {
        this.context = context;
        this.progressDialog=progressDialog;
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_score_type, null);
        sp_type = (Spinner) layout.findViewById(R.id.sp_score_type);
        sp_style = (Spinner) layout.findViewById(R.id.sp_score_style);
        sp_grade = (Spinner) layout.findViewById(R.id.sp_score_grade);
        sp_term = (Spinner) layout.findViewById(R.id.sp_score_term);
        sp_Project = (Spinner) layout.findViewById(R.id.sp_score_project);
        Spinner sp_class= (Spinner) layout.findViewById(R.id.sp_score_class);
        // The shared layout also carries class and student pickers with titles; they are hidden
        // because this dialog selects neither.
        sp_class.setVisibility(View.GONE);
        Spinner sp_stu= (Spinner) layout.findViewById(R.id.sp_score_student);
        sp_stu.setVisibility(View.GONE);
        TextView tv_class_title= (TextView) layout.findViewById(R.id.tv_score_type_class_title);
        TextView tv_stu_title= (TextView) layout.findViewById(R.id.tv_score_type_stu_title);
        tv_class_title.setVisibility(View.GONE);
        tv_stu_title.setVisibility(View.GONE);

        sp_grade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Term positions index into the BaseInfo.gradeTermInfo row of the selected grade,
                // so the term list is swapped before the projects are queried again.
                setSpinner(sp_term, getTermList(position));
                reflushProjectSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Type, style and term changes each requery projects with all current selections.
        sp_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                reflushProjectSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sp_style.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                reflushProjectSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sp_term.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                reflushProjectSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Keeps the order of resp.getList1(), so spinner position i stands for List1 entry i; resp
     * must already be set.
     */
    private ArrayList<String> getScoreTypeNameList() {
        ArrayList<String> ret = new ArrayList<>();
        for (School_ScoreTypeQuery_Resp.List1Bean v: resp.getList1()) {
            ret.add(v.getT_School_ScoreType_Name());
        }
        return ret;
    }

    private ArrayList<String> getGradeList() {
        return BaseInfo.getGradeList();
    }

    private ArrayList<String> getTermList(int index) {
        return BaseInfo.getTermList(index);
    }

    /**
     * Position plus one becomes the style ID sent to the server, so the first entry maps to "1"
     * and the third to "3".
     */
    private ArrayList<String> scoreStyleNameList() {
        ArrayList<String> ret = new ArrayList<>();
        ret.add("学校");
        ret.add("年级");
        ret.add("班级");
        return ret;
    }

    /**
     * Installs a fresh adapter on each call rather than changing the old adapter's data.
     */
    private void setSpinner(Spinner sp, ArrayList<String> arr) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.context, android.R.layout.simple_spinner_item, arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);
    }

    /**
     * Must be set before the user presses OK, or the selection is not delivered.
     */
    public void setCallBack(IDialogScoreTypeCallBack2 cb) {
        this.cb = cb;
    }

    public void createDialog() {
        // Starts the score-type query before the dialog is built, so the dialog appears with empty
        // spinners that fill when the reply arrives.
        getScoreType();


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        builder.setTitle("请选择");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without a callback, without an accepted project response, or with no project
                // selected (position -1), OK only dismisses.
                if (cb != null && proResp != null && sp_Project.getSelectedItemPosition() >= 0) {
                    // Reads the grade ID from BaseInfo.getGreadInfo() at the grade spinner
                    // position, relying on that list having the same order as getGradeList().
                    String grade= BaseInfo.getGreadInfo().get(sp_grade.getSelectedItemPosition()).getId();
                    String projectID= proResp.getList1().get(sp_Project.getSelectedItemPosition()).getT_School_ScoreProject_ID();
                    cb.fun(grade,projectID,proResp);
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Sends the login's key, user ID and user type "3"; the request runs on a new thread and the
     * results are handled on the main thread.
     */
    private void getScoreType() {
        BaseReq Req = new BaseReq();
        Req.setMsgType("School_ScoreTypeQuery");
        BaseReq.InputBean input = new BaseReq.InputBean();
        Req.setInput(input);

        input.setUKey(ConstantsData.loginData.getUkey());
        input.setUUserID("" + ConstantsData.loginData.getId());
        input.setUType("3");

        Log.d("ryan", "getScoreType");
        RetrofitManager.builder().getService().School_ScoreTypeQuery(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<School_ScoreTypeQuery_Resp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Stored in the field so that onCompleted or onError stops the dialog
                        // started here.
                        progressDialog = CommonUtils.startProgressDialog(context);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(context, "获取考试类型失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(School_ScoreTypeQuery_Resp school_scoreTypeQuery_resp) {
                        // Only RetResult "0" in the first Result entry counts as success; any
                        // other value shows the server's prompt instead.
                        if (school_scoreTypeQuery_resp.getResult().get(0).getRetResult().equals("0")) {
                            // Assigned before the spinners are filled, because their selection
                            // listeners read resp through reflushProjectSpinner.
                            resp = school_scoreTypeQuery_resp;
                            setSpinner(sp_type, getScoreTypeNameList());
                            setSpinner(sp_style, scoreStyleNameList());
                            setSpinner(sp_grade, getGradeList());
                            setSpinner(sp_term, getTermList(0));
                            // The first query mirrors the spinners' starting positions: first
                            // type, style "1", first grade, and the selected term from row 0 of
                            // gradeTermInfo.
                            String typeID=resp.getList1().get(0).getT_School_ScoreType_ID();
                            String styleID="1";
                            String grade=BaseInfo.getGreadInfo().get(0).getId();
                            String year=""+BaseInfo.gradeTermInfo.get(0).get(sp_term.getSelectedItemPosition()).getSchoolYear();
                            String trem=""+BaseInfo.gradeTermInfo.get(0).get(sp_term.getSelectedItemPosition()).getSchoolTerm();
                            getProject(typeID,styleID,grade,year,trem);
                        } else {
                            Toast.makeText(context, school_scoreTypeQuery_resp.getResult().get(0).getRetPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Example: style position 2 gives styleID "3", and grade position 1 with term position 0 reads
     * year and term from gradeTermInfo.get(1).get(0); resp must be set and the term list must
     * belong to the selected grade.
     */
    private void reflushProjectSpinner(){
        String typeID=resp.getList1().get(sp_type.getSelectedItemPosition()).getT_School_ScoreType_ID();
        String styleID=""+(sp_style.getSelectedItemPosition()+1);
        String grade=BaseInfo.getGreadInfo().get(sp_grade.getSelectedItemPosition()).getId();
        String year=""+BaseInfo.gradeTermInfo.get(sp_grade.getSelectedItemPosition()).get(sp_term.getSelectedItemPosition()).getSchoolYear();
        String term=""+BaseInfo.gradeTermInfo.get(sp_grade.getSelectedItemPosition()).get(sp_term.getSelectedItemPosition()).getSchoolTerm();
        getProject(typeID,styleID,grade,year,term);
    }

    /**
     * Each call starts a new request, and only the response to the latest call fills the project
     * spinner.
     */
    private void getProject(String typeID,String styleID,String gradeID,String year,String term) {
        // Pre-increment gives the first call 1; the value is captured as final so the subscriber
        // can compare it later.
        final int seq = ++projectRequestSeq;
        School_ScoreProjectQuery_Req Req = new School_ScoreProjectQuery_Req();
        Req.setMsgType("School_ScoreProjectQuery");
        School_ScoreProjectQuery_Req.InputBean input = new School_ScoreProjectQuery_Req.InputBean();
        Req.setInput(input);

        input.setUKey(ConstantsData.loginData.getUkey());
        input.setUUserID("" + ConstantsData.loginData.getId());
        input.setUType("3");

        input.setUScoreTypeID(typeID);
        input.setUGradeID(gradeID);
        input.setUYear(year);
        input.setUTerm(term);
        // The style choice is sent as the project type field.
        input.setUProjectType(styleID);

        Log.d("ryan", "getProject");
        RetrofitManager.builder().getService().School_ScoreProjectQuery(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<School_ScoreProjectQuery_Resp>() {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are not checked against the sequence counter, so an outdated
                        // failed request still shows this toast.
                        Toast.makeText(context, "获取成绩项目失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(School_ScoreProjectQuery_Resp school_scoreProjectQuery_resp) {
                        // A newer getProject call has started since this one, so its reply would
                        // overwrite the spinner with results for older selections.
                        if (seq != projectRequestSeq) {
                            return;
                        }
                        if (school_scoreProjectQuery_resp.getResult().get(0).getRetResult().equals("0")) {
                            // proResp and the spinner are replaced together so that their
                            // positions stay aligned for the OK handler.
                            proResp=school_scoreProjectQuery_resp;
                            ArrayList<String> arr=new ArrayList<String>();
                            for (School_ScoreProjectQuery_Resp.List1Bean v:school_scoreProjectQuery_resp.getList1()){
                                arr.add(v.getT_School_ScoreProject_Name());
                            }
                            setSpinner(sp_Project, arr);
                        } else {
                            // On a non-zero result the previous proResp and project list stay in
                            // place.
                            Toast.makeText(context, school_scoreProjectQuery_resp.getResult().get(0).getRetPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


}
