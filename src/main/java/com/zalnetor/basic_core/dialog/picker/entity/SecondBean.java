/*
 * Holds one list of picker items and returns it wrapped in a fresh single-entry map under a fixed
 * literal key.
 */
package com.zalnetor.basic_core.dialog.picker.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondBean<T extends BasePickerBean> {
    private List<T> second;

    public Map<String, List<T>> getSecond() {
        Map<String, List<T>> map = new HashMap<>();
        map.put("BaoFeng", second);
        return map;
    }

    public void setSecond(List<T> second) {
        this.second = second;
    }
}
