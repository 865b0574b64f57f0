/*
 * Lists the student's course-selection projects, each as a titled block with selection time,
 * chosen exam subjects and other subjects. The projects arrive as JSON in the "msg" extra, and
 * getData turns list into dataList for the adapter. Tapping a project fetches its plan options and
 * shows a picker dialog, then saves the choice for that project. After the save, reload fetches
 * the whole project list again and refreshes the adapter through getData.
 */
package com.dalranix.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.PlanInfo;
import com.dalranix.JsonBean.dc.StudentSelectListNew2;
import com.dalranix.WebAPI.HttpRequestHelper;
import com.dalranix.WebAPI.IResponse;
import com.dalranix.adapter.ListDataStruct;
import com.dalranix.adapter.listNormalAdapter;
import com.dalranix.dialog.DialogStudentSelectCourseNew;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialog_Student_Class;
import com.dalranix.tools.BaseInfoStruct;

import java.util.ArrayList;
import java.util.List;

public class StudentSelectCourseActivity extends BaseActivity {


    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;
    /**
     * Projects in display order, so row position i is list.get(i); reload replaces this list.
     */
    private List<StudentSelectListNew2> list;
    private listNormalAdapter adapter;
    /**
     * A new list is created from list by each getData call, so the adapter must be handed each new
     * instance.
     */
    private List<ListDataStruct> dataList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        list = JSONArray.parseArray(getIntent().getStringExtra("msg"), StudentSelectListNew2.class);


        // dataList must exist before the adapter is built from it on the next line.
        getData();

        adapter = new listNormalAdapter(this, dataList);


        listOaNewWork.setDividerHeight(0);
        listOaNewWork.setAdapter(adapter);

        // When there are no projects, the empty list is still shown, and a notice dialog is added
        // on top.
        if (list.size() == 0) {
            Dialog_Normal dialog = new Dialog_Normal(this, "提示", "列表为空", true);
            dialog.createDialog();
        }

        listOaNewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The callbacks, which run later, use the project captured here, so a later tap
                // does not change it.
                final StudentSelectListNew2 project = list.get(position);
                HttpRequestHelper helper = new HttpRequestHelper(StudentSelectCourseActivity.this);
                helper.setCb(new IResponse() {
                    @Override
                    public void fun(DcRsp dcRsp) {
                        JSONObject.toJSONString(dcRsp.getData());
                        // The plan options fetched for this project go to the picker dialog
                        // together with the project itself.
                        List<PlanInfo> planInfos = DcJsonHelper.getDataArray(dcRsp.getData(), PlanInfo.class);

                        DialogStudentSelectCourseNew dialog = new DialogStudentSelectCourseNew(StudentSelectCourseActivity.this, project, planInfos);

                        dialog.setCb(new IDialog_Student_Class() {
                            @Override
                            public void fun(String id, String name) {
                                HttpRequestHelper saveHelper = new HttpRequestHelper(StudentSelectCourseActivity.this);
                                saveHelper.setCb(new IResponse() {
                                    @Override
                                    public void fun(DcRsp dcRsp) {
                                        reload();
                                    }
                                });
                                // Saves against the tapped project. The reply then triggers a
                                // full reload instead of updating one row.
                                saveHelper.save_student_select_new(project.getId(), id, name);

                            }
                        });
                        dialog.show();

                    }
                });
                // Asks for the tapped project's plan options; the callback above opens the dialog
                // when the reply arrives.
                helper.getSelectPlanDataPop(list.get(position).getId());

            }
        });
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_oa_new_work);
    }


    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("走班选课");
        setTitleBack(true);
    }


    /**
     * Each project becomes one block titled with its project name, holding three label/value lines
     * for selection time, exam subjects and other subjects. The item is added to dataList before
     * it is filled, which works because the list holds the same object.
     */
    private void getData() {
        dataList = new ArrayList<>();
        for (StudentSelectListNew2 info : list) {
            ListDataStruct item = new ListDataStruct();
            dataList.add(item);

            item.setTitle(info.getProjectName());
            List<BaseInfoStruct> subList = new ArrayList<>();
            item.setContentList(subList);

            subList.add(new BaseInfoStruct("选课时间", info.getSelectTime()));
            subList.add(new BaseInfoStruct("您的选考科目", info.getSelCourseNames()));
            subList.add(new BaseInfoStruct("您的学考科目", info.getOtherCourseNames()));
        }
    }

    /**
     * Fetches the full project list again, rebuilds dataList, and passes the new list to the
     * adapter before notifying it. getData creates a new list object, so the adapter would keep
     * showing the old rows without setList.
     */
    private void reload() {
        HttpRequestHelper helper = new HttpRequestHelper(this);
        helper.setCb(new IResponse() {
            @Override
            public void fun(DcRsp dcRsp) {
                list = DcJsonHelper.getDataArray(dcRsp.getData(), StudentSelectListNew2.class);
                getData();
                adapter.setList(dataList);
                adapter.notifyDataSetChanged();
            }
        });
        helper.studentSelectPlanList();
    }
}
