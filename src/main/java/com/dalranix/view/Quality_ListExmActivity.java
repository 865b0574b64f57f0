/*
 * Shows one student's quality records as cards in table_scroll for the review flow, with only a
 * back action in the toolbar and no add action. onCreate reads the item definition, the records,
 * publish_id and the saved list request from the Intent, and makeLayout builds the cards through
 * getItemsView and makeView. Tapping a card opens QualityTableExmActivity with request code 100.
 * When that screen returns result 200, onActivityResult replays the saved request through
 * auditList, sends the full reply back to the caller and rebuilds the cards for the current
 * student.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedHashTreeMap;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.QualityData;
import com.dalranix.JsonBean.dc.QualityRecord;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.tools.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Quality_ListExmActivity extends BaseActivity {

    @BindView(R.id.table_scroll)
    ScrollView tableScroll;

    /**
     * Item definition from the "QualityData" extra; it supplies the title and the attribute names
     * shown as row titles.
     */
    private QualityData qualityData;
    /**
     * Records currently shown, read by index from card click listeners and replaced after each
     * successful refresh.
     */
    private List<QualityRecord> recordList;
    private int publish_id;
    /**
     * JSON of the list request, replayed through auditList to reload the list.
     */
    private String backReq;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Parsing has to finish before makeLayout, which depends on both qualityData and
        // recordList.
        qualityData = JSON.parseObject(getIntent().getStringExtra("QualityData"), QualityData.class);
        recordList = JSONArray.parseArray(getIntent().getStringExtra("QualityRecord"), QualityRecord.class);
        publish_id = getIntent().getIntExtra("publish_id", 0);
        backReq = getIntent().getStringExtra("backReq");
        setTitleName(qualityData.getName());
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 200 for request 100 reloads; any other return keeps the current cards.
        if (requestCode == 100 && resultCode == 200) {
            final DcReq Req = JSON.parseObject(backReq, DcReq.class);
            // The network call runs on a new thread and the results come back on the main thread,
            // because onNext touches views.
            RetrofitManager.builder().getService().auditList(Req)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<DcRsp>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            // Shown from onStart on the subscribing main thread and closed in
                            // either onCompleted or onError.
                            progressDialog = CommonUtils.startProgressDialog(Quality_ListExmActivity.this);
                        }

                        @Override
                        public void onCompleted() {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }

                        @Override
                        public void onError(Throwable e) {
                            CommonUtils.stopProgressDialog(progressDialog);
                            Toast.makeText(Quality_ListExmActivity.this, "刷新列表失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(DcRsp dcRsp) {
                            // A non-zero code shows the server's prompt and keeps the old cards.
                            if (dcRsp.getRsphead().getCode() == 0) {
                                List<QualityRecord> dataArray = DcJsonHelper.getDataArray(dcRsp.getData(), QualityRecord.class);
                                // Passes every refreshed record, for all students, back to the
                                // caller as JSON under "msg".
                                setResult(200, new Intent().putExtra("msg", JSON.toJSONString(dataArray)));
                                // Group the refreshed records by student and keep those of the current student
                                LinkedHashTreeMap<Integer, List<QualityRecord>> map = new LinkedHashTreeMap<Integer, List<QualityRecord>>();
                                // Groups the reply by student id; for example, ids 3, 5 and 3 give
                                // {3: [a, c], 5: [b]}.
                                for (QualityRecord v : dataArray) {
                                    Integer StudentID = v.getStudent_id();
                                    if (!map.containsKey(StudentID)) {
                                        map.put(StudentID, new ArrayList<QualityRecord>());
                                    }
                                    map.get(StudentID).add(v);
                                }
                                // Picks the group whose id matches the first currently shown
                                // record, so recordList must not be empty when the refresh
                                // arrives.
                                List<QualityRecord> studentRecords = map.get(recordList.get(0).getStudent_id());
                                // With no matching group, recordList becomes an empty list;
                                // makeLayout then adds an empty container, because isEmptyList
                                // only matches a single record with no content.
                                recordList = studentRecords != null ? studentRecords : new ArrayList<QualityRecord>();
                                // The ScrollView takes a single child, so the previous container
                                // is removed before the rebuild.
                                tableScroll.removeAllViews();
                                makeLayout();
                            } else {
                                Toast.makeText(Quality_ListExmActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
        }

    }

    /**
     * Click listener holding its card's index into recordList.
     */
    class viewOnclick implements View.OnClickListener {
        private int viewIndex;

        public viewOnclick(int viewIndex) {
            this.viewIndex = viewIndex;
        }

        @Override
        public void onClick(View v) {
            // Unlike the edit list, no operate flag is sent; the review screen gets the record
            // whatever its status.
            Intent intent=new Intent();
            intent.putExtra("qualityData",new Gson().toJson(qualityData));
            intent.putExtra("publish_id",publish_id);
            intent.putExtra("qualityRecord",new Gson().toJson(recordList.get(viewIndex)));
            intent.setClass(Quality_ListExmActivity.this,QualityTableExmActivity.class);
            startActivityForResult(intent,100);
        }
    }

    /**
     * Linear scan in which the last attribute with a matching id wins; an empty string is returned
     * when there is no match.
     */
    private String getTitle(int id) {
        String ret = "";
        List<QualityData.QualityAttributesBean> quality_attributes = qualityData.getQuality_attributes();
        for (QualityData.QualityAttributesBean v : quality_attributes) {
            if (v.getId() == id) {
                ret = v.getName();
            }
        }
        return ret;
    }

    /**
     * Builds one card with a title/value row per content entry, a final status row and a click
     * listener for this index.
     */
    private View makeView(int index) {
        List<QualityRecord.ContentMapBean> contentMap = recordList.get(index).getContentMap();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.quality_list_item, null);
        LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.quality_item_layout);
        for (QualityRecord.ContentMapBean b : contentMap) {
            // Each content id must be a numeric string, or Integer.parseInt throws.
            String title = getTitle(Integer.parseInt(b.getId()));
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
        String[] state = {"未审核", "审核通过", "审核不通过","导入成功"};
        // A null status or one of 4 or more is reset to 0 on the record itself before it is used
        // as an index; for example, 4 becomes 0 and shows the first label.
        if(recordList.get(index).getStatus()==null || recordList.get(index).getStatus()>=state.length){
            recordList.get(index).setStatus(0);
        }
        tv_value.setText(state[recordList.get(index).getStatus()]);
        layout.addView(subView);
        itemView.setOnClickListener(new viewOnclick(index));
        return itemView;
    }

    /**
     * True only for a list of exactly one record whose content is empty, which then gets no cards.
     */
    private boolean isEmptyList() {
        boolean ret = false;
        if (recordList.size() == 1 && recordList.get(0).getContentMap().size() == 0) {
            ret = true;
        }
        return ret;
    }

    /**
     * Latest card array; getItemsView fills a new local array that makeLayout stores here.
     */
    private View[] itemViews;

    private View[] getItemsView() {
        // Cards are created in list order, so index i in this array matches recordList index i.
        View[] itemViews = new View[recordList.size()];
        for (int i = 0; i < recordList.size(); i++) {
            itemViews[i] = makeView(i);
        }
        return itemViews;
    }

    /**
     * Adds one new vertical container holding all cards as the ScrollView's only child; a rebuild
     * must remove the old one first.
     */
    private void makeLayout() {
        if (!isEmptyList()) {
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
    }


}
