/*
 * Keeps the app's user-facing phrases as mutable static strings, one field per phrase, each
 * starting with a default that is either display text such as "PAY NOW" or a lower-case token such
 * as "enter_amount". None of the fields is final, so any code may assign a new value at run time,
 * and every later read of that field from any class sees it. Most field names repeat a constant
 * name in Languages_param, whose fixed values give a separate lower-case string for the same
 * phrase, but the two sets of values often differ in case, spelling or wording.
 */
package com.lorrolor.view.util;

import android.app.Activity;

/**
 * All members are static, so the class acts as one process-wide table. A value assigned to a field
 * lasts until it is assigned again or the process ends, and there is no per-screen copy.
 */
public class LanguageConstants {
	static Activity activity;
	/**
	 * Defaults here can differ in case from the same-named constants in Languages_param: here
	 * "OR", there "or". Code that compares a value from one class with a value from the other must
	 * not expect them to match.
	 */
	public static String or = "OR";
	public static String no = "no";
	public static String yes = "yes";

	/**
	 * Same value as Languages_param.my_event. The next field has no same-named constant there,
	 * because Languages_param spells it my_posts.
	 */
	public static String my_event = "my_event";
	public static String my_post = "MY POST";
	public static String apply = "APPLY";
	public static String filter = "FILTER";
	public static String list = "LIST";
	/**
	 * The default is a readable sentence, while Languages_param.waiting_to_detect_sms holds the
	 * bare token.
	 */
	public static String waiting_to_detect_sms = "Waiting to detect sms";
	public static String go_to_home = "go_to_home";

	public static String add_image = "add_image";
	public static String upload_image = "upload_image";
	public static String select = "select";
	public static String upload = "upload";
	public static String location = "location";
	public static String description = "description";
	public static String submit = "SUBMIT";

	// payment_modes
	public static String payment = "payment";
	public static String payment_succesfully_paid = "PAYMENT SUCCESFULLY PAID";
	public static String pay_now = "PAY NOW";
	public static String buy_coupons = "BUY COUPONS";
	public static String digital_coupons = "DIGITAL COUPONS";
	public static String received = "RECEIVED";

	public static String my_green_footprint = "MY GREEN FOOTPRINT";
	public static String enter_amount = "enter_amount";
	/**
	 * The default "DONATION" is a different word from the field name. Languages_param.donate is
	 * "donate".
	 */
	public static String donate = "DONATION";
	public static String coupons = "COUPONS";

	public static String coupons_shared_to = "coupons_shared_to";

	public static String share = "share";

	public static String total_coupons = "TOTAL COUPONS";

	public static String used_coupons = "used_coupons";

	public static String add_event = "ADD EVENT";

	public static String completed = "COMPLETED";
	/**
	 * Both hours_left and hrs_left exist here, with defaults "hours_left" and "hrs_left".
	 * Languages_param has only hrs_left, and its value is "hours_left", which equals this field's
	 * default rather than the default of hrs_left.
	 */
	public static String hours_left = "hours_left";

	public static String allow_to_share = "allow_to_share";

	public static String hrs_left = "hrs_left";
	public static String days = "days";

	public static String search = "search";

	public static String level = "level";

	public static String notification = "NOTIFICATION";

	public static String profile = "PROFILE";

	public static String sign_up = "SIGN UP";

	public static String coupons_shared_succesfully = "COUPONS SHARED SUCCESFULLY";
	public static String share_coupons = "SHARE COUPONS";

	public static String upgrade = "upgrade";

	public static String add_photos_or_videos = "add_photos_or_videos";
	public static String done = "done";
	/**
	 * Sentence default. Languages_param.image_video_suggestion holds only the token.
	 */
	public static String image_video_suggestion = "Add photos in landscape for a better view";
	public static String event_title = "event_title";
	public static String tag_friends = "tag_friends";
	public static String category = "category";
	public static String event_date_and_time = "event_date_and_time";
	public static String publish = "publish";
	public static String all = "all";
	public static String friends_tag = "friends_tag";
	public static String vendors = "vendors";
	/**
	 * The leading space lets the text be appended straight after a count: 3 + others gives "3
	 * others". Languages_param.others has no space.
	 */
	public static String others = " others";
	/**
	 * Capitalised default "Tag", against "tag" in Languages_param.
	 */
	public static String tag = "Tag";
	public static String add = "add";
	public static String invite = "Invite";
	public static String is_with = "is_with";
	public static String name_list = "name_list";
	public static String tagged_users = "tagged_users";
	public static String edit_event = "edit_event";
	public static String select_user = "select_user";

	public static String select_date = "select_date";
	public static String select_time = "select_time";
	public static String tag_people = "tag_people";
	public static String write_something = "write_something";
	public static String add_to_foot_print = "add_to_foot_print";
	public static String change = "CHANGE";
	public static String add_foot_print = "ADD FOOT PRINT";
	public static String confirm_password = "confirm_password";
	public static String current_password = "current_password";

