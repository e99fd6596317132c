package com.zalnetor.basic_res.dao.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class OfflineBean {
    @Id
    private Long ID;
    private String modelName;
    private String fxName;  //功能
    private String value;   //值
    private int pid;        //父类id
    private String uiValue; //显示值
    private String language; //语言缩写，例如中文-cn，英语-en
    @Generated(hash = 534529569)
    public OfflineBean(Long ID, int pid, String modelName, String fxName, String value,
            String uiValue, String language) {
        this.ID = ID;
        this.pid = pid;
        this.modelName = modelName;
        this.fxName = fxName;
        this.value = value;
        this.uiValue = uiValue;
        this.language = language;
    }
    @Generated(hash = 565017658)
    public OfflineBean() {
    }
    public Long getID() {
        return this.ID;
    }
    public void setID(Long ID) {
        this.ID = ID;
    }
    public String getModelName() {
        return this.modelName;
    }
    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
    public String getFxName() {
        return this.fxName;
    }
    public void setFxName(String fxName) {
        this.fxName = fxName;
    }
    public String getValue() {
        return this.value;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public int getPid() {
        return this.pid;
    }
    public void setPid(int pid) {
        this.pid = pid;
    }
    public String getUiValue() {
        return this.uiValue;
    }
    public void setUiValue(String uiValue) {
        this.uiValue = uiValue;
    }
    public String getLanguage() {
        return this.language;
    }
    public void setLanguage(String language) {
        this.language = language;
    }

}
