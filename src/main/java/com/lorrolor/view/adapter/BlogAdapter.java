/*
 * Shows a list of blog posts, each with a title, a description and a Glide-loaded image, and opens
 * BlogDetailActivity when a row's "view more" text is tapped. Paging works as a handshake with the
 * owner. Binding the last row calls the registered OnLoadMoreListener and sets isLoading. The
 * owner must then append to the same list and call notifyDataChanged, which redraws and clears
 * isLoading so the next load can fire. isMoreDataAvailable starts true and nothing in this class
 * changes it.
 */
package com.lorrolor.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.model.BlogModel;
import com.lorrolor.view.activity.BlogDetailActivity;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.SessionManager;

import java.util.ArrayList;

public class BlogAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Kept by reference from the constructor, so the owner's appends to this list are what a
     * loaded page adds to the rows.
     */
    private ArrayList<BlogModel> data;
    boolean isLoading=false,isMoreDataAvailable=true;
    SessionManager sessionManager;

    public BlogAdapter(Context context, ArrayList<BlogModel> aCircleList) {
        mContext = context;
        data = aCircleList;
        sessionManager= new SessionManager(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return new CouponHolder(inflater.inflate(R.layout.activity_blog_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Fires only for the last row: with 10 items, binding position 9 passes because 9 >= 10 -
        // 1. isLoading is set before the call, so rebinding that row cannot request again until
        // notifyDataChanged resets it. With no listener set, nothing is requested.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }

        if (holder instanceof CouponHolder) {

            final CouponHolder CouponHolder = (CouponHolder) holder;
            CouponHolder.describtion.setText(data.get(position).getDescribtion());
            CouponHolder.title.setText(data.get(position).getTitle());
            Glide.with(mContext).load(data.get(position).getImage_url()).apply(new RequestOptions().placeholder(R.drawable.placeholder)).into(CouponHolder.imageView);


            CouponHolder.show_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen receives the post's title, image URL and description as
                    // separate extras rather than the model. FLAG_ACTIVITY_NEW_TASK lets
                    // startActivity work when mContext is not an Activity.
                    final Intent intent = new Intent(mContext,BlogDetailActivity.class);
                    intent.putExtra("title",data.get(position).getTitle());
                    intent.putExtra("img",data.get(position).getImage_url());
                    intent.putExtra("des",data.get(position).getDescribtion());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        Log.d("sizes", String.valueOf(data.size()));
        return data.size();
    }

    public void notifyDataChanged() {
        // Clearing isLoading after the redraw re-arms the last-row check in onBindViewHolder for
        // the next page.
        notifyDataSetChanged();
        isLoading = false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    OnLoadMoreListener loadMoreListener;

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        Log.d("Success","Comes setLoadMoreListener");
    }

    private class CouponHolder extends RecyclerView.ViewHolder {
        TextView describtion,title,show_more;
        ImageView imageView;
        RelativeLayout content;

        CouponHolder(View itemView) {
            super(itemView);
            describtion =  itemView.findViewById(R.id.describtion);
            imageView =  itemView.findViewById(R.id.imageView);
            content =  itemView.findViewById(R.id.content);
            show_more = itemView.findViewById(R.id.show_more);
            title = itemView.findViewById(R.id.title);
            // The label text is set from LanguageConstants each time a holder is created, not
            // taken from the layout.
            show_more.setText(LanguageConstants.view_more);
        }

    }

}
