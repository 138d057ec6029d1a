package com.lorrolor.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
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
import com.google.android.gms.tasks.OnSuccessListener;
import com.haresh.multipleimagepickerlibrary.MultiImageSelector;
import com.lorrolor.R;
import com.lorrolor.model.CategoryModel;
import com.lorrolor.model.CouponBuyModel;
import com.lorrolor.model.MyPostModel;
import com.lorrolor.presenter.PostPresenter;
import com.lorrolor.view.adapter.ContactsAdapter;
import com.lorrolor.view.adapter.FootprintImageAdapter;
import com.lorrolor.view.mvp_view.PostMVP;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.AppPermissions;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SessionManager;
import com.lorrolor.view.util.SmoothCheckBox;
import com.lorrolor.view.util.StartLocationAlert;

import java.io.File;
import java.io.IOException;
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

/**
 * Listens for its own view clicks, presenter results, LocationManager fixes and contact-adapter
 * events. The static fields below exist once across instances, so a newer instance replaces the
 * views and context an older one stored.
 */
public class AddEventActivity extends BaseActivity implements View.OnClickListener, PostMVP.View, LocationListener, ContactsAdapter.ContactsAdapterListener {
    RelativeLayout backlayout;
    Geocoder geocoder;
    Spinner footPrintSpinner, categorySpinner, third_category;
    List<String> FootPrints = new ArrayList<>();
    List<String> sub_category = new ArrayList<>();
    List<String> third_category_array = new ArrayList<>();
    /**
     * Shows the chosen place. Its text is sent as the event's location on share, and the literal
     * text "Pick Location" blocks sharing.
     */
    public static TextView location_tv;
    /**
     * Static, like ButtonAddPhoto, recyclerViewImages and videoView, so the static video_set can
     * switch between the video area, the add button and the image strip.
     */
    static RelativeLayout video_lay;
    List<Address> addresses;
    static Drawable drawable;
    public static Context context;
    LinearLayout LayoutRemind;
    public static ImageView ButtonAddPhoto;
    public static RecyclerView recyclerViewImages;
    /**
     * Request code that onActivityResult matches to the image selector's result; video results are
     * told apart by VideoPicker.VIDEO_PICKER_REQUEST_CODE instead.
     */
    private final int REQUEST_IMAGE = 301;
    /**
     * Passed to the selector's count() in PickerDialog.
     */
    private final int MAX_IMAGE_SELECTION_LIMIT = 10;
    ImageView profileImage;
    SessionManager sessionManager;
    /**
     * Ids of the selected first and second category levels, stored as strings by the spinner
     * listeners; null until a spinner reports a selection.
     */
    String cat_id, subcat_id;
    /**
     * Paths returned by the image selector. They are handed to the selector as its starting
     * selection and to a new FootprintImageAdapter after each result, which replaces this
     * reference.
     */
    ArrayList<String> ImageArrayList;
    /**
     * Coordinates of the event's place, null until the last known location or a first fix arrives;
     * on share they go to the presenter through String.valueOf.
     */
    public static Double lat, lng;
    MultiImageSelector mMultiImageSelector;
    String address;
    protected static LocationManager locationManager;
    PostPresenter postPresenter;
    /**
     * Read by the contact dialog's save button: zero clears the tagged list and keeps the dialog
     * open. Nothing in this class changes it.
     */
    public static int count;
    /**
     * 1 while a video is attached, 0 otherwise; set by video_set and cleared by the delete button
     * or by a new image pick.
     */
    public static int video_uploadKey;
    /**
     * Mirrors the reminder toggle; share reads this field, not the RadioButton.
     */
    boolean radio = false;
    RadioButton radioRemind;
    int net_connection = 1;
    /**
     * 0 lets the next onLocationChanged geocode its fix. A geocoded fix or the last known location
     * raises it, and refresh_location sets it back to 0.
     */
    static int location_key;
    TextView btn_cancel, btn_image, btn_video, name, textPhoto, pri_title,
            tag_list, tag_lists, share_title, date_time_title, photo_land;
    TextView toolbar_share, toolbar_title, time, date, event_date, event_time;
    Typeface font;
    ImageView toolbar_back;
    FootprintImageAdapter eventImageAdapter;
    SmoothCheckBox scb, share_opt;
    ArrayAdapter<String> arrayAdapter1;
    ArrayList<CategoryModel> category;
    ImageView del_video;
    ArrayList<CouponBuyModel> SelecetdmembersList;
    ArrayList<CategoryModel> subcategory;
    ArrayList<CategoryModel> thirdcategory;
    List<String> mPaths;
    /**
     * 0 until the first subcategory reply arrives, which then requests the contact list once and
     * sets this to 1.
     */
    int first = 0;
    /**
     * Comma-joined ids of tagged people, rebuilt from SelecetdmembersList on each share.
     */
    String tag_userid = "";
    /**
     * third_category_id stays "0" whenever no third level is loaded, and share sends it as it is.
     */
    String user_id, user_name, third_category_id = "0";
    static VideoView videoView;
    LinearLayout third_level;
    Calendar cal1;
    /**
     * 1 while the past-event box is checked; calander uses it to choose between a minimum and a
     * maximum date.
     */
    int past_footprint = 0;
    ArrayList<AddFootprintActivity.People> user_list;
    ArrayList<CouponBuyModel> user_lists;
    /**
     * 1 after an image pick. Together with video_uploadKey it decides which upload call share
     * makes.
     */
    public static int image_uploadKey;
    static final String EXTRA_VIDEO_PATH = "EXTRA_VIDEO_PATH";
    private final static int REQUEST_VIDEO_TRIMMER = 0x01;
    /**
     * Uri of the attached video; share builds media from its string form.
     */
    static Uri videoUri;
    private FusedLocationProviderClient mFusedLocationClient;
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    /**
     * Sent on share: "1" while the allow-share box is checked, otherwise "0".
     */
    String share_options = "0";
    /**
     * Reminder time in 24-hour "HH:mm:ss", kept alongside the 12-hour text in the time label;
     * share appends it to the reminder date.
     */
    String reminder_time = "";
    /**
     * Event time in 24-hour "HH:mm:ss", kept alongside the 12-hour text in event_time; share
     * appends it to the event date.
     */
    String Event_time = "";
    /**
     * File to upload. It is the compressed first image once Luban reports success, or a file built
     * from videoUri at share time; null until one of these happens.
     */
    File media=null;
    private AppPermissions mRuntimePermission;
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 401;
    /**
     * Sent as the period on share: "2" while the past-event box is checked, otherwise "1".
     */
    String period="1";

