/*
 * Lets the user pick a date, a rest period and a place for one reservation record, then hands the
 * record back to the calling screen as JSON. There are two modes, chosen by the "custom" extra.
 * Standard mode edits a RestPlaceInfo and adds a leading place-type row. Custom mode edits a
 * CustRestPlaceInfo, queries by tableId and stores the chosen place as text content. The rows must
 * be filled in order: the date, then the rest period, then the place. Clearing or changing an
 * earlier choice wipes the later ones, and the rest and place dialogs need server data that
 * getDate has already loaded into restPlaceStruct and restMap. A toolbar action, after a
 * confirmation dialog, sets a result code of 200, 201 or 300 and finishes.
 */
package com.dalranix.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.BaseStruct;
import com.dalranix.JsonBean.dc.BaseViewStruct;
import com.dalranix.JsonBean.dc.CustRestPlaceInfo;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.RestPlaceInfo;
import com.dalranix.JsonBean.dc.RestPlaceSel;
import com.dalranix.JsonBean.dc.RestPlaceStruct;
import com.dalranix.WebAPI.HttpRequestHelper;
import com.dalranix.WebAPI.IResponse;
import com.dalranix.dialog.Dialog_Expand_Radio1;
import com.dalranix.dialog.Dialog_List_Chose_Ext;
import com.dalranix.dialog.Dialog_List_Chose_Ext1;
import com.dalranix.dialog.Dialog_Normal;
import com.dalranix.dialog.IDialogListCallBack;
import com.dalranix.dialog.IDialogNormalCallBack;
import com.dalranix.dialog.IDialog_Int_String;
import com.dalranix.dialog.IDialog_OA_NextStep;
import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ExpandBaseInfoStruct;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OA_RestPlace_Activity extends BaseViewActivity {

    /**
     * Decides which record object is live and how the rows are laid out. In custom mode there is
     * no type row, so the date, rest and place rows sit at indexes 0, 1 and 2 instead of 1, 2 and
     * 3.
     */
    private boolean custom;//true is Cust

    private TextView tv_type;
    private Button bt_type;
    private TextView tv_date;
    private Button bt_date;
    private TextView tv_rest;
    private Button bt_rest;
    private TextView tv_place;
    private Button bt_place;
    /**
     * 0 shows only submit and returns code 201; 1 adds delete; 2 shows approve and reject. For 2
     * and 3 no row click listeners are registered.
     */
    private int editType;
    /**
     * Only used as the key for the custom-mode reservation query.
     */
    private int tableId;
    /**
     * Exactly one of these two records is non-null, depending on custom, so each branch checks
     * custom before touching either.
     */
    private RestPlaceInfo restPlaceInfo;//custom is false
    private CustRestPlaceInfo custRestPlaceInfo;//custom is true
    /**
     * Parsed server response holding dates, rest periods and rooms; stays null until the first
     * getDate callback, and the rest and place listeners do nothing while it is null.
     */
    private RestPlaceStruct restPlaceStruct;
    /**
     * Lookup from rest-period id to its BaseStruct; rebuilt from restPlaceStruct after every
     * fetch.
     */
    private Map<Integer,BaseStruct> restMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras fall back to standard mode, editType 0 and tableId 0.
        custom = getIntent().getBooleanExtra("custom",false);
        editType = getIntent().getIntExtra("editType",0);
        tableId = getIntent().getIntExtra("tableId",0);
        if (!custom)
        {
            // The "value" extra is parsed into the record that matches the mode; the other record
            // is left null.
            restPlaceInfo = JSONObject.parseObject(getIntent().getStringExtra("value") ,RestPlaceInfo.class);
        }
        else
        {
            custRestPlaceInfo = JSONObject.parseObject(getIntent().getStringExtra("value") ,CustRestPlaceInfo.class);
        }
        // Both listenerMap and the row list (from getNewViewData) are filled before makeLayout is
        // called below.
        listenerMap = new HashMap<>();
        getNewViewData();
        // Listeners are skipped for editType 2 and 3, so in those modes tapping a row opens no
        // chooser.
        if (editType != 3 && editType != 2)
        {
            if (!custom)
            {
                // Keys are row positions in list, so they shift down by one in custom mode where
                // the type row is absent.
                listenerMap.put(0,typeClickListener);
                listenerMap.put(1,dateClickListener);
                listenerMap.put(2,restClickListener);
                listenerMap.put(3,placeClickListener);
            }
            else
            {
                listenerMap.put(0,dateClickListener);
                listenerMap.put(1,restClickListener);
                listenerMap.put(2,placeClickListener);
            }
        }
        makeLayout();
        // Walks itemViews in the same order as the rows added by getNewViewData: type, date, rest,
        // place in standard mode (0 to 3), or date, rest, place in custom mode (0 to 2).
        int index = 0;
        if (!custom)
        {
            tv_type = (TextView) itemViews[index].findViewById(R.id.tv_table_item_select);
            bt_type = (Button) itemViews[index].findViewById(R.id.bt_table_item_del);
            // The type row only shows an arrow and gets no clear handler; the type can be changed
            // through its dialog but never emptied.
            bt_type.setBackgroundResource(R.drawable.ic_arrow_right);
            bt_type.setOnClickListener(null);
            index ++;
        }
        tv_date = (TextView) itemViews[index].findViewById(R.id.tv_table_item_select);
        bt_date = (Button) itemViews[index].findViewById(R.id.bt_table_item_del);
        // Each clear button is told its row index, which delOnClick maps back to the matching
        // clear method.
        bt_date.setOnClickListener(new delOnClick(index));
        index ++;
        tv_rest = (TextView) itemViews[index].findViewById(R.id.tv_table_item_select);
        bt_rest = (Button) itemViews[index].findViewById(R.id.bt_table_item_del);
        bt_rest.setOnClickListener(new delOnClick(index));
        index ++;
        tv_place = (TextView) itemViews[index].findViewById(R.id.tv_table_item_select);
        bt_place = (Button) itemViews[index].findViewById(R.id.bt_table_item_del);
        bt_place.setOnClickListener(new delOnClick(index));
        // editType 3 matches none of these branches, so no toolbar actions are shown for it.
        if (editType == 0)
        {
            showTitleRes(R.id.toolbar_submit);
        }
        else if (editType == 1)
        {
            showTitleRes(R.id.toolbar_submit,R.id.toolbar_del);
        }
        else if (editType == 2)
        {
            showTitleRes(R.id.toolbar_exm_ok,R.id.toolbar_exm_no);
        }
    }

    /**
     * Empties the date and everything after it, because the rest periods and places offered depend
     * on the chosen date. In standard mode the type row (index 0) is kept. Rest id 0 is used as
     * the "none" value, and in custom mode the place lives in the content field.
     */
    private void clearDate()
    {
        if (!custom)
        {
            tv_date.setText("");
            bt_date.setBackgroundResource(R.drawable.ic_arrow_right);
            tv_rest.setText("");
            bt_rest.setBackgroundResource(R.drawable.ic_arrow_right);
            tv_place.setText("");
            bt_place.setBackgroundResource(R.drawable.ic_arrow_right);
            list.get(1).setId("");
            list.get(1).setValue("");
            list.get(2).setId("");
            list.get(2).setValue("");
            list.get(3).setId("");
            list.get(3).setValue("");
            restPlaceInfo.setOrderDate("");
            restPlaceInfo.setSchoolRestId(0);
            restPlaceInfo.setSchoolRestName("");
            restPlaceInfo.setPlaceId("");
            restPlaceInfo.setPlaceName("");
        }
        else
        {
            tv_date.setText("");
            bt_date.setBackgroundResource(R.drawable.ic_arrow_right);
            tv_rest.setText("");
            bt_rest.setBackgroundResource(R.drawable.ic_arrow_right);
            tv_place.setText("");
            bt_place.setBackgroundResource(R.drawable.ic_arrow_right);
            list.get(0).setId("");
            list.get(0).setValue("");
            list.get(1).setId("");
            list.get(1).setValue("");
            list.get(2).setId("");
            list.get(2).setValue("");
            custRestPlaceInfo.setOrderDate("");
            custRestPlaceInfo.setSchoolRestId(0);
            custRestPlaceInfo.setSchoolRestName("");
            custRestPlaceInfo.setContent("");
        }
    }

    /**
     * Empties the rest period and the place, since the place list is looked up by rest id; the
     * date stays as it is.
     */
    private void clearRest()
    {
        if (!custom)
        {
            tv_rest.setText("");
            bt_rest.setBackgroundResource(R.drawable.ic_arrow_right);
            tv_place.setText("");
            bt_place.setBackgroundResource(R.drawable.ic_arrow_right);
            list.get(2).setId("");
            list.get(2).setValue("");
            list.get(3).setId("");
            list.get(3).setValue("");
            restPlaceInfo.setSchoolRestId(0);
            restPlaceInfo.setSchoolRestName("");
            restPlaceInfo.setPlaceId("");
            restPlaceInfo.setPlaceName("");
        }
        else
        {
            tv_rest.setText("");
            bt_rest.setBackgroundResource(R.drawable.ic_arrow_right);
            tv_place.setText("");
            bt_place.setBackgroundResource(R.drawable.ic_arrow_right);
            list.get(1).setId("");
            list.get(1).setValue("");
            list.get(2).setId("");
            list.get(2).setValue("");
            custRestPlaceInfo.setSchoolRestId(0);
            custRestPlaceInfo.setSchoolRestName("");
            custRestPlaceInfo.setContent("");
        }
    }

    /**
     * Empties only the place row and its record fields; the date and rest period are untouched.
     */
    private void clearPlace()
    {
        if (!custom)
        {
            tv_place.setText("");
            bt_place.setBackgroundResource(R.drawable.ic_arrow_right);
            list.get(3).setId("");
            list.get(3).setValue("");
            restPlaceInfo.setPlaceId("");
            restPlaceInfo.setPlaceName("");
        }
        else
        {
            tv_place.setText("");
            bt_place.setBackgroundResource(R.drawable.ic_arrow_right);
            list.get(2).setId("");
            list.get(2).setValue("");
            custRestPlaceInfo.setContent("");
        }
    }


    /**
     * Click handler for a row's clear button, holding the row position it was created for.
     */
    private class delOnClick implements View.OnClickListener
    {
        private int index;

        public delOnClick(int index)
        {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Example: in standard mode index 2 is the rest row and calls clearRest; in custom
            // mode index 2 is the place row and calls clearPlace. Standard index 0 is never passed
            // because the type button gets no delOnClick.
            if (!custom)
            {
                if (index == 1)
                {
                    clearDate();
                }
                else if (index == 2)
                {
                    clearRest();
                }
                else if (index == 3)
                {
                    clearPlace();
                }
            }
            else
            {
                if (index == 0)
                {
                    clearDate();
                }
                else if (index == 1)
                {
                    clearRest();
                }
                else if (index == 2)
                {
                    clearPlace();
                }
            }
        }
    }


    /**
     * Builds one row per field from the incoming record, with its title, current value, id, kind
     * "sel" and placeholder text. Rows are added in the order the listener keys and itemViews
     * indexes assume.
     */
    private void getNewViewData()
    {
        list = new ArrayList<>();
        if (!custom)
        {
            // A place type of 2 shows the dormitory label; any other value, including an unset
            // one, shows the classroom label.
            list.add(new BaseViewStruct("选择场所类型", restPlaceInfo.getPlaceType() == 2 ? "宿舍" : "教室","","sel","请选择",
                    true));
            list.add(new BaseViewStruct("选择时间",restPlaceInfo.getOrderDate(),"","sel","请选择",
                    true));
            // The rest id is turned into a string for the row id; getPlaceDialog later parses it
            // back with Integer.parseInt.
            list.add(new BaseViewStruct("选择课节",restPlaceInfo.getSchoolRestName(),restPlaceInfo.getSchoolRestId()+"","sel","请选择",
                    true));
            list.add(new BaseViewStruct("选择场所",restPlaceInfo.getPlaceName(),restPlaceInfo.getPlaceId(),"sel","请选择",
                    true));
        }
        else
        {
            list.add(new BaseViewStruct("选择时间",custRestPlaceInfo.getOrderDate(),"","sel","请选择",
                    true));
            list.add(new BaseViewStruct("选择课节",custRestPlaceInfo.getSchoolRestName(),custRestPlaceInfo.getSchoolRestId()+"","sel","请选择",
                    true));
            // Custom records have no separate place id, so the content text is used as both the
            // row value and the row id.
            list.add(new BaseViewStruct("选择场所",custRestPlaceInfo.getContent(),custRestPlaceInfo.getContent(),"sel","请选择",
                    true));
        }
    }

    /**
     * Each action only opens a confirmation dialog; the result is set and the activity finished
     * inside the sure callback, not in this method.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_submit)//提交点击
        {
            Dialog_Normal dialog_normal = new Dialog_Normal(this,"提示","确定提交吗？",false);
            dialog_normal.setSureCallBack(new IDialogNormalCallBack() {
                @Override
                public void fun() {
                    // A new record (editType 0) returns code 201 and an edited one returns 200, so
                    // the caller can tell an add from an update. Both carry the record as JSON
                    // under "data".
                    if (editType == 0)
                    {
                        if (!custom)
                            setResult(201,new Intent().putExtra("data", JSON.toJSONString(restPlaceInfo)));
                        else
                            setResult(201,new Intent().putExtra("data", JSON.toJSONString(custRestPlaceInfo)));
                    }
                    else
                    {
                        if (!custom)
                            setResult(200,new Intent().putExtra("data",JSON.toJSONString(restPlaceInfo)));
                        else
                            setResult(200,new Intent().putExtra("data",JSON.toJSONString(custRestPlaceInfo)));
                    }
                    finish();
                }
            });
            dialog_normal.createDialog();
        }
        else if (item.getItemId() == R.id.toolbar_del)//删除
        {
            Dialog_Normal dialog_normal = new Dialog_Normal(this,"提示","确定要删除吗？",false);
            dialog_normal.setSureCallBack(new IDialogNormalCallBack() {
                @Override
                public void fun() {
                    // Delete returns code 300 with no data intent.
                    setResult(300);
                    finish();
                }
            });
            dialog_normal.createDialog();
        }
        else if (item.getItemId() == R.id.toolbar_exm_ok)
        {
            Dialog_Normal dialog_normal = new Dialog_Normal(this,"提示","确定提交吗？",false);
            dialog_normal.setSureCallBack(new IDialogNormalCallBack() {
                @Override
                public void fun() {
                    if (!custom)
                    {
                        // Approve marks the record with status 2 and reject (below) with status 3.
                        // Both return code 200 with the updated record.
                        restPlaceInfo.setStatus(2);
                        setResult(200,new Intent().putExtra("data",JSON.toJSONString(restPlaceInfo)));
                    }
                    else
                    {
                        custRestPlaceInfo.setStatus(2);
                        setResult(200,new Intent().putExtra("data",JSON.toJSONString(custRestPlaceInfo)));
                    }
                    finish();
                }
            });
            dialog_normal.createDialog();
        }
        else if(item.getItemId() == R.id.toolbar_exm_no)
        {
            Dialog_Normal dialog_normal = new Dialog_Normal(this,"提示","确定提交吗？",false);
            dialog_normal.setSureCallBack(new IDialogNormalCallBack() {
                @Override
                public void fun() {
                    if (!custom)
                    {
                        restPlaceInfo.setStatus(3);
                        setResult(200,new Intent().putExtra("data",JSON.toJSONString(restPlaceInfo)));
                    }
                    else
                    {
                        custRestPlaceInfo.setStatus(3);
                        setResult(200,new Intent().putExtra("data",JSON.toJSONString(custRestPlaceInfo)));
                    }
                    finish();
                }
            });
            dialog_normal.createDialog();
        }
        // The superclass handler runs for every item, right after any dialog has been shown and
        // before the user answers it.
        return super.onMenuItemClick(item);
    }


    /**
     * Only used in standard mode. It offers type 1 (classroom) and type 2 (dormitory); choosing
     * the type already set does nothing.
     */
    private View.OnClickListener typeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<BaseStruct> arr = new ArrayList<>();
            arr.add(new BaseStruct(1,"教室"));
            arr.add(new BaseStruct(2,"宿舍"));
            Dialog_List_Chose_Ext1 dialog = new Dialog_List_Chose_Ext1(OA_RestPlace_Activity.this,arr,"选择场所类型");
            dialog.setCallBack(new IDialog_Int_String() {
                @Override
                public void fun(int id, String name) {
                    // A new type makes every later choice invalid, so the date, rest and place are
                    // wiped in both the record and the rows before the data is fetched again.
                    if (id != restPlaceInfo.getPlaceType())//当场所类型不一样的时候
                    {
                        restPlaceInfo.setPlaceType(id);
                        tv_type.setText(name);
                        list.get(0).setValue(name);
                        list.get(0).setId("");
                        restPlaceInfo.setOrderDate("");
                        tv_date.setText("");
                        list.get(1).setValue("");
                        bt_date.setBackgroundResource(R.drawable.ic_arrow_right);
                        restPlaceInfo.setSchoolRestId(0);
                        restPlaceInfo.setSchoolRestName("");
                        tv_rest.setText("");
                        list.get(2).setValue("");
                        list.get(2).setId("");
                        bt_rest.setBackgroundResource(R.drawable.ic_arrow_right);
                        restPlaceInfo.setPlaceId("");
                        restPlaceInfo.setPlaceName("");
                        tv_place.setText("");
                        list.get(3).setValue("");
                        list.get(3).setId("");
                        bt_place.setBackgroundResource(R.drawable.ic_arrow_right);
                        // Refetches the data for the new type with a null callback, so no date
                        // dialog opens on its own. Because the order date was just emptied, the
                        // query uses an empty range.
                        getDate(null);
                    }
                }
            });
            dialog.creatDialog();
        }
    };

    /**
     * Fetches the data the first time and opens the date list when it arrives; after that the
     * cached restPlaceStruct is reused without a new request.
     */
    private View.OnClickListener dateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (restPlaceStruct == null)
            {
                getDate(new IDialogNormalCallBack() {
                    @Override
                    public void fun() {
                        getDataDialog();
                    }
                });
            }
            else
            {
                getDataDialog();
            }
        }
    };

    private View.OnClickListener restClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps are ignored until some fetch has filled restPlaceStruct.
            if (restPlaceStruct != null)
                getRestDialog();
        }
    };

    private View.OnClickListener placeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (restPlaceStruct != null)
                getPlaceDialog();
        }
    };

    /**
     * When schoolRests repeats an id, the first entry is kept and later ones are skipped.
     */
    private void getRestMap()
    {
        restMap = new HashMap<>();
        for (BaseStruct baseStruct : restPlaceStruct.getSchoolRests())
        {
            if (!restMap.containsKey(baseStruct.getId()))
            {
                restMap.put(baseStruct.getId(),baseStruct);
            }
        }
    }
    /**
     * Standard mode queries by place type and custom mode by tableId. The response callback
     * replaces restPlaceStruct and restMap before running cb, so cb can rely on both. With a blank
     * order date the range is empty; otherwise it runs from the order date to
     * CommonUtils.plusDay(15, date). If that date cannot be parsed, the query falls back to the
     * empty range.
     */
    private void getDate(final IDialogNormalCallBack cb)
    {
        if (!custom)
        {
            HttpRequestHelper helper = new HttpRequestHelper(this);
            helper.setCb(new IResponse() {
                @Override
                public void fun(DcRsp dcRsp) {
                    restPlaceStruct = DcJsonHelper.getDataObject(dcRsp.getData(),RestPlaceStruct.class);
                    getRestMap();
                    if (cb != null)
                        cb.fun();
                }
            });
            // Example: an order date D queries the window from D to the value plusDay returns for
            // D plus 15 days.
            if (CommonUtils.isBlank(restPlaceInfo.getOrderDate()))
            {
                helper.findRestAndReservation(restPlaceInfo.getPlaceType(),"","");
            }
            else
            {
                try {
                    String s = CommonUtils.plusDay(15,restPlaceInfo.getOrderDate());

                    helper.findRestAndReservation(restPlaceInfo.getPlaceType(),restPlaceInfo.getOrderDate(),s);
                }catch (ParseException e)
                {
                    e.printStackTrace();
                    helper.findRestAndReservation(restPlaceInfo.getPlaceType(),"","");
                }
            }
        }
        else
        {
            HttpRequestHelper helper = new HttpRequestHelper(this);
            helper.setCb(new IResponse() {
                @Override
                public void fun(DcRsp dcRsp) {
                    restPlaceStruct = DcJsonHelper.getDataObject(dcRsp.getData(),RestPlaceStruct.class);
                    getRestMap();
                    if (cb != null)
                        cb.fun();
                }
            });
            if (CommonUtils.isBlank(custRestPlaceInfo.getOrderDate()))
            {
                helper.findCustRestAndReservation(tableId,"","");
            }
            else
            {
                try {
                    String s = CommonUtils.plusDay(15,custRestPlaceInfo.getOrderDate());

                    helper.findCustRestAndReservation(tableId,custRestPlaceInfo.getOrderDate(),s);
                }catch (ParseException e)
                {
                    e.printStackTrace();
                    helper.findCustRestAndReservation(tableId,"","");
                }
            }
        }
    }

    /**
     * Lists the order dates of restPlaceStruct.getValues() in order, so the chosen index points
     * straight back into the same list.
     */
    private void getDataDialog()
    {
        List<String> arr = new ArrayList<>();
        for (RestPlaceSel restPlaceSel : restPlaceStruct.getValues())
        {
            arr.add(restPlaceSel.getOrderDate());
        }
        Dialog_List_Chose_Ext dialog = new Dialog_List_Chose_Ext(OA_RestPlace_Activity.this,arr,"选择时间");
        dialog.setCallBack(new IDialogListCallBack() {
            @Override
            public void onChose(int index) {
                tv_date.setText(restPlaceStruct.getValues().get(index).getOrderDate());
                // The date row is index 0 in custom mode and 1 in standard mode; the record's
                // order date is set to match.
                if (custom)
                {
                    list.get(0).setValue(restPlaceStruct.getValues().get(index).getOrderDate());
                    custRestPlaceInfo.setOrderDate(restPlaceStruct.getValues().get(index).getOrderDate());
                }
                else
                {
                    list.get(1).setValue(restPlaceStruct.getValues().get(index).getOrderDate());
                    restPlaceInfo.setOrderDate(restPlaceStruct.getValues().get(index).getOrderDate());
                }
                // The cancel icon marks the row as filled, so its clear button, wired through
                // delOnClick, now has something to clear.
                bt_date.setBackgroundResource(R.drawable.ic_action_cancel);
            }
        });
        dialog.creatDialog();
    }

    /**
     * Requires a date already shown in tv_date. Offers the rest periods listed for that date,
     * keeping only ids present in restMap. Each label is the rest name with its free count.
     */
    private void getRestDialog()
    {
        final List<String> arr = new ArrayList<>();
        // Runs parallel to arr, so the index the dialog returns picks the matching PlaceInfo.
        // Skipped ids are in neither list.
        final List<RestPlaceSel.PlaceInfo> shown = new ArrayList<>();
        final String value = tv_date.getText().toString();
        if (CommonUtils.isBlank(value))
        {
            Dialog_Normal dialog = new Dialog_Normal(this, "提示", "请先选择日期", true);
            dialog.createDialog();
        }
        else
        {
            for (RestPlaceSel restPlaceSel : restPlaceStruct.getValues()) {
                if (restPlaceSel.getOrderDate().equals(value))//匹配日期
                {
                    List<RestPlaceSel.PlaceInfo> placeList = restPlaceSel.getPlaceList();
                    for (RestPlaceSel.PlaceInfo v : placeList)//循环课节
                    {
                        if (restMap.containsKey(v.getId())) {
                            // Example: restMap {3 → "Period A"} and a placeList of ids 3 (cnt 5)
                            // and 9 give one entry, "Period A(空闲:5)"; id 9 is dropped and shown
                            // holds only id 3.
                            arr.add(String.format("%s(空闲:%s)",restMap.get(v.getId()).getName(),v.getCnt() + ""));
                            shown.add(v);
                        }
                    }
                }
            }
            Dialog_List_Chose_Ext dialog = new Dialog_List_Chose_Ext(OA_RestPlace_Activity.this,arr,"选择作息");
            dialog.setCallBack(new IDialogListCallBack() {
                @Override
                public void onChose(int index) {
                    for (RestPlaceSel restPlaceSel : restPlaceStruct.getValues())
                    {
                        if (restPlaceSel.getOrderDate().equals(value))
                        {
                            // The choice comes from shown by index; the loop only sets the same
                            // values again for each entry whose date matches.
                            RestPlaceSel.PlaceInfo v = shown.get(index);
                            if (!custom)
                                list.get(2).setId(v.getId()+"");
                            else
                                list.get(1).setId(v.getId()+"");
                            if (restMap.containsKey(v.getId()))
                            {
                                tv_rest.setText(restMap.get(v.getId()).getName());
                                if (!custom)
                                {
                                    list.get(2).setValue(restMap.get(v.getId()).getName());
                                    restPlaceInfo.setSchoolRestId(v.getId());
                                    restPlaceInfo.setSchoolRestName(restMap.get(v.getId()).getName());
                                }
                                else {
                                    list.get(1).setValue(restMap.get(v.getId()).getName());
                                    custRestPlaceInfo.setSchoolRestId(v.getId());
                                    custRestPlaceInfo.setSchoolRestName(restMap.get(v.getId()).getName());
                                }
                                bt_rest.setBackgroundResource(R.drawable.ic_action_cancel);
                            }
                        }
                    }
                }
            });
            dialog.creatDialog();
        }
    }

    /**
     * Requires a chosen date and rest period, both the row id and the shown rest text, and returns
     * after a prompt if either is missing. It then marks the rooms already taken for that date and
     * period and opens a grouped radio dialog of all rooms.
     */
    private void getPlaceDialog()
    {
        final String value = tv_date.getText().toString();
        if (CommonUtils.isBlank(value))
        {
            Dialog_Normal dialog = new Dialog_Normal(this, "提示", "请先选择日期", true);
            dialog.createDialog();
        }
        else
        {
            if (!custom)
            {
                if (CommonUtils.isBlank(list.get(2).getId()) ||
                        CommonUtils.isBlank(tv_rest.getText().toString()))
                {
                    Dialog_Normal dialog = new Dialog_Normal(this, "提示", "请先选择作息", true);
                    dialog.createDialog();
                    return;
                }
            }
            else
            {
                if (CommonUtils.isBlank(list.get(1).getId()) ||
                        CommonUtils.isBlank(tv_rest.getText().toString()))
                {
                    Dialog_Normal dialog = new Dialog_Normal(this, "提示", "请先选择作息", true);
                    dialog.createDialog();
                    return;
                }
            }
            // The rest id comes from the row's id string, which getRestDialog filled from
            // PlaceInfo.getId().
            int restID;
            if (custom)
                restID = Integer.parseInt(list.get(1).getId());
            else
                restID = Integer.parseInt(list.get(2).getId());
            List<RestPlaceSel.PlaceInfo.PlaceContent> placeContentList = new ArrayList<>();
            // Finds the PlaceInfo for the chosen date and rest id; the last match wins. With no
            // match the list stays empty and no room is marked.
            for (RestPlaceSel restPlaceSel : restPlaceStruct.getValues())
            {
                if (restPlaceSel.getOrderDate().equals(value))
                {
                    List<RestPlaceSel.PlaceInfo> placeList = restPlaceSel.getPlaceList();
                    for (RestPlaceSel.PlaceInfo v : placeList)
                    {
                        if (v.getId() == restID)
                        {
                            placeContentList = v.getList();
                        }
                    }
                }
            }
            // Maps each taken place id, as a string, to its content text, keeping the first
            // content per id. Standard mode keys by getId and custom mode by getCustId.
            Map<String,String> map = new HashMap<>();
            for (RestPlaceSel.PlaceInfo.PlaceContent placeContent : placeContentList)
            {
                if (!custom)
                {
                    if (!map.containsKey(placeContent.getId()+""))
                    {
                        map.put(placeContent.getId()+"",placeContent.getContent());
                    }
                }
                else
                {
                    if (!map.containsKey(placeContent.getCustId()+""))
                    {
                        map.put(placeContent.getCustId()+"",placeContent.getContent());
                    }
                }
            }
            List<ExpandBaseInfoStruct> arr = new ArrayList<>();
            List<String> disableArr = new ArrayList<>();
            // Copies every room group from roomList into new structs, so the labels can be changed
            // without editing restPlaceStruct.
            for (ExpandBaseInfoStruct v : restPlaceStruct.getRoomList())
            {
                ExpandBaseInfoStruct item = new ExpandBaseInfoStruct();
                item.setId(v.getId());
                item.setName(v.getName());
                item.setSubList(new ArrayList<BaseInfoStruct>());
                for (BaseInfoStruct k: v.getSubList())
                {
                    // Example: map {"12" → "X"} and a sub-room with id "12" named "Room 101" gives
                    // the label "Room 101(X)", and "12" is added to disableArr.
                    if (map.containsKey(k.getId()))
                    {
                        item.getSubList().add(new BaseInfoStruct(k.getId(),String.format("%s(%s)",k.getName(),map.get(k.getId()))));
                        disableArr.add(k.getId());
                    }
                    else
                    {
                        item.getSubList().add(new BaseInfoStruct(k.getId(),k.getName()));
                    }
                }
                arr.add(item);
            }
            Dialog_Expand_Radio1 dialog = new Dialog_Expand_Radio1(this,"选择场所",arr);
            dialog.setCallBack(new IDialog_OA_NextStep() {
                @Override
                public void fun(String id, String name, String groupID) {

                    // Standard mode stores both the place id and name; custom mode keeps the id
                    // only in the row and saves the name as content.
                    if (!custom)
                    {
                        list.get(3).setId(id);
                        list.get(3).setValue(name);
                        restPlaceInfo.setPlaceId(id);
                        restPlaceInfo.setPlaceName(name);
                    }
                    else
                    {
                        list.get(2).setId(id);
                        list.get(2).setValue(name);
                        custRestPlaceInfo.setContent(name);
                    }
                    tv_place.setText(name);
                    bt_place.setBackgroundResource(R.drawable.ic_action_cancel);
                }
            });
            // The disabled ids are handed over before createDialog so taken rooms are marked when
            // the dialog opens.
            dialog.setDisableArr(disableArr);
            dialog.createDialog();
        }
    }
}
