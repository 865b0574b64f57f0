/*
 * Shows one student's quality records for a single quality item as a vertical stack of cards
 * inside the table_scroll ScrollView, and lets the user open a record or start a new one. onCreate
 * reads the item definition, the record list, publish_id and a saved list request from the
 * launching Intent, and makeLayout then builds one card per record through getItemsView and
 * makeView, with getTitle turning content ids into attribute names. The toolbar add action and a
 * card tap both start QualityTableActivity with request code 100. When that screen returns result
 * 200, onActivityResult replays the saved request, regroups the reply by student and rebuilds the
 * cards from recordList.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialogNormalCallBack;
import com.dalranix.tools.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Quality_ListActivity extends BaseActivity {

    @BindView(R.id.table_scroll)
    ScrollView tableScroll;

    /**
     * Item definition parsed from the "QualityData" extra; its name becomes the screen title and
     * its attribute list supplies the row titles on each card.
     */
    private QualityData qualityData;
    /**
     * Records currently shown, replaced after each successful refresh; card click listeners read
     * it by index, so a card's index must match its position in this list.
     */
    private List<QualityRecord> recordList;
    private int publish_id;
    /**
     * JSON of the list request, kept so the same list can be fetched again after the edit screen
     * reports a change.
     */
    private String backReq;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Both extras must be parsed before makeLayout runs, because it reads qualityData and
        // recordList; "QualityData" holds a JSON object and "QualityRecord" a JSON array.
        qualityData = JSON.parseObject(getIntent().getStringExtra("QualityData"), QualityData.class);
        recordList = JSONArray.parseArray(getIntent().getStringExtra("QualityRecord"), QualityRecord.class);
        // Defaults to 0 when the extra is absent; it is only passed on to the edit screen.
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
        showTitleRes(R.id.toolbar_add);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        super.onMenuItemClick(item);
        if (item.getItemId() == R.id.toolbar_add) {
            // The new-record screen opens only from the confirm callback of this dialog.
            Dialog_Normal dialog = new Dialog_Normal(this, "提示", "确定要新增一条吗？", false);
            dialog.setSureCallBack(new IDialogNormalCallBack() {
                @Override
                public void fun() {
                    Intent intent=new Intent();
                    // operate 1 asks the edit screen for a new record, with the first current
                    // record sent as a template, so recordList needs at least one entry at this
                    // point.
                    intent.putExtra("operate",1);
                    intent.putExtra("qualityData",new Gson().toJson(qualityData));
                    intent.putExtra("publish_id",publish_id);
                    intent.putExtra("qualityRecord",new Gson().toJson(recordList.get(0)));
                    intent.setClass(Quality_ListActivity.this,QualityTableActivity.class);
                    startActivityForResult(intent,100);
                }
            });
            dialog.createDialog();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 200 from the request-100 screen triggers a refresh; any other result, such
        // as backing out, leaves the cards unchanged.
        if (requestCode == 100 && resultCode == 200) {
            final DcReq Req = JSON.parseObject(backReq, DcReq.class);
            // The request runs on a new thread and its callbacks arrive on the main thread,
            // because onNext rebuilds views.
            RetrofitManager.builder().getService().enterList(Req)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<DcRsp>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            // onStart runs on the subscribing thread, here the main thread from
                            // onActivityResult, so the dialog is created there; onCompleted and
                            // onError each close it.
                            progressDialog = CommonUtils.startProgressDialog(Quality_ListActivity.this);
                        }

                        @Override
                        public void onCompleted() {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }

                        @Override
                        public void onError(Throwable e) {
                            CommonUtils.stopProgressDialog(progressDialog);
                            Toast.makeText(Quality_ListActivity.this, "刷新列表失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(DcRsp dcRsp) {
                            // Code 0 means success; any other code shows the server's prompt and
                            // leaves the cards as they were.
                            if (dcRsp.getRsphead().getCode() == 0) {
                                List<QualityRecord> dataArray = DcJsonHelper.getDataArray(dcRsp.getData(), QualityRecord.class);
                                // The whole refreshed list, covering every student, goes back to
                                // this screen's own caller as JSON under "msg".
                                setResult(200, new Intent().putExtra("msg", JSON.toJSONString(dataArray)));
                                // Group the refreshed records by student and keep those of the current student
                                LinkedHashTreeMap<Integer, List<QualityRecord>> map = new LinkedHashTreeMap<Integer, List<QualityRecord>>();
                                // Example: records for student ids 7, 7 and 9 give {7: [a, b], 9:
                                // [c]}; if the first shown record belongs to student 7, recordList
                                // becomes [a, b].
                                for (QualityRecord v : dataArray) {
                                    Integer StudentID = v.getStudent_id();
                                    if (!map.containsKey(StudentID)) {
                                        map.put(StudentID, new ArrayList<QualityRecord>());
                                    }
                                    map.get(StudentID).add(v);
                                }
                                recordList = map.get(recordList.get(0).getStudent_id());
                                // A ScrollView holds at most one direct child, so the old
                                // container has to be removed before makeLayout adds a new one.
                                tableScroll.removeAllViews();
                                makeLayout();
                            } else {
                                Toast.makeText(Quality_ListActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
        }

    }

    /**
     * Click listener that stores its card's index into recordList.
     */
    class viewOnclick implements View.OnClickListener {
        private int viewIndex;

        public viewOnclick(int viewIndex) {
            this.viewIndex = viewIndex;
        }

        @Override
        public void onClick(View v) {
            Intent intent=new Intent();
            // Status 0 or 2 opens the record with operate 2 and any other status with operate 3;
            // makeView has already reset a null or out-of-range status to 0, so such records open
            // with operate 2.
            if(recordList.get(viewIndex).getStatus()==0||recordList.get(viewIndex).getStatus()==2){
                intent.putExtra("operate",2);
            }else{
                intent.putExtra("operate",3);
            }
            intent.putExtra("qualityData",new Gson().toJson(qualityData));
            intent.putExtra("publish_id",publish_id);
            intent.putExtra("qualityRecord",new Gson().toJson(recordList.get(viewIndex)));
            intent.setClass(Quality_ListActivity.this,QualityTableActivity.class);
            startActivityForResult(intent,100);
        }
    }

    /**
     * Scans the item's attributes in order; the last attribute with a matching id wins, and an
     * empty string is returned when none matches.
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
     * Builds one card: a title/value row for each content entry, then a status row, and a click
     * listener bound to this index.
     */
    private View makeView(int index) {
        List<QualityRecord.ContentMapBean> contentMap = recordList.get(index).getContentMap();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.quality_list_item, null);
        LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.quality_item_layout);
        for (QualityRecord.ContentMapBean b : contentMap) {
            // Content ids are strings that must parse as integers; a non-numeric id throws
            // NumberFormatException.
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
        // A null status, or one of 4 or more, is overwritten with 0 on the record itself, so the
        // card shows the first label and a later tap treats it as status 0; for example, status 5
        // becomes 0.
        if(recordList.get(index).getStatus()==null || recordList.get(index).getStatus()>=state.length){
            recordList.get(index).setStatus(0);
        }
        tv_value.setText(state[recordList.get(index).getStatus()]);
        layout.addView(subView);
        itemView.setOnClickListener(new viewOnclick(index));
        return itemView;
    }

    /**
     * Exactly one record with no content entries counts as empty and gets no cards; an empty list
     * or several records do not count as empty.
     */
    private boolean isEmptyList() {
        boolean ret = false;
        if (recordList.size() == 1 && recordList.get(0).getContentMap().size() == 0) {
            ret = true;
        }
        return ret;
    }

    /**
     * Holds the cards from the latest build; makeLayout stores the fresh array that getItemsView
     * returns.
     */
    private View[] itemViews;

    private View[] getItemsView() {
        // One view per record, in list order, so array index i matches the recordList index that
        // the click listener uses.
        View[] itemViews = new View[recordList.size()];
        for (int i = 0; i < recordList.size(); i++) {
            itemViews[i] = makeView(i);
        }
        return itemViews;
    }

    /**
     * Builds a new vertical container holding all cards and adds it as the ScrollView's only
     * child, so any rebuild must clear the ScrollView first.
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
