package com.zalnetor.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.gson.Gson;
import com.zalnetor.basic_core.dao.GenerateCaptchaBean;
import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.dao.UserBean;
import com.zalnetor.basic_core.http.BaseResponse;
import com.zalnetor.basic_core.utils.SignatureUtil;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.Injection;
import com.zalnetor.basic_res.dao.IPBean;
import com.zalnetor.basic_res.retrofit.HomeRepository;
import com.zalnetor.basic_res.retrofit.MineRepository;
import com.zalnetor.basic_res.utils.OdmasterHostProperties;
import com.zalnetor.soldera.http.pojo.UpdateHostGson;
import com.zalnetor.soldera.utils.AesEncryptionUtil;
import com.zalnetor.soldera.utils.KeyPwdUtils;
import com.zenbeza.string.StringUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import server.ServerStandIn;

/**
 * The start and account jobs against the server stand-in, through basic_res's repository as the launcher,
 * register, login and reset view models call it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountJobsTest {
    private static final String PHONE = "13800138000";
    private HomeRepository repo;

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        repo = Injection.provideHomeRepository();
        ServerStandIn.start();
    }

    @After
    public void tearDown() {
        ServerStandIn.stop();
    }

    /** The column where the puzzle's hole starts, read off the background as a person sees it. */
    private static int holeX(GenerateCaptchaBean c) throws Exception {
        byte[] png = Base64.getDecoder().decode(c.getBackgroundImage().substring(c.getBackgroundImage().indexOf(',') + 1));
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(png));
        int y = c.getPuzzleY() + c.getPuzzleSize() / 2;
        int x = 0;
        while (img.getRGB(x, y) == img.getRGB(0, y)) x++;
        return x;
    }

    /** Slider check, then the SMS code (sendCode/sms2 as ResignVM signs it); returns the code the stand-in printed. */
    private String smsCode(String phone) throws Exception {
        GenerateCaptchaBean captcha = repo.generateCaptcha().blockingFirst().getData();
        assertNull(repo.verifyCaptcha(captcha.getCaptchaId(), holeX(captcha) + 40).blockingFirst().getData());
        captcha = repo.generateCaptcha().blockingFirst().getData();
        String token = repo.verifyCaptcha(captcha.getCaptchaId(), holeX(captcha) + 2).blockingFirst().getData().getCaptchaToken();
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("zone", "86");
        params.put("phone", phone);
        params.put("captchaToken", token);
        long time = System.currentTimeMillis();
        String nonce = SignatureUtil.INSTANCE.generateNonce();
        BaseResponse<Object> sent = repo.getSMSCode(1, "86", phone, token, time, nonce,
                SignatureUtil.INSTANCE.generateSignature("abcde", params, time, nonce)).blockingFirst();
        assertEquals(200, sent.getStatus());
        return ServerStandIn.accounts().codeSentTo(phone);
    }

    private BaseResponse<LoginBean> login(String phone, String password) {
        return repo.login(phone, StringUtil.getMD5Str(password)).blockingFirst();
    }

    @Test
    public void registerLogInAndSetTheBirthday() throws Exception {
        assertEquals("The verification code is wrong",
                repo.register(PHONE, StringUtil.getMD5Str("secret1"), "000000", "86").blockingFirst().getMsg());
        BaseResponse<Object> registered = repo.register(PHONE, StringUtil.getMD5Str("secret1"), smsCode(PHONE), "86").blockingFirst();
        assertEquals("OK", registered.getMsg());

        BaseResponse<LoginBean> login = login(PHONE, "secret1");
        assertEquals(200, login.getStatus());
        assertNotEquals(0, login.getData().getPttUserId());
        UserUtils.getInstance().login(login.getData());
        UserBean user = repo.getUserInfo().blockingFirst().getData();
        assertEquals(PHONE, user.getAccountNumber());
        assertNull(user.getBirthday()); // the guide comes next

        assertEquals(200, repo.upDateUserBirthday("1990-05-01").blockingFirst().getStatus());
        assertEquals(200, repo.upDateUserSex(2).blockingFirst().getStatus());
        user = repo.getUserInfo().blockingFirst().getData();
        assertEquals("1990-05-01", user.getBirthday());
        assertEquals(2, user.getSex());
    }

    @Test
    public void wrongPasswordIsRefusedAndAResetPasswordIsTheOneThatWorks() throws Exception {
        repo.register(PHONE, StringUtil.getMD5Str("secret1"), smsCode(PHONE), "86").blockingFirst();
        BaseResponse<LoginBean> wrong = login(PHONE, "secret2");
        assertEquals(400, wrong.getStatus());
        assertEquals("Wrong account or password", wrong.getMsg());
        assertEquals("The account is not registered", login("13900000000", "secret1").getMsg());

        String code = smsCode(PHONE);
        assertEquals(200, repo.retrievePassword(PHONE, StringUtil.getMD5Str("secret2"), code, "86").blockingFirst().getStatus());
        assertEquals(400, login(PHONE, "secret1").getStatus());
        assertEquals(200, login(PHONE, "secret2").getStatus());
    }

    @Test
    public void serverListDecryptsAsTheLauncherDoesAndNamesTheSignallingAddress() throws Exception {
        IPBean answer = repo.getServiceIp().blockingFirst().getData();
        String json = AesEncryptionUtil.decrypt(answer.getServiceIp(), KeyPwdUtils.toAesKey(answer.getKey()), KeyPwdUtils.toAesIv(""));
        UpdateHostGson hosts = new Gson().fromJson(json, UpdateHostGson.class);
        int port = java.net.URI.create(OdmasterHostProperties.getInstance().getHostUrl()).getPort();
        assertEquals("127.0.0.1:" + port, hosts.pttServer.proxy.get(0));
        assertEquals("http://127.0.0.1:" + port, hosts.pttServer.getServerIp.get(0));

        // an inside/ call without a login token asks the app to log out (401)
        UserUtils.getInstance().login(new LoginBean());
        assertEquals(401, repo.getUserInfo().blockingFirst().getStatus());

        // a call no job serves yet: an empty success of the declared type
        MineRepository mine = Injection.provideMineRepository();
        assertNull(mine.getQuestionIP().blockingFirst().getData().getLinkEn());
    }
}
