/*
 * Turns an average-query response, passed as JSON in the "msg" extra, into a class-by-course
 * table. onCreate parses the response and hides the spinner that comes with the layout. getData
 * builds rows of strings, using getClassList and getCourseList to find the distinct classes and
 * courses. reflushView then hands the grid to LockTableView with its header row and first column
 * locked.
 */
package com.dalranix.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.rmondjone.locktableview.LockTableView;
import com.dalranix.JsonBean.School_ScoreAverangeQuery_Resp;
import com.dalranix.tools.BaseInfoStruct;

import java.util.ArrayList;
import java.util.List;

public class ScoreUpGrowDetailActivity extends BaseActivity {

    @BindView(R.id.score_top_sp1)
    Spinner scoreTopSp1;
    @BindView(R.id.contentView)
    LinearLayout contentView;

    private School_ScoreAverangeQuery_Resp resp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        resp = new Gson().fromJson(getIntent().getStringExtra("msg"), School_ScoreAverangeQuery_Resp.class);

        // The score_top_sp1 spinner is part of the layout but is never used here, so it is hidden.
        scoreTopSp1.setVisibility(View.GONE);

        reflushView(getData(resp.getList1()));

    }

    private void reflushView(ArrayList<ArrayList<String>> data) {
        // A new table is built from the whole grid. The first list is the header row and each
        // later list is one class row.
        new LockTableView(this, contentView, data)
                .setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(80) //列最大宽度
                .setMinColumnWidth(30) //列最小宽度
                .setMinRowHeight(15)//行最小高度
                .setMaxRowHeight(30)//行最大高度
                .setTextViewSize(14) //单元格字体大小
                .setFristRowBackGroudColor(R.color.table_head)//表头行背景色
                .setTableHeadTextColor(R.color.beijin) //表头字体颜色
                .setTableContentTextColor(R.color.border_color) //单元格字体颜色
                .setNullableString("") //空值替换值
                .show(); //数据显示
    }

    /**
     * Returns each distinct course ID once, in the order it first appears, with the name from the
     * first bean carrying it. The inner loop scans every collected entry without stopping early,
     * so the cost grows with beans times distinct courses.
     */
    private ArrayList<BaseInfoStruct> getCourseList(List<School_ScoreAverangeQuery_Resp.List1Bean> data) {
        ArrayList<BaseInfoStruct> ret = new ArrayList<BaseInfoStruct>();
        for (School_ScoreAverangeQuery_Resp.List1Bean bean : data) {
            String courseID = bean.getT_School_ScoreAverage_CourseID();
            boolean isfind = false;
            for (BaseInfoStruct i : ret) {
                if (i.getId().equals(courseID))
                    isfind = true;
            }
            if (!isfind) {
                BaseInfoStruct temp = new BaseInfoStruct();
                temp.setId(bean.getT_School_ScoreAverage_CourseID());
                temp.setName(bean.getT_School_ScoreAverage_CourseName());
                ret.add(temp);
            }
        }
        return ret;
    }

    /**
     * Uses the same first-seen de-duplication as getCourseList, keyed on class ID instead of
     * course ID.
     */
    private ArrayList<BaseInfoStruct> getClassList(List<School_ScoreAverangeQuery_Resp.List1Bean> data) {
        ArrayList<BaseInfoStruct> ret = new ArrayList<BaseInfoStruct>();
        for (School_ScoreAverangeQuery_Resp.List1Bean bean : data) {
            String classID = bean.getT_School_ScoreAverage_ClassID();
            boolean isfind = false;
            for (BaseInfoStruct i : ret) {
                if (i.getId().equals(classID))
                    isfind = true;
            }
            if (!isfind) {
                BaseInfoStruct temp = new BaseInfoStruct();
                temp.setId(bean.getT_School_ScoreAverage_ClassID());
                temp.setName(bean.getT_School_ScoreAverage_ClassName());
                ret.add(temp);
            }
        }
        return ret;
    }

    /**
     * Builds the header "班级" plus the course names, then one row per class holding that class's
     * CountValue for each course. Example: beans (A, math, 5), (A, english, 3) and (B, math, 2)
     * give the header [班级, math, english] and the rows [A, 5, 3] and [B, 2, ""]. An empty list
     * yields only the header cell.
     */
    private ArrayList<ArrayList<String>> getData(List<School_ScoreAverangeQuery_Resp.List1Bean> data) {
        ArrayList<ArrayList<String>> ret = new ArrayList<ArrayList<String>>();

        ArrayList<BaseInfoStruct> classlist = getClassList(data);
        ArrayList<BaseInfoStruct> courselist = getCourseList(data);

        //Title
        ArrayList<String> Row1 = new ArrayList<String>();
        Row1.add("班级");
        for (BaseInfoStruct s : courselist) {
            Row1.add(s.getName());
        }
        ret.add(Row1);

        for (BaseInfoStruct class_base : classlist) {
            //ClassName
            ArrayList<String> Row = new ArrayList<String>();
            Row.add(class_base.getName());
            //Course
            for (int i = 0; i < courselist.size(); i++) {
                String classid = class_base.getId();
                String courseid = courselist.get(i).getId();
                String value = "";
                // Every bean is scanned for each cell. If no bean matches, the cell stays empty;
                // if several match, the last one's value is used.
                for (School_ScoreAverangeQuery_Resp.List1Bean bean : data) {
                    if (bean.getT_School_ScoreAverage_ClassID().equals(classid)
                            && bean.getT_School_ScoreAverage_CourseID().equals(courseid)
                            ) {
                        value = bean.getT_School_ScoreAverage_CountValue();
                    }
                }

                Row.add(value);
            }

            ret.add(Row);
        }
        return ret;
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        // Reuses the score-stage layout, which supplies both score_top_sp1 and contentView.
        setContentView(R.layout.activity_score_stage);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("排名升降查看");
        setTitleBack(true);
    }
}
