package com.fenrofen.sdk.http;

/**
 * Receives a request's answer on the main thread, with its HTTP status (0 when there was none).
 */
public class StringCallback {
    public interface Listener {
        void onResponse(ResponseData responseData, int code);
    }

    private final Listener listener;

    public StringCallback(Listener listener) {
        this.listener = listener;
    }

    public void onAnswer(String body, int code) {
        listener.onResponse(ResponseData.parse(body), code);
    }

    public void onFailure(String message) {
        listener.onResponse(new ResponseData(-1, "", message == null ? "" : message), 0);
    }
}
