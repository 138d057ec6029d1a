/*
 * Part of the stand-in for the app's backend (see BackendServer): footprints and events, their
 * categories (three levels), media, likes and tags, the feeds with paging, the map markers by
 * distance, and the app version.
 */
package com.lorrolor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Holds posts in an insertion-ordered map keyed by ids that only grow, and both create and update
 * go through fill, which rejects unknown category ids and notifies only users newly tagged. The
 * feed and the map share one filter: published or the viewer's own posts, an optional category,
 * and an optional distance limit of 25 km by the haversine formula. find then sorts the matches by
 * their datetime string and id, newest first, and the feed cuts them into pages of ten. Coupons
 * reads POSTS to rank users, and counts and person build the profile and user entries.
 */
public final class Posts {

    static final class Post {
        final int id;
        final Accounts.User owner;
        String type, period, category, subCategory, thirdCategory, location, datetime, reminder, reminderDatetime;
        String share, publish, mediaType = "", media = "";
        double latitude, longitude;
        final Set<Integer> tagged = new LinkedHashSet<>();
        final Set<Integer> likes = new LinkedHashSet<>();

        Post(int id, Accounts.User owner) {
            this.id = id;
            this.owner = owner;
        }
    }

    /** A category: id, name and the id of the one above it (0 at the top). */
    private static final Object[][] CATEGORIES = {
            {1, "Green footprint", 0}, {2, "Pink footprint", 0}, {3, "Black footprint", 0},
            {11, "Tree plantation", 1}, {12, "Clean-up drive", 1}, {13, "Saving water", 1},
            {21, "Helping people", 2}, {22, "Donation", 2},
            {31, "Plastic use", 3}, {32, "Wasting water", 3}, {33, "Burning waste", 3},
            {111, "Native trees", 11}, {112, "Fruit trees", 11},
            {131, "Rain water harvesting", 13}, {132, "Fixing leaks", 13},
            {211, "Food for the needy", 21}, {212, "Blood donation", 21},
            {311, "Plastic bags", 31}, {312, "Plastic bottles", 31},
    };
    static final Map<Integer, Post> POSTS = new LinkedHashMap<>();
    private static int lastId;
    static final int PAGE = 10;
    /** Within this many kilometres a post counts as near by. */
    static final double NEAR_KM = 25;
    /** The version of the app on the store. */
    public static String version = "1.0";

    static void register() {
        BackendServer.API.put("categories", Posts::categories);
        BackendServer.API.put("users_list", Posts::users);
        BackendServer.API.put("activity_feeds", Posts::feeds);
        BackendServer.API.put("create_activity", Posts::create);
        BackendServer.API.put("edit_activity", request -> {
            Post post = POSTS.get(request.number("activity_id"));
            return post == null ? Request.reply(0, "No such post") : list(Request.reply(1, "Post"), "activity_info", java.util.Collections.singletonList(post), null);
        });
        BackendServer.API.put("update_activity", Posts::update);
        BackendServer.API.put("delete_activity", Posts::delete);
        BackendServer.API.put("publish_event", request -> {
            Post post = POSTS.get(request.number("activity_id"));
            if (post == null || !post.type.equals("2")) {
                return Request.reply(0, "No such event");
            }
            post.publish = "1";
            return Request.reply(1, "Your event is published");
        });
        BackendServer.API.put("change_footprint", request -> {
            Post post = POSTS.get(request.number("activity_id"));
            if (post == null || !post.category.equals("3")) {
                return Request.reply(0, "Only a black footprint can be changed");
            }
            post.category = "1";
            return Request.reply(1, "Your footprint is green now");
        });
        BackendServer.API.put("like_dislike", Posts::like);
        BackendServer.API.put("activity_map_markers", Posts::markers);
        BackendServer.API.put("activity_info", request -> {
            Post post = POSTS.get(request.number("activity_id"));
            return post == null ? Request.reply(0, "No such post")
                    : list(Request.reply(1, "Post"), "activity_info", java.util.Collections.singletonList(post), Accounts.user(request));
        });
        BackendServer.PAGES.put("share", request -> {
            Post post = POSTS.get(request.number("post"));
            return post == null || !post.share.equals("1") ? "<html><body><p>This post is not shared.</p></body></html>"
                    : "<html><body><h1>" + description(post) + "</h1><p>" + post.owner.name + ", " + post.location + ", "
                    + post.datetime + "</p>" + (post.mediaType.equals("1") ? "<img src=\"" + post.media + "\" width=\"100%\">" : "")
                    + "</body></html>";
        });
        BackendServer.API.put("version", request -> {
            JsonObject reply = Request.reply(1, "Version");
            reply.addProperty("version", version);
            return reply;
        });
    }

