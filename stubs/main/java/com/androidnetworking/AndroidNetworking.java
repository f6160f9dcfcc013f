/* Stand-in for Fast Android Networking (not served here): a JSON request handed to OkHttp, its answer
 * posted to the main looper. */
package com.androidnetworking;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AndroidNetworking {
    static final OkHttpClient CLIENT = new OkHttpClient();

    public static PostRequestBuilder post(String url) {
        return new PostRequestBuilder(url);
    }

    /** A form POST whose answer is a JSON object. */
    public static class PostRequestBuilder {
        private final String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, String> body = new LinkedHashMap<>();

        PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addHeaders(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public PostRequestBuilder addBodyParameter(String name, String value) {
            body.put(name, value);
            return this;
        }

        /**
         * Returns the builder itself; the library's build() gives an ANRequest, which holds
         * getAsJSONObject.
         */
        public PostRequestBuilder build() {
            return this;
        }

        /** Sends the request off the main thread and tells the listener on it. */
        public void getAsJSONObject(y2.c_2 listener) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                FormBody.Builder form = new FormBody.Builder();
                body.forEach(form::add);
                Request.Builder request = new Request.Builder().url(url).post(form.build());
                headers.forEach(request::header);
                try (Response response = CLIENT.newCall(request.build()).execute()) {
                    String text = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new w2.a_2(text, response.code());
                    }
                    JSONObject json = new JSONObject(text);
                    main.post(() -> listener.a(json));
                } catch (w2.a_2 e) {
                    main.post(() -> listener.b(e));
                } catch (Exception e) {
                    main.post(() -> listener.b(new w2.a_2(String.valueOf(e.getMessage()), 0)));
                }
            }).start();
        }
    }
}
