/*
 * Lists average scores in a ListView. The "msg" intent extra is parsed with Gson into a
 * School_ScoreAverangeQuery_Resp, and the whole object goes to scoreAverageAdapter. The title is
 * fixed and a back button is shown.
 */
package com.dalranix.view;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dalranix.JsonBean.School_ScoreAverangeQuery_Resp;
import com.dalranix.adapter.scoreAverageAdapter;

public class ScoreAverageDetailActivity extends BaseActivity {
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        Gson gson = new Gson();
        String str = getIntent().getStringExtra("msg");
        // Gson returns null for a null string, so the screen needs the "msg" extra to be present.
        School_ScoreAverangeQuery_Resp obj = gson.fromJson(str, School_ScoreAverangeQuery_Resp.class);
        setTitleName("平均分");
        // The adapter receives the whole response object, not just a list taken from it.
        listOaNewWork.setAdapter(new scoreAverageAdapter(this, obj));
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
