package com.zalnetor.main.module.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.dao.UserBean;
import com.zalnetor.basic_core.utils.SharedUtils;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_core.utils.walkie.BluUtils;
import com.zalnetor.basic_res.utils.OdmasterHostProperties;
import com.zalnetor.main.module.bluetooth.BluActivity;
import com.zalnetor.main.module.home.HomeActivity;
import com.zalnetor.social.SocialSession;
import com.zalnetor.soldera.http.HostProperties;
import com.zalnetor.soldera.http.pojo.UpdateHostGson;
import com.zalnetor.testing.AppDriver;
import com.zalnetor.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Accounts;
import server.ServerStandIn;

/** Programming a radio, from the home screen's radio tab. */
@RunWith(AppTestRunner.class)
public class RadioJobTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /** A device runs one app per process; here an earlier test's app may have left its Bluetooth adapter in BluUtils. */
  @Before public void startServer() {
    ServerStandIn.start();
    BluUtils.getInstance().mBle = null;
  }
  @After public void stopServer() { ServerStandIn.stop(); }

  @Test
  public void offlineTheRadioTabListsTheBundledBrandsAndModelsAndTheBluetoothCardOpensTheScanScreen() {
    SharedUtils.INSTANCE.setBoolean("isAgree", true);
    HostProperties.getInstance(app).persistentUserIP(new Gson().fromJson("{\"pttServer\":{\"getServerIp\":[\"http://127.0.0.1:"
        + java.net.URI.create(OdmasterHostProperties.getInstance().getHostUrl()).getPort() + "\"]}}", UpdateHostGson.class));
    // a login the stand-in knows (it ends an unknown token's session), of a user past the guide
    Accounts.Account me = SocialSession.logIn("13800138040");
    me.profile.setBirthday("2000-01-01");
    UserUtils.getInstance().saveUser(me.profile);
    AppDriver driver = new AppDriver().launch().click("Radio");
    HomeActivity home = (HomeActivity) driver.top();
    assertTrue(driver.texts().contains("Select model"));
    // the phone loses its network: the model card offers the brands and radios saved from walkieModel.json
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
    IndexFragment index = (IndexFragment) home.getFragments().get(1);
    index.binding.cvModel.performClick();
    driver.waitMillis(300);
    PopupWindow picker = shadowOf(app).getLatestPopupWindow();
    assertTrue(picker.isShowing());
    assertEquals(Arrays.asList("TIDRADIO", "BAOFENG"), rows(picker));
    pick(picker, "TIDRADIO");
    driver.waitMillis(300);
    assertEquals(Arrays.asList("TD-H5", "TD-H6", "TD-H8 GMRS"), rows(picker));
    pick(picker, "TD-H5");
    driver.waitMillis(300);
    assertTrue(driver.texts().toString(), driver.texts().contains("TD-H5"));
    assertEquals("TD-H5", index.viewModel.entity.getFrequencyName());
    // the Bluetooth card, with Bluetooth on and its permissions granted, opens the scan screen
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    index.binding.rlBlu.performClick();
    driver.settle();
    assertTrue(String.valueOf(driver.top()), driver.top() instanceof BluActivity);
  }

  private static ListView list(View v) {
    if (v instanceof ListView) return (ListView) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        ListView found = list(((ViewGroup) v).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  private static List<String> rows(PopupWindow picker) {
    ListView list = list(picker.getContentView());
    List<String> out = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(String.valueOf(list.getAdapter().getItem(i)));
    return out;
  }

  private static void pick(PopupWindow picker, String row) {
    ListView list = list(picker.getContentView());
    int at = rows(picker).indexOf(row);
    list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
  }
}
