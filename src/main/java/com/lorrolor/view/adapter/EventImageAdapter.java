/*
 * Shows a list of image sources loaded with Glide, each with a delete area that removes its entry
 * from the list. The list passed to the constructor is the same object the adapter edits. After
 * each removal every row is rebound, and the static recyclerViewImages and ButtonAddPhoto views of
 * AddFootprintActivity are switched so that the image list shows only while entries remain.
 */
package com.lorrolor.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.lorrolor.R;
import com.lorrolor.view.activity.AddFootprintActivity;

import java.util.ArrayList;

public class EventImageAdapter extends RecyclerView.Adapter<EventImageAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<String> mImagesList;

    public EventImageAdapter(Context context,ArrayList<String> mImagelist){
        mContext=context;
        mImagesList = mImagelist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater=LayoutInflater.from(mContext);
        return new ViewHolder(layoutInflater.inflate(R.layout.activity_event_item,parent,false));

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The image is looked up by holder.getAdapterPosition(), while the delete listener below
        // uses the position passed to this call.
        Glide.with(mContext)
                .load(mImagesList.get(holder.getAdapterPosition()))
                .into(holder.getImage());


        holder.ImageDeleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This removes the entry from the caller's list too, since it is the same object.
                // notifyDataSetChanged then rebinds each row, so every listener captures its new
                // position.
                mImagesList.remove(position);
                notifyDataSetChanged();
                // Show the add-photo button again once the last image is removed
                if(mImagesList.size() == 0){
                    AddFootprintActivity.recyclerViewImages.setVisibility(View.GONE);
                    AddFootprintActivity.ButtonAddPhoto.setVisibility(View.VISIBLE);
                }
                else{
                    AddFootprintActivity.recyclerViewImages.setVisibility(View.VISIBLE);
                    AddFootprintActivity.ButtonAddPhoto.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mImagesList.size();
    }


    /**
     * Static, so it holds no reference to the adapter. The image is reached through getImage and
     * the delete area through a package field.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView image;
        RelativeLayout ImageDeleteLayout;
        public ViewHolder(View view) {
            super(view);

            image = (ImageView) view.findViewById(R.id.image_view);
            ImageDeleteLayout = (RelativeLayout) view.findViewById(R.id.ImageDeleteLayout);

        }

        public ImageView getImage() {
            return image;
        }

    }
}
