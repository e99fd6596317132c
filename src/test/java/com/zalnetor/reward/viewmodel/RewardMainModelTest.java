/*
 * Walks the rewards flow from the Me tab. A fresh account checks in once, and its days and points
 * must update. A second check-in the same day must leave the points unchanged. Those points are
 * spent on a mall prize, whose redemption must show in the records with a code, while My points
 * must show the earned and spent totals. Screen values are read through text, so waits keep
 * polling while a loading dialog hides the views.
 */
package com.zalnetor.reward.viewmodel;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zalnetor.reward.activity.RewardMainActivity;
import com.zalnetor.reward.activity.RewardRecordActivity;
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

/**
 * Rewards from the Me tab: checking in once a day earns its points (a second tap the same day earns none), which a
 * prize of the mall is redeemed for; the redemption shows in the records with its code, the sums under My points.
 */
@RunWith(AppTestRunner.class)
public class RewardMainModelTest {
    @Before public void startServer() { ServerStandIn.start(); }
    @After public void stopServer() { ServerStandIn.stop(); }

    /** The text the view shows; "" while it is not on the screen (the loading dialog is up until an answer comes). */
    private static String text(AppDriver app, String id) {
        try {
            return ((TextView) app.find(id)).getText().toString();
        } catch (IllegalArgumentException notShown) {
            return "";
        }
    }

    @Test
    public void aCheckInEarnsItsPointsOnceADayAndAPrizeSpendsThem() throws Exception {
        HomeScreen home = HomeScreen.of("13800131020");
        AppDriver app = home.app.click("Me");
        SocialSession.pause();
        app.click("Check in");
        assertTrue(String.valueOf(app.top()), app.top() instanceof RewardMainActivity);
        // A fresh account starts at 0 days; "Add a friend" marks the task list as loaded before
        // the first tap.
        SignedIn.await(() -> text(app, "id/tv_continuous").equals("Days checked in a row: 0"));
        SignedIn.await(() -> app.texts().contains("Add a friend"));
        SocialSession.pause();
        app.click("id/tv_check_in");
        SignedIn.await(() -> text(app, "id/tv_continuous").equals("Days checked in a row: 1"));
        SignedIn.await(() -> text(app, "id/tv_for_now").equals("Current points 5")); // the points come in their own answer

        SocialSession.pause();
        app.click("id/tv_check_in"); // the second check-in of the day
        // A second check-in the same day leaves the total at 5.
        SignedIn.await(() -> text(app, "id/tv_for_now").equals("Current points 5"));

        SocialSession.pause();
        app.click("Points mall");
        SignedIn.await(() -> app.texts().contains("Sticker pack"));
        SocialSession.pause();
        app.click("Redeem");
        SocialSession.pause();
        app.click("id/fl_dialog_yes");
        // 5 - 5 = 0: the Sticker pack costs all five points earned by the check-in.
        SignedIn.await(() -> text(app, "id/tv_for_now").equals("Current points 0"));
        SocialSession.pause();
        app.click("id/tv_order_form");
        assertTrue(String.valueOf(app.top()), app.top() instanceof RewardRecordActivity);
        SignedIn.await(() -> app.texts().contains("Sticker pack"));
        assertTrue(app.texts().contains("5points"));
        // The redemption code is ten characters of digits and upper-case A-F.
        assertTrue(app.texts().stream().anyMatch(t -> t.matches("Code: [0-9A-F]{10}")));
        // Two backs leave the records and the mall, returning to the rewards screen where My
        // points is tapped.
        app.back().back();
        SocialSession.pause();
        app.click("My points");
        // My points sums both sides: 5 earned by the check-in and 5 spent on the prize.
        SignedIn.await(() -> app.texts().containsAll(java.util.List.of("Earned 5", "Spent 5")));
        home.close();
    }
}
