/*
 * Keeps one FunValueBean row per model name, holding channel data and optional-function fields,
 * and converts between that row and a map keyed by Chinese labels. saveFunData creates or updates
 * the row from such a map, and getFunData and getFunDataMap rebuild the same shape, with the op
 * fields packed into a nested JSON string under "可选功能". The saveFun* setters change one field, but
 * only on a row that already exists, so saveFunData must run first for a new model.
 */
package com.zalnetor.basic_res.greendao.BeanManager;

import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_res.dao.greendao.FunValueBean;
import com.zalnetor.basic_res.greendao.BaseBeanManager;
import com.zalnetor.basic_res.greendao.com.tid.basic_res.dao.greendao.FunValueBeanDao;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;

/**
 * 单台功能，信道、可选功能数据管理者
 */
public class FunsManager extends BaseBeanManager<FunValueBean, Long> {
    public FunsManager(AbstractDao abstractDao) {
        super(abstractDao);
    }

    /***
     * @param modelName 型号
     * @param map   要保存的数据
     */
    public void saveFunData(String modelName, Map<String, String> map) {
        // Reuse the row for this model or start a new one; the model name is set only on creation.
        FunValueBean funValueBean = queryBuilder().where(FunValueBeanDao.Properties.ModelName.eq(modelName)).unique();
        if (funValueBean == null) {
            funValueBean = new FunValueBean();
            funValueBean.setModelName(modelName);
        }
        // With a null map only the model name is stored: a new model gets an empty row and an
        // existing one is written back unchanged.
        if (null != map) {
            // The value is copied as is, so a missing "信道信息" key clears the stored channel data to
            // null.
            funValueBean.setCh(map.get("信道信息"));
            String gsonop = map.get("可选功能");
            if (!StringUtils.isEmpty(gsonop)) {
                // The "可选功能" value is itself a JSON object, e.g. {"可选功能":"x","FM":"y"}; its
                // entries fill the op columns, and any absent key sets that column to null.
                Map opMap = GsonUtil.GsonToMaps(gsonop);
                funValueBean.setOp((String) opMap.get("可选功能"));
                funValueBean.setOp_a((String) opMap.get("A段频率模式"));
                funValueBean.setOp_b((String) opMap.get("B段频率模式"));
                funValueBean.setOp_d((String) opMap.get("DTMF码"));
                // FM alone is guarded, so an empty or missing FM keeps the FM value already
                // stored.
                if (!StringUtils.isEmpty((String) opMap.get("FM")))
                    funValueBean.setOp_fm((String) opMap.get("FM"));
            }
        }
        saveOrUpdate(funValueBean);
    }

    /***
     *
     * @param modelName 型号
     * @return 根据型号查询数据库型号，并返回特定格式的字符串
     */
    public String getFunData(String modelName) {
        // Without a stored row, the result is the serialization of an empty map.
        Map map = new HashMap();
        FunValueBean funValueBean = queryBuilder().where(FunValueBeanDao.Properties.ModelName.eq(modelName)).unique();
        if (funValueBean != null) {
            map.put("信道信息", funValueBean.getCh());
            Map spMap = new HashMap();
            // "可选功能" is always put, even when null, while the other op fields are added only when
            // non-empty.
            spMap.put("可选功能", funValueBean.getOp());
            if (!StringUtils.isEmpty(funValueBean.getOp_a()))
                spMap.put("A段频率模式", funValueBean.getOp_a());
            if (!StringUtils.isEmpty(funValueBean.getOp_b()))
                spMap.put("B段频率模式", funValueBean.getOp_b());
            if (!StringUtils.isEmpty(funValueBean.getOp_d()))
                spMap.put("DTMF码", funValueBean.getOp_d());
            if (!StringUtils.isEmpty(funValueBean.getOp_fm()))
                spMap.put("FM", funValueBean.getOp_fm());
            // The nested map is serialized first, so the outer JSON carries it as a string value,
            // the form saveFunData parses back.
            map.put("可选功能", GsonUtil.GsonString(spMap));
        }
        return GsonUtil.GsonString(map);
    }

