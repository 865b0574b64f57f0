/*
 * Lets the user pick teachers from a grouped, expandable list and returns the chosen ones to the
 * calling screen as JSON. The caller supplies the department groups, any earlier selection, and
 * whether several teachers or only one may be chosen. Duty and course groupings are fetched from
 * the server the first time the user switches to them, then cached. Each grouping keeps a full
 * list plus a shown list that a group filter can narrow to one group. Whenever the shown list
 * changes, a fresh adapter is built and re-marked from selectArr, the one record of the choice;
 * row clicks and the check adapter's callback both feed it through updateSelect, and the toolbar's
 * confirm item returns it.
 */
package com.dalranix.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.WebAPI.HttpRequestHelper;
import com.dalranix.WebAPI.IResponse;
import com.dalranix.adapter.ExpandableCheckAdapter;
import com.dalranix.adapter.ExpandableRadioAdapter;
import com.dalranix.dialog.Dialog_List_Chose_Ext1;
import com.dalranix.dialog.Dialog_Select_Result;
import com.dalranix.dialog.IDialog_Int_String;
import com.dalranix.dialog.IDialog_String_Boolean;
import com.dalranix.dialog.IExpandableCheckAdapterCB;
import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.ExpandBaseInfoStruct;

import java.util.ArrayList;
import java.util.List;

public class SelectTeacherActivity extends BaseActivity
{

