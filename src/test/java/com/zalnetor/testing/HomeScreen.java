package com.zalnetor.testing;

import com.zalnetor.basic_core.BaseApp;
import com.zalnetor.basic_core.utils.SharedUtils;
import com.zalnetor.social.SignedIn;

/**
 * A job's test's start: an account registered on the server stand-in (started first) with the password "secret1",
 * its login saved as the login page leaves it and the push link up, then the app started as the start command
 * starts it, which goes to the home screen. The test goes on by tapping through {@link #app}.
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
    return new HomeScreen(user, new AppDriver().launch());
  }

  public void close() {
    user.close();
  }
}
