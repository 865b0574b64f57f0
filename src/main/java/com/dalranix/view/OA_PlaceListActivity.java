/*
 * Shows a list of place bookings passed in as a JSON array in the "msg" extra, either as PlaceInfo
 * or as CustPlace records depending on the "custom" extra, and renders each record as a row of
 * label strings through NormalAdapter. Tapping a row or the add button opens OA_PlaceActivity with
 * request code 500. The returned result replaces the tapped record (200), appends a new one (201)
 * or removes the tapped one (300). The rows are then rebuilt, and the whole list is handed back to
 * the caller as JSON with result code 400. curIndex is the state shared between the click and the
 * result.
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
import com.dalranix.JsonBean.dc.CustPlace;
import com.dalranix.JsonBean.dc.PlaceInfo;
import com.dalranix.adapter.NormalAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OA_PlaceListActivity extends BaseActivity {
    @BindView(R.id.list_oa_new_work)
    ListView listOaNewWork;
    private NormalAdapter adapter;
    private List<String> titleList;
    /**
     * One inner list per record, in the same order as dataList or custList. A row's position
     * therefore equals its record's index, which curIndex relies on.
     */
    private List<List<String>> valueList;
    /**
     * Only one of dataList and custList is filled, chosen by custom; the other stays null and is
     * never read.
     */
    private List<PlaceInfo> dataList;
    private List<CustPlace> custList;
    private int editType;
    /**
     * Row last tapped. onActivityResult overwrites or removes the record at this index, so it must
     * still point at the record that was opened.
     */
    private int curIndex = 0;
    /**
     * Maps status codes 1 to 3 to the label shown in the last column; any other code maps to null.
     */
    private HashMap<Integer, String> stateMap;

    private boolean custom;//false如果是系统

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Read first, because parsing, the column titles and every later branch depend on which
        // record type is in use.
        custom = getIntent().getBooleanExtra("custom", false);
        if (!custom) {
            dataList = JSONArray.parseArray(getIntent().getStringExtra("msg"), PlaceInfo.class);
        } else {
            custList = JSONArray.parseArray(getIntent().getStringExtra("msg"), CustPlace.class);
        }

        // Defaults to 0 when the extra is absent. 0 is the only value that shows the add button.
        editType = getIntent().getIntExtra("editType", 0);
        stateMap = new HashMap<>();
        stateMap.put(1, "待审核");
        stateMap.put(2, "审核通过");
        stateMap.put(3, "审核不通过");
        // Order matters: custom must be set before the titles are built, and stateMap must be
        // filled before the rows are built. The adapter is still null here, so getValueList skips
        // setValueList.
        getTitleList();
        getValueList();
        adapter = new NormalAdapter(this, titleList, valueList);
        listOaNewWork.setAdapter(adapter);
        listOaNewWork.setOnItemClickListener(listener);
        if (editType == 0) {
            showTitleRes(R.id.toolbar_add_1);
        }
    }

    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Remember the row so the detail screen's result can be applied to the same record.
            curIndex = position;
            String msg;
            if (!custom) {
                PlaceInfo placeInfo = dataList.get(curIndex);
                msg = JSON.toJSONString(placeInfo);
            } else {
                CustPlace placeInfo = custList.get(curIndex);
                msg = JSON.toJSONString(placeInfo);
            }

            Intent intent = new Intent();
            intent.putExtra("msg", msg);

            // A list opened with editType 0 opens records with editType 1; any other value is
            // passed through unchanged (for example, 2 stays 2).
            if (editType == 0) {
                intent.putExtra("editType", 1);
            } else {
                intent.putExtra("editType", editType);
            }
            intent.putExtra("custom", custom);
            // Custom records also forward the content and tableId extras this screen received,
            // with tableId defaulting to 0.
            if (custom) {
                intent.putExtra("content", getIntent().getStringExtra("content"));
                intent.putExtra("tableId", getIntent().getIntExtra("tableId", 0));
            }

            intent.setClass(OA_PlaceListActivity.this, OA_PlaceActivity.class);
            // Request code 500 is the only code onActivityResult acts on.
            startActivityForResult(intent, 500);
        }
    };

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_add_1) {
            String msg;
            if (!custom) {
                // A new booking starts with empty times and ids, place type 1 and status 1, so its
                // row shows the first status label until it is edited.
                PlaceInfo placeInfo = new PlaceInfo();
                placeInfo.setStartTime("");
                placeInfo.setEndTime("");
                placeInfo.setPlaceId("");
                placeInfo.setPlaceName("");
                placeInfo.setPlaceType(1);
                placeInfo.setStatus(1);

                msg = JSON.toJSONString(placeInfo);
            } else {
                CustPlace custPlace = new CustPlace();
                custPlace.setStartTime("");
                custPlace.setEndTime("");
                custPlace.setContent("");
                custPlace.setStatus(1);

                msg = JSON.toJSONString(custPlace);
            }
            Intent intent = new Intent();
            intent.putExtra("msg", msg);
            // editType 0 tells the detail screen this is a new record; a result of 201 later
            // appends it rather than replacing curIndex.
            intent.putExtra("editType", 0);
            intent.putExtra("custom", custom);
            if (custom) {
                intent.putExtra("content", getIntent().getStringExtra("content"));
                intent.putExtra("tableId", getIntent().getIntExtra("tableId", 0));
            }
            intent.setClass(OA_PlaceListActivity.this, OA_PlaceActivity.class);
            startActivityForResult(intent, 500);
        }
        // Returns the superclass result whether or not the add button was handled here.
        return super.onMenuItemClick(item);
    }

    /**
     * Column headers: 4 for custom records and 5 for system records. Each count must match the
     * number of values getValueList adds per row.
     */
    private void getTitleList() {
        titleList = new ArrayList<>();
        if (custom) {
            titleList.add("开始时间");
            titleList.add("结束时间");
            titleList.add("预约对象");
            titleList.add("状态");
        } else {
            titleList.add("开始时间");
            titleList.add("结束时间");
            titleList.add("场所类型");
            titleList.add("场所");
            titleList.add("状态");
        }

    }

    /**
     * Rebuilds every row from scratch from the current records. A place type of 1 gets the first
     * type label and any other value gets the second. Once the adapter exists it is given the new
     * list, because the old list object is replaced rather than changed.
     */
    private void getValueList() {
        valueList = new ArrayList<>();
        if (!custom) {
            for (PlaceInfo placeInfo : dataList) {
                List<String> sub = new ArrayList<>();
                sub.add(placeInfo.getStartTime());
                sub.add(placeInfo.getEndTime());
                sub.add(placeInfo.getPlaceType() == 1 ? "教室" : "宿舍");
                sub.add(placeInfo.getPlaceName());
                sub.add(stateMap.get(placeInfo.getStatus()));
                valueList.add(sub);
            }
        } else {
            for (CustPlace custPlace : custList) {
                List<String> sub = new ArrayList<>();
                sub.add(custPlace.getStartTime());
                sub.add(custPlace.getEndTime());
                sub.add(custPlace.getContent());
                sub.add(stateMap.get(custPlace.getStatus()));
                valueList.add(sub);
            }
        }
        if (adapter != null) {
            adapter.setValueList(valueList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200: the edited record comes back in the "data" extra and replaces the record at
        // curIndex.
        if (requestCode == 500 && resultCode == 200) {
            if (!custom) {
                PlaceInfo value = JSON.parseObject(data.getStringExtra("data"), PlaceInfo.class);
                dataList.set(curIndex, value);
            } else {
                CustPlace value = JSON.parseObject(data.getStringExtra("data"), CustPlace.class);
                custList.set(curIndex, value);
            }
            getValueList();
            adapter.notifyDataSetChanged();
        }
        // 201 appends the returned record at the end; 300 removes the record at curIndex. Both
        // then rebuild the rows like the 200 case.
        if (requestCode == 500 && resultCode == 201) {
            if (!custom) {
                PlaceInfo value = JSON.parseObject(data.getStringExtra("data"), PlaceInfo.class);
                dataList.add(value);
            } else {
                CustPlace value = JSON.parseObject(data.getStringExtra("data"), CustPlace.class);
                custList.add(value);
            }
            getValueList();
            adapter.notifyDataSetChanged();
        } else if (requestCode == 500 && resultCode == 300) {
            if (!custom) {
                dataList.remove(curIndex);
            } else {
                custList.remove(curIndex);
            }
            getValueList();
            adapter.notifyDataSetChanged();
        }
        // Runs for every returned result, including ones not handled above, so the caller always
        // receives the current list under result 400.
        if (!custom) {
            setResult(400, new Intent().putExtra("msg", JSON.toJSONString(dataList)));
        } else {
            setResult(400, new Intent().putExtra("msg", JSON.toJSONString(custList)));
        }
    }


    /**
     * The superclass setup runs before the shared list layout is set.
     */
    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_oa_new_work);
    }

    /**
     * Sets the screen title and enables the back button in the toolbar.
     */
    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("场所预约");
        setTitleBack(true);
    }
}
