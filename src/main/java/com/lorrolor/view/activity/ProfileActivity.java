/*
 * Shows the signed-in user's profile from values cached in SessionManager and lets the user edit
 * the fields and photo, sending changes through UserPresenter, which reports back through the
 * UserMVP.View callbacks below. onCreate picks a font, fills the country spinner from a raw JSON
 * resource, asks the presenter for the profile and fills the fields through data(). The edit
 * button's label doubles as the mode flag: one tap unlocks the fields, the next builds jsonObject
 * and either saves it at once or, when the phone number or country code changed, first asks for
 * the password and saves it in passwordSuccess. A photo can be picked only in edit mode; it is
 * compressed with Luban and uploaded. Results come back through success, setError and the password
 * callbacks, which dismiss the progress dialog and refresh or restore fields.
 */
package com.lorrolor.view.activity;

import android.Manifest;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.haresh.multipleimagepickerlibrary.MultiImageSelector;
import com.lorrolor.R;
import com.lorrolor.model.CouponHistoryModel;
import com.lorrolor.presenter.UserPresenter;
import com.lorrolor.view.mvp_view.UserMVP;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SearchableSpinner;
import com.lorrolor.view.util.SessionManager;
import com.lorrolor.view.util.dialogue.Effectstype;
import com.lorrolor.view.util.dialogue.NiftyDialogBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ProfileActivity extends BaseActivity implements View.OnClickListener, UserMVP.View {
    Toolbar toolbar;
    TextView toolbar_title;
    TextView edit,footprint,event,like,level,tag,ref,footprints,events,likes,tags,refs;
    RelativeLayout backlayout,content;
    LinearLayout layout;
    ImageView filter,icon;
    EditText email,mobile,zipcode,name,reffer_code,location;
    CircleImageView profile_photo;
    String user_id;
    UserPresenter userPresenter;
    Typeface font;
    SessionManager sessionManager;
    private MultiImageSelector mMultiImageSelector;
    /**
     * Passed to the picker's count(), so at most one image is returned.
     */
    private final int MAX_IMAGE_SELECTION_LIMIT = 1;
    /**
     * Request code matched in onActivityResult to recognise the picker's result.
     */
    private final int REQUEST_IMAGE = 301;
    /**
     * Request code given to requestPermissions for the storage permission.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 401;
    ArrayList<String> ImageArrayList;
    File file;
    /**
     * Edit_val is 1 while the screen is in edit mode, and the photo tap only opens the picker
     * then. editkey becomes 1 after a photo is picked, which stops data() from locking the text
     * fields; entering edit mode resets it to 0.
     */
    int Edit_val = 0,editkey=0;
    /**
     * items holds the spinner labels and data holds the dial code at the same index, so a spinner
     * position can be turned into a code with data.get(position).
     */
    ArrayList<String> items = new ArrayList<>();
    ArrayList<String> data;
    /**
     * Set by the spinner's selection listener and sent as country_code when saving.
     */
    String country_code;
    /**
     * One instance lives for the whole activity, so the save built in onClick can be sent later by
     * passwordSuccess; keys put in one save stay in it for later saves unless overwritten.
     */
    JSONObject jsonObject = new JSONObject();
    SearchableSpinner country;
    /**
     * Assigned only in dialogue(); setError checks it for null before use.
     */
    NiftyDialogBuilder dialogBuilder;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ImageView bg=findViewById(R.id.bg);
        Glide.with(getApplicationContext()).load(R.drawable.theme_bg).apply(new RequestOptions().placeholder(R.drawable.theme_bg)).into(bg);

        userPresenter = new UserPresenter(this,this);
        sessionManager=new SessionManager(this);
        // Session language "1", "2" or "3" each pick a bundled font; any other value falls back to
        // montserrat_regular.
        if (sessionManager.getSessionStringValue("login_session","_language").equals("1")){
            font = Typeface.createFromAsset(getAssets(), "font/bamini.ttf");
        } else if (sessionManager.getSessionStringValue("login_session","_language").equals("2")){
            font = Typeface.createFromAsset(getAssets(), "font/montserrat_regular.ttf");
        } else if (sessionManager.getSessionStringValue("login_session","_language").equals("3")){
            font = Typeface.createFromAsset(getAssets(), "font/devnew.ttf");
        }else {
            font = Typeface.createFromAsset(getAssets(), "font/montserrat_regular.ttf");

        }

        // Sent as user_id with both the profile update and the password check.
        user_id=sessionManager.getSessionStringValue("login_session","_id");
        toolbar=findViewById(R.id.toolbar);
        toolbar_title=toolbar.findViewById(R.id.toolbar_title);
        edit=findViewById(R.id.edit);
        footprint=findViewById(R.id.footprint); footprints=findViewById(R.id.footprints);
        event=findViewById(R.id.event); events=findViewById(R.id.events);
        like=findViewById(R.id.like); likes=findViewById(R.id.likes);
        tag=findViewById(R.id.tag); tags=findViewById(R.id.tags);
        ref=findViewById(R.id.ref); refs=findViewById(R.id.refs);
        data = new ArrayList<>();

        footprints.setText(LanguageConstants.foot_print);
        events.setText(LanguageConstants.events);
        likes.setText(LanguageConstants.like);
        tags.setText(LanguageConstants.tag);
        refs.setText(LanguageConstants.referred);

        backlayout=toolbar.findViewById(R.id.backlayout);
        content=findViewById(R.id.content);
        layout=findViewById(R.id.layout);

        filter=toolbar.findViewById(R.id.filter);
        name = findViewById(R.id.name);
        location = findViewById(R.id.location);
        level = findViewById(R.id.level);
        email = findViewById(R.id.email);
        mobile=findViewById(R.id.phone);
        zipcode=findViewById(R.id.zipcode);
        reffer_code=findViewById(R.id.reffer_code);
        icon=findViewById(R.id.icon);

        profile_photo=findViewById(R.id.profile_photo);
        country=findViewById(R.id.country);
        // Index 0 of both lists holds the user's current country code, so the spinner starts on it
        // and position 0 maps back to that same code; this entry shows as the bare code while the
        // JSON entries read "code(dial_code)".
        data.add(sessionManager.getSessionStringValue("login_session","_countrycode"));
        items.add(sessionManager.getSessionStringValue("login_session","_countrycode"));
        toolbar_title.setText(LanguageConstants.profile);
        edit.setText(LanguageConstants.edit);

        // Reads the whole raw country resource into one string and parses it as a JSON array;
        // try-with-resources closes the reader on every path.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.country)))) {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append("\n");
            }
            JSONTokener tokener = new JSONTokener(builder.toString());
            JSONArray finalResult = new JSONArray(tokener);
            ArrayList<String> tokenizer=new ArrayList<>();
            // Each entry appends to data and items together, keeping them parallel: an entry with
            // code "AA" and dial_code "+12" adds "+12" to data and "AA(+12)" to items at the same
            // index. The adapter is rebuilt on each pass, so after the loop it holds the full
            // list.
            for (int i = 0; i < finalResult.length(); i++)
            {
                JSONObject c = finalResult.getJSONObject(i);
                data.add(c.getString("dial_code"));
                tokenizer.add(c.getString("name")+" - "+c.getString("dial_code"));
                Log.d("countey",c.getString("code"));
                items.add(c.getString("code") + "(" + c.getString("dial_code") + ")");
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, items);
                    adapter.setDropDownViewResource(R.layout.spinner_item);
                    country.setAdapter(adapter);
                }


        } catch (final FileNotFoundException e) {
            Log.e("jsonFile", "file not found");
        } catch (final IOException e) {
            Log.e("jsonFile", "ioerror");
        } catch (final JSONException e) {
            Log.e("jsonFile", "error while parsing json");
        }

        filter.setVisibility(View.GONE);
        backlayout.setOnClickListener(this);
        edit.setOnClickListener(this);
        profile_photo.setOnClickListener(this);
        mMultiImageSelector = MultiImageSelector.create();
        ImageArrayList = new ArrayList<>();
        // The same flip animator resource is loaded twice because one ObjectAnimator has one
        // target; content and layout each flip for 1000 ms.
        ObjectAnimator set = (ObjectAnimator) AnimatorInflater.loadAnimator(this, R.animator.flip);
        set.setTarget(content);
        set.setDuration(1000);
       set.start();
        ObjectAnimator setss = (ObjectAnimator) AnimatorInflater.loadAnimator(this, R.animator.flip);
        setss.setTarget(layout);
        setss.setDuration(1000);
        setss.start();
        country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Relies on data and items staying parallel; position 0 returns the session
                // country code.
                country_code= data.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // A progress dialog is shown while the presenter works, and success or setError dismisses
        // it; data() fills the fields from the cached session values in the meantime.
        userPresenter.callProfile();
        Progressdialogue.showDialog(this);
        data();


    }
    @Override
    public void onClick(View view) {
        if (view==backlayout){
            // Returns to the previous screen.
            onBackPressed();
            finish();
        }
        else if (view==edit){
            // The button's own label is the mode flag: the edit label enters edit mode, the save
            // label saves.
            if (edit.getText().equals(LanguageConstants.edit)){
                edit.setText(LanguageConstants.save_update);
                Edit_val=1;
                editkey=0;
                // The referral code can be entered only while empty; data() hides the field when
                // the session already holds a referrer.
                if (reffer_code.getText().length()==0){
                    disableEditText(reffer_code,true);
                }
                else {
                    disableEditText(reffer_code,false);
                }
                        name.setFocusable(true);
                        name.setEnabled(true);
                name.setSelection(name.getText().length());
                name.setCursorVisible(true);
                name.setFocusableInTouchMode(true);
                name.requestFocus();
                // Opens the soft keyboard on the name field, which just got focus.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(name, InputMethodManager.SHOW_IMPLICIT);
                disableEditText(location,true);
                disableEditText(email,true);
                disableEditText(mobile,true);
                disableEditText(zipcode,true);
            }
            else if (edit.getText().equals(LanguageConstants.save_update)){
                // Leaves edit mode and locks every field before the request is built from their
                // current text.
                Edit_val=0;
                edit.setText(LanguageConstants.edit);
                disableEditText(name,false);
                disableEditText(location,false);
                disableEditText(email,false);
                disableEditText(mobile,false);
                disableEditText(zipcode,false);
                disableEditText(reffer_code,false);
                try {

                    jsonObject.put("name",name.getText().toString());
                    jsonObject.put("email",email.getText().toString());
                    jsonObject.put("location_tv",location.getText().toString());
                    jsonObject.put("user_id",user_id);
                    jsonObject.put("zipcode",zipcode.getText().toString());
                    jsonObject.put("email",email.getText().toString());
                    // referral_code is added only when something was typed.
                    if (reffer_code.getText().length()!= 0){
                        jsonObject.put("referral_code",reffer_code.getText().toString());
                    }
                    jsonObject.put("country_code",country_code);
                    // An unchanged phone number is saved directly; a changed one needs the password first
                    if (mobile.getText().toString().equals(sessionManager.getSessionStringValue("login_session","_mobile")) && country_code.equals(sessionManager.getSessionStringValue("login_session","_countrycode"))){
                        jsonObject.put("mobile",mobile.getText().toString());
                        jsonObject.put("country_code",country_code);

                        userPresenter.profile_update(jsonObject);
                    }
                    else {
                      // The dialog shows and returns at once, so the mobile and country keys below
                      // are already in jsonObject before any OK tap can lead to passwordSuccess
                      // sending it.
                      dialogue(view);
                        jsonObject.put("country_code",country_code);
                        jsonObject.put("mobile",mobile.getText().toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }



            }

        }
        else if (view==profile_photo){
            // Opens the picker only in edit mode and only once storage permission is granted;
            // without it the permission is requested and this tap opens nothing.
            if (Edit_val==1){
                if (checkAndRequestPermissions()) {
                    // Camera option on, one image, single-choice mode, with the previous selection
                    // passed in as the starting choice.
                    mMultiImageSelector.showCamera(true);
                    mMultiImageSelector.count(MAX_IMAGE_SELECTION_LIMIT);
                    mMultiImageSelector.single();
                    mMultiImageSelector.origin(ImageArrayList);
                    mMultiImageSelector.start(this, REQUEST_IMAGE);
                }
            }

        }
    }

    /**
     * Shows a password dialog whose OK button reads the typed text from the static
     * NiftyDialogBuilder.mMessage field. Empty input shows a snackbar and keeps the dialog open;
     * otherwise user_id and password go to password_check with a progress dialog, and the answer
     * comes back as passwordSuccess or passwordError. Cancel only dismisses, so the pending
     * jsonObject is never sent.
     */
    public void dialogue(View view){
        dialogBuilder = NiftyDialogBuilder.getInstance(this);
        dialogBuilder.withTitle("Password").withTitleColor(getResources().getColor(R.color.white)).withDividerColor("#11000000").withMessage("Enter Password").withMessageColor(getResources().getColor(R.color.colorPrimary)).withDialogColor("#ffffff").isCancelableOnTouchOutside(false).withDuration(700).withEffect(Effectstype.Slidetop).withButton1Text("OK").withButton2Text("Cancel").setCustomView(R.layout.custom_view, view.getContext()).setButton1Click(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (NiftyDialogBuilder.mMessage.getText().length()==0){
                    showSnackBar("Fill Password");
                }
                else {
                    JSONObject pass=new JSONObject();
                    try {
                        pass.put("user_id",user_id);
                        pass.put("password",NiftyDialogBuilder.mMessage.getText().toString());
                        userPresenter.password_check(pass);
                        Progressdialogue.showDialog(ProfileActivity.this);
                    } catch (JSONException e) {
                    }
                }
            }
        }).setButton2Click(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuilder.dismiss();
            }
        }).show();
    }

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already granted; otherwise it asks for it
     * with REQUEST_ID_MULTIPLE_PERMISSIONS and returns false. Missing permissions are gathered
     * into a list so more could be requested in one call.
     */
    private boolean checkAndRequestPermissions() {
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }



    /**
     * Fills the screen from session values. The string "0" for location, zipcode or refered_by
     * means unset, so those fields keep their current text.
     */
    public void data(){
        name.setText(sessionManager.getSessionStringValue("login_session","_name"));
        if (!sessionManager.getSessionStringValue("login_session","_location").equals("0")){
            location.setText(sessionManager.getSessionStringValue("login_session","_location"));
        }

        level.setText(sessionManager.getSessionStringValue("login_session","_level_text"));
        email.setText(sessionManager.getSessionStringValue("login_session","_email_id"));
        mobile.setText(sessionManager.getSessionStringValue("login_session","_mobile"));
        if (!sessionManager.getSessionStringValue("login_session","_zipcode").equals("0")){
            zipcode.setText(sessionManager.getSessionStringValue("login_session","_zipcode"));

        }
        if (!sessionManager.getSessionStringValue("login_session","refered_by").equals("0")){
            // A stored referrer is written into the field, which is then hidden, so it can't be
            // changed.
            reffer_code.setText(sessionManager.getSessionStringValue("login_session","refered_by"));
            reffer_code.setVisibility(View.GONE);
        }
        // An empty profile URL skips loading, leaving the image from the layout.
        if (!sessionManager.getSessionStringValue("login_session","_profile").equals("")){
            Glide.with(getApplicationContext()).load(sessionManager.getSessionStringValue("login_session","_profile")).apply(new RequestOptions().placeholder(R.drawable.loading)).into(profile_photo);

        }
        // This local level shadows the level TextView field, which was already set above.
        String level=sessionManager.getSessionStringValue("login_session","_userlevel");
        footprint.setText(sessionManager.getSessionStringValue("login_session","_footprint_count"));
        event.setText(sessionManager.getSessionStringValue("login_session","_event_count"));
        like.setText(sessionManager.getSessionStringValue("login_session","_like_count"));
        tag.setText(sessionManager.getSessionStringValue("login_session","_tag_count"));
        ref.setText(sessionManager.getSessionStringValue("login_session","_referred_count"));
        // Level "2" and any unknown value show the bronze icon, "3" silver, "4" gold and "1"
        // platinum.
        if (level.equals("2")){
            icon.setImageDrawable(getResources().getDrawable(R.drawable.bronze_profile));
        }
        else if (level.equals("3")){
            icon.setImageDrawable(getResources().getDrawable(R.drawable.silver_profile));
        }
        else if (level.equals("4")){
            icon.setImageDrawable(getResources().getDrawable(R.drawable.gold_profile));
        }
        else if (level.equals("1")){
            icon.setImageDrawable(getResources().getDrawable(R.drawable.platinum_profile));
        }
        else {
            icon.setImageDrawable(getResources().getDrawable(R.drawable.bronze_profile));
        }
        // Fields are locked only when no photo was picked since entering edit mode; after a pick
        // they keep their state.
        if (editkey==0){
            disableEditText(name,false);
            disableEditText(location,false);
            disableEditText(email,false);
            disableEditText(mobile,false);
            disableEditText(zipcode,false);
            disableEditText(reffer_code,false);
        }

    }
    /**
     * true unlocks the field for focus and typing, false locks it.
     */
    private void disableEditText(EditText editText,boolean key) {
        editText.setFocusable(key);
        editText.setEnabled(key);
        editText.setFocusableInTouchMode(key);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only the picker's result is handled, and resultCode isn't checked; any exception
            // here is caught below and only printed.
            if (requestCode == REQUEST_IMAGE) {
                ImageArrayList = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
                Glide.with(getApplicationContext()).load(ImageArrayList.get(0)).into(profile_photo);
                file=new File(ImageArrayList.get(0));
                Log.e("file", String.valueOf(file));
                // Marks a photo as picked so the data() call from success after the upload leaves
                // the fields alone.
                editkey=1;
                // Compresses into the app's files directory with a custom gear, max height 600,
                // max width 1000 and max size 500, then uploads from the listener.
                Luban.compress(new File(ImageArrayList.get(0)), getFilesDir())
                        .putGear(Luban.CUSTOM_GEAR)
                        .setMaxHeight(600)
                        .setMaxWidth(1000)
                        .setMaxSize(500)
                        .launch(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                Log.i("image","start");

                            }

                            @Override
                            public void onSuccess(File file1) {
                                // file still points at the picked original here; it is switched to
                                // the compressed copy on the next line.
                                Log.i("completed",file.getAbsolutePath());
                                Log.d("completed", String.valueOf(file1.length()));
                                file=file1;
                                // Uploads the compressed copy and shows progress until a callback
                                // dismisses it.
                                userPresenter.profile_pic_upload(file);
                                Progressdialogue.showDialog(ProfileActivity.this);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Fall back to uploading the uncompressed image
                                userPresenter.profile_pic_upload(file);
                                Progressdialogue.showDialog(ProfileActivity.this);
                                e.printStackTrace();
                            }
                        });




            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void lan_update_success(int status, String message) {

    }

    /**
     * Dismisses the password dialog and opens OTPActivity with the user id, OTP, trimmed mobile,
     * country code and key 1, then finishes this screen.
     */
    @Override
    public void showRegisterSuccess(String message,int otp,int user_id) {
        if (dialogBuilder.isShowing()){
            dialogBuilder.dismiss();
        }
        Intent intent=new Intent(this, OTPActivity.class);
        intent.putExtra("user_id",user_id);
        intent.putExtra("otp",otp);
        intent.putExtra("mobile",mobile.getText().toString().trim());
        intent.putExtra("country_code",country_code);
        intent.putExtra("key",1);
        startActivity(intent);
        finish();

    }

    @Override
    public void showotpSuccess(int status, int otp, String message) {
        // Only shows the message.
        showSnackBar(message);
    }

    @Override
    public void setError(String message) {
        // Dismisses progress. If the password dialog is open it is closed and the profile
        // reloaded; the mobile field is always reset from the session, so an unsaved number is
        // replaced by the stored one.
        Progressdialogue.dismiss();
        if (dialogBuilder!=null&&dialogBuilder.isShowing()){
            dialogBuilder.dismiss();
            userPresenter.callProfile();
        }
        mobile.setText(sessionManager.getSessionStringValue("login_session","_mobile"));
        showSnackBar(message);
    }

    @Override
    public void success(int status, String message) {

        // After a save the navigation screen is refreshed, progress dismissed and the fields
        // redrawn from the session values.
        NavigationActivity.refresh();
        Progressdialogue.dismiss();
        data();
    }

    @Override
    public void passwordError(String error) {
        // Shows the error under the password field and clears it as soon as the text changes; each
        // call adds one more watcher to the same field.
        Progressdialogue.dismiss();
        NiftyDialogBuilder.error_lay.setError(error);
        NiftyDialogBuilder.mMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                NiftyDialogBuilder.error_lay.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void passwordSuccess(String message) {
        // The password was accepted: the dialog closes and the update held in jsonObject since the
        // save tap is sent.
        if (dialogBuilder.isShowing()){
            dialogBuilder.dismiss();

        }
        Log.d("profile", String.valueOf(jsonObject));
        userPresenter.profile_update(jsonObject);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void languagesuccess(int status, String message, ArrayList<CouponHistoryModel> couponHistoryModels) {

    }


}