    /**
     * Shows the groups and their teacher rows; its adapter and child listener are replaced
     * together each time the list is rebuilt.
     */
    @BindView(R.id.elv_select_multi)
    ExpandableListView elvSelectMulti;
    /**
     * Shows the current grouping; clicking it opens the grouping dialog set up in dateInit.
     */
    @BindView(R.id.tv_select_teacher_type)
    TextView           tvSelectTeacherType;
    /**
     * Shows the name of the group the list is narrowed to, empty when unfiltered; clicking it
     * opens the group dialog of the current grouping.
     */
    @BindView(R.id.tv_select_teacher_value)
    TextView           tvSelectTeacherValue;
    @BindView(R.id.tv_select_teacher_title)
    TextView           tvSelectTeacherTitle;
    /**
     * Clears the group filter; its icon is the cancel icon while a filter is set and the arrow
     * icon otherwise.
     */
    @BindView(R.id.bt_select_teacher_del)
    Button             btSelectTeacherDel;
    /**
     * True for multi-select with checkboxes, false for single-select with radio buttons. onCreate
     * overwrites it from the isCheck extra, which defaults to false, and nothing changes it
     * afterwards.
     */
    private boolean                isCheck           = true;
    /**
     * Shown lists per grouping: either the same object as the matching full list, or a new list
     * narrowed to one group by the group filter.
     */
    private List<ExpandBaseInfoStruct> department;
    private List<ExpandBaseInfoStruct> duty;
    private List<ExpandBaseInfoStruct> course;
    /**
     * Full lists per grouping. departmentBack comes from the msg extra; dutyBack and courseBack
     * stay null until their fetch returns, and null is what triggers the fetch.
     */
    private List<ExpandBaseInfoStruct> departmentBack;
    private List<ExpandBaseInfoStruct> dutyBack;
    private List<ExpandBaseInfoStruct> courseBack;
    /**
     * Current grouping: 0 department, 1 duty, 2 course, matching the ids in typeArr.
     */
    private int                    curType;
    private List<BaseStruct>       typeArr;
    /**
     * Id of the group the current grouping is narrowed to; 0 means unfiltered, and it goes back to
     * 0 when the grouping changes or the filter is cleared.
     */
    private int                    selectID;
    /**
     * Only the adapter matching isCheck is ever built; the other one stays null.
     */
    private ExpandableCheckAdapter checkAdapter;
    private ExpandableRadioAdapter radioAdapter;
    /**
     * Given to the check adapter so that changes it reports, as a list of teachers plus a checked
     * flag, reach selectArr by the same path as row clicks.
     */
    private IExpandableCheckAdapterCB cb = new IExpandableCheckAdapterCB()
    {
        @Override
        public void fun(List<BaseStruct> ret,boolean isCheck)
        {
            updateSelect(ret,isCheck);
        }
    };
    /**
     * Chosen teachers as id-name pairs, seeded from the select extra and returned as JSON on
     * confirm. It must be non-null before any adapter is built, because both builders read its
     * size.
     */
    private List<BaseStruct>       selectArr;
    //回调函数
    private ExpandableListView.OnChildClickListener childListener = new ExpandableListView.OnChildClickListener()
    {

        // Toggles the tapped row's widget, copies the new state into the adapter, and passes the
        // row's teacher to updateSelect as a one-element list. Returning true tells the list the
        // click is handled.
        @Override
        public boolean onChildClick(ExpandableListView expandableListView,
                                    View view, int groupPosition, int childPosition, long id)
        {
            // This local shadows the field: the field picks the mode, and this holds the row's new
            // checked state.
            boolean isCheck;
            if (SelectTeacherActivity.this.isCheck)
            {
                //获取子项中的复选框
                CheckBox cb = (CheckBox) view.findViewById(R.id.checkList_item);
                //改变控件的选中状态
                cb.toggle();
                // The widget was toggled directly, so the adapter's own state is set to match
                // before it is notified.
                checkAdapter.setCheckState(groupPosition, childPosition, cb.isChecked());
                checkAdapter.notifyDataSetChanged();
                isCheck = cb.isChecked();
                List<BaseStruct> ret = new ArrayList<>();
                // The child id is a string parsed to an int; a non-numeric id throws
                // NumberFormatException here.
                BaseInfoStruct age = (BaseInfoStruct) checkAdapter.getChild(groupPosition, childPosition);
                ret.add(new BaseStruct(Integer.parseInt(age.getId()),age.getName()));
                updateSelect(ret,isCheck);
            }
            else
            {
                // RadioButton.toggle only checks an unchecked button, so tapping the current
                // choice leaves it checked and sends it again.
                RadioButton cb = (RadioButton) view.findViewById(R.id.radio_item);
                //改变控件的选中状态
                cb.toggle();
                radioAdapter.setCheckState(groupPosition, childPosition, cb.isChecked());
                radioAdapter.notifyDataSetChanged();
                isCheck = cb.isChecked();
                List<BaseStruct> ret = new ArrayList<>();
                BaseInfoStruct age = (BaseInfoStruct) radioAdapter.getChild(groupPosition, childPosition);
                ret.add(new BaseStruct(Integer.parseInt(age.getId()),age.getName()));
                // In single-select mode updateSelect replaces selectArr with this one-element
                // list.
                updateSelect(ret,isCheck);
            }
            return true;

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binding must come before dateInit, which sets text and listeners on the bound views.
        ButterKnife.bind(this);
        dateInit();
        // msg is a JSON array of groups, each holding a sub list of teachers. department starts as
        // the same object, meaning unfiltered.
        departmentBack = JSONArray.parseArray(getIntent().getStringExtra("msg"),ExpandBaseInfoStruct.class);
        department = departmentBack;
        // select holds teachers chosen earlier; checkInit re-marks them in each adapter built from
        // here on.
        selectArr = JSONArray.parseArray(getIntent().getStringExtra("select"),BaseStruct.class);
        // Must be read before the adapter is picked below, since it decides both the adapter type
        // and the toolbar items.
        isCheck = getIntent().getBooleanExtra("isCheck", false);
        if(isCheck)
        {
            checkApadterInit(department);
            // Multi-select gets a confirm item and a detail item for reviewing the choice;
            // single-select gets only a submit item.
            showTitleRes(R.id.toolbar_sure, R.id.toolbar_detail);
        }
        else
        {
            radioApadterInit(department);
            showTitleRes(R.id.toolbar_submit);
        }
    }
    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        if (item.getItemId() == R.id.toolbar_sure||item.getItemId() == R.id.toolbar_submit)
        {
            // The result carries the choice as JSON under value and echoes back the index extra
            // this screen was started with, 0 when absent.
            setResult(ConstantsData.RESULT_CODE_SELECT, new Intent().putExtra("value", JSON.toJSONString(selectArr)).putExtra("index", getIntent().getIntExtra("index",0)));
            finish();
        }
        else if(item.getItemId() == R.id.toolbar_detail)
        {
            // Opens a dialog listing the current choice.
            Dialog_Select_Result dialog = new Dialog_Select_Result(this,selectArr);
            dialog.setCb(new IDialog_String_Boolean()
            {
                @Override
                public void fun(String txt, Boolean isValue)
                {
                    // On a true callback the shown list of the current grouping is rebuilt, so the
                    // marks are redrawn from selectArr as it stands then. Any group filter stays
                    // in place.
                    if(isValue)
                    {
                        if(curType == 0)
                        {
                            if(isCheck)
                            {
                                checkApadterInit(department);
                            }
                            else
                            {
                                radioApadterInit(department);
                            }
                        }
                        else if(curType == 1)
                        {
                            if(isCheck)
                            {
                                checkApadterInit(duty);
                            }
                            else
                            {
                                radioApadterInit(duty);
                            }
                        }
                        else if(curType == 2)
                        {
                            if(isCheck)
                            {
                                checkApadterInit(course);
                            }
                            else
                            {
                                radioApadterInit(course);
                            }
                        }
                    }

                }
            });
            dialog.createDialog();
        }

        // super still runs after finish and supplies the return value.
        return super.onMenuItemClick(item);
    }

