/*
 * Sends every VideoApi call through Retrofit to a VideoBackend behind a new MockWebServer, so each
 * test starts from an empty store. start() registers Ann first and keeps her key. Helpers run
 * calls synchronously and return a body, a code or status ids, or upload a quote or video as user
 * 1. Users, statuses and comments share one id counter, so each expected id follows from the order
 * of calls in that test.
 */
package com.telsavex.video_ida99.api;

import static org.junit.Assert.*;

import backend.VideoBackend;
import com.telsavex.video_ida99.model.*;

import java.util.*;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.*;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/** The jobs against the backend stand-in. Ann is user 1 and ids count up; her quotes say "Be kind / calm", her videos "Sea". */
public class VideoApiTest {

    VideoApi api;
    String key;

    @Before
    public void start() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new VideoBackend());
        api = new Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build().create(VideoApi.class);
        // Ann is the first row, so she gets id 1, which quote() and video() send as the uploading
        // user.
        key = call(api.register("Ann", "ann@mail.org", "pw", "email", "")).getValues().get("key");
    }

    static <T> T call(Call<T> call) throws Exception {
        // Only the body is returned; it is null for a non-2xx reply, so refusals sent as HTTP
        // errors are checked with isSuccessful instead.
        return call.execute().body();
    }

    /**
     * Unboxing the code throws if the body or its code is null.
     */
    static int code(Call<ApiResponse> call) throws Exception {
        return call(call).getCode();
    }

    static List<Integer> ids(Call<List<Status>> call) throws Exception {
        return call(call).stream().map(Status::getId).toList();
    }

    static MultipartBody.Part part(String name, String file) {
        // One byte with no media type; the backend keeps the extension of the given file name.
        return MultipartBody.Part.createFormData(name, file, RequestBody.create(new byte[] {7}, null));
    }

    int quote(String language) throws Exception {
        // The new status id comes back as a string in the reply's values.
        return Integer.parseInt(call(api.uploadQuote("1", key, "Be kind / calm", "#fff", 2, language, "1")).getValues().get("id"));
    }

    int video(String categories) throws Exception {
        // The backend stores the file as <id>.mp4 and the thumbnail as <id>.jpg, using the "jpg"
        // type given here.
        return Integer.parseInt(call(api.uploadVideo(part("file", "v.mp4"), part("thumbnail", "t"), "jpg", "1", key, "Clip", "Sea", "1", categories)).getValues().get("id"));
    }

    @Test
    public void feedIsPagedAndOrdered() throws Exception {
        // Eleven quotes take ids 2 to 12; the feed is newest first in pages of ten, so page 1
        // holds only id 2.
        for (int i = 0; i < 11; i++) quote("1");
        // One share puts id 2 first when sorted by shares; the tied rows keep their newest-first
        // order.
        call(api.addShare(2, 1, key));
        assertEquals(List.of(2), ids(api.getAllStatuses(1, "created", "1")));
        assertEquals(2, (int) ids(api.getAllStatuses(0, "shares", "1")).get(0));
        // The video is created as an argument before the feed call runs; the fullscreen feed keeps
        // only videos, so it returns just id 13.
        assertEquals(List.of(video("1")), ids(api.getStatusFullscreen(0, "created", "1")));
    }

    /** The user feeds bind by name, so page 0 and user 1 don't swap; a slash in a query stays in it. */
    @Test
    public void feedsKeepTheirCategoryUserLanguageOrQuery() throws Exception {
        // Quote id 2 is in language 2; video id 3 is in language 1 and category 2.
        int quote = quote("2"), video = video("2");
        assertEquals(List.of(video), ids(api.getStatusByCategory(0, "created", "1,2", 2)));
        assertEquals(List.of(quote), ids(api.getStatusByUser("created", "2", 1, 0)));
        // An unknown user matches nothing, so the feed is empty rather than refused.
        assertEquals(List.of(), ids(api.getStatusByUser("created", "1,2", 9, 0)));
        assertEquals(List.of(video, quote), ids(api.getStatusByMe(0, 1)));
        assertEquals(List.of(video), ids(api.getStatusByRandom("1")));
        // "D / C" matches across the slash in "kind / calm" without regard to case.
        assertEquals(List.of(quote), ids(api.getStatusByQuery("created", "2", 0, "D / C")));
    }

    @Test
    public void followsShowInFeedsAndLists() throws Exception {
        int quote = quote("1");
        String bob = call(api.register("Bob", "bob", "pw", "", "")).getValues().get("key");
        // Bob (id 3) follows Ann (id 1), as the follower and following lists below confirm.
        call(api.followUser(1, 3, bob));
        assertEquals(List.of(quote), ids(api.getStatusByFollow(0, "1", 3)));
        assertEquals(List.of(), ids(api.getStatusByFollow(0, "1", 1)));
        // stopFollowing answers like getFollowings and leaves the follow in place.
        assertEquals("Bob Ann Ann Bob", call(api.getFollowers(1)).get(0).getName() + " " + call(api.getFollowings(3)).get(0).getName()
                + " " + call(api.stopFollowing(3)).get(0).getName() + " " + call(api.searchUsers("ob")).get(0).getName());
        // Following a second time removes the follow and answers 202.
        assertEquals(202, code(api.followUser(1, 3, bob)));
    }

    @Test
    public void catalogueAndVersionComeFromTheSeed() throws Exception {
        quote("1");
        FirstItem first = call(api.getFirstItem("1"));
        assertEquals("Funny Hindi Funny 2", call(api.getCategories()).get(1).getTitle() + " " + call(api.getLanguages()).get(1).getLanguage()
                + " " + first.getCategories().get(1).getTitle() + " " + first.getStatuses().get(0).getId());
        // The backend answers 202 when the version it reads is below the seed's; here 12 passes
        // and 11 does not.
        assertEquals(200, code(api.checkVersion(12, 1)));
        assertEquals(202, code(api.checkVersion(11, 1)));
    }

    /** The email goes out as the username, by which Ann signs in again. */
    @Test
    public void profileShowsSignInEditsAndFollows() throws Exception {
        // The same email and password find Ann's row and return her existing key; the blank name
        // is not applied.
        assertEquals(key, call(api.register("", "ann@mail.org", "pw", "", "")).getValues().get("key"));
        // The image is stored as user1 plus the .jpg taken from me.jpg.
        call(api.editUser(part("file", "me.jpg"), 1, key, "Anna", "a", "f", "t", "i"));
        // Bob becomes id 2 and follows Ann, so her profile seen by user 2 shows one follower and
        // follow=true.
        call(api.followUser(1, 2, call(api.register("Bob", "bob", "pw", "", "")).getValues().get("key")));
        assertEquals("{id=1, name=Anna, image=user1.jpg, email=a, facebook=f, twitter=t, instagram=i, followers=1, followings=0, follow=true}",
                "" + call(api.getUser(1, 2)).getValues());
    }

    @Test
    public void commentsShowTheirWritersAndOwnersDelete() throws Exception {
        // quote("1") returns 2, the status id read back below.
        call(api.addComment("1", quote("1"), "Nice"));
        Comment comment = call(api.getComments(2)).get(0);
        assertEquals("Ann Nice", comment.getUser() + " " + comment.getContent());
        assertEquals(200, code(api.deleteStatus(2, 1, key)));
        assertEquals(List.of(), ids(api.getStatusByMe(0, 1)));
    }

    @Test
    public void countsMoveUpAndDownToZero() throws Exception {
        int id = quote("1");
        assertEquals(List.of(1, 2, 1, 1), List.of(call(api.addWow(id)), call(api.addWow(id)), call(api.addView("2", 1, key)), call(api.addShare(id, 1, key))));
        // The third delete stays at 0 because counts are clamped at zero.
        assertEquals(List.of(1, 0, 0), List.of(call(api.deleteWow(id)), call(api.deleteWow(id)), call(api.deleteWow(id))));
    }

    @Test
    public void reportSupportTokenAndInstallsAreTaken() throws Exception {
        for (Call<ApiResponse> call : List.of(api.addReport(quote("1"), ""), api.addSupport("", "", "Help"), api.updateToken(1, key, "t", ""))) {
            assertEquals(200, code(call));
        }
        call(api.addInstall("a"));
        // A repeated install id counts once, so the total stays 1.
        assertEquals("1", call(api.addInstall("a")).getValues().get("installs"));
    }

    /** String parts arrive plain; uploadYoutube sends its fifth part as the link and its sixth as the description. */
    @Test
    public void uploadsMakeStatusesWithTheirFiles() throws Exception {
        video("1");
        call(api.uploadImage(part("file", "p.png"), "1", key, "Pic", "Sun", "1", "1"));
        call(api.uploadYoutube(part("file", "y.jpg"), "1", key, "Tube", "yt/x", "Talk", "1", "1"));
        quote("1");
        String seen = "";
        for (Status s : call(api.getAllStatuses(0, "created", "1"))) {
            seen += String.join(" ", s.getKind(), s.getTitle(), s.getDescription(), s.getOriginal(), s.getThumbnail(), s.getColor(), s.getFont() + ",");
        }
        // Newest first: quote 5, youtube 4, image 3, video 2. The image is its own thumbnail, and
        // the youtube link becomes the original.
        assertEquals("quote Be kind / calm null null null #fff 2,youtube Tube Talk yt/x 4.jpg null null,image Pic Sun 3.png 3.png null null,"
                + "video Clip Sea 2.mp4 2.jpg null null,", seen);
    }

    /** Each of these is refused; a null comment sends no comment field. */
    @Test
    public void refusals() throws Exception {
        int id = quote("1");
        String bob = call(api.register("Bob", "bob", "pw", "", "")).getValues().get("key");
        // In order: wrong password, empty username, Ann's key for user 3, a bad key, no comment,
        // Bob deleting Ann's quote, an unknown status.
        for (Call<ApiResponse> call : List.of(api.register("", "ann@mail.org", "bad", "", ""), api.register("", "", "pw", "", ""),
                api.followUser(1, 3, key), api.updateToken(1, "bad", "", ""), api.addComment("1", id, null), api.deleteStatus(id, 3, bob),
                api.addReport(9, ""))) {
            // These refusals arrive as HTTP 200 with 500 in the body's code.
            assertEquals(500, code(call));
        }
        // A refused count call gets HTTP 400, so there is no body to read a code from.
        assertFalse(api.addShare(id, 1, "bad").execute().isSuccessful());
    }
}
