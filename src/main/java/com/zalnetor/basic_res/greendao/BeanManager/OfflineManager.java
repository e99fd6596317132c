/*
 * Stores offline firmware records keyed by pid, each with a name, a JSON value and a UI value.
 * updateOfflineData creates or overwrites a record, changeName renames one, and the getters parse
 * the stored JSON into a ProtocolVO or a string map.
 */
package com.zalnetor.basic_res.greendao.BeanManager;

import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_res.dao.ProtocolVO;
import com.zalnetor.basic_res.dao.greendao.OfflineBean;
import com.zalnetor.basic_res.greendao.BaseBeanManager;
import com.zalnetor.basic_res.greendao.com.tid.basic_res.dao.greendao.OfflineBeanDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;

/**
 * 离线固件数据
 */
public class OfflineManager extends BaseBeanManager<OfflineBean, Long> {
    public OfflineManager(AbstractDao abstractDao) {
        super(abstractDao);
    }

    public void changeName(int pid, String fxName) {
        OfflineBean offlineBean = queryBuilder().where(OfflineBeanDao.Properties.Pid.eq(pid)).unique();
        if (offlineBean != null)
            offlineBean.setFxName(fxName);
        saveOrUpdate(offlineBean);
    }

    public void updateOfflineData(int pid, String fxName, String json) {
        // Looks up the record by pid and creates it if absent: fxName and value are replaced on
        // every call, and a new row also gets its pid set.
        OfflineBean offlineBean = queryBuilder().where(OfflineBeanDao.Properties.Pid.eq(pid)).unique();
        if (offlineBean == null) {
            offlineBean = new OfflineBean();
            offlineBean.setPid(pid);
        }
        offlineBean.setFxName(fxName);
        offlineBean.setValue(json);
        saveOrUpdate(offlineBean);
    }

    public ProtocolVO getOfflineDataWf(int pid) {
        OfflineBean offlineBean = queryBuilder().where(OfflineBeanDao.Properties.Pid.eq(pid)).unique();
        // The value column is read as the JSON written by updateOfflineData and parsed into a
        // ProtocolVO.
        return GsonUtil.GsonToBean(offlineBean.getValue(), ProtocolVO.class);
    }

    public Map<String, String> getOfflineUIValue(int pid) {
        OfflineBean offlineBean = queryBuilder().where(OfflineBeanDao.Properties.Pid.eq(pid)).unique();
        return GsonUtil.GsonToMaps(offlineBean.getUiValue());
    }
}
