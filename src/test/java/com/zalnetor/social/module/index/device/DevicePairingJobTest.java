/*
 * Drives the signed-in app through the Talk tab's device screens with an AppDriver, against a
 * ServerStandIn that each test starts fresh and stops afterwards. Every step taps or types, then
 * waits in until for the screen that step leads to, so a stalled flow fails naming the top
 * activity and its texts. The helpers chain together: addDevice reaches the type picker,
 * scanScreen goes on to the scan screen, and bindByLabel hands the camera the radio's label and
 * names the radio. withGroupAndRadio creates a group first and then binds, so every flow ends on
 * the device list showing the bound name.
 */
package com.zalnetor.social.module.index.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.zalnetor.basic_core.utils.walkie.BluUtils;
import com.zalnetor.main.module.bluetooth.BluActivity;
import com.zalnetor.social.SignedIn;
import com.zalnetor.social.SocialSession;
import com.zalnetor.social.module.index.device.activity.DeviceInfoActivity;
import com.zalnetor.social.module.device.management.DeviceManagementActivity;
import com.zalnetor.social.module.index.device.activity.DevicePoCApnActivity;
import com.zalnetor.social.module.index.device.activity.DevicePoCRadioActivity;
import com.zalnetor.social.module.index.device.activity.DeviceScanActivity;
import com.zalnetor.social.module.index.device.save.DeviceSaveNameActivity;
import com.zalnetor.social.module.index.device.select.DeviceSelectActivity;
import com.zalnetor.social.module.tempgroup.TempGroupSingleActivity;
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
 * A PoC radio bound by scanning its label: its group and a call to it; a group's devices ticked in and out of it.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = StartRunner.PHONE_SCREEN) // the start command's phone
public class DevicePairingJobTest {
    /** A device runs one app per process; here an earlier test's app may have left its Bluetooth adapter in BluUtils. */
    @Before public void startServer() {
        // Started before anything else, so the requests the home screen makes in each test find
        // the server answering.
        ServerStandIn.start();
        // Cleared after the server starts, so each test's Bluetooth steps begin with no adapter
        // held in the shared BluUtils instance.
        BluUtils.getInstance().mBle = null;
    }
    @After public void stopServer() { ServerStandIn.stop(); }

    /**
     * Polls through SignedIn.await and settles the app before each check of done, so the condition
     * is read only after queued UI work and callbacks have run. On a timeout, the AssertionError
     * is thrown again with the top activity's simple class name and the visible texts, keeping the
     * first error as its cause.
     */
    private static void until(AppDriver app, BooleanSupplier done) throws InterruptedException {
        try {
            SignedIn.await(() -> {
                app.settle();
                return done.getAsBoolean();
            });
        } catch (AssertionError e) {
            throw new AssertionError(app.top().getClass().getSimpleName() + " shows " + app.texts(), e);
        }
        // Reached only when done held, so every until also spaces out the tap that follows it.
        SocialSession.pause(); // past the app's double-tap guard before the next tap
    }

    /** A PoC radio's label as printed on it: its device type (5, PoC radio), IMEI and SIM. */
    private static final String LABEL = "{\"scanType\":3,\"type\":4,\"data\":{\"deviceId\":5,\"imei\":\"861234567890123\","
            + "\"iccid\":\"89860000000000000001\",\"name\":\"PoC radio\"}}";

    /**
     * Talk -> Devices (none yet) -> Add: the add button asks for Bluetooth, then lists the device types of the
     * stand-in's catalogue; the type is picked.
     */
    private static AppDriver addDevice(AppDriver app, String type) throws InterruptedException {
        app.click("Talk");
        // Cancel is tapped only when the notice is up, so the flow works whether or not the notice
        // appears.
        if (app.texts().contains("Cancel")) app.click("Cancel"); // the exact-alarm notice
        app.click("id/ll_device");
        // The empty list is a precondition: the account has no device yet, and an account that
        // already had one would stall here.
        until(app, () -> app.texts().contains("Nothing here yet"));
        app.click("id/iv_add_device");
        // Waits for both the picker activity and the type's text, because the types come from the
        // server's catalogue after the screen opens.
        until(app, () -> app.top() instanceof DeviceSelectActivity && app.texts().contains(type));
        // Returns the driver that click returns, so callers keep chaining on the same app.
        return app.click(type);
    }

    /** Talk -> Devices -> Add -> PoC radio: the scan screen. */
    private static AppDriver scanScreen(AppDriver app) throws InterruptedException {
        addDevice(app, "PoC radio");
        until(app, () -> app.top() instanceof DeviceScanActivity);
        return app;
    }

    /** The camera sees the radio's label; the radio is named and bound, and listed under its name. */
    private static void bindByLabel(AppDriver app, String name) throws InterruptedException {
        // Every bound radio gets the same LABEL, so each carries IMEI 861234567890123, which the
        // group-devices test later looks for in its row.
        app.camera("qr=" + LABEL);
        until(app, () -> app.top() instanceof DeviceSaveNameActivity);
        app.type("id/edit_text", name);
        // The pause lets the typed name settle in the field before Confirm reads it.
        SocialSession.pause();
        app.click("Confirm");
        // Both conditions are needed, because the name is also on the save screen as it is typed;
        // the list has shown the new row only once that screen has closed.
        until(app, () -> !(app.top() instanceof DeviceSaveNameActivity) && app.texts().contains(name));
    }

