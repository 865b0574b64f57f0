/*
 * Shows one place reservation, either a standard place booking or a custom reservation, decoded
 * from the "msg" JSON intent extra, and lets the user edit, delete, approve or reject it depending
 * on the "editType" extra. Picking a start or end time writes the text back into the loaded bean
 * through syncData. Tapping the place field first validates both times, then asks the server for
 * selectable places and stores the chosen one. Toolbar actions confirm through a dialog, then
 * return the bean as JSON via setResult (201 for a new entry, 200 for an update or review, 300 for
 * delete) and finish. The custom flag decides at every step whether data or custData is the bean
 * in use, and onCreate loads only one of them.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.CustPlace;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.PlaceInfo;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.dialog.Dialog_Date_Time;
import com.dalranix.dialog.Dialog_Expand_Radio;
import com.dalranix.dialog.Dialog_List_Chose_Ext;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialogDateCallBack;
import com.dalranix.dialog.IDialogListCallBack;
import com.dalranix.dialog.IDialogNormalCallBack;
import com.dalranix.dialog.IDialog_Student_Class;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.ExpandBaseInfoStruct;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

// 场所预约
public class OA_PlaceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Progress dialog shared by both server lookups; each request's onStart stops any earlier one
     * before starting a new one, so only the newest stays on screen.
     */
    private ProgressDialog progressDialog;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.bt_start_time)
    Button btStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.bt_end_time)
    Button btEndTime;
    @BindView(R.id.tv_place_type)
    TextView tvPlaceType;
    @BindView(R.id.bt_place_type)
    Button btPlaceType;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.bt_place)
    Button btPlace;
    @BindView(R.id.et_place_state)
    EditText etPlaceState;
    /**
     * Bean for a standard place booking; loaded only when custom is false, otherwise left null.
     */
    private PlaceInfo data;
    /**
     * Bean for a custom reservation; loaded only when custom is true, otherwise left null.
     */
    private CustPlace custData;
    /**
     * Besides 0 and 1, value 2 shows approve and reject actions and 3 shows no action; both 2 and
     * 3 make the fields read-only. Defaults to 0 when the extra is absent.
     */
    private int editType;
    // 0 添加 1 修改
    private HashMap<Integer, String> stateMap;
    @BindView(R.id.ly_place_type)
    LinearLayout lyPlaceType;
    @BindView(R.id.tv_place_title_name)
    TextView tvPlaceTitleName;
    /**
     * Chooses between the custom-reservation flow (custData, content field, no place type) and the
     * standard place flow (data); read once from the intent in onCreate.
     */
    private boolean custom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated OA_PlaceActivity_ViewBinding, which
        // looks each id up in the window's decor view; the view fields are null before this call.
        ButterKnife.bind(this);

        custom = getIntent().getBooleanExtra("custom", false);
        if (custom) {
            // Only the bean for the chosen flow is parsed; the other field stays null, so later
            // code must branch on custom before touching either one.
            custData = JSON.parseObject(getIntent().getStringExtra("msg"), CustPlace.class);
        } else {
            data = JSON.parseObject(getIntent().getStringExtra("msg"), PlaceInfo.class);
        }

        editType = getIntent().getIntExtra("editType", 0);

        // Maps server status codes to their labels: 1 pending review, 2 approved, 3 rejected. Any
        // other code has no entry, so the state field is given null text and shows empty.
        stateMap = new HashMap<>();
        stateMap.put(1, "待审核");
        stateMap.put(2, "审核通过");
        stateMap.put(3, "审核不通过");

        // Tap listeners on the text fields are attached only when editing is allowed, that is for
        // any editType except 2 and 3; review and view-only modes leave the fields inert.
        if (editType != 3 && editType != 2) {
            tvStartTime.setOnClickListener(this);
            tvEndTime.setOnClickListener(this);
            tvPlace.setOnClickListener(this);
            tvPlaceType.setOnClickListener(this);
        }

        // Toolbar actions per mode: 0 gives submit only, 1 gives submit and delete, 2 gives
        // approve and reject; 3 or any other value adds none.
        if (editType == 0) {
            showTitleRes(R.id.toolbar_submit);
        } else if (editType == 1) {
            showTitleRes(R.id.toolbar_submit, R.id.toolbar_del);
        } else if (editType == 2) {
            showTitleRes(R.id.toolbar_exm_ok, R.id.toolbar_exm_no);
        }


        if (!custom) {
            tvStartTime.setText(data.getStartTime());
            tvEndTime.setText(data.getEndTime());
            // Place type 1 shows as classroom; any other value, including 2, shows as dormitory.
            tvPlaceType.setText(data.getPlaceType() == 1 ? "教室" : "宿舍");
            tvPlace.setText(data.getPlaceName());
            etPlaceState.setText(stateMap.get(data.getStatus()));
        } else {
            tvStartTime.setText(custData.getStartTime());
            tvEndTime.setText(custData.getEndTime());
            tvPlace.setText(custData.getContent());
            etPlaceState.setText(stateMap.get(custData.getStatus()));

            // Custom reservations have no place type, so that row is hidden and the place row is
            // relabelled as the reservation target.
            lyPlaceType.setVisibility(View.GONE);
            tvPlaceTitleName.setText("预约对象");
        }
        // The state field is display-only; its value changes only through the approve and reject
        // actions.
        etPlaceState.setEnabled(false);

        // Review and view-only modes also hide the picker buttons next to each field.
        if (editType == 2 || editType == 3) {
            btStartTime.setVisibility(View.GONE);
            btEndTime.setVisibility(View.GONE);
            btPlaceType.setVisibility(View.GONE);
            btPlace.setVisibility(View.GONE);
        }
    }

    /**
     * Each handled action opens a confirm dialog; nothing happens until the user confirms, and the
     * result is set and the activity finished inside the dialog callback. The call also falls
     * through to the base handler every time.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        if (item.getItemId() == R.id.toolbar_submit) {
            final Dialog_Normal dialog_normal = new Dialog_Normal(this, "提示", "确定提交吗？", false);
            dialog_normal.setSureCallBack(new IDialogNormalCallBack() {
                @Override
                public void fun() {
                    // editType 0 returns 201 so the caller can tell a new entry from an edit,
                    // which returns 200; either way the active bean, with whatever the pickers
                    // wrote into it, goes back as JSON in the "data" extra.
                    if (editType == 0) {
                        if (!custom) {
                            setResult(201, new Intent().putExtra("data", JSON.toJSONString(data)));
                        } else {
                            setResult(201, new Intent().putExtra("data", JSON.toJSONString(custData)));
                        }
                    } else {
                        if (!custom) {
                            setResult(200, new Intent().putExtra("data", JSON.toJSONString(data)));
                        } else {
                            setResult(200, new Intent().putExtra("data", JSON.toJSONString(custData)));
                        }
                    }
                    finish();
                }
            });
            dialog_normal.createDialog();
        }
        // 删除
        else if (item.getItemId() == R.id.toolbar_del) {
            final Dialog_Normal dialog_normal = new Dialog_Normal(this, "提示", "确定要删除吗？", false);
            dialog_normal.setSureCallBack(new IDialogNormalCallBack() {
                @Override
                public void fun() {
                    // Delete carries no data; the caller only receives result code 300.
                    setResult(300);
                    finish();
                }
            });
            dialog_normal.createDialog();
        }
        // 同意
        else if (item.getItemId() == R.id.toolbar_exm_ok) {
            final Dialog_Normal dialog_normal = new Dialog_Normal(this, "提示", "确定提交吗？", false);
            dialog_normal.setSureCallBack(new IDialogNormalCallBack() {
                @Override
                public void fun() {
                    if (!custom) {
                        // Approval sets status 2 on the bean before serialising, matching the
                        // approved label in stateMap; rejection below uses 3.
                        data.setStatus(2);
                        setResult(200, new Intent().putExtra("data", JSON.toJSONString(data)));
                    } else {
                        custData.setStatus(2);
                        setResult(200, new Intent().putExtra("data", JSON.toJSONString(custData)));
                    }

                    finish();
                }
            });
            dialog_normal.createDialog();
        }
        // 不同意
        else if (item.getItemId() == R.id.toolbar_exm_no) {
            final Dialog_Normal dialog_normal = new Dialog_Normal(this, "提示", "确定提交吗？", false);
            dialog_normal.setSureCallBack(new IDialogNormalCallBack() {
                @Override
                public void fun() {
                    if (!custom) {
                        data.setStatus(3);
                        setResult(200, new Intent().putExtra("data", JSON.toJSONString(data)));
                    } else {
                        custData.setStatus(3);
                        setResult(200, new Intent().putExtra("data", JSON.toJSONString(custData)));
                    }
                    finish();
                }
            });
            dialog_normal.createDialog();
        }

        return super.onMenuItemClick(item);
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        // Layout for this screen; every id bound in the ViewBinding class must exist in it.
        setContentView(R.layout.activity_place_detail);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();

        setTitleName("场所预约");
        setTitleBack(true);
    }

    /**
     * Copies the two time fields' current text into whichever bean is active, so both the submit
     * result and the place lookup request see the picked times.
     */
    private void syncData() {

        if (!custom) {
            data.setStartTime(tvStartTime.getText().toString());
            data.setEndTime(tvEndTime.getText().toString());
        } else {
            custData.setStartTime(tvStartTime.getText().toString());
            custData.setEndTime(tvEndTime.getText().toString());
        }
    }

    /**
     * Opens a date-time picker, writes the picked string into tv (the start or end field), then
     * syncs both times into the active bean.
     */
    private void textViewClick(final TextView tv) {
        Dialog_Date_Time dialog_date_time = new Dialog_Date_Time(this, "选择时间");
        dialog_date_time.setCallBack(new IDialogDateCallBack() {
            @Override
            public void fun(String date) {
                tv.setText(date);
                syncData();
            }
        });
        dialog_date_time.createDialog();
    }

    /**
     * Returns false only when both strings parse with the pattern below and the first is later
     * than the second; equal times pass. Example: start 10:00:00 and end 09:00:00 on the same day
     * gives false. If either string fails to parse, the message is printed and true is returned,
     * so unparsable input passes.
     */
    private boolean checkTime(String time1, String time2) {
        boolean ret = true;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(time1);
            Date date1 = sdf.parse(time2);

            if (date.getTime() > date1.getTime()) {
                ret = false;
            }
        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }

        return ret;
    }

    @Override
    public void onClick(View v) {

        // The checks are separate ifs rather than else-if, but a view has a single id, so only one
        // branch runs per click.
        if (v.getId() == R.id.tv_start_time) {
            textViewClick(tvStartTime);
        }

        if (v.getId() == R.id.tv_end_time) {
            textViewClick(tvEndTime);
        }

        if (v.getId() == R.id.tv_place_type) {
            // List order sets the stored code: index 0 (classroom) becomes placeType 1 and index 1
            // (dormitory) becomes 2, matching the display mapping in onCreate.
            final List<String> arr = new ArrayList<>();
            arr.add("教室");
            arr.add("宿舍");
            Dialog_List_Chose_Ext dialogListChoseExt = new Dialog_List_Chose_Ext(this, arr, "选择类型");
            dialogListChoseExt.setCallBack(new IDialogListCallBack() {
                @Override
                public void onChose(int index) {
                    tvPlaceType.setText(arr.get(index));
                    data.setPlaceType(index + 1);
                }
            });
            dialogListChoseExt.creatDialog();
        }

        if (v.getId() == R.id.tv_place) {

            // Blocks the place lookup until both times are set and start is not later than end,
            // because the lookup request sends both times; the message of the first failing check
            // is shown and the method returns.
            String errorStr = "";
            if (CommonUtils.isBlank(tvStartTime.getText().toString())) {
                errorStr = "请设置开始时间";
            } else if (CommonUtils.isBlank(tvEndTime.getText().toString())) {
                errorStr = "请设置结束时间";
            } else if (!checkTime(tvStartTime.getText().toString(), tvEndTime.getText().toString())) {
                errorStr = "结束时间大于开始时间";
            }

            if (!CommonUtils.isBlank(errorStr)) {
                Dialog_Normal dialog_normal = new Dialog_Normal(OA_PlaceActivity.this, "提示", errorStr, true);
                dialog_normal.createDialog();
                return;
            }

            if (!custom) {
                setPlace();
            } else {
                setCustPlace();
            }
        }
    }

    /**
     * Builds a request from the logged-in user's id, area and key, puts the bean's start time, end
     * time and place type in its data, and asks the server for places. The call runs on a new
     * thread and its callbacks on the main thread. On code 0 the returned list feeds a
     * single-choice dialog preselected with the current place id, and the pick updates both the
     * label and the bean.
     */
    private void setPlace() {

        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());

        JSONObject jo = new JSONObject();
        jo.put("startTime", data.getStartTime());
        jo.put("endTime", data.getEndTime());
        jo.put("placeType", data.getPlaceType());
        Req.setData(jo);

        RetrofitManager.builder().getService().findPlaceReservation(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(OA_PlaceActivity.this);
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        // Any request failure only stops the progress dialog and shows a toast;
                        // the bean is left unchanged.
                        Toast.makeText(OA_PlaceActivity.this, "获取待办事项列表", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            List<ExpandBaseInfoStruct> elist = DcJsonHelper.getDataArray(dcRsp.getData(), ExpandBaseInfoStruct.class);
                            // The place id is concatenated with an empty string so the dialog gets
                            // a string to preselect.
                            final Dialog_Expand_Radio dialogExpandRadio = new Dialog_Expand_Radio(OA_PlaceActivity.this, "选择场所", elist, data.getPlaceId() + "");
                            dialogExpandRadio.setCallBack(new IDialog_Student_Class() {
                                @Override
                                public void fun(String id, String name) {
                                    tvPlace.setText(name);
                                    data.setPlaceName(name);
                                    data.setPlaceId(id);
                                }
                            });
                            dialogExpandRadio.createDialog();
                        } else {
                            // A non-zero response code shows the server's prompt text and opens no
                            // dialog.
                            Toast.makeText(OA_PlaceActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Same flow as setPlace but for custom reservations: the request carries the content and
     * tableId intent extras (tableId defaults to 0) instead of a place type, and preselection uses
     * the current content text.
     */
    private void setCustPlace() {

        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());

        JSONObject jo = new JSONObject();
        jo.put("startTime", custData.getStartTime());
        jo.put("endTime", custData.getEndTime());
        jo.put("content", getIntent().getStringExtra("content"));
        jo.put("tableId", getIntent().getIntExtra("tableId", 0));
        Req.setData(jo);

        RetrofitManager.builder().getService().findCustomReservation(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        progressDialog = CommonUtils.startProgressDialog(OA_PlaceActivity.this);
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null) {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }
                        Toast.makeText(OA_PlaceActivity.this, "获取待办事项列表", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            List<ExpandBaseInfoStruct> elist = DcJsonHelper.getDataArray(dcRsp.getData(), ExpandBaseInfoStruct.class);
                            final Dialog_Expand_Radio dialogExpandRadio = new Dialog_Expand_Radio(OA_PlaceActivity.this, "选择场所", elist, custData.getContent());
                            dialogExpandRadio.setCallBack(new IDialog_Student_Class() {
                                @Override
                                public void fun(String id, String name) {
                                    tvPlace.setText(name);
                                    // Custom reservations keep the chosen name as their content;
                                    // the id passed back by the dialog is not stored.
                                    custData.setContent(name);
                                }
                            });
                            dialogExpandRadio.createDialog();
                        } else {
                            Toast.makeText(OA_PlaceActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
