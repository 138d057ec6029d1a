/*
 * Signs a user in with a mobile number, a country dial code and a password. onCreate starts the
 * push-token service, reads the current token, swaps in localized labels and fills the country
 * spinner from a raw JSON resource. It also keeps a parallel list of dial codes so that a selected
 * position maps to its code. submitForm checks both fields, builds a JSON request and hands it to
 * UserPresenter.callLogin while a progress dialog shows; setError dismisses the dialog and shows
 * the message, success moves to the next screen, and showRegisterSuccess forwards to OTP entry.
 * Both success and showRegisterSuccess finish this activity after starting the next screen.
 */
package com.lorrolor.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lorrolor.R;
import com.lorrolor.model.CouponHistoryModel;
import com.lorrolor.presenter.UserPresenter;
import com.lorrolor.view.mvp_view.UserMVP;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.AppPermissions;
import com.lorrolor.view.util.FCMIDListernerService;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SearchableSpinner;
import com.lorrolor.view.util.SessionManager;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class LoginActivity extends BaseActivity implements View.OnClickListener, UserMVP.View {
    private EditText phone;
    private EditText password;
    TextView btn_signup;
    TextView signup_heading;
    Button btn_login;
    TextView forgot;
    SearchableSpinner country;
    /**
     * data holds dial codes and items holds spinner labels, added in the same order so that index
     * i of one matches index i of the other; data is created in onCreate before the country file
     * is read.
     */
    ArrayList<String> data, items = new ArrayList<>();
    /**
     * Set only by the spinner listener, so it stays null until a selection is reported.
     */
    String country_code;
    UserPresenter userPresenter;
    SessionManager sessionManager;
    Typeface font;
    TextView or;
    /**
     * Read once in onCreate and never updated afterwards in this class; when it is null,
     * device_token is left out of the login request.
     */
    String fcmToken;
    private AppPermissions mRuntimePermission;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ImageView bg = (ImageView) findViewById(R.id.bg);
        mRuntimePermission = new AppPermissions(LoginActivity.this);
        sessionManager = new SessionManager(this);
        // Maps the stored "_language" id to a font: "1" gives bamini, "3" gives devnew, and "2" or
        // any other value gives montserrat_regular.
        if (sessionManager.getSessionStringValue("login_session", "_language").equals("1")) {
            font = Typeface.createFromAsset(getAssets(), "font/bamini.ttf");
        } else if (sessionManager.getSessionStringValue("login_session", "_language").equals("2")) {
            font = Typeface.createFromAsset(getAssets(), "font/montserrat_regular.ttf");
        } else if (sessionManager.getSessionStringValue("login_session", "_language").equals("3")) {
            font = Typeface.createFromAsset(getAssets(), "font/devnew.ttf");
        } else {
            font = Typeface.createFromAsset(getAssets(), "font/montserrat_regular.ttf");
        }

        // Started before getToken below, but fcmToken only takes whatever token is available at
        // this moment.
        Intent intent = new Intent(this, FCMIDListernerService.class);
        startService(intent);

        fcmToken = FirebaseInstanceId.getInstance().getToken();
        data = new ArrayList<>();
        userPresenter = new UserPresenter(this, this);
        phone = (EditText) findViewById(R.id.phone);
        password = (EditText) findViewById(R.id.password);
        btn_signup = (TextView) findViewById(R.id.btn_signup);
        signup_heading = (TextView) findViewById(R.id.signup_heading);
        btn_login = (Button) findViewById(R.id.btn_login);
        forgot = (TextView) findViewById(R.id.forgot);
        country = (SearchableSpinner) findViewById(R.id.country);
        or = (TextView) findViewById(R.id.or);

        Glide.with(getApplicationContext())
                .load(R.drawable.common_bg)
                .apply(new RequestOptions().placeholder(R.drawable.common_bg))
                .into(bg);
        // Labels switch to the Tamil string resources when "_language" is Tamil's id, "1";
        // otherwise the layout's own texts stay.
        if (sessionManager.getSessionStringValue("login_session", "_language").equals("1")) {
            signup_heading.setText(R.string.login_tamil);
            forgot.setText(R.string.forgot_tamil);
            btn_login.setText(R.string.login_tamil);
            btn_signup.setText(R.string.signup_tamil);
            phone.setHint(R.string.phone_tamil);
            password.setHint(R.string.password_tamil);
            or.setText(R.string.or_tamil);
        }


        btn_signup.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        forgot.setOnClickListener(this);
        // try-with-resources closes the reader on both success and failure; the whole file is
        // joined line by line into one string and parsed as a JSON array.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(getResources().openRawResource(R.raw.country)))) {
            String jsonString;
            StringBuilder builder = new StringBuilder();
            while ((jsonString = reader.readLine()) != null) {
                builder.append(jsonString).append("\n");
            }
            jsonString = builder.toString();
            JSONTokener tokener = new JSONTokener(jsonString);
            JSONArray jsonArray = new JSONArray(tokener);
            ArrayList<String> list = new ArrayList<>();
            // Each entry must have dial_code, name and code; for an entry with code "AB" and
            // dial_code "+12", data gets "+12" and items gets "AB(+12)". A missing key throws
            // JSONException, which ends the loop and keeps the entries already added.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                data.add(object.getString("dial_code"));
                list.add(object.getString("name").concat(" - ").concat(object.getString("dial_code")));
                Log.d("countey", object.getString("code"));
                items.add(object.getString("code").concat("(").concat(object.getString("dial_code") + ")"));
                // The adapter wraps the items list and is set on every pass, so after the loop the
                // spinner holds every entry parsed so far.
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>
                        (LoginActivity.this, R.layout.spinner_item, items);
                dataAdapter.setDropDownViewResource(R.layout.spinner_item);
                country.setAdapter(dataAdapter);

            }

        } catch (FileNotFoundException e) {
            // Read and parse failures are only logged; the screen still opens, possibly with an
            // empty or partial country list.
            Log.e("jsonFile", "file not found");
        } catch (IOException e) {
            Log.e("jsonFile", "ioerror");
        } catch (JSONException e) {
            Log.e("jsonFile", "error while parsing json");
        }
        country.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Position i indexes the dial-code list directly, which relies on data and
                        // items having been filled in the same order.
                        country_code = data.get(i);
                        hideKeyboard(LoginActivity.this);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        // Flags of 0 request a hide with no extra conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void submitForm() {
        // Phone is checked before password, so only the first empty field is reported.
        if (phone.length() == 0) {
            showSnackBar("Fill Valid Mobile Number");
        } else if (password.length() == 0) {
            showSnackBar("Fill Valid Password");
        } else {
            // Values are trimmed; org.json's put removes the key when the value is null, so if no
            // country was selected the request has no country_code field.
            JSONObject object = new JSONObject();
            try {
                object.put("mobile", phone.getText().toString().trim());
                object.put("password", password.getText().toString().trim());
                object.put("country_code", country_code);
                if (fcmToken != null) {
                    object.put("device_token", fcmToken);
                }
                // The dialog is shown only after the JSON is built, so a JSONException leaves no
                // dialog open; setError or success dismisses it.
                Progressdialogue.showDialog(this);
                userPresenter.callLogin(object);

            } catch (JSONException t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Signup and forgot-password open their screens without finishing this one, so pressing
        // back there returns to login.
        if (view == btn_login) {
            submitForm();
        } else if (view == btn_signup) {

            startActivity(new Intent(this, SignupActivity.class));
        } else if (view == forgot) {
            startActivity(new Intent(this, ForgotPasswordActivity.class));
        }
    }

    @Override
    public void setError(String success_message) {
        Progressdialogue.dismiss();
        // The message passed in is shown as it is, after the dialog closes.
        showSnackBar(success_message);
    }

    @Override
    public void success(int status, String message) {
        Progressdialogue.dismiss();
        // Goes to NavigationActivity only when AppConstants.LOCATION_PERMISSIONS are already
        // granted, and to LocatinEnableActivity otherwise.
        if (mRuntimePermission.hasPermission(AppConstants.LOCATION_PERMISSIONS)) {
            startActivity(new Intent(LoginActivity.this, NavigationActivity.class));
        } else {
            startActivity(new Intent(LoginActivity.this, LocatinEnableActivity.class));
        }
        // Finishing removes login from the back stack, so pressing back on the next screen does
        // not return here.
        finish();
    }

    @Override
    public void lan_update_success(int status, String message) {

    }

    @Override
    public void languagesuccess(int status, String message, ArrayList<CouponHistoryModel> data) {

    }

    @Override
    public void showotpSuccess(int status, int otp, String success_message) {

    }

    @Override
    public void showRegisterSuccess(String success_message, int otp, int user_id) {
        Progressdialogue.dismiss();
        // Passes the new user's id and OTP, the trimmed mobile and the selected dial code to
        // OTPActivity with key 0, then finishes this screen.
        Intent i = new Intent(this, OTPActivity.class);
        i.putExtra("user_id", user_id);
        i.putExtra("otp", otp);
        i.putExtra("mobile", phone.getText().toString().trim());
        i.putExtra("country_code", country_code);
        i.putExtra("key", 0);
        startActivity(i);
        finish();

    }

    @Override
    public void passwordSuccess(String success_message) {

    }

    @Override
    public void passwordError(String success_message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
