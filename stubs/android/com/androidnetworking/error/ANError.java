/*
 * Stand-in for Fast Android Networking's error (see AndroidNetworking): the HTTP code (0 when no
 * reply came or the reply could not be read) and the body of the reply.
 */
package com.androidnetworking.error;

public class ANError extends Exception {

    private final int errorCode;
    private final String errorBody;

    public ANError(int errorCode, String errorBody, Throwable cause) {
        super(errorCode == 0 ? String.valueOf(cause) : "HTTP " + errorCode, cause);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }
}
