/*
 * Shows a feed of event posts as card rows, turns taps on a row into screens, dialogs or presenter
 * requests, and asks for more data when the last row is bound. onBindViewHolder fills each
 * FeedHolder from feedArrayList. Its listeners capture the row position and read the list again
 * when tapped, so the list must not shift between a bind and a tap without a notify call. Like,
 * delete and publish go through the static EventListActivity.postPresenter. Loading more is
 * guarded by isLoading, which only notifyDataChanged clears, so the owner must call it after each
 * page arrives. Share taps open a bottom dialog that filterdialogu builds from the share targets
 * found on the device.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.lorrolor.view.activity.EditEventActivity;
import com.lorrolor.view.activity.EventListActivity;
import com.lorrolor.view.activity.VideoActivity;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SessionManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter keeps the caller's own list reference, so items the caller adds or removes show up
 * only after a notify call. Every row uses the same FeedHolder layout.
 */
public class EventsListAdapter extends RecyclerView.Adapter {
    private ArrayList<MyPostModel> tag;
    private int mSeekPosition;
    int precious_video = 1;
    /**
     * Used for inflating, image loading and starting activities, and cast to Activity for the
     * progress dialog on delete and publish. It must therefore be an Activity whenever those menu
     * items can be chosen.
     */
    private Context mContext;
    /**
     * Supplies the logged-in user id, read as login_session/_id. It decides who sees the option
     * menu and who is sent as the liker.
     */
    SessionManager sessionManager;
    /**
     * Only the values 1 and 2 reach the presenter in the like, delete and publish handlers; any
     * other value skips those calls.
     */
    int screen;
    Bitmap bitmaps;
    private int cachedHeight;
    Uri imageUri;
    OnLoadMoreListener loadMoreListener;
    /**
     * isLoading is set when onLoadMore fires and stays true until notifyDataChanged, so a fetch is
     * requested only once per page.
     */
    boolean isLoading = false, isMoreDataAvailable = true;
    /**
     * Holds the share dialog most recently built by filterdialogu; each share tap replaces it.
     */
    Dialog dialog;
    private ArrayList<MyPostModel> feedArrayList;

    public EventsListAdapter(Context mContext, ArrayList<MyPostModel> feedArrayList, int screen) {
        this.mContext = mContext;
        this.feedArrayList = feedArrayList;
        sessionManager = new SessionManager(mContext);
        this.screen = screen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // The parent is passed with attachToRoot false, so the layout params come from the
        // RecyclerView while the RecyclerView attaches the view itself. viewType is ignored
        // because there is one row type.
        return new FeedHolder(layoutInflater.inflate(R.layout.activity_feed_item, parent, false));

    }