    /** A user who created the group Hill Walkers (Talk -> + -> Create group) and bound a PoC radio by its label. */
    private static HomeScreen withGroupAndRadio(String account, String name) throws Exception {
        HomeScreen home = HomeScreen.of(account);
        AppDriver app = home.app.click("Talk");
        if (app.texts().contains("Cancel")) app.click("Cancel");
        // A 1500 ms hold on the talk button raises the permission prompt; OK grants it, so later
        // talk steps meet no prompt.
        app.hold("id/iv_ptt", 1500).click("OK"); // the first hold asks for the talk permissions
        SocialSession.pause();
        // The chain opens the create-group form and names the group Hill Walkers; the pause spaces
        // it from the Create tap.
        app.click("+").click("Create group").click("Group name").type("id/et_content", "Hill Walkers").click("OK");
        SocialSession.pause();
        app.click("Create");
        // Waits on the server rather than the screen: the group exists once ServerStandIn lists at
        // least one group for this user's uin.
        until(app, () -> !ServerStandIn.accounts().groupsOf(home.user.uin).isEmpty());
        // scanScreen starts by tapping Talk again, so binding works from wherever group creation
        // left the app.
        bindByLabel(scanScreen(app), name);
        return home;
    }

    /** Searches the group's devices for the text; the rows the answer lists show. */
    private static void search(AppDriver app, String text, String shown) throws InterruptedException {
        // The answer replaces the listed rows; for example, "Nobody" matches nothing and leaves
        // only "Nothing here yet".
        app.type("id/et_search", text).click("id/tv_search");
        until(app, () -> app.texts().contains(shown));
    }

    @Test
    public void aPocRadioIsBoundByScanningItsLabelAndPlainTextIsNoCode() throws Exception {
        HomeScreen home = HomeScreen.of("13800131071");
        AppDriver app = scanScreen(home.app);
        // Text that is not the label's JSON raises the "Invalid QR code" dialog, and its yes
        // button leaves the scan screen open for another try.
        app.camera("qr=hello radio");
        until(app, () -> app.texts().contains("Invalid QR code"));
        app.click("id/fl_dialog_yes");
        // the album: the first tap asks for the photos and tells why; the phone's one photo holds no code
        app.click("Album").click("OK");
        SocialSession.pause();
        // The second Album tap, with the permission granted, opens the photos; its photo holds no
        // code, so the same dialog comes back.
        app.click("Album");
        until(app, () -> app.texts().contains("Invalid QR code"));
        app.click("id/fl_dialog_yes");
        // After both refusals, the same scan screen still binds the radio from the real label.
        bindByLabel(app, "Desk PoC");
        home.close();
    }

    @Test
    public void aPocRadioTalksInTheGroupItJoinedAndTakesACall() throws Exception {
        HomeScreen home = withGroupAndRadio("13800131072", "Desk PoC");
        AppDriver app = home.app.click("Desk PoC");
        // its details read (firmware version), which its Groups row opens with
        until(app, () -> app.top() instanceof DevicePoCRadioActivity && app.texts().contains("V1.0"));
        app.click("Groups");
        until(app, () -> !(app.top() instanceof DevicePoCRadioActivity));
        // Picks Hill Walkers from the list that the toolbar's right image and ll_speed open, and
        // confirms it in the dialog.
        app.click("id/toolbar_right_image").click("id/ll_speed").click("Hill Walkers").click("id/fl_dialog_yes");
        // A fixed wait rather than an until, because no text is checked that would mark the choice
        // as stored before going back.
        app.waitMillis(2500).back();
        until(app, () -> app.top() instanceof DevicePoCRadioActivity);
        app.back(); // opened again, the page reads the group the radio talks in
        until(app, () -> !(app.top() instanceof DevicePoCRadioActivity) && app.texts().contains("Desk PoC"));
        app.click("Desk PoC");
        // Waits for the group as the reopened page renders it, the name followed by the number in
        // parentheses.
        until(app, () -> app.top() instanceof DevicePoCRadioActivity && app.texts().contains("Hill Walkers(101)"));

        // the call to the radio itself is set up once the radio takes it
        app.click("Call the radio");
        // The running 00:00:00 timer marks the call as set up, and "Hold to talk" is then checked
        // on the same screen.
        until(app, () -> app.top() instanceof TempGroupSingleActivity && app.texts().contains("00:00:00"));
        assertTrue(app.texts().toString(), app.texts().contains("Hold to talk"));
        home.close();
    }

