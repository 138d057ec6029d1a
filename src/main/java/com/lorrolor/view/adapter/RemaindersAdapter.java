/*
 * Shows reminder posts as cards and loads more of them as the user scrolls. onBindViewHolder fills
 * each card from a MyPostModel: the author name with a tagged-user count, profile image, location,
 * reminder time, description, like count, a category icon and an image or video preview. Taps on
 * the name, the location and the preview open a tagged-user dialog, AddressViewActivity and
 * VideoActivity. Paging runs through shared state: binding the last row sets isLoading and calls
 * OnLoadMoreListener.onLoadMore. The caller then adds rows to the same list and calls
 * notifyDataChanged, which refreshes the view and clears isLoading so the next end can trigger
 * again.
 */
package com.lorrolor.view.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.model.MyPostModel;
import com.lorrolor.view.activity.AddressViewActivity;
import com.lorrolor.view.activity.VideoActivity;
import com.lorrolor.view.util.LanguageConstants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RemaindersAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<MyPostModel> remaindersArrayList;
    int precious_video = 1;

    OnLoadMoreListener loadMoreListener;
    /**
     * True while a load-more request is running; it blocks further onLoadMore calls until
     * notifyDataChanged clears it.
     */
    boolean isLoading = false;
    /**
     * Must be true for the last-row trigger to fire; it starts true.
     */
    boolean isMoreDataAvailable = true;

    public RemaindersAdapter(Context mContext, ArrayList<MyPostModel> remaindersArrayList) {
        this.mContext = mContext;
        this.remaindersArrayList = remaindersArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        return new RemaindersHolder(inflater.inflate(R.layout.activity_remainder_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // Fires only when the bound row is the last one, for example position 19 of 20 items, and
        // only if no load is running and a listener is set. isLoading is set before the call, so
        // rebinding the last row while data is still loading does not ask again.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }

        if (holder instanceof RemaindersHolder) {
            final RemaindersHolder remaindersHolder = (RemaindersHolder) holder;

            // With no tags only the bold name is shown. The click listener is cleared because a
            // recycled holder may still carry the dialog listener from a tagged row.
            if (remaindersArrayList.get(position).getTag().size() == 0) {
                remaindersHolder.name.setText(Html.fromHtml("<html><body><font color='#FFFFFF' face='montserrat'><b>" + remaindersArrayList.get(position).getName() + " </b></font></body><html>"));
                remaindersHolder.name.setOnClickListener(null);

            } else {
                // The HTML puts the name in bold, then LanguageConstants.is_with in a smaller
                // font, then the tag count and LanguageConstants.others in bold, so a post with
                // three tags shows the name followed by that phrase and 3.
                remaindersHolder.name.setText(Html.fromHtml("<html><body><font color='#FFFFFF' face='montserrat'><b>" + remaindersArrayList.get(position).getName() + " </b></font > <font size=10>" + LanguageConstants.is_with + "</font><font color='#FFFFFF' face='montserrat'><b> " + remaindersArrayList.get(position).getTag().size() + " " + LanguageConstants.others + "</b></font> </body><html>"));

                // Tapping the name opens a full-screen list of the tagged users. The listener is
                // attached only when the tag list is non-empty, and removed otherwise.
                remaindersHolder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A full-screen Theme_Light dialog with no title; ColorDrawable(0) gives a
                        // transparent background, and the window is stretched to match its parent
                        // in both directions.
                        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Light);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialog.setContentView(R.layout.activity_tag_popup);
                        dialog.setCanceledOnTouchOutside(true);

                        dialog.setCancelable(true);
                        dialog.show();
                        // These views are looked up on the dialog after setContentView, so they
                        // come from activity_tag_popup.
                        RelativeLayout backlayout = (RelativeLayout) dialog.findViewById(R.id.backlayout);
                        ImageView imageView = (ImageView) dialog.findViewById(R.id.bg);
                        Glide.with(mContext)
                                .load(R.drawable.theme_bg)
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.theme_bg))
                                .into(imageView);

                        TextView title = (TextView) dialog.findViewById(R.id.toolbar_title);
                        ImageView filter = (ImageView) dialog.findViewById(R.id.filter);
                        filter.setVisibility(View.GONE);
                        title.setText(LanguageConstants.tagged_users);
                        // Tapping backlayout closes the dialog; touching outside it or pressing
                        // back also cancels it, as set above.
                        backlayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        RecyclerView commentlist = (RecyclerView) dialog.findViewById(R.id.comment_list);
                        commentlist.setHasFixedSize(true);
                        commentlist.setLayoutManager(new LinearLayoutManager(mContext));
                        // The tag list comes from the position captured when this row was bound,
                        // and each tagged user becomes one row in TagPopupAdapter.
                        TagPopupAdapter tagPopupAdapter = new TagPopupAdapter(mContext, remaindersArrayList.get(position).getTag());
                        commentlist.setAdapter(tagPopupAdapter);

                    }
                });


            }
        }
        // The profile image loads asynchronously, and the loading drawable shows until it arrives.
        RequestBuilder<Drawable> load = Glide.with(mContext).load(remaindersArrayList.get(position).getProfileImage()).apply(new RequestOptions()
                .placeholder(R.drawable.loading));
        // onCreateViewHolder only ever creates RemaindersHolder, so this cast holds for every row.
        final RemaindersHolder remaindersHolder = (RemaindersHolder) holder;
        load.into(remaindersHolder.profileImage);
        remaindersHolder.location.setText(remaindersArrayList.get(position).getLocation());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy hh:mm a");

        // Same conversion as the notification rows: "yyyy-MM-dd HH:mm:ss" in, "dd/MM/yyyy hh:mm a"
        // out. On ParseException the date view is left unchanged.
        String dateText = remaindersArrayList.get(position).getReminder_datetime();
        Date d = null;
        try {
            d = sdf.parse(dateText);
            String formattedTime = sdf2.format(d);
            System.out.println(formattedTime);
            remaindersHolder.date.setText(formattedTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        remaindersHolder.description.setText(remaindersArrayList.get(position).getDescription());
        remaindersHolder.likeCount.setText(String.valueOf(remaindersArrayList.get(position).getLikes_count()));

        // Category strings map to icons: "1" is green, "2" pink and "3" black; any other value
        // leaves the icon the holder already had.
        if (remaindersArrayList.get(position).getCategory().equals("1")) {
            remaindersHolder.type.setImageResource(R.drawable.green);
        } else if (remaindersArrayList.get(position).getCategory().equals("2")) {

            remaindersHolder.type.setImageResource(R.drawable.pink);
        } else if (remaindersArrayList.get(position).getCategory().equals("3")) {
            remaindersHolder.type.setImageResource(R.drawable.black);
        }

        // Media type "1" makes the preview visible and loads the post image. Type "2" shows the
        // videoplace drawable instead of a frame taken from the video.
        if (remaindersArrayList.get(position).getMedia_type().equals("1")) {
            remaindersHolder.post_imageView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(remaindersArrayList.get(position).getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.placeholder)).into(remaindersHolder.post_imageView);
        } else if (remaindersArrayList.get(position).getMedia_type().equals("2")) {

            Glide.with(mContext).load(R.drawable.videoplace)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.videoplace)).into(remaindersHolder.post_imageView);
        }

        remaindersHolder.location.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Latitude and longitude are sent as strings through toString, so
                // AddressViewActivity must read them as string extras.
                Intent intent = new Intent(mContext, AddressViewActivity.class);
                intent.putExtra("lat", remaindersArrayList.get(position).getLatitude().toString());
                intent.putExtra("lng", remaindersArrayList.get(position).getLongitude().toString());
                intent.putExtra("address", remaindersArrayList.get(position).getLocation());

                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        remaindersHolder.post_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only video posts react to taps on the preview; taps on image posts do nothing.
                if (remaindersArrayList.get(position).getMedia_type().equals("2")) {
                    Intent intent = new Intent(mContext, VideoActivity.class);
                    intent.putExtra("url", remaindersArrayList.get(position).getVideo_url());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return remaindersArrayList.size();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Callers add the new rows to the list passed to the constructor and then call this. The full
     * refresh redraws every row, and clearing isLoading re-arms the last-row trigger.
     */
    public void notifyDataChanged() {
        //Refresh
        notifyDataSetChanged();
        isLoading = false;
    }

    /**
     * Without a listener, the last-row check in onBindViewHolder never fires.
     */
    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        Log.d("Success", "Comes setLoadMoreListener");
    }

    public class RemaindersHolder extends RecyclerView.ViewHolder {

        RelativeLayout media_lay;
        TextView name, location,
                description, date, likeCount;
        ImageView post_imageView, type;

        CircleImageView profileImage;
        CardView cardview;

        RemaindersHolder(View itemView) {
            super(itemView);
            post_imageView = (ImageView) itemView.findViewById(R.id.post_imageView);
            type = (ImageView) itemView.findViewById(R.id.type);
            profileImage = (CircleImageView) itemView.findViewById(R.id.profileImage);

            name = (TextView) itemView.findViewById(R.id.name);
            location = (TextView) itemView.findViewById(R.id.location);
            date = (TextView) itemView.findViewById(R.id.date);
            description = (TextView) itemView.findViewById(R.id.description);
            likeCount = (TextView) itemView.findViewById(R.id.likeCount);
            cardview = (CardView) itemView.findViewById(R.id.cardview);
            media_lay = (RelativeLayout) itemView.findViewById(R.id.media_lay);

            // The corner radius is set in code, in pixels, for every card.
            cardview.setRadius(5f);
        }
    }

}
