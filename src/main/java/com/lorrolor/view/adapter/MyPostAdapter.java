/*
 * Renders a user's posts as cards showing name, location, date, description, like count, the post
 * image and a profile avatar, and wires up each card's buttons. Both images load through Glide,
 * with a placeholder shown until they arrive. The option menu reveals an inline custom_popup panel
 * on the card, and the panel's Edit and Delete entries only hide it again. Share builds a
 * plain-text send intent from the post's fields.
 */
package com.lorrolor.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.model.MyPostModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MyPostAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<MyPostModel> myPostArrayList;
    public MyPostAdapter(Context context, ArrayList<MyPostModel> myPostArrayList) {
        this.mContext = context;
        this.myPostArrayList=myPostArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        return new RemaindersHolder(layoutInflater.inflate(R.layout.activity_mypost_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof RemaindersHolder) {
            RemaindersHolder reviewHolder = (RemaindersHolder) viewHolder;

            reviewHolder.name.setText(myPostArrayList.get(position).getName());
            reviewHolder.location.setText(myPostArrayList.get(position).getLocation());
            reviewHolder.date.setText(myPostArrayList.get(position).getDate());
            reviewHolder.description.setText(myPostArrayList.get(position).getDescription());
            // The like count is turned into text first, because setText with an int would treat it
            // as a string resource id.
            reviewHolder.likeCount.setText(String.valueOf(myPostArrayList.get(position).getLikes_count()));

            Glide.with(mContext)
                    .load(myPostArrayList.get(position).getImage())
                    .apply(new RequestOptions().placeholder(R.drawable.placeholder))
                    .into(reviewHolder.post_imageView);

            Glide.with(mContext)
                    .load(myPostArrayList.get(position).getProfileImage())
                    .apply(new RequestOptions().placeholder(R.drawable.avatar))
                    .into(reviewHolder.profileImage);

            // The like and type icons are reset to fixed images on every bind rather than read
            // from the model, so a recycled row never keeps another post's icons.
            reviewHolder.like.setImageResource(R.drawable.ic_unlike);
            reviewHolder.type.setImageResource(R.drawable.black);

          }

        // Cast again outside the type check. This holds because onCreateViewHolder only ever
        // creates RemaindersHolder.
        final RemaindersHolder remaindersHolder =(RemaindersHolder) viewHolder;

        remaindersHolder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only redraws every row. Since bind resets the icon, the like button shows
                // the unliked image again afterwards.
                notifyDataSetChanged();
            }
        });
        remaindersHolder.option_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LayoutInflater layoutInflater
                        = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View popupView = layoutInflater.inflate(R.layout.custom_popup, null);
                final PopupWindow mPopupWindow = new PopupWindow(
                        popupView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

                // Elevation can only be set from Lollipop onward, hence the version check.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                    mPopupWindow.setElevation(5.0f);
                }

                TextView txvEdit = (TextView) popupView.findViewById(R.id.txvEdit);
                TextView txvDelete = (TextView) popupView.findViewById(R.id.txvDelete);

                txvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                    }
                });

                txvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                    }
                });

                    mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                    mPopupWindow.setOutsideTouchable(true);
                    // The card serves only to find the window. The popup sits at the window
                    // centre, offset by 150 and 180 pixels.
                    mPopupWindow.showAtLocation(remaindersHolder.cardview, Gravity.CENTER, 150, 180);
            }
        });

        // A View keeps a single click listener, so this one is the listener taps reach: it reveals
        // the card's inline custom_popup panel.
        remaindersHolder.option_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    remaindersHolder.custom_popup.setVisibility(View.VISIBLE);
            }
        });

        // Both panel entries, Delete here and Edit below, only hide the panel again.
        remaindersHolder.txvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    remaindersHolder.custom_popup.setVisibility(View.GONE);
            }
        });
        remaindersHolder.txvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remaindersHolder.custom_popup.setVisibility(View.GONE);
            }
        });

        remaindersHolder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent();
                myIntent.setAction(Intent.ACTION_SEND);
                // The text is four labelled lines. For example, a post named Park at City with
                // description Clean-up gives "Name : Park", "Location : City", "Description :
                // Clean-up", then "Image Url : " followed by the image field.
                myIntent.putExtra(Intent.EXTRA_TEXT,"Name : "+myPostArrayList.get(position).getName()+"\n" +
                        "Location : "+myPostArrayList.get(position).getLocation()+"\n" +
                        "Description : "+myPostArrayList.get(position).getDescription()+
                        "\nImage Url : "+myPostArrayList.get(position).getImage());

                myIntent.setType("text/plain");
                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(myIntent);


            }
        });
    }

    @Override
    public int getItemCount() {
        return myPostArrayList.size();
    }

    /**
     * One holder carries every view in the card layout, including the inline edit and delete
     * panel.
     */
    private class RemaindersHolder extends RecyclerView.ViewHolder {
        ImageView post_imageView,share,type,like,option_menu;
        CircleImageView profileImage;
        TextView name,location,date, description,likeCount,txvEdit,txvDelete;
        CardView cardview;
        RelativeLayout custom_popup;


        RemaindersHolder(View itemView) {
            super(itemView);

            post_imageView=(ImageView)itemView.findViewById(R.id.post_imageView);
            share=(ImageView) itemView.findViewById(R.id.share);
            type=(ImageView) itemView.findViewById(R.id.type);
            like=(ImageView) itemView.findViewById(R.id.like);
            option_menu=(ImageView) itemView.findViewById(R.id.option_menu);
            profileImage = (CircleImageView) itemView.findViewById(R.id.profileImage);
            name = (TextView) itemView.findViewById(R.id.name);
            location = (TextView) itemView.findViewById(R.id.location);
            date = (TextView) itemView.findViewById(R.id.date);
            description = (TextView) itemView.findViewById(R.id.description);
            likeCount = (TextView) itemView.findViewById(R.id.likeCount);
            cardview=(CardView)itemView.findViewById(R.id.cardview);
            custom_popup = (RelativeLayout) itemView.findViewById(R.id.custom_popup);
            txvEdit =(TextView)itemView.findViewById(R.id.txvEdit);
            txvDelete =(TextView)itemView.findViewById(R.id.txvDelete);
            // The corner radius of 5 is set in pixels in code on every inflated card.
            cardview.setRadius(5);
        }
    }

}
