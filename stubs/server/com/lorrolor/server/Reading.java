/*
 * Part of the stand-in for the app's backend (see BackendServer): blogs and recognition blogs,
 * each user's notifications (likes, tags and coupons they got), reminders, the performance board
 * over a period, and the vendors.
 */
package com.lorrolor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class Reading {

    /** title, text (HTML), picture colour. */
    private static final String[][] BLOGS = {
            {"Why native trees matter", "<p>Native trees feed local birds and insects and need less water.</p>", "2E7D32"},
            {"Five ways to save water at home", "<p>Fix leaks, collect rain water, and water plants in the evening.</p>", "0277BD"},
            {"Say no to plastic bags", "<p>Carry a cloth bag: one bag can replace hundreds of plastic ones.</p>", "6A1B9A"},
            {"Composting made easy", "<p>Kitchen waste becomes rich soil in a few weeks.</p>", "795548"},
            {"Cycling to work", "<p>Short trips by cycle cut smoke and keep you fit.</p>", "00897B"},
            {"Clean-up drives that work", "<p>Pick a small area, bring gloves and bags, and invite neighbours.</p>", "F9A825"},
            {"Saving power", "<p>Switch off what you do not use and prefer LED lights.</p>", "EF6C00"},
            {"Kitchen gardens", "<p>Grow herbs and vegetables in pots on a balcony.</p>", "558B2F"},
            {"Burning waste harms everyone", "<p>Smoke from burning waste is toxic; hand it over for recycling.</p>", "424242"},
            {"Helping the needy", "<p>Share food and clothes through local groups.</p>", "AD1457"},
            {"Blood donation", "<p>One donation can save up to three lives.</p>", "C62828"},
            {"Plant a tree on your birthday", "<p>Mark every birthday with a tree and watch it grow with you.</p>", "1B5E20"},
    };
    private static final String[][] RECOGNITION = {
            {"Green hero of the month", "<p>Planted 120 trees with the neighbourhood school.</p>", "2E7D32"},
            {"The water savers", "<p>A street that harvests its rain water.</p>", "0277BD"},
            {"Plastic-free market", "<p>Shop keepers who gave up plastic bags.</p>", "6A1B9A"},
    };
    /** name, address, latitude,longitude, service. */
    private static final String[][] VENDORS = {
            {"Green Leaf Nursery", "12 Gandhi Road, Chennai", "13.0827,80.2707", "1"},
            {"Earth Compost Works", "5 Lake View Street, Chennai", "13.0600,80.2500", "2"},
            {"Cloth Bag Centre", "44 Market Road, Coimbatore", "11.0168,76.9558", "3"},
            {"Rain Harvest Solutions", "9 Anna Nagar, Madurai", "9.9252,78.1198", "4"},
            {"Solar Bright", "21 MG Road, Bengaluru", "12.9716,77.5946", "5"},
            {"Recycle Point", "3 Station Road, Delhi", "28.6139,77.2090", "6"},
    };

    static final class Notice {
        final int id;
        final Accounts.User user, actor;
        final String title, description, date;

        Notice(int id, Accounts.User user, Accounts.User actor, String title, String description) {
            this.id = id;
            this.user = user;
            this.actor = actor;
            this.title = title;
            this.description = description;
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        }
    }

    static final List<Notice> NOTICES = new ArrayList<>();

    static void register() {
        BackendServer.API.put("blogs", request -> blogs(BLOGS, request));
        BackendServer.API.put("regblogs", request -> blogs(RECOGNITION, request));
        BackendServer.API.put("notifications", Reading::notifications);
        BackendServer.API.put("reminder", Reading::reminders);
        BackendServer.API.put("users_activities_report", Reading::report);
        BackendServer.API.put("vendor_list", Reading::vendors);
    }

    static void notify(Accounts.User user, Accounts.User actor, String title, String description) {
        NOTICES.add(new Notice(NOTICES.size() + 1, user, actor, title, description));
    }

    private static JsonObject blogs(String[][] blogs, Request request) {
        JsonArray list = new JsonArray();
        for (String[] entry : Posts.page(java.util.Arrays.asList(blogs), request)) {
            JsonObject blog = new JsonObject();
            blog.addProperty("id", java.util.Arrays.asList(blogs).indexOf(entry) + 1);
            blog.addProperty("title", entry[0]);
            blog.addProperty("content", entry[1]);
            blog.addProperty("image", BackendServer.base + "/images/" + entry[2] + ".png");
            list.add(blog);
        }
        if (list.size() == 0) {
            return Request.reply(0, "No more blogs");
        }
        JsonObject reply = Request.reply(1, "Blogs");
        reply.add("blog", list);
        return reply;
    }

    private static JsonObject notifications(Request request) {
        Accounts.User user = Accounts.user(request);
        JsonArray list = new JsonArray();
        for (int i = NOTICES.size() - 1; i >= 0; i--) {
            Notice notice = NOTICES.get(i);
            if (notice.user == user) {
                JsonObject json = new JsonObject();
                json.addProperty("id", notice.id);
                json.addProperty("name", notice.actor.name);
                json.addProperty("profile_picture", notice.actor.picture);
                json.addProperty("title", notice.title);
                json.addProperty("description", notice.description);
                json.addProperty("created_at", notice.date);
                list.add(json);
            }
        }
        if (list.size() == 0) {
            return Request.reply(0, "No notifications yet");
        }
        JsonObject reply = Request.reply(1, "Notifications");
        reply.add("notifications", list);
        return reply;
    }

    /** The user's posts that have a reminder, ten a page, by colour when asked. */
    private static JsonObject reminders(Request request) {
        Accounts.User user = Accounts.user(request);
        List<Posts.Post> posts = Posts.find(post -> post.owner == user && post.reminder.equals("1")
                && (!request.has("category_id") || post.category.equals(request.get("category_id"))));
        List<Posts.Post> page = Posts.page(posts, request);
        if (page.isEmpty()) {
            return Request.reply(0, posts.isEmpty() ? "No reminders" : "No more reminders");
        }
        JsonArray list = new JsonArray();
        for (Posts.Post post : page) {
            JsonObject json = Posts.json(post, user);
            json.addProperty("user_name", post.owner.name);
            list.add(json);
        }
        JsonObject reply = Request.reply(1, "Reminders");
        reply.add("reminder", list);
        return reply;
    }

    /** Users ranked by what they did in the period asked for (month, year or date range). */
    private static JsonObject report(Request request) throws Exception {
        String from = "0000-00-00", to = "9999-99-99";
        if (request.has("month")) {
            String[] month = request.get("month").split("-");
            from = month[1] + "-" + month[0] + "-01";
            to = month[1] + "-" + month[0] + "-31";
        } else if (request.has("year")) {
            from = request.get("year") + "-01-01";
            to = request.get("year") + "-12-31";
        } else if (request.has("from_date")) {
            SimpleDateFormat day = new SimpleDateFormat("dd-MM-yyyy"), iso = new SimpleDateFormat("yyyy-MM-dd");
            from = iso.format(day.parse(request.get("from_date")));
            to = iso.format(day.parse(request.get("to_date")));
        }
        List<JsonObject> board = new ArrayList<>();
        for (Accounts.User user : Accounts.USERS.values()) {
            int footprints = 0, events = 0, likes = 0, tags = 0, referral = 0;
            for (Posts.Post post : Posts.POSTS.values()) {
                String day = post.datetime.length() >= 10 ? post.datetime.substring(0, 10) : post.datetime;
                if (post.owner == user && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                    footprints += post.type.equals("1") ? 1 : 0;
                    events += post.type.equals("2") ? 1 : 0;
                    likes += post.likes.size();
                    tags += post.tagged.size();
                }
            }
            for (Accounts.User other : Accounts.USERS.values()) {
                referral += other.referredBy.equals(user.referralCode)
                        && other.referredOn.compareTo(from) >= 0 && other.referredOn.compareTo(to) <= 0 ? 1 : 0;
            }
            if (user.verified && footprints + events + likes + tags + referral > 0) {
                JsonObject row = Posts.person(user);
                row.addProperty("level", Coupons.level(user));
                row.addProperty("level_text", Coupons.levelName(user));
                row.addProperty("footprints", String.valueOf(footprints));
                row.addProperty("events", String.valueOf(events));
                row.addProperty("likes", String.valueOf(likes));
                row.addProperty("tags", String.valueOf(tags));
                row.addProperty("referral", String.valueOf(referral));
                row.addProperty("total", footprints + events + likes + tags + referral);
                board.add(row);
            }
        }
        board.sort((a, b) -> b.get("total").getAsInt() - a.get("total").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject row : Posts.page(board, request)) {
            row.remove("total");
            list.add(row);
        }
        if (list.size() == 0) {
            return Request.reply(0, board.isEmpty() ? "Nobody was active then" : "No more users");
        }
        JsonObject reply = Request.reply(1, "Performance");
        reply.add("data", list);
        return reply;
    }

    private static JsonObject vendors(Request request) {
        String words = request.get("search").toLowerCase();
        JsonArray list = new JsonArray();
        for (int i = 0; i < VENDORS.length; i++) {
            if ((VENDORS[i][0] + " " + VENDORS[i][1]).toLowerCase().contains(words)) {
                JsonObject vendor = new JsonObject();
                vendor.addProperty("id", String.valueOf(i + 1));
                vendor.addProperty("name", VENDORS[i][0]);
                vendor.addProperty("address", VENDORS[i][1]);
                vendor.addProperty("lat_long", VENDORS[i][2]);
                vendor.addProperty("service_id", VENDORS[i][3]);
                list.add(vendor);
            }
        }
        if (list.size() == 0) {
            return Request.reply(0, "No vendors found");
        }
        JsonObject reply = Request.reply(1, "Vendors");
        reply.add("vendor_list", list);
        return reply;
    }
}
