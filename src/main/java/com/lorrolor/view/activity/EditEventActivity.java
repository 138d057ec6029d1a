/*
 * Lets the user edit one saved event. onCreate requests the event by the activity_id extra, and
 * post_success fills the form and starts the contact and category requests. The category callbacks
 * then cascade through three spinners, restoring the saved choices once, with first_cat tracking
 * how far that restore has got. Pickers for dates, times, tags, location, a photo or a video
 * update shared fields: date and time strings, tag ids, upload keys and the media file. The send
 * branch of onClick reads those fields and sends either a multipart update with a new file or a
 * JSON update, and success then opens EventListActivity. Several views and flags are static, so
 * video_set can reach them without an instance, but only after onCreate has bound them.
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
import com.lorrolor.view.util.ConnectivityReceiver;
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

/*
 *
 * Class Name: EditEventActivity.java
 *
 */

public class EditEventActivity extends BaseActivity implements PostMVP.View, View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener, ContactsAdapter.ContactsAdapterListener {

    /**
     * footPrintSpinner lists top-level categories, categorySpinner their subcategories and
     * third_category the third level. FootPrints, sub_category and third_category_array hold the
     * labels, each parallel by index to category, subcategory and thirdcategory, so a spinner
     * position indexes the model list directly.
     */
    Spinner footPrintSpinner, categorySpinner, third_category;
    List<String> FootPrints = new ArrayList<>();
    List<String> sub_category = new ArrayList<>();
    List<String> third_category_array = new ArrayList<>();
    public static Context context;
    ArrayList<String> ImageArrayList;
    public static RecyclerView recyclerViewImages;
    /**
     * Public and static so it can be changed without a reference to this activity; onCreate resets
     * it to 0 for each edit.
     */
    public static int count;
    /**
     * cat_id and subcat_id are the ids chosen in the first two spinners, kept as strings for the
     * update; activity_id is the event being edited, read from the launching intent.
     */
    String cat_id, activity_id, subcat_id;
    ArrayList<CategoryModel> category, subcategory, thirdcategory;
    TextView send, past_date, date, time, event_date, event_time, tag_list, tag_lists, date_time_title, pri_post, allow_share, photo_land;
    LinearLayout LayoutRemind, third_level, past_lay, date_lay;
    boolean radio = false;
    RadioButton radioRemind;
    PostPresenter postPresenter;
    private final static int REQUEST_ID_MULTIPLE_PERMISSIONS = 401;
    /**
     * Coordinates sent with the update, first filled from the loaded event; as public statics
     * they, like location_tv, can be written without an instance of this activity.
     */
    public static Double lat;
    public static Double lng;
    public static TextView location_tv;
    /**
     * Set by showmessage: 1 when connected at startup, 0 otherwise.
     */
    int net_connection = 0;
    static Drawable drawable;
    TextView name;
    ArrayList<AddFootprintActivity.People> user_list;
    /**
     * user_lists is the full contact list shown in the tagging dialog; SelecetdmembersList holds
     * only the contacts that were checked when that dialog was last saved, and send rebuilds the
     * tag ids from it.
     */
    ArrayList<CouponBuyModel> user_lists, SelecetdmembersList;
    /**
     * scb marks the event as past (period "2"); share_opt drives share_options.
     */
    SmoothCheckBox scb, share_opt;
    private final int REQUEST_IMAGE = 301;
    /**
     * Passed to the image selector as its count, although the selector is also put in single mode.
     */
    private final int MAX_IMAGE_SELECTION_LIMIT = 10;
    FootprintImageAdapter eventImageAdapter;
    MultiImageSelector mMultiImageSelector;
    List<String> mPaths;
    int first = 0;
    /**
     * tag_userid is the tag id string sent with the update; third_category_id stays "0" whenever
     * no third level is chosen; reminder_time and Event_time hold 24-hour HH:mm:ss times that send
     * appends to the reminder and event dates.
     */
    String user_id, user_name, tag_userid = "", third_category_id = "0", reminder_time = "", Event_time = "";
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    SessionManager sessionManager;
    /**
     * Saved category, third-level and subcategory (sub_cat) ids of the loaded event, used only to
     * preselect spinner entries during the first load.
     */
    int cat_ids, third_ids;
    int sub_cat;
    ImageView del_video;
    private static final int MAP_BUTTON_REQUEST_CODE = 2;
    /**
     * File sent in a multipart update: the compressed image assigned in Luban's onSuccess, or a
     * File built from videoUri just before a video upload.
     */
    File media;
    /**
     * Flags read by send. video_uploadKey 1 uploads videoUri, image_uploadKey 1 uploads media when
     * it is set, and delete_key 1 adds media_deleted to a JSON update.
     */
    public static int image_uploadKey, video_uploadKey, delete_key;
    static int location_key;
    /**
     * Static so the static video_set can show and play a clip; they point at the views bound by
     * the most recent onCreate.
     */
    static RelativeLayout video_lay;
    static VideoView videoView;
    static Uri videoUri;
    public static ImageView ButtonAddPhoto;
    TextView btn_cancel, btn_video, btn_image, textPhoto, toolbar_title;
    RelativeLayout backlayout;
    Calendar cal1;
    /**
     * Sent as activity_period: "2" for a past event and "1" otherwise; send always sets it again
     * from past_footprint before use.
     */
    String period;
    private FusedLocationProviderClient mFusedLocationClient;
    protected static LocationManager locationManager;
    Geocoder geocoder;
    List<Address> addresses;


