/*
 * Lists languages as tappable text rows and highlights the one whose id matches the language
 * stored in the login session. Tapping a row sends the user id and that row's language id through
 * UserPresenter.update_language, then shows a progress dialog. The adapter itself does not change
 * the highlight after a tap.
 */
package com.lorrolor.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrolor.R;
import com.lorrolor.model.CouponHistoryModel;
import com.lorrolor.presenter.UserPresenter;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SessionManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LanguageAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<CouponHistoryModel> data;
    SessionManager sessionManager;
    UserPresenter userPresenter;

    public LanguageAdapter(Context context, ArrayList<CouponHistoryModel> data,UserPresenter userPresenter) {
        this.mContext = context;
        this.data = data;
        this.sessionManager=new SessionManager(mContext);
        this.userPresenter=userPresenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        return new CouponHolder(layoutInflater.inflate(R.layout.activity_language_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof CouponHolder) {
            CouponHolder couponHolder = (CouponHolder) viewHolder;

            couponHolder.language.setText(data.get(position).getName());
          // The model id is turned into a string before it is compared with the session value. The
          // current language is drawn in white and every other language in light_white.
          if (!String.valueOf(data.get(position).getId()).equals(sessionManager.getSessionStringValue("login_session","_language"))){
              couponHolder.language.setTextColor(mContext.getResources().getColor(R.color.light_white));
          }
          else {
              couponHolder.language.setTextColor(mContext.getResources().getColor(R.color.white));
          }

            couponHolder.language.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject jsonObject=new JSONObject();
                    try {
                        // The request body pairs user_id, read from the session, with language,
                        // taken as the tapped row's id.
                        jsonObject.put("user_id",sessionManager.getSessionStringValue("login_session","_id"));
                        jsonObject.put("language",data.get(position).getId());
                        userPresenter.update_language(jsonObject);
                        // mContext is cast to Activity here, so the adapter must be built with an
                        // Activity context, or the tap throws ClassCastException.
                        Progressdialogue.showDialog((Activity)mContext);
                    }catch (JSONException e) {

                    }

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Writes a log line on every call, and RecyclerView calls this often.
        Log.d("sizes",String.valueOf(data.size()));
        return data.size();
    }

    private class CouponHolder extends RecyclerView.ViewHolder {
        TextView language;

        CouponHolder(View itemView) {
            super(itemView);

            language = (TextView) itemView.findViewById(R.id.language);
        }
    }

}
