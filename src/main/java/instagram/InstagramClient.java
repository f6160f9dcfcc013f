/*
 * Builds one shared Retrofit instance for the Instagram base URL and hands out InstagramApi
 * services from it. The constructor assembles an OkHttp client with two-minute timeouts and two
 * interceptors. It then creates Retrofit with Gson conversion and RxJava2 call adapters, but only
 * while the static field is still null. Callers go through instance.getService(). Every 200
 * response passes through the JSON re-serializing interceptor before Gson parses it.
 */
package instagram;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;


public class InstagramClient {

    /**
     * Shared by all instances and assigned only by the first constructor call, so clients built by
     * later constructions are never used by Retrofit.
     */
    public static Retrofit retrofit = null;

    public static final InstagramClient instance = new InstagramClient();

    public InstagramClient() {


        HttpLoggingInterceptor options = new HttpLoggingInterceptor();
        options.setLevel(HttpLoggingInterceptor.Level.BODY);


        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(2L, TimeUnit.MINUTES);
        builder.connectTimeout(2L, TimeUnit.MINUTES);
        builder.writeTimeout(2L, TimeUnit.MINUTES);
        // Re-serializes successful responses through JSONObject and rebuilds the response with the new body
        Interceptor interceptor = chain -> {

            Response response = null;

            String json;
            try {
                Request request = chain.request();
                response = chain.proceed(request);

                if (response.code() == 200) {

                    // Reading the body with string() consumes it, which is why a new response
                    // carrying the rebuilt body is created below. A body that is not a JSON object
                    // throws a JSONException, which falls into the catch.
                    json = new JSONObject(response.body().string()).toString();

                    StringBuilder sequence = new StringBuilder();
                    sequence.append("").append(json);
                    int chunkSize = 4050;
                    int chunkCount = sequence.length() / chunkSize;
                    for (int i = 0; i <= chunkCount; i++) {
                        int max = chunkSize * (i + 1);
                        if (max >= sequence.length()) {
                            sequence.substring(chunkSize * i);
                        } else {
                            sequence.substring(chunkSize * i, max);
                        }

                    }

                    response = response.newBuilder().body(ResponseBody.create(response.body().contentType(), json)).build();

                }
            } catch (Exception e) {
                // A failed call or body read is passed on to the caller; any other exception is
                // printed and the response returned.
                e.printStackTrace();
                if (e instanceof IOException) throw (IOException) e;
            }
            return response;


        };
        builder.addInterceptor(interceptor);
        // Added after the re-serializing interceptor, so it runs inside that interceptor's
        // chain.proceed call and logs bodies as the server sent them, before re-serialization.
        builder.addInterceptor(options);
        OkHttpClient client = builder.build();


        if (retrofit == null) {
            Gson serializer = new Gson();

            retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.instagram.com/")
                    .addConverterFactory(GsonConverterFactory.create(serializer))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        }


    }

    /**
     * Returns a fresh proxy from the shared Retrofit on each call.
     */
    public InstagramApi getService() {
        return retrofit.create(InstagramApi.class);
    }

}
