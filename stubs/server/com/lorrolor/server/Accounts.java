/*
 * Part of the stand-in for the app's backend (see BackendServer): accounts and their sign-in,
 * one-time codes, passwords, profiles and languages, the label texts and the cms pages. No SMS or
 * mail is sent here, so the codes and new passwords come back in the replies.
 */
package com.lorrolor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

final class Accounts {

    static final class User {
        final int id;
        String name, email, mobile, countryCode, password;
        String language = "2", zipcode = "0", location = "", picture = "", referredBy = "0", deviceToken = "";
        final String referralCode;
        boolean verified;
        String pendingMobile, pendingCountry;
        /** The last one-time code sent to the user, 0 once it is used. */
        int otp;
        /** The day (yyyy-MM-dd) the user gave a referral code. */
        String referredOn = "";

        User(int id) {
            this.id = id;
            referralCode = "MGF" + (1000 + id);
        }
    }

    static final Map<Integer, User> USERS = new LinkedHashMap<>();
    static final Random RANDOM = new Random();

    static void register() {
        BackendServer.API.put("login", Accounts::login);
        BackendServer.API.put("register", Accounts::signUp);
        BackendServer.API.put("resend_otp", Accounts::resendOtp);
        BackendServer.API.put("verify_otp", Accounts::verifyOtp);
        BackendServer.API.put("forgot_password", Accounts::forgotPassword);
        BackendServer.API.put("reset_password", Accounts::resetPassword);
        BackendServer.API.put("verify_password", Accounts::verifyPassword);
        BackendServer.API.put("user_profile", Accounts::profile);
        BackendServer.API.put("profile_update", Accounts::updateProfile);
        BackendServer.API.put("update_profile_picture", Accounts::updatePicture);
        BackendServer.API.put("language", Accounts::languages);
        BackendServer.API.put("update_Language", Accounts::updateLanguage);
        BackendServer.API.put("language_content", Accounts::labels);
        BackendServer.API.put("device_token", Accounts::deviceToken);
        BackendServer.API.put("cms", request -> {
            JsonObject reply = Request.reply(1, "Pages");
            reply.addProperty("About Us", "My Green Footprint lets you post the good you do for the earth, see what others do near you, and grow from bronze to platinum as you go.");
            reply.addProperty("Privacy Policy", "We keep your name, contact details, posts and their places to run the app. Your posts are shown to other users; nothing is sold to anyone.");
            return reply;
        });
    }

    static User user(Request request) {
        return USERS.get(request.number("user_id"));
    }

    static User byMobile(String countryCode, String mobile) {
        for (User user : USERS.values()) {
            if (user.mobile.equals(mobile) && user.countryCode.equals(countryCode)) {
                return user;
            }
        }
        return null;
    }

    static User byReferralCode(String code) {
        for (User user : USERS.values()) {
            if (user.referralCode.equalsIgnoreCase(code.trim())) {
                return user;
            }
        }
        return null;
    }

    private static int otp() {
        return 1000 + RANDOM.nextInt(9000);
    }

    /** The user as every screen reads it. */
    static JsonObject json(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("id", String.valueOf(user.id));
        json.addProperty("name", user.name);
        json.addProperty("email", user.email);
        json.addProperty("mobile", user.mobile);
        json.addProperty("country_code", user.countryCode);
        json.addProperty("language", user.language);
        json.addProperty("zipcode", user.zipcode);
        json.addProperty("location", user.location);
        json.addProperty("profile_picture", user.picture);
        json.addProperty("referral_code", user.referralCode);
        json.addProperty("referred_by", user.referredBy);
        json.addProperty("level", Coupons.level(user));
        json.addProperty("level_text", Coupons.levelName(user));
        json.addProperty("remaining", String.valueOf(Coupons.remaining(user)));
        return json;
    }

    /** The signed-in reply: the user, their id and the labels in their language. */
    private static JsonObject signedIn(User user, String message) {
        JsonObject reply = Request.reply(1, message);
        JsonArray data = new JsonArray();
        data.add(json(user));
        reply.add("user_data", data);
        reply.addProperty("user_id", String.valueOf(user.id));
        JsonObject original = new JsonObject();
        original.add("language_content", Labels.content(user.language));
        reply.add("original", original);
        return reply;
    }

    private static JsonObject codeSent(int status, User user, String message) {
        int code = user.otp = otp();
        JsonObject reply = Request.reply(status, message + " " + code);
        reply.addProperty("otp", code);
        reply.addProperty("user_id", user.id);
        return reply;
    }

    private static JsonObject login(Request request) {
        User user = byMobile(request.get("country_code"), request.get("mobile"));
        if (user == null || !user.password.equals(request.get("password"))) {
            return Request.reply(0, "Invalid mobile number or password");
        }
        if (request.has("device_token")) {
            user.deviceToken = request.get("device_token");
        }
        if (!user.verified) {
            return codeSent(2, user, "Your account is not verified yet. Your code is");
        }
        return signedIn(user, "Welcome back, " + user.name);
    }

    private static JsonObject signUp(Request request) {
        if (byMobile(request.get("country_code"), request.get("mobile")) != null) {
            return Request.reply(0, "This mobile number is already registered");
        }
        if (request.has("referral_code") && byReferralCode(request.get("referral_code")) == null) {
            return Request.reply(0, "Invalid referral code");
        }
        User user = new User(USERS.size() + 1);
        user.name = request.get("name");
        user.email = request.get("email");
        user.mobile = request.get("mobile");
        user.countryCode = request.get("country_code");
        user.password = request.get("password");
        user.deviceToken = request.get("device_token");
        if (request.has("referral_code")) {
            user.referredBy = byReferralCode(request.get("referral_code")).referralCode;
            user.referredOn = java.time.LocalDate.now().toString();
        }
        USERS.put(user.id, user);
        return codeSent(1, user, "Account created. Your code is");
    }

