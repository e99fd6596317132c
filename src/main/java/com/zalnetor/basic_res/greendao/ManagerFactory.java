/*
 * Hands out one lazily created instance of each data manager, each bound to its own DAO from
 * DaoManager's session. getInstance creates the factory once with double-checked locking. Each
 * getter is synchronized, so two threads cannot build two managers of the same kind.
 */
package com.zalnetor.basic_res.greendao;

import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.greendao.BeanManager.BrandManager;
import com.zalnetor.basic_res.greendao.BeanManager.FunsManager;
import com.zalnetor.basic_res.greendao.BeanManager.ModelManager;
import com.zalnetor.basic_res.greendao.BeanManager.OfflineManager;
import com.zalnetor.basic_res.greendao.BeanManager.WalkieManager;

public class ManagerFactory {
    private static ManagerFactory mInstance;
    /**
     * Cached managers, null until their getter runs for the first time.
     */
    ModelManager modelManager;
    FunsManager funsManager;
    BrandManager brandManager;
    WalkieManager walkieManager;
    OfflineManager offlineManager;

    public static ManagerFactory getInstance() {
        if (mInstance == null) {
            // The second null check inside the lock stops a thread that waited on the lock from
            // creating a second factory.
            synchronized (ManagerFactory.class) {
                if (mInstance == null) {
                    mInstance = new ManagerFactory();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取设备型号数据管理者
     *
     * @return
     */
    public synchronized ModelManager getModelManager() {
        if (modelManager == null) {
            // Built on the first call with the models DAO taken from DaoManager's session; later
            // calls return the same manager.
            modelManager = new ModelManager(DaoManager.getInstance(Utils.getContext()).getDaoSession().getModelsBeanDao());
        }
        return modelManager;
    }

    /**
     * 获取功能数据管理者
     *
     * @return
     */
    public synchronized FunsManager getFunsManager() {
        if (funsManager == null) {
            funsManager = new FunsManager(DaoManager.getInstance(Utils.getContext()).getDaoSession().getFunValueBeanDao());
        }
        return funsManager;
    }

    /**
     * 获取品牌数据管理者
     *
     * @return
     */
    public synchronized BrandManager getBrandManager() {
        if (brandManager == null) {
            brandManager = new BrandManager(DaoManager.getInstance(Utils.getContext()).getDaoSession().getBrandBeanDao());
        }
        return brandManager;
    }

    /**
     * 获取对讲机数据管理者
     *
     * @return
     */
    public synchronized WalkieManager getWalkieManager() {
        if (walkieManager == null) {
            walkieManager = new WalkieManager(DaoManager.getInstance(Utils.getContext()).getDaoSession().getWalkieBeanDao());
        }
        return walkieManager;
    }

    /**
     * 获取离线固件数据管理者
     *
     * @return
     */
    public synchronized OfflineManager getOfflineManager() {
        if (offlineManager == null) {
            // Each getter follows the same pattern; this one wraps the offline DAO.
            offlineManager = new OfflineManager(DaoManager.getInstance(Utils.getContext()).getDaoSession().getOfflineBeanDao());
        }
        return offlineManager;
    }
}