    /**
     * position is final because the anonymous listeners capture it and index feedArrayList with it
     * at tap time, not at bind time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Fires when the last row is bound. With 20 items, binding position 19 passes the test 19
        // >= 19; isLoading then blocks more calls while row 19 is rebound. An empty list binds
        // nothing, so it never fires.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }

        // Always true here, since onCreateViewHolder only creates FeedHolder.
        if (viewHolder instanceof FeedHolder) {

            // A post with no tagged users shows only the name. Otherwise the tag count and
            // LanguageConstants text are appended, e.g. 3 tags shows the name, is_with, then "3"
            // joined directly to others. Only tagged posts get a click listener that opens the
            // list; others drop the one a recycled row had.
            if (feedArrayList.get(position).getTag().size() == 0) {
                ((FeedHolder) viewHolder).name.setText(Html.fromHtml("<html><body><font color='#FFFFFF' face='montserrat'><b>" + feedArrayList.get(position).getName() + " </b></font></body><html>"));
                ((FeedHolder) viewHolder).name.setOnClickListener(null);
            } else {

                ((FeedHolder) viewHolder).name.setText(Html.fromHtml("<html><body><font color='#FFFFFF' face='montserrat'><b>" + feedArrayList.get(position).getName() + " </b></font> <font size=10>" + LanguageConstants.is_with + "</font><font color='#FFFFFF' face='montserrat'><b> " + String.valueOf(feedArrayList.get(position).getTag().size()) + LanguageConstants.others+"</b></font> </body><html>"));

                    ((FeedHolder) viewHolder).name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // This local dialog shadows the dialog field, so the tagged-users
                            // popup is not stored and is dismissed only by the back layout or by
                            // cancelling.
                            final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Light);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            // The transparent background together with MATCH_PARENT sizing makes
                            // the popup's own layout cover the screen.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                            dialog.setContentView(R.layout.activity_tag_popup);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setCancelable(true);
                            dialog.show();
                            ImageView bg = (ImageView) dialog.findViewById(R.id.bg);
                            Glide.with(mContext).load(R.drawable.theme_bg).
                                    apply(new RequestOptions().placeholder(R.drawable.theme_bg)).into(bg);
                            RelativeLayout backlayout = (RelativeLayout) dialog.findViewById(R.id.backlayout);
                            TextView toolbar_title = (TextView) dialog.findViewById(R.id.toolbar_title);
                            ImageView filter =(ImageView)dialog.findViewById(R.id.filter);
                            // The filter icon shared by this layout is hidden in the tagged-users
                            // popup.
                            filter.setVisibility(View.GONE);
                            toolbar_title.setText(LanguageConstants.tagged_users);
                            backlayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            RecyclerView rv = (RecyclerView) dialog.findViewById(R.id.comment_list);
                            rv.setHasFixedSize(true);

                            rv.setLayoutManager(new LinearLayoutManager(mContext));
                            // The popup lists the post's own tag list; the same list the name text
                            // counts.
                            TagPopupAdapter tagPopupAdapter = new TagPopupAdapter(mContext, feedArrayList.get(position).getTag());
                            rv.setAdapter(tagPopupAdapter);


                        }
                    });


            }
            ((FeedHolder) viewHolder).location.setText(feedArrayList.get(position).getLocation());
            // Reformats the stored timestamp into day/month/year with a 12-hour clock. For
            // example, a time of 14:05:00 becomes 02:05 PM. Both formats use the device's default
            // zone and locale, so the wall time is only reformatted, not shifted between zones.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat utcFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
            String formatteddate = null;
            String timeformat = feedArrayList.get(position).getDate();
            try {
                // Text that does not match yyyy-MM-dd HH:mm:ss makes parse throw ParseException.
                // It is caught below and the date text is not set.
                formatteddate = utcFormat.format(sdf.parse(timeformat));
                System.out.println(formatteddate);
                ((FeedHolder) viewHolder).date.setText(formatteddate);

            } catch (ParseException e) {
                e.printStackTrace();
            }


            Glide.with(mContext)
                    .load(feedArrayList.get(position).getProfileImage())
                    .apply(new RequestOptions().placeholder(R.drawable.loading))
                    .into(((FeedHolder) viewHolder).profileImage);
            ((FeedHolder) viewHolder).description.setText(feedArrayList.get(position).getDescription());
            ((FeedHolder) viewHolder).likeCount.setText(String.valueOf(feedArrayList.get(position).getLikes_count()));

            // media_type is a string code: "1" loads the post image, "2" shows the fixed video
            // placeholder, and any other value shows the generic placeholder.
            if (feedArrayList.get(position).getMedia_type().equals("1")) {
                Glide.with(mContext)
                        .load(feedArrayList.get(position).getImage())
                        .apply(new RequestOptions().placeholder(R.drawable.placeholder))
                        .into(((FeedHolder) viewHolder).post_imageView);
            } else if (feedArrayList.get(position).getMedia_type().equals("2")) {
                Glide.with(mContext)
                        .load(R.drawable.videoplace)
                        .apply(new RequestOptions().placeholder(R.drawable.videoplace))
                        .into(((FeedHolder) viewHolder).post_imageView);
            } else {
                Glide.with(mContext)
                        .load(R.drawable.placeholder)
                        .apply(new RequestOptions().placeholder(R.drawable.placeholder))
                        .into(((FeedHolder) viewHolder).post_imageView);
            }

            ((FeedHolder) viewHolder).post_imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only video posts react to a tap; the video URL is passed as the url extra.
                    if (feedArrayList.get(position).getMedia_type().equals("2")) {
                        Intent intent = new Intent(mContext, VideoActivity.class);
                        intent.putExtra("url", feedArrayList.get(position).getVideo_url());
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                        // Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }

                }
            });
            // The like icon reflects the model's flag on every bind, so a toggled flag survives
            // recycling.
            if (feedArrayList.get(position).getLikes()) {
                ((FeedHolder) viewHolder).like.setImageResource(R.drawable.ic_like);
            } else {
                ((FeedHolder) viewHolder).like.setImageResource(R.drawable.ic_unlike);
            }

            ((FeedHolder) viewHolder).location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, AddressViewActivity.class);
                    // Latitude and longitude are sent as strings through toString, along with the
                    // address text shown in the row.
                    intent.putExtra("lat", feedArrayList.get(position).getLatitude().toString());
                    intent.putExtra("lng", feedArrayList.get(position).getLongitude().toString());
                    intent.putExtra("address", feedArrayList.get(position).getLocation());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });

            // Category codes "1", "2" and "3" each pick a marker drawable; no other value sets the
            // image.
            if (feedArrayList.get(position).getCategory().equals("1")) {
                ((FeedHolder) viewHolder).type.setImageResource(R.drawable.green);
            } else if (feedArrayList.get(position).getCategory().equals("2")) {
                ((FeedHolder) viewHolder).type.setImageResource(R.drawable.pink);
            } else if (feedArrayList.get(position).getCategory().equals("3")) {
                ((FeedHolder) viewHolder).type.setImageResource(R.drawable.black);
            }

            // Owner check: the option menu shows only when the post's user id equals the session
            // user id. This is why delete can send the post's user id as the requester.
            if (feedArrayList.get(position).getUser_id().equals(sessionManager.getSessionStringValue("login_session", "_id"))) {
                ((FeedHolder) viewHolder).option_menu.setVisibility(View.VISIBLE);
            } else {
                ((FeedHolder) viewHolder).option_menu.setVisibility(View.GONE);
            }

            ((FeedHolder) viewHolder).like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Flips the model flag and the icon at once, before the server call. The count
                    // text is rewritten from the model's stored value.
                    if (feedArrayList.get(position).getLikes()) {
                        ((FeedHolder) viewHolder).like.setImageResource(R.drawable.ic_unlike);
                        ((FeedHolder) viewHolder).likeCount.setText(String.valueOf(feedArrayList.get(position).getLikes_count()));
                        feedArrayList.get(position).setLikes(false);
                    } else {
                        ((FeedHolder) viewHolder).like.setImageResource(R.drawable.ic_like);
                        ((FeedHolder) viewHolder).likeCount.setText(String.valueOf((feedArrayList.get(position).getLikes_count())));
                        feedArrayList.get(position).setLikes(true);
                    }

                    // The request carries the session user as liker, the post id as activity_id,
                    // and the row position so the presenter can refer back to the row.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("user_id", sessionManager.getSessionStringValue("login_session", "_id"));
                        jsonObject.put("activity_id", feedArrayList.get(position).getId());
                        // postPresenter is a static field of EventListActivity and must be set
                        // before a tap, for screen 1 or 2 alike.
                        if (screen == 1) {
                            EventListActivity.postPresenter.like_dislike(jsonObject, position);
                        } else if (screen == 2) {
                            EventListActivity.postPresenter.like_dislike(jsonObject, position);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });

            // The share icon shows only when share_option is "1"; otherwise the share listener
            // below cannot be reached.
            if (feedArrayList.get(position).getShare_option().equals("1")) {
                ((FeedHolder) viewHolder).share.setVisibility(View.VISIBLE);
            } else {
                ((FeedHolder) viewHolder).share.setVisibility(View.GONE);
            }

            ((FeedHolder) viewHolder).share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share sheet receives the post URL, media type, image and description to
                    // hand on to its adapter.
                    filterdialogu(feedArrayList.get(position).getPost_url(), feedArrayList.get(position).getMedia_type(), feedArrayList.get(position).getImage(), feedArrayList.get(position).getDescription());

                }
            });


            ((FeedHolder) viewHolder).option_menu.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A new PopupMenu, anchored to the touched view, is built every time this
                    // listener runs.
                    PopupMenu popup = new PopupMenu(mContext, v, Gravity.LEFT);
                    MenuInflater inflater = popup.getMenuInflater();

                    // publish_key "1" gets the edit menu with its change item hidden. Any other
                    // value gets the publish menu, which adds a publish item between edit and
                    // delete.
                    if (feedArrayList.get(position).getPublish_key().equals("1")) {
                        inflater.inflate(R.menu.edit, popup.getMenu());
                        // Titles are set by index, so the item order in R.menu.edit must stay
                        // edit, delete (its change item is for footprints only). In
                        // R.menu.publish it must stay edit, publish, delete.
                        // Reordering the menu XML would put the wrong label on an item.
                        popup.getMenu().getItem(0).setTitle(LanguageConstants.edit);
                        popup.getMenu().getItem(1).setTitle(LanguageConstants.delete);
                        popup.getMenu().findItem(R.id.change).setVisible(false);
                    } else {
                        inflater.inflate(R.menu.publish, popup.getMenu());
                        popup.getMenu().getItem(0).setTitle(LanguageConstants.edit);
                        popup.getMenu().getItem(1).setTitle(LanguageConstants.publish);
                        popup.getMenu().getItem(2).setTitle(LanguageConstants.delete);
                    }
                    // Showing before the click listener is attached is fine, because item taps
                    // arrive only after this handler returns.
                    popup.show();
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item3) {
                            // Each handled item returns true to mark the click consumed.
                            switch (item3.getItemId()) {
                                case R.id.edit:

                                    Intent intent = new Intent(mContext, EditEventActivity.class);
                                    // EditEventActivity receives only the post id; it does not
                                    // receive the model.
                                    intent.putExtra("activity_id", feedArrayList.get(position).getId());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);

                                    return true;
                                case R.id.delete:

                                    // Delete asks for confirmation first, and the request is sent
                                    // only from the positive button.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage(LanguageConstants.want_to_make_decision);
                                    builder.setPositiveButton(LanguageConstants.yes, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                            JSONObject jsonObject = new JSONObject();
                                            try {
                                                // The progress dialog is shown before the request;
                                                // this is where mContext must be an Activity, or the
                                                // cast throws ClassCastException.
                                                Progressdialogue.showDialog((Activity) mContext);

                                                // The owner's id comes from the post. Only the owner
                                                // sees this menu, so it equals the session id.
                                                jsonObject.put("user_id", feedArrayList.get(position).getUser_id());
                                                jsonObject.put("activity_id", feedArrayList.get(position).getId());

                                                if (screen == 1) {
                                                    EventListActivity.postPresenter.delete_event(jsonObject, position);
                                                } else if (screen == 2) {
                                                    EventListActivity.postPresenter.delete_event(jsonObject, position);
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                                    // The negative button does nothing more; AlertDialog closes
                                    // itself when any button is pressed.
                                    builder.setNegativeButton(LanguageConstants.no, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {


                                        }
                                    });
                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.show();

                                    return true;
                                case R.id.publish:

                                    // The local publish_key is set before the request, so the
                                    // rebind triggered below already gives this row the edit menu.
                                    feedArrayList.get(position).setPublish_key("1");
                                    Progressdialogue.showDialog((Activity) mContext);

                                    if (screen == 1) {
                                        // Publish sends a form-style string of the form
                                        // activity_id=<id>, unlike the JSON bodies used for like
                                        // and delete.
                                        EventListActivity.postPresenter.publish_event("activity_id=" + feedArrayList.get(position).getId());

                                    } else if (screen == 2) {
                                        EventListActivity.postPresenter.publish_event("activity_id=" + feedArrayList.get(position).getId());
                                    }
                                    // Rebinds every row rather than only this one.
                                    notifyDataSetChanged();
                                    return true;
                                default:
                                    // Unhandled item ids return false so the click can be handled
                                    // elsewhere.
                                    return false;
                            }
                        }
                    });
                    // Returning false leaves the touch unconsumed, so the view's normal touch
                    // handling still runs.
                    return false;
                }
            });

        }
    }

    /**
     * Looks up the row's views once per inflated layout, so binding a recycled row needs no
     * findViewById calls.
     */
    private class FeedHolder extends RecyclerView.ViewHolder {

