/*
 * Shows a submitted form read-only: the "msg" extra is parsed into OA_TableFormat rows, and each
 * row becomes one view stacked in a vertical LinearLayout inside tableScroll. Rows whose format
 * value is "@uploadAttachment" list their attachments with a browse button each; every other row
 * shows its field name above a disabled, multi-line text box. Browsing opens image attachments in
 * OA_AttViewActivity and shows a notice dialog for any other type.
 */
package com.dalranix.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.dalranix.JsonBean.dc.OA_TableFormat;
import com.dalranix.dialog.Dialog_Normal;

import java.util.List;

public class AssocRecordDetailActivity extends BaseActivity {
    @BindView(R.id.table_scroll)
    ScrollView tableScroll;
    private List<OA_TableFormat> list;
    /**
     * Row views built by getItemsView, in the same order as list.
     */
    private View[] itemViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleName(getIntent().getStringExtra("title"));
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
     * Text row: the field name as label and nameValue in a disabled EditText that may wrap onto
     * several lines.
     */
    private View makeItemTextView(OA_TableFormat data) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.table_item_text, null);
        TextView tv = itemView.findViewById(R.id.tv_table_item_txt_title);
        tv.setText(data.getFieldName());
        EditText et = itemView.findViewById(R.id.et_table_item_txt);
        et.setText(data.getNameValue());
        et.setEnabled(false);
        et.setSingleLine(false);
        return itemView;
    }

    private View makeItemUploadView(OA_TableFormat data) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.table_item_attfile, null);
        LinearLayout layout = itemView.findViewById(R.id.table_item_attFile_layout);
        TextView tv = itemView.findViewById(R.id.tv_table_item_attFile_title);
        tv.setText(data.getFieldName());
        if (!(data.getNameValue() == null || data.getNameValue().equals(""))) {
            // hiddenValue and nameValue are comma-separated lists paired by index, and the loop
            // follows the hiddenValue count. For example, hiddenValue "a.jpg,b.doc" with nameValue
            // "A,B" gives two entries titled A and B whose buttons browse a.jpg and b.doc.
            String[] ids = data.getHiddenValue().split(",");
            String[] names = data.getNameValue().split(",");

            for (int i = 0; i < ids.length; i++) {
                View subView = inflater.inflate(R.layout.table_item_attfile_single, null);
                TextView tv_title = subView.findViewById(R.id.table_item_att_file_title);
                tv_title.setText(names[i]);
                Button bt_del = subView.findViewById(R.id.table_item_att_file_button);
                bt_del.setText("浏览");
                bt_del.setOnClickListener(new attViewOnClick(ids[i], names[i]));
                layout.addView(subView);
            }
        }
        return itemView;
    }

    private View[] getItemsView() {
        View[] itemViews = new View[list.size()];
        for (int i = 0; i < list.size(); i++) {
            OA_TableFormat bean = list.get(i);
            // Only the exact string "@uploadAttachment" picks the attachment layout; any other
            // format value gets a text row.
            if (bean.getFormatValue().equals("@uploadAttachment")) {
                itemViews[i] = makeItemUploadView(bean);
            } else {
                itemViews[i] = makeItemTextView(bean);
            }
        }
        return itemViews;
    }

    /**
     * Must run after ButterKnife.bind in onCreate, because tableScroll is set only by the binding.
     */
    private void makeLayout() {
        itemViews = getItemsView();
        // All rows go into one wrapper layout because a ScrollView holds a single direct child.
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

    /**
     * Click handler for one attachment; path holds the entry from hiddenValue and title the
     * matching display name.
     */
    class attViewOnClick implements View.OnClickListener {
        private String path;
        private String title;

        public attViewOnClick(String path, String title) {
            this.path = path;
            this.title = title;
        }

        @Override
        public void onClick(View v) {
            // The type is the text after the last '.', compared case-insensitively, so "x.PNG"
            // counts as an image; a path with no '.' gives lastIndexOf -1, and the whole path is
            // compared.
            String pathType = path.substring(path.lastIndexOf(".") + 1);
            if (pathType.toLowerCase().equals("jpg") || pathType.toLowerCase().equals("png")) {
                Intent intent = new Intent();
                intent.putExtra("title", title);
                intent.putExtra("path", path);
                intent.setClass(AssocRecordDetailActivity.this, OA_AttViewActivity.class);
                startActivity(intent);
            } else {
                Dialog_Normal dialog = new Dialog_Normal(AssocRecordDetailActivity.this, "提示", "附件格式app无法浏览", true);
                dialog.createDialog();
            }

        }
    }
}
