/*
 * Shows a list of label and value pairs read-only: the "msg" extra is parsed into BaseInfoStruct
 * items, and each item becomes a text row stacked inside tableScroll. Each row uses the item's id
 * as its label and its name as a disabled value box. It uses the same form and row layouts as
 * AssocRecordDetailActivity, with added row spacing and black text.
 */
package com.dalranix.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.dalranix.tools.BaseInfoStruct;

import java.util.List;

public class BaseInfoActivity extends BaseActivity {
    @BindView(R.id.table_scroll)
    ScrollView tableScroll;
    private List<BaseInfoStruct> list;
    private View[] itemViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // makeLayout reads list, so list must be parsed before that call.
        list = JSONArray.parseArray(getIntent().getStringExtra("msg"), BaseInfoStruct.class);
        setTitleName(getIntent().getStringExtra("title"));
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

    private View makeItemTextView(BaseInfoStruct data) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.table_item_text, null);
        // The row is inflated with no parent, so its width and a 40-pixel bottom margin are set
        // here explicitly to space the rows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(params);
        TextView tv = itemView.findViewById(R.id.tv_table_item_txt_title);
        tv.setText(data.getId());
        EditText et = itemView.findViewById(R.id.et_table_item_txt);
        et.setText(data.getName());
        et.setEnabled(false);
        et.setSingleLine(false);
        // Clears any hint from the row layout and sets black text on the disabled value box.
        et.setHint("");
        et.setTextColor(Color.BLACK);
        return itemView;
    }

    private View[] getItemsView() {
        View[] itemViews = new View[list.size()];
        for (int i = 0; i < list.size(); i++) {
            itemViews[i] = makeItemTextView(list.get(i));
        }
        return itemViews;
    }

    /**
     * tableScroll gets one vertical LinearLayout holding every row, because a ScrollView takes a
     * single direct child.
     */
    private void makeLayout() {
        itemViews = getItemsView();
        LinearLayout my_linearLayout = new LinearLayout(this);
        my_linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        my_linearLayout.setLayoutParams(params);

        for (int i = 0; i < itemViews.length; i++) {
            my_linearLayout.addView(itemViews[i]);
        }

        tableScroll.addView(my_linearLayout);
    }
}
