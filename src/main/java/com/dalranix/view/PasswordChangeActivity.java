/*
 * Lists teacher or student accounts with their name, account and mobile number so that an
 * account's password can be reset. The first page comes from the "msg" extra, and further pages of
 * 50 load as the user scrolls to the bottom. The toolbar lets the user switch the user type (3 for
 * teacher, 4 for student) or search by name, and each change reloads from page 1. dataList holds
 * the records, while getList rebuilds the three column lists the adapter shows, so getList and the
 * adapter setters must follow every change to dataList. Tapping a row asks for a new password and
 * sends it through HttpRequestHelper.savePassword.
 */
package com.dalranix.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.UserStruct;
import com.dalranix.WebAPI.HttpRequestHelper;
import com.dalranix.WebAPI.IResponse;
import com.dalranix.adapter.list3SmallAdapter;
import com.dalranix.dialog.Dialog_Input;
import com.dalranix.dialog.Dialog_Input_2;
import com.dalranix.dialog.Dialog_List_Chose_Ext1;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialogDateCallBack;
import com.dalranix.dialog.IDialog_Int_String;

import java.util.ArrayList;
import java.util.List;

public class PasswordChangeActivity extends BaseActivity {
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;
    private List<UserStruct> dataList;
    private list3SmallAdapter adapter;
    /**
     * Parallel column lists: index i of each list holds a field of dataList entry i.
     */
    private ArrayList<String> list1, list2, list3;
    private List<BaseStruct> userTypeList;

    private int visibleItem;
    private int pageNum = 1;
    private boolean isUpdata = false;
    /**
     * Starts as 3, which is the teacher entry in userTypeList.
     */
    private int userType = 3;
    /**
     * The search string starts empty, and mobile is always passed empty as a filter to
     * getUserList.
     */
    private String search = "";
    private String mobile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        dataList = JSONArray.parseArray(getIntent().getStringExtra("msg"), UserStruct.class);

        if (dataList.size() == 0) {
            Dialog_Normal dialog = new Dialog_Normal(this, "提示", "列表为空", true);
            dialog.createDialog();
        }

        // getList has to run before the adapter is built, because the adapter constructor takes
        // list1 to list3.
        getList();

        adapter = new list3SmallAdapter(this, list1, list2, list3, R.layout.list_item_3_password_change);
        listOaNewWork.setAdapter(adapter);
        listOaNewWork.setOnItemClickListener(listener);
        listOaNewWork.setOnScrollListener(scrollListener);

        userTypeList = new ArrayList<>();
        userTypeList.add(new BaseStruct(3, "教师"));
        userTypeList.add(new BaseStruct(4, "学生"));
    }

    /**
     * New lists are created rather than cleared, so the adapter sees them only after the setList1
     * to setList3 calls in reflushPro.
     */
    private void getList() {
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        list3 = new ArrayList<>();
        for (UserStruct u : dataList) {
            list1.add(u.getName());
            list2.add(u.getAccount());
            list3.add(u.getMobile());
        }
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_oa_new_work);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("重置教师或学生密码");
        setTitleBack(true);
        showTitleRes(R.id.toolbar_user_type, R.id.toolbar_search_name);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_user_type) {
            Dialog_List_Chose_Ext1 dialog = new Dialog_List_Chose_Ext1(this, userTypeList, "选择用户类型");
            dialog.setCallBack(new IDialog_Int_String() {
                @Override
                public void fun(int id, String name) {
                    // The list reloads only when the type really changes, and the search is
                    // cleared so the old name filter does not carry over to the new type.
                    if (userType != id) {
                        userType = id;
                        search = "";
                        pageNum = 1;
                        // Setting isUpdata blocks scroll paging while the replacing load runs.
                        isUpdata = true;
                        reflushPro(false);
                    }
                }
            });
            dialog.creatDialog();
        } else if (item.getItemId() == R.id.toolbar_search_name) {
            Dialog_Input dialog = new Dialog_Input(this, "输入搜索姓名");
            dialog.setCallBack(new IDialogDateCallBack() {
                @Override
                public void fun(String date) {
                    // Entering the same search text again does nothing.
                    if (!date.equals(search)) {
                        search = date;
                        pageNum = 1;
                        isUpdata = true;
                        reflushPro(false);
                    }
                }
            });
            dialog.createDialog();
        }

        return super.onMenuItemClick(item);
    }

    private ProgressDialog progressDialog;
    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // The row position indexes dataList directly, because the adapter's columns are built
            // from dataList in the same order.
            Dialog_Input_2 dialog = new Dialog_Input_2(PasswordChangeActivity.this, dataList.get(position).getName() + "密码重置");

            dialog.setCallBack(new IDialogDateCallBack() {
                @Override
                public void fun(String date) {
                    HttpRequestHelper helper = new HttpRequestHelper(PasswordChangeActivity.this);
                    helper.setCb(new IResponse() {
                        @Override
                        public void fun(DcRsp dcRsp) {
                            Toast.makeText(PasswordChangeActivity.this, "操作成功！", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // The id is read from dataList at confirmation time and sent with the entered
                    // password.
                    helper.savePassword(dataList.get(position).getId(), date);
                }
            });

            dialog.createDialog();
        }
    };

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // This uses the same idle-at-bottom check as the task list; paging stops once pageNum
            // is -1.
            if (listOaNewWork.getCount() == visibleItem && scrollState == 0) {
                if (!isUpdata && pageNum != -1) {
                    pageNum += 1;
                    isUpdata = true;
                    reflushPro(true);
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            visibleItem = firstVisibleItem + visibleItemCount;
        }
    };

    /**
     * When isAdd is true the loaded page is appended, as in scrolling; when it is false the result
     * replaces dataList, as after a type or search change.
     */
    private void reflushPro(final boolean isAdd) {
        HttpRequestHelper helper = new HttpRequestHelper(this);
        helper.setCb(new IResponse() {
            @Override
            public void fun(DcRsp dcRsp) {
                isUpdata = false;
                List<UserStruct> list = JSONArray.parseArray(JSON.toJSONString(dcRsp.getData()), UserStruct.class);

                // A replacing load is applied even when it is empty, so a search with no matches
                // shows an empty list. An empty page while appending leaves the rows unchanged.
                if (list.size() > 0 || !isAdd) {
                    if (isAdd)
                        dataList.addAll(list);
                    else
                        dataList = list;

                    getList();
                    adapter.setList1(list1);
                    adapter.setList2(list2);
                    adapter.setList3(list3);
                    adapter.notifyDataSetChanged();
                }
                if (list.size() == 0) {
                    // An empty page sets -1 so no further pages are requested until a type or
                    // search change resets pageNum to 1; an empty first page also empties the list.
                    pageNum = -1;
                    Toast.makeText(PasswordChangeActivity.this, "已到底部！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        helper.setError_cb(new IResponse() {
            @Override
            public void fun(DcRsp dcRsp) {
                isUpdata = false;
                // Only a failed page load steps pageNum back so that the page can be retried; a
                // replacing load keeps pageNum at 1.
                if (isAdd && pageNum > 1) pageNum -= 1;
            }
        });
        // Asks for page pageNum of 50 users of the current type, filtered by the search name and
        // the empty mobile string.
        helper.getUserList(userType, 50, pageNum, search, mobile);
    }


}
