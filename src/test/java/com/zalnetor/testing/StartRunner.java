package com.zalnetor.testing;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: boots the app (the manifest's Application, then its LAUNCHER activity), prints the
 * screen on top and writes its screenshot to target/start-0.png; then runs the steps of -Dsteps, separated by ';'
 * (click:id/NAME or click:TEXT, type:id/NAME=TEXT or type:HINT=TEXT, enter, hold:id/NAME=MS, wheel:SHOWN=VALUE,
 * slide:id/NAME=PERCENT or =hole, camera:FILE or camera:qr=TEXT, back, wait:MS; see AppDriver.step), printing the screen and a screenshot after each.
 * The server stand-in runs on 127.0.0.1 meanwhile; the screen is a phone's (see AppDriver for what the phone answers).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = StartRunner.PHONE_SCREEN)
public class StartRunner {
  /** A phone's screen (xxhdpi, as the code sizes some texts for), on which the register page shows whole. */
  public static final String PHONE_SCREEN = "w411dp-h891dp-xxhdpi";

  @Test
  public void start() throws Exception {
    server.ServerStandIn.start();
    AppDriver app = new AppDriver();
    try {
      app.launch();
      app.print("start");
      app.screenshot(new File("target/start-0.png"));
      // With no -Dsteps only the start screen is captured.
      String steps = System.getProperty("steps", "");
      int n = 0;
      for (String step : steps.split(";")) {
        // Blank pieces such as "a;;b" or a trailing ';' are skipped and do not use up a screenshot
        // number.
        if (step.trim().isEmpty()) continue;
        app.step(step.trim());
        app.print(step.trim());
        // Numbers count only the steps actually run, so "click:X; ;back" produces start-1.png and
        // start-2.png.
        app.screenshot(new File("target/start-" + (++n) + ".png"));
      }
    } finally {
      app.close();
      server.ServerStandIn.stop();
    }
  }
}
