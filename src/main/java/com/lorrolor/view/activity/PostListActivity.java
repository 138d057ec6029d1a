/*
 * onCreate builds the screen, makes the presenter, attaches the subclass adapter and asks for the
 * first page, and the presenter then calls back into the PostMVP.View methods here. The posts list
 * is shared with the adapter, so each result changes it in place and then calls refreshed(). page
 * counts the last page requested, and loadMore asks for the next one. The category, coupon and
 * publish callbacks do nothing in this class.
 */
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
import com.lorrolor.view.mvp_view.PostMVP;
import com.lorrolor.view.util.Progressdialogue;

import java.util.ArrayList;

/**
 * A list of the user's own posts, ten a page, whose cards act through the presenter made here:
 * my footprints (MyPostActivity) or my events (EventListActivity).
 */
public abstract class PostListActivity extends BaseActivity implements PostMVP.View {

    /**
     * final, so the adapter that is handed this same list sees whatever the callbacks write into
     * it.
     */
    final ArrayList<MyPostModel> posts = new ArrayList<>();
    PostPresenter presenter;
    /**
     * Starts at 1 for the first fetch, which sends no page parameter.
     */
    int page = 1;

    /** The query after activity_feeds?user_id=..., such as "&activity_type=1&my_feeds=1". */
    abstract String query();

    abstract String title();

    /** The adapter of the cards, asking for loadMore() at the list's end. */
    abstract RecyclerView.Adapter<?> adapter();

    /** Shows the changed list and lets the adapter ask for the next page again. */
    abstract void refreshed();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ImageView bg = findViewById(R.id.bg);
        Glide.with(getApplicationContext()).load(R.drawable.theme_bg)
                .apply(new RequestOptions().placeholder(R.drawable.theme_bg)).into(bg);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setTypeface(languageFont());
        toolbar_title.setText(title());
        ((ImageView) findViewById(R.id.filter)).setImageResource(R.drawable.logo_small);
        findViewById(R.id.backlayout).setOnClickListener(view -> onBackPressed());
        presenter = new PostPresenter(this, this);
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        // adapter() runs before the request, so a subclass's adapter exists by the time any
        // callback calls refreshed().
        list.setAdapter(adapter());
        Progressdialogue.showDialog(this);
        presenter.getall_post(query());
    }

    void loadMore() {
        // Incremented before the request: from 1, the first call appends "&page=2" to query().
        page++;
        Progressdialogue.showDialog(this);
        presenter.getpost_pagination(query() + "&page=" + page);
    }

    @Override
    public void post_success(int code, String message, ArrayList<MyPostModel> list) {
        Progressdialogue.dismiss();
        // A full load replaces the list, and clearing first keeps a repeat load from duplicating
        // cards.
        posts.clear();
        posts.addAll(list);
        refreshed();
    }

    @Override
    public void pagination_success(int code, String message, ArrayList<MyPostModel> list) {
        Progressdialogue.dismiss();
        // A page is appended, and no duplicates between pages are filtered out.
        posts.addAll(list);
        refreshed();
    }

    @Override
    public void paginationerror(int code, String message) {
        // Only closes the dialog; page keeps its incremented value and no message appears.
        Progressdialogue.dismiss();
    }

    @Override
    public void setError(int code, String message) {
        Progressdialogue.dismiss();
        showSnackBar(message);
    }

    @Override
    public void like_dislike(int code, String likes, int position) {
        // position is the adapter position reported with the like and is used directly as an index
        // into posts. Only the count text changes, not the likes flag.
        posts.get(position).setLikes_count(likes);
        refreshed();
    }

    @Override
    public void del_success(int code, String message, int position) {
        Progressdialogue.dismiss();
        // Removes by position, then refreshes through adapter() directly instead of refreshed().
        posts.remove(position);
        adapter().notifyDataSetChanged();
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

    @Override
    public void success(int code, String message) {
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
