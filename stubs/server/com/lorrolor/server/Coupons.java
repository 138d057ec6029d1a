/*
 * Part of the stand-in for the app's backend (see BackendServer): levels and coupons, coupon
 * shares, upgrade offers and donations, and the payment flow: the merchant's key and result pages
 * and the gateway that decrypts the order. It is a billing stand-in: payments fail unless a test
 * sets approvePayments.
 */
package com.lorrolor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Keeps levels, coupon shares, purchased upgrades and gateway orders in static state shared by all
 * requests, and register must run first because it makes the RSA key pair that the gateway needs
 * and installs every handler. A user's rank is one level per ten of their green footprints (type
 * "1", category "1") plus the upgrades they bought, capped at the top level, and coupons are the
 * sum over the levels reached plus shares received less shares sent. The gateway decrypts the
 * order and records it with the current approvePayments value. paymentResponse then credits a paid
 * order once, as an upgrade when its amount equals the next level's price.
 */
public final class Coupons {

    /** Levels from the first up: id, name, coupons it gives, price to reach it. */
    static final String[][] LEVELS = {
            {"2", "Bronze", "10", "0"},
            {"3", "Silver", "25", "100"},
            {"4", "Gold", "50", "250"},
            {"1", "Platinum", "100", "500"},
    };
    /** Green footprints that earn one level. */
    static final int FOOTPRINTS_A_LEVEL = 10;
    static final String[] DONATIONS = {"50", "100", "500"};

    static final class Share {
        final int id;
        final Accounts.User sender, receiver;
        final int coupons;
        final String date;

        Share(int id, Accounts.User sender, Accounts.User receiver, int coupons) {
            this.id = id;
            this.sender = sender;
            this.receiver = receiver;
            this.coupons = coupons;
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        }
    }

    /** An order the gateway has seen: its amount and whether it was paid. */
    static final class Order {
        final String amount;
        final boolean paid;
        boolean reported;

        Order(String amount, boolean paid) {
            this.amount = amount;
            this.paid = paid;
        }
    }

    static final List<Share> SHARES = new ArrayList<>();
    static final Map<Integer, Integer> UPGRADES = new HashMap<>();
    static final Map<String, Order> ORDERS = new HashMap<>();
    /** Only tests set this: the gateway then approves payments instead of declining them. */
    public static boolean approvePayments;
    private static KeyPair keys;

    static void register() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
        BackendServer.API.put("my_coupons", Coupons::mine);
        BackendServer.API.put("shared_coupons", Coupons::history);
        BackendServer.API.put("share_coupons", Coupons::share);
        BackendServer.API.put("coupons_list", Coupons::offers);
        BackendServer.API.put("payment_response", Coupons::paymentResponse);
        BackendServer.PAGES.put("GetRSA.php", request -> Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        BackendServer.PAGES.put("initTrans", Coupons::gateway);
        BackendServer.PAGES.put("ccavResponseHandler.php", request -> {
            Order order = ORDERS.get(request.get("order_id"));
            return "<html><head><title>Payment</title></head><body><p>"
                    + (order != null && order.paid ? "Payment Success: thank you." : "Payment Failure: the transaction was declined.")
                    + "</p></body></html>";
        });
    }

    static int rank(Accounts.User user) {
        int footprints = 0;
        for (Posts.Post post : Posts.POSTS.values()) {
            footprints += post.owner == user && post.type.equals("1") && post.category.equals("1") ? 1 : 0;
        }
        return Math.min(LEVELS.length - 1, UPGRADES.getOrDefault(user.id, 0) + footprints / FOOTPRINTS_A_LEVEL);
    }

    static String level(Accounts.User user) {
        return LEVELS[rank(user)][0];
    }

    static String levelName(Accounts.User user) {
        return LEVELS[rank(user)][1];
    }

    /** Coupons of every level reached, plus those received, less those given away. */
    static int remaining(Accounts.User user) {
        int coupons = 0;
        for (int rank = 0; rank <= rank(user); rank++) {
            coupons += Integer.parseInt(LEVELS[rank][2]);
        }
        for (Share share : SHARES) {
            coupons += share.receiver == user ? share.coupons : share.sender == user ? -share.coupons : 0;
        }
        return coupons;
    }

    private static JsonObject mine(Request request) {
        Accounts.User user = Accounts.user(request);
        if (user == null) {
            return Request.reply(0, "No such user");
        }
        JsonArray list = new JsonArray();
        for (int rank = 0; rank <= rank(user); rank++) {
            JsonObject level = new JsonObject();
            level.addProperty("id", LEVELS[rank][0]);
            level.addProperty("batch", LEVELS[rank][1]);
            level.addProperty("level_coupons", LEVELS[rank][2]);
            level.addProperty("description", LEVELS[rank][2] + " coupons for reaching " + LEVELS[rank][1]);
            level.addProperty("remaining", String.valueOf(remaining(user)));
            list.add(level);
        }
        JsonObject reply = Request.reply(1, "Your coupons");
        reply.addProperty("my_level", level(user));
        reply.add("coupons_list", list);
        return reply;
    }

