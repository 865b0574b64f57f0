/*
 * Shows a department tree with checkboxes and returns the chosen departments through a callback.
 * createDialog sends a selDepartment request built from the logged-in user's id, area id and key.
 * On a zero response code it turns the data into sorted tree nodes, binds them to a
 * TreeListViewAdapter together with any preselected IDs, and shows them in an AlertDialog. The
 * confirm button reads the IDs and names from the adapter when it is clicked, so setCallBack can
 * be called at any point before the user confirms; if no callback is set, the result is dropped.
 */
package com.dalranix.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.DepartmentInfo;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.TreeListViewAdapter;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tree.Node;
import com.dalranix.tree.TreeHelper;
import com.dalranix.view.R;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 简介：多选部门树形列表对话框
 */
public class Dialog_Agency_Multi {

    //Dialog所在context
    private Context context;

    //进度对话框
    private ProgressDialog progressDialog;

    //列表视图容器
    private LinearLayout layout;

    //返回结果回调
    private IDialog_Student_Class cb = null;

    //树形ListView适配器
    private TreeListViewAdapter adapter;

    //传入的已选部门ID
    private List<String> arr;

    //构造函数
    public Dialog_Agency_Multi(Context context,ProgressDialog progressDialog){

        this.context = context;

        this.progressDialog = progressDialog;

        // The layout is inflated without a parent because AlertDialog.Builder.setView attaches it
        // later, inside the success branch of createDialog.
        this.layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_tree_multi,null);
    }

    //带已选部门ID的构造函数
    public Dialog_Agency_Multi(Context context,ProgressDialog progressDialog,List<String> arr){

        this.context = context;

        this.progressDialog = progressDialog;

        this.layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_tree_multi,null);

        // This holds the preselected department IDs, which are passed to the tree adapter when the
        // list is built; it stays null with the shorter constructor.
        this.arr = arr;
    }

    //设置回调监听
    public void setCallBack(IDialog_Student_Class cb){

        this.cb = cb;
    }

    //创建对话框
    public void createDialog(){

        //网络请求，获取部门信息
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());
        // The request runs on a new thread, while onNext, onError and onCompleted are delivered on
        // the main thread, which they need because they touch views and show toasts.
        RetrofitManager.builder().getService().selDepartment(Req)
                .subscribeOn(Schedulers.newThread())//订阅，所有的变换在这个线程里面
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // This replaces the ProgressDialog that was given to the constructor, so
                        // onCompleted and onError stop this newly started dialog.
                        progressDialog = CommonUtils.startProgressDialog(context);
                    }

                    @Override
                    public void onCompleted() {

                        CommonUtils.stopProgressDialog(progressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // A failed request ends here instead of in onCompleted, so the progress
                        // dialog has to be stopped in both places.
                        CommonUtils.stopProgressDialog(progressDialog);
                        Toast.makeText(context, "获取部门失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {

                        // Only code 0 counts as success; any other code shows the server's prompt
                        // text in a toast and no dialog opens.
                        if (dcRsp.getRsphead().getCode() == 0){

                            //转成JSON字符串再解析
                            String str = new Gson().toJson(dcRsp.getData());
                            // The untyped payload is serialised with Gson and parsed again with
                            // fastjson to get a typed DepartmentInfo list.
                            List<DepartmentInfo> resp = JSONArray.parseArray(str,DepartmentInfo.class);

                            //树转表
                            ArrayList<Node> list = TreeHelper.getSorteNodes(resp,-1);

                            //构造listview
                            ListView listView = (ListView)layout.findViewById(R.id.list_tree_multi);
                            // The flat, sorted node list built by TreeHelper from root -1 is given
                            // to the adapter together with arr.
                            adapter = new TreeListViewAdapter(listView, context, list, arr);
                            listView.setAdapter(adapter);

                            //生成对话框
                            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                            dialog.setView(layout);
                            dialog.setTitle("选择部门");
                            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // IDs and names are read from the adapter at click time, so
                                    // they match the checkbox state at the moment the user
                                    // confirms.
                                    if (cb != null)cb.fun(adapter.getID(),adapter.getName());
                                }
                            });
                            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Cancel only closes the dialog and never calls the callback.
                                    dialog.dismiss();
                                }
                            });
                            dialog.create().show();
                        }
                        else Toast.makeText(context, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
