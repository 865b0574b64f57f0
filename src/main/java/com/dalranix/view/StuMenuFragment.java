/*
 * Shows one of four student menus as a list and turns each tapped entry into either a direct
 * screen launch or a server request whose response data is serialized to JSON and handed to the
 * next activity under the "msg" extra. newInstance stores a menu index in the arguments, onCreate
 * picks the matching item list from StuMenuBean, onCreateView binds that list to a menuAdapter,
 * and onListItemClick routes the tapped item's menuID through menuClickPro to a handler. Most
 * handlers build a DcReq from the shared ConstantsData.loginData, call a RetrofitManager service
 * on a new thread and observe on the main thread, showing the shared progressDialog field from
 * onStart until onCompleted or onError. A non-zero response head code shows the server's prompt in
 * a toast instead of opening a screen. The score and quality entries chain two requests, using the
 * first element of a fetched term or publish list as input to the second query.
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
import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.ElectScoreInfo;
import com.dalranix.JsonBean.dc.GradeTermInfo;
import com.dalranix.WebAPI.HttpRequestHelper;
import com.dalranix.WebAPI.IResponse;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.menuAdapter;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.menu.MenuBean;
import com.dalranix.menu.StuMenuBean;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.IQuality_String;
import com.dalranix.tools.QualityHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.UpdateAppUtils;

/**
 * Build instances through newInstance: list is only assigned in onCreate when an argument bundle
 * exists, and the adapter and menuClickPro both read that field.
 */
public class StuMenuFragment extends ListFragment {

    /**
     * Bundle key under which newInstance writes the menu index and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Menu entries chosen in onCreate. The adapter shows them in this order and menuClickPro looks
     * entries up by clicked position, so row order and list order must stay the same.
     */
    ArrayList<MenuBean.menuStruct> list;

    /**
     * Shared by all request handlers. Each onStart stores a newly started dialog here, and most
     * onCompleted and onError callbacks stop whatever dialog this field holds at that moment.
     * ScoreManagePro and QualityManageQueryPro keep their own copy because a chained second
     * request replaces this field while the first subscriber is still running.
     */
    private ProgressDialog progressDialog;

    public StuMenuFragment() {
    }

    /**
     * Index 0 to 3 selects the home, OA, pro or more menu in onCreate. Any other value matches no
     * case and leaves list unassigned. For example, newInstance(3) produces the "more" menu with
     * the version text and the optional account-switch entry.
     */
    public static StuMenuFragment newInstance(int menuIndex) {
        StuMenuFragment fragment = new StuMenuFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, menuIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            int menuIndex = getArguments().getInt(ARG_PARAM1);
            // Each case loads a complete list from StuMenuBean. Only case 3 then edits that list
            // after loading it.
            switch (menuIndex) {
                case 0:
                    list = StuMenuBean.getHomeMenu();
                    break;
                case 1:
                    list = StuMenuBean.getOAMenu();
                    break;
                case 2:
                    list = StuMenuBean.getProMenu();
                    break;
                case 3:
                    list = StuMenuBean.getMoreMenu();
                    // Appends the running app's version name, taken from MastActivity.versionName,
                    // to the text of entry 402. Entry 402 is the item that menuClickPro sends to
                    // checkVersion.
                    for (MenuBean.menuStruct menuStruct : list) {
                        if (menuStruct.menuID == 402) {
                            menuStruct.menuText = String.format("%s(当前版本%s)", menuStruct.menuText, MastActivity.versionName);
                        }
                    }
                    // Entry 403 is added only for logins that report several accounts.
                    // menuClickPro routes 403 to MultAccountPro, so without this entry that path
                    // cannot be reached from the menu.
                    if (ConstantsData.loginData.isMultAccount()) {
                        list.add(new MenuBean.menuStruct(403, 0, "切换账户"));
                    }
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreate has already run by this point, so list holds the chosen menu when the adapter
        // is built from it.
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

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The position maps directly to an index in list because the adapter was built from that
        // same list.
        menuClickPro(position);
    }

    /**
     * Looks up the clicked entry's menuID and dispatches on it. IDs without a case fall to default
     * and do nothing. For example, a row with menuID 303 calls QualityManagePro(2), which leads to
     * the read-only quality tree, while 301 calls QualityManagePro(0), which leads to the entry
     * tree.
     */
    private void menuClickPro(int index) {
        int menuID = list.get(index).menuID;
        switch (menuID) {
            case 100:
                schedulePro();
                break;
            case 101:
                ElecCoursePro();
                break;
            case 102:
                ElectScorePro();
                break;
            case 103:
                studentSelectPro();
                break;
            case 200:
                OA_ToWorkPro();
                break;
            case 201:
                OA_NewWorkPro();
                break;
            case 202:
                OA_QueryWorkPro();
                break;
            case 300:
                ScoreManagePro();
                break;
            case 301:
                QualityManagePro(0);
                break;
            case 303:
                QualityManagePro(2);
                break;
            case 305:
                AssocPro();
                break;
            case 400:
                studentInfoPro();
                break;
            case 401:
                // Opens the login screen and then finishes the hosting activity, so the Back
                // button cannot return to this menu.
                startActivity(LoginActivity.class);
                getActivity().finish();
                break;
            case 402:
                checkVersion();
                break;
            case 403:
                MultAccountPro();
                break;
            default:
                break;
        }
    }

    /**
     * Starts an explicit-class intent with no extras through the hosting activity. This private
     * overload hides Fragment.startActivity(Intent) only for Class arguments.
     */
    private void startActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        getActivity().startActivity(intent);
    }

