/*
 * Shows, for one course at a time, a table of how many students in each class fall into each score
 * band, built from a JSON response passed in the intent extra "msg". onCreate parses that JSON
 * once into resp, which every helper then reads. It fills the spinner with course names and draws
 * the first course's table. Choosing another course rebuilds the table through getData and then
 * reflushView. Spinner positions match resp.getContent() indexes because getCourseList walks that
 * list in order.
 */
package com.dalranix.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.rmondjone.locktableview.LockTableView;
import com.dalranix.JsonBean.School_ScoreStageQuery_Resp;

import java.util.ArrayList;

public class ScoreStageDetailActivity extends BaseActivity {

    @BindView(R.id.score_top_sp1)
    Spinner scoreTopSp1;
    @BindView(R.id.contentView)
    LinearLayout contentView;

    /**
     * Parsed response, set once in onCreate; null if the "msg" extra is absent, since Gson returns
     * null for null input.
     */
    private School_ScoreStageQuery_Resp resp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks views up in the window, so the layout must already be set when this runs.
        ButterKnife.bind(this);
        Gson gson = new Gson();
        resp = gson.fromJson(getIntent().getStringExtra("msg"), School_ScoreStageQuery_Resp.class);
        setSpinner(scoreTopSp1, getCourseList());
        scoreTopSp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position is also an index into resp.getContent(), because the spinner's items
                // were built from that list in the same order.
                reflushView(getData(resp.getContent().get(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Draws the first course up front, so the content list must hold at least one course or
        // get(0) throws.
        reflushView(getData(resp.getContent().get(0)));
    }

    private ArrayList<String> getCourseList() {
        ArrayList<String> ret = new ArrayList<>();
        for (School_ScoreStageQuery_Resp.ContentBean v :
                resp.getContent()) {
            ret.add(v.getCourseName());
        }
        return ret;
    }

    /**
     * dataList is row-major: row 0 is the header, and column 0 of every row is locked by the
     * settings below.
     */
    private void reflushView(ArrayList<ArrayList<String>> dataList) {
        LockTableView lockTableView = new LockTableView(this, contentView, dataList);
        lockTableView.setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(80) //列最大宽度
                .setMinColumnWidth(30) //列最小宽度
                .setMinRowHeight(15)//行最小高度
                .setMaxRowHeight(30)//行最大高度
                .setTextViewSize(14) //单元格字体大小
                .setFristRowBackGroudColor(R.color.table_head)//表头行背景色
                .setTableHeadTextColor(R.color.beijin) //表头字体颜色
                .setTableContentTextColor(R.color.border_color)//单元格字体颜色
                .setNullableString("") //空值替换值
                .show(); //显示表格
    }

    /**
     * Builds the table grid. The header is a fixed label followed by one "button-top" cell per
     * band, taken from the first class. Each later row is a class name followed by its per-band
     * student counts. For example, a first class whose bands are 0/60 and 60/90 gives the header
     * [label, "0-60", "60-90"], and a class with counts 3 and 5 gives [name, "3", "5"].
     */
    private ArrayList<ArrayList<String>> getData(School_ScoreStageQuery_Resp.ContentBean data) {
        ArrayList<ArrayList<String>> ret = new ArrayList<>();
        ArrayList<String> titleRow = new ArrayList<>();
        titleRow.add("班级");
        int i;
        // The band count comes from the first class only, so classlist must be non-empty.
        for (i = 0; i < data.getClasslist().get(0).getList().size(); ++ i) {
            String stage = data.getClasslist().get(0).getList().get(i).getT_School_ScoreStage_ButtonValue() + "-" + data.getClasslist().get(0).getList().get(i).getT_School_ScoreStage_TopValue();
            titleRow.add(stage);
        }
        ret.add(titleRow);
        for (School_ScoreStageQuery_Resp.ContentBean.ClasslistBean v : data.getClasslist()) {
            ArrayList<String> Row = new ArrayList<>();
            Row.add(v.getClassName());
            // Loops to the first class's band count rather than v's, so every class list must have
            // at least that many entries, in the same band order, or get(i) throws.
            for (i = 0; i < data.getClasslist().get(0).getList().size(); ++ i) {
                String value = v.getList().get(i).getT_School_ScoreStage_StuCount();
                Row.add(value);
            }
            ret.add(Row);
        }
        return ret;
    }

    private void setSpinner(Spinner sp, ArrayList<String> arr) {
        // The closed spinner uses simple_spinner_item and the open list uses the dropdown layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_score_stage);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("排名查看");
        setTitleBack(true);
    }
}
