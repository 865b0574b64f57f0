/*
 * Shows one student's record as label/value rows. The caller passes a JSON array of table-format
 * entries in the "msg" extra, onCreate parses it into list, and getAdapter splits each entry into
 * a field name and a value for a two-column adapter. setRootView and initPopMenu are base-activity
 * hooks that set the layout and give the toolbar a fixed title and a back button.
 */
package com.dalranix.view;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.dalranix.JsonBean.dc.OA_TableFormat;
import com.dalranix.adapter.list2Adapter;

import java.util.ArrayList;
import java.util.List;

public class StudentInfoDetailActivity extends BaseActivity {


    private List<OA_TableFormat> list;

    @BindView(R.id.list_oa_new_work)
    ListView listView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        list= JSONArray.parseArray(getIntent().getStringExtra("msg"),OA_TableFormat.class);
        listView.setAdapter(getAdapter());

    }

    /**
     * Both lists are filled in the same loop, so index i of list1 and list2 always comes from the
     * same entry and names stay paired with their values.
     */
    private list2Adapter getAdapter() {
        ArrayList<String> list1 = new ArrayList<>();
        ArrayList<String> list2 = new ArrayList<>();
        for (OA_TableFormat info : list) {
            list1.add(info.getFieldName());
            list2.add(info.getNameValue());
        }
        return new list2Adapter(this, list1, list2);
    }


    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_oa_new_work);
    }


    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("学生档案");
        setTitleBack(true);
    }
}
