package com.lorrolor.view.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The JSON body of an error reply: {"status": code, "message": text}.
 */
public class ApiError {

    @Expose
    @SerializedName("status")
    private int errorCode;

    @Expose
    @SerializedName("message")
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The error reply in an error response's body. An empty body, one that is not JSON (such as a
     * proxy's HTML page) or one without a message gives "Something went wrong!!!".
     */
    public static ApiError parse(Gson gson, String body) {
        ApiError error = null;
        try {
            error = gson.fromJson(body, ApiError.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        if (error == null || error.message == null) {
            error = new ApiError();
            error.message = "Something went wrong!!!";
        }
        return error;
    }
}
