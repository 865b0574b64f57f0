/*
 * Shows account details passed as a JSON array of UserInfo under the "msg" extra, one row per
 * entry. The array is parsed before the adapter is built, and list2Adapter receives two parallel
 * lists built from it: each entry's id as the title and its name as the value.
 */
package com.dalranix.view;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.dalranix.JsonBean.dc.UserInfo;
import com.dalranix.adapter.list2Adapter;

import java.util.ArrayList;
import java.util.List;

public class MyInfoActivity extends BaseActivity {

    private List<UserInfo> list;

    @BindView(R.id.list_oa_new_work)
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        list = JSONArray.parseArray(getIntent().getStringExtra("msg"), UserInfo.class);

        listView.setAdapter(new list2Adapter(this, getTitleStr(), getValue()));
    }

    /**
     * Walks list in the same order as getValue, so the nth id lines up with the nth name in the
     * adapter.
     */
    private ArrayList<String> getTitleStr() {
        ArrayList<String> ret = new ArrayList<>();
        for (UserInfo userInfo : list) {
            ret.add(userInfo.getId());
        }
        return ret;
    }

    private ArrayList<String> getValue(){
        ArrayList<String> ret = new ArrayList<>();
        for(UserInfo userInfo : list){
            ret.add(userInfo.getName());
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
        setTitleName("账户信息");
        setTitleBack(true);
    }
}