        ImageView post_imageView, share, type, like, option_menu;
        CircleImageView profileImage;
        TextView name, location, date, description, likeCount, txvEdit, txvDelete,tag_click;
        CardView cardview;
        RelativeLayout custom_popup, media_lay, bg_lay;

        FeedHolder(View view) {
            super(view);

            post_imageView = (ImageView) view.findViewById(R.id.post_imageView);
            share = (ImageView) view.findViewById(R.id.share);
            type = (ImageView) view.findViewById(R.id.type);
            like = (ImageView) view.findViewById(R.id.like);
            option_menu = (ImageView) view.findViewById(R.id.option_menu);
            profileImage = (CircleImageView) view.findViewById(R.id.profileImage);
            name = view.findViewById(R.id.name);
            location = view.findViewById(R.id.location);
            date = view.findViewById(R.id.date);
            description = view.findViewById(R.id.description);
            likeCount = view.findViewById(R.id.likeCount);
            cardview = (CardView) view.findViewById(R.id.cardview);
            custom_popup = (RelativeLayout) view.findViewById(R.id.custom_popup);
            media_lay = (RelativeLayout) view.findViewById(R.id.media_lay);
            txvEdit = (TextView) view.findViewById(R.id.txvEdit);
            txvDelete = (TextView) view.findViewById(R.id.txvDelete);
            bg_lay = (RelativeLayout) view.findViewById(R.id.bg_lay);
            // setRadius takes pixels, so the corner size on screen changes with display density.
            cardview.setRadius(5);
        }
    }

