/*
 * Shows one elective course's enrollment details and lets a teacher review its sign-up list. The
 * course arrives as JSON in the launching intent, fills the text views, and sets whether the
 * current time lies in the course's begin–end window; outside that window the three buttons only
 * open a read-only student list. Each button requests students filtered by audit status, and
 * inside the window the result feeds chained selection, action and confirmation dialogs that end
 * in a batch delete or batch audit request. A successful change leads to a re-fetch of the
 * teacher's electives, which replaces the shown course and redraws its counts.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.ElectivesInfo;
import com.dalranix.JsonBean.dc.ElectivesStudentInfo;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.dialog.Dialog_List_Chose;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.Dialog_Select_Multi;
import com.dalranix.dialog.Dialog_list;
import com.dalranix.dialog.IDialogListCallBack;
import com.dalranix.dialog.IDialogNormalCallBack;
import com.dalranix.dialog.IDialog_Student_Class;
import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ElecCourseExmDetailActivity extends BaseActivity {

    /**
     * Read-only text views for the course fields and its three enrollment counts; the three
     * buttons below open the all, audited and unaudited student lists.
     */
    @BindView(R.id.tv_elec_ecm_term)
    TextView tvElecEcmTerm;
    @BindView(R.id.tv_elec_ecm_publish_name)
    TextView tvElecEcmPublishName;
    @BindView(R.id.tv_elec_ecm_class_name)
    TextView tvElecEcmClassName;
    @BindView(R.id.tv_elec_ecm_teacher_name)
    TextView tvElecEcmTeacherName;
    @BindView(R.id.tv_elec_ecm_time)
    TextView tvElecEcmTime;
    @BindView(R.id.tv_elec_ecm_room)
    TextView tvElecEcmRoom;
    @BindView(R.id.tv_elec_ecm_start_time)
    TextView tvElecEcmStartTime;
    @BindView(R.id.tv_elec_ecm_plan_count)
    TextView tvElecEcmPlanCount;
    @BindView(R.id.tv_elec_ecm_max_count)
    TextView tvElecEcmMaxCount;
    @BindView(R.id.tv_elec_ecm_mix_count)
    TextView tvElecEcmMixCount;
    @BindView(R.id.tv_elec_ecm_count)
    TextView tvElecEcmCount;
    @BindView(R.id.tv_elec_ecm_sure_count)
    TextView tvElecEcmSureCount;
    @BindView(R.id.tv_elec_ecm_no_sure_count)
    TextView tvElecEcmNoSureCount;
    @BindView(R.id.bt_elec_ecm_count)
    Button btElecEcmCount;
    @BindView(R.id.bt_elec_ecm_sure_count)
    Button btElecEcmSureCount;
    @BindView(R.id.bt_elec_ecm_no_sure_count)
    Button btElecEcmNoSureCount;

    /**
     * Course being shown; parsed from the intent in onCreate and replaced by reflushView when a
     * course with the same id comes back.
     */
    ElectivesInfo electivesInfo;
    //当前时间是否在报名时间段内，不在时只能查看
    private boolean isInTime = false;

    /**
     * Shared by all four requests: each subscriber's onStart stores its dialog here, and
     * onCompleted or onError closes whatever this field holds at that moment.
     */
    ProgressDialog progressDialog;
    /**
     * Students from the latest getElecStudent response; getStudentList reads it, so every dialog
     * shows the list for the status queried last.
     */
    List<ElectivesStudentInfo> electivesStudentInfos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the layout set in setRootView, since every bound view id is looked up in
        // it.
        ButterKnife.bind(this);
        // The extra "msg" must hold an ElectivesInfo as JSON; initView reads it at once, so it has
        // to parse to a non-null object.
        electivesInfo = JSON.parseObject(getIntent().getStringExtra("msg"), ElectivesInfo.class);
        // initView must run before the check below because it is what sets isInTime.
        initView();
        // Outside the window the labels change to view wording, since the same click then only
        // lists students.
        if(!isInTime)
        {
            btElecEcmCount.setText("查看");
            btElecEcmSureCount.setText("查看");
            btElecEcmNoSureCount.setText("查看");
        }
        // Status codes match stuOperationPro: 0 for all sign-ups here, 2 (audited) for the
        // confirmed button and 1 (unaudited) for the unconfirmed one.
        btElecEcmCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getElecStudent(0);
            }
        });
        btElecEcmSureCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getElecStudent(2);
            }
        });
        btElecEcmNoSureCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getElecStudent(1);
            }
        });
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_elec_exm_list);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("选修课报名审核");
        setTitleBack(true);
    }

    /**
     * Fills every text view from electivesInfo and recomputes isInTime; reflushView calls it again
     * after the course is replaced.
     */
    private void initView() {
        tvElecEcmTerm.setText(electivesInfo.getSchool_year_term());
        tvElecEcmPublishName.setText(electivesInfo.getPublish_name());
        tvElecEcmClassName.setText(electivesInfo.getClass_name());
        tvElecEcmTeacherName.setText(electivesInfo.getTeacher_name_list());
        tvElecEcmTime.setText(electivesInfo.getLessons_date());
        tvElecEcmRoom.setText(electivesInfo.getClass_room_name());
        tvElecEcmStartTime.setText(electivesInfo.getApply_date());
        // Counts are concatenated with an empty string to get text; an int passed straight to
        // setText would be taken as a string resource id.
        tvElecEcmPlanCount.setText(electivesInfo.getPlan_count() + "");
        tvElecEcmMaxCount.setText(electivesInfo.getMax_count() + "");
        tvElecEcmMixCount.setText(electivesInfo.getMin_count() + "");
        tvElecEcmCount.setText(electivesInfo.getSelected_count() + "");
        tvElecEcmSureCount.setText(electivesInfo.getAudited_count() + "");
        tvElecEcmNoSureCount.setText(electivesInfo.getUn_audit_count() + "");

        String begin_date = electivesInfo.getBegin_date();
        String end_date = electivesInfo.getEnd_date();
        SimpleDateFormat sdf = null;
        try {
            // Both bounds must match this pattern exactly, seconds included; a ParseException
            // skips the assignment, so isInTime keeps its previous value, which on the first call
            // is false.
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = sdf.parse(begin_date);
            Date date2 = sdf.parse(end_date);
            Date now = new Date();
            // The window is inclusive at both ends: a current time equal to the end timestamp to
            // the millisecond still counts as in time, one millisecond later does not.
            if (now.getTime() >= date1.getTime() && now.getTime() <= date2.getTime())
                isInTime = true;
            else
                isInTime = false;
        } catch (ParseException e) {
            // Parse errors are only printed to standard output; the text fields filled above stay
            // as they are.
            System.out.println(e.getMessage());
        }
    }

    /**
     * Fetches the course's students with the given audit status (0, 1 or 2) and routes a non-empty
     * result to the editing dialogs inside the window or the read-only list outside it.
     */
    private void getElecStudent(int state) {
        // Every request here is built from the logged-in user's id, area id and key in
        // ConstantsData.loginData, so a user must be logged in before any of these calls.
        DcReq dcReq = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        dcReq.setData(jo);
        jo.put("id", electivesInfo.getId());
        jo.put("status", state);
        // Network work runs on a new thread and the callbacks run on the main thread, which the
        // toasts and dialogs below need.
        RetrofitManager.builder().getService().findByAuditStatus(dcReq)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs on the thread that subscribes, here the main thread from
                        // the click, so the dialog is created there.
                        progressDialog = CommonUtils.startProgressDialog(ElecCourseExmDetailActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ElecCourseExmDetailActivity.this, "获取学生失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        // Code 0 means success; any other code shows the server's prompt text and
                        // leaves electivesStudentInfos unchanged.
                        if (dcRsp.getRsphead().getCode() == 0) {
                            electivesStudentInfos = DcJsonHelper.getDataArray(dcRsp.getData(), ElectivesStudentInfo.class);
                            // An empty list only shows a notice, so the later dialogs never open
                            // with nothing to choose.
                            if (electivesStudentInfos.size() == 0) {
                                Dialog_Normal dialog = new Dialog_Normal(ElecCourseExmDetailActivity.this, "提示", "学生列表为空", true);
                                dialog.createDialog();
                            } else if (isInTime)
                                stuOperationPro(state);
                            else
                                stuQuery();
                        } else {
                            Toast.makeText(ElecCourseExmDetailActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Converts the fetched students into id/name pairs for the dialogs, keeping server order; each
     * id becomes text.
     */
    private ArrayList<BaseInfoStruct> getStudentList() {
        ArrayList<BaseInfoStruct> ret = new ArrayList<BaseInfoStruct>();
        for (ElectivesStudentInfo v : electivesStudentInfos) {
            BaseInfoStruct item = new BaseInfoStruct();
            ret.add(item);
            item.setId(v.getId() + "");
            // Grade and class are joined with no separator, then two spaces and the student name:
            // grade "G1", class "C2", name "N" gives "G1C2  N".
            item.setName(v.getStu_grade_name() + v.getStu_class_name() + "  " + v.getStu_name());
        }
        return ret;
    }

    /**
     * Read-only path used outside the window; it shows the same list with only a close button.
     */
    private void stuQuery() {
        Dialog_list dialog = new Dialog_list(ElecCourseExmDetailActivity.this, "查看学生", getStudentList(), "关闭");
        dialog.createDialog();
    }

    //state：0全部报名、1未审核、2已审核
    private void stuOperationPro(int state) {
        // All sign-ups: the multi-select button is labelled delete, and the chosen ids go straight
        // to a delete confirmation with no action menu.
        if (state == 0) {
            Dialog_Select_Multi dialog = new Dialog_Select_Multi(ElecCourseExmDetailActivity.this, "选择学生", getStudentList(), "删除");
            dialog.setCallBack(new IDialog_Student_Class() {
                @Override
                public void fun(String id, String name) {
                    // The id string handed back by the multi-select dialog is passed on to the
                    // server unchanged as "ids".
                    final String ids = id;
                    Dialog_Normal sureDialog = new Dialog_Normal(ElecCourseExmDetailActivity.this, "提示", "确认要删除吗？", false);
                    sureDialog.setSureCallBack(new IDialogNormalCallBack() {
                        @Override
                        public void fun() {
                            delStu(ids);
                        }
                    });
                    sureDialog.createDialog();
                }
            });
            dialog.createDialog();
        } else if (state == 1) {
            Dialog_Select_Multi dialog = new Dialog_Select_Multi(ElecCourseExmDetailActivity.this, "选择学生", getStudentList());
            dialog.setCallBack(new IDialog_Student_Class() {
                @Override
                public void fun(String id, String name) {
                    final String ids = id;
                    //选择操作
                    Dialog_List_Chose selectDialog = new Dialog_List_Chose(ElecCourseExmDetailActivity.this, new String[]{"从名单中删除", "审核通过"}, "选择操作");
                    selectDialog.setCallBack(new IDialogListCallBack() {
                        @Override
                        public void onChose(int index) {
                            // Any index other than 0 is treated as the second menu action.
                            if (index == 0) {
                                Dialog_Normal sureDialog = new Dialog_Normal(ElecCourseExmDetailActivity.this, "提示", "确认要删除吗？", false);
                                sureDialog.setSureCallBack(new IDialogNormalCallBack() {
                                    @Override
                                    public void fun() {
                                        delStu(ids);
                                    }
                                });
                                sureDialog.createDialog();
                            } else {
                                Dialog_Normal sureDialog = new Dialog_Normal(ElecCourseExmDetailActivity.this, "提示", "确认要审核通过吗？", false);
                                sureDialog.setSureCallBack(new IDialogNormalCallBack() {
                                    @Override
                                    public void fun() {
                                        exmStu(2, ids);
                                    }
                                });
                                sureDialog.createDialog();
                            }
                        }
                    });
                    selectDialog.creatDialog();
                }
            });
            dialog.createDialog();
        } else if (state == 2) {
            Dialog_Select_Multi dialog = new Dialog_Select_Multi(ElecCourseExmDetailActivity.this, "选择学生", getStudentList());
            dialog.setCallBack(new IDialog_Student_Class() {
                @Override
                public void fun(String id, String name) {
                    final String ids = id;
                    //选择操作
                    Dialog_List_Chose selectDialog = new Dialog_List_Chose(ElecCourseExmDetailActivity.this, new String[]{"从名单中删除", "取消确认回到待审核"}, "选择操作");
                    selectDialog.setCallBack(new IDialogListCallBack() {
                        @Override
                        public void onChose(int index) {
                            if (index == 0) {
                                Dialog_Normal sureDialog = new Dialog_Normal(ElecCourseExmDetailActivity.this, "提示", "确认要删除吗？", false);
                                sureDialog.setSureCallBack(new IDialogNormalCallBack() {
                                    @Override
                                    public void fun() {
                                        delStu(ids);
                                    }
                                });
                                sureDialog.createDialog();
                            } else {
                                Dialog_Normal sureDialog = new Dialog_Normal(ElecCourseExmDetailActivity.this, "提示", "确认要取消确认回到待审核吗？", false);
                                sureDialog.setSureCallBack(new IDialogNormalCallBack() {
                                    @Override
                                    public void fun() {
                                        exmStu(1, ids);
                                    }
                                });
                                sureDialog.createDialog();
                            }
                        }
                    });
                    selectDialog.creatDialog();
                }
            });
            dialog.createDialog();
        }
    }

    //id是选修课报名单id
    private void delStu(String id) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("ids", id);
        // classId is the shown course's id, the same value getElecStudent sends as "id".
        jo.put("classId", electivesInfo.getId());
        Req.setData(jo);
        Log.d("elec_dev", jo.toJSONString());
        // The request body is logged under the elec_dev tag before sending, and the response is
        // logged again on arrival.
        RetrofitManager.builder().getService().batchDeleteStu(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(ElecCourseExmDetailActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ElecCourseExmDetailActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        Log.d("elec_dev", JSON.toJSONString(dcRsp));
                        // Refresh is tied to the success dialog's confirm callback, so counts
                        // update only after the user confirms it.
                        if (dcRsp.getRsphead().getCode() == 0) {
                            Dialog_Normal dialog = new Dialog_Normal(ElecCourseExmDetailActivity.this, "提示", "操作成功", true);
                            dialog.setSureCallBack(new IDialogNormalCallBack() {
                                @Override
                                public void fun() {
                                    reflushView();
                                }
                            });
                            dialog.createDialog();
                        } else {
                            Toast.makeText(ElecCourseExmDetailActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    //参数一是状态，2为审核通过，1为回到待审核；id是选修课报名单id
    private void exmStu(int state, String id) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("ids", id);
        jo.put("classId", electivesInfo.getId());
        // Same payload as delStu plus the target status; stuOperationPro passes 2 for approval and
        // 1 for returning to pending.
        jo.put("status", state);
        Req.setData(jo);
        Log.d("elec_dev", jo.toJSONString());
        RetrofitManager.builder().getService().batchAuditStu(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(ElecCourseExmDetailActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ElecCourseExmDetailActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        Log.d("elec_dev", JSON.toJSONString(dcRsp));
                        if (dcRsp.getRsphead().getCode() == 0) {
                            Dialog_Normal dialog = new Dialog_Normal(ElecCourseExmDetailActivity.this, "提示", "操作成功", true);
                            dialog.setSureCallBack(new IDialogNormalCallBack() {
                                @Override
                                public void fun() {
                                    reflushView();
                                }
                            });
                            dialog.createDialog();
                        } else {
                            Toast.makeText(ElecCourseExmDetailActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Re-fetches all of this teacher's electives and picks the one whose id matches the shown
     * course, so its counts reflect the last delete or audit.
     */
    private void reflushView() {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        RetrofitManager.builder().getService().findElectivesForTeacher(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(ElecCourseExmDetailActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ElecCourseExmDetailActivity.this, "获取我的选修课数据失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            // The data is turned back into a JSON string and parsed as an
                            // ElectivesInfo array; it must be a JSON array for parseArray to
                            // succeed.
                            String msg = JSON.toJSONString(dcRsp.getData());
                            List<ElectivesInfo> electivesInfos = JSONArray.parseArray(msg, ElectivesInfo.class);
                            for (ElectivesInfo info : electivesInfos) {
                                // On a match the course is replaced and initView redraws every
                                // field and recomputes isInTime; with no match the screen keeps
                                // its old values.
                                if (info.getId() == electivesInfo.getId()) {
                                    electivesInfo = info;
                                    initView();
                                }
                            }
                        } else {
                            Toast.makeText(ElecCourseExmDetailActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
