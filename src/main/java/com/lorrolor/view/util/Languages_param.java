/*
 * Defines lower-case, underscore-style strings, one per user-facing phrase, under field names that
 * mostly repeat those of LanguageConstants. Most fields are static final with literal values,
 * which makes them compile-time constants: the compiler copies the value into each class that
 * reads it, so changing a value here only reaches callers that are recompiled. Fourteen fields are
 * static but not final and are read when the code runs, so any code can reassign them and every
 * later reader sees the new value. Several values differ from their own field names, so code must
 * use the value itself and not the name.
 */
package com.lorrolor.view.util;

public class Languages_param {

	/**
	 * Each value here is the lower-case form of its name. By contrast, LanguageConstants starts
	 * "or" as "OR" and keeps "no" and "yes" as they are.
	 */
	public static final String no = "no";
	public static final String yes = "yes";
	public static final String or = "or";

	public static final String my_event = "my_event";
	/**
	 * The plural name my_posts has no exact match in LanguageConstants, which declares my_post
	 * instead.
	 */
	public static final String my_posts = "my_posts";
	public static final String filter = "filter";
	public static final String list = "list";

	public static final String waiting_to_detect_sms = "waiting_to_detect_sms";
	public static final String go_to_home = "go_to_home";

	public static final String add_image = "add_image";
	public static final String upload_image = "upload_image";

	public static final String select = "select";
	public static final String upload = "upload";
	public static final String location = "location";
	public static final String description = "description";
	public static final String submit = "submit";

	// payment_modes

	public static final String payment = "payment";
	public static final String payment_succesfully_paid = "payment_succesfully_paid";
	public static final String pay_now = "pay_now";
	public static final String buy_coupons = "buy_coupons";
	public static final String digital_coupons = "digital_coupons";
	public static final String received = "received";

	public static final String my_green_footprint = "my_green_footprint";
	public static final String enter_amount = "enter_amount";
	public static final String donate = "donate";

	public static final String coupons = "coupons";
	public static final String coupons_shared_to = "coupons_shared_to";
	public static final String share = "share";
	public static final String share_coupons = "share_coupons";
	/**
	 * The value "number_of_coupons" differs from the field name. It is the same string as the
	 * default of LanguageConstants.number_of_coupons, not of LanguageConstants.no_of_coupons.
	 */
	public static final String no_of_coupons = "number_of_coupons";

	public static final String add_event = "add_event";

	public static final String completed = "completed";
	public static final String allow_to_share = "allow_to_share";
	/**
	 * The value is "hours_left", not the field name. In LanguageConstants that string is the
	 * default of hours_left, not of hrs_left.
	 */
	public static final String hrs_left = "hours_left";

	public static final String search = "search";

	public static final String level = "level";

	public static final String notification = "notification";

	public static final String profile = "profile";

	public static final String sign_up = "sign_up";

	public static final String upgrade = "upgrade";

	public static final String add_photos_or_videos = "add_photos_or_videos";
	public static final String done = "done";
	public static final String image_video_suggestion = "image_video_suggestion";
	public static final String event_title = "event_title";

	public static final String category = "category";
	public static final String event_date_and_time = "event_date_and_time";
	public static final String publish = "publish";
	public static final String all = "all";

	public static final String friends_tag = "friends_tag";

	public static final String vendors = "vendors";
	/**
	 * No leading space, unlike LanguageConstants.others (" others").
	 */
	public static final String others = "others";

	public static final String add = "add";
	public static final String invite = "invite";

	public static final String is_with = "is_with";
	public static final String name_list = "name_list";
	public static final String tagged_users = "tagged_users";
	public static final String edit_event = "edit_event";
	public static final String select_user = "select_user";

	public static final String select_date = "select_date";
	public static final String select_time = "select_time";
	public static final String tag_people = "tag_people";
	public static final String write_something = "write_something";

	public static final String add_to_foot_print = "add_to_foot_print";
	public static final String change = "change";
	public static final String add_foot_print = "add_foot_print";

	public static final String confirm_password = "confirm_password";
	public static final String current_password = "current_password";

	public static final String new_password = "new_password";
	public static final String old_password = "old_password";
	public static final String event_list = "event_list";

	public static final String apply = "apply";

	public static final String reminder = "reminder";
	public static final String create_event = "create_event";
	public static final String post_pink_foot = "post_pink_foot";
	public static final String select_foot_print = "select_foot_print";
	public static final String get_first_level_batch = "get_first_level_batch";
	public static final String no_feed = "no_feed";

	public static final String news_feed = "news_feed";
	/**
	 * Not final, unlike its neighbours: the value is read at run time, and an assignment anywhere
	 * changes it for all later readers.
	 */
	public static String event = "event";
	public static final String events = "events";

	public static final String resend_otp = "resend_otp";

	public static final String foot_print = "foot_print";
	public static final String blogs = "blogs";
	public static final String vendor_search = "vendor_search";

