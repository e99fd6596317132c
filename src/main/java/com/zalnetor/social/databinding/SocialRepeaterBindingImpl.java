/*
 * Fills the repeater screen's text views from RepeaterVM.entity through a dirty-flag cycle. The
 * constructor collects 28 views into one array via mapBindings and passes them to the parent in
 * the parent's field order. It then calls invalidateAll so a first pass is scheduled. setViewModel
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the object lock, and if either low bit was set it reads every entity string and
 * writes it with TextViewBindingAdapter.setText. No observable fields are tracked, so changes
 * inside the model or entity reach the views only on a pass that has a dirty bit set.
 */
package com.zalnetor.social.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class SocialRepeaterBindingImpl extends SocialRepeaterBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Only the toolbar and the thirteen row layouts
     * are found by id, in slots 14 to 27. Slots 0 to 13 hold the root and the text views that
     * executeBindings writes to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.tv_bandM, 15);
        sViewsWithIds.put(R.id.tv_downlink, 16);
        sViewsWithIds.put(R.id.tv_uplink, 17);
        sViewsWithIds.put(R.id.tv_toneup, 18);
        sViewsWithIds.put(R.id.tv_down, 19);
        sViewsWithIds.put(R.id.tv_offset, 20);
        sViewsWithIds.put(R.id.tv_city, 21);
        sViewsWithIds.put(R.id.tv_call, 22);
        sViewsWithIds.put(R.id.tv_use, 23);
        sViewsWithIds.put(R.id.tv_opstatus, 24);
        sViewsWithIds.put(R.id.tv_coverage, 25);
        sViewsWithIds.put(R.id.tv_feature, 26);
        sViewsWithIds.put(R.id.tv_update, 27);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Sizes the array at 28 slots so that the highest index read below, 27, fits. The count and
     * every slot number must change together if the layout's bound views change.
     */
    public SocialRepeaterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private SocialRepeaterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the parent's parameter type, in the parent's order. For example,
        // bandM comes from slot 1, call from 8, update from 13, toolbar from 14 and tvUse from 23.
        // A slot holding a different view type throws ClassCastException here.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[4]
                , (com.zalnetor.basic_core.widget.ToolBar) bindings[14]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[9]
        );
        // Tags are reset only for slots 0 to 13, the views executeBindings writes to; the
        // id-located views in slots 14 to 27 keep theirs.
        this.bandM.setTag(null);
        this.call.setTag(null);
        this.city.setTag(null);
        this.coverage.setTag(null);
        this.down.setTag(null);
        this.downlink.setTag(null);
        this.feature.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.offset.setTag(null);
        this.opstatus.setTag(null);
        this.toneup.setTag(null);
        this.update.setTag(null);
        this.uplink.setTag(null);
        this.use.setTag(null);
        // Associates the root view with this binding object.
        setRootTag(root);
        // Sets flag 1 (0x2) and requests a pass, so the views are rewritten once even if
        // setViewModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with executeBindings taking and clearing the
        // flags.
        synchronized (this) {
            // Plain assignment replaces any pending bits. 2L still falls inside the 0x3 mask that
            // executeBindings tests, so every text view is rewritten.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any dirty bit is set. After executeBindings clears the flags it
        // reports false until the next setViewModel or invalidateAll.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than BR.viewModel, so a generic caller can tell the
        // variable does not belong to this layout. A non-null object of another type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.social.module.repeater.RepeaterVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.social.module.repeater.RepeaterVM ViewModel) {
        // The field is written before the flag is set, so the pass requested below reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // ORs in bit 0 (0x1) and keeps any pending invalidateAll bit; either bit alone passes
            // the 0x3 test in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of BR.viewModel are told first, then requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given a local field count of 0, so no observable is registered and there
        // is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A setViewModel arriving during this pass
        // sets a fresh bit and schedules another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEntityCity = null;
        java.lang.String viewModelEntityOffset = null;
        java.lang.String viewModelEntityBandM = null;
        java.lang.String viewModelEntityToneUp = null;
        java.lang.String viewModelEntityUse = null;
        java.lang.String viewModelEntityDown = null;
        java.lang.String viewModelEntityCounty = null;
        java.lang.String viewModelEntityCall = null;
        java.lang.String viewModelEntityFrequencyDownlink = null;
        java.lang.String viewModelEntityFrequencyUplink = null;
        java.lang.String viewModelEntityLastUpdate = null;
        java.lang.String viewModelEntityCoverage = null;
        java.lang.String stringValueOf = null;
        java.lang.String viewModelEntityOpStatus = null;
        java.lang.String viewModelEntityFeature = null;
        com.zalnetor.social.entity.ReapeaterEntity viewModelEntity = null;
        // mViewModel is read once into a local so every view in this pass is filled from the same
        // model.
        com.zalnetor.social.module.repeater.RepeaterVM viewModel = mViewModel;

        // Flags 0x1, 0x2 and 0x3 all lead to the same full read; with 0 nothing is read or
        // written.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null view model leaves viewModelEntity null, and a null entity leaves every string
            // local null.
            if (viewModel != null) {
                // read viewModel.entity
                viewModelEntity = viewModel.entity;
            }


            if (viewModelEntity != null) {
                // read viewModel.entity.offset
                viewModelEntityOffset = viewModelEntity.offset;
                // read viewModel.entity.city
                viewModelEntityCity = viewModelEntity.city;
                // read viewModel.entity.bandM
                viewModelEntityBandM = viewModelEntity.bandM;
                // read viewModel.entity.toneUp
                viewModelEntityToneUp = viewModelEntity.toneUp;
                // read viewModel.entity.use
                viewModelEntityUse = viewModelEntity.use;
                // read viewModel.entity.down
                viewModelEntityDown = viewModelEntity.down;
                // read viewModel.entity.county
                viewModelEntityCounty = viewModelEntity.county;
                // read viewModel.entity.call
                viewModelEntityCall = viewModelEntity.call;
                // read viewModel.entity.frequencyDownlink
                viewModelEntityFrequencyDownlink = viewModelEntity.frequencyDownlink;
                // read viewModel.entity.frequencyUplink
                viewModelEntityFrequencyUplink = viewModelEntity.frequencyUplink;
                // read viewModel.entity.lastUpdate
                viewModelEntityLastUpdate = viewModelEntity.lastUpdate;
                // read viewModel.entity.coverage
                viewModelEntityCoverage = viewModelEntity.coverage;
                // read viewModel.entity.opStatus
                viewModelEntityOpStatus = viewModelEntity.opStatus;
                // read viewModel.entity.feature
                viewModelEntityFeature = viewModelEntity.feature;
            }


            // read (viewModel.entity.city) + (viewModel.entity.county)
            stringValueOf = (viewModelEntityCity) + (viewModelEntityCounty);
        }
        // Uses the same mask as the read block, so the writes happen exactly when the reads did.
        // Each setText receives whatever string was read, which is null when the model or entity
        // was null.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bandM, viewModelEntityBandM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.call, viewModelEntityCall);
            // The city view shows city and county joined with no separator; for example, "Ames"
            // and "Story" become "AmesStory".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.city, stringValueOf);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coverage, viewModelEntityCoverage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.down, viewModelEntityDown);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downlink, viewModelEntityFrequencyDownlink);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feature, viewModelEntityFeature);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offset, viewModelEntityOffset);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.opstatus, viewModelEntityOpStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toneup, viewModelEntityToneUp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.update, viewModelEntityLastUpdate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.uplink, viewModelEntityFrequencyUplink);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.use, viewModelEntityUse);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
