/*
 * Shows a list of image paths or URLs as thumbnails with a delete control, and keeps the owning
 * form screen's photo state in step with that list. The screen number chosen at construction picks
 * which activity's static fields get updated: screens 1 and 3 only on delete, screens 2 and 4 on
 * both bind and delete. Binding loads each entry with Glide and, for screens 2 and 4, sets the
 * upload and delete flags and switches between showing the list and showing the add-photo button.
 * A delete click removes the entry from the list the caller passed in, redraws every row, and then
 * works out the same flags again from what remains.
 */
package com.lorrolor.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorrolor.R;
import com.lorrolor.view.activity.AddEventActivity;
import com.lorrolor.view.activity.AddFootprintActivity;
import com.lorrolor.view.activity.EditEventActivity;
import com.lorrolor.view.activity.EditFoodprintActivity;

import java.util.ArrayList;

public class FootprintImageAdapter extends RecyclerView.Adapter<FootprintImageAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Kept by reference, so removals in the delete handler also change the caller's list.
     */
    private ArrayList<String> mImagesList;
    /**
     * Chooses the host screen. Screens 1 and 3 are updated only on delete, screens 2 and 4 on bind
     * and delete, and any other value skips every flag update.
     */
    int screen;

    public FootprintImageAdapter(Context context, ArrayList<String> mImagesList, int screen) {
        this.mContext = context;
        this.mImagesList = mImagesList;
        this.screen = screen;
    }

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

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGro, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_footprint_item, viewGro, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Glide loads a local path and a remote URL the same way into the row's thumbnail.
        Glide.with(mContext).load(mImagesList.get(viewHolder.getAdapterPosition())).into(viewHolder.getImage());

        if (screen == 2) {
            if (mImagesList.size() == 0) {
                EditFoodprintActivity.recyclerViewImages.setVisibility(View.GONE);
                EditFoodprintActivity.ButtonAddPhoto.setVisibility(View.VISIBLE);
                EditFoodprintActivity.image_uploadKey = 0;
                EditFoodprintActivity.delete_key = 1;
            } else {
                // An entry starting with "http" counts as already uploaded and sets
                // image_uploadKey to 0, while anything else, such as a local file path, sets it to
                // 1. Because every bind overwrites the flag, it reflects only the row bound most
                // recently. Entries must be at least four characters long here, or substring
                // throws.
                if (String.valueOf(mImagesList.get(position).substring(0, 4)).equals("http")) {
                    EditFoodprintActivity.image_uploadKey = 0;
                } else {
                    EditFoodprintActivity.image_uploadKey = 1;
                }
                EditFoodprintActivity.delete_key = 0;
                EditFoodprintActivity.recyclerViewImages.setVisibility(View.VISIBLE);
                EditFoodprintActivity.ButtonAddPhoto.setVisibility(View.GONE);
            }
        } else if (screen == 4) {
            if (mImagesList.size() == 0) {
                EditEventActivity.recyclerViewImages.setVisibility(View.GONE);
                EditEventActivity.ButtonAddPhoto.setVisibility(View.VISIBLE);
                EditEventActivity.image_uploadKey = 0;
                EditEventActivity.delete_key = 1;
            } else {
                // Same four-character URL test as for screen 2, applied to EditEventActivity's
                // flags instead.
                if (String.valueOf(mImagesList.get(position).substring(0, 4)).equals("http")) {
                    EditEventActivity.image_uploadKey = 0;
                } else {
                    EditEventActivity.image_uploadKey = 1;
                }
                EditEventActivity.delete_key = 0;
                EditEventActivity.recyclerViewImages.setVisibility(View.VISIBLE);
                EditEventActivity.ButtonAddPhoto.setVisibility(View.GONE);
            }
        }
        //remove the existing image
        viewHolder.ImageDeleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured at bind time. notifyDataSetChanged rebinds every
                // row, so each listener then holds its shifted index. For example, deleting index
                // 1 of [a, b, c] leaves [a, c], and c is rebound with index 1.
                mImagesList.remove(position);
                notifyDataSetChanged();

                // The add screens (1 and 3) set image_uploadKey to 1 whenever any image remains,
                // without checking its prefix.
                if (screen == 1) {
                    if (mImagesList.size() == 0) {
                        AddFootprintActivity.recyclerViewImages.setVisibility(View.GONE);
                        AddFootprintActivity.ButtonAddPhoto.setVisibility(View.VISIBLE);
                        AddFootprintActivity.image_uploadKey = 0;
                    } else {
                        AddFootprintActivity.recyclerViewImages.setVisibility(View.VISIBLE);
                        AddFootprintActivity.ButtonAddPhoto.setVisibility(View.GONE);
                        AddFootprintActivity.image_uploadKey = 1;
                    }
                } else if (screen == 2) {
                    if (mImagesList.size() == 0) {
                        EditFoodprintActivity.recyclerViewImages.setVisibility(View.GONE);
                        EditFoodprintActivity.ButtonAddPhoto.setVisibility(View.VISIBLE);
                        EditFoodprintActivity.image_uploadKey = 0;
                        EditFoodprintActivity.delete_key = 1;
                    } else {

                        // This is the entry that shifted into the removed slot, or the new last one.
                        String url = mImagesList.get(Math.min(position, mImagesList.size() - 1));
                        // Shows the first four characters of the entry being checked as a short
                        // toast.
                        Toast.makeText(mContext, String.valueOf(url.substring(0, 4)), Toast.LENGTH_SHORT).show();
                        if (String.valueOf(url.charAt(0)).equals("h")) {
                            EditFoodprintActivity.image_uploadKey = 0;
                        } else {
                            EditFoodprintActivity.image_uploadKey = 1;
                        }
                        EditFoodprintActivity.delete_key = 0;
                        EditFoodprintActivity.recyclerViewImages.setVisibility(View.VISIBLE);
                        EditFoodprintActivity.ButtonAddPhoto.setVisibility(View.GONE);
                    }
                } else if (screen == 3) {
                    if (mImagesList.size() == 0) {
                        AddEventActivity.recyclerViewImages.setVisibility(View.GONE);
                        AddEventActivity.ButtonAddPhoto.setVisibility(View.VISIBLE);
                        AddEventActivity.image_uploadKey = 0;
                    } else {
                        AddEventActivity.recyclerViewImages.setVisibility(View.VISIBLE);
                        AddEventActivity.ButtonAddPhoto.setVisibility(View.GONE);
                        AddEventActivity.image_uploadKey = 1;
                    }
                } else if (screen == 4) {
                    if (mImagesList.size() == 0) {
                        EditEventActivity.recyclerViewImages.setVisibility(View.GONE);
                        EditEventActivity.ButtonAddPhoto.setVisibility(View.VISIBLE);
                        EditEventActivity.image_uploadKey = 0;
                        EditEventActivity.delete_key = 1;
                    } else {
                        // Same clamped lookup and first-character test as for screen 2, without
                        // the toast.
                        if (String.valueOf(mImagesList.get(Math.min(position, mImagesList.size() - 1)).charAt(0)).equals("h")) {
                            EditEventActivity.image_uploadKey = 0;
                        } else {
                            EditEventActivity.image_uploadKey = 1;
                        }
                        EditEventActivity.delete_key = 0;
                        EditEventActivity.recyclerViewImages.setVisibility(View.VISIBLE);
                        EditEventActivity.ButtonAddPhoto.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the live list, so a removal in the click handler shrinks it once
        // notifyDataSetChanged runs.
        return mImagesList.size();
    }
}
