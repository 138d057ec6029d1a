/*
 * Lists the selectable languages in a RecyclerView and refreshes the app's language-dependent
 * screens after a change. onCreate builds the adapter over a list this activity owns, shows a
 * progress dialog and asks UserPresenter for the languages. When languagesuccess is called, it
 * dismisses the dialog, refills that list and calls MapPresenter.call_language. lan_update_success
 * sets key to 1 and requests the list again, and lan_success refreshes NavigationActivity,
 * SettingActivity and the toolbar title. The activity serves as the view for both presenters, and
 * most of the two interfaces' callbacks are left empty here.
 */
package com.lorrolor.view.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.model.CouponHistoryModel;
import com.lorrolor.model.MarkerModel;
import com.lorrolor.model.MyPostModel;
import com.lorrolor.presenter.MapPresenter;
import com.lorrolor.presenter.UserPresenter;
import com.lorrolor.view.adapter.LanguageAdapter;
import com.lorrolor.view.mvp_view.MapMVP;
import com.lorrolor.view.mvp_view.UserMVP;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SessionManager;

import java.util.ArrayList;

public class LanguageActivity extends BaseActivity implements View.OnClickListener, UserMVP.View, MapMVP.View {
    RecyclerView recycler_view;
    Typeface font;
    LanguageAdapter adapter;
    private ArrayList<CouponHistoryModel> data;
    Toolbar toolbar;
    TextView toolbar_title;
    RelativeLayout backlayout;
    ImageView filter;
    UserPresenter userPresenter;
    MapPresenter mapPresenter;
    SessionManager sessionManager;
    /**
     * Is 0 until lan_update_success runs and 1 from then on; languagesuccess uses it to tell the
     * first load from a reload.
     */
    int key=0;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_languageselect);
        sessionManager = new SessionManager(this);
        ImageView bg = (ImageView)findViewById(R.id.bg);
        Glide.with(getApplicationContext())
                .load(R.drawable.theme_bg)
                .apply(new RequestOptions().placeholder(R.drawable.theme_bg))
                .into(bg);
        // Maps the stored "_language" id to a font: "1" gives bamini, "3" gives devnew, and "2" or
        // any other value gives montserrat_regular.
        if(sessionManager.getSessionStringValue("login_session", "_language").equals("1")) {
            font = Typeface.createFromAsset(getAssets(), "font/bamini.ttf");
        }else if(sessionManager.getSessionStringValue("login_session", "_language").equals("2")) {
            font = Typeface.createFromAsset(getAssets(), "font/montserrat_regular.ttf");
        }else if(sessionManager.getSessionStringValue("login_session", "_language").equals("3")) {
            font = Typeface.createFromAsset(getAssets(), "font/devnew.ttf");
        }else{
            font = Typeface.createFromAsset(getAssets(), "font/montserrat_regular.ttf");
        }
        // This activity is passed as both constructor arguments, since it implements UserMVP.View
        // and MapMVP.View.
        userPresenter=new UserPresenter(this,this);
        mapPresenter = new MapPresenter(this, this);
        recycler_view=(RecyclerView)findViewById(R.id.recycler_view);

        // This same list object goes to LanguageAdapter, and languagesuccess later refills it in
        // place; the field is never reassigned.
        data=new ArrayList<>();
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar_title = (TextView)toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(LanguageConstants.choose_language);
        backlayout = (RelativeLayout) toolbar.findViewById(R.id.backlayout);
        backlayout.setOnClickListener(this);
        filter=(ImageView)findViewById(R.id.filter);
        filter.setImageResource(R.drawable.logo_small);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));

        adapter =new LanguageAdapter(this,data,userPresenter);
        recycler_view.setAdapter(adapter);
        recycler_view.setHasFixedSize(true);
        // The dialog stays up until languagesuccess or setError(String) dismisses it.
        Progressdialogue.showDialog(this);
        userPresenter.lanuage();


    }

    @Override
    public void onClick(View view) {
        // Only the toolbar's back area is registered with this listener in onCreate.
        if(view == backlayout){
            onBackPressed();
        }
    }

    @Override
    public void setError(String success_message) {
        // Closes the dialog opened in onCreate so a failed request does not leave it on screen; no
        // message is shown.
        Progressdialogue.dismiss();
    }

    @Override
    public void success(int status, String message) {

    }

    @Override
    public void lan_update_success(int status, String message) {
        // Marks later replies as reloads, then requests the language list again.
        key=1;
        userPresenter.lanuage();
    }

    @Override
    public void languagesuccess(int status, String message, ArrayList<CouponHistoryModel> data) {
        // Dismissing first closes the dialog on every reply, whether it is the first load or a
        // reload.
        Progressdialogue.dismiss();
        // clear then addAll replace the contents of the list passed to the adapter; an empty reply
        // leaves the list empty.
        this.data.clear();
        this.data.addAll(data);

        mapPresenter.call_language();
        // On the first load (key 0) the adapter is null-checked before notifying; after a reload
        // (key 1) it is notified directly.
        if(key == 0) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }else{
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    public void showotpSuccess(int status, int otp, String success_message) {

    }

    @Override
    public void showRegisterSuccess(String success_message, int otp, int user_id) {

    }

    @Override
    public void passwordSuccess(String success_message) {

    }

    @Override
    public void passwordError(String success_message) {

    }

    @Override
    public void lan_success(int status, String message) {
        // Refreshes the other screens through their static methods, then sets the title again from
        // LanguageConstants.choose_language.
        NavigationActivity.Data();
        SettingActivity.refresh();
        toolbar_title.setText(LanguageConstants.choose_language);
    }

    @Override
    public void setMapEmpty(int status, String success_message) {

    }

    @Override
    public void setError(int status, String success_message) {

    }

    @Override
    public void success(int status, String message, ArrayList<MarkerModel> data) {

    }

    @Override
    public void version_error(int status, String success_message) {

    }

    @Override
    public void version_sucess(int status, String success_message) {

    }

    @Override
    public void like_dislike(int status, String likes,int position) {

    }

    @Override
    public void success_info(int status, String success_message, ArrayList<MyPostModel> model) {

    }

    @Override
    public void common_exception(String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