    private static JsonObject resendOtp(Request request) {
        User user = user(request);
        if (user == null) {
            return Request.reply(0, "No such user");
        }
        return codeSent(2, user, "A new code is sent:");
    }

    /** Checks the last code sent, then marks the account (or the new number) verified. */
    private static JsonObject verifyOtp(Request request) {
        User user = user(request);
        if (user == null) {
            return Request.reply(0, "No such user");
        }
        if (user.otp == 0 || user.otp != request.number("otp")) {
            return Request.reply(0, "Invalid Otp");
        }
        user.otp = 0;
        if (request.get("activity").equals("1")) {
            if (user.pendingMobile == null || !user.pendingMobile.equals(request.get("mobile"))) {
                return Request.reply(0, "No change of mobile number is waiting");
            }
            user.mobile = user.pendingMobile;
            user.countryCode = user.pendingCountry;
            user.pendingMobile = user.pendingCountry = null;
            return signedIn(user, "Your mobile number is changed");
        }
        user.verified = true;
        return signedIn(user, "Your account is verified");
    }

    private static JsonObject forgotPassword(Request request) {
        User user = byMobile(request.get("country_code"), request.get("mobile"));
        if (user == null) {
            return Request.reply(0, "No account has this mobile number");
        }
        user.password = String.valueOf(100000 + RANDOM.nextInt(900000));
        return Request.reply(1, "Your new password is " + user.password);
    }

    private static JsonObject resetPassword(Request request) {
        User user = user(request);
        if (user == null || !user.password.equals(request.get("old_password"))) {
            return Request.reply(0, "Your old password is wrong");
        }
        user.password = request.get("new_password");
        return Request.reply(1, "Your password is changed");
    }

    private static JsonObject verifyPassword(Request request) {
        User user = user(request);
        if (user == null || !user.password.equals(request.get("password"))) {
            return Request.reply(0, "Wrong password");
        }
        return Request.reply(1, "Password verified");
    }

    private static JsonObject profile(Request request) {
        User user = user(request);
        if (user == null) {
            return Request.reply(0, "No such user");
        }
        JsonObject reply = Request.reply(1, "Profile");
        JsonArray data = new JsonArray();
        data.add(json(user));
        reply.add("data", data);
        reply.add("activities", Posts.counts(user));
        return reply;
    }

    private static JsonObject updateProfile(Request request) {
        User user = user(request);
        if (user == null) {
            return Request.reply(0, "No such user");
        }
        User referrer = null;
        // The user's own referrer's code, sent again with each save, is no change.
        if (request.has("referral_code") && !request.get("referral_code").trim().equalsIgnoreCase(user.referredBy)) {
            referrer = byReferralCode(request.get("referral_code"));
            if (referrer == null || referrer == user || !user.referredBy.equals("0")) {
                return Request.reply(0, "Invalid referral code");
            }
        }
        user.name = request.get("name");
        user.email = request.get("email");
        user.location = request.get("location_tv");
        user.zipcode = request.has("zipcode") ? request.get("zipcode") : "0";
        if (referrer != null) {
            user.referredBy = referrer.referralCode;
            user.referredOn = java.time.LocalDate.now().toString();
        }
        if (!request.get("mobile").equals(user.mobile) || !request.get("country_code").equals(user.countryCode)) {
            User other = byMobile(request.get("country_code"), request.get("mobile"));
            if (other != null) {
                return Request.reply(0, "This mobile number is already registered");
            }
            user.pendingMobile = request.get("mobile");
            user.pendingCountry = request.get("country_code");
            return codeSent(2, user, "Verify your new number. Your code is");
        }
        return Request.reply(1, "Your profile is saved");
    }

    private static JsonObject updatePicture(Request request) throws Exception {
        User user = user(request);
        Request.Upload picture = request.files.get("profile_pic");
        if (user == null || picture == null) {
            return Request.reply(0, "No picture was sent");
        }
        user.picture = BackendServer.keep(picture);
        return Request.reply(1, "Your picture is saved");
    }

    private static JsonObject languages(Request request) {
        JsonObject reply = Request.reply(1, "Languages");
        JsonArray list = new JsonArray();
        for (int i = 0; i < Labels.LANGUAGES.length; i++) {
            JsonObject language = new JsonObject();
            language.addProperty("id", i + 1);
            language.addProperty("language", Labels.LANGUAGES[i]);
            list.add(language);
        }
        reply.add("language", list);
        return reply;
    }

    private static JsonObject updateLanguage(Request request) {
        User user = user(request);
        int language = request.number("language");
        if (user == null || language < 1 || language > Labels.LANGUAGES.length) {
            return Request.reply(0, "No such language");
        }
        user.language = String.valueOf(language);
        JsonObject reply = Request.reply(1, "Language changed to " + Labels.LANGUAGES[language - 1]);
        reply.addProperty("language", user.language);
        return reply;
    }

    private static JsonObject labels(Request request) {
        User user = user(request);
        JsonObject reply = Request.reply(1, "Labels");
        reply.add("language_content", Labels.content(user == null ? "2" : user.language));
        return reply;
    }

    private static JsonObject deviceToken(Request request) {
        User user = user(request);
        if (user == null) {
            return Request.reply(0, "No such user");
        }
        user.deviceToken = request.get("device_token");
        return labels(request);
    }
}
