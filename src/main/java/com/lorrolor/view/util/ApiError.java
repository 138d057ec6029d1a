package com.lorrolor.view.util;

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
}