    /**
     * 1 while scb is checked; send uses it to choose the period, and calander uses it to choose
     * the allowed date range.
     */
    int past_footprint = 0;
    /**
     * Tags of the loaded event, kept so coupons_list_success can mark those contacts as checked.
     */
    ArrayList<MyPostModel> tag_data = new ArrayList<>();
    /**
     * tag_user is the display text built from the loaded tags; share_options is "1" while
     * share_opt is checked and "0" otherwise.
     */
    String tag_user = "", share_options = "0";

    /*
     *
     * Method Name : onCreate
     *
     * @param bundle  savedinstancestate is the state of the instance.
     *
     * Method Description : A Method which is invoked on activity creation
     *
     */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with the add screen, so every id looked up below must exist in
        // activity_add_footprint.
        setContentView(R.layout.activity_add_footprint);
        // The upload, deletion and tag-count statics start afresh for each post edited.
        image_uploadKey = 0;
        video_uploadKey = 0;
        delete_key = 0;
        count = 0;
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        user_lists = new ArrayList<>();
        context = this;
        ImageArrayList = new ArrayList<>();
        category = new ArrayList<>();
        SelecetdmembersList = new ArrayList<>();
        thirdcategory = new ArrayList<>();
        // The presenter answers through the PostMVP.View callbacks implemented further down, so
        // most of the form is filled asynchronously rather than in onCreate.
        postPresenter = new PostPresenter(this, this);
        subcategory = new ArrayList<>();
        sessionManager = new SessionManager(this);
        // user_id comes from the login session and is sent with every update and with the contact
        // request.
        user_id = sessionManager.getSessionStringValue("login_session", "_id");
        user_name = sessionManager.getSessionStringValue("login_session", "_name");
        user_list = new ArrayList<>();
        drawable = getResources().getDrawable(R.drawable.avatar);
        mPaths = new ArrayList<>();
        footPrintSpinner = (Spinner) findViewById(R.id.footPrintSpinner);
        categorySpinner = (Spinner) findViewById(R.id.categorySpinner);
        third_category = (Spinner) findViewById(R.id.third_category);
        third_level = (LinearLayout) findViewById(R.id.third_level);
        // Hidden until thirdcategory_success has entries to show.
        third_level.setVisibility(View.GONE);
        third_category = (Spinner) findViewById(R.id.third_category);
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
        // Shows the session user's name until post_success replaces it with the event's name.
        name.setText(user_name);
        scb = (SmoothCheckBox) findViewById(R.id.scb);
        share_opt = (SmoothCheckBox) findViewById(R.id.share_opt);
        date_lay = (LinearLayout) findViewById(R.id.date_lay);
        past_lay = (LinearLayout) findViewById(R.id.past_lay);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        location_tv = (TextView) findViewById(R.id.location);
        textPhoto = (TextView) findViewById(R.id.textPhoto);
        date_time_title = (TextView) findViewById(R.id.date_time_title);
        pri_post = (TextView) findViewById(R.id.pri_post);
        allow_share = (TextView) findViewById(R.id.allow_share);
        tag_list = (TextView) findViewById(R.id.tag_list);
        tag_lists = (TextView) findViewById(R.id.tag_lists);
        event_time = (TextView) findViewById(R.id.event_time);
        event_date = (TextView) findViewById(R.id.event_date);
        photo_land = (TextView) findViewById(R.id.photo_land);
        ImageView profileImage = (ImageView) findViewById(R.id.profileImage);
        // The header avatar is loaded only when the session holds a non-empty profile value; Glide
        // shows the avatar drawable until the image arrives.
        if (!sessionManager.getSessionStringValue("login_session", "_profile").equals(""))
            Glide.with(getApplicationContext()).load(sessionManager.getSessionStringValue("login_session",
                    "_profile")).apply(new RequestOptions().placeholder(R.drawable.avatar)).into(profileImage);
        backlayout = (RelativeLayout) findViewById(R.id.backlayout);
        ButtonAddPhoto = (ImageView) findViewById(R.id.ButtonAddPhoto);
        mMultiImageSelector = MultiImageSelector.create();
        // Span count 1 with horizontal orientation gives a single scrolling row of images.
        GridLayoutManager s1 = new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewImages.setHasFixedSize(true);
        recyclerViewImages.setLayoutManager(s1);
        recyclerViewImages.setNestedScrollingEnabled(false);
        // Starts on the empty ImageArrayList; post_success and onActivityResult swap in a new
        // adapter when an image is shown.
        eventImageAdapter = new FootprintImageAdapter(this, ImageArrayList, 2);
        recyclerViewImages.setAdapter(eventImageAdapter);
        // The progress dialog stays up until post_success dismisses it; the request body is the
        // string activity_id= followed by the id from the intent.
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
        toolbar_title.setText(LanguageConstants.edit_event);
        toolbar_title.setTextColor(getResources().getColor(R.color.black));
        radioRemind.setText(LanguageConstants.remind_me_in_future);
        textPhoto.setText(LanguageConstants.add_photos_or_videos);
        date_time_title.setText(LanguageConstants.event_date_and_time);
        pri_post.setText(LanguageConstants.previous_post);
        date.setText(LanguageConstants.select_date);
        time.setText(LanguageConstants.select_time);
        past_date.setText(LanguageConstants.select_date);
        tag_list.setText(LanguageConstants.tag_people);
        allow_share.setText(LanguageConstants.allow_to_share);
        photo_land.setText(LanguageConstants.image_video_suggestion);


