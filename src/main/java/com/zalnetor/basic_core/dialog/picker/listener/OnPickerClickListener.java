/*
 * Callback that receives the picker data when a picker is clicked.
 */
package com.zalnetor.basic_core.dialog.picker.listener;

import com.zalnetor.basic_core.dialog.picker.entity.PickerData;

public interface OnPickerClickListener {
    void OnPickerClick(PickerData data);
}