	public static final String sender = "sender";
	public static final String send = "send";

	/**
	 * Also non-final, so it can be reassigned at run time like event.
	 */
	public static String like = "like";
	public static final String comments = "comments";
	public static final String cancel = "cancel";

	public static final String feeds = "feeds";
	public static final String welcome = "welcome";

	public static final String english = "english";
	public static final String tamil = "tamil";
	public static final String hindi = "hindi";

	public static final String registeration_sucess = "registeration_sucess";

	public static final String want_to_make_decision = "want_to_make_decision";
	public static final String remind_me_in_future = "remind_me_in_future";

	public static final String choose_language = "choose_language";
	public static final String logout = "logout";

	public static final String do_not_have_account = "do_not_have_account";
	public static final String already_have_account = "already_have_account";

	public static final String password = "password";
	public static final String first_name = "first_name";
	public static final String last_name = "last_name";
	public static final String and = "and";

	public static final String green_foot_print = "green_foot_print";
	public static final String black = "black";
	public static final String green_plantation = "green_plantation";
	public static final String pink = "pink";
	public static final String gold = "gold";
	public static final String platinum = "platinum";
	public static final String extreme = "extreme";

	/**
	 * Lower-case name. The matching field in LanguageConstants is spelled Login.
	 */
	public static final String login = "login";
	public static final String register = "register";

	public static final String tree_plantation = "tree_plantation";

	public static final String my_foot_print = "my_foot_print";
	public static final String green = "green";
	public static final String edit_foot_print = "edit_foot_print";

	public static final String blog_details = "blog_details";
	public static final String silver = "silver";
	public static final String profile_settings = "profile_settings";
	public static final String password_and_security = "password_and_security";
	/**
	 * No field of this name exists in LanguageConstants.
	 */
	public static final String select_catagory = "select_catagory";
	public static final String select_amount = "select_amount";
	public static final String to_donate_amount = "to_donate_amount";
	/**
	 * The value ends in "?", so it is not identical to the field name or to the LanguageConstants
	 * default.
	 */
	public static final String forgot_your_password = "forgot_your_password?";

	public static final String tag_friends = "tag_friends";

	public static final String full_name = "full_name";
	public static final String mobile_number = "mobile_number";

	public static final String forgot_password_info_text = "forgot_password_info_text";

	public static final String phone_number = "phone_number";
	public static final String email = "email";
	public static final String zipcode = "zipcode";
	public static final String reset = "reset";
	public static final String reset_password = "reset_password";

	public static final String payment_mode = "payment_mode";

	public static final String create_your_account = "create_your_account";

	public static final String avaliable_post = "avaliable_post";
	public static final String previous_post = "previous_post";
	public static final String total_coupons = "total_coupons";
	public static final String used_coupons = "used_coupons";

	public static final String totally_you_have = "totally_you_have";

	/**
	 * Two separate constants with different values, "mid_level" and "middle_level".
	 * LanguageConstants declares only middle_level.
	 */
	public static final String mid_level = "mid_level";
	public static final String middle_level = "middle_level";

	public static final String black_revolution = "black_revolution";

	public static final String pink_revolution = "pink_revolution";

	public static final String post_green_foot = "post_green_foot";
	public static final String receiver = "receiver";
	/**
	 * This field and the next three are non-final and can be reassigned at run time. Readers get
	 * the current value, not a copy fixed when they were compiled.
	 */
	public static String create_event_info = "create_event_info";

	public static String create_footprint_info = "create_footprint_info";
	public static String publish_event_info = "publish_event_info";
	public static String enter_referral_code = "enter_referral_code";

	public static final String view_more = "view_more";
	public static final String privacy_policy = "privacy_policy";
	public static final String terms_conditions = "terms_conditions";
	public static final String about_us = "about_us";
	public static final String contact_us = "contact_us";
	/**
	 * Non-final, like the fields from performance through month below. A reassignment is seen by
	 * every later read.
	 */
	public static String recognization_blog = "recognization_blog";

	public static String performance = "performance";

	public static String referral_code = "referral_code";
	public static String referred = "referred";
	public static String tag = "tag";
	public static String ok = "ok";
	public static String year = "year";

	public static String month = "month";
	/**
	 * From here to the end every field is final again, so each value is copied into its callers
	 * when they are compiled.
	 */
	public static final String delete = "delete";
	public static final String days = "days";

	public static final String date = "date";
	public static final String time = "time";
	public static final String edit = "edit";
	public static final String update = "update";
	public static final String save_change = "save_change";
	/**
	 * The value "save" differs from the field name save_update and from the LanguageConstants
	 * default "save_update".
	 */
	public static final String save_update = "save";
	public static final String settings = "settings";
	public static final String home = "home";
	public static final String near_by = "near_by";
	public static final String next = "next";
	public static final String user_lists = "user_lists";
	public static final String tutorial = "tutorial";

}
