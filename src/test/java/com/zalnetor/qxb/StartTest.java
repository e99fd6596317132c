/*
 * Starts the app the way Android would. A fresh install must reach login with the agreement dialog
 * open. A saved login must reach the home tabs, where the Radio tab's guide appears only once that
 * tab is opened. The notification router must pick its target from a friend extra, or from an
 * active call when the tap carries no extras. Each router test builds NotificationRouterActivity
 * directly, reads the next activity it started, and checks that the router finishes itself.
 */
package com.zalnetor.qxb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.zalnetor.basic_core.BaseApp;
import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.dao.UserBean;
import com.zalnetor.basic_core.utils.SharedUtils;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.main.module.home.HomeActivity;
import com.zalnetor.main.module.login.LoginActivity;
import com.zalnetor.main.module.privacy.PrivacyUserActivity;
import com.zalnetor.qxb.router.NotificationRouterActivity;
import com.zalnetor.social.module.call.CallActivity;
import com.zalnetor.social.module.newfriend.NewFriendActivity;
import com.zalnetor.soldera.controller.conference.ConversationsHolder;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.protobuf.pushclient.NewMessageReceiver;
import com.zalnetor.soldera.protobuf.transport.endpoint.MEndPoint;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.soldera.service.AudioService;
import com.zalnetor.soldera.http.HostProperties;
import com.zalnetor.soldera.http.pojo.UpdateHostGson;
import com.zalnetor.testing.AppDriver;
import com.zalnetor.testing.AppTestRunner;
import com.zalnetor.testing.HomeScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ServerStandIn;

/** The app's start as Android runs it: the launcher, then login or home; and the notification router. */
@RunWith(AppTestRunner.class)
public class StartTest {
  /**
   * Used as the context for the router intents and for granting permissions.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  @Before public void startServer() { ServerStandIn.start(); }
  @After public void stopServer() { ServerStandIn.stop(); }

  @Test
  public void aFreshInstallReachesLoginWithTheAgreementDialogAndAgreeingStaysThereWhereTheLinksOpenThePolicies() {
    // launch() starts from the launcher with nothing saved, unlike HomeScreen.of, which starts
    // signed in.
    AppDriver driver = new AppDriver().launch();
    assertTrue(driver.top() instanceof LoginActivity);
    assertNotNull(driver.find("id/fl_dialog_yes"));
    driver.click("id/fl_dialog_yes");
    assertTrue(driver.top() instanceof LoginActivity);
    // Accepting stores isAgree, and the user stays on the login page.
    assertTrue(SharedUtils.INSTANCE.getBoolean("isAgree"));
    // the links inside the agreement line under the login form
    driver.waitMillis(1000).click("Privacy policy");
    assertTrue(String.valueOf(driver.top()), driver.top() instanceof PrivacyUserActivity);
    assertTrue(driver.texts().contains("Privacy policy"));
    driver.back().waitMillis(1000).click("User agreement");
    assertTrue(driver.texts().contains("User agreement"));
  }

  @Test
  public void aSavedLoginReachesHomeWithTheTalkIndexSocialAndMineTabs() throws Exception {
    HomeScreen home = HomeScreen.of("13800138010");
    AppDriver driver = home.app;
    assertTrue(String.valueOf(driver.top()), driver.top() instanceof HomeActivity);
    // talk, index (radio), the compose tab's placeholder, social and mine
    assertEquals(5, ((HomeActivity) driver.top()).getFragments().size());
    // the social tab shows uncovered: the radio tab's first-start guide waits until that tab is opened
    ViewGroup content = driver.top().findViewById(android.R.id.content);
    // A single child of the content view means only the activity's own layout is there; opening
    // Radio adds the guide as a second child.
    assertEquals(1, content.getChildCount());
    driver.click("Radio");
    assertEquals(2, content.getChildCount());
    assertTrue(driver.texts().contains("Got it"));
    home.close();
  }

  @Test
  public void theRouterSendsAFriendRequestToTheNewFriendScreen() {
    // isFriend set to 1 selects the new-friend route.
    Intent friend = new Intent(app, NotificationRouterActivity.class).putExtra("isFriend", 1);
    NotificationRouterActivity router = Robolectric.buildActivity(NotificationRouterActivity.class, friend).setup().get();
    assertEquals(NewFriendActivity.class.getName(), shadowOf(router).getNextStartedActivity().getComponent().getClassName());
    assertTrue(router.isFinishing());
  }

  @Test
  public void theRouterSendsATapDuringAnIncomingCallToTheCallScreen() {
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
    // The signed-in user is given PTT id 100001, so a call from 100002 arrives as an incoming call
    // from someone else.
    PTTClient.getInstance().accountManager().updateLoginAccount(new Gson().fromJson("{\"token\":\"t\",\"userId\":1,\"pttUserId\":100001}", LoginBean.class));
    Robolectric.buildService(AudioService.class).create(); // the login starts it; it loads the media library
    // user 100002 calls: the notify as the UDP transport hands it on (media server 127.0.0.1:18090)
    NewMessageReceiver.processMessage(7, ProtoBufManager.UserCalledNotifyReq.newBuilder().setUin(100002)
        .setMediaip(0x0100007f).setMediaport(18090).setCalltype(1).build(), new MEndPoint("udp", null));
    // the account notification's tap carries no extras: the current call picks the route
    NotificationRouterActivity router = Robolectric.buildActivity(NotificationRouterActivity.class,
        new Intent(app, NotificationRouterActivity.class)).setup().get();
    // The router found the call that the notify opened and sent the tap to the call screen.
    assertEquals(CallActivity.class.getName(), shadowOf(router).getNextStartedActivity().getComponent().getClassName());
    assertTrue(router.isFinishing());
    // The call opened by the notify is hung up before the test ends.
    ConversationsHolder.hangUp(app, 100002, false);
  }
}
