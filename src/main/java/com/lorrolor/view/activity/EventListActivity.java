package com.lorrolor.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.model.CategoryModel;
import com.lorrolor.model.CouponBuyModel;
import com.lorrolor.model.MyPostModel;
import com.lorrolor.presenter.PostPresenter;
import com.lorrolor.view.adapter.EventsListAdapter;
import com.lorrolor.view.mvp_view.PostMVP;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Progressdialogue;

import java.util.ArrayList;

/**
 * The user's events, ten a page: publish, edit, delete, like and share.
 */
public class EventListActivity extends BaseActivity implements PostMVP.View {

    /** EventsListAdapter sends its card actions through this presenter. */
    public static PostPresenter postPresenter;
    static final String MY_EVENTS = "&activity_type=2&my_feeds=1";
    ArrayList<MyPostModel> posts = new ArrayList<>();
    EventsListAdapter adapter;
    int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ImageView bg = findViewById(R.id.bg);
        Glide.with(getApplicationContext()).load(R.drawable.theme_bg)
                .apply(new RequestOptions().placeholder(R.drawable.theme_bg)).into(bg);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setTypeface(languageFont());
        toolbar_title.setText(LanguageConstants.event_list);
        ((ImageView) findViewById(R.id.filter)).setImageResource(R.drawable.logo_small);
        findViewById(R.id.backlayout).setOnClickListener(view -> onBackPressed());
        postPresenter = new PostPresenter(this, this);
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EventsListAdapter(this, posts, 1);
        list.setAdapter(adapter);
        adapter.setLoadMoreListener(() -> {
            page++;
            Progressdialogue.showDialog(this);
            postPresenter.getpost_pagination(MY_EVENTS + "&page=" + page);
        });
        Progressdialogue.showDialog(this);
        postPresenter.getall_post(MY_EVENTS);
    }

    @Override
    public void post_success(int code, String message, ArrayList<MyPostModel> list) {
        Progressdialogue.dismiss();
        posts.clear();
        posts.addAll(list);
        adapter.notifyDataChanged();
    }

    @Override
    public void pagination_success(int code, String message, ArrayList<MyPostModel> list) {
        Progressdialogue.dismiss();
        posts.addAll(list);
        adapter.notifyDataChanged();
    }

    @Override
    public void paginationerror(int code, String message) {
        Progressdialogue.dismiss();
    }

    @Override
    public void setError(int code, String message) {
        Progressdialogue.dismiss();
        showSnackBar(message);
    }

    @Override
    public void like_dislike(int code, String message, int position) {
        posts.get(position).setLikes_count(message);
        adapter.notifyDataChanged();
    }

    @Override
    public void del_success(int code, String message, int position) {
        Progressdialogue.dismiss();
        posts.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void change_success(String message, int position) {
        Progressdialogue.dismiss();
        showSnackBar(message);
    }

    @Override
    public void setEventEmpty(int code, String message) {
        Progressdialogue.dismiss();
        showSnackBar(message);
    }

    /**
     * An event was published.
     */
    @Override
    public void success(int code, String message) {
        Progressdialogue.dismiss();
        showSnackBar(message);
    }

    @Override
    public void category_success(int code, String message, ArrayList<CategoryModel> list) {
    }

    @Override
    public void subcategory_success(int code, String message, ArrayList<CategoryModel> list) {
    }

    @Override
    public void thirdcategory_success(int code, String message, ArrayList<CategoryModel> list) {
    }

    @Override
    public void thirdcategory_error(int code, String message) {
    }

    @Override
    public void coupons_list_success(int code, String message, ArrayList<CouponBuyModel> list) {
    }
}
