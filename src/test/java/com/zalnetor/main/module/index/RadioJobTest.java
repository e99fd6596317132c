package com.zalnetor.main.module.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.StandInRadio;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.google.gson.Gson;
import com.zalnetor.basic_core.BaseApp;
import com.zalnetor.basic_res.greendao.DaoManager;
import com.zalnetor.basic_core.utils.walkie.BluUtils;
import com.zalnetor.basic_res.utils.OdmasterHostProperties;
import com.zalnetor.social.OtherPhone;
import com.zalnetor.social.SignedIn;
import com.zalnetor.main.module.allchoices.AllChoicesActivity;
import com.zalnetor.main.module.allchoices.AllChoicesVM;
import com.zalnetor.main.module.allchoices.repeater.RepeaterActivity;
import com.zalnetor.main.module.allchoices.repeater.RepeaterListCollectionActivity;
import com.zalnetor.main.module.offline.offlineview.OfflineActivity;
import com.zalnetor.main.module.scheme.SchemeActivity;
import com.zalnetor.main.module.sharefx.ShareFxActivity;
import com.zalnetor.soldera.chatnew.bean.ContentShare;
import com.zalnetor.soldera.chatnew.content.bean.RTContent;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.testing.AppDriver;
import com.zalnetor.testing.AppTestRunner;
import com.zalnetor.testing.HomeScreen;
import com.zalnetor.testing.StartRunner;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Observable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.greenrobot.greendao.AbstractDao;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.ServerStandIn;

