/*
 * Defines the payment contract. callPayment sends a JSONObject built by the caller, and the view
 * receives success or setError with a code and a message.
 */
package com.lorrolor.view.mvp_view;

import org.json.JSONObject;

public interface Payment_MVP {
    public interface View{
        void setError(int responseCode, String message);
        void success(int responseCode, String message);
    }
    public interface Presenter{
        void callPayment(JSONObject payData);
    }
}
