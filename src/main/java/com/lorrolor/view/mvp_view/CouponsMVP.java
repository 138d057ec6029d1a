package com.lorrolor.view.mvp_view;

import com.lorrolor.model.CouponBuyModel;
import com.lorrolor.model.CouponHistoryModel;
import com.lorrolor.model.CouponModel;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Coupon contract covering buyable coupons, the user's coupons, history and sharing.
 */
public interface CouponsMVP {

    interface CouponView{
        void coupons_list_success(int responseCode, String message, ArrayList<CouponBuyModel> coupons_list);
        void setError(int responseCode, String message);
        void success(int responseCode, String message, ArrayList<CouponModel> coupon_list);
        /**
         * Coupon history and donation history arrive as two separate lists.
         */
        void history_list_success(int responseCode, String message, ArrayList<CouponHistoryModel> coupon_history, ArrayList<CouponHistoryModel> coupon_donate_history);
        /**
         * Sharing returns both a QR code string and a URL.
         */
        void Share_success(int responseCode, String message, String my_qr_code, final String my_url);
    }
    interface Presenter{
        void coupons_list();
        void callcoupon(String user_id);
        void coupon_history(String user_id);
        void share_coupon(JSONObject sharelist);
        void contact_list(String user_id);
        void donatecoupon();

    }
}
