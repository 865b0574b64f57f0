/*
 * Shows students' scores for one project in a table whose first row and first column stay fixed,
 * starting from a JSON array of ScoreInfo in the intent's "msg" extra. getTitleList and getList
 * turn that list into a header row plus one row per student, and createTable hands the rows to
 * LockTableView. Choosing a class from the menu calls getScoreList, which fetches page 1 for that
 * class and replaces the table. Scrolling to load more calls addScoreList, which fetches the next
 * page and appends its rows. curPage, curClassID, tableData and progressDialog are shared by these
 * paths, and the progress dialog also keeps a second page load from starting.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.xrecyclerview.XRecyclerView;
import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.ScoreInfo;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.dialog.Dialog_List_Chose_Ext;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialogListCallBack;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScoreQueryActivity extends BaseActivity{
    @BindView(R.id.table_schedule)
    LinearLayout tableSchedule;
    /**
     * Created once, from the first non-empty set of rows; later full loads reuse it through
     * setTableDatas.
     */
    private LockTableView lockTableView;
    /**
     * Rows handed to the table: the header at index 0, then one row per student; load-more appends
     * to this same list.
     */
    private ArrayList<ArrayList<String>> tableData;
    /**
     * Header row filled by getTitleList; it is empty when no student in data has any score.
     */
    private ArrayList<String> titleRow;
    /**
     * Latest full response; getScoreList replaces it even when the new response yields no rows.
     */
    private List<ScoreInfo> data;
    /**
     * Class choices for the menu dialog, taken only once, from the first ScoreInfo at creation;
     * their indices match the dialog's name list.
     */
    private List<BaseStruct> classList;
    /**
     * Dialog of the latest request; onLoadMore fetches another page only when this is null or not
     * showing.
     */
    private ProgressDialog progressDialog;
    /**
     * 1-based number of the last page requested; pages hold 20 students.
     */
    private int curPage=1;
    private Integer projectID;
    /**
     * Class id sent with load-more requests; it stays 0 until a class is chosen from the menu, so
     * pages loaded before that are requested with classId 0.
     */
    private int curClassID=0;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        ButterKnife.bind( this );

        // The extra must be a JSON array of ScoreInfo; getList reads students only from its first
        // element.
        data = JSONArray.parseArray( getIntent().getStringExtra( "msg" ), ScoreInfo.class );
        // An empty response leaves an empty class list, so the class dialog then offers no
        // choices.
        classList=data.size() > 0 ? data.get( 0 ).getClassList() : new ArrayList<BaseStruct>();
        // A missing extra gives project id 0, which later requests send as it is.
        projectID = getIntent().getIntExtra( "projectID",0 );

        if (data.size() == 0) {
            Dialog_Normal dialog_normal = new Dialog_Normal( this, "提示", "列表为空", true );
            dialog_normal.createDialog();
        } else {
            // getList returns an empty list, without even a header, when no student has scores, so
            // this second check catches responses that contain students but no score entries.
            tableData = getList();
            if (tableData.size() == 0) {
                Dialog_Normal dialog_normal = new Dialog_Normal( this, "提示", "列表为空", true );
                dialog_normal.createDialog();
            } else {
                // The table is created here when the first response produced rows, or later once a
                // chosen class produces rows.
                createTable();
            }
        }

        showTitleRes( R.id.toolbar_score_project);
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView( R.layout.activity_schedule );
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName( "成绩查看" );
        setTitleBack( true );
    }

    private void createTable() {
        // Locking the first row keeps the header visible, and locking the first column keeps the
        // first column, the student names, visible while scrolling; column 0 is given width 40.
        lockTableView = new LockTableView( this, tableSchedule, tableData );
        lockTableView.setLockFristRow( true )
                .setLockFristColumn( true )
                .setMaxColumnWidth( 100 )
                .setMaxRowHeight( 100 )
                .setMinColumnWidth( 30 )
                .setColumnWidth( 0, 40 )
                .setTextViewSize( 14 )
                .setMinRowHeight( 20 )
                .setCellPadding( 5 )
                .setNullableString( "" )
                .setOnLoadingListener( new LockTableView.OnLoadingListener() {
                    @Override
                    public void onRefresh( XRecyclerView mRefreshView, ArrayList<ArrayList<String>> mDatas ) {
                        // Pull-to-refresh only ends the refresh state; it does not reload any
                        // data.
                        mRefreshView.refreshComplete();

                    }

                    @Override
                    public void onLoadMore( XRecyclerView mRefreshView, ArrayList<ArrayList<String>> mDatas ) {
                        // The load-more state ends at once; the new rows arrive later through
                        // addScoreList.
                        mRefreshView.loadMoreComplete();
                        // A page is requested only when no request dialog is showing, so repeated
                        // scroll events during a running request do not advance curPage twice.
                        if (progressDialog==null||!progressDialog.isShowing()){
                            curPage++;
                            addScoreList();
                        }
                    }
                } )
                .show();
    }

    /**
     * Names are kept in classList order, so the index the dialog reports maps back to the same
     * BaseStruct.
     */
    private List<String> getClassStringList(){
        List<String> ret=new ArrayList<>();
        for (BaseStruct v:classList){
            ret.add( v.getName() );
        }
        return ret;
    }

    @Override
    public boolean onMenuItemClick( MenuItem item ) {
        Dialog_List_Chose_Ext dialog_list_chose=new Dialog_List_Chose_Ext( this,getClassStringList() ,"选择班级");
        dialog_list_chose.setCallBack( new IDialogListCallBack() {
            @Override
            public void onChose( int index ) {
                // The chosen id is stored for later load-more requests before its first page is
                // fetched.
                curClassID= classList.get( index ).getId();
                getScoreList( curClassID );
            }
        } );
        dialog_list_chose.creatDialog();

        return super.onMenuItemClick( item );
    }

    /**
     * Builds the full table: a student with two scores gives a header of 3 + 2×5 = 13 labels and a
     * row with name, class, student number and five cells per score. Only the first ScoreInfo's
     * students become rows, while the header may come from any entry in data.
     */
    private ArrayList<ArrayList<String>>getList(){
        ArrayList<ArrayList<String>> ret = new ArrayList<>();

        getTitleList();
        // Without a header no rows are added either, and callers treat the empty result as an
        // empty list.
        if (titleRow.size() != 0) {
            ret.add( titleRow );
            for (ScoreInfo.StuListBean stuListBean : data.get( 0 ).getStuList()) {
                ArrayList<String> item = new ArrayList<>();
                item.add( stuListBean.getStuName() );
                item.add( stuListBean.getClassName() );
                item.add( "" + stuListBean.getStuNo() );
                for (ScoreInfo.StuListBean.ScoreListBean scoreListBean : stuListBean.getScoreList()) {
                    // A null score gives an empty cell; the two index values are written as text
                    // without checks.
                    item.add( scoreListBean.getScore()==null?"":"" + scoreListBean.getScore() );
                    item.add( "" + scoreListBean.getClassIndex() );
                    // A rank that is null or "0" is shown as "-", so "0" gives "-" while "5" stays
                    // "5".
                    item.add( scoreListBean.getClassRank()!=null&&!scoreListBean.getClassRank().equals("0")
                            ? scoreListBean.getClassRank():"-"  );
                    item.add( "" + scoreListBean.getGradeIndex() );
                    item.add( scoreListBean.getGradeRank()!=null&&!scoreListBean.getGradeRank().equals("0")
                            ? scoreListBean.getGradeRank():"-"  );
                }
                ret.add( item );
            }
        }

        return ret;
    }

    /**
     * Same row format as getList but without the header row, used to append a further page to
     * tableData; it reads only the first ScoreInfo of the list it is given.
     */
    private ArrayList<ArrayList<String>> addList( List<ScoreInfo> data){
        ArrayList<ArrayList<String>> ret = new ArrayList<>();

        for (ScoreInfo.StuListBean stuListBean : data.get( 0 ).getStuList() ) {
            ArrayList<String> item = new ArrayList<>();
            item.add( stuListBean.getStuName() );
            item.add( stuListBean.getClassName() );
            item.add( "" + stuListBean.getStuNo() );
            for (ScoreInfo.StuListBean.ScoreListBean scoreListBean : stuListBean.getScoreList() ) {
                item.add( scoreListBean.getScore()==null?"":"" + scoreListBean.getScore() );
                item.add( "" + scoreListBean.getClassIndex() );
                item.add( scoreListBean.getClassRank()!=null&&!scoreListBean.getClassRank().equals("0")
                        ? scoreListBean.getClassRank():"-"  );
                item.add( "" + scoreListBean.getGradeIndex() );
                item.add( scoreListBean.getGradeRank()!=null&&!scoreListBean.getGradeRank().equals("0")
                        ? scoreListBean.getGradeRank():"-"  );
            }
            ret.add( item );
        }


        return ret;
    }

    // Builds the header row from the first student that has any scores
    private void getTitleList() {
        // Each call starts a new list, so the header always reflects the current data.
        titleRow = new ArrayList<>();

        for (ScoreInfo v:data){
            for (ScoreInfo.StuListBean stuListBean : v.getStuList() ) {
                for (ScoreInfo.StuListBean.ScoreListBean scoreListBean : stuListBean.getScoreList() ) {
                    List<ScoreInfo.StuListBean.ScoreListBean> sublist = stuListBean.getScoreList();
                    // The score titles come from the first student with a non-empty score list,
                    // and the method returns right after, so row cells line up with the header
                    // only when every student has scores in the same order and number.
                    if (sublist != null && sublist.size() > 0) {
                        titleRow.add( "姓名" );
                        titleRow.add( "班级" );
                        titleRow.add( "座号" );
                        for (ScoreInfo.StuListBean.ScoreListBean bean : sublist) {
                            titleRow.add( bean.getTitle() );
                            titleRow.add( "班级排名" );
                            titleRow.add( "班级排名升降" );
                            titleRow.add( "年级排名" );
                            titleRow.add( "年级排名升降" );
                        }
                        return;
                    }
                }
            }
        }
    }

    private void getScoreList( Integer classID){
        // Choosing a class restarts paging at page 1.
        curPage=1;
        DcReq Req = DcJsonHelper.getBestDcReq( ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey() );
        JSONObject jo=new JSONObject(  );
        jo.put( "projectId",projectID );
        jo.put( "classId",classID );
        // addScoreList sends the same fields, with curClassID and the current page in place of
        // these values.
        jo.put( "pageSize",20 );
        jo.put( "pageNumber",curPage );

        Req.setData( jo );
        RetrofitManager.builder().getService().findStuScore( Req )
                .subscribeOn( Schedulers.newThread() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // A dialog left from an earlier request is closed before the reference is
                        // replaced, so only one stays open.
                        if (progressDialog!=null){
                            CommonUtils.stopProgressDialog( progressDialog );
                        }
                        progressDialog = CommonUtils.startProgressDialog( ScoreQueryActivity.this );
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog( progressDialog );
                    }

                    @Override
                    public void onError( Throwable e ) {
                        CommonUtils.stopProgressDialog( progressDialog );
                        Toast.makeText( ScoreQueryActivity.this, "获取成绩失败", Toast.LENGTH_SHORT ).show();
                    }

                    @Override
                    public void onNext( DcRsp dcRsp ) {
                        if (dcRsp.getRsphead().getCode() == 0) {

                            // data is replaced before the rows are built because getList and
                            // getTitleList read the field, not a parameter.
                            data = DcJsonHelper.getDataArray(dcRsp.getData(), ScoreInfo.class);
                            ArrayList<ArrayList<String>> rows = getList();
                            // An empty result keeps the previous table and tableData; only the
                            // notice is shown.
                            if (rows.size() == 0) {
                                Dialog_Normal dialog_normal = new Dialog_Normal( ScoreQueryActivity.this, "提示", "列表为空", true );
                                dialog_normal.createDialog();
                            }else{
                                tableData = rows;
                                if (lockTableView == null) {
                                    createTable();
                                } else {
                                    // setTableDatas swaps all rows, header included, into the
                                    // existing table.
                                    lockTableView.setTableDatas(tableData);
                                }
                            }

                        }else{
                            Toast.makeText( ScoreQueryActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT ).show();
                        }
                    }
                } );
    }

    /**
     * Fetches page curPage for curClassID and appends its students; onLoadMore has already
     * advanced curPage, and every failure path steps it back, so after a failed page 3 curPage is
     * 2 and the next scroll asks for page 3 again.
     */
    private void addScoreList(){
        DcReq Req = DcJsonHelper.getBestDcReq( ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey() );

        JSONObject jo=new JSONObject(  );
        jo.put( "projectId",projectID );
        jo.put( "classId",curClassID );
        jo.put( "pageSize",20 );
        jo.put( "pageNumber",curPage );
        Req.setData( jo );
        RetrofitManager.builder().getService().findStuScore( Req )
                .subscribeOn( Schedulers.newThread() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (progressDialog!=null){
                            CommonUtils.stopProgressDialog( progressDialog );
                        }
                        progressDialog = CommonUtils.startProgressDialog( ScoreQueryActivity.this );
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog( progressDialog );
                    }

                    @Override
                    public void onError( Throwable e ) {
                        CommonUtils.stopProgressDialog( progressDialog );
                        curPage--;
                        Toast.makeText( ScoreQueryActivity.this, "获取成绩失败", Toast.LENGTH_SHORT ).show();
                    }

                    @Override
                    public void onNext( DcRsp dcRsp ) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            List<ScoreInfo> infoList=DcJsonHelper.getDataArray(dcRsp.getData(), ScoreInfo.class);
                            // An empty student list in the first entry means there are no more
                            // pages; the counter is rolled back so the end is checked again on the
                            // next scroll.
                            if (infoList.get( 0 ).getStuList().size()>0){
                                // New rows go into the same list the table was built from, which
                                // is then passed back so the table shows the longer list.
                                tableData.addAll( addList(infoList));
                                lockTableView.setTableDatas(tableData);
                            }else{
                                Toast.makeText( ScoreQueryActivity.this, "已到底部", Toast.LENGTH_SHORT ).show();
                                curPage--;
                            }
                        }else{
                            curPage--;
                            Toast.makeText( ScoreQueryActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT ).show();
                        }
                    }
                } );
    }


}
