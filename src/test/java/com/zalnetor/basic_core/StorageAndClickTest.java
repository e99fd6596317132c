/*
 * Robolectric tests of SPUtil files kept apart by name, a Gson round trip through GsonUtil, and
 * DoubleClickUtils' time window, driven by advancing the shadow system clock.
 */
package com.zalnetor.basic_core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalnetor.basic_core.dao.UserBean;
import com.zalnetor.basic_core.utils.DoubleClickUtils;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class StorageAndClickTest {

    @Test
    public void spUtilKeepsValuesPerFileUntilRemoved() {
        // newInstance with the same name reaches the same stored values, as the reads through
        // fresh instances show.
        SPUtil ble = SPUtil.newInstance("Ble");
        ble.save("address", "AA:BB");
        SPUtil.newInstance("BETA").save("isIndex", false);
        assertEquals("AA:BB", SPUtil.newInstance("Ble").get("address", ""));
        assertFalse(SPUtil.newInstance("BETA").get("isIndex", true));
        // A key saved only in "Ble" is not seen in "BETA", so the default comes back.
        assertEquals("", SPUtil.newInstance("BETA").get("address", ""));
        ble.remove("address");
        // After remove, the caller's default is returned.
        assertEquals("none", ble.get("address", "none"));
    }

    @Test
    public void gsonUtilRoundTrips() {
        UserBean user = new UserBean();
        user.setUserId(7);
        user.setUsername("ham");
        UserBean back = GsonUtil.GsonToBean(GsonUtil.GsonString(user), UserBean.class);
        assertEquals(7, back.getUserId());
        assertEquals("ham", back.getUsername());

        // jsonToList takes the element class because a List's type argument is erased at run time.
        List<String> list = GsonUtil.jsonToList(GsonUtil.GsonString(List.of("a", "b")), String.class);
        assertEquals(List.of("a", "b"), list);
        Map<?, ?> map = GsonUtil.GsonToMaps("{\"Band\":\"2m\",\"Distance\":\"10000\"}");
        assertEquals("2m", map.get("Band"));
    }

    @Test
    public void secondClickWithinTheIntervalIsFast() {
        // far past any click an earlier test in this JVM made
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        assertFalse(DoubleClickUtils.isFastClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        // 300 ms after the last click counts as fast.
        assertTrue(DoubleClickUtils.isFastClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(900));
        // 900 ms more is past the window, so this click is not fast.
        assertFalse(DoubleClickUtils.isFastClick());
    }
}
