/*
 * Loads one existing footprint post by the activity_id extra, fills an edit form with it and sends
 * the changes back through PostPresenter. onCreate wires the views and asks the presenter for the
 * post. post_success copies its fields, requests the contact and category lists, and sets
 * first_cat to 1. That lets category_success, subcategory_success and thirdcategory_success
 * reselect the stored ids level by level as each list arrives. Date and time pickers, the reminder
 * toggle, the tag dialog and the media pickers edit fields of the activity, several of them
 * static, which lets the static video_set change them. The share button turns these fields into
 * either a file upload call or a JSON update, and success opens MyPostActivity and closes this
 * screen.
 */
package com.lorrolor.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.haresh.multipleimagepickerlibrary.MultiImageSelector;
import com.lorrolor.R;
import com.lorrolor.model.CategoryModel;
import com.lorrolor.model.CouponBuyModel;
import com.lorrolor.model.MyPostModel;
import com.lorrolor.presenter.PostPresenter;
import com.lorrolor.view.adapter.ContactsAdapter;
import com.lorrolor.view.adapter.FootprintImageAdapter;
import com.lorrolor.view.mvp_view.PostMVP;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SessionManager;
import com.lorrolor.view.util.SmoothCheckBox;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import net.alhazmy13.mediapicker.Video.VideoPicker;

import org.json.JSONException;
import org.json.JSONObject;

public class EditFoodprintActivity extends BaseActivity implements PostMVP.View, View.OnClickListener, ContactsAdapter.ContactsAdapterListener {
    Spinner footPrintSpinner, categorySpinner, third_category;
    TextView time, date, past_date, name;
    /**
     * Public static, so the latitude and longitude sent on update are whatever these hold when
     * send is tapped; post_success seeds them from the loaded post.
     */
    public static Double lat, lng;
    protected static LocationManager locationManager;
    TextView allow_share, textPhoto, date_time_title, pri_post;
    /**
     * The video views and the add-photo button are static so the static video_set can reach them;
     * they point at the views set by the most recent onCreate.
     */
    static VideoView videoView;
    TextView tag_list, tag_lists, photo_land;
    private FusedLocationProviderClient mFusedLocationClient;
    static RelativeLayout video_lay;
    /**
     * Filled only by the tag dialog's save. When it is non-empty it replaces tag_userid at send
     * time; when it is empty the ids loaded from the post are kept.
     */
    ArrayList<CouponBuyModel> SelecetdmembersList;
    /**
     * Image paths or URLs shown by eventImageAdapter. onActivityResult replaces the list object
     * itself, which is why a new adapter is bound each time instead of notifying the old one.
     */
    ArrayList<String> ImageArrayList;
    RelativeLayout backlayout;
    /**
     * cat_id and subcat_id are written only by the spinner listeners, so they stay null until a
     * spinner reports a selection. date_time holds the post's stored date and is resent unchanged
     * unless the past footprint box is ticked.
     */
    String user_id, cat_id, subcat_id, date_time,
            user_name;
    /**
     * File handed to the upload call: the compressed image from Luban, or a File built from
     * videoUri at send time. It is null until one of these sets it.
     */
    File media;
    public static Context context;
    ImageView del_video;
    public static ImageView ButtonAddPhoto;
    public static RecyclerView recyclerViewImages;
    /**
     * Count of tagged users shared through a static field. coupons_list_success adds one for each
     * pre-tagged user it finds, and the tag dialog's save treats zero as no selection.
     */
    public static int count = 0;
    ArrayList<CategoryModel> category;
    /**
     * Users tagged on the loaded post, used by coupons_list_success to precheck them in the
     * contact list.
     */
    ArrayList<MyPostModel> tag_data;
    TextView send;
    SessionManager sessionManager;
    private final int REQUEST_IMAGE = 301;
    private final int MAX_IMAGE_SELECTION_LIMIT = 10;
    private static final int MAP_BUTTON_REQUEST_CODE = 2;
    ArrayList<CategoryModel> subcategory;
    public static TextView location_tv;
    ArrayList<CategoryModel> thirdcategory;
    ArrayList<AddFootprintActivity.People> user_list;
    /**
     * Contacts returned by the presenter. The tag dialog lists this same list, and its save reads
     * the checked flags from it.
     */
    ArrayList<CouponBuyModel> user_lists;
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 401;
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    ArrayAdapter<String> arrayAdapter1;
    /**
     * Mirror of the reminder RadioButton, which onClick toggles by hand because a RadioButton
     * click alone only checks it. Send uses it to choose reminder "1" or "0".
     */
    boolean radio = false;
    /**
     * Set to 1 when the video is removed. If no new file is chosen afterwards, send then adds
     * media_deleted "1" to the JSON update.
     */
    public static int delete_key;
    LinearLayout date_lay, third_level;
    List<String> FootPrints = new ArrayList<>();
    List<String> sub_category = new ArrayList<>();
    List<String> third_category_array = new ArrayList<>();
    FootprintImageAdapter eventImageAdapter;
    MultiImageSelector mMultiImageSelector;
    List<String> mPaths;
    TextView toolbar_title, btn_image, btn_video;
    Geocoder geocoder;
    List<Address> addresses;
    RadioButton radioRemind;
    /**
     * Sent as activity_period: "2" for a past footprint, "1" otherwise.
     */
    String period;
    Calendar cal1;
    SmoothCheckBox scb, share_opt;
    int net_connection = 0;
    String tag_userid;
    static Drawable drawable;
    /**
     * third_category_id is "0" until a third-level item is chosen, reset to "0" by each new third
     * list, and set to "" when that list fails to load. times holds a 12-hour hh:mm:ss clock from
     * post_success or calander(2).
     */
    String third_category_id, times;
    LinearLayout LayoutRemind;
    /**
     * Category ids read from the loaded post and matched against each incoming list to restore the
     * three spinner selections.
     */
    int cat_ids, third_ids;
    TextView event_date, event_time;
    /**
     * 1 while the past-footprint box is ticked; send then takes its date from past_date instead of
     * the stored date.
     */
    int past_footprint;
    String tag_user;
    int sub_cat;
    String activity_id;

