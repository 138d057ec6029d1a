/*
 * Shows a paged, single-column list of blog entries fetched through RecognizationBlogPresenter,
 * with this activity acting as the presenter's view callback. onCreate wires the toolbar, builds
 * the adapter over the data list and starts the first request. The presenter answers through
 * success, pageination_success, pagination_empty or setError. The adapter's load-more listener
 * asks for the next page, and each reply either replaces or appends to the same list the adapter
 * holds. A progress dialog is shown before every request, and every callback dismisses it.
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
import com.lorrolor.presenter.RecognizationBlogPresenter;
import com.lorrolor.view.adapter.BlogAdapter;
import com.lorrolor.view.mvp_view.RecognizationBlogMVP;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SessionManager;

import java.util.ArrayList;

public class RecognizationBlogActivity extends BaseActivity implements RecognizationBlogMVP.View,View.OnClickListener {

    RecyclerView recyclerView;
    Toolbar toolbar;
    TextView toolbar_title;
    RelativeLayout backlayout;
    ImageView filter;
    GridLayoutManager layoutManager;
    SessionManager sessionManager;
    BlogAdapter blogAdapter;
    /**
     * Same list instance the adapter was given, so the callbacks change it in place instead of
     * handing the adapter a new list.
     */
    ArrayList<BlogModel> data;
    String user_id;
    RecognizationBlogPresenter blogPresenter;
    /**
     * Last page requested. The initial callBlog sends no page and counts as page 1; each load-more
     * raises it before building its query.
     */
    int page=1;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        sessionManager = new SessionManager(this);
        ImageView bg=findViewById(R.id.bg);
        Glide.with(getApplicationContext()).load(R.drawable.theme_bg).apply(new RequestOptions().placeholder(R.drawable.theme_bg)).into(bg);
        user_id=sessionManager.getSessionStringValue("login_session","_id");
        blogPresenter=new RecognizationBlogPresenter(this,this);
        toolbar = findViewById(R.id.toolbar);
        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        backlayout = toolbar.findViewById(R.id.backlayout);
        filter = toolbar.findViewById(R.id.filter);
        filter.setImageResource(R.drawable.logo_small);
        toolbar_title.setText(LanguageConstants.recognization_blog);
        recyclerView = findViewById(R.id.recyclerView);
        // A GridLayoutManager with one span lays items out as a plain vertical list.
        layoutManager = new GridLayoutManager(this, 1);
        data = new ArrayList<>();
        recyclerView.setLayoutManager(layoutManager);
        blogAdapter=new BlogAdapter(this,data);
        recyclerView.setAdapter(blogAdapter);
        Progressdialogue.showDialog(this);
        blogPresenter.callBlog();
        blogAdapter.setLoadMoreListener(new BlogAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The increment comes before the call, so the first load-more requests "?page=2"
                // and the next "?page=3".
                page+=1;
                Progressdialogue.showDialog(RecognizationBlogActivity.this);
                blogPresenter.callPagination("?page="+page);
            }
        });
        backlayout.setOnClickListener(this);
    }

    @Override
    public void setError(int status_code, String message) {
        Progressdialogue.dismiss();
        showSnackBar(message);
    }

    @Override
    public void success(int status_code, String message, ArrayList<BlogModel> list) {
        Progressdialogue.dismiss();
        // A full load replaces whatever was shown, so repeating it does not duplicate entries.
        data.clear();
        data.addAll(list);
        blogAdapter.notifyDataChanged();
    }

    @Override
    public void pageination_success(int status_code, String message, ArrayList<BlogModel> list) {
        Progressdialogue.dismiss();
        // Later pages are appended after the existing entries.
        data.addAll(list);
        blogAdapter.notifyDataChanged();
    }

    @Override
    public void pagination_empty(int status_code, String message) {
        Progressdialogue.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Compares by reference against the toolbar's back layout, which is the only view
        // registered with this listener.
        if (v==backlayout)
        {
            onBackPressed();
        }
    }
}
