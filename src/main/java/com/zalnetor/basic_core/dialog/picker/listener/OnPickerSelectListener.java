/*
 * Callback given the first-column index and the selected item, typed by the picker bean.
 */
package com.zalnetor.basic_core.dialog.picker.listener;

import com.zalnetor.basic_core.dialog.picker.entity.BasePickerBean;

public interface OnPickerSelectListener<T extends BasePickerBean> {
    void OnPickerSelect(int options1, T data);
}