        // The reminder date and the past date default to today in yyyy-MM-dd form, replacing the
        // select-date and select-time placeholders set above. The time defaults to now: at
        // 14:05:09 the time view shows 02:05 PM and reminder_time is 14:05:09. post_success
        // overwrites these when the event has a reminder or a past period.
        Calendar xc = Calendar.getInstance();
        String lc_date = new SimpleDateFormat("yyyy-MM-dd").format(xc.getTime());
        SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm aa");
        SimpleDateFormat database = new SimpleDateFormat("HH:mm:ss");

        String _12HourTime = _12HourSDF.format(xc.getTime());
        past_date.setText(lc_date);
        time.setText(_12HourTime);

        reminder_time = database.format(xc.getTime());

        date.setText(lc_date);
        // One onClick handles every tappable view registered below and dispatches on the view id.
        radioRemind.setOnClickListener(this);
        time.setOnClickListener(this);
        date.setOnClickListener(this);
        ButtonAddPhoto.setOnClickListener(this);
        send.setOnClickListener(this);
        past_date.setOnClickListener(this);


        tag_list.setOnClickListener(this);
        tag_lists.setOnClickListener(this);
        event_time.setOnClickListener(this);
        event_date.setOnClickListener(this);
        del_video.setOnClickListener(this);
        location_tv.setOnClickListener(this);
        location_tv.setClickable(true);
        checkConnection();
        // Every selection, including one made while restoring, stores cat_id and requests that
        // category's subcategories, so the lower spinners always follow the chosen category.
        footPrintSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cat_id = String.valueOf(category.get(position).getId());
                Progressdialogue.showDialog(EditEventActivity.this);
                postPresenter.get_subcategory(category.get(position).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // subcat_id is stored as a string and parsed back to an int for the third-level request;
        // that parse always succeeds because the string was built from an int.
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                subcat_id = String.valueOf(subcategory.get(position).getId());
                Progressdialogue.showDialog(EditEventActivity.this);
                postPresenter.get_thirdcategory(Integer.parseInt(subcat_id));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // third_category_id changes only here or when the third-level callbacks reset it to "0".
        third_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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
                if (isChecked) {
                    share_options = "1";
                } else {
                    share_options = "0";
                }
            }
        });

        // Checking scb marks the event as past: past_footprint widens the event date picker to
        // past days, and period becomes "2".
        scb.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                if (isChecked) {

                    past_footprint = 1;
                    period = "2";
                } else {
                    past_footprint = 0;
                    period = "1";
                }

            }
        });
    }


    /*
     *
     * Method Name : category_success
     *
     * @param code  code value from api response
     * @param message response message
     * @param data response data to get the category values.
     *
     * Method Description : A Method to get category response from api.
     *
     */

    // Stage of restoring the saved category levels on first load: 1 category, 2 subcategory, 3 done
    int first_cat = 1;

    /**
     * Fills the top spinner with the returned categories. During the first load only, it selects
     * the entry whose id equals cat_ids, and if several entries match, the last one wins.
     * first_cat is left at 1 so that subcategory_success restores its level too.
     */
    @Override
    public void category_success(int code, String message, final ArrayList<CategoryModel> data) {
        category.clear();
        category.addAll(data);
        Progressdialogue.dismiss();
        Log.d("category", data.get(0).getName());
        for (int i = 0; i < data.size(); i++) {
            // Names are appended in the same order as category, so spinner position i maps to
            // category.get(i).
            FootPrints.add(data.get(i).getName());
        }

        ArrayAdapter<String> aa1 = new ArrayAdapter<>(this, R.layout.spinner_item_black, FootPrints);

        footPrintSpinner.setAdapter(aa1);
        if (first_cat == 1) {
            for (int i = 0; i < category.size(); i++) {
                if (category.get(i).getId() == cat_ids) {
                    Log.d("print", String.valueOf(cat_ids));
                    footPrintSpinner.setSelection(i);
                }
            }
        }
    }

    /**
     * Adapter of the subcategory spinner, rebuilt on every subcategory response.
     */
    ArrayAdapter<String> arrayAdapter1;

    /*
     *
     * Method Name : subcategory_success
     *
     * @param code  code value from api response
     * @param message response message
     * @param data response data to get the subcategory values.
     *
     * Method Description : A Method to get subcategory response from api.
     *
     */


    @Override
    public void subcategory_success(int code, String message, ArrayList<CategoryModel> data) {
        // Refills the subcategory spinner. On the first load it selects the saved sub_cat and
        // moves first_cat to 2, so the next third-level response restores third_ids; later
        // responses keep the spinner's default selection.
        Progressdialogue.dismiss();
        subcategory.clear();
        subcategory.addAll(data);
        sub_category.clear();
        for (int i = 0; i < data.size(); i++) {
            sub_category.add(data.get(i).getName());
        }

        arrayAdapter1 = new ArrayAdapter<String>(this, R.layout.spinner_item_black, sub_category);
        categorySpinner.setAdapter(arrayAdapter1);
        if (first_cat == 1) {
            for (int i = 0; i < subcategory.size(); i++) {
                if (subcategory.get(i).getId() == sub_cat) {
                    categorySpinner.setSelection(i);
                }
            }
            first_cat = 2;
        }
    }

    /**
     * On a success result from the presenter it opens the event list and finishes, so going back
     * does not return to this form.
     */
    @Override
    public void success(int code, String message) {
        Progressdialogue.dismiss();
        startActivity(new Intent(this, EventListActivity.class));
        finish();
    }

    /*
     *
     * Method Name : post_success
     *
     * @param code  code value from api response
     * @param message response message
     * @param data response data with the event details to edit
     *
     * Method Description : A Method to get the event details response from api.
     *
     */

    @Override
    public void post_success(int code, String message, ArrayList<MyPostModel> data) {
        // Only the first item of the list is read. The contact and category requests are issued
        // before cat_ids, sub_cat and third_ids are assigned, so the spinner restore relies on
        // those responses arriving after this method returns. All three id fields must hold
        // numeric strings for parseInt.
        Progressdialogue.dismiss();
        postPresenter.contact_list(user_id);
        postPresenter.getcategory();

        cat_ids = Integer.parseInt(data.get(0).getCategory());
        sub_cat = Integer.parseInt(data.get(0).getSub_cat());
        third_ids = Integer.parseInt(data.get(0).getSecond_sub_cat());
        name.setText(data.get(0).getName());
        location_tv.setText(data.get(0).getLocation());
        // The stored coordinates and location text are kept and sent back unchanged unless a new
        // location is set.
        lat = data.get(0).getLatitude();
        lng = data.get(0).getLongitude();
        date_time = data.get(0).getDate();
        // Loaded tags are joined with " , " for both the display text and tag_userid: tags A (id
        // 3) and B (id 8) give "A , B" and "3 , 8". tag_userid is sent as built here unless the
        // contacts dialog is saved with a selection.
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


        // HH is the 0 to 23 hour field. The stored value is re-shown as yyyy-MM-dd, "hh:mm a" and
        // HH:mm:ss, so a stored 09:15:00 gives "09:15 AM" and Event_time "09:15:00". A parse
        // failure leaves event_date and event_time as they were and Event_time empty.
        SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormt = new SimpleDateFormat("hh:mm a");
        SimpleDateFormat database = new SimpleDateFormat("HH:mm:ss");
        String dt = data.get(0).getDate();
        try {
            Date date = parseFormat.parse(dt);
            String date1 = outputFormat.format(date);
            System.out.println(date1);
            event_date.setText(date1);
            String time = outputFormt.format(date);
            event_time.setText(time);
            Event_time = database.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // share_opt is checked only when the stored option is "1"; otherwise share_options keeps
        // its default "0".
        if (data.get(0).getShare_option().equals("1"))
            share_opt.setChecked(true);

        // A stored reminder turns on radio, which the radioRemind handler and send both read, and
        // opens the reminder section. The reminder datetime is then split into the date text, the
        // 12-hour time text and the 24-hour reminder_time.
        if (data.get(0).getReminder().equals("1")) {
            radio = true;
            radioRemind.setChecked(true);
            LayoutRemind.setVisibility(View.VISIBLE);

            SimpleDateFormat parseFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat outputFormat1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a");
            SimpleDateFormat database1 = new SimpleDateFormat("HH:mm:ss");
            String dt1 = data.get(0).getReminder_datetime();
            try {
                Date date1 = parseFormat1.parse(dt1);
                reminder_time = database1.format(date1);
                Log.d("reminder", reminder_time);
                String date3 = outputFormat1.format(date1);
                System.out.println(date3);
                date.setText(date3);

                String time1 = _12HourSDF.format(date1);
                time.setText(time1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // An activity_period of "2" checks scb, sets period to "2" and shows the event's own date
        // in past_date.
        if (data.get(0).getActivity_period().equals("2")) {
            scb.setChecked(true);
            period = "2";
            SimpleDateFormat parseFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat outputFormat1 = new SimpleDateFormat("yyyy-MM-dd");
            String dt1 = data.get(0).getDate();
            try {
                Date date1 = parseFormat1.parse(dt1);
                String date3 = outputFormat1.format(date1);
                System.out.println(date3);
                past_date.setText(date3);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Media type "1" is an image: its path is previewed and compressed into media.
        // image_uploadKey still ends at 0, so an unchanged image is not uploaded again; only a new
        // pick in onActivityResult sets it to 1.
        if (data.get(0).getMedia_type().equals("1")) {
            try {
                ImageArrayList.clear();
                ImageArrayList.add(data.get(0).getImage());
                eventImageAdapter = new FootprintImageAdapter(this, ImageArrayList, 4);
                recyclerViewImages.setAdapter(eventImageAdapter);
                // Luban reports through the listener, and media is assigned only in onSuccess; the
                // limits 1000 wide, 600 high and size 500 are passed as given.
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
                image_uploadKey = 1;
                video_uploadKey = 0;
                ButtonAddPhoto.setVisibility(View.GONE);
                video_lay.setVisibility(View.GONE);
                recyclerViewImages.setVisibility(View.VISIBLE);
                image_uploadKey = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (data.get(0).getMedia_type().equals("2")) {
            videoUri = Uri.parse(data.get(0).getImage());
            // The loaded clip stays on the server: only a newly picked video (video_set) is
            // uploaded.
            video_uploadKey = 0;
            image_uploadKey = 0;
            Log.d("uri", String.valueOf(videoUri));
            // The clip replaces the add button and the image row and starts playing at once.
            video_lay.setVisibility(View.VISIBLE);
            ButtonAddPhoto.setVisibility(View.GONE);
            recyclerViewImages.setVisibility(View.GONE);
            videoView.setVideoURI(videoUri);
            videoView.requestFocus();
            videoView.start();
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                        @Override
                        public void onVideoSizeChanged(MediaPlayer mp, int arg1, int arg2) {
                        }
                    });

                }
            });
            // On completion the URI is set again, so the clip is reloaded from the start.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    videoView.setVideoURI(videoUri);

                }
            });
            // After logging what and extra, returning false leaves VideoView's own error handling
            // in place.
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.d("API123", "What " + what + " extra " + extra);

                    return false;
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image branch does not check resultCode. With no data returned, the exception is
        // caught below and printed, but ImageArrayList has already been emptied by then.
        if (requestCode == REQUEST_IMAGE) {
            try {
                ImageArrayList.clear();
                // The list is replaced by the selector's result and later passed back as the
                // selector's preselection in PickerDialog; only its first path is compressed and
                // can be uploaded.
                ImageArrayList = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
                eventImageAdapter = new FootprintImageAdapter(this, ImageArrayList, 4);
                recyclerViewImages.setAdapter(eventImageAdapter);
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
                // send uploads media when this flag is 1 and media is non-null, and media is
                // assigned in onSuccess. Zeroing video_uploadKey drops a video picked earlier.
                image_uploadKey = 1;
                video_uploadKey = 0;
                ButtonAddPhoto.setVisibility(View.GONE);
                video_lay.setVisibility(View.GONE);
                recyclerViewImages.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (requestCode == VideoPicker.VIDEO_PICKER_REQUEST_CODE && resultCode == RESULT_OK) {
            List<String> videoPaths = data.getStringArrayListExtra(VideoPicker.EXTRA_VIDEO_PATH);
            if (videoPaths != null && videoPaths.size() > 0) {
                Log.d("video", String.valueOf(Uri.parse(videoPaths.get(0))));
                startTrimActivity(Uri.parse(videoPaths.get(0)));
            }
        }


    }

    /**
     * Passes the video as a string extra, with screen "4", to TrimmerActivity; this activity stays
     * open beneath it.
     */
    void startTrimActivity(Uri uri) {
        Intent intent = new Intent(this, TrimmerActivity.class);
        intent.putExtra("video", String.valueOf(uri));
        intent.putExtra("screen", String.valueOf(4));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ButtonAddPhoto:
                PickerDialog();
                break;
            case R.id.toolbar_share:
                String date_time;
                // Both branches build date_time the same way, from the event date text plus the
                // 24-hour Event_time, for example the shown date followed by "14:05:00". Only
                // period differs. If no event time was loaded or picked, Event_time is empty and
                // date_time ends in a space.
                if (past_footprint == 1) {
                    date_time = event_date.getText().toString() + " " + Event_time;
                    period = "2";
                    Log.d("date_time", date_time);
                } else {
                    date_time = event_date.getText().toString() + " " + Event_time;
                    period = "1";
                    Log.d("date_time", date_time);
                }

                // A saved dialog selection replaces the loaded tag ids: checked entries are joined
                // with ",", so ids 3 and 8 give "3,8". With an empty selection list, the
                // tag_userid from post_success is kept.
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

                String reminder_datetime = "", reminder = "";
                // With the reminder on and text in both the date and time views, the shown time
                // must parse as "hh:mm aa"; only then is reminder "1" and reminder_datetime the
                // date text plus reminder_time. A parse failure leaves both empty. With the
                // reminder off, reminder is "0" and reminder_datetime is empty.
                if (radio == true) {
                    if (date.length() != 0 && time.length() != 0) {
                        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss");
                        SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm aa");
                        try {
                            Date _12HourDt = _12HourSDF.parse(time.getText().toString());
                            reminder = "1";
                            reminder_datetime = date.getText().toString() + " " + reminder_time;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    reminder = "0";
                }

                // Only the plain update below uses this JSON body; the multipart calls get the
                // same values as separate arguments. tagged_users is left out when no tag ids
                // remain.
                JSONObject object = new JSONObject();
                try {
                    object.put("user_id", sessionManager.getSessionStringValue("login_session", "_id"));
                    object.put("activity_id", activity_id);
                    object.put("activity_period", period);
                    object.put("category_id", cat_id);
                    object.put("sub_cat_id", subcat_id);
                    object.put("second_sub_cat_id", third_category_id);
                    object.put("latitude", String.valueOf(lat));
                    object.put("longitude", String.valueOf(lng));
                    object.put("datetime", date_time);
                    object.put("location", location_tv.getText().toString());
                    object.put("reminder", reminder);
                    object.put("reminder_datetime", reminder_datetime);
                    if (!tag_userid.equals(""))
                        object.put("tagged_users", tag_userid);
                    object.put("share_option", share_options);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A pending video takes precedence over a new image. Without either, the JSON
                // update runs and adds media_deleted "1" if the video was removed with del_video.
                // The progress dialog shown here is dismissed in success.
                Progressdialogue.showDialog(this);
                if (video_uploadKey == 1) {
                    // media is rebuilt from the string form of videoUri just before the upload.
                    media = new File(videoUri.toString());
                    Log.d("media", String.valueOf(media));
                    postPresenter.update_activity_fileupload(user_id, activity_id, "2", period, cat_id, subcat_id, third_category_id,
                            String.valueOf(lat), String.valueOf(lng), location_tv.getText().toString(), date_time,
                            reminder, reminder_datetime, share_options, tag_userid, media);

                } else if (image_uploadKey == 1 && media != null) {
                    postPresenter.update_activity_fileupload(user_id, activity_id, "2", period, cat_id, subcat_id, third_category_id,
                            String.valueOf(lat), String.valueOf(lng), location_tv.getText().toString(), date_time,
                            reminder, reminder_datetime, share_options, tag_userid, media);
                } else {
                    try {
                        if (delete_key == 1) {
                            object.put("media_deleted", "1");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.d("json", String.valueOf(object));
                    postPresenter.update_activity(object);
                }


                break;
            // The radio flag, not the button, holds the state. Tapping a checked RadioButton does
            // not uncheck it, so the handler sets the checked state itself and shows or hides the
            // reminder section to match.
            case R.id.radioRemind:
                Log.e("checked", String.valueOf(radioRemind.isChecked()));
                if (!radio) {
                    radio = true;
                    radioRemind.setChecked(true);
                    LayoutRemind.setVisibility(View.VISIBLE);
                } else {
                    radio = false;

                    radioRemind.setChecked(false);
                    LayoutRemind.setVisibility(View.GONE);
                }
                break;

            // Value 1 targets the reminder's date and time views; value 2 targets the event's.
            case R.id.date:
                calander(1);
                break;
            case R.id.time:
                time(1);
                break;

            case R.id.tag_list:
                AddContacts();
                break;
            case R.id.tag_lists:
                AddContacts();
                break;
            case R.id.event_time:
                time(2);
                break;
            case R.id.event_date:
                calander(2);
                break;
            // Removing the video clears any pending video upload and sets delete_key, which send
            // turns into media_deleted "1" when no new media was chosen. The add button appears
            // again so a replacement can be picked.
            case R.id.del_video:
                video_uploadKey = 0;
                delete_key = 1;
                if (videoView.isPlaying()) {
                    videoView.stopPlayback();
                }
                ButtonAddPhoto.setVisibility(View.VISIBLE);
                video_lay.setVisibility(View.GONE);
                break;
            // The map screen is started with screen "4" and without a result request; lat, lng and
            // location_tv are public statics.
            case R.id.location:
                Intent i = new Intent(EditEventActivity.this, GoogleMapActivity.class);
                i.putExtra("screen", "4");
                startActivity(i);
                break;
        }
    }

    /**
     * Asks whether to add a video (positive button) or a photo (negative button). The video path
     * needs READ_EXTERNAL_STORAGE and the photo path needs WRITE_EXTERNAL_STORAGE. When the
     * permission is missing, it is requested and nothing is picked on that tap.
     */
    public void PickerDialog() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        builder.setMessage("Complete action using");
        builder.setPositiveButton(R.string.video, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (ActivityCompat.checkSelfPermission(EditEventActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.permission_read_storage_rationale), REQUEST_STORAGE_READ_ACCESS_PERMISSION);
                } else {
                    // The picked video returns to onActivityResult under VIDEO_PICKER_REQUEST_CODE
                    // as MP4 paths.
                    new VideoPicker.Builder(EditEventActivity.this)
                            .mode(VideoPicker.Mode.CAMERA_AND_GALLERY)
                            .directory(VideoPicker.Directory.DEFAULT)
                            .extension(VideoPicker.Extension.MP4)
                            .enableDebuggingMode(true).build();
                }
            }
        });
        builder.setNegativeButton(R.string.Photo, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (checkAndRequestPermissions()) {
                    // Single selection with the camera offered; the current ImageArrayList is
                    // passed as the preselected paths, and the result comes back under
                    // REQUEST_IMAGE.
                    mMultiImageSelector.showCamera(true);
                    mMultiImageSelector.count(MAX_IMAGE_SELECTION_LIMIT);
                    mMultiImageSelector.single();
                    mMultiImageSelector.origin(ImageArrayList);
                    mMultiImageSelector.start(EditEventActivity.this, REQUEST_IMAGE);
                }
            }
        });

        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * When the system says a rationale should be shown, this shows a dialog first and requests the
     * permission only if the user taps OK. Otherwise it requests at once with the given request
     * code.
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.permission_title_rationale));
            builder.setMessage(rationale);
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(EditEventActivity.this, new String[]{permission}, requestCode);
                }
            });
            builder.setNegativeButton(getString(R.string.cancel), null);
            builder.show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * Picks a time for the reminder (value 1) or the event (value 2), opening at the current hour
     * and minute in 12-hour mode.
     */
    public void time(int value) {
        Calendar mcurrentTime = Calendar.getInstance();
        final int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        final int minute = mcurrentTime.get(Calendar.MINUTE);

        Calendar cal = Calendar.getInstance();
        String lc_date = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        // The future-only picker opens when the date the time belongs to (the reminder's for
        // value 1, the event's for value 2) shows today; otherwise the unrestricted picker opens.
        TextView day = value == 2 ? event_date : date;
        if (lc_date.equals(day.getText().toString().trim())) {
            timepicker(value);
        }
        if (!lc_date.equals(day.getText().toString().trim())) {
            // The unrestricted picker builds an "H:m" string, which "HH:mm" parses: hour 14 and
            // minute 5 give "14:5". The text view then shows "02:05 PM" (AM/PM in the default
            // locale) and the stored field becomes "14:05:00". A parse failure is ignored and
            // leaves both unchanged.
            TimePickerDialog mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    String a = (selectedHour + ":" + selectedMinute);
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm aa");
                    SimpleDateFormat database = new SimpleDateFormat("HH:mm:ss");
                    try {
                        Date _12HourDt = sdf.parse(a);
                        if (value == 1) {
                            time.setText(_12HourSDF.format(_12HourDt));
                            reminder_time = database.format(_12HourDt);
                        } else if (value == 2) {
                            event_time.setText(_12HourSDF.format(_12HourDt));
                            Event_time = database.format(_12HourDt);
                        }

                    } catch (ParseException e) {
                    }

                }
            }, hour, minute, false);
            mTimePicker.setTitle("Select Time");
            mTimePicker.show();

        }


    }

    /**
     * The future-only picker, used when the target date is today; it opens nothing if that date
     * text is not today's.
     */
    public void timepicker(int value) {
        Calendar mcurrentTime = Calendar.getInstance();
        final int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        final int minute = mcurrentTime.get(Calendar.MINUTE);
        Calendar chooseDate = Calendar.getInstance();
        String lc_date = new SimpleDateFormat("yyyy-MM-dd").format(chooseDate.getTime());

        if (lc_date.equals((value == 2 ? event_date : date).getText().toString().trim())) {
            TimePickerDialog mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    // The chosen hour and minute are set on today's calendar and compared with the
                    // current time. An earlier time shows a toast and reopens this picker: at
                    // 10:30, choosing 10:15 is rejected. The loop ends when a later time is chosen
                    // or the dialog is dismissed.
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.HOUR_OF_DAY, selectedHour);
                    cal.set(Calendar.MINUTE, selectedMinute);

                    String a = (selectedHour + ":" + selectedMinute);
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm aa");
                    SimpleDateFormat database = new SimpleDateFormat("HH:mm:ss");
                    if (cal.before(GregorianCalendar.getInstance())) {
                        Toast.makeText(getApplicationContext(), "select a future time", Toast.LENGTH_SHORT).show();
                        timepicker(value);
                    } else {
                        Calendar xc = Calendar.getInstance();
                        xc.set(Calendar.HOUR_OF_DAY, selectedHour);
                        xc.set(Calendar.MINUTE, selectedMinute);
                        try {
                            Date _12HourDt = sdf.parse(a);
                            if (value == 1) {
                                time.setText(_12HourSDF.format(_12HourDt));
                                reminder_time = database.format(_12HourDt);
                            } else if (value == 2) {
                                event_time.setText(_12HourSDF.format(_12HourDt));
                                Event_time = database.format(_12HourDt);
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }, hour, minute, false);
            mTimePicker.updateTime(hour, minute);
            mTimePicker.show();
        }
    }

    /**
     * Full-screen tagging dialog over user_lists with a search filter. It is not cancelable, so
     * back does not close it; only its cancel and save texts do.
     */
    public void AddContacts() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.activity_add_event_contact_popup);
        dialog.setCancelable(false);
        final SearchView searchView = (SearchView) dialog.findViewById(R.id.searchView);
        RecyclerView rv = (RecyclerView) dialog.findViewById(R.id.recyclerViewContacts);
        TextView cancel = (TextView) dialog.findViewById(R.id.textViewCancel);
        final TextView save = (TextView) dialog.findViewById(R.id.textViewSave);
        Button title_txt = (Button) dialog.findViewById(R.id.ButtonContacts);
        title_txt.setText(LanguageConstants.user_lists);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        final ContactsAdapter adapter = new ContactsAdapter(this, user_lists, this, 4);
        rv.setAdapter(adapter);
        rv.setLayoutManager(layoutManager);
        rv.setHasFixedSize(true);
        adapter.notifyDataSetChanged();
        // The search view starts unfocusable, so the dialog opens without the field focused; the
        // first touch makes it focusable.
        searchView.setFocusable(false);
        searchView.setQueryHint(LanguageConstants.search);
        cancel.setText(LanguageConstants.cancel);
        save.setText(LanguageConstants.add);

        searchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                searchView.setFocusable(true);
                return false;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed

                adapter.getFilter().filter(query);
                return false;
            }
        });
        searchView.clearFocus();
        // Save builds a fresh SelecetdmembersList of copies holding the id, the title and checked
        // 1 for each checked contact. It joins the titles with " , " into tag_lists, so two
        // checked titles A and B show "A , B"; send later takes the ids from this list.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = "";
                SelecetdmembersList = new ArrayList<>();
                // count is the number of checked contacts and is seeded in coupons_list_success
                // from the event's tags. At 0 the selection, the tag ids and the tag text are
                // emptied, so send drops the tags, and a blank snackbar shown.
                if (count == 0) {
                    SelecetdmembersList.clear();
                    tag_userid = "";
                    tag_lists.setText("");
                    showSnackBar(" ");
                } else {
                    SelecetdmembersList.clear();
                    for (int j = 0; j < user_lists.size(); j++) {
                        if (user_lists.get(j).getChecked() == 1) {
                            CouponBuyModel nm = new CouponBuyModel();
                            nm.setId(user_lists.get(j).getId());
                            nm.setTitle(user_lists.get(j).getTitle());
                            nm.setChecked(1);
                            if (email == "")
                                email = user_lists.get(j).getTitle();
                            else
                                email = email + " , " + user_lists.get(j).getTitle();
                            SelecetdmembersList.add(nm);
                        }
                    }
                    tag_lists.setVisibility(View.VISIBLE);
                    tag_lists.setText(email);
                }
                dialog.dismiss();
            }
        });
        // Cancel only closes the dialog; SelecetdmembersList and the tag text keep their last
        // saved values.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();

    }

    /**
     * Picks a date for the reminder (value 1) or the event (value 2); the dialog opens at today.
     */
    public void calander(final int value) {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month,
                                  int day) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm aa");
                SimpleDateFormat database = new SimpleDateFormat("HH:mm:ss");
                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
                // Choosing a reminder date also sets the reminder time to the time of day when the
                // picker was opened, because calendar keeps it. Opened at 14:05:30, reminder_time
                // becomes "14:05:30" and the time view "02:05 PM". Locale.UK fixes the date digits
                // regardless of the device locale. An event date changes only event_date and
                // leaves Event_time as it was.
                if (value == 1) {
                    date.setText(outputFormat.format(calendar.getTime()));
                    reminder_time = database.format(calendar.getTime());
                    time.setText(_12HourSDF.format(calendar.getTime()));
                } else if (value == 2) {
                    event_date.setText(outputFormat.format(calendar.getTime()));
                }


            }
        };
        DatePickerDialog mDatePicker = new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        cal1 = Calendar.getInstance();


        // The reminder date can always be today or later. The event date can be today or later
        // too, except for a past event (past_footprint 1), where it can be today or earlier.
        if (past_footprint != 1) {
            mDatePicker.getDatePicker().setMinDate(System.currentTimeMillis());
        } else if (past_footprint == 1 && value == 2) {
            mDatePicker.getDatePicker().setMaxDate(new Date().getTime());
        } else if (past_footprint == 1 && value == 1) {
            mDatePicker.getDatePicker().setMinDate(System.currentTimeMillis());
        }
        mDatePicker.show();
    }

    /*
     *
     * Method Name : checkConnection
     *
     * Method Description : A Method to check the internet connection and show its status.
     *
     */

    private void checkConnection() {
        // Reads the connectivity state once, at startup.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showmessage(isConnected);
    }

    private void showmessage(boolean isConnected) {
        // net_connection records the state; a message is shown only when connected.
        if (isConnected) {
            net_connection = 1;
            showSnackBar("Good! Connected to Internet");
        } else {
            net_connection = 0;
        }

    }

    //TODO: Request Permission
    private boolean checkAndRequestPermissions() {
        // Returns true only when WRITE_EXTERNAL_STORAGE is already granted; otherwise it requests
        // it under REQUEST_ID_MULTIPLE_PERMISSIONS and returns false.
        int WRT = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (WRT != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Static entry point that makes the given uri the pending upload: it sets video_uploadKey,
     * clears image_uploadKey, and shows and plays the clip in the static views. It needs onCreate
     * to have bound those views, and it acts on whichever instance bound them last.
     */
    public static void video_set(Uri videoUri) {
        video_uploadKey = 1;
        image_uploadKey = 0;
        EditEventActivity.videoUri = videoUri;
        video_lay.setVisibility(View.VISIBLE);
        ButtonAddPhoto.setVisibility(View.GONE);
        recyclerViewImages.setVisibility(View.GONE);
        videoView.setVideoURI(EditEventActivity.videoUri);
        videoView.requestFocus();
        videoView.start();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int arg1, int arg2) {
                    }
                });

            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                videoView.setVideoURI(EditEventActivity.videoUri);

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
    public void onContactSelected(CouponBuyModel contact) {
    }


    /**
     * These PostMVP.View callbacks come with the interface and have empty bodies, so their results
     * change nothing on this screen.
     */
    @Override
    public void del_success(int code, String msg, int posi) {

    }

    @Override
    public void like_dislike(int code, String likes, int position) {

    }

    @Override
    public void setError(int code, String message) {

    }

    /**
     * Receives the contacts shown by the tagging dialog and replaces user_lists with them. Each
     * contact whose id equals a loaded tag's id is marked checked, and count rises by one per
     * match, so two tags found among the contacts raise it by 2. count is not reset here, so
     * repeated responses add to it.
     */
    @Override
    public void coupons_list_success(int code, String message, ArrayList<CouponBuyModel> data) {
        Log.d("list_size", String.valueOf(data.size()));
        user_list.clear();
        user_lists.clear();
        Progressdialogue.dismiss();
        user_lists.addAll(data);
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
    public void change_success(String msg, int position) {

    }

    /**
     * Holds the loaded event's stored datetime; the send branch declares its own local date_time
     * and does not read this field.
     */
    String date_time;

    @Override
    public void pagination_success(int code, String message, ArrayList<MyPostModel> data) {


    }

    @Override
    public void thirdcategory_success(int code, String message, ArrayList<CategoryModel> data) {
        // third_category_id is reset to "0" before refilling and stays "0" until the spinner's
        // listener stores a selection.
        third_category_id = "0";
        Progressdialogue.dismiss();
        thirdcategory.clear();
        thirdcategory.addAll(data);
        third_category_array.clear();
        for (int i = 0; i < data.size(); i++) {
            third_category_array.add(data.get(i).getName());
        }

        ArrayAdapter<String> aa2 = new ArrayAdapter<>(this, R.layout.spinner_item_black, third_category_array);

        third_category.setAdapter(aa2);
        // On the restoring pass (first_cat 2), this selects the saved third_ids and sets first_cat
        // to 3; every later response selects the first entry. The third-level row is shown
        // whenever this succeeds.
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

        // On an error result, the row is hidden and "0" is sent as the third-level id. first_cat
        // is not advanced here.
        Progressdialogue.dismiss();
        thirdcategory.clear();
        third_level.setVisibility(View.GONE);
        third_category_id = "0";
    }

    @Override
    public void paginationerror(int code, String message) {

    }

    @Override
    public void setEventEmpty(int code, String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