    /**
     * Sets up the grouping switch and starts on department. The value and delete listeners it
     * attaches are instance fields, already built when the object was constructed.
     */
    private void dateInit()
    {
        // These ids are compared directly with curType, so they must stay in step with the 0, 1
        // and 2 branches below.
        typeArr = new ArrayList<>();
        typeArr.add(new BaseStruct(0, "部门选择"));
        typeArr.add(new BaseStruct(1, "职务选择"));
        typeArr.add(new BaseStruct(2, "学科选择"));
        curType = 0;
        selectID = 0;
        tvSelectTeacherType.setText("部门选择");
        tvSelectTeacherType.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Dialog_List_Chose_Ext1 dialog = new Dialog_List_Chose_Ext1(SelectTeacherActivity.this, typeArr, "选择分组类型");
                dialog.setCallBack(new IDialog_Int_String()
                {
                    @Override
                    public void fun(int id, String txt)
                    {
                        // Picking the grouping already shown does nothing. Otherwise curType
                        // changes at once, even when the list must first be fetched; in that case
                        // the labels and listeners stay on the old grouping until the response
                        // arrives.
                        if (id != curType)
                        {
                            curType = id;
                            if (curType == 0)
                            {
                                selectID = 0;
                                tvSelectTeacherValue.setText("");
                                tvSelectTeacherTitle.setText("选择部门");
                                tvSelectTeacherType.setText("部门选择");
                                tvSelectTeacherValue.setOnClickListener(departListener);
                                btSelectTeacherDel.setOnClickListener(departDelLister);
                                // Restoring the full list drops any filter left from an earlier
                                // visit to department.
                                department = departmentBack;
                                if(isCheck)
                                {
                                    checkApadterInit(department);
                                }
                                else
                                {
                                    radioApadterInit(department);
                                }

                            }
                            else if (id == 1)
                            {
                                // A null cache means duty was never fetched. getDutyDate fills it
                                // and makes the same switch when the response comes back.
                                if (dutyBack != null)
                                {
                                    selectID = 0;
                                    tvSelectTeacherValue.setText("");
                                    tvSelectTeacherTitle.setText("选择职务");
                                    tvSelectTeacherType.setText("职务选择");
                                    tvSelectTeacherValue.setOnClickListener(dutyListener);
                                    btSelectTeacherDel.setOnClickListener(dutyDelLister);
                                    duty = dutyBack;
                                    if(isCheck)
                                    {
                                        checkApadterInit(duty);
                                    }
                                    else
                                    {
                                        radioApadterInit(duty);
                                    }
                                }
                                else
                                {
                                    getDutyDate();
                                }

                            }
                            else if (id == 2)
                            {
                                // Same as duty: a null courseBack sends the fetch, and
                                // getCourseDate makes the switch.
                                if(courseBack!=null)
                                {
                                    selectID = 0;
                                    tvSelectTeacherValue.setText("");
                                    tvSelectTeacherTitle.setText("选择学科");
                                    tvSelectTeacherType.setText("学科选择");
                                    tvSelectTeacherValue.setOnClickListener(courseListener);
                                    btSelectTeacherDel.setOnClickListener(courseDelLister);
                                    course = courseBack;
                                    if(isCheck)
                                    {
                                        checkApadterInit(course);
                                    }
                                    else
                                    {
                                        radioApadterInit(course);
                                    }
                                }
                                else
                                {
                                    getCourseDate();
                                }

                            }

                        }
                    }
                });
                dialog.creatDialog();
            }
        });
        // Initial labels and listeners for department, matching curType 0.
        tvSelectTeacherTitle.setText("选择部门");
        tvSelectTeacherValue.setOnClickListener(departListener);
        btSelectTeacherDel.setOnClickListener(departDelLister);
    }

    //部门
    private View.OnClickListener departListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The choices come from the full list, not the narrowed one, so another group can be
            // picked while a filter is set.
            List<BaseStruct> arr = new ArrayList<>();
            for (ExpandBaseInfoStruct item : departmentBack)
            {
                arr.add(new BaseStruct(Integer.parseInt(item.getId()), item.getName()));
            }
            Dialog_List_Chose_Ext1 dialog = new Dialog_List_Chose_Ext1(SelectTeacherActivity.this, arr, "选择部门");
            dialog.setCallBack(new IDialog_Int_String()
            {
                @Override
                public void fun(int id, String txt)
                {
                    // Re-picking the current group does nothing. Because 0 also means unfiltered,
                    // a group whose id is 0 cannot be picked while no filter is set.
                    if (selectID != id)
                    {
                        selectID = id;
                        tvSelectTeacherValue.setText(txt);
                        // Narrows to groups whose string id equals the picked id; picking 7 keeps
                        // only groups with id "7". A new list is made so departmentBack is left
                        // untouched.
                        department = new ArrayList<>();
                        for (ExpandBaseInfoStruct arr : departmentBack)
                        {
                            if (arr.getId().equals("" + id))
                            {
                                department.add(arr);
                            }
                        }
                        if(isCheck)
                        {
                            checkApadterInit(department);
                        }
                        else
                        {
                            radioApadterInit(department);
                        }

                        // The cancel icon marks a set filter; the delete listener puts the arrow
                        // icon back.
                        btSelectTeacherDel.setBackgroundResource(R.drawable.ic_action_cancel);
                    }
                }
            });
            dialog.creatDialog();
        }
    };
    private View.OnClickListener departDelLister = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Clears the filter and shows the full list again. selectArr is not touched, so chosen
            // teachers stay marked after the rebuild.
            tvSelectTeacherValue.setText("");
            selectID = 0;
            department = departmentBack;
            if (isCheck)
            {
                checkApadterInit(department);
            }
            else
            {
                radioApadterInit(department);
            }
            btSelectTeacherDel.setBackgroundResource(R.drawable.ic_arrow_right);
        }
    };
    //职务
    private View.OnClickListener dutyListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Same flow as the department handler, on duty. It is attached only on paths where
            // dutyBack was just checked or set.
            List<BaseStruct> arr = new ArrayList<>();
            for (ExpandBaseInfoStruct item : dutyBack)
            {
                arr.add(new BaseStruct(Integer.parseInt(item.getId()), item.getName()));
            }
            Dialog_List_Chose_Ext1 dialog = new Dialog_List_Chose_Ext1(SelectTeacherActivity.this, arr, "选择职务");
            dialog.setCallBack(new IDialog_Int_String()
            {
                @Override
                public void fun(int id, String txt)
                {
                    if (selectID != id)
                    {
                        selectID = id;
                        tvSelectTeacherValue.setText(txt);
                        duty = new ArrayList<>();
                        for (ExpandBaseInfoStruct arr : dutyBack)
                        {
                            if (arr.getId().equals("" + id))
                            {
                                duty.add(arr);
                            }
                        }
                        if(isCheck)
                        {
                            checkApadterInit(duty);
                        }
                        else
                        {
                            radioApadterInit(duty);
                        }

                        btSelectTeacherDel.setBackgroundResource(R.drawable.ic_action_cancel);
                    }
                }
            });
            dialog.creatDialog();
        }
    };
    private View.OnClickListener dutyDelLister = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Clears the duty filter the same way the department delete handler does.
            tvSelectTeacherValue.setText("");
            selectID = 0;
            duty = dutyBack;
            if (isCheck)
            {
                checkApadterInit(duty);
            }
            else
            {
                radioApadterInit(duty);
            }
            btSelectTeacherDel.setBackgroundResource(R.drawable.ic_arrow_right);
        }
    };
    //学科
    private View.OnClickListener courseListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Same flow as the department handler, on course. It is attached only on paths where
            // courseBack was just checked or set.
            List<BaseStruct> arr = new ArrayList<>();
            for (ExpandBaseInfoStruct item : courseBack)
            {
                arr.add(new BaseStruct(Integer.parseInt(item.getId()), item.getName()));
            }
            Dialog_List_Chose_Ext1 dialog = new Dialog_List_Chose_Ext1(SelectTeacherActivity.this, arr, "选择学科");
            dialog.setCallBack(new IDialog_Int_String()
            {
                @Override
                public void fun(int id, String txt)
                {
                    if (selectID != id)
                    {
                        selectID = id;
                        tvSelectTeacherValue.setText(txt);
                        course = new ArrayList<>();
                        for (ExpandBaseInfoStruct arr : courseBack)
                        {
                            if (arr.getId().equals("" + id))
                            {
                                course.add(arr);
                            }
                        }
                        if(isCheck)
                        {
                            checkApadterInit(course);
                        }
                        else
                        {
                            radioApadterInit(course);
                        }

                        btSelectTeacherDel.setBackgroundResource(R.drawable.ic_action_cancel);
                    }
                }
            });
            dialog.creatDialog();
        }
    };
    private View.OnClickListener courseDelLister = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Clears the course filter the same way the department delete handler does.
            tvSelectTeacherValue.setText("");
            selectID = 0;
            course = courseBack;
            if (isCheck)
            {
                checkApadterInit(course);
            }
            else
            {
                radioApadterInit(course);
            }
            btSelectTeacherDel.setBackgroundResource(R.drawable.ic_arrow_right);
        }
    };


    /**
     * Builds a new check adapter for the given list, so earlier marks are dropped and rebuilt from
     * selectArr. checkAdapter must be assigned before checkInit, which writes through it.
     */
    private void checkApadterInit(List<ExpandBaseInfoStruct> msg)
    {
        checkAdapter = new ExpandableCheckAdapter(SelectTeacherActivity.this, msg);
        // With nothing chosen there is nothing to mark, so the scan is skipped.
        if(selectArr.size()>0)
        {
            checkInit(msg);
        }
        checkAdapter.setCb(cb);
        elvSelectMulti.setOnChildClickListener(childListener);
        elvSelectMulti.setAdapter(checkAdapter);
    }
    /**
     * Same as checkApadterInit but with the radio adapter. No change callback is set, so only row
     * clicks update selectArr in this mode.
     */
    private void radioApadterInit(List<ExpandBaseInfoStruct> msg)
    {
        radioAdapter = new ExpandableRadioAdapter(SelectTeacherActivity.this, msg);
        if(selectArr.size()>0)
        {
            checkInit(msg);
        }
        elvSelectMulti.setOnChildClickListener(childListener);
        elvSelectMulti.setAdapter(radioAdapter);
    }

    /**
     * Marks every row whose teacher is in selectArr by comparing ids as strings: a chosen id 12
     * matches a child id "12" but not "012". A teacher listed under several groups is marked in
     * each. The work grows with the number chosen times the total number of rows. isCheck picks
     * the adapter, so the matching one must already exist.
     */
    private void checkInit(List<ExpandBaseInfoStruct> msg)
    {
        for(BaseStruct baseStruct:selectArr)
        {
            for (int i = 0; i < msg.size(); i++)
            {
                for (int j = 0; j < msg.get(i).getSubList().size(); j++)
                {
                    if (msg.get(i).getSubList().get(j).getId().equals("" + baseStruct.getId()))
                    {
                        if (isCheck)
                        {
                            checkAdapter.setCheckState(i, j, true);
                        }
                        else
                        {
                            radioAdapter.setCheckState(i, j, true);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void setRootView()
    {
        super.setRootView();
        // The views bound in onCreate come from this layout.
        setContentView(R.layout.activity_select_teacher);
    }

    @Override
    protected void initPopMenu()
    {
        super.initPopMenu();
        // Sets the screen title and shows a back control.
        setTitleName("选择老师");
        setTitleBack(true);
    }
    /**
     * The field isCheck picks the mode, and the parameter gives the new state. Multi-select merges
     * the teachers in ret into the choice or removes them; single-select replaces the whole choice
     * with ret or empties it.
     */
    private void updateSelect(List<BaseStruct> ret,boolean isCheck)
    {
        if(this.isCheck)
        {
            if (isCheck)
            {
                addSelect(ret);
            }
            else
            {
                removeSelect(ret);
            }
        }
        else
        {
            if(isCheck)
            {
                // selectArr takes the caller's list object itself, not a copy.
                selectArr = ret;
            }
            else
            {
                selectArr = new ArrayList<>();
            }
        }
    }

    /**
     * Builds a new list keeping each chosen teacher whose id is not in ret. With chosen ids 3, 5,
     * 8 and ret holding 5, the result is 3, 8. Every entry with a matching id is removed,
     * duplicates included.
     */
    private void removeSelect(List<BaseStruct> ret)
    {
        List<BaseStruct> arr = new ArrayList<>();
        for (BaseStruct arr1:selectArr)
        {
            boolean isfind = false;
            for(BaseStruct arr2:ret)
            {
                if(arr2.getId() == arr1.getId())
                {
                    isfind = true;
                    break;
                }
            }
            if(isfind)continue;
            arr.add(arr1);
        }
        selectArr = arr;
    }

    /**
     * Appends in place each teacher in ret whose id is not already chosen. Appended items join
     * selectArr during the loop, so a repeated id within ret is added once: chosen 3 with ret 3,
     * 4, 4 gives 3, 4.
     */
    private void addSelect(List<BaseStruct> ret)
    {
        for(BaseStruct arr1:ret)
        {
            boolean isfind = false;
            for(BaseStruct arr2:selectArr)
            {
                if(arr2.getId() == arr1.getId())
                {
                    isfind = true;
                    break;
                }
            }
            if(isfind)continue;
            selectArr.add(arr1);
        }
    }
    /**
     * Fetches the duty groups for the type extra, 0 when absent, and switches to them in the
     * callback once they arrive.
     */
    private void getDutyDate()
    {
        HttpRequestHelper helper = new HttpRequestHelper(SelectTeacherActivity.this);
        helper.setCb(new IResponse()
        {
            @Override
            public void fun(DcRsp result)
            {
                // The response replaces the cached duty list, and the shown one only while duty is
                // still the current type. Everything below runs only after this response arrives.
                dutyBack = DcJsonHelper.getDataArray(result.getData(), ExpandBaseInfoStruct.class);
                if (curType != 1)
                {
                    return;
                }
                duty = dutyBack;
                selectID = 0;
                tvSelectTeacherValue.setText("");
                tvSelectTeacherTitle.setText("选择职务");
                tvSelectTeacherType.setText("职务选择");
                tvSelectTeacherValue.setOnClickListener(dutyListener);
                btSelectTeacherDel.setOnClickListener(dutyDelLister);
                if(isCheck)
                {
                    checkApadterInit(duty);
                }
                else
                {
                    radioApadterInit(duty);
                }
            }
        });
        // The callback is registered before the request is sent.
        helper.selTeacherDutyExt(getIntent().getIntExtra("type",0));
    }
    /**
     * Fetches the course groups for the type extra, 0 when absent, and switches to them in the
     * callback once they arrive.
     */
    private void getCourseDate()
    {
        HttpRequestHelper helper = new HttpRequestHelper(SelectTeacherActivity.this);
        helper.setCb(new IResponse()
        {
            @Override
            public void fun(DcRsp result)
            {
                // The response replaces the cached course list, and the shown one only while course
                // is still the current type.
                courseBack = DcJsonHelper.getDataArray(result.getData(), ExpandBaseInfoStruct.class);
                if (curType != 2)
                {
                    return;
                }
                // Shows the full course list, unfiltered, and binds the course value and delete
                // handlers.
                course = courseBack;
                selectID = 0;
                tvSelectTeacherValue.setText("");
                tvSelectTeacherTitle.setText("选择课程");
                tvSelectTeacherType.setText("学科选择");
                tvSelectTeacherValue.setOnClickListener(courseListener);
                btSelectTeacherDel.setOnClickListener(courseDelLister);
                if(isCheck)
                {
                    checkApadterInit(course);
                }
                else
                {
                    radioApadterInit(course);
                }
            }
        });
        helper.selTeacherCourseExt(getIntent().getIntExtra("type",0));
    }
}
