/*
 * Binding adapters that let layouts hand a SystemBean with its value map, and an item listener,
 * straight to ItemWidget.
 */
package com.zalnetor.main.binding;

import androidx.databinding.BindingAdapter;

import com.zalnetor.basic_res.dao.SystemBean;
import com.zalnetor.main.wiget.ItemWidget;

import java.util.Map;

public class ItemWigetAdapter {


    /**
     * With requireAll false, the adapter also runs when only one of the two attributes is set. The
     * missing one arrives as null.
     */
    @BindingAdapter(value = {"itemWigetList","valueMap"}, requireAll = false)
    public static void setItemWigetList(ItemWidget itemWidget, SystemBean address,Map<String,String> map) {
        itemWidget.setList(address,map);
    }

    @BindingAdapter(value = {"onItemListener"})
    public static void onChangeListener(ItemWidget itemWidget, ItemWidget.ItemListener itemListener) {
        itemWidget.getDataListener(itemListener);
    }




}
