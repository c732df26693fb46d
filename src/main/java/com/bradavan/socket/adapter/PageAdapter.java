/*
 * Backs a ViewPager with a caller's list of fragments: page i is index i and the page count is the
 * list's size.
 */
package com.bradavan.socket.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter of the tab pages: page i is list.get(i).
 */
public class PageAdapter extends FragmentPagerAdapter {
    /**
     * Held, not copied, so the caller's later edits to the list change getItem and getCount.
     */
    private List<Fragment> list;

    public PageAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
