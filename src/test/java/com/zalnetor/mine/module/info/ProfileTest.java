/*
 * Drives the signed-in app through the Me tab's profile screen. ServerStandIn is started fresh
 * before each test and stopped after it. Renaming is checked twice: a blank name must leave the
 * server's account record untouched, and a real name must reach that record before the screen
 * shows it. An album pick must then leave an "upload/" path on the server account, and the app's
 * cached user must hold the host-joined form of that path.
 */
package com.zalnetor.mine.module.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.social.SignedIn;
import com.zalnetor.social.SocialSession;
import com.zalnetor.testing.AppDriver;
import com.zalnetor.testing.AppTestRunner;
import com.zalnetor.soldera.http.HostProperties;
import com.zalnetor.testing.HomeScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;
import server.ServerStandIn;

/**
 * The profile from the Me tab: renaming (an empty nickname refused) reaches the stand-in and shows on the Me tab; a new
 * avatar from the album is uploaded and shown.
 */
@RunWith(AppTestRunner.class)
public class ProfileTest {
    @Before public void startServer() { ServerStandIn.start(); }
    @After public void stopServer() { ServerStandIn.stop(); }

    @Test
    public void aNewNicknameReachesTheStandInAndShowsOnTheMeTabAnEmptyOneIsRefused() throws Exception {
        HomeScreen home = HomeScreen.of("13800131010");
        Accounts.Account me = ServerStandIn.accounts().find("13800131010");
        AppDriver app = home.app.click("Me");
        // Every tap in this file follows SocialSession.pause(); keep that order when adding taps
        // so each one lands on the screen that is meant to be showing.
        SocialSession.pause();
        app.click("13800131010");
        assertTrue(String.valueOf(app.top()), app.top() instanceof InfoActivity);
        SocialSession.pause();
        app.click("13800131010");
        // Two spaces rather than an empty field, so the refusal is shown to cover whitespace-only
        // names too; the account therefore keeps the phone number it started with as its username.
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
        // The server's record is awaited before the screen, because the rename travels through the
        // server and the screen only changes once its answer is back.
        SignedIn.await(() -> "Bob".equals(me.profile.getUsername()));
        SignedIn.await(() -> app.texts().contains("Bob"));
        app.back();
        SocialSession.pause();
        assertTrue(app.texts().toString(), app.texts().contains("Bob"));

        // a new avatar from the album: uploaded, kept as his, and the Me tab's picture is the upload's address
        app.step("click:id/iv_avatar").step("click:Choose from album").step("wait:1000");
        // A dialog offering OK may open after the first album pick; when it does, it is dismissed
        // and the pick is made again, so the run passes either way.
        if (app.texts().contains("OK")) app.step("click:OK").step("wait:500").step("click:id/iv_avatar").step("click:Choose from album");
        SignedIn.await(() -> me.profile.getUserPortrait() != null && me.profile.getUserPortrait().startsWith("upload/"));
        // The host string and the relative "upload/..." path are joined with no separator, so the
        // expected address holds only if the host already ends where the path begins.
        String shown = HostProperties.getInstance(RuntimeEnvironment.getApplication()).getHttpHost() + me.profile.getUserPortrait();
        SignedIn.await(() -> shown.equals(UserUtils.getInstance().getUser().getUserPortrait()));
        home.close();
    }
}