    /**
     * Holds the installed version code that checkVersion reads and its response callback compares.
     * It stays 0 if the package lookup fails, so any positive server code then counts as newer.
     */
    private int versionCode = 0;

    /**
     * Reads this package's own version code from PackageManager, asks the server for the latest
     * version through HttpRequestHelper.getAPKVersion, and either starts UpdateAppUtils or shows a
     * toast.
     */
    private void checkVersion() {
        PackageManager manager;
        PackageInfo info = null;
        manager = getActivity().getPackageManager();
        try {
            info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            versionCode = info.versionCode;  //获取当前的apk版本
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        HttpRequestHelper helper = new HttpRequestHelper(getActivity(), false);
        helper.setCb(new IResponse() {
            @Override
            public void fun(DcRsp rsp) {
                // Round-trips the response data through fastjson so it can be read as a JSONObject
                // whatever its runtime type. "code" must be a numeric string; Integer.parseInt
                // throws NumberFormatException if it is missing or non-numeric. "value" supplies
                // the server's version name.
                JSONObject jo = JSONObject.parseObject(JSON.toJSONString(rsp.getData()));
                int code = Integer.parseInt(jo.getString("code"));
                // Example: installed code 12 and server code 13 builds a download path containing
                // 13 and starts the update; a server code of 12 or lower shows the up-to-date
                // toast.
                if (versionCode < code) {
                    // The server version code is placed into the file name via %d, so each release
                    // is downloaded from its own path.
                    String path = String.format("http://203.0.113.29/app/zd_mobile_teacher_%d.apk", code);
                    UpdateAppUtils
                            .from(getActivity())
                            .serverVersionCode(code)
                            .serverVersionName(jo.getString("value"))
                            .apkPath(path)
                            .update();

                } else {
                    Toast.makeText(getActivity(), "当前已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        });
        helper.getAPKVersion();
    }

    /**
     * Fetches the account list with runAsList and passes it as JSON to MultAccountActivity.
     * startActivityForResult is called on the activity, not the fragment, so request code 100
     * comes back to the hosting activity's onActivityResult.
     */
    private void MultAccountPro() {
        HttpRequestHelper helper = new HttpRequestHelper(getActivity());
        helper.setCb(new IResponse() {
            @Override
            public void fun(DcRsp rsp) {
                Intent intent = new Intent();
                intent.putExtra("msg", JSON.toJSONString(rsp.getData()));
                intent.setClass(getActivity(), MultAccountActivity.class);
                getActivity().startActivityForResult(intent, 100);
            }
        });
        helper.runAsList();
    }

    /**
     * Fetches the selectable course plans and opens StudentSelectCourseActivity with them. Unlike
     * the Retrofit handlers here, it does not check getActivity() for null inside the callback.
     */
    private void studentSelectPro() {
        HttpRequestHelper helper = new HttpRequestHelper(getActivity());
        helper.setCb(new IResponse() {

            @Override
            public void fun(DcRsp rsp) {
                Intent intent = new Intent();
                String json = JSON.toJSONString(rsp.getData());
                intent.putExtra("msg", json);
                intent.setClass(getActivity(), StudentSelectCourseActivity.class);
                getActivity().startActivity(intent);
            }
        });
        helper.studentSelectPlanList();
    }

    /**
     * Template followed by most handlers below: build the request, run it off the main thread,
     * show a dialog while it runs, then open a screen on success or show the server prompt on
     * failure.
     */
    private void schedulePro() {
        // Uses the logged-in user's id, area and ukey, so ConstantsData.loginData must be
        // populated before any menu item is tapped.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        RetrofitManager.builder()
                .getService()
                .queryArrangeStudent(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // In RxJava 1, onStart runs synchronously inside subscribe on the calling
                        // thread, which here is the click handler's main thread, so the dialog
                        // appears before the request starts.
                        progressDialog = CommonUtils.startProgressDialog(getActivity());
                    }

                    @Override
                    public void onCompleted() {
                        // For a single response this runs after onNext, so the dialog is dismissed
                        // after the next activity has already been started.
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(getActivity(), "获取课程表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp o) {
                        // Once the fragment is detached, getActivity() returns null, so a late
                        // response is dropped instead of launching a screen. onCompleted still
                        // stops the dialog.
                        if (getActivity() == null) {
                            return;
                        }
                        // A response head code of 0 means success. Any other code shows the
                        // server's own prompt text.
                        if (o.getRsphead().getCode() == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("msg", JSON.toJSONString(o.getData()));
                            intent.setClass(getActivity(), ScheduleActivity.class);
                            getActivity().startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), o.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Opens the elective course list directly; that screen does not receive a preloaded "msg"
     * extra from here.
     */
    private void ElecCoursePro() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ElecCourseListActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Fetches elective scores, parses them only to check whether any exist, and forwards the
     * unparsed data as JSON so ElecScoreListActivity can do its own parsing.
     */
    private void ElectScorePro() {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        RetrofitManager.builder()
                .getService()
                .findElectivesScoreForStu(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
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
                        Toast.makeText(getActivity(), "获取选修课成绩列表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp o) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (o.getRsphead().getCode() == 0) {
                            // This local variable shadows the field list. The field still holds
                            // the menu entries.
                            List<ElectScoreInfo> list = DcJsonHelper.getDataArray(o.getData(), ElectScoreInfo.class);
                            // An empty result shows a dialog and opens no screen, so
                            // ElecScoreListActivity is only started with at least one score.
                            if (list.size() == 0) {
                                Dialog_Normal dialog = new Dialog_Normal(getActivity(), "提示", "选修课成绩列表为空", true);
                                dialog.createDialog();
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("msg", JSON.toJSONString(o.getData()));
                                intent.setClass(getActivity(), ElecScoreListActivity.class);
                                getActivity().startActivity(intent);
                            }
                        } else {
                            Toast.makeText(getActivity(), o.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * The three OA handlers serialize with Gson instead of fastjson before passing "msg", so the
     * receiving activities get Gson's JSON form of the same data.
     */
    private void OA_QueryWorkPro() {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        RetrofitManager.builder()
                .getService()
                .handleTaskQuery(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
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
                    public void onNext(DcRsp o) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (o.getRsphead().getCode() == 0) {
                            Gson gson = new Gson();
                            String msg = gson.toJson(o.getData());
                            Intent intent = new Intent();
                            intent.putExtra("msg", msg);
                            intent.setClass(getActivity(), OA_QueryWorkActivity.class);
                            getActivity().startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), o.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }

    /**
     * Loads the pending-task list and opens OA_ToWorkActivity. Its error toast wording differs
     * from that of the other handlers.
     */
    private void OA_ToWorkPro() {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        RetrofitManager.builder()
                .getService()
                .getTaskHandle(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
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
                        Toast.makeText(getActivity(), "获取待办事项列表", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp o) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (o.getRsphead().getCode() == 0) {
                            Gson gson = new Gson();
                            String msg = gson.toJson(o.getData());
                            Intent intent = new Intent();
                            intent.putExtra("msg", msg);
                            intent.setClass(getActivity(), OA_ToWorkActivity.class);
                            getActivity().startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), o.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Loads the list of work types that can be created and opens OA_NewWorkActivity with it.
     */
    private void OA_NewWorkPro() {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        RetrofitManager.builder()
                .getService()
                .taskNewList(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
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
                    public void onNext(DcRsp o) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (o.getRsphead().getCode() == 0) {
                            Gson gson = new Gson();
                            String msg = gson.toJson(o.getData());
                            Intent intent = new Intent();
                            intent.putExtra("msg", msg);
                            intent.setClass(getActivity(), OA_NewWorkActivity.class);
                            getActivity().startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), o.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }

    /**
     * First of two chained requests: fetches the student's terms, then calls getStuScoreProjectPro
     * with the first term. The no-argument getBestDcReq is used here instead of the explicit id,
     * area and ukey form.
     */
    private void ScoreManagePro() {
        DcReq Req = DcJsonHelper.getBestDcReq();
        RetrofitManager.builder()
                .getService()
                .getYearTermByStu(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    // Saved copy of the dialog this subscriber started. getStuScoreProjectPro
                    // overwrites the shared field during onNext, so onCompleted stops this copy
                    // rather than the second request's dialog.
                    private ProgressDialog dialog;

                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(getActivity());
                        dialog = progressDialog;
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(dialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(dialog);
                        Toast.makeText(getActivity(), "获取学期信息失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp o) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (o.getRsphead().getCode() == 0) {
                            List<GradeTermInfo> termList = DcJsonHelper.getDataArray(o.getData(), GradeTermInfo.class);
                            // An empty term list shows a dialog and stops the chain; no score
                            // request is sent.
                            if (termList.size() == 0) {
                                Dialog_Normal dialog = new Dialog_Normal(getActivity(), "提示", "学期列表为空", true);
                                dialog.createDialog();
                            } else {
                                // Only element 0 is used, so the server's ordering decides which
                                // term's scores are shown. For example, a list whose first entry
                                // has year 2 and term 1 queries scores for year 2, term 1.
                                getStuScoreProjectPro(termList.get(0).getSchoolYear(), termList.get(0).getSchoolTerm());
                            }
                        } else {
                            Toast.makeText(getActivity(), o.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Second step of the score flow: requests the score list for one year and term, with
     * scoresTypeId and projectType fixed at 0, and opens StuScoreQueryActivity.
     */
    private void getStuScoreProjectPro(int year, int term) {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        Req.setData(jo);
        jo.put("scoresTypeId", 0);
        jo.put("projectType", 0);
        jo.put("schoolYear", year);
        jo.put("schoolTerm", term);

        RetrofitManager.builder()
                .getService()
                .stuScoresList(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // This runs during the first request's onNext, before its onCompleted, so
                        // the field still holds the term-loading dialog. Stopping it here keeps
                        // two dialogs from being shown at once.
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
                        Toast.makeText(getActivity(), "获取学生成绩失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp o) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (o.getRsphead().getCode() == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("msg", JSON.toJSONString(o.getData()));
                            intent.setClass(getActivity(), StuScoreQueryActivity.class);
                            getActivity().startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), o.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Loads the project list for one publish id and opens cls, passing the project data, the
     * publish id and the raw publish list JSON. QualityManageQueryPro uses it with
     * Quality_Tree_QueryActivity.
     */
    private void qualityProjectQueryHandler(final int publish_id, final String publishListStr, final Class<?> cls) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("id", publish_id);
        Req.setData(jo);
        RetrofitManager.builder()
                .getService()
                .qualityProjectQuery(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The field can still hold the dialog of the publish-list request that
                        // called this method, because that request's onCompleted has not run yet.
                        // It is stopped before a new one is started.
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(getActivity());
                    }

                    @Override
                    public void onCompleted() {
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(getActivity(), "获取综合素质列表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp o) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (o.getRsphead().getCode() == 0) {
                            Gson gson = new Gson();
                            String str = gson.toJson(o.getData());
                            Intent intent = new Intent();
                            intent.putExtra("msg", str);
                            intent.putExtra("publish_id", publish_id);
                            intent.putExtra("publishListStr", publishListStr);
                            intent.setClass(getActivity(), cls);
                            getActivity().startActivity(intent);

                        } else {
                            Toast.makeText(getActivity(), o.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Delegates the project query to QualityHelper, which receives whatever dialog the field holds
     * at that moment. The returned string is passed both as "msg" and as "project_list" to the
     * read-only tree screen.
     */
    private void qualityQueryProjectHandler(final String publishStr, final int publish_id) {
        QualityHelper qualityHelper = new QualityHelper(getActivity(), progressDialog);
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

    /**
     * Same flow as the query handler, but it uses getDataEnterAuth and opens Quality_TreeActivity
     * in its default mode.
     */
    private void qualityEnterProjectHandler(final String publishStr, final int publish_id) {
        QualityHelper qualityHelper = new QualityHelper(getActivity(), progressDialog);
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

    /**
     * Uses getDataAuditrAuth and opens the same Quality_TreeActivity as entry mode. The extra
     * isAudit=true is the only intent difference between the two.
     */
    private void qualityAuditProjectHandler(final String publishStr, final int publish_id) {
        QualityHelper qualityHelper = new QualityHelper(getActivity(), progressDialog);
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

    /**
     * Fetches the quality publish list and picks its first publish id. value then selects the next
     * step: 0 goes to entry, 1 to audit, 2 to query. A non-empty list with any other value opens
     * nothing. menuClickPro passes 0 for entry 301 and 2 for entry 303.
     */
    private void QualityManagePro(final int value) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        RetrofitManager.builder()
                .getService()
                .qualityPublishQyery(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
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
                    public void onNext(DcRsp o) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (o.getRsphead().getCode() == 0) {
                            Gson gson = new Gson();
                            String str = gson.toJson(o.getData());
                            // Gson serializes the data and fastjson parses it into BaseStruct to
                            // read the ids. The same string is forwarded as the publish list, so
                            // the next screen receives every publish entry, not only the first.
                            List<BaseStruct> result = JSONArray.parseArray(str, BaseStruct.class);
                            if (result.size() == 0) {
                                Dialog_Normal dialog = new Dialog_Normal(getActivity(), "提示", "综合素质项目列表为空！", true);
                                dialog.createDialog();
                            } else {
                                if (value == 1) {
                                    // Runs before this subscriber's onCompleted, so the helper
                                    // created here receives the still-open dialog started in this
                                    // onStart.
                                    qualityAuditProjectHandler(str, result.get(0).getId());
                                } else if (value == 0) {
                                    qualityEnterProjectHandler(str, result.get(0).getId());
                                } else if (value == 2) {
                                    qualityQueryProjectHandler(str, result.get(0).getId());
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(), o.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Same publish-list request as QualityManagePro, but on success it always chains into
     * qualityProjectQueryHandler with the read-only tree screen.
     */
    private void QualityManageQueryPro() {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        RetrofitManager.builder()
                .getService()
                .qualityPublishQyery(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    // Saved because qualityProjectQueryHandler replaces the shared field in its
                    // onStart. This subscriber's onCompleted then stops its own dialog, not the
                    // chained one.
                    private ProgressDialog dialog;

                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(getActivity());
                        dialog = progressDialog;
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(dialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(dialog);
                        Toast.makeText(getActivity(), "获取综合素质发布项目失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp o) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (o.getRsphead().getCode() == 0) {
                            Gson gson = new Gson();
                            String str = gson.toJson(o.getData());
                            List<BaseStruct> result = JSONArray.parseArray(str, BaseStruct.class);
                            if (result.size() > 0) {
                                qualityProjectQueryHandler(result.get(0).getId(), str, Quality_Tree_QueryActivity.class);
                            } else {
                                Dialog_Normal dialog = new Dialog_Normal(getActivity(), "提示", "综合素质项目列表为空！", true);
                                dialog.createDialog();
                            }
                        } else {
                            Toast.makeText(getActivity(), o.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Opens the association sub-menu directly with no request.
     */
    private void AssocPro() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), StuAssocMenuActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Requests the detail record of the student linked to this login and opens
     * StudentInfoDetailActivity with it.
     */
    private void studentInfoPro() {
        DcReq Req = DcJsonHelper.getBestDcReq();
        JSONObject jo = new JSONObject();
        // The relation string must hold a decimal integer. Integer.parseInt throws
        // NumberFormatException for null or non-numeric text before any request or dialog starts.
        jo.put("id", Integer.parseInt(ConstantsData.loginData.getRelation()));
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
                        progressDialog = CommonUtils.startProgressDialog(getActivity());
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(getActivity(), "获取学生信息失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp o) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (o.getRsphead().getCode() == 0) {
                            // Uses fastjson for serialization, matching the schedule and score
                            // handlers rather than the Gson-based OA and quality ones.
                            String str = JSON.toJSONString(o.getData());
                            Intent intent = new Intent();
                            intent.putExtra("msg", str);
                            intent.setClass(getActivity(), StudentInfoDetailActivity.class);
                            getActivity().startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), o.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
