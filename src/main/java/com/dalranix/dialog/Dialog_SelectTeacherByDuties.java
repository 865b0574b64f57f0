/*
 * Asks the server for teachers grouped by department, filtered by the type given at construction,
 * and shows them in a two-level checkable dialog. createDialog builds a request from the logged-in
 * user's id, area and key, sends it on a new thread and handles the reply on the Android main
 * thread. On code 0 the reply data goes through Gson into a JSON string, fastjson parses that into
 * TeacherDepartment beans, and getList turns them into department rows with teacher children. A
 * comma-separated ids string gives the preselection, and each pick is passed on to the callback
 * set by setCallBack.
 */
package com.dalranix.dialog;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.TeacherDepartment;
import com.dalranix.JsonBean.dc.TeacherInfo;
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

public class Dialog_SelectTeacherByDuties {
    private Context context;
    /**
     * Receives the final pick; while null, picks are dropped.
     */
    private IDialog_Student_Class cb=null;
    /**
     * Sent to the server as the "type" field; the one-argument constructor sets it to 0.
     */
    private Integer type;
    /**
     * Comma-separated ids to preselect; the default empty string means nothing is preselected.
     */
    private String ids="";

    public Dialog_SelectTeacherByDuties(Context context) {
        this.type=0;
        this.context = context;
    }

    public Dialog_SelectTeacherByDuties(Context context, Integer type) {
        this.type=type;
        this.context = context;
    }

    public Dialog_SelectTeacherByDuties(Context context, Integer type,String ids) {
        this.type=type;
        this.context = context;
        this.ids=ids;
    }

    /**
     * The inner dialog reads cb only when a pick happens, so this can be called before or after
     * createDialog as long as it comes before the user picks.
     */
    public void setCallBack(IDialog_Student_Class _cb) {
        cb = _cb;
    }

    /**
     * Returns as soon as the request is subscribed; the dialog appears later, from onNext.
     */
    public void createDialog()
    {
        // ConstantsData.loginData must already be set, since its getters are called here without a
        // null check.
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());

        // The payload carries only the type, e.g. {"type":0} for an instance made with the
        // one-argument constructor.
        JSONObject jo=new JSONObject();

        jo.put("type",type);

        Req.setData(jo);

        // only the payload is logged, the request itself carries the user key
        Log.d("SelectDialog",JSON.toJSONString(jo));
        // The network call runs on a fresh thread and the results come back on the main thread, so
        // the Toast and dialog code below runs on the UI thread.
        RetrofitManager.builder()
                .getService()
                .selTeacherDepartment(Req)

                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber< DcRsp>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parsing failure ends here with a fixed message and no
                        // retry.
                        Toast.makeText(context, "获取教师列表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {

                        // Only code 0 counts as success; any other code shows the server's prompt
                        // text instead of a dialog.
                        if(dcRsp.getRsphead().getCode()==0)
                        {

                            // Converts the reply data to a JSON string so fastjson can bind it to
                            // TeacherDepartment beans.
                            String str=new Gson().toJson(dcRsp.getData());

                            List<TeacherDepartment> teacherDepartments= JSONArray.parseArray(str,TeacherDepartment.class);
                            List<String> arr= new ArrayList<>();

                            // A blank ids string leaves arr as an empty list, so the dialog starts
                            // with nothing checked.
                            if(!CommonUtils.isBlank(ids))
                            {
                                arr=CommonUtils.splitStrToStrList(ids,",");
                            }

                            // No empty check here: an empty department list still opens the
                            // dialog, with no rows.
                            Dialog_Expand_Check dialog=new Dialog_Expand_Check(context,"选择老师",getList(teacherDepartments),arr);

                            dialog.setCallBack(new IDialog_Student_Class() {
                                @Override
                                public void fun(String id, String name) {
                                    // cb is checked at pick time, so a callback set after
                                    // createDialog still receives picks.
                                    if(cb!=null)
                                    {
                                        cb.fun(id,name);
                                    }
                                }
                            });
                            dialog.createDialog();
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
     * match or the list is empty. It calls equals on each row's id, so every row needs a non-null
     * id.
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
     * Keeps server order. Each department becomes one row with its id as a string, and its subList
     * holds one BaseInfoStruct per teacher. Example: department 5 with teachers 11 and 12 gives
     * row "5" with children "11" and "12".
     */
    private ArrayList<ExpandBaseInfoStruct> getList(List<TeacherDepartment> data)
    {
        ArrayList<ExpandBaseInfoStruct> ret= new ArrayList<>();

        for( TeacherDepartment v:data)
        {
                ExpandBaseInfoStruct item=new ExpandBaseInfoStruct();
                ret.add(item);
                // ""+ turns the numeric id into the string form the dialog and the preselection
                // list use.
                item.setId(""+v.getId());
                item.setName(v.getName());

                // Each row gets its own new sublist. A department whose getList returns null would
                // throw in the loop below.
                item.setSubList(new ArrayList<>());
                for (TeacherInfo t:v.getList())
                {
                    BaseInfoStruct subItem= new BaseInfoStruct();
                    subItem.setId(""+t.getId());
                    subItem.setName(t.getName());
                    item.getSubList().add(subItem);
                }
        }

        return ret;
    }
}
