/*
 * Shows one elective class, received as JSON in the "msg" extra, as a read-only list of label and
 * value rows in a scroll view, and lets the user sign up for it, withdraw from it or open its full
 * details from toolbar items. onCreate parses the extra into elecDetailInfo, builds the rows with
 * getLsit, picks the toolbar items by btn_type and draws them with makeLayout. A successful
 * sign-up or sign-out shows the server's prompt, and dismissing that prompt runs reflushView.
 * reflushView fetches the class list again by publishID, redraws from the entry at selectIndex and
 * sets result 100 carrying the refreshed list. All three requests share the progressDialog field.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.BaseViewStruct;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.ElecDetailInfo;
import com.dalranix.JsonBean.dc.ElectivesClassDetail;
import com.dalranix.JsonBean.dc.ElectivesClassInfo;
import com.dalranix.WebAPI.HttpRequestHelper;
import com.dalranix.WebAPI.IResponse;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialogNormalCallBack;
import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.InfoStruct;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every row is drawn from the list field, so any change to elecDetailInfo only shows after getLsit
 * and makeLayout run again.
 */
public class ElecCourseDetailActivity extends BaseActivity {

    @BindView(R.id.table_scroll)
    ScrollView tableScroll;
    /**
     * Row views built by the last makeLayout call, one per entry of list in the same order; they
     * are replaced on each redraw.
     */
    private View[] itemViews;
    /**
     * Shared by the three request subscribers: each onStart stores a new dialog here, and
     * onCompleted or onError stops whichever dialog the field then holds.
     */
    private ProgressDialog progressDialog;
    /**
     * Set only by reflushView from the server response; its JSON is what the activity hands back
     * as its result.
     */
    private ElectivesClassInfo electivesClassInfo;
    /**
     * The class on screen: parsed from the intent at creation and replaced by reflushView; its id
     * is sent by sign-up, sign-out and the detail request.
     */
    private ElecDetailInfo elecDetailInfo;
    private ArrayList<InfoStruct> list;
    /**
     * Read once from the incoming class at creation and kept, so reflushView can still query the
     * same publication after elecDetailInfo is replaced.
     */
    private int publishID;
    /**
     * Position of this class in the publication's class list, 0 when the extra is absent;
     * reflushView uses it to pick the refreshed entry.
     */
    private int selectIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The "msg" extra must hold ElecDetailInfo JSON, because the next lines read from the
        // parsed object straight away.
        elecDetailInfo = JSON.parseObject(getIntent().getStringExtra("msg"),ElecDetailInfo.class);
        publishID = elecDetailInfo.getPublish_id();
        selectIndex = getIntent().getIntExtra("selectIndex",0);
        // list must be filled before makeLayout, which builds one row view per entry.
        list = getLsit();
        // btn_type 1 offers the sign-out item and any other value offers sign-up; the detail item
        // is passed in both cases.
        if(elecDetailInfo.getBtn_type() == 1){
            showTitleRes(R.id.toolbar_elect_sign_out, R.id.toolbar_elect_detail);
        }else {
            showTitleRes(R.id.toolbar_elect_sign_up, R.id.toolbar_elect_detail);
        }
        // Runs after ButterKnife.bind, because it adds rows to the bound tableScroll.
        makeLayout();
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_oa_table);
    }

    /**
     * Dispatches on the menu item id and returns false in every branch.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        super.onMenuItemClick(item);

        int id = item.getItemId();
        if (id == R.id.toolbar_elect_sign_up) {//报名
            // An empty title means sign-up is open: a confirm dialog calls signUpPro on its sure
            // callback. A non-empty title is shown as the dialog's message instead, and no
            // callback is set, so no request is sent.
            if (elecDetailInfo.getTitle().isEmpty()) {
                Dialog_Normal dialog_normal = new Dialog_Normal(this,
                        "提示", "确定要申请该门选修课吗？", false);
                dialog_normal.setSureCallBack(new IDialogNormalCallBack() {
                    @Override
                    public void fun() {
                        signUpPro();
                    }
                });
                dialog_normal.createDialog();
            } else {
                Dialog_Normal dialog_normal = new Dialog_Normal(this,
                        "提示", elecDetailInfo.getTitle(), true);
                dialog_normal.createDialog();
            }

        } else if (id == R.id.toolbar_elect_sign_out) {//退选
            Dialog_Normal dialog_normal = new Dialog_Normal(this,
                    "提示", "确定要退选该门选修课吗？", false);
            dialog_normal.setSureCallBack(new IDialogNormalCallBack() {
                @Override
                public void fun() {
                    signOutPro();
                }
            });
            dialog_normal.createDialog();

        } else if (id == R.id.toolbar_elect_detail) {//选修课程的班级详情
            // Fetches this class's full detail by id. The callback reads the response data as
            // ElectivesClassDetail, flattens it with getViewData and passes the rows as JSON in
            // "msg" to ElecCourseClassDetailActivity.
            HttpRequestHelper helper = new HttpRequestHelper(this);
            helper.setCb(new IResponse() {
                @Override
                public void fun(DcRsp dcRsp) {
                    ElectivesClassDetail classDetail = DcJsonHelper.getDataObject(dcRsp.getData(), ElectivesClassDetail.class);
                    List<BaseViewStruct> viewData = getViewData(classDetail);
                    Intent intent = new Intent();
                    intent.putExtra("title", "选修课详情");
                    intent.putExtra("msg", JSON.toJSONString(viewData));
                    intent.setClass(ElecCourseDetailActivity.this, ElecCourseClassDetailActivity.class);
                    startActivity(intent);
                }
            });
            helper.classDetail(elecDetailInfo.getId());
        }
        return false;
    }

    /**
     * 拼接附件信息实体类
     *
     * @param data 附件列表
     * @return 名字和id用逗号连起来的实体类
     */
    private BaseInfoStruct getAttInfo(List<ElectivesClassDetail.FileListBean> data) {
        List<String> arr1 = new ArrayList<>();
        List<String> arr2 = new ArrayList<>();
        for (ElectivesClassDetail.FileListBean v : data) {
            arr1.add(v.getAttachment_name());
            arr2.add(v.getAttachment_url());
        }
        return new BaseInfoStruct(
                CommonUtils.join(",", arr2),
                CommonUtils.join(",", arr1)
        );
    }

    /**
     * @param data 班级详情的数据模型
     * @return BaseViewStruct列表
     */
    private List<BaseViewStruct> getViewData(ElectivesClassDetail data) {
        List<BaseViewStruct> ret = new ArrayList<>();
        ret.add(new BaseViewStruct("选修班名称", data.getClass_name(), ""));
        ret.add(new BaseViewStruct("课程名称", data.getCourse_name(), ""));
        ret.add(new BaseViewStruct("适用年级", data.getGrade_name(), ""));
        ret.add(new BaseViewStruct("选修类型", data.getCourse_type_name(), ""));
        ret.add(new BaseViewStruct("领域学科", data.getSubject_name(), ""));
        // Hours and credits share one row, so a period of 32 and a credit of 2 give "32学时2学分".
        ret.add(new BaseViewStruct("学时学分", data.getPeriod() + "学时" + data.getCredit() + "学分", ""));
        ret.add(new BaseViewStruct("开发性质", data.getExploit_type_name(), ""));
        ret.add(new BaseViewStruct("校外任教", data.getOut_side_name(), ""));
        ret.add(new BaseViewStruct("任课老师", data.getTeacher_name(), ""));

        BaseInfoStruct attInfo = getAttInfo(data.getOutline_file_list());
        // Names become the row's shown value and the comma-joined URLs its id, taken from
        // getAttInfo.
        ret.add(new BaseViewStruct("课程纲要/教案", attInfo.getName(), attInfo.getId(), "attView", "", false));

        ret.add(new BaseViewStruct("教学方式", data.getMethod_name(), ""));
        // Numeric counts are turned into text by appending to "".
        ret.add(new BaseViewStruct("班级计划招收人数", data.getPlan_count() + "", ""));
        ret.add(new BaseViewStruct("班级当前人数", data.getAudited_count() + "", ""));
        ret.add(new BaseViewStruct("上课地点", data.getClassroom_name(), ""));
        ret.add(new BaseViewStruct("上课课节", data.getLessons_date(), ""));
        ret.add(new BaseViewStruct("课程简介", data.getDetail(), ""));

        // attInfo is reused, so each attachment row must be added before the variable is
        // reassigned.
        attInfo = getAttInfo(data.getDetail_attach_file_list());
        ret.add(new BaseViewStruct("课程简介附件", attInfo.getName(), attInfo.getId(), "attView", "", false));

        ret.add(new BaseViewStruct("章节目录", data.getChapter(), ""));

        attInfo = getAttInfo(data.getChapter_attach_file_list());
        ret.add(new BaseViewStruct("章节目录附件", attInfo.getName(), attInfo.getId(), "attView", "", false));

        ret.add(new BaseViewStruct("评价方式", data.getEvaluate_type_name(), ""));
        return ret;
    }

    /**
     * Builds eleven label and value rows from elecDetailInfo in display order; numeric fields are
     * turned into text with "" +, so a count of 0 shows as "0".
     */
    private ArrayList<InfoStruct> getLsit() {
        ArrayList<InfoStruct> ret = new ArrayList<>();

        InfoStruct className = new InfoStruct();
        className.setField("选修班级名称");
        className.setValue(elecDetailInfo.getClass_name());
        ret.add(className);

        InfoStruct groupNo = new InfoStruct();
        groupNo.setField("组号");
        groupNo.setValue("" + elecDetailInfo.getGroup_no());
        ret.add(groupNo);

        InfoStruct groupMax = new InfoStruct();
        groupMax.setField("该组可选课程数");
        groupMax.setValue("" + elecDetailInfo.getGroup_max_num());
        ret.add(groupMax);

        InfoStruct teacherName = new InfoStruct();
        teacherName.setField("任课教师");
        teacherName.setValue(elecDetailInfo.getTeacher_name_list());
        ret.add(teacherName);

        InfoStruct elecTime = new InfoStruct();
        elecTime = new InfoStruct();
        elecTime.setField("报名时间");
        elecTime.setValue(elecDetailInfo.getApply_date());
        ret.add(elecTime);

        InfoStruct elecRoom = new InfoStruct();
        elecRoom.setField("上课地点");
        elecRoom.setValue(elecDetailInfo.getClass_room_name());
        ret.add(elecRoom);

        InfoStruct planCnt = new InfoStruct();
        planCnt.setField("计划人数");
        planCnt.setValue("" + elecDetailInfo.getPlan_count());
        ret.add(planCnt);

        InfoStruct maxCnt = new InfoStruct();
        maxCnt.setField("最多人数");
        maxCnt.setValue("" + elecDetailInfo.getMax_count());
        ret.add(maxCnt);

        InfoStruct minCnt = new InfoStruct();
        minCnt.setField("最少人数");
        minCnt.setValue("" + elecDetailInfo.getMin_count());
        ret.add(minCnt);

        InfoStruct count = new InfoStruct();
        count.setField("已报人数");
        count.setValue("" + elecDetailInfo.getSelected_count());
        ret.add(count);

        InfoStruct exmCnt = new InfoStruct();
        exmCnt.setField("确认人数");
        exmCnt.setValue("" + elecDetailInfo.getAudited_count());
        ret.add(exmCnt);


        return ret;
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("选修课报名");
        setTitleBack(true);
    }

    /**
     * Inflates the row layout without a parent, so its layout params are set here: full width,
     * wrapped height and a 40-pixel bottom margin.
     */
    private View makeItemTextView(InfoStruct data) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.table_item_text, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);
        // The label goes in the TextView, and the value goes in an EditText that is disabled and
        // multi-line, so it cannot be edited and long values wrap.
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_txt_title);
        tv.setText(data.getField());
        EditText et = (EditText) itemView.findViewById(R.id.et_table_item_txt);
        et.setText(data.getValue());
        et.setEnabled(false);
        et.setSingleLine(false);
        return itemView;
    }

    /**
     * Makes one row view for each entry of list, in the same order.
     */
    private View[] getItemsView() {
        View[] itemViews = new View[list.size()];
        for (int i = 0; i < list.size(); i++) {
            itemViews[i] = makeItemTextView(list.get(i));
        }
        return itemViews;
    }

    /**
     * The old content is removed first because a ScrollView takes only one direct child, so adding
     * the new column during a refresh would otherwise fail.
     */
    private void makeLayout() {
        itemViews = getItemsView();
        tableScroll.removeAllViews();

        // Rows are stacked in one vertical LinearLayout, which becomes the scroll view's single
        // child.
        LinearLayout my_linearLayout = new LinearLayout(this);
        my_linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        my_linearLayout.setLayoutParams(params);

        for (int i = 0; i < itemViews.length; i++) {
            my_linearLayout.addView(itemViews[i]);
        }
        tableScroll.addView(my_linearLayout);
    }

    /**
     * Sends a sign-up request for this class. The request carries the login id, area id and ukey
     * from ConstantsData.loginData, with {"classId": id} as data. It runs on a new thread and is
     * observed on the main thread so the subscriber can touch views.
     */
    private void signUpPro(){
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("classId",elecDetailInfo.getId());
        Req.setData(jo);
        RetrofitManager.builder().getService().selectElectivesClass(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(ElecCourseDetailActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ElecCourseDetailActivity.this, "提交申请失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        Log.d("app_debug",JSON.toJSONString(dcRsp));
                        // Code 0 means success: the server's prompt is shown in a dialog. Any
                        // other code only toasts the prompt and leaves the screen as it is.
                        if(dcRsp.getRsphead().getCode() == 0){
                            Dialog_Normal dialog = new Dialog_Normal(ElecCourseDetailActivity.this,
                                    "提示",dcRsp.getRsphead().getPrompt(),true);
                            // Refreshing waits until the user dismisses the success dialog.
                            dialog.setDismissCallBack(new IDialogNormalCallBack() {
                                @Override
                                public void fun() {
                                    reflushView();
                                }
                            });
                            dialog.createDialog();
                        }else {
                            Toast.makeText(ElecCourseDetailActivity.this,dcRsp.getRsphead().getPrompt(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Same flow as signUpPro, but it calls exitElectivesClass with the class id and shows its own
     * failure toast.
     */
    private void signOutPro(){
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("classId",elecDetailInfo.getId());
        Req.setData(jo);
        RetrofitManager.builder().getService().exitElectivesClass(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(ElecCourseDetailActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ElecCourseDetailActivity.this, "提交退选失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        Log.d("app_debug",JSON.toJSONString(dcRsp));
                        if(dcRsp.getRsphead().getCode() == 0){
                            Dialog_Normal dialog = new Dialog_Normal(ElecCourseDetailActivity.this,
                                    "提示",dcRsp.getRsphead().getPrompt(),true);
                            dialog.setDismissCallBack(new IDialogNormalCallBack() {
                                @Override
                                public void fun() {
                                    reflushView();
                                }
                            });
                            dialog.createDialog();
                        }else {
                            Toast.makeText(ElecCourseDetailActivity.this,dcRsp.getRsphead().getPrompt(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Fetches the publication's class list again by publishID and redraws this screen from the
     * entry at selectIndex.
     */
    private void reflushView(){
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("publishId",publishID);
        Req.setData(jo);
        RetrofitManager.builder().getService().findElectivesClass(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // A dialog still referenced by the field from an earlier request is
                        // stopped before the field is pointed at a new one.
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(ElecCourseDetailActivity.this);
                    }

                    @Override
                    public void onCompleted() {
                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(ElecCourseDetailActivity.this, "获取选修课项目详情列表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            electivesClassInfo = DcJsonHelper.getDataObject(dcRsp.getData(), ElectivesClassInfo.class);
                            // With an empty list, only a notice is shown; elecDetailInfo, the rows
                            // and the activity result stay unchanged.
                            if(electivesClassInfo.getElectivesClassList().size() == 0){
                                Dialog_Normal dialog = new Dialog_Normal(ElecCourseDetailActivity.this,
                                        "提示","选修班级为空！",true);
                                dialog.createDialog();
                            }else {
                                // The entry at selectIndex becomes the shown class, then the rows
                                // are rebuilt and redrawn in that order.
                                elecDetailInfo = electivesClassInfo.getElectivesClassList().get(selectIndex);
                                list = getLsit();
                                makeLayout();
                                Intent intent = new Intent();
                                intent.putExtra("msg",JSON.toJSONString(electivesClassInfo));
                                // Result code 100 hands the whole refreshed list back as JSON so
                                // the caller can update its copy; the activity stays open.
                                setResult(100,intent);
                            }
                        }else {
                            Toast.makeText(ElecCourseDetailActivity.this,dcRsp.getRsphead().getPrompt(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
