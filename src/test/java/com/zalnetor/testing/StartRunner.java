package com.zalnetor.testing;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: boots the app (the manifest's Application, then its LAUNCHER activity), prints the
 * screen on top and writes its screenshot to target/start-0.png; then runs the steps of -Dsteps, separated by ';'
 * (click:id/NAME or click:TEXT, type:id/NAME=TEXT, slide:id/NAME=PERCENT, back, wait:MS), printing the screen and a
 * screenshot after each. The server stand-in runs on 127.0.0.1 meanwhile.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {
  @Test
  public void start() throws Exception {
    server.ServerStandIn.start();
    try {
      AppDriver app = new AppDriver().launch();
      app.print("start");
      app.screenshot(new File("target/start-0.png"));
      String steps = System.getProperty("steps", "");
      int n = 0;
      for (String step : steps.split(";")) {
        if (step.trim().isEmpty()) continue;
        app.step(step.trim());
        app.print(step.trim());
        app.screenshot(new File("target/start-" + (++n) + ".png"));
      }
    } finally {
      server.ServerStandIn.stop();
    }
  }
}
