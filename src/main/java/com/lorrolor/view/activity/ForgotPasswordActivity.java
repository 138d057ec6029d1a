/*
 * A form for a mobile number and a country code. The send button validates the number, packs both
 * into a JSON object and hands it to UserPresenter while a progress dialog shows. The presenter
 * answers through the UserMVP.View callbacks, and only success and setError act here, each closing
 * the dialog first. The other callbacks belong to flows this screen never starts and do nothing.
 */
package com.lorrolor.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.model.CouponHistoryModel;
import com.lorrolor.presenter.UserPresenter;
import com.lorrolor.view.mvp_view.UserMVP;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.Progressdialogue;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server for a new password for a mobile number; the server's answer is shown here.
 */
public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener, UserMVP.View {

    EditText phone;
    Spinner country;
    Button btn_send;
    TextView info;
    RelativeLayout backlayout;
    UserPresenter userPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ImageView bg = findViewById(R.id.bg);
        Glide.with(getApplicationContext()).load(R.drawable.common_bg)
                .apply(new RequestOptions().placeholder(R.drawable.common_bg)).into(bg);
        // The activity serves as both context and view, so presenter answers come back to the
        // callbacks below.
        userPresenter = new UserPresenter(this, this);
        TextView heading = findViewById(R.id.heading);
        info = findViewById(R.id.info);
        country = findViewById(R.id.country);
        phone = findViewById(R.id.phone);
        btn_send = findViewById(R.id.btn_send);
        backlayout = findViewById(R.id.backlayout);

        heading.setTypeface(languageFont());

        // The spinner lists AppConstants.country and its selected entry is sent as country_code,
        // so the order of that array decides which code shows first.
        ArrayAdapter<String> codes = new ArrayAdapter<>(this, R.layout.spinner_item, AppConstants.country);
        codes.setDropDownViewResource(R.layout.spinner_item);
        country.setAdapter(codes);
        btn_send.setOnClickListener(this);
        backlayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks are told apart by comparing the clicked view with the stored fields, so both
        // fields must be assigned before the listeners are set.
        if (view == backlayout) {
            onBackPressed();
        } else if (view == btn_send) {
            // On a failed check nothing is sent and no dialog opens, so no dismiss is needed.
            if (!AppConstants.validatePhone(phone, this)) {
                showSnackBar(AppConstants.Fillphone);
                return;
            }
            JSONObject object = new JSONObject();
            try {
                object.put("mobile", phone.getText().toString().trim());
                // getSelectedItem returns the spinner's entry object, which put stores as is.
                object.put("country_code", country.getSelectedItem());
                // The dialog opens only after both puts succeed; if put throws, the request is
                // skipped and no dialog is left open.
                Progressdialogue.showDialog(this);
                userPresenter.callForgot_pass(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The server has set a new password and says so in its message.
     */
    @Override
    public void success(int status, String message) {
        Progressdialogue.dismiss();
        // The message goes into the info text, so it stays on screen instead of fading like a
        // snackbar.
        info.setText(message);
    }

    @Override
    public void setError(String message) {
        Progressdialogue.dismiss();
        showSnackBar(message);
    }

    @Override
    public void passwordSuccess(String message) {
    }

    @Override
    public void passwordError(String message) {
    }

    @Override
    public void languagesuccess(int status, String message, ArrayList<CouponHistoryModel> list) {
    }

    @Override
    public void showotpSuccess(int status, int otp, String message) {
    }

    @Override
    public void showRegisterSuccess(String message, int otp, int user_id) {
    }

    @Override
    public void lan_update_success(int status, String message) {
    }
}
