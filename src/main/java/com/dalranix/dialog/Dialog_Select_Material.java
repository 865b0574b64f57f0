/*
 * Fetches the logged-in user's material groups and shows them in a two-level checkable dialog,
 * passing each pick on to the callback. createDialog sends the request on a new thread and handles
 * the reply on the main thread. The subscriber shows a progress dialog in onStart and dismisses it
 * in onCompleted or onError. On code 0 the reply data goes through Gson into a JSON string,
 * fastjson parses that into MaterialSel groups, and getList turns them into rows with children; a
 * non-zero code shows the server's prompt instead.
 */
package com.dalranix.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.MaterialSel;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.ExpandBaseInfoStruct;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Dialog_Select_Material {

    private Context context;
    private IDialog_Student_Class cb=null;
    /**
     * onStart replaces this with the dialog that CommonUtils.startProgressDialog returns, and both
     * terminal callbacks dismiss it.
     */
    private ProgressDialog progressDialog;

    public Dialog_Select_Material(Context context, ProgressDialog progressDialog) {
        this.context = context;
        this.progressDialog = progressDialog;
    }

    /**
     * cb is read only when a pick happens, so it can be set any time before that.
     */
    public void setCallBack(IDialog_Student_Class _cb) {
        cb = _cb;
    }

    public void createDialog()
    {
        // The request carries only the logged-in user's credentials; ConstantsData.loginData must
        // already be set.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());

        RetrofitManager.builder()
                .getService()
                .selMaterial(Req)

                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber< DcRsp>() {

                    // onStart runs on the thread that subscribes, before the network work starts,
                    // so createDialog should be called from the UI thread.
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog = CommonUtils.startProgressDialog(context);
                    }

                    @Override
                    public void onCompleted() {
                        // Runs after onNext, so the progress dialog closes once the selection
                        // dialog is shown.
                        CommonUtils.stopProgressDialog(progressDialog);


                    }

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted is not called after an error
                        CommonUtils.stopProgressDialog(progressDialog);

                        // Reached on network or parsing failure, with a fixed message.
                        Toast.makeText(context, "获取教师列表失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {

                        // Only code 0 is success; otherwise the server's prompt is shown.
                        if(dcRsp.getRsphead().getCode()==0)
                        {

                            // Converts the data to a JSON string so fastjson can bind it to
                            // MaterialSel beans.
                            String str=new Gson().toJson(dcRsp.getData());

                            List<MaterialSel> materialSels= JSONArray.parseArray(str,MaterialSel.class);
                            {

                                // No empty check and no preselection: the three-argument
                                // constructor is used, and an empty reply still opens a dialog
                                // with no rows.
                                Dialog_Expand_Check dialog=new Dialog_Expand_Check(context,"选择设备",getList(materialSels));

                                dialog.setCallBack(new IDialog_Student_Class() {
                                    @Override
                                    public void fun(String id, String name) {
                                        // cb is checked at pick time; while it is null, picks are
                                        // dropped.
                                        if(cb!=null)
                                        {
                                            cb.fun(id,name);
                                        }
                                    }
                                });

                                dialog.createDialog();
                            }

                        }
                        else
                        {
                            Toast.makeText(context, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Linear scan that returns the index of the first row whose id equals id, or -1 if there is no
     * match or the list is empty. Each row's id must be non-null, since equals is called on it.
     */
    private int getIndex(ArrayList<ExpandBaseInfoStruct> dataList,String id)
    {
        int ret=-1;
        for(int i=0;i<dataList.size();++i)
        {
            if( dataList.get(i).getId().equals(id))
            {
                ret=i;
                break;
            }
        }

        return ret;
    }
    /**
     * Keeps server order and makes one row per group, with a string id and one child per entry in
     * its list. Example: group 1 with entries 6 and 7 gives row "1" with children "6" and "7".
     */
    private ArrayList<ExpandBaseInfoStruct> getList(List<MaterialSel> data)
    {
        ArrayList<ExpandBaseInfoStruct> ret= new ArrayList<>();
        for( MaterialSel v:data)
        {
            ExpandBaseInfoStruct item=new ExpandBaseInfoStruct();
            ret.add(item);
            item.setId(""+v.getId());
            item.setName(v.getName());

            // Each row gets its own new sublist. A group whose getList returns null would throw in
            // the loop below.
            item.setSubList(new ArrayList<>());
            for ( MaterialSel.ListBean b: v.getList())
            {
                BaseInfoStruct subItem= new BaseInfoStruct();
                // ""+ converts the numeric id to the string id the dialog rows use.
                subItem.setId(""+b.getId());
                subItem.setName(b.getName());
                item.getSubList().add(subItem);
            }

        }

        return ret;
    }
}
