/*
 * Lists donation amounts as tappable rows, one per CouponBuyModel. Tapping a row copies its amount
 * into the amount field that DonateActivity exposes as a static member. The row shows the amount
 * with a leading plus sign, but the copied value has no sign.
 */
package com.lorrolor.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrolor.R;
import com.lorrolor.model.CouponBuyModel;
import com.lorrolor.view.activity.DonateActivity;

import java.util.ArrayList;

public class DonateAdapter extends RecyclerView.Adapter {
    private ArrayList<CouponBuyModel> notificationdata;
    private Context mContext;
    public DonateAdapter(Context context, ArrayList<CouponBuyModel> notifList) {
        mContext = context;
        notificationdata = notifList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        return new CouponHolder(layoutInflater.inflate(R.layout.activity_donate_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CouponHolder) {
            final CouponHolder couponHolder = (CouponHolder) holder;
            // For an amount of 50, the row reads +50.
            couponHolder.amount.setText("+"+notificationdata.get(position).getAmount());

            couponHolder.amount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the list at the position captured in this bind. It writes into the
                    // static DonateActivity.amount, so that field must be set before a row is
                    // tapped.
                    DonateActivity.amount.setText(notificationdata.get(position).getAmount());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        Log.d("sizes",String.valueOf(notificationdata.size()));
        return notificationdata.size();
    }

    /**
     * Looks up the amount view once per inflated row so later binds reuse it.
     */
    private class CouponHolder extends RecyclerView.ViewHolder {

        TextView amount;

        CouponHolder(View view) {
            super(view);
            amount = (TextView) view.findViewById(R.id.amount);
        }
    }
}
