/*
 * Lists the associations passed in the msg extra as JSON, showing each as a numbered name with its
 * type and student name. Tapping a row fetches that association's details through
 * MessageHelper.viewAssocDetail, turns the reply into a JSON array of label/value pairs with
 * getDetailStr, and opens AssocDetailActivity with that string and the row's name and id. The
 * title, back button and layout come from the BaseActivity hook overrides at the end.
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

public class AssocMenuActivity extends BaseActivity {
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;
    private ProgressDialog progressDialog;
    private List<AssocInfo> assocList ;
    private list3SmallAdapter adapter ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills listOaNewWork, so it has to happen before the adapter and click listener
        // are set on it.
        ButterKnife.bind(this);
        assocList = JSONArray.parseArray(getIntent().getStringExtra("msg"), AssocInfo.class);
        // getAdapter reads assocList, so the extra must be parsed first.
        getAdapter();
        listOaNewWork.setAdapter(adapter);
        listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same position is used both for the request and inside the callback, so the
                // detail screen gets the name and id of the row that was tapped.
                MessageHelper helper = new MessageHelper(AssocMenuActivity.this,progressDialog);
                helper.setCb(new IQuality_String() {
                    @Override
                    public void fun(String s) {
                        Intent intent = new Intent();
                        intent.putExtra("msg", getDetailStr(s));
                        intent.putExtra("title","我指导的"+assocList.get(position).getAssoc_name());
                        intent.putExtra("assocId",assocList.get(position).getId());
                        intent.putExtra("assoc_name",assocList.get(position).getAssoc_name());
                        intent.setClass(AssocMenuActivity.this, AssocDetailActivity.class);
                        startActivity(intent);
                    }
                });
                helper.viewAssocDetail(assocList.get(position).getId());
            }
        });
    }
    /**
     * Blank values, as judged by CommonUtils.isBlank, become an empty string, so every value put
     * into the detail JSON is text.
     */
    private String checkString(String str){
        if( CommonUtils.isBlank(str) ){
            return "";
        }else{
            return str;
        }
    }
    /**
     * Produces fifteen label/value pairs in a fixed display order and serialises them as a JSON
     * array, which AssocDetailActivity receives as its msg extra. Numeric fields are concatenated
     * with an empty string to make them text.
     */
    private String getDetailStr(String msg){
        AssocDetail assoc = JSONObject.parseObject(msg, AssocDetail.class);
        List<BaseInfoStruct> arr = new ArrayList<>();
        arr.add(new BaseInfoStruct("社团名称",checkString(assoc.getAssoc_name())));
        arr.add(new BaseInfoStruct("社团总人数", "" + assoc.getMemberTotal()) );
        arr.add(new BaseInfoStruct("社团负责人",checkString(assoc.getStu_name())));
        arr.add(new BaseInfoStruct("负责人电话",checkString(assoc.getStu_phone())));
        arr.add(new BaseInfoStruct("社团成员",checkString(assoc.getMemberNameList())));
        arr.add(new BaseInfoStruct("社团状态",checkString(assoc.getAssoc_state_text())));
        arr.add(new BaseInfoStruct("指导老师",checkString(assoc.getTeacher_name())));
        arr.add(new BaseInfoStruct("社团宗旨",checkString(assoc.getAssoc_purpose())));
        arr.add(new BaseInfoStruct("社团类型",checkString(assoc.getAssoc_type())));
        arr.add(new BaseInfoStruct("主要活动形式",checkString( assoc.getMain_activity_form() )) );
        arr.add(new BaseInfoStruct("纳新年级",checkString(assoc.getRecruit_main_object())));
        arr.add(new BaseInfoStruct("纳新状态",checkString(assoc.getOpen_recruit_text())));
        arr.add(new BaseInfoStruct("纳新时间",checkString(assoc.getRecruit_date_text())));
        arr.add(new BaseInfoStruct("纳新人数",checkString("" + assoc.getRecruit_num())));
        arr.add(new BaseInfoStruct("纳新对象",checkString( assoc.getRecruit_object_name() )) );
        return JSON.toJSONString( arr );
    }

    /**
     * Fills three parallel lists where index i describes association i; names are numbered from 1,
     * so the second entry reads "2. " followed by its name.
     */
    private void getAdapter(){
        ArrayList<String> arr1 = new ArrayList<>();
        ArrayList<String> arr2 = new ArrayList<>();
        ArrayList<String> arr3 = new ArrayList<>();
        for( int i = 0; i < assocList.size(); i++ ){
            arr1.add( (i+1) + ". " + assocList.get(i).getAssoc_name() );
            arr2.add( assocList.get(i).getAssoc_type() );
            arr3.add( assocList.get(i).getStu_name() );
        }
        adapter = new list3SmallAdapter(this,arr1,arr2,arr3,R.layout.list_item_3_center);
    }

    /**
     * Gives the same numbered names as the first adapter column.
     */
    private ArrayList<String> getMenu(){
        ArrayList<String> ret = new ArrayList<>();
        for( int i = 0; i < assocList.size(); i++ ){
            ret.add( (i+1) + ". " + assocList.get(i).getAssoc_name() );
        }
        return ret;
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_oa_new_work);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("我指导的社团");
        setTitleBack(true);
    }

}
