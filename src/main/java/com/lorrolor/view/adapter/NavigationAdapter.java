/*
 * Fills the navigation drawer's menu from a list of NavigationModel entries and routes each tap by
 * the entry's numeric id, not by its row position. Binding only sets the label text, while the
 * holder listens for clicks on both the label and the row layout. Most ids close the drawer
 * through NavigationActivity's static close_drawer, then start the matching activity in a new task
 * with a transition animation. Id 8 clears the session first and finishes the current activity,
 * and id 10 opens a share chooser containing the user's referral code.
 */
package com.lorrolor.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrolor.R;
import com.lorrolor.model.NavigationModel;
import com.lorrolor.view.activity.BlogActivity;
import com.lorrolor.view.activity.CouponActivity;
import com.lorrolor.view.activity.EventListActivity;
import com.lorrolor.view.activity.LoginActivity;
import com.lorrolor.view.activity.MyPostActivity;
import com.lorrolor.view.activity.NavigationActivity;
import com.lorrolor.view.activity.RecognizationBlogActivity;
import com.lorrolor.view.activity.RemindersActivity;
import com.lorrolor.view.activity.SettingActivity;
import com.lorrolor.view.activity.UserLevelActivity;
import com.lorrolor.view.activity.VendorActivity;
import com.lorrolor.view.util.Animatoo;
import com.lorrolor.view.util.RecyclerViewBaseAdapter;
import com.lorrolor.view.util.SessionManager;

import java.util.ArrayList;

public class NavigationAdapter extends RecyclerViewBaseAdapter {

    private Context mContext;
    private SessionManager sessionManager;
    private ArrayList<NavigationModel> mdata;

    public NavigationAdapter(Context context, ArrayList<NavigationModel> list) {

        this.mContext = context;
        this.sessionManager = new SessionManager(mContext);
        this.mdata = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        return new HomeMenuHolder(layoutInflater.inflate(R.layout.activity_navigation_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        super.onBindViewHolder(viewHolder, position);

        // Read before the type check. The holder is always a HomeMenuHolder here, since
        // onCreateViewHolder creates only that type.
        final NavigationModel navigation = getItem(position);

        if (viewHolder instanceof HomeMenuHolder) {
            HomeMenuHolder HomeMenuHolder = (HomeMenuHolder) viewHolder;

            HomeMenuHolder.menu_name.setText(navigation.getName());

        }
    }

    @Override
    public int getItemCount() {
        return mdata.size();
    }

    private NavigationModel getItem(int position) {
        return mdata.get(position);
    }

    private class HomeMenuHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView menu_name;
        RelativeLayout layout;

        HomeMenuHolder(View itemView) {
            super(itemView);
            menu_name = (TextView) itemView.findViewById(R.id.menu_name);
            layout = (RelativeLayout) itemView.findViewById(R.id.layout);
            // The text and its container share one listener, so a tap anywhere in the row reaches
            // the same onClick.
            menu_name.setOnClickListener(this);
            layout.setOnClickListener(this);
        }

        @SuppressLint("ResourceType")
        @Override
        public void onClick(View view) {
            Log.e("onClick", "onClick");

            // Dispatch uses the model id, not the position, so the menu order can change freely.
            // Id 6 and any other unlisted id do nothing.
            switch (mdata.get(getAdapterPosition()).getId()) {
                case 1:
                    intent(MyPostActivity.class);
                    break;
                case 2:
                    intent(RemindersActivity.class);
                    break;
                case 3:
                    intent(CouponActivity.class);
                    break;
                case 4:
                    intent(EventListActivity.class);
                    break;
                case 5:
                    intent(VendorActivity.class);
                    break;
                case 7:
                    intent(SettingActivity.class);
                    break;
                case 8:
                    // The session is cleared before LoginActivity opens, and for that class alone
                    // intent() also finishes the current activity.
                    sessionManager.callLogout();
                    intent(LoginActivity.class);
                    break;
                case 9:
                    intent(BlogActivity.class);
                    break;
                case 10:
                    // The message is the referral code line, a blank line and the store link, with
                    // an invitation paragraph added in front. For example, code AB12 gives the
                    // invitation, a blank line, "USE MY REFFERRAL CODE : AB12", a blank line, then
                    // the link.
                    String shareMessage = "USE MY REFFERRAL CODE : "+sessionManager.getSessionStringValue("login_session","referral_code")+ "\n\n" +
                            "https://play.google.com/store/apps/details?id=com.lorrolor";
                    shareMessage= "I'm inviting you to use My Green Footprint, A social wellness \"Save Earth, Save Life\" app by My Green Footprint.\n\n" + shareMessage;
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    // Goes through a chooser titled Share, and unlike the other entries it does
                    // not close the drawer.
                    mContext.startActivity(Intent.createChooser(shareIntent, "Share"));
                    break;
                case 11:
                    intent(RecognizationBlogActivity.class);
                    break;
                case 12:
                    intent(UserLevelActivity.class);
                    break;
            }
        }
        public void intent(Class<?> intentClass) {
            close_drawer();
            Intent intent_Page;

            intent_Page = new Intent(mContext, intentClass);
            // With NEW_TASK, starting the activity also works from a non-Activity context.
            intent_Page.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intentClass == LoginActivity.class) {
                // setFlags replaces the flags rather than adding to them, so for login only
                // CLEAR_TOP remains and NEW_TASK is dropped. The finish() cast below also requires
                // mContext to be an Activity.
                intent_Page.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent_Page);
                ((Activity) mContext).finish();
            } else {
                mContext.startActivity(intent_Page);
                // The transition animation runs only on the non-login path.
                Animatoo.animateInAndOut(mContext);
            }
        }
        public void close_drawer(){
            // Calls NavigationActivity's static close_drawer, so closing the drawer needs no
            // reference to the activity instance.
            NavigationActivity.close_drawer();
        }
    }
}
