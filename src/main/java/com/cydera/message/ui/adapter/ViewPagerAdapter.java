/*
 * Pages a prebuilt list of views in a ViewPager. Each page's key object is the View itself, so
 * isViewFromObject compares by identity and destroyItem only removes the view from the container.
 */
package com.cydera.message.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<View> views;
    private Context context;

    public ViewPagerAdapter(Context context, List<View> views) {
        this.views = views;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        if (views != null) {

            return views.size();
        }
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Pages consume their own clicks
        views.get(position).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });

        // A view may still be attached to another parent; it is detached first because addView
        // throws IllegalStateException for a child that already has one.
        ViewGroup vp = (ViewGroup) views.get(position).getParent();

        if (vp != null) {

            vp.removeView(views.get(position));

        }

        container.addView(views.get(position));

        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
