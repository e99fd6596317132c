/*
 * Declares the binding for the main_dtmf layout. It exposes the change button and the toolbar, and
 * holds the DTMFVM that a subclass's setViewModel supplies. The static inflate and bind methods
 * create the concrete binding for R.layout.main_dtmf through ViewDataBinding, and use
 * DataBindingUtil's default component when none is passed.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.R;
import com.zalnetor.main.module.dtmf.DTMFVM;

public abstract class MainDtmfBinding extends ViewDataBinding {

    @NonNull
    public final Button btnChange;

    @NonNull
    public final ToolBar toolbar;

    @Bindable
    protected DTMFVM mViewModel;

    protected MainDtmfBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnChange
        , ToolBar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChange = btnChange;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable DTMFVM viewModel);

    @Nullable
    public DTMFVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MainDtmfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; root may be null, and then
        // nothing is attached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainDtmfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainDtmfBinding>inflateInternal(inflater, R.layout.main_dtmf, root, attachToRoot, component);
    }

    @NonNull
    public static MainDtmfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainDtmfBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.<MainDtmfBinding>inflateInternal(inflater, R.layout.main_dtmf, null, false, component);
    }

    public static MainDtmfBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainDtmfBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from main_dtmf; the cast assumes the view came from that
        // layout.
        return (MainDtmfBinding)bind(component, view, R.layout.main_dtmf);
    }
}