	public static String new_password = "new_password";
	public static String old_password = "old_password";
	public static String event_list = "event_list";
	public static String performance = "Performance";
	public static String avaliable_post = "avaliable_post";
	/**
	 * The default "no_of_coupons" differs from Languages_param.no_of_coupons, which is
	 * "number_of_coupons". That string is instead the default of this class's number_of_coupons
	 * field.
	 */
	public static String no_of_coupons = "no_of_coupons";
	public static String reminder = "REMINDER";
	public static String create_event = "create_event";
	public static String post_pink_foot = "post_pink_foot";
	public static String select_foot_print = "select_foot_print";
	public static String get_first_level_batch = "get_first_level_batch";
	public static String no_feed = "no_feed";

	public static String news_feed = "News Feed";
	public static String event = "Event";
	public static String events = "events";
	/**
	 * The default contains a space and a question mark, so it no longer matches the token
	 * "resend_otp" held in Languages_param.
	 */
	public static String resend_otp = "Resend OTP?";

	public static String foot_print = "foot_print";
	public static String blogs = "blogs";
	public static String vendor_search = "vendor_search";
	public static String receiver = "receiver";
	public static String sender = "sender";
	public static String send = "Send";
	public static String create_your_account = "create_your_account";
	public static String like = "Like";
	public static String comments = "comments";
	public static String cancel = "cancel";
	public static String feeds = "feeds";
	public static String view_more = "view_more";
	public static String welcome = "welcome";
	/**
	 * Capitalised name with no constant of the same name in Languages_param.
	 */
	public static String We_are_glad = "We_are_glad";

	public static String english = "english";
	public static String tamil = "tamil";
	public static String hindi = "hindi";

	public static String registeration_sucess = "registeration_sucess";
	public static String previous_post = "previous_post";

	public static String want_to_make_decision = "want_to_make_decision";
	public static String remind_me_in_future = "remind_me_in_future";

	public static String totally_you_have = "totally_you_have";

	public static String post_green_foot = "post_green_foot";
	public static String create_event_info = "Create event info";
	public static String create_footprint_info = "Create footprint info";
	public static String publish_event_info = "Publish event info";
	public static String enter_referral_code = "Enter referral code";

	public static String choose_language = "Choose Language";
	public static String terms_conditions = "Terms and Conditions";
	public static String privacy_policy = "Privacy policy";
	public static String about_us = "about_us";
	public static String contact_us = "contact_us";
	public static String recognization_blog = "Recognization blog";
	public static String logout = "logout";
	public static String ok = "Ok";

	public static String to_donate_amount = "to_donate_amount";
	/**
	 * The default has no trailing "?", while Languages_param.forgot_your_password ends in one.
	 */
	public static String forgot_your_password = "forgot_your_password";
	public static String do_not_have_account = "do_not_have_account";
	public static String already_have_account = "already_have_account";

	public static String password = "password";
	public static String last_name = "last_name";
	public static String first_name = "first_name";
	public static String and = "and";
	public static String select_amount = "select_amount";
	public static String full_name = "full_name";

	public static String mobile_number = "mobile_number";
	public static String forgot_password_info_text = "Forgot Password Info Text";

	public static String phone_number = "phone_number";
	public static String email = "email";
	public static String zipcode = "zipcode";
	public static String reset = "reset";
	public static String reset_password = "Reset Password";
	public static String payment_mode = "payment_mode";
	/**
	 * Only middle_level is defined here. Languages_param defines both mid_level and middle_level.
	 */
	public static String middle_level = "middle_level";

	public static String green_foot_print = "green_foot_print";
	public static String black = "black";
	public static String green_plantation = "green_plantation";
	public static String pink = "pink";
	public static String gold = "gold";
	public static String platinum = "platinum";
	public static String extreme = "extreme";
	/**
	 * The field name starts with a capital L here but is login in Languages_param, so code that
	 * uses both classes must spell each one as declared.
	 */
	public static String Login = "Login";
	public static String register = "register";
	/**
	 * No constant of this name exists in Languages_param.
	 */
	public static String login_register = "login_register";
	public static String tree_plantation = "tree_plantation";
	public static String my_foot_print = "my_foot_print";
	public static String green = "green";
	public static String edit_foot_print = "edit_foot_print";

	public static String blog_details = "blog_details";
	public static String silver = "silver";
	public static String black_revolution = "black_revolution";
	public static String pink_revolution = "pink_revolution";

	public static String profile_settings = "profile_settings";
	public static String password_and_security = "password_and_security";
	public static String settings = "SETTINGS";
	public static String home = "home";
	/**
	 * The default contains a space ("Near by"), while Languages_param.near_by keeps the
	 * underscore.
	 */
	public static String near_by = "Near by";
	public static String next = "next";
	public static String number_of_coupons = "number_of_coupons";
	public static String referral_code = "Referral code";

	public static String referred = "Referred";
	public static String tutorial = "tutorial";

	public static String date = "date";
	public static String time = "time";
	public static String month = "Month";
	public static String year = "Year";
	public static String edit = "edit";
	public static String delete = "delete";
	public static String update = "update";
	public static String save_change = "save_change";
	/**
	 * The default "save_update" differs from Languages_param.save_update, whose value is "save".
	 */
	public static String save_update = "save_update";
	public static String user_lists = "user_lists";

}
