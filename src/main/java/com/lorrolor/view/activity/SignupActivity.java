/*
 * Checks the form fields in a fixed order and stops at the first failure with its message. Only
 * then does it build a JSON body from the trimmed text, the chosen country code, and optionally
 * the referral code and the Firebase device token, and pass it to the presenter's register call. A
 * successful reply carries the OTP and user id to OTPActivity, with the mobile and country code
 * still shown in the form, and closes this screen; a failed one shows the server message. The
 * other UserMVP callbacks are left empty.
 */
package com.lorrolor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.iid.FirebaseInstanceId;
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
 * New account: name, email, mobile with its country code, password and an optional referral code
 * go to `register`; the code the server sends is then checked on the OTP screen.
 */
public class SignupActivity extends BaseActivity implements View.OnClickListener, UserMVP.View {

    /**
     * Form fields, the country-code spinner, the register button and the link back to login, all
     * bound in onCreate.
     */
    EditText name, email, phone, password, referral_code;
    Spinner country;
    Button btn_register;
    TextView login;
    UserPresenter userPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ImageView bg = findViewById(R.id.bg);
        Glide.with(getApplicationContext()).load(R.drawable.common_bg)
                .apply(new RequestOptions().placeholder(R.drawable.common_bg)).into(bg);
        userPresenter = new UserPresenter(this, this);
        TextView heading = findViewById(R.id.signup_heading);
        name = findViewById(R.id.name);
        email = findViewById(R.id.email);
        country = findViewById(R.id.country);
        phone = findViewById(R.id.phone);
        password = findViewById(R.id.password);
        referral_code = findViewById(R.id.referral_code);
        btn_register = findViewById(R.id.btn_register);
        login = findViewById(R.id.login);

        heading.setTypeface(languageFont());

        // The spinner shows the AppConstants.country entries, and the one selected is sent as
        // country_code and handed on to the OTP screen.
        ArrayAdapter<String> codes = new ArrayAdapter<>(this, R.layout.spinner_item, AppConstants.country);
        codes.setDropDownViewResource(R.layout.spinner_item);
        country.setAdapter(codes);
        btn_register.setOnClickListener(this);
        login.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The login link closes this screen, going back to whatever screen opened it.
        if (view == login) {
            finish();
        } else if (view == btn_register) {
            submitForm();
        }
    }

    private void submitForm() {
        // Name, email, phone and password are checked in that order; only the first failing
        // field's message is shown.
        if (!AppConstants.validateName(name, this)) {
            showSnackBar(AppConstants.Fillname);
        } else if (!AppConstants.validateEmail(email, this)) {
            showSnackBar(AppConstants.Fillemail);
        } else if (!AppConstants.validatePhone(phone, this)) {
            showSnackBar(AppConstants.Fillphone);
        } else if (!AppConstants.validatePassword(password, this)) {
            showSnackBar(AppConstants.Fillpassword);
        } else {
            JSONObject object = new JSONObject();
            try {
                // Every text value is trimmed, so spaces at either end, even in the password, are
                // not sent.
                object.put("name", name.getText().toString().trim());
                object.put("email", email.getText().toString().trim());
                object.put("mobile", phone.getText().toString().trim());
                object.put("password", password.getText().toString().trim());
                object.put("country_code", country.getSelectedItem());
                // The check uses the untrimmed length, so a field holding only spaces still adds
                // the key, with an empty string as its value.
                if (referral_code.length() != 0) {
                    object.put("referral_code", referral_code.getText().toString().trim());
                }
                // The token can be null before Firebase has issued one; the device_token key is
                // then left out.
                String token = FirebaseInstanceId.getInstance().getToken();
                if (token != null) {
                    object.put("device_token", token);
                }
                // Dismissed by showRegisterSuccess or setError, whichever answers.
                Progressdialogue.showDialog(this);
                userPresenter.callRegister(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The account exists but is not verified yet: its code is checked on the OTP screen.
     */
    @Override
    public void showRegisterSuccess(String message, int otp, int user_id) {
        // OTPActivity receives the server's OTP and user id along with the mobile and country code
        // read again from the form; finish removes this form from the back stack.
        Progressdialogue.dismiss();
        Intent intent = new Intent(this, OTPActivity.class);
        intent.putExtra("user_id", user_id);
        intent.putExtra("otp", otp);
        intent.putExtra("mobile", phone.getText().toString().trim());
        intent.putExtra("country_code", String.valueOf(country.getSelectedItem()));
        intent.putExtra("key", 0);
        startActivity(intent);
        finish();
    }

    @Override
    public void setError(String message) {
        Progressdialogue.dismiss();
        showSnackBar(message);
    }

    /**
     * Left empty; this screen acts only on the register success and error callbacks.
     */
    @Override
    public void success(int status, String message) {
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
    public void lan_update_success(int status, String message) {
    }
}
