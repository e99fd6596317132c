package com.zalnetor.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_res.Injection;
import com.zalnetor.basic_res.dao.IPBean;
import com.zalnetor.basic_res.retrofit.HomeRepository;
import com.zalnetor.social.SignedIn;
import com.zalnetor.soldera.controller.data.GroupsHodler;
import com.zalnetor.soldera.http.HostProperties;
import com.zalnetor.soldera.http.pojo.UpdateHostGson;
import com.zalnetor.soldera.protobuf.push.MPushNewService;
import com.zalnetor.soldera.protobuf.transport.MProxy;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.soldera.utils.AesEncryptionUtil;
import com.zalnetor.soldera.utils.KeyPwdUtils;
import com.zalnetor.testing.AppTestRunner;
import com.zenbeza.string.StringUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.function.BooleanSupplier;

import server.ServerStandIn;

/** After the HTTP login the push service connects to the signalling stand-in over UDP and logs in by heartbeat. */
@RunWith(AppTestRunner.class)
public class PushLoginTest {
    private ServiceController<MPushNewService> service;

    @Before
    public void setUp() {
        ServerStandIn.start();
    }

    @After
    public void tearDown() {
        // The service stays null when the test fails before building it, so only a built service
        // is destroyed.
        if (service != null) service.destroy();
        MProxy.deinitial();
        ServerStandIn.stop();
    }

    @Test
    public void pushServiceLogsInOverUdpAndTheLoginIsValid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The account's password is stored as the MD5 of "secret1", the same form the login below
        // sends.
        int uin = ServerStandIn.accounts().register("13800138000", StringUtil.getMD5Str("secret1")).pttUserId;
        ServerStandIn.accounts().createGroup("Hikers", uin);
        HomeRepository repo = Injection.provideHomeRepository();

        // the launcher's server list, then the login as LoginVM makes it
        IPBean ip = repo.getServiceIp().blockingFirst().getData();
        // The host list arrives encrypted, and the AES key is built from the response's own key
        // field; the decrypted text is the JSON host list.
        String json = AesEncryptionUtil.decrypt(ip.getServiceIp(), KeyPwdUtils.toAesKey(ip.getKey()), KeyPwdUtils.toAesIv(""));
        // Stored hosts are cleared before the new list is saved, so the login goes to the hosts
        // just read.
        HostProperties.getInstance(app).clearPreferences();
        HostProperties.getInstance(app).persistentUserIP(new Gson().fromJson(json, UpdateHostGson.class));
        LoginBean login = repo.login("13800138000", StringUtil.getMD5Str("secret1")).blockingFirst().getData();
        UserUtils.getInstance().login(login);
        PTTClient.getInstance().accountManager().updateLoginAccount(login);
        assertTrue(PTTClient.getInstance().isLoginValid());

        Intent started;
        // Drains Robolectric's queue of started services until the push service's intent turns up;
        // if none was queued, started ends as null.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !MPushNewService.class.getName().equals(started.getComponent().getClassName()));
        service = Robolectric.buildService(MPushNewService.class, started).create().startCommand(0, 1);

        // Runs the looper with real time for at most 30 s and fails the test if the proxy never
        // connects.
        await(() -> PTTClient.getInstance().isProxyConnected());
        assertTrue(PTTClient.getInstance().isLoginValid());
        // Exactly one session key shows that the push service logged in once.
        assertEquals(1, ServerStandIn.accounts().sessionKeys.size());

        // the group queries that follow the login bring the user's group and its member
        await(() -> GroupsHodler.getGroup(101) != null && GroupsHodler.getGroupMemberList(101).size() == 1
                && "Hikers".equals(GroupsHodler.getGroup(101).getGroupName()));
        // The only member is the account that created the group above.
        assertEquals(uin, GroupsHodler.getGroupMemberList(101).get(0).getUid());
    }

    private static void await(BooleanSupplier cond) throws InterruptedException {
        SignedIn.await(cond);
    }
}
