/*
 * Builds the contents of a Google Maps marker info window from the marker's title and its
 * InfoWindowData tag. Type 0 shows only a current-location label. Any other type fills a card from
 * the tag, and types 1, 2 and 3 also pick a coloured type icon. The context must be an Activity,
 * because its layout inflater is used, and every marker shown must carry an InfoWindowData tag.
 */
package com.lorrolor.view.util;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.lorrolor.R;
import com.lorrolor.model.InfoWindowData;

/**
 * <p>Custom Info Window</p>
 */

public class CustomInfoWindowGoogleMap implements GoogleMap.InfoWindowAdapter {

    private Context context;

    public CustomInfoWindowGoogleMap(Context ctx) {
        context = ctx;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null keeps the map's default window frame, so the map then calls
        // getInfoContents for the inner view.
        return null;
    }

    @Override
    public View getInfoContents(final Marker marker) {

        // The view is inflated with no parent, as the map supplies the window around it.
        View view = ((Activity) context).getLayoutInflater()
                .inflate(R.layout.info_window, null);

        TextView name = (TextView) view.findViewById(R.id.name);
        TextView date = (TextView) view.findViewById(R.id.date);
        ImageView pic = (ImageView) view.findViewById(R.id.pic);
        ImageView profileImage = (ImageView) view.findViewById(R.id.profileImage);
        TextView location = (TextView) view.findViewById(R.id.location);
        TextView description = (TextView) view.findViewById(R.id.description);
        TextView likeCount = (TextView) view.findViewById(R.id.likeCount);
        ImageView like = (ImageView) view.findViewById(R.id.like);
        ImageView share = (ImageView) view.findViewById(R.id.share);
        ImageView type = (ImageView)view.findViewById(R.id.type);
        CardView cardView = (CardView) view.findViewById(R.id.card);
        TextView currentLocationTxt = (TextView) view.findViewById(R.id.current_location);

        name.setText(marker.getTitle());

        // The cast assumes the tag was set to an InfoWindowData when the marker was created.
        final InfoWindowData infoWindowData = (InfoWindowData) marker.getTag();


        // Type 0 hides the card and keeps only the current-location text, and the name keeps the
        // marker title.
        if (infoWindowData.getType().equals("0")) {
            cardView.setVisibility(View.GONE);
            currentLocationTxt.setVisibility(View.VISIBLE);
        } else {
            cardView.setVisibility(View.VISIBLE);
            currentLocationTxt.setVisibility(View.GONE);
            name.setText(infoWindowData.getName());
            date.setText(infoWindowData.getDate());
            location.setText(infoWindowData.getLocation());
            description.setText(infoWindowData.getDescription());
            likeCount.setText(infoWindowData.getLikeCount());
            name.setText(infoWindowData.getName());

            // A type other than 1, 2 or 3 leaves the type icon as the layout defines it.
            if (infoWindowData.getType().equals("1")) {
                type.setImageDrawable(context.getResources().getDrawable(R.drawable.green));
            } else if (infoWindowData.getType().equals("2")) {
                type.setImageDrawable(context.getResources().getDrawable(R.drawable.pink));
            } else if (infoWindowData.getType().equals("3")) {
                type.setImageDrawable(context.getResources().getDrawable(R.drawable.black));
            }
        }

        // The only action on click is to log the tag's name.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("info", infoWindowData.getName());
            }
        });

        return view;
    }
}
