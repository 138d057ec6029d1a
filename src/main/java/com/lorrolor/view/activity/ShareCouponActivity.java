/*
 * Runs the coupon-sharing flow in a fixed order: onCreate asks the presenter for the user list,
 * coupons_list_success stores it and bounds the count field to the coupons left, a tap on the user
 * field opens a searchable picker, and onContactSelected records the picked name and id. The send
 * button builds a JSON request only once a user and a count are present; Share_success then opens
 * the completion screen with the server's figures and closes this one. The picker dialog, the user
 * field and the picked id are static fields shared with the listener callbacks. One progress
 * dialog is shown before each request and dismissed by whichever callback answers it.
 */
package com.lorrolor.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.model.CouponBuyModel;
import com.lorrolor.model.CouponHistoryModel;
import com.lorrolor.model.CouponModel;
import com.lorrolor.presenter.CouponPresenter;
import com.lorrolor.view.adapter.CouponContactAdapter;
import com.lorrolor.view.mvp_view.CouponsMVP;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.InputFilterMinMax;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SessionManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gives some of the user's remaining coupons to another user, picked from the user list.
 */
public class ShareCouponActivity extends BaseActivity implements View.OnClickListener, CouponsMVP.CouponView,
        CouponContactAdapter.ContactsAdapterListener {

    /** The user picker while it shows; a tap on a user closes it. */
    public static Dialog dialog;
    /** The picked user's name, and below their id. */
    public static TextView user;
    /**
     * Null means no user has been picked yet, and onClick refuses to send while it is null.
     */
    public static String id;
    CouponPresenter couponPresenter;
    SessionManager sessionManager;
    /**
     * Starts empty, so opening the picker before the list reply arrives shows no users.
     */
    ArrayList<CouponBuyModel> contacts = new ArrayList<>();
    TextView remaining;
    EditText count;
    Button send;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_coupon);
        ImageView bg = findViewById(R.id.bg);
        Glide.with(getApplicationContext()).load(R.drawable.theme_bg)
                .apply(new RequestOptions().placeholder(R.drawable.theme_bg)).into(bg);
        sessionManager = new SessionManager(this);
        couponPresenter = new CouponPresenter(this, this);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setTypeface(languageFont());
        toolbar_title.setText(LanguageConstants.share_coupons);
        ((ImageView) findViewById(R.id.filter)).setImageResource(R.drawable.logo_small);
        findViewById(R.id.backlayout).setOnClickListener(view -> onBackPressed());
        remaining = findViewById(R.id.remaining);
        user = findViewById(R.id.user);
        count = findViewById(R.id.count);
        send = findViewById(R.id.send);
        // Cleared on every start because the field is static and would otherwise carry a pick over
        // from an earlier visit.
        id = null;
        user.setHint(LanguageConstants.select_user);
        count.setHint(LanguageConstants.no_of_coupons);
        send.setText(LanguageConstants.share);
        user.setOnClickListener(this);
        send.setOnClickListener(this);
        // Dismissed in coupons_list_success or in setError, whichever answers the list request.
        Progressdialogue.showDialog(this);
        couponPresenter.contact_list(sessionManager.getSessionStringValue(AppConstants.LOGIN_SESSION_NAME, AppConstants.LOGIN_SESSION_USER_ID));
    }

    /**
     * The users to pick from; the reply also brings the user's remaining coupons.
     */
    @Override
    public void coupons_list_success(int status, String message, ArrayList<CouponBuyModel> list) {
        Progressdialogue.dismiss();
        contacts = list;
        // The remaining count comes from the session store rather than from the list passed in.
        String left = sessionManager.getSessionStringValue(AppConstants.LOGIN_SESSION_NAME, AppConstants.LOGIN_SESSION_REMAINING_COUPON);
        remaining.setText(LanguageConstants.totally_you_have + " " + left + " " + LanguageConstants.coupons);
        // Bounds the typed count to 1 through the coupons left; with "7" left, the allowed range
        // is 1 to 7.
        count.setFilters(new InputFilter[]{new InputFilterMinMax(1, Integer.parseInt(left))});
    }

    @Override
    public void onClick(View view) {
        // Only the user field and the send button use this listener, so every other tap is a send,
        // checked first for a picked user and then for a typed count.
        if (view == user) {
            pickUser();
        } else if (id == null) {
            showSnackBar(LanguageConstants.select_user);
        } else if (count.length() == 0) {
            showSnackBar(LanguageConstants.no_of_coupons);
        } else {
            // The count goes as the typed text, which the input filter has already bounded.
            JSONObject share = new JSONObject();
            try {
                share.put("user_id", sessionManager.getSessionStringValue(AppConstants.LOGIN_SESSION_NAME, AppConstants.LOGIN_SESSION_USER_ID));
                share.put("receiver_id", id);
                share.put("coupons", count.getText().toString());
                // Shown only once the request is built, so a JSON failure leaves no progress
                // dialog open.
                Progressdialogue.showDialog(this);
                couponPresenter.share_coupon(share);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void pickUser() {
        // A new dialog is built on every tap and replaces the static field, so onContactSelected
        // dismisses the one now showing.
        dialog = new Dialog(this, android.R.style.Theme_Light);
        dialog.setContentView(R.layout.activity_add_event_contact_popup);
        ((TextView) dialog.findViewById(R.id.ButtonContacts)).setText(LanguageConstants.select_user);
        // Hidden because tapping a row already picks the user; cancel only closes the dialog.
        dialog.findViewById(R.id.textViewSave).setVisibility(View.GONE);
        dialog.findViewById(R.id.textViewCancel).setOnClickListener(view -> dialog.dismiss());
        // The adapter gets the list held at the moment the picker opens.
        final CouponContactAdapter adapter = new CouponContactAdapter(this, contacts, this, 5);
        RecyclerView list = dialog.findViewById(R.id.recyclerViewContacts);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        ((SearchView) dialog.findViewById(R.id.searchView)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                adapter.getFilter().filter(query);
                return false;
            }
        });
        dialog.show();
    }

    @Override
    public void onContactSelected(CouponBuyModel contact) {
        // Closes the picker first, then records the name shown and the id that onClick requires
        // before sending.
        dialog.dismiss();
        user.setText(contact.getTitle());
        id = contact.getId();
    }

    @Override
    public void Share_success(int status, String message, String coupons, String receiver) {
        Progressdialogue.dismiss();
        Intent intent = new Intent(this, CouponCompleteActivity.class);
        intent.putExtra("name", receiver);
        intent.putExtra("coupons", coupons);
        startActivity(intent);
        finish();
    }

    @Override
    public void setError(int status, String message) {
        Progressdialogue.dismiss();
        showSnackBar(message);
    }

    /**
     * Left empty; this screen does nothing with the other CouponsMVP results.
     */
    @Override
    public void success(int status, String message, ArrayList<CouponModel> list) {
    }

    @Override
    public void history_list_success(int status, String message, ArrayList<CouponHistoryModel> sent, ArrayList<CouponHistoryModel> received) {
    }
}
