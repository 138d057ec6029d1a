/*
 * Defines the account contract used by login, registration, OTP, password, profile and language
 * flows. Most requests take a JSONObject built by the caller. profile_pic_upload takes a File, and
 * callProfile and lanuage take nothing. Unlike the other contracts, setError, passwordSuccess and
 * passwordError carry only a message, with no response code.
 */
package com.lorrolor.view.mvp_view;

import com.lorrolor.model.CouponHistoryModel;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public interface UserMVP {
    public interface View{
        void setError(String message);
        void passwordSuccess(String message);
        void passwordError(String message);
        void success(int responseCode, String message);
        /**
         * The language list is typed as CouponHistoryModel items.
         */
        void languagesuccess(int responseCode, String message,ArrayList<CouponHistoryModel> main_language);
        /**
         * The OTP is delivered as an int, so any leading zeros are not kept.
         */
        void showotpSuccess( final int status,final int otp, String message);
        void showRegisterSuccess( String message , final int otp,int user_id);
        void lan_update_success(int responseCode, String message);
    }
    public interface Presenter{
        void callLogin(JSONObject userlogin);
        void callRegister(JSONObject JsnReg);
        void callResendotp(JSONObject reSend);
        void callVerify_otp(JSONObject otpJson);
        /**
         * A second OTP check that also takes a caller-built JSONObject.
         */
        void callVerify_otp1(JSONObject otpJson1);
        void callReset_pass(JSONObject jsnReset);
        void callForgot_pass(JSONObject passCheck);
        void callDevicetoken(JSONObject DTJson);
        void callProfile();
        void profile_pic_upload(File filePath);
        void profile_update(JSONObject updatePro);
        void lanuage();
        void update_language(JSONObject json);
        void getdescription(String name);
        void password_check(JSONObject passcheck);
    }
}
