/*
 * Keeps two text views of the buddy layout in step with two observable strings of BuddyVM,
 * headcount and onlineStr. Field-change callbacks and setViewModel set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits, re-reads only the values
 * whose bits are set, re-registers listeners on the observables it read and writes the strings
 * into the views. Every access to the flags is made under this object's lock.
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

@SuppressWarnings("unchecked")
public class SocialBuddyBindingImpl extends SocialBuddyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the list is found by id, in slot 3. Slot 0 is the root refresh layout, and slots 1
        // and 2 are the two id-less text views located by mapBindings.
        sViewsWithIds.put(R.id.rv, 3);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public SocialBuddyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SocialBuddyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: slot 0 watches headcount and slot 1 watches
        // onlineStr, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.drake.brv.PageRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.page.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit. It falls inside both masks used in
                // executeBindings, 0xd and 0xe, so both texts are refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.social.module.index.buddy.BuddyVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalnetor.social.module.index.buddy.BuddyVM ViewModel) {
        this.mViewModel = ViewModel;
        // A new view model sets 0x4, which is also inside both masks, so both observables are read
        // again and re-registered against the new object.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHeadcount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelOnlineStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHeadcount(androidx.databinding.ObservableField<java.lang.String> ViewModelHeadcount, int fieldId) {
        // Only a whole-object notification marks headcount dirty. Any other fieldId returns false
        // and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOnlineStr(androidx.databinding.ObservableField<java.lang.String> ViewModelOnlineStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A change arriving during
        // this pass then sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnetor.social.module.index.buddy.BuddyVM viewModel = mViewModel;
        java.lang.String viewModelHeadcount = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelHeadcount1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOnlineStr = null;
        java.lang.String viewModelOnlineStrGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd combines headcount (0x1), view model (0x4) and invalidate-all (0x8). For
            // example, a headcount change alone gives dirtyFlags 0x1: 0x1 & 0xd is nonzero and 0x1
            // & 0xe is zero, so only mboundView2 is rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.headcount
                        viewModelHeadcount1 = viewModel.getHeadcount();
                    }
                    // Runs even when the observable is null. Slot 0's listener therefore moves to
                    // the current object or is dropped, and a replaced view model stops driving
                    // this view.
                    updateRegistration(0, viewModelHeadcount1);


                    if (viewModelHeadcount1 != null) {
                        // read viewModel.headcount.get()
                        viewModelHeadcount = viewModelHeadcount1.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onlineStr
                        viewModelOnlineStr = viewModel.getOnlineStr();
                    }
                    updateRegistration(1, viewModelOnlineStr);


                    if (viewModelOnlineStr != null) {
                        // read viewModel.onlineStr.get()
                        viewModelOnlineStrGet = viewModelOnlineStr.get();
                    }
            }
        }
        // With a null view model or a null field, null is passed to setText. Each view is touched
        // only when its own mask matched.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelOnlineStrGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelHeadcount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.headcount
        flag 1 (0x2L): viewModel.onlineStr
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
