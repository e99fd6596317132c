/*
 * Gives typed access to the main_blu layout (rv, rvConn, the toolbar and tvConn) and holds the
 * BluVM it is bound to. inflate builds a new view tree from R.layout.main_blu, and bind wraps one
 * that already exists. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. setViewModel is left to the
 * subclass, which decides what a new view model changes.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.R;
import com.zalnetor.main.module.bluetooth.BluVM;

/**
 * MainBluBinding 填充代码 databinding，来避免 findViewById操作。
 * 比如 setContentView(R.layout.main_blu) 可以优化为 MainBluBinding.inflate(getLayoutInflater()).getRoot()
 */

@SuppressWarnings("unused")
public abstract class MainBluBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final RecyclerView rvConn;
    @NonNull
    public final ToolBar toolbar;
    @NonNull
    public final TextView tvConn;

    @Bindable
    protected BluVM mViewModel;

    /**
     * The view arguments must match the types the subclass casts from its bindings array.
     */
    protected MainBluBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rv, RecyclerView rvConn, ToolBar toolbar, TextView tvConn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
        this.rvConn = rvConn;
        this.toolbar = toolbar;
        this.tvConn = tvConn;
    }

    public abstract void setViewModel(@Nullable BluVM viewModel);

    @Nullable
    public BluVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MainBluBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainBluBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root supplies layout parameters and, only if attachToRoot is true, also receives the new
        // view. The cast relies on R.layout.main_blu mapping to this class.
        return (MainBluBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_blu, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainBluBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainBluBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Nothing is attached, so the caller must add getRoot() to a container.
        return (MainBluBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_blu, null, false, bindingComponent);
    }

    public static MainBluBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainBluBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must have been inflated from R.layout.main_blu.
        return (MainBluBinding) bind(bindingComponent, view, R.layout.main_blu);
    }
}
