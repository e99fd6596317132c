/*
 * Binds the views of an edit screen to an EditControllerVM view model. setViewModel and the
 * entity's change callbacks set bits in mDirtyFlags and request a rebind. executeBindings later
 * reads and clears those bits to decide which views to refresh. Data flows both ways. The submit
 * button's click command, the content box and two labels are filled from the view model and its
 * shareFxEntity, and the title box from entity.content. Two InverseBindingListener fields write
 * typed text back into the view model. Every read or write of mDirtyFlags happens under the
 * instance lock.
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class ActivityEditControllerBindingImpl extends ActivityEditControllerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null here.
        sIncludes = null;
        // Maps view ids to slots in the bindings array; ids use slots 6 to 19, while slots 0 to 5
        // hold the tagged views (root, title, content, the two labels, submit button).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.tv_title_nub, 7);
        sViewsWithIds.put(R.id.ll_edit, 8);
        sViewsWithIds.put(R.id.areToolbar, 9);
        sViewsWithIds.put(R.id.arEditText, 10);
        sViewsWithIds.put(R.id.ll_normal, 11);
        sViewsWithIds.put(R.id.rv, 12);
        sViewsWithIds.put(R.id.cv_plan, 13);
        sViewsWithIds.put(R.id.iv, 14);
        sViewsWithIds.put(R.id.view, 15);
        sViewsWithIds.put(R.id.ll_group, 16);
        sViewsWithIds.put(R.id.tv_type, 17);
        sViewsWithIds.put(R.id.ll_topic, 18);
        sViewsWithIds.put(R.id.tv_topic, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEditControllerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 20 must be one more than the highest slot, 19, or mapBindings would
        // have no room for the last view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityEditControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: only viewModel.entity, registered as field 0;
        // the casts must follow the superclass constructor's parameter order.
        super(bindingComponent, root, 1
            , (com.chinalwb.are.AREditText) bindings[10]
            , (com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault) bindings[9]
            , (android.widget.Button) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[15]
            );
        // Clears the tags mapBindings used to find these views, now that each is held in a field.
        this.btnSubmit.setTag(null);
        this.etContent.setTag(null);
        this.etTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPname.setTag(null);
        this.tvWname.setTag(null);
        // Stores this binding on the root so later lookups on the same view return it.
        setRootTag(root);
        // Schedules the first full bind, which fills every view and installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone gives a full pass, because every mask tested in executeBindings
                // (0xf, 0xa, 0x8) contains it; plain assignment also drops any earlier bits.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id returns false so the caller can tell
        // it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.social.module.socialnew.vm.EditControllerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.social.module.socialnew.vm.EditControllerVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls in masks 0xa and 0xf, so the next pass rereads the entity, click
            // command, shareFxEntity and normal content from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings; the field was already assigned, so that pass sees the new
        // model.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the entity passed to updateRegistration(0, ...); returning true tells the
        // base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntity((com.zalnetor.social.entity.SocialEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEntity(com.zalnetor.social.entity.SocialEntity ViewModelEntity, int fieldId) {
        // A whole-object change sets 0x1 and a content change sets 0x4; both lie only in mask 0xf,
        // so just the title and the entity registration are refreshed. Any other field id returns
        // false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.content) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change flagged while this method runs
            // lands in a fresh mask and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEntityContent = null;
        com.zalnetor.social.module.socialnew.vm.EditControllerVM viewModel = mViewModel;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnSumbitClick = null;
        java.lang.String viewModelShareFxEntityFxName = null;
        com.zalnetor.social.entity.SocialEntity viewModelEntity = null;
        com.zalnetor.chat.entity.ShareFxEntity viewModelShareFxEntity = null;
        java.lang.String viewModelShareFxEntityBrandViewModelShareFxEntityWalkieName = null;
        java.lang.String viewModelNormalContent = null;
        java.lang.String viewModelShareFxEntityBrand = null;
        java.lang.String viewModelShareFxEntityWalkieName = null;

        // Example: a content change leaves 0x4; 0x4 & 0xf is nonzero, so the title is recomputed,
        // but 0x4 & 0xa is 0, so the other views keep their values.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.entity
                    viewModelEntity = viewModel.getEntity();
                }
                // Points observed field 0 at the current entity, or at nothing when it is null, so
                // a replaced entity's notifications stop reaching onChangeViewModelEntity.
                updateRegistration(0, viewModelEntity);


                if (viewModelEntity != null) {
                    // read viewModel.entity.content
                    viewModelEntityContent = viewModelEntity.getContent();
                }
        }
        // Mask 0xa means the view model was replaced (0x2) or everything was invalidated (0x8).
        if ((dirtyFlags & 0xaL) != 0) {



                if (viewModel != null) {
                    // read viewModel.onSumbitClick
                    viewModelOnSumbitClick = viewModel.getOnSumbitClick();
                    // read viewModel.shareFxEntity
                    viewModelShareFxEntity = viewModel.getShareFxEntity();
                    // read viewModel.normalContent
                    viewModelNormalContent = viewModel.getNormalContent();
                }


                // With no shareFxEntity, the three strings stay null; the second label's text is
                // brand followed directly by walkieName, with no separator.
                if (viewModelShareFxEntity != null) {
                    // read viewModel.shareFxEntity.fxName
                    viewModelShareFxEntityFxName = viewModelShareFxEntity.getFxName();
                    // read viewModel.shareFxEntity.brand
                    viewModelShareFxEntityBrand = viewModelShareFxEntity.getBrand();
                    // read viewModel.shareFxEntity.walkieName
                    viewModelShareFxEntityWalkieName = viewModelShareFxEntity.getWalkieName();
                }


                // read (viewModel.shareFxEntity.brand) + (viewModel.shareFxEntity.walkieName)
                viewModelShareFxEntityBrandViewModelShareFxEntityWalkieName = (viewModelShareFxEntityBrand) + (viewModelShareFxEntityWalkieName);
        }
        // Same mask as the read block above, so every value pushed here was just computed.
        if ((dirtyFlags & 0xaL) != 0) {

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnSubmit, viewModelOnSumbitClick, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, viewModelNormalContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPname, viewModelShareFxEntityFxName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWname, viewModelShareFxEntityBrandViewModelShareFxEntityWalkieName);
        }
        // The watchers are installed only on a full pass; they read mViewModel when they fire, so
        // a new view model needs no new watchers.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etContentandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTitleandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Runs on any dirty bit, keeping the title box in step with entity.content.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTitle, viewModelEntityContent);
        }
    }
    /**
     * Writes the content box's current text to viewModel.setNormalContent; mViewModel is read once
     * into a local so the null check and the call use the same object, and nothing happens with no
     * view model.
     */
    private InverseBindingListener etContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.normalContent
            //         is viewModel.setNormalContent((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContent);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zalnetor.social.module.socialnew.vm.EditControllerVM viewModel = mViewModel;



            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setNormalContent(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes the title box's text into viewModel.entity.setContent; it does nothing if either the
     * view model or its entity is null.
     */
    private InverseBindingListener etTitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.entity.content
            //         is viewModel.entity.setContent((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTitle);
            // localize variables for thread safety
            // viewModel.entity != null
            boolean viewModelEntityJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zalnetor.social.module.socialnew.vm.EditControllerVM viewModel = mViewModel;
            // viewModel.entity
            com.zalnetor.social.entity.SocialEntity viewModelEntity = null;


            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEntity = viewModel.getEntity();

                viewModelEntityJavaLangObjectNull = (viewModelEntity) != (null);
                if (viewModelEntityJavaLangObjectNull) {
                    viewModelEntity.setContent(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.entity
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.entity.content
        flag 3 (0x8L): null
    flag mapping end*/
}
