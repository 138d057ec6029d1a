/*
 * Fills a RecyclerView with one row per CouponHistoryModel: the name, the date reformatted for
 * display, the title and description on two lines, and the profile picture loaded through Glide.
 * onCreateViewHolder only builds CouponHolder rows, which look up their views once so that
 * onBindViewHolder can fill them by position. The adapter keeps a reference to the caller's list,
 * so changes the caller makes to it appear after a notify call.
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
import com.lorrolor.view.util.SessionManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NotificationAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<CouponHistoryModel> notificationdata;
    SessionManager sessionManager;

    public NotificationAdapter(Context mContext, ArrayList<CouponHistoryModel> notificationdata) {
        this.mContext = mContext;
        this.notificationdata = notificationdata;
        sessionManager = new SessionManager(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching the row to RecyclerView.
        RecyclerView.ViewHolder viewHolder = new CouponHolder(inflater.inflate(R.layout.activity_notification_item, parent, false));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CouponHolder) {
            final CouponHolder couponHolder = (CouponHolder) holder;
            couponHolder.name.setText(notificationdata.get(position).getName());

            // Formatters are created on every bind, so no instance is shared between calls. Input
            // shaped "yyyy-MM-dd HH:mm:ss" is shown as "dd/MM/yyyy hh:mm a", with seconds dropped
            // and an AM/PM marker added.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy hh:mm a");

            // If parsing fails, the stack trace is printed and the date view keeps the text it
            // already had. On success an hour of 14 comes out as 02 followed by the PM marker.
            String dateText = notificationdata.get(position).getDate();
            Date d = null;
            try {
                d = sdf.parse(dateText);
                String formattedTime = sdf2.format(d);
                System.out.println(formattedTime);
                couponHolder.date.setText(formattedTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Title and description are joined by a newline, so they show as two lines in one
            // TextView.
            couponHolder.content.setText(notificationdata.get(position).getTitle() + "\n" + notificationdata.get(position).getDescription());

            Glide.with(mContext).load(notificationdata.get(position).getProfile_picture())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.loading)).into(couponHolder.profile_photo);
        }
    }

    @Override
    public int getItemCount() {
        // RecyclerView calls this often, so the size is logged many times.
        Log.d("sizes", String.valueOf(notificationdata.size()));
        return notificationdata.size();
    }

    private class CouponHolder extends RecyclerView.ViewHolder {

        TextView name, content, date;
        CircleImageView profile_photo;


        CouponHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.name);
            date = (TextView) itemView.findViewById(R.id.date);
            content = (TextView) itemView.findViewById(R.id.content);
            profile_photo = (CircleImageView) itemView.findViewById(R.id.profile_photo);


        }
    }
}