    /**
     * Same shape as getFunData but returned as a map; the "可选功能" entry is still a JSON string, and
     * the map is empty when no row exists.
     */
    public Map<String, String> getFunDataMap(String modelName) {
        Map<String, String> map = new HashMap<>();
        FunValueBean funValueBean = queryBuilder().where(FunValueBeanDao.Properties.ModelName.eq(modelName)).unique();
        if (funValueBean != null) {
            map.put("信道信息", funValueBean.getCh());
            Map spMap = new HashMap();
            spMap.put("可选功能", funValueBean.getOp());
            if (!StringUtils.isEmpty(funValueBean.getOp_a()))
                spMap.put("A段频率模式", funValueBean.getOp_a());
            if (!StringUtils.isEmpty(funValueBean.getOp_b()))
                spMap.put("B段频率模式", funValueBean.getOp_b());
            if (!StringUtils.isEmpty(funValueBean.getOp_d()))
                spMap.put("DTMF码", funValueBean.getOp_d());
            if (!StringUtils.isEmpty(funValueBean.getOp_fm()))
                spMap.put("FM", funValueBean.getOp_fm());
            map.put("可选功能", GsonUtil.GsonString(spMap));
        }
        return map;
    }


    /***
     *
     * @param modelName 型号
     */
    public void saveFunCH(String modelName, String ch) {
        // A null model name is ignored; unlike saveFunData this never creates a row, so nothing is
        // written for an unknown model.
        if (modelName == null) {
            return;
        }
        FunValueBean funValueBean = queryBuilder().where(FunValueBeanDao.Properties.ModelName.eq(modelName)).unique();
        if (funValueBean != null) {
            funValueBean.setCh(ch);
            saveOrUpdate(funValueBean);
        }
    }

    /***
     *
     * @param modelName 型号
     */
    public void saveFunOp(String modelName, String op) {
        // Replaces the stored op value only for an existing model; an unknown model is left
        // without a row.
        FunValueBean funValueBean = queryBuilder().where(FunValueBeanDao.Properties.ModelName.eq(modelName)).unique();
        if (funValueBean != null) {
            funValueBean.setOp(op);
            saveOrUpdate(funValueBean);
        }
    }

    /**
     * Same pattern as saveFunOp, for the op_a column; the op_b, op_d and op_fm setters below
     * follow it too.
     */
    public void saveFunOp_A(String modelName, String op) {
        FunValueBean funValueBean = queryBuilder().where(FunValueBeanDao.Properties.ModelName.eq(modelName)).unique();
        if (funValueBean != null) {
            funValueBean.setOp_a(op);
            saveOrUpdate(funValueBean);
        }
    }

    public void saveFunOp_B(String modelName, String op) {
        FunValueBean funValueBean = queryBuilder().where(FunValueBeanDao.Properties.ModelName.eq(modelName)).unique();
        if (funValueBean != null) {
            funValueBean.setOp_b(op);
            saveOrUpdate(funValueBean);
        }
    }

    public void saveFunOp_D(String modelName, String op) {
        FunValueBean funValueBean = queryBuilder().where(FunValueBeanDao.Properties.ModelName.eq(modelName)).unique();
        if (funValueBean != null) {
            funValueBean.setOp_d(op);
            saveOrUpdate(funValueBean);
        }
    }

    public void saveFunOp_FM(String modelName, String op) {
        FunValueBean funValueBean = queryBuilder().where(FunValueBeanDao.Properties.ModelName.eq(modelName)).unique();
        if (funValueBean != null) {
            funValueBean.setOp_fm(op);
            saveOrUpdate(funValueBean);
        }
    }

    /**
     * content takes the labels used by saveFunData, e.g. "DTMF码" returns op_d; an unknown label or
     * a missing row returns "", and a stored null comes back as null. content must not be null,
     * because a switch on a null String throws NullPointerException.
     */
    public String getValues(String modelName, String content) {
        FunValueBean funValueBean = queryBuilder().where(FunValueBeanDao.Properties.ModelName.eq(modelName)).unique();
        String result = "";
        if (funValueBean != null) {
            switch (content) {
                case "信道信息":
                    result = funValueBean.getCh();
                    break;
                case "可选功能":
                    result = funValueBean.getOp();
                    break;
                case "A段频率模式":
                    result = funValueBean.getOp_a();
                    break;
                case "B段频率模式":
                    result = funValueBean.getOp_b();
                    break;
                case "DTMF码":
                    result = funValueBean.getOp_d();
                    break;
                case "FM":
                    result = funValueBean.getOp_fm();
                    break;
            }
        }
        return result;
    }
}
