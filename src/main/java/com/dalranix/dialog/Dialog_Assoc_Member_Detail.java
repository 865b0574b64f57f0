/*
 * Shows a read-only dialog with the details of one association member, as a list of labels paired
 * with values. The constructor inflates the layout and binds the list adapter straight away, so
 * the member data is read when the object is built. createDialog only wraps that ready view in an
 * AlertDialog with a single button that closes it.
 */
package com.dalranix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalranix.JsonBean.dc.AssocMemberInfo;
import com.dalranix.adapter.list2SmallAdapter;
import com.dalranix.view.R;

import java.util.ArrayList;

/**
 * 简介：社团成员信息详情对话框
 */

public class Dialog_Assoc_Member_Detail {

    //Dialog所在context
    private Context context;

    //标题
    private String title;

    //显示信息
    private AssocMemberInfo memberInfo;

    //列表视图容器
    private LinearLayout layout;

    //构造函数
    public Dialog_Assoc_Member_Detail(Context context, String title, AssocMemberInfo memberInfo){

        this.context = context;

        this.title = title;

        this.memberInfo = memberInfo;

        this.layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_assoc_member_detail,null);
        ListView listView = (ListView)layout.findViewById(R.id.list_assoc_member_detail);

        // Each label from getList1 sits at the same index as its value from getList2: name,
        // status, duty, then phone.
        listView.setAdapter(new list2SmallAdapter(context,getList1(),getList2()));
    }

    //创建对话框
    public void createDialog(){

        //生成对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        builder.setTitle(title);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    //定义显示名称
    private ArrayList<String> getList1(){

        ArrayList<String> ret = new ArrayList<>();
        ret.add("姓名");
        ret.add("状态");
        ret.add("职务");
        ret.add("手机号");
        return ret;
    }

    //定义显示内容
    private ArrayList<String> getList2(){

        ArrayList<String> ret = new ArrayList<>();
        ret.add(memberInfo.getStu_name());
        // The first entry is empty, so an audit state of 0 shows a blank status.
        String[] arr = {"","审核中","审核通过","审核不通过"};
        // audit_state is used directly as the array index, so it must be between 0 and 3; for
        // example, 2 shows 审核通过 and 3 shows 审核不通过.
        ret.add(arr[memberInfo.getAudit_state()]);
        ret.add(memberInfo.getAssoc_duty_text());
        ret.add(memberInfo.getStu_phone());
        return ret;
    }
}
