/*
 * Serves a fixed list of Fragment pages to FragmentPagerAdapter by position, with the page count
 * equal to the list size. The list is held by reference, not copied.
 */
package com.dalranix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 主界面 ViewPager 的页面适配器，每页一个菜单 Fragment。
 */
public class FragAdapter extends FragmentPagerAdapter {
    /**
     * The wildcard type lets subclasses pass a list of any Fragment subtype, as StuFragAdapter
     * does.
     */
    private List<? extends Fragment> fragments;

    public FragAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
