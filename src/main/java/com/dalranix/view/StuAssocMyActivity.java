/*
 * Lists the associations passed in "msg" as a JSON array of AssocInfo, showing name, type and
 * student name on each row. Tapping a row asks MessageHelper for that association's detail by id.
 * Its callback turns the returned JSON into label/value pairs and opens StuAssocMyDetailActivity
 * with them, plus the association's name and id. resp is the only source of row data, and a row
 * position indexes it directly.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.AssocDetail;
import com.dalranix.JsonBean.dc.AssocInfo;
import com.dalranix.WebAPI.MessageHelper;
import com.dalranix.adapter.list3SmallAdapter;
import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.IQuality_String;

import java.util.ArrayList;
import java.util.List;

public class StuAssocMyActivity extends BaseActivity {
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;

    /**
     * Associations in display order; the adapter rows and click positions both follow this order.
     */
    private List<AssocInfo> resp;
    private list3SmallAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        resp = JSONArray.parseArray(getIntent().getStringExtra("msg"), AssocInfo.class);
        getAdapter();
        listOaNewWork.setAdapter(adapter);
        listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickPro(position);
            }
        });
    }

    /**
     * Fills three parallel lists in one pass, so index i in each list belongs to the same
     * association.
     */
    private void getAdapter() {
        ArrayList<String> arr1 = new ArrayList<>();
        ArrayList<String> arr2 = new ArrayList<>();
        ArrayList<String> arr3 = new ArrayList<>();
        for (AssocInfo v : resp) {
            arr1.add(v.getAssoc_name());
            arr2.add(v.getAssoc_type());
            arr3.add(v.getStu_name());
        }
        adapter = new list3SmallAdapter(this, arr1, arr2, arr3, R.layout.list_item_3_center);
    }

    /**
     * position is final because the anonymous callback reads it later, when the detail reply
     * arrives.
     */
    private void clickPro(final int position) {
        ProgressDialog progressDialog = null;
        MessageHelper helper = new MessageHelper(this, progressDialog);
        helper.setCb(new IQuality_String() {
            @Override
            public void fun(String msg) {
                Intent intent = new Intent();
                intent.putExtra("msg", getDetailStr(msg));
                // The association name is sent twice, under "title" and under "assoc_name".
                intent.putExtra("title", resp.get(position).getAssoc_name());
                intent.putExtra("assocId", resp.get(position).getId());
                intent.putExtra("assoc_name",resp.get(position).getAssoc_name());
                intent.setClass(StuAssocMyActivity.this, StuAssocMyDetailActivity.class);
                startActivity(intent);
            }
        });
        // The callback is registered before the request is sent, so it is in place for the reply.
        helper.viewAssocDetail(resp.get(position).getId());
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_oa_new_work);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("我管理的社团");
        setTitleBack(true);
    }

    private ArrayList<String> getMenu() {
        ArrayList<String> ret = new ArrayList<>();
        for (AssocInfo v : resp) {
            ret.add(v.getAssoc_name());
        }
        return ret;
    }

    /**
     * Values that CommonUtils.isBlank reports as blank become the empty string; all other values
     * are returned unchanged.
     */
    private String checkString(String value) {
        return CommonUtils.isBlank(value) ? "" : value;
    }

    /**
     * Parses the detail JSON into an AssocDetail and builds 15 label/value pairs, serialized back
     * to a JSON array whose order is the order of the adds below.
     */
    private String getDetailStr(String msg) {
        AssocDetail assoc = JSONObject.parseObject(msg, AssocDetail.class);
        List<BaseInfoStruct> arr = new ArrayList<>();
        arr.add(new BaseInfoStruct("社团名称", checkString(assoc.getAssoc_name())));
        // The member total is joined to an empty string and skips checkString, so a total of 12
        // becomes "12".
        arr.add(new BaseInfoStruct("社团总人数", "" + assoc.getMemberTotal()));
        arr.add(new BaseInfoStruct("社团负责人", checkString(assoc.getStu_name())));
        arr.add(new BaseInfoStruct("负责人电话", checkString(assoc.getStu_phone())));
        arr.add(new BaseInfoStruct("社团成员", checkString(assoc.getMemberNameList())));
        arr.add(new BaseInfoStruct("社团状态", checkString(assoc.getAssoc_state_text())));
        arr.add(new BaseInfoStruct("指导老师", checkString(assoc.getTeacher_name())));
        arr.add(new BaseInfoStruct("社团宗旨", checkString(assoc.getAssoc_purpose())));
        arr.add(new BaseInfoStruct("社团类型", checkString(assoc.getAssoc_type())));
        arr.add(new BaseInfoStruct("主要活动形式", checkString(assoc.getMain_activity_form())));
        arr.add(new BaseInfoStruct("纳新年级", checkString(assoc.getRecruit_main_object())));
        arr.add(new BaseInfoStruct("纳新状态", checkString(assoc.getOpen_recruit_text())));
        arr.add(new BaseInfoStruct("纳新时间", checkString(assoc.getRecruit_date_text())));
        // The recruit number is turned into text before the blank check, so a value of 30 arrives
        // there as "30".
        arr.add(new BaseInfoStruct("纳新人数", checkString("" + assoc.getRecruit_num())));
        arr.add(new BaseInfoStruct("纳新对象", checkString(assoc.getRecruit_object_name())));
        return JSON.toJSONString(arr);
    }

}
