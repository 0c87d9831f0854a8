package com.ixderia.sgsdkproject.sguser.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * @描述 客服、论坛、账户中心页面的 ViewPager adapter
 */
public class SGGameServiceHelpAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public SGGameServiceHelpAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
