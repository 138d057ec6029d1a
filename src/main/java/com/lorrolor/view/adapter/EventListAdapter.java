/*
 * Shows event feed cards, each built from an EventModel: text fields, a post image and a profile
 * image loaded by Glide with placeholders, a like icon, and a colour badge for the type. A card's
 * controls open a plain-text share, toggle the model's like flag, or open and close an in-card
 * popup with Edit and Delete entries. Like changes live only in the list given to the constructor
 * and are redrawn with notifyDataSetChanged, so that list is the state every card reads on each
 * bind.
 */
package com.lorrolor.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.model.EventModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class EventListAdapter extends RecyclerView.Adapter {
    private ArrayList<EventModel> feedArrayList;
    private Context mContext;

    public EventListAdapter(Context context, ArrayList<EventModel> feedList) {
        mContext = context;
        feedArrayList = feedList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Every row uses the same layout, so onCreateViewHolder always builds a FeedHolder.
        return new FeedHolder(layoutInflater.inflate(R.layout.activity_event_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only FeedHolder instances are bound; as rows here are always FeedHolders, the check
        // always passes.
        if (holder instanceof FeedHolder) {
            final FeedHolder feedHolder = (FeedHolder) holder;
            feedHolder.name.setText(feedArrayList.get(position).getName());
            feedHolder.location.setText(feedArrayList.get(position).getLocation());
            feedHolder.date.setText(feedArrayList.get(position).getDate());
            feedHolder.description.setText(feedArrayList.get(position).getDescription());
            // This count is not touched by the like toggle below, which flips only the flag.
            feedHolder.likeCount.setText(feedArrayList.get(position).getLikes_count());
            // The post image shows the placeholder drawable and the profile image shows the avatar
            // drawable while each one loads.
            Glide.with(mContext).load(feedArrayList.get(position).getImage()).apply(new RequestOptions().placeholder(R.drawable.placeholder)).into(feedHolder.post_imageView);
            Glide.with(mContext).load(feedArrayList.get(position).getProfileImage()).apply(new RequestOptions().placeholder(R.drawable.avatar)).into(feedHolder.profileImage);
            // The icon is chosen from the model's flag on every bind, so a recycled card never
            // keeps the previous event's icon.
            if (feedArrayList.get(position).isLike()) {
                feedHolder.like.setImageResource(R.drawable.ic_like);
            } else {
                feedHolder.like.setImageResource(R.drawable.ic_unlike);
            }
            // Matching ignores case, so "GREEN" and "green" both pick the green badge. Any other
            // value picks black, and a null type would throw a NullPointerException here.
            if (feedArrayList.get(position).getType().equalsIgnoreCase("Green")) {
                feedHolder.type.setImageResource(R.drawable.green);
            } else if (feedArrayList.get(position).getType().equalsIgnoreCase("Pink")) {
                feedHolder.type.setImageResource(R.drawable.pink);
            } else {
                feedHolder.type.setImageResource(R.drawable.black);
            }

            // Listeners are set again on every bind, replacing the ones from the event this holder
            // showed before, and each captures this bind's position.
            feedHolder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_SEND);
                    // The shared text is three labelled lines: name, location and description,
                    // separated by newlines.
                    i.putExtra(Intent.EXTRA_TEXT, "Name : " + feedArrayList.get(position).getName() + "\n" +
                            "Location : " + feedArrayList.get(position).getLocation() + "\n" +
                            "Description : " + feedArrayList.get(position).getDescription());
                    i.setType("text/plain");
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // startActivity with ACTION_SEND and type text/plain lets the system offer the
                    // apps that accept plain text.
                    mContext.startActivity(i);
                }
            });

            feedHolder.like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped in the model rather than on the icon, so it survives
                    // view recycling. notifyDataSetChanged rebinds every card, and the icon is
                    // redrawn from the new flag.
                    if (feedArrayList.get(position).isLike()) {
                        feedArrayList.get(position).setLike(false);
                    } else {
                        feedArrayList.get(position).setLike(true);
                    }
                    notifyDataSetChanged();
                }
            });

            // The popup belongs to this card's own view. Edit and Delete each hide it again, and a
            // new bind starts with it closed.
            feedHolder.custom_popup.setVisibility(View.GONE);
            // The menu icon only opens the popup; closing it happens through the Edit and Delete
            // entries below.
            feedHolder.option_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    feedHolder.custom_popup.setVisibility(View.VISIBLE);
                }
            });

            feedHolder.txvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    feedHolder.custom_popup.setVisibility(View.GONE);
                }
            });

            feedHolder.txvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    feedHolder.custom_popup.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return feedArrayList.size();
    }

    /**
     * Looks up every view of a card once per inflated row, so binding only sets content and
     * listeners.
     */
    private class FeedHolder extends RecyclerView.ViewHolder {

        ImageView post_imageView;
        ImageView share;
        ImageView type;
        ImageView like;
        ImageView option_menu;
        CircleImageView profileImage;
        TextView name;
        TextView location;
        TextView date;
        TextView description;
        TextView likeCount;
        /**
         * Kept only so the constructor can set the card's corner radius.
         */
        CardView cardview;
        RelativeLayout custom_popup;
        TextView txvEdit;
        TextView txvDelete;

        FeedHolder(View view) {
            super(view);
            post_imageView = (ImageView) view.findViewById(R.id.post_imageView);
            share = (ImageView) view.findViewById(R.id.share);
            type = (ImageView) view.findViewById(R.id.type);
            like = (ImageView) view.findViewById(R.id.like);
            option_menu = (ImageView) view.findViewById(R.id.option_menu);
            profileImage = (CircleImageView) view.findViewById(R.id.profileImage);
            name = (TextView) view.findViewById(R.id.name);
            location = (TextView) view.findViewById(R.id.location);
            date = (TextView) view.findViewById(R.id.date);
            description = (TextView) view.findViewById(R.id.description);
            likeCount = (TextView) view.findViewById(R.id.likeCount);
            cardview = (CardView) view.findViewById(R.id.cardview);
            custom_popup = (RelativeLayout) view.findViewById(R.id.custom_popup);
            txvEdit = (TextView) view.findViewById(R.id.txvEdit);
            txvDelete = (TextView) view.findViewById(R.id.txvDelete);
            // CardView.setRadius takes pixels, so the corners are 5 px whatever the screen
            // density.
            cardview.setRadius(5);
        }
    }
}