    private static JsonObject history(Request request) {
        Accounts.User user = Accounts.user(request);
        if (user == null) {
            return Request.reply(0, "No such user");
        }
        JsonArray sent = new JsonArray(), received = new JsonArray();
        for (int i = SHARES.size() - 1; i >= 0; i--) {
            Share share = SHARES.get(i);
            if (share.sender == user || share.receiver == user) {
                Accounts.User other = share.sender == user ? share.receiver : share.sender;
                JsonObject json = new JsonObject();
                json.addProperty("id", share.id);
                json.addProperty("coupons", String.valueOf(share.coupons));
                json.addProperty("sender_id", share.sender.id);
                json.addProperty("receiver_id", share.receiver.id);
                json.addProperty("name", other.name);
                json.addProperty("profile_picture", other.picture);
                json.addProperty("description", share.sender == user ? "Coupons given to " + other.name : "Coupons from " + other.name);
                json.addProperty("created_at", share.date);
                (share.sender == user ? sent : received).add(json);
            }
        }
        JsonObject reply = Request.reply(1, "Shared coupons");
        reply.add("sent_coupons", sent);
        reply.add("received_coupons", received);
        return reply;
    }

    private static JsonObject share(Request request) {
        Accounts.User sender = Accounts.user(request);
        Accounts.User receiver = Accounts.USERS.get(request.number("receiver_id"));
        int coupons = request.number("coupons");
        if (sender == null || receiver == null || receiver == sender) {
            return Request.reply(0, "Choose who gets the coupons");
        }
        if (coupons < 1 || coupons > remaining(sender)) {
            return Request.reply(0, "You have " + remaining(sender) + " coupons to share");
        }
        SHARES.add(new Share(SHARES.size() + 1, sender, receiver, coupons));
        Reading.notify(receiver, sender, "Coupons for you", sender.name + " shared " + coupons + " coupons with you");
        JsonObject reply = Request.reply(1, coupons + " coupons shared with " + receiver.name);
        reply.addProperty("coupons", String.valueOf(coupons));
        reply.addProperty("receiver", receiver.name);
        return reply;
    }

    /** With a user: the next level on offer. Without: the amounts one can donate. */
    private static JsonObject offers(Request request) {
        if (!request.has("user_id")) {
            JsonArray list = new JsonArray();
            for (int i = 0; i < DONATIONS.length; i++) {
                JsonObject amount = new JsonObject();
                amount.addProperty("id", String.valueOf(i + 1));
                amount.addProperty("title", "Donate " + DONATIONS[i]);
                amount.addProperty("price", DONATIONS[i]);
                list.add(amount);
            }
            JsonObject reply = Request.reply(1, "Donations");
            reply.add("coupons_list", list);
            return reply;
        }
        Accounts.User user = Accounts.user(request);
        if (user == null) {
            return Request.reply(0, "No such user");
        }
        int next = rank(user) + 1;
        if (next >= LEVELS.length) {
            return Request.reply(0, "You are at the top level");
        }
        JsonObject offer = new JsonObject();
        offer.addProperty("id", LEVELS[next][0]);
        offer.addProperty("title", "Upgrade to " + LEVELS[next][1] + " and get " + LEVELS[next][2] + " coupons");
        offer.addProperty("price", LEVELS[next][3]);
        offer.addProperty("level", LEVELS[next][0]);
        JsonObject reply = Request.reply(1, "Upgrade");
        reply.add("coupons_list", offer);
        return reply;
    }

    /** The gateway: decrypts the order, pays it or not, and sends the browser on to the result page. */
    private static String gateway(Request request) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        String order = new String(cipher.doFinal(Base64.getMimeDecoder().decode(request.get("enc_val"))), StandardCharsets.UTF_8);
        Map<String, String> fields = new HashMap<>();
        for (String pair : order.split("&")) {
            String[] field = pair.split("=", 2);
            fields.put(field[0], field.length > 1 ? URLDecoder.decode(field[1], "UTF-8") : "");
        }
        ORDERS.put(request.get("order_id"), new Order(fields.get("amount"), approvePayments));
        return "<html><body onload=\"document.forms[0].submit()\"><form method=\"post\" action=\"" + request.get("redirect_url")
                + "\"><input type=\"hidden\" name=\"order_id\" value=\"" + request.get("order_id") + "\"></form></body></html>";
    }

    /** The app reports an order's outcome; only what the gateway saw counts, once per order. */
    private static JsonObject paymentResponse(Request request) {
        Accounts.User user = Accounts.user(request);
        Order order = ORDERS.get(request.get("order_id"));
        if (user == null || order == null) {
            return Request.reply(0, "No such order");
        }
        if (order.paid && !order.reported) {
            order.reported = true;
            int next = rank(user) + 1;
            if (next < LEVELS.length && Double.parseDouble(order.amount) == Double.parseDouble(LEVELS[next][3])) {
                UPGRADES.merge(user.id, 1, Integer::sum);
                return Request.reply(1, "You are " + LEVELS[next][1] + " now");
            }
            return Request.reply(1, "Thank you for your donation");
        }
        return Request.reply(1, order.paid ? "This order is already recorded" : "The payment did not go through");
    }
}
