/*
 * Runs one user session against the server whose base URL is the first argument. It registers and
 * keeps the returned id and key, which the quote and image uploads send with them. It then prints
 * the feed and likes and comments on the feed's first entry.
 */
import com.telsavex.video_ida99.api.VideoApi;
import com.telsavex.video_ida99.model.Status;

import java.util.*;

import okhttp3.*;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/** Signs up, posts a quote and an image, reads the feed, and likes and comments on the newest status. */
public class Example {

    public static void main(String[] args) throws Exception {
        // The scalars converter is ahead of Gson, so plain String arguments are sent as text. The
        // default port is the one VideoBackend.main listens on when given no port.
        VideoApi api = new Retrofit.Builder().baseUrl(args.length > 0 ? args[0] : "http://localhost:8080/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(VideoApi.class);
        // The values map carries the new user's id and key as strings; both are needed by every
        // upload below.
        Map<String, String> me = api.register("Ann", "ann@mail.org", "secret", "email", "").execute().body().getValues();
        String id = me.get("id"), key = me.get("key");
        System.out.println("Signed in: " + me);
        api.uploadQuote(id, key, "Be kind", "#ff0000", 2, "1", "1").execute();
        // The file part is a single byte with no media type; its name sun.png gives the stored
        // file its extension.
        api.uploadImage(MultipartBody.Part.createFormData("file", "sun.png", RequestBody.create(new byte[] {1}, null)), id, key, "Sun", "", "1", "1").execute();
        // Retrofit's body() is null on a non-2xx reply, so a failed feed call throws in the loop
        // below.
        List<Status> feed = api.getAllStatuses(0, "created", "1").execute().body();
        for (Status s : feed) System.out.println(s.getKind() + ": " + s.getTitle());
        // An empty feed makes get(0) throw before any like or comment is sent.
        Integer newest = feed.get(0).getId();
        System.out.println("Likes: " + api.addLike(newest).execute().body());
        api.addComment(id, newest, "Lovely").execute();
        System.out.println("Comment: " + api.getComments(newest).execute().body().get(0).getContent());
    }
}
