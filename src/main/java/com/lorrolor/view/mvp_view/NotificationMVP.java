/*
 * Defines the contract between NotificationFragment and its presenter. callnotification(user_id)
 * is answered by success with CouponHistoryModel items or by setError.
 */
package com.lorrolor.view.mvp_view;

import com.lorrolor.model.CouponHistoryModel;

import java.util.ArrayList;

public interface NotificationMVP {



    interface View{
        void setError(int responseCode, String message);
        void success(int responseCode, String message, ArrayList<CouponHistoryModel> notification_list);

    }
    interface  Presenter{
        void callnotification(String user_id);
    }
}