    PostPresenter postPresenter;
    static Uri videoUri;
    /**
     * "1" or "0" from the share box, sent as share_option in both update paths.
     */
    String share_options;
    int first;
    /**
     * Restore stage for the spinners: 0 before the post arrives, 1 after post_success, 2 once the
     * stored subcategory is reselected, 3 once the third level is. At stages 1 and 2 a new list
     * reselects the post's id; at any other stage it starts at its first entry.
     */
    int first_cat;
    int sub_sel_val;
    /**
     * Reminder clock in 24-hour HH:mm:ss, kept apart from the 12-hour text shown in time. Send
     * joins it to the date text to build reminder_datetime.
     */
    String reminder_time;
    /**
     * These flags, like count and delete_key, are static; onCreate resets them for each edit.
     */
    public static int image_uploadKey, video_uploadKey;


    /**
     * Starting values before onCreate. With first_cat at 0, the category lists do not try to
     * restore any selection until post_success has run.
     */
    public EditFoodprintActivity() {
        this.first_cat = 0;
        this.share_options = "0";
        this.reminder_time = "";
        this.tag_user = "";
        this.past_footprint = 0;
        this.tag_userid = "";
        this.net_connection = 0;
        this.radio = false;
        this.first = 0;
        this.third_category_id = "0";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the add-footprint layout; the texts set further down turn it into the edit
        // screen.
        setContentView(R.layout.activity_add_footprint);
        // The upload, deletion and tag-count statics start afresh for each post edited.
        image_uploadKey = 0;
        video_uploadKey = 0;
        delete_key = 0;
        count = 0;
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        user_lists = new ArrayList<>();
        context = EditFoodprintActivity.this;
        SelecetdmembersList = new ArrayList<>();
        ImageArrayList = new ArrayList<>();
        category = new ArrayList<>();
        tag_data = new ArrayList<>();
        subcategory = new ArrayList<>();
        thirdcategory = new ArrayList<>();
        // The presenter gets this activity as its view, so its results come back through the
        // PostMVP.View methods below.
        postPresenter = new PostPresenter(this, this);
        sessionManager = new SessionManager(this);
        user_id = sessionManager.getSessionStringValue("login_session", "_id");
        user_name = sessionManager.getSessionStringValue("login_session", "_name");
        user_list = new ArrayList<>();
        drawable = getResources().getDrawable(R.drawable.avatar);
        mPaths = new ArrayList<>();
        footPrintSpinner = (Spinner) findViewById(R.id.footPrintSpinner);
        categorySpinner = (Spinner) findViewById(R.id.categorySpinner);
        third_category = (Spinner) findViewById(R.id.third_category);
        third_level = (LinearLayout) findViewById(R.id.third_level);
        third_level.setVisibility(View.GONE);
        radioRemind = (RadioButton) findViewById(R.id.radioRemind);
        LayoutRemind = (LinearLayout) findViewById(R.id.LayoutRemind);
        recyclerViewImages = (RecyclerView) findViewById(R.id.recyclerViewImages);
        videoView = (VideoView) findViewById(R.id.videoView);
        video_lay = (RelativeLayout) findViewById(R.id.video_lay);
        del_video = (ImageView) findViewById(R.id.del_video);
        time = (TextView) findViewById(R.id.time);
        send = (TextView) findViewById(R.id.toolbar_share);
        date = (TextView) findViewById(R.id.date);
        past_date = (TextView) findViewById(R.id.past_date);
        name = (TextView) findViewById(R.id.name);
        date_lay = (LinearLayout) findViewById(R.id.date_lay);
        date_lay.setVisibility(View.GONE);
        name.setText(user_name);
        scb = (SmoothCheckBox) findViewById(R.id.scb);
        share_opt = (SmoothCheckBox) findViewById(R.id.share_opt);
        tag_list = (TextView) findViewById(R.id.tag_list);
        tag_lists = (TextView) findViewById(R.id.tag_lists);
        tag_lists.setVisibility(View.VISIBLE);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        location_tv = (TextView) findViewById(R.id.location);
        textPhoto = (TextView) findViewById(R.id.textPhoto);
        date_time_title = (TextView) findViewById(R.id.date_time_title);
        pri_post = (TextView) findViewById(R.id.pri_post);
        allow_share = (TextView) findViewById(R.id.allow_share);
        photo_land = (TextView) findViewById(R.id.photo_land);
        ImageView profileImage = (ImageView) findViewById(R.id.profileImage);
        if (!sessionManager.getSessionStringValue("login_session", "_profile").equals("")) {
            Glide.with(getApplicationContext()).load(sessionManager.getSessionStringValue("login_session", "_profile")).apply(new RequestOptions()
                    .placeholder(R.drawable.avatar)).into(profileImage);
        }
        backlayout = (RelativeLayout) findViewById(R.id.backlayout);
        ButtonAddPhoto = (ImageView) findViewById(R.id.ButtonAddPhoto);
        mMultiImageSelector = MultiImageSelector.create();
        // A one-row horizontal grid, so the images scroll sideways.
        GridLayoutManager horizontalLayoutManager
                = new GridLayoutManager(EditFoodprintActivity.this, 1, GridLayoutManager.HORIZONTAL, false);
        recyclerViewImages.setHasFixedSize(true);
        recyclerViewImages.setLayoutManager(horizontalLayoutManager);
        recyclerViewImages.setNestedScrollingEnabled(false);
        // Bound to ImageArrayList, which stays empty until the post or a pick fills it.
        eventImageAdapter = new FootprintImageAdapter(this, ImageArrayList, 2);
        recyclerViewImages.setAdapter(eventImageAdapter);
        // The progress dialog stays up until a presenter callback dismisses it. The post is
        // requested with a form-style "activity_id=..." string.
        Progressdialogue.showDialog(this);
        activity_id = getIntent().getStringExtra("activity_id");
        postPresenter.edit_activity_info("activity_id=" + activity_id);
        backlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        send.setText(LanguageConstants.update);
        toolbar_title.setText(LanguageConstants.edit_foot_print);
        toolbar_title.setTextColor(getResources().getColor(R.color.black));
        radioRemind.setText(LanguageConstants.remind_me_in_future);
        textPhoto.setText(LanguageConstants.add_photos_or_videos);
        date_time_title.setText(LanguageConstants.event_date_and_time);
        pri_post.setText(LanguageConstants.previous_post);
        past_date.setText(LanguageConstants.select_date);
        tag_list.setText(LanguageConstants.tag_people);
        allow_share.setText(LanguageConstants.allow_to_share);
        date.setText(LanguageConstants.select_date);
        time.setText(LanguageConstants.select_time);
        photo_land.setText(LanguageConstants.image_video_suggestion);

        //currentdatetime assigned
        Calendar c = Calendar.getInstance();
        // Today's defaults: the date texts use yyyy-MM-dd, the time text a 12-hour clock such as
        // "02:05 PM", and reminder_time the matching "14:05:00". post_success overwrites these
        // when the post has a reminder or a past date.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c.getTime());
        SimpleDateFormat twenty_four_format = new SimpleDateFormat("HH:mm");
        SimpleDateFormat twelve_format = new SimpleDateFormat("hh:mm aa");
        SimpleDateFormat reminder_format = new SimpleDateFormat("HH:mm:ss");
        String cuuentTime_ = twelve_format.format(c.getTime());
        past_date.setText(formattedDate);
        time.setText(cuuentTime_);

        reminder_time = reminder_format.format(c.getTime());
        date.setText(formattedDate);

        radioRemind.setOnClickListener(this);
        time.setOnClickListener(this);
        date.setOnClickListener(this);
        ButtonAddPhoto.setOnClickListener(this);
        send.setOnClickListener(this);
        past_date.setOnClickListener(this);
        tag_list.setOnClickListener(this);
        tag_lists.setOnClickListener(this);
        del_video.setOnClickListener(this);
        location_tv.setOnClickListener(this);
        location_tv.setClickable(true);

        // Choosing a top category records its id and loads its subcategories. subcategory_success
        // then fills categorySpinner, whose own selection loads the third level, so one change
        // cascades down both lower spinners.
        footPrintSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cat_id = String.valueOf(category.get(position).getId());
                Progressdialogue.showDialog(EditFoodprintActivity.this);
                postPresenter.get_subcategory(category.get(position).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // subcat_id is parsed back to an int for the request, so the id must be numeric or
                // parseInt throws.
                subcat_id = String.valueOf(subcategory.get(position).getId());
                Progressdialogue.showDialog(EditFoodprintActivity.this);
                postPresenter.get_thirdcategory(Integer.parseInt(subcat_id));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        third_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the third level's id is recorded here; nothing further is requested.
                third_category_id = String.valueOf(thirdcategory.get(position).getId());
                Log.d("third_category", third_category_id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        share_opt.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                // Kept as a string because it goes straight into the JSON and the upload call.
                if (isChecked) {
                    share_options = "1";
                } else {
                    share_options = "0";
                }
            }
        });

