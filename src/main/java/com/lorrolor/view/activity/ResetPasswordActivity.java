/*
 * Lets a logged-in user change their password. The three fields are checked locally and, if they
 * pass, the old and new passwords go with the session's user id to UserPresenter.callReset_pass.
 * The presenter replies through setError or success, and success closes the screen. Of the UserMVP
 * callbacks, only those two do anything here; the rest have empty bodies.
 */
package com.lorrolor.view.activity;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.model.CouponHistoryModel;
import com.lorrolor.presenter.UserPresenter;
import com.lorrolor.view.mvp_view.UserMVP;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SessionManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener,UserMVP.View {

    Toolbar toolbar;
    TextView toolbar_title;
    ImageView filter;
    Typeface font;
    RelativeLayout backlayout;
    EditText old_password,new_password,cnfrm_password;
    Button btn_submit;
    SessionManager sessionManager;
    UserPresenter userPresenter;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpassword);
        ImageView bg=findViewById(R.id.bg);
        Glide.with(getApplicationContext()).load(R.drawable.theme_bg).apply(new RequestOptions().placeholder(R.drawable.theme_bg)).into(bg);
        sessionManager = new SessionManager(this);
        // Language code "1", "2" or "3" selects a bundled font; any other value uses the same
        // Montserrat file as "2".
        if (sessionManager.getSessionStringValue("login_session", "_language").equals("1"))
        {
            font = Typeface.createFromAsset(getAssets(), "font/bamini.ttf");
        }  else if (sessionManager.getSessionStringValue("login_session", "_language").equals("2"))
        {
            font = Typeface.createFromAsset(getAssets(), "font/montserrat_regular.ttf");
        } else if (sessionManager.getSessionStringValue("login_session", "_language").equals("3"))
        {
            font = Typeface.createFromAsset(getAssets(), "font/devnew.ttf");
        }else{
            font = Typeface.createFromAsset(getAssets(), "font/montserrat_regular.ttf");
        }
        userPresenter = new UserPresenter(this,this);
        toolbar = findViewById(R.id.toolbar);
        filter = findViewById(R.id.filter);
        filter.setImageResource(R.drawable.logo_small);
        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        backlayout = toolbar.findViewById(R.id.backlayout);
        old_password = findViewById(R.id.old_password);
        new_password = findViewById(R.id.new_password);
        cnfrm_password = findViewById(R.id.cnfrm_password);
        btn_submit = findViewById(R.id.btn_submit);
        toolbar_title.setText(LanguageConstants.reset_password);
        btn_submit.setText(LanguageConstants.submit);
        old_password.setHint(LanguageConstants.old_password);
        new_password.setHint(LanguageConstants.new_password);
        cnfrm_password.setHint(LanguageConstants.confirm_password);
        backlayout.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id because one listener serves both the back layout and the submit
        // button.
        switch (v.getId())
        {
            case R.id.backlayout:
                onBackPressed();
                break;
            case R.id.btn_submit:
                submitForm();
                break;
        }
    }

    /**
     * The checks run in order: all three fields must be non-empty, then new must equal confirm,
     * then the request is sent. Each failed check shows its own snackbar and stops there.
     */
    private void submitForm() {
        if (old_password.length()!=0 && new_password.length()!=0 && cnfrm_password.length()!=0)
        {
            // Emptiness was tested on the untrimmed text, while this comparison and the values
            // sent are trimmed. For example, new "abc " and confirm "abc" count as matching, and
            // "abc" is sent.
            if (new_password.getText().toString().trim().equals(cnfrm_password.getText().toString().trim()))
            {
                // Only user_id, old_password and new_password are sent; the confirmation field is
                // checked here and never included.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("user_id", sessionManager.getSessionStringValue("login_session","_id"));
                    jsonObject.put("old_password", old_password.getText().toString().trim());
                    jsonObject.put("new_password", new_password.getText().toString().trim());
                    // The dialog is shown only after every put has succeeded, so a JSONException
                    // leaves no dialog open waiting for a reply.
                    Progressdialogue.showDialog(this);
                    userPresenter.callReset_pass(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else {
                showSnackBar("New and Confirm Password Doesn't match");
            }
        }
        else
        {
            showSnackBar("Fill All Field");
        }
    }

    @Override
    public void setError(String message) {
        // Closes the progress dialog opened in submitForm and shows the error, leaving the form
        // open for another try.
        Progressdialogue.dismiss();
        showSnackBar(message);
    }

    @Override
    public void success(int status_code, String message) {
        // On success the message is shown and the activity finishes.
        Progressdialogue.dismiss();
        showSnackBar(message);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void showRegisterSuccess(String message, int otp,int user_id) {

    }

    @Override
    public void passwordSuccess(String message) {

    }

    @Override
    public void passwordError(String message) {

    }

    @Override
    public void showotpSuccess(int status,int otp, String message) {

    }

    @Override
    public void lan_update_success(int status_code, String message) {

    }

    @Override
    public void languagesuccess(int status_code, String message, ArrayList<CouponHistoryModel> list) {

    }
}
