/*
 * Each Dialog_Model supplies an icon, a label and an id for one grid cell. A tap dismisses the
 * dialog given to the constructor and passes that id to share(), which maps ids 1 to 6 to
 * ShareUtils calls using the post's fixed url, media type, image and description. Ids outside 1 to
 * 6 close the sheet and share nothing.
 */
package com.lorrolor.view.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrolor.R;
import com.lorrolor.model.Dialog_Model;
import com.lorrolor.view.util.ShareUtils;

import java.util.ArrayList;

/**
 * The share sheet's grid: an icon and a label per target. A tap closes the sheet and shares the
 * post with that app; image posts (media type "1") go with their picture to WhatsApp and Gmail.
 */
public class dialog_adapter extends RecyclerView.Adapter<dialog_adapter.TargetHolder> {

    /**
     * Must be an Activity, because share() casts it to one for ShareUtils.
     */
    private final Context mContext;
    private final ArrayList<Dialog_Model> targets;
    private final Dialog dialog;
    /**
     * The post being shared, fixed for the life of the adapter; media_type must not be null, since
     * share() calls equals on it.
     */
    private final String url, media_type, image, description;

    public dialog_adapter(Context context, ArrayList<Dialog_Model> targets, Dialog dialog, String url,
                          String media_type, String image, String description) {
        this.mContext = context;
        this.targets = targets;
        this.dialog = dialog;
        this.url = url;
        this.media_type = media_type;
        this.image = image;
        this.description = description;
    }

    @Override
    public TargetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TargetHolder(LayoutInflater.from(mContext).inflate(R.layout.dialog_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TargetHolder holder, int position) {
        final Dialog_Model target = targets.get(position);
        holder.image.setImageResource(target.getImage());
        holder.name.setText(target.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before sharing begins, so it is gone when the target app opens.
                dialog.dismiss();
                share(target.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return targets.size();
    }

    private void share(int id) {
        Activity activity = (Activity) mContext;
        // The app name serves as the title or subject text for most targets.
        String app = mContext.getString(R.string.app_name);
        // Only the text "1" counts as a picture post; any other media type sends the link alone to
        // WhatsApp and Gmail.
        boolean picture = media_type.equals("1");
        switch (id) {
            case 1:
                ShareUtils.shareFacebook(activity, app, url);
                break;
            case 2:
                // The app name is passed in all three text slots besides the url.
                ShareUtils.shareTwitter(activity, app, url, app, app);
                break;
            case 3:
                ShareUtils.sharelinkedin(activity, app, url);
                break;
            case 4:
                ShareUtils.shareInsta(activity, app, url);
                break;
            case 5:
                if (picture) {
                    // The message is the description, a newline, then the url; a description "Nice
                    // day" and url u give "Nice day\nu", sent together with the image.
                    ShareUtils.shareWhatsappImg(activity, app, description + "\n" + url, image);
                } else {
                    ShareUtils.shareWhatsapp(activity, app, url);
                }
                break;
            case 6:
                if (picture) {
                    // The description doubles as the mail subject, and the body is built as for
                    // WhatsApp.
                    ShareUtils.sharetgmailimg(activity, description, description + "\n" + url, image);
                } else {
                    ShareUtils.sharetgmail(activity, description, url);
                }
                break;
        }
    }

    /**
     * Holds each cell's icon and label, found once when the cell is inflated.
     */
    static class TargetHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        TargetHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
        }
    }
}
