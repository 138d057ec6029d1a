/*
 * Shows a list of coupon history entries in a RecyclerView, one row per CouponHistoryModel in the
 * list given to the constructor. onCreateViewHolder inflates each row and CouponHolder looks up
 * its views once. onBindViewHolder then fills that row's amount, description, reformatted date,
 * name and Glide-loaded profile picture for the given position. The list is held by reference, so
 * getItemCount reads its current size on every call.
 */
package com.lorrolor.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.model.CouponHistoryModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CouponHistoryAdapter extends RecyclerView.Adapter {
    private ArrayList<CouponHistoryModel> coupon_list;
    private Context mContext;
    private int lastPosition = -1;

    public CouponHistoryAdapter(Context context, ArrayList<CouponHistoryModel> list) {
        mContext = context;
        coupon_list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Passing parent with attachToRoot false lets the row's layout params come from the parent
        // while RecyclerView attaches the view itself.
        return new CouponHolder(layoutInflater.inflate(R.layout.activity_couponhistory_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CouponHolder) {
            CouponHolder couponHolder = (CouponHolder) holder;
            couponHolder.amount.setText(coupon_list.get(position).getCoupons());
            couponHolder.content.setText(coupon_list.get(position).getDescription());
            // Server dates come as "yyyy-MM-dd HH:mm:ss" and are shown as "dd/MM/yyyy hh:mm aa",
            // day first and with an AM/PM marker.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
            // Worked hour: an hour of 14 read with HH is written with hh as 02, followed by the PM
            // marker.
            String inputDateStr = coupon_list.get(position).getDate();
            // If parsing fails, the stack trace is printed and setText on the date view is
            // skipped, so that view keeps the text it already had.
            try {
                Date date = inputFormat.parse(inputDateStr);
                String outputDateStr = outputFormat.format(date);
                System.out.println(outputDateStr);
                couponHolder.date.setText(outputDateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            couponHolder.name.setText(coupon_list.get(position).getName());
            // Glide shows the avatar drawable while the profile picture loads.
            Glide.with(mContext).load(coupon_list.get(position).getProfile_picture()).apply(new RequestOptions().placeholder(R.drawable.avatar)).into(couponHolder.profile_photo);
        }
    }

    @Override
    public int getItemCount() {
        // Logs the row count under the "sizes" tag each time RecyclerView asks for it.
        Log.d("sizes", String.valueOf(coupon_list.size()));
        return coupon_list.size();
    }

    private class CouponHolder extends RecyclerView.ViewHolder {

        TextView amount;
        TextView content;
        TextView date;
        TextView name;
        CircleImageView profile_photo;

        CouponHolder(View view) {
            super(view);
            amount = (TextView) view.findViewById(R.id.amount);
            content = (TextView) view.findViewById(R.id.content);
            date = (TextView) view.findViewById(R.id.date);
            name = (TextView) view.findViewById(R.id.name);
            profile_photo = (CircleImageView) view.findViewById(R.id.profile_photo);
        }
    }
}
