package com.dalranix.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * Four columns; the same as list4SmallAdapter, so the layout must hold list_item_3_txt_1..4.
 */
public class list4Adapter extends list4SmallAdapter {

    public list4Adapter(Context ct, ArrayList<String> list_1, ArrayList<String> list_2,
                        ArrayList<String> list_3, ArrayList<String> list_4, int ly) {
        super(ct, list_1, list_2, list_3, list_4, ly);
    }
}
