package com.zalnetor.social.module.index.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalnetor.basic_core.utils.walkie.BluUtils;
import com.zalnetor.main.module.bluetooth.BluActivity;
import com.zalnetor.social.SignedIn;
import com.zalnetor.social.SocialSession;
import com.zalnetor.social.module.index.device.activity.DeviceInfoActivity;
import com.zalnetor.social.module.index.device.activity.DevicePoCApnActivity;
import com.zalnetor.social.module.index.device.save.DeviceSaveNameActivity;
import com.zalnetor.social.module.index.device.select.DeviceSelectActivity;
import com.zalnetor.testing.AppDriver;
import com.zalnetor.testing.AppTestRunner;
import com.zalnetor.testing.HomeScreen;
import com.zalnetor.testing.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.ServerStandIn;

/**
 * Pairing and binding a device from the Talk tab's Devices list: the stand-in's device types, the radio found in a
 * Bluetooth scan, the name given to it listed, renamed and unbound; the connected radio's APN read on the Me tab.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = StartRunner.PHONE_SCREEN) // the start command's phone
public class DevicePairingJobTest {
    /** A device runs one app per process; here an earlier test's app may have left its Bluetooth adapter in BluUtils. */
    @Before public void startServer() {
        ServerStandIn.start();
        BluUtils.getInstance().mBle = null;
    }
    @After public void stopServer() { ServerStandIn.stop(); }

    private static void until(AppDriver app, BooleanSupplier done) throws InterruptedException {
        try {
            SignedIn.await(() -> {
                app.settle();
                return done.getAsBoolean();
            });
        } catch (AssertionError e) {
            throw new AssertionError(app.top().getClass().getSimpleName() + " shows " + app.texts(), e);
        }
        SocialSession.pause(); // past the app's double-tap guard before the next tap
    }

    @Test
    public void aScannedRadioIsBoundListedRenamedAndUnbound() throws Exception {
        HomeScreen home = HomeScreen.of("13800131070");
        AppDriver app = home.app.click("Talk");
        if (app.texts().contains("Cancel")) app.click("Cancel"); // the exact-alarm notice
        app.click("id/ll_device");
        until(app, () -> app.texts().contains("Nothing here yet"));
        // the add button asks for Bluetooth, then lists the device types of the stand-in's catalogue
        app.click("id/iv_add_device");
        until(app, () -> app.top() instanceof DeviceSelectActivity && app.texts().contains("Bluetooth radio"));
        app.click("Bluetooth radio");
        until(app, () -> app.top() instanceof BluActivity && app.texts().contains("5A:31:6F:00:00:01"));
        app.click("id/btn_ssv");
        until(app, () -> app.top() instanceof DeviceSaveNameActivity);
        app.type("Bluetooth radio", "My TD-H6"); // the field's hint is the type's name
        SocialSession.pause();
        app.click("Confirm");
        until(app, () -> app.top() instanceof DeviceInfoActivity && app.texts().contains("5A:31:6F:00:00:01"));
        assertTrue(app.texts().toString(), app.texts().contains("My TD-H6")); // its name on its info screen
        app.click("Back");
        until(app, () -> app.texts().contains("My TD-H6"));
        assertTrue(app.texts().toString(), app.texts().contains("Bluetooth radio")); // the row: its type, under its name

        // renamed from its detail screen, listed under the new name
        app.click("My TD-H6");
        until(app, () -> app.top() instanceof DeviceInfoActivity);
        app.click("Device name");
        until(app, () -> app.top() instanceof DeviceSaveNameActivity && app.texts().contains("Rename device"));
        assertTrue(app.texts().toString(), app.texts().contains("My TD-H6"));
        app.type("id/edit_text", "Base radio");
        SocialSession.pause();
        app.click("Confirm");
        until(app, () -> app.top() instanceof DeviceInfoActivity && app.texts().contains("Base radio"));
        app.click("Back");
        until(app, () -> app.texts().contains("Base radio"));
        assertTrue(app.texts().toString(), !app.texts().contains("My TD-H6"));

        // unbound: the list is empty again
        app.click("Base radio");
        until(app, () -> app.top() instanceof DeviceInfoActivity);
        app.click("Unbind");
        app.click("Yes, unbind it");
        until(app, () -> !(app.top() instanceof DeviceInfoActivity) && app.texts().contains("Nothing here yet"));
        assertEquals(false, app.texts().contains("Base radio"));

        // the connected radio's APN, read on the Me tab: it answers AT+CGQIP with what its network module keeps
        app.click("Me");
        SocialSession.pause();
        app.click("Device pairing");
        until(app, () -> app.top() instanceof DevicePoCApnActivity && app.texts().contains("TIDRADIO TD-H6"));
        assertTrue(app.texts().toString(), !app.texts().contains("APN"));
        app.click("Read the APN from the radio");
        until(app, () -> app.texts().contains("APN"));
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        home.close();
    }
}
