/*
 * Declares the binding for the main_email layout. It exposes the loading next button, the account
 * field, the country image, the toolbar and the country number text, and holds the EmailVM that a
 * subclass's setViewModel supplies. The static inflate and bind methods create the concrete
 * binding for R.layout.main_email through ViewDataBinding, and use DataBindingUtil's default
 * component when none is passed. The view fields are final, filled once in the constructor.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoza.loadingbutton.LoadingButton;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.R;
import com.zalnetor.main.module.forget.email.EmailVM;

public abstract class MainEmailBinding extends ViewDataBinding {

    @NonNull
    public final LoadingButton btnNext;

    @NonNull
    public final EditText etAccount;

    @NonNull
    public final AppCompatImageView ivCountry;

    @NonNull
    public final ToolBar toolbar;

    @NonNull
    public final TextView tvCountryNub;

    @Bindable
    protected EmailVM mViewModel;

    protected MainEmailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoadingButton btnNext
        , EditText etAccount
        , AppCompatImageView ivCountry
        , ToolBar toolbar
        , TextView tvCountryNub
    ) {
        // _localFieldCount is the number of observable slots the concrete binding tracks, handed
        // straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.etAccount = etAccount;
        this.ivCountry = ivCountry;
        this.toolbar = toolbar;
        this.tvCountryNub = tvCountryNub;
    }

    public abstract void setViewModel(@Nullable EmailVM viewModel);

    @Nullable
    public EmailVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MainEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is null, attachToRoot has no effect and the caller attaches the returned root
        // view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainEmailBinding>inflateInternal(inflater, R.layout.main_email, root, attachToRoot, component);
    }

    @NonNull
    public static MainEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so the caller must add the root view itself.
        return ViewDataBinding.<MainEmailBinding>inflateInternal(inflater, R.layout.main_email, null, false, component);
    }

    public static MainEmailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainEmailBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from main_email; the cast assumes that layout.
        return (MainEmailBinding)bind(component, view, R.layout.main_email);
    }
}
