/*
 * Builds one form POST and sends it through the shared OkGo client. The headers, params and tag
 * calls collect values until execute, which turns the params into a form body, copies the headers
 * and queues the call. OkHttp runs the call on its own threads, and both outcomes are posted to
 * the main thread before the StringCallback sees them.
 */
package com.fenrofen.sdk.http.request;

import android.os.Handler;
import android.os.Looper;

import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.utils.Logger;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A form POST: headers, fields and a tag, sent on OkHttp's threads; the answer comes back on the
 * main thread.
 */
public class PostRequest {
    /**
     * Bound once to the main looper, so every answer is delivered on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;

    public PostRequest(String url) {
        this.url = url;
    }

    /**
     * A later put of the same name replaces the earlier one; a null map is ignored.
     */
    public PostRequest headers(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return this;
    }

    public PostRequest params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public PostRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void execute(StringCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> field : params.entrySet()) {
            // A null field value is sent as an empty string rather than dropped.
            body.add(field.getKey(), field.getValue() == null ? "" : field.getValue());
        }
        Request.Builder request = new Request.Builder().url(url).post(body.build()).tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // Unlike a field, a header whose value is null is left out.
            if (header.getValue() != null) {
                request.header(header.getKey(), header.getValue());
            }
        }
        OkGo.getClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e("OkGo", url + " failed: " + e);
                // A call cancelled through OkGo.cancelTag also ends here, so the callback gets a
                // failure for it.
                MAIN.post(() -> callback.onFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the OkHttp thread, because network reads must not run
                // on the main thread. Any HTTP status, error codes included, goes to onAnswer.
                String text = response.body() == null ? "" : response.body().string();
                int code = response.code();
                MAIN.post(() -> callback.onAnswer(text, code));
            }
        });
    }
}
