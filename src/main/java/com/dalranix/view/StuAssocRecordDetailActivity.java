/*
 * Shows a read-only form built from a JSON array of fields in the "msg" extra, with the screen
 * title taken from "title". A field whose format is "@uploadAttachment" becomes a list of
 * attachments, each with a browse button; every other field becomes a disabled, multi-line text
 * box. The rows are built into an array and stacked in a vertical LinearLayout inside the scroll
 * view. Browsing opens OA_AttViewActivity for jpg and png files and shows a notice dialog for any
 * other type.
 */
package com.dalranix.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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

public class StuAssocRecordDetailActivity extends BaseActivity {

    @BindView(R.id.table_scroll)
    ScrollView tableScroll;

    /**
     * One view per entry in list, in the same order; filled in by makeLayout.
     */
    private View[] itemViews;
    private List<OA_TableFormat> list;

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
     * Labels the row with the field name and puts the value in a disabled EditText, so it shows
     * but cannot be edited; turning single-line off lets long values wrap.
     */
    private View makeItemTextView(OA_TableFormat data) {
        View itemView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.table_item_text, null);
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_txt_title);
        tv.setText(data.getFieldName());

        EditText et = (EditText) itemView.findViewById(R.id.et_table_item_txt);
        et.setText(data.getNameValue());
        et.setEnabled(false);
        et.setSingleLine(false);
        return itemView;
    }

    /**
     * The hidden value and the name value are parallel comma-separated lists. For example, a
     * hidden value "a.jpg,b.doc" with the name value "Photo,Report" gives two rows, and the first
     * row's button browses "a.jpg" titled "Photo". A null or empty name value gives only the title
     * row.
     */
    private View makeItemUploadView(OA_TableFormat data) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.table_item_attfile, null);
        LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.table_item_attFile_layout);
        TextView tv = (TextView) itemView.findViewById(R.id.tv_table_item_attFile_title);
        tv.setText(data.getFieldName());

        if (data.getNameValue() != null && !data.getNameValue().equals(""))
        {
            String[] ids = data.getHiddenValue().split(",");
            String[] names = data.getNameValue().split(",");
            // The loop is bounded by the number of ids, so names must have at least as many
            // entries as ids.
            for (int i = 0; i < ids.length; i++)
            {
                View subView = inflater.inflate(R.layout.table_item_attfile_single, null);
                TextView tv_title = (TextView) subView.findViewById(R.id.table_item_att_file_title);
                tv_title.setText(names[i]);
                Button bt_del = (Button) subView.findViewById(R.id.table_item_att_file_button);
                bt_del.setText("浏览");
                bt_del.setOnClickListener(new attViewOnClick(ids[i], names[i]));
                layout.addView(subView);
            }
        }

        return itemView;
    }

    private View[] getItemsView() {
        View[] itemViews = new View[list.size()];
        for (int i = 0; i < list.size(); i++)
        {
            OA_TableFormat bean = list.get(i);
            // Only an exact match on "@uploadAttachment" selects the attachment row; every other
            // format is shown as text.
            if (bean.getFormatValue().equals("@uploadAttachment"))
                itemViews[i] = makeItemUploadView(bean);
            else
                itemViews[i] = makeItemTextView(bean);
        }
        return itemViews;
    }

    private void makeLayout() {
        itemViews = getItemsView();

        LinearLayout my_linearLayout = new LinearLayout(this);
        my_linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        my_linearLayout.setLayoutParams(params);

        for (int i = 0; i < itemViews.length; i++)
        {
            my_linearLayout.addView(itemViews[i]);
        }


        // All rows go into one LinearLayout because a ScrollView holds a single direct child.
        tableScroll.addView(my_linearLayout);
    }


    // 附件浏览点击事件
    class attViewOnClick implements View.OnClickListener
    {
        /**
         * Holds the attachment's hidden value, which is used here as a file path.
         */
        private String path;
        private String title;

        public attViewOnClick(String path, String title) {
            this.path = path;
            this.title = title;
        }

        @Override
        public void onClick(View v) {
            // The extension is the text after the last dot; with no dot, lastIndexOf returns -1
            // and the whole string is used. For example, "IMG.JPG" gives "JPG", which lowercases
            // to "jpg" and opens the viewer.
            String pathType = path.substring(path.lastIndexOf(".") + 1);
            if (pathType.toLowerCase().equals("jpg") || pathType.toLowerCase().equals("png"))
            {
                Intent intent = new Intent();
                intent.putExtra("title", title);
                intent.putExtra("path", path);
                intent.setClass(StuAssocRecordDetailActivity.this, OA_AttViewActivity.class);
                startActivity(intent);
            }
            else
            {
                Dialog_Normal dialog = new Dialog_Normal(StuAssocRecordDetailActivity.this, "提示","附件格式app无法浏览", true);
                dialog.createDialog();
            }
        }
    }

}
