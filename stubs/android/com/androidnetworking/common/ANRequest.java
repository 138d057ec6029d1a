/*
 * Stand-in for Fast Android Networking's request and its builders (see AndroidNetworking): GET,
 * POST with form fields or a JSON body, and multipart uploads, sent through OkHttp. The reply
 * reaches the listener on the main thread.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ANRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Request request;

    private ANRequest(Request request) {
        this.request = request;
    }

    public String getUrl() {
        return request.url().toString();
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        AndroidNetworking.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(listener, null, new ANError(0, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                try {
                    body = response.body().string();
                    if (!response.isSuccessful()) {
                        deliver(listener, null, new ANError(response.code(), body, null));
                    } else {
                        deliver(listener, new JSONObject(body), null);
                    }
                } catch (Exception e) {
                    deliver(listener, null, new ANError(0, body, e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(final JSONObjectRequestListener listener, final JSONObject reply, final ANError error) {
        MAIN.post(() -> {
            if (error == null) {
                listener.onResponse(reply);
            } else {
                listener.onError(error);
            }
        });
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    public static class GetRequestBuilder {
        final String url;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        /**
         * The priority is ignored here, as in the other two builders. In Fast Android Networking
         * it sets the order in which queued requests are run.
         */
        public GetRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(new Request.Builder().url(url).get().build());
        }
    }

    public static class PostRequestBuilder {
        final String url;
        final FormBody.Builder form = new FormBody.Builder();
        RequestBody json;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            form.add(key, text(value));
            return this;
        }

        public PostRequestBuilder addJSONObjectBody(JSONObject body) {
            json = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
            return this;
        }

        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(new Request.Builder().url(url).post(json != null ? json : form.build()).build());
        }
    }

    public static class MultiPartBuilder {
        final String url;
        final MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);

        public MultiPartBuilder(String url) {
            this.url = url;
        }

        public MultiPartBuilder addMultipartParameter(String key, String value) {
            parts.addFormDataPart(key, text(value));
            return this;
        }

        public MultiPartBuilder addMultipartFile(String key, File file) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            parts.addFormDataPart(key, file.getName(),
                    RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
            return this;
        }

        public MultiPartBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(new Request.Builder().url(url).post(parts.build()).build());
        }
    }
}
