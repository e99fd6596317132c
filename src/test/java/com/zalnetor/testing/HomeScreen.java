/*
 * Starts a test on the home screen for a newly registered account: it registers the account, signs
 * it in, marks the process as freshly started with the agreement accepted, and then launches the
 * app. SignedIn's push service controller is moved to the AppDriver, so the app and not the login
 * owns it. close ends the app's services and then clears the login's data.
 */
package com.zalnetor.testing;

import com.zalnetor.basic_core.BaseApp;
import com.zalnetor.basic_core.utils.SharedUtils;
import com.zalnetor.social.SignedIn;
import com.zalnetor.soldera.global.InitialWatcher;
import com.zalnetor.soldera.protobuf.transport.MProxy;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

/**
 * A job's test's start: an account registered on the server stand-in (started first) with the password "secret1",
 * its login saved as the login page leaves it and the push link up, then the app started as the start command
 * starts it, which goes to the home screen. The test goes on by tapping through {@link #app}, which runs the push
 * service the login started (one service a class, as on a phone).
 */
public final class HomeScreen {
  public final SignedIn user;
  public final AppDriver app;

  private HomeScreen(SignedIn user, AppDriver app) {
    this.user = user;
    this.app = app;
  }

  public static HomeScreen of(String account) throws Exception {
    SignedIn.register(account);
    SignedIn user = new SignedIn(account);
    BaseApp.setIsShowIndex(true); // a first start of the process
    SharedUtils.INSTANCE.setBoolean("isAgree", true);
    // Read from a private field, so renaming it in SignedIn breaks this line at run time rather
    // than at compile time.
    ServiceController<?> push = ReflectionHelpers.getField(user, "service");
    AppDriver app = new AppDriver().running(push);
    AppDriver.closed(user); // its push service is the app's now
    // launch runs last, after the flags and the push service are in place.
    return new HomeScreen(user, app.launch());
  }

  /** Ends the services (the push link among them) and the login's data, as SignedIn.close does. */
  public void close() {
    app.close();
    InitialWatcher.deInitDatas(RuntimeEnvironment.getApplication());
    MProxy.deinitial();
  }
}
