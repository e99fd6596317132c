package com.zalnetor.social.module.nearby;

import static com.zalnetor.social.SocialSession.pause;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import com.zalnetor.basic_core.utils.AppConfigUtils;
import com.zalnetor.basic_res.utils.OdmasterHostProperties;
import com.zalnetor.testing.AppDriver;
import com.zalnetor.testing.AppTestRunner;
import com.zalnetor.testing.HomeScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import server.Accounts;
import server.ServerStandIn;

/** People nearby in the ldb build's Talk tab: the page reports where the phone is and lists another account near it. */
@RunWith(AppTestRunner.class)
public class NearbyTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before public void setUp() { ServerStandIn.start(); }

    @After public void tearDown() throws Exception {
        ServerStandIn.stop();
        channel("qxb");
    }

    /** The build's channel (the manifest's CHANNEL), read again by AppConfigUtils as RepeaterDirectoryTest does. */
    private void channel(String name) throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString("CHANNEL", name);
        Field delegate = AppConfigUtils.class.getDeclaredField("channelValue$delegate");
        delegate.setAccessible(true);
        Object lazy = delegate.get(null);
        Method read = AppConfigUtils.class.getDeclaredMethod("channelValue_delegate$lambda$0");
        read.setAccessible(true);
        Field init = lazy.getClass().getDeclaredField("initializer");
        init.setAccessible(true);
        init.set(lazy, (Function0<String>) () -> {
            try {
                return (String) read.invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        Field value = lazy.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        value.set(lazy, UNINITIALIZED_VALUE.INSTANCE);
    }

    /** Another phone's app calling the stand-in's REST API with its login; the answer's text. */
    private static String call(String token, String method, String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(OdmasterHostProperties.getInstance().getHostUrl() + pathAndQuery).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("TIDTOKEN", token);
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static AppDriver tap(AppDriver app, String what) {
        pause();
        return app.click(what);
    }

    /** Picks a distance as a person does: taps the picker, then the row of its drop-down list. */
    private static void pick(AppDriver app, String shown, String wanted) {
        tap(app, shown);
        View row = app.find(wanted);
        ListView list = (ListView) row.getParent();
        pause();
        list.performItemClick(row, list.getPositionForView(row), 0);
        app.settle();
    }

    /** Lets the app's clock pass until cond holds (30 s at most). */
    private static void shows(AppDriver app, BooleanSupplier cond) {
        long end = System.nanoTime() + 30_000_000_000L;
        while (!cond.getAsBoolean()) {
            assertTrue("not shown: " + app.texts(), System.nanoTime() < end);
            app.waitMillis(100);
        }
    }

    @Test
    public void theNearbyPageReportsWhereThePhoneIsAndListsAnAccountNearIt() throws Exception {
        channel("ldb");
        Accounts.Account ann = ServerStandIn.accounts().register("13800000041", "pw");
        String annToken = ServerStandIn.accounts().login(ann);
        call(annToken, "POST", "inside/userLocation/add?longitude=118.089&latitude=24.4835"); // her phone, 500 m north
        HomeScreen home = HomeScreen.of("13800000040");
        try {
            AppDriver app = home.app; // the ldb build starts on the Radio tab
            tap(app, "Talk");
            if (app.texts().contains("Cancel")) tap(app, "Cancel");
            app.hold("id/iv_ptt", 1500).click("OK"); // the first hold asks for the talk permissions, location among them
            tap(app, "Nearby");
            pick(app, "Within 10 km", "Within 5 km"); // a distance picked looks again: now it may locate the phone
            Location here = new Location(LocationManager.GPS_PROVIDER); // the phone's GPS fix
            here.setLongitude(118.089);
            here.setLatitude(24.479);
            here.setTime(System.currentTimeMillis());
            shadowOf(app.top().getSystemService(LocationManager.class)).simulateLocation(here);
            shows(app, () -> app.texts().contains("118.089, 24.479"));
            pick(app, "Within 5 km", "Within 1 km");
            shows(app, () -> app.texts().contains("13800000041"));
            assertTrue(app.texts().toString(), app.texts().contains("500m away"));
            // and Ann's phone finds this one where it reported itself
            String seen = call(annToken, "GET", "inside/userLocation/listUserLocation?longitude=118.089&latitude=24.4835&radius=1000&page=1&rows=20");
            assertTrue(seen, seen.contains("\"userName\":\"13800000040\"") && seen.contains("\"distance\":500"));
        } finally {
            home.close();
        }
    }
}
