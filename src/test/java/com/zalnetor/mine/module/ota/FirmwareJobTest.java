package com.zalnetor.mine.module.ota;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.view.View;

import cn.com.heaton.blelibrary.ble.StandInRadio;

import com.zalnetor.basic_core.base.BaseApplication;
import com.zalnetor.basic_core.utils.walkie.BluUtils;
import com.zalnetor.main.module.bluetooth.BluActivity;
import com.zalnetor.mine.module.ota.jlota.tool.bluetooth.BluetoothHelper;
import com.zalnetor.mine.module.ota.provider.util.FileUtils;
import com.zalnetor.social.SignedIn;
import com.zalnetor.social.module.index.device.save.DeviceSaveNameActivity;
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

import java.io.File;
import java.util.function.BooleanSupplier;

import server.ServerStandIn;

/**
 * Firmware upgrade from the Me tab: the radio connected on the Radio tab reports its firmware, the stand-in offers
 * the catalogue's newer one, the app downloads it and sends it to the radio in packets; a PoC radio's update over its
 * own network, from its page on the Talk tab's Devices list.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = StartRunner.PHONE_SCREEN)
public class FirmwareJobTest {
  /** A device runs one app per process; here an earlier test's app may have left its Bluetooth adapter in BluUtils. */
  @Before public void startServer() {
    ServerStandIn.start();
    BluUtils.getInstance().mBle = null;
  }
  @After public void stopServer() { ServerStandIn.stop(); }

  @Test
  public void theRadioIsOfferedNewerFirmwareAndUpgraded() throws Exception {
    HomeScreen home = HomeScreen.of("13800132002");
    AppDriver app = home.app.click("Radio");
    app.step("click:OK").step("click:Got it").step("click:Cancel").step("wait:900");
    app.step("click:Please connect Bluetooth").step("wait:1500").step("click:id/btn_ssv").step("wait:2500");

    app.step("click:Me").step("wait:900").step("click:Settings").step("wait:900").step("click:Firmware upgrade");
    // the radio said TD-H6,V1.0; the catalogue's V1.2 is offered and its file downloaded from the stand-in
    until(app, () -> app.texts().contains("V1.2"));
    File file = new File(FileUtils.getAppDir(BaseApplication.getInstance()) + "/OTA/TD-H6/TD-H6_V1.2");
    until(app, () -> file.length() == 2000);

    // the radio's upgrade link comes up (the device's side of android.bluetooth, which the driver's phone answers)
    BluetoothDevice radio = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(StandInRadio.ADDRESS);
    until(app, () -> BluetoothHelper.getInstance().isConnected());
    BluetoothGatt gatt = shadowOf(radio).getBluetoothGatts().get(0);

    app.step("wait:900").step("click:Upgrade firmware");
    // the upgrade's progress shows with its close icon
    until(app, () -> {
      View close = app.top().findViewById(com.zalnetor.basic_core.R.id.iv_close);
      return close != null && close.isShown();
    });
    until(app, () -> "Upgrade complete".equals(ShadowToast.getTextOfLatestToast()));
    byte[] last = shadowOf(gatt).getLatestWrittenBytes(); // the last packet ends with the file's last byte
    assertEquals((byte) 1999, last[last.length - 1]);

    // the upgrade ends the link; connected again, the radio reports the version written to it: no upgrade is offered
    app.step("wait:3000");
    until(app, () -> app.texts().contains("Please connect Bluetooth"));
    app.step("back").step("wait:500").step("back").step("wait:500").step("click:Radio").step("wait:1500");
    app.step("click:Please connect Bluetooth").step("wait:1500").step("click:id/btn_ssv").step("wait:2500");
    app.step("click:Me").step("wait:900").step("click:Settings").step("wait:900").step("click:Firmware upgrade");
    until(app, () -> app.texts().contains("V1.2"));
    app.step("wait:900").step("click:Upgrade firmware");
    until(app, () -> "This device cannot be upgraded".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("V1.2", StandInRadio.firmware());

    // a PoC radio (Q1, bound by the IMEI it reads over Bluetooth) updated over its own network: once asked about
    // again it runs the new version: it is up to date, and no update is offered
    app.step("back").step("wait:500").step("back").step("wait:500").step("click:Talk").step("wait:1000");
    if (app.texts().contains("Cancel")) app.step("click:Cancel");
    app.step("click:id/ll_device").step("wait:2500").step("click:id/iv_add_device").step("wait:2000").step("click:Q1");
    until(app, () -> app.top() instanceof BluActivity && app.texts().contains(StandInRadio.ADDRESS));
    app.step("wait:1000").step("click:id/btn_ssv").step("wait:2500");
    if (app.top() instanceof BluActivity) app.step("click:id/btn_ssv"); // still connected: the first tap disconnected it
    until(app, () -> app.top() instanceof DeviceSaveNameActivity); // the app has read the radio's IMEI
    app.step("wait:1000").step("type:id/edit_text=Car Q1").step("click:Confirm");
    until(app, () -> app.texts().contains("Car Q1"));
    app.step("wait:1000").step("click:Car Q1").step("wait:3000").step("click:Firmware version");
    until(app, () -> app.texts().contains("New version found  Q1_V2.1"));
    app.step("wait:1000").step("click:Update the firmware").step("wait:5500").step("click:id/tv_yes");
    until(app, () -> "Device updating".equals(ShadowToast.getTextOfLatestToast()));
    app.step("back").step("wait:2000").step("back").step("wait:1500").step("click:Car Q1");
    until(app, () -> app.texts().contains("Q1_V2.1"));
    app.step("wait:1000").step("click:Firmware version");
    until(app, () -> app.texts().contains("The firmware is up to date") && !app.texts().contains("Update the firmware"));
    home.close();
  }

  /** Lets the app's clock run until done holds (answers come from the stand-ins' threads). */
  private static void until(AppDriver app, BooleanSupplier done) {
    try {
      SignedIn.await(() -> app.settle() != null && done.getAsBoolean()); // 30 s of real time at most, however slow the machine
    } catch (AssertionError | InterruptedException e) {
      throw new AssertionError(app.top().getClass().getSimpleName() + " shows " + app.texts(), e);
    }
  }
}
