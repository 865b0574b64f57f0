/*
 * Shows a fixed menu of seven score reports for one grade and score project, and opens the
 * matching detail screen when the server answers. onCreate reads gradeID, projectID and a JSON
 * project list from the launching Intent. A row tap goes through clickPro to one of four request
 * builders, which combine login data from ConstantsData with those IDs and call the
 * RetrofitManager service off the main thread. Each subscriber keeps its progress dialog in the
 * shared progressDialog field and, on success, sends the whole response as JSON in the "msg" extra
 * to a detail activity.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dalranix.JsonBean.School_ScoreAverangeQuery_Req;
import com.dalranix.JsonBean.School_ScoreAverangeQuery_Resp;
import com.dalranix.JsonBean.School_ScorePercentageQuery_Req;
import com.dalranix.JsonBean.School_ScorePercentageQuery_Resp;
import com.dalranix.JsonBean.School_ScoreProjectQuery_Resp;
import com.dalranix.JsonBean.School_ScoreStageQuery_Req;
import com.dalranix.JsonBean.School_ScoreStageQuery_Resp;
import com.dalranix.JsonBean.School_ScoreTopQuery_Req;
import com.dalranix.JsonBean.School_ScoreTopQuery_Resp;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.list1Adapter;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScoreTopMenuActivity extends BaseActivity {

    /**
     * Filled in by ScoreTopMenuActivity_ViewBinding. Its rows come from getMenu, and their
     * positions must stay in step with the case numbers in clickPro.
     */
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;

    /**
     * Shared by all four request methods. It holds whichever dialog the most recently started
     * request opened, and each subscriber's onCompleted or onError closes the one stored here at
     * that moment.
     */
    private ProgressDialog progressDialog;

    /**
     * Set once in onCreate from Intent extras and reused by every request. proResp is read only by
     * getScorePercent, to find the course list and thresholds of projectID.
     */
    private String gradeID;
    private String projectID;
    private School_ScoreProjectQuery_Resp proResp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up from the window's decor view, so the layout holding list_oa_new_work
        // must already be in place when this runs. A missing or mistyped view throws here.
        ButterKnife.bind(this);

        gradeID = getIntent().getStringExtra("gradeID");
        projectID = getIntent().getStringExtra("projectID");
        // The caller passes the project list as a JSON string, and it is parsed back here into
        // School_ScoreProjectQuery_Resp.
        proResp = new Gson().fromJson(getIntent().getStringExtra("proResp"), School_ScoreProjectQuery_Resp.class);

        // Each label from getMenu becomes one row, and the row's position is what the click
        // listener hands to clickPro.
        listOaNewWork.setAdapter(new list1Adapter(this, getMenu()));
        listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickPro(position);
            }
        });

    }

    /**
     * Asks for a ranking of the chosen grade and project. isTop is sent unchanged as UIsTop:
     * clickPro passes "1" for the first menu row ("1.成绩前十名") and "2" for the second. The other IDs
     * and flags are fixed strings.
     */
    private void getScoreTop(String isTop) {
        School_ScoreTopQuery_Req Req = new School_ScoreTopQuery_Req();
        Req.setMsgType("School_ScoreTopQuery");
        School_ScoreTopQuery_Req.InputBean input = new School_ScoreTopQuery_Req.InputBean();
        Req.setInput(input);
        input.setUKey(ConstantsData.loginData.getUkey());
        input.setUUserID(ConstantsData.loginData.getId() + "");
        input.setUType("3");
        input.setUIsGrade("0");
        input.setUGradeID(gradeID);
        input.setUClassID("0");
        input.setUScoreProjectID(projectID);
        input.setUCourseID("0");
        input.setUCourseType("0");
        input.setUIsTop(isTop);

        // The network call runs on a fresh thread and its results come back on the main thread, so
        // the callbacks below can show toasts and start activities.
        RetrofitManager.builder().getService().School_ScoreTopQuery(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<School_ScoreTopQuery_Resp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // In an RxJava 1 Subscriber, onStart runs on the thread that calls
                        // subscribe before the request starts. Here that is the main thread inside
                        // the click handler, so opening a dialog is allowed.
                        progressDialog = CommonUtils.startProgressDialog(ScoreTopMenuActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        // The Retrofit observable emits its one response and then completes, so on
                        // success the dialog closes here, after onNext has already started the
                        // detail screen.
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ScoreTopMenuActivity.this, "读取排名失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(School_ScoreTopQuery_Resp resp) {

                        // Only the first entry of the result list is checked, so it must hold at
                        // least one entry. RetResult "0" forwards the full response, and any other
                        // value shows the server's RetPrompt text instead.
                        if (resp.getResult().get(0).getRetResult().equals("0")) {
                            Intent intent = new Intent();
                            // Detail screens rebuild the response from this JSON string;
                            // ScoreUpGrowDetailActivity, for example, parses "msg" in its
                            // onCreate.
                            intent.putExtra("msg", new Gson().toJson(resp));
                            intent.setClass(ScoreTopMenuActivity.this, ScoreTopDetailActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(ScoreTopMenuActivity.this, resp.getResult().get(0).getRetPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Asks for the pass rate when isPass is true and the excellence rate when it is false. The
     * course list and threshold are not fetched but copied from the matching project in proResp.
     */
    private void getScorePercent(boolean isPass) {
        School_ScorePercentageQuery_Req Req = new School_ScorePercentageQuery_Req();
        Req.setMsgType("School_ScorePercentageQuery");
        School_ScorePercentageQuery_Req.InputBean input = new School_ScorePercentageQuery_Req.InputBean();
        Req.setInput(input);
        input.setUKey(ConstantsData.loginData.getUkey());
        input.setUUserID(ConstantsData.loginData.getId() + "");
        input.setUType("3");
        input.setUGradeID(gradeID);
        input.setUScoreProjectID(projectID);
        input.setUClassID("0");
        input.setUStuID("0");
        input.setUCourseID("0");
        input.setUCourseType("1");
        input.setUOrderByType("1");
        // Linear search of the project list for the entry whose ID equals projectID. If several
        // match, the last one wins; if none matches, the course list and threshold stay unset.
        // projectID must be non-null because equals is called on it.
        List<School_ScoreProjectQuery_Resp.List1Bean> l = proResp.getList1();
        for (School_ScoreProjectQuery_Resp.List1Bean bean : l) {
            if (projectID.equals(bean.getT_School_ScoreProject_ID())) {
                input.setCourseIDList(bean.getT_School_ScoreProject_CourseIDList());
                // The pass score goes with the pass-rate row and the excellent score with the
                // excellence-rate row. The same flag later picks the title extra.
                if (isPass)
                    input.setThreshold(bean.getT_School_ScoreProject_CoursePassScore());
                else
                    input.setThreshold(bean.getT_School_ScoreProject_CourseExcellentScore());
            }
        }

        RetrofitManager.builder().getService().School_ScorePercentageQuery(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<School_ScorePercentageQuery_Resp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(ScoreTopMenuActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ScoreTopMenuActivity.this, "读取数据失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(School_ScorePercentageQuery_Resp resp) {

                        if (resp.getResult().get(0).getRetResult().equals("0")) {
                            Intent intent = new Intent();
                            intent.putExtra("msg", new Gson().toJson(resp));
                            // Both rates share one response type, so this title is what tells
                            // ScorePerDetailActivity which rate it is showing.
                            if (isPass)
                                intent.putExtra("title", "及格率");
                            else
                                intent.putExtra("title", "优秀率");
                            intent.setClass(ScoreTopMenuActivity.this, ScorePerDetailActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(ScoreTopMenuActivity.this, resp.getResult().get(0).getRetPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Used by two menu rows: ScoreType "3" for the average row and "4" for the class-rank change
     * row. The value is sent as UScoreType and, on success, also decides which detail screen
     * opens.
     */
    private void getScoreAveragePro(String ScoreType) {
        School_ScoreAverangeQuery_Req Req = new School_ScoreAverangeQuery_Req();
        Req.setMsgType("School_ScoreAverangeQuery");
        School_ScoreAverangeQuery_Req.InputBean input = new School_ScoreAverangeQuery_Req.InputBean();
        Req.setInput(input);
        input.setUKey(ConstantsData.loginData.getUkey());
        input.setUUserID(ConstantsData.loginData.getId() + "");
        input.setUType("3");
        input.setUIsGrade("0");
        input.setUGradeID(gradeID);
        input.setUClassID("0");
        input.setUScoreProjectID(projectID);
        input.setUCourseID("0");
        input.setUCourseType("0");

        input.setUScoreType(ScoreType);

        RetrofitManager.builder().getService().School_ScoreAverangeQuery(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<School_ScoreAverangeQuery_Resp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(ScoreTopMenuActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ScoreTopMenuActivity.this, "读取数据失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(School_ScoreAverangeQuery_Resp resp) {
                        if (resp.getResult().get(0).getRetResult().equals("0")) {
                            Intent intent = new Intent();
                            intent.putExtra("msg", new Gson().toJson(resp));

                            // Any ScoreType other than "3" goes to ScoreUpGrowDetailActivity,
                            // which lays the response out as a class-by-course grid.
                            if (ScoreType.equals("3"))
                                intent.setClass(ScoreTopMenuActivity.this, ScoreAverageDetailActivity.class);
                            else
                                intent.setClass(ScoreTopMenuActivity.this, ScoreUpGrowDetailActivity.class);

                            startActivity(intent);
                        } else {
                            Toast.makeText(ScoreTopMenuActivity.this, resp.getResult().get(0).getRetPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Asks for the number of students in each score band. It takes no argument because every field
     * comes from the login data, gradeID, projectID or fixed strings.
     */
    private void getStagePro() {
        School_ScoreStageQuery_Req Req = new School_ScoreStageQuery_Req();
        Req.setMsgType("School_ScoreStageQuery");
        School_ScoreStageQuery_Req.InputBean input = new School_ScoreStageQuery_Req.InputBean();
        Req.setInput(input);
        input.setUKey(ConstantsData.loginData.getUkey());
        input.setUUserID(ConstantsData.loginData.getId() + "");
        input.setUType("3");
        input.setUIsGrade("0");
        input.setUGradeID(gradeID);
        input.setUClassID("0");
        input.setUScoreProjectID(projectID);
        input.setUCourseID("0");
        input.setUCourseType("0");

        RetrofitManager.builder().getService().School_ScoreStageQuery(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<School_ScoreStageQuery_Resp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(ScoreTopMenuActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ScoreTopMenuActivity.this, "读取分数段人数失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(School_ScoreStageQuery_Resp resp) {

                        if (resp.getResult().get(0).getRetResult().equals("0")) {
                            Intent intent = new Intent();
                            intent.putExtra("msg", new Gson().toJson(resp));
                            intent.setClass(ScoreTopMenuActivity.this, ScoreStageDetailActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(ScoreTopMenuActivity.this, resp.getResult().get(0).getRetPrompt(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Maps a list position to a request, following the label order in getMenu. For example,
     * position 3 ("4.优秀率") calls getScorePercent(false). Positions outside 0 to 6 match no case
     * and do nothing.
     */
    private void clickPro(int postion) {
        switch (postion) {
            case 0:
                getScoreTop("1");
                break;
            case 1:
                getScoreTop("2");
                break;
            case 2:
                getScorePercent(true);
                break;
            case 3:
                getScorePercent(false);
                break;
            case 4:
                getScoreAveragePro("3");
                break;
            case 5:
                getStagePro();
                break;
            case 6:
                getScoreAveragePro("4");
                break;
        }
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        // This layout must contain list_oa_new_work, or the binding in onCreate throws.
        setContentView(R.layout.activity_oa_new_work);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        // Sets the title bar text and shows its back button, using inherited helpers.
        setTitleName("成绩查看");
        setTitleBack(true);
    }

    /**
     * Labels are numbered 1 to 7 while clickPro positions run 0 to 6. Adding, removing or
     * reordering a label needs the same change in clickPro.
     */
    private ArrayList<String> getMenu() {
        ArrayList<String> ret = new ArrayList<String>();

        ret.add("1.成绩前十名");
        ret.add("2.成绩后十名");
        ret.add("3.及格率");
        ret.add("4.优秀率");
        ret.add("5.平均分");
        ret.add("6.分数段人数");
        ret.add("7.班级排名升降");

        return ret;
    }
}
