/*
 * Shows a list of score projects decoded from the JSON array in the launching intent's "msg" extra
 * as a five-column table through NormalAdapter, and opens the score view for a tapped project. The
 * field data is the single source of the table rows: getValueList reads it, so data is always
 * assigned before a new adapter is built. Tapping a row sends a findStuScore request on a new
 * thread and handles the reply on the main thread. On success it starts ScoreQueryActivity with
 * the reply data, the project name and the project id. The menu item replaces the list with one
 * supplied by a score type dialog.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.FindStuScoreReq;
import com.dalranix.JsonBean.dc.GradeInfo;
import com.dalranix.JsonBean.dc.ScoreProjectInfo;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.NormalAdapter;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.Dialog_Score_Type;
import com.dalranix.dialog.IDialogDateCallBack;
import com.dalranix.tools.BaseInfo;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScoreProjectListActivity extends BaseActivity{
    /**
     * Projects currently shown; the adapter is built from this list in order, so a row position in
     * the list view is also an index into this list, which the click handler relies on.
     */
    private List<ScoreProjectInfo> data;
    @BindView(R.id.list_oa_new_work)
    ListView list;
    /**
     * Dialog of the latest request; it is also handed to Dialog_Score_Type in onMenuItemClick,
     * where it is still null if no row has been tapped yet.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        ButterKnife.bind( this );
        // The extra must hold a JSON array of ScoreProjectInfo, and it has to be parsed before the
        // adapter line because getValueList iterates this list.
        data=JSONArray.parseArray(getIntent().getStringExtra("msg"),ScoreProjectInfo.class);
        list.setAdapter( new NormalAdapter(this,getTitleList(),getValueList() ));
        // An empty array still leaves an adapter in place; the dialog only tells the user the list
        // is empty.
        if (data.size()==0){
            Dialog_Normal dialog_normal=new Dialog_Normal( this,"提示","列表为空",true );
            dialog_normal.createDialog();
        }
        list.setOnItemClickListener( new ListView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, final int position, long id ) {
                // The project name is captured before the asynchronous call so onNext can pass it
                // on as the next screen's title.
                final String title = data.get( position ).getProject_name();
                // The request carries the logged-in user's id, area id and key from
                // ConstantsData.loginData, and its payload is the tapped project's id.
                DcReq Req = DcJsonHelper.getBestDcReq( ConstantsData.loginData.getId(),
                        ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey() );
                FindStuScoreReq reqData = new FindStuScoreReq();
                Req.setData( reqData );
                reqData.setProjectId( data.get( position ).getId() );
                // The request runs on a new thread and its results arrive on the main thread, so
                // the callbacks below can touch dialogs, toasts and activities.
                RetrofitManager.builder().getService().findStuScore( Req )
                        .subscribeOn( Schedulers.newThread() )
                        .observeOn( AndroidSchedulers.mainThread() )
                        .subscribe( new Subscriber<DcRsp>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // The progress dialog opened here is closed by whichever of
                                // onCompleted or onError ends the stream.
                                progressDialog = CommonUtils.startProgressDialog( ScoreProjectListActivity.this );

                            }

                            @Override
                            public void onCompleted() {
                                CommonUtils.stopProgressDialog( progressDialog );
                            }

                            @Override
                            public void onError( Throwable e ) {
                                CommonUtils.stopProgressDialog( progressDialog );
                                Toast.makeText( ScoreProjectListActivity.this, "获取成绩失败", Toast.LENGTH_SHORT ).show();
                            }

                            @Override
                            public void onNext( DcRsp dcRsp ) {
                                // A head code of 0 means success; any other code shows the
                                // server's prompt text and does not navigate.
                                if (dcRsp.getRsphead().getCode() == 0) {
                                    Intent intent=new Intent();
                                    // The reply data is turned back into JSON because
                                    // ScoreQueryActivity reads "msg" with JSONArray.parseArray
                                    // into ScoreInfo objects.
                                    intent.putExtra( "msg",new Gson().toJson(dcRsp.getData() ));
                                    intent.putExtra( "title",title );
                                    intent.putExtra( "projectID",data.get( position ).getId() );
                                    intent.setClass(ScoreProjectListActivity.this,ScoreQueryActivity.class );
                                    startActivity( intent );
                                }else{
                                    Toast.makeText( ScoreProjectListActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT ).show();
                                }
                            }
                        } );
            }
        } );
    }

    @Override
    public boolean onMenuItemClick( MenuItem item ) {
        // The dialog gets the current progress dialog reference and hands its result back as a
        // string through the callback below.
        Dialog_Score_Type dialog_score_type=new Dialog_Score_Type( this,progressDialog );
        dialog_score_type.setCallBack( new IDialogDateCallBack() {
            @Override
            public void fun( String date ) {
                // The string is parsed as a JSON array of ScoreProjectInfo, the same format as the
                // "msg" extra.
                List<ScoreProjectInfo> projectInfoList=JSONArray.parseArray(date,ScoreProjectInfo.class);
                // Only a non-empty result replaces data and the adapter; an empty one keeps the
                // current list and shows a notice instead.
                if (projectInfoList.size()>0){
                    data=projectInfoList;
                    list.setAdapter( new NormalAdapter(ScoreProjectListActivity.this,getTitleList(),getValueList() ));

                    // The new title comes from the grade of the first project. Every matching
                    // entry in BaseInfo.gradeInfo sets it, so the last match wins, and with no
                    // match the title stays as it was.
                    int grade_id=projectInfoList.get( 0 ).getGrade_id();
                    for (GradeInfo info : BaseInfo.gradeInfo){
                        if (info.getId()==grade_id){
                            setTitleName( info.getGrade_name()+"成绩查询" );
                        }
                    }
                }else{
                    Dialog_Normal dialog_normal=new Dialog_Normal( ScoreProjectListActivity.this,"提示","成绩项目列表为空！",true );
                    dialog_normal.createDialog();
                }
            }
        } );
        dialog_score_type.createDialog();

        return super.onMenuItemClick( item );
    }

    /**
     * Fixed header labels; their order must match the five values getValueList adds for each
     * project.
     */
    private List<String> getTitleList(){
        List<String> ret=new ArrayList<>();
        ret.add( "成绩项目名称" );
        ret.add( "成绩类型" );
        ret.add( "参与班级" );
        ret.add( "学科" );
        ret.add( "考试时间" );
        return ret;
    }

    /**
     * Builds one row per project in data, in list order; for example, two projects give two rows
     * of five strings each: name, type, classes, courses and exam time.
     */
    private List<List<String>> getValueList(){
        List<List<String>> ret=new ArrayList<>();

        for (ScoreProjectInfo v:data){
            List<String> sub=new ArrayList<>();
            sub.add( v.getProject_name() );
            sub.add( v.getType_name() );
            sub.add( v.getClass_name_list());
            sub.add( v.getCourseNameList() );
            sub.add( v.getExam_time() );
            ret.add( sub );

        }
        return ret;
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        // This layout must contain list_oa_new_work, which the binding looks up when onCreate
        // calls ButterKnife.bind.
        setContentView( R.layout.activity_oa_new_work);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        // The title comes from the launching intent's "title" extra.
        setTitleName( getIntent().getStringExtra( "title" ) );
        setTitleBack( true );
        showTitleRes( R.id.toolbar_score_project);
    }
}
