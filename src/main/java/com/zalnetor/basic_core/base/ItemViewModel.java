/*
 * Gives a list item's view model access to the screen view model it belongs to.
 */
package com.zalnetor.basic_core.base;

import androidx.annotation.NonNull;

/**
 * The view model of one list item, with the view model of the list's screen.
 */
public class ItemViewModel<VM extends BaseViewModel> {
    protected VM viewModel;

    public ItemViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }
}
