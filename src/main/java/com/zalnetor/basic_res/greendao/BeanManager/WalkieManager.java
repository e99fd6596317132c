/*
 * Records walkie models under a BID and lists them back by that BID.
 */
package com.zalnetor.basic_res.greendao.BeanManager;

import com.zalnetor.basic_res.dao.greendao.WalkieBean;
import com.zalnetor.basic_res.greendao.BaseBeanManager;
import com.zalnetor.basic_res.greendao.com.tid.basic_res.dao.greendao.WalkieBeanDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 对讲机设备相关数据管理者
 */
public class WalkieManager extends BaseBeanManager<WalkieBean, Long> {
    public WalkieManager(AbstractDao abstractDao) {
        super(abstractDao);
    }

    public void saveWalk(Long id, String seriesName, String model) {
        // Lookup is by walkie name only: an existing name is left as it is, even when id or
        // seriesName differ, so each name gets one row.
        WalkieBean walkieBean = queryBuilder().where(WalkieBeanDao.Properties.WalkieName.eq(model)).unique();
        if (walkieBean == null) {
            walkieBean = new WalkieBean();
            walkieBean.setBID(id);
            walkieBean.setWalkieName(model);
            walkieBean.setSeriesName(seriesName);
            save(walkieBean);
        }
    }

    public List<WalkieBean> getWalk(Long id) {
        // Returns every row whose BID equals id, as a list that is empty when none match.
        return queryBuilder().where(WalkieBeanDao.Properties.BID.eq(id)).list();
    }

}
