/*
 * Supplies the footprint side of PostListActivity: the my-feeds query for activity type 1, its
 * title, and a FeedListAdapter in screen mode 2. Loading, paging and result handling stay in the
 * parent.
 */
package com.lorrolor.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.lorrolor.presenter.PostPresenter;
import com.lorrolor.view.adapter.FeedListAdapter;
import com.lorrolor.view.util.LanguageConstants;

/**
 * The user's own footprints, with the same card actions as the news feed.
 */
public class MyPostActivity extends PostListActivity {

    /** FeedListAdapter (screen 2) sends its card actions through this presenter. */
    public static PostPresenter postPresenter;
    FeedListAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate has built presenter; each new screen of this kind overwrites
        // the static with its own presenter.
        postPresenter = presenter;
    }

    @Override
    String query() {
        return "&activity_type=1&my_feeds=1";
    }

    @Override
    String title() {
        return LanguageConstants.my_post;
    }

    @Override
    RecyclerView.Adapter<?> adapter() {
        if (adapter == null) {
            adapter = new FeedListAdapter(this, posts, 2);
            adapter.setLoadMoreListener(this::loadMore);
        }
        return adapter;
    }

    @Override
    void refreshed() {
        adapter.notifyDataChanged();
    }
}
