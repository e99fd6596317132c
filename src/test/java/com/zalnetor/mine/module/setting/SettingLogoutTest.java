/*
 * Opens Settings from the Me tab through one shared helper, which also asserts the rows and the
 * version label. From there it exercises three account actions against ServerStandIn's records. A
 * password change must be refused for a wrong old password and must update the server's stored MD5
 * for the right one. Logging out must end the token at the server. Deleting the account must
 * remove it there. Each action that ends the session must leave the app on LoginActivity.
 */
package com.zalnetor.mine.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.main.module.login.LoginActivity;
import com.zalnetor.mine.module.change.ChangeActivity;
import com.zalnetor.social.SignedIn;
import com.zalnetor.social.SocialSession;
import com.zalnetor.testing.AppDriver;
import com.zalnetor.testing.AppTestRunner;
import com.zalnetor.testing.HomeScreen;
import com.zenbeza.string.StringUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;
import server.ServerStandIn;

/**
 * Settings from the Me tab: its rows say what they open; changing the password (a wrong old one refused), logging
 * out (no profile kept) and deleting the account.
 */
@RunWith(AppTestRunner.class)
public class SettingLogoutTest {
    @Before public void startServer() { ServerStandIn.start(); }
    @After public void stopServer() { ServerStandIn.stop(); }

    /**
     * Every test starts from here and receives the driver left on the settings screen.
     */
    private static AppDriver settings(HomeScreen home) throws Exception {
        AppDriver app = home.app.click("Me");
        SocialSession.pause();
        app.click("Settings");
        assertTrue(app.top() + " " + app.texts(), app.texts().containsAll(java.util.List.of("Firmware upgrade", "Blacklist", "Change password",
                "Delete account", "Feedback", "Function switches")));
        // The expected text uses a full-width colon; an ASCII colon in its place fails the match.
        assertEquals("Latest version：1.0.0", ((TextView) app.find("id/tv_update")).getText().toString());
        return app;
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndTheRightOneChangesItAndLogsOut() throws Exception {
        HomeScreen home = HomeScreen.of("13800131001");
        Accounts.Account me = ServerStandIn.accounts().find("13800131001");
        AppDriver app = settings(home);
        SocialSession.pause();
        app.click("Change password");
        assertTrue(app.top() instanceof ChangeActivity);
        app.type("Enter the old password", "wrong11").type("Enter the new password", "secret2")
                .type("Enter the new password again", "secret2");
        SocialSession.pause();
        app.click("Confirm the change");
        SignedIn.await(() -> "The old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        // The server stores passwords as MD5 strings; its record still equals the MD5 of
        // "secret1", the account's starting password, so the refused attempt changed nothing.
        assertEquals(StringUtil.getMD5Str("secret1"), me.password);

        // The old-password field is found by the text it now holds, since its hint is no longer
        // shown; the two new-password fields keep "secret2".
        app.type("wrong11", "secret1");
        SocialSession.pause();
        app.click("Confirm the change");
        SignedIn.await(() -> StringUtil.getMD5Str("secret2").equals(me.password));
        // The successful change also ends the session, so the app lands on the login page.
        SignedIn.await(() -> app.settle().top() instanceof LoginActivity);
        home.close();
    }

    @Test
    public void logOutEndsTheLoginAtTheStandInAndReturnsToTheLoginPage() throws Exception {
        HomeScreen home = HomeScreen.of("13800131002");
        // The token is read before logging out, because afterwards UserUtils no longer holds the
        // login; it is used to ask the server whether the token still maps to an account.
        String token = UserUtils.getInstance().getLogin().getToken();
        AppDriver app = settings(home);
        SocialSession.pause();
        app.click("Log out");
        SignedIn.await(() -> !UserUtils.getInstance().isLogin());
        SignedIn.await(() -> app.settle().top() instanceof LoginActivity);
        // A null from byToken shows the session ended at the server too, not only in the app.
        assertEquals(null, ServerStandIn.accounts().byToken(token));
        assertFalse("the profile of the logged-out user is kept", UserUtils.getInstance().hasLogin());
        home.close();
    }

    @Test
    public void deletingTheAccountWithItsPasswordRemovesItAtTheStandInAndReturnsToTheLoginPage() throws Exception {
        HomeScreen home = HomeScreen.of("13800131003");
        AppDriver app = settings(home);
        SocialSession.pause();
        app.click("Delete account");
        app.type("Confirm password", "secret1");
        SocialSession.pause();
        app.click("OK");
        // Polled, since the removal happens once the server answers the request.
        SignedIn.await(() -> ServerStandIn.accounts().find("13800131003") == null);
        SignedIn.await(() -> app.settle().top() instanceof LoginActivity);
        home.close();
    }
}
