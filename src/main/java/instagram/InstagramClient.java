package instagram;

import ic.d0;
import ic.e0_2;
import ic.r_2;
import ic.s;
import ic.u_2;
import ic.x_2;
import ic.y_2;
import ic.z_2;

import java.util.concurrent.TimeUnit;

import nc.f_2;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import x9.h_2;

/**
 * Retrofit is a shared static. Only the first instance builds it, so later constructions create an
 * interceptor and client that are never used.
 */
public class InstagramClient {

    public static Retrofit retrofit = null;

    public static final InstagramClient instance = new InstagramClient();

    public InstagramClient() {


        uc.b_2 options = new uc.b_2();
        options.b = 4;


        x_2.a_2 builder = new x_2.a_2();
        builder.y = jc.c_2.b("timeout", 2L, TimeUnit.MINUTES);
        builder.x = jc.c_2.b("timeout", 2L, TimeUnit.MINUTES);
        builder.z = jc.c_2.b("timeout", 2L, TimeUnit.MINUTES);
        // Re-serializes successful responses through JSONObject and rebuilds the response with the new body
        u_2 interceptor = (u_2.a_2 chain) -> {

            d0 response = null;

            String json;
            try {
                z_2 request = ((f_2) chain).f;
                response = ((f_2) chain).c(request);

                // Only 200 responses are rewritten. Other codes pass through unchanged.
                if (response.o == 200) {

                    // A body can be read only once, so this JSON string becomes the new body
                    // below. Text that is not a JSON object throws here.
                    json = new JSONObject(response.r.string()).toString();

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

                    // Every field of the original is copied, so the rebuilt response differs only
                    // in its body.
                    z_2 l = response.l;
                    y_2 protocol = response.m;
                    int code = response.o;
                    String message = response.n;
                    r_2 handshake = response.p;
                    s.a_2 headers = response.q.j();
                    d0 networkResponse = response.s;
                    d0 cacheResponse = response.t;
                    d0 priorResponse = response.u;
                    long sentRequestAtMillis = response.v;
                    long receivedResponseAtMillis = response.w;
                    mc.c_2 exchange = response.x;

                    // Keeps the original content type for the re-serialized text.
                    e0_2 body = e0_2.create(response.r.contentType(), json);

                    // A negative code or a missing request, protocol or message throws
                    // IllegalStateException, which the catch below absorbs.
                    if (!(code >= 0)) {
                        String message2 =  "code < 0: " + code;
                        throw new IllegalStateException(message2.toString());
                    }
                    if (l == null) {
                        throw new IllegalStateException("request == null".toString());
                    }
                    if (protocol == null) {
                        throw new IllegalStateException("protocol == null".toString());
                    }
                    if (message == null) {
                        throw new IllegalStateException("message == null".toString());
                    }
                    s headers2 = headers.c();
                    response = new d0(l, protocol, message, code, handshake, headers2, body, networkResponse, cacheResponse, priorResponse, sentRequestAtMillis, receivedResponseAtMillis, exchange
                    );

                }
            } catch (Exception e) {
                // Any exception is printed and the current value of response is returned. If the
                // call itself threw, that value is null.
                e.printStackTrace();
            }
            return response;


        };
        builder.c.add(interceptor);
        builder.c.add(options);
        x_2 client = new x_2(builder);


        // Guards the static field, so repeated construction never replaces the first Retrofit.
        if (retrofit == null) {
            h_2 serializer = new h_2();

            retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.instagram.com/")
                    .addConverterFactory(GsonConverterFactory.create(serializer))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        }


    }

    public InstagramApi getService() {
        return retrofit.create(InstagramApi.class);
    }

}
