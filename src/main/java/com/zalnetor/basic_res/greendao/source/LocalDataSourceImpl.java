/*
 * Provides one process-wide local store that hands each call to a manager read once from
 * ManagerFactory: model UI data goes to the model manager, function data to the funs manager,
 * brands and walkies to the brand and walkie managers, and offline records to the offline manager.
 * Callers reach it through getInstance, which builds it lazily. destroyInstance drops the
 * reference, so the next getInstance builds a new object and reads the managers again. Only
 * saveBrandAndWalkie, saveOfflineData, getOfflineDataList and exist add logic of their own; the
 * other methods pass arguments and results straight through.
 */
package com.zalnetor.basic_res.greendao.source;

import com.zalnetor.basic_res.dao.ProtocolVO;
import com.zalnetor.basic_res.dao.greendao.BrandBean;
import com.zalnetor.basic_res.dao.greendao.ModelsBean;
import com.zalnetor.basic_res.dao.greendao.OfflineBean;
import com.zalnetor.basic_res.dao.greendao.WalkieBean;
import com.zalnetor.basic_res.greendao.BeanManager.BrandManager;
import com.zalnetor.basic_res.greendao.BeanManager.FunsManager;
import com.zalnetor.basic_res.greendao.BeanManager.ModelManager;
import com.zalnetor.basic_res.greendao.BeanManager.OfflineManager;
import com.zalnetor.basic_res.greendao.BeanManager.WalkieManager;
import com.zalnetor.basic_res.greendao.ManagerFactory;
import com.zalnetor.basic_res.greendao.com.tid.basic_res.dao.greendao.OfflineBeanDao;
import com.zalnetor.basic_res.greendao.source.local.LocalDataSource;

import java.util.List;
import java.util.Map;

public class LocalDataSourceImpl implements LocalDataSource {
    /**
     * Held volatile so the double-checked locking in getInstance never hands another thread a
     * reference to a partly built object; it is null until the first getInstance call and again
     * after destroyInstance.
     */
    private static volatile LocalDataSourceImpl INSTANCE;
    private ModelManager modelManager;
    private FunsManager funsManager;
    private BrandManager brandManager;
    private WalkieManager walkieManager;
    private OfflineManager offlineManager;

    /**
    * 单例加载仓库
     */
    public static LocalDataSourceImpl getInstance(){
        // The unsynchronised first check keeps the common path free of locking; the second check
        // inside the lock stops two threads that both saw null from each building an instance.
        if (INSTANCE==null){
            synchronized (LocalDataSourceImpl.class){
                if (INSTANCE==null){
                    INSTANCE = new LocalDataSourceImpl();
                }
            }
        }
        return INSTANCE;
    }

    /**
    * 销毁数据仓库
     */
    public static void destroyInstance(){
        // Only clears the reference; anyone still holding the old object can keep using it and its
        // managers, and the next getInstance builds a fresh one.
        INSTANCE = null;
    }

    /**
     * Private so instances come only from getInstance; each manager is read from ManagerFactory
     * once here and kept for the life of this object.
     */
    private LocalDataSourceImpl() {
        modelManager = ManagerFactory.getInstance().getModelManager();
        funsManager = ManagerFactory.getInstance().getFunsManager();
        brandManager = ManagerFactory.getInstance().getBrandManager();
        walkieManager = ManagerFactory.getInstance().getWalkieManager();
        offlineManager = ManagerFactory.getInstance().getOfflineManager();
    }

    /**
     * The model methods from here to isModelUIDataNull all delegate to the model manager; each
     * saveModelUI method writes one data string for the given model name.
     */
    @Override
    public void saveModelName(String modelName) {
        modelManager.saveModelName(modelName);
    }

    @Override
    public void saveModelUIData(ModelsBean modelsBean) {
        modelManager.save(modelsBean);
    }

    @Override
    public void saveModelUICH(String modelName, String data) {
        modelManager.saveModelUICH(modelName,data);
    }

    @Override
    public void saveModelUIOP(String modelName, String data) {
        modelManager.saveModelUIOP(modelName,data);
    }

    @Override
    public void saveModelUIOP_A(String modelName, String data) {
        modelManager.saveModelUIOP_A(modelName,data);
    }

    @Override
    public void saveModelUIOP_B(String modelName, String data) {
        modelManager.saveModelUIOP_B(modelName,data);
    }

    @Override
    public void saveModelUIOP_D(String modelName, String data) {
        modelManager.saveModelUIOP_D(modelName,data);
    }

