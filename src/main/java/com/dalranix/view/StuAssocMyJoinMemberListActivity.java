/*
 * Shows the members of a joined association, from the JSON array in the msg extra, as a
 * three-column list of name, duty and join date. getListValue fills three parallel lists in the
 * order of resp, and onCreate hands them to the adapter and labels the column headers.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.dalranix.JsonBean.dc.AssocJoinMemberInfo;
import com.dalranix.adapter.list3SmallAdapter;

import java.util.ArrayList;
import java.util.List;

public class StuAssocMyJoinMemberListActivity extends BaseActivity {
    private List<AssocJoinMemberInfo> resp;
    ArrayList<String> list1;
    ArrayList<String> list2;
    ArrayList<String> list3;

    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // resp must be parsed before getListValue runs, and getListValue must finish before the
        // adapter is built from list1 to list3.
        resp = JSONArray.parseArray(getIntent().getStringExtra("msg"), AssocJoinMemberInfo.class);
        getListValue();
        listOaNewWork.setAdapter(new list3SmallAdapter(StuAssocMyJoinMemberListActivity.this, list1, list2, list3, R.layout.list_item_3_small));
        tvTitle1.setText("姓名");
        tvTitle2.setText("职务");
        tvTitle3.setText("入团时间");
    }

    /**
     * Each call replaces all three lists, so row i of every column comes from resp element i.
     */
    private void getListValue() {
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        list3 = new ArrayList<>();
        for (AssocJoinMemberInfo v : resp) {
            list1.add(v.getStuName());
            list2.add(v.getDutyText());
            list3.add(v.getJoinDate());
        }
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_assoc_apply);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("社团成员");
        setTitleBack(true);
    }

}
