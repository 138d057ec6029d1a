/*
 * Binds a list of MyPostModel posts into feed cards in a RecyclerView. Each card shows the poster,
 * tagged users, location, a reformatted date, description, like count and either an image or an
 * auto-playing video. onCreateViewHolder inflates activity_feed_item into a FeedHolder, and
 * onBindViewHolder fills it from the post at that position and attaches its click listeners anew,
 * so a recycled card acts on its current post. Likes, deletes and publishes go out as requests
 * through the static EventListActivity.postPresenter when screen is 1 or 2; likes and publishes
 * also change the shared list in place and rebind every card with notifyDataSetChanged.
 */
package com.lorrolor.view.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.model.MyPostModel;
import com.lorrolor.view.activity.EditEventActivity;
import com.lorrolor.view.activity.EventListActivity;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SessionManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class EventListAdapterNew extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Stored by reference, not copied, so the caller's changes to the list show here after the
     * next notify call; list positions are the indexes passed to the presenter requests.
     */
    private ArrayList<MyPostModel> feedArrayList;
    private int mSeekPosition;
    private int cachedHeight;
    /**
     * Supplies the signed-in user's id, read as "_id" from "login_session", for the owner check
     * and the like request payload.
     */
    SessionManager sessionManager;
    Uri imageUri;
    int count;
    /**
     * Chooses how actions are sent: only 1 and 2 route like, delete and publish requests to the
     * presenter, and any other value sends no request while the local state changes still happen.
     */
    int screen;

    public EventListAdapterNew(Context mContext, ArrayList<MyPostModel> feedArrayList,int screen) {
        this.mContext = mContext;
        this.feedArrayList = feedArrayList;
        sessionManager = new SessionManager(mContext);
        this.screen=screen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // attachToRoot is false because RecyclerView attaches the item view itself; there is one
        // view type, so every row uses this layout.
        View view = layoutInflater.inflate(R.layout.activity_feed_item, parent, false);
        return new FeedHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FeedHolder) {
            // getTag() must not be null here. With no tags the header shows only the bold name;
            // with tags it appends the is_with string and a count, so a post with 3 tags reads as
            // the name, that text and "3 others", and tapping the header opens the tagged user
            // popup.
            if (feedArrayList.get(position).getTag().size() == 0) {
                ((FeedHolder) holder).tag_user_list.setText(Html.fromHtml("<html><body><font color='#FFFFFF' face='montserrat'><b>" + feedArrayList.get(position).getName() + " " + "</b></font></body><html>"));
                // a recycled holder may still carry the tag popup listener of another post
                ((FeedHolder) holder).tag_user_list.setOnClickListener(null);

            } else {
                ((FeedHolder) holder).tag_user_list.setText(Html.fromHtml("<html><body><font color='#FFFFFF' face='montserrat'><b>" + feedArrayList.get(position).getName() + " " + "</b></font > <font size=10>" + mContext.getResources().getString(R.string.is_with) + "</font><font color='#FFFFFF' face='montserrat'><b> " + String.valueOf(feedArrayList.get(position).getTag().size()) + " others" + "</b></font> </body><html>"));

                ((FeedHolder) holder).tag_user_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Full-screen light dialog with a transparent window background; the
                        // content view is set before show() and the child views are looked up from
                        // that content afterwards.
                        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Light);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialog.setContentView(R.layout.activity_tag_popup);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setCancelable(true);
                        dialog.show();
                        RelativeLayout back_lay = (RelativeLayout) dialog.findViewById(R.id.backlayout);
                        TextView toolbar_title = (TextView) dialog.findViewById(R.id.toolbar_title);
                        ImageView filter = (ImageView) dialog.findViewById(R.id.filter);
                        // The shared popup layout has a filter icon and a title; this use hides
                        // the filter and sets its own title.
                        filter.setVisibility(View.GONE);
                        toolbar_title.setText("Tagged Users");
                        back_lay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        RecyclerView comment_list = (RecyclerView) dialog.findViewById(R.id.comment_list);
                        comment_list.setHasFixedSize(true);
                        comment_list.setLayoutManager(new LinearLayoutManager(mContext));
                        // The popup lists the tag list of the post at the position captured when
                        // this card was bound.
                        TagPopupAdapter popupAdapter = new TagPopupAdapter(mContext, feedArrayList.get(position).getTag());
                        comment_list.setAdapter(popupAdapter);
                    }
                });

            }
            ((FeedHolder) holder).location.setText(feedArrayList.get(position).getLocation());
            // Server dates come in as "yyyy-MM-dd HH:mm:ss" and are shown as "dd/MM/yyyy hh:mm a".
            // If parsing fails, the date view keeps whatever text the holder had before.
            SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // hh with a gives a 12-hour clock, so a stored time of 14:05:00 is shown as 02:05 PM.
            SimpleDateFormat spf2 = new SimpleDateFormat("dd/MM/yyyy hh:mm a");

            String time = feedArrayList.get(position).getDate();
            try {
                Date newDate = spf.parse(time);
                // spf is reassigned so the same variable now formats with the display pattern; the
                // parsed Date carries the value across.
                spf = spf2;
                String date = spf.format(newDate);
                System.out.println(date);
                ((FeedHolder) holder).date.setText(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Glide shows the avatar drawable until the profile image loads or if it fails, and
            // ties the request to mContext's lifecycle.
            Glide.with(mContext).load(feedArrayList.get(position).getProfileImage()).apply(new RequestOptions().placeholder(R.drawable.avatar)).into(((FeedHolder) holder).profileImage);

            ((FeedHolder) holder).description.setText(feedArrayList.get(position).getDescription());
            ((FeedHolder) holder).likeCount.setText(String.valueOf(feedArrayList.get(position).getLikes_count()));

            // media_type "1" loads getImage() as a picture, "2" treats the same field as a video
            // URI, and any other value shows the placeholder drawable. Each branch sets both
            // views' visibility because a recycled holder may still show the other kind.
            if (feedArrayList.get(position).getMedia_type().equals("1")) {

                ((FeedHolder) holder).post_imageView.setVisibility(View.VISIBLE);
                ((FeedHolder) holder).videoView.setVisibility(View.GONE);

                Glide.with(mContext).load(feedArrayList.get(position).getImage()).apply(new RequestOptions().placeholder(R.drawable.placeholder)).into(((FeedHolder) holder).post_imageView);

            } else if (feedArrayList.get(position).getMedia_type().equals("2")) {
                ((FeedHolder) holder).post_imageView.setVisibility(View.GONE);
                ((FeedHolder) holder).videoView.setVisibility(View.VISIBLE);
                ((FeedHolder) holder).videoView.setVideoURI(Uri.parse(feedArrayList.get(position).getImage()));
                MediaController mediaController = new MediaController(mContext);
                ((FeedHolder) holder).videoView.requestFocus();
                ((FeedHolder) holder).videoView.start();
                ((FeedHolder) holder).videoView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning false leaves the touch unconsumed, so VideoView's own touch
                        // handling still runs.
                        boolean setVideoTouched = false;
                        return setVideoTouched;
                    }

                });

                ((FeedHolder) holder).videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                    }
                });

                ((FeedHolder) holder).videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Pausing on completion stops playback at the end instead of restarting it.
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        ((FeedHolder) holder).videoView.pause();
                    }
                });

                ((FeedHolder) holder).videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning false reports the error as not handled, so VideoView falls
                        // back to its default error handling.
                        return false;
                    }
                });

            } else {
                ((FeedHolder) holder).post_imageView.setVisibility(View.VISIBLE);
                ((FeedHolder) holder).videoView.setVisibility(View.GONE);
                Glide.with(mContext).load(R.drawable.placeholder).apply(new RequestOptions().placeholder(R.drawable.placeholder)).into(((FeedHolder) holder).post_imageView);
            }

            // The like icon comes only from the model's flag, which the like listener below flips
            // before rebinding.
            if (feedArrayList.get(position).getLikes()) {

                ((FeedHolder) holder).like.setImageResource(R.drawable.ic_like);
            } else {

                ((FeedHolder) holder).like.setImageResource(R.drawable.ic_unlike);
            }

            // A publish key of "1" hides the Publish item in the popup; any other value shows it.
            if (feedArrayList.get(position).getPublish_key().equals("1")) {
                ((FeedHolder) holder).txvPublish.setVisibility(View.GONE);
            } else {
                ((FeedHolder) holder).txvPublish.setVisibility(View.VISIBLE);

            }
            // Categories "1", "2" and "3" map to the green, pink and black icons; any other value
            // keeps whatever icon the recycled holder already showed.
            if (feedArrayList.get(position).getCategory().equals("1")) {
                ((FeedHolder) holder).type.setImageResource(R.drawable.green);
            } else if (feedArrayList.get(position).getCategory().equals("2")) {
                ((FeedHolder) holder).type.setImageResource(R.drawable.pink);

            } else if (feedArrayList.get(position).getCategory().equals("3")) {
                ((FeedHolder) holder).type.setImageResource(R.drawable.black);
            }

            // Only the post's owner, whose user id equals the session id, sees the option menu;
            // for others both the menu and its popup are hidden so a recycled card cannot leave
            // them open.
            if (feedArrayList.get(position).getUser_id().equals(sessionManager.getSessionStringValue("login_session", "_id"))) {
                ((FeedHolder) holder).option_menu.setVisibility(View.VISIBLE);

            } else {
                ((FeedHolder) holder).option_menu.setVisibility(View.GONE);
                ((FeedHolder) holder).custom_popup.setVisibility(View.GONE);
            }

            ((FeedHolder) holder).like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the stored like flag first, so the icon changes on rebind without
                    // waiting for the request; the like count text is not changed here.
                    if (feedArrayList.get(position).getLikes()) {
                        feedArrayList.get(position).setLikes(false);
                    } else {
                        feedArrayList.get(position).setLikes(true);
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {

                        // The like request pairs the signed-in user's id with the post id, and the
                        // position lets the presenter find the matching list entry.
                        jsonObject.put("user_id", sessionManager.getSessionStringValue("login_session", "_id"));
                        jsonObject.put("activity_id", feedArrayList.get(position).getId());
                        if (screen==1){
                            EventListActivity.postPresenter.like_dislike(jsonObject, position);
                        }else if(screen==2){
                            EventListActivity.postPresenter.like_dislike(jsonObject, position);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Rebinds every card so this one picks up its new like icon.
                    notifyDataSetChanged();
                }
            });

            ((FeedHolder) holder).share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Sharing follows the same media_type split: an image post shares a PNG
                    // snapshot, a video post shares text with its URL, and any other post shares
                    // name and location only.
                    if (feedArrayList.get(position).getMedia_type().equals("1")) {
                        // Captures the image view as currently drawn, so it must already be laid
                        // out with a non-zero size, since Bitmap.createBitmap rejects a zero width
                        // or height.
                        Bitmap bitmap = getBitmapFromView(((FeedHolder) holder).post_imageView);
                        try {
                            // The file name is fixed, so each share overwrites the previous
                            // snapshot in the external cache directory.
                            File file = new File(mContext.getExternalCacheDir(), "lorrolor.png");
                            FileOutputStream fOut = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                            fOut.flush();
                            fOut.close();
                            // Made readable by all so the receiving app can open it through the
                            // plain file Uri sent below.
                            file.setReadable(true, false);
                            final Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_TEXT, "MY GREEN FOOT PRINT\n" + "Name : " + feedArrayList.get(position).getName() + "\n" + "Location : " + feedArrayList.get(position).getLocation());
                            // NEW_TASK lets startActivity work even when mContext is not an
                            // Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                            intent.setType("image/png");
                            mContext.startActivity(Intent.createChooser(intent, "MY GREEN FOOT PRINT"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else if (feedArrayList.get(position).getMedia_type().equals("2")){
                        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        // Video posts send no file; the name, location and video URL travel as
                        // text in EXTRA_SUBJECT.
                        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "MY GREEN FOOT PRINT\n"+"Name : "+feedArrayList.get(position).getName()+"\n"+"Location : "+feedArrayList.get(position).getLocation()+"\n"+"Video"+" : "+feedArrayList.get(position).getImage());
                        mContext.startActivity(Intent.createChooser(shareIntent, "Send via"));
                    } else {
                        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "MY GREEN FOOT PRINT\n"+"Name : "+feedArrayList.get(position).getName()+"\n"+"Location : "+feedArrayList.get(position).getLocation());
                        mContext.startActivity(Intent.createChooser(shareIntent, "Send via"));
                    }
                }
            });

            ((FeedHolder) holder).option_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isShown() is also false when an ancestor is hidden, in which case a tap
                    // makes the popup visible.
                    if (((FeedHolder) holder).custom_popup.isShown()) {
                        ((FeedHolder) holder).custom_popup.setVisibility(View.GONE);
                    } else {
                        ((FeedHolder) holder).custom_popup.setVisibility(View.VISIBLE);
                    }
                }
            });

            ((FeedHolder) holder).txvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((FeedHolder) holder).custom_popup.setVisibility(View.GONE);

                    JSONObject jsonObject = new JSONObject();
                    try {
                        // The cast requires the adapter to have been built with an Activity
                        // context; the progress dialog shows before the request is built.
                        Progressdialogue.showDialog((Activity) mContext);

                        // Sends the post's own user id; the menu holding Delete is only visible
                        // when that id matches the session id.
                        jsonObject.put("user_id", feedArrayList.get(position).getUser_id());
                        jsonObject.put("activity_id", feedArrayList.get(position).getId());
                        if (screen==1){
                            EventListActivity.postPresenter.delete_event(jsonObject, position);
                        }else if(screen==2){
                            EventListActivity.postPresenter.delete_event(jsonObject, position);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            ((FeedHolder) holder).txvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((FeedHolder) holder).custom_popup.setVisibility(View.GONE);

                    Intent intent = new Intent(mContext, EditEventActivity.class);
                    intent.putExtra("activity_id", feedArrayList.get(position).getId());
                    mContext.startActivity(intent);
                }
            });

            ((FeedHolder) holder).txvPublish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ((FeedHolder) holder).custom_popup.setVisibility(View.GONE);
                    // The key is set locally before the request, so the rebind below hides Publish
                    // at once whatever the server answers.
                    feedArrayList.get(position).setPublish_key("1");
                    Progressdialogue.showDialog((Activity) mContext);
                    if (screen==1){
                        // The publish request is a form-style string, "activity_id=" followed by
                        // the post id, unlike the JSON bodies of like and delete.
                        EventListActivity.postPresenter.publish_event("activity_id=" + feedArrayList.get(position).getId());
                    }else if(screen==2){
                        EventListActivity.postPresenter.publish_event("activity_id=" + feedArrayList.get(position).getId());
                    }

                    notifyDataSetChanged();
                }
            });

        }

    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of the view's current size, 4 bytes per pixel, so
     * a 1080 by 720 view takes 3,110,400 bytes. The background is drawn first, or plain white when
     * there is none, and the view draws over it.
     */
    private Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }


    /**
     * Reads the live list size, so items added or removed by the caller count after the next
     * notify call.
     */
    public int getItemCount() {
        return feedArrayList.size();
    }

    /**
     * Looks up every child view once per inflated row so binds reuse the references instead of
     * searching the layout again.
     */
    private class FeedHolder extends RecyclerView.ViewHolder {
        ImageView post_imageView,share,type;
        CircleImageView profileImage;
        TextView date,tag_user_list,location;
        TextView description,likeCount;
        CardView cardview;
        ImageView like,option_menu;
        RelativeLayout custom_popup;
        TextView txvEdit, txvDelete, txvPublish;

        RelativeLayout media_lay,bg_lay;
        VideoView videoView;

        public FeedHolder(View itemView) {
            super(itemView);
            post_imageView = (ImageView) itemView.findViewById(R.id.post_imageView);
            share = (ImageView) itemView.findViewById(R.id.share);
            type = (ImageView) itemView.findViewById(R.id.type);
            like = (ImageView) itemView.findViewById(R.id.like);
            option_menu = (ImageView) itemView.findViewById(R.id.option_menu);
            profileImage = (CircleImageView) itemView.findViewById(R.id.profileImage);
            tag_user_list = (TextView) itemView.findViewById(R.id.tag_user_list);
            location = (TextView) itemView.findViewById(R.id.location);
            date = (TextView) itemView.findViewById(R.id.date);
            description = (TextView) itemView.findViewById(R.id.description);
            likeCount = (TextView) itemView.findViewById(R.id.likeCount);
            cardview = (CardView) itemView.findViewById(R.id.cardview);
            custom_popup = (RelativeLayout) itemView.findViewById(R.id.custom_popup);

            media_lay = (RelativeLayout) itemView.findViewById(R.id.media_lay);

            txvEdit = (TextView) itemView.findViewById(R.id.txvEdit);
            txvDelete = (TextView) itemView.findViewById(R.id.txvDelete);
            txvPublish = (TextView) itemView.findViewById(R.id.txvPublish);
            // Publish starts visible, but each bind sets it again from the post's publish key.
            txvPublish.setVisibility(View.VISIBLE);

            videoView = (VideoView)itemView.findViewById(R.id.videoView);
            bg_lay = (RelativeLayout) itemView.findViewById(R.id.bg_lay);

            // CardView takes the radius in pixels, so this is 5 px on any screen density.
            cardview.setRadius(5);

        }
    }

    /**
     * Sets all four margins in pixels and requests a new layout, but only when the view's layout
     * params support margins; otherwise it does nothing.
     */
    private void setMargins (View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }
}
