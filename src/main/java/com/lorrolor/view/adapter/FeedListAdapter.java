/*
 * Binds each post in a caller-supplied list to a feed card in a RecyclerView and wires every
 * control on the card. Likes, deletes and footprint changes are sent through a static presenter
 * picked by the screen code: 1 uses FeedListFragment and 2 uses MyPostActivity. Binding the last
 * row asks the load-more listener for the next page once. The isLoading flag then blocks further
 * requests until notifyDataChanged runs after the caller adds rows. The share button opens a
 * bottom sheet listing share targets, some shown only when their app is installed.
 */
package com.lorrolor.view.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.model.Dialog_Model;
import com.lorrolor.model.MyPostModel;
import com.lorrolor.view.activity.AddressViewActivity;
import com.lorrolor.view.activity.EditFoodprintActivity;
import com.lorrolor.view.activity.MyPostActivity;
import com.lorrolor.view.activity.VideoActivity;
import com.lorrolor.view.fragment.FeedListFragment;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SessionManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * feedArrayList is the same list object the caller passed in, so rows the caller adds or
     * removes appear after a notify call.
     */
    private ArrayList<MyPostModel> feedArrayList,tag;
    private int mSeekPosition;
    private int cachedHeight;
    SessionManager sessionManager;
    int precious_video=1;
    /**
     * Selects the presenter that receives like, delete and change requests: 1 for the feed
     * fragment, 2 for the my-post activity. With any other value those actions update only the
     * card and send nothing.
     */
    int screen;
    /**
     * Set through setLoadMoreListener; while it is null, reaching the end of the list requests
     * nothing.
     */
    OnLoadMoreListener loadMoreListener;
    /**
     * isLoading is set when a page is requested and cleared only by notifyDataChanged.
     * isMoreDataAvailable starts true.
     */
    boolean isLoading = false, isMoreDataAvailable = true;
    Uri imageUri;
    Bitmap bitmaps;
    /**
     * Holds the share sheet built by the latest filterdialogu call; each call replaces it.
     */
    Dialog dialog;

    public FeedListAdapter(Context context, ArrayList<MyPostModel> feedList,int screen) {
        mContext = context;
        feedArrayList = feedList;
        sessionManager=new SessionManager(context);
       this.screen=screen;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The inflated card is not attached to the parent (false) because RecyclerView adds holder
        // views itself.
        RecyclerView.ViewHolder viewHolder = new FeedHolder(inflater.inflate(
                R.layout.activity_feed_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Requests a page when the last row is bound. For example, with 10 posts, binding position
        // 9 meets 9 >= 9 and fires onLoadMore once. Scrolling back and forth over row 9 sends no
        // more requests while isLoading stays true.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        // onCreateViewHolder only creates FeedHolder, so this branch runs for every row.
        if (holder instanceof FeedHolder) {
            // An untagged post shows only the bold name. The click listener is cleared because a
            // recycled holder may still carry the tag-popup listener from an earlier tagged row.
            if (feedArrayList.get(position).getTag().size() == 0) {
                ((FeedHolder) holder).name.setText(Html.fromHtml("<html><body><font color='#FFFFFF' face='montserrat'><b>"
                        + feedArrayList.get(position).getName()+" "
                        + "</b></font></body><html>"));
                ((FeedHolder) holder).name.setOnClickListener(null);
            }else{
                ((FeedHolder) holder).name.setText(Html.fromHtml("<html><body><font color='#FFFFFF' face='montserrat'><b>"
                        + feedArrayList.get(position).getName()+" "
                        + "</b></font> <font size=10>"+ LanguageConstants.is_with+"</font><font color='#FFFFFF' face='montserrat'><b> "
                        + String.valueOf(feedArrayList.get(position).getTag().size())+LanguageConstants.others
                        + "</b></font> </body><html>"));
                ((FeedHolder) holder).name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This local dialog shadows the field, so the tag popup is never stored in
                        // the adapter's dialog field.
                        final Dialog dialog = new Dialog(mContext,android.R.style.Theme_Light);

                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawable(
                                new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialog.setContentView(R.layout.activity_tag_popup);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setCancelable(true);
                        // The dialog is shown and its views are looked up afterwards. findViewById
                        // works once setContentView has run.
                        dialog.show();
                        RelativeLayout backLayout=(RelativeLayout)dialog.findViewById(R.id.backlayout);
                        TextView toolbarTitle=(TextView) dialog.findViewById(R.id.toolbar_title);
                        ImageView filter=(ImageView) dialog.findViewById(R.id.filter);
                        ImageView background=(ImageView) dialog.findViewById(R.id.bg);
                        Glide.with(mContext).load(R.drawable.theme_bg)
                                .apply(new RequestOptions().placeholder(R.drawable.theme_bg)).into(background);
                        filter.setVisibility(View.GONE);
                        toolbarTitle.setText(LanguageConstants.tagged_users);
                        backLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        RecyclerView tagList=(RecyclerView) dialog.findViewById(R.id.comment_list);
                        tagList.setHasFixedSize(true);
                        LinearLayoutManager mGridLayoutManagaer = new LinearLayoutManager(mContext);
                        tagList.setLayoutManager(mGridLayoutManagaer);
                        // The popup lists the tag list of the row at the position captured when
                        // this listener was bound.
                        TagPopupAdapter adapter=new TagPopupAdapter(mContext,feedArrayList.get(position).getTag());
                        tagList.setAdapter(adapter);

                    }
                });
            }

            ((FeedHolder) holder).location.setText(feedArrayList.get(position).getLocation());


            // Converts the 24-hour server timestamp into day/month/year with a 12-hour clock. For
            // example, a time part of 14:05:00 becomes 02:05 PM. Both formats use the device's
            // default locale.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yyyy hh:mm a");

            String text =  feedArrayList.get(position).getDate();
            Date date = null;
            try {
                date = df.parse(text);
                String newDateStr = df1.format(date);
                System.out.println(newDateStr);
                ((FeedHolder) holder).date.setText(newDateStr);

            }catch (ParseException e) {
                e.printStackTrace();
            }
            ((FeedHolder) holder).location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, AddressViewActivity.class);
                    // Latitude and longitude are passed to AddressViewActivity as strings under
                    // "lat" and "lng", next to the location text under "address".
                    intent.putExtra("lat",feedArrayList.get(position).getLatitude().toString());
                    intent.putExtra("lng",feedArrayList.get(position).getLongitude().toString());
                    intent.putExtra("address",feedArrayList.get(position).getLocation());
                    // NEW_TASK lets startActivity work even when mContext is not an Activity
                    // context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });

            Glide.with(mContext).load(feedArrayList.get(position).getProfileImage())
                    .apply(new RequestOptions().placeholder(R.drawable.loading)).into(((FeedHolder) holder).profileImage);
            ((FeedHolder) holder).description.setText(feedArrayList.get(position).getDescription());
            ((FeedHolder) holder).likeCount.setText(String.valueOf(feedArrayList.get(position).getLikes_count()));

            // Media type "1" loads the post image. Type "2" shows a fixed video placeholder, and a
            // tap on it opens the player. Any other type shows the generic placeholder.
            if(feedArrayList.get(position).getMedia_type().equals("1")){
                Glide.with(mContext).load(feedArrayList.get(position).getImage())
                        .apply(new RequestOptions().placeholder(R.drawable.placeholder)).into(((FeedHolder) holder).post_imageView);
            }else if(feedArrayList.get(position).getMedia_type().equals("2")){
                Glide.with(mContext).load(R.drawable.videoplace)
                        .apply(new RequestOptions().placeholder(R.drawable.videoplace)).into(((FeedHolder) holder).post_imageView);

            }else{
                Glide.with(mContext).load(R.drawable.placeholder)
                        .apply(new RequestOptions().placeholder(R.drawable.placeholder)).into(((FeedHolder) holder).post_imageView);
            }
            ((FeedHolder) holder).post_imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only video posts react to a tap; for image and other posts the click does
                    // nothing.
                    if(feedArrayList.get(position).getMedia_type().equals("2")){


                        // VideoActivity receives the post's video URL under the "url" extra.
                        Intent intent=new Intent(mContext, VideoActivity.class);
                        intent.putExtra("url",feedArrayList.get(position).getVideo_url());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }

                }
            });

            // Sets the heart from the model's liked flag on every bind, so recycled cards never
            // keep another row's state.
            if(feedArrayList.get(position).getLikes()){
                ((FeedHolder) holder).like.setImageResource(R.drawable.ic_like);
            }else{
                ((FeedHolder) holder).like.setImageResource(R.drawable.ic_unlike);
            }
            // Categories "1", "2" and "3" map to green, pink and black markers. For any other
            // value the image is not set, so a recycled card keeps its old marker.
            if(feedArrayList.get(position).getCategory().equals("1")){
                ((FeedHolder) holder).type.setImageResource(R.drawable.green);
            }else if(feedArrayList.get(position).getCategory().equals("2")){
                ((FeedHolder) holder).type.setImageResource(R.drawable.pink);
            }else if(feedArrayList.get(position).getCategory().equals("3")){
                ((FeedHolder) holder).type.setImageResource(R.drawable.black);
            }

            // The options menu is visible only when the post's user_id equals the logged-in user's
            // id stored in the "login_session" session.
            if(feedArrayList.get(position).getUser_id().equals(sessionManager.getSessionStringValue("login_session", "_id"))){
                ((FeedHolder)holder).option_menu.setVisibility(View.VISIBLE);
            }else{
                ((FeedHolder)holder).option_menu.setVisibility(View.GONE);
            }

            ((FeedHolder) holder).like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Flips the icon and the model's liked flag before the request is sent. The
                    // count text is set from the model's current count, which this handler does
                    // not change.
                    if(feedArrayList.get(position).getLikes()){
                        ((FeedHolder) holder).like.setImageResource(R.drawable.ic_unlike);
                        ((FeedHolder) holder).likeCount.setText(String.valueOf(feedArrayList.get(position).getLikes_count()));
                        feedArrayList.get(position).setLikes(false);
                    }else{
                        ((FeedHolder) holder).like.setImageResource(R.drawable.ic_like);
                        ((FeedHolder) holder).likeCount.setText(String.valueOf(feedArrayList.get(position).getLikes_count()));
                        feedArrayList.get(position).setLikes(true);
                    }

                    // The request body holds the session user id and the post id. The row position
                    // goes with it to the presenter.
                    JSONObject jsonObject=new JSONObject();
                    try {
                        jsonObject.put("user_id",sessionManager
                                .getSessionStringValue("login_session", "_id"));
                        jsonObject.put("activity_id",feedArrayList.get(position).getId());

                        if(screen==1) {
                            FeedListFragment.postPresenter.like_dislike(jsonObject, position);
                        }else if(screen==2) {
                            MyPostActivity.postPresenter.like_dislike(jsonObject, position);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            // A share_option of "1" shows the share button; any other value hides it.
            if(feedArrayList.get(position).getShare_option().equals("1")){
                ((FeedHolder) holder).share.setVisibility(View.VISIBLE);
            }else{
                ((FeedHolder) holder).share.setVisibility(View.GONE);
            }
            ((FeedHolder) holder).share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the share sheet with this post's URL, media type, image and
                    // description.
                    filterdialogu(feedArrayList.get(position).getPost_url(),feedArrayList.get(position).getMedia_type(),
                            feedArrayList.get(position).getImage(),feedArrayList.get(position).getDescription());
                }
            });

            ((FeedHolder)holder).option_menu.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    PopupMenu popup = new PopupMenu(mContext, v, Gravity.LEFT);
                    //Inflating the Popup using xml file
                    final Menu menu = popup.getMenu();

                    popup.getMenuInflater().inflate(R.menu.edit, popup.getMenu());

                    // Items are fetched by index, so R.menu.edit must list edit, delete and change
                    // in that order for the localized titles to land on the right items.
                    MenuItem delete=menu.getItem(1);
                    MenuItem edit=menu.getItem(0);
                    MenuItem change=menu.getItem(2);


                    delete.setTitle(LanguageConstants.delete);
                    edit.setTitle(LanguageConstants.edit);
                    change.setTitle(LanguageConstants.change);
                    // The change item appears only for category "3" posts. Edit and delete are
                    // always offered to the owner.
                    if(feedArrayList.get(position).getCategory().equals("3")){
                        menu.findItem(R.id.change).setVisible(true);
                    }else{
                        menu.findItem(R.id.change).setVisible(false);
                    }

                    popup.show();
                    //registering popup with OnMenuItemClickListener
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            // Delete and change each ask for confirmation with the same localized
                            // prompt before sending anything. Edit opens the editor at once.
                            switch (item.getItemId()) {
                                case R.id.delete:
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage(LanguageConstants.want_to_make_decision);
                                    builder.setPositiveButton(LanguageConstants.yes, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            JSONObject jsonObject=new JSONObject();

                                            try {
                                                // The progress dialog is shown before the request is
                                                // built. The cast requires mContext to be an
                                                // Activity.
                                                Progressdialogue.showDialog((Activity) mContext);
                                                // Sends the post's own user_id. Because the menu is
                                                // shown only to the owner, this matches the session
                                                // id.
                                                jsonObject.put("user_id",feedArrayList.get(position).getUser_id());
                                                jsonObject.put("activity_id",feedArrayList.get(position).getId());


                                                if(screen==1) {
                                                    FeedListFragment.postPresenter.delete_event(jsonObject, position);
                                                }else if(screen==2) {
                                                    MyPostActivity.postPresenter.delete_event(jsonObject, position);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }


                                        }
                                    });
                                    builder.setNegativeButton(LanguageConstants.no, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                                    AlertDialog alert = builder.create();
                                    alert.show();
                                    return true;
                                case R.id.edit:

                                    Intent intent=new Intent(mContext,EditFoodprintActivity.class);
                                    // EditFoodprintActivity receives only the post id under
                                    // "activity_id".
                                    intent.putExtra("activity_id",feedArrayList.get(position).getId());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);

                                    return true;
                                 case R.id.change:

                                    AlertDialog.Builder builders = new AlertDialog.Builder(mContext);
                                    builders.setMessage(LanguageConstants.want_to_make_decision);
                                    builders.setPositiveButton(LanguageConstants.yes, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {


                                            Progressdialogue.showDialog((Activity) mContext);

                                            if(screen==1) {
                                                // The change request takes a form-encoded string of
                                                // the form "activity_id=<id>" rather than a JSON
                                                // object, together with the row position.
                                                FeedListFragment.postPresenter.change_footprint("activity_id="
                                                        + feedArrayList.get(position).getId(), position);
                                            }else if(screen==2) {
                                                MyPostActivity.postPresenter.change_footprint("activity_id="
                                                        + feedArrayList.get(position).getId(), position);
                                            }

                                        }
                                    });
                                    builders.setNegativeButton(LanguageConstants.no, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                                    AlertDialog alerts = builders.create();
                                    alerts.show();

                                // After the change dialog is shown, control falls through to
                                // default and the listener returns false.
                                default:
                            }
                            return false;
                        }
                    });
                    return false;
                }

            });

        }

    }

    @Override
    public int getItemCount() {
        // Row count equals the caller's list size. The load-more check in onBindViewHolder depends
        // on this.
        return feedArrayList.size();
    }


    /**
     * Renders the view into a new ARGB_8888 bitmap of its current size. It paints the background
     * drawable, or white when there is none, then the view on top. The view must already be laid
     * out: Bitmap.createBitmap throws when the width or height is zero.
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
     * Changes margins only when the view's layout params support them. requestLayout makes the new
     * margins take effect.
     */
    private void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * The caller must use this, not plain notifyDataSetChanged, after adding a page, because
     * clearing isLoading is what lets the next load-more request fire.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        Log.d("Success", "Comes setLoadMoreListener");
    }



    /**
     * Implemented by the screen that owns the list. onLoadMore is expected to fetch more posts,
     * add them to the shared list and then call notifyDataChanged.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Builds the share sheet. Each share target becomes a Dialog_Model, and dialog_adapter shows
     * them in a three-column grid together with the post data.
     */
    public void filterdialogu(final String url, final String media_type, final String image, final String desc) {
        final ArrayList<Dialog_Model> dialog_models=new ArrayList<>();
        final PackageManager pm = mContext.getPackageManager();

        dialog = new Dialog(mContext,android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Bottom gravity with full width and wrap-content height pins the sheet to the bottom
        // edge.
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.social_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        RecyclerView mRecyclerview=(RecyclerView) dialog.findViewById(R.id.recycler_view);
        RelativeLayout whatsapp=(RelativeLayout)dialog.findViewById(R.id.whatspp);
        RelativeLayout facebook=(RelativeLayout)dialog.findViewById(R.id.fb);
        RelativeLayout tweeter=(RelativeLayout)dialog.findViewById(R.id.twit);
        RelativeLayout insta=(RelativeLayout)dialog.findViewById(R.id.insta);
        RelativeLayout linkedin=(RelativeLayout)dialog.findViewById(R.id.linkedin);
        RelativeLayout email=(RelativeLayout)dialog.findViewById(R.id.mail);


        // getPackageInfo throws NameNotFoundException when the app is not installed, so the
        // WhatsApp entry is added only when it is present.
        try {
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            Dialog_Model dialog_model_whatsapp = new Dialog_Model("Whats App", R.drawable.whatsapp,5);
            dialog_models.add(dialog_model_whatsapp);
        }
        catch (PackageManager.NameNotFoundException e) {

        }



        // Facebook and Twitter are always offered, whether or not their apps are installed.
        Dialog_Model dialog_model_fb = new Dialog_Model("Facebook", R.drawable.facebook,1);
        Dialog_Model dialog_model_twitter = new Dialog_Model("Twiter", R.drawable.twitter,2);
        dialog_models.add(dialog_model_fb);
        dialog_models.add(dialog_model_twitter);


        // The Instagram, LinkedIn and Gmail entries follow the same install check. The final order
        // is WhatsApp, Facebook, Twitter, Instagram, LinkedIn, Gmail, minus any apps that are
        // missing. For example, with only Gmail installed the grid holds Facebook, Twitter and
        // Gmail in one row.
        try {
            pm.getPackageInfo("com.instagram.android", PackageManager.GET_META_DATA);


            Dialog_Model dialog_model_insta= new Dialog_Model("Instagram", R.drawable.instagram,4);
            dialog_models.add(dialog_model_insta);
        }
        catch (PackageManager.NameNotFoundException e) {
        }

        try {
            pm.getPackageInfo("com.linkedin.android", PackageManager.GET_META_DATA);


            Dialog_Model dialog_model_linked_in = new Dialog_Model("Linkedin", R.drawable.linkedin,3);
            dialog_models.add(dialog_model_linked_in);
        }
        catch (PackageManager.NameNotFoundException e) {
        }
        try {
            pm.getPackageInfo("com.google.android.gm", PackageManager.GET_META_DATA);
            Dialog_Model dialog_model_gmail = new Dialog_Model("Gmail", R.drawable.gmail,6);
            dialog_models.add(dialog_model_gmail);
        }
        catch (PackageManager.NameNotFoundException e) {
        }
        // The adapter gets the dialog itself along with the post URL, media type, image and
        // description.
        dialog_adapter mAdapter = new dialog_adapter(mContext, dialog_models,dialog,url,media_type,image,desc);


        // Three columns, so five entries take two rows: three on the first row, two on the second.
        GridLayoutManager mGridLayoutManagaer = new GridLayoutManager(mContext, 3);
        mRecyclerview.setLayoutManager(mGridLayoutManagaer);
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mRecyclerview.setAdapter(mAdapter);

        dialog.show();
    }

    // View Holder Class to handle Recycler View

    private class FeedHolder extends RecyclerView.ViewHolder {
        ImageView post_imageView;
        CircleImageView profileImage;
        TextView name, date, description, txvEdit, txvDelete,location,tag_click;
        ImageView like, type, option_menu,share;
        CardView cardview;
        RelativeLayout bg_lay, custom_popup, media_lay;
        TextView likeCount;
        /**
         * Looks up every card view once per holder, so onBindViewHolder can reuse the references
         * on every bind.
         */
        FeedHolder(View v) {
            super(v);
            post_imageView = (ImageView) v.findViewById(R.id.post_imageView);
            share=(ImageView)v.findViewById(R.id.share);
            type=(ImageView)v.findViewById(R.id.type);
            like=(ImageView)v.findViewById(R.id.like);
            option_menu=(ImageView)v.findViewById(R.id.option_menu);
            profileImage = (CircleImageView) v.findViewById(R.id.profileImage);
            name = (TextView) v.findViewById(R.id.name);
            location=(TextView)v.findViewById(R.id.location);
            date = (TextView) v.findViewById(R.id.date);
            description = (TextView) v.findViewById(R.id.description);
            likeCount=(TextView)v.findViewById(R.id.likeCount);
            cardview=(CardView)v.findViewById(R.id.cardview);
            custom_popup=(RelativeLayout)v.findViewById(R.id.custom_popup);
            media_lay=(RelativeLayout)v.findViewById(R.id.media_lay);
            txvEdit = (TextView) v.findViewById(R.id.txvEdit);
            txvDelete = (TextView) v.findViewById(R.id.txvDelete);
            bg_lay=(RelativeLayout)v.findViewById(R.id.bg_lay);

            // CardView.setRadius takes pixels, so the corners are 5 px whatever the screen
            // density.
            cardview.setRadius(5);
        }


    }
}
