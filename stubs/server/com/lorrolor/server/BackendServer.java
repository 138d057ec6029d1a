/*
 * Stand-in for the servers that the app talks to and that are not here: its REST backend (under
 * /api/), the merchant's payment pages (/ccavenue_rsa/...) and the payment gateway
 * (/transaction/initTrans). One small program on plain HTTP with its state in memory; it does the
 * real work from what it is sent, and every API call is answered with HTTP 200 and a JSON object
 * carrying "status" and "message".
 *
 * Its address is the system property "mgf.server" (default http://127.0.0.1:8089), the same one
 * that points the app at it. Tests start it in-process with start(); on its own it runs with
 * `mvn -B test-compile exec:java -Dexec.mainClass=com.lorrolor.server.BackendServer -Dexec.classpathScope=test`.
 */
package com.lorrolor.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendServer {

    interface Api {
        JsonObject handle(Request request) throws Exception;
    }

    /** A page of the payment servers: its HTML, or any text. */
    interface Page {
        String handle(Request request) throws Exception;
    }

    static final Map<String, Api> API = new HashMap<>();
    static final Map<String, Page> PAGES = new HashMap<>();
    /**
     * API calls that a test takes down: they answer as a proxy does when the backend behind it is
     * down, with HTTP 502 and an HTML page.
     */
    public static final java.util.Set<String> DOWN = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** Scheme and host that the app reaches this server at, such as http://127.0.0.1:8089. */
    static String base;
    static File uploads;
    private static HttpServer http;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Backend stand-in listening on " + base);
    }

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() throws Exception {
        if (http != null) {
            return;
        }
        base = System.getProperty("mgf.server", "http://127.0.0.1:8089");
        URI address = URI.create(base);
        uploads = Files.createTempDirectory("mgf-uploads").toFile();
        Accounts.register();
        Posts.register();
        Coupons.register();
        Reading.register();
        http = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        http.createContext("/", BackendServer::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/uploads/")) {
                File file = new File(uploads, new File(path).getName());
                send(exchange, file.isFile() ? 200 : 404, type(file.getName()), file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
                return;
            }
            if (path.startsWith("/images/")) {
                send(exchange, 200, "image/png", picture(new File(path).getName().replace(".png", "")));
                return;
            }
            if (path.startsWith("/api/") && DOWN.contains(path.substring(5))) {
                send(exchange, 502, "text/html", "<html><body><h1>502 Bad Gateway</h1></body></html>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request = new Request(exchange);
            Api api = path.startsWith("/api/") ? API.get(path.substring(5)) : null;
            Page page = PAGES.get(path.substring(path.lastIndexOf('/') + 1));
            if (api != null) {
                JsonObject reply;
                synchronized (BackendServer.class) {
                    reply = api.handle(request);
                }
                send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            } else if (page != null) {
                String reply;
                synchronized (BackendServer.class) {
                    reply = page.handle(request);
                }
                send(exchange, 200, "text/html; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "application/json", Request.reply(0, "No such call: " + path).toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", Request.reply(0, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String type(String name) {
        String type = java.net.URLConnection.guessContentTypeFromName(name);
        return type == null ? "application/octet-stream" : type;
    }

    /** A plain picture of one colour (hex RRGGBB), such as a blog's. */
    private static byte[] picture(String colour) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(160, 90, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = image.getGraphics();
        graphics.setColor(new java.awt.Color(Integer.parseInt(colour, 16)));
        graphics.fillRect(0, 0, 160, 90);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** Keeps an uploaded file and gives the address it is served back at. */
    static String keep(Request.Upload upload) throws IOException {
        String name = System.nanoTime() + "_" + new File(upload.name).getName().replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(new File(uploads, name).toPath(), upload.bytes);
        return base + "/uploads/" + name;
    }
}
