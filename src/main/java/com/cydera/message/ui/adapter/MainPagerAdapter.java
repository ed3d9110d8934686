/*
 * Serves a fixed list of fragments to a ViewPager in list order, with the page count taken from
 * the list size.
 */
package com.cydera.message.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cydera.message.ui.base.BaseFragment;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private Context context;
    public MainPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Answering POSITION_NONE for every page makes notifyDataSetChanged drop and re-request
        // all pages instead of keeping the existing ones.
        return POSITION_NONE;
    }
}
