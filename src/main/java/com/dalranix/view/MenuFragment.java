/*
 * Builds one page of a teacher app's menu as a list, and turns each tapped entry into either a
 * direct screen launch or a server request whose result opens the next screen. The page index
 * given to newInstance picks which MenuBean list is shown, and menuClickPro maps the tapped
 * entry's menuID to a handler. Most handlers share one pattern. They build a DcReq from the stored
 * login data and send it through RetrofitManager on a new thread. The reply comes back on the main
 * thread, where the response head code is checked and the data is passed on as a JSON string in an
 * intent extra. A single progressDialog field is shared by all of these requests. The QR scan flow
 * returns through onActivityResult, which sends the scanned text to the asset, activity, door or
 * web-page handler.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.dalranix.JsonBean.ScheduleConditions;
import com.dalranix.JsonBean.School_ScoreProjectQuery_Resp;
import com.dalranix.JsonBean.dc.AssetInfo;
import com.dalranix.JsonBean.dc.AssocInfo;
import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcReskItem;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.DoorInfo;
import com.dalranix.JsonBean.dc.ElectivesInfo;
import com.dalranix.JsonBean.dc.ExaminationPlan;
import com.dalranix.JsonBean.dc.OA_ID_Req;
import com.dalranix.JsonBean.dc.ScheduleItem;
import com.dalranix.JsonBean.dc.ScheduleList;
import com.dalranix.JsonBean.dc.TeacherTableStruct;
import com.dalranix.JsonBean.dc.findStudentByClassIdReq;
import com.dalranix.WebAPI.HttpRequestHelper;
import com.dalranix.WebAPI.IResponse;
import com.dalranix.WebAPI.MessageHelper;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.Zxing.ZxingManager;
import com.dalranix.adapter.menuAdapter;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.Dialog_Score_Type;
import com.dalranix.dialog.Dialog_Score_Type2;
import com.dalranix.dialog.IDialogDateCallBack;
import com.dalranix.dialog.IDialogScoreTypeCallBack2;
import com.dalranix.menu.MenuBean;
import com.dalranix.tools.BaseInfo;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.IQuality_String;
import com.dalranix.tools.QualityHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.UpdateAppUtils;

/**
 * A simple {@link ListFragment} subclass.
 * Use the {@link MenuFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MenuFragment extends ListFragment {
    /**
     * Bundle key under which newInstance stores the menu page index and getList reads it back;
     * both sides must use this same constant.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Shared by every request in this fragment: each subscriber's onStart stores its new dialog
     * here, and onCompleted or onError stops whatever dialog the field holds at that moment.
     * Helpers such as MessageHelper and QualityHelper receive the value the field holds when they
     * are built.
     */
    private ProgressDialog progressDialog;

    /**
     * Menu entries currently shown; menuClickPro indexes into it by list position, so it must be
     * the same list object that was given to the adapter.
     */
    ArrayList<MenuBean.menuStruct> list;
    /**
     * Installed app version code, filled by checkVersion just before the server comparison; it
     * stays 0 if the package lookup fails.
     */
    private int versionCode=0;

    public MenuFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment with the menu page index stored in its arguments rather than in a
     * field, so getList can read the index again on every call to onCreate and onCreateView.
     */
    public static MenuFragment newInstance(int param1) {
        MenuFragment fragment = new MenuFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces list with the MenuBean menu for the stored page index: 0, 1, 2 and 3 each select
     * one menu. With no arguments, or an index outside 0 to 3, list keeps its earlier value, which
     * is null before the first successful call.
     */
    private void getList(){
        if (getArguments() != null) {
            int menuIndex=getArguments().getInt(ARG_PARAM1);
            switch (menuIndex){
                case 0:
                    list=MenuBean.getHomeMenu();
                    break;
                case 1:
                    list=MenuBean.getOAMenu();
                    break;
                case 2:
                    list=MenuBean.getProMenu();
                    break;
                case 3:
                    list=MenuBean.getMoreMenu();
                    // On the last page, the entry with ID 402 (handled by checkVersion) gets the
                    // current version name appended to its label, so the user can see the
                    // installed version before checking for updates.
                    for (MenuBean.menuStruct i:list) {
                        if(i.menuID==402)
                            i.menuText=String.format("%s(当前版本%s)",i.menuText,MastActivity.versionName);
                    }
                    // The account-switch entry with ID 403 is appended only for logins flagged as
                    // multi-account. This keeps the 403 case in menuClickPro reachable only for
                    // those users.
                    if(ConstantsData.loginData.isMultAccount()==true) list.add(new MenuBean.menuStruct(403,0,"切换账户"));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Loads the menu as soon as the fragment is created, so list is already filled before the view
     * is built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loads the menu again before each view build, so the adapter is always built from a list
        // taken from the current arguments and the login data.
        getList();
        setListAdapter(new menuAdapter(getActivity(), list));
        return inflater.inflate(R.layout.fragment_menu, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Passes the tapped position on, not the row id; menuClickPro turns the position into a menu
     * ID through list.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        menuClickPro(position);
    }

    /**
     * Launches the given screen class through the host activity. Calls that pass an Intent instead
     * of a Class resolve to the Fragment's own startActivity(Intent) rather than this overload.
     */
    private void startActivity(Class<?> cls){
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        getActivity().startActivity(intent);
    }
    //所有按钮点击事件处理
    private void menuClickPro(int index){
         // The action depends only on the entry's menuID, not on its position, so menus can be
         // reordered without changing this switch. IDs with no case fall through to default and do
         // nothing.
         int menuID= list.get(index).menuID;
        switch (menuID){
            case 100:
                startActivity(TeacherMobileActivity.class);
                break;
            case 101:
                studentInfoPro();
                break;
            case 102:
                //教师个人课表
              TeacherScheduleQueryPro();
                break;
            case 103:
                //调代课记录
                ChangeCoursePro();
                break;
            case 104:
                //选修课程
                ElecCoursePro();
                break;
            case 105:
                //课程表
                getScheduleConditions();
                break;
            case 106:
                //考试计划
                ExaminationPlan();
                break;
            case 107:
                //论坛
                forumPro();
                break;
            case 108:
                //扫一扫
                ScanPro();
                break;
            case 109:
                //我的活动
                MyActivity();
                break;
            case 110:
                //活动管理
                ActivityMaster();
                break;

            case 200:
                //我的待办
                OA_ToWorkPro();
                break;
            case 201:
                //新建工作
                OA_NewWorkPro();
                    break;
            case 202:
                //事项查询
                OA_QueryWorkPro();
                break;
            case 203:
                //重复事项
                duplicatePro();
                break;
            case 204:
                //教师档案
                teacherTablePro();
                break;

            case 300:
                //成绩管理
                ScoreManagePro();
                break;
            case 301:
                //录入权限
                QualityManagePro(0);
                break;
            case 302:
                //审核权限
                QualityManagePro(1);
                break;
            case 303:
                //综合素质评价查询
                QualityManagePro(2);
                break;
            case 304:
                //成绩分析
                ScoreTopMenuPro();
                break;
            case 305:
                //社团管理
                AssocPro();
                break;
            case 306:
                //工资
                wagesManagePro();
                break;
            case 307:
                //添加WiFi
                AddWifiPro();
                break;
            case 308:
                //修改密码
                ChangetPassword();
                break;
            case 309:
                //开门
                OpenDoorPro();
                break;
            case 310:
                //安排报告
                startActivity(new Intent(getActivity(),ArrangeReportActivity.class));
                break;

            case 400:
                //账户信息
                MyInfoPro();
                break;
            case 401:
                //注销
                startActivity(LoginActivity.class);
                getActivity().finish();
                break;
            case 402:
                checkVersion();
                break;
            case 403:
                MultAccountPro();
                //切换账户
                break;
            default: break;
        }
    }
    //检查新版本
    private void checkVersion(){
        // Reads the installed versionCode from the package manager, asks the server for the latest
        // version, and starts UpdateAppUtils only when the server's code is higher; otherwise it
        // shows a toast saying the app is up to date.
        PackageManager manager = getActivity().getPackageManager();
        try{
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            // If the package lookup throws, versionCode keeps its previous value (0 at first), so
            // any positive server code would count as newer.
            versionCode= info.versionCode;
        }catch (PackageManager.NameNotFoundException e ){
            e.printStackTrace();
        }
        HttpRequestHelper helper=new HttpRequestHelper(getActivity(),false);
        helper.setCb(new IResponse() {
            @Override
            public void fun(DcRsp dcRsp) {
                // The reply data is re-serialised and parsed as a fastjson object. Its "code"
                // string must hold an integer, because Integer.parseInt throws on anything else;
                // "value" is used as the version name shown in the update prompt.
                JSONObject jo =JSONObject.parseObject(JSON.toJSONString(dcRsp.getData()));
                int code=Integer.parseInt(jo.getString("code"));

                // Only a strictly higher server code triggers the update. For example, installed
                // 12 and server "13" builds the apk path from 13, while a server code of 12 or
                // lower shows the up-to-date toast.
                if(versionCode<code) {
                    String url=String.format("http://203.0.113.10/app/zd_mobile_teacher_%d.apk",code);
                    UpdateAppUtils.from(getActivity())
                            .serverVersionCode(code)
                            .serverVersionName(jo.getString("value"))
                            .apkPath(url)
                            .update();
                }
                else Toast.makeText(getActivity(), "当前已是最新版本", Toast.LENGTH_SHORT).show();

            }
        });
        helper.getAPKVersion();

    }
//切换账户
    private void MultAccountPro(){
        // Fetches the account list through HttpRequestHelper and opens MultAccountActivity with it
        // as the "msg" extra. The callback runs only when the helper delivers a response.
        HttpRequestHelper helper=new HttpRequestHelper(getActivity());
        helper.setCb(new IResponse() {
            @Override
            public void fun(DcRsp dcRsp) {
                Intent intent = new Intent();
                intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
                intent.setClass(getActivity(), MultAccountActivity.class);
                // Started through the host activity with request code 100, so that result is
                // delivered to the activity's onActivityResult rather than to this fragment's scan
                // handler below.
                getActivity().startActivityForResult(intent,100);
            }
        });
        helper.runAsList();

    }
    //修改密码
    private void ChangetPassword(){
        // Requests a user list through HttpRequestHelper.getUserList with the arguments as given,
        // and opens the password screen with that list serialised into the "msg" extra.
        HttpRequestHelper helper=new HttpRequestHelper(getActivity());
        helper.setCb(new IResponse() {
            @Override
            public void fun(DcRsp dcRsp) {
                Intent intent = new Intent();
                intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
                intent.setClass(getActivity(), PasswordChangeActivity.class);
                getActivity().startActivity(intent);
            }
        });
        helper.getUserList(3,50,1,"","");
    }
    //事项查询
    private void OA_QueryWorkPro(){
        // Sends the task query with only the login-based request. On code 0 it opens the query
        // screen with the data as JSON; any other code shows the server's prompt text. The
        // observable runs on a new thread and reports on the main thread, so the toasts and
        // startActivity calls below run on the UI thread.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        RetrofitManager.builder().getService().handleTaskQuery(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        // 显示进度条
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(getActivity());
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(getActivity(), "获取事项列表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        // The reply can arrive after the fragment has left its activity. Returning
                        // here keeps startActivity from being called on a null activity.
                        if (getActivity() == null) {
                            return;
                        }
                        // A response head code of 0 is taken as success; any other code is treated
                        // as a server-side refusal, and its prompt text is shown instead of
                        // opening a screen.
                        if (dcRsp.getRsphead().getCode() == 0) {
                            String msg=JSON.toJSONString(dcRsp.getData());
                            Intent intent = new Intent();
                            intent.putExtra("msg", msg);
                            intent.setClass(getActivity(), OA_QueryWorkActivity.class);
                            getActivity().startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
    //待办事项
    private void OA_ToWorkPro(){
        // Asks for the first page of the to-do list, with 20 items per page, and forwards the data
        // serialised by Gson to OA_ToWorkActivity.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo=new JSONObject();
        jo.put("pageSize",20);
        jo.put("pageNum",1);
        Req.setData(jo);
        RetrofitManager.builder().getService().getTaskHandle(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        // 显示进度条
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(getActivity());
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                            CommonUtils.stopProgressDialog(progressDialog);
                            Toast.makeText(getActivity(), "获取待办事项列表",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (dcRsp.getRsphead().getCode() == 0) {
                            Gson gson=new Gson();
                            String msg=gson.toJson(dcRsp.getData());
                            Intent intent = new Intent();
                            intent.putExtra("msg", msg);
                            intent.setClass(getActivity(), OA_ToWorkActivity.class);
                            getActivity().startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), dcRsp.getRsphead().getPrompt(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
    //重复事项
    private void duplicatePro(){
        // Fetches the duplicate-task list through MessageHelper, which takes the current
        // progressDialog value and calls back with the result already as a string. duplicateList
        // is called with the arguments exactly as shown.
        MessageHelper helper=new MessageHelper(getActivity(),progressDialog);
        helper.setCb(new IQuality_String() {
            @Override
            public void fun(String str) {
                Intent intent = new Intent();
                intent.putExtra("msg",str );
                intent.setClass(getActivity(), OA_DuplicateWorkActivity.class);
                getActivity().startActivity(intent);
            }
        });
        helper.duplicateList(false,15,1);

    }
    //教师档案
    private void teacherTablePro(){
        // Loads the teacher record list. An empty array shows an information dialog instead of
        // opening the list screen, so TeacherTableListActivity is only started with at least one
        // item.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        RetrofitManager.builder().getService().inputList(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        // 显示进度条
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(getActivity());
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(getActivity(), "读取教师档案列表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp r) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (r.getRsphead().getCode() == 0) {
                           List<TeacherTableStruct> items = DcJsonHelper.getDataArray(r.getData(),TeacherTableStruct.class);
                            // DcJsonHelper.getDataArray turns the reply data into
                            // TeacherTableStruct items only to count them; the screen still
                            // receives the raw data re-serialised by fastjson.
                            if(items.size()==0){
                                Dialog_Normal dialog_normal = new Dialog_Normal(getActivity(), "提示", "教师业务档案列表为空", true);
                                dialog_normal.createDialog();
                            }else {
                                Intent intent = new Intent();
                                intent.putExtra("msg",JSON.toJSONString(r.getData()));
                                intent.setClass(getActivity(), TeacherTableListActivity.class);
                                getActivity().startActivity(intent);
                            }
                        } else {
                            Toast.makeText(getActivity(),r.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
    //新建工作
    private void OA_NewWorkPro(){
        // Loads the list of work types that can be created and forwards it, serialised by Gson, to
        // OA_NewWorkActivity. Failures and non-zero codes only show a toast.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        RetrofitManager.builder().getService().taskNewList(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        // 显示进度条
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(getActivity());
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(getActivity(), "读取新建工作列表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (dcRsp.getRsphead().getCode() == 0) {
                            Gson gson=new Gson();
                            String msg=gson.toJson(dcRsp.getData());
                            Intent intent = new Intent();
                            intent.putExtra("msg", msg);
                            intent.setClass(getActivity(), OA_NewWorkActivity.class);
                            getActivity().startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), dcRsp.getRsphead().getPrompt(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Parsed admin-class schedule items are kept in this public static field instead of being put
     * in the intent; getADArrangeData overwrites it on each successful reply, even when the list
     * turns out empty.
     */
    public static List<ScheduleItem> scheduleItems=null;
    //获取行政班课表数据
    private void getADArrangeData(int scheduleID, final List<ScheduleList> list) {
        // Fetches the admin-class timetable for one scheduleID. The caller's schedule list travels
        // on to AdminScheduleActivity as JSON, while the timetable items go to the static
        // scheduleItems.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo=new JSONObject();
        jo.put("scheduleID",scheduleID);
        Req.setData(jo);
        RetrofitManager.builder().getService().queryAdArrangeResult(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // This request is started from inside another request's callback, so an
                        // earlier dialog may still be held in the shared field. Stopping it before
                        // replacing the reference keeps that dialog from being left on screen with
                        // nothing pointing to it.
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(getActivity());
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(getActivity(), "读取课程表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp r) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (r.getRsphead().getCode() == 0) {
                           String msg=JSON.toJSONString(r.getData());
                            // The reply data is turned into a JSON string and parsed back as
                            // ScheduleItem objects, so the size check and the stored items both
                            // come from the same typed list.
                            scheduleItems= JSONArray.parseArray(msg,ScheduleItem.class);
                            if(scheduleItems.size()==0){
                                Dialog_Normal dialog_normal = new Dialog_Normal(getActivity(), "提示", "课表为空！", true);
                                dialog_normal.createDialog();
                            }
                            else {
                                Intent intent=new Intent();
                                // Only the schedule list passed in by the caller goes into the
                                // intent; the items fetched here are reached through the static
                                // field.
                                intent.putExtra("scheduleList",JSON.toJSONString(list));
                                intent.setClass(getActivity(), AdminScheduleActivity.class);
                                getActivity().startActivity(intent);
                            }
                        } else {
                            Toast.makeText(getActivity(), r.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    //获取走班表数据
    private void getArrangeData(int scheduleID, final List<ScheduleList> list){
        // Fetches the moving-class timetable for one scheduleID. If it is non-empty,
        // ElecScheduleActivity receives both the raw timetable JSON and the caller's schedule
        // list.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo=new JSONObject();
        jo.put("scheduleID",scheduleID);
        Req.setData(jo);
        RetrofitManager.builder().getService().queryArrangeResult(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        // 显示进度条
                        super.onStart();
                        // Same reasoning as in getADArrangeData: stop any dialog still held before
                        // the shared field is overwritten.
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(getActivity());
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(getActivity(), "读取课程表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp r) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (r.getRsphead().getCode() == 0) {
                             String str=JSON.toJSONString(r.getData());
                             // Parses as DcReskItem only to test for emptiness; the unparsed
                             // string str is what goes into the intent.
                             List<DcReskItem> items=JSONArray.parseArray(str,DcReskItem.class);
                            if(items.size()==0){
                                Dialog_Normal dialog_normal = new Dialog_Normal(getActivity(), "提示", "课表为空！", true);
                                dialog_normal.createDialog();
                            }
                            else {
                                Intent intent = new Intent();
                                intent.putExtra("msg", str);
                                intent.putExtra("scheduleList",JSON.toJSONString(list));
                                intent.setClass(getActivity(), ElecScheduleActivity.class);
                                getActivity().startActivity(intent);
                            }

                        } else {
                            Toast.makeText(getActivity(), r.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //考试计划
    private void ExaminationPlan(){
        // Requests the first page of up to 100 examination plans. An empty result shows a dialog;
        // otherwise the list screen gets the data as JSON.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo=new JSONObject();
        Req.setData(jo);
        jo.put("pageSize",100);
        jo.put("pageNumber",1);
        RetrofitManager.builder().getService().findExaminationPlanList(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        // 显示进度条
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(getActivity());
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(getActivity(), "读取考试计划失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp r) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (r.getRsphead().getCode() == 0) {
                               // Only the item count is used here; the typed list is not passed
                               // on.
                               List<ExaminationPlan> items = DcJsonHelper.getDataArray(r.getData(),ExaminationPlan.class);
                            if(items.size()==0){
                                Dialog_Normal dialog_normal = new Dialog_Normal(getActivity(), "提示", "考试计划列表为空", true);
                                dialog_normal.createDialog();
                            }else {
                                Intent intent = new Intent();
                                intent.putExtra("msg", JSON.toJSONString(r.getData()));
                                intent.setClass(getActivity(), ExaminationPlanListActivity.class);
                                getActivity().startActivity(intent);
                            }
                        } else {
                            Toast.makeText(getActivity(), r.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
    //课程表
    private void ScheduleQueryPro(){
        // Reads the schedule lists and picks the mode from the text of the first sub-entry of the
        // first list: the admin-class text goes to getADArrangeData and the moving-class text to
        // getArrangeData, each with that sub-entry's id as scheduleID.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        RetrofitManager.builder().getService().querySchedule(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        // 显示进度条
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(getActivity());
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(getActivity(), "读取课程表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp r) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (r.getRsphead().getCode() == 0) {
                            List<ScheduleList> list = DcJsonHelper.getDataArray(r.getData(), ScheduleList.class);
                            // Only list element 0 and its sub-entry 0 are examined. Text matching
                            // neither label opens nothing and shows no message.
                            if (list.get(0).getSub().get(0).getText().equals("行政班")) { //行政班
                                int scheduleID = list.get(0).getSub().get(0).getId();
                                getADArrangeData(scheduleID, list);
                            } else if (list.get(0).getSub().get(0).getText().equals("走班")) { //走班
                                int scheduleID = list.get(0).getSub().get(0).getId();
                                getArrangeData(scheduleID, list);

                            }


                        } else {
                            Toast.makeText(getActivity(), r.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Timetable JSON from ScheduleQueryProNew, kept in this public static field instead of the
     * intent; it is replaced on each successful reply.
     */
    public static String scheduleData=null;
    //课程表新接口
    private void getScheduleConditions(){
        // First step of the two-step timetable flow. It loads the schedule conditions, picks the
        // first condition's gradeId and its first schedule type id, and calls ScheduleQueryProNew
        // with them and the full condition JSON.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        RetrofitManager.builder().getService().getScheduleConditions(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        // 显示进度条
                        super.onStart();
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(getActivity());
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(getActivity(), "读取课程表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp r) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (r.getRsphead().getCode() == 0) {
                            String msg=JSON.toJSONString(r.getData());
                            List<ScheduleConditions> list = JSON.parseArray(msg,ScheduleConditions.class);
                            // Both a null parse result and an empty array lead to the same "no
                            // timetable" toast, so the second step only starts when at least one
                            // condition exists.
                            if (list != null) {
                                if (list.size() != 0) {
                                    ScheduleConditions scheduleConditions = list.get(0);
                                    int gradeId=scheduleConditions.getGradeId();
                                    // For example, conditions whose first entry has gradeId 7 and
                                    // a first schedule type with id 2 lead to a queryScheduleNew
                                    // request with gradeId 7 and scheduleType 2. An empty schedule
                                    // type list would make get(0) throw.
                                    int ScheduleType=scheduleConditions.getScheduleTypeList().get(0).getId();
                                    ScheduleQueryProNew(gradeId,ScheduleType,msg);
                                } else {
                                    Toast.makeText(getActivity(), "查无课表", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(getActivity(), "查无课表", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(getActivity(), r.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
    /**
     * Second step of the timetable flow. It sends gradeId and scheduleType and, on success, opens
     * AdminScheduleActivityNew with the condition JSON in the intent and the timetable in the
     * static scheduleData.
     */
    private void ScheduleQueryProNew(final int gradeId, final int ScheduleType, final String conditionJson){
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo=new JSONObject();
        jo.put("gradeId",gradeId);
        jo.put("scheduleType",ScheduleType);
        Req.setData(jo);
        RetrofitManager.builder().getService().queryScheduleNew(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        // 显示进度条
                        super.onStart();
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(getActivity());
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(getActivity(), "读取课程表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp r) {
                        if (getActivity() == null) {
                            return;
                        }
                        // The dialog is stopped here as well as in onCompleted, so it is already
                        // gone before the next screen opens.
                        CommonUtils.stopProgressDialog(progressDialog);
                        if (r.getRsphead().getCode() == 0) {
                            String str=JSON.toJSONString(r.getData());
                            Intent intent = new Intent();
                            intent.putExtra("conditionJson", conditionJson);
                            // Set before startActivity, so the new screen can read the timetable
                            // from scheduleData as soon as it starts.
                            scheduleData=str;
                            intent.setClass(getActivity(), AdminScheduleActivityNew.class);
                            getActivity().startActivity(intent);

                        } else {
                            Toast.makeText(getActivity(), r.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //教师个人课表查询
    private void TeacherScheduleQueryPro(){
        // Loads the teacher's own timetable and opens TeacherScheduleActivityNew with the data as
        // JSON. There is no empty check: an empty result still opens the screen.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        RetrofitManager.builder().getService().queryTeacherArrangeNew(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        // 显示进度条
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(getActivity());
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(getActivity(), "读取课程表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp r) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (r.getRsphead().getCode() == 0) {
                            String result=JSON.toJSONString(r.getData());
                            Intent intent=new Intent();
                            intent.putExtra("msg",result);
                            intent.setClass(getActivity(), TeacherScheduleActivityNew.class);
                            getActivity().startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), r.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });


    }
    //调代课
    private void ChangeCoursePro(){
        // Requests class-change records with changeState 0 and forwards the JSON result to
        // ChangeCourseActivity.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo=new JSONObject();
        jo.put("changeState",0);
        Req.setData(jo);
        RetrofitManager.builder().getService().getChangeList(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        // 显示进度条
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(getActivity());
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(getActivity(), "读取调代课记录失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp r) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (r.getRsphead().getCode() == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("msg",JSON.toJSONString(r.getData()) );
                            intent.setClass(getActivity(), ChangeCourseActivity.class);
                            getActivity().startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), r.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
    //查询项目
    private  void  qualityQueryProjectHandler(final String publishStr, final int publish_id){
        // Gets the project tree for one publish id through QualityHelper and opens the read-only
        // tree screen. The same string goes into both "msg" and "project_list", and publishStr
        // carries the full publish list.
        QualityHelper qualityHelper =new QualityHelper(getActivity(),progressDialog);
        qualityHelper.getDataQuery(publish_id, 0, new IQuality_String() {
            @Override
            public void fun(String str) {
                Intent intent = new Intent();
                intent.putExtra("msg", str);
                intent.putExtra("publish_id", publish_id);
                intent.putExtra("publish_list", publishStr);
                intent.putExtra("project_list", str);
                intent.setClass(getActivity(), Quality_Tree_QueryActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }
    //录入项目
    private  void  qualityEnterProjectHandler(final String publishStr, final int publish_id){
        // Same flow as the query handler, but it uses the entry-permission lookup and opens
        // Quality_TreeActivity without the audit flag.
        QualityHelper qualityHelper =new QualityHelper(getActivity(),progressDialog);
        qualityHelper.getDataEnterAuth(publish_id, 0, new IQuality_String() {
            @Override
            public void fun(String str) {
                Intent intent = new Intent();
                intent.putExtra("msg", str);
                intent.putExtra("publish_id", publish_id);
                intent.putExtra("publish_list", publishStr);
                intent.putExtra("project_list", str);
                intent.setClass(getActivity(), Quality_TreeActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }
    //审核项目
    private  void  qualityAuditProjectHandler(final String publishStr, final int publish_id){
        // Uses the audit-permission lookup and opens the same tree screen as entry mode. Only the
        // "isAudit" extra set to true tells the two modes apart.
        QualityHelper qualityHelper =new QualityHelper(getActivity(),progressDialog);
        qualityHelper.getDataAuditrAuth(publish_id, 0, new IQuality_String() {
            @Override
            public void fun(String str) {
                Intent intent = new Intent();
                intent.putExtra("msg", str);
                intent.putExtra("publish_id", publish_id);
                intent.putExtra("publish_list", publishStr);
                intent.putExtra("project_list", str);
                intent.putExtra("isAudit", true);
                intent.setClass(getActivity(), Quality_TreeActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }
    //综合素质 处理所有权限情况
    private void qualityProjectQueryHandle(final String projectStr, final int id, final Class<?> cls){
        // Looks up quality projects for one id and opens the given screen class with the result.
        // The caller's projectStr is passed as "project_list" and id as "publish_id", so the
        // target screen gets both lists without another request.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        OA_ID_Req  reqData=new OA_ID_Req();
        reqData.setId(id);
        Req.setData(reqData);
        RetrofitManager.builder().getService().qualityProjectQuery(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        // 显示进度条
                        super.onStart();
                        // Stops any dialog still held in the shared field before starting this
                        // request's own, as in the other chained requests.
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(getActivity());
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(getActivity(), "获取综合素质列表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp r) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (r.getRsphead().getCode() == 0) {
                            Gson gson = new Gson();
                            String str = gson.toJson(r.getData());
                            Intent intent = new Intent();
                            intent.putExtra("msg", str);
                            intent.putExtra("publish_id", id);
                            intent.putExtra("project_list", projectStr);
                            intent.setClass(getActivity(), cls);
                            getActivity().startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), r.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //综合素质询查 value---角色信息
    private void  QualityManagePro(final int value){
        // Loads the published quality-evaluation batches and hands the first batch's id to one
        // handler: 0 goes to entry, 1 to audit and 2 to query, matching menu IDs 301, 302 and 303.
        // Any other value does nothing after a successful load.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        RetrofitManager.builder().getService().qualityPublishQyery(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        // 显示进度条
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(getActivity());
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(getActivity(), "获取综合素质列表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp r) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (r.getRsphead().getCode() == 0) {
                            Gson gson = new Gson();
                            String str = gson.toJson(r.getData());
                            // The Gson string is parsed back with fastjson into BaseStruct items.
                            // Only the first item's id is used; str itself is passed along as the
                            // publish list.
                            List<BaseStruct> list = JSONArray.parseArray(str, BaseStruct.class);
                            if (list.size() == 0) {
                                Dialog_Normal dialog_normal = new Dialog_Normal(getActivity(), "提示", "综合素质项目列表为空！", true);
                                dialog_normal.createDialog();
                            } else {
                                // Each handler starts a new QualityHelper request while this
                                // subscriber is still running, and passes it the progressDialog
                                // value current at that moment.
                                if (value == 1) qualityAuditProjectHandler(str, list.get(0).getId());
                                else if (value == 0) qualityEnterProjectHandler(str, list.get(0).getId());
                                else if (value == 2) qualityQueryProjectHandler(str, list.get(0).getId());

                            }

                        } else {
                            Toast.makeText(getActivity(), r.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });


    }

    /**
     * Turns the publish list into an array of names in the same order, one per item; an empty list
     * gives an empty array.
     */
    private String[] getQualityPublishList(List<BaseStruct> list){
        String[] ret=new String[list.size()];
        for (int i=0;i<list.size();i++){
            ret[i]=list.get(i).getName();
        }
        return  ret;
    }

    //成绩管理
    private void ScoreManagePro(){
        // Opens score-project selection for the first grade in BaseInfo and its first term entry.
        // When the dialog reports a choice, the project list screen opens with a title built from
        // that grade's name.
        Dialog_Score_Type dialog_score_type=new  Dialog_Score_Type(getActivity(),progressDialog);
        dialog_score_type.setCallBack(new IDialogDateCallBack() {
            @Override
            public void fun(String date) {
                Intent intent = new Intent();
                intent.putExtra("msg", date);
                intent.putExtra("title", BaseInfo.getGreadInfo().get(0).getName()+"成绩查询");
                intent.setClass(getActivity(), ScoreProjectListActivity.class);
                getActivity().startActivity(intent);
            }
        });
        // The grade id is stored as a string and must parse as an integer. Year and term come from
        // gradeTermInfo.get(0).get(0), so both BaseInfo lists need to be filled beforehand.
        int  gradeID=Integer.parseInt( BaseInfo.getGreadInfo().get(0).getId());
        int  year=BaseInfo.gradeTermInfo.get(0).get(0).getSchoolYear();
        int  term=BaseInfo.gradeTermInfo.get(0).get(0).getSchoolTerm();
        dialog_score_type.getProject(0,0,gradeID,year,term);
    }

    //成绩分析
    private void ScoreTopMenuPro(){
        // Lets Dialog_Score_Type2 collect a grade and a project. The callback forwards both ids
        // and the project response, serialised by Gson, to the score analysis screen.
        Dialog_Score_Type2  dialog_score_type2=new Dialog_Score_Type2(getActivity(),progressDialog);
        dialog_score_type2.setCallBack(new IDialogScoreTypeCallBack2() {
            @Override
            public void fun(String gradeID, String projectID,School_ScoreProjectQuery_Resp resp) {
                Intent intent=new Intent();
                intent.putExtra("gradeID", gradeID);
                intent.putExtra("projectID", projectID);
                intent.putExtra("proResp", new Gson().toJson(resp));
                intent.setClass(getActivity(), ScoreTopMenuActivity.class);
                getActivity().startActivity(intent);
            }
        });
        dialog_score_type2.createDialog();
    }

    //社团
    private void  AssocPro(){
        // Loads the associations this teacher manages. An empty list shows a dialog saying there
        // are none; otherwise AssocMenuActivity gets the raw JSON.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        RetrofitManager.builder().getService().assocListForTeacher(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        // 显示进度条
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(getActivity());
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(getActivity(), "获取社团数据失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp r) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (r.getRsphead().getCode() == 0) {
                            String msg=JSON.toJSONString(r.getData());
                            List<AssocInfo> assocInfos=JSONArray.parseArray(msg,AssocInfo.class);
                            if(assocInfos.size()==0){
                                Dialog_Normal dialog_normal=new Dialog_Normal(getActivity(),"提示","您没有管理任何社团",true);
                                dialog_normal.createDialog();

                            }
                            else {
                                Intent intent=new Intent();
                                intent.putExtra("msg",msg);
                                intent.setClass(getActivity(), AssocMenuActivity.class);
                                getActivity().startActivity(intent);
                            }

                        } else {
                            Toast.makeText(getActivity(), r.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });


    }
    //选课
    private void ElecCoursePro(){
        // Loads the teacher's elective courses. An empty list shows an information dialog;
        // otherwise ElecCourseMenuActivity gets the JSON.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        RetrofitManager.builder().getService().findElectivesForTeacher(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        // 显示进度条
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(getActivity());
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(getActivity(), "获取我的选修课数据失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp r) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (r.getRsphead().getCode() == 0) {
                            String msg=JSON.toJSONString(r.getData());
                            List<ElectivesInfo> electivesInfos=JSONArray.parseArray(msg,ElectivesInfo.class);
                            if(electivesInfos.size()==0){
                                Dialog_Normal dialog_normal=new Dialog_Normal(getActivity(),"提示","您目前没有任何选修课程",true);
                                dialog_normal.createDialog();
                            }
                            else {
                                Intent intent=new Intent();
                                intent.putExtra("msg",msg);
                                intent.setClass(getActivity(), ElecCourseMenuActivity.class);
                                getActivity().startActivity(intent);
                            }

                        } else {
                            Toast.makeText(getActivity(), r.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
// 工资
    private void wagesManagePro(){
        // Loads the years that have wage records. The data is read as a plain string array only to
        // check for emptiness, and the unparsed JSON is what goes to WagesHeadActivity.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        RetrofitManager.builder().getService().getWagesYear(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        // 显示进度条
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(getActivity());
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(getActivity(), "获取工资信息失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp r) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (r.getRsphead().getCode() == 0) {
                            List<String> years=DcJsonHelper.getDataArray(r.getData(),String.class);
                            if(years.size()==0){
                                Dialog_Normal dialog_normal=new Dialog_Normal(getActivity(),"提示","记录为空",true);
                                dialog_normal.createDialog();
                            }
                            else {
                                Intent intent=new Intent();
                                intent.putExtra("msg",JSON.toJSONString(r.getData()));
                                intent.setClass(getActivity(), WagesHeadActivity.class);
                                getActivity().startActivity(intent);
                            }

                        } else {
                            Toast.makeText(getActivity(), r.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
    /**
     * Opens the Wi-Fi screen directly, with no request and no extras.
     */
    private void AddWifiPro(){
        Intent intent= new Intent();
        intent.setClass(getActivity(), WifiAddActivity.class);
        getActivity().startActivity(intent);
    }

//开门
    private void OpenDoorPro(){
        // Loads the doors this user may open. An empty list shows a dialog; otherwise
        // DoorListActivity gets the list as JSON.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        RetrofitManager.builder().getService().getDoorListInfo(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        // 显示进度条
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(getActivity());
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(getActivity(), "获取门列表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp r) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (r.getRsphead().getCode() == 0) {
                            List<DoorInfo> doorInfoList=DcJsonHelper.getDataArray(r.getData(),DoorInfo.class);
                            if (doorInfoList.size()==0){
                                Dialog_Normal dialog_normal=new Dialog_Normal(getActivity(),"提示","没有可以开的门",true);
                                dialog_normal.createDialog();
                            }
                            else {
                                Intent intent=new Intent();
                                intent.putExtra("msg",JSON.toJSONString( r.getData()));
                                intent.setClass(getActivity(), DoorListActivity.class);
                                getActivity().startActivity(intent);
                            }
                        } else {
                            Toast.makeText(getActivity(), r.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
    //我的活动
    private void MyActivity(){
        // Plain launch with no request; the target screen loads its own data.
        Intent intent=new Intent();
        intent.setClass(getActivity(), ActivityMineListActivity.class);
        getActivity().startActivity(intent);
    }
    //活动管理
    private void  ActivityMaster(){
        // Plain launch with no request, the same as MyActivity.
        Intent intent=new Intent();
        intent.setClass(getActivity(), ActivityMasterListActivity.class);
        getActivity().startActivity(intent);
    }
    //扫一扫
    private void ScanPro(){
        // Starts the QR scan with this fragment as its host; the scan result is parsed in
        // onActivityResult below.
        ZxingManager.builder(this);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // IntentIntegrator returns null when the result is not a scan result, so those results
        // skip the routing below and go to the else branch.
        IntentResult result=IntentIntegrator.parseActivityResult(requestCode,resultCode,data);
        if(result!=null){
            // A scan result with null contents means the scan was cancelled, and only a toast is
            // shown.
            if(result.getContents()==null){
                Toast.makeText(getActivity(),"扫码取消！",Toast.LENGTH_LONG).show();

            }
            else{
                String Url=result.getContents();


                // Markers are checked in this order: "ass_v" first, then "project_inner", then
                // "door". A code containing more than one marker goes to the first match, and text
                // with none of them opens as a web page.
                if(Url.indexOf("ass_v")!=-1){
                    scanAsset(Url);
                }
                else if(Url.indexOf("project_inner")!=-1){
                    scanActivity(Url);
                }
                else if(Url.indexOf("door")!=-1){
                    scanDoor(Url);
                }
                else {
                    Intent intent = new Intent();
                    intent.putExtra("url", Url);
                    intent.setClass(getActivity(), OtherWebActivity.class);
                    getActivity().startActivity(intent);

                }


            }
        }

        else{
            // Reached only for results that are not scan results; it calls the superclass handler
            // again with the same arguments.
            super.onActivityResult(requestCode, resultCode, data);
        }

    }


    //门禁开门
    private void scanDoor(final String Url){
        // Both ids default to 0. A URL reaching this method without "door/" skips parsing and
        // sends an open request with door 0 and area 0.
        int areaId=0;
        int doorId=0;
        int start=Url.indexOf("door/");
        if(start!=-1){
            start+="door/".length();
            try {
                // The door id is the text between "door/" and the next "_". For ".../door/12_3",
                // start points just past "door/", and the substring up to "_" gives 12. With no
                // "_" after it, indexOf returns -1 and substring throws IndexOutOfBoundsException,
                // which is caught below.
                doorId =Integer.valueOf(Url.substring(start,Url.indexOf("_",start)));
                // The area id is everything after the rebuilt "door/"+doorId plus one character
                // for the "_". For ".../door/12_3" that is "3". Because the search uses the number
                // as Integer prints it, a door id written as "012" would not be found again.
                // Anything after the area digits causes NumberFormatException.
                areaId =Integer.valueOf(Url.substring(Url.indexOf("door/"+doorId)+("door/"+doorId).length()+1));
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                Toast.makeText(getActivity(),"无法识别的二维码",Toast.LENGTH_SHORT).show();
                return;
            }
        }

        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo=new JSONObject();
        jo.put("door_id",doorId);
        jo.put("area_Id",areaId);
        Req.setData(jo);

        // This request has no onStart, so no progress dialog is shown for a door opening.
        RetrofitManager.builder().getService().openDoorByQrcode(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getActivity(),"开门失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp r) {
                        if (getActivity() == null) {
                            return;
                        }
                        // Both outcomes show the server's prompt text. The code only decides the
                        // branch; the user sees the same kind of toast either way.
                        if (r.getRsphead().getCode() == 0) {
                            Toast.makeText(getActivity(),
                                    r.getRsphead().getPrompt(),Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), r.getRsphead().getPrompt(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //资产处理
    private void scanAsset(final String Url){
        Map<String,String>info=new HashMap<>();
        final int areaId;
        try {
            // The helper is given the "assetNo=" and "&areaId=" markers and fills info. The keys
            // "areaId" and "assetNo" are then read back from that map.
            AssetChangeActivity.getAssetNoAndAreaId(Url,info,"assetNo=","&areaId=");
            // A missing "areaId" entry gives Integer.valueOf(null), which throws
            // NumberFormatException and ends in the same unreadable-code toast as a non-numeric
            // value.
            areaId=Integer.valueOf(info.get("areaId"));
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            Toast.makeText(getActivity(),"无法识别的二维码",Toast.LENGTH_SHORT).show();
            return;
        }
        final String assetUrl=Url;
        // Read after the try block without any check, so the asset number may be null if the
        // scanned text had no "assetNo=" part.
        final String assetNo=info.get("assetNo");

        HttpRequestHelper helper=new HttpRequestHelper(getActivity());
        helper.setCb(new IResponse() {
            @Override
            public void fun(DcRsp Wco_Rsp) {
                // The asset lookup result only supplies the two permission flags for
                // AssetShowActivity; the URL, asset number and area id come from the scan itself.
                AssetInfo assetInfo=DcJsonHelper.getDataObject(Wco_Rsp.getData(),AssetInfo.class);
                Intent intent= new Intent();
                intent.putExtra("url",assetUrl);
                intent.putExtra("assetNo",assetNo);
                intent.putExtra("areaId",areaId);
                intent.putExtra("allowClaimAsset",assetInfo.isAllowClaimAsset());
                intent.putExtra("allowOperation",assetInfo.isAllowOperation());
                intent.setClass(getActivity(), AssetShowActivity.class);
                getActivity().startActivity(intent);
            }
        });
        helper.getAssetInfo(areaId,assetNo);

    }

    //活动处理
    private void scanActivity(final String Url){
        // Both ids default to 0, so a URL without "project_inner/" still opens the activity info
        // screen with 0 for both.
        int areaId=0;
        int projectId=0;
        int  start=Url.indexOf("project_inner/");
        if(start!=-1){
            start+="project_inner/".length();
            try {
                // The order is the reverse of scanDoor: here the number before "_" is the area id.
                // For ".../project_inner/5_42", areaId is 5.
                areaId =Integer.valueOf(Url.substring(start,Url.indexOf("_",start)));
                // The project id is everything after the rebuilt "project_inner/"+areaId plus the
                // "_". For ".../project_inner/5_42" that gives 42, and trailing non-digit text
                // makes it throw NumberFormatException.
                projectId =Integer.valueOf(Url.substring(Url.indexOf("project_inner/"+areaId)+("project_inner/"+areaId).length()+1));
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                Toast.makeText(getActivity(),"无法识别的二维码",Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The screen is opened without any server call; ActivityInfoActivity gets only the two
        // parsed ids.
        Intent intent =new Intent();
        intent.putExtra("areaId",areaId);
        intent.putExtra("projectId",projectId);
        intent.setClass(getActivity(), ActivityInfoActivity.class);
        getActivity().startActivity(intent);
    }

    //我的信息
    private void MyInfoPro(){
        // Loads the account details and opens MyInfoActivity with them as JSON; a non-zero code
        // shows the server's prompt instead.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        RetrofitManager.builder().getService().getUserInfo(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        // 显示进度条
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(getActivity());
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(getActivity(), "获取账户信息失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp r) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (r.getRsphead().getCode() == 0) {
                            Intent intent=new Intent();
                            intent.putExtra("msg",JSON.toJSONString(r.getData()));
                            intent.setClass(getActivity(), MyInfoActivity.class);
                            getActivity().startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), r.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
    //学生信息
    private void studentInfoPro(){
        // Two chained requests: the first loads the classes linked to this teacher, and the second
        // loads the students of the first class. StudentListActivity receives both the student
        // list and the full class list.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        RetrofitManager.builder().getService().findMyRelationClass(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        // 显示进度条
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(getActivity());
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(getActivity(), "获取关联班级失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp r) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (r.getRsphead().getCode() == 0) {
                            final  String classInfo=JSON.toJSONString(r.getData());
                            // An empty class list shows a dialog and returns before the second
                            // request, so classID below is only read when at least one class
                            // exists.
                            List<BaseStruct> dataArray = DcJsonHelper.getDataArray(r.getData(),BaseStruct.class);
                            if(dataArray.size()==0){
                                Dialog_Normal dialog_normal=new Dialog_Normal(getActivity(),"提示","没有关联班级",true);
                                dialog_normal.createDialog();
                                return;
                            }
                            int classID=dataArray.get(0).getId();

                            // The inner request reuses the login data but has no onStart, so it
                            // shows no progress dialog of its own; the outer dialog is stopped by
                            // the outer onCompleted.
                            DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
                            findStudentByClassIdReq reqData=new findStudentByClassIdReq();
                            reqData.setClassID(classID);
                            Req.setData(reqData);
                            RetrofitManager.builder().getService().findStudentByClassId(Req)
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<DcRsp>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            Toast.makeText(getActivity(), "获取学生列表失败", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onNext(DcRsp r) {
                                            if (getActivity() == null) {
                                                return;
                                            }
                                            if (r.getRsphead().getCode() == 0) {
                                                // The student data is serialised by Gson, while
                                                // classInfo above was serialised by fastjson. Both
                                                // go to StudentListActivity as strings.
                                                String str = new Gson().toJson(r.getData());
                                                Intent intent = new Intent();
                                                intent.putExtra("msg", str);
                                                intent.putExtra("classInfo", classInfo);
                                                intent.setClass(getActivity(), StudentListActivity.class);
                                                getActivity().startActivity(intent);
                                            } else {
                                                Toast.makeText(getActivity(), r.getRsphead().getPrompt(),Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });

                        } else {
                            Toast.makeText(getActivity(), r.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
    //论坛
    private void forumPro(){
        // Fetches forum posts through HttpRequestHelper.forumList with the arguments as given, and
        // opens ForumListActivity with the reply data as JSON.
        HttpRequestHelper helper=new HttpRequestHelper(getActivity());
        helper.setCb(new IResponse() {
            @Override
            public void fun(DcRsp dcRsp) {
                Intent intent=new Intent();
                intent.putExtra("msg", JSON.toJSONString(dcRsp.getData()));
                intent.setClass(getActivity(), ForumListActivity.class);
                getActivity().startActivity(intent);
            }
        });
        helper.forumList(20,1,"");
    }

}
