/*
 * Serves a fixed list of fragments to a ViewPager, one page per entry in list order. The pager
 * asks for each page by position, and the count is the list's size at that moment.
 */
package com.dormelin.weeye.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The home page's pages: all devices, then one page per room.
 */
public class HomeDeviceAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;

    public HomeDeviceAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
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
