/*
 * Supplies the event side of PostListActivity: the event feed query, the title and an
 * EventsListAdapter in mode 1, while the parent loads pages and handles results. The static
 * postPresenter is set in onCreate after super has made the presenter, so the adapter can reach
 * it.
 */
package com.lorrolor.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.lorrolor.presenter.PostPresenter;
import com.lorrolor.view.adapter.EventsListAdapter;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Progressdialogue;

/**
 * The user's events: publish, edit, delete, like and share.
 */
public class EventListActivity extends PostListActivity {

    /** EventsListAdapter sends its card actions through this presenter. */
    public static PostPresenter postPresenter;
    EventsListAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postPresenter = presenter;
    }

    @Override
    String query() {
        return "&activity_type=2&my_feeds=1";
    }

    @Override
    String title() {
        return LanguageConstants.event_list;
    }

    @Override
    RecyclerView.Adapter<?> adapter() {
        // Built once and reused, because the parent calls adapter() from onCreate and again after
        // a delete.
        if (adapter == null) {
            adapter = new EventsListAdapter(this, posts, 1);
            adapter.setLoadMoreListener(this::loadMore);
        }
        return adapter;
    }

    @Override
    void refreshed() {
        adapter.notifyDataChanged();
    }

    /**
     * An event was published.
     */
    @Override
    public void success(int code, String message) {
        Progressdialogue.dismiss();
        showSnackBar(message);
    }
}
