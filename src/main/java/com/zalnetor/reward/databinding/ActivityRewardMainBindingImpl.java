/*
 * Implements the main reward screen binding: it maps the inflated views into slots, tracks changes
 * in a 64-bit dirty-flag word and copies view-model values into the views in executeBindings.
 * setViewModel and property changes on the observed RewardEntityObserver only set flag bits and
 * request a rebind. executeBindings later takes a snapshot of the flags, clears them, reads only
 * the values whose flags are set and applies them. Flag 6 forces a full refresh, which is how the
 * constructor triggers the first full pass.
 */
package com.zalnetor.reward.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.reward.BR;
import com.zalnetor.reward.R;

public class ActivityRewardMainBindingImpl extends ActivityRewardMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views registered here take slots 5 to 11 of the bindings array; the constructor's casts
        // show that slots 0 to 4 hold the root, tvForNow at 1, tvCheckIn at 2, tvContinuous at 3
        // and an unnamed text view at 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.al, 6);
        sViewsWithIds.put(R.id.cl_1, 7);
        sViewsWithIds.put(R.id.constraintLayout, 8);
        sViewsWithIds.put(R.id.recycler, 9);
        sViewsWithIds.put(R.id.slidingTabLayout, 10);
        sViewsWithIds.put(R.id.viewpager, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityRewardMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indices 0 to 11 used by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityRewardMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[10]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags on the expression views are cleared once mapping has used them, and setRootTag then
        // links the root back to this binding.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvCheckIn.setTag(null);
        this.tvContinuous.setTag(null);
        this.tvForNow.setTag(null);
        setRootTag(root);
        // Sets flag 6 so the first executeBindings pass applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the initial all-ones value and any pending
                // bits with just flag 6, which every mask in executeBindings includes.
                mDirtyFlags = 0x40L;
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
        // Returns true only for BR.viewModel; any other id is reported as not set, and no cast is
        // attempted.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.reward.viewmodel.RewardMainModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.reward.viewmodel.RewardMainModel ViewModel) {
        // Flag 1 refreshes both click commands and, because every text mask includes 0x2, all four
        // texts as well.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the RewardEntityObserver registered in executeBindings; it is the only
        // local field, so other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRewardEntityObserver((com.zalnetor.reward.bean.RewardEntityObserver) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRewardEntityObserver(com.zalnetor.reward.bean.RewardEntityObserver ViewModelRewardEntityObserver, int fieldId) {
        // Each recognised property id sets one flag bit and returns true; an unrecognised id
        // returns false and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.strForNow) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.strCheckIn) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.strContinuous) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.strHistory) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a change arriving during this
        // pass sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnetor.reward.viewmodel.RewardMainModel viewModel = mViewModel;
        java.lang.CharSequence viewModelStrContinuous = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnRewardRecordClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnaddRewardSignInClick = null;
        java.lang.CharSequence viewModelStrForNow = null;
        com.zalnetor.reward.bean.RewardEntityObserver viewModelRewardEntityObserver = null;
        java.lang.CharSequence viewModelStrCheckIn = null;
        java.lang.CharSequence viewModelStrHistory = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x42 is viewModel or invalidate all; the click commands depend only on the model
            // itself, so entity property changes skip this block.
            if ((dirtyFlags & 0x42L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onaddRewardSignInClick
                        viewModelOnaddRewardSignInClick = viewModel.getOnaddRewardSignInClick();
                        // read viewModel.onRewardRecordClick
                        viewModelOnRewardRecordClick = viewModel.getOnRewardRecordClick();
                    }
            }
            // The observer is re-read and re-registered on any dirty bit, so replacing the model
            // moves the registration to the new entity; a null model leaves the observer and every
            // text value null.
            if ((dirtyFlags & 0x7fL) != 0) {

                    if (viewModel != null) {
                        // read com.zalnetor.reward.bean.RewardEntityObserver
                        viewModelRewardEntityObserver = viewModel.getRewardEntityObserver();
                    }
                    updateRegistration(0, viewModelRewardEntityObserver);


                    // Each text mask is its own property bit plus 0x1, 0x2 and 0x40; for example,
                    // 0x53 is 0x10 for strContinuous together with 0x1, 0x2 and 0x40.
                    if ((dirtyFlags & 0x53L) != 0) {

                            if (viewModelRewardEntityObserver != null) {
                                // read com.zalnetor.reward.bean.RewardEntityObserver.strContinuous
                                viewModelStrContinuous = viewModelRewardEntityObserver.getStrContinuous();
                            }
                    }
                    if ((dirtyFlags & 0x47L) != 0) {

                            if (viewModelRewardEntityObserver != null) {
                                // read com.zalnetor.reward.bean.RewardEntityObserver.strForNow
                                viewModelStrForNow = viewModelRewardEntityObserver.getStrForNow();
                            }
                    }
                    if ((dirtyFlags & 0x4bL) != 0) {

                            if (viewModelRewardEntityObserver != null) {
                                // read com.zalnetor.reward.bean.RewardEntityObserver.strCheckIn
                                viewModelStrCheckIn = viewModelRewardEntityObserver.getStrCheckIn();
                            }
                    }
                    if ((dirtyFlags & 0x63L) != 0) {

                            if (viewModelRewardEntityObserver != null) {
                                // read com.zalnetor.reward.bean.RewardEntityObserver.strHistory
                                viewModelStrHistory = viewModelRewardEntityObserver.getStrHistory();
                            }
                    }
            }
        }
        // The appliers reuse the read masks, so a value is written only in the pass that read it;
        // with just 0x4 set, only the 0x47 block below runs and tvForNow alone is updated.
        if ((dirtyFlags & 0x63L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelStrHistory);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // Both commands stay null when the model is null and are passed on as they are.
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelOnRewardRecordClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvCheckIn, viewModelOnaddRewardSignInClick, false);
        }
        if ((dirtyFlags & 0x4bL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCheckIn, viewModelStrCheckIn);
        }
        if ((dirtyFlags & 0x53L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContinuous, viewModelStrContinuous);
        }
        if ((dirtyFlags & 0x47L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvForNow, viewModelStrForNow);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): com.zalnetor.reward.bean.RewardEntityObserver
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): com.zalnetor.reward.bean.RewardEntityObserver.strForNow
        flag 3 (0x8L): com.zalnetor.reward.bean.RewardEntityObserver.strCheckIn
        flag 4 (0x10L): com.zalnetor.reward.bean.RewardEntityObserver.strContinuous
        flag 5 (0x20L): com.zalnetor.reward.bean.RewardEntityObserver.strHistory
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
