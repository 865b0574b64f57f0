/*
 * Shows doors two per row, each with a name, a room name, a status and an open button, and sends a
 * remote-open request when a button is tapped. The constructor groups the flat door list into
 * pairs, so getCount counts rows, not doors. The holder's setters hide a view and its getters show
 * it, so binding a slot is what makes it visible. openDoor checks the status captured at bind
 * time, then sends the request off the main thread and updates the label on the main thread.
 */
package com.dalranix.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalranix.JsonBean.dc.DcJsonHelper;
import com.dalranix.JsonBean.dc.DcReq;
import com.dalranix.JsonBean.dc.DcRsp;
import com.dalranix.JsonBean.dc.DoorInfo;
import com.dalranix.WebAPI.ApiService;
import com.dalranix.WebAPI.RetrofitManager;
import com.dalranix.tools.CommonUtils;
import com.dalranix.tools.ConstantsData;
import com.dalranix.view.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 门禁列表适配器
 * 显示 门名称+状态（开启or关闭+是否可远端开门）
 * 点击请求开门
 *
 */
public class DoorListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Doors grouped in pairs: each inner list holds one or two doors, and only the last one can
     * hold a single door.
     */
    private List<List<DoorInfo>> list;

    /**
     * 门的状态码 -1离线，0关闭 1开启
     */

    private Map<Integer, String> statusStrMap = new HashMap<Integer, String>(){
        {
            // -999, the status used elsewhere to mean "not yet loaded", has no entry here.
            put(-1, "离线");
            put(0, "关闭");
            put(1, "开启");
        }
    };

    /**
     * Dialog for the pending open request; it is created in onStart and stopped on completion or
     * error.
     */
    private ProgressDialog progressDialog;

    public DoorListAdapter(Context context, List<DoorInfo> list1) {
        this.context = context;

        //每行显示两个门
        int cnt = 0;
        List<DoorInfo> temp = null;
        list = new ArrayList<>();
        for (DoorInfo v : list1) {
            // cnt counts doors in the current pair and resets on the third door, which starts a
            // new inner list. Five doors give [d1,d2], [d3,d4], [d5]. An empty input gives no
            // rows.
            if (cnt == 2) cnt = 0;
            if (cnt == 0) {
                temp = new ArrayList<>();
                list.add(temp);
            }
            temp.add(v);
            cnt++;
        }

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int index) {
        return list.get(index);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold vh;
        // Each setter also makes its view invisible, so a new row starts with its door, room,
        // button and layout views hidden until binding shows the slots it fills.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_door, parent, false);
            vh = new ViewHold();
            vh.setTv_door1((TextView) convertView.findViewById(R.id.tv_door_1));
            vh.setTv_door2((TextView) convertView.findViewById(R.id.tv_door_2));
            vh.setTv_room1((TextView) convertView.findViewById(R.id.tv_room_1));
            vh.setTv_room2((TextView) convertView.findViewById(R.id.tv_room_2));
            vh.tv_status1 = (TextView) convertView.findViewById(R.id.tv_status_1);
            vh.tv_status2 = (TextView) convertView.findViewById(R.id.tv_status_2);
            // Saves the status view's default text colors so a recycled row can restore them after
            // showing an open door in red.
            vh.statusColor = vh.tv_status1.getTextColors();
            vh.setBt1((Button) convertView.findViewById(R.id.bt1));
            vh.setBt2((Button) convertView.findViewById(R.id.bt2));
            vh.setLl_1((LinearLayout) convertView.findViewById(R.id.ll_1));
            vh.setLl_2((LinearLayout) convertView.findViewById(R.id.ll_2));
            convertView.setTag(vh);
        } else {
            vh = (ViewHold) convertView.getTag();
        }


        //该行有对应的门数据时才显示
        List<DoorInfo> doorListTmp = list.get(position);

        if (doorListTmp.size() >= 1) {
            vh.getTv_door1().setText(doorListTmp.get(0).getName());
            vh.getTv_room1().setText(doorListTmp.get(0).getRelate_name());

            // Called only to make the first slot's layout visible; the returned value is unused.
            vh.getLl_1();

            // The listener captures the id, status view and status as they are at bind time. A
            // click therefore sees the status from the last bind, not a later label change.
            final int doorid = doorListTmp.get(0).getId();
            final View statusView = vh.tv_status1;
            final int statusId = doorListTmp.get(0).getopenStatus();
            vh.getBt1().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDoor(doorid, statusView, statusId);

                }
            });

            //状态已加载时才显示
            if (doorListTmp.get(0).getopenStatus() != -999) {
                // Reached only when the status is loaded. Codes -1, 0 and 1 map to text, and any
                // other code gets null from the map. An open door (1) is drawn red; any other
                // status restores the saved default colors.
                vh.tv_status1.setText(statusStrMap.get(statusId));
                if (statusId == 1) {
                    vh.tv_status1.setTextColor(Color.RED);
                } else {
                    vh.tv_status1.setTextColor(vh.statusColor);
                }
            }
            //隔行变色
            if (position % 2 == 1) {
                // On odd rows the first button gets bg1 and on even rows bg2. The second button
                // uses the opposite one, so the buttons alternate both across a row and down the
                // list.
                vh.bt1.setBackgroundResource(R.drawable.door_open_bg1);
            } else {
                vh.bt1.setBackgroundResource(R.drawable.door_open_bg2);
            }
        }
        // The second slot is filled only when the pair has two doors. The else branch re-runs the
        // setters to hide that slot again, which matters when a recycled row showed two doors
        // before.
        if (doorListTmp.size() >= 2) {
            vh.getTv_door2().setText(doorListTmp.get(1).getName());
            vh.getTv_room2().setText(doorListTmp.get(1).getRelate_name());

            vh.getLl_2();

            final int doorid = doorListTmp.get(1).getId();
            final int statusId = doorListTmp.get(1).getopenStatus();
            final View statusView = vh.tv_status2;
            vh.getBt2().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDoor(doorid, statusView, statusId);
                }
            });

            if (doorListTmp.get(1).getopenStatus() != -999) {
                vh.tv_status2.setText(statusStrMap.get(statusId));
                if (statusId == 1) {
                    vh.tv_status2.setTextColor(Color.RED);
                } else {
                    vh.tv_status2.setTextColor(vh.statusColor);
                }
            }
            if (position % 2 == 1) {
                vh.bt2.setBackgroundResource(R.drawable.door_open_bg2);
            } else {
                vh.bt2.setBackgroundResource(R.drawable.door_open_bg1);
            }

        } else {
            // Passing each view to its own setter only hides it; the stored references stay the
            // same. The status text is cleared because the status view is not hidden.
            vh.setTv_door2(vh.tv_door2);
            vh.setTv_room2(vh.tv_room2);
            vh.setBt2(vh.bt2);
            vh.setLl_2(vh.ll_2);
            vh.tv_status2.setText("");
        }
        return convertView;
    }

    /**
     * The status captured at bind time decides what happens: -1 (offline), 1 (already open) and
     * -999 (still loading) only show a toast. Any other value, such as 0 for closed, sends the
     * request.
     */
    private void openDoor(final int doorId, final View view, int status) {

        if (status == -1) {
            Toast.makeText(context, "设备离线，请联系人员检查", Toast.LENGTH_SHORT).show();
        } else if (status == 1) {
            Toast.makeText(context, "门已开启", Toast.LENGTH_SHORT).show();
        } else if (status == -999) {
            Toast.makeText(context, "设备信息加载中，请稍后", Toast.LENGTH_SHORT).show();
        } else {
            //对应门的状态显示控件
            final TextView textView = (TextView) view;
            // The header comes from the id, area and key in ConstantsData.loginData, so a login
            // must have filled it in. The body carries only door_id.
            DcReq Req = DcJsonHelper.getBestDcReq(ConstantsData.loginData.getId(),
                    ConstantsData.loginData.getArea_id(),
                    ConstantsData.loginData.getUkey());

            JSONObject jo = new JSONObject();
            jo.put("door_id", doorId);
            Req.setData(jo);


            ApiService client = RetrofitManager.builder().getService();

            // The call runs on a new thread and the callbacks run on the main thread, so they can
            // update views and show toasts.
            client.openDoorRemote(Req)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<DcRsp>() {

                        @Override
                        public void onStart() {
                            super.onStart();
                            progressDialog = CommonUtils.startProgressDialog(context);
                        }

                        @Override
                        public void onCompleted() {
                            CommonUtils.stopProgressDialog(progressDialog);
                        }

                        @Override
                        public void onError(Throwable e) {
                            CommonUtils.stopProgressDialog(progressDialog);
                            Toast.makeText(context, "远程开门失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(DcRsp dcRsp) {
                            //接受开门请求
                            if (dcRsp.getRsphead().getCode() == 0) {
                                // Response code 0 means the request was accepted, and only then is
                                // the label switched to "开启" in red. The DoorInfo itself is not
                                // changed, so a later rebind shows its stored status again.
                                textView.setText("开启");
                                textView.setTextColor(Color.RED);
                                Toast.makeText(context, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, dcRsp.getRsphead().getPrompt(), Toast.LENGTH_SHORT).show();
                            }


                        }
                    });
        }
    }

    /**
     * Holds a row's views. Setters store a view and hide it, and getters show the view and return
     * it, so reading a view through a getter also makes it visible.
     */
    private class ViewHold {
        private Button bt1, bt2;
        private TextView tv_door1, tv_door2, tv_room1, tv_room2, tv_status1, tv_status2;

        private LinearLayout ll_1, ll_2;
        private ColorStateList statusColor;

        public LinearLayout getLl_1() {
            ll_1.setVisibility(View.VISIBLE);
            return ll_1;
        }

        public void setLl_1(LinearLayout ll_1) {
            this.ll_1 = ll_1;
            ll_1.setVisibility(View.INVISIBLE);
        }

        public LinearLayout getLl_2() {
            ll_2.setVisibility(View.VISIBLE);
            return ll_2;
        }

        public void setLl_2(LinearLayout ll_2) {
            this.ll_2 = ll_2;
            ll_2.setVisibility(View.INVISIBLE);
        }

        public TextView getBt1() {
            bt1.setVisibility(View.VISIBLE);
            return bt1;
        }

        public void setBt1(Button bt1) {
            this.bt1 = bt1;
            bt1.setVisibility(View.INVISIBLE);
        }

        public TextView getBt2() {
            bt2.setVisibility(View.VISIBLE);
            return bt2;
        }

        public void setBt2(Button bt2) {
            this.bt2 = bt2;
            bt2.setVisibility(View.INVISIBLE);
        }

        public TextView getTv_door1() {
            tv_door1.setVisibility(View.VISIBLE);
            return tv_door1;
        }

        public void setTv_door1(TextView tv_door1) {
            this.tv_door1 = tv_door1;
            tv_door1.setVisibility(View.INVISIBLE);
        }

        public TextView getTv_door2() {
            tv_door2.setVisibility(View.VISIBLE);
            return tv_door2;
        }

        public void setTv_door2(TextView tv_door2) {
            this.tv_door2 = tv_door2;
            tv_door2.setVisibility(View.INVISIBLE);
        }

        public TextView getTv_room1() {
            tv_room1.setVisibility(View.VISIBLE);
            return tv_room1;
        }

        public void setTv_room1(TextView tv_room1) {
            this.tv_room1 = tv_room1;
            tv_room1.setVisibility(View.INVISIBLE);
        }

        public TextView getTv_room2() {
            tv_room2.setVisibility(View.VISIBLE);
            return tv_room2;
        }

        public void setTv_room2(TextView tv_room2) {
            this.tv_room2 = tv_room2;
            tv_room2.setVisibility(View.INVISIBLE);
        }
    }

}