/** Programming a radio, from the home screen's radio tab. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = StartRunner.PHONE_SCREEN)
public class RadioJobTest {
  /**
   * A device runs one app per process; here an earlier test's app may have left its Bluetooth adapter in BluUtils,
   * its plans in the database it keeps open and its guide shown: a fresh install's app.
   */
  @Before public void startServer() {
    ServerStandIn.start();
    BluUtils.getInstance().mBle = null;
    for (AbstractDao<?, ?> table : DaoManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession().getAllDaos()) table.deleteAll();
    BaseApp.setIsShowAllChooices(true);
  }
  @After public void stopServer() { ServerStandIn.stop(); }

  /** The Radio tab (its notices closed) with the stand-in radio connected and its model, TD-H6(new), picked. */
  private static AppDriver connected(HomeScreen home) {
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
    return app;
  }

  /**
   * From the Radio tab: the channel plan page (the first read's guide closed first), what it read from the radio (an
   * earlier test's) restored to the defaults, its CH 1 given these frequencies.
   */
  private static void program(AppDriver app, String rx, String tx) {
    step(app, "click:Read from radio");
    step(app, "wait:3500");
    step(app, "back");
    step(app, "wait:900");
    planPage(app);
    step(app, "type:RX frequency (MHz)=" + rx);
    step(app, "type:TX frequency (MHz)=" + tx);
    step(app, "wait:900");
  }

  /** Program: the channel plan page, what it read from the radio restored to the defaults. */
  private static void planPage(AppDriver app) {
    step(app, "click:Program");
    step(app, "wait:3500");
    step(app, "click:Restore defaults"); // "Clear all?"
    step(app, "click:OK");
    step(app, "wait:3500");
  }

  /** The plan on the page saved under the name. */
  private static void save(AppDriver app, String name) {
    step(app, "click:Save");
    step(app, "type:id/et_content=" + name);
    step(app, "click:OK");
    step(app, "wait:1500");
  }

  /** Saves the plan under the name and opens Saved plans, which lists it. */
  private static void saveToSavedPlans(AppDriver app, String name) {
    save(app, name);
    step(app, "click:id/btn_save");
    until(app, () -> app.top() instanceof SchemeActivity && app.texts().contains(name));
  }

  @Test
  public void aPlanOfTwoChannelsIsSavedWrittenToTheRadioAndReadBack() throws Exception {
    HomeScreen home = HomeScreen.of("13800132001");
    AppDriver app = connected(home);
    // read from the radio, left at once (its first-run guide still open), then a new plan: the screen left
    // takes none of the new screen's values
    step(app, "click:Read from radio");
    step(app, "wait:3500");
    assertTrue(app.top() instanceof AllChoicesActivity);
    app.find("Got it"); // its guide is open
    step(app, "back");
    step(app, "wait:900");
    planPage(app);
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
    saveToSavedPlans(app, "Hiking");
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

  /** A saved plan written to the radio from Offline write lands in its memory and reads back. */
  @Test
  public void aSavedPlanWrittenOfflineReachesTheRadio() throws Exception {
    HomeScreen home = HomeScreen.of("13800132002");
    AppDriver app = connected(home);
    program(app, "440.1250", "445.1250");
    save(app, "Hiking");
    step(app, "back");
    step(app, "wait:1500");
    step(app, "click:Offline write");
    step(app, "wait:1500");
    step(app, "click:Hiking");
    until(app, () -> app.top() instanceof OfflineActivity && app.texts().contains("440.12500"));
    step(app, "click:Write to radio");
    until(app, () -> app.texts().contains("Frequencies written successfully"));
    assertEquals("44012500", RadioBytes.bcd(StandInRadio.memory(0, 4)));
    assertEquals("44512500", RadioBytes.bcd(StandInRadio.memory(4, 4)));
    step(app, "click:OK");
    step(app, "back");
    step(app, "wait:900");
    step(app, "back");
    step(app, "wait:900");
    step(app, "click:Read from radio");
    until(app, () -> app.top() instanceof AllChoicesActivity && app.texts().contains("445.12500"));
    home.close();
  }

  /**
   * A repeater near the phone (one the directory's users entered) imported into CH 2 reads in the plan; one
   * collected from the list is under Collection.
   */
  @Test
  public void aNearbyRepeaterImportedIntoChannel2ReadsInThePlan() throws Exception {
    HomeScreen home = HomeScreen.of("13800132003");
    AppDriver app = connected(home);
    program(app, "462.5625", "467.5625");
    step(app, "click:Repeaters");
    until(app, () -> app.top() instanceof RepeaterActivity && app.texts().contains("BG7MXA"));
    step(app, "click:id/iv_collection"); // the first row's (the nearest, BG7MXA), saved
    step(app, "wait:900");
    step(app, "click:Import To");
    step(app, "wait:900");
    step(app, "click:CH 2");
    step(app, "click:id/tv_confirm");
    step(app, "wait:900");
    assertTrue(app.texts().toString(), app.texts().contains("CH 2")); // the row's channel
    step(app, "click:Collection");
    until(app, () -> app.top() instanceof RepeaterListCollectionActivity && app.texts().contains("BG7MXA"));
    step(app, "back");
    step(app, "wait:900");
    step(app, "click:Import into the plan");
    until(app, () -> app.top() instanceof AllChoicesActivity);
    step(app, "click:CH 1");
    step(app, "wait:900");
    step(app, "click:CH2");
    step(app, "wait:900");
    assertTrue(app.texts().toString(), app.texts().contains("438.650") && app.texts().contains("431.650")); // BG7MXA's
    home.close();
  }

  /** A saved plan shared with a friend from Saved plans reaches his chat and opens for him, not for others. */
  @Test
  public void aPlanSharedWithAFriendOpensForHim() throws Exception {
    OtherPhone friend = new OtherPhone("13800132005");
    HomeScreen home = HomeScreen.of("13800132004");
    AppDriver app = home.app.click("Talk"); // his request, accepted
    if (app.texts().contains("Cancel")) app.click("Cancel");
    app.click("id/ll_friend");
    until(app, () -> app.texts().contains("New friends"));
    friend.ask(ProtoBufManager.UserAddBuddyReq.newBuilder().setBaseRequest(friend.base()).setUin(home.user.uin)
        .setVerifymsg(ProtoBufManager.SKBuiltinString_t.newBuilder().setString("hi")).build());
    until(app, () -> PTTClient.getInstance().friendsManager().getAllVerifyFriends().size() == 1);
    PTTClient.getInstance().friendsManager().responseAddFriend(friend.uin, 1);
    until(app, () -> app.texts().contains("13800132005"));
    connected(home);
    program(app, "462.5625", "467.5625");
    saveToSavedPlans(app, "Hiking");
    step(app, "click:Share");
    step(app, "wait:800");
    step(app, "click:Friends");
    until(app, () -> app.top() instanceof ShareFxActivity && app.texts().contains("13800132005"));
    step(app, "click:Send");
    assertEquals("Choose at least one friend", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    step(app, "wait:800");
    step(app, "click:13800132005");
    step(app, "click:Send");
    until(app, () -> app.top() instanceof SchemeActivity); // "Sent": the screen closes
    // his app, opening the file, asks for the plan with his login (the stand-in is fresh: its first plan, id 1)
    String his = ServerStandIn.accounts().login(ServerStandIn.accounts().find("13800132005"));
    until(app, () -> plan(his, 1).contains("\"name\":\"Hiking\""));
    assertTrue(plan(his, 1).contains("462.5625"));
    ContentShare got = new Gson().fromJson(RTContent.decodeFromTransmittable( // in his chat: the plan's file
        friend.take(ProtoBufManager.OnlineUserMsgReq.class).getUsermsg().getMsgBuf().getString()), ContentShare.class);
    assertEquals("Hiking", got.fxName);
    assertEquals(1, got.pid);
    SignedIn.register("13800132006"); // someone it was not sent to
    assertTrue(plan(ServerStandIn.accounts().login(ServerStandIn.accounts().find("13800132006")), 1).contains("The plan does not exist"));
    friend.close();
    home.close();
  }

  /** A saved plan opened from Saved plans and updated: the update succeeds and no failure is signalled beside it. */
  @Test
  public void aSavedPlanUpdatedFromItsPageSignalsNoFailure() throws Exception {
    HomeScreen home = HomeScreen.of("13800132007");
    AppDriver app = connected(home);
    program(app, "462.5625", "467.5625");
    saveToSavedPlans(app, "Hiking");
    step(app, "click:Hiking");
    until(app, () -> app.top() instanceof AllChoicesActivity && app.texts().contains("Update") && app.texts().contains("462.56250"));
    step(app, "wait:900");
    AllChoicesVM plan = ((AllChoicesActivity) app.top()).viewModel;
    int[] failures = {0};
    plan.uc.saveFailureObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
      @Override public void onPropertyChanged(Observable sender, int propertyId) { failures[0]++; }
    });
    step(app, "click:Update");
    step(app, "click:OK");
    until(app, () -> "Update complete".equals(ShadowToast.getTextOfLatestToast()));
    step(app, "wait:900");
    assertEquals(0, failures[0]);
    home.close();
  }

  /** A radio switched off while its plan is fetched: the write that follows fails and shows the Bluetooth tip. */
  @Test
  public void aWriteToARadioSwitchedOffEndsWithTheBluetoothTip() throws Exception {
    HomeScreen home = HomeScreen.of("13800132008");
    AppDriver app = connected(home);
    program(app, "462.5625", "467.5625");
    app.find("Write to radio").performClick(); // the plan's frames are asked of the server
    Ble<BleDevice> ble = BluUtils.getInstance().getmBle();
    ble.disconnect(ble.getConnectedDevices().get(0));
    until(app, () -> {
      ImageView tip = app.top().findViewById(com.zalnetor.basic_core.R.id.iv);
      View progress = app.top().findViewById(com.zalnetor.basic_core.R.id.round_flikerbar);
      return tip != null && tip.isShown() && shadowOf(tip.getDrawable()).getCreatedFromResId() == com.zalnetor.basic_core.R.mipmap.ic_ble_tip_us
          && (progress == null || !progress.isShown());
    });
    home.close();
  }

  /** The saved plan as a user's app asks for it when its file is opened. */
  private static String plan(String token, int id) {
    try {
      HttpURLConnection c = (HttpURLConnection) new URL(OdmasterHostProperties.getInstance().getHostUrl()
          + "inside/frequencyRecord/getByIdAndUserId?id=" + id).openConnection();
      c.setRequestProperty("TIDTOKEN", token);
      return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    } catch (java.io.IOException e) {
      throw new IllegalStateException(e);
    }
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
