/*
 * Lets the user pick a value for a form field that belongs to a chain of related levels, where
 * each level's options depend on the value already chosen at the level above. The constructor
 * parses the field's restrict JSON into that chain, finds this field's level and reads the parent
 * field's current text from the form views. It also decides between single and multiple choice.
 * creatDialog then either asks the user to fill the parent level first or posts the chain to the
 * server and shows the returned options, passing the chosen name string to the callback.
 */
package com.dalranix.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.OA_TableFormat;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.tools.ConstantsData;
import com.dalranix.tools.ExpandBaseInfoStruct;
import com.dalranix.view.R;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 关联表选择
 */
public class Dialog_relation_option {
    /**
     * This field's own level in the chain; it is set as a side effect of getAttriName and is null
     * when no level's keyword matches the field's key name.
     */
    private RelationStruct relation1;
    private IDialog_String_1 cb = null;
    /**
     * True only when this field is the last level of the chain, in which case a multi-select
     * dialog is shown.
     */
    private boolean isCheck = false;        //是否为多选
    private Context context;
    /**
     * These are the form's field definitions, searched by key name to find which row holds the
     * parent level.
     */
    private List<OA_TableFormat> list;
    private OA_TableFormat data;
    private List<RelationStruct> relationStructs;
    /**
     * Holds one view per form row, in the same order as list, and is read to get the parent
     * field's current value.
     */
    private List<View> itemViews;
    private String relationFile;//relationfile 信息
    private String attriName;//属性名


    public Dialog_relation_option(Context context, List<OA_TableFormat> list,
                                  OA_TableFormat data, List<View> itemViews) {
        this.context = context;
        this.list = list;
        this.data = data;
        this.itemViews = itemViews;
        // The restrict text must be a JSON array of RelationStruct entries describing every level.
        relationStructs = JSONArray.parseArray(data.getRestrict(), RelationStruct.class);
        relationFile=data.getRelationFile();
        // This call must run before the check below because it is what sets relation1.
        attriName = getAttriName();

        //确定为单选还是多选
        if (relation1 != null && relation1.getOrderBy().equals(relationStructs.get(relationStructs.size() - 1).getOrderBy()))
            isCheck = true;
        else isCheck = false;
    }

    public void setCallBack(IDialog_String_1 cb) {
        this.cb = cb;
    }

    //根据名字获取选项名
    public static RelationStruct getRelationInfoByKeyword(List<RelationStruct> rl, String Keyword) {
        RelationStruct ret = null;
        // Returns the first entry whose keyword matches, or null when none does or the list is
        // empty.
        for (RelationStruct v : rl) {
            if (v.getKeyword().equals(Keyword)) {
                ret = v;
                break;
            }
        }
        return ret;
    }

    public static RelationStruct getRelationInfoByOrderBy(List<RelationStruct> rl, String orderBy) {
        RelationStruct ret = null;
        for (RelationStruct v : rl) {
            // orderBy is compared as a string, so "2" does not match "02".
            if (v.getOrderBy().equals(orderBy)) {
                ret = v;
                break;
            }
        }
        return ret;
    }

    //获取关联表的父表的已选属性名
    private String getAttriName() {
        String ret;
        //获取本表关联表信息
        String keyName = data.getKeyName();
        relation1 = getRelationInfoByKeyword(relationStructs, keyName);
        if (relation1 == null) ret = "";
        else {

            // Level numbers must be numeric text, and the parent level is one lower; e.g. orderBy
            // "3" looks up level "2", while "1" gives 0 and no parent.
            int orderBy = Integer.parseInt(relation1.getOrderBy()) - 1;

            if (orderBy == 0) ret = "";//没有上一级表
            else {
                //获取关联表的上一级表
                RelationStruct relation2 = getRelationInfoByOrderBy(relationStructs, "" + orderBy);
                if (relation2 == null) ret = "";
                else {
                    String keyword = relation2.getKeyword();
                    int i;
                    // Looks for the form field whose key name equals the parent level's keyword;
                    // if none matches, i ends at list.size().
                    for (i = 0; i < list.size(); i++) {
                        if (list.get(i).getKeyName().equals(keyword)) break;
                    }
                    // Relies on itemViews being in the same order as list; a missing parent view
                    // gives an empty name.
                    if (itemViews.size() <= i) ret = "";
                    else {
                        TextView et = (TextView) itemViews.get(i).findViewById(R.id.tv_table_item_select);
                        // The parent's current text is what the server later receives as
                        // attriName.
                        ret = et.getText().toString();
                    }
                }
            }
        }
        return ret;
    }

    public void creatDialog() {
        // A field above level 1 with an empty parent value sends no request, and the user is told
        // to select the parent level first. When relation1 is null, the request is still sent.
        if (attriName.isEmpty() && relation1 != null && !relation1.getOrderBy().equals("1")) {
            Dialog_Normal dialog = new Dialog_Normal(context, "提示", "请先选择上一级", true);
            dialog.createDialog();
        } else {
            DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
            JSONObject jo = new JSONObject();
            Req.setData(jo);
            // The server receives the whole chain, this field's own level, the relation file and
            // the parent's chosen value.
            jo.put("jsonData", JSON.toJSONString(relationStructs));
            jo.put("restrict", JSON.toJSONString(relation1));
            jo.put("relationfile", relationFile);
            jo.put("attriName", attriName);
            // The request runs on a new thread and its results are delivered on the main thread,
            // where the dialogs and toasts are shown.
            RetrofitManager.builder().getService().selRelationOption(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(context, "获取信息失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(DcRsp dcRsp) {
                    if (dcRsp.getRsphead().getCode() == 0) {
                        // The options arrive as id and name pairs.
                        List<BaseStruct> dataArray = DcJsonHelper.getDataArray(dcRsp.getData(), BaseStruct.class);
                        if (dataArray.size() == 0) {
                            Dialog_Normal dialog = new Dialog_Normal(context, "提示", "列表为空", true);
                            dialog.createDialog();
                        } else if (isCheck) {
                            //多选
                            ArrayList<ExpandBaseInfoStruct> expandBaseInfoStructs = new ArrayList<>();
                            // All options are nested under one group with id "0", so the
                            // expandable check dialog offers them as a single select-all group.
                            ExpandBaseInfoStruct item = new ExpandBaseInfoStruct();
                            item.setId("0");
                            item.setName("全选");
                            item.setSubList(new ArrayList<BaseInfoStruct>());
                            expandBaseInfoStructs.add(item);

                            for (BaseStruct v : dataArray) {
                                item.getSubList().add(new BaseInfoStruct("" + v.getId(), v.getName()));
                            }
                            Dialog_Expand_Check dialog = new Dialog_Expand_Check(context, "请选择", expandBaseInfoStructs, new ArrayList<>());
                            dialog.setCallBack(new IDialog_Student_Class() {
                                @Override
                                public void fun(String id, String name) {
                                    // Only the name string from the check dialog reaches the
                                    // caller; the id is dropped.
                                    if (cb != null)
                                        cb.fun(name);
                                }
                            });
                            dialog.createDialog();
                        } else {
                            //单选
                            Dialog_List_Chose_Ext1 dialog = new Dialog_List_Chose_Ext1(context, dataArray, "请选择");
                            dialog.setCallBack(new IDialog_Int_String() {
                                @Override
                                public void fun(int id, String name) {
                                    // A single choice also reports only the name, not the integer
                                    // id.
                                    if (cb != null)
                                        cb.fun(name);
                                }
                            });
                            dialog.creatDialog();
                        }
                    } else {
                        // A nonzero code shows the server's prompt instead of the options.
                        Toast.makeText(context, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

    }

}
