/*
 * Turns teenager mode on and off from Me -> Settings. The stored "teenagerPassword" value in
 * SharedUtils decides which title TeenagerPasswordActivity shows and whether a typed code is
 * accepted. Typing four digits submits with no button: an accepted code returns to the settings
 * controller, and a wrong one keeps the same screen with the field emptied.
 */
package com.zalnetor.mine.module.teenager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zalnetor.basic_core.utils.SharedUtils;
import com.zalnetor.mine.module.setting.SettingControllerActivity;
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
 * The teenager-mode password, from Me -> Settings -> Teenager mode: the first code turns the mode on, only that code
 * turns it off.
 */
@RunWith(AppTestRunner.class)
public class TeenagerPasswordTest {
    @Before public void startServer() { ServerStandIn.start(); }
    @After public void stopServer() { ServerStandIn.stop(); }

    @Test
    public void firstCodeSetsThePasswordAndOnlyThatCodeClearsIt() throws Exception {
        HomeScreen home = HomeScreen.of("13800131020");
        AppDriver app = home.app.click("Me");
        SocialSession.tap(app, "Settings");
        SocialSession.tap(app, "Teenager mode");
        SocialSession.tap(app, "Turn teenager mode on or off");
        TeenagerPasswordActivity on = (TeenagerPasswordActivity) app.top();
        // The titles are compared exactly as the app sets them, untranslated; the on and off
        // titles differ, which tells which mode the screen is in.
        assertEquals("开启未成年人模式", on.binding.tvTitle.getText().toString());
        app.type("id/vciv_code", "1234");
        // The first code is stored at once and becomes the only code that can turn the mode off.
        assertEquals("1234", SharedUtils.INSTANCE.getString("teenagerPassword"));
        assertTrue(String.valueOf(app.top()), app.top() instanceof SettingControllerActivity);

        SocialSession.tap(app, "Teenager mode");
        TeenagerPasswordActivity off = (TeenagerPasswordActivity) app.top();
        assertEquals("关闭未成年人模式", off.binding.tvTitle.getText().toString());
        app.type("id/vciv_code", "0000");
        assertEquals("1234", SharedUtils.INSTANCE.getString("teenagerPassword"));
        // assertSame shows the wrong code kept this very screen rather than opening a new one, and
        // the emptied field lets the code be typed again.
        assertSame(off, app.top());
        assertEquals("", off.binding.vcivCode.getText().toString());

        app.type("id/vciv_code", "1234");
        // The right code clears the stored value and returns to settings, so the next visit treats
        // the mode as off.
        assertEquals("", SharedUtils.INSTANCE.getString("teenagerPassword"));
        assertTrue(String.valueOf(app.top()), app.top() instanceof SettingControllerActivity);
        home.close();
    }
}
