/*
 * Declares the binding for the main_dtmf_item row layout. It exposes the left text view and holds
 * the DTMFItemVM that a subclass's setItemVM supplies. The static inflate and bind methods build
 * the concrete binding for R.layout.main_dtmf_item through ViewDataBinding, and use
 * DataBindingUtil's default component when none is given.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.main.R;
import com.zalnetor.main.module.dtmf.DTMFItemVM;

public abstract class MainDtmfItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView txtLeft;

    @Bindable
    protected DTMFItemVM mItemVM;

    protected MainDtmfItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView txtLeft
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtLeft = txtLeft;
    }

    public abstract void setItemVM(@Nullable DTMFItemVM itemVM);

    @Nullable
    public DTMFItemVM getItemVM() {
        return mItemVM;
    }

    @NonNull
    public static MainDtmfItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Root may be null; attachToRoot then has no effect, and the caller attaches the row.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainDtmfItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainDtmfItemBinding>inflateInternal(inflater, R.layout.main_dtmf_item, root, attachToRoot, component);
    }

    @NonNull
    public static MainDtmfItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainDtmfItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached from any parent, so the caller adds the returned root view itself.
        return ViewDataBinding.<MainDtmfItemBinding>inflateInternal(inflater, R.layout.main_dtmf_item, null, false, component);
    }

    public static MainDtmfItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainDtmfItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated row; the cast assumes the view came from main_dtmf_item.
        return (MainDtmfItemBinding)bind(component, view, R.layout.main_dtmf_item);
    }
}