    /**
     * Builds the screen, starts location lookup when permission is already held, fires the first
     * category request and wires every listener. Permissions are only requested here, not awaited,
     * so the location block is skipped on a launch where the user has not yet granted them.
     */
    @Override
    @SuppressLint("CheckResult")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_event);

        // Asks for the app-wide permission set from AppConstants. The request is asynchronous, so
        // the location check below sees the state from before the user answers.
        mRuntimePermission = new AppPermissions(this);
        if(mRuntimePermission.hasPermission(AppConstants.ALL_PERMISSIONS)){
            Log.d("Success","All permission already given");
        } else {
            mRuntimePermission.requestPermission(AppConstants.ALL_PERMISSIONS, 0);
        }
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Kept static for refresh_location, which casts it to LocationListener; the cast holds
        // because it is this activity.
        context = this;
        SelecetdmembersList = new ArrayList<>();
        user_lists = new ArrayList<>();
        locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        geocoder = new Geocoder(this, Locale.getDefault());
        // Without either location permission, no location is asked for; the views and listeners
        // below are set up all the same.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The callback runs on the main thread after onCreate returns. A null location leaves
            // lat, lng and the label unchanged.
            mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null) {
                        lat = location.getLatitude();
                        lng = location.getLongitude();
                        // Raising the counter stops onLocationChanged from geocoding later fixes
                        // until refresh_location resets it.
                        location_key = location_key + 1;
                        try {
                            // One result is asked for. An empty list makes get(0) throw
                            // IndexOutOfBoundsException, which is caught, so lat and lng are set
                            // while the label keeps its old text.
                            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                            Log.d("addressss", String.valueOf(addresses));
                            address = addresses.get(0).getAddressLine(0);
                            location_tv.setText(address);

                        } catch (IOException | IndexOutOfBoundsException e5) {
                            e5.printStackTrace();
                        }
                    }
                }

            });

            // Zero minimum time and distance asks for every GPS fix. This activity is the
            // listener, and onDestroy removes it.
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 0, 0, this);
        }

        ImageArrayList = new ArrayList<>();
        category = new ArrayList<>();
        subcategory = new ArrayList<>();
        thirdcategory = new ArrayList<>();
        scb = findViewById(R.id.scb);
        share_opt = findViewById(R.id.share_opt);
        postPresenter = new PostPresenter(this, this);
        sessionManager = new SessionManager(this);
        // Session language values "1", "2" and "3" each pick a font asset; any other value gets
        // the same font as "2".
        if (sessionManager.getSessionStringValue("login_session", "_language").equals("1")) {
            font = Typeface.createFromAsset(getAssets(), "font/bamini.ttf");
        } else if (sessionManager.getSessionStringValue("login_session", "_language").equals("2")) {
            font = Typeface.createFromAsset(getAssets(), "font/montserrat_regular.ttf");
        } else if (sessionManager.getSessionStringValue("login_session", "_language").equals("3")) {
            font = Typeface.createFromAsset(getAssets(), "font/devnew.ttf");
        } else {
            font = Typeface.createFromAsset(getAssets(), "font/montserrat_regular.ttf");
        }
        user_id = sessionManager.getSessionStringValue("login_session", "_id");
        user_name = sessionManager.getSessionStringValue("login_session", "_name");

        user_list = new ArrayList<>();
        drawable = getResources().getDrawable(R.drawable.avatar);
        footPrintSpinner = findViewById(R.id.footPrintSpinner);
        categorySpinner = findViewById(R.id.categorySpinner);
        third_level = findViewById(R.id.third_level);
        third_level.setVisibility(View.GONE);
        third_category = findViewById(R.id.third_category);
        radioRemind = findViewById(R.id.radioRemind);
        LayoutRemind = findViewById(R.id.LayoutRemind);
        recyclerViewImages = findViewById(R.id.recyclerViewImages);
        videoView = findViewById(R.id.videoView);
        video_lay = findViewById(R.id.video_lay);
        del_video = findViewById(R.id.del_video);
        time = findViewById(R.id.time);
        date = findViewById(R.id.date);
        event_date = findViewById(R.id.event_date);
        event_time = findViewById(R.id.event_time);
        name = findViewById(R.id.name);
        photo_land = findViewById(R.id.photo_land);
        name.setText(user_name);
        tag_list = findViewById(R.id.tag_list);
        tag_lists = findViewById(R.id.tag_lists);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_share = findViewById(R.id.toolbar_share);
        toolbar_back = findViewById(R.id.toolbar_back);
        textPhoto = findViewById(R.id.textPhoto);
        share_title = findViewById(R.id.share_title);
        date_time_title = findViewById(R.id.date_time_title);
        pri_title = findViewById(R.id.pri_title);
        toolbar_back.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_icon_black));
        profileImage = findViewById(R.id.profileImage);

        // An empty stored profile value leaves the layout's own image in place.
        if (!sessionManager.getSessionStringValue("login_session", "_profile").equals("")) {
            Glide.with(getApplicationContext()).load(sessionManager.getSessionStringValue("login_session", "_profile")).apply(new RequestOptions().placeholder(R.drawable.avatar)).into(profileImage);
        }

        location_tv = findViewById(R.id.location);
        backlayout = findViewById(R.id.backlayout);
        ButtonAddPhoto = findViewById(R.id.ButtonAddPhoto);
        mMultiImageSelector = MultiImageSelector.create();

        // One span in horizontal orientation gives a single row of images that scrolls sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        recyclerViewImages.setHasFixedSize(true);
        recyclerViewImages.setLayoutManager(layoutManager);
        recyclerViewImages.setNestedScrollingEnabled(false);

        // The adapter starts with the same ImageArrayList object; onActivityResult later replaces
        // both the list and the adapter.
        eventImageAdapter = new FootprintImageAdapter(this, ImageArrayList, 3);
        recyclerViewImages.setAdapter(eventImageAdapter);

        // category_success does not close this dialog; it stays up until subcategory_success or
        // setError dismisses it.
        Progressdialogue.showDialog(this);
        postPresenter.getcategory();

        toolbar_title.setText(LanguageConstants.add_event);
        toolbar_share.setText(LanguageConstants.create_event);
        pri_title.setText(LanguageConstants.previous_post);
        radioRemind.setText(LanguageConstants.remind_me_in_future);
        tag_list.setText(LanguageConstants.tag_people);
        date_time_title.setText(LanguageConstants.event_date_and_time);
        textPhoto.setText(LanguageConstants.add_photos_or_videos);
        share_title.setText(LanguageConstants.allow_to_share);
        date.setText(LanguageConstants.select_date);
        time.setText(LanguageConstants.select_time);
        photo_land.setText(LanguageConstants.image_video_suggestion);
        toolbar_title.setTextColor(getResources().getColor(R.color.black));
        backlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }

        });

        Calendar calendar = Calendar.getInstance();
        String curDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());

        SimpleDateFormat f24Hours = new SimpleDateFormat("HH:mm");
        SimpleDateFormat f12Hours = new SimpleDateFormat("hh:mm aa");
        SimpleDateFormat hours_24 = new SimpleDateFormat("HH:mm:ss");
        // Both the event and the reminder start at today and the current time. Example: at 14:05
        // the labels show "02:05 PM", Event_time and reminder_time hold "14:05:00", and the dates
        // use "yyyy-MM-dd".
        String time = f12Hours.format(calendar.getTime());
        event_time.setText(time);
        Event_time = hours_24.format(calendar.getTime());
        event_date.setText(curDate);

        this.time.setText(time);
        reminder_time = hours_24.format(calendar.getTime());
        this.date.setText(curDate);

        // This activity handles all these clicks; onClick tells the views apart by id.
        radioRemind.setOnClickListener(this);
        this.time.setOnClickListener(this);
        this.date.setOnClickListener(this);
        event_time.setOnClickListener(this);
        event_date.setOnClickListener(this);
        ButtonAddPhoto.setOnClickListener(this);
        tag_list.setOnClickListener(this);
        del_video.setOnClickListener(this);
        location_tv.setOnClickListener(this);
        toolbar_share.setOnClickListener(this);

        // Fires when category_success sets the adapter and selects position 0, as well as on a
        // user choice, so the first subcategory request starts without a tap. position indexes
        // category because FootPrints was filled in the same order.
        footPrintSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cat_id = String.valueOf(category.get(position).getId());

                postPresenter.get_subcategory(category.get(position).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The same chain one level down: subcategory and sub_category share their order, and the
        // id goes back to the presenter as an int for the third-level request.
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                subcat_id = String.valueOf(subcategory.get(position).getId());
                postPresenter.get_thirdcategory(Integer.parseInt(subcat_id));
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Overwrites the "0" set by thirdcategory_success once the spinner reports position 0 or a
        // user pick.
        third_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                third_category_id = String.valueOf(thirdcategory.get(position).getId());
                Log.d("third_category", third_category_id);


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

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
        // Past-event switch. Checking it sends period "2" and, through past_footprint, lets the
        // event date picker go back in time. Unchecking returns to "1" and puts the geocoded
        // stored coordinates back in the label, replacing a place chosen on the map.
        scb.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                if (isChecked) {
                    past_footprint = 1;
                    period="2";
                    location_tv.setClickable(true);
                } else {
                    past_footprint = 0;
                    period="1";
                    try {
                        // lat stays null until the first fix, and then there is no address to restore.
                        if (AddEventActivity.lat != null) {
                            addresses = geocoder.getFromLocation(AddEventActivity.lat, AddEventActivity.lng, 1);
                            address = addresses.get(0).getAddressLine(0);
                            location_tv.setText(address);
                        }

                    } catch (IOException | IndexOutOfBoundsException e5) {
                        e5.printStackTrace();
                    }


                    // While not clickable, taps on the label do not reach onClick, so the map
                    // screen cannot be opened.
                    location_tv.setClickable(false);
                }
            }
        });

    }

    /**
     * Handles two kinds of result: picked images under REQUEST_IMAGE, accepted whatever the
     * resultCode, and picked videos, accepted only on RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == REQUEST_IMAGE) {

            try {
                // This empties the list the current adapter shows before the reference is
                // replaced. On a cancelled pick the intent is null, the next line throws, and the
                // catch leaves the strip as it was apart from this clear.
                ImageArrayList.clear();
                ImageArrayList = intent.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);

                // Only the first path is compressed, into the app's files directory with the
                // library's custom gear and the limits shown. It runs asynchronously: media is set
                // in onSuccess, after the view changes below, and stays as it was if compression
                // fails.
                Luban.compress(new File(ImageArrayList.get(0)), getFilesDir()).putGear(Luban.CUSTOM_GEAR).setMaxHeight(600)
                        .setMaxWidth(1000).setMaxSize(500).launch(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Log.i("image", "start");
                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.i("completed", file.getAbsolutePath());
                        Log.d("completed", String.valueOf(file.length()));
                        media=file;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
                eventImageAdapter = new FootprintImageAdapter(this, ImageArrayList, 3);
                recyclerViewImages.setAdapter(eventImageAdapter);
                // Marks an image attachment and drops any video, so share takes the image branch
                // once media is set.
                image_uploadKey = 1;
                video_uploadKey = 0;
                ButtonAddPhoto.setVisibility(View.GONE);
                video_lay.setVisibility(View.GONE);
                recyclerViewImages.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (requestCode == VideoPicker.VIDEO_PICKER_REQUEST_CODE
                && resultCode == Activity.RESULT_OK) {

            // Only the first returned path is used, and it goes to the trimming screen. Nothing
            // here attaches it; the video appears once video_set is called.
            List<String> mVideoPaths = intent.getStringArrayListExtra(VideoPicker.EXTRA_VIDEO_PATH);
            if (mVideoPaths != null && mVideoPaths.size() > 0) {
                Log.d("video", String.valueOf(Uri.parse(mVideoPaths.get(0))));
                startTrimActivity(Uri.parse(mVideoPaths.get(0)));
            }
        }
    }

    /**
     * Started with startActivity rather than for a result, so no trimmed video comes back through
     * onActivityResult. The uri travels as a string together with "screen" set to "2".
     */
    void startTrimActivity(Uri uri) {
        Intent intent = new Intent(this, TrimmerActivity.class);
        intent.putExtra("video", String.valueOf(uri));
        intent.putExtra("screen", "2");
        startActivity(intent);
    }


    /**
     * Checks write-storage permission only. When it is missing, the permission is requested and
     * false is returned, so the photo picker does not open on this tap; the user must choose Photo
     * again after granting.
     */
    private boolean checkAndRequestPermissions() {
        int storage_wrt = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();


        if (storage_wrt != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Stops the preview and shows the add button again. image_uploadKey and media are left
            // as they are.
            case R.id.del_video:
                video_uploadKey = 0;
                videoView.stopPlayback();
                ButtonAddPhoto.setVisibility(View.VISIBLE);
                video_lay.setVisibility(View.GONE);
                break;
            case R.id.ButtonAddPhoto:
                PickerDialog();
                break;
            // Tapping a RadioButton only ever checks it, so the radio field decides the state and
            // sets it explicitly. This lets a second tap turn the reminder off and hide its date
            // and time row.
            case R.id.radioRemind:

                Log.e("checked", String.valueOf(radioRemind.isChecked()));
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

            // Value 1 targets the reminder labels and value 2 the event labels, in both time and
            // calander.
            case R.id.time:
                time(1);
                break;
            case R.id.date:
                calander(1);
                break;
            case R.id.event_time:
                time(2);
                break;
            case R.id.event_date:
                calander(2);
                break;

            case R.id.tag_list:
                AddContacts();
                break;
            // Opens the map screen with "screen" set to "2". lat, lng and the label are public
            // static, so they can be set from outside this class.
            case R.id.location:
                Intent intent = new Intent(this, GoogleMapActivity.class);
                intent.putExtra("screen", "2");
                startActivity(intent);
                break;

            case R.id.toolbar_share:


                // onCreate fills both event labels, so the location label usually decides. Sharing
                // needs its trimmed text to differ from the literal "Pick Location".
                if (event_time.length() != 0 && event_date.length() != 0 && !location_tv.getText().toString().trim().equals("Pick Location")) {

                    tag_userid = "";
                    // Joins the ids of entries still flagged checked. Example: checked ids 5 and 9
                    // give "5,9"; no checked entries give "".
                    for (int i = 0; i < SelecetdmembersList.size(); i++) {
                        if (SelecetdmembersList.get(i).getChecked() == 1) {
                            if (tag_userid != "") {
                                tag_userid += "," + SelecetdmembersList.get(i).getId();
                            } else {
                                tag_userid = SelecetdmembersList.get(i).getId();
                            }
                        }
                    }
                    // Event date and 24-hour time joined with a space, for example "yyyy-MM-dd
                    // 14:05:00" with the picked date in front.
                    String date = event_date.getText().toString() + " " + Event_time;
                    Log.d("date", String.valueOf(date));
                    // With the toggle off, reminder is "0" and date_and_time is empty. With it on,
                    // reminder becomes "1" and date_and_time joins the reminder date and
                    // reminder_time, but only if the time label parses as "hh:mm aa"; otherwise
                    // reminder stays "" and date_and_time stays empty.
                    String reminder = "0", date_and_time = "";
                    if (radio) {
                        reminder = "";
                        if (this.date.length() != 0 && this.time.length() != 0) {
                            SimpleDateFormat hours_24 = new SimpleDateFormat("hh:mm:ss");
                            SimpleDateFormat f12Hours = new SimpleDateFormat("hh:mm aa");
                            try {
                                Date d = f12Hours.parse(time.getText().toString());
                                reminder = "1";
                                date_and_time = this.date.getText().toString() + " " + reminder_time;
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }
                    } else {
                        reminder = "0";
                    }

                    // success or setError closes this dialog.
                    Progressdialogue.showDialog(this);

                    // Video is tested first, so a video upload is chosen even if image_uploadKey
                    // is also 1.
                    if (video_uploadKey == 1) {
                        // media comes from the string form of the uri that video_set stored.
                        media =new File(videoUri.toString());
                        Log.d("media",String.valueOf(media));

                        postPresenter.create_activity_fileupload(user_id, "2", period, cat_id, subcat_id, third_category_id,
                                String.valueOf(lat), String.valueOf(lng), location_tv.getText().toString(), date,
                                reminder, date_and_time, share_options, tag_userid, "0", media);
                    } else if (image_uploadKey == 1 && media != null) {
                        postPresenter.create_activity_fileupload(user_id, "2", period, cat_id, subcat_id, third_category_id,
                                String.valueOf(lat), String.valueOf(lng), location_tv.getText().toString(), date,
                                reminder, date_and_time, share_options, tag_userid, "0", media);
                    } else {
                        postPresenter.create_activity(user_id, "2", period, cat_id, subcat_id, third_category_id,
                                String.valueOf(lat), String.valueOf(lng), location_tv.getText().toString(), date,
                                reminder, date_and_time, share_options, tag_userid, "0");
                    }
                } else if (location_tv.getText().toString().equals("Pick Location")) {
                    showSnackBar("Pick Location");
                } else {
                    showSnackBar("Select Date and Time");
                }

                break;
        }
    }

    /**
     * Closes the progress dialog; statusCode and message are not shown to the user.
     */
    @Override
    public void setError(int statusCode, String message) {
        Progressdialogue.dismiss();
    }

    /**
     * Closes the progress dialog and shows the success popup, which cannot be cancelled.
     */
    @Override
    public void success(int status, String message) {
        Progressdialogue.dismiss();
        success_dialog();
    }

    /**
     * Fills category and, in the same order, FootPrints, so a spinner position maps to a category
     * id. Selecting position 0 triggers the first subcategory request.
     */
    @Override
    public void category_success(int status, String message, ArrayList<CategoryModel> category_list) {
        category.clear();
        category.addAll(category_list);
        Log.d("category", category_list.get(0).getName());

        for (int i = 0; i < category_list.size(); i++) {

            FootPrints.add(category_list.get(i).getName());
        }


        ArrayAdapter<String> adp1
                = new ArrayAdapter<>(this, R.layout.spinner_item_black, FootPrints);

        footPrintSpinner.setAdapter(adp1);
        footPrintSpinner.setSelection(0);

    }


    /**
     * Replaces both the model list and the name list, then selects 0, which requests the third
     * level for the first subcategory. The contact list is requested only on the first call,
     * tracked by first.
     */
    @Override
    public void subcategory_success(int status, String message, ArrayList<CategoryModel> list) {
        Progressdialogue.dismiss();
        subcategory.clear();
        if (first == 0) {
            postPresenter.contact_list(user_id);
            first = 1;
        }

        subcategory.addAll(list);

        sub_category.clear();
        for (int i = 0; i < list.size(); i++) {
            sub_category.add(list.get(i).getName());
        }
        arrayAdapter1
                = new ArrayAdapter<>(this, R.layout.spinner_item_black, sub_category);
        categorySpinner.setAdapter(arrayAdapter1);
        categorySpinner.setSelection(0);
        arrayAdapter1.notifyDataSetChanged();

    }

    /**
     * Resets third_category_id to "0" before loading the new list; selecting 0 then writes the
     * first entry's id. The third row becomes visible.
     */
    @Override
    public void thirdcategory_success(int status, String message, ArrayList<CategoryModel> list) {
        Progressdialogue.dismiss();
        thirdcategory.clear();
        third_category_id = "0";
        thirdcategory.addAll(list);

        third_category_array.clear();
        for (int i = 0; i < list.size(); i++) {
            third_category_array.add(list.get(i).getName());
        }
        ArrayAdapter<String> arrayAdapter2
                = new ArrayAdapter<>(this, R.layout.spinner_item_black, third_category_array);
        third_category.setAdapter(arrayAdapter2);
        third_category.setSelection(0);
        third_level.setVisibility(View.VISIBLE);
        arrayAdapter2.notifyDataSetChanged();
    }

    /**
     * With no third level the row is hidden and share sends "0".
     */
    @Override
    public void thirdcategory_error(int status, String message) {
        thirdcategory.clear();
        third_level.setVisibility(View.GONE);

        third_category_id = "0";
    }

    @Override
    public void post_success(int status, String message, ArrayList<MyPostModel> mylistposts_model) {

    }

    /**
     * Contact list reply. user_lists backs the tagging dialog's adapter, and user_list holds the
     * same entries as AddFootprintActivity.People for getUserList, with type copied into
     * flagResource.
     */
    @Override
    public void coupons_list_success(int status, String message, ArrayList<CouponBuyModel> coupon_list) {
        Log.d("list_size", String.valueOf(coupon_list.size()));
        Progressdialogue.dismiss();
        user_list.clear();
        user_lists.clear();
        user_lists.addAll(coupon_list);
        for (int i = 0; i < coupon_list.size(); i++) {
            AddFootprintActivity.People p = new AddFootprintActivity.People();
            p.PeopleName = coupon_list.get(i).getTitle();
            p.Peopleid = coupon_list.get(i).getId();
            p.flagResource = coupon_list.get(i).getType();
            user_list.add(p);
        }
    }

    @Override
    public void setEventEmpty(int status, String message) {

    }

    @Override
    public void pagination_success(int status, String message, ArrayList<MyPostModel> mylistposts_model) {

    }

    @Override
    public void paginationerror(int status, String message) {

    }
    @Override
    public void like_dislike(int status, String likes, int pos) {

    }

    @Override
    public void del_success(int status, String message, int pos) {

    }

    @Override
    public void change_success(String message, int position) {

    }

    /**
     * Returns the People list built in coupons_list_success; it is empty until that reply arrives.
     */
    public List<AddFootprintActivity.People> getUserList() {
        Log.d("size", String.valueOf(user_list.size()));
        return user_list;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only the first fix after a reset is geocoded. lat, lng and the label take it only while
        // no place is known yet.
        if (location != null) {
            if (location_key == 0) {
                location_key = location_key + 1;
                try {
                    // If geocoding fails, address keeps whatever value it had before, and that is
                    // what the label receives below.
                    addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    address = addresses.get(0).getAddressLine(0);

                } catch (IOException | IndexOutOfBoundsException e5) {
                    e5.printStackTrace();
                }
                // With no last known location, this first fix is the event's place.
                if (lat == null) {
                    lat = location.getLatitude();
                    lng = location.getLongitude();
                    location_tv.setText(address);
                }
            }
        }

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onPointerCaptureChanged(boolean b) {

    }

    /**
     * Shows a date picker that starts at today; id 1 sets the reminder date and id 2 the event
     * date.
     */
    public void calander(final int id) {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                calendar.set(Calendar.YEAR, i);
                calendar.set(Calendar.MONTH, i1);
                calendar.set(Calendar.DAY_OF_MONTH, i2);
                SimpleDateFormat f12Hours = new SimpleDateFormat("hh:mm aa");
                SimpleDateFormat hours_24 = new SimpleDateFormat("HH:mm:ss");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);

                if (id == 1) {
                    // A reminder date also resets the reminder time to the current clock time,
                    // because calendar was taken now and only its date fields were set. Example:
                    // picking a date at 09:30 sets the time label to "09:30 AM" and reminder_time
                    // to "09:30:00".
                    AddEventActivity.this.date.setText(sdf.format(calendar.getTime()));
                    reminder_time = hours_24.format(calendar.getTime());
                    time.setText(f12Hours.format(calendar.getTime()));
                } else if (id == 2) {
                    event_date.setText(sdf.format(calendar.getTime()));
                }
            }
        };

        DatePickerDialog dpDialog = new DatePickerDialog(this, date, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        cal1 = Calendar.getInstance();


        // Limits: without the past-event box, both pickers start at now. With it, the event picker
        // ends at now and the reminder picker still starts at now.
        if (past_footprint != 1) {
            dpDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        } else if (past_footprint == 1 && id == 2) {

            dpDialog.getDatePicker().setMaxDate(new Date().getTime());
        } else if (past_footprint == 1 && id == 1) {
            dpDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        }

        dpDialog.show();
    }

    /**
     * Opens a time picker for the reminder (1) or the event (2).
     */
    public void time(final int value) {
        Calendar datetime = Calendar.getInstance();
        int hr = datetime.get(Calendar.HOUR_OF_DAY);
        int min = datetime.get(Calendar.MINUTE);
        String cur_date = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        // The time is checked against the date it belongs to: the reminder's for value 1, the
        // event's for value 2. On today only future times are taken; on another day any time is.
        TextView day = value == 2 ? event_date : date;
        // The two tests are exact opposites, so exactly one picker opens: timepicker when the date
        // is today, the unrestricted dialog below otherwise.
        if (cur_date.equals(day.getText().toString().trim())) {
            timepicker(value);

        }
        if ((!cur_date.equals(day.getText().toString().trim()))) {
            TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

                @Override
                public void onTimeSet(TimePicker tp, int sHr, int sMin) {
                    // The hour and minute are rebuilt as text and parsed as "HH:mm" to get both
                    // forms. Example: 9 and 5 give "9:5", which formats as "09:05 AM" and
                    // "09:05:00".
                    String time = sHr + ":" + sMin;
                    SimpleDateFormat f24Hours = new SimpleDateFormat("HH:mm");
                    SimpleDateFormat f12Hours = new SimpleDateFormat("hh:mm aa");
                    SimpleDateFormat hours_24 = new SimpleDateFormat("HH:mm:ss");

                    try {
                        Date date = f24Hours.parse(time);
                        if (value == 1) {
                            AddEventActivity.this.time.setText(f12Hours.format(date));
                            reminder_time = hours_24.format(date);
                        } else if (value == 2) {
                            event_time.setText(f12Hours.format(date));
                            Event_time = hours_24.format(date);
                        }

                    } catch (ParseException e) {

                        // Invalid date was entered
                    }

                }


            }, hr, min, false);

            timePickerDialog.setTitle("Select Time");
            timePickerDialog.show();
        }
    }


    /**
     * Future-only time picker, used when the date the time belongs to is today.
     */
    public void timepicker(final int value) {
        Calendar calendarNow = Calendar.getInstance();
        String cur_date = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        // The date is checked again, so a call made after the label changed away from today opens
        // nothing.
        if (cur_date.equals((value == 2 ? event_date : date).getText().toString().trim())) {
            TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

                @Override
                public void onTimeSet(TimePicker tp, int sHr, int sMin) {
                    Calendar datetime = Calendar.getInstance();
                    datetime.set(Calendar.HOUR_OF_DAY, sHr);
                    datetime.set(Calendar.MINUTE, sMin);
                    String time = sHr + ":" + sMin;
                    SimpleDateFormat f24Hours = new SimpleDateFormat("HH:mm");
                    SimpleDateFormat f12Hours = new SimpleDateFormat("hh:mm aa");
                    SimpleDateFormat hours_24 = new SimpleDateFormat("HH:mm:ss");
                    // datetime is today with the picked hour and minute and the current seconds. A
                    // time before now shows a toast and calls timepicker again, which reopens the
                    // dialog. A valid pick stores the label and the 24-hour value the same way
                    // time does.
                    if (datetime.before(GregorianCalendar.getInstance())) {

                        Toast.makeText(getApplicationContext(), "select a future time", Toast.LENGTH_SHORT).show();
                        timepicker(value);
                    } else {
                        Calendar datetime_date = Calendar.getInstance();
                        datetime_date.set(Calendar.HOUR_OF_DAY, sHr);
                        datetime_date.set(Calendar.MINUTE, sMin);

                        try {
                            Date date = f24Hours.parse(time);
                            if (value == 1) {
                                AddEventActivity.this.time.setText(f12Hours.format(date));
                                reminder_time = hours_24.format(date);


                            } else if (value == 2) {
                                event_time.setText(f12Hours.format(date));
                                Event_time = hours_24.format(date);
                            }


                        } catch (ParseException e) {
                            e.printStackTrace();
                            // Invalid date was entered
                        }


                    }

                }


            }, calendarNow.get(Calendar.HOUR_OF_DAY), calendarNow.get(Calendar.MINUTE), false);
            timePickerDialog.updateTime(calendarNow.get(Calendar.HOUR_OF_DAY), calendarNow.get(Calendar.MINUTE));
            timePickerDialog.show();
        }
    }

    /**
     * Full-width popup that cannot be cancelled. Its button opens the event list and finishes this
     * screen, so going back does not return to the form.
     */
    public void success_dialog() {
        final Dialog dialog = new Dialog(AddEventActivity.this, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.event_success_popup);
        dialog.setCancelable(false);
        TextView title = dialog.findViewById(R.id.title);
        TextView content = dialog.findViewById(R.id.content);
        TextView btn = dialog.findViewById(R.id.btn);

        content.setText(LanguageConstants.publish_event_info);
        btn.setText(LanguageConstants.ok);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(AddEventActivity.this, EventListActivity.class);
                startActivity(intent);
                finish();

            }
        });
        dialog.show();
    }

    /**
     * Full-screen, non-cancelable dialog for tagging people from user_lists. The adapter receives
     * this activity as its listener.
     */
    public void AddContacts() {

        final Dialog dialog = new Dialog(AddEventActivity.this, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.activity_add_event_contact_popup);
        dialog.setCancelable(false);
        final SearchView searchView = dialog.findViewById(R.id.searchView);
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerViewContacts);
        TextView textViewCancel = dialog.findViewById(R.id.textViewCancel);
        TextView textViewSave = dialog.findViewById(R.id.textViewSave);
        Button btn = dialog.findViewById(R.id.ButtonContacts);
        btn.setText(LanguageConstants.user_lists);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        final ContactsAdapter contactsAdapter = new ContactsAdapter(this, user_lists, this, 2);
        recyclerView.setAdapter(contactsAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        contactsAdapter.notifyDataSetChanged();

        // Not focusable at first, so the search field does not take focus when the dialog opens.
        // The first touch makes it focusable, and returning false lets SearchView handle that
        // touch.
        searchView.setFocusable(false);
        searchView.setQueryHint(LanguageConstants.search);
        textViewCancel.setText(LanguageConstants.cancel);
        textViewSave.setText(LanguageConstants.add);
        searchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                searchView.setFocusable(true);
                return false;
            }
        });

        // Filtering runs on submit and on each text change; returning false keeps the default
        // handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                contactsAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                contactsAdapter.getFilter().filter(newText);
                return false;
            }
        });
        textViewSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = "";
                // count 0 empties SelecetdmembersList, hides the tag label and leaves the dialog
                // open. Otherwise, entries flagged checked in user_lists are copied into new
                // CouponBuyModel objects and their titles joined with " , " for the label, and the
                // dialog closes. Example: checked titles A and B give "A , B".
                if (count == 0) {
                    SelecetdmembersList.clear();

                    showSnackBar(" ");
                    tag_lists.setVisibility(View.GONE);

                } else {

                    userId = "";
                    SelecetdmembersList.clear();
                    for (int t = 0; t < user_lists.size(); t++) {

                        if (user_lists.get(t).getChecked() == 1) {

                            CouponBuyModel mcat1 = new CouponBuyModel();
                            mcat1.setId(user_lists.get(t).getId());
                            mcat1.setTitle(user_lists.get(t).getTitle());
                            mcat1.setChecked(1);
                            if (userId == "") {
                                userId = user_lists.get(t).getTitle();
                            } else {
                                userId = userId + " , " + user_lists.get(t).getTitle();
                            }
                            SelecetdmembersList.add(mcat1);
                        }
                    }
                    tag_lists.setVisibility(View.VISIBLE);
                    tag_lists.setText(userId);
                    dialog.dismiss();
                }
            }
        });
        textViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    @Override
    public void onContactSelected(CouponBuyModel contact) {

    }

    /**
     * Restarts the location search. It needs onCreate to have run, since it uses the saved context
     * and locationManager, and it returns early without location permission. Setting location_key
     * to 0 lets the next fix be geocoded.
     */
    public static void refresh_location() {


        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Both providers report to the activity stored in context, so onDestroy on that instance
        // unregisters both in one call.
        locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER, 0, 0, (LocationListener) context);
        locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER, 0, 0, (LocationListener) context);
        location_key = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new StartLocationAlert is built on each resume, and the object is not kept.
        StartLocationAlert permission = new StartLocationAlert(this);
        AppConstants.location_alert = 3;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops fixes for this listener, covering the requests from onCreate and those from
        // refresh_location while context was this instance.
        locationManager.removeUpdates(this);
    }

    /**
     * Attaches a video without needing a reference to the activity, using views from the latest
     * onCreate. It marks a video upload, clears the image mark, hides the add button and image
     * strip, and starts playback.
     */
    public static void video_set(Uri uri) {
        video_uploadKey = 1;
        image_uploadKey = 0;
        videoUri = uri;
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
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

                    }
                });
            }
        });

        // Reload the video once playback completes
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.setVideoURI(videoUri);
            }
        });

        // Logs what and extra; returning false leaves the error to VideoView's own handling.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                Log.d("API123", "What " + what + " extra " + extra);
                return false;
            }

        });
    }


    /**
     * Asks whether to attach a video or a photo. Video needs read access to storage, and its
     * result arrives in onActivityResult under VIDEO_PICKER_REQUEST_CODE. Photo needs write
     * access, and its result arrives under REQUEST_IMAGE.
     */
    public void PickerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Add the buttons
        builder.setMessage("Complete action using");
        builder.setPositiveButton(R.string.video, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Without read access, the permission request goes out instead of the picker, and
                // the user must choose Video again after granting.
                if (ActivityCompat.checkSelfPermission(AddEventActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                            getString(R.string.permission_read_storage_rationale),
                            REQUEST_STORAGE_READ_ACCESS_PERMISSION);
                } else {
                    new VideoPicker.Builder(AddEventActivity.this)
                            .mode(VideoPicker.Mode.CAMERA_AND_GALLERY)
                            .directory(VideoPicker.Directory.DEFAULT)
                            .extension(VideoPicker.Extension.MP4)
                            .enableDebuggingMode(true)
                            .build();
                }
            }

        });
        builder.setNegativeButton(R.string.Photo, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (checkAndRequestPermissions()) {
                    // The camera is allowed, the limit is 10, single-selection mode is set, and
                    // the current list is passed as the starting selection.
                    mMultiImageSelector.showCamera(true);
                    mMultiImageSelector.count(MAX_IMAGE_SELECTION_LIMIT);
                    mMultiImageSelector.single();
                    mMultiImageSelector.origin(ImageArrayList);
                    mMultiImageSelector.start(AddEventActivity.this, REQUEST_IMAGE);
                }
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * If Android reports that a rationale should be shown, a dialog explains it first: OK sends
     * the request and Cancel does nothing. Otherwise the request is sent directly.
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.permission_title_rationale));
            builder.setMessage(rationale);
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(AddEventActivity.this, new String[]{permission}, requestCode);
                }
            });
            builder.setNegativeButton(getString(R.string.cancel), null);
            builder.show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

}
