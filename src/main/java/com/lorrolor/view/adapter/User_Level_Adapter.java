/*
 * Shows a ranked list of users with their counts and level, and loads more rows as the user
 * scrolls. Each bind first checks the last-row load-more trigger, then styles the first three
 * ranks, then fills the text, level icon and profile picture from a UserLevelModel. Paging shares
 * isLoading with the caller: onBindViewHolder sets it and calls OnLoadMoreListener.onLoadMore.
 * After the caller has added rows to the list given to the constructor, notifyDataChanged clears
 * it.
 */
package com.lorrolor.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.model.UserLevelModel;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.SessionManager;

import java.util.ArrayList;

public class User_Level_Adapter extends RecyclerView.Adapter {

    private Context mContext;
    ArrayList<UserLevelModel> data;
    SessionManager sessionManager;

    OnLoadMoreListener loadMoreListener;
    boolean isLoading = false;
    boolean isMoreDataAvailable = true;


    public User_Level_Adapter(Context mContext, ArrayList<UserLevelModel> data) {
        this.mContext = mContext;
        this.data = data;
        sessionManager = new SessionManager(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        RecyclerView.ViewHolder viewHolder = new CouponHolder(inflater.inflate(R.layout.activity_user_level_item, parent, false));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Triggers only while binding the last row, for example position 49 of 50, and only when
        // more data is flagged, no load is running and a listener is set. Setting isLoading first
        // stops repeat calls until notifyDataChanged runs.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        // The rank styling below needs the row index and the model's own position to agree. For
        // example, row 1 gets the second icon only if getPosition() returns 1. Every other row
        // takes the else branch, which resets the background, divider and icon so that a recycled
        // holder does not keep an earlier medal.
        Log.d("page_position", String.valueOf(data.get(position).getPosition()));

        // The first three ranks get a medal icon and a highlighted background
        if (position == 0 && data.get(position).getPosition() == 0) {

            ((CouponHolder) holder).line.setVisibility(View.GONE);
            ((CouponHolder) holder).icons.setVisibility(View.VISIBLE);
            ((CouponHolder) holder).icons.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_medal));
            ((CouponHolder) holder).layout.setBackgroundColor(mContext.getResources().getColor(R.color.first_green));
        } else if (position == 1 && data.get(position).getPosition() == 1) {

            ((CouponHolder) holder).line.setVisibility(View.GONE);
            ((CouponHolder) holder).icons.setVisibility(View.VISIBLE);
            ((CouponHolder) holder).icons.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_second));
            ((CouponHolder) holder).layout.setBackgroundColor(mContext.getResources().getColor(R.color.sec_green));
        } else if (position == 2 && data.get(position).getPosition() == 2) {

            ((CouponHolder) holder).line.setVisibility(View.GONE);
            ((CouponHolder) holder).icons.setVisibility(View.VISIBLE);
            ((CouponHolder) holder).icons.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_third));
            ((CouponHolder) holder).layout.setBackgroundColor(mContext.getResources().getColor(R.color.thirs_green));
        } else {

            ((CouponHolder) holder).layout.setBackgroundColor(mContext.getResources().getColor(R.color.trans));
            ((CouponHolder) holder).line.setVisibility(View.VISIBLE);
            ((CouponHolder) holder).icons.setVisibility(View.GONE);
        }


        Log.d("position", String.valueOf(position));
        // onCreateViewHolder only creates CouponHolder, so this check always passes, as do the
        // casts in the rank block above.
        if (holder instanceof CouponHolder) {
            CouponHolder couponHolder = (CouponHolder) holder;
            couponHolder.name.setText(data.get(position).getName());
            couponHolder.ref.setText(data.get(position).getReferral());
            couponHolder.footprint.setText(data.get(position).getFootprints());
            couponHolder.event.setText(data.get(position).getEvents());
            couponHolder.like.setText(data.get(position).getLikes());
            couponHolder.tag.setText(data.get(position).getTags());
            couponHolder.level.setText(data.get(position).getLevel_text());

            // Level ids map to profile badges: "1" is platinum, "2" bronze, "3" silver and "4"
            // gold. Any other id falls back to bronze, so every bind sets the badge and a recycled
            // row never keeps its old one.
            String levle_id = data.get(position).getLevel();

            if (levle_id.equals("2")) {
                couponHolder.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bronze_profile));
            } else if (levle_id.equals("3")) {
                couponHolder.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.silver_profile));
            } else if (levle_id.equals("4")) {
                couponHolder.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gold_profile));
            } else if (levle_id.equals("1")) {
                couponHolder.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.platinum_profile));
            } else {
                couponHolder.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bronze_profile));
            }

            // The profile image loads asynchronously, and the generic placeholder shows until it
            // arrives.
            Glide.with(mContext).load(data.get(position).getProfile_picture())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.placeholder)).into(couponHolder.profile_photo);
        }
    }

    @Override
    public int getItemCount() {
        // The size is logged on every call, and RecyclerView makes these calls often.
        Log.d("sizes", String.valueOf(data.size()));
        return data.size();
    }

    private class CouponHolder extends RecyclerView.ViewHolder {

        TextView name, footprint, event, like, tag, level, ref;

        TextView refs, likes, events, footprints, tags;
        RelativeLayout layout, content;
        View line;
        ImageView icon, icons;

        ImageView profile_photo;


        CouponHolder(View itemView) {
            super(itemView);
            // line is the divider that the rank styling hides for the top three rows and shows for
            // all the rest.
            line = itemView.findViewById(R.id.line);
            layout = (RelativeLayout) itemView.findViewById(R.id.layout);
            name = (TextView) itemView.findViewById(R.id.name);
            profile_photo = (ImageView) itemView.findViewById(R.id.profile_photo);

            footprint = (TextView) itemView.findViewById(R.id.footprint);
            footprints = (TextView) itemView.findViewById(R.id.footprints);

            event = (TextView) itemView.findViewById(R.id.event);
            events = (TextView) itemView.findViewById(R.id.events);

            like = (TextView) itemView.findViewById(R.id.like);
            likes = (TextView) itemView.findViewById(R.id.likes);

            tag = (TextView) itemView.findViewById(R.id.tag);
            tags = (TextView) itemView.findViewById(R.id.tags);

            ref = (TextView) itemView.findViewById(R.id.ref);
            refs = (TextView) itemView.findViewById(R.id.refs);

            level = (TextView) itemView.findViewById(R.id.level);

            icon = (ImageView) itemView.findViewById(R.id.icon);
            icons = (ImageView) itemView.findViewById(R.id.icons);

            // The labels beside each count come from LanguageConstants and are the same on every
            // row, so they are set once when the holder is built, not on every bind.
            footprints.setText(LanguageConstants.foot_print);
            events.setText(LanguageConstants.events);
            likes.setText(LanguageConstants.like);
            tags.setText(LanguageConstants.tag);
            refs.setText(LanguageConstants.referred);


        }
    }

    /**
     * Implemented by the screen that fetches the next page; it is called from onBindViewHolder, on
     * the UI thread.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * The full refresh redraws every row, then clearing isLoading lets the new last row request
     * the next page. Call it after adding rows to the shared list.
     */
    public void notifyDataChanged() {
        //Refresh
        notifyDataSetChanged();
        isLoading = false;
    }

    /**
     * Until a listener is set, the last-row check never calls out.
     */
    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        Log.d("Success", "Comes setLoadMoreListener");
    }
}
