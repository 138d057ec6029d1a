/*
 * Lists coupons for sale, each with a title, a tier image chosen from its type code, and a buy
 * button labelled with its amount. Tapping buy builds the payment parameters and checks that none
 * is empty after ServiceUtility.chkNull and trimming. If all are present, it starts
 * WebViewActivity with them as extras, including a generated order id and the response-handler and
 * RSA-key URLs from AppConstants. Otherwise a toast reports that all parameters are mandatory.
 */
package com.lorrolor.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrolor.R;
import com.lorrolor.model.CouponBuyModel;
import com.lorrolor.paymentgatway.activity.WebViewActivity;
import com.lorrolor.paymentgatway.utility.ServiceUtility;
import com.lorrolor.view.util.AppConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CouponBuyAdapter extends RecyclerView.Adapter  {
    private Context mContext;
    /**
     * Kept by reference from the constructor; rows and click handlers read the owner's list by
     * position.
     */
    private ArrayList<CouponBuyModel> coupon_list;


    public CouponBuyAdapter(Context context, ArrayList<CouponBuyModel> circleList) {
        mContext = context;
        coupon_list = circleList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return new CouponHolder(inflater.inflate(R.layout.activity_couponbuy_item, parent, false));
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CouponHolder)
        {
            Log.d("sizes", String.valueOf(coupon_list.get(position).getAmount()));
            final CouponHolder couponHolder = (CouponHolder) holder;
            couponHolder.coupon_text.setText(coupon_list.get(position).getTitle());
            // Type codes "1" to "4" select the platinum, bronze, silver and gold welcome images,
            // compared without case. Other codes leave whatever image the row already shows.
            if (coupon_list.get(position).getType().equalsIgnoreCase("1"))
            {
                couponHolder.image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.platinum_welcome));
            }
            else if (coupon_list.get(position).getType().equalsIgnoreCase("2"))
            {
                couponHolder.image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bronze_welcome));
            }
            if (coupon_list.get(position).getType().equalsIgnoreCase("3"))
            {
                couponHolder.image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.silver_welcome));
            }
            if (coupon_list.get(position).getType().equalsIgnoreCase("4"))
            {
                couponHolder.image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gold_welcome));
            }
            couponHolder.buy_btn.setText("र "+coupon_list.get(position).getAmount());

            couponHolder.buy_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The value from ServiceUtility.randInt(0, 9999) is appended to the formatted
                    // timestamp to build order_id. Two taps that produce the same timestamp still
                    // get different ids unless the random values match.
                    Integer randomNumber = ServiceUtility.randInt(0, 9999);
                    final String accessCode = ServiceUtility.chkNull("YOUR_ACCESS_CODE").toString().trim();
                    final String merchantId = ServiceUtility.chkNull("YOUR_MERCHANT_ID").toString().trim();
                    final String currency = ServiceUtility.chkNull("INR").toString().trim();
                    final String amount = ServiceUtility.chkNull(coupon_list.get(position).getAmount()).toString().trim();
                    // These checks use values built the same way as the extras below. An amount
                    // that trims to an empty string stops the purchase before any activity starts.
                    if (!accessCode.equals("") && !merchantId.equals("") && !currency.equals("") && !amount.equals("")) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("access_code", ServiceUtility.chkNull("YOUR_ACCESS_CODE").toString().trim());
                        intent.putExtra("merchant_id", ServiceUtility.chkNull("YOUR_MERCHANT_ID").toString().trim());
                        Date date = new Date();
                        // The text this pattern formats from the current time is joined with
                        // randomNumber and then trimmed to give the order_id extra.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyMMddhhmmssMs");
                        String currentDateandTime = formatter.format(date);
                        intent.putExtra("order_id", ServiceUtility.chkNull(currentDateandTime + randomNumber).toString().trim());
                        intent.putExtra("currency", ServiceUtility.chkNull("INR").toString().trim());
                        intent.putExtra("amount", ServiceUtility.chkNull(coupon_list.get(position).getAmount()).toString().trim());
                        intent.putExtra("redirect_url", ServiceUtility.chkNull(AppConstants.ResponseHandler).toString().trim());
                        intent.putExtra("cancel_url", ServiceUtility.chkNull(AppConstants.ResponseHandler).toString().trim());
                        intent.putExtra("rsa_key_url", ServiceUtility.chkNull(AppConstants.getRsa).toString().trim());
                        // FLAG_ACTIVITY_CLEAR_TOP: if WebViewActivity is already in the task, the
                        // activities above it are cleared and that instance is reused instead of
                        // stacking another.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mContext.startActivity(intent);
                    } else {
                        showToast("All parameters are mandatory.");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        Log.d("sizes", String.valueOf(coupon_list.size()));
        return coupon_list.size();
    }
    public void showToast(String msg) {
        // Every message shown here carries a "Toast: " prefix and stays up for the long duration.
        Toast.makeText(mContext, "Toast: " + msg, Toast.LENGTH_LONG).show();
    }
    /**
     * Looks up the row's views once per inflated layout, so binding only sets values and
     * listeners.
     */
    private class CouponHolder extends RecyclerView.ViewHolder {
        TextView coupon_text;
        Button buy_btn;
        CardView cardview;
        ImageView image;

        CouponHolder(View itemView) {
            super(itemView);
            coupon_text =  itemView.findViewById(R.id.coupon_text);
            buy_btn =  itemView.findViewById(R.id.buy_btn);
            cardview =  itemView.findViewById(R.id.cardview);
            image = itemView.findViewById(R.id.image);
        }

    }

}
