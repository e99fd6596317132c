/*
 * Fills the internal and external cache dirs with files of known size and checks the size text the
 * settings screen shows. It then clears everything and checks that both dirs are empty but still
 * exist.
 */
package com.zalnetor.mine.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The settings screen's cache size and "clear cache". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CleanMessageUtilTest {

    private static void write(File file, int bytes) throws IOException {
        // Parent dirs are made first, since the nested img and ota folders do not exist
        // beforehand; the file is filled with zero bytes.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void sizeAddsBothCacheDirsAndClearingEmptiesThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // External storage is marked mounted so the external cache dir is available to the size
        // and clear calls.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        write(new File(context.getCacheDir(), "img/a.jpg"), 2048);
        // 2048 bytes shows as 2.00KB, counting 1024 bytes to the KB.
        assertEquals("2.00KB", CleanMessageUtil.getTotalCacheSize(context));

        write(new File(context.getExternalCacheDir(), "ota/fw.bin"), 1024 * 1024);
        // The total is 1048576 + 2048 = 1050624 bytes, about 1.0020 MB, so the 2 KB disappears at
        // two decimals.
        assertEquals("1.00MB", CleanMessageUtil.getTotalCacheSize(context));

        CleanMessageUtil.clearAllCache(context);
        // An empty cache is shown as "0K", a different format from non-zero sizes.
        assertEquals("0K", CleanMessageUtil.getTotalCacheSize(context));
        // The dirs themselves stay, so the app can keep caching.
        assertTrue(context.getCacheDir().isDirectory());
        assertEquals(0, context.getCacheDir().list().length);
        assertEquals(0, context.getExternalCacheDir().list().length);
    }
}
