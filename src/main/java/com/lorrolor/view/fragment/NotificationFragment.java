/*
 * Shows the logged-in user's notifications as a one-column RecyclerView of CouponHistoryModel
 * items. onCreateView reads the language and user id from SessionManager, sets up the toolbar and
 * the list, asks NotificationPresenter for the data, and shows a progress dialog. The presenter
 * answers through setError or success, and both dismiss that dialog. success refills the list that
 * was handed to the adapter. onResume refreshes NavigationActivity's bottom navigation each time
 * the fragment returns.
 */
package com.lorrolor.view.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.model.CouponHistoryModel;
import com.lorrolor.presenter.NotificationPresenter;
import com.lorrolor.view.activity.NavigationActivity;
import com.lorrolor.view.adapter.NotificationAdapter;
import com.lorrolor.view.mvp_view.NotificationMVP;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SessionManager;

import java.util.ArrayList;

public class NotificationFragment extends BaseFragment implements NotificationMVP.View{
    RecyclerView recyclerView;
    GridLayoutManager layoutManager;
    /**
     * Created once in onCreateView and passed to the adapter there; success changes its contents
     * in place and never assigns a new list.
     */
    ArrayList<CouponHistoryModel>  data;
    NotificationAdapter notificationAdapter;
    SessionManager sessionManager;
    NotificationPresenter notificationPresenter;
    Typeface font;
    String user_id;
    Toolbar toolbar;
    RelativeLayout backlayout;
    ImageView filter;
    TextView toolbar_title;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.activity_notification, container, false);

        sessionManager = new SessionManager(getActivity());
        ImageView img_bg = (ImageView) rootview.findViewById(R.id.bg);
        Glide.with(getActivity()).load(R.drawable.theme_bg).apply(new RequestOptions().placeholder(R.drawable.theme_bg)).into(img_bg);
        AppConstants.homevisible = 0;
        // Any language value other than "1", "2" or "3" falls back to the same font as "2".
        if (sessionManager.getSessionStringValue("login_session", "_language").equals("1")) {
            font = Typeface.createFromAsset(getActivity().getAssets(), "font/bamini.ttf");
        } else if (sessionManager.getSessionStringValue("login_session", "_language").equals("2")) {
            font = Typeface.createFromAsset(getActivity().getAssets(), "font/montserrat_regular.ttf");

        } else if (sessionManager.getSessionStringValue("login_session", "_language").equals("3")) {
            font = Typeface.createFromAsset(getActivity().getAssets(), "font/devnew.ttf");
        }else {
            font = Typeface.createFromAsset(getActivity().getAssets(), "font/montserrat_regular.ttf");
        }
        user_id = sessionManager.getSessionStringValue("login_session", "_id");
        notificationPresenter = new NotificationPresenter(this,getActivity());
        toolbar =  rootview.findViewById(R.id.toolbar);
        toolbar_title  =  toolbar.findViewById(R.id.toolbar_title);
        backlayout= toolbar.findViewById(R.id.backlayout);
        filter= toolbar.findViewById(R.id.filter);
        filter.setImageResource(R.drawable.logo_small);
        toolbar_title.setText(LanguageConstants.notification);
        backlayout.setVisibility(View.GONE);
        recyclerView = rootview.findViewById(R.id.recyclerView);
        // A span count of 1 makes the grid a plain single-column list.
        layoutManager = new GridLayoutManager(getActivity(), 1);
        data = new ArrayList<>();
        recyclerView.setLayoutManager(layoutManager);
        notificationAdapter = new NotificationAdapter(getActivity(), data);
        recyclerView.setAdapter(notificationAdapter);
        // The request goes out before the progress dialog opens, and the dialog is closed only in
        // setError or success.
        notificationPresenter.callnotification(user_id);
        Progressdialogue.showDialog(getActivity());
        // This must run after recyclerView is assigned, because it edits the layout params that
        // inflation gave it.
        setmargin();
        return rootview;
    }
    /**
     * Computes the screen diagonal in inches and sets the list's side margins from it. For a
     * 1080x1920 screen at 420 dpi on both axes: 2.571² + 4.571² ≈ 27.51, whose root is ≈ 5.245.
     * That rounds to 5.2, which takes the "> 5" branch and sets margins 3, 20, 3, 5.
     */
    private void setmargin() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // widthPixels is an int and xdpi is a float, so this is float division and keeps the
        // fraction.
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        Log.d("screen","Screen inches : " + screenInches);
        // Multiplying by 10, rounding and dividing by 10 keeps one decimal place.
        int rounded = (int)Math.round(screenInches*10);
        double mIn = (1.0d*rounded)/10;
        ViewGroup.MarginLayoutParams params=
                (ViewGroup.MarginLayoutParams)recyclerView.getLayoutParams();
        // The first threshold that matches wins. Above 5.5 inches both branches set the same
        // margins. A diagonal of 3.0 or less matches no branch and keeps the inflated margins.
        // setMargins takes raw pixels, not dp.
        if (mIn > 6.0){
            // These logs print the threshold that matched, not the measured size.
            Log.d("inch",String.valueOf(6));
            params.setMargins(5, 20, 5, 5);
        }else  if (mIn > 5.5){
            Log.d("inch",String.valueOf(5.5));
            params.setMargins(5, 20, 5, 5);
        }else  if (mIn > 5){
            Log.d("inch",String.valueOf(5));
            params.setMargins(3, 20, 3, 5);
        }else  if (mIn > 3){
            Log.d("inch",String.valueOf(3));
            params.setMargins(0, 20, 0, 5);
        }
        recyclerView.setLayoutParams(params);
    }


    @Override
    public void setError(int responseCode, String message) {
        Progressdialogue.dismiss();
        showSnackBar(message);
    }

    @Override
    public void success(int responseCode, String message, ArrayList<CouponHistoryModel> notification_list) {
        // Called by the presenter on success. An empty notification_list leaves the screen with no
        // rows.
        Progressdialogue.dismiss();
        data.clear();
        data.addAll(notification_list);
        // The adapter is null only before onCreateView has run.
        if(notificationAdapter != null){
            notificationAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        NavigationActivity.setui();
        NavigationActivity.nav_noti.setImageDrawable(getResources().getDrawable(R.drawable.ic_notification_green));
        // The title is set here as well as in onCreateView, so LanguageConstants.notification is
        // read again each time the fragment resumes.
        toolbar_title.setText(LanguageConstants.notification);
    }

}
