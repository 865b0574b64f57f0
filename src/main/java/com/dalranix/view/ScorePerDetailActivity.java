/*
 * Lists score percentage entries in a ListView. The response is parsed with Gson from the "msg"
 * intent extra, and the title is taken from the "title" extra. Only the response's content goes to
 * scorePreAdapter.
 */
package com.dalranix.view;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dalranix.JsonBean.School_ScorePercentageQuery_Resp;
import com.dalranix.adapter.scorePreAdapter;

public class ScorePerDetailActivity extends BaseActivity {
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        Gson gson = new Gson();
        String str = getIntent().getStringExtra("msg");
        // Gson returns null for a null string, so both "msg" and its content are needed before
        // getContent below is called.
        School_ScorePercentageQuery_Resp obj = gson.fromJson(str, School_ScorePercentageQuery_Resp.class);
        setTitleName(getIntent().getStringExtra("title"));
        // Unlike the average screen, the adapter gets only the content part of the response.
        listOaNewWork.setAdapter(new scorePreAdapter(this, obj.getContent()));
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_oa_new_work);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleBack(true);
    }
}
