/*
 * Shows, per class, how many students did or did not choose a project for a given grade, and opens
 * the student list behind either count. Startup fetches the grades with their terms, and the first
 * grade's first term then fetches that grade's projects. A report is requested from the filter
 * dialog's confirm button, or from a project reply that arrives after the dialog has been created
 * and closed. The grade, project and report lists are fields that network callbacks replace whole
 * on the main thread, and the spinners and list rows index straight into them. Tapping a row
 * fetches students and passes them to StudentReportActivity as a JSON table.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dalranix.JsonBean.LockTableData;
import com.dalranix.JsonBean.dc.ArrangeReport;
import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.GradeTermInfoNew;
import com.dalranix.JsonBean.dc.StudentReport;
import com.dalranix.JsonBean.dc.UserStruct;
import com.dalranix.R;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.list4SmallAdapter;
import com.dalranix.dialog.Dialog_List_Chose_Ext;
import com.dalranix.dialog.IDialogListCallBack;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArrangeReportActivity extends BaseActivity {

    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;
    /**
     * Page counter that the scroll listener advances; the value -1 stops any further advance.
     */
    private int pageNum=1;
    /**
     * The four parallel column lists for the report adapter, rebuilt by getListViewData so that
     * index i in each list belongs to report row i.
     */
    private ArrayList<String> list1=new ArrayList<>();
    private ArrayList<String> list2=new ArrayList<>();
    private ArrayList<String> list3=new ArrayList<>();
    private ArrayList<String> list4=new ArrayList<>();
    private list4SmallAdapter adapter;
    /**
     * Set once a page advance happens; while it is true the scroll listener does not advance
     * again.
     */
    private boolean isUpdata = false;
    /**
     * Index one past the last visible row, kept up to date by onScroll; it equals the list count
     * when the bottom row is on screen.
     */
    private int visibleItem;
    private List<UserStruct> dataList;
    /**
     * Assigned only when a row's option is chosen; the report and student callbacks pass it to
     * stopProgressDialog.
     */
    private ProgressDialog progressDialog;
    private int userType = 3;
    private String search = "";
    private String mobile = "";
    private List<BaseStruct> userTypeList;
    /**
     * Rebuilt on each open; whether it is showing decides if a project reply also fetches a
     * report.
     */
    private AlertDialog dialogFilter;
    /**
     * These stay null until the filter dialog is first built, which is why setSpinner checks for
     * null.
     */
    private Spinner spGrade,spTerm,spProject;
    /**
     * Each entry is a grade with its own list of terms, filled by getGradeTermData.
     */
    private List<GradeTermInfoNew> listGradeTerm=new ArrayList<>();
    private List<BaseStruct> listProject=new ArrayList<>();
    /**
     * Rows of the current report; list view positions map one to one onto this list.
     */
    private List<ArrangeReport> listArrangeReport=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the listeners below are attached, since it assigns listOaNewWork.
        ButterKnife.bind(this);
        setTitleName("走班选课统计");
        listOaNewWork.setOnItemClickListener(listener);
        listOaNewWork.setOnScrollListener(scrollListener);
        initData();
        showTitleRes(R.id.toolbar_filter);
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_oa_new_work);
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        super.onMenuItemClick(item);
        switch (item.getItemId()){
            case R.id.toolbar_filter:
                showFilterDialog();
                break;
            default:
                break;
        }
        return false;
    }
    private void showFilterDialog(){
        // The spinners need at least one grade to index, so the dialog is not built until
        // getGradeTermData has returned one.
        if(listGradeTerm==null||listGradeTerm.size()==0){
            Toast.makeText(ArrangeReportActivity.this,"暂无数据",Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A fresh dialog and fresh spinners are made each time, so the selections start again at
        // the first grade, term and project.
        dialogFilter=builder.create();
        View dialogView = View.inflate(this, R.layout.dialog_class_arrange, null);
        dialogFilter.setView(dialogView);
        initSpinner(dialogView);
        TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the request, so any project reply arriving after this point
                // sees a closed dialog.
                dialogFilter.dismiss();
                // With no projects, the project spinner holds only the placeholder at position 0,
                // and listProject.get(0) would throw; hence the size check.
                if(listProject.size()!=0) {
                    int gradeId=listGradeTerm.get(spGrade.getSelectedItemPosition()).getGradeId();
                    int projectId=listProject.get(spProject.getSelectedItemPosition()).getId();
                    getArrangeReport(gradeId,projectId);
                }else {
                    Toast.makeText(ArrangeReportActivity.this,"暂无数据",Toast.LENGTH_SHORT).show();
                }
            }
        });
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFilter.dismiss();
            }
        });
        dialogFilter.show();
    }
    /**
     * Last positions picked in the grade and term spinners; the term listener reads spGradeIndex
     * to find which grade its terms belong to.
     */
    private int spGradeIndex=0,spTermIndex=0,spProjectIndex=0;
    private void initSpinner(View dialogView) {
        spGrade = dialogView.findViewById(R.id.sp_grade);
        spTerm = dialogView.findViewById(R.id.sp_term);
        spProject = dialogView.findViewById(R.id.sp_project);
        setSpinner(spGrade,getGradeNameList());
        // Term names for the grade at the spinner's current position, which is 0 on a fresh
        // adapter; showFilterDialog has already made sure listGradeTerm is not empty.
        setSpinner(spTerm,getTermNameList(spGrade.getSelectedItemPosition()));
        setSpinner(spProject,getProjectNameList());
        spGrade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spGradeIndex=position;
                GradeTermInfoNew gradeData = listGradeTerm.get(position);
                int gradeId=gradeData.getGradeId();
                List<GradeTermInfoNew.GradeTermInfoListBean> listTermBean = gradeData.getGradeTermInfoList();
                // A grade without terms gets the placeholder term and no project request, so
                // listProject keeps the previous grade's projects.
                if(listTermBean==null||listTermBean.size()==0){
                    setSpinner(spTerm,getTermNameList(spGradeIndex));
                    return;
                }
                // Projects are fetched for the grade's first term, which matches the first entry
                // the term spinner is reset to just below.
                GradeTermInfoNew.GradeTermInfoListBean terminfo=listTermBean.get(0);
                int schoolTerm=terminfo.getSchoolTerm();
                int schoolYear=terminfo.getSchoolYear();
                setSpinner(spTerm,getTermNameList(spGradeIndex));
                getProjectData(gradeId,schoolTerm,schoolYear);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spTerm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spTermIndex=position;
                GradeTermInfoNew gradeData = listGradeTerm.get(spGradeIndex);
                int gradeId=gradeData.getGradeId();
                List<GradeTermInfoNew.GradeTermInfoListBean> listTermBean = gradeData.getGradeTermInfoList();
                // For a grade without terms, the spinner shows one placeholder at position 0 while
                // the list is empty, so 0 >= 0 returns here before get would throw.
                if(listTermBean==null||position>=listTermBean.size()){
                    return;
                }
                GradeTermInfoNew.GradeTermInfoListBean terminfo=listTermBean.get(position);
                int schoolTerm=terminfo.getSchoolTerm();
                int schoolYear=terminfo.getSchoolYear();

                getProjectData(gradeId,schoolTerm,schoolYear);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initData() {
        getGradeTermData();
    }

    /**
     * Falls back to a single placeholder entry when there are no grades, so the spinner is never
     * empty.
     */
    private ArrayList<String> getGradeNameList(){
        ArrayList<String> list=new ArrayList<>();
        if(listGradeTerm!=null){
            if(listGradeTerm.size()!=0){
                for (int i = 0; i < listGradeTerm.size(); i++) {
                    list.add(listGradeTerm.get(i).getGradeName());
                }
            }else {
                list.add("暂无班级");
            }
        }else {
            list.add("暂无班级");
        }
        return list;
    }
    private ArrayList<String> getTermNameList(int indexGrade){
        ArrayList<String> list=new ArrayList<>();
        // indexGrade must be a valid index into listGradeTerm; a null or empty term list yields
        // the single placeholder entry.
        List<GradeTermInfoNew.GradeTermInfoListBean> listTerm = this.listGradeTerm.get(indexGrade).getGradeTermInfoList();
        if(listTerm==null){
            list.add("暂无学期");
        }else {
            if(listTerm.size()==0){
                list.add("暂无学期");
            }else {
                for (int i = 0; i < listTerm.size(); i++) {
                    list.add(listTerm.get(i).getYearTermText());
                }
            }

        }
        return list;
    }
    /**
     * Same placeholder rule as the grade names, applied to listProject.
     */
    private ArrayList<String> getProjectNameList(){
        ArrayList<String> list=new ArrayList<>();
        if(listProject!=null){
            if(listProject.size()!=0){
                for (int i = 0; i < listProject.size(); i++) {
                    list.add(listProject.get(i).getName());
                }
            }else {
                list.add("暂无項目");
            }
        }else {
            list.add("暂无項目");
        }
        return list;
    }
    private void setSpinner(Spinner sp,ArrayList<String> arr){
        // A new adapter on each call replaces the spinner's whole content and resets its
        // selection.
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // spProject is still null when the startup project reply arrives before any dialog exists;
        // the adapter is then built but not attached.
        if(sp!=null){
            sp.setAdapter(adapter);
        }
    }

    /**
     * Sends the grade plus the chosen term's term and year, together with the login id, area and
     * key from ConstantsData.loginData.
     */
    private void getProjectData(int gradeId, int schoolTerm, int schoolYear) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo=new JSONObject();
        jo.put("gradeId",gradeId);
        jo.put("schoolTerm",schoolTerm);
        jo.put("schoolYear",schoolYear);
        Req.setData(jo);
        RetrofitManager.builder().getService().findWalkProject(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(ArrangeReportActivity.this,"年级学期数据获取失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if(dcRsp.getRsphead().getCode()==0){
                            // Gson serialises the untyped data, then fastjson parses that text
                            // into typed BaseStruct items.
                            String json = new Gson().toJson(dcRsp.getData());
                            // The list is replaced here, so spinner positions from before this
                            // reply only line up again once setSpinner below refreshes the
                            // spinner.
                            listProject = JSON.parseArray(json,BaseStruct.class);

                            setSpinner(spProject,getProjectNameList());
                            if(listProject!=null&&listProject.size()!=0){
                                int projectId = listProject.get(0).getId();
                                // At startup dialogFilter is still null, so no report loads. While
                                // the dialog is open, the user confirms instead. Only a reply that
                                // lands after the dialog was closed loads the first project's
                                // report.
                                if(dialogFilter!=null&&!dialogFilter.isShowing()){
                                    getArrangeReport(gradeId,projectId);
                                }
                            }
                        }else{
                            Toast.makeText(ArrangeReportActivity.this,dcRsp.getRsphead().getPrompt(),Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }

    /**
     * Fetches the per-class counts for one grade and one project, then rebuilds the list view from
     * them.
     */
    private void getArrangeReport(int gradeId, int projectId) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo=new JSONObject();
        jo.put("gradeId",gradeId);
        jo.put("projectId",projectId);
        Req.setData(jo);
        RetrofitManager.builder().getService().findArrangeReport(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onCompleted() {
                        // progressDialog is set only by the row-choice path, so the value passed
                        // here may be a dialog left from an earlier student request, or null.
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(ArrangeReportActivity.this,"获取数据失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if(dcRsp.getRsphead().getCode()==0){
                            String json = new Gson().toJson(dcRsp.getData());
                            listArrangeReport = JSON.parseArray(json,ArrangeReport.class);
                            // An empty result clears the list, so no previous report rows remain.
                            if(listArrangeReport.size()==0){
                                Toast.makeText(ArrangeReportActivity.this,"暂无信息",Toast.LENGTH_SHORT).show();
                                getListViewData();
                                setListViewData();
                            }else {
                                getListViewData();
                                setListViewData();
                            }
                        }else{
                            Toast.makeText(ArrangeReportActivity.this,dcRsp.getRsphead().getPrompt(),Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }

    private void setListViewData() {
        adapter = new list4SmallAdapter(this,list1,list2,list3,list4,R.layout.list_item_4_class_arrange_report);
        listOaNewWork.setAdapter(adapter);
    }

    /**
     * Builds new lists rather than clearing the old ones, so the adapter made earlier keeps its
     * own lists until setListViewData replaces it. Example: a row with stuNum 40, selectCount 35
     * and unSelectCount 5 gives the strings "40", "35" and "5".
     */
    private void getListViewData(){
        list1 = new ArrayList<>();
        list2=new ArrayList<>();
        list3=new ArrayList<>();
        list4=new ArrayList<>();
        for (ArrangeReport data: listArrangeReport) {
            list1.add(data.getClassName());
            list2.add(data.getStuNum()+"");
            list3.add(data.getSelectCount()+"");
            list4.add(data.getUnSelectCount()+"");
        }
    }

    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes listArrangeReport directly, because the adapter's columns were
            // built from it in the same order.
            final int classId=listArrangeReport.get(position).getClassId();
            final int projectId=listArrangeReport.get(position).getProjectId();
            final String className=listArrangeReport.get(position).getClassName();
            List<String> arr=new ArrayList<>();
            arr.add("查看已选学生");
            arr.add("查看未选学生");
            Dialog_List_Chose_Ext dialog=new Dialog_List_Chose_Ext(ArrangeReportActivity.this,arr,"请选择您要查看的数据");
            dialog.setCallBack(new IDialogListCallBack() {
                @Override
                public void onChose(int index) {
                    progressDialog = CommonUtils.startProgressDialog(ArrangeReportActivity.this);
                    // Index 0 is the first option, the selected students; any other index is the
                    // second option, the unselected ones.
                    boolean isSelected=(index==0);
                    getStudentInfo(classId,projectId,isSelected,className);
                }
            });
            dialog.creatDialog();
        }
    };

    // 加载监听
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Counts as reaching the bottom when one past the last visible index equals the row
            // count and scrolling has stopped. Example: 20 rows with rows 12 to 19 shown gives
            // 12+8=20.
            if (listOaNewWork.getCount() == visibleItem && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                if (!isUpdata) {
                    if (pageNum != -1) {
                        pageNum++;
                        isUpdata = true;
                    }
                }
            }
        }
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            visibleItem = firstVisibleItem + visibleItemCount;
        }
    };

    /**
     * Start of the data chain; its reply starts the project request for the first grade's first
     * term.
     */
    private void getGradeTermData(){
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo=new JSONObject();
        Req.setData(jo);
        DcReq dcReq = DcJsonHelper.getBestDcReq();
        RetrofitManager.builder().getService().getGradeTerm(dcReq)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = e.getMessage();
                        Toast.makeText(ArrangeReportActivity.this,"年级学期数据获取失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if(dcRsp.getRsphead().getCode()==0){
                            String json= JSON.toJSONString(dcRsp.getData());
                            listGradeTerm = JSON.parseArray(json,GradeTermInfoNew.class);
                            int size=listGradeTerm.size();

                            // Only the first grade's first term starts the chain; if there are no
                            // grades, or the first grade has no terms, nothing further loads.
                            if(size!=0){
                                GradeTermInfoNew gradeInfo = listGradeTerm.get(0);
                                List<GradeTermInfoNew.GradeTermInfoListBean> terms = gradeInfo.getGradeTermInfoList();
                                if(terms!=null&&terms.size()!=0){
                                    GradeTermInfoNew.GradeTermInfoListBean term = terms.get(0);
                                    getProjectData(gradeInfo.getGradeId(),term.getSchoolTerm(),term.getSchoolYear());
                                }
                            }
                        }else {
                            Toast.makeText(ArrangeReportActivity.this,dcRsp.getRsphead().getPrompt(),Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }

    private void getStudentInfo(int classId,int projectId,boolean isSelected,final String className){
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo=new JSONObject();
        jo.put("classId",classId);
        jo.put("projectId",projectId);
        jo.put("select",isSelected);
        Req.setData(jo);
        RetrofitManager.builder().getService().findStuForReport(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onCompleted() {
                        // The progress dialog is stopped on completion, in onError, and before
                        // leaving for the student screen, so it ends on every path, including a
                        // non-zero code.
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ArrangeReportActivity.this,"获取数据失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if(dcRsp.getRsphead().getCode()==0){
                            String json = new Gson().toJson(dcRsp.getData());
                            List<StudentReport>  listStudent = JSON.parseArray(json,StudentReport.class);
                            // An empty student list shows a toast and stays on this screen instead
                            // of opening an empty table.
                            if(listStudent.size()==0){
                                Toast.makeText(ArrangeReportActivity.this,"暂无相关信息",Toast.LENGTH_SHORT).show();
                                CommonUtils.stopProgressDialog(progressDialog);
                            }else {
                                Intent intent = new Intent(ArrangeReportActivity.this,StudentReportActivity.class);
                                intent.putExtra("msg",JSON.toJSONString(getTableData(listStudent)));
                                // Example: class "A" with isSelected true gives the title
                                // "A已选走班课程学生信息".
                                intent.putExtra("title",className+(isSelected?"已选":"未选")+"走班课程学生信息");
                                CommonUtils.stopProgressDialog(progressDialog);
                                startActivity(intent);
                            }
                        }else{
                            Toast.makeText(ArrangeReportActivity.this,dcRsp.getRsphead().getPrompt(),Toast.LENGTH_SHORT).show();
                        }
                    }

                });

    }

    /**
     * Puts the header row first, then one row per student in the same six-column order; a sex of
     * "1" maps to 男 and any other value to 女.
     */
    private LockTableData getTableData(List<StudentReport> dataArray) {
        LockTableData ret = new LockTableData();
        ret.setList(new ArrayList<ArrayList<String>>());
        ArrayList<ArrayList<String>> list = ret.getList();

        ArrayList<String> title = new ArrayList<>();
        list.add(title);
        title.add("学生姓名");
        title.add("座号");
        title.add("性别");
        title.add("学号");
        title.add("选考课程");
        title.add("学考课程");
        for (StudentReport v:dataArray) {
            ArrayList<String> item = new ArrayList<>();
            item.add(v.getStuName());
            item.add(v.getSeatNo()+"");
            item.add(v.getSex().equals("1")?"男":"女");
            item.add(v.getNo()+"");
            item.add(v.getSelCourseName());
            item.add(v.getOtherCourseName());
            list.add(item);
        }
        return ret;
    }
}
