/*
 * Binds the points screen to a RewardMyIntegralModel. setViewModel, or a change in one of six
 * observable fields, sets a bit in mDirtyFlags and requests a rebind. executeBindings takes and
 * clears those bits under the lock, rereads only the model values they cover and pushes them into
 * the text views, click commands, refresh layout and list. updateRegistration keeps each
 * observable field, known by its local index 0 to 5, listened to on the current model.
 */
package com.zalnetor.reward.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.reward.BR;
import com.zalnetor.reward.R;

/**
 * Implementation for activity_reward_my_integral. It shows the remaining, earned and spent
 * points, wires the earn and exchange rows, the record list adapter and pull-to-refresh.
 */
public class ActivityRewardMyIntegralBindingImpl extends ActivityRewardMyIntegralBinding  {

    /**
     * There are no included layouts, so mapBindings binds only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These numbers are slots in the array that mapBindings fills. The six views with ids are
        // handed to the base class and never bound to data.
        sViewsWithIds.put(R.id.ll, 8);
        sViewsWithIds.put(R.id.textView, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.tv_zc, 11);
        sViewsWithIds.put(R.id.view, 12);
        sViewsWithIds.put(R.id.view1, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityRewardMyIntegralBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root at 0, five text views at 1 to 5, the refresh layout at 6, the list at
        // 7, and the views with ids at 8 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityRewardMyIntegralBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable fields this binding can listen to. It matches the local
        // ids used in onFieldChange and updateRegistration.
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // The tags that marked these views for mapBindings are cleared once the views are held in
        // fields.
        this.swipeRefreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the catch-all bit, and every mask in executeBindings includes it. The
                // next pass therefore rereads and reapplies everything.
                mDirtyFlags = 0x80L;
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
        // Only the viewModel variable is known. Any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.reward.viewmodel.RewardMyIntegralModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.reward.viewmodel.RewardMyIntegralModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is set alone, with no invalidateAll. It is part of every mask, so a new model
            // refreshes all the views and re-registers all six fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that executeBindings passed to updateRegistration, and each
        // case sets its own dirty bit. An unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRemainingPoints((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelStrAcquisition((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeViewModelStrExpenditure((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 3 :
                return onChangeViewModelStrGain((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 4 :
                return onChangeViewModelStrExchange((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 5 :
                return onChangeViewModelRefresh((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRemainingPoints(androidx.databinding.ObservableField<java.lang.String> ViewModelRemainingPoints, int fieldId) {
        // Only a whole-object change (BR._all, which ObservableField.set sends) marks the field
        // dirty. Returning true asks the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStrAcquisition(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelStrAcquisition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStrExpenditure(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelStrExpenditure, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStrGain(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelStrGain, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStrExchange(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelStrExchange, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: a change to isRefresh sets 0x20. Only mask 0xe0 contains 0x20, so the next pass
     * updates just the refreshing state.
     */
    private boolean onChangeViewModelRefresh(androidx.databinding.ObservableBoolean ViewModelRefresh, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change arriving mid-pass sets fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so the whole pass works against one model even if setViewModel
        // runs meanwhile.
        com.zalnetor.reward.viewmodel.RewardMyIntegralModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelRemainingPoints = null;
        java.lang.String viewModelRemainingPointsGet = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelStrAcquisition = null;
        java.lang.CharSequence viewModelStrAcquisitionGet = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelStrExpenditure = null;
        java.lang.CharSequence viewModelStrExpenditureGet = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelStrGain = null;
        java.lang.CharSequence viewModelStrGainGet = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnGainClick = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelStrExchange = null;
        java.lang.CharSequence viewModelStrExchangeGet = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnExchangeClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnRefresh = null;
        androidx.databinding.ObservableBoolean viewModelRefresh = null;
        boolean viewModelRefreshGet = false;
        com.zalnetor.reward.adapter.RewardMyIntegralRecyclerAdapter viewModelAdapter = null;

        // 0xff covers all eight mapped bits. Each inner block tests its own field bit together
        // with 0xc0, the model bit plus the catch-all bit.
        if ((dirtyFlags & 0xffL) != 0) {

            // The commands and the adapter are plain properties, not observed. They are reread
            // only when the model changes or everything is invalidated.
            if ((dirtyFlags & 0xc0L) != 0) {

                    // With a null model every value stays null, and that null is what gets pushed
                    // into the views below.
                    if (viewModel != null) {
                        // read viewModel.onGainClick
                        viewModelOnGainClick = viewModel.getOnGainClick();
                        // read viewModel.onExchangeClick
                        viewModelOnExchangeClick = viewModel.getOnExchangeClick();
                        // read viewModel.onRefresh
                        viewModelOnRefresh = viewModel.getOnRefresh();
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.remainingPoints
                        viewModelRemainingPoints = viewModel.getRemainingPoints();
                    }
                    // Registration runs even when the field is null, which moves or drops the
                    // listener at index 0. An earlier model's field then stops triggering rebinds.
                    updateRegistration(0, viewModelRemainingPoints);


                    // If the model has no such field, the text stays null.
                    if (viewModelRemainingPoints != null) {
                        // read viewModel.remainingPoints.get()
                        viewModelRemainingPointsGet = viewModelRemainingPoints.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.strAcquisition
                        viewModelStrAcquisition = viewModel.getStrAcquisition();
                    }
                    updateRegistration(1, viewModelStrAcquisition);


                    if (viewModelStrAcquisition != null) {
                        // read viewModel.strAcquisition.get()
                        viewModelStrAcquisitionGet = viewModelStrAcquisition.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.strExpenditure
                        viewModelStrExpenditure = viewModel.getStrExpenditure();
                    }
                    updateRegistration(2, viewModelStrExpenditure);


                    if (viewModelStrExpenditure != null) {
                        // read viewModel.strExpenditure.get()
                        viewModelStrExpenditureGet = viewModelStrExpenditure.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.strGain
                        viewModelStrGain = viewModel.getStrGain();
                    }
                    updateRegistration(3, viewModelStrGain);


                    if (viewModelStrGain != null) {
                        // read viewModel.strGain.get()
                        viewModelStrGainGet = viewModelStrGain.get();
                    }
            }
            // Example: a change to strExchange sets 0x10. Mask 0xd0 tests 0x10, 0x40 and 0x80, so
            // only this read and the matching text write run, not the exchange click block.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.strExchange
                        viewModelStrExchange = viewModel.getStrExchange();
                    }
                    updateRegistration(4, viewModelStrExchange);


                    if (viewModelStrExchange != null) {
                        // read viewModel.strExchange.get()
                        viewModelStrExchangeGet = viewModelStrExchange.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRefresh
                        viewModelRefresh = viewModel.isRefresh();
                    }
                    updateRegistration(5, viewModelRefresh);


                    if (viewModelRefresh != null) {
                        // read viewModel.isRefresh.get()
                        viewModelRefreshGet = viewModelRefresh.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc1L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelRemainingPointsGet);
        }
        // All writes run after all reads, and each is guarded by the same mask that produced its
        // value. A value is therefore never applied unless it was read in this pass.
        if ((dirtyFlags & 0xc2L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelStrAcquisitionGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelStrExpenditureGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelStrGainGet);
        }
        // mboundView4 carries both the gain text and the gain click command. The command is
        // rebound only on a model change, not when the text changes.
        if ((dirtyFlags & 0xc0L) != 0) {
            // api target 1

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelOnGainClick, false);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelStrExchangeGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // api target 1

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelOnExchangeClick, false);
        }
        // The refresh command and the refreshing state are set separately: the command follows the
        // model, while the spinner also follows isRefresh.
        if ((dirtyFlags & 0xc0L) != 0) {
            // api target 1

            com.zalnetor.basic_core.binding.viewadapter.swiperefresh.ViewAdapter.onRefreshCommand(this.swipeRefreshLayout, viewModelOnRefresh);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // api target 1

            com.zalnetor.basic_core.binding.viewadapter.swiperefresh.ViewAdapter.setRefreshing(this.swipeRefreshLayout, viewModelRefreshGet);
        }
        // The adapter is set only on a model change or full invalidation, so field updates never
        // replace it.
        if ((dirtyFlags & 0xc0L) != 0) {
            // api target 1

            this.recyclerView.setAdapter(viewModelAdapter);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.remainingPoints
        flag 1 (0x2L): viewModel.strAcquisition
        flag 2 (0x4L): viewModel.strExpenditure
        flag 3 (0x8L): viewModel.strGain
        flag 4 (0x10L): viewModel.strExchange
        flag 5 (0x20L): viewModel.isRefresh
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
    //end
}
