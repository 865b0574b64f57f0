/*
 * Narrows FragAdapter's constructor to an ArrayList of StuMenuFragment pages; paging is inherited
 * unchanged.
 */
package com.dalranix.adapter;

import android.support.v4.app.FragmentManager;

import com.dalranix.view.StuMenuFragment;

import java.util.ArrayList;

/**
 * FragAdapter for the student menu pages.
 */
public class StuFragAdapter extends FragAdapter {

    public StuFragAdapter(FragmentManager fm, ArrayList<StuMenuFragment> fragments) {
        super(fm, fragments);
    }
}