    @Override
    public int getItemCount() {
        // The count is exactly the list size; there is no extra loading row, so the last data row
        // is what triggers load-more.
        return feedArrayList.size();
    }

    /**
     * Renders the view into an ARGB_8888 bitmap of its current size, painting its background
     * first, or white when it has none. The view must already be laid out: a width or height of
     * zero makes createBitmap throw IllegalArgumentException.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    private void setMargins(View v, int l, int t, int r, int b) {
        // Margins are applied only when the view has MarginLayoutParams; otherwise the call does
        // nothing. requestLayout makes the new margins take effect.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Call this after appending a fetched page. It rebinds the rows and clears isLoading, so the
     * next bind of the last row can request another page.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }


    /**
     * Without a listener, the check in onBindViewHolder never fires, and no more pages are
     * requested.
     */
    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        Log.d("Success", "Comes setLoadMoreListener");
    }


    public interface OnLoadMoreListener {
        void onLoadMore();
    }


    /**
     * Builds a bottom-aligned, full-width share sheet, fills it with the available targets in a
     * three-column grid, and shows it. It stores the dialog in the dialog field and also hands it
     * to dialog_adapter.
     */
    public void filterdialogu(final String post_url, final String media_type, final String img, final String description) {
        final ArrayList<Dialog_Model> dialog_models = new ArrayList<>();
        PackageManager pm = mContext.getPackageManager();
        dialog = new Dialog(mContext, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Gravity is set on the window attributes before the content is set, so the sheet sits at
        // the bottom edge.
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // WRAP_CONTENT height lets the sheet grow to one or two grid rows, depending on how many
        // targets were added.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.social_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view);
        RelativeLayout whatspp = (RelativeLayout) dialog.findViewById(R.id.whatspp);
        RelativeLayout facebook = (RelativeLayout) dialog.findViewById(R.id.fb);
        RelativeLayout option_twit = (RelativeLayout) dialog.findViewById(R.id.twit);
        RelativeLayout insta = (RelativeLayout) dialog.findViewById(R.id.insta);
        RelativeLayout option_linkedin = (RelativeLayout) dialog.findViewById(R.id.linkedin);
        RelativeLayout option_gmail = (RelativeLayout) dialog.findViewById(R.id.mail);
        // Only offer share targets whose apps are installed (Facebook and Twitter are always offered)
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed. The
            // empty catch then simply leaves that target out of the list.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            dialog_models.add(new Dialog_Model("Whats App", R.drawable.whatsapp, 5));
        } catch (PackageManager.NameNotFoundException e) {

        }
        // These two entries are added without any package check, so the list never has fewer than
        // two items.
        dialog_models.add(new Dialog_Model("Facebook", R.drawable.facebook, 1));
        dialog_models.add(new Dialog_Model("Twiter", R.drawable.twitter, 2));
        try {
            pm.getPackageInfo("com.instagram.android", PackageManager.GET_META_DATA);
            dialog_models.add(new Dialog_Model("Instagram", R.drawable.instagram, 4));
        } catch (PackageManager.NameNotFoundException e) {

        }
        try {
            pm.getPackageInfo("com.linkedin.android", PackageManager.GET_META_DATA);
            dialog_models.add(new Dialog_Model("Linkedin", R.drawable.linkedin, 3));
        } catch (PackageManager.NameNotFoundException e) {

        }
        try {
            pm.getPackageInfo("com.google.android.gm", PackageManager.GET_META_DATA);
            dialog_models.add(new Dialog_Model("Gmail", R.drawable.gmail, 6));
        } catch (PackageManager.NameNotFoundException e) {

        }
        // List order sets grid order: with every package present there are six targets in two rows
        // of three, and with none present only the two unchecked targets appear in one row.
        dialog_adapter dialog_adapter = new dialog_adapter(mContext, dialog_models, dialog, post_url,media_type, img, description);
        // A three-column grid; the adapter's items fill it row by row in the order they were
        // added.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(dialog_adapter);
        dialog.show();

    }
}
