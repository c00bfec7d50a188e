/*
 * Pages a list of prebuilt views in a ViewPager. Each position maps to the view at that index,
 * which is added when the page is created and removed when it is destroyed. The view itself is the
 * page key.
 */
package com.xiao.monkeydiscover.adapter;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.List;

/**
 * welcom  ViewPager适配器
 */
public class SplashVpAdapter extends PagerAdapter {

    private List<View> views;

    public SplashVpAdapter(List<View> views) {
        this.views = views;

    }


    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));

    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return views != null ? views.size() : 0;
    }


    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
