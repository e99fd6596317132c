/*
 * Hooks six clickable views of main_all_choices to BindingCommand fields of an AllChoicesVM. No
 * observable fields are watched, so only invalidateAll and setViewModel trigger work: each sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings takes and clears the bits under the
 * lock. If any bit is set, it reads all six commands from the current view model and hands each to
 * ViewAdapter.onClickCommand; with a null view model every command passed is null.
 */
package com.zalnetor.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter;
import com.zalnetor.basic_core.widget.NoScrollViewPager;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.module.allchoices.AllChoicesVM;

/**
 * MainAllChoicesBindingImpl 填充代码 databinding，来避免 findViewById操作。
 */
@SuppressWarnings("unused")
public class MainAllChoicesBindingImpl extends MainAllChoicesBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.rl_title, 8);
        sViewsWithIds.put(R.id.tv_plan, 9);
        sViewsWithIds.put(R.id.ll, 10);
        sViewsWithIds.put(R.id.tv_tip, 11);
        sViewsWithIds.put(R.id.viewpager, 12);
        sViewsWithIds.put(R.id.ll_save, 13);
    }

    // 位 1: viewModel 变化，位 2: 全部重新绑定
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public MainAllChoicesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: 0 root, 1 tvChannel, 2 tvOptional, 3 llClear, 4 to 6 btnRepeater, btnSave and
        // btnWrite, and 7 to 13 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private MainAllChoicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0, (Button) bindings[4], (Button) bindings[5], (Button) bindings[6], (LinearLayout) bindings[10], (LinearLayout) bindings[3], (LinearLayout) bindings[13], (RelativeLayout) bindings[8], (ToolBar) bindings[7], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[9], (TextView) bindings[11], (NoScrollViewPager) bindings[12]);
        this.btnRepeater.setTag(null);
        this.btnSave.setTag(null);
        this.btnWrite.setTag(null);
        this.llClear.setTag(null);
        this.mboundView0 = bindings[0] == null ? null : (LinearLayout) bindings[0];

        mboundView0.setTag(null);
        this.tvChannel.setTag(null);
        this.tvOptional.setTag(null);
        setRootTag(root);
        // Sets bit 2, so the first pass wires every command.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because bit 2 alone already makes executeBindings refresh
            // everything.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any bit is still set, for example between setViewModel and
        // the next pass.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is recognized; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((AllChoicesVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 设置 ViewModel 并请求重新绑定
     */
    @Override
    public void setViewModel(@Nullable AllChoicesVM viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Observers of the viewModel property are told before the rebind runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing together means a setViewModel during the pass leaves bit 1 for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AllChoicesVM viewModel = mViewModel;

        // Flags 1 after setViewModel and flags 2 after invalidateAll both give a nonzero result
        // with mask 3, so both paths rebind all six commands.
        if ((dirtyFlags & 3L) != 0) {

            if ((dirtyFlags & 3L) != 0) {
                BindingCommand onClickCommand2 = null;
                BindingCommand onClickCommand4 = null;
                BindingCommand onClickCommand6 = null;
                BindingCommand onClickCommand1 = null;
                BindingCommand onClickCommand3 = null;
                BindingCommand onClickCommand5 = null;

                if (viewModel != null) {
                    // read viewModel.onRepeaterClick
                    onClickCommand2 = viewModel.onRepeaterClick;
                    // read viewModel.onSaveClick
                    onClickCommand4 = viewModel.onSaveClick;
                    // read viewModel.onWriteClick
                    onClickCommand6 = viewModel.onWriteClick;
                    // read viewModel.tvChannelOnClick
                    onClickCommand1 = viewModel.tvChannelOnClick;
                    // read viewModel.onCleanClick
                    onClickCommand3 = viewModel.onCleanClick;
                    // read viewModel.tvOptionalOnClick
                    onClickCommand5 = viewModel.tvOptionalOnClick;
                }


                // Commands are paired with views as follows: onRepeaterClick to btnRepeater,
                // onSaveClick to btnSave, onWriteClick to btnWrite, onCleanClick to llClear,
                // tvChannelOnClick to tvChannel and tvOptionalOnClick to tvOptional.
                ViewAdapter.onClickCommand(this.btnRepeater, onClickCommand2, false);


                ViewAdapter.onClickCommand(this.btnSave, onClickCommand4, false);


                ViewAdapter.onClickCommand(this.btnWrite, onClickCommand6, false);


                ViewAdapter.onClickCommand(this.llClear, onClickCommand3, false);


                ViewAdapter.onClickCommand(this.tvChannel, onClickCommand1, false);


                ViewAdapter.onClickCommand(this.tvOptional, onClickCommand5, false);
            }
        }
    }
}
