/*
 * Binds the social_aretext_dtl layout to an AreTextDetailVM. editText is two-way bound to the view
 * model's editTextObs: executeBindings pushes the observable's value into the field, and a text
 * watcher feeds each edit back through editTextandroidTextAttrChanged. ivBg gets the
 * onTitileImageClick command and rv gets a linear layout manager. Changes are recorded as bits in
 * mDirtyFlags (0x1 editTextObs, 0x2 view model, 0x4 full invalidation) and applied in
 * executeBindings. There each view is updated only when one of its bits is set.
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class SocialAretextDtlBindingImpl extends SocialAretextDtlBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The twenty-two views without expressions are found by id into slots 4 to 25. Slots 0 to
        // 3 are the root, ivBg, rv and editText, found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_view, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.iv_avater, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.iv_sex, 8);
        sViewsWithIds.put(R.id.tv_expandable_long, 9);
        sViewsWithIds.put(R.id.iv_card, 10);
        sViewsWithIds.put(R.id.areTextView, 11);
        sViewsWithIds.put(R.id.tv_time, 12);
        sViewsWithIds.put(R.id.tv_delete, 13);
        sViewsWithIds.put(R.id.ll_like, 14);
        sViewsWithIds.put(R.id.iv_watch, 15);
        sViewsWithIds.put(R.id.tv_watch, 16);
        sViewsWithIds.put(R.id.star_button, 17);
        sViewsWithIds.put(R.id.tv_likecout, 18);
        sViewsWithIds.put(R.id.iv_comment, 19);
        sViewsWithIds.put(R.id.tv_comment, 20);
        sViewsWithIds.put(R.id.ll_comment, 21);
        sViewsWithIds.put(R.id.btn_emoji, 22);
        sViewsWithIds.put(R.id.btn_send, 23);
        sViewsWithIds.put(R.id.panel_container, 24);
        sViewsWithIds.put(R.id.panel_emotion, 25);
    }
    /**
     * Runs on each text change of editText and copies the text into viewModel.editTextObs. It does
     * nothing when either the view model or the observable is null.
     */
    private androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.editTextObs.get()
            //         is viewModel.editTextObs.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel
            com.zalnetor.social.module.socialnew.vm.AreTextDetailVM viewModel = mViewModel;
            // viewModel.editTextObs
            androidx.databinding.ObservableField<java.lang.String> viewModelEditTextObs = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.editTextObs != null
            boolean viewModelEditTextObsJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelEditTextObs = viewModel.editTextObs;

                viewModelEditTextObsJavaLangObjectNull = (viewModelEditTextObs) != (null);
                if (viewModelEditTextObsJavaLangObjectNull) {

                    // Setting the observable notifies it, which sets bit 0x1 and schedules a pass
                    // that calls setText with the same string. The adapter leaves the EditText
                    // untouched when the text is unchanged, so the round trip ends there.
                    viewModelEditTextObs.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };


    public SocialAretextDtlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-six slots, one per view this binding knows about.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private SocialAretextDtlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observable count 1: only editTextObs is observed, under local id 0.
        super(bindingComponent, root, 1
            , (com.chinalwb.are.render.AreTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (android.widget.Button) bindings[23]
            , (com.effective.android.panel.view.content.LinearContentContainer) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (com.zalnetor.basic_core.widget.RoundImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[14]
            , (com.effective.android.panel.view.panel.PanelContainer) bindings[24]
            , (com.effective.android.panel.view.panel.PanelView) bindings[25]
            , (com.effective.android.panel.view.PanelSwitchLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.zalnetor.social.widgets.likebutton.LikeButton) bindings[17]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (com.zalnetor.social.widgets.ExpandableTextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the binding tags on the four views that were found through them.
        this.editText.setTag(null);
        this.ivBg.setTag(null);
        this.panelSwitchLayout.setTag(null);
        this.rv.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first pass also installs the text watcher and the layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only a full invalidation sets 0x4, the one bit that installs the text watcher
                // and the layout manager.
                mDirtyFlags = 0x4L;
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
            // A value of another type for this id fails the cast.
            setViewModel((com.zalnetor.social.module.socialnew.vm.AreTextDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalnetor.social.module.socialnew.vm.AreTextDetailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 reruns the text and click bindings but not the watcher and layout-manager
            // setup.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEditTextObs((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEditTextObs(androidx.databinding.ObservableField<java.lang.String> ViewModelEditTextObs, int fieldId) {
        // Only a whole-object change marks editText for update; other ids return false and
        // schedule nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under the lock, so edits arriving during this pass set new bits
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnetor.social.module.socialnew.vm.AreTextDetailVM viewModel = mViewModel;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnTitileImageClickOnBindingCommand = null;
        java.lang.String viewModelEditTextObsGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEditTextObs = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.editTextObs
                    viewModelEditTextObs = viewModel.editTextObs;
                    // read viewModel.onTitileImageClick
                    viewModelOnTitileImageClickOnBindingCommand = viewModel.onTitileImageClick;
                }
                // Moves the listener to the current editTextObs, or drops it when the view model
                // or its observable is null, so later set calls reach onFieldChange with id 0.
                updateRegistration(0, viewModelEditTextObs);

                if (viewModelEditTextObs != null) {
                    // read viewModel.editTextObs.get()
                    viewModelEditTextObsGet = viewModelEditTextObs.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model or observable the text is set to null, which the EditText shows
            // as empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelEditTextObsGet);
        }
        // Example: typing sets only bit 0x1. Both 0x1 & 0x4 and 0x1 & 0x6 are 0, so neither the
        // watcher setup nor the click binding runs again; only setText above does.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rv, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Rebound on a view model change or full invalidation; with no view model a null
            // command is passed.
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBg, viewModelOnTitileImageClickOnBindingCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.editTextObs
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
