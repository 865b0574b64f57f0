/*
 * Keeps one boolean per list position in checks, sized once from the list in the constructor, and
 * draws each row's CheckBox from it. setCheckState and setCheckStateAll only write the array, and
 * getStringID and getStringName read it back through join. checkSelectAdapter feeds this class
 * converted items.
 */
package com.dalranix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.view.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 多选列表适配器。勾选状态按位置保存在适配器中，行视图按此状态绘制；调用方在点击时自行切换复选框后
 * 调用 setCheckState。
 */
public class multiSelectAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<BaseInfoStruct> list;
    private boolean[] checks;

    public multiSelectAdapter(Context context, ArrayList<BaseInfoStruct> list) {
        this.context = context;
        this.list = list;
        // Sized only here, so a list that later grows makes checks[position] throw in getView.
        checks = new boolean[list.size()];
    }

    public void setCheckState(int position, boolean isCheck) {
        checks[position] = isCheck;
    }

    public void setCheckStateAll(boolean isCheck) {
        // Redrawing is left to the caller; rows keep their old boxes until the list refreshes.
        Arrays.fill(checks, isCheck);
    }

    public String getStringID() {
        return join(true);
    }

    public String getStringName() {
        return join(false);
    }

    // 选中项的 id 或名称，按列表顺序以","连接；无选中项时为 ""
    private String join(boolean isId) {
        String ret = "";
        for (int i = 0; i < checks.length; i++) {
            if (checks[i]) {
                // For example, ids 3, 5 and 8 with checks [true,false,true] add 3, then 8, each
                // followed by a comma.
                ret += (isId ? list.get(i).getId() : list.get(i).getName()) + ",";
            }
        }
        // Strips the trailing comma; skipped when nothing was checked, so substring never gets -1.
        if (!ret.isEmpty()) {
            ret = ret.substring(0, ret.length() - 1);
        }
        return ret;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView holdView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_check_item, parent, false);
            holdView = new HoldView();
            holdView.tv = (TextView) convertView.findViewById(R.id.tv_check_item);
            holdView.box = (CheckBox) convertView.findViewById(R.id.checkList_item);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }
        holdView.tv.setText(list.get(position).getName());
        // Set on every bind, since a recycled row still shows the previous row's box state.
        holdView.box.setChecked(checks[position]);
        return convertView;
    }

    private class HoldView {
        TextView tv;
        CheckBox box;
    }
}
