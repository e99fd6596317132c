/*
 * Keeps brand names as BrandBean rows: saveBrand reuses the row whose name matches, so repeated
 * saves of one name return the same id, and getBrands returns all rows.
 */
package com.zalnetor.basic_res.greendao.BeanManager;

import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.dao.greendao.BrandBean;
import com.zalnetor.basic_res.greendao.BaseBeanManager;
import com.zalnetor.basic_res.greendao.com.tid.basic_res.dao.greendao.BrandBeanDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 品牌数据管理者
 */
public class BrandManager extends BaseBeanManager<BrandBean, Long> {
    public BrandManager(AbstractDao abstractDao) {
        super(abstractDao);
    }

    /**
     * 保存品牌信息
     *
     * @param brandName
     */
    public Long saveBrand(String brandName) {
        Long id = 0L;
        // unique() gives null when no row has this name, which leads to the insert below.
        BrandBean brandBean = queryBuilder().where(BrandBeanDao.Properties.BrandName.eq(brandName)).unique();
        if (brandBean != null) {
            id = brandBean.getID();
        } else {
            brandBean = new BrandBean();
            brandBean.setBrandName(brandName);
            // The version is recorded only when the row is created; an existing brand keeps its
            // old version.
            brandBean.setVsersion(Utils.getVersionName());
            id = saveOrUpdate(brandBean);
        }
        return id;
    }

    /**
     * 获取品牌数据
     */
    public List<BrandBean> getBrands() {
        return queryAll();
    }

}
