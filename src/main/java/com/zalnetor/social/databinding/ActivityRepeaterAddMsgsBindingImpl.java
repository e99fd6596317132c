/*
 * Keeps the repeater-details form in step with a RepeaterNewVM view model. Text flows both ways:
 * executeBindings copies eleven string properties of the view model's RepeaterAddObs into eleven
 * EditTexts, and one inverse listener per EditText writes typed text back into the same bean. The
 * bean is observed as local field 0, so a whole-object change notification marks dirty bit 0x1 and
 * schedules a rebind. Bit 0x2 is set by a view model swap and bit 0x4 by invalidateAll.
 * executeBindings tests these bits to choose which blocks run, and it also binds the view model's
 * save command to tvSave.
 */
package com.zalnetor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class ActivityRepeaterAddMsgsBindingImpl extends ActivityRepeaterAddMsgsBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression get fixed slots 13 to 32 in the bindings
     * array, keyed by their resource id; slots 0 to 12 hold the root and the expression-bound
     * views, which mapBindings finds by tag instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.title, 14);
        sViewsWithIds.put(R.id.title1, 15);
        sViewsWithIds.put(R.id.ll1, 16);
        sViewsWithIds.put(R.id.ll2, 17);
        sViewsWithIds.put(R.id.ns_encode, 18);
        sViewsWithIds.put(R.id.ns_decode, 19);
        sViewsWithIds.put(R.id.title3, 20);
        sViewsWithIds.put(R.id.ll3, 21);
        sViewsWithIds.put(R.id.title4, 22);
        sViewsWithIds.put(R.id.ll4, 23);
        sViewsWithIds.put(R.id.ll5, 24);
        sViewsWithIds.put(R.id.ns_use, 25);
        sViewsWithIds.put(R.id.ns_state, 26);
        sViewsWithIds.put(R.id.title5, 27);
        sViewsWithIds.put(R.id.ll6, 28);
        sViewsWithIds.put(R.id.ns_band, 29);
        sViewsWithIds.put(R.id.ns_feaasdx, 30);
        sViewsWithIds.put(R.id.ll7, 31);
        sViewsWithIds.put(R.id.et_afasasd_as, 32);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers

    private androidx.databinding.InverseBindingListener etCallandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on every text change of etCall, through the watcher installed in executeBindings.
        // It reads the current text and stores it as the bean's call. The view model and bean are
        // read at change time, not at bind time, so the listener follows whichever view model is
        // current. Input is dropped without error when either is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.repeaterAddObs.call
            //         is viewModel.repeaterAddObs.setCall((String) callback)
            java.lang.String callviewModelRepeaterAddObsCall = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCall);
            // localize variables for thread safety
            // viewModel.repeaterAddObs
            com.zalnetor.social.module.socialnew.bean.RepeaterAddObs viewModelRepeaterAddObs = null;
            // viewModel
            com.zalnetor.social.module.socialnew.vm.RepeaterNewVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // The check and the getRepeaterAddObs call below use the same local reference, so a
            // setViewModel on another thread cannot make them disagree.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // The bean is fetched again on every keystroke rather than cached, so a replaced
                // bean receives the text.
                viewModelRepeaterAddObs = viewModel.getRepeaterAddObs();

                // A view model without a bean simply ignores the edit.
                if ((viewModelRepeaterAddObs) != (null)) {
                    // read viewModel.repeaterAddObs.setCall((String) callback)
                    viewModelRepeaterAddObs.setCall(((java.lang.String) (callviewModelRepeaterAddObsCall)));
                }
            }
        }
    };
    /**
     * Same pattern as the etCall listener: etCity text is written to the bean's city property.
     */
    private androidx.databinding.InverseBindingListener etCityandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.repeaterAddObs.city
            //         is viewModel.repeaterAddObs.setCity((String) callback)
            java.lang.String cityviewModelRepeaterAddObsCity = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCity);
            // localize variables for thread safety
            // viewModel.repeaterAddObs
            com.zalnetor.social.module.socialnew.bean.RepeaterAddObs viewModelRepeaterAddObs = null;
            // viewModel
            com.zalnetor.social.module.socialnew.vm.RepeaterNewVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelRepeaterAddObs = viewModel.getRepeaterAddObs();

                if ((viewModelRepeaterAddObs) != (null)) {
                    // read viewModel.repeaterAddObs.setCity((String) callback)
                    viewModelRepeaterAddObs.setCity(((java.lang.String) (cityviewModelRepeaterAddObsCity)));
                }
            }
        }
    };
    /**
     * Same pattern: etCounty text is written to the bean's county property.
     */
    private androidx.databinding.InverseBindingListener etCountyandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.repeaterAddObs.county
            //         is viewModel.repeaterAddObs.setCounty((String) callback)
            java.lang.String countyviewModelRepeaterAddObsCounty = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCounty);
            // localize variables for thread safety
            // viewModel.repeaterAddObs
            com.zalnetor.social.module.socialnew.bean.RepeaterAddObs viewModelRepeaterAddObs = null;
            // viewModel
            com.zalnetor.social.module.socialnew.vm.RepeaterNewVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelRepeaterAddObs = viewModel.getRepeaterAddObs();

                if ((viewModelRepeaterAddObs) != (null)) {
                    // read viewModel.repeaterAddObs.setCounty((String) callback)
                    viewModelRepeaterAddObs.setCounty(((java.lang.String) (countyviewModelRepeaterAddObsCounty)));
                }
            }
        }
    };
    /**
     * Same pattern, but the view name and the property differ: etCovering text goes to the bean's
     * coverage. The matching setText in executeBindings must stay paired with it.
     */
    private androidx.databinding.InverseBindingListener etCoveringandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.repeaterAddObs.coverage
            //         is viewModel.repeaterAddObs.setCoverage((String) callback)
            java.lang.String coverageviewModelRepeaterAddObsCoverage = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCovering);
            // localize variables for thread safety
            // viewModel.repeaterAddObs
            com.zalnetor.social.module.socialnew.bean.RepeaterAddObs viewModelRepeaterAddObs = null;
            // viewModel
            com.zalnetor.social.module.socialnew.vm.RepeaterNewVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelRepeaterAddObs = viewModel.getRepeaterAddObs();

                if ((viewModelRepeaterAddObs) != (null)) {
                    // read viewModel.repeaterAddObs.setCoverage((String) callback)
                    viewModelRepeaterAddObs.setCoverage(((java.lang.String) (coverageviewModelRepeaterAddObsCoverage)));
                }
            }
        }
    };
    /**
     * Same pattern: etEmail text is written to the bean's email property.
     */
    private androidx.databinding.InverseBindingListener etEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.repeaterAddObs.email
            //         is viewModel.repeaterAddObs.setEmail((String) callback)
            java.lang.String emailviewModelRepeaterAddObsEmail = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etEmail);
            // localize variables for thread safety
            // viewModel.repeaterAddObs
            com.zalnetor.social.module.socialnew.bean.RepeaterAddObs viewModelRepeaterAddObs = null;
            // viewModel
            com.zalnetor.social.module.socialnew.vm.RepeaterNewVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelRepeaterAddObs = viewModel.getRepeaterAddObs();

                if ((viewModelRepeaterAddObs) != (null)) {
                    // read viewModel.repeaterAddObs.setEmail((String) callback)
                    viewModelRepeaterAddObs.setEmail(((java.lang.String) (emailviewModelRepeaterAddObsEmail)));
                }
            }
        }
    };
    /**
     * Same pattern: etLatitude text goes to lat. The value stays a String, with no parsing or
     * range check here.
     */
    private androidx.databinding.InverseBindingListener etLatitudeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.repeaterAddObs.lat
            //         is viewModel.repeaterAddObs.setLat((String) callback)
            java.lang.String latviewModelRepeaterAddObsLat = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLatitude);
            // localize variables for thread safety
            // viewModel.repeaterAddObs
            com.zalnetor.social.module.socialnew.bean.RepeaterAddObs viewModelRepeaterAddObs = null;
            // viewModel
            com.zalnetor.social.module.socialnew.vm.RepeaterNewVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelRepeaterAddObs = viewModel.getRepeaterAddObs();

                if ((viewModelRepeaterAddObs) != (null)) {
                    // read viewModel.repeaterAddObs.setLat((String) callback)
                    viewModelRepeaterAddObs.setLat(((java.lang.String) (latviewModelRepeaterAddObsLat)));
                }
            }
        }
    };
    /**
     * Same pattern: etLongitude text goes to lon, still as an unparsed String.
     */
    private androidx.databinding.InverseBindingListener etLongitudeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.repeaterAddObs.lon
            //         is viewModel.repeaterAddObs.setLon((String) callback)
            java.lang.String lonviewModelRepeaterAddObsLon = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLongitude);
            // localize variables for thread safety
            // viewModel.repeaterAddObs
            com.zalnetor.social.module.socialnew.bean.RepeaterAddObs viewModelRepeaterAddObs = null;
            // viewModel
            com.zalnetor.social.module.socialnew.vm.RepeaterNewVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelRepeaterAddObs = viewModel.getRepeaterAddObs();

                if ((viewModelRepeaterAddObs) != (null)) {
                    // read viewModel.repeaterAddObs.setLon((String) callback)
                    viewModelRepeaterAddObs.setLon(((java.lang.String) (lonviewModelRepeaterAddObsLon)));
                }
            }
        }
    };
    /**
     * etOrganization is paired with the bean's grid property, not with a property named after the
     * view. This listener and the etOrganization setText line are the only places that pairing
     * lives, so renaming either side means updating both.
     */
    private androidx.databinding.InverseBindingListener etOrganizationandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.repeaterAddObs.grid()
            //         is viewModel.repeaterAddObs.setGrid((String) callback)
            java.lang.String gridviewModelRepeaterAddObsGrid = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etOrganization);
            // localize variables for thread safety
            // viewModel.repeaterAddObs
            com.zalnetor.social.module.socialnew.bean.RepeaterAddObs viewModelRepeaterAddObs = null;
            // viewModel
            com.zalnetor.social.module.socialnew.vm.RepeaterNewVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelRepeaterAddObs = viewModel.getRepeaterAddObs();

                if ((viewModelRepeaterAddObs) != (null)) {
                    // read viewModel.repeaterAddObs.setGrid((String) callback)
                    viewModelRepeaterAddObs.setGrid(((java.lang.String) (gridviewModelRepeaterAddObsGrid)));
                }
            }
        }
    };
    /**
     * etOrganizationExplain is paired with the bean's coverageRadius. As with etOrganization, the
     * name mismatch is kept only by this listener and its setText counterpart.
     */
    private androidx.databinding.InverseBindingListener etOrganizationExplainandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.repeaterAddObs.coverageRadius()
            //         is viewModel.repeaterAddObs.setCoverageRadius((String) callback)
            java.lang.String coverageRadiusviewModelRepeaterAddObsCoverageRadius = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etOrganizationExplain);
            // localize variables for thread safety
            // viewModel.repeaterAddObs
            com.zalnetor.social.module.socialnew.bean.RepeaterAddObs viewModelRepeaterAddObs = null;
            // viewModel
            com.zalnetor.social.module.socialnew.vm.RepeaterNewVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelRepeaterAddObs = viewModel.getRepeaterAddObs();

                if ((viewModelRepeaterAddObs) != (null)) {
                    // read viewModel.repeaterAddObs.setCoverageRadius((String) callback)
                    viewModelRepeaterAddObs.setCoverageRadius(((java.lang.String) (coverageRadiusviewModelRepeaterAddObsCoverageRadius)));
                }
            }
        }
    };
    /**
     * etReceive text is written to frequencyDownlink.
     */
    private androidx.databinding.InverseBindingListener etReceiveandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.repeaterAddObs.frequencyDownlink
            //         is viewModel.repeaterAddObs.setFrequencyDownlink((String) callback)
            java.lang.String frequencyDownlinkviewModelRepeaterAddObsFrequencyDownlink = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etReceive);
            // localize variables for thread safety
            // viewModel.repeaterAddObs
            com.zalnetor.social.module.socialnew.bean.RepeaterAddObs viewModelRepeaterAddObs = null;
            // viewModel
            com.zalnetor.social.module.socialnew.vm.RepeaterNewVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelRepeaterAddObs = viewModel.getRepeaterAddObs();

                if ((viewModelRepeaterAddObs) != (null)) {
                    // read viewModel.repeaterAddObs.setFrequencyDownlink((String) callback)
                    viewModelRepeaterAddObs.setFrequencyDownlink(((java.lang.String) (frequencyDownlinkviewModelRepeaterAddObsFrequencyDownlink)));
                }
            }
        }
    };
    /**
     * etTransmit text is written to frequencyUplink. Together with the etReceive listener, these
     * are the only places in this binding where the two frequency fields and their two views are
     * matched.
     */
    private androidx.databinding.InverseBindingListener etTransmitandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.repeaterAddObs.frequencyUplink
            //         is viewModel.repeaterAddObs.setFrequencyUplink((String) callback)
            java.lang.String frequencyUplinkviewModelRepeaterAddObsFrequencyUplink = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTransmit);
            // localize variables for thread safety
            // viewModel.repeaterAddObs
            com.zalnetor.social.module.socialnew.bean.RepeaterAddObs viewModelRepeaterAddObs = null;
            // viewModel
            com.zalnetor.social.module.socialnew.vm.RepeaterNewVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelRepeaterAddObs = viewModel.getRepeaterAddObs();

                if ((viewModelRepeaterAddObs) != (null)) {
                    // read viewModel.repeaterAddObs.setFrequencyUplink((String) callback)
                    viewModelRepeaterAddObs.setFrequencyUplink(((java.lang.String) (frequencyUplinkviewModelRepeaterAddObsFrequencyUplink)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and fills a 33-slot array (indices 0 to 32). Tagged
     * bound views land at 0 to 12, and the id-only views land at the slots given by sViewsWithIds.
     */
    public ActivityRepeaterAddMsgsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed up is the number of observable local fields; only slot 0, the RepeaterAddObs,
     * is ever registered. The casts must follow the parent constructor's parameter order, so
     * changing the layout's views means keeping these array indices aligned with it.
     */
    private ActivityRepeaterAddMsgsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[32]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[31]
            , (com.zalnetor.social.module.socialnew.view.nicespinner.MyNiceSpinner) bindings[29]
            , (com.zalnetor.social.module.socialnew.view.nicespinner.MyNiceSpinner) bindings[19]
            , (com.zalnetor.social.module.socialnew.view.nicespinner.MyNiceSpinner) bindings[18]
            , (com.zalnetor.social.module.socialnew.view.nicespinner.MyNiceSpinner) bindings[30]
            , (com.zalnetor.social.module.socialnew.view.nicespinner.MyNiceSpinner) bindings[26]
            , (com.zalnetor.social.module.socialnew.view.nicespinner.MyNiceSpinner) bindings[25]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags that mapBindings used to locate the bound views, so these views carry no
        // binding tag once wiring is done.
        this.etCall.setTag(null);
        this.etCity.setTag(null);
        this.etCounty.setTag(null);
        this.etCovering.setTag(null);
        this.etEmail.setTag(null);
        this.etLatitude.setTag(null);
        this.etLongitude.setTag(null);
        this.etOrganization.setTag(null);
        this.etOrganizationExplain.setTag(null);
        this.etReceive.setTag(null);
        this.etTransmit.setTag(null);
        // Slot 0 is the root LinearLayout of the layout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSave.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Sets bit 0x4, so the first executeBindings runs every block, including the one-time text
        // watcher installation.
        invalidateAll();
    }

    /**
     * Overwrites the flags with exactly 0x4 instead of OR-ing. Because 0x4 lies inside the 0x7,
     * 0x6 and 0x4 masks, every block in executeBindings runs on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Pending means at least one dirty bit is set, for example after setViewModel sets 0x2, until
     * executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the viewModel variable is known. Any other id returns false and nothing changes. A
     * value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.social.module.socialnew.vm.RepeaterNewVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model, sets bit 0x2, notifies listeners on this binding's viewModel
     * property and schedules a rebind. Worked example: with flags at 0 before the call, they
     * become 0x2. executeBindings then matches 0x7 and 0x6 but not 0x4, so the texts and the save
     * click are rebound while the text watchers stay as installed.
     */
    public void setViewModel(@Nullable com.zalnetor.social.module.socialnew.vm.RepeaterNewVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Local field 0 is the RepeaterAddObs registered through updateRegistration(0, ...). The data
     * binding library routes that object's change callbacks here, and any other id is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRepeaterAddObs((com.zalnetor.social.module.socialnew.bean.RepeaterAddObs) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification, meaning the whole object changed, sets bit 0x1 and returns true
     * to request a rebind. A notification for a single property id returns false and leaves the
     * views as they are.
     */
    private boolean onChangeViewModelRepeaterAddObs(com.zalnetor.social.module.socialnew.bean.RepeaterAddObs ViewModelRepeaterAddObs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views. The bits decide the blocks: 0x7 (any change) refreshes
     * all eleven texts, 0x6 (view model swap or full invalidation) rebinds the save command, and
     * 0x4 (full invalidation only) installs the text watchers.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the same lock means a change arriving mid-pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRepeaterAddObsLat = null;
        com.zalnetor.social.module.socialnew.bean.RepeaterAddObs viewModelRepeaterAddObs = null;
        java.lang.String viewModelRepeaterAddObsFrequencyUplink = null;
        java.lang.String viewModelRepeaterAddObsEmail = null;
        java.lang.String viewModelRepeaterAddObsCall = null;
        java.lang.String viewModelRepeaterAddObsGrid = null;
        java.lang.String viewModelRepeaterAddObsFrequencyDownlink = null;
        java.lang.String viewModelRepeaterAddObsCoverageRadius = null;
        com.zalnetor.social.module.socialnew.vm.RepeaterNewVM viewModel = mViewModel;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnSaveClick = null;
        java.lang.String viewModelRepeaterAddObsCoverage = null;
        java.lang.String viewModelRepeaterAddObsLon = null;
        java.lang.String viewModelRepeaterAddObsCounty = null;
        java.lang.String viewModelRepeaterAddObsCity = null;

        // The bean is re-read whenever anything is dirty, because a view model swap can bring a
        // different bean.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.repeaterAddObs
                    viewModelRepeaterAddObs = viewModel.getRepeaterAddObs();
                }
            // Moves the observer from any previously registered object onto the current bean. With
            // null, the previous registration is dropped, so a detached bean no longer triggers
            // rebinds.
            updateRegistration(0, viewModelRepeaterAddObs);


            // With a null view model or a null bean, every string below stays null and each
            // EditText receives null.
            if (viewModelRepeaterAddObs != null) {
                // read viewModel.repeaterAddObs.lat
                viewModelRepeaterAddObsLat = viewModelRepeaterAddObs.getLat();
                // read viewModel.repeaterAddObs.frequencyUplink
                viewModelRepeaterAddObsFrequencyUplink = viewModelRepeaterAddObs.getFrequencyUplink();
                // read viewModel.repeaterAddObs.email
                viewModelRepeaterAddObsEmail = viewModelRepeaterAddObs.getEmail();
                // read viewModel.repeaterAddObs.call
                viewModelRepeaterAddObsCall = viewModelRepeaterAddObs.getCall();
                // read viewModel.repeaterAddObs.grid()
                viewModelRepeaterAddObsGrid = viewModelRepeaterAddObs.getGrid();
                // read viewModel.repeaterAddObs.frequencyDownlink
                viewModelRepeaterAddObsFrequencyDownlink = viewModelRepeaterAddObs.getFrequencyDownlink();
                // read viewModel.repeaterAddObs.coverageRadius()
                viewModelRepeaterAddObsCoverageRadius = viewModelRepeaterAddObs.getCoverageRadius();
                // read viewModel.repeaterAddObs.coverage
                viewModelRepeaterAddObsCoverage = viewModelRepeaterAddObs.getCoverage();
                // read viewModel.repeaterAddObs.lon
                viewModelRepeaterAddObsLon = viewModelRepeaterAddObs.getLon();
                // read viewModel.repeaterAddObs.county
                viewModelRepeaterAddObsCounty = viewModelRepeaterAddObs.getCounty();
                // read viewModel.repeaterAddObs.city
                viewModelRepeaterAddObsCity = viewModelRepeaterAddObs.getCity();
            }
        }
        // The save command depends only on the view model, so bean-only changes (bit 0x1) skip
        // this read.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onSaveClick
                    viewModelOnSaveClick = viewModel.getOnSaveClick();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText leaves the view untouched when the text is unchanged.
            // That keeps the text the user just typed, and written back through the inverse
            // listener, from being reset and fed back into the watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCall, viewModelRepeaterAddObsCall);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCity, viewModelRepeaterAddObsCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCounty, viewModelRepeaterAddObsCounty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCovering, viewModelRepeaterAddObsCoverage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, viewModelRepeaterAddObsEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLatitude, viewModelRepeaterAddObsLat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLongitude, viewModelRepeaterAddObsLon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOrganization, viewModelRepeaterAddObsGrid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOrganizationExplain, viewModelRepeaterAddObsCoverageRadius);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etReceive, viewModelRepeaterAddObsFrequencyDownlink);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTransmit, viewModelRepeaterAddObsFrequencyUplink);
        }
        // Watchers are installed only on a full invalidation. They stay valid across view model
        // swaps because each listener looks up mViewModel when it fires.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCall, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCallandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCity, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCityandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCounty, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCountyandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCovering, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCoveringandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLatitude, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLatitudeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLongitude, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLongitudeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOrganization, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etOrganizationandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOrganizationExplain, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etOrganizationExplainandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etReceive, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etReceiveandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTransmit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTransmitandroidTextAttrChanged);
        }
        // Rebinds the click handling of tvSave to the current view model's save command. With a
        // null view model the command passed is null.
        if ((dirtyFlags & 0x6L) != 0) {

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSave, viewModelOnSaveClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.repeaterAddObs
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
