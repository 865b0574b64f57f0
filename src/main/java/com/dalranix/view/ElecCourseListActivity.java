/*
 * Lists elective-course publications for a school year and term, shows each one's classes grouped
 * into cards, and opens a detail screen for a class. Loading is a chain. getPublishList fetches
 * the term's publications. getClassList then requests the classes of one publication at a time,
 * each request started from the previous callback. At the end, getData turns classInfoList into
 * dataList, and makeLayout renders it into tableScroll. A detail-screen result with code 100
 * replaces the matching class list and rebuilds the view, and the toolbar menu reloads everything
 * for another year and term.
 */
package com.dalranix.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dalranix.JsonBean.dc.CurrentYearTerm;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.ElecDetailInfo;
import com.dalranix.JsonBean.dc.ElecPublishInfo;
import com.dalranix.JsonBean.dc.ElectivesClassInfo;
import com.dalranix.WebAPI.HttpRequestHelper;
import com.dalranix.WebAPI.IResponse;
import com.dalranix.dialog.Dialog_List_Chose_Ext;
import com.dalranix.dialog.IDialogListCallBack;
import com.dalranix.tools.BaseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElecCourseListActivity extends BaseActivity {

    /**
     * Display model rebuilt from scratch by getData and read only by makeLayout.
     */
    private List<PublishItem> dataList;
    /**
     * Publications of the term most recently loaded. The class-request chain compares this list by
     * identity to spot that a newer term has replaced it.
     */
    private List<ElecPublishInfo> publishInfos;
    /**
     * One entry per publication that has at least one class, in publishInfos order, because class
     * requests run one after another.
     */
    private List<ElectivesClassInfo> classInfoList;
    /**
     * Incremented for every publication request, so only the callback of the latest request is
     * applied and earlier responses are ignored.
     */
    private int publishRequestId = 0;

    @BindView(R.id.table_scroll)
    ScrollView tableScroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up table_scroll in the window, so the content view has to be in place at
        // this point.
        ButterKnife.bind(this);

        classInfoList = new ArrayList<>();

        // The first entry of BaseInfo.currentYearTerms is loaded by default; the menu can pick
        // another.
        getPublishList(0);
    }

    /**
     * index selects an entry of BaseInfo.currentYearTerms. A non-empty response replaces
     * publishInfos and starts the per-publication class requests at 0.
     */
    private void getPublishList(int index) {
        // Captured per request. If the user picks terms 0 then 2 quickly, requestId 1's late
        // response no longer equals publishRequestId 2 and is dropped.
        final int requestId = ++publishRequestId;
        HttpRequestHelper helper = new HttpRequestHelper(this);
        helper.setCb(new IResponse() {
            @Override
            public void fun(DcRsp dcRsp) {
                if (requestId != publishRequestId) {
                    return;
                }
                List<ElecPublishInfo> infos = DcJsonHelper.getDataArray(dcRsp.getData(), ElecPublishInfo.class);
                // An empty result leaves the previous publications, classes and layout untouched
                // and only shows a toast.
                if (infos.size() > 0) {
                    publishInfos = infos;
                    // drop classes of a previously loaded term before loading the new one
                    classInfoList.clear();
                    getClassList(0);
                } else {
                    Toast.makeText(ElecCourseListActivity.this, "该学期未发布选修课程！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        helper.findElectivesForStu(BaseInfo.currentYearTerms.get(index).getSchoolYear(),
                BaseInfo.currentYearTerms.get(index).getSchoolTerm());
    }

    /**
     * Position in publishInfos of the class request currently in flight; the callback advances it
     * to request the next one.
     */
    private int tempIndex = 0;

    private void getClassList(int index) {
        // Past the last publication the chain ends and the screen is built, so an empty
        // publishInfos builds right away.
        if (index >= publishInfos.size()) {
            getData();
            makeLayout();
        } else {
            tempIndex = index;
            // Kept by reference, so a response that arrives after a newer term has replaced
            // publishInfos does not append to the new term's classes.
            final List<ElecPublishInfo> chainInfos = publishInfos;
            HttpRequestHelper helper = new HttpRequestHelper(this, false);
            helper.setCb(new IResponse() {
                @Override
                public void fun(DcRsp dcRsp) {
                    if (chainInfos != publishInfos) {
                        return;
                    }
                    ElectivesClassInfo classInfo = DcJsonHelper.getDataObject(dcRsp.getData(), ElectivesClassInfo.class);
                    // Publications without classes are not stored, but the chain still moves on to
                    // the next one.
                    if (classInfo.getElectivesClassList().size() > 0) {
                        classInfoList.add(classInfo);
                    }
                    tempIndex++;
                    getClassList(tempIndex);
                }
            });
            helper.findElectivesClass(publishInfos.get(index).getId());
        }
    }

    /**
     * Linear search returning the first publication with the given id, or null when none matches.
     */
    public static ElecPublishInfo getPublishItem(int id, List<ElecPublishInfo> list) {
        for (ElecPublishInfo item : list) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the position of item within its publication's class list, or -1 if it is not found.
     * A class list is matched through the publish_id of its first class, so every entry searched
     * must be non-empty. Example: item id 9 inside a list whose ids are 7, 9, 12 gives 1. If two
     * entries share a publish_id, the later one's result wins, because the outer loop does not
     * stop.
     */
    private int getSelectIndex(ElecDetailInfo item) {
        int index = -1;
        for (ElectivesClassInfo electivesClassInfo : classInfoList) {
            if (electivesClassInfo.getElectivesClassList().get(0).getPublish_id() == item.getPublish_id()) {
                for (int i = 0; i < electivesClassInfo.getElectivesClassList().size(); i++) {
                    if (electivesClassInfo.getElectivesClassList().get(i).getId() == item.getId()) {
                        index = i;
                        break;
                    }
                }
            }
        }
        return index;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 is the one ItemClickListener uses to open the detail screen.
            case 1:
                if (resultCode == 100) {
                    // The detail screen returns the publication's whole updated class list as JSON
                    // under "msg".
                    ElectivesClassInfo rspItem = JSON.parseObject(data.getStringExtra("msg"), ElectivesClassInfo.class);
                    int index = 0;
                    for (ElectivesClassInfo electivesClassInfo : classInfoList) {
                        // An entry matches when it has the same number of classes and the same
                        // publish_id on its first class. For example, with entries A(3 classes)
                        // and B(5 classes), a response holding 5 classes of B stops at index 1.
                        if (electivesClassInfo.getElectivesClassList().size() == rspItem.getElectivesClassList().size() &&
                                electivesClassInfo.getElectivesClassList().size() > 0 && electivesClassInfo.getElectivesClassList().get(0).getPublish_id()
                                == rspItem.getElectivesClassList().get(0).getPublish_id()) {
                            break;
                        }
                        index++;
                    }
                    classInfoList.set(index, rspItem);
                    // Both the model and the views are rebuilt so that selection marks and counts
                    // reflect the returned data.
                    getData();
                    makeLayout();
                }
        }
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_oa_table);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("选修课报名");
        setTitleBack(true);
        showTitleRes(R.id.toolbar_select);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.toolbar_select:
                List<String> arr = new ArrayList<>();
                // Labels are added in list order, so the index the dialog returns selects the same
                // entry in getPublishList.
                for (CurrentYearTerm currentYearTerm : BaseInfo.currentYearTerms) {
                    arr.add(currentYearTerm.getYearTermText());
                }
                Dialog_List_Chose_Ext dialog = new Dialog_List_Chose_Ext(this, arr, "选择学年学期");
                dialog.setCallBack(new IDialogListCallBack() {
                    @Override
                    public void onChose(int index) {
                        getPublishList(index);
                    }
                });
                dialog.creatDialog();
                break;
        }
        return super.onMenuItemClick(item);
    }

    /**
     * Makes one PublishItem per non-empty class list. Its title is the publication name, and its
     * summary gives the total, selected and allowed counts. Its classes are split by group_no into
     * sub-lists. For example, classes a, b, c with group_no 1, 2, 1 give the groups [a, c] and
     * [b]. Groups come out in HashMap iteration order, not in response order, while classes inside
     * a group keep response order.
     */
    public void getData() {
        //填充dataList
        dataList = new ArrayList<>();

        for (ElectivesClassInfo electivesClassInfo : classInfoList) {

            if (electivesClassInfo.getElectivesClassList().size() == 0) {
                continue;
            }

            PublishItem publishItem = new PublishItem();
            int publish_id = electivesClassInfo.getElectivesClassList().get(0).getPublish_id();
            // The publication is looked up in publishInfos, so classInfoList must belong to the
            // same term as publishInfos.
            ElecPublishInfo publish = getPublishItem(publish_id, publishInfos);
            publishItem.setStr1(publish.getName());
            String str = String.format("总共%d门选修课，您已经选择%d门，最多可选择%d门",
                    electivesClassInfo.getSelectVo().getTotalCount(),
                    electivesClassInfo.getSelectVo().getHasSelected(),
                    electivesClassInfo.getSelectVo().getCanSelect());
            publishItem.setStr2(str);
            dataList.add(publishItem);

            Map<Integer, List<ElecDetailInfo>> map = new HashMap<>();

            for (ElecDetailInfo elecDetailInfo : electivesClassInfo.getElectivesClassList()) {
                if (!map.containsKey(elecDetailInfo.getGroup_no())) {
                    map.put(elecDetailInfo.getGroup_no(), new ArrayList<>());
                }
                map.get(elecDetailInfo.getGroup_no()).add(elecDetailInfo);
            }

            publishItem.setSublist(new ArrayList<>());

            for (Integer integer : map.keySet()) {
                List<SelClssItem> subList = new ArrayList<>();
                List<ElecDetailInfo> elecDetailInfos = map.get(integer);

                for (ElecDetailInfo elecDetailInfo : elecDetailInfos) {
                    SelClssItem selClassItem = new SelClssItem();
                    String s = "(未选)";
                    // A btn_type of 1 marks a class the student has already chosen; every other
                    // value is shown as not chosen.
                    if (elecDetailInfo.getBtn_type() == 1) {
                        s = "(已选)";
                    }
                    selClassItem.setStr1(elecDetailInfo.getClass_name() + s);
                    selClassItem.setStr2("选课时间：" + elecDetailInfo.getApply_date());
                    selClassItem.setItem(elecDetailInfo);
                    subList.add(selClassItem);
                }
                publishItem.getSublist().add(subList);
            }
        }
    }

    /**
     * One card per publication: str1 is its name, str2 the count summary, and sublist holds one
     * non-empty list per group.
     */
    public class PublishItem {
        private String str1;
        private String str2;
        List<List<SelClssItem>> sublist;

        public String getStr1() {
            return str1;
        }

        public void setStr1(String str1) {
            this.str1 = str1;
        }

        public String getStr2() {
            return str2;
        }

        public void setStr2(String str2) {
            this.str2 = str2;
        }

        public List<List<SelClssItem>> getSublist() {
            return sublist;
        }

        public void setSublist(List<List<SelClssItem>> sublist) {
            this.sublist = sublist;
        }
    }

    /**
     * One class row: str1 is the name plus its chosen mark, str2 the selection time, and item the
     * record sent to the detail screen.
     */
    public class SelClssItem {
        private String str1;
        private String str2;
        private ElecDetailInfo item;

        public String getStr1() {
            return str1;
        }

        public void setStr1(String str1) {
            this.str1 = str1;
        }

        public String getStr2() {
            return str2;
        }

        public void setStr2(String str2) {
            this.str2 = str2;
        }

        public ElecDetailInfo getItem() {
            return item;
        }

        public void setItem(ElecDetailInfo item) {
            this.item = item;
        }
    }

    /**
     * The selectIndex is computed when the row is built, and the record is serialized as JSON into
     * the intent. Request code 1 routes the result back to onActivityResult.
     */
    public class ItemClickListener implements View.OnClickListener {
        private int selectIndex;
        private ElecDetailInfo item;

        public ItemClickListener(int selectIndex, ElecDetailInfo item) {
            this.selectIndex = selectIndex;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.putExtra("msg", JSON.toJSONString(item));
            intent.putExtra("selectIndex", selectIndex);
            intent.setClass(ElecCourseListActivity.this, ElecCourseDetailActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Inflates the publication card and adds a framed block per group. Margins are in pixels; only
     * the last card, and the last group block within a card, also gets a bottom margin, so gaps
     * between siblings are not doubled.
     */
    private LinearLayout getViewItem(PublishItem item, boolean last) {
        LinearLayout listItem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.course_select_list_item, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (last) {
            params.setMargins(40, 40, 40, 40);
        } else {
            params.setMargins(40, 40, 40, 0);
        }
        listItem.setLayoutParams(params);

        TextView tv_title = (TextView) listItem.findViewById(R.id.tv_general_title);
        TextView tv_title_sub = (TextView) listItem.findViewById(R.id.tv_general_title_sub);
        tv_title.setText(item.getStr1());
        tv_title_sub.setText(item.getStr2());

        for (List<SelClssItem> selClssItems : item.getSublist()) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundResource(R.drawable.general_list_sub_bg);
            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // lastIndexOf works here because SelClssItem keeps Object equality, so two groups'
            // lists are equal only if they hold the same row objects, which different groups never
            // do.
            if (item.getSublist().lastIndexOf(selClssItems) == item.getSublist().size() - 1) {
                params.setMargins(20, 20, 20, 20);
            } else {
                params.setMargins(20, 20, 20, 0);
            }
            layout.setLayoutParams(params);

            View viewCount = LayoutInflater.from(this).inflate(R.layout.course_select_list_item_count, null);
            TextView tvCount = (TextView) viewCount.findViewById(R.id.tv_count);
            // Each group is non-empty, since getData creates it for a class, so the first row's
            // group limit can be shown for the whole group.
            tvCount.setText("本选课项目允许选：" + selClssItems.get(0).getItem().getGroup_max_num() + "门");
            layout.addView(viewCount);

            for (SelClssItem selClssItem : selClssItems) {
                View view = LayoutInflater.from(this).inflate(R.layout.course_select_list_item_sub, null);
                view.setOnClickListener(new ItemClickListener(getSelectIndex(selClssItem.getItem()), selClssItem.getItem()));
                TextView tv_item = (TextView) view.findViewById(R.id.tv_general_item);
                TextView tv_item_sub = (TextView) view.findViewById(R.id.tv_general_item_sub);
                // Chosen classes are drawn in red in both text lines.
                if (selClssItem.getItem().getBtn_type() == 1) {
                    tv_item.setTextColor(Color.RED);
                    tv_item_sub.setTextColor(Color.RED);
                }
                tv_item.setText(selClssItem.getStr1());
                tv_item_sub.setText(selClssItem.getStr2());
                layout.addView(view);
            }

            listItem.addView(layout);
        }
        return listItem;
    }

    private void makeLayout() {

        LinearLayout my_linearLayout = new LinearLayout(this);
        my_linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        my_linearLayout.setLayoutParams(params);

        for (int i = 0; i < dataList.size(); i++) {
            my_linearLayout.addView(getViewItem(dataList.get(i), i == dataList.size() - 1));
        }

        // A ScrollView accepts only one direct child, so the old content has to be removed before
        // the new container is added.
        tableScroll.removeAllViews();
        tableScroll.addView(my_linearLayout);
    }
}