    @Override
    public void saveModelUIOP_FM(String modelName, String data) {
        modelManager.saveModelUIOP_FM(modelName,data);
    }

    @Override
    public ModelsBean getModelUIData(String modelName) {
        return modelManager.getModelUIData(modelName);
    }

    @Override
    public String getUIVlaue(String modelName, String key) {
        return modelManager.getUIVlaue(modelName,key);
    }

    @Override
    public boolean isModelUIDataNull(String modelName) {
        return modelManager.isModelUINull(modelName);
    }

    /**
     * The function methods below all delegate to the funs manager by function name; getFunData
     * returns a string and getFunDataMap a map for the same name.
     */
    @Override
    public void saveFunData(String funName, Map<String,String> data) {
        funsManager.saveFunData(funName,data);
    }

    @Override
    public String getFunData(String funName) {
        return funsManager.getFunData(funName);
    }

    @Override
    public Map<String,String> getFunDataMap(String funName) {
        return funsManager.getFunDataMap(funName);
    }

    @Override
    public void saveFunCH(String funName, String data) {
        funsManager.saveFunCH(funName,data);
    }

    @Override
    public void saveFunOp(String funName, String data) {
        funsManager.saveFunOp(funName,data);
    }

    @Override
    public void saveFunOp_A(String funName, String data) {
        funsManager.saveFunOp_A(funName,data);
    }

    @Override
    public void saveFunOp_B(String funName, String data) {
        funsManager.saveFunOp_B(funName,data);
    }

    @Override
    public String getValues(String funName, String key) {
        return funsManager.getValues(funName,key);
    }

    @Override
    public void saveFunOp_D(String funName, String data) {
        funsManager.saveFunOp_D(funName,data);
    }

    @Override
    public void saveFunOp_FM(String funName, String data) {
        funsManager.saveFunOp_FM(funName,data);
    }

    @Override
    public void saveBrandAndWalkie(String brandName, String walkieName, String walkieValue) {
        // The brand must be saved first because its returned id is what the walkie is stored
        // under; the id goes to saveWalk exactly as returned.
        Long brandId = brandManager.saveBrand(brandName);
        walkieManager.saveWalk(brandId,walkieName,walkieValue);
    }

    @Override
    public Long saveBrand(String brandName) {
        // Returns whatever id the brand manager reports; callers pass it to saveWalkie or
        // getWalkie to link walkies to this brand.
        return brandManager.saveBrand(brandName);
    }

    @Override
    public void saveWalkie(Long id,String walkieName,String walkieValue) {
        walkieManager.saveWalk(id,walkieName,walkieValue);
    }

    @Override
    public List<BrandBean> getBrands() {
        return brandManager.getBrands();
    }

    @Override
    public List<WalkieBean> getWalkie(Long id) {
        return walkieManager.getWalk(id);
    }

    @Override
    public void saveOfflineData(OfflineBean beans) {
        // Records are keyed by pid: if a row with the same pid already exists the new bean is
        // dropped, not merged, so saving two beans with pid 7 leaves the first one stored.
        boolean exist = exist(beans.getPid());
        if (!exist){
            offlineManager.save(beans);
        }
    }

    @Override
    public List<OfflineBean> getOfflineDataList(String modelName, String lang) {
        // Both conditions passed to where must hold, so a row is returned only when its model name
        // and its language both equal the arguments; when nothing matches the list is empty.
        return offlineManager.queryBuilder().where(OfflineBeanDao.Properties.ModelName.eq(modelName),
                OfflineBeanDao.Properties.Language.eq(lang)).list();
    }

    @Override
    public boolean exist(int pid) {
        // greenDAO's unique() yields null when no row has this pid, so the result is true only if
        // a stored row was found.
        return offlineManager.queryBuilder().where(OfflineBeanDao.Properties.Pid.eq(pid)).unique()!=null;
    }

    @Override
    public void changeName(int pid, String name) {
        offlineManager.changeName(pid,name);
    }

    @Override
    public void updateOfflineData(int pid, String lang, String name) {
        offlineManager.updateOfflineData(pid,lang,name);
    }

    @Override
    public ProtocolVO getOfflineDataWf(int pid) {
        return offlineManager.getOfflineDataWf(pid);
    }

    @Override
    public Map<String, String> getOfflineUIValue(int pid) {
        return offlineManager.getOfflineUIValue(pid);
    }

    @Override
    public void deleteOffline(List<OfflineBean> offlineBeans) {
        // Deletes exactly the beans given; passing the list from getOfflineDataList removes every
        // record for one model and language.
        offlineManager.delete(offlineBeans);
    }


}