    static String categoryName(String id) {
        for (Object[] category : CATEGORIES) {
            if (String.valueOf(category[0]).equals(id)) {
                return (String) category[1];
            }
        }
        return "";
    }

    private static JsonObject categories(Request request) {
        int parent = request.has("category_id") ? request.number("category_id") : request.number("sub_category_id");
        JsonArray list = new JsonArray();
        for (Object[] category : CATEGORIES) {
            if ((int) category[2] == parent) {
                JsonObject json = new JsonObject();
                json.addProperty("id", (int) category[0]);
                json.addProperty("name", (String) category[1]);
                list.add(json);
            }
        }
        if (list.size() == 0) {
            return Request.reply(0, "No categories");
        }
        JsonObject reply = Request.reply(1, "Categories");
        reply.add("categories", list);
        return reply;
    }

    private static JsonObject users(Request request) {
        Accounts.User me = Accounts.user(request);
        if (me == null) {
            return Request.reply(0, "No such user");
        }
        JsonArray list = new JsonArray();
        for (Accounts.User user : Accounts.USERS.values()) {
            if (user != me && user.verified) {
                list.add(person(user));
            }
        }
        JsonObject reply = Request.reply(1, "Users");
        reply.add("user_list", list);
        reply.addProperty("my_coupons", String.valueOf(Coupons.remaining(me)));
        return reply;
    }

    static JsonObject person(Accounts.User user) {
        JsonObject json = new JsonObject();
        json.addProperty("id", String.valueOf(user.id));
        json.addProperty("name", user.name);
        json.addProperty("profile_picture", user.picture);
        return json;
    }

    /** What the cards show: the category path names the deed. */
    static String description(Post post) {
        StringBuilder text = new StringBuilder(categoryName(post.subCategory));
        if (!categoryName(post.thirdCategory).isEmpty()) {
            text.append(": ").append(categoryName(post.thirdCategory));
        }
        return text.toString();
    }

    static JsonObject json(Post post, Accounts.User viewer) {
        JsonObject json = new JsonObject();
        json.addProperty("id", String.valueOf(post.id));
        json.addProperty("name", post.owner.name);
        json.addProperty("user_id", String.valueOf(post.owner.id));
        json.addProperty("unique_id", "MGF-" + post.id);
        json.addProperty("activity_type", Integer.parseInt(post.type));
        json.addProperty("activity_period", post.period);
        json.addProperty("category_id", post.category);
        json.addProperty("sub_cat_id", post.subCategory);
        json.addProperty("second_sub_cat_id", post.thirdCategory);
        json.addProperty("latitude", post.latitude);
        json.addProperty("longitude", post.longitude);
        json.addProperty("datetime", post.datetime);
        json.addProperty("location", post.location);
        json.addProperty("reminder", post.reminder);
        json.addProperty("reminder_datetime", post.reminderDatetime);
        json.addProperty("likes", String.valueOf(post.likes.size()));
        json.addProperty("like_status", viewer != null && post.likes.contains(viewer.id) ? "1" : "0");
        json.addProperty("share_option", post.share);
        json.addProperty("profile_picture", post.owner.picture);
        json.addProperty("media_type", post.mediaType);
        json.addProperty("media_name", post.media);
        json.addProperty("description", description(post));
        json.addProperty("publish", post.publish);
        json.addProperty("url", BackendServer.base + "/share?post=" + post.id);
        JsonArray tags = new JsonArray();
        for (int id : post.tagged) {
            tags.add(person(Accounts.USERS.get(id)));
        }
        json.add("tagged_users", tags);
        return json;
    }

