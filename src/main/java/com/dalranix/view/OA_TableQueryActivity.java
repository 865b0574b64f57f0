/*
 * Shows a filled-in form for reading, built from a JSON list of OA_TableFormat entries passed in
 * the intent. onCreate parses the "msg" extra into the list. makeLayout then asks getItemsView for
 * one view per entry, picked by the entry's format value, and stacks those views vertically inside
 * the bound scroll view. Attachments appear as rows of up to three thumbnails that open a viewer
 * when tapped. Audit and signature fields list their history records, parsed from the entry's
 * hidden value as JSON. Plain text items are made non-focusable, and the audit, signature and
 * attachment builders hide their input and delete controls.
 */
package com.dalranix.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.OA_TableFormat;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.RoundTransform;
import com.squareup.picasso.Picasso;
import com.garretec.handwrite.view.HandWriteView;

import java.util.ArrayList;
import java.util.List;

/**
 * 表单查询页面
 */
public class OA_TableQueryActivity extends BaseActivity {
    /**
     * Filled by the generated binding when ButterKnife.bind runs in onCreate; makeLayout adds the
     * whole form as this view's only child.
     */
    @BindView(R.id.table_scroll)
    ScrollView tableScroll;
    /**
     * Holds the views from getItemsView, one per entry of list, at the same index as their entry.
     */
    private View[] itemViews;                            //item的view[]
    /**
     * Parsed from the "msg" intent extra; its order is the order in which the items appear on
     * screen.
     */
    private List<OA_TableFormat> list;    //存放item数据的list

