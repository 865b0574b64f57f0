/*
 * Lists exam-related files as a three-column table of title, attachment name and note, built from
 * a JSON array in the intent extra "msg". The screen title comes from the "title" extra. Tapping a
 * row opens that row's attachment URL, in an image viewer when the extension is an image type and
 * in a PDF viewer otherwise. The viewer receives the attachment name as "title" and the URL as
 * "path".
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.dalranix.JsonBean.dc.ExaminationFileStruct;
import com.dalranix.adapter.NormalAdapter;
import com.dalranix.tools.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ExaminationFileListActivity extends BaseActivity {
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;
    /**
     * Parsed file entries; list position n corresponds to resp.get(n), which the click handler
     * relies on.
     */
    List<ExaminationFileStruct> resp;
    List<String> title;
    List<List<String>> value;
    String planName;
    int planId;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        resp = JSONArray.parseArray(getIntent().getStringExtra("msg"), ExaminationFileStruct.class);
        // Builds title and value before the adapter that displays them is created.
        getList();
        listOaNewWork.setAdapter(new NormalAdapter(this, title, value));

        // The screen title is taken from the intent here, so initPopMenu only enables the back
        // button.
        planName = getIntent().getStringExtra("title");
        setTitleName(planName);
        planId = getIntent().getIntExtra("planId", 0);

        listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String file = resp.get(position).getAttachment_url();
                // images open in the image viewer, everything else in the PDF viewer
                if (CommonUtils.isImage(file.substring(file.lastIndexOf(".") + 1))) {
                    Intent it = new Intent();
                    it.putExtra("title", resp.get(position).getAttachment_name());
                    it.putExtra("path", file);
                    it.setClass(ExaminationFileListActivity.this, OA_AttViewActivity.class);
                    ExaminationFileListActivity.this.startActivity(it);
                } else {
                    Intent it = new Intent();
                    it.putExtra("title", resp.get(position).getAttachment_name());
                    it.putExtra("path", file);
                    it.setClass(ExaminationFileListActivity.this, OA_PdfViewActivity.class);
                    ExaminationFileListActivity.this.startActivity(it);
                }
            }
        });

    }

    /**
     * One row per entry with its title, attachment name and note, matching the three headers in
     * order.
     */
    private void getList() {
        title = new ArrayList<>();
        title.add("材料标题");
        title.add("考务材料");
        title.add("材料备注");

        value = new ArrayList<>();
        for (ExaminationFileStruct v : resp) {
            List<String> arr = new ArrayList<>();
            arr.add(v.getTitle());
            arr.add(v.getAttachment_name());
            arr.add(v.getNote());
            value.add(arr);

        }
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        this.setContentView(R.layout.activity_oa_new_work);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        this.setTitleBack(true);
    }
}
