/*
 * Runs the ldb channel's build against ServerStandIn, with a second account that reports its
 * position straight to the REST API. It then drives this phone's Nearby page until the page shows
 * the phone's own coordinates and that account 500 m away. The check runs both ways: the other
 * account's list query then finds this phone at the same distance. tearDown puts the channel back
 * to qxb whether the test passes or not.
 */
package com.zalnetor.social.module.nearby;

import static com.zalnetor.social.SocialSession.channel;
import static com.zalnetor.social.SocialSession.shows;
import static com.zalnetor.social.SocialSession.tap;
import static org.junit.Assert.assertTrue;

import com.zalnetor.basic_res.utils.OdmasterHostProperties;
import com.zalnetor.testing.AppDriver;
import com.zalnetor.testing.AppTestRunner;
import com.zalnetor.testing.HomeScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.Accounts;
import server.ServerStandIn;

/** People nearby in the ldb build's Talk tab: the page reports where the phone is and lists another account near it. */
@RunWith(AppTestRunner.class)
public class NearbyTest {
    @Before public void setUp() { ServerStandIn.start(); }

    @After public void tearDown() throws Exception {
        ServerStandIn.stop();
        // Set back after every test, so the next test starts on the qxb build.
        channel("qxb");
    }

    /** Another phone's app calling the stand-in's REST API with its login; the answer's text. */
    private static String call(String token, String method, String pathAndQuery) throws Exception {
        // The path is appended to the host the app itself is set to, so these calls reach the same
        // server the app talks to. The login goes in the TIDTOKEN header.
        HttpURLConnection c = (HttpURLConnection) new URL(OdmasterHostProperties.getInstance().getHostUrl() + pathAndQuery).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("TIDTOKEN", token);
        // Reads the whole body as UTF-8; for a status of 400 or above, getInputStream throws and
        // fails the test.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void theNearbyPageReportsWhereThePhoneIsAndListsAnAccountNearIt() throws Exception {
        // Switched before HomeScreen.of, so the app starts as the ldb build.
        channel("ldb");
        Accounts.Account ann = ServerStandIn.accounts().register("13800000041", "pw");
        String annToken = ServerStandIn.accounts().login(ann);
        call(annToken, "POST", "inside/userLocation/add?longitude=118.089&latitude=24.4835"); // her phone, 500 m north
        HomeScreen home = HomeScreen.of("13800000040");
        try {
            AppDriver app = home.app; // the ldb build starts on the Radio tab
            tap(app, "Talk");
            if (app.texts().contains("Cancel")) tap(app, "Cancel");
            app.hold("id/iv_ptt", 1500).click("OK"); // the first hold asks for the talk permissions, location among them
            tap(app, "Nearby");
            tap(app, "Within 10 km");
            tap(app, "Within 5 km"); // a distance picked looks again: now it may locate the phone
            // The phone reports 118.089, 24.479, which is 0.0045 degrees of latitude south of
            // Ann's 24.4835, about 500 m.
            shows(app, () -> app.texts().contains("118.089, 24.479"));
            tap(app, "Within 5 km");
            tap(app, "Within 1 km");
            shows(app, () -> app.texts().contains("13800000041"));
            assertTrue(app.texts().toString(), app.texts().contains("500m away"));
            // and Ann's phone finds this one where it reported itself
            String seen = call(annToken, "GET", "inside/userLocation/listUserLocation?longitude=118.089&latitude=24.4835&radius=1000&page=1&rows=20");
            assertTrue(seen, seen.contains("\"userName\":\"13800000040\"") && seen.contains("\"distance\":500"));
        } finally {
            // Closes the app even when an assertion above fails.
            home.close();
        }
    }
}
