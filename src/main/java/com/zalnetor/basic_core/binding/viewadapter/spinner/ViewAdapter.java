/*
 * Fills a Spinner from KeyAndValue entries, preselects the entry whose key matches a given string,
 * and reports each selection to a BindingCommand with the chosen entry.
 */
package com.zalnetor.basic_core.binding.viewadapter.spinner;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.databinding.BindingAdapter;

import com.zalnetor.basic_core.binding.command.BindingCommand;

import java.util.List;

/**
 * Binding adapter for spinners of KeyAndValue entries.
 */
public final class ViewAdapter {
    private ViewAdapter() {
    }

    /**
     * Shows the entries' values (item layout resource, drop-down layout dropDownResource or the
     * item layout when 0), selects the entry whose key is valueReply, and passes each selected
     * entry to the command.
     */
    @BindingAdapter(value = {"itemDatas", "valueReply", "resource", "dropDownResource", "onItemSelectedCommand"}, requireAll = false)
    public static void onItemsSelectedCommand(Spinner spinner, final List<KeyAndValue> itemDatas, String valueReply,
                                              int resource, int dropDownResource, final BindingCommand<KeyAndValue> bindingCommand) {
        // Without items the spinner keeps its adapter, selection and listener.
        if (itemDatas == null) {
            return;
        }
        ArrayAdapter<KeyAndValue> adapter = new ArrayAdapter<>(spinner.getContext(), resource, itemDatas);
        // 0 is the value for an unset dropDownResource, so the drop-down reuses the item layout.
        adapter.setDropDownViewResource(dropDownResource == 0 ? resource : dropDownResource);
        spinner.setAdapter(adapter);
        // Selects the first entry whose key equals valueReply, e.g. keys a, b, b with valueReply b
        // selects position 1; with no match the selection is left as it was.
        for (int i = 0; i < itemDatas.size(); i++) {
            if (itemDatas.get(i).key.equals(valueReply)) {
                spinner.setSelection(i);
                break;
            }
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (bindingCommand != null) {
                    // position indexes the same list the adapter was built on, so it maps straight
                    // back to the entry.
                    bindingCommand.execute(itemDatas.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
