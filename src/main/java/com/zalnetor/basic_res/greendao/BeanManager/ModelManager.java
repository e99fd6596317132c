/*
 * Keeps one ModelsBean row per model name, whose channel and optional-function columns hold UI
 * data. saveModelName creates the row, and the saveModelUI* methods each overwrite one column on
 * that existing row. getUIVlaue and isModelUINull read the row back through getModelUIData.
 */
package com.zalnetor.basic_res.greendao.BeanManager;

import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_res.dao.greendao.ModelsBean;
import com.zalnetor.basic_res.greendao.BaseBeanManager;
import com.zalnetor.basic_res.greendao.com.tid.basic_res.dao.greendao.ModelsBeanDao;

import org.greenrobot.greendao.AbstractDao;

/**
 * 设备型号数据管理者
 */
public class ModelManager extends BaseBeanManager<ModelsBean, Long> {
    /**
     * The keyword constants end in a space so a table name can follow directly, e.g. INSERT_ +
     * TABLE_NAME gives "INSERT INTO MODELS".
     */
    public final static String TABLE_NAME = "MODELS";
    public final static String SELECT_ = "SELECT ";
    public final static String INSERT_ = "INSERT INTO ";
    public final static String UPDATE_ = "UPDATE ";


    public ModelManager(AbstractDao abstractDao) {
        super(abstractDao);
    }

    /**
     * 保存修改后的信道界面数据
     *
     * @param modelName 型号
     * @param ch
     */
    public void saveModelUICH(String modelName, String ch) {
        // Expects the row for modelName to exist already, as created by saveModelName; update()
        // writes the changed row back rather than inserting one.
        ModelsBean model = queryBuilder().where(ModelsBeanDao.Properties.ModelName.eq(modelName)).unique();
        model.setCh(ch);
        update(model);
    }

    /**
     * 保存修改后的可选界面数据
     *
     * @param modelName 型号
     * @param op
     */
    public void saveModelUIOP(String modelName, String op) {
        // Same lookup-then-update pattern as saveModelUICH, here for op; the four methods below
        // follow it for op_a, op_b, op_d and op_fm.
        ModelsBean model = queryBuilder().where(ModelsBeanDao.Properties.ModelName.eq(modelName)).unique();
        model.setOp(op);
        update(model);
    }

    /**
     * 保存修改后的可选界面数据
     *
     * @param modelName 型号
     * @param op_a
     */
    public void saveModelUIOP_A(String modelName, String op_a) {
        ModelsBean model = queryBuilder().where(ModelsBeanDao.Properties.ModelName.eq(modelName)).unique();
        model.setOp_a(op_a);
        update(model);
    }

    /**
     * 保存修改后的可选界面数据
     *
     * @param modelName 型号
     * @param op_b
     */
    public void saveModelUIOP_B(String modelName, String op_b) {
        ModelsBean model = queryBuilder().where(ModelsBeanDao.Properties.ModelName.eq(modelName)).unique();
        model.setOp_b(op_b);
        update(model);
    }

    /**
     * 保存修改后的可选界面数据
     *
     * @param modelName 型号
     * @param op_d
     */
    public void saveModelUIOP_D(String modelName, String op_d) {
        ModelsBean model = queryBuilder().where(ModelsBeanDao.Properties.ModelName.eq(modelName)).unique();
        model.setOp_d(op_d);
        update(model);
    }

    /**
     * 保存修改后的可选界面数据
     *
     * @param modelName 型号
     * @param op_fm
     */
    public void saveModelUIOP_FM(String modelName, String op_fm) {
        ModelsBean model = queryBuilder().where(ModelsBeanDao.Properties.ModelName.eq(modelName)).unique();
        model.setOp_fm(op_fm);
        update(model);
    }

    /**
     * 保存型号
     *
     * @param modelName
     */
    public void saveModelName(String modelName) {
        // Creates the row only when none exists, so calling this again for a known model leaves
        // its UI data untouched.
        ModelsBean model = queryBuilder().where(ModelsBeanDao.Properties.ModelName.eq(modelName)).unique();
        if (model == null) {
            model = new ModelsBean();
            model.setModelName(modelName);
            saveOrUpdate(model);
        }
    }

    /**
     * 查询对应型号的设备对应词条数据值，使用后可以直接调用getCh()，getOp()等方法
     *
     * @param modelName
     */
    public ModelsBean getModelUIData(String modelName) {
        // Any query failure, such as unique() finding more than one row, becomes null, so callers
        // treat it like an unknown model.
        try {
            return queryBuilder().where(ModelsBeanDao.Properties.ModelName.eq(modelName)).unique();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取UI界面字段数据
     *
     * @param modelName
     * @param content   字段名称：_ch,_op等
     * @return
     */
    public String getUIVlaue(String modelName, String content) {
        ModelsBean model = getModelUIData(modelName);
        if (model == null) {
            return "";
        }
        String result = "";
        // A null content is mapped to "" so the switch cannot throw; it then matches no case and
        // "" is returned.
        switch (content == null ? "" : content) {
            // Keys are column tags, e.g. "_op_FM" returns op_fm; a stored null is returned as null
            // rather than "".
            case "_ch":
                result = model.getCh();
                break;
            case "_op":
                result = model.getOp();
                break;
            case "_op_A段频率模式":
                result = model.getOp_a();
                break;
            case "_op_B段频率模式":
                result = model.getOp_b();
                break;
            case "_op_DTMF码":
                result = model.getOp_d();
                break;
            case "_op_FM":
                result = model.getOp_fm();
                break;
        }
        return result;
    }

    /**
     * 查看所有UI界面相关数据是否为空
     *
     * @param modelName
     * @return
     */
    public boolean isModelUINull(String modelName) {
        // Only ch and op are checked: a model with just op_a through op_fm set still counts as
        // empty, and so does a missing row.
        ModelsBean model = getModelUIData(modelName);
        if (model == null) {
            return true;
        }
        if (!StringUtils.isEmpty(model.getCh()) || !StringUtils.isEmpty(model.getOp()))
            return false;
        return true;
    }

}
