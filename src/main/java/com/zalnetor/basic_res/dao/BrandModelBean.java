/*
 * One row of the brand/model picker. The same class stands for both levels, and getName decides
 * which label the picker shows, so no separate brand or model type is needed.
 */
package com.zalnetor.basic_res.dao;

import com.zalnetor.basic_core.dialog.picker.entity.BasePickerBean;

/** A radio brand, or one of its models (frequencyName), in the model picker. */
public class BrandModelBean extends BasePickerBean {
    public int id;
    public String brandModelName;
    public String frequencyName;
    public int frequencyId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBrandModelName() {
        return brandModelName;
    }

    public void setBrandModelName(String brandModelName) {
        this.brandModelName = brandModelName;
    }

    public String getFrequencyName() {
        return frequencyName;
    }

    public void setFrequencyName(String frequencyName) {
        this.frequencyName = frequencyName;
    }

    public int getFrequencyId() {
        return frequencyId;
    }

    public void setFrequencyId(int frequencyId) {
        this.frequencyId = frequencyId;
    }

    /** The picker shows a brand by its name and a model by its frequency (model) name. */
    @Override
    public String getName() {
        // A non-null frequencyName marks a model row. A brand row leaves it null, so
        // brandModelName "X1" with frequencyName null shows "X1".
        return frequencyName != null ? frequencyName : brandModelName;
    }
}
