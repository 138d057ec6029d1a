/*
 * Lists tagged users inside the popup that RemaindersAdapter opens. Each MyPostModel in the given
 * list becomes one row with its name and profile image, loaded through Glide with the avatar
 * drawable as placeholder. The adapter keeps a reference to the list, so the row count is the
 * list's size at each getItemCount call.
 */
package com.lorrolor.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.model.MyPostModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TagPopupAdapter extends RecyclerView.Adapter {

    private Context mContext;
    ArrayList<MyPostModel> Commentslist;

    public TagPopupAdapter(Context mContext, ArrayList<MyPostModel> Commentslist) {
        this.mContext = mContext;
        this.Commentslist = Commentslist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // This is the only row type, so the instanceof check in onBindViewHolder always passes.
        RecyclerView.ViewHolder viewHolder = new HomeMenuHolder(inflater.inflate(R.layout.tag_items, parent, false));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HomeMenuHolder) {
            HomeMenuHolder homeMenuHolder = (HomeMenuHolder) holder;

            homeMenuHolder.name.setText(Commentslist.get(position).getName());

            // Rows are recycled, so each bind loads the image again and replaces the previous
            // user's picture.
            Glide.with(mContext).load(Commentslist.get(position).getProfileImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.avatar)).into(homeMenuHolder.profile);
        }
    }


    @Override
    public int getItemCount() {
        // An empty tag list gives an empty popup, but RemaindersAdapter only opens the popup when
        // the list is not empty.
        return Commentslist.size();
    }

    private class HomeMenuHolder extends RecyclerView.ViewHolder {
        CircleImageView profile;
        TextView name;

        HomeMenuHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);

            profile = (CircleImageView) itemView.findViewById(R.id.profile_photo);

        }
    }
}
