package com.zalnetor.mine.module.info;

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
import org.robolectric.shadows.ShadowToast;

import server.Accounts;
import server.ServerStandIn;

/** The profile from the Me tab: renaming (an empty nickname refused) reaches the stand-in and shows on the Me tab. */
@RunWith(AppTestRunner.class)
public class ProfileTest {
    @Before public void startServer() { ServerStandIn.start(); }
    @After public void stopServer() { ServerStandIn.stop(); }

    @Test
    public void aNewNicknameReachesTheStandInAndShowsOnTheMeTabAnEmptyOneIsRefused() throws Exception {
        HomeScreen home = HomeScreen.of("13800131010");
        Accounts.Account me = ServerStandIn.accounts().find("13800131010");
        AppDriver app = home.app.click("Me");
        SocialSession.pause();
        app.click("13800131010");
        assertTrue(String.valueOf(app.top()), app.top() instanceof InfoActivity);
        SocialSession.pause();
        app.click("13800131010");
        app.type("Name", "  ");
        SocialSession.pause();
        app.click("OK");
        assertEquals("The name cannot be empty", ShadowToast.getTextOfLatestToast());
        assertEquals("13800131010", me.profile.getUsername());

        SocialSession.pause();
        app.click("13800131010");
        app.type("Name", "Bob");
        SocialSession.pause();
        app.click("OK");
        SignedIn.await(() -> "Bob".equals(me.profile.getUsername()));
        SignedIn.await(() -> app.texts().contains("Bob"));
        app.back();
        SocialSession.pause();
        assertTrue(app.texts().toString(), app.texts().contains("Bob"));
        home.close();
    }
}
