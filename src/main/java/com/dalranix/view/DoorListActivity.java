/*
 * Shows the doors received as JSON in the "msg" extra and refreshes their open status on every
 * resume. It sends paged requests of doorPageNum ids each, and each page starts the next one from
 * onCompleted. Each page's statuses are copied onto the DoorInfo rows with matching ids, and the
 * adapter is then notified. For example, 20 doors give pages starting at 0, 8 and 16, and the
 * chain stops after the third because 24 is not below 20.
 */
package com.dalranix.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.DoorInfo;
import com.dalranix.JsonBean.dc.DoorOpenStatusInfo;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.adapter.DoorListAdapter;
import com.dalranix.tools.ConstantsData;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DoorListActivity extends BaseActivity {
    @BindView(R.id.ListView)
    ListView ListView;
    List<DoorInfo> doorList;
    private DoorListAdapter doorListAdapter;
    /**
     * Page size for status requests. getDoorIds and the next-index step both use it.
     */
    int doorPageNum=8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        String msg=getIntent().getStringExtra("msg");
        doorList= JSONArray.parseArray(msg,DoorInfo.class);
        doorListAdapter=new DoorListAdapter(this,doorList);
        ListView.setAdapter(doorListAdapter);
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_door_list);

    }

    //设置刷新

    @Override
    protected void onResume() {
        super.onResume();

        // Always restarts from index 0, so every return to this screen refreshes all pages.
        getDoorStatus(0);

    }

    @Override
    protected void initPopMenu() {
        super.initPopMenu();
        setTitleName("远程开门");
        setTitleBack(true);

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return super.onMenuItemClick(item);
    }

    //对不同的门列表进行操作
    private void getDoorStatus(final int startIndex) {
        DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                ConstantsData.loginData.getArea_id(),
                ConstantsData.loginData.getUkey());

        JSONObject jo = new JSONObject();
        String roomIds=getDoorIds(startIndex);

        jo.put("doorIds", roomIds);

        Req.setData(jo);

        // Worked out before the request so the callbacks know where the next page starts.
        final int nextIndex=startIndex+doorPageNum;

        RetrofitManager.builder().getService().getRemoteDoorOpenStatusList(Req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DcRsp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        // onCompleted follows onNext even when the response code is non-zero, so
                        // the chain moves on past a rejected page. An error ends the chain,
                        // because onError runs instead.
                        if(nextIndex<doorList.size()){
                            //下一次
                            getDoorStatus(nextIndex);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // nextIndex minus doorPageNum equals the failed page's startIndex, so the
                        // toast shows where loading stopped.
                        Toast.makeText(DoorListActivity.this, "获取门状态表失败"+(nextIndex-doorPageNum), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DcRsp dcRsp) {
                        if (dcRsp.getRsphead().getCode() == 0) {
                            List<DoorOpenStatusInfo> OpenList= DcJsonHelper.getDataArray(dcRsp.getData(), DoorOpenStatusInfo.class);

                            //刷新视图
                            for (DoorOpenStatusInfo statusInfo:OpenList)
                            {
                                // Every status is compared against every door. The rows are
                                // changed in place, so the adapter sees the changes once notified.
                                for (DoorInfo doorInfo:doorList){
                                    if(statusInfo.getDoorId()==doorInfo.getId()){
                                        doorInfo.setopenStatus(statusInfo.getStatus());
                                    }
                                }
                            }
                            doorListAdapter.notifyDataSetChanged();

                        } else {
                            Toast.makeText(DoorListActivity.this,dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT ).show();
                        }
                    }
                });

    }

    /**
     * Joins the ids of up to doorPageNum doors starting at startIndex with commas. num counts the
     * ids added and ends the loop at the page size. For example, startIndex 16 with 20 doors
     * yields four ids. A startIndex at or past the end returns an empty string.
     */
    private String getDoorIds(int startIndex) {

        String ids="";


        for (int i = startIndex,num=0; i <doorList.size(); i++,num++) {
            if(num==doorPageNum)
                return ids;

            DoorInfo doorInfo=doorList.get(i);
            // Only the first id of a page is added without a leading comma.
            if("".equals(ids)){
                ids=ids+doorInfo.getId();
            }
            else {
                ids=ids+","+doorInfo.getId();
            }

        }
        return ids;

    }
}
