package com.zalnetor.social.module.socialnew;

import static com.zalnetor.social.SocialSession.has;
import static com.zalnetor.social.SocialSession.shows;
import static com.zalnetor.social.SocialSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.SocialSession;
import com.zalnetor.social.module.photoview.PhotoViewActivity;
import com.zalnetor.social.module.socialnew.activity.SocialNewMsgDtlActivity;
import com.zalnetor.social.module.socialnew.activity.SocialSearchActivity;
import com.zalnetor.social.module.socialnew.coterie.SocialCoterieActivity;
import com.zalnetor.social.module.socialnew.edit.EditControllerActivity;
import com.zalnetor.social.module.socialnew.info.SocialUserPostListActivity;
import com.zalnetor.testing.AppDriver;
import com.zalnetor.testing.AppTestRunner;
import com.zalnetor.testing.HomeScreen;
import com.zalnetor.testing.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Accounts;
import server.ServerStandIn;

/**
 * Post and see it, from the home screen: a circle joined on the Social tab (its tag then shows there), a post with a
 * picture in it (refused without one; the picture opened full screen and deleted there, then added again), seen in Hot
 * topics and its circle (its picture opens full screen); in its detail a comment is sent and a like counted; My posts
 * lists it.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = StartRunner.PHONE_SCREEN) // the start command's phone, drawn as it draws: the comment shows under the post
public class SocialFeedTest {
    @Before public void startServer() { ServerStandIn.start(); }
    @After public void stopServer() { ServerStandIn.stop(); }

    /** The detail's own bar: its comment prompt, the post's like count and comment count. */
    private static List<String> bar(AppDriver app) {
        int at = app.texts().indexOf("Add a comment");
        return at < 0 ? List.of() : app.texts().subList(at, Math.min(at + 3, app.texts().size()));
    }

    @Test
    public void aPostWithAPictureInAJoinedCircleShowsInTheListsAndItsDetail() throws Exception {
        HomeScreen home = HomeScreen.of("13800131040");
        AppDriver app = home.app;
        tap(app, "Social");
        tap(app, "Walkie-talkie community");
        shows(app, () -> app.texts().contains("More"));
        tap(app, "More"); // the outdoor circles, under their title
        assertEquals(List.of("All groups", "Hiking", "0 posts · 0 members", "Join", "Camping", "0 posts · 0 members", "Join"),
                app.texts().subList(0, 7));
        tap(app, "Join");
        shows(app, () -> app.texts().contains("Exit"));
        app.back();
        shows(app, () -> app.texts().contains("Hiking")); // the joined circle's tag

        tap(app, "Post");
        tap(app, "Post with pictures");
        assertTrue(app.top() instanceof EditControllerActivity);
        app.type("Say something about it", "First light on the ridge");
        tap(app, "Choose a topic"); // the circles joined
        shows(app, () -> app.texts().contains("Hiking"));
        tap(app, "Hiking");
        tap(app, "Publish");
        assertEquals("请至少选择一张图片", ShadowToast.getTextOfLatestToast()); // a picture first
        tap(app, "id/imageView"); // the "+" tile asks for the pictures permission
        tap(app, "OK");
        tap(app, "id/imageView"); // and now opens the phone's pictures
        shows(app, () -> app.find("id/rv").findViewById(com.zalnetor.social.R.id.imageView) != null
                && ((androidx.recyclerview.widget.RecyclerView) app.find("id/rv")).getAdapter().getItemCount() == 2);
        tap(app, "id/imageView"); // the picture, full screen, with its delete button
        assertTrue(app.top() instanceof PhotoViewActivity);
        assertTrue(app.texts().contains("1/1"));
        tap(app, "id/toolbar_right_image");
        shows(app, () -> app.top() instanceof EditControllerActivity
                && ((androidx.recyclerview.widget.RecyclerView) app.find("id/rv")).getAdapter().getItemCount() == 1);
        tap(app, "id/imageView"); // the picture again
        shows(app, () -> ((androidx.recyclerview.widget.RecyclerView) app.find("id/rv")).getAdapter().getItemCount() == 2);
        tap(app, "Publish");
        shows(app, () -> "Your post is under review".equals(ShadowToast.getTextOfLatestToast()) && !(app.top() instanceof EditControllerActivity));

        tap(app, "Hot topics");
        shows(app, () -> has(app, "First light on the ridge")); // in the list, below its banner
        tap(app, "First light on the ridge");
        assertTrue(app.top() instanceof SocialNewMsgDtlActivity);
        tap(app, "Hiking"); // its circle's tag opens the circle, whose New tab lists the post
        assertTrue(app.top() instanceof SocialCoterieActivity);
        shows(app, () -> app.texts().contains("First light on the ridge"));
        app.picture("id/nine_grid_view", 1); // its picture, full screen
        assertTrue(app.top() instanceof PhotoViewActivity);
        app.back();
        app.back();
        tap(app, "Add a comment");
        app.type("Write a comment", "Lovely view");
        tap(app, "Send");
        shows(app, () -> bar(app).equals(List.of("Add a comment", "0", "1")));
        shows(app, () -> app.texts().contains("Lovely view")); // in the detail's comment list
        tap(app, "id/star_button");
        shows(app, () -> bar(app).equals(List.of("Add a comment", "1", "1")));
        app.back();

        tap(app, "Me");
        tap(app, "id/ycDynamic"); // My posts
        shows(app, () -> app.texts().containsAll(List.of("First light on the ridge", "Hiking")));
        home.close();
    }

    /**
     * Bob (of the phone number) posts the title with a picture; the person at home (of the other number) finds it in
     * Hot topics and follows him from its detail, which stays open.
     */
    private static HomeScreen followedFromHisPost(String bobs, String title, String mine) throws Exception {
        Accounts.Account bob = ServerStandIn.accounts().register(bobs, "pw");
        SocialSession.call(ServerStandIn.accounts().login(bob), "inside/app/post/addPost", "{\"type\":1,\"topicId\":1,\"title\":\""
                + title + "\",\"content\":\"From the top\",\"media\":[\"http://127.0.0.1/files/post/1_w=100_h=100.png\"]}");
        HomeScreen home = HomeScreen.of(mine);
        AppDriver app = home.app;
        tap(app, "Social");
        tap(app, "Hot topics");
        shows(app, () -> has(app, title));
        tap(app, title);
        tap(app, "关注");
        return home;
    }

    /** Followed from his post's detail, he reads Following in My following; once he follows back, Mutual follow. */
    @Test
    public void myFollowingReadsFollowingUntilHeFollowsBack() throws Exception {
        HomeScreen home = followedFromHisPost("13800131042", "Summit photo", "13800131041");
        AppDriver app = home.app;
        Accounts.Account bob = ServerStandIn.accounts().find("13800131042");
        app.back();
        tap(app, "Me");
        tap(app, "id/ycDynamic");
        shows(app, () -> app.texts().containsAll(List.of("My posts", "1 Following")));
        tap(app, "1 Following");
        shows(app, () -> app.texts().containsAll(List.of("My following", bob.profile.getUsername(), "Following")));
        assertFalse(has(app, "id/btn")); // the add-friend button of other lists stays hidden
        SocialSession.call(ServerStandIn.accounts().login(bob), "inside/app/user/addFollow", "{\"id\":" + home.user.uin + "}");
        app.back();
        tap(app, "1 Following");
        shows(app, () -> app.texts().contains("Mutual follow"));
        home.close();
    }

    /** His posts' page: the header names him; scrolled past it, the bar does, beside its follow button. */
    @Test
    public void hisPostsPageNamesHimOnTheBarOnceTheHeaderIsScrolledAway() throws Exception {
        HomeScreen home = followedFromHisPost("13800131044", "Ridge net", "13800131043");
        AppDriver app = home.app;
        tap(app, "13800131044"); // his name
        tap(app, "Posts");
        shows(app, () -> app.top() instanceof SocialUserPostListActivity && app.texts().contains("Ridge net"));
        ToolBar bar = (ToolBar) app.find("id/toolbar");
        assertEquals("", bar.getTitleTv().getText().toString());
        assertFalse(bar.getRightTv().isShown()); // the header's button only
        app.drag("id/al", 400);
        shows(app, () -> "13800131044".equals(bar.getTitleTv().getText().toString()));
        assertEquals("Following", bar.getRightTv().getText().toString());
        assertTrue(bar.getRightTv().isShown());
        home.close();
    }

    /** Found by a search, he is followed from his posts' page; back on the search, his row reads Following. */
    @Test
    public void aUserFoundBySearchReadsFollowingOnceFollowedFromHisPage() throws Exception {
        ServerStandIn.accounts().register("13800131046", "pw");
        HomeScreen home = HomeScreen.of("13800131045");
        AppDriver app = home.app;
        tap(app, "Social");
        tap(app, "Search");
        app.type("Search posts and users", "13800131046");
        tap(app, "Search");
        tap(app, "Users");
        shows(app, () -> app.texts().containsAll(List.of("13800131046", "Follow")));
        tap(app, "id/tv_name"); // his row: his page
        tap(app, "Posts");
        shows(app, () -> app.top() instanceof SocialUserPostListActivity && has(app, "Follow"));
        tap(app, "Follow");
        shows(app, () -> app.texts().contains("Following"));
        app.back();
        app.back(); // the search, still open under his pages
        assertTrue(app.top() instanceof SocialSearchActivity);
        shows(app, () -> app.texts().containsAll(List.of("13800131046", "Following")));
        home.close();
    }
}
