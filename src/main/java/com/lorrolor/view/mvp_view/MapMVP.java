/*
 * Defines the map screen's contract. The presenter fetches markers near a lat/lng pair, details
 * for one marker's activity, likes, a version check, languages and filtered results. The view
 * receives marker or post lists, an empty-map signal, version results and a general exception
 * message.
 */
package com.lorrolor.view.mvp_view;

import com.lorrolor.model.MarkerModel;
import com.lorrolor.model.MyPostModel;

import java.util.ArrayList;

import org.json.JSONObject;

public interface MapMVP {
    public interface View{
        void setError(int responseCode, String message);
        void success(int responseCode, String message,ArrayList<MarkerModel> maker_array);
        void setMapEmpty(int responseCode, String message);
        void success_info(int responseCode, String message,ArrayList<MyPostModel> result_array);
        void version_error(int responseCode, String message);
        void version_sucess(int responseCode, String message);
        void lan_success(int responseCode, String message);
        /**
         * pos is the position given to Presenter.like_dislike.
         */
        void like_dislike(int responseCode, String likes, int pos);
        void common_exception(String message);
    }
    interface Presenter{
        /**
         * The coordinates are passed as Strings, so the caller chooses how they are formatted.
         */
        void callmarker(String lat, String lng);
        void like_dislike(JSONObject likesubmit, int pos);
        /**
         * activity_id is an int here, while user_id is a String.
         */
        void marker_details(int activity_id,String user_id);
        void version_check();
        void call_language();
        void filter(String query);
    }
}
