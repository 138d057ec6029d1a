/*
 * Lists blog entries in a one-column grid with paging. onCreate wires the toolbar and an adapter
 * over a shared data list, opens a progress dialog and asks the presenter for the first page.
 * success replaces the list contents. The adapter's load-more listener bumps page and requests the
 * next page, whose results pageination_success appends. Every presenter callback closes the
 * dialog; setError also shows a snackbar, while pagination_empty does nothing more.
 */
package com.lorrolor.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.model.BlogModel;
import com.lorrolor.presenter.BlogPresenter;
import com.lorrolor.view.adapter.BlogAdapter;
import com.lorrolor.view.mvp_view.BlogMVP;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SessionManager;

import java.util.ArrayList;

public class BlogActivity extends BaseActivity implements BlogMVP.View,View.OnClickListener {
    RecyclerView recyclerView;
    GridLayoutManager layoutManager;
    BlogPresenter blogPresenter;
    /**
     * The adapter is built over this same list instance, so callbacks change it in place with
     * clear and addAll rather than assigning a new list, which the adapter would not see.
     */
    ArrayList<BlogModel> data;
    BlogAdapter blogAdapter;
    RelativeLayout backlayout;
    Toolbar toolbar;
    TextView toolbar_title;
    ImageView filter;
    SessionManager sessionManager;
    String  user_id;
    /**
     * Last page number requested; 1 stands for the initial callBlog load.
     */
    int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        sessionManager = new SessionManager(this);
        ImageView bg = findViewById(R.id.bg);
        Glide.with(getApplicationContext()).load(R.drawable.theme_bg).
                apply(new RequestOptions().placeholder(R.drawable.theme_bg)).into(bg);
        user_id = sessionManager.getSessionStringValue("login_session", "_id");
        blogPresenter = new BlogPresenter(this, this);

        toolbar = findViewById(R.id.toolbar);
        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        backlayout = toolbar.findViewById(R.id.backlayout);
        filter=toolbar.findViewById(R.id.filter);
        filter.setImageResource(R.drawable.logo_small);

        toolbar_title.setText(LanguageConstants.blogs);

        recyclerView = findViewById(R.id.recyclerView);
        // A span count of 1 makes the grid a plain vertical list.
        layoutManager = new GridLayoutManager(this, 1);
        data = new ArrayList<>();

        recyclerView.setLayoutManager(layoutManager);
        blogAdapter = new BlogAdapter(this, data);
        recyclerView.setAdapter(blogAdapter);
        Progressdialogue.showDialog(this);
        blogPresenter.callBlog();
        blogAdapter.setLoadMoreListener(new BlogAdapter.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Incremented before the request, so the first load-more asks for "?page=2", the
                // next for "?page=3", and so on. pagination_empty leaves the counter as it is.
                page++;
                Progressdialogue.showDialog(BlogActivity.this);
                // The query string is built here and handed to the presenter whole.
                blogPresenter.callPagination("?page=" + page);


            }
        });
        backlayout.setOnClickListener(this);
    }

    @Override
    public void setError(int status, String message) {
        Progressdialogue.dismiss();
        showSnackBar(message);

    }

    @Override
    public void success(int status, String message, ArrayList<BlogModel> blog) {
        Progressdialogue.dismiss();
        // A full load clears old entries first, so calling it again does not duplicate rows.
        data.clear();
        data.addAll(blog);
        blogAdapter.notifyDataChanged();
    }

    @Override
    public void pageination_success(int status, String message, ArrayList<BlogModel> blog) {
        Progressdialogue.dismiss();
        // Appends without clearing, keeping earlier pages above the new entries.
        data.addAll(blog);
        blogAdapter.notifyDataChanged();
    }

    @Override
    public void pagination_empty(int status, String message) {
        Progressdialogue.dismiss();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        if (v == backlayout) {
            this.onBackPressed();
        }

    }
}