    static JsonObject list(JsonObject reply, String name, List<Post> posts, Accounts.User viewer) {
        JsonArray list = new JsonArray();
        for (Post post : posts) {
            list.add(json(post, viewer));
        }
        reply.add(name, list);
        return reply;
    }

    /** Newest first. */
    static final Comparator<Post> NEWEST = Comparator.comparing((Post post) -> post.datetime)
            .thenComparing(post -> post.id).reversed();

    /** The posts that match, newest first. */
    static List<Post> find(Predicate<Post> match) {
        List<Post> found = new ArrayList<>();
        for (Post post : POSTS.values()) {
            if (match.test(post)) {
                found.add(post);
            }
        }
        found.sort(NEWEST);
        return found;
    }

    /** Ten posts a page; a page past the end is an error, so that the list stops asking. */
    static <T> List<T> page(List<T> items, Request request) {
        int page = Math.max(1, request.number("page"));
        return items.subList(Math.min(items.size(), (page - 1) * PAGE), Math.min(items.size(), page * PAGE));
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Filters shared by the feed and the map: user_id+my_feeds (or user_id alone on the map), category_id, latitude+longitude. */
    private static Predicate<Post> filter(Request request, boolean mine) {
        Accounts.User viewer = Accounts.user(request);
        return post -> (!mine || post.owner == viewer)
                && (post.publish.equals("1") || post.owner == viewer)
                && (!request.has("category_id") || post.category.equals(request.get("category_id")))
                && (!request.has("latitude") || km(post.latitude, post.longitude,
                Double.parseDouble(request.get("latitude")), Double.parseDouble(request.get("longitude"))) <= NEAR_KM);
    }

    private static JsonObject feeds(Request request) {
        Accounts.User viewer = Accounts.user(request);
        if (viewer == null) {
            return Request.reply(0, "No such user");
        }
        String type = request.has("activity_type") ? request.get("activity_type") : "1";
        List<Post> posts = find(filter(request, request.get("my_feeds").equals("1")).and(post -> post.type.equals(type)));
        List<Post> page = page(posts, request);
        if (page.isEmpty()) {
            return Request.reply(0, posts.isEmpty() ? "No posts found" : "No more posts");
        }
        return list(Request.reply(1, "Posts"), "activities", page, viewer);
    }

    private static JsonObject markers(Request request) {
        List<Post> posts = find(filter(request, request.has("user_id")));
        if (posts.isEmpty()) {
            return Request.reply(0, "No footprints found here");
        }
        JsonArray list = new JsonArray();
        for (Post post : posts) {
            JsonObject marker = new JsonObject();
            marker.addProperty("id", post.id);
            marker.addProperty("category_id", Integer.parseInt(post.category));
            marker.addProperty("latitude", post.latitude);
            marker.addProperty("longitude", post.longitude);
            list.add(marker);
        }
        JsonObject reply = Request.reply(1, "Footprints");
        reply.add("activities", list);
        return reply;
    }

    /** Reads the form of create_activity and update_activity into the post. */
    private static String fill(Post post, Request request) throws Exception {
        if (categoryName(request.get("category_id")).isEmpty() || categoryName(request.get("sub_cat_id")).isEmpty()) {
            return "Choose a category";
        }
        if (request.has("activity_type")) {
            post.type = request.get("activity_type");
        }
        post.period = request.get("activity_period");
        post.category = request.get("category_id");
        post.subCategory = request.get("sub_cat_id");
        post.thirdCategory = request.has("second_sub_cat_id") ? request.get("second_sub_cat_id") : "0";
        post.latitude = coordinate(request.get("latitude"));
        post.longitude = coordinate(request.get("longitude"));
        post.location = request.get("location");
        post.datetime = request.get("datetime");
        post.reminder = request.get("reminder").equals("1") ? "1" : "0";
        post.reminderDatetime = post.reminder.equals("1") ? request.get("reminder_datetime") : "";
        post.share = request.get("share_option").equals("1") ? "1" : "0";
        Set<Integer> before = new LinkedHashSet<>(post.tagged);
        post.tagged.clear();
        for (String id : request.get("tagged_users").split(",")) {
            Accounts.User user = Accounts.USERS.get(number(id));
            if (user != null && user != post.owner) {
                post.tagged.add(user.id);
            }
        }
        for (int id : post.tagged) {
            if (!before.contains(id)) {
                Reading.notify(Accounts.USERS.get(id), post.owner, "Tagged you",
                        post.owner.name + " tagged you in " + (post.type.equals("2") ? "an event" : "a footprint") + ": " + description(post));
            }
        }
        Request.Upload media = request.files.get("media_file");
        if (media != null) {
            post.media = BackendServer.keep(media);
            post.mediaType = media.name.toLowerCase().matches(".*\\.(mp4|3gp|mkv|webm|mov)") ? "2" : "1";
        } else if (request.get("media_deleted").equals("1")) {
            post.media = "";
            post.mediaType = "";
        }
        return null;
    }

    private static double coordinate(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject create(Request request) throws Exception {
        Accounts.User owner = Accounts.user(request);
        if (owner == null) {
            return Request.reply(0, "No such user");
        }
        Post post = new Post(++lastId, owner);
        post.type = "1";
        String problem = fill(post, request);
        if (problem != null) {
            return Request.reply(0, problem);
        }
        post.publish = post.type.equals("2") ? request.get("publish") : "1";
        POSTS.put(post.id, post);
        return Request.reply(1, post.type.equals("2") ? "Your event is saved" : "Your footprint is posted");
    }

    private static JsonObject update(Request request) throws Exception {
        Post post = POSTS.get(request.number("activity_id"));
        if (post == null || post.owner != Accounts.user(request)) {
            return Request.reply(0, "No such post of yours");
        }
        String problem = fill(post, request);
        return problem != null ? Request.reply(0, problem) : Request.reply(1, "Your post is updated");
    }

    private static JsonObject delete(Request request) {
        Post post = POSTS.get(request.number("activity_id"));
        if (post == null || post.owner != Accounts.user(request)) {
            return Request.reply(0, "No such post of yours");
        }
        POSTS.remove(post.id);
        return Request.reply(1, "Deleted");
    }

    private static JsonObject like(Request request) {
        Accounts.User user = Accounts.user(request);
        Post post = POSTS.get(request.number("activity_id"));
        if (user == null || post == null) {
            return Request.reply(0, "No such post");
        }
        if (!post.likes.remove(user.id)) {
            post.likes.add(user.id);
            if (post.owner != user) {
                Reading.notify(post.owner, user, "Liked your post", user.name + " liked " + description(post));
            }
        }
        JsonObject reply = Request.reply(1, "Likes");
        reply.addProperty("likes", String.valueOf(post.likes.size()));
        return reply;
    }

    /** The user's counts as the profile shows them. */
    static JsonObject counts(Accounts.User user) {
        int footprints = 0, events = 0, likes = 0, tags = 0;
        for (Post post : POSTS.values()) {
            if (post.owner == user) {
                footprints += post.type.equals("1") ? 1 : 0;
                events += post.type.equals("2") ? 1 : 0;
                likes += post.likes.size();
                tags += post.tagged.size();
            }
        }
        int referred = 0;
        for (Accounts.User other : Accounts.USERS.values()) {
            referred += other.referredBy.equals(user.referralCode) ? 1 : 0;
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("footprints", String.valueOf(footprints));
        counts.addProperty("events", String.valueOf(events));
        counts.addProperty("likes", String.valueOf(likes));
        counts.addProperty("tags", String.valueOf(tags));
        counts.addProperty("referral", String.valueOf(referred));
        return counts;
    }
}
