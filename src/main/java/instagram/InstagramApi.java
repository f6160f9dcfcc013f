/*
 * Declares the Retrofit endpoints behind InstagramClient's service. The three GET calls take a
 * full URL that replaces the base URL, send the given Cookie and User-Agent headers, and parse the
 * body into a story, detail or raw JSON object. One POST sends a form-encoded id field.
 */
package instagram;

import com.misanex.hdgallery.gallery2020.GAL_Model.TwitterResponse;
import com.misanex.hdgallery.gallery2020.GAL_Model.story.FullDetailModel;
import com.misanex.hdgallery.gallery2020.GAL_Model.story.StoryModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.google.gson.JsonObject;

public interface InstagramApi {


    @GET()
    Observable<StoryModel> fetchStory(@Url String string, @Header("Cookie") String cookie, @Header("User-Agent") String ag);

    @GET()
    Observable<FullDetailModel> fetchFullDetail(@Url String string, @Header("Cookie") String cookie, @Header("User-Agent") String ag);

    @GET
    Observable<JsonObject> fetchPage(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String ag);


    /**
     * Like the other calls, this returns a cold Observable, so no request is sent until something
     * subscribes.
     */
    @FormUrlEncoded
    @POST()
    Observable<TwitterResponse> submitTwitterForm(@Url String url, @Field("id") String id);
}
