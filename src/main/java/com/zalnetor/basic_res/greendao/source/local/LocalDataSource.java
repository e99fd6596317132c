/*
 * Declares the full local storage contract: model UI data keyed by model name, function data keyed
 * by name, brands with their walkie entries linked by brand id, and offline records keyed by an
 * int pid and filtered by model name and language. LocalDataSourceImpl implements it.
 */
package com.zalnetor.basic_res.greendao.source.local;

import com.zalnetor.basic_res.dao.ProtocolVO;
import com.zalnetor.basic_res.dao.greendao.BrandBean;
import com.zalnetor.basic_res.dao.greendao.ModelsBean;
import com.zalnetor.basic_res.dao.greendao.OfflineBean;
import com.zalnetor.basic_res.dao.greendao.WalkieBean;

import java.util.List;
import java.util.Map;

public interface LocalDataSource {

    /* 存储model标识符 */
    void saveModelName(String modelName);
    /* 存储车型UI */
    void saveModelUIData(ModelsBean modelsBean);
    /**
     * Each of these takes a model name and one data string and stores that string for the model.
     */
    void saveModelUICH(String modelName,String data);
    void saveModelUIOP(String modelName,String data);
    void saveModelUIOP_A(String modelName,String data);
    void saveModelUIOP_B(String modelName,String data);
    void saveModelUIOP_D(String modelName,String data);
    void saveModelUIOP_FM(String modelName,String data);
    /* 读取车型UI */
    ModelsBean getModelUIData(String modelName);
    String getUIVlaue(String modelName,String code);
    /* 判断该车型是否存在 */
    boolean isModelUIDataNull(String modelName);
    /**
     * Function data can be saved as a map and read back either as a string or as a map.
     */
    void saveFunData(String modelName,Map<String,String> data);
    String getFunData(String modelName);
    Map<String,String> getFunDataMap(String modelName);
    /* 存储通道 */
    void saveFunCH(String modelName,String data);
    void saveFunOp(String modelName,String data);
    void saveFunOp_A(String modelName,String data);
    void saveFunOp_B(String modelName,String data);
    void saveFunOp_D(String modelName,String data);
    void saveFunOp_FM(String modelName,String data);
    String getValues(String modelName,String code);

    /**
     * saveBrandAndWalkie combines saveBrand and saveWalkie: the Long that saveBrand returns is the
     * id that saveWalkie and getWalkie take.
     */
    void saveBrandAndWalkie(String brand,String walkieName,String walkieValue);
    Long saveBrand(String brand);
    void saveWalkie(Long id,String walkieName,String walkieValue);
    List<BrandBean> getBrands();
    List<WalkieBean> getWalkie(Long id);

    /**
     * Offline records are identified by pid; exist reports whether one is stored, and the
     * implementation of saveOfflineData skips a bean whose pid is already present.
     */
    void saveOfflineData(OfflineBean bean);
    List<OfflineBean> getOfflineDataList(String modelName,String lang);
    boolean exist(int pid);
    void changeName(int pid,String name);
    void updateOfflineData(int pid,String lang,String data);
    ProtocolVO getOfflineDataWf(int pid);
    Map<String,String> getOfflineUIValue(int pid);
    void deleteOffline(List<OfflineBean> beans);
}
