package com.zalnetor.basic_res.dao.greendao;

import com.zalnetor.basic_core.dialog.picker.entity.BasePickerBean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class BrandBean extends BasePickerBean {
    @Id
    private Long ID;
    private String brandName;
    private String vsersion;

    @Generated(hash = 695234530)
    public BrandBean(Long ID, String brandName, String vsersion) {
        this.ID = ID;
        this.brandName = brandName;
        this.vsersion = vsersion;
    }

    @Generated(hash = 1632977115)
    public BrandBean() {
    }

    public Long getID() {
        return this.ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    @Override
    public String getName() {
        return brandName;
    }

    public String getVsersion() {
        return this.vsersion;
    }

    public void setVsersion(String vsersion) {
        this.vsersion = vsersion;
    }
}
