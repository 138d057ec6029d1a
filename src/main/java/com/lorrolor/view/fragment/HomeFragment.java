/*
 * Shows a map of posts around the user's position and lets the user open, like and share them and
 * filter which ones appear. The user's position comes from a one-off last-known-location lookup
 * and from continuous LocationManager updates, and is kept in the static AppConstants.lat/lng.
 * onResume asks MapPresenter for markers near that position, and the MapMVP.View callbacks below
 * redraw the map, show a post's details or refresh like counts. success, setMapEmpty and
 * current_location_marker draw on Map, which onMapReady sets. The filter dialog writes my_cat,
 * filter_value and filter_short, which decide both the next request and the 4-minute reload that
 * success schedules.
 */
package com.lorrolor.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.lorrolor.R;
import com.lorrolor.model.MarkerModel;
import com.lorrolor.model.MyPostModel;
import com.lorrolor.presenter.MapPresenter;
import com.lorrolor.view.activity.LocatinEnableActivity;
import com.lorrolor.view.activity.NavigationActivity;
import com.lorrolor.view.mvp_view.MapMVP;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.AppController;
import com.lorrolor.view.util.AppPermissions;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SessionManager;
import com.lorrolor.view.util.ShareUtils;
import com.lorrolor.view.util.StartLocationAlert;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements OnMapReadyCallback, LocationListener, MapMVP.View {

    /**
     * dialog holds the post-detail popup built in dialogu; fileter_dialog holds the full-screen
     * filter dialog built in filterdialogu.
     */
    Dialog dialog, fileter_dialog;
    /**
     * Set in onMapReady; success, setMapEmpty and current_location_marker all draw on it.
     */
    private GoogleMap Map;
    /**
     * Static so that the static refresh_location can request updates; each onAttach replaces it
     * with the attaching activity's manager.
     */
    private static LocationManager mLocationManager;
    MapView map;
    /**
     * latLng is the position of the marker most recently built in success; current_latlng is the
     * user's position, drawn as the untitled marker and updated by onResume and onLocationChanged.
     */
    LatLng latLng, current_latlng;
    Bitmap bitmaps;
    /**
     * The post shown in the detail dialog, always data.get(0); the like handler and the
     * like_dislike callback change its like flag and count in place.
     */
    MyPostModel datsa;
    Typeface font;
    private AppPermissions mRuntimePermission;
    protected BottomSheetLayout bottomSheetLayout;
    TextView likeCount;
    /**
     * Replaced wholesale by success_info; dialogu only reads its first element.
     */
    ArrayList<MyPostModel> data;
    SessionManager sessionManager;
    ImageView filter;
    MapPresenter mapPresenter;
    String user_id, url;
    /**
     * Footprint marker icons are scaled to width by height, 50 by 80 pixels.
     */
    int height = 80;
    int width = 50;
    /**
     * Static copy of the host activity set in onCreateView; refresh_location uses it for the
     * permission check and casts it to LocationListener.
     */
    public static Context context;
    int first = 0;
    LatLngBounds.Builder builder;
    /**
     * Incremented each time onResume uses a position to request markers; refresh_location resets
     * it to 0.
     */
    static int location_key;
    /**
     * Category chosen in the filter dialog: 0 none, 1 green, 2 pink, 3 black, sent as category_id.
     */
    int filter_value = 0;
    /**
     * Scope chosen in the filter dialog: 1 own posts (radioButton1), 2 all (radioButton2), 0
     * nearby (radioButton3, the default); success schedules the periodic reload only while it is
     * 0.
     */
    int my_cat = 0;
    /**
     * "0" makes the periodic reload request nearby markers by position; "1" makes it repeat
     * mapPresenter.filter(url) with the last filter query.
     */
    String filter_short = "0";
    /**
     * Bounds camera update built in success; the map-loaded callback reads this field when it
     * fires, so it applies the most recently built bounds.
     */
    CameraUpdate cu;
    String version;
    MaterialDialog materialDialog;
    /**
     * 1 from onPause or onDestroy until onResume sets it back to 0; the delayed reload in success
     * checks it.
     */
    int pause = 0;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Source of the last-known location read in onCreateView and in onResume.
     */
    FusedLocationProviderClient fusedLocationProviderClient;
    private RadioGroup radioGroup;
    RadioButton radioButton1, radioButton2, radioButton3;
    /**
     * Boxed user position, but success also writes each marker's coordinates into these fields, so
     * after it runs they hold the last marker's position until onResume, onLocationChanged or
     * apply reload them.
     */
    Double lat, lng;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mLocationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_home, container, false);

        mapPresenter = new MapPresenter(this, getActivity());

        context = getActivity();
        // The spinner stays up until a presenter callback dismisses it; setError, setMapEmpty,
        // success and common_exception each do.
        Progressdialogue.showDialog(getActivity());
        mRuntimePermission = new AppPermissions((AppCompatActivity) context);
        AppConstants.homevisible = 1;
        sessionManager = new SessionManager(getActivity());
        version = sessionManager.getSessionStringValue("version_check", "status");
        // The "_language" session value "1", "2" or "3" picks a font from assets; any other value
        // gets the same font as "2".
        if (sessionManager.getSessionStringValue("login_session", "_language").equals("1")) {
            font = Typeface.createFromAsset(getActivity().getAssets(), "font/bamini.ttf");

        } else if (sessionManager.getSessionStringValue("login_session", "_language").equals("2")) {
            font = Typeface.createFromAsset(getActivity().getAssets(), "font/montserrat_regular.ttf");

        } else if (sessionManager.getSessionStringValue("login_session", "_language").equals("3")) {
            font = Typeface.createFromAsset(getActivity().getAssets(), "font/devnew.ttf");
        } else {
            font = Typeface.createFromAsset(getActivity().getAssets(), "font/montserrat_regular.ttf");
        }

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getActivity());
        // Without either location permission, the last location is not asked for; the map, bottom
        // sheet and filter button are bound all the same.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // This lookup only stores the position in AppConstants, and its result arrives
            // asynchronously, so onResume can still find latitude 0 and start a lookup of its own.
            fusedLocationProviderClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null) {
                        AppConstants.lat = location.getLatitude();
                        AppConstants.lng = location.getLongitude();
                    }
                }
            });
        }
        user_id = sessionManager.getSessionStringValue("login_session", "_id");
        map = (MapView) rootView.findViewById(R.id.mapView);
        bottomSheetLayout = (BottomSheetLayout) rootView.findViewById(R.id.bottomsheet);
        bottomSheetLayout.setPeekOnDismiss(true);
        filter = (ImageView) rootView.findViewById(R.id.filter);
        // MapView needs the hosting lifecycle forwarded to it: onCreate here, and onResume,
        // onPause and onLowMemory further down.
        map.onCreate(savedInstanceState);
        // Initializing the Maps SDK early lets BitmapDescriptorFactory and CameraUpdateFactory be
        // used before onMapReady has run.
        MapsInitializer.initialize(getActivity());
        map.getMapAsync(this);
        // Created here, before any marker tap can reach success_info and fill it.
        data = new ArrayList<>();

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterdialogu();
            }
        });
        return rootView;
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        this.Map = googleMap;
        current_location_marker();


        Map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // the current-location marker has an empty title and opens nothing
                if (!marker.getTitle().equals("")) {
                    Progressdialogue.showDialog(getActivity());
                    // Post markers carry their id as a decimal title set in success, so title "42"
                    // becomes marker_details(42, user_id), and the reply arrives in success_info,
                    // which opens dialogu.
                    mapPresenter.marker_details(Integer.parseInt(marker.getTitle()), user_id);
                }
                // Returning true consumes the tap, so the map neither shows its default info
                // window nor moves the camera.
                return true;
            }
        });


    }

    @Override
    public void onResume() {
        map.onResume();
        super.onResume();
        // Clearing the flag lets a reload that is already queued by success do its work again.
        pause = 0;

        // Latitude exactly 0 counts as "no position yet" and sends the code to the asynchronous
        // lookup below.
        if (AppConstants.lat != 0) {
            lat = AppConstants.lat;
            lng = AppConstants.lng;
            Log.d("lat", String.valueOf(lat));
            Log.d("lng", String.valueOf(lng));
            current_latlng = new LatLng(lat, lng);
            location_key++;
            // Any filter applied before is dropped here, so the reload scheduled after the next
            // success goes back to nearby markers.
            filter_short = "0";
            mapPresenter.callmarker(String.valueOf(lat), String.valueOf(lng));

        } else {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // This return without permission also skips the navigation bar update and the
                // location update requests further down in onResume.
                return;
            }
            fusedLocationProviderClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null) {
                        AppConstants.lat = location.getLatitude();
                        AppConstants.lng = location.getLongitude();
                        lat = AppConstants.lat;
                        lng = AppConstants.lng;
                        Log.d("lat", String.valueOf(lat));
                        Log.d("lng", String.valueOf(lng));
                        current_latlng = new LatLng(lat, lng);
                        location_key++;
                        filter_short = "0";
                        mapPresenter.callmarker(String.valueOf(lat), String.valueOf(lng));
                    }
                }
            });

        }

        Log.i("resume", "onResume");
        // NavigationActivity exposes setui and nav_map statically; the map tab icon is set to its
        // green variant.
        NavigationActivity.setui();
        NavigationActivity.nav_map.setImageDrawable(getResources().getDrawable(R.drawable.ic_map_green));
        Activity activity = getActivity();


        // With the location permissions held, a StartLocationAlert is built and updates are
        // requested; without them LocatinEnableActivity is opened instead.
        if (mRuntimePermission.hasPermission(AppConstants.LOCATION_PERMISSIONS)) {
            new StartLocationAlert(activity);
            AppConstants.location_alert = 1;
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            //Request location updates:
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);

        } else {
            startActivity(new Intent(getActivity(), LocatinEnableActivity.class));
        }


    }

    @Override
    public void onPause() {
        // The flag is set first so a reload that fires while the fragment is paused only clears
        // the request queue.
        pause = 1;
        super.onPause();
        map.onPause();
        // Removes only the updates registered with this fragment as listener in onResume.
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onDestroy() {
        // Setting pause here too makes a reload still queued after destruction clear the queue
        // instead of requesting markers.
        pause = 1;
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        map.onLowMemory();
    }


    /**
     * Builds and shows the detail popup for data.get(0), so data must hold at least one post; an
     * empty response would make get(0) throw IndexOutOfBoundsException.
     */
    private void dialogu() {
        dialog = new Dialog(getActivity(), android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);


        dialog.setContentView(R.layout.info_window);

        TextView title = (TextView) dialog.findViewById(R.id.name);
        TextView date = (TextView) dialog.findViewById(R.id.date);
        ImageView mainImage = (ImageView) dialog.findViewById(R.id.pic);
        ImageView logo = (ImageView) dialog.findViewById(R.id.profileImage);
        TextView like = (TextView) dialog.findViewById(R.id.location);
        TextView msg = (TextView) dialog.findViewById(R.id.description);
        // Kept in a field, not a local, because the like_dislike callback writes the server's
        // count into it after the popup is built.
        likeCount = (TextView) dialog.findViewById(R.id.likeCount);

        ImageView likeImage = (ImageView) dialog.findViewById(R.id.like);
        ImageView shareImage = (ImageView) dialog.findViewById(R.id.share);

        ImageView type = (ImageView) dialog.findViewById(R.id.type);
        final ImageView play_btn = (ImageView) dialog.findViewById(R.id.play_btn);
        CardView card_view = (CardView) dialog.findViewById(R.id.card);
        final VideoView videoView = (VideoView) dialog.findViewById(R.id.videoView);
        TextView current_location = (TextView) dialog.findViewById(R.id.current_location);

        // datsa is the list element itself, so setLikes and setLikes_count change the object
        // stored in data.
        datsa = data.get(0);
        Glide.with(getActivity())
                .load(datsa.getProfileImage()).apply(new RequestOptions().placeholder(R.drawable.loading)).into(logo);
        // Type 0 hides the post card and shows only the current-location label; any other type
        // fills the card.
        if (datsa.getType() == 0) {
            card_view.setVisibility(View.GONE);
            current_location.setVisibility(View.VISIBLE);

        } else {
            card_view.setVisibility(View.VISIBLE);
            current_location.setVisibility(View.GONE);
            title.setText(datsa.getName());
            // Dates are read as 24-hour "yyyy-MM-dd HH:mm:ss" and shown as "dd/MM/yyyy hh:mm a",
            // so a time of 14:05:00 appears as 02:05 PM; on a parse failure the date view keeps
            // its layout text.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
            try {
                String reformattedStr = targetFormat.format(inputFormat.parse(datsa.getDate()));

                System.out.println(reformattedStr);
                date.setText(reformattedStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            like.setText(datsa.getLocation());
            msg.setText(datsa.getDescription());
            likeCount.setText(String.valueOf(datsa.getLikes_count()));
            // Category "1", "2" or "3" picks the green, pink or black badge; any other value
            // leaves the layout's icon.
            if (datsa.getCategory().equals("1")) {
                type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.green));
            } else if (datsa.getCategory().equals("2")) {
                type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.pink));
            } else if (datsa.getCategory().equals("3")) {
                type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.black));

            }
            // Media type "1" loads getImage() as a picture, "2" plays getImage() as a video URI,
            // and anything else shows the placeholder picture.
            if (datsa.getMedia_type().equals("1")) {
                mainImage.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                Glide.with(getActivity())
                        .load(datsa.getImage()).apply(new RequestOptions().placeholder(R.drawable.placeholder)).into(mainImage);
            } else if (datsa.getMedia_type().equals("2")) {
                mainImage.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                play_btn.setVisibility(View.VISIBLE);
                videoView.setVideoURI(Uri.parse(datsa.getImage()));
                final MediaController mediacontroller = new MediaController(getActivity());
                mediacontroller.setAnchorView(videoView);
                videoView.setMediaController(mediacontroller);
                videoView.requestFocus();
                // The play button starts playback and hides itself; after that, every touch on the
                // video toggles between pause and play.
                play_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoView.start();
                        play_btn.setVisibility(View.GONE);
                    }
                });
                videoView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (videoView.isPlaying()) {
                            videoView.pause();
                        } else {
                            videoView.start();

                        }
                        // Returning false leaves the touch unconsumed, so the VideoView still
                        // handles it and can show the MediaController.
                        return false;
                    }
                });
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {


                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // The controller is attached again once the media is prepared, anchored to
                        // the same VideoView.
                        videoView.setMediaController(mediacontroller);
                        mediacontroller.setAnchorView(videoView);
                    }
                });
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Once playback completes, the play button stays hidden, so a touch on the
                        // video is what starts it again.
                        videoView.pause();
                    }
                });
                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning false means this listener does not handle the error, so
                        // VideoView's default error handling runs.
                        return false;
                    }
                });
            } else {
                mainImage.setVisibility(View.VISIBLE);
                Glide.with(getActivity())
                        .load(R.drawable.placeholder).apply(new RequestOptions().placeholder(R.drawable.placeholder)).into(mainImage);
                videoView.setVisibility(View.GONE);
            }
            // The share icon appears only when share_option is "1".
            if (datsa.getShare_option().equals("1")) {
                shareImage.setVisibility(View.VISIBLE);
            } else {
                shareImage.setVisibility(View.GONE);
            }

            if (datsa.getLikes()) {
                likeImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_like));
            } else {
                likeImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_unlike));
            }
            // A final copy so the anonymous click listener can change the icon.
            final ImageView like_img = likeImage;
            likeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject js = new JSONObject();

                    try {
                        // The icon and the local like flag flip at once, while the count text
                        // keeps the stored count until the like_dislike callback brings the
                        // server's count.
                        if (datsa.getLikes()) {
                            like_img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_unlike));
                            likeCount.setText(String.valueOf(datsa.getLikes_count()));
                            datsa.setLikes(false);
                        } else {
                            like_img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_like));
                            likeCount.setText(String.valueOf(datsa.getLikes_count()));
                            datsa.setLikes(true);
                        }
                        js.put("user_id", sessionManager.getSessionStringValue("login_session", "_id"));
                        js.put("activity_id", datsa.getId());
                        // Position 0 is passed because the popup always shows the first post.
                        mapPresenter.like_dislike(js, 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            shareImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed first so the bottom sheet in the fragment's own
                    // layout is visible behind it.
                    dialog.dismiss();
                    PackageManager pm = getActivity().getPackageManager();
                    MenuSheetView menuSheetView =
                            new MenuSheetView(getActivity(), MenuSheetView.MenuType.GRID, "", new MenuSheetView.OnMenuItemClickListener() {
                                @Override public boolean onMenuItemClick(MenuItem item) {
                                    if (item.getItemId() == R.id.whatspp) {
                                        // Image posts send the description, a newline and the post
                                        // URL together with the image; other posts send only the
                                        // URL.
                                        if (datsa.getMedia_type().equals("1")) {
                                            ShareUtils.shareWhatsappImg(getActivity(), getString(R.string.app_name), datsa.getDescription()+"\n"+datsa.getUrl(), datsa.getImage());

                                        } else {
                                            ShareUtils.shareWhatsapp(getActivity(), getString(R.string.app_name), datsa.getUrl());
                                        }


                                    } else if (item.getItemId() == R.id.fb) {
                                        ShareUtils.shareFacebook(getActivity(), getString(R.string.app_name), datsa.getUrl());
                                    } else if (item.getItemId() == R.id.twit) {
                                        ShareUtils.shareTwitter(getActivity(), getString(R.string.app_name), datsa.getUrl(), getString(R.string.app_name), getString(R.string.app_name));
                                    } else if (item.getItemId() == R.id.insta) {
                                        ShareUtils.shareInsta(getActivity(), getString(R.string.app_name), datsa.getUrl());
                                    } else if (item.getItemId() == R.id.linkedin) {
                                        ShareUtils.sharelinkedin(getActivity(), getString(R.string.app_name), datsa.getUrl());
                                    } else if (item.getItemId() == R.id.mail) {
                                        if (datsa.getMedia_type().equals("1")) {
                                            ShareUtils.sharetgmailimg(getActivity(), datsa.getDescription(), datsa.getDescription() + "\n" + datsa.getUrl(), datsa.getImage());
                                        } else {
                                            ShareUtils.sharetgmail(getActivity(), datsa.getDescription(), datsa.getUrl());
                                        }

                                    }
                                    // Every menu choice closes the sheet, whichever target was
                                    // picked.
                                    if (bottomSheetLayout.isSheetShowing()) {
                                        bottomSheetLayout.dismissSheet();
                                    }
                                    return true;
                                }
                            });
                    menuSheetView.inflateMenu(R.menu.create);
                    // hide share targets whose apps are not installed
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // and that exception is what hides the matching item.
                        pm.getPackageInfo("com.linkedin.android", PackageManager.GET_META_DATA);

                    } catch (PackageManager.NameNotFoundException e) {
                        menuSheetView.getMenu().findItem(R.id.linkedin).setVisible(false);
                    }
                    try {
                        pm.getPackageInfo("com.instagram.android", PackageManager.GET_META_DATA);
                    } catch (PackageManager.NameNotFoundException e) {
                        menuSheetView.getMenu().findItem(R.id.insta).setVisible(false);
                    }
                    try {
                        pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                    } catch (PackageManager.NameNotFoundException e) {
                        menuSheetView.getMenu().findItem(R.id.whatspp).setVisible(false);
                    }
                    try {
                        pm.getPackageInfo("com.google.android.gm", PackageManager.GET_META_DATA);
                    } catch (PackageManager.NameNotFoundException e) {
                        menuSheetView.getMenu().findItem(R.id.mail).setVisible(false);
                    }
                    // Refreshes the grid so the items hidden above disappear before the sheet is
                    // shown.
                    menuSheetView.updateMenu();
                    bottomSheetLayout.showWithSheetView(menuSheetView);
                }
            });

        }

        // Touching outside or pressing back closes the popup.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();


    }


    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
            AppConstants.lat = lat;
            AppConstants.lng = lng;

            current_latlng = new LatLng(lat, lng);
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
    public void setError(int status, String msg) {
        Progressdialogue.dismiss();


    }

    @Override
    public void setMapEmpty(int status, String msg) {
        Map.clear();
        current_location_marker();
        Progressdialogue.dismiss();
        showSnackBar(msg);

    }

    @Override
    public void success(int code, String msg, ArrayList<MarkerModel> markerModels) {
        Progressdialogue.dismiss();
        Map.clear();
        List<Marker> markerList = new ArrayList<>();
        for (int i = 0; i < markerModels.size(); i++) {
            lat = markerModels.get(i).getLatitude();
            lng = markerModels.get(i).getLongitude();
            latLng = new LatLng(lat, lng);
            MarkerOptions marker = new MarkerOptions();
            marker.position(latLng);
            // The id is stored as the title so the marker click listener can parse it back into a
            // marker_details request.
            marker.title(String.valueOf(markerModels.get(i).getId()));
            // Activity types 1, 2 and 3 get the green, pink or black footprint scaled to 50 by 80;
            // any other type keeps the default marker.
            if (markerModels.get(i).getActivity_type() == 1) {
                marker.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.foot_green)).getBitmap(), width, height, false)));
            } else if (markerModels.get(i).getActivity_type() == 2) {
                marker.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.foot_pink)).getBitmap(), width, height, false)));
            } else if (markerModels.get(i).getActivity_type() == 3) {
                marker.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.foot_black)).getBitmap(), width, height, false)));
            }

            // The camera first jumps toward the first marker; the bounds fit below replaces this
            // once the map has loaded.
            if (i == 0) {
                Map.animateCamera(CameraUpdateFactory.newLatLng(latLng));


            }
            markerList.add(Map.addMarker(marker));
        }

        // The user marker is drawn 50 by 60 here, while current_location_marker draws it 60 by 60,
        // and its empty title makes taps on it do nothing.
        if (current_latlng != null) {
            MarkerOptions marker1 = new MarkerOptions();
            marker1.position(current_latlng);
            marker1.title("");
            marker1.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.current_location)).getBitmap(), 50, 60, false)));
            markerList.add(Map.addMarker(marker1));
        }


        // build() throws IllegalStateException when no point was included, which happens with an
        // empty response and no known user position.
        builder = new LatLngBounds.Builder();
        for (Marker marker : markerList) {
            builder.include(marker.getPosition());
        }
        // Fits every included point into a 200 by 200 pixel box with 10 pixels of padding.
        cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 200, 200, 10);
        Map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                Map.animateCamera(cu);
            }
        });

        // Status "0" triggers the check; version_error and version_sucess both store "1", so later
        // successes skip it.
        if (sessionManager.getSessionStringValue("version_check", "status").equals("0")) {
            mapPresenter.version_check();
        }
        // Only the nearby scope reloads by itself, and every success schedules another run, so
        // while the scope stays 0 the map reloads about every 240000 ms; each success adds one
        // more pending run.
        if (my_cat == 0) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // pause is 1 between onPause and onResume and after onDestroy. A run that fires
                    // then only cancels queued requests and does not reschedule itself.
                    if (pause == 0) {
                        AppController.getInstance().clearAllQueue();

                        // A reload uses the position in AppConstants at the moment it fires, or
                        // repeats the last filter query when filter_short is "1".
                        if (filter_short.equals("0")) {
                            mapPresenter.callmarker(String.valueOf(AppConstants.lat), String.valueOf(AppConstants.lng));
                        } else if (filter_short.equals("1")) {
                            mapPresenter.filter(url);
                        }
                    } else {
                        AppController.getInstance().clearAllQueue();
                    }

                }
            }, 240000); //4 min

        }


    }


    /**
     * Draws the view's background, or plain white, and then the view itself into a new ARGB
     * bitmap; a view with zero width or height makes createBitmap throw IllegalArgumentException.
     */
    private Bitmap getBitmapFromView(View v) {
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = v.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        v.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Does nothing until current_latlng is known; the marker gets a 60 by 60 icon and an empty
     * title so the click listener ignores it.
     */
    private void current_location_marker() {
        if (current_latlng != null) {
            Bitmap icon1 = Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.current_location)).getBitmap(), 60, 60, false);
            Map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(icon1)).title("").position(current_latlng));
        }

    }

    @Override
    public void success_info(int code, String msg, ArrayList<MyPostModel> myPostModels) {
        data.clear();
        data.addAll(myPostModels);
        Progressdialogue.dismiss();


        dialogu();


    }

    @Override
    public void like_dislike(int code, String likes, int position) {
        // Saves the server's count on the shown post and writes it into the popup's count view.
        datsa.setLikes_count(likes);
        likeCount.setText(likes);
    }

    @Override
    public void version_error(int code, String msg) {
        sessionManager.storeSessionStringvalue("version_check", "status", "1");
        versiondialog();


    }

    @Override
    public void version_sucess(int code, String msg) {
        // Marks the version as checked without showing anything.
        sessionManager.storeSessionStringvalue("version_check", "status", "1");

    }


    @Override
    public void lan_success(int code, String msg) {
        NavigationActivity.Data();
    }

    @Override
    public void common_exception(String string) {
        Progressdialogue.dismiss();
    }

    /**
     * Full-screen dialog that shows the current scope and category and edits them; taps write
     * my_cat and filter_value at once, and only Apply sends a request.
     */
    public void filterdialogu() {
        fileter_dialog = new Dialog(getActivity(), android.R.style.Theme_Light);
        fileter_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The DialogThemes style supplies the open and close animation.
        fileter_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogThemes;

        fileter_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        fileter_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        fileter_dialog.setContentView(R.layout.activity_filter_all);

        ImageView br = (ImageView) fileter_dialog.findViewById(R.id.bg);
        Glide.with(getActivity())
                .load(R.drawable.splash).apply(new RequestOptions().placeholder(R.drawable.splash)).into(br);

        TextView toolbar_title = (TextView) fileter_dialog.findViewById(R.id.toolbar_title);
        ImageView toolbar_back = (ImageView) fileter_dialog.findViewById(R.id.toolbar_back);
        RelativeLayout backlayout = (RelativeLayout) fileter_dialog.findViewById(R.id.backlayout);
        Toolbar toolbar = (Toolbar) fileter_dialog.findViewById(R.id.toolbar);
        ImageView img = (ImageView) fileter_dialog.findViewById(R.id.filter);
        radioGroup = (RadioGroup) fileter_dialog.findViewById(R.id.radioGroup);
        radioButton1 = (RadioButton) fileter_dialog.findViewById(R.id.radioButton1);
        radioButton2 = (RadioButton) fileter_dialog.findViewById(R.id.radioButton2);
        radioButton3 = (RadioButton) fileter_dialog.findViewById(R.id.radioButton3);
        img.setImageResource(R.drawable.logo_small);
        toolbar_title.setGravity(Gravity.CENTER_HORIZONTAL);
        toolbar_title.setTextColor(getResources().getColor(R.color.black));
        toolbar_back.setImageResource(R.drawable.ic_back_icon_black);
        toolbar.setBackgroundColor(getResources().getColor(R.color.white));

        final TextView filter_green, filter_pink, filter_black, filter_MyPost, cancel, apply;
        filter_green = (TextView) fileter_dialog.findViewById(R.id.filter_green);
        filter_pink = (TextView) fileter_dialog.findViewById(R.id.filter_pink);
        filter_black = (TextView) fileter_dialog.findViewById(R.id.filter_black);
        filter_MyPost = (TextView) fileter_dialog.findViewById(R.id.filter_MyPost);
        cancel = (TextView) fileter_dialog.findViewById(R.id.filter_Cancel);
        apply = (TextView) fileter_dialog.findViewById(R.id.filter_Apply);


        // All labels come from the static strings in LanguageConstants.
        toolbar_title.setText(LanguageConstants.filter);
        cancel.setText(LanguageConstants.reset);
        apply.setText(LanguageConstants.apply);
        filter_black.setText(LanguageConstants.black);
        filter_green.setText(LanguageConstants.green);
        filter_pink.setText(LanguageConstants.pink);
        filter_MyPost.setText(LanguageConstants.my_foot_print);
        radioButton1.setText(LanguageConstants.my_foot_print);
        radioButton2.setText(LanguageConstants.all);
        radioButton3.setText(LanguageConstants.near_by);

        // Restores the highlight and radio check from the values kept since the last time the
        // dialog was open.
        if (filter_value == 1) {
            filter_green.setTextColor(getResources().getColor(R.color.green));
        } else if (filter_value == 2) {
            filter_pink.setTextColor(getResources().getColor(R.color.pink));
        } else if (filter_value == 3) {
            filter_black.setTextColor(getResources().getColor(R.color.black));
        }
        if (my_cat == 1) {
            filter_MyPost.setTextColor(getResources().getColor(R.color.purple));
            radioButton1.setChecked(true);
        } else if (my_cat == 2) {
            radioButton2.setChecked(true);
        } else if (my_cat == 0) {
            radioButton3.setChecked(true);
        }


        fileter_dialog.setCanceledOnTouchOutside(true);
        fileter_dialog.setCancelable(true);
        fileter_dialog.show();


        // The listener is attached after the restoring setChecked calls above; attached earlier,
        // those calls would run it and reset filter_value to 0.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton selectedRadio = (RadioButton) group.findViewById(checkedId);
                // clearCheck reports id -1 and no button, and that case is skipped.
                if (selectedRadio != null && checkedId > -1) {
                    // Changing the scope clears any chosen category.
                    filter_value = 0;
                    filter_green.setTextColor(getResources().getColor(R.color.gray));
                    filter_pink.setTextColor(getResources().getColor(R.color.gray));
                    filter_black.setTextColor(getResources().getColor(R.color.gray));
                    filter_MyPost.setTextColor(getResources().getColor(R.color.gray));
                    if (selectedRadio.getId() == R.id.radioButton1) {
                        my_cat = 1;
                    } else if (selectedRadio.getId() == R.id.radioButton2) {
                        my_cat = 2;
                    } else if (selectedRadio.getId() == R.id.radioButton3) {
                        my_cat = 0;
                    }
                }
            }
        });

        filter_green.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filter_value = 1;
                filter_green.setTextColor(getResources().getColor(R.color.green));
                filter_pink.setTextColor(getResources().getColor(R.color.gray));
                filter_black.setTextColor(getResources().getColor(R.color.gray));
                // The own-posts label stays purple while the scope is own posts, whichever
                // category is picked.
                if (my_cat == 1) {
                    filter_MyPost.setTextColor(getResources().getColor(R.color.purple));
                } else {
                    filter_MyPost.setTextColor(getResources().getColor(R.color.gray));
                }

            }
        });
        filter_pink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filter_value = 2;
                filter_green.setTextColor(getResources().getColor(R.color.gray));
                filter_pink.setTextColor(getResources().getColor(R.color.pink));
                filter_black.setTextColor(getResources().getColor(R.color.gray));
                if (my_cat == 1) {
                    filter_MyPost.setTextColor(getResources().getColor(R.color.purple));
                } else {
                    filter_MyPost.setTextColor(getResources().getColor(R.color.gray));
                }


            }
        });
        filter_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filter_value = 3;
                filter_green.setTextColor(getResources().getColor(R.color.gray));
                filter_pink.setTextColor(getResources().getColor(R.color.gray));
                filter_black.setTextColor(getResources().getColor(R.color.black));
                if (my_cat == 1) {
                    filter_MyPost.setTextColor(getResources().getColor(R.color.purple));
                } else {
                    filter_MyPost.setTextColor(getResources().getColor(R.color.gray));
                }


            }
        });
        filter_MyPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the own-posts scope directly, without changing which radio button is
                // checked.
                filter_value = 0;
                my_cat = 1;
                filter_green.setTextColor(getResources().getColor(R.color.gray));
                filter_pink.setTextColor(getResources().getColor(R.color.gray));
                filter_black.setTextColor(getResources().getColor(R.color.gray));
                filter_MyPost.setTextColor(getResources().getColor(R.color.purple));
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filter_value = 0;
                filter_green.setTextColor(getResources().getColor(R.color.gray));
                filter_pink.setTextColor(getResources().getColor(R.color.gray));
                filter_black.setTextColor(getResources().getColor(R.color.gray));
                filter_MyPost.setTextColor(getResources().getColor(R.color.gray));
                // clearCheck followed by checking radioButton3 runs the listener twice, once with
                // -1 and once for the nearby button, ending with my_cat 0 and no category.
                radioGroup.clearCheck();
                my_cat = 0;
                radioButton3.setChecked(true);

            }
        });


        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every branch except nearby with no category keeps filter_short at "1", so the
                // reload repeats the same query.
                filter_short = "1";
                if (my_cat == 1 && filter_value == 0) {
                    url = "user_id=" + sessionManager.getSessionStringValue("login_session", "_id");
                    Progressdialogue.showDialog(getActivity());
                    mapPresenter.filter(url);

                } else if (my_cat == 1 && filter_value != 0) {
                    // For example, own posts with category 2 sends "user_id=<session
                    // id>&category_id=2".
                    url = "user_id=" + sessionManager.getSessionStringValue("login_session", "_id") + "&category_id=" + filter_value;
                    Progressdialogue.showDialog(getActivity());
                    mapPresenter.filter(url);

                } else if (my_cat == 2 && filter_value == 0) {
                    // All posts with no category sends an empty query, and url is set to match so
                    // a reload repeats it.
                    url = "";
                    Progressdialogue.showDialog(getActivity());
                    mapPresenter.filter("");

                } else if (my_cat == 2 && filter_value != 0) {
                    url = "category_id=" + filter_value;
                    Progressdialogue.showDialog(getActivity());
                    mapPresenter.filter(url);

                } else if (my_cat == 0 && filter_value == 0) {
                    // Nearby with no category goes back to the normal position-based request and
                    // drops the pending requests first.
                    filter_short = "0";
                    lat = AppConstants.lat;
                    lng = AppConstants.lng;
                    Progressdialogue.showDialog(getActivity());
                    AppController.getInstance().clearAllQueue();
                    Log.d("lat,lng", lat + "," + lng);

                    mapPresenter.callmarker(String.valueOf(lat), String.valueOf(lng));
                } else if (my_cat == 0 && filter_value == 1 || filter_value == 2 || filter_value == 3) {
                    lat = AppConstants.lat;
                    lng = AppConstants.lng;

                    // With latitude 12.5, longitude 77.25 and category 3 this gives
                    // "latitude=12.5&longitude=77.25&category_id=3".
                    url = "latitude=" + lat + "&longitude=" + lng + "&category_id=" + filter_value;
                    Progressdialogue.showDialog(getActivity());
                    mapPresenter.filter(url);

                }
                // The dialog closes after Apply whichever branch ran.
                fileter_dialog.dismiss();
            }
        });

        // Back closes without a request, but the scope and category already tapped stay in my_cat
        // and filter_value.
        backlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fileter_dialog.dismiss();
            }
        });

    }

    /**
     * Needs onAttach and onCreateView to have run so mLocationManager and context are set; the
     * cast throws ClassCastException unless the activity in context implements LocationListener.
     */
    public static void refresh_location() {

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        //Request location updates:
        mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, (LocationListener) context);
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, (LocationListener) context);
        // Resets the counter that onResume increments each time it uses a position.
        location_key = 0;


    }

    /**
     * Non-cancelable update prompt; the positive button opens this app's store listing through a
     * market URI and falls back to an https store page when no activity handles that URI.
     */
    public void versiondialog() {
        materialDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.updateTitle)
                .content(R.string.updateContent)
                .positiveText(R.string.updateBtn)
                .negativeText(R.string.cancelBtn)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        final String appPackageName = getActivity().getPackageName();
                        try {
                            // Neither branch is guarded against ActivityNotFoundException from the
                            // second startActivity, so the fallback must find a handler.
                            Log.e("update URL", "market://details?id=" + appPackageName);
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            Log.e("update URL", "https://play.google.com/store/apps/details?id=" + appPackageName);
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                        // The dialog is closed after either launch attempt.
                        materialDialog.dismiss();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        materialDialog.dismiss();
                    }
                })
                .show();

    }
}
