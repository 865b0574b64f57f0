/*
 * Browses ranking lists through two linked spinners, one for the course and one for that course's
 * class, reading from a JSON response in the intent extra "msg". The response is parsed once into
 * resp, and each helper indexes into it. Picking a course refills the class spinner from that
 * course and refreshes the list. Picking a class only refreshes. The list first shows course 0,
 * class 0.
 */
package com.dalranix.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dalranix.JsonBean.School_ScoreTopQuery_Resp;
import com.dalranix.adapter.scoreTopAdapter;

import java.util.ArrayList;

public class ScoreTopDetailActivity extends BaseActivity {

    private School_ScoreTopQuery_Resp resp;
    @BindView(R.id.score_top_sp1)
    Spinner scoreTopSp1;
    @BindView(R.id.score_top_sp2)
    Spinner scoreTopSp2;
    @BindView(R.id.score_top_list)
    ListView scoreTopList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Gson gson = new Gson();
        resp = gson.fromJson(getIntent().getStringExtra("msg"), School_ScoreTopQuery_Resp.class);
        setSpinner(scoreTopSp1, getCourseList());
        setSpinner(scoreTopSp2, getClassList(0));
        scoreTopSp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Refills the class spinner before refreshing, so its positions index the newly
                // chosen course's class list.
                setSpinner(scoreTopSp2, getClassList(position));
                reflushView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        scoreTopSp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                reflushView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Initial contents assume at least one course, and at least one class in that course.
        scoreTopList.setAdapter(new scoreTopAdapter(this, resp.getContent().get(0).getClassList().get(0).getList()));
    }

    private ArrayList<String> getCourseList() {
        ArrayList<String> ret = new ArrayList<>();
        for (School_ScoreTopQuery_Resp.ContentBean v :
                resp.getContent()) {
            ret.add(v.getName());
        }
        return ret;
    }

    private void reflushView() {
        // Both spinner positions index resp directly. If a spinner has no selection,
        // getSelectedItemPosition returns -1 and get throws, so every course needs at least one
        // class.
        scoreTopList.setAdapter(new scoreTopAdapter(this, resp.getContent().get(scoreTopSp1.getSelectedItemPosition()).getClassList().get(scoreTopSp2.getSelectedItemPosition()).getList()));
    }

    /**
     * index must be a valid content position. The names keep classList order, so spinner positions
     * map back to classList entries.
     */
    private ArrayList<String> getClassList(int index) {
        ArrayList<String> ret = new ArrayList<>();
        for (School_ScoreTopQuery_Resp.ContentBean.ClassListBean v :
                resp.getContent().get(index).getClassList()) {
            ret.add(v.getClassName());
        }
        return ret;
    }

    private void setSpinner(Spinner sp, ArrayList<String> arr) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_score_top);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("排名查看");
        setTitleBack(true);
    }
}