        scb.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                // Ticking the box shows past_date and makes send use it with period "2". Unticking
                // hides it, and send falls back to the post's stored date.
                if (isChecked) {
                    past_footprint = 1;
                    past_date.setVisibility(View.VISIBLE);
                } else {
                    past_footprint = 0;
                    past_date.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void category_success(int status, String msg, ArrayList<CategoryModel> categoryModel) {
        category.clear();
        category.addAll(categoryModel);
        Log.d("category", categoryModel.get(0).getName());
        for (int i = 0; i < categoryModel.size(); i++) {
            FootPrints.add(categoryModel.get(i).getName());
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(EditFoodprintActivity.this, R.layout.spinner_item_black, FootPrints);
        footPrintSpinner.setAdapter(arrayAdapter);
        if (first_cat == 1) {
            for (int i = 0; i < category.size(); i++) {
                if (category.get(i).getId() == cat_ids) {
                    Log.d("print", String.valueOf(cat_ids));
                    footPrintSpinner.setSelection(i);
                }
            }
        }

    }

    @Override
    public void subcategory_success(int status, String msg, ArrayList<CategoryModel> categoryModel) {
        Progressdialogue.dismiss();
        subcategory.clear();
        subcategory.addAll(categoryModel);
        sub_category.clear();
        for (int i = 0; i < categoryModel.size(); i++) {
            sub_category.add(categoryModel.get(i).getName());
        }
        arrayAdapter1 = new ArrayAdapter<String>(
                EditFoodprintActivity.this, R.layout.spinner_item_black, sub_category);
        categorySpinner.setAdapter(arrayAdapter1);
        if (first_cat == 1) {
            for (int i = 0; i < subcategory.size(); i++) {
                if (subcategory.get(i).getId() == sub_cat) {
                    sub_sel_val = i;
                    categorySpinner.setSelection(sub_sel_val);
                }
            }
            first_cat = 2;
        } else {
            categorySpinner.setSelection(0);
        }
    }


    @Override
    public void thirdcategory_success(int status, String msg, ArrayList<CategoryModel> data) {
        third_category_id = "0";
        Progressdialogue.dismiss();
        thirdcategory.clear();
        thirdcategory.addAll(data);
        third_category_array.clear();
        for (int i = 0; i < data.size(); i++) {
            third_category_array.add(data.get(i).getName());
        }
        ArrayAdapter<String> thirdArrayAdapter = new ArrayAdapter<String>(
                EditFoodprintActivity.this, R.layout.spinner_item_black, third_category_array);
        third_category.setAdapter(thirdArrayAdapter);
        if (first_cat == 2) {
            for (int i = 0; i < thirdcategory.size(); i++) {
                if (thirdcategory.get(i).getId() == third_ids) {
                    third_category.setSelection(i);
                }
            }
            first_cat = 3;
        } else {
            third_category.setSelection(0);
        }
        third_level.setVisibility(View.VISIBLE);
    }

    @Override
    public void thirdcategory_error(int code, String message) {
        Progressdialogue.dismiss();
        thirdcategory.clear();
        third_level.setVisibility(View.GONE);
        third_category_id = "";
    }

    @Override
    public void setError(int code, String message) {

    }

    @Override
    public void setEventEmpty(int code, String message) {
    }

    @Override
    public void coupons_list_success(int status, String msg, ArrayList<CouponBuyModel> couponBuyModel) {
        Log.d("list_size", String.valueOf(couponBuyModel.size()));
        Progressdialogue.dismiss();
        user_lists.clear();
        user_lists.addAll(couponBuyModel);
        if (tag_data.size() != 0) {
            for (int i = 0; i < tag_data.size(); i++) {
                for (int j = 0; j < user_lists.size(); j++) {
                    if (tag_data.get(i).getId().equals(user_lists.get(j).getId())) {
                        user_lists.get(j).setChecked(1);
                        count++;
                    }
                }

            }
        }
    }

    @Override
    public void onContactSelected(CouponBuyModel couponBuyModel) {

    }


    @Override
    public void post_success(int status, String msg, ArrayList<MyPostModel> data) {
        Progressdialogue.dismiss();
        postPresenter.contact_list(user_id);
        postPresenter.getcategory();
        cat_ids = Integer.parseInt(data.get(0).getCategory());
        sub_cat = Integer.parseInt(data.get(0).getSub_cat());
        third_ids = Integer.parseInt(data.get(0).getSecond_sub_cat());
        name.setText(data.get(0).getName());
        location_tv.setText(data.get(0).getLocation());
        lat = data.get(0).getLatitude();
        lng = data.get(0).getLongitude();
        date_time = data.get(0).getDate();
        // Tag names and ids are joined with " , ". The id string is sent as tagged_users unless a
        // saved tag selection replaces it with a comma-joined list.
        if (data.get(0).getTag().size() != 0) {
            tag_data.addAll(data.get(0).getTag());
            for (int i = 0; i < data.get(0).getTag().size(); i++) {
                if (tag_user == "") {
                    tag_user = data.get(0).getTag().get(i).getName();
                    tag_userid = data.get(0).getTag().get(i).getId();
                } else {
                    tag_user = tag_user + " , " + data.get(0).getTag().get(i).getName();
                    tag_userid = tag_userid + " , " + data.get(0).getTag().get(i).getId();
                }
            }
            tag_lists.setVisibility(View.VISIBLE);
            tag_lists.setText(tag_user);
        }
        activity_id = data.get(0).getId();
        first_cat = 1;
        if (data.get(0).getShare_option().equals("1")) {
            // Only a stored "1" changes the box; otherwise share_options keeps its "0" default.
            share_opt.setChecked(true);
        }
        // A stored reminder is read as yyyy-MM-dd HH:mm:ss. The date part goes to the date text,
        // and the clock goes to the 12-hour time text and to the field reminder_time. For example,
        // a clock part of 14:05:00 shows as 02:05 PM. The local format named reminder_time hides
        // the field, hence the this.reminder_time below. A parse failure leaves today's defaults
        // in place.
        if (data.get(0).getReminder().equals("1")) {
            radio = true;
            radioRemind.setChecked(true);
            LayoutRemind.setVisibility(View.VISIBLE);
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat output_time = new SimpleDateFormat("hh:mm a");
            SimpleDateFormat reminder_time = new SimpleDateFormat("HH:mm:ss");
            String oldtime = data.get(0).getReminder_datetime();
            Date oldtimedate = null;
            try {
                oldtimedate = input.parse(oldtime);
                String times = reminder_time.format(oldtimedate);
                this.reminder_time = times;
                String output_date = output.format(oldtimedate);
                System.out.println(output_date);
                date.setText(output_date);
                String oldatdatetime = output_time.format(oldtimedate);
                time.setText(oldatdatetime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // A past footprint ticks scb and puts the stored date into past_date; times gets the clock
        // in 12-hour hh:mm:ss form. A parse failure leaves past_date at today.
        if (data.get(0).getActivity_period().equals("2")) {
            scb.setChecked(true);
            period = "2";
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat output_time = new SimpleDateFormat("hh:mm a");
            SimpleDateFormat reminder_time = new SimpleDateFormat("hh:mm:ss");
            String oldtime = data.get(0).getDate();
            Date oldtimedate = null;
            try {
                oldtimedate = input.parse(oldtime);
                String output_date = output.format(oldtimedate);
                System.out.println(output_date);
                past_date.setText(output_date);
                String oldatdatetime = output_time.format(oldtimedate);
                times = reminder_time.format(oldtimedate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // An image post shows its stored image in a fresh adapter and hides the add button and the
        // video area. The catch covers failures while binding.
        if (data.get(0).getMedia_type().equals("1")) {
            try {
                ImageArrayList.clear();
                ImageArrayList.add(data.get(0).getImage());
                eventImageAdapter = new FootprintImageAdapter(this, ImageArrayList, 2);
                recyclerViewImages.setAdapter(eventImageAdapter);
                ButtonAddPhoto.setVisibility(View.GONE);
                video_lay.setVisibility(View.GONE);
                recyclerViewImages.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (data.get(0).getMedia_type().equals("2")) {
            // A video post plays its stored URL in the video area, with the same listeners that
            // video_set installs.
            videoUri = Uri.parse(data.get(0).getImage());
            Log.d("uri", String.valueOf(videoUri));
            video_lay.setVisibility(View.VISIBLE);
            ButtonAddPhoto.setVisibility(View.GONE);
            recyclerViewImages.setVisibility(View.GONE);
            videoView.setVideoURI(videoUri);
            videoView.requestFocus();
            videoView.start();
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mp) {
                    mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                        @Override
                        public void onVideoSizeChanged(MediaPlayer mp, int w, int h) {
                            if (w == 0 || h == 0) {
                                return;
                            }
                        }
                    });
                }
            });

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Setting the same URI again after playback reloads the video so it can be
                    // played once more.
                    videoView.setVideoURI(videoUri);
                }
            });

            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.d("API123", "What " + what + " extra " + extra);
                    // Returning false reports the error as unhandled; per MediaPlayer this lets
                    // the completion listener run, which reloads the URI.
                    return false;
                }
            });
        }
    }

    @Override
    public void paginationerror(int status_code, String msg) {

    }

    @Override
    public void pagination_success(int status_code, String msg, ArrayList<MyPostModel> posts) {

    }

    @Override
    public void del_success(int status_code, String msg, int position) {

    }

    @Override
    public void success(int status, String msg) {
        // Runs after an update succeeds: opens MyPostActivity and finishes, so back does not
        // return to the edit form.
        Progressdialogue.dismiss();
        startActivity(new Intent(EditFoodprintActivity.this, MyPostActivity.class));
        finish();
    }

    @Override
    public void like_dislike(int status, String likes, int position) {

    }

    @Override
    public void change_success(String message, int position) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image branch does not check resultCode. A return without a result intent throws
        // inside the try and ends in the catch after the list has been cleared, with the upload
        // flags left as they were.
        if (requestCode == REQUEST_IMAGE) {
            try {
                ImageArrayList.clear();
                // The picker returns a new list object and ImageArrayList is reassigned to it,
                // which is why a new adapter is bound.
                ImageArrayList = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
                eventImageAdapter = new FootprintImageAdapter(this, ImageArrayList, 2);
                recyclerViewImages.setAdapter(eventImageAdapter);
                // Only the first path is compressed into the files directory, bounded to 1000
                // wide, 600 high and the size limit 500. Compression runs asynchronously and sets
                // media only on success. A send before it finishes finds media null and takes the
                // JSON update path.
                Luban.compress(new File(ImageArrayList.get(0)), getFilesDir())
                        .putGear(Luban.CUSTOM_GEAR)
                        .setMaxHeight(600)
                        .setMaxWidth(1000)
                        .setMaxSize(500)
                        .launch(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                Log.i("image", "start");
                            }

                            @Override
                            public void onSuccess(File file) {
                                Log.i("completed", file.getAbsolutePath());
                                Log.d("completed", String.valueOf(file.length()));
                                media = file;
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }
                        });
                // Marks a new image and clears any video choice, so send takes the image upload
                // branch once media is set.
                image_uploadKey = 1;
                video_uploadKey = 0;
                ButtonAddPhoto.setVisibility(View.GONE);
                video_lay.setVisibility(View.GONE);
                recyclerViewImages.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == VideoPicker.VIDEO_PICKER_REQUEST_CODE && resultCode == RESULT_OK) {
            List<String> mPaths = data.getStringArrayListExtra(VideoPicker.EXTRA_VIDEO_PATH);
            if (mPaths != null && mPaths.size() > 0) {
                Log.d("video", String.valueOf(Uri.parse(mPaths.get(0))));
                startTrimActivity(Uri.parse(mPaths.get(0)));
            }
        }
    }

    void startTrimActivity(Uri uri) {
        // The URI travels as a string with screen "3". startActivity returns nothing to
        // onActivityResult here.
        Intent intent = new Intent(EditFoodprintActivity.this, TrimmerActivity.class);
        intent.putExtra("video", String.valueOf(uri));
        intent.putExtra("screen", "3");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.time:
                time(1);
                break;
            case R.id.date:
                calander(1);
                break;
            case R.id.ButtonAddPhoto:
                PickerDialog();
                break;
            case R.id.past_date:
                calander(2);
                break;
            case R.id.tag_list:
                AddContacts();
                break;
            case R.id.tag_lists:
                AddContacts();
                break;
            case R.id.del_video:
                // Removing the video clears the video flag and sets delete_key, so a send without
                // a new file adds media_deleted "1". The add button returns for a new pick.
                video_uploadKey = 0;
                delete_key = 1;
                if (videoView.isPlaying()) {
                    videoView.stopPlayback();
                }
                ButtonAddPhoto.setVisibility(View.VISIBLE);
                video_lay.setVisibility(View.GONE);
                break;
            case R.id.location:
                // Opens the map picker with screen "3". No result is read here; send takes lat,
                // lng and location_tv as they stand at that moment.
                Intent map = new Intent(EditFoodprintActivity.this, GoogleMapActivity.class);
                map.putExtra("screen", "3");
                startActivity(map);
                break;
            case R.id.radioRemind:
                Log.e("checked", String.valueOf(radioRemind.isChecked()));
                // Toggles radio together with the button and shows or hides the reminder fields,
                // since send relies on radio alone.
                if (radio == false) {
                    radio = true;
                    radioRemind.setChecked(true);
                    LayoutRemind.setVisibility(View.VISIBLE);
                } else {
                    radio = false;
                    radioRemind.setChecked(false);
                    LayoutRemind.setVisibility(View.GONE);
                }
                break;
            case R.id.toolbar_share:
                // For a past footprint, date_time is the chosen past date plus the current clock,
                // e.g. the past_date text followed by " 14:05:09" (the pattern begins with a
                // space), and period is "2". Otherwise the post's stored date is resent with
                // period "1".
                String date_time = "";
                SimpleDateFormat second = new SimpleDateFormat(" HH:mm:ss");
                if (past_footprint == 1) {
                    String times = second.format(new Date());
                    date_time = past_date.getText().toString() + times;
                    period = "2";
                    Log.d("date_time", date_time);
                } else {
                    date_time = this.date_time;
                    period = "1";
                    Log.d("date_time_now", date_time);
                }
                // A saved tag selection replaces the loaded ids; members 5 and 9 checked give
                // "5,9". With no saved selection, tag_userid keeps the " , "-joined ids from
                // post_success, or the "" left by an empty save.
                if (SelecetdmembersList.size() != 0) {
                    tag_userid = "";
                }
                for (int i = 0; i < SelecetdmembersList.size(); i++) {
                    if (SelecetdmembersList.get(i).getChecked() == 1) {
                        if (tag_userid != "") {
                            tag_userid = tag_userid + "," + SelecetdmembersList.get(i).getId();
                        } else {
                            tag_userid = SelecetdmembersList.get(i).getId();
                        }
                    }
                }
                String Reminder = null, Reminder_date_Time = null;
                if (radio == true) {
                    Reminder = "1";
                    // The time text is parsed only as a check. If it is not in hh:mm aa form, the
                    // ParseException leaves Reminder_date_Time null. Otherwise the date text and
                    // reminder_time are joined, e.g. the date text plus " 14:05:00".
                    if (this.date.length() != 0 && time.length() != 0) {
                        SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm:ss");
                        SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm aa");
                        Date date = null;
                        try {
                            date = displayFormat.parse(time.getText().toString());
                            Reminder_date_Time = this.date.getText().toString() + " " + reminder_time;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Reminder = "0";
                    Reminder_date_Time = "";

                }
                // This JSON is sent only by the last branch below; the upload branches pass the
                // same values as separate arguments. tagged_users is left out when no ids remain.
                JSONObject data = new JSONObject();
                try {
                    data.put("user_id", sessionManager.getSessionStringValue("login_session", "_id"));
                    data.put("activity_id", activity_id);
                    data.put("activity_period", period);
                    data.put("category_id", cat_id);
                    data.put("sub_cat_id", subcat_id);
                    data.put("second_sub_cat_id", third_category_id);
                    data.put("latitude", String.valueOf(lat));
                    data.put("longitude", String.valueOf(lng));
                    data.put("datetime", date_time);
                    data.put("location", location_tv.getText().toString());
                    data.put("reminder", Reminder);
                    data.put("reminder_datetime", Reminder_date_Time);
                    if (!tag_userid.equals("")) {
                        data.put("tagged_users", tag_userid);
                    }
                    data.put("share_option", share_options);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Progressdialogue.showDialog(EditFoodprintActivity.this);
                // A new video takes precedence over an image. An image is uploaded only once its
                // compressed file exists. Otherwise the fields alone are sent, marked
                // media_deleted when the video was removed.
                if (video_uploadKey == 1) {
                    // The File is built from the URI string as it stands.
                    media = new File(videoUri.toString());
                    Log.d("media", String.valueOf(media));
                    postPresenter.update_activity_fileupload(user_id, activity_id, "1", period, cat_id,
                            subcat_id, third_category_id, String.valueOf(lat), String.valueOf(lng), location_tv.getText().toString(), date_time, Reminder, Reminder_date_Time, share_options, tag_userid, media);
                } else if (image_uploadKey == 1 && media != null) {
                    Log.d("media_new", String.valueOf(media));
                    postPresenter.update_activity_fileupload(user_id, activity_id, "1", period, cat_id,
                            subcat_id, third_category_id, String.valueOf(lat), String.valueOf(lng), location_tv.getText().toString(), date_time, Reminder, Reminder_date_Time, share_options, tag_userid, media);
                } else {
                    try {
                        if (delete_key == 1) {
                            Log.d("media_deleted", "del");
                            data.put("media_deleted", "1");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.d("json", String.valueOf(data));
                    postPresenter.update_activity(data);
                }
                break;
        }
    }

    public void PickerDialog() {
        // Two-button chooser: the positive button picks a video, the negative one a photo.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Complete action using");
        builder.setPositiveButton(R.string.video, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without read permission this click only requests it. Choosing video again after
                // the permission is granted opens the picker, whose result reaches
                // onActivityResult under VIDEO_PICKER_REQUEST_CODE.
                if (ActivityCompat.checkSelfPermission(EditFoodprintActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    String message = getString(R.string.permission_read_storage_rationale);
                    requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, message, REQUEST_STORAGE_READ_ACCESS_PERMISSION);
                } else {
                    new VideoPicker.Builder(EditFoodprintActivity.this)
                            .mode(VideoPicker.Mode.CAMERA_AND_GALLERY)
                            .directory(VideoPicker.Directory.DEFAULT)
                            .extension(VideoPicker.Extension.MP4)
                            .enableDebuggingMode(true)
                            .build();
                }
            }
        });
        builder.setNegativeButton(R.string.Photo, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Needs write permission. single() limits the pick to one image even though count
                // allows ten, and origin passes the current list as the starting selection.
                if (checkAndRequestPermissions()) {
                    mMultiImageSelector.showCamera(true);
                    mMultiImageSelector.count(MAX_IMAGE_SELECTION_LIMIT);
                    mMultiImageSelector.single();
                    mMultiImageSelector.origin(ImageArrayList);
                    mMultiImageSelector.start(EditFoodprintActivity.this, REQUEST_IMAGE);
                }
            }
        });
        builder.create().show();
    }

    /**
     * Shows a rationale dialog first when the platform asks for one; its OK button issues the same
     * request as the direct path.
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.permission_title_rationale));
            builder.setMessage(rationale);
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(EditFoodprintActivity.this, new String[]{permission}, requestCode);
                }
            });
            builder.setNegativeButton(getString(R.string.cancel), null);
            builder.show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * Opens a time picker for the reminder. The id argument is not read.
     */
    public void time(final int id) {
        // Current time is the default time of the time picker
        Calendar calendar = Calendar.getInstance();
        int hour = (calendar.get(Calendar.HOUR_OF_DAY));
        int minute = calendar.get(Calendar.MINUTE);
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c.getTime());
        // For today only future times are allowed
        if (formattedDate.equals(date.getText().toString().trim())) {
            timepicker();
        } else {
            TimePickerDialog timepicker =
                    new TimePickerDialog(EditFoodprintActivity.this, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int hour, int min) {
                            // Example: hour 9 and minute 5 give "9:5", which the lenient HH:mm
                            // parse reads as 09:05. reminder_time becomes "09:05:00" and the text
                            // becomes "09:05 AM".
                            String mydate = hour + ":" + min;
                            String time;
                            SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm");
                            SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm aa");
                            SimpleDateFormat reminder_format = new SimpleDateFormat("HH:mm:ss");
                            Date date = null;
                            try {
                                date = parseFormat.parse(mydate);
                                String time_ = reminder_format.format(date);
                                reminder_time = time_;
                                time = displayFormat.format(date);
                                EditFoodprintActivity.this.time.setText(time);
                            } catch (ParseException e) {
                            }
                        }
                    },
                            // set the current time as the default time of
                            // time dialog
                            hour, minute,

                            // false for 12 hours format
                            false);

            timepicker.setTitle("Select Time");
            timepicker.show();
        }

    }

    /**
     * Time picker for a reminder set today, which rejects past times by reopening itself. It
     * repeats the caller's date check, so nothing opens if the date text is not today.
     */
    public void timepicker() {
        Calendar calendar = Calendar.getInstance();
        Calendar mcurrentTime = Calendar.getInstance();

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c.getTime());

        if (formattedDate.equals(date.getText().toString().trim())) {
            TimePickerDialog mTimePicker;
            mTimePicker = new TimePickerDialog(EditFoodprintActivity.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                    // datetime keeps today's date and the current seconds, so in effect only hour
                    // and minute are compared. At 10:30, choosing 10:29 is rejected. The same
                    // minute is usually rejected too, since its seconds come from an earlier
                    // instant than c.
                    Calendar datetime = Calendar.getInstance();
                    datetime.set(Calendar.HOUR_OF_DAY, selectedHour);
                    datetime.set(Calendar.MINUTE, selectedMinute);
                    Calendar c = GregorianCalendar.getInstance();

                    if (datetime.before(c)) {

                        Toast.makeText(getApplicationContext(), "select a future time", Toast.LENGTH_SHORT).show();
                        timepicker();

                    } else {
                        String mydate = selectedHour + ":" + selectedMinute;
                        String time;
                        SimpleDateFormat parseFormat_ = new SimpleDateFormat("HH:mm");
                        SimpleDateFormat displayFormat_ = new SimpleDateFormat("hh:mm aa");
                        SimpleDateFormat reminder_format = new SimpleDateFormat("HH:mm:ss");
                        Date date = null;
                        try {
                            date = parseFormat_.parse(mydate);
                            String time_ = reminder_format.format(date);
                            reminder_time = time_;
                            time = displayFormat_.format(date);
                            EditFoodprintActivity.this.time.setText(time);
                        } catch (final ParseException e) {
                        }
                    }
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
            mTimePicker.updateTime(calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE));
            mTimePicker.show();

        }
    }

    public void AddContacts() {
        // Full-screen, non-cancelable dialog listing user_lists for tagging. Save reads the
        // checked flags from that list; cancel only closes the dialog and leaves
        // SelecetdmembersList and the tag text as they were.
        final Dialog dialog = new Dialog(EditFoodprintActivity.this, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.activity_add_event_contact_popup);
        dialog.setCancelable(false);
        final SearchView searchView = (SearchView) dialog.findViewById(R.id.searchView);
        RecyclerView contactsList = (RecyclerView) dialog.findViewById(R.id.recyclerViewContacts);
        TextView cancel = (TextView) dialog.findViewById(R.id.textViewCancel);
        TextView save = (TextView) dialog.findViewById(R.id.textViewSave);
        Button title = (Button) dialog.findViewById(R.id.ButtonContacts);
        title.setText(LanguageConstants.user_lists);
        LinearLayoutManager layoutManager_invite_friends = new LinearLayoutManager(this);
        final ContactsAdapter adapter = new ContactsAdapter(this, user_lists, this, 3);
        contactsList.setAdapter(adapter);
        contactsList.setLayoutManager(layoutManager_invite_friends);
        contactsList.setHasFixedSize(true);
        adapter.notifyDataSetChanged();
        searchView.clearFocus();
        searchView.setQueryHint(LanguageConstants.search);
        cancel.setText(LanguageConstants.cancel);
        save.setText(LanguageConstants.add);
        // Submitting and typing both pass the text to the adapter's filter.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return false;
            }
        });

        // The search field cannot take focus when the dialog opens; a touch makes it focusable.
        searchView.setFocusable(false);

        searchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                searchView.setFocusable(true);
                return false;
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelecetdmembersList = new ArrayList<>();
                String contacts = "";
                // count is static and follows the checked users. Zero means nothing is checked, so
                // the selection, the tag ids and the tag text are emptied and send drops the tags.
                if (count == 0) {
                    SelecetdmembersList.clear();
                    tag_userid = "";
                    tag_lists.setText("");
                    showSnackBar(" ");
                } else {
                    SelecetdmembersList.clear();
                    // Each checked user is copied into a new model with id, title and the checked
                    // flag, and the titles are joined with " , " for the tag text.
                    for (int i = 0; i < user_lists.size(); i++) {
                        if (user_lists.get(i).getChecked() == 1) {
                            CouponBuyModel couponModel = new CouponBuyModel();
                            couponModel.setId(user_lists.get(i).getId());
                            couponModel.setTitle(user_lists.get(i).getTitle());
                            couponModel.setChecked(1);
                            if (contacts == "") {
                                contacts = user_lists.get(i).getTitle();
                            } else {
                                contacts = contacts + " , " + user_lists.get(i).getTitle();
                            }
                            SelecetdmembersList.add(couponModel);
                        }
                    }
                    tag_lists.setVisibility(View.VISIBLE);
                    tag_lists.setText(contacts);
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void calander(final int id) {
        // Opens a date picker for the reminder date (id 1) or the past footprint date (id 2).
        final Calendar mCalendar = Calendar.getInstance();
        Calendar c = mCalendar;
        DatePickerDialog.OnDateSetListener newOnDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // mCalendar keeps the current time of day alongside the picked date.
                mCalendar.set(Calendar.YEAR, year);
                mCalendar.set(Calendar.MONTH, month);
                mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat form = new SimpleDateFormat("hh:mm aa");
                SimpleDateFormat form_reminder = new SimpleDateFormat("HH:mm:ss");
                SimpleDateFormat form_ = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
                // A reminder date sets both date texts, resets reminder_time to the current clock
                // in HH:mm:ss, and sets the time text to the same moment in 12-hour form, so an
                // earlier time choice is dropped.
                if (id == 1) {
                    date.setText(form_.format(mCalendar.getTime()));
                    past_date.setText(form_.format(mCalendar.getTime()));
                    Calendar c = Calendar.getInstance();
                    String time = form_reminder.format(c.getTime());
                    reminder_time = time;
                    String time2 = form.format(mCalendar.getTime());
                    EditFoodprintActivity.this.time.setText(time2);
                } else if (id == 2) {
                    // A past date changes only past_date and stores the current clock in times.
                    past_date.setText(form_.format(mCalendar.getTime()));
                    Calendar c = Calendar.getInstance();
                    String time = form_reminder.format(c.getTime());
                    times = time;
                }
            }
        };
        DatePickerDialog mDatePicker = new DatePickerDialog(EditFoodprintActivity.this, newOnDateSetListener,
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        cal1 = Calendar.getInstance();
        // Reminders lie in the future, past footprints in the past
        if (id == 1) {
            mDatePicker.getDatePicker().setMinDate(System.currentTimeMillis());
        } else if (id == 2) {
            mDatePicker.getDatePicker().setMaxDate(new Date().getTime());
        }
        mDatePicker.show();
    }

    /**
     * Records connectivity in net_connection and shows a snackbar only when connected.
     */
    private void showmessage(boolean a) {
        if (a) {
            net_connection = 1;
            showSnackBar("Good! Connected to Internet");
        } else {
            net_connection = 0;
        }
    }

    /**
     * Returns true only when write permission is already held. Otherwise it requests the
     * permission and returns false, so the photo picker does not open on that click.
     */
    private boolean checkAndRequestPermissions() {
        int permissionWriteExternal = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionWriteExternal != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Static entry that switches the form to a new video. It sets the video upload flag, clears
     * the image flag, stores the URI, and shows and plays it. It relies on onCreate having set the
     * static views; before any onCreate they are null.
     */
    public static void video_set(Uri uri) {
        video_uploadKey = 1;
        image_uploadKey = 0;
        videoUri = uri;
        Log.d("uri", String.valueOf(videoUri));
        video_lay.setVisibility(View.VISIBLE);
        ButtonAddPhoto.setVisibility(View.GONE);
        recyclerViewImages.setVisibility(View.GONE);
        videoView.setVideoURI(videoUri);
        videoView.requestFocus();
        videoView.start();
        // Same listeners as in post_success's video branch. The size check returns early on a zero
        // dimension and does nothing otherwise.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int w, int h) {
                        if (w == 0 || h == 0) {
                            return;
                        }
                    }
                });
            }
        });

        // Resetting the URI when playback ends reloads the video for another play.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.setVideoURI(videoUri);
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.d("API123", "What " + what + " extra " + extra);
                return false;
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
