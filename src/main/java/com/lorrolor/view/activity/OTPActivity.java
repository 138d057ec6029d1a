/*
 * Checks a four-digit one-time code that the user types into four single-character fields,
 * comparing it with the code passed in the launching Intent before it sends a verification request
 * through UserPresenter. The Intent extras are read once in onCreate, and key decides both which
 * fields each request carries and which screen opens after success. The presenter's callbacks
 * dismiss the shared progress dialog and then show a message, navigate, or open the language
 * dialog. A 60-second countdown in the timer view controls resending: a resend is accepted only
 * once the countdown text is "0", and each successful resend replaces the expected code and starts
 * the countdown again.
 */
package com.lorrolor.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.lorrolor.view.adapter.LanguageAdapter;
import com.lorrolor.view.mvp_view.UserMVP;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.AppPermissions;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SessionManager;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class OTPActivity extends BaseActivity implements View.OnClickListener, UserMVP.View {
    UserPresenter userPresenter;
    /**
     * otp is the code expected locally, replaced on each resend; key selects the request fields
     * and the next screen, and both default to 0 when the extra is absent.
     */
    int otp, key;
    int input_opt;
    Button btn_send;
    TextView resendOtp, number, timer;
    EditText otp1, otp2, otp3, otp4;
    int user_id;
    String mobile, country_code;
    Dialog dialog;
    SessionManager sessionManager;
    private AppPermissions mRuntimePermission;

    RelativeLayout backlayout;
    private ArrayList<CouponHistoryModel> data;
    Typeface font;
    /**
     * Counts resends confirmed through showRegisterSuccess; onClick refuses a new resend once this
     * reaches 3.
     */
    int send_code = 0;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);


        userPresenter = new UserPresenter(this, this);
        ImageView bg = findViewById(R.id.bg);
        Glide.with(getApplicationContext())
                .load(R.drawable.common_bg)
                .apply(new RequestOptions().placeholder(R.drawable.common_bg))
                .into(bg);

        sessionManager = new SessionManager(this);
        // The stored session value "1", "2" or "3" selects one of the bundled font files; any
        // other value falls back to montserrat_regular.
        if (sessionManager.getSessionStringValue("login_session", "_language").equals("1")) {
            font = Typeface.createFromAsset(getAssets(), "font/bamini.ttf");
        } else if (sessionManager.getSessionStringValue("login_session", "_language").equals("2")) {
            font = Typeface.createFromAsset(getAssets(), "font/montserrat_regular.ttf");
        } else if (sessionManager.getSessionStringValue("login_session", "_language").equals("3")) {
            font = Typeface.createFromAsset(getAssets(), "font/devnew.ttf");
        } else {
            font = Typeface.createFromAsset(getAssets(), "font/montserrat_regular.ttf");
        }

        mRuntimePermission = new AppPermissions(this);
        if (mRuntimePermission.hasPermission(AppConstants.ALL_PERMISSIONS))
            Log.d("Success", "All permission already given");
        else {
            // Asks for every permission in ALL_PERMISSIONS with request code 0 when any of them is
            // still missing.
            mRuntimePermission.requestPermission(AppConstants.ALL_PERMISSIONS, 0);
        }
        data = new ArrayList<CouponHistoryModel>();
        // getIntExtra returns 0 when an extra is absent, so a screen started without "otp" expects
        // the code 0.
        otp = getIntent().getIntExtra("otp", 0);
        user_id = getIntent().getIntExtra("user_id", 0);
        key = getIntent().getIntExtra("key", 0);
        mobile = getIntent().getStringExtra("mobile");
        country_code = getIntent().getStringExtra("country_code");
        otp1 = findViewById(R.id.otp1);
        otp2 = findViewById(R.id.otp2);
        otp3 = findViewById(R.id.otp3);
        otp4 = findViewById(R.id.otp4);
        timer = findViewById(R.id.timer);
        resendOtp = findViewById(R.id.resendOtp);
        number = findViewById(R.id.number);
        backlayout = findViewById(R.id.backlayout);
        // Shows the two strings joined with nothing between them, so "+1" and "5550100" are
        // displayed as "+15550100".
        number.setText(country_code + mobile);
        btn_send = findViewById(R.id.btn_send);
        btn_send.setOnClickListener(this);
        backlayout.setOnClickListener(this);
        resendOtp.setOnClickListener(this);
        otp1.addTextChangedListener(new GenericTextWatcher(otp1));
        otp2.addTextChangedListener(new GenericTextWatcher(otp2));
        otp3.addTextChangedListener(new GenericTextWatcher(otp3));
        otp4.addTextChangedListener(new GenericTextWatcher(otp4));

        // Starting the countdown here keeps resending disabled for the first 60 seconds on this
        // screen.
        timer();
    }

    /**
     * Returns the last standalone run of exactly four digits, or "" when there is none; "Code 1234
     * ref 5678" gives "5678", and the word boundaries stop "12345" from matching.
     */
    private String parseCode(String message) {
        Pattern p = Pattern.compile("\\b\\d{4}\\b");
        Matcher m = p.matcher(message);
        String code = "";
        while (m.find()) {
            code = m.group(0);
        }
        return code;
    }


    @Override
    public void onClick(View view) {
        JSONObject jsonObject;
        if (view == btn_send) {
            if (otp1.length() != 0 && otp2.length() != 0 && otp3.length() != 0 && otp4.length() != 0) {
                String code = otp1.getText().toString().trim() +
                        otp2.getText().toString().trim() +
                        otp3.getText().toString().trim() +
                        otp4.getText().toString().trim();

                // Leading zeros are lost in the int, so the typed "0123" becomes 123 and matches
                // an expected otp of 123.
                input_opt = Integer.parseInt(code);
                // The typed code is checked locally first, and a mismatch shows "Invalid Otp"
                // without sending any request.
                if (otp == input_opt) {
                    jsonObject = new JSONObject();
                    try {
                        // Both key cases send user_id and otp; key 1 also adds mobile,
                        // country_code and an activity flag of 1.
                        if (key == 1) {
                            jsonObject.put("mobile", mobile);
                            jsonObject.put("activity", 1);
                            jsonObject.put("country_code", country_code);
                        }
                        jsonObject.put("user_id", user_id);
                        jsonObject.put("otp", input_opt);
                        Log.e("otp", String.valueOf(jsonObject));
                        // The progress dialog stays up until one of the presenter callbacks
                        // dismisses it.
                        Progressdialogue.showDialog(this);
                        userPresenter.callVerify_otp(jsonObject);


                    } catch (Exception e) {

                    }
                } else {
                    showSnackBar("Invalid Otp");
                }
            } else {
                showSnackBar("Fill Otp");
            }
        } else if (view == backlayout) {
            onBackPressed();
        } else if (view == resendOtp) {
            // Resending is only possible after onFinish has set the countdown text to "0"; a tap
            // while the countdown is still running does nothing.
            if (timer.getText().toString().equals("0")) {
                if(send_code < 3) {
                    jsonObject = new JSONObject();
                    try {
                        // Both branches send mobile, country_code and user_id; only key 1 adds
                        // activity 1.
                        if (key == 1) {
                            jsonObject.put("mobile", mobile);
                            jsonObject.put("activity", 1);
                            jsonObject.put("country_code", country_code);
                            jsonObject.put("user_id", user_id);
                        } else {
                            jsonObject.put("mobile", mobile);
                            jsonObject.put("country_code", country_code);
                            jsonObject.put("user_id", user_id);
                        }
                        Progressdialogue.showDialog(this);
                        userPresenter.callResendotp(jsonObject);
                    } catch (Exception e) {

                    }
                }else{
                    showSnackBar("You Attempt maximum Limits");
                }

            }
        }
    }

    @Override
    public void showRegisterSuccess(String msg,int otp,int user_id) {
        Progressdialogue.dismiss();
        this.otp = otp;
        send_code++;
        timer();
        showSnackBar(msg);
    }

    @Override
    public void setError(String message) {
        Progressdialogue.dismiss();

    }

    @Override
    public void success(int status,String message) {
        Progressdialogue.dismiss();
        if (key == 0) {

            if(mRuntimePermission.hasPermission(AppConstants.LOCATION_PERMISSIONS)) {
                startActivity(new Intent(this, WelcomeActivity.class));
                finish();
            }else {
                Intent intent = new Intent(this, LocatinEnableActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            Intent in=new Intent(this, ProfileActivity.class);
            startActivity(in);
            finish();
        }

    }
    /**
     * Counts down 60000 ms in 1000 ms ticks and shows the whole seconds left, so 59500 ms appears
     * as "59". Resend is grey while the countdown runs and turns white at the end. The timer is
     * not kept in a field, so each call starts a new, independent countdown.
     */
    public void timer() {
        new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                timer.setText(millisUntilFinished / 1000 + "");
                resendOtp.setTextColor(getResources().getColor(R.color.gray));
            }

            public void onFinish() {
                timer.setText("0");
                resendOtp.setTextColor(getResources().getColor(R.color.white));
            }

        }.start();
    }

    /**
     * Moves focus forward once a box holds a character and back when it is cleared, and submits
     * automatically when the fourth box is filled.
     */
    public class GenericTextWatcher implements TextWatcher {

        private View view;

        private GenericTextWatcher(View view) {
            this.view = view;
        }

        public void afterTextChanged(Editable editable) {
            String text = editable.toString();
            // The watched view's id identifies which box changed; emptying the first box has no
            // previous box to move to.
            switch (view.getId()) {
                case R.id.otp1:
                    if (text.length() == 1)
                        otp2.requestFocus();
                    break;
                case R.id.otp2:
                    if (text.length() == 1)
                        otp3.requestFocus();
                    else if (text.length() == 0)
                        otp1.requestFocus();
                    break;
                case R.id.otp3:
                    if (text.length() == 1)
                        otp4.requestFocus();
                    else if (text.length() == 0)
                        otp2.requestFocus();
                    break;
                case R.id.otp4:
                    if (text.length() == 1) {
                        // Auto-submit repeats the button's check that all four boxes are filled,
                        // because the fourth box can be filled while an earlier box is still
                        // empty.
                        if (otp1.length() != 0 && otp2.length() != 0 && otp3.length() != 0 && otp4.length() != 0) {
                            String code = otp1.getText().toString().trim() +
                                    otp2.getText().toString().trim() +
                                    otp3.getText().toString().trim() +
                                    otp4.getText().toString().trim();

                            input_opt = Integer.parseInt(code);
                            // Hides the keyboard using the window token of the focused view, or of
                            // a new View when nothing has focus.
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            View vi = getCurrentFocus();
                            if (vi == null) {
                                vi = new View(OTPActivity.this);
                            }
                            imm.hideSoftInputFromWindow(vi.getWindowToken(), 0);
                            // In this path key 1 goes to callVerify_otp1 with the contact fields,
                            // and other keys go to callVerify_otp with only user_id and otp. The
                            // button path uses callVerify_otp for both.
                            if (otp == input_opt) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("otp", input_opt);
                                    if (key == 1) {
                                        jsonObject.put("mobile", mobile);
                                        jsonObject.put("activity", 1);
                                        jsonObject.put("country_code", country_code);
                                        jsonObject.put("user_id", user_id);
                                         Log.e("otp", String.valueOf(jsonObject));
                                         Progressdialogue.showDialog(OTPActivity.this);
                                         userPresenter.callVerify_otp1(jsonObject);
                                    } else {

                                        jsonObject.put("user_id", user_id);
                                        Log.e("otp", String.valueOf(jsonObject));
                                        Progressdialogue.showDialog(OTPActivity.this);
                                        userPresenter.callVerify_otp(jsonObject);
                                    }


                                } catch (Exception e) {

                                }
                            } else
                                showSnackBar("Invalid Otp");
                        } else
                            showSnackBar("Fill Otp");
                    } else if (text.length() == 0)
                        otp3.requestFocus();
                    break;
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    /**
     * Same keyboard-hiding steps as the auto-submit path, usable with any Activity.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Callbacks required by UserMVP.View that this screen leaves empty.
     */
    @Override
    public void passwordSuccess(String msg) {

    }

    @Override
    public void passwordError(String message) {

    }

    @Override
    public void showotpSuccess(int statuscode,int otp,String msg) {

    }
    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Builds a dialog that cannot be cancelled and lists data through LanguageAdapter. The dialog
     * is kept in a field so that lan_update_success can close it later.
     */
    public void Choose_lang() {
        dialog = new Dialog(this, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.language_popup);
        dialog.setCancelable(false);
        RecyclerView recyclerView;

        recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        LanguageAdapter movieAdapter = new LanguageAdapter(this,data,userPresenter);
        recyclerView.setAdapter(movieAdapter);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        movieAdapter.notifyDataSetChanged();
        dialog.show();
    }

    @Override
    public void languagesuccess(int code ,String msg, ArrayList<CouponHistoryModel> data) {
        Progressdialogue.dismiss();
        this.data.clear();
        this.data.addAll(data);
        Choose_lang();
    }
    @Override
    public void lan_update_success(int code ,String msg) {
        Progressdialogue.dismiss();
        dialog.dismiss();
        if(mRuntimePermission.hasPermission(AppConstants.LOCATION_PERMISSIONS)) {
            startActivity(new Intent(this, WelcomeActivity.class));
        }else {
            Intent intent = new Intent(this, LocatinEnableActivity.class);
            startActivity(intent);

        }finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
