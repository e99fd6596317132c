/*
 * Robolectric tests of LocalDataSourceImpl against its database. Brands and walkie models are
 * saved without duplicates and queried per brand, and function values are stored per model and
 * read back by key. Model UI data starts empty. Offline records are stored once per pid, listed by
 * model and language, renamed and deleted.
 */
package com.zalnetor.basic_res.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.dao.greendao.BrandBean;
import com.zalnetor.basic_res.dao.greendao.OfflineBean;
import com.zalnetor.basic_res.dao.greendao.WalkieBean;
import com.zalnetor.basic_res.greendao.source.LocalDataSourceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The radio data the app keeps on the phone, through LocalDataSourceImpl as the repositories use it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalDataTest {
    private LocalDataSourceImpl local;

    @Before
    public void setUp() {
        // Utils is initialised with the test application before the data source singleton is
        // fetched.
        Utils.init(RuntimeEnvironment.getApplication());
        local = LocalDataSourceImpl.getInstance();
    }

    @Test
    public void brandsWalkiesAndFunctionValuesAreStoredAndQueried() {
        Long brandId = local.saveBrand("Brand A");
        assertEquals(brandId, local.saveBrand("Brand A")); // a known brand keeps its row
        local.saveBrandAndWalkie("Brand A", "UV series", "UV-5R");
        local.saveWalkie(brandId, "UV series", "UV-5R"); // a known model is not added twice
        local.saveBrandAndWalkie("Brand B", "H series", "TD-H8");
        // Only models under Brand A are listed, so TD-H8 is absent and a size of 1 shows UV-5R was
        // stored once.
        List<WalkieBean> walkies = local.getWalkie(brandId);
        assertEquals(1, walkies.size());
        assertEquals("UV-5R", walkies.get(0).getWalkieName());
        boolean found = false;
        for (BrandBean b : local.getBrands()) found |= "Brand B".equals(b.getBrandName());
        assertTrue(found);

        Map<String, String> values = new HashMap<>();
        values.put("信道信息", "[ch]");
        // The value under this key is JSON whose own entries become readable by their keys, as the
        // FM read below shows.
        values.put("可选功能", "{\"可选功能\":\"[op]\",\"FM\":\"[fm]\"}");
        local.saveFunData("UV-5R", values);
        assertEquals("[ch]", local.getValues("UV-5R", "信道信息"));
        assertEquals("[fm]", local.getValues("UV-5R", "FM"));
        // saveFunOp_FM replaces the stored FM value for the model.
        local.saveFunOp_FM("UV-5R", "[fm2]");
        assertEquals("[fm2]", local.getValues("UV-5R", "FM"));
        // An unknown model gives "" rather than null.
        assertEquals("", local.getValues("unknown", "FM"));

        // True before any UI data exists for the model.
        assertTrue(local.isModelUIDataNull("UV-5R"));
        local.saveModelName("UV-5R");
        local.saveModelUICH("UV-5R", "[ui-ch]");
        assertFalse(local.isModelUIDataNull("UV-5R"));
        assertEquals("[ui-ch]", local.getUIVlaue("UV-5R", "_ch"));
    }

    @Test
    public void offlineDataIsKeptOncePerPidAndListedByModelAndLanguage() {
        local.saveOfflineData(offline(501, "TD-H6", "en", "{\"a\":\"1\"}"));
        local.saveOfflineData(offline(501, "TD-H6", "en", "{\"a\":\"2\"}")); // same pid: ignored
        local.saveOfflineData(offline(502, "TD-H6", "zh", "{\"a\":\"3\"}"));
        List<OfflineBean> english = local.getOfflineDataList("TD-H6", "en");
        assertEquals(1, english.size());
        // The UI value of the first save for pid 501 is kept, parsed into a map.
        assertEquals("1", local.getOfflineUIValue(501).get("a"));

        local.changeName(501, "renamed");
        assertEquals("renamed", local.getOfflineDataList("TD-H6", "en").get(0).getFxName());
        // Deletes only the rows in the given list, which held pid 501; the "zh" record 502 stays.
        local.deleteOffline(english);
        assertFalse(local.exist(501));
        assertTrue(local.exist(502));
    }

    /**
     * Builds an unsaved record whose name includes the pid, for example "scheme 501".
     */
    private static OfflineBean offline(int pid, String model, String lang, String uiValue) {
        OfflineBean bean = new OfflineBean();
        bean.setPid(pid);
        bean.setModelName(model);
        bean.setLanguage(lang);
        bean.setFxName("scheme " + pid);
        bean.setUiValue(uiValue);
        return bean;
    }
}
