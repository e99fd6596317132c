package com.zalnetor.main.module.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.heaton.blelibrary.ble.StandInRadio;

import com.zalnetor.basic_core.utils.walkie.BluUtils;
import com.zalnetor.social.SignedIn;
import com.zalnetor.main.module.allchoices.AllChoicesActivity;
import com.zalnetor.main.module.scheme.SchemeActivity;
import com.zalnetor.testing.AppDriver;
import com.zalnetor.testing.AppTestRunner;
import com.zalnetor.testing.HomeScreen;
import com.zalnetor.testing.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import server.ServerStandIn;

/** Programming a radio, from the home screen's radio tab. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = StartRunner.PHONE_SCREEN)
public class RadioJobTest {
  /** A device runs one app per process; here an earlier test's app may have left its Bluetooth adapter in BluUtils. */
  @Before public void startServer() {
    ServerStandIn.start();
    BluUtils.getInstance().mBle = null;
  }
  @After public void stopServer() { ServerStandIn.stop(); }

  @Test
  public void aPlanOfTwoChannelsIsSavedWrittenToTheRadioAndReadBack() throws Exception {
    HomeScreen home = HomeScreen.of("13800132001");
    AppDriver app = home.app.click("Radio");
    step(app, "click:OK");
    step(app, "click:Got it");
    step(app, "click:Cancel");
    step(app, "wait:900");
    step(app, "click:Please connect Bluetooth");
    step(app, "wait:1500");
    step(app, "click:id/btn_ssv");
    step(app, "wait:2500");
    step(app, "wait:900");
    step(app, "click:Select model");
    step(app, "wait:900");
    step(app, "click:TIDRADIO");
    step(app, "wait:900");
    step(app, "click:TD-H6(new)");
    step(app, "wait:1500");
    // read from the radio, left at once (its first-run guide still open), then a new plan: the screen left
    // takes none of the new screen's values
    step(app, "click:Read from radio");
    step(app, "wait:3500");
    assertTrue(app.top() instanceof AllChoicesActivity);
    app.find("Got it"); // its guide is open
    step(app, "back");
    step(app, "wait:900");
    step(app, "click:Program");
    step(app, "wait:3500");
    step(app, "type:RX frequency (MHz)=462.5625");
    step(app, "wait:900");
    step(app, "click:CH 1");
    step(app, "wait:900");
    step(app, "click:CH2");
    step(app, "wait:900");
    step(app, "type:RX frequency (MHz)=146.5200");
    // out of range: the field's check names the bands the radio takes
    step(app, "type:TX frequency (MHz)=600.0000");
    step(app, "type:146.52000=146.5200"); // leaving the field checks it
    assertEquals("Beyond the frequency range, please input again!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    step(app, "wait:900");
    assertTrue(app.texts().toString(), app.texts().contains("Out of range: 136-174,400-520"));

    // written to the radio: its memory holds the two channels as the stand-in's protocol put them
    step(app, "click:Write to radio");
    until(app, () -> app.texts().contains("Frequencies written successfully"));
    assertEquals("46256250", RadioBytes.bcd(StandInRadio.memory(0, 4)));
    assertEquals("14652000", RadioBytes.bcd(StandInRadio.memory(0x100, 4)));
    step(app, "click:OK");
    step(app, "wait:900");

    // saved under a name, listed among the model's plans
    step(app, "click:Save");
    step(app, "type:id/et_content=Hiking");
    step(app, "click:OK");
    step(app, "wait:1500");
    step(app, "click:id/btn_save");
    until(app, () -> app.top() instanceof SchemeActivity && app.texts().contains("Hiking"));
    step(app, "back");
    step(app, "wait:900");

    // read back from the home screen: the same channels
    step(app, "click:Read from radio");
    until(app, () -> app.top() instanceof AllChoicesActivity && app.texts().contains("462.56250"));
    step(app, "click:CH 1");
    step(app, "wait:900");
    step(app, "click:CH2");
    step(app, "wait:900");
    assertTrue(app.texts().toString(), app.texts().contains("146.52000"));
    home.close();
  }

  /** The radio's memory as BCD digits (the stand-in protocol's frequency in units of 10 Hz). */
  private static final class RadioBytes {
    static String bcd(byte[] b) {
      StringBuilder s = new StringBuilder();
      for (byte x : b) s.append(String.format("%02X", x & 0xFF));
      return s.toString();
    }
  }

  private static void step(AppDriver app, String step) {
    app.step(step);
    app.print(step);
  }

  /** Lets the app's clock run until done holds (answers come from the stand-ins' threads). */
  private static void until(AppDriver app, BooleanSupplier done) {
    try {
      SignedIn.await(() -> app.settle() != null && done.getAsBoolean()); // 30 s of real time at most, however slow the machine
    } catch (AssertionError | InterruptedException e) {
      throw new AssertionError(app.top().getClass().getSimpleName() + " shows " + app.texts(), e);
    }
    app.print("until");
  }
}
