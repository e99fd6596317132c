/*
 * Calls HomeRepository's server list against ServerStandIn. The answer is decoded the way the
 * launcher decodes it, with AES and a key taken from the answer itself. The signalling addresses
 * it names must point back at the local host and port from OdmasterHostProperties. The test also
 * checks that an inside/ call made without a token comes back with status 401.
 */
package com.zalnetor.server;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.Injection;
import com.zalnetor.basic_res.dao.IPBean;
import com.zalnetor.basic_res.retrofit.HomeRepository;
import com.zalnetor.basic_res.utils.OdmasterHostProperties;
import com.zalnetor.soldera.http.pojo.UpdateHostGson;
import com.zalnetor.soldera.utils.AesEncryptionUtil;
import com.zalnetor.soldera.utils.KeyPwdUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ServerStandIn;

/**
 * The launcher's server list against the server stand-in, through basic_res's repository as the launcher calls it
 * (register, log in and reset are walked in RegisterAndLoginWalkTest, GuideTest and LoginPageTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountJobsTest {
    private HomeRepository repo;

    @Before
    public void setUp() {
        // Utils gets the application before the repository is built and before any call goes out.
        Utils.init(RuntimeEnvironment.getApplication());
        repo = Injection.provideHomeRepository();
        ServerStandIn.start();
    }

    @After
    public void tearDown() {
        ServerStandIn.stop();
    }

    @Test
    public void serverListDecryptsAsTheLauncherDoesAndNamesTheSignallingAddress() throws Exception {
        IPBean answer = repo.getServiceIp().blockingFirst().getData();
        // The answer carries the encrypted list in serviceIp and the material for the AES key in
        // key; the decrypted text is JSON for UpdateHostGson.
        String json = AesEncryptionUtil.decrypt(answer.getServiceIp(), KeyPwdUtils.toAesKey(answer.getKey()), KeyPwdUtils.toAesIv(""));
        UpdateHostGson hosts = new Gson().fromJson(json, UpdateHostGson.class);
        // The expected addresses are built from the same port as the host URL: proxy as host:port
        // with no scheme, getServerIp with http.
        int port = java.net.URI.create(OdmasterHostProperties.getInstance().getHostUrl()).getPort();
        assertEquals("127.0.0.1:" + port, hosts.pttServer.proxy.get(0));
        assertEquals("http://127.0.0.1:" + port, hosts.pttServer.getServerIp.get(0));

        // an inside/ call without a login token asks the app to log out (401)
        UserUtils.getInstance().login(new LoginBean());
        assertEquals(401, repo.getUserInfo().blockingFirst().getStatus());
    }
}
