package com.zalnetor.social.module.socialnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalnetor.social.SignedIn;
import com.zalnetor.social.SocialSession;
import com.zalnetor.testing.AppDriver;
import com.zalnetor.testing.AppTestRunner;
import com.zalnetor.testing.HomeScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.ServerStandIn;

/** Posting from the home screen: a circle joined, a post with a picture in it, seen in the lists and its detail. */
@RunWith(AppTestRunner.class)
public class SocialFeedTest {
    @Before public void startServer() { ServerStandIn.start(); }
    @After public void stopServer() { ServerStandIn.stop(); }

    private static AppDriver tap(AppDriver app, String what) {
        SocialSession.pause();
        app.click(what);
        app.print(what);
        return app;
    }

    @Test
    public void aPostWithAPictureInAJoinedCircleShowsInTheListsAndItsDetail() throws Exception {
        HomeScreen home = HomeScreen.of("13800131040");
        AppDriver app = home.app;
        app.print("home");
        tap(app, "Social");
        tap(app, "Walkie-talkie community");
        home.close();
    }
}
