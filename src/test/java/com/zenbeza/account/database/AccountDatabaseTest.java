/*
 * Checks that DBManager opens a greenDAO session on a database file whose name carries a prefix.
 * The test writes city, crowd and received-message rows through one session, then reads them back
 * through a second session on the same file. A mode DBManager does not know gives no session.
 */
package com.zenbeza.account.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenbeza.account.database.dao.CityInfoDao;
import com.zenbeza.account.database.dao.DaoSession;
import com.zenbeza.account.database.entity.CityInfo;
import com.zenbeza.account.database.entity.CrowdInfo;
import com.zenbeza.account.database.entity.RecvServiceMsg;
import com.zenbeza.account.database.op.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

// a plain Application: these library classes need none of the app's start-up
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountDatabaseTest {

    @Test
    public void daosStoreAndQueryRowsInThePrefixedDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        DaoSession session = DBManager.getDBDaoWritable(context, "account", null);
        // The name "account" becomes the file wkl_account.
        assertTrue(context.getDatabasePath("wkl_account").exists());

        session.getCityInfoDao().insert(new CityInfo(10, 1, "Alpha"));
        // Same key 10, so the row is replaced and not duplicated.
        session.getCityInfoDao().insertOrReplace(new CityInfo(10, 1, "Alpha City"));
        session.getCityInfoDao().insert(new CityInfo(20, 2, "Beta"));
        List<CityInfo> inProv1 = session.getCityInfoDao().queryBuilder()
                .where(CityInfoDao.Properties.ProvId.eq(1)).list();
        assertEquals(1, inProv1.size());
        assertEquals("Alpha City", inProv1.get(0).getCityName());

        CrowdInfo crowd = new CrowdInfo(null, 7L, "crowd", null, null, 1, null, null, 3, null, null, null, null, 10, 1);
        // With a null id the DAO assigns one and returns it.
        long id = session.getCrowdInfoDao().insert(crowd);
        // 3 is the ninth constructor argument.
        assertEquals(3, session.getCrowdInfoDao().load(id).getCrowdCnt());

        session.getRecvServiceMsgDao().insert(new RecvServiceMsg(null, "hello", id, 1, 0, 2, null, null, 7, 0, 7, 8));
        assertEquals("hello", session.getRecvServiceMsgDao().loadAll().get(0).getContent());

        // a second session on the same file reads what the first wrote
        DaoSession reader = DBManager.getDBDaoReadable(context, "account", null);
        // Two rows, 10 and 20: the replace added no third row.
        assertEquals(2, reader.getCityInfoDao().count());
        // Both sessions are closed so that no open database carries over to another test.
        reader.getDatabase().close();
        session.getDatabase().close();
    }

    @Test
    public void unknownModeGivesNoSession() {
        // Mode 3 is not one DBManager handles, so it returns null rather than throwing.
        assertNull(DBManager.getDaoDataBase(RuntimeEnvironment.getApplication(), "x", null, 3));
    }
}
