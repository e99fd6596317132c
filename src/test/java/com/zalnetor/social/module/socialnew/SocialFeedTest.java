package com.zalnetor.social.module.socialnew;

import static com.zalnetor.social.SocialSession.has;
import static com.zalnetor.social.SocialSession.shows;
import static com.zalnetor.social.SocialSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalnetor.social.SocialSession;
import com.zalnetor.social.module.socialnew.activity.SocialNewMsgDtlActivity;
import com.zalnetor.social.module.socialnew.edit.EditControllerActivity;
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

import server.ServerStandIn;

/**
 * Post and see it, from the home screen: a circle joined on the Social tab, a post with a picture in it (refused
 * without one), seen in Hot topics; in its detail a comment is sent and a like counted.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = StartRunner.PHONE_SCREEN) // the start command's phone, drawn as it draws: the comment shows under the post
public class SocialFeedTest {
    @Before public void startServer() { ServerStandIn.start(); }
    @After public void stopServer() { ServerStandIn.stop(); }

    @Test
    public void aPostWithAPictureInAJoinedCircleShowsInTheListsAndItsDetail() throws Exception {
        HomeScreen home = HomeScreen.of("13800131040");
        AppDriver app = home.app;
        tap(app, "Social");
        tap(app, "Walkie-talkie community");
        shows(app, () -> app.texts().contains("More"));
        tap(app, "More"); // the outdoor circles
        assertEquals(List.of("Hiking", "0 posts · 0 members", "Join", "Camping", "0 posts · 0 members", "Join"), app.texts().subList(0, 6));
        tap(app, "Join");
        shows(app, () -> app.texts().contains("Exit"));
        app.back();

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
        tap(app, "Publish");
        shows(app, () -> "Your post is under review".equals(ShadowToast.getTextOfLatestToast()) && !(app.top() instanceof EditControllerActivity));

        tap(app, "Hot topics");
        shows(app, () -> has(app, "First light on the ridge")); // in the list, below its banner
        tap(app, "First light on the ridge");
        assertTrue(app.top() instanceof SocialNewMsgDtlActivity);
        tap(app, "Add a comment");
        app.type("Write a comment", "Lovely view");
        tap(app, "Send");
        shows(app, () -> app.texts().subList(app.texts().size() - 3, app.texts().size()).equals(List.of("Add a comment", "0", "1")));
        shows(app, () -> app.texts().contains("Lovely view")); // in the detail's comment list
        tap(app, "id/star_button");
        shows(app, () -> app.texts().subList(app.texts().size() - 3, app.texts().size()).equals(List.of("Add a comment", "1", "1")));
        home.close();
    }
}
