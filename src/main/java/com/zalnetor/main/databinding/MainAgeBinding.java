/*
 * Gives typed access to the views of the main_age layout and holds the AgeVM they are bound to.
 * The views are public final fields that the constructor fills once, and the view model is written
 * only through the subclass's setViewModel. Instances come from inflate, which builds a new view
 * tree from R.layout.main_age, or from bind, which wraps a tree already inflated from it. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones,
 * which do the work.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.R;
import com.zalnetor.main.module.guide.age.AgeVM;

/**
 * MainAgeBinding 填充代码 databinding，来避免 findViewById操作。
 * 比如 setContentView(R.layout.main_age) 可以优化为 MainAgeBinding.inflate(getLayoutInflater()).getRoot()
 */
@SuppressWarnings("unused")
public abstract class MainAgeBinding extends ViewDataBinding {
    @NonNull
    public final Button btnDate;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final EditText etName;
    @NonNull
    public final ToolBar toolbar;
    @Bindable
    protected AgeVM mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass watches.
     */
    protected MainAgeBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnDate, Button btnNext, EditText etName, ToolBar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDate = btnDate;
        this.btnNext = btnNext;
        this.etName = etName;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable AgeVM viewModel);

    @Nullable
    public AgeVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MainAgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainAgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root only supplies layout parameters unless attachToRoot is true. The cast holds only if
        // the library maps R.layout.main_age to this class.
        return (MainAgeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_age, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainAgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainAgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and no attaching, the caller must add getRoot() to a container itself.
        return (MainAgeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_age, null, false, bindingComponent);
    }

    public static MainAgeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainAgeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from R.layout.main_age, since the layout id picks the binding class.
        return (MainAgeBinding) bind(bindingComponent, view, R.layout.main_age);
    }
}
