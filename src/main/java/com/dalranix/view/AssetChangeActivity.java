/*
 * Shows the change records of one asset and opens the selected record for editing. onCreate parses
 * the asset number and area id out of the "url" intent extra with getAssetNoAndAreaId. onResume
 * sends both to getAssetInfo and splits the result into two lists: all records, and current
 * records (every record whose status is not 3). A toolbar menu switches which list the shared
 * adapter shows. The subscription from onResume is cancelled in onPause, so each visit to the
 * screen reloads the data.
 */
package com.dalranix.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.AssetInfo;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.AssetChangeAdapter;
import com.dalranix.dialog.Dialog_List_Chose_Ext;
import com.dalranix.dialog.IDialogListCallBack;
import com.dalranix.tools.ConstantsData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AssetChangeActivity extends BaseActivity {

    @BindView(R.id.ListView)
    ListView listView;
    @BindView(R.id.textView)
    TextView textView;

    private AssetInfo assetinfo;
    /**
     * Every record from the latest response whose asset status is not 3; this is the default
     * "current" view.
     */
    private List<AssetInfo.AlterationListBean> assetlistnow;
    /**
     * The full record list from the latest response, including status-3 history entries.
     */
    private List<AssetInfo.AlterationListBean> assetlistall;
    /**
     * The one list instance the adapter holds. Both views swap its contents in place, so
     * notifyDataSetChanged is enough and the adapter never needs rebinding.
     */
    private List<AssetInfo.AlterationListBean> assetlistadapter;
    private AssetChangeAdapter Adapter;
    private String Url = "";
    private int areaId;
    private String assetNo = "";
    /**
     * Query markers for getAssetNoAndAreaId. The area marker includes the leading '&', so the
     * asset number substring stops right before it.
     */
    private String UrlassetNo = "assetNo=";
    private String UrlareaId = "&areaId=";
    private Subscription subscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry a "url" extra, and the parsed area id must be numeric, or
        // Integer.valueOf throws NumberFormatException.
        Url = getIntent().getStringExtra("url");
        Map<String, String> info = new HashMap<>();
        getAssetNoAndAreaId(Url, info, UrlassetNo, UrlareaId);
        assetNo = info.get("assetNo");
        areaId = Integer.valueOf(info.get("areaId"));

        // Views are bound here, before onResume can start a request whose callbacks write to
        // textView and listView.
        ButterKnife.bind(this);
    }

    // Extracts the asset number and area id from either a query-style URL or an "ass_v/" path URL
    public static void getAssetNoAndAreaId(String Url, Map<String, String> info, String UrlassetNo, String UrlareaId) {
        // Query form, e.g. "...assetNo=A01&areaId=5" gives assetNo "A01" (between the two markers)
        // and areaId "5" (everything after "&areaId="). "assetNo=" must come before "&areaId=".
        if (Url.contains("assetNo") && Url.contains("areaId")) {
            int mark1 = Url.indexOf(UrlassetNo);
            int mark2 = Url.indexOf(UrlareaId);
            info.put("assetNo", Url.substring(mark1 + UrlassetNo.length(), mark2));
            info.put("areaId", Url.substring(mark2 + UrlareaId.length()));
        } else {
            // Path form, e.g. ".../ass_v/7_B22": the area id is the text between "ass_v/" and the
            // next underscore ("7").
            int startIndex = Url.indexOf("ass_v/") + "ass_v/".length();
            if (startIndex != -1) {
                info.put("areaId", Url.substring(startIndex, Url.indexOf("_", startIndex)));
                String regex = "ass_v/" + info.get("areaId");
                int index = Url.indexOf(regex);
                // The +1 skips the underscore after the area id, so the asset number is "B22", the
                // remainder of the URL.
                info.put("assetNo", Url.substring(index + regex.length() + 1));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(), ConstantsData.loginData.getArea_id(), ConstantsData.loginData.getUkey());
        JSONObject jo = new JSONObject();
        jo.put("assetNo", assetNo);
        jo.put("areaId", areaId);
        Req.setData(jo);
        // The request runs on a new thread and its callbacks run on the main thread. Because this
        // is in onResume, the list is reloaded after returning from the detail screen.
        subscription = RetrofitManager.builder().getService().getAssetInfo(Req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DcRsp>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(AssetChangeActivity.this, "获取资产列表失败!", Toast.LENGTH_SHORT).show();
                // Without a record list the screen has nothing to show, so it closes.
                finish();
            }

            @Override
            public void onNext(DcRsp dcRsp) {
                if (dcRsp.getRsphead().getCode() == 0) {
                    assetinfo = DcJsonHelper.getDataObject(dcRsp.getData(), AssetInfo.class);
                    assetlistall = assetinfo.getAlterationList();
                    // The lists are reused across resumes and cleared rather than replaced.
                    if (assetlistnow == null) {
                        assetlistnow = new ArrayList<>();
                    } else {
                        assetlistnow.clear();
                    }
                    for (int i = 0; i < assetlistall.size(); i++) {
                        // Status 3 marks a history record; such records appear only in the full
                        // list.
                        if (assetlistall.get(i).getAsset_status() != 3) {
                            assetlistnow.add(assetlistall.get(i));
                        }
                    }

                    if (assetlistadapter == null) {
                        assetlistadapter = new ArrayList<>();
                    } else {
                        assetlistadapter.clear();
                    }
                    // Each load starts in the current view, matching the label set next.
                    assetlistadapter.addAll(assetlistnow);
                    textView.setText("--当前状态--");
                    Adapter = new AssetChangeAdapter(AssetChangeActivity.this, assetlistadapter);
                    listView.setAdapter(Adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // History records show up only in the history view and are refused
                            // here; any other record opens the detail editor by its id.
                            if (assetlistadapter.get(position).getAsset_status() != 3) {
                                Intent intent = new Intent();
                                intent.putExtra("id", assetlistadapter.get(position).getId());
                                intent.setClass(AssetChangeActivity.this, AssetChangeDetailActivity.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(AssetChangeActivity.this, "历史记录不可操作", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(AssetChangeActivity.this, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling here stops a pending response from touching views after the screen has left
        // the foreground.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_asset_change);
    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("资产变更");
        setTitleBack(true);
        // Reveals the status menu entry that onMenuItemClick handles.
        showTitleRes(R.id.toolbar_asset_recordstatus);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_asset_recordstatus) {
            final List<String> StatusList = new ArrayList<>();
            StatusList.add("当前状态");
            StatusList.add("历史记录");
            Dialog_List_Chose_Ext dialog = new Dialog_List_Chose_Ext(this, StatusList, "选择状态");
            dialog.setCallBack(new IDialogListCallBack() {
                @Override
                public void onChose(int index) {
                    // The lists and adapter exist only after a successful load. Until then the
                    // choice is ignored, which avoids clearing a null list.
                    if (Adapter == null) {
                        return;
                    }
                    // Index 0 is the current-status option and index 1 is the history option, in
                    // the order they were added to StatusList.
                    if (index == 0) {
                        assetlistadapter.clear();
                        assetlistadapter.addAll(assetlistnow);
                        textView.setText("--当前状态--");
                    } else if (index == 1) {
                        assetlistadapter.clear();
                        assetlistadapter.addAll(assetlistall);
                        textView.setText("--历史记录--");
                    }
                    Adapter.notifyDataSetChanged();
                }
            });
            dialog.creatDialog();
        }
        return super.onMenuItemClick(item);
    }


}
