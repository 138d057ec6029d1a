/*
 * Runs the app's main screen: four bottom-bar icons swap fragments into one container, a drawer on
 * the end edge lists menu items built from language strings, and a "+" overlay offers two create
 * actions. The views, drawer, adapter, list and context sit in static fields so that loadFragment,
 * Data, setui, close_drawer and refresh can be called without a reference to the activity. Those
 * helpers dereference fields that onCreate assigns, so they need onCreate to have run first.
 * Location comes from one last-known fix plus continuous GPS updates, and both write into lat/lng
 * and AppConstants. A MapPresenter language request answers through lan_success, which rebuilds
 * the drawer text.
 */
package com.lorrolor.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.lorrolor.R;
import com.lorrolor.model.MarkerModel;
import com.lorrolor.model.MyPostModel;
import com.lorrolor.model.NavigationModel;
import com.lorrolor.presenter.MapPresenter;
import com.lorrolor.view.adapter.NavigationAdapter;
import com.lorrolor.view.fragment.FeedListFragment;
import com.lorrolor.view.fragment.HomeFragment;
import com.lorrolor.view.fragment.NotificationFragment;
import com.lorrolor.view.mvp_view.MapMVP;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.SessionManager;
import com.lorrolor.view.util.StartLocationAlert;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class NavigationActivity extends BaseActivity implements View.OnClickListener ,
        LocationListener, MapMVP.View {

    /**
     * Static view references are shared with the static helpers below, and each new instance of
     * this activity overwrites them in onCreate.
     */
    static ImageView menu;
    public static ImageView nav_map, nav_feed, nav_add, nav_noti;
    static DrawerLayout drawer;
    public static RecyclerView nav_recyclerview;
    static ArrayList<NavigationModel> data;
    static NavigationAdapter navigationAdapter;
    static Animation zoom;
    static CircleImageView profile_photo;
    static TextView name;
    /**
     * Holds the most recently created instance. loadFragment casts it to Activity, and setui and
     * refresh read resources and load images through it.
     */
    public static Context context;
    public static SessionManager sessionManager;
    private FusedLocationProviderClient mFusedLocationClient;
    RelativeLayout blur, profile_lay;
    ImageView close, bg;
    NavigationView navigationView;
    static TextView post_title, post_info, event_title, event_info, footprint, event;
    ImageView add_event, add_post, blurs;
    ImageView reminders;
    /**
     * Both start at 0.0 and keep that value until a fix arrives. Each location callback also
     * copies them into AppConstants.
     */
    public static Double lat = 0.0, lng = 0.0;
    protected LocationManager locationManager;
    Dialog dialog;
    Typeface font;
    MapPresenter mapPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);

        // Must be assigned before loadFragment and setui run further down, because both are static
        // and read it.
        context = NavigationActivity.this;
        mapPresenter = new MapPresenter(NavigationActivity.this, this);
        // The reply arrives later through lan_success, which calls Data() again once the strings
        // are loaded.
        mapPresenter.call_language();

        sessionManager = new SessionManager(this);

        // Each stored language value picks a font asset. Any value other than "1", "2" or "3"
        // falls back to montserrat_regular, the same font as "2".
        if (sessionManager.getSessionStringValue("login_session",
                "_language").equals("1")) {

            font = Typeface.createFromAsset(NavigationActivity.this.getAssets(), "font/bamini.ttf");

        } else if (sessionManager.getSessionStringValue("login_session",
                "_language").equals("2")) {

            font = Typeface.createFromAsset(NavigationActivity.this.getAssets(), "font/montserrat_regular.ttf");

        } else if (sessionManager.getSessionStringValue("login_session",
                "_language").equals("3")) {

            font = Typeface.createFromAsset(NavigationActivity.this.getAssets(), "font/devnew.ttf");

        } else {

            font = Typeface.createFromAsset(NavigationActivity.this.getAssets(), "font/montserrat_regular.ttf");
        }


        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // With neither location permission granted, no location is asked for; the screen is built
        // all the same.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mFusedLocationClient.getLastLocation()
                    .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // Got last known location. In some rare situations this can be null.
                            if (location != null) {

                                // Same writes as in onLocationChanged, so whichever callback
                                // reports last decides the stored coordinates.
                                lat = location.getLatitude();
                                lng = location.getLongitude();


                                AppConstants.lat = lat;
                                AppConstants.lng = lng;

                            }
                        }
                    });

            // A minimum time and distance of 0 asks for every GPS update. onDestroy removes this
            // listener.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        }

        bg = (ImageView) findViewById(R.id.bg);

        Glide.with(getApplicationContext()).load(R.drawable.theme_bg)
                .apply(new RequestOptions().placeholder(R.drawable.theme_bg)).into(bg);

        drawer = findViewById(R.id.drawer_layout);

        blurs = (ImageView) findViewById(R.id.blurs);

        Glide.with(getApplicationContext()).load(R.drawable.splash)
                .apply(new RequestOptions().placeholder(R.drawable.splash)).into(blurs);

        // drawer is already assigned above, which matters because loadFragment checks the drawer
        // state. Flag 1 keeps this transaction off the back stack, so Back does not undo it.
        loadFragment(new HomeFragment(), 1);

        nav_recyclerview = (RecyclerView) findViewById(R.id.nav_recyclerview);
        // Data() clears and refills this same list and then notifies the adapter, so the list
        // object is never replaced.
        data = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        nav_recyclerview.setLayoutManager(layoutManager);
        navigationAdapter = new NavigationAdapter(this, data);
        nav_recyclerview.setAdapter(navigationAdapter);

        menu = (ImageView) findViewById(R.id.menu);
        nav_map = (ImageView) findViewById(R.id.nav_map);
        nav_feed = (ImageView) findViewById(R.id.nav_feed);
        nav_add = (ImageView) findViewById(R.id.nav_add);
        nav_noti = (ImageView) findViewById(R.id.nav_noti);
        reminders = (ImageView) findViewById(R.id.reminders);

        reminders.setVisibility(View.GONE);

        add_event = (ImageView) findViewById(R.id.add_event);
        add_post = (ImageView) findViewById(R.id.add_post);
        close = (ImageView) findViewById(R.id.close);
        name = (TextView) findViewById(R.id.name);
        profile_photo = (CircleImageView) findViewById(R.id.profile_photo);
        profile_photo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        blur = (RelativeLayout) findViewById(R.id.blur);
        profile_lay = (RelativeLayout) findViewById(R.id.profile_lay);
        footprint = (TextView) findViewById(R.id.footprint);
        event = (TextView) findViewById(R.id.event);
        post_title = (TextView) findViewById(R.id.post_title);
        post_info = (TextView) findViewById(R.id.post_info);
        event_title = (TextView) findViewById(R.id.event_title);
        event_info = (TextView) findViewById(R.id.event_info);

        navigationView = (NavigationView) findViewById(R.id.nav_view);

        // A tap on the drawer layout itself closes any open drawer.
        drawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                drawer.closeDrawers();

            }
        });

        // Every one of these goes to onClick, which tells the views apart by reference.
        menu.setOnClickListener(this);
        nav_map.setOnClickListener(this);
        nav_feed.setOnClickListener(this);
        nav_add.setOnClickListener(this);
        nav_noti.setOnClickListener(this);
        close.setOnClickListener(this);
        profile_lay.setOnClickListener(this);
        reminders.setOnClickListener(this);
        add_post.setOnClickListener(this);
        add_event.setOnClickListener(this);

        // setui grays every bar icon, then the map icon is set green to mark the home tab as
        // current.
        setui();
        nav_map.setImageDrawable(getResources().getDrawable(R.drawable.ic_map_green));

        // Kept in a static field so that refresh() can replay the same animation.
        zoom = AnimationUtils.loadAnimation(this, R.anim.zoom_image);

        profile_photo.startAnimation(zoom);

        // If the stored profile value is empty, no load is made and the image view is left as it
        // is.
        if (!sessionManager.getSessionStringValue("login_session", "_profile").equals("")) {

            Glide.with(getApplicationContext()).load(sessionManager.getSessionStringValue("login_session", "_profile"))
                    .apply(new RequestOptions().placeholder(R.drawable.loading)).into(profile_photo);
        }

        // Must run after the text views above are found, because Data() also sets the overlay
        // labels.
        Data();

        name.setText(sessionManager.getSessionStringValue("login_session", "_name"));


    }

    /**
     * Replaces the content of R.id.containers with the given fragment. Flag 0 adds the transaction
     * to the back stack, so Back returns to the previous fragment; any other flag does not.
     * Pending transactions run first, so this replace applies on top of the current state. An open
     * end drawer is then closed. The method needs context to be this activity and drawer to be
     * assigned.
     */
    public static void loadFragment(Fragment fragment, int flag) {

        FragmentManager fm = ((Activity) context).getFragmentManager();
        fm.executePendingTransactions();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        if (flag == 0) {

            fragmentTransaction.addToBackStack(null);
        }

        fragmentTransaction.replace(R.id.containers, fragment);
        fragmentTransaction.commit();

        if (drawer.isDrawerOpen(GravityCompat.END)) {

            drawer.closeDrawer(GravityCompat.END);
        }
    }

    /**
     * Rebuilds the drawer menu and the "+" overlay's texts. The list order is the display order,
     * and the first argument is the item id, which is not sequential: 3 appears late and 6 is
     * absent. The labels are read from LanguageConstants at call time, so this runs again once the
     * language strings load. Clearing first keeps repeated calls from duplicating entries.
     */
    public static void Data() {

        data.clear();

        NavigationModel navigationModel = new NavigationModel(1, LanguageConstants.my_post);
        data.add(navigationModel);

        NavigationModel navigationModel4 = new NavigationModel(2, LanguageConstants.reminder);
        data.add(navigationModel4);

        NavigationModel navigationModel8 = new NavigationModel(4, LanguageConstants.events);
        data.add(navigationModel8);

        NavigationModel navigationModel9 = new NavigationModel(5, LanguageConstants.vendors);
        data.add(navigationModel9);

        NavigationModel navigationModel7 = new NavigationModel(9, LanguageConstants.blogs);
        data.add(navigationModel7);

        NavigationModel navigationModel12 = new NavigationModel(11, LanguageConstants.recognization_blog);
        data.add(navigationModel12);

        NavigationModel navigationModel2 = new NavigationModel(3, LanguageConstants.upgrade);
        data.add(navigationModel2);

        NavigationModel navigationModel6 = new NavigationModel(10, LanguageConstants.invite);
        data.add(navigationModel6);

        NavigationModel navigationModel5 = new NavigationModel(7, LanguageConstants.settings);
        data.add(navigationModel5);

        NavigationModel navigationModel11 = new NavigationModel(12, LanguageConstants.performance);
        data.add(navigationModel11);

        NavigationModel navigationModel3 = new NavigationModel(8, LanguageConstants.logout);
        data.add(navigationModel3);

        footprint.setText(LanguageConstants.foot_print);
        event.setText(LanguageConstants.event);
        post_title.setText(LanguageConstants.foot_print);
        event_title.setText(LanguageConstants.event);
        post_info.setText(LanguageConstants.create_footprint_info);
        event_info.setText(LanguageConstants.create_event_info);

        // Protects against a call made before onCreate has created the adapter.
        if (navigationAdapter != null) {
            navigationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Back first closes the end drawer if it is open. Otherwise the default handling runs, which
     * pops a back-stack fragment or finishes the activity.
     */
    @Override
    public void onBackPressed() {

        if (drawer.isDrawerOpen(GravityCompat.END)) {

            drawer.closeDrawer(GravityCompat.END);
        } else {

            super.onBackPressed();
        }
    }

    public static void close_drawer() {

        drawer.closeDrawers();
    }

    /**
     * Each branch compares the clicked view by reference. The menu branch and the three tab
     * branches return early. The other branches fall through later checks that cannot match the
     * same view.
     */
    @Override
    public void onClick(View view) {

        if (view == menu) {

            reminders.setVisibility(View.GONE);

            unblur();

            // The drawer opens from the end edge, which is the edge every close call in this class
            // checks.
            drawer.openDrawer(GravityCompat.END);
            Animation menuAnimation = AnimationUtils.loadAnimation(this, R.anim.item_animation_from_bottom);
            name.startAnimation(menuAnimation);

            if (navigationAdapter != null)
                navigationAdapter.notifyDataSetChanged();

            return;
        }

        if (view == close) {

            unblur();

            if (drawer.isDrawerOpen(GravityCompat.END)) {

                drawer.closeDrawer(GravityCompat.END);
            }
        }

        // Shows the overlay with the two create buttons, resets the bar icons and marks the add
        // icon green. unblur or the Back key hides the overlay again.
        if (view == nav_add) {

            reminders.setVisibility(View.GONE);

            setui();
            nav_add.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_foot_green));

            blur.setVisibility(View.VISIBLE);
            blurs.setVisibility(View.VISIBLE);
        }

        if (view == nav_map) {

            reminders.setVisibility(View.GONE);

            unblur();

            setui();
            nav_map.setImageDrawable(getResources().getDrawable(R.drawable.ic_map_green));
            // Home uses flag 1, so it goes on no back stack. Notifications and feed use flag 0, so
            // Back from them returns to the previous fragment.
            loadFragment(new HomeFragment(), 1);

            return;

        }

        if (view == nav_noti) {

            reminders.setVisibility(View.GONE);

            unblur();

            setui();
            nav_noti.setImageDrawable(getResources().getDrawable(R.drawable.ic_notification_green));
            loadFragment(new NotificationFragment(), 0);
            return;
        }

        if (view == nav_feed) {

            reminders.setVisibility(View.GONE);

            unblur();

            setui();
            nav_feed.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_green));
            loadFragment(new FeedListFragment(), 0);
            return;
        }

        if (view == profile_lay) {

            reminders.setVisibility(View.GONE);

            unblur();
            if (drawer.isDrawerOpen(GravityCompat.END)) {

                drawer.closeDrawer(GravityCompat.END);
            }
            // The drawer is closed before the profile screen starts.
            startActivity(new Intent(getApplicationContext(), ProfileActivity.class));
        }

        if (view == reminders) {

            unblur();

            startActivity(new Intent(NavigationActivity.this, RemindersActivity.class));
        }

        // Each overlay button hides the overlay and then opens its own create screen.
        if (view == add_post) {

            unblur();

            startActivity(new Intent(NavigationActivity.this, AddFootprintActivity.class));

        }

        if (view == add_event) {

            unblur();
            startActivity(new Intent(NavigationActivity.this, AddEventActivity.class));

        }
    }

    /**
     * Sets all five bar icons to gray, including the menu icon; each caller then sets its selected
     * tab green. Because the method is static, it reads resources through the shared context.
     */
    public static void setui() {

        nav_feed.setImageDrawable(context.getResources().getDrawable(R.drawable.menu_gray));
        nav_map.setImageDrawable(context.getResources().getDrawable(R.drawable.map_gray));
        menu.setImageDrawable(context.getResources().getDrawable(R.drawable.nav_menu_gray));
        nav_add.setImageDrawable(context.getResources().getDrawable(R.drawable.add_gray));
        nav_noti.setImageDrawable(context.getResources().getDrawable(R.drawable.notification_gray));
    }

    /**
     * Back while the overlay is visible only hides the overlay. Otherwise Back goes through
     * onBackPressed, which handles the drawer first and then the default behaviour. The method
     * returns false for every key, Back included.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {


            if (blur.getVisibility() == View.VISIBLE) {

                blur.setVisibility(View.GONE);
            } else {

                onBackPressed();
            }
        }
        return false;
    }

    /**
     * Required by MapMVP.View. This screen does nothing with version or exception results.
     */
    @Override
    public void version_sucess(int code, String message) {

    }

    @Override
    public void version_error(int code, String message) {

    }

    /**
     * Called once the language strings have loaded. It rebuilds the drawer items and overlay
     * labels from the updated LanguageConstants.
     */
    @Override
    public void lan_success(int code, String message) {
        Data();
    }

    @Override
    public void common_exception(String Message) {

    }

    /**
     * Hides the overlay if it is showing; when the overlay is already hidden, the call does
     * nothing.
     */
    public void unblur() {

        if (blur.getVisibility() == View.VISIBLE) {

            blur.setVisibility(View.GONE);
        }
    }


    /**
     * Reloads the drawer header from the session: the photo only when the stored profile value is
     * not empty, and then the name. It then replays the zoom animation. It relies on the static
     * fields set in onCreate.
     */
    public static void refresh() {


        if (!sessionManager.getSessionStringValue("login_session",
                "_profile").equals("")) {

            Glide.with(context).load(sessionManager.getSessionStringValue("login_session", "_profile"))
                    .apply(new RequestOptions().placeholder(R.drawable.loading)).into(profile_photo);
        }

        name.setText(sessionManager.getSessionStringValue("login_session", "_name"));

        profile_photo.startAnimation(zoom);

    }

    /**
     * Builds a full-screen dialog with a transparent background from activity_blur. Its two
     * buttons only show a short toast, and Back or a touch outside cancels it.
     */
    private void dialogu() {

        dialog = new Dialog(this, android.R.style.Theme_Light);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.activity_blur);

        ImageView add_post = (ImageView) dialog.findViewById(R.id.add_post);

        ImageView add_event = (ImageView) dialog.findViewById(R.id.add_event);

        add_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "post", Toast.LENGTH_SHORT).show();
            }
        });

        add_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "event", Toast.LENGTH_SHORT).show();
            }
        });


        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        dialog.show();

    }


    /**
     * Each GPS update overwrites both the activity's coordinates and those in AppConstants. A null
     * location leaves them unchanged.
     */
    @Override
    public void onLocationChanged(Location location) {

        if (location != null) {

            lat = location.getLatitude();
            lng = location.getLongitude();

            AppConstants.lat = lat;
            AppConstants.lng = lng;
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

    /**
     * Runs every time the activity resumes: it creates a StartLocationAlert for this activity and
     * sets AppConstants.location_alert to 1.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();

        StartLocationAlert startLocationAlert = new StartLocationAlert(NavigationActivity.this);
        AppConstants.location_alert = 1;

    }


    /**
     * Unregisters this activity from the GPS updates requested in onCreate, so the manager stops
     * calling it after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationManager.removeUpdates(this);
    }

    /**
     * MapMVP.View callbacks that this screen leaves empty.
     */
    @Override
    public void setMapEmpty(int code, String message) {

    }

    @Override
    public void success(int code, String message, ArrayList<MarkerModel> list) {

    }

    @Override
    public void success_info(int code, String message, ArrayList<MyPostModel> list) {

    }

    @Override
    public void like_dislike(int code, String likes, int position) {

    }

    @Override
    public void setError(int code, String message) {

    }
}
