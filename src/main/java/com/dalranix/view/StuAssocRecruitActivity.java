/*
 * Shows a list of student associations parsed from the JSON array in the "msg" extra, and opens a
 * detail screen when an entry is tapped. A tap first asks MessageHelper for that association's
 * details. It then flattens them into label/value pairs and starts StuAssocRecruitDetailActivity
 * with request code 100, passing along the chosen entry's JSON. The resp list is shared state:
 * getAdapter reads it to build the display columns, and both the click handler and the reload in
 * onActivityResult rely on its positions matching the list rows. When the detail screen returns
 * result code 0, the list is fetched again and the adapter is rebuilt.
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
import com.dalranix.JsonBean.dc.AssocProjectInfo;
import com.dalranix.WebAPI.MessageHelper;
import com.dalranix.adapter.list3SmallAdapter;
import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.IQuality_String;

import java.util.ArrayList;
import java.util.List;

public class StuAssocRecruitActivity extends BaseActivity {
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;

    /**
     * Entries currently shown. Index i here is row i in the ListView, because getAdapter adds the
     * column values in this list's order.
     */
    private List<AssocProjectInfo> resp;
    private list3SmallAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The "msg" extra must hold a JSON array of AssocProjectInfo, and resp has to be set
        // before getAdapter, which iterates it.
        resp = JSONArray.parseArray(getIntent().getStringExtra("msg"), AssocProjectInfo.class);
        getAdapter();
        listOaNewWork.setAdapter(adapter);
        // The listener passes only the row position, so a click resolves against whatever resp
        // holds at that moment.
        listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickPro(position);
            }
        });
    }

    /**
     * Builds three parallel columns (association name, type, student name) with one entry per
     * element of resp, so all three lists have the same length; an empty resp gives an empty list.
     * The adapter is stored in the field rather than returned, so callers must set it on the
     * ListView afterwards.
     */
    private void getAdapter(){
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> types = new ArrayList<>();
        ArrayList<String> stuNames = new ArrayList<>();
        for(AssocProjectInfo v: resp){
            names.add(v.getAssoc_name());
            types.add(v.getAssoc_type());
            stuNames.add(v.getStu_name());
        }
        adapter = new list3SmallAdapter(this,names,types,stuNames,R.layout.list_item_3_center);
    }

    /**
     * The callback captures position, so every extra describes the tapped row even though the
     * extras are built only when the response arrives.
     */
    private void clickPro(int position){
        ProgressDialog progressDialog = null;
        MessageHelper helper = new MessageHelper(this,progressDialog);
        helper.setCb(new IQuality_String() {
            @Override
            public void fun(String response) {
                // "msg" carries the formatted detail pairs, while "bean" carries the whole list
                // entry, whose recruit status the detail screen checks before allowing an
                // application.
                Intent intent = new Intent();
                intent.putExtra("msg",getDetailStr(response));
                intent.putExtra("title",resp.get(position).getAssoc_name());
                intent.putExtra("assocId",resp.get(position).getId());
                intent.putExtra("assoc_name",resp.get(position).getAssoc_name());
                intent.putExtra("bean",JSON.toJSONString(resp.get(position)));
                intent.setClass(StuAssocRecruitActivity.this,StuAssocRecruitDetailActivity.class);
                // Request code 100 is the value onActivityResult checks before reloading.
                startActivityForResult(intent,100);
            }
        });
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
        setTitleName("社团查看");
        setTitleBack(true);
    }

    /**
     * Maps blank input to "" so each text value in the detail list is a displayable string;
     * non-blank text passes through unchanged.
     */
    private String checkString(String str){
        return CommonUtils.isBlank(str)?"":str;
    }

    /**
     * Parses the response as one AssocDetail and emits a JSON array of fifteen label/value pairs,
     * in the order they are added. Text fields go through checkString, while the member total is
     * concatenated with "" directly. For example, a blank teacher name yields an entry whose value
     * is "".
     */
    private String getDetailStr(String msg){
        AssocDetail assoc = JSONObject.parseObject(msg,AssocDetail.class);
        List<BaseInfoStruct> arr = new ArrayList<>();
        arr.add(new BaseInfoStruct("社团名称",checkString(assoc.getAssoc_name())));
        arr.add(new BaseInfoStruct("社团总人数",""+assoc.getMemberTotal()));
        arr.add(new BaseInfoStruct("社团负责人",checkString(assoc.getStu_name())));
        arr.add(new BaseInfoStruct("负责人电话",checkString(assoc.getStu_phone())));
        arr.add(new BaseInfoStruct("社团成员",checkString(assoc.getMemberNameList())));
        arr.add(new BaseInfoStruct("社团状态",checkString(assoc.getAssoc_state_text())));
        arr.add(new BaseInfoStruct("指导老师",checkString(assoc.getTeacher_name())));
        arr.add(new BaseInfoStruct("社团宗旨",checkString(assoc.getAssoc_purpose())));
        arr.add(new BaseInfoStruct("社团类型",checkString(assoc.getAssoc_type())));
        arr.add(new BaseInfoStruct("主要活动形式",checkString(assoc.getMain_activity_form())));
        arr.add(new BaseInfoStruct("纳新年级",checkString(assoc.getRecruit_main_object())));
        arr.add(new BaseInfoStruct("纳新状态",checkString(assoc.getOpen_recruit_text())));
        arr.add(new BaseInfoStruct("纳新时间",checkString(assoc.getRecruit_date_text())));
        arr.add(new BaseInfoStruct("纳新人数",checkString(""+assoc.getRecruit_num())));
        arr.add(new BaseInfoStruct("纳新对象",checkString(assoc.getRecruit_object_name())));

        return JSON.toJSONString(arr);
    }

    /**
     * Result code 0 on request 100 is what the detail screen sets after a completed application.
     * Because 0 is also Activity.RESULT_CANCELED, leaving the detail screen with the back button
     * triggers the reload too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 100 && resultCode == 0){
            ProgressDialog progressDialog = null;
            MessageHelper helper = new MessageHelper(this,progressDialog);
            helper.setCb(new IQuality_String() {
                @Override
                public void fun(String response) {
                    // resp is replaced first and the adapter rebuilt from it, so later clicks
                    // index into the new data.
                    resp = JSONArray.parseArray(response,AssocProjectInfo.class);
                    getAdapter();
                    listOaNewWork.setAdapter(adapter);
                }
            });
            helper.assocRecruitList();
        }
    }
}
