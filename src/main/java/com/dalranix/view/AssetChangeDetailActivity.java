/*
 * Edits one asset change record chosen on the list screen. onCreate loads the record by its "id"
 * extra through editAlteration and shows its current department, user, storage place and count.
 * Row clicks open pickers that fill in the new department, user and status. The toolbar submit
 * runs IsAllRight and then sends every new value to updateAlteration. On success the screen
 * closes, and the list screen reloads in its onResume.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.AssetAlterationInfo;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.dialog.Dialog_Agency_Radio;
import com.dalranix.dialog.Dialog_List_Chose_Ext;
import com.dalranix.dialog.Dialog_SelectTeacherByCourse_Radio;
import com.dalranix.dialog.IDialogListCallBack;
import com.dalranix.dialog.IDialog_Student_Class;
import com.dalranix.tools.ConstantsData;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AssetChangeDetailActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.activity_main_toolbar)
    Toolbar activityMainToolbar;
    @BindView(R.id.tv_asset_name)
    TextView tvAssetName;
    @BindView(R.id.tv_dept_now)
    TextView tvDeptNow;
    @BindView(R.id.tv_user_name_now)
    TextView tvUserNameNow;
    @BindView(R.id.tv_dept_new)
    TextView tvDeptNew;
    @BindView(R.id.tv_dept_new_select)
    TextView tvDeptNewSelect;
    @BindView(R.id.tv_user_name_new)
    TextView tvUserNameNew;
    @BindView(R.id.tv_user_name_new_select)
    TextView tvUserNameNewSelect;
    @BindView(R.id.tv_storage_place_now)
    TextView tvStoragePlaceNow;
    @BindView(R.id.tv_storage_place_new)
    TextView tvStoragePlaceNew;
    @BindView(R.id.et_storage_place_new)
    EditText etStoragePlaceNew;
    @BindView(R.id.tv_alteration_num_now)
    TextView tvAlterationNumNow;
    @BindView(R.id.tv_alteration_num_new)
    TextView tvAlterationNumNew;
    @BindView(R.id.et_alteration_num_new)
    EditText etAlterationNumNew;
    @BindView(R.id.ll_user_name_new)
    LinearLayout llUserNameNew;
    @BindView(R.id.ll_dept_new)
    LinearLayout llDeptNew;
    @BindView(R.id.ll_asset_status)
    LinearLayout llAssetStatus;
    @BindView(R.id.tv_asset_status)
    TextView tvAssetStatus;
    @BindView(R.id.tv_asset_status_select)
    TextView tvAssetStatusSelect;


    /**
     * Record id from the intent; 0 when the extra is missing.
     */
    private int AssetId;
    /**
     * The new user and department stay empty strings unless picked, and are sent as they are.
     */
    private String NewTeacherId = "";
    private String NewTeacherName = "";
    private String NewDeptId = "";
    private String NewDeptName = "";
    private int Num = 0;
    /**
     * 0 means no status has been chosen yet, and IsAllRight rejects it. The picker sets 1 or 2.
     */
    private int NewAssetStatus = 0;
    private String StoragePlace = "";

    private AssetAlterationInfo assetalterationinfo;
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AssetId = getIntent().getIntExtra("id", 0);
        ButterKnife.bind(this);

        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("id", AssetId);
        Req.setData(jo);
        // On failure this only shows a message and keeps the screen open. assetalterationinfo then
        // stays null, and IsAllRight blocks submission.
        RetrofitManager.builder().getService().editAlteration(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(AssetChangeDetailActivity.this, "获取资产详情失败!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(DcRsp dcRsp) {
                if (dcRsp.getRsphead().getCode() == 0) {
                    assetalterationinfo = DcJsonHelper.getDataObject(dcRsp.getData(), AssetAlterationInfo.class);
                    if (assetalterationinfo != null) {
                        tvAssetName.setText(assetalterationinfo.getAsset_name());
                        tvDeptNow.setText(assetalterationinfo.getUse_dept_name());
                        tvUserNameNow.setText(assetalterationinfo.getUse_user_name());
                        tvStoragePlaceNow.setText(assetalterationinfo.getStorage_place());
                        // The count is concatenated into a String so setText takes the text
                        // overload and does not read the int as a resource id.
                        tvAlterationNumNow.setText("" + assetalterationinfo.getAlteration_num());
                    }
                } else {
                    Toast.makeText(AssetChangeDetailActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The rows are clickable from the start, so a user and department can be picked before any
        // status is chosen.
        llUserNameNew.setOnClickListener(SelectTeacher);
        llDeptNew.setOnClickListener(SelectDept);
        llAssetStatus.setOnClickListener(SelectStatus);

    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_asset_change_detail);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("资产变更");
        setTitleBack(true);
        showTitleRes(R.id.toolbar_submit);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_submit) {
            // Returning false skips the base class handling when validation fails; each failed
            // check has already shown its own message.
            if (!IsAllRight()) {
                return false;
            }
            // IsAllRight has just parsed this text successfully, so here it is a positive integer
            // no larger than the current count.
            Num = Integer.parseInt(etAlterationNumNew.getText().toString());
            StoragePlace = etStoragePlaceNew.getText().toString();
            JSONObject JsonRequest = new JSONObject();
            JsonRequest.put("id", AssetId);
            JsonRequest.put("deptId", NewDeptId);
            JsonRequest.put("deptName", NewDeptName);
            JsonRequest.put("teacherId", NewTeacherId);
            JsonRequest.put("teacherName", NewTeacherName);
            JsonRequest.put("num", Num);
            JsonRequest.put("assetStatus", NewAssetStatus);
            JsonRequest.put("storagePlace", StoragePlace);

            // The change fields are serialised to a JSON string and sent as the value of
            // "jsonRequest", not as a nested object.
            String StringRequest = JsonRequest.toJSONString();

            DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
            JSONObject jo = new JSONObject();
            jo.put("jsonRequest", StringRequest);
            Req.setData(jo);

            RetrofitManager.builder().getService().updateAlteration(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(AssetChangeDetailActivity.this, "资产变更失败!", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(DcRsp dcRsp) {
                    if (dcRsp.getRsphead().getCode() == 0) {
                        Toast.makeText(AssetChangeDetailActivity.this, "资产变更成功", Toast.LENGTH_SHORT).show();
                        // Closing returns to AssetChangeActivity, whose onResume reloads the
                        // updated list.
                        finish();
                    } else {
                        Toast.makeText(AssetChangeDetailActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }

        return super.onMenuItemClick(item);
    }


    /**
     * Opens a single-choice user picker; the chosen id and name are stored and the name is shown.
     */
    View.OnClickListener SelectTeacher = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Dialog_SelectTeacherByCourse_Radio Dialog_Teacher = new Dialog_SelectTeacherByCourse_Radio(AssetChangeDetailActivity.this);
            Dialog_Teacher.setCallBack(new IDialog_Student_Class() {
                @Override
                public void fun(String id, String name) {
                    NewTeacherId = id;
                    NewTeacherName = name;
                    tvUserNameNewSelect.setText(NewTeacherName);
                }
            });
            Dialog_Teacher.createDialog();
        }
    };

    /**
     * Same pattern as SelectTeacher, for the new department.
     */
    View.OnClickListener SelectDept = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Dialog_Agency_Radio Dialog_Dept = new Dialog_Agency_Radio(AssetChangeDetailActivity.this, progressDialog);
            Dialog_Dept.setCallBack(new IDialog_Student_Class() {
                @Override
                public void fun(String id, String name) {
                    NewDeptId = id;
                    NewDeptName = name;
                    tvDeptNewSelect.setText(NewDeptName);
                }
            });
            Dialog_Dept.createDialog();
        }
    };

    View.OnClickListener SelectStatus = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<String> list = new ArrayList<>();
            list.add("正常使用");
            list.add("报废");
            Dialog_List_Chose_Ext Dialog_Status = new Dialog_List_Chose_Ext(AssetChangeDetailActivity.this, list, "选择变更状态");
            Dialog_Status.setCallBack(new IDialogListCallBack() {
                @Override
                public void onChose(int index) {
                    // The first option ("正常使用") maps to status 1 and the second ("报废") to status
                    // 2.
                    if (index == 0) {
                        NewAssetStatus = 1;
                        tvAssetStatusSelect.setText("正常使用");
                        llUserNameNew.setOnClickListener(SelectTeacher);
                        llDeptNew.setOnClickListener(SelectDept);
                    } else if (index == 1) {
                        NewAssetStatus = 2;
                        tvAssetStatusSelect.setText("报废");
                        // For status 2 the user and department rows stop responding. Values picked
                        // earlier stay in the fields and are still sent on submit.
                        llUserNameNew.setOnClickListener(null);
                        llDeptNew.setOnClickListener(null);
                    }
                }
            });
            Dialog_Status.creatDialog();
        }
    };


    /**
     * Checks run in order and stop at the first failure, each with its own message: a status is
     * chosen, a count is entered, the count is above 0, the details are loaded, the count is not
     * above the current count, and a storage place is entered. The method returns true only when
     * all of them pass.
     */
    private boolean IsAllRight() {
        boolean flag = false;
        if (NewAssetStatus == 0) {
            Toast.makeText(this, "请选择变更状态!", Toast.LENGTH_SHORT).show();
        } else {
            String sttemp = etAlterationNumNew.getText().toString();
            if (sttemp == null || "".equals(sttemp)) {
                Toast.makeText(this, "请填写变更数量!", Toast.LENGTH_SHORT).show();
            } else {
                int tempnum = Integer.parseInt(sttemp);
                if (tempnum <= 0) {
                    Toast.makeText(this, "变更数量必须大于0", Toast.LENGTH_SHORT).show();
                } else if (assetalterationinfo == null) {
                    Toast.makeText(this, "获取资产详情失败!", Toast.LENGTH_SHORT).show();
                } else if (tempnum > assetalterationinfo.getAlteration_num()) {
                    Toast.makeText(this, "变更数量超过当前数量", Toast.LENGTH_SHORT).show();
                } else {
                    sttemp = etStoragePlaceNew.getText().toString();
                    if (sttemp == null || "".equals(sttemp)) {
                        Toast.makeText(this, "请填写存放地点", Toast.LENGTH_SHORT).show();
                    } else {
                        flag = true;
                    }
                }
            }
        }
        return flag;
    }


}
