/*
 * Shows a list of place reservations passed in as a JSON array in the "msg" extra, parsed as
 * RestPlaceInfo records or, when the "custom" extra is true, as CustRestPlaceInfo records. Each
 * record becomes a row of display strings for NormalAdapter. Tapping a row or the add menu item
 * opens OA_RestPlace_Activity with one record as JSON. Its results replace, append or remove a
 * record, rebuild the rows, and set result 400 with the whole list as JSON, so the custom flag
 * fixes which list is in use for the activity's whole life.
 */
package com.dalranix.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dalranix.JsonBean.dc.CustRestPlaceInfo;
import com.dalranix.JsonBean.dc.RestPlaceInfo;
import com.dalranix.adapter.NormalAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OA_RestPlaceListActivity extends BaseActivity {
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;
    private NormalAdapter adapter;
    private List<String> titleList;/*标题列*/
    private List<List<String>> valueList;/*内容列*/
    /**
     * Set only by row taps; edit and delete results are applied at this position.
     */
    private int curIndex = 0;
    /**
     * Maps status codes 1 to 3 to display labels; a status outside that range puts null into the
     * row.
     */
    private HashMap<Integer, String> stateMap;
    private List<RestPlaceInfo> dataList;
    private List<CustRestPlaceInfo> custList;
    /**
     * Mode passed in by the caller: 0 shows the add button and makes row taps open records in mode
     * 1, while any other value is passed on unchanged.
     */
    private int editType;
    private boolean custom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Only one of dataList and custList is parsed and the other stays null, so every later
        // branch must test custom the same way.
        custom = getIntent().getBooleanExtra("custom",false);
        if(!custom){
            dataList = JSONArray.parseArray(getIntent().getStringExtra("msg"), RestPlaceInfo.class);
        }else{
            custList = JSONArray.parseArray(getIntent().getStringExtra("msg"), CustRestPlaceInfo.class);
        }
        editType = getIntent().getIntExtra("editType", 0);
        stateMap = new HashMap<>();
        stateMap.put(1, "待审核");
        stateMap.put(2, "审核通过");
        stateMap.put(3, "审核不通过");

        // Titles and rows must exist before the adapter is built; the adapter is still null here,
        // so getValueList does not push rows to it on this call.
        getTitleList();
        getValueList();

        adapter = new NormalAdapter(this, titleList, valueList);
        listOaNewWork.setAdapter(adapter);
        listOaNewWork.setOnItemClickListener(listener);

        if (editType == 0) {
            showTitleRes(R.id.toolbar_add_1);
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
        setTitleName("场所预约");
        setTitleBack(true);
    }

    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            curIndex = position;
            String msg;
            if(!custom){
                RestPlaceInfo placeInfo = dataList.get(curIndex);
                msg = JSON.toJSONString(placeInfo);
            }else{
                CustRestPlaceInfo placeInfo = custList.get(curIndex);
                msg = JSON.toJSONString(placeInfo);
            }
            Intent intent = new Intent();
            intent.putExtra("value", msg);
            // A tap in add-enabled mode 0 opens the record in mode 1; other modes carry through as
            // they are.
            if (editType == 0) {
                intent.putExtra("editType", 1);
            } else {
                intent.putExtra("editType", editType);
            }
            intent.putExtra("custom",custom);
            // Custom records also forward the caller's "content" and "tableId" extras, with
            // tableId defaulting to 0.
            if(custom){
                intent.putExtra("content",getIntent().getStringExtra("content"));
                intent.putExtra("tableId",getIntent().getIntExtra("tableId", 0));
            }
            intent.setClass(OA_RestPlaceListActivity.this, OA_RestPlace_Activity.class);
            startActivityForResult(intent, 500);
        }
    };

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_add_1) {
            String msg;
            if(!custom){
                // Blank template for a new record: empty strings, place type 1, rest id 0 and
                // status 1, so a new row starts with the first status label.
                RestPlaceInfo v = new RestPlaceInfo();
                v.setOrderDate("");
                v.setPlaceId("");
                v.setPlaceName("");
                v.setPlaceType(1);
                v.setSchoolRestId(0);
                v.setSchoolRestName("");
                v.setStatus(1);
                msg = JSON.toJSONString(v);
            }else{
                CustRestPlaceInfo v = new CustRestPlaceInfo();
                v.setOrderDate("");
                v.setSchoolRestId(0);
                v.setSchoolRestName("");
                v.setContent("");
                v.setStatus(1);
                msg = JSON.toJSONString(v);
            }
            Intent intent = new Intent();
            intent.putExtra("value", msg);
            // Mode 0 tells the detail screen the record is new; its 201 result appends it to the
            // list.
            intent.putExtra("editType", 0);
            intent.putExtra("custom",custom);
            if(custom){
                intent.putExtra("content",getIntent().getStringExtra("content"));
                intent.putExtra("tableId",getIntent().getIntExtra("tableId", 0));
            }
            intent.setClass(this, OA_RestPlace_Activity.class);
            startActivityForResult(intent, 500);
        }
        return super.onMenuItemClick(item);
    }

    private void getTitleList() {
        titleList = new ArrayList<>();
        if(custom){
            titleList.add("预约对象");
            titleList.add("状态");
        }else {
            titleList.add("场所类型");
            titleList.add("场所");
            titleList.add("状态");
        }
    }

    private void getValueList() {
        valueList = new ArrayList<>();
        if (!custom) {
            for (RestPlaceInfo placeInfo : dataList) {
                List<String> sub = new ArrayList<>();
                // Place type 1 is shown with the first label, and any other value with the second.
                sub.add(placeInfo.getPlaceType() == 1 ? "教室" : "宿舍");
                // For example, place name "A", order date "D" and rest name "R" give "A(D R)".
                sub.add(String.format("%s(%s %s)", placeInfo.getPlaceName(), placeInfo.getOrderDate(), placeInfo.getSchoolRestName()));
                sub.add(stateMap.get(placeInfo.getStatus()));
                valueList.add(sub);
            }
        } else {
            for (CustRestPlaceInfo custPlace : custList) {
                List<String> sub = new ArrayList<>();
                sub.add(String.format("%s(%s %s)", custPlace.getContent(), custPlace.getOrderDate(), custPlace.getSchoolRestName()));
                sub.add(stateMap.get(custPlace.getStatus()));
                valueList.add(sub);
            }
        }
        // Skipped on the first call from onCreate; later calls hand the rebuilt rows to the
        // existing adapter before notifyDataSetChanged.
        if (adapter != null) {
            adapter.setValueList(valueList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 200 replaces the record at curIndex with the one parsed from the returned "data"
        // JSON.
        if (requestCode == 500 && resultCode == 200) {
            if (!custom) {
                RestPlaceInfo value = JSON.parseObject(data.getStringExtra("data"), RestPlaceInfo.class);
                dataList.set(curIndex, value);
            } else {
                CustRestPlaceInfo value = JSON.parseObject(data.getStringExtra("data"), CustRestPlaceInfo.class);
                custList.set(curIndex, value);
            }
            getValueList();
            adapter.notifyDataSetChanged();
        }
        // 201 appends the returned record and 300 removes the record at curIndex; a 200 result
        // matches neither check here.
        if(requestCode ==500 && resultCode ==201){
            if (!custom) {
                RestPlaceInfo value = JSON.parseObject(data.getStringExtra("data"), RestPlaceInfo.class);
                dataList.add(value);
            } else {
                CustRestPlaceInfo value = JSON.parseObject(data.getStringExtra("data"), CustRestPlaceInfo.class);
                custList.add(value);
            }
            getValueList();
            adapter.notifyDataSetChanged();

        }else if(requestCode ==500 && resultCode ==300){
            if (!custom) {
                dataList.remove(curIndex);
            } else {
                custList.remove(curIndex);
            }
            getValueList();
            adapter.notifyDataSetChanged();
        }
        // Runs for every result, even other request codes, so the caller receives the current list
        // as JSON with code 400.
        if (!custom) {
            setResult(400, new Intent().putExtra("msg", JSON.toJSONString(dataList)));
        } else {
            setResult(400, new Intent().putExtra("msg", JSON.toJSONString(custList)));
        }
    }
}
