/*
 * Offers a narrower local store than LocalDataSourceImpl: only model UI data, all handed straight
 * to one ModelManager read from ManagerFactory when the instance is built. It uses the same lazy
 * singleton pattern, and destroyInstance clears the reference so a later getInstance builds a new
 * object. It has no function, brand, walkie or offline methods and no OP_FM save.
 */
package com.zalnetor.basic_res.greendao.source;

import com.zalnetor.basic_res.dao.greendao.ModelsBean;
import com.zalnetor.basic_res.greendao.BeanManager.ModelManager;
import com.zalnetor.basic_res.greendao.ManagerFactory;
import com.zalnetor.basic_res.greendao.source.local.SocialLocalDataSource;

public class SocialLocalDataSourceImpl implements SocialLocalDataSource {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile SocialLocalDataSourceImpl INSTANCE;
    private ModelManager modelManager;

    public static SocialLocalDataSourceImpl getInstance(){
        if (INSTANCE==null){
            synchronized (SocialLocalDataSourceImpl.class){
                if (INSTANCE==null){
                    INSTANCE = new SocialLocalDataSourceImpl();
                }
            }
        }
        return INSTANCE;
    }

    public static void destroyInstance(){
        // Drops only this class's instance; LocalDataSourceImpl keeps its own separate singleton.
        INSTANCE = null;
    }

    private SocialLocalDataSourceImpl() {
        // The manager is read once here; after destroyInstance the next instance reads it from the
        // factory again.
        modelManager = ManagerFactory.getInstance().getModelManager();
    }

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


}
