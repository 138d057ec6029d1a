/*
 * Shows a three-page swipeable tutorial on first launch. Later launches skip it and route straight
 * on. The route goes to login when no user id is stored, otherwise to the main screen or the
 * location screen depending on location permission. Each page selection rebuilds the dot indicator
 * and swaps the background image and button visibility. Skip, Done, or Next on the last page all
 * store the "tutorial_session" flag and open login, so the tutorial is not shown again.
 */
package com.lorrolor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.view.adapter.TutorialAdapter;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.AppPermissions;
import com.lorrolor.view.util.SessionManager;

public class TutorialActivity extends BaseActivity implements View.OnClickListener {
    TutorialAdapter mpageradapter;
    ImageView bg;
    // layouts of all welcome sliders

    private int[] layouts = {R.layout.activity_tutorial_screen_two, R.layout.activity_tutorial_screen_three, R.layout.activity_tutorial_screen_four};

    TextView buttonSkip;
    TextView buttonNext, button_done;
    SessionManager sessionManager;
    private ViewPager mpager;
    private LinearLayout Dots_Layout;
    private ImageView[] Dots;
    private AppPermissions mRuntimePermission;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);
        mRuntimePermission = new AppPermissions(this);
        // This is the launcher: each launch lets HomeFragment check the app version once, and a
        // returning user goes straight on, to the main screen when signed in.
        sessionManager.storeSessionStringvalue("version_check", "status", "0");
        // The value is compared with "exist", the same string written by Skip, Done and Next on
        // the last page.
        if (sessionManager.getSessionStringValue("tutorial_session", "exist").equals("exist")) {
            // An empty stored id counts as signed out.
            if (sessionManager.getSessionStringValue("login_session", "_id").equals("")) {
                startActivity(new Intent(this, LoginActivity.class));
            } else if (mRuntimePermission.hasPermission(AppConstants.LOCATION_PERMISSIONS)) {
                startActivity(new Intent(this, NavigationActivity.class));
            } else {
                startActivity(new Intent(this, LocatinEnableActivity.class));
            }
            // Finishing and returning here means the tutorial layout is never inflated and none of
            // the view setup below runs.
            finish();
            return;
        }
        setContentView(R.layout.activity_tutorial);
        bg = findViewById(R.id.bg);
        // Missing permissions are requested with request code 0, and the tutorial setup below
        // continues either way.
        if (mRuntimePermission.hasPermission(AppConstants.ALL_PERMISSIONS)) {
            Log.d("Success", "All permission already given");
        } else
            mRuntimePermission.requestPermission(AppConstants.ALL_PERMISSIONS, 0);


        mpager = findViewById(R.id.viewpager);
        Dots_Layout = findViewById(R.id.dotslayout);
        buttonSkip = findViewById(R.id.buttonSkip);
        buttonNext = findViewById(R.id.buttonNext);
        button_done = findViewById(R.id.button_done);

        buttonSkip.setOnClickListener(this);
        buttonNext.setOnClickListener(this);
        button_done.setOnClickListener(this);

        // Page 0 is drawn by hand because selecting the listener does not report the starting
        // page.
        createDots(0);
        mpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            // Every selection rebuilds all dots rather than updating just the two that changed.
            public void onPageSelected(int arg0) {
                createDots(arg0);
            }

            public void onPageScrollStateChanged(int arg0) {

            }
        });
        mpageradapter = new TutorialAdapter(layouts, this);
        mpager.setAdapter(mpageradapter);


        // Skip the a screen when we click on skip
        buttonSkip.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Skip and Done do the same work as Next on the last page: set the flag, open login, close
        // this screen.
        if (v == buttonNext) {
            loadnextSlide();
        } else if (v == buttonSkip) {
            sessionManager.storeSessionStringvalue("tutorial_session", "exist", "exist");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else if (v == button_done) {
            sessionManager.storeSessionStringvalue("tutorial_session", "exist", "exist");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    /**
     * Rebuilds one dot per layout, with the selected drawable at current_position and the
     * unselected drawable elsewhere. For the current index it also loads that page's background
     * and sets the buttons. For example, position 2 hides Skip and Next and shows Done. An index
     * outside 0 to 2 still marks a dot but leaves the background and buttons unchanged.
     */
    private void createDots(int current_position) {
        // The dot container is null if the layout has no dotslayout view, and in that case nothing
        // is drawn.
        if (Dots_Layout != null) {
            Dots_Layout.removeAllViews();
            Dots = new ImageView[layouts.length];
            for (int i = 0; i < layouts.length; i++) {
                Dots[i] = new ImageView(this);
                if (i == current_position) {
                    if (i == 0) {
                        Glide.with(getApplicationContext()).load(R.drawable.tutorial_two).apply(new RequestOptions().placeholder(R.drawable.tutorial_two)).into(bg);
                        buttonSkip.setVisibility(View.VISIBLE);
                        buttonNext.setVisibility(View.VISIBLE);
                        button_done.setVisibility(View.GONE);
                    } else if (i == 1) {
                        Glide.with(getApplicationContext()).load(R.drawable.tutorial_threee).apply(new RequestOptions().placeholder(R.drawable.tutorial_threee)).into(bg);
                        buttonSkip.setVisibility(View.VISIBLE);
                        buttonNext.setVisibility(View.VISIBLE);
                        button_done.setVisibility(View.GONE);
                    } else if (i == 2) {
                        Glide.with(getApplicationContext()).load(R.drawable.tutorial_four).apply(new RequestOptions().placeholder(R.drawable.tutorial_four)).into(bg);
                        buttonSkip.setVisibility(View.GONE);
                        buttonNext.setVisibility(View.GONE);
                        button_done.setVisibility(View.VISIBLE);
                    }
                    Dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tutorial_selected));

                } else {
                    Dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tutorial_not_selected));
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                // setMargins takes pixels, so dot spacing does not scale with screen density.
                params.setMargins(4, 0, 4, 0);

                Dots_Layout.addView(Dots[i], params);
            }
        }

    }

    /**
     * Example: on page 1, next_slide is 2, which is below 3, so the pager moves. On page 2,
     * next_slide is 3, which equals the length, so the tutorial ends as Done would.
     */
    private void loadnextSlide() {
        int next_slide = mpager.getCurrentItem() + 1;
        if (next_slide < layouts.length) {

            mpager.setCurrentItem(next_slide);

        } else {
            sessionManager.storeSessionStringvalue("tutorial_session", "exist", "exist");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    /**
     * Dots is filled only by createDots, and i must be below layouts.length.
     */
    public void color_change(int color, int i) {
        Dots[i].setColorFilter(color);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
