/*
 * Lists the accounts passed in as a JSON array under the "msg" extra and lets the user switch to
 * one of them. getList turns each account into a row of name, area and user type, which
 * NormalAdapter shows under three column headings. Tapping a row asks for a password and sends
 * runAs with that account's id. On success it replaces the shared login data, reloads school
 * lookups and permissions, saves the credentials, and finishes with result 200.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.LoginRsp;
import com.dalranix.JsonBean.dc.MobilePermitStruct;
import com.dalranix.JsonBean.dc.UserStruct;
import com.dalranix.WebAPI.HttpRequestHelper;
import com.dalranix.WebAPI.IResponse;
import com.dalranix.adapter.NormalAdapter;
import com.dalranix.dialog.Dialog_Input;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialogDateCallBack;
import com.dalranix.dialog.IDialogNormalCallBack;
import com.dalranix.tools.BaseInfo;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.RyanSharedPreferncesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultAccountActivity extends BaseActivity {
    ProgressDialog progressDialog;
    /**
     * Parsed from the intent in onCreate; a row's position in the list is used directly as an
     * index into this list by itemClickPro.
     */
    List<UserStruct> resp;

    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;

    /**
     * title holds the three column headings, and value holds one three-string row per account in
     * the same column order.
     */
    List<String> title;
    List<List<String>> value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        resp = JSONArray.parseArray(getIntent().getStringExtra("msg"),UserStruct.class);



        // Must run before the adapter is built, because it is what creates title and value.
        getList();


        listOaNewWork.setAdapter(new NormalAdapter(this,title,value));

        listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClickPro(position);
            }
        });
    }

    private void getList(){
        title = new ArrayList<>();
        title.add("姓名");
        title.add("归属区域");
        title.add("用户类型");

        value = new ArrayList<>();

        // Maps the numeric user type to its display label; e.g. type 3 shows the teacher label,
        // while any type outside 1 to 6 shows an empty cell.
        Map<Integer, String> typeMap = new HashMap<>();
        typeMap.put(1, "管理员");
        typeMap.put(2, "部门");
        typeMap.put(3, "教师");
        typeMap.put(4, "学生");
        typeMap.put(5, "家长");
        typeMap.put(6, "教育局行政");
        for(UserStruct v: resp)
        {
            List<String> arr = new ArrayList<>();
            arr.add(v.getName());
            arr.add(v.getArea_name());
            arr.add(typeMap.containsKey(v.getType())?typeMap.get(v.getType()):"");
            value.add(arr);
        }
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_oa_new_work);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("我的业务档案");
        setTitleBack(true);
    }

    /**
     * position is final so the nested callbacks can still read it when the password comes back,
     * and it indexes resp directly.
     */
    private void itemClickPro(final int position){
        Dialog_Input dialog = new Dialog_Input(this,"请输入密码");
        dialog.setCallBack(new IDialogDateCallBack() {
            @Override
            public void fun(final String date) {
                //切换

                HttpRequestHelper helper = new HttpRequestHelper(MultAccountActivity.this);
                helper.setCb(new IResponse() {
                    @Override
                    public void fun(DcRsp dcRsp) {
                        // Replaces the global login data that other screens read; e.g.
                        // MastActivity picks its fragment set from its type. This happens before
                        // the permission request is sent.
                        ConstantsData.loginData = DcJsonHelper.getDataObject(dcRsp.getData(), LoginRsp.class);
                        // Reloads the cached grade, class, grade type, term and current year/term
                        // data for the new account.
                        BaseInfo.School_GradeQuery_Pro();
                        BaseInfo.School_ClassQuery_Pro();
                        BaseInfo.School_GradeTypeQuery_Pro();
                        BaseInfo.School_GradeTermQuery_Pro();
                        BaseInfo.getCurYearTerm();
                        HttpRequestHelper helper = new HttpRequestHelper(MultAccountActivity.this,false);
                        helper.setCb(new IResponse() {
                            @Override
                            public void fun(DcRsp dcRsp) {
                                // Permissions are stored before the success dialog appears, so
                                // they are in place when the user dismisses it.
                                BaseInfo.mobilePermitStructs = DcJsonHelper.getDataArray(dcRsp.getData(), MobilePermitStruct.class);
                                Dialog_Normal dialog_normal = new Dialog_Normal(MultAccountActivity.this,"提示","切换成功",true);
                                dialog_normal.setDismissCallBack(new IDialogNormalCallBack() {
                                    @Override
                                    public void fun() {
                                        // Saves the typed password and the new account's id under
                                        // the SchoolMobile_cfg preferences, then ends with result
                                        // 200, which MastActivity's onActivityResult checks for.
                                        RyanSharedPreferncesHelper sp = new RyanSharedPreferncesHelper(MultAccountActivity.this, "SchoolMobile_cfg");
                                        sp.putValue("passWord", date);
                                        sp.putValue("userId", ConstantsData.loginData.getId()+"");
                                        setResult(200);
                                        finish();
                                    }
                                });
                                dialog_normal.createDialog();
                            }
                        });
                        helper.getPermitted();

                    }
                });
                helper.runAs(resp.get(position).getId(), date);
            }
        });
        dialog.createDialog();
    }

}
