/*
 * Declares the model-UI-only storage contract that SocialLocalDataSourceImpl implements, a subset
 * of LocalDataSource's model methods without saveModelUIOP_FM.
 */
package com.zalnetor.basic_res.greendao.source.local;

import com.zalnetor.basic_res.dao.greendao.ModelsBean;

public interface SocialLocalDataSource {
    /* 存储model标识符 */
    void saveModelName(String modelName);
    /* 存储车型UI */
    void saveModelUIData(ModelsBean modelsBean);
    /**
     * Each of these stores one data string for the named model.
     */
    void saveModelUICH(String modelName,String data);
    void saveModelUIOP(String modelName,String data);
    void saveModelUIOP_A(String modelName,String data);
    void saveModelUIOP_B(String modelName,String data);
    void saveModelUIOP_D(String modelName,String data);
    /* 读取车型UI */
    ModelsBean getModelUIData(String modelName);
    String getUIVlaue(String modelName,String code);
    /* 判断该车型是否存在 */
    boolean isModelUIDataNull(String modelName);

}
