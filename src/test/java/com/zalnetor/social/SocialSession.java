package com.zalnetor.social;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.utils.AppConfigUtils;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_res.utils.OdmasterHostProperties;
import com.zalnetor.testing.AppDriver;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

import org.robolectric.RuntimeEnvironment;

import server.Accounts;
import server.ServerStandIn;

/** For the social jobs' tests: a user of the server stand-in, logged in as the login screen leaves it. */
public final class SocialSession {
    private SocialSession() {}

    public static Accounts.Account logIn(String account) {
        Accounts.Account a = ServerStandIn.accounts().register(account, "pw");
        LoginBean login = new LoginBean();
        login.setToken(ServerStandIn.accounts().login(a));
        login.setUserId(a.profile.getUserId());
        login.setPttUserId(a.pttUserId);
        UserUtils.getInstance().login(login);
        UserUtils.getInstance().saveUser(a.profile);
        return a;
    }

    /** The row at the adapter position, after laying the list out on a tall screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A person's pause before the next tap: the app takes taps closer than 800 ms as one. */
    public static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper until done holds: the stand-in answers on other threads. */
    public static void until(BooleanSupplier done) {
        try {
            SignedIn.await(done);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app's clock pass, the screens opened and laid out as it goes, until cond holds (30 s at most). */
    public static void shows(AppDriver app, BooleanSupplier cond) {
        long end = System.nanoTime() + 30_000_000_000L;
        while (!cond.getAsBoolean()) {
            assertTrue("not shown: " + app.texts(), System.nanoTime() < end);
            app.waitMillis(100);
        }
    }

    /** Whether a view on the screen shows the text. */
    public static boolean has(AppDriver app, String text) {
        try {
            return app.find(text) != null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** The other person's phone: a call to the stand-in's REST API with their login, as their app sends it. */
    public static void call(String token, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(OdmasterHostProperties.getInstance().getHostUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("TIDTOKEN", token);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":200"));
    }

    /** A person's pause, then a tap on what shows the text (or has the id). */
    public static AppDriver tap(AppDriver app, String what) {
        pause();
        return app.click(what);
    }

    /**
     * The build's channel, as the manifest's CHANNEL meta-data names it (-Dapp.channel): AppConfigUtils reads it once
     * a process, so it is read again from the package's meta-data set here.
     */
    public static void channel(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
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
}
