/*
 * Builds and sends a footprint post: a three-level category chain, a location, one compressed
 * image or one trimmed video, tagged contacts, a past or present date and an optional reminder.
 * Category lists arrive through PostPresenter callbacks, and each spinner selection requests the
 * next level. The first subcategory response requests the contact list, and that response replays
 * any posts stored offline. The share button either calls the presenter, with or without a file,
 * or, with no connection, stores the post as a Room row and sets a session flag so the replay
 * picks it up later. Location comes first from the fused last known location and then from
 * LocationManager fixes sent to this activity as LocationListener. Several views and flags are
 * static, so the static methods video_set and refresh_location can use them without an instance.
 */
package com.lorrolor.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.arch.persistence.room.Room;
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
import com.lorrolor.view.util.ConnectivityReceiver;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SessionManager;
import com.lorrolor.view.util.SmoothCheckBox;
import com.lorrolor.view.util.StartLocationAlert;
import com.lorrolor.view.util.roomdb.ActivityRoom;
import com.lorrolor.view.util.roomdb.MyAppDatabase;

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

public class AddFootprintActivity extends BaseActivity implements View.OnClickListener, PostMVP.View,
        LocationListener, ContactsAdapter.ContactsAdapterListener {

    /**
     * Request code given to the image selector and matched in onActivityResult to take the picked
     * paths.
     */
    private final int REQUEST_IMAGE = 301;
    /**
     * Passed to the image selector as its count. The selector is also put in single mode when it
     * opens.
     */
    private final int MAX_IMAGE_SELECTION_LIMIT = 10;
    /**
     * Static so video_set can hide the add button once a video is chosen.
     */
    public static ImageView ButtonAddPhoto;
    public static TextView location_tv;
    /**
     * Shared with the static refresh_location. Registrations for this activity are removed in
     * onDestroy.
     */
    protected static LocationManager locationManager;
    /**
     * Holds this activity. refresh_location uses it for permission checks and casts it to
     * LocationListener when it registers for fixes.
     */
    public static Context context;
    RelativeLayout backlayout;
    LinearLayout LayoutRemind, date_lay, third_level;
    RadioButton radioRemind;
    /**
     * Mirrors the reminder radio button's state. onClick flips it on every tap, because a plain
     * RadioButton cannot be unchecked by tapping it again. It also decides at send time whether a
     * reminder is built.
     */
    boolean radio = false;
    FootprintImageAdapter eventImageAdapter;
    PostPresenter postPresenter;
    public static RecyclerView recyclerViewImages;
    /**
     * While 0, the next onLocationChanged fix is geocoded. The last-location callback and the
     * first fix raise it, and refresh_location sets it back to 0.
     */
    static int location_key;
    /**
     * Null until a location is known. At send they go through String.valueOf, so a post made
     * before any fix carries the text "null" for both.
     */
    public static Double lat, lng;
    TextView time, past_date, name, date, send, toolbar_title, textPhoto, date_time_title, pri_post, tag_list, allow_share, photo_land, tag_lists;
    SmoothCheckBox scb, share_opt;
    /**
     * 1 when ConnectivityReceiver reports a connection at the moment of sending, 0 otherwise. The
     * value picks the online or the offline branch.
     */
    int net_connection = 1;
    /**
     * video_uploadKey and image_uploadKey choose which media branch send takes, and video_set or a
     * picked image switch them. When count is 0, the tag dialog's save button empties the
     * selection.
     */
    public static int video_uploadKey, image_uploadKey, count;

    Typeface font;
    /**
     * Room database named "offlinedata". It holds ActivityRoom rows for posts made with no
     * connection until a replay succeeds.
     */
    public static MyAppDatabase myAppDatabase;
    List<String> mPaths;
    String address, user_name;
    private static final int MAP_BUTTON_REQUEST_CODE = 2;
    String user_id;
    ArrayList<People> user_list;
    Geocoder geocoder;
    List<Address> addresses;
    SessionManager sessionManager;
    /**
     * Name lists shown by the three spinners. Each index matches the same index in category,
     * subcategory and thirdcategory, so a spinner position maps back to a model id.
     */
    List<String> FootPrints = new ArrayList<>(), sub_category = new ArrayList<>(), third_category_array = new ArrayList<>();
    ArrayList<String> ImageArrayList;
    ArrayList<CategoryModel> category, subcategory, thirdcategory;
    String cat_id;
    Spinner third_category;
    /**
     * Sent as "0" whenever there is no third level, or when a new third-level list has not been
     * selected from yet.
     */
    String third_category_id = "0";
    Spinner footPrintSpinner, categorySpinner;
    String subcat_id;
    ArrayAdapter<String> arrayAdapter1;
    Calendar cal1;
    TextView btn_cancel, btn_image, btn_video;
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    private static final int REQUEST_VIDEO_TRIMMER = 1;
    static RelativeLayout video_lay;
    static VideoView videoView;
    ImageView del_video;
    File media;
    /**
     * Set by video_set. At send, its string form is used as the path of the uploaded file.
     */
    static Uri videoUri;
    static Drawable drawable;
    TimePickerDialog mTimePicker;
    /**
     * 1 while the past checkbox is ticked. At send this gives period "2" and the picked past date;
     * 0 gives period "1" and the current date and time.
     */
    int past_footprint = 0;
    /**
     * share_options is "1" or "0" from the share checkbox. tag_userid is rebuilt on each send as
     * comma-joined ids. reminder_time holds the chosen reminder time as HH:mm:ss.
     */
    String share_options = "0", tag_userid = "", reminder_time = "";
    String period;
    MultiImageSelector mMultiImageSelector;
    private FusedLocationProviderClient mFusedLocationClient;
    private AppPermissions mRuntimePermission;
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 401;
    /**
     * user_lists is the full contact list that ContactsAdapter shows and marks as checked.
     * SelecetdmembersList is the checked subset, copied when the tag dialog is saved and read when
     * sending.
     */
    ArrayList<CouponBuyModel> SelecetdmembersList, user_lists;
    @Override
    @SuppressLint("CheckResult")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_footprint);
        // Permissions are asked for once, at creation. The location block below checks only what
        // is already granted at this moment, so a grant made in this dialog does not start
        // location updates from here.
        mRuntimePermission = new AppPermissions(this);
        if (mRuntimePermission.hasPermission(AppConstants.ALL_PERMISSIONS)) {
            Log.d("Success", "All permission already given");
        } else {
            mRuntimePermission.requestPermission(AppConstants.ALL_PERMISSIONS, 0);
        }
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        user_lists = new ArrayList<>();
        // Must be set before refresh_location runs, because that method reads permissions and the
        // listener through this field.
        context = AddFootprintActivity.this;
        SelecetdmembersList = new ArrayList<>();

        // The DAO is called directly from the send click and from the contact-list callback, both
        // on the UI thread. Without main-thread queries allowed, Room would refuse those calls.
        myAppDatabase = Room.databaseBuilder(getApplicationContext()
                , MyAppDatabase.class, "offlinedata")
                .allowMainThreadQueries()   //Allows room to do operation on main thread
                .build();
        locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        geocoder = new Geocoder(this, Locale.getDefault());
        // If neither location permission is granted, no location is asked for; the screen is built
        // all the same.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED || ActivityCompat
                .checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // The fused last known location fills lat, lng and the label without waiting for GPS.
            // Raising location_key here makes later GPS fixes skip geocoding.
            mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(final Location location) {
                    // Got last known location. In some rare situations this can be null.
                    if (location != null) {
                        lat = location.getLatitude();
                        lng = location.getLongitude();
                        // Logic to handle location object
                        location_key++;
                        try {
                            // Asks for one address. An empty result raises
                            // IndexOutOfBoundsException, which the catch absorbs, and the label
                            // keeps its previous text.
                            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                            address = addresses.get(0).getAddressLine(0);
                            location_tv.setText(address);
                        } catch (IOException | IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // GPS fixes with zero time and zero distance thresholds, delivered to
            // onLocationChanged on this activity.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        }
        ImageArrayList = new ArrayList<>();
        category = new ArrayList<>();
        subcategory = new ArrayList<>();
        thirdcategory = new ArrayList<>();
        postPresenter = new PostPresenter(this, this);
        sessionManager = new SessionManager(this);
        //Changing font according to the set language
        if (sessionManager.getSessionStringValue("login_session", "_language").
                equals("1")) {
            font = Typeface.createFromAsset(this.getAssets(), "font/bamini.ttf");
        } else if (sessionManager.getSessionStringValue("login_session", "_language").
                equals("2")) {
            font = Typeface.createFromAsset(this.getAssets(), "font/montserrat_regular.ttf");
        } else if (sessionManager.getSessionStringValue("login_session", "_language").
                equals("3")) {
            font = Typeface.createFromAsset(this.getAssets(), "font/devnew.ttf");
        } else {
            font = Typeface.createFromAsset(this.getAssets(), "font/montserrat_regular.ttf");
        }
        user_id = sessionManager.getSessionStringValue("login_session", "_id");
        user_name = sessionManager.getSessionStringValue("login_session", "_name");
        user_list = new ArrayList<>();
        drawable = this.getResources().getDrawable(R.drawable.avatar);
        footPrintSpinner =  findViewById(R.id.footPrintSpinner);
        categorySpinner =  findViewById(R.id.categorySpinner);
        third_category =  findViewById(R.id.third_category);
        third_level =  findViewById(R.id.third_level);
        // The third level stays hidden until thirdcategory_success shows it. thirdcategory_error
        // hides it again.
        third_level.setVisibility(View.GONE);
        radioRemind =  findViewById(R.id.radioRemind);
        LayoutRemind =  findViewById(R.id.LayoutRemind);
        recyclerViewImages =  findViewById(R.id.recyclerViewImages);
        videoView =  findViewById(R.id.videoView);
        video_lay =  findViewById(R.id.video_lay);
        del_video =  findViewById(R.id.del_video);
        time =  findViewById(R.id.time);
        send =  findViewById(R.id.toolbar_share);
        date =  findViewById(R.id.date);
        past_date =  findViewById(R.id.past_date);
        name =  findViewById(R.id.name);
        name.setText(user_name);
        scb =  findViewById(R.id.scb);
        share_opt =  findViewById(R.id.share_opt);
        tag_list =  findViewById(R.id.tag_list);
        tag_lists =  findViewById(R.id.tag_lists);
        toolbar_title =  findViewById(R.id.toolbar_title);
        location_tv =  findViewById(R.id.location);
        textPhoto =  findViewById(R.id.textPhoto);
        date_time_title =  findViewById(R.id.date_time_title);
        pri_post =  findViewById(R.id.pri_post);
        allow_share =  findViewById(R.id.allow_share);
        photo_land =  findViewById(R.id.photo_land);
        date_lay =  findViewById(R.id.date_lay);
        // The date row starts hidden. Only the reminder layout toggled by radioRemind and the past
        // date field are shown on demand.
        date_lay.setVisibility(View.GONE);
        backlayout =  findViewById(R.id.backlayout);
        ButtonAddPhoto =  findViewById(R.id.ButtonAddPhoto);
        mMultiImageSelector= MultiImageSelector.create();
        ImageView profileImage = (ImageView) findViewById(R.id.profileImage);
        // The profile picture loads only when the session holds a non-empty value. Otherwise the
        // layout's own image stays.
        if (!sessionManager.getSessionStringValue("login_session","_profile").equals("")) {
            Glide.with(getApplicationContext()).load(sessionManager.getSessionStringValue("login_session","_profile")).apply(new RequestOptions()
                    .placeholder(R.drawable.avatar)).into(profileImage);
        }
        //Setting up recyclerView for UploadImage
        GridLayoutManager eventshopLayoutManager1 = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        recyclerViewImages.setHasFixedSize(true);
        recyclerViewImages.setLayoutManager(eventshopLayoutManager1);
        recyclerViewImages.setNestedScrollingEnabled(false);
        eventImageAdapter = new FootprintImageAdapter(this, ImageArrayList, 1);
        recyclerViewImages.setAdapter(eventImageAdapter);
        // The dialog stays up through category_success, which does not dismiss it. It closes in
        // subcategory_success, after the first category selection has requested subcategories, or
        // in setError.
        Progressdialogue.showDialog(AddFootprintActivity.this);
        postPresenter.getcategory();
        // Setting in string according to Language selected
        toolbar_title.setText(LanguageConstants.add_foot_print);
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
        // Both date fields start at today. For example, at 14:05:30 the time label reads "02:05
        // PM" and reminder_time is "14:05:30", so a reminder defaults to now.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat time12Format = new SimpleDateFormat("HH:mm");
        SimpleDateFormat time12Formats = new SimpleDateFormat("hh:mm aa");
        SimpleDateFormat time24Format = new SimpleDateFormat("HH:mm:ss");
        String currentDate = dateFormat.format(cal.getTime()), current24Time = time12Formats.format(cal.getTime());
        past_date.setText(currentDate);
        time.setText(current24Time);
        reminder_time = time24Format.format(cal.getTime());
        date.setText(currentDate);
        backlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        send.setText(LanguageConstants.create_event);
        radioRemind.setOnClickListener(this);
        time.setOnClickListener(this);
        date.setOnClickListener(this);
        ButtonAddPhoto.setOnClickListener(this);
        send.setOnClickListener(this);
        past_date.setOnClickListener(this);
        tag_list.setOnClickListener(this);
        del_video.setOnClickListener(this);
        // The label is wired to open the map but starts unclickable. Only the past checkbox makes
        // it clickable, so the current position is used unless a past footprint is being made.
        location_tv.setOnClickListener(this);
        location_tv.setClickable(false);
        //Footprint category spinner
        footPrintSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Setting a new adapter makes the spinner report position 0, so this runs once
                // without user action and starts the subcategory request chain.
                cat_id = String.valueOf(category.get(i).getId());
                postPresenter.get_subcategory(category.get(i).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        //footprint subcategory spinner
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                subcat_id = String.valueOf(subcategory.get(i).getId());
                Log.d("subcat", subcat_id);
                // subcat_id is kept as a string for the post and parsed back to an int for the
                // request.
                postPresenter.get_thirdcategory(Integer.parseInt(subcat_id));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        //footprint third category spinner
        third_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each pick overwrites the id that thirdcategory_success reset to "0".
                third_category_id = String.valueOf(thirdcategory.get(i).getId());
                Log.d("third_category", third_category_id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        //Share option boolean checkbox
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
        //Past,Present Post boolean checkbox
        scb.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                // Ticked means a past footprint: the map can be opened from the label and the past
                // date field is shown. Unticked re-geocodes the stored lat and lng, so any place
                // chosen on the map is replaced by the current address.
                if (isChecked) {
                    past_footprint = 1;
                    location_tv.setClickable(true);
                    past_date.setVisibility(View.VISIBLE);
                } else {
                    past_footprint = 0;
                    try {
                        // lat stays null until the first fix, and then there is no address to restore.
                        if (lat != null) {
                            addresses = geocoder.getFromLocation(lat, lng, 1);
                            address = addresses.get(0).getAddressLine(0);
                            location_tv.setText(address);
                        }
                    } catch (IOException | IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    location_tv.setClickable(false);
                    past_date.setVisibility(View.GONE);
                }
            }
        });


    }

    //Check Permission
    private boolean checkAndRequestPermissions() {
        // Returns true only when storage write is already granted. Otherwise it asks with
        // REQUEST_ID_MULTIPLE_PERMISSIONS and returns false, so the caller does not open the
        // picker on this tap.
        int permissionStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Get Image from Camera or Gallery and Image Compression Part
        if (requestCode == REQUEST_IMAGE) {
            try {
                // resultCode is not checked. On a cancelled pick the intent is null; the broad
                // catch below absorbs the failure after the old list and picture are cleared.
                ImageArrayList.clear();
                media = null;
                // The picker's result replaces the list object itself. The adapter is therefore
                // rebuilt, because the old adapter still holds the previous list.
                ImageArrayList = intent.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
                eventImageAdapter = new FootprintImageAdapter(this, ImageArrayList, 1);
                recyclerViewImages.setAdapter(eventImageAdapter);
                // Only the first picked path is compressed, into the app's files directory. media
                // is set only in onSuccess, so until compression finishes media stays null and a
                // send falls through to the post without a file.
                Luban.compress(new File(ImageArrayList.get(0)), getFilesDir())
                        .putGear(Luban.CUSTOM_GEAR)     // set the compress mode
                        .setMaxHeight(600)              // limit the image max height
                        .setMaxWidth(1000)              // limit the image max width
                        .setMaxSize(500)                // limit the final image size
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
                // Switches the send logic to the image branch. Clearing video_uploadKey keeps an
                // earlier video from taking priority.
                image_uploadKey = 1;
                video_uploadKey = 0;
                ButtonAddPhoto.setVisibility(View.GONE);
                video_lay.setVisibility(View.GONE);
                recyclerViewImages.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (requestCode == VideoPicker.VIDEO_PICKER_REQUEST_CODE && resultCode == RESULT_OK) {
            //The array list has the path of the selected files
            List<String> mPaths = intent.getStringArrayListExtra(EXTRA_VIDEO_PATH);
            if (mPaths != null && mPaths.size() > 0) {
                Log.d("video", String.valueOf(Uri.parse(mPaths.get(0))));
                // Only the first returned path is trimmed.
                startTrimActivity(Uri.parse(mPaths.get(0)));
            }
        }

    }

    /**
     * Opens the trimmer with the video URI as a string and "screen" set to "1".
     */
    private void startTrimActivity(Uri uri) {
        Intent intent = new Intent(this, TrimmerActivity.class);
        intent.putExtra("video", String.valueOf(uri));
        intent.putExtra("screen", "1");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radioRemind:
                Log.e("checked", String.valueOf(radioRemind.isChecked()));
                // Flips radio and the button together, and shows or hides the reminder date and
                // time inputs.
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
            case R.id.date:
                // Item 1 edits the reminder date, which cannot be before today. Item 2 edits the
                // past date, which cannot be after now.
                calander(1);
                break;
            case R.id.time:
                time(1);
                break;
            case R.id.past_date:
                calander(2);
                break;
            case R.id.ButtonAddPhoto:
                PickerDialog();
                break;
            case R.id.tag_list:
                AddContacts();
                break;
            case R.id.del_video:
                // Clears only the video flag and stops playback. image_uploadKey keeps its value,
                // so an earlier compressed image can still be sent.
                video_uploadKey = 0;
                videoView.stopPlayback();
                ButtonAddPhoto.setVisibility(View.VISIBLE);
                video_lay.setVisibility(View.GONE);
                break;
            case R.id.location:
                // Reachable only while the past checkbox keeps the label clickable.
                Intent intent = new Intent(AddFootprintActivity.this, GoogleMapActivity.class);
                intent.putExtra("screen", "1");
                startActivity(intent);
                break;
            case R.id.toolbar_share:
                if (ConnectivityReceiver.isConnected()) {
                    net_connection = 1;
                } else {
                    net_connection = 0;
                }
                // The second pattern starts with a space, so a past date_time is the picked date
                // text followed by, for example, " 14:05:30", which gives the same shape as the
                // present-time format.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), time12Format = new SimpleDateFormat(" HH:mm:ss");
                String date_time = null;
                if (past_footprint == 1) {
                    String CurrentTime = time12Format.format(new Date());
                    date_time = past_date.getText().toString() + CurrentTime;
                    period = "2";
                    Log.d("date_time", date_time);
                } else if (past_footprint == 0) {
                    date_time = dateFormat.format(new Date());
                    period = "1";
                    Log.d("date_time_now", date_time);
                }
                // Checked members' ids are joined with commas, for example "4,9", anew on each send.
                tag_userid = "";
                // Reads SelecetdmembersList, not user_lists, so only contacts copied at the tag
                // dialog's save are tagged.
                for (int i = 0; i < SelecetdmembersList.size(); i++) {
                    if (SelecetdmembersList.get(i).getChecked() == 1) {
                        if (tag_userid != "") {
                            tag_userid = tag_userid + "," + SelecetdmembersList.get(i).getId();
                        } else {
                            tag_userid = SelecetdmembersList.get(i).getId();
                        }

                    }
                }

                String reminder = null, reminder_date_time = "";
                // With a reminder, the time label must parse as "hh:mm aa". On success reminder is
                // "1" and reminder_date_time is the date text, a space and reminder_time, such as
                // "… 14:05:00". On a parse failure both stay empty strings.
                if (radio) {
                    reminder = "";
                    SimpleDateFormat dateFormatreminder_time = new SimpleDateFormat("hh:mm:ss");
                    SimpleDateFormat time12FormatCalanderr = new SimpleDateFormat("hh:mm aa");
                    String time_final = "";
                    try {
                        Date dt1 = time12FormatCalanderr.parse(time.getText().toString());
                        reminder = "1";
                        time_final = reminder_time;
                        reminder_date_time = date.getText().toString() + " " + time_final;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    reminder = "0";
                }
                Log.d("reminder_date", reminder_date_time);
                if (net_connection == 1) {
                    Progressdialogue.showDialog(AddFootprintActivity.this);
                    // A video takes priority over an image. An image goes out only once
                    // compression has produced media. Otherwise the post is sent without a file.
                    if (video_uploadKey == 1) {
                        // The URI's string form is used directly as the file path.
                        media = new File(videoUri.toString());
                        Log.d("media", String.valueOf(media));
                        postPresenter.create_activity_fileupload(user_id, "1", period, cat_id, subcat_id,
                                third_category_id, String.valueOf(lat), String.valueOf(lng), location_tv.getText().toString(),
                                date_time, reminder, reminder_date_time, share_options, tag_userid,"1", media);
                    } else if (image_uploadKey == 1 && media != null) {
                        postPresenter.create_activity_fileupload(user_id, "1", period, cat_id, subcat_id,
                                third_category_id, String.valueOf(lat), String.valueOf(lng), location_tv.getText().toString(),
                                date_time, reminder, reminder_date_time, share_options, tag_userid,"1", media);
                    } else {
                        postPresenter.create_activity(user_id, "1", period, cat_id, subcat_id, third_category_id, String.valueOf(lat),
                                String.valueOf(lng), location_tv.getText().toString(), date_time, reminder, reminder_date_time,
                                share_options, tag_userid,"1");
                    }
                } else {
                    // Offline path. The post is stored as a Room row and "off_val" is set to "1"
                    // so a later contact-list response replays it.
                    ActivityRoom activityRoom = new ActivityRoom();
                    activityRoom.setActivity_type("1");
                    activityRoom.setActivity_period(period);
                    activityRoom.setCategory_id(cat_id);
                    activityRoom.setSub_cat_id(subcat_id);
                    activityRoom.setSecond_sub_cat_id(third_category_id);
                    activityRoom.setLat(String.valueOf(lat));
                    activityRoom.setLng(String.valueOf(lng));
                    activityRoom.setLocation(location_tv.getText().toString());
                    activityRoom.setDatetime(date_time);
                    activityRoom.setReminder(reminder);
                    activityRoom.setReminder_datetime(reminder_date_time);
                    activityRoom.setShare_option(share_options);
                    activityRoom.setTag_user_id(tag_userid);
                    // The media path is stored as text, or "" when there is none. The replay uses
                    // that empty value to choose the call without a file.
                    if (media != null) {
                        activityRoom.setMedia(String.valueOf(media));
                    } else {
                        activityRoom.setMedia("");
                    }
                    // Rows are added one per offline send and stay until every replayed row has
                    // succeeded.
                    myAppDatabase.myDao().addUser(activityRoom);
                    sessionManager.storeSessionStringvalue("offlinedata", "off_val", "1");

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setError(int code, String message) {
        // Closes whichever progress dialog is open, whether from loading categories, sending or a
        // replay, and shows the message.
        Progressdialogue.dismiss();
        showSnackBar(message);
    }

    @Override
    public void post_success(int code, String message, ArrayList<MyPostModel> myPostModels) {

    }

    @Override
    public void pagination_success(int code, String message, ArrayList<MyPostModel> myPostModels) { }

    @Override
    public void paginationerror(int code, String message) { }

    @Override
    public void category_success(int code, String message, ArrayList<CategoryModel> categoryModels) {
        // The models replace category, while their names are appended to FootPrints, keeping the
        // two lists aligned by index for the spinner listener.
        category.clear();
        category.addAll(categoryModels);
        Log.d("category", categoryModels.get(0).getName());
        for (int i = 0; i < categoryModels.size(); i++) {
            FootPrints.add(categoryModels.get(i).getName());
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_black, FootPrints);
        footPrintSpinner.setAdapter(arrayAdapter);
        footPrintSpinner.setSelection(0);
    }

    @Override
    public void subcategory_success(int code, String message, ArrayList<CategoryModel> categoryModelArrayList) {
        // Clearing subcategory before addAll keeps spinner positions aligned with the new models.
        Progressdialogue.dismiss();
        subcategory.clear();
        // The contact list is requested once per screen, on the first subcategory response, so the
        // offline replay it triggers also starts from here once.
        if (first == 0) {
            postPresenter.contact_list(user_id);
            first = 1;
        }
        subcategory.addAll(categoryModelArrayList);
        sub_category.clear();
        for (int i = 0; i < categoryModelArrayList.size(); i++) {
            sub_category.add(categoryModelArrayList.get(i).getName());
        }
        // A fresh adapter makes the subcategory spinner report position 0, which requests the
        // third level for the first subcategory.
        arrayAdapter1 = new ArrayAdapter<String>(this, R.layout.spinner_item_black, sub_category);
        categorySpinner.setAdapter(arrayAdapter1);
        categorySpinner.setSelection(0);
        arrayAdapter1.notifyDataSetChanged();
    }

    /**
     * 0 until the first subcategory response has requested the contact list.
     */
    int first = 0;

    @Override
    public void thirdcategory_success(int code, String message, ArrayList<CategoryModel> categoryModels) {
        Progressdialogue.dismiss();
        thirdcategory.clear();
        // Reset before the new list so that "0" is sent if no selection is reported.
        // setSelection(0) then normally sets the first item's id through the listener.
        third_category_id = "0";
        thirdcategory.addAll(categoryModels);
        third_category_array.clear();
        for (int i = 0; i < categoryModels.size(); i++) {
            third_category_array.add(categoryModels.get(i).getName());
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_black, third_category_array);
        third_category.setAdapter(arrayAdapter);
        third_category.setSelection(0);
        third_level.setVisibility(View.VISIBLE);
        arrayAdapter.notifyDataSetChanged();

    }

    @Override
    public void thirdcategory_error(int code, String message) {
        // With no third level, the row is hidden and "0" is sent as the third category.
        thirdcategory.clear();
        third_level.setVisibility(View.GONE);
        third_category_id = "0";
    }

    @Override
    public void coupons_list_success(int code, String message, ArrayList<CouponBuyModel> couponBuyModelArrayList) {
        Log.d("list_size", String.valueOf(couponBuyModelArrayList.size()));
        Progressdialogue.dismiss();
        // Each contact becomes a People entry: title as name, id as id, type as flagResource.
        // user_lists takes the raw models for the tag dialog.
        user_list.clear();
        user_lists.addAll(couponBuyModelArrayList);
        for (int i = 0; i < couponBuyModelArrayList.size(); i++) {
            People s = new People();
            s.PeopleName = couponBuyModelArrayList.get(i).getTitle();
            s.Peopleid = couponBuyModelArrayList.get(i).getId();
            s.flagResource = couponBuyModelArrayList.get(i).getType();
            user_list.add(s);
        }
        // Offline rows are replayed here, after the first contact list arrives. Each stored row is
        // posted in turn, with a progress dialog per row and the row's own values.
        if (sessionManager.getSessionStringValue("offlinedata", "off_val").equals("1")) {
            // The replay writes each row's values into the screen fields cat_id, subcat_id, period
            // and tag_userid. After the loop these hold the last row's values until the spinners
            // or the next send set them again.
            for (ActivityRoom activityRoom : myAppDatabase.myDao().getUsers()) {
                // One count per row sent. success counts these down before it clears the table.
                replays++;
                int id = activityRoom.getId();
                String activity_type = activityRoom.getActivity_type();

                cat_id = activityRoom.getCategory_id();
                subcat_id = activityRoom.getSub_cat_id();
                // A File is built even from an empty stored path, but it is used only when the
                // stored path is non-empty.
                File media = new File(activityRoom.getMedia());
                String datetime = activityRoom.getDatetime();
                period = activityRoom.getActivity_period();
                tag_userid = activityRoom.getTag_user_id();
                String reminder = activityRoom.getReminder(), reminder_date_time = activityRoom.getReminder_datetime();
                Progressdialogue.showDialog(AddFootprintActivity.this);
                if (!activityRoom.getMedia().equals("")) {
                    Log.d("media", String.valueOf(media));
                    postPresenter.create_activity_fileupload(user_id, activity_type, period, cat_id, subcat_id,
                            activityRoom.getSecond_sub_cat_id(), activityRoom.getLat(), activityRoom.getLng(), activityRoom.getLocation(),
                            datetime, reminder, reminder_date_time, activityRoom.getShare_option(), tag_userid,"1", media);
                } else {
                    postPresenter.create_activity(user_id, activity_type, period, cat_id, subcat_id, activityRoom.getSecond_sub_cat_id(), activityRoom.getLat(),
                            activityRoom.getLng(), activityRoom.getLocation(), datetime, reminder, reminder_date_time,
                            activityRoom.getShare_option(), tag_userid,"1");
                }
            }
        }
    }

    /** Offline rows that the replay has sent and whose answer has not come yet. */
    int replays = 0;

    /**
     * While replayed rows are waiting, a success response is taken as a replay: once every one
     * has succeeded the offline table is cleared and the flag "offlinedata"/"off_val" reset, and
     * the screen stays open. Otherwise a success opens MyPostActivity and finishes this screen.
     */
    @Override
    public void success(int code, String message) {
        Progressdialogue.dismiss();
        if (replays > 0) {
            if (--replays == 0) {
                // Deletes every stored row at once, after the last replayed row has answered with
                // success.
                myAppDatabase.myDao().clear();
                sessionManager.storeSessionStringvalue("offlinedata", "off_val", "0");
            }
        } else {
            startActivity(new Intent(AddFootprintActivity.this, MyPostActivity.class));
            finish();
        }
    }

    /**
     * Returns the People list itself, built in coupons_list_success. It is empty until the contact
     * list arrives.
     */
    public List<People> getUserList() {
        Log.d("size", String.valueOf(user_list.size()));
        return user_list;
    }

    /**
     * Only the first fix after location_key is reset to 0 is geocoded. It updates address; lat,
     * lng and the location label only while no place is known yet.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            if (location_key == 0) {
                location_key++;
                try {
                    // A geocoder failure leaves address unchanged, so the label below may show an
                    // older address or none.
                    addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    address = addresses.get(0).getAddressLine(0);
                } catch (IOException | IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                // With no last known location, this first fix is the post's place.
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

    public void PickerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Complete action using");
        // The positive button opens the video picker and the negative button opens the photo
        // picker.
        builder.setPositiveButton(R.string.video, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //Request required permission(s)
                if (ActivityCompat.checkSelfPermission(AddFootprintActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {// Check Permission
                    // Without read access, this tap only asks for permission, with a rationale
                    // when the system asks for one. The user must pick Video again after granting
                    // it.
                    requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                            getString(R.string.permission_read_storage_rationale),
                            REQUEST_STORAGE_READ_ACCESS_PERMISSION);
                } else {
                    // The picker's result comes back to onActivityResult under
                    // VideoPicker.VIDEO_PICKER_REQUEST_CODE as MP4 paths.
                    new VideoPicker.Builder(AddFootprintActivity.this)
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
                // The photo picker opens only when storage write is already granted. Otherwise
                // this tap only asks for permission.
                if (checkAndRequestPermissions()) {
                    mMultiImageSelector.showCamera(true);
                    mMultiImageSelector.count(MAX_IMAGE_SELECTION_LIMIT);
                    mMultiImageSelector.single();
                    // The current ImageArrayList is passed as the already-selected set. The result
                    // returns under REQUEST_IMAGE.
                    mMultiImageSelector.origin(ImageArrayList);
                    mMultiImageSelector.start(AddFootprintActivity.this, REQUEST_IMAGE);
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void calander(int item) {
        // myCalendar holds the time of day when the dialog opened. For item 1, the picked date is
        // combined with that time, so the reminder time label is reset to it.
        Calendar myCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat time12Format = new SimpleDateFormat("hh:mm aa"), time24Format = new SimpleDateFormat("HH:mm:ss");
                // A fixed locale keeps the digits and the yyyy-MM-dd shape the same whatever the
                // device language, so other methods can compare the date text with today's
                // formatted date.
                SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
                if (item == 1) {
                    AddFootprintActivity.this.date.setText(myFormat.format(myCalendar.getTime()));
                    // For example, opening at 14:05:30 and picking a date sets reminder_time to
                    // "14:05:30" and the label to "02:05 PM".
                    reminder_time = time24Format.format(myCalendar.getTime());
                    time.setText(time12Format.format(myCalendar.getTime()));
                } else if (item == 2) {
                    past_date.setText(myFormat.format(myCalendar.getTime()));
                }


            }
        };
        DatePickerDialog mDatePicker = new DatePickerDialog(this, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        cal1 = Calendar.getInstance();
        if (item == 1) {
            // A reminder date cannot be earlier than today, and a past date cannot be later than
            // now.
            mDatePicker.getDatePicker().setMinDate(System.currentTimeMillis());
        } else if (item == 2) {
            mDatePicker.getDatePicker().setMaxDate(new Date().getTime());
        }
        mDatePicker.show();
    }

    /**
     * key is not read. Whether the date label equals today decides which picker opens.
     */
    public void time(final int key) {
        Calendar cal = Calendar.getInstance();
        int hour24hrs = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Only for today's date does timepicker refuse past times. Any later date gets an
        // unrestricted picker.
        if (dateFormat.format(calendar.getTime()).equals(date.getText().toString().trim())) {
            timepicker();
        } else {
            TimePickerDialog mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    // Hour and minute are joined without padding, for example "9:5". Parsing with
                    // HH:mm and formatting again gives reminder_time "09:05:00" and the label
                    // "09:05 AM".
                    String time = selectedHour + ":" + selectedMinute;
                    SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
                    SimpleDateFormat time12Format = new SimpleDateFormat("hh:mm aa");
                    SimpleDateFormat time24Format = new SimpleDateFormat("HH:mm:ss");
                    Date date = null;
                    try {
                        date = fmt.parse(time);
                        reminder_time = time24Format.format(date);
                        AddFootprintActivity.this.time.setText(time12Format.format(date));
                    } catch (ParseException e) {

                    }

                }
            }, hour24hrs, min, false);
            mTimePicker.setTitle("Select Time");
            mTimePicker.show();

        }

    }

    public void timepicker() {
        Calendar cals = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Repeats the today check, so a call made after the date label changed away from today
        // opens nothing.
        if (dateFormat.format(calendar.getTime()).equals(date.getText().toString().trim())) {
            final TimePickerDialog mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    Calendar date = Calendar.getInstance();
                    date.set(Calendar.HOUR_OF_DAY, selectedHour);
                    date.set(Calendar.MINUTE, selectedMinute);
                    Calendar currentCalendar = GregorianCalendar.getInstance();
                    // A time earlier than now on today's date shows a toast and reopens the picker
                    // instead of being stored.
                    if (date.before(currentCalendar)) {
                        Toast.makeText(getApplicationContext(), "select a future time", Toast.LENGTH_SHORT).show();
                        timepicker();
                    } else {
                        String time = selectedHour + ":" + selectedMinute;
                        SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
                        SimpleDateFormat time12Format = new SimpleDateFormat("hh:mm aa");
                        SimpleDateFormat time24Format = new SimpleDateFormat("HH:mm:ss");
                        Date dates = null;
                        try {
                            dates = fmt.parse(time);
                            reminder_time = time24Format.format(dates);
                            time = time12Format.format(dates);
                            AddFootprintActivity.this.time.setText(time);
                        } catch (ParseException e) {

                        }
                    }
                }
            }, cals.get(Calendar.HOUR_OF_DAY), cals.get(Calendar.MINUTE), false);
            // Starts the picker at the current time, the same values given to the constructor.
            mTimePicker.updateTime(cals.get(Calendar.HOUR_OF_DAY), cals.get(Calendar.MINUTE));
            mTimePicker.show();
        }

    }

    public void AddContacts() {
        // A full-screen, non-cancelable dialog, so only Cancel or Add can close it.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.activity_add_event_contact_popup);
        dialog.setCancelable(false);
        final SearchView searchView = (SearchView) dialog.findViewById(R.id.searchView);
        RecyclerView contactsRecycler = (RecyclerView) dialog.findViewById(R.id.recyclerViewContacts);
        TextView cancel = (TextView) dialog.findViewById(R.id.textViewCancel);
        TextView save = (TextView) dialog.findViewById(R.id.textViewSave);
        Button ButtonContacts = (Button) dialog.findViewById(R.id.ButtonContacts);
        ButtonContacts.setText(LanguageConstants.user_lists);
        RecyclerView.LayoutManager contactsLayoutManager = new LinearLayoutManager(this);
        // The adapter works on user_lists and marks contacts as checked in place. Cancel therefore
        // leaves those marks set even though SelecetdmembersList does not change.
        final ContactsAdapter contactsAdapter = new ContactsAdapter(this, user_lists, this, 1);
        contactsRecycler.setHasFixedSize(true);
        contactsRecycler.setAdapter(contactsAdapter);
        contactsRecycler.setLayoutManager(contactsLayoutManager);
        contactsAdapter.notifyDataSetChanged();
        // The search box cannot take focus until touched. The touch listener returns false, so the
        // touch is still handled normally after focus is allowed.
        searchView.setFocusable(false);
        cancel.setText(LanguageConstants.cancel);
        save.setText(LanguageConstants.add);
        searchView.setQueryHint(LanguageConstants.search);

        searchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                searchView.setFocusable(true);
                return false;
            }
        });
        // Submit and every text change both filter the adapter with the current query.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                contactsAdapter.getFilter().filter(newText);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                contactsAdapter.getFilter().filter(newText);
                return false;
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new list replaces the old selection on each save. Unsaved earlier selections
                // do not carry over.
                SelecetdmembersList = new ArrayList<>();
                // With count 0, the selection is emptied and the dialog stays open. Otherwise
                // checked contacts are copied and their titles shown, for example "A , B".
                if (count == 0) {
                    SelecetdmembersList.clear();
                    showSnackBar(" ");
                } else {
                    SelecetdmembersList.clear();
                    tag_lists.setVisibility(View.GONE);
                    String id = "";
                    for (int i = 0; i < user_lists.size(); i++) {
                        if (user_lists.get(i).getChecked() == 1) {
                            CouponBuyModel selectedContact = new CouponBuyModel();
                            selectedContact.setId(user_lists.get(i).getId());
                            selectedContact.setTitle(user_lists.get(i).getTitle());
                            selectedContact.setChecked(1);
                            if (id == "") {
                                id = user_lists.get(i).getTitle();
                            } else {
                                id = id + " , " + user_lists.get(i).getTitle();
                            }
                            SelecetdmembersList.add(selectedContact);
                        }
                    }
                    tag_lists.setVisibility(View.VISIBLE);
                    tag_lists.setText(id);
                    dialog.dismiss();
                }


            }


        });
        // Closes without touching SelecetdmembersList or the tag label.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void like_dislike(int code, String likes, int position) {

    }

    @Override
    public void del_success(int code, String message, int position) {

    }

    @Override
    public void change_success(String message, int position) {

    }

    @Override
    public void setEventEmpty(int code, String message) {

    }

    @Override
    public void onContactSelected(CouponBuyModel contact) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Holds one contact for getUserList. toString returns the name, so list widgets that show
     * objects display the contact's name.
     */
    public static class People {
        String PeopleName, Peopleid;
        String flagResource;
        int check = 0;

        @Override
        public String toString() {
            return PeopleName;
        }
    }

    /**
     * Does nothing when neither location permission is granted. Otherwise both providers send
     * fixes to the activity in context.
     */
    public static void refresh_location() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, (LocationListener) context);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, (LocationListener) context);
        // The reset makes the next fix from either provider update address. lat, lng and the label
        // change only if no place was known yet.
        location_key = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so it runs again each time the screen comes back to the front.
        // AppConstants.location_alert is set to 2 afterwards.
        new StartLocationAlert(AddFootprintActivity.this);
        AppConstants.location_alert = 2;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeUpdates with this listener drops every provider it was registered with, including
        // both from refresh_location.
        locationManager.removeUpdates(this);
    }

    /**
     * Key under which the video picker's result intent carries its list of paths.
     */
    static final String EXTRA_VIDEO_PATH = "EXTRA_VIDEO_PATH";


    /**
     * Switches the form to video mode: the video flag is set, the image flag cleared, the image
     * row and add button hidden, and playback starts.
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
                    public void onVideoSizeChanged(MediaPlayer mp, int arg1, int arg2) { }
                });
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Reloads the same URI when playback ends, so the clip can be played again.
                videoView.setVideoURI(videoUri);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Logs the player's what and extra codes. Returning false leaves the error to
                // VideoView's own handling.
                Log.d("API123", "What " + what + " extra " + extra);
                return false;
            }
        });
    }

    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // When the system asks for a rationale, the request is made only after the user presses
        // OK. Cancel closes the dialog without asking.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.permission_title_rationale));
            builder.setMessage(rationale);
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(AddFootprintActivity.this,
                            new String[]{permission}, requestCode);
                }
            });
            builder.setNegativeButton(getString(R.string.cancel), null);
            builder.show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }
}
