package com.fenrofen.sdk.http;

import com.fenrofen.sdk.http.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Entry point of the SDK's HTTP client: one shared OkHttp client, requests tagged so that a screen
 * can cancel its own.
 */
public class OkGo {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    /** Cancels every request, queued or running, that was tagged with {@code tag}. */
    public static void cancelTag(Object tag) {
        for (Call call : CLIENT.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : CLIENT.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static void cancelAll() {
        CLIENT.dispatcher().cancelAll();
    }
}
