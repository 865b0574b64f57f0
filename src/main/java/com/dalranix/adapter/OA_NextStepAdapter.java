package com.dalranix.adapter;

import android.content.Context;

import com.dalranix.tools.ExpandBaseInfoStruct;

import java.util.List;

/**
 * 下一步办理人多选：同 ExpandableCheckAdapter，另给出所选各项所在分组的 id(用于区分班级)。
 */
public class OA_NextStepAdapter extends ExpandableCheckAdapter {

    public OA_NextStepAdapter(Context context, List<ExpandBaseInfoStruct> list) {
        super(context, list);
    }

    /**
     * The group id of each checked child, in step with getStringID().
     */
    public String getGroupID() {
        return join(2);
    }
}
