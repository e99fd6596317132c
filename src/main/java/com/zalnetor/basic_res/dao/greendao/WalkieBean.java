package com.zalnetor.basic_res.dao.greendao;

import com.zalnetor.basic_core.dialog.picker.entity.BasePickerBean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class WalkieBean extends BasePickerBean {
    @Id
    private Long ID;
    private Long BID;
    private String WalkieName;
    private String seriesName;

    @Generated(hash = 1956310621)
    public WalkieBean(Long ID, Long BID, String WalkieName, String seriesName) {
        this.ID = ID;
        this.BID = BID;
        this.WalkieName = WalkieName;
        this.seriesName = seriesName;
    }

    @Generated(hash = 770129830)
    public WalkieBean() {
    }

    public Long getID() {
        return this.ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public Long getBID() {
        return this.BID;
    }

    public void setBID(Long BID) {
        this.BID = BID;
    }

    public String getWalkieName() {
        return WalkieName;
    }

    public void setWalkieName(String walkieName) {
        WalkieName = walkieName;
    }

    @Override
    public String getName() {
        return WalkieName;
    }

    public String getSeriesName() {
        return this.seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }
}