    @Test
    public void aGroupsDeviceTickedJoinsTheGroupAndUntickedLeavesIt() throws Exception {
        HomeScreen home = withGroupAndRadio("13800131073", "Car Q1");
        AppDriver app = home.app.click("Talk").click("id/ll_group");
        until(app, () -> app.texts().contains("Hill Walkers"));
        // The dialog may open on a group the app is not talking in; the next two steps handle both
        // outcomes.
        app.click("Hill Walkers").click("Enter group");
        // a group the app is not talking in at that moment asks first, in its dialog, whose Enter group enters it
        until(app, () -> app.texts().contains("Group info") || app.texts().contains("Owner"));
        if (!app.texts().contains("Group info")) app.click("Enter group");
        until(app, () -> app.texts().contains("Group info"));
        app.click("Group info");
        until(app, () -> app.texts().contains("Group devices"));
        app.click("Group devices");
        // The row is found by the IMEI from LABEL, which is the radio bound in withGroupAndRadio.
        until(app, () -> app.top() instanceof DeviceManagementActivity && app.texts().contains("IMEI : 861234567890123"));
        // The radio is not in the group yet, so its box starts unticked.
        assertFalse(((CheckBox) app.find("id/cb")).isChecked());
        app.click("id/cb").waitMillis(1500); // the radio joins the group
        // A search that matches nothing, then one that matches the radio, reloads the row from the
        // server. The box read next therefore shows stored membership, not just the tap. The
        // lowercase "car" still finds "Car Q1", so matching ignores case.
        search(app, "Nobody", "Nothing here yet");
        search(app, "car", "Car Q1");
        assertTrue(((CheckBox) app.find("id/cb")).isChecked());
        app.click("id/cb").waitMillis(1500); // and leaves it
        search(app, "Nobody", "Nothing here yet");
        search(app, "Car", "Car Q1");
        // Unticking has reversed the join: the reloaded row's box is clear again.
        assertFalse(((CheckBox) app.find("id/cb")).isChecked());
        home.close();
    }

    @Test
    public void aScannedRadioIsBoundListedRenamedAndUnbound() throws Exception {
        HomeScreen home = HomeScreen.of("13800131070");
        // Choosing the Bluetooth radio type opens BluActivity, which lists the radios its scan
        // finds.
        AppDriver app = addDevice(home.app, "Bluetooth radio");
        // Waits until the scan has listed the radio's address, before btn_ssv leads on to the
        // naming screen.
        until(app, () -> app.top() instanceof BluActivity && app.texts().contains("5A:31:6F:00:00:01"));
        app.click("id/btn_ssv");
        until(app, () -> app.top() instanceof DeviceSaveNameActivity);
        app.type("Bluetooth radio", "My TD-H6"); // the field's hint is the type's name
        SocialSession.pause();
        app.click("Confirm");
        // After Confirm, the info screen of the new device opens, showing the same address the
        // scan listed.
        until(app, () -> app.top() instanceof DeviceInfoActivity && app.texts().contains("5A:31:6F:00:00:01"));
        assertTrue(app.texts().toString(), app.texts().contains("My TD-H6")); // its name on its info screen
        app.click("Back");
        until(app, () -> app.texts().contains("My TD-H6"));
        assertTrue(app.texts().toString(), app.texts().contains("Bluetooth radio")); // the row: its type, under its name

        // renamed from its detail screen, listed under the new name
        app.click("My TD-H6");
        until(app, () -> app.top() instanceof DeviceInfoActivity);
        app.click("Device name");
        // The naming screen is reused, titled "Rename device" and holding the current name.
        until(app, () -> app.top() instanceof DeviceSaveNameActivity && app.texts().contains("Rename device"));
        assertTrue(app.texts().toString(), app.texts().contains("My TD-H6"));
        app.type("id/edit_text", "Base radio");
        SocialSession.pause();
        app.click("Confirm");
        until(app, () -> app.top() instanceof DeviceInfoActivity && app.texts().contains("Base radio"));
        app.click("Back");
        until(app, () -> app.texts().contains("Base radio"));
        // The list shows only the new name; the old row was not kept beside it.
        assertTrue(app.texts().toString(), !app.texts().contains("My TD-H6"));

        // unbound: the list is empty again
        app.click("Base radio");
        until(app, () -> app.top() instanceof DeviceInfoActivity);
        app.click("Unbind");
        // The unbind asks for confirmation first; only "Yes, unbind it" removes the device.
        app.click("Yes, unbind it");
        until(app, () -> !(app.top() instanceof DeviceInfoActivity) && app.texts().contains("Nothing here yet"));
        // Checks again that the removed name is gone, beside the empty-list text.
        assertEquals(false, app.texts().contains("Base radio"));

        // the connected radio's APN, read on the Me tab: it answers AT+CGQIP with what its network module keeps
        app.click("Me");
        SocialSession.pause();
        app.click("Device pairing");
        // Even after the unbind, the page names the radio it is connected to over Bluetooth.
        until(app, () -> app.top() instanceof DevicePoCApnActivity && app.texts().contains("TIDRADIO TD-H6"));
        // APN is absent before the read, so the wait that follows proves the read filled it in.
        assertTrue(app.texts().toString(), !app.texts().contains("APN"));
        app.click("Read the APN from the radio");
        until(app, () -> app.texts().contains("APN"));
        // The read also ends with a "Success" toast.
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        home.close();
    }
}
