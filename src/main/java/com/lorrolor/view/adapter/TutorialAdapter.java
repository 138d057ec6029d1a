/*
 * Feeds a ViewPager one page per layout resource in the array. Each page is inflated when the
 * pager asks for it and removed when the pager discards it.
 */
package com.lorrolor.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TutorialAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private int[] layouts;

    public TutorialAdapter(int[] layouts, Context context) {
        this.layouts = layouts;
        this.context = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return layouts.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The inflated view is itself the key that instantiateItem returns, so an identity check
        // matches each page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The view is inflated without attaching, then added by hand, so that destroyItem can
        // remove the same view.
        View view = layoutInflater.inflate(layouts[position], container, false);
        container.addView(view);
        return view;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        View view = (View) object;
        container.removeView(view);
    }
}
