/*
 * Defines the contract for the coupon screens: listing coupons to buy, a user's coupons, share
 * history, sharing, contacts and donating. Each result type gets its own typed callback, and every
 * failure goes to setError.
 */
package com.lorrolor.view.mvp_view;

import com.lorrolor.model.CouponBuyModel;
import com.lorrolor.model.CouponHistoryModel;
import com.lorrolor.model.CouponModel;

import java.util.ArrayList;

import org.json.JSONObject;

public interface CouponsMVP {

    interface CouponView{
        void coupons_list_success(int responseCode, String message, ArrayList<CouponBuyModel> coupons_list);
        void setError(int responseCode, String message);
        void success(int responseCode, String message, ArrayList<CouponModel> coupon_list);
        /**
         * Sent and received coupon shares arrive as two separate lists.
         */
        void history_list_success(int responseCode, String message, ArrayList<CouponHistoryModel> sent, ArrayList<CouponHistoryModel> received);
        /**
         * Sharing returns the number of coupons shared and the receiver's name.
         */
        void Share_success(int responseCode, String message, String coupons, final String receiver);
    }
    interface Presenter{
        /**
         * Takes no user id. Its CouponBuyModel list matches coupons_list_success.
         */
        void coupons_list();
        void callcoupon(String user_id);
        void coupon_history(String user_id);
        /**
         * The share request arrives as a JSONObject, so the caller must build all of its fields.
         */
        void share_coupon(JSONObject sharelist);
        void contact_list(String user_id);
        void donatecoupon();

    }
}
