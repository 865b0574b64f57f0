/*
 * Renders one year's wage records, passed as a JSON array under "msg", into a scroll view: one
 * inflated card per record, followed by a yearly total row. getItemView builds each card and also
 * adds the record's amount to the running total in all. For that reason makeView must build every
 * card before it writes the total.
 */
package com.dalranix.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.dalranix.JsonBean.dc.WageListStruct;
import com.dalranix.tools.BaseInfoStruct;

import java.util.ArrayList;
import java.util.List;

public class WagesDetailActivity extends BaseActivity {

    @BindView(R.id.table_scroll)
    ScrollView tableScroll;
    /**
     * Running sum of record amounts. It starts at 0 and only getItemView adds to it.
     */
    private double all = 0;
    private List<WageListStruct> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        list = JSONArray.parseArray(getIntent().getStringExtra("msg"), WageListStruct.class);
        setTitleName(getIntent().getStringExtra("title"));

        makeView();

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
     * Each header goes to one of two sections by its cut_payment flag: true goes into the
     * ll_wage_yingkou layout, false into ll_wage_yingfa. Example: header A (total 3000, flag
     * false) and header B (total 200, flag true) put A in the first section and B in the second.
     */
    private View getItemView(WageListStruct jo) {
        View view = LayoutInflater.from(this).inflate(R.layout.wages_item, null);
        TextView wage_name = (TextView) view.findViewById(R.id.tv_wages_name);
        TextView wage_date = (TextView) view.findViewById(R.id.tv_wages_date);
        wage_name.setText(jo.getWages_name());
        wage_date.setText(jo.getWages_date_text());
        LinearLayout yinfa = (LinearLayout) view.findViewById(R.id.ll_wage_yingfa);
        LinearLayout shifa = (LinearLayout) view.findViewById(R.id.ll_wage_yingkou);

        List<WageListStruct.HeadersBean> headList = jo.getHeaders();
        List<BaseInfoStruct> arr_yf = new ArrayList<>();
        List<BaseInfoStruct> arr_yk = new ArrayList<>();
        for (WageListStruct.HeadersBean v : headList) {
            boolean cut_payment = v.isCut_payment();
            String name = v.getHead_name();
            // BaseInfoStruct is used as a plain pair: id holds the header name and name holds the
            // total as text.
            BaseInfoStruct bs = new BaseInfoStruct();
            bs.setId(name);
            bs.setName(v.getTotal() + "");
            if (cut_payment) arr_yk.add(bs);
            else arr_yf.add(bs);
        }
        for (BaseInfoStruct baseInfoStruct : arr_yf) {
            View ly = LayoutInflater.from(this).inflate(R.layout.wage_detail, null);
            TextView tv1 = (TextView) ly.findViewById(R.id.tv_wage_detail_1);
            TextView tv2 = (TextView) ly.findViewById(R.id.tv_wage_detail_2);
            tv1.setText(baseInfoStruct.getId());
            tv2.setText(baseInfoStruct.getName());
            yinfa.addView(ly);
        }
        for (BaseInfoStruct baseInfoStruct : arr_yk) {
            View ly = LayoutInflater.from(this).inflate(R.layout.wage_detail, null);
            TextView tv1 = (TextView) ly.findViewById(R.id.tv_wage_detail_1);
            TextView tv2 = (TextView) ly.findViewById(R.id.tv_wage_detail_2);
            tv1.setText(baseInfoStruct.getId());
            tv2.setText(baseInfoStruct.getName());
            shifa.addView(ly);
        }
        TextView tv_shifa = (TextView) view.findViewById(R.id.tv_wage_shifa);
        // The amount shown comes from the record itself, not from the header totals added above.
        tv_shifa.setText("" + jo.getAmount());

        // makeView relies on this side effect for the total row.
        all += jo.getAmount();

        return view;
    }

    private void makeView() {
        LinearLayout my_linearLayout = new LinearLayout(this);
        my_linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        my_linearLayout.setLayoutParams(params);


        // Cards are added in list order. all is only complete once this loop ends, which is why
        // the total text is built after it.
        for (WageListStruct v : list) {
            my_linearLayout.addView(getItemView(v));
        }

        TextView tv = new TextView(this);
        // The double is appended by string concatenation. Example: amounts 5000.0 and 5200.5 give
        // 10200.5 after the prefix.
        tv.setText("本年度合计：" + all);
        tv.setTextSize(18);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.RIGHT);
        tv.setBackgroundResource(R.color.beijin);
        tv.setPadding(0, 15, 25, 15);
        my_linearLayout.addView(tv);

        tableScroll.addView(my_linearLayout);
    }

}