    /**
     * Order matters: the view binding must come before makeLayout, which uses tableScroll, and
     * list must be parsed before makeLayout reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleName(getIntent().getStringExtra("title"));
        // A missing or malformed "msg" extra leaves list null or throws, and getItemsView then
        // fails on list.size().
        list = JSONArray.parseArray(getIntent().getStringExtra("msg"), OA_TableFormat.class);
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
     * 单行文本框
     */
    private View makeItemTextView(OA_TableFormat data) {
        View itemView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.table_item_text, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // A 40 px bottom margin separates this item from the next; every item builder here uses
        // the same margin.
        layoutParams.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(layoutParams);
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_txt_title);
        tv.setText(data.getFieldName());
        EditText et = (EditText) itemView.findViewById(R.id.et_table_item_txt);
        et.setHint("");
        et.setText(data.getNameValue());
        et.setFocusable(false);
        et.setFocusableInTouchMode(false);
        // Multi-line mode lets long values wrap instead of being cut to one line.
        et.setSingleLine(false);
        return itemView;
    }

    /**
     * 检测附件名称与附件路径数量是否一致
     */
    private boolean checkAttFileName(OA_TableFormat data) {
        boolean checked = false;
        if (!CommonUtils.isBlank(data.getNameValue())) {
            String[] paths = data.getHiddenValue().split(",");
            String[] names = data.getNameValue().split(",");
            if (paths.length == names.length)
                checked = true;
        }
        return checked;
    }

    /**
     * 附件上传view
     */
    private View makeItemUploadView(OA_TableFormat data) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.table_item_attfile, null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(layoutParams);

        LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.table_item_attFile_layout);
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_attFile_title);
        tv.setText(data.getFieldName());

        if (!CommonUtils.isBlank(data.getHiddenValue())) {
            String[] paths = data.getHiddenValue().split(",");
            // names always has one slot per path, whichever branch below fills it.
            String[] names = new String[paths.length];
            // Display names come from the name value only when its count matches the paths;
            // otherwise each name is the part of the path after its last "/", so
            // "files/doc/pic.jpg" becomes "pic.jpg".
            if (checkAttFileName(data)) {
                String[] names_temp = data.getNameValue().split(",");
                for (int i = 0; i < names_temp.length; i++) {
                    names[i] = names_temp[i];
                }
            } else {
                for (int i = 0; i < paths.length; i++) {
                    names[i] = paths[i].substring(paths[i].lastIndexOf("/") + 1);
                }
            }
            //3个为一组做成一个View
            int cnt = 0;
            TextView tv_title1 = null, tv_title2 = null, tv_title3 = null;
            ImageView img1 = null, img2 = null, img3 = null;
            for (int i = 0; i < paths.length; i++) {
                if (cnt == 3)
                    cnt = 0;
                // A new row starts with all three slots hidden; each slot is made visible only
                // when a file is placed in it. The delete buttons are removed entirely because the
                // form is read-only.
                if (cnt == 0) {
                    View subView = inflater.inflate(R.layout.table_att_line, null);
                    tv_title1 = (TextView) subView.findViewById(R.id.tv_input_1);
                    tv_title1.setVisibility(View.INVISIBLE);
                    tv_title2 = (TextView) subView.findViewById(R.id.tv_input_2);
                    tv_title2.setVisibility(View.INVISIBLE);
                    tv_title3 = (TextView) subView.findViewById(R.id.tv_input_3);
                    tv_title3.setVisibility(View.INVISIBLE);
                    img1 = (ImageView) subView.findViewById(R.id.att_img_view1);
                    img1.setVisibility(View.INVISIBLE);
                    img2 = (ImageView) subView.findViewById(R.id.att_img_view2);
                    img2.setVisibility(View.INVISIBLE);
                    img3 = (ImageView) subView.findViewById(R.id.att_img_view3);
                    img3.setVisibility(View.INVISIBLE);

                    Button bt1 = (Button) subView.findViewById(R.id.bt_att_del1);
                    bt1.setVisibility(View.GONE);
                    Button bt2 = (Button) subView.findViewById(R.id.bt_att_del2);
                    bt2.setVisibility(View.GONE);
                    Button bt3 = (Button) subView.findViewById(R.id.bt_att_del3);
                    bt3.setVisibility(View.GONE);

                    layout.addView(subView);
                }

                // The extension is the text after the last "."; a path with no dot yields the
                // whole path, since lastIndexOf returns -1.
                String pathType = paths[i].substring(paths[i].lastIndexOf(".") + 1);
                if (cnt == 0) {
                    tv_title1.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    if (i >= names.length)
                        tv_title1.setText("");
                    else
                        tv_title1.setText(names[i]);

                    // Image files show a remote thumbnail, fetched from the download URL plus the
                    // path that getImagePath builds with "S". Other files show a local icon chosen
                    // by extension through getPngID. Both are cropped to the slot and given
                    // rounded corners.
                    if (CommonUtils.isImage(pathType)) {
                        String path = CommonUtils.getImagePath(paths[i], "S");
                        Picasso.with(this)
                                .load(ConstantsData.Download_URL + path)
                                .fit()
                                .centerCrop()
                                .transform(new RoundTransform(30))
                                .into(img1);
                    } else {
                        Picasso.with(OA_TableQueryActivity.this)
                                .load(CommonUtils.getPngID(pathType))
                                .fit()
                                .centerCrop()
                                .transform(new RoundTransform(30))
                                .into(img1);
                    }
                    // Each slot gets its own listener that captures the path and name of this
                    // file, so the handler does not depend on the loop variables.
                    img1.setOnClickListener(new attViewOnClick(paths[i], names[i]));
                } else if (cnt == 1) {
                    tv_title2.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    if (i >= names.length)
                        tv_title2.setText("");
                    else
                        tv_title2.setText(names[i]);


                    if (CommonUtils.isImage(pathType)) {
                        String path = CommonUtils.getImagePath(paths[i], "S");
                        Picasso.with(this)
                                .load(ConstantsData.Download_URL + path)
                                .fit()
                                .centerCrop()
                                .transform(new RoundTransform(30))
                                .into(img2);
                    } else {
                        Picasso.with(OA_TableQueryActivity.this)
                                .load(CommonUtils.getPngID(pathType))
                                .fit()
                                .centerCrop()
                                .transform(new RoundTransform(30))
                                .into(img2);
                    }
                    img2.setOnClickListener(new attViewOnClick(paths[i], names[i]));
                } else if (cnt == 2) {
                    tv_title3.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    if (i >= names.length)
                        tv_title3.setText("");
                    else
                        tv_title3.setText(names[i]);

                    if (CommonUtils.isImage(pathType)) {
                        String path = CommonUtils.getImagePath(paths[i], "S");
                        Picasso.with(this)
                                .load(ConstantsData.Download_URL + path)
                                .fit()
                                .centerCrop()
                                .transform(new RoundTransform(30))
                                .into(img3);
                    } else {
                        Picasso.with(OA_TableQueryActivity.this)
                                .load(CommonUtils.getPngID(pathType))
                                .fit()
                                .centerCrop()
                                .transform(new RoundTransform(30))
                                .into(img3);
                    }
                    img3.setOnClickListener(new attViewOnClick(paths[i], names[i]));
                }
                cnt++;
            }
        }
        return itemView;
    }

    /**
     * 获取意见框
     */
    private void getLayOut(OA_TableFormat data, LinearLayout layout, LayoutInflater inflater) {
        layout.removeAllViews();
        JSONArray ja = JSONArray.parseArray(data.getHiddenValue());
        for (int i = 0; i < ja.size(); i++) {
            JSONObject jo = ja.getJSONObject(i);
            LinearLayout my_linearLayout = (LinearLayout) inflater.inflate(R.layout.table_exm_line, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 20);
            my_linearLayout.setLayoutParams(layoutParams);
            TextView tv1 = (TextView) my_linearLayout.findViewById(R.id.tv_exm_list_1);
            TextView tv2 = (TextView) my_linearLayout.findViewById(R.id.tv_exm_list_2);
            tv1.setText(jo.getString("content"));

            StringBuffer result = new StringBuffer();
            // The verdict is written only when the record has a "pass" key, so records without one
            // show just the name and time.
            if (jo.containsKey("pass")) {
                result.append(jo.getBoolean("pass") ? "通过" : "不通过");
                result.append(" ");
            }
            result.append(jo.getString("auditName") + " ");
            result.append(jo.getString("auditDateTime"));
            tv2.setText(result.toString());

            // The inflated row is cleared and refilled with the two text views, so the row shows
            // only the content line followed by the audit line.
            my_linearLayout.removeAllViews();
            my_linearLayout.addView(tv1);
            my_linearLayout.addView(tv2);
            layout.addView(my_linearLayout);
        }
    }

    /**
     * 附件查看位置事件监听
     */
    class attViewOnClick implements View.OnClickListener {
        private String path;
        private String title;

        public attViewOnClick(String path, String title) {
            super();
            this.path = path;
            this.title = title;
        }

        @Override
        public void onClick(View v) {
            String pathType = path.substring(path.lastIndexOf(".") + 1);
            if (CommonUtils.isImage(pathType)) {
                Intent intent = new Intent();
                intent.putExtra("title", title);
                intent.putExtra("path", path);
                intent.setClass(OA_TableQueryActivity.this, OA_AttViewActivity.class);
                startActivity(intent);
            } else if (CommonUtils.isCanView(pathType)) {
                Intent intent = new Intent();
                intent.putExtra("title", title);
                intent.putExtra("path", path);
                intent.setClass(OA_TableQueryActivity.this, OA_PdfViewActivity.class);
                startActivity(intent);
            } else {
                Dialog_Normal dialog = new Dialog_Normal(OA_TableQueryActivity.this, "提示", "该文件格式无法浏览，请在电脑上查看或下载！", true);
                dialog.createDialog();
            }
        }
    }

    /**
     * 审批文本框
     */
    private View makeItemProcessView(OA_TableFormat data) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.table_item_exm, null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(layoutParams);

        TextView tv_title = (TextView) itemView.findViewById(R.id.tv_table_item_exm_title);
        tv_title.setText(data.getFieldName());

        TextView tv_reply = (TextView) itemView.findViewById(R.id.tv_quickly_reply);

        TextView tv_sel = (android.widget.TextView) itemView.findViewById(R.id.tv_table_exm_select);

        EditText et = (EditText) itemView.findViewById(R.id.et_exm_content);
        Button bt = (Button) itemView.findViewById(R.id.bt_table_exm_del);
        LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.ly_list);
        if (!CommonUtils.isBlank(data.getHiddenValue())) {
            getLayOut(data, layout, inflater);
        }

        et.setVisibility(View.GONE);
        tv_reply.setVisibility(View.GONE);
        tv_sel.setVisibility(View.GONE);
        bt.setVisibility(View.GONE);
        return itemView;
    }

    /**
     * 设备领用view
     */
    private View makeItemEquipmentView(final OA_TableFormat data) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.table_item_equipment, null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(layoutParams);

        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_select_title);
        // Required fields get a trailing "*" after their name.
        tv.setText(data.isRequired() ? data.getFieldName() + "*" : data.getFieldName());
        TextView et = (TextView) itemView.findViewById(R.id.tv_table_item_select);
        Button bt = (Button) itemView.findViewById(R.id.bt_table_item_del);
        LinearLayout subLayout = (LinearLayout) itemView.findViewById(R.id.ly_list);

        // If nothing is selected, the summary stays empty and the delete button keeps its
        // visibility from the layout. It is hidden only once devices are listed.
        if (data.getNameValue() == null || data.getNameValue().equals("")) {
            et.setText("");
        } else {
            et.setText(data.getNameValue());
            bt.setVisibility(View.GONE);
            List<String> arr = CommonUtils.splitStrToStrList(data.getNameValue(), ",");
            List<String> num = CommonUtils.splitStrToStrList(data.getNumValue(), ",");
            List<EditText> et_list = new ArrayList<>();
            int cnt = 0;
            for (String s : arr) {
                LinearLayout ly = (LinearLayout) inflater.inflate(R.layout.table_item_text, null);
                TextView tv1 = (TextView) ly.findViewById(R.id.tv_table_item_txt_title);
                EditText et1 = (EditText) ly.findViewById(R.id.et_table_item_txt);
                tv1.setText(s);
                et1.setHint("请出入数量");
                et1.setInputType(InputType.TYPE_CLASS_NUMBER);
                // The num value needs at least as many comma-separated parts as there are names,
                // because each name reads the entry at the same index.
                et1.setText(num.get(cnt));
                et_list.add(et1);
                subLayout.addView(ly);
                // The device list container becomes visible only when there is at least one
                // device.
                subLayout.setVisibility(View.VISIBLE);
                cnt++;
            }
            et.setTag(et_list);
        }
        // Entries marked not writeable have their summary text view disabled; the quantity boxes
        // are not changed here.
        if (!data.isIsWriteable()) {
            et.setEnabled(false);
        }
        return itemView;
    }

    /**
     * 产生item事件
     */
    private View[] getItemsView() {
        View[] itemViews = new View[list.size()];
        for (int i = 0; i < list.size(); i++) {
            OA_TableFormat bean = list.get(i);
            if (bean.getFormatValue().equals("@uploadAttachment")
                    || bean.getFormatValue().equals("@uploadImg")) { //附件上传view
                itemViews[i] = makeItemUploadView(bean);
            } else if (bean.getFormatValue().equals("@writeDetails")
                    || bean.getFormatValue().equals("@writeAudit")) { //审批label
                itemViews[i] = makeItemProcessView(bean);
            } else if (bean.getFormatValue().equals("@selDevice")) { //设备领用view
                itemViews[i] = makeItemEquipmentView(bean);
            } else if (bean.getFormatValue().equals("@placeReservation")
                    || bean.getFormatValue().equals("@customReservation")) {// 选择时间地点
                itemViews[i] = makePlaceReservationView(bean);
            } else if (bean.getFormatValue().equals("@signDetails")
                    || bean.getFormatValue().equals("@signAudit")) {// 签章
                itemViews[i] = makeItemSignatureView(bean);
            } else { //当什么都不是的时候，统一产生文本框view
                itemViews[i] = makeItemTextView(bean);
            }
        }
        return itemViews;
    }

    /**
     * 自定义签章view
     */
    private View makeItemSignatureView(OA_TableFormat data) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.table_item_signature, null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(layoutParams);

        TextView tv_title = (TextView) itemView.findViewById(R.id.tv_table_item_exm_title);
        tv_title.setText(data.getFieldName());
        TextView tv_reply = (TextView) itemView.findViewById(R.id.tv_quickly_reply);
        TextView tv_sel = (android.widget.TextView) itemView.findViewById(R.id.tv_table_exm_select);
        Button bt = (Button) itemView.findViewById(R.id.bt_table_exm_del);
        EditText et = (EditText) itemView.findViewById(R.id.et_exm_content);

        HandWriteView view = (HandWriteView) itemView.findViewById(R.id.hwv);
        TextView view1 = (TextView) itemView.findViewById(R.id.tv_clear);
        Button button = (Button) itemView.findViewById(R.id.btn_save_signature);
        LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.layout_record);
        LinearLayout layoutInput = (LinearLayout) itemView.findViewById(R.id.layout_input);

        LinearLayout layout1 = (LinearLayout) itemView.findViewById(R.id.ly_list);
        if (!CommonUtils.isBlank(data.getHiddenValue())) {
            getLayOutForSignature(data, layout1, inflater);
        } else {
            layout1.setVisibility(View.GONE);
        }

        et.setVisibility(View.GONE);
        tv_reply.setVisibility(View.GONE);
        tv_sel.setVisibility(View.GONE);
        bt.setVisibility(View.GONE);
        layoutInput.setVisibility(View.GONE);
        return itemView;
    }

    /**
     * Works like getLayOut, but each record also shows its signature image. The image is loaded
     * from the base URL plus the upload download path plus the record's "sign" value, and sits
     * between the content line and the audit line. An empty array adds no rows, and the list is
     * cleared first either way.
     */
    private void getLayOutForSignature(OA_TableFormat data, LinearLayout layout, LayoutInflater inflater) {
        layout.removeAllViews();
        JSONArray ja = JSONArray.parseArray(data.getHiddenValue());
        if (ja.size() > 0) {
            for (int i = 0; i < ja.size(); i++) {
                JSONObject jo = ja.getJSONObject(i);
                LinearLayout my_linearLayout = (LinearLayout) inflater.inflate(R.layout.table_exm_line_2, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, 20);
                my_linearLayout.setLayoutParams(layoutParams);
                TextView tv1 = (TextView) my_linearLayout.findViewById(R.id.tv_exm_list_1);
                TextView tv2 = (TextView) my_linearLayout.findViewById(R.id.tv_exm_list_2);

                ImageView ivSignature = (ImageView) my_linearLayout.findViewById(R.id.iv_signature);
                String imageUrl = ConstantsData.BASE_URL + "common/upload/download/" + jo.getString("sign");
                Picasso.with(this).load(imageUrl).into(ivSignature);

                tv1.setText(jo.getString("content"));

                StringBuffer result = new StringBuffer();
                if (jo.containsKey("pass")) {
                    result.append(jo.getBoolean("pass") ? "通过" : "不通过");
                    result.append(" ");
                }
                result.append(jo.getString("auditName") + " ");
                result.append(jo.getString("auditDateTime"));
                tv2.setText(result.toString());

                my_linearLayout.removeAllViews();
                my_linearLayout.addView(tv1);
                my_linearLayout.addView(ivSignature);
                my_linearLayout.addView(tv2);
                layout.addView(my_linearLayout);
            }
        }
    }

    /**
     * 通过itemView生成表单
     */
    private void makeLayout() {
        itemViews = getItemsView();
        //添加到LinearLayout
        LinearLayout my_linearLayout = new LinearLayout(this);
        my_linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams ly_pams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        my_linearLayout.setLayoutParams(ly_pams);
        for (int i = 0; i < itemViews.length; i++) {
            my_linearLayout.addView(itemViews[i]);
        }
        tableScroll.addView(my_linearLayout);
    }

    /**
     * 选择时间地点view
     */
    private View makePlaceReservationView(final OA_TableFormat data) {
        View itemView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.table_item_select, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 40);
        itemView.setLayoutParams(layoutParams);
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_select_title);
        tv.setText(data.isRequired() ? data.getFieldName() + "*" : data.getFieldName());
        TextView et = (TextView) itemView.findViewById(R.id.tv_table_item_select);
        et.setTag(data);
        Button bt = (Button) itemView.findViewById(R.id.bt_table_item_del);
        et.setTag(R.id.tag_first, bt);
        if (data.getNameValue() != null && !data.getNameValue().equals("")) {
            et.setText(data.getNameValue());
        }
        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONArray ja;
                // A blank hidden value becomes "[]" instead of being parsed, so the list screen
                // always gets a valid JSON array.
                if (CommonUtils.isBlank(data.getHiddenValue())) {
                    ja = new JSONArray();
                } else {
                    ja = JSONArray.parseArray(data.getHiddenValue());
                }
                int editType = 3;
                Intent intent = new Intent();
                intent.putExtra("msg", ja.toString());
                intent.putExtra("editType", editType);
                if (data.getFormatValue().equals("@customReservation")) { // 自定义类型
                    intent.putExtra("custom", true);
                }
                intent.setClass(OA_TableQueryActivity.this, OA_PlaceListActivity.class);
                // The screen is started without asking for a result, so nothing chosen there comes
                // back to update this field.
                startActivity(intent);
            }
        });
        return itemView;
    }

}
