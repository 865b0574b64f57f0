/*
 * Shows query results as a stack of cards, one for each QualityStuQueryData entry parsed from the
 * "msg" extra, under the title passed in "title". Each card lists the entry's own content titles
 * and values plus a status row from getStateName. Tapping a card opens QualityTableQueryActivity
 * with that entry as JSON and the same title. makeLayout is called only from onCreate, so the
 * cards are built once.
 */
package com.dalranix.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.dalranix.JsonBean.dc.QualityStuQueryData;

import java.util.List;

public class Quality_ListQueryActivity extends BaseActivity {
    @BindView(R.id.table_scroll)
    ScrollView tableScroll;

    /**
     * Entries parsed from the "msg" extra; click listeners read it by card index.
     */
    private List<QualityStuQueryData> list;
    /**
     * Passed through unchanged to the detail screen as its title.
     */
    private String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        title=getIntent().getStringExtra("title");
        list=JSONArray.parseArray(getIntent().getStringExtra("msg"),QualityStuQueryData.class);
        setTitleName(title);
        makeLayout();
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_oa_table);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleBack(true);
    }

    /**
     * 0, 1 and 2 each map to their own label and every other value falls to the fourth label; for
     * example, 3 and 7 both show it.
     */
    private String getStateName(Integer id){
        return id==0?"未审核":(id==1?"审核通过":(id==2?"审核不通过":"导入成功"));
    }

    private View makeView(int index) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.quality_list_item, null);
        LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.quality_item_layout);
        // Row titles come directly from each content entry, so no attribute lookup is needed here.
        for(QualityStuQueryData.ContentMapBean b:list.get(index).getContentMap()){
            String title = b.getTitle();
            String value = b.getName();
            View subView = inflater.inflate(R.layout.quality_list_subitem, null);
            TextView tv_title = (TextView) subView.findViewById(R.id.tv_quality_list_title);
            tv_title.setText(title);
            TextView tv_value = (TextView) subView.findViewById(R.id.tv_quality_list_value);
            tv_value.setText(value);
            layout.addView(subView);
        }
        View subView = inflater.inflate(R.layout.quality_list_subitem, null);
        TextView tv_title = (TextView) subView.findViewById(R.id.tv_quality_list_title);
        tv_title.setText("审核状态");
        TextView tv_value = (TextView) subView.findViewById(R.id.tv_quality_list_value);
        tv_value.setText(getStateName(Integer.valueOf(list.get(index).getStatus())));
        layout.addView(subView);
        itemView.setOnClickListener(new viewOnclick(index));
        return itemView;
    }

    private View[] itemViews;

    private View[] getItemsView() {
        // One card per entry in list order, so index i matches list index i in the click listener.
        View[] itemViews = new View[list.size()];
        for (int i = 0; i < list.size(); i++) {
            itemViews[i] = makeView(i);
        }
        return itemViews;
    }

    /**
     * There is no empty check here: an empty list still adds an empty container as the
     * ScrollView's single child.
     */
    private void makeLayout() {
            itemViews = getItemsView();
            LinearLayout my_linearLayout = new LinearLayout(this);
            my_linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            my_linearLayout.setLayoutParams(params);
            for (int i = 0; i < itemViews.length; i++) {
                my_linearLayout.addView(itemViews[i]);
            }
            tableScroll.addView(my_linearLayout);
    }

    class viewOnclick implements View.OnClickListener {
        private int viewIndex;

        public viewOnclick(int viewIndex) {
            this.viewIndex = viewIndex;
        }

        @Override
        public void onClick(View v) {
            Intent intent=new Intent();
            intent.putExtra("msg",new Gson().toJson(list.get(viewIndex)));
            intent.putExtra("title",title);
            intent.setClass(Quality_ListQueryActivity.this,QualityTableQueryActivity.class);
            // Started with startActivity rather than for a result, so nothing comes back and the
            // cards stay as first built.
            startActivity(intent);
        }
    }


}
