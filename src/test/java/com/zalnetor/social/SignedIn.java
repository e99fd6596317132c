package com.zalnetor.social;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.dao.UserBean;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_res.Injection;
import com.zalnetor.basic_res.dao.IPBean;
import com.zalnetor.basic_res.retrofit.HomeRepository;
import com.zalnetor.soldera.global.InitialWatcher;
import com.zalnetor.soldera.http.HostProperties;
import com.zalnetor.soldera.http.pojo.UpdateHostGson;
import com.zalnetor.soldera.protobuf.push.MPushNewService;
import com.zalnetor.soldera.protobuf.transport.MProxy;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.soldera.utils.AesEncryptionUtil;
import com.zalnetor.soldera.utils.KeyPwdUtils;
import com.zalnetor.testing.AppDriver;
import com.zenbeza.string.StringUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.ServerStandIn;

/**
 * The social jobs' starting point: a user of the server stand-in (started first) logged in as LoginVM does it,
 * with the push service connected to the signalling stand-in.
 */
public final class SignedIn {
    public final int uin;
    private final ServiceController<MPushNewService> service;

    /** Logs in the account registered on the stand-in (password "secret1") and waits for the connection. */
    public SignedIn(String account) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppDriver.opened(this, this::close); // closed after the test if the test stops early
        // the process may still hold an earlier login (the app's logout clears it)
        InitialWatcher.deInitDatas(app);
        MProxy.deinitial();
        HomeRepository repo = Injection.provideHomeRepository();
        IPBean ip = repo.getServiceIp().blockingFirst().getData();
        String json = AesEncryptionUtil.decrypt(ip.getServiceIp(), KeyPwdUtils.toAesKey(ip.getKey()), KeyPwdUtils.toAesIv(""));
        HostProperties.getInstance(app).clearPreferences();
        HostProperties.getInstance(app).persistentUserIP(new Gson().fromJson(json, UpdateHostGson.class));
        LoginBean login = repo.login(account, StringUtil.getMD5Str("secret1")).blockingFirst().getData();
        uin = (int) login.getPttUserId();
        UserUtils.getInstance().login(login);
        UserBean user = new UserBean();
        user.setUserId(login.getUserId());
        user.setUsername(account);
        UserUtils.getInstance().saveUser(user);
        PTTClient.getInstance().accountManager().updateLoginAccount(login);
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !MPushNewService.class.getName().equals(started.getComponent().getClassName()));
        service = Robolectric.buildService(MPushNewService.class, started).create().startCommand(0, 1);
        await(() -> PTTClient.getInstance().isProxyConnected());
    }

    /** Registers the account on the stand-in, with the password the tests log in with. */
    public static int register(String account) {
        return ServerStandIn.accounts().register(account, StringUtil.getMD5Str("secret1")).pttUserId;
    }

    public void close() {
        AppDriver.closed(this);
        if (service != null) service.destroy();
        InitialWatcher.deInitDatas(RuntimeEnvironment.getApplication());
        MProxy.deinitial();
    }

    /**
     * Runs the main looper while the app and the stand-in answer on their threads, its clock moving along with real
     * time in small steps, until cond holds (30 s of real time at most, however slow the machine).
     */
    public static void await(BooleanSupplier cond) throws InterruptedException {
        long start = System.nanoTime(), moved = 0;
        boolean held;
        while (!(held = cond.getAsBoolean()) && moved < 30_000) {
            Thread.sleep(10);
            long now = Math.max(moved + 1, (System.nanoTime() - start) / 1_000_000);
            ShadowLooper.idleMainLooper(now - moved, TimeUnit.MILLISECONDS);
            moved = now;
        }
        assertTrue(held);
    }
}
