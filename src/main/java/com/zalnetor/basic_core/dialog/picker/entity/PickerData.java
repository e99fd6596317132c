/*
 * Holds a two-level picker's state: the first-level list, a map from string keys to second-level
 * lists, the prompt text and the two chosen entries. The list and map setters turn null into an
 * empty collection, so those getters never return null. The getters hand back the stored
 * collections themselves, so changes made through them change this data.
 */
package com.zalnetor.basic_core.dialog.picker.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a TeaPickerView shows and what the user chose: the first-level entries, the second-level
 * entries of each first-level name, the prompt shown before a choice, and the chosen entries.
 */
public class PickerData {
    private List<? extends BasePickerBean> firstDatas = new ArrayList<>();
    private Map<String, List<? extends BasePickerBean>> secondDatas = new HashMap<>();
    private String initSelectText = "";
    /**
     * Stays null until a first-level choice is set; secondValue behaves the same way.
     */
    private BasePickerBean firstValue;
    private BasePickerBean secondValue;

    public List<? extends BasePickerBean> getFirstDatas() {
        return firstDatas;
    }

    public void setFirstDatas(List<? extends BasePickerBean> firstDatas) {
        this.firstDatas = firstDatas == null ? new ArrayList<>() : firstDatas;
    }

    public Map<String, List<? extends BasePickerBean>> getSecondDatas() {
        return secondDatas;
    }

    public void setSecondDatas(Map<String, List<? extends BasePickerBean>> secondDatas) {
        this.secondDatas = secondDatas == null ? new HashMap<>() : secondDatas;
    }

    public String getInitSelectText() {
        return initSelectText;
    }

    /**
     * Unlike the collection setters, this stores null as given.
     */
    public void setInitSelectText(String initSelectText) {
        this.initSelectText = initSelectText;
    }

    public BasePickerBean getFirstValue() {
        return firstValue;
    }

    public void setFirstValue(BasePickerBean firstValue) {
        this.firstValue = firstValue;
    }

    public BasePickerBean getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(BasePickerBean secondValue) {
        this.secondValue = secondValue;
    }
}
