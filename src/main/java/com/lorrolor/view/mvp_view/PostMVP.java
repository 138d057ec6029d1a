/*
 * Defines the contract for creating, editing, listing, publishing and deleting activity posts. A
 * category is chosen in three levels: getcategory, then get_subcategory with the chosen id, then
 * get_thirdcategory. Each level has its own success callback, and the third level also has
 * thirdcategory_error. Post lists are loaded by query through getall_post and getpost_pagination.
 * Posts with an image use the *_fileupload variants, which add a File. Actions on a single row
 * take an int position next to their request.
 */
package com.lorrolor.view.mvp_view;

import com.lorrolor.model.CategoryModel;
import com.lorrolor.model.CouponBuyModel;
import com.lorrolor.model.MyPostModel;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public interface PostMVP {
    public interface View{
        void setError(int responseCode, String message);
        void success(int responseCode, String message);
        void category_success(int responseCode, String message, ArrayList<CategoryModel> category_list);
        void subcategory_success(int responseCode, String message, ArrayList<CategoryModel> category_list);
        void thirdcategory_success(int responseCode, String message, ArrayList<CategoryModel> category_list);
        /**
         * This is the only level with its own error callback; failures at the other levels go to
         * setError.
         */
        void thirdcategory_error(int responseCode, String message);
        void pagination_success(int responseCode, String message, ArrayList<MyPostModel> event_list);
        void post_success(int responseCode, String message, ArrayList<MyPostModel> event_list);
        void paginationerror(int responseCode, String message);
        void coupons_list_success(int responseCode, String message, ArrayList<CouponBuyModel> coupons_list);
        void setEventEmpty(int responseCode, String message);
        void like_dislike(int responseCode, String likes, int new_pos);
        void del_success(int responseCode, String message, int pos);
        /**
         * pos is the position given to Presenter.change_footprint.
         */
        void change_success(String message, int pos);
    }
    public interface Presenter{
        /**
         * Starts the category chain, so it takes no argument.
         */
        void getcategory( );
        /**
         * Category ids are ints here, but create_activity takes category, sub_cat and
         * second_sub_cat as Strings, so the caller must convert them.
         */
        void get_subcategory(int category_id);
        void get_thirdcategory(int subcategory_id);
        void getpost_pagination( String query);
        void getall_post(String query );
        void contact_list(String user_id);
        /**
         * Every field goes as a String, including latitude and longitude. Callers must
         * format numbers before passing them.
         */
        void create_activity(String user_id, String activity_type,
                             String activity_period, String category,
                             String sub_cat, String second_sub_cat,
                             String latitude, String longitude,
                             String location, String activity_datetime,
                             String reminder, String reminder_datetime,
                             String share_option, String tagged_users,
                             String publish);
        /**
         * Takes the same 15 String fields, in the same order, as create_activity, with the image
         * File added last.
         */
        void create_activity_fileupload(String user_id, String activity_type,
                                        String activity_period, String category,
                                        String sub_cat, String second_sub_cat,
                                        String latitude, String longitude,
                                        String location, String activity_datetime,
                                        String reminder, String reminder_datetime,
                                        String share_option, String tagged_users,
                                        String publish,
                                        File imgFile
                                        );
        /**
         * The activity id is a String here, unlike the int ids of the category calls.
         */
        void edit_activity_info(String activity_id);
        /**
         * Takes all fields as one JSONObject, while update_activity_fileupload takes them as
         * separate parameters.
         */
        void update_activity(JSONObject jsnUpdate);
        /**
         * Takes the fields of create_activity_fileupload, with activity_id after user_id and no publish.
         */
        void update_activity_fileupload(String user_id, String activity_id,
                                        String activity_type, String activity_period,
                                        String category, String sub_cat,
                                        String second_sub_cat, String latitude,
                                        String longitude, String location,
                                        String activity_datetime, String reminder,
                                        String reminder_datetime, String share_option,
                                        String tagged_users,
                                        File imgFile);
        void publish_event(String activity_id);
        void filter(String query);
        /**
         * The position travels with the request so the callback can find the row it affects.
         */
        void like_dislike(JSONObject like_post, int pos);
        void delete_event(JSONObject published_user, int pos);
        /**
         * The footprint change is sent as a query string, not a JSONObject.
         */
        void change_footprint(String query, int pos);
    }
}
