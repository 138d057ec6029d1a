/*
 * Supplies pages for a PagerAdapter host, building one card per CouponModel with its name, count,
 * description, a tier coin icon and a tinted background. Each page's view is its own key object.
 * instantiateItem inflates, fills and attaches the view and returns it. isViewFromObject matches
 * it by identity, and destroyItem detaches it from the container.
 */
package com.lorrolor.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v7.content.res.AppCompatResources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrolor.R;
import com.lorrolor.model.CouponModel;

import java.util.ArrayList;

public class CouponAdapter extends PagerAdapter {
    Activity activity;
    ArrayList<CouponModel> data;
    private LayoutInflater layoutInflater;


    public CouponAdapter(Activity activity, ArrayList<CouponModel> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.activity_coupon_item, container, false);

        TextView name = view.findViewById(R.id.Name);
        TextView count = view.findViewById(R.id.count);
        TextView description = view.findViewById(R.id.description);
        ImageView icon = view.findViewById(R.id.icon);
        RelativeLayout layout = view.findViewById(R.id.layout);

        name.setText(data.get(position).getName());
        count.setText(data.get(position).getCount());
        description.setText(data.get(position).getDescription());
        // mutate() gives this page its own drawable state, so tinting it does not recolour card_bg
        // on other pages. The first page gets one tint and every later page another. setTint is
        // called only from API 21, so older devices keep the untinted card.
        final Drawable drawable = AppCompatResources.getDrawable(activity, R.drawable.card_bg).mutate();
        if (position == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                drawable.setTint(Color.parseColor("#BD4FFC"));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                drawable.setTint(Color.parseColor("#5F4FFC"));
        }
        // Icon codes "1" to "4" pick the platinum, bronze, silver and gold coins, compared without
        // case. Any other code leaves the image from the layout.
        if (data.get(position).getIcon().equalsIgnoreCase("1")) {
            Drawable drawable1 = AppCompatResources.getDrawable(activity, R.drawable.coin_platinum);
            icon.setImageDrawable(drawable1);
        } else if (data.get(position).getIcon().equalsIgnoreCase("2")) {
            Drawable drawable1 = AppCompatResources.getDrawable(activity, R.drawable.coin_bronze);
            icon.setImageDrawable(drawable1);
        }
        if (data.get(position).getIcon().equalsIgnoreCase("3")) {
            Drawable drawable1 = AppCompatResources.getDrawable(activity, R.drawable.coin_silver);
            icon.setImageDrawable(drawable1);
        }
        if (data.get(position).getIcon().equalsIgnoreCase("4")) {
            Drawable drawable1 = AppCompatResources.getDrawable(activity, R.drawable.coin_gold);
            icon.setImageDrawable(drawable1);
        }
        layout.setBackground(drawable);
        // The pager expects instantiateItem to attach the view itself; returning that same view is
        // what lets isViewFromObject recognise it by identity.
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
