/*
 * Declares a Retrofit service that turns each method into one HTTP request whose relative path is
 * resolved against the base URL of the Retrofit instance that builds it. Reads are GETs that
 * splice their arguments into path segments and cover paged post feeds, categories, languages,
 * users, follows and comments. Writes are form-encoded POSTs, or multipart POSTs when a file
 * travels with the text fields. The interface keeps no state: each method returns an unexecuted
 * Call that the caller must execute or enqueue, and because a Call runs only once, a retry needs
 * clone().
 */
package com.telsavex.video_ida99.api;

import com.telsavex.video_ida99.model.ApiResponse;
import com.telsavex.video_ida99.model.Category;
import com.telsavex.video_ida99.model.Comment;
import com.telsavex.video_ida99.model.FirstItem;
import com.telsavex.video_ida99.model.Language;
import com.telsavex.video_ida99.model.Status;
import com.telsavex.video_ida99.model.User;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.Field;

// Every endpoint path ends with the backend's two access key segments.
public interface VideoApi {

    /**
     * {page}, {order} and {language} are filled by annotation name and percent-encoded as single
     * segments. A null value for any of them makes Retrofit fail the call while building the
     * request, so nothing is sent.
     */
    @GET("status/all/{page}/{order}/{language}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<List<Status>> getAllStatuses(@Path("page") Integer page, @Path("order") String order, @Path("language") String language);

    @GET("status/fullscreen/{page}/{order}/{language}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<List<Status>> getStatusFullscreen(@Path("page") Integer page, @Path("order") String order, @Path("language") String language);


    /**
     * Binding is by annotation name, not by argument position. getStatusByUser("o", "en", 7, 2)
     * fills page=2, order=o, language=en and user=7, which gives status/by/user/2/o/en/7/ ahead of
     * the two key segments.
     */
    @GET("status/by/user/{page}/{order}/{language}/{user}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<List<Status>> getStatusByUser(@Path("order") String order, @Path("language") String language, @Path("user") Integer user, @Path("page") Integer page);


    /**
     * Here page comes after order and language, and the free-text query is the last variable
     * segment. Path values are encoded by default, so a query of "a b/c" goes out as a%20b%2Fc and
     * stays one segment instead of adding path levels.
     */
    @GET("status/by/query/{order}/{language}/{page}/{query}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<List<Status>> getStatusByQuery(@Path("order") String order, @Path("language") String language, @Path("page") Integer page, @Path("query") String query);

    /**
     * The segment layout is the same as getStatusByUser, and the last argument again lands in
     * {page} because binding follows the annotations.
     */
    @GET("fullscreen/by/user/{page}/{order}/{language}/{user}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<List<Status>> getFullscreenByUser(@Path("order") String order, @Path("language") String language, @Path("user") Integer userInteger, @Path("page") Integer pageinteger);


    /**
     * The first argument fills {page} and the last fills {category}, both written as decimal
     * integers.
     */
    @GET("status/by/category/{page}/{order}/{language}/{category}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<List<Status>> getStatusByCategory(@Path("page") Integer integer, @Path("order") String order, @Path("language") String language, @Path("category") Integer categoryInteger);

    @GET("fullscreen/by/category/{page}/{order}/{language}/{category}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<List<Status>> getFullscreenByCategory(@Path("page") Integer pageinteger, @Path("order") String order, @Path("language") String language, @Path("category") Integer categoryInteger);


    /**
     * The own-posts feeds carry only page and user, with no order or language segment.
     */
    @GET("status/by/me/{page}/{user}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<List<Status>> getStatusByMe(@Path("page") Integer integer, @Path("user") Integer userInteger);


    @GET("fullscreen/by/me/{page}/{user}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<List<Status>> getFullscreenByMe(@Path("page") Integer integer, @Path("user") Integer userInteger);


    /**
     * The follow feeds add {language} between page and user but still have no {order} segment.
     */
    @GET("status/by/follow/{page}/{language}/{user}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<List<Status>> getStatusByFollow(@Path("page") Integer integer, @Path("language") String language, @Path("user") Integer userInteger);

    @GET("fullscreen/by/follow/{page}/{language}/{user}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<List<Status>> getFullscreenByFollow(@Path("page") Integer integer, @Path("language") String language, @Path("user") Integer userInteger);

    /**
     * The random feeds take no page or order, so language is their only variable segment.
     */
    @GET("status/by/random/{language}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<List<Status>> getStatusByRandom(@Path("language") String language);

    @GET("fullscreen/by/random/{language}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<List<Status>> getFullscreenByRandom(@Path("language") String language);

    /**
     * This mirrors getStatusByQuery segment for segment, including page after language and the
     * encoded query last.
     */
    @GET("fullscreen/by/query/{order}/{language}/{page}/{query}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<List<Status>> getFullscreenByQuery(@Path("order") String order, @Path("language") String language, @Path("page") Integer pageInteger, @Path("query") String query);



    /**
     * The path is fixed and has no arguments, so a single Call can be cloned to fetch the list
     * again.
     */
    @GET("category/all/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<List<Category>> getCategories();

    @GET("language/all/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<List<Language>> getLanguages();

    /**
     * The body is converted into a single FirstItem object rather than a list.
     */
    @GET("first/{language}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<FirstItem> getFirstItem(@Path("language") String language);


   /**
    * Both integers are written in decimal, and the reply uses the ApiResponse type that many write
    * endpoints share.
    */
   @GET("version/check/v2/{code}/{user}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<ApiResponse> checkVersion(@Path("code") Integer code, @Path("user") Integer user);

    /**
     * The first argument goes to {user} and the second to {me}, following the annotations rather
     * than the Java parameter names.
     */
    @GET("user/get/{user}/{me}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<ApiResponse> getUser(@Path("user") Integer followingInteger, @Path("me") Integer follower);

    @GET("user/followers/{user}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<List<User>> getFollowers(@Path("user") Integer userInteger);

    @GET("user/search/{query}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<List<User>> searchUsers(@Path("query") String query);

    @GET("user/followings/{user}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<List<User>> getFollowings(@Path("user") Integer userInteger);

    /**
     * {key} is a string segment and is percent-encoded, so a '/' inside it becomes %2F rather than
     * splitting the path.
     */
    @GET("user/follow/{user}/{follower}/{key}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<ApiResponse> followUser(@Path("user") Integer following, @Path("follower") Integer follower, @Path("key") String key);



    @GET("user/followingstop/{user}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<List<User>> stopFollowing(@Path("user") Integer userInteger);



    @GET("comment/list/{id}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<List<Comment>> getComments(@Path("id") Integer statusInteger);


    /**
     * Field values are sent as an application/x-www-form-urlencoded body. Retrofit leaves out a
     * field whose argument is null rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("comment/add/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<ApiResponse> addComment(@Field("user") String user, @Field("id") Integer id, @Field("comment") String text);

    /**
     * Each reaction endpoint posts only the id field, and its response body is converted to a bare
     * Integer.
     */
    @FormUrlEncoded
    @POST("video/add/love/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<Integer> addLove(@Field("id") Integer idInteger);

    @FormUrlEncoded
    @POST("video/add/sad/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<Integer> addSad(@Field("id") Integer idInteger);

    @FormUrlEncoded
    @POST("video/add/angry/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<Integer> addAngry(@Field("id") Integer idInteger);

    @FormUrlEncoded
    @POST("video/add/haha/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<Integer> addHaha(@Field("id") Integer idInteger);

    @FormUrlEncoded
    @POST("video/add/woow/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<Integer> addWow(@Field("id") Integer idInteger);


    @FormUrlEncoded
    @POST("video/add/like/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<Integer> addLike(@Field("id") Integer idInteger);

    /**
     * The delete endpoints mirror the add endpoints above and differ only in the path verb.
     */
    @FormUrlEncoded
    @POST("video/delete/love/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<Integer> deleteLove(@Field("id") Integer idInteger);

    @FormUrlEncoded
    @POST("video/delete/sad/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<Integer> deleteSad(@Field("id") Integer idInteger);

    @FormUrlEncoded
    @POST("video/delete/angry/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<Integer> deleteAngry(@Field("id") Integer idInteger);

    @FormUrlEncoded
    @POST("video/delete/haha/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<Integer> deleteHaha(@Field("id") Integer idInteger);

    @FormUrlEncoded
    @POST("video/delete/woow/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<Integer> deleteWow(@Field("id") Integer idInteger);

    @FormUrlEncoded
    @POST("video/delete/like/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<Integer> deleteLike(@Field("id") Integer idInteger);


    /**
     * Here id is a String while user is an Integer; all three values travel as form fields, not
     * path segments.
     */
    @FormUrlEncoded
    @POST("status/add/view/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<Integer> addView(@Field("id") String idInteger, @Field("user") Integer userInteger, @Field("key") String key);

    @FormUrlEncoded
    @POST("status/add/share/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<Integer> addShare(@Field("id") Integer idInteger, @Field("user") Integer userInteger, @Field("key") String key);

    /**
     * This endpoint takes the same id, user and key fields as addView and addShare but returns
     * ApiResponse instead of Integer.
     */
    @FormUrlEncoded
    @POST("status/delete/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<ApiResponse> deleteStatus(@Field("id") Integer idInteger, @Field("user") Integer userInteger, @Field("key") String key);


    @FormUrlEncoded
    @POST("report/add/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<ApiResponse> addReport(@Field("status") Integer statusInteger, @Field("message") String message);

    /**
     * The token argument goes out under the form name token_f.
     */
    @FormUrlEncoded
    @POST("user/token/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<ApiResponse> updateToken(@Field("user") Integer usetInteger, @Field("key") String key, @Field("token_f") String token, @Field("name") String name);

    /**
     * The string id is placed in the path and percent-encoded like the other string segments.
     */
    @GET("install/add/{id}/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<ApiResponse> addInstall(@Path("id") String id);



    /**
     * The second argument is sent as the username field, even though its parameter is named email.
     */
    @FormUrlEncoded
    @POST("user/register/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<ApiResponse> register(@Field("name") String name, @Field("username") String email, @Field("password") String password, @Field("type") String type, @Field("image") String image);

    /**
     * Field names come from the annotations: the first argument is sent as email and the second as
     * name.
     */
    @FormUrlEncoded
    @POST("support/add/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<ApiResponse> addSupport(@Field("email") String userInteger, @Field("name") String key, @Field("message") String message);



    @Multipart
    @POST("video/upload/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<ApiResponse> uploadVideo(@Part MultipartBody.Part videoFile, @Part MultipartBody.Part thumbnailFile, @Part("type") String thumbnailString,
                                 @Part("id") String userIdString, @Part("key") String userKeyString, @Part("title") String titleString,
                                 @Part("description") String descriptionString, @Part("language") String languageString, @Part("categories") String categoriesString);

    @Multipart
    @POST("image/upload/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<ApiResponse> uploadImage(@Part MultipartBody.Part imageFile,
                                 @Part("id") String userIdString, @Part("key") String userKeyString, @Part("title") String titleString,
                                 @Part("description") String descriptionString, @Part("language") String languageString, @Part("categories") String categoriesString);



    /**
     * This upload carries no file, so it is form-encoded rather than multipart; font is sent as a
     * decimal Integer field.
     */
    @FormUrlEncoded
    @POST("quote/upload/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<ApiResponse> uploadQuote(@Field("id") String userIdString, @Field("key") String userKeyString, @Field("quote") String quoteString,
                                  @Field("color") String colorString, @Field("font") Integer font, @Field("language") String languageString, @Field("categories") String categoriesString);


    @Multipart
    @POST("gif/upload/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<ApiResponse> uploadGif(@Part MultipartBody.Part imageFile, @Part("id") String userIdString, @Part("key") String userKeyString,
                                  @Part("title") String titleString,
                                  @Part("description") String descriptionString, @Part("language") String languageString, @Part("categories") String categoriesString);

    /**
     * Positions and part names diverge here: the fifth argument is sent as link, the sixth as
     * description and the seventh as language.
     */
    @Multipart
    @POST("youtube/upload/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<ApiResponse> uploadYoutube(@Part MultipartBody.Part imageFile, @Part("id") String userIdString, @Part("key") String userKeyString,
                                @Part("title") String titleString,
                                @Part("link") String descriptionString, @Part("description") String languageString, @Part("language") String date, @Part("categories") String categories);

    /**
     * The Integer user part is converted in the same way as the String parts. A null imageFile is
     * skipped, so the text parts are still sent without an image.
     */
    @Multipart
    @POST("user/edit/YOUR_API_KEY/YOUR_API_SECRET/")
    Call<ApiResponse> editUser(@Part MultipartBody.Part imageFile, @Part("user") Integer userIdString, @Part("key") String userKeyString,
                                    @Part("name") String titleString,
                                    @Part("email") String descriptionString, @Part("facebook") String languageString, @Part("twitter") String twitter,
                                    @Part("instagram") String instagram);

}
