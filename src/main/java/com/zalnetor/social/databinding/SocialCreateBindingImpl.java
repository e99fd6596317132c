/*
 * Resolves the social_create views into an 11-slot array, keeps the five views without ids in
 * private fields, and wires CreateVM commands onto them. setViewModel raises dirty bit 0x1 and
 * schedules a rebind. executeBindings later takes and clears the flags under the instance lock,
 * reads five BindingCommand fields from the view model and passes them to the basic_core
 * ViewAdapter helpers. The constructor ends with invalidateAll, so the first pass runs even before
 * a view model arrives; in that case every command passed is null.
 */
package com.zalnetor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

/**
 * Implementation for social_create. Slots 1 to 3 are the name, avatar and member rows, slot 4 the
 * private switch; their clicks and the create button go to the view model. The activity shows the
 * name and avatar itself.
 */
public class SocialCreateBindingImpl extends SocialCreateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The id views take slots 5 to 10, after the five views without ids in slots 0 to 4, which
        // is why mapBindings is given a size of 11.
        sViewsWithIds.put(R.id.iv_avatar, 5);
        sViewsWithIds.put(R.id.rv, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.tv_avatar, 8);
        sViewsWithIds.put(R.id.tv_create, 9);
        sViewsWithIds.put(R.id.tv_name, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * The CheckBox receives a checked-change command, not a click command like the three rows.
     */
    @NonNull
    private final android.widget.CheckBox mboundView4;

    public SocialCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root tree and fills an 11-entry array: slots 0 to 4 come from
        // tagged views, and slots 5 to 10 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SocialCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero local field count means nothing in the layout is observed, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.zalnetor.basic_core.widget.RoundImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate this view, leaving the tag free for other
        // code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.CheckBox) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root so a later bind() on the same view finds it.
        setRootTag(root);
        // Sets the invalidate-all bit, so the first executeBindings applies every command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x2 on its own already passes the 0x3 mask
                // in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is refused and reported as false, telling the caller that the variable does
        // not belong to this layout.
        if (BR.viewModel == variableId) {
            // An object that is not a CreateVM fails this cast with a ClassCastException.
            setViewModel((com.zalnetor.social.module.creategroup.CreateVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.social.module.creategroup.CreateVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps a pending invalidate-all bit if one is still set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Several sets made before the pass runs merge into one executeBindings, because the flags
        // stay set until that pass clears them.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field is registered and every change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen together under the lock, so a setViewModel that races
            // with this pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnetor.social.module.creategroup.CreateVM viewModel = mViewModel;
        com.zalnetor.basic_core.binding.command.BindingCommand mboundView1Cmd = null;
        com.zalnetor.basic_core.binding.command.BindingCommand mboundView2Cmd = null;
        com.zalnetor.basic_core.binding.command.BindingCommand mboundView3Cmd = null;
        com.zalnetor.basic_core.binding.command.BindingCommand tvCreateCmd = null;
        com.zalnetor.basic_core.binding.command.BindingCommand mboundView4Cmd = null;

        // Mask 0x3 covers both the view-model bit and the invalidate-all bit. For example, flags
        // 0x2 after construction enter this block, and so do flags 0x1 after setViewModel.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model all five commands stay null, and the views below are
                // still bound, but with null commands.
                if (viewModel != null) {
                    // read viewModel.onNameClick
                    mboundView1Cmd = viewModel.onNameClick;
                    // read viewModel.onAvatarClick
                    mboundView2Cmd = viewModel.onAvatarClick;
                    // read viewModel.onSelectClick
                    mboundView3Cmd = viewModel.onSelectClick;
                    // read viewModel.onCreateClick
                    tvCreateCmd = viewModel.onCreateClick;
                    // read viewModel.setCheckedChanged
                    mboundView4Cmd = viewModel.setCheckedChanged;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // These calls run even when the commands are null, so clearing the view model also
            // rebinds the rows.
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, mboundView1Cmd, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, mboundView2Cmd, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, mboundView3Cmd, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvCreate, tvCreateCmd, false);
            // The CheckBox goes through the checkbox ViewAdapter, which binds the command to
            // checked-state changes.
            com.zalnetor.basic_core.binding.viewadapter.checkbox.ViewAdapter.setCheckedChanged(this.mboundView4, mboundView4Cmd);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
