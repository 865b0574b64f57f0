/*
 * Lists the associations the user has joined, parsed from the JSON array in the msg extra, and
 * opens a detail screen for the tapped one. getAdapter copies each entry's name, type and student
 * name into three parallel lists for the three-column adapter, so list position i refers to resp
 * element i. On a tap, clickPro asks MessageHelper for that association's detail. Its callback
 * uses getDetailStr to flatten the reply into labelled pairs, then forwards them to
 * StuAssocMyJoinDetailActivity together with the id, the name and the entry itself as JSON.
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

public class StuAssocMyJoinActivity extends BaseActivity {
    private List<AssocInfo> resp;
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;
    private ProgressDialog progressDialog;
    private list3SmallAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before listOaNewWork is used below, because the generated binding is
        // what fills that field.
        ButterKnife.bind(this);
        resp = JSONArray.parseArray(getIntent().getStringExtra("msg"), AssocInfo.class);
        getAdapter();
        listOaNewWork.setAdapter(adapter);
        listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                clickPro(position);
            }
        });
    }

    /**
     * resp must already be parsed. An empty array yields an empty adapter with no clickable rows.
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
        adapter = new list3SmallAdapter(StuAssocMyJoinActivity.this, arr1, arr2, arr3, R.layout.list_item_3_center);
    }

    private void clickPro(int position) {
        MessageHelper messageHelper = new MessageHelper(this, progressDialog);
        // The callback captures position and uses it to index resp again when the reply arrives,
        // which relies on resp being unchanged since the tap.
        messageHelper.setCb(new IQuality_String() {
            @Override
            public void fun(String str) {
                Intent intent = new Intent();
                intent.putExtra("msg", getDetailStr(str));
                intent.putExtra("title", resp.get(position).getAssoc_name());
                intent.putExtra("assocId", resp.get(position).getId());
                intent.putExtra("assoc_name", resp.get(position).getAssoc_name());
                // The whole entry is passed as JSON so the detail screen can read fields such as
                // the member audit state.
                intent.putExtra("bean", JSON.toJSONString(resp.get(position)));
                intent.setClass(StuAssocMyJoinActivity.this, StuAssocMyJoinDetailActivity.class);
                startActivity(intent);
            }
        });
        messageHelper.viewAssocDetail(resp.get(position).getId());
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_oa_new_work);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("我加入的社团");
        setTitleBack(true);
    }

    /**
     * Replaces any value that CommonUtils.isBlank reports as blank with an empty string; any other
     * value is returned unchanged.
     */
    private String checkString(String str) {
        return CommonUtils.isBlank(str) ? "" : str;
    }

    /**
     * Parses the reply into AssocDetail and emits fifteen label-value pairs as a JSON array, in
     * display order. The member total is concatenated without the blank check.
     */
    private String getDetailStr(String msg) {
        AssocDetail assoc = JSONObject.parseObject(msg, AssocDetail.class);
        List<BaseInfoStruct> arr = new ArrayList<>();
        arr.add(new BaseInfoStruct("社团名称", checkString(assoc.getAssoc_name())));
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
        arr.add(new BaseInfoStruct("纳新人数", checkString(assoc.getRecruit_num() + "")));
        arr.add(new BaseInfoStruct("纳新对象", checkString(assoc.getRecruit_object_name())));

        return JSON.toJSONString(arr);
    }

}
