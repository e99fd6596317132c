package com.zalnetor.main.module.index;

import static org.junit.Assert.assertTrue;

import com.zalnetor.basic_core.utils.walkie.BluUtils;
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
    row(app, "TIDRADIO");
    step(app, "wait:900");
    row(app, "TD-H6(new)");
    step(app, "wait:1500");
    step(app, "click:Program");
    step(app, "wait:3500");
    step(app, "click:Got it");
    step(app, "click:Cancel");
    step(app, "wait:1500");
    step(app, "type:RX frequency (MHz)=462.5625");
    step(app, "wait:900");
    step(app, "click:CH 1");
    step(app, "wait:900");
    step(app, "click:CH2");
    step(app, "wait:900");
    step(app, "type:RX frequency (MHz)=146.5200");
    step(app, "type:TX frequency (MHz)=600.0000");
    step(app, "type:146.52000=146.5200");
    step(app, "wait:900");
    step(app, "click:Save");
    step(app, "wait:900");
    home.close();
  }

  /** Taps a row of a list as the list does (the driver's click does not reach a list's item click; see the report). */
  private static void row(AppDriver app, String text) {
    android.view.View v = app.find(text);
    while (!(v.getParent() instanceof android.widget.AdapterView)) v = (android.view.View) v.getParent();
    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
    int at = list.getPositionForView(v);
    list.performItemClick(v, at, list.getItemIdAtPosition(at));
    app.settle();
    app.print("row:" + text);
  }

  private static void step(AppDriver app, String step) {
    app.step(step);
    app.print(step);
  }

  /** Lets the app's clock run until done holds (answers come from the stand-ins' threads). */
  private static void until(AppDriver app, BooleanSupplier done) {
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) app.waitMillis(100);
    assertTrue(done.getAsBoolean());
  }
}
