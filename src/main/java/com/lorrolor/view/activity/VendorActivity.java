/*
 * Lists vendors through an inline RecyclerView adapter that reads one shared list. load() builds a
 * query from the session user id and, when the search box has text, a URL-encoded search term,
 * then asks the presenter for vendors. It runs once when the screen opens and again on each search
 * action from the keyboard. A reply replaces the list contents in place, and an error empties the
 * list before showing its message.
 */
package com.lorrolor.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.model.VendorModule;
import com.lorrolor.presenter.VendorPresenter;
import com.lorrolor.view.mvp_view.VendorMvp;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SessionManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * The vendors: all of them, or those whose name or address holds the searched words.
 */
public class VendorActivity extends BaseActivity implements VendorMvp.View {

    /**
     * Final and changed only by clear and addAll, so the adapter, which reads it directly, always
     * sees the current contents.
     */
    final ArrayList<VendorModule> vendors = new ArrayList<>();
    VendorPresenter vendorPresenter;
    String user_id;
    EditText search;
    RecyclerView.Adapter<VendorHolder> adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor);
        ImageView bg = findViewById(R.id.bg);
        Glide.with(getApplicationContext()).load(R.drawable.theme_bg)
                .apply(new RequestOptions().placeholder(R.drawable.theme_bg)).into(bg);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setTypeface(languageFont());
        toolbar_title.setText(LanguageConstants.vendors);
        ((ImageView) findViewById(R.id.filter)).setImageResource(R.drawable.logo_small);
        findViewById(R.id.backlayout).setOnClickListener(view -> onBackPressed());
        // The user id is read from the session once and reused by every load().
        user_id = new SessionManager(this).getSessionStringValue(AppConstants.LOGIN_SESSION_NAME, AppConstants.LOGIN_SESSION_USER_ID);
        vendorPresenter = new VendorPresenter(this, this);
        search = findViewById(R.id.search);
        search.setHint(LanguageConstants.vendor_search);
        // Only the keyboard's search action reloads; returning true consumes it, and other actions
        // go to the default handling.
        search.setOnEditorActionListener((view, action, event) -> {
            if (action == EditorInfo.IME_ACTION_SEARCH) {
                load();
                return true;
            }
            return false;
        });
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Binds each row's name and address by position from the vendors list.
        adapter = new RecyclerView.Adapter<VendorHolder>() {
            @Override
            public VendorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new VendorHolder(LayoutInflater.from(VendorActivity.this).inflate(R.layout.activity_vendor_item, parent, false));
            }

            @Override
            public void onBindViewHolder(VendorHolder holder, int position) {
                holder.name.setText(vendors.get(position).getName());
                holder.address.setText(vendors.get(position).getAddress());
            }

            @Override
            public int getItemCount() {
                return vendors.size();
            }
        };
        list.setAdapter(adapter);
        load();
    }

    /**
     * With user id "12" and the words "green cafe", the query becomes USER_ID_PARAM +
     * "12&search=green+cafe"; an empty box sends only the user id and so lists every vendor.
     */
    private void load() {
        String query = AppConstants.USER_ID_PARAM + user_id;
        String words = search.getText().toString().trim();
        try {
            if (!words.isEmpty()) {
                query += "&search=" + URLEncoder.encode(words, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Progressdialogue.showDialog(this);
        vendorPresenter.callVendor(query);
    }

    @Override
    public void success(int code, String message, ArrayList<VendorModule> list) {
        Progressdialogue.dismiss();
        // Cleared before adding, so each reply replaces the earlier results instead of appending
        // to them.
        vendors.clear();
        vendors.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setError(int code, String message) {
        Progressdialogue.dismiss();
        // Emptied on error, so results from an earlier search are not left showing as if they
        // matched.
        vendors.clear();
        adapter.notifyDataSetChanged();
        showSnackBar(message);
    }

    /**
     * Holds each row's two text views, found once when the row is inflated.
     */
    static class VendorHolder extends RecyclerView.ViewHolder {
        final TextView name, address;

        VendorHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            address = itemView.findViewById(R.id.address);
        }
    }
}
