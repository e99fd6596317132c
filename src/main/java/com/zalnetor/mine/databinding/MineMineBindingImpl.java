/*
 * Binds a profile screen layout to a MineVM view model, keeping text, images and click handlers in
 * step with that model. The constructor maps the inflated view tree into a 28-slot array, keeps
 * the views it needs as fields and marks everything dirty. Setting the view model, or any change
 * to one of eight observable fields, sets a bit in mDirtyFlags and schedules a rebind.
 * executeBindings takes and clears those bits under the lock, reads only the values whose bits are
 * set, re-registers listeners on the observables and pushes the results to the views. The bit
 * meanings are listed in the flag mapping at the end.
 */
package com.zalnetor.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.mine.BR;
import com.zalnetor.mine.R;
import com.zyp.cardview.YcCardView;

public class MineMineBindingImpl extends MineMineBinding {

    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have a layout id but no binding expression are placed in array slots 23 to
        // 27, after the tagged views in slots 0 to 22.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 23);
        sViewsWithIds.put(R.id.view, 24);
        sViewsWithIds.put(R.id.linearLayout, 25);
        sViewsWithIds.put(R.id.iv_sex, 26);
        sViewsWithIds.put(R.id.cv_name, 27);
    }
    /**
     * Views used only by this class, each taken from the bindings array once in the constructor
     * and never reassigned.
     */
    @NonNull
    private final android.widget.RelativeLayout rlRoot;
    @NonNull
    private final ConstraintLayout clName;
    @NonNull
    private final YcCardView cvScan;
    @NonNull
    private final YcCardView cvAprs;
    @NonNull
    private final YcCardView cvAbout;
    @NonNull
    private final YcCardView cvUpdate;
    @NonNull
    private final YcCardView cvHelper;
    @NonNull
    private final ImageView ivQrCode;
    @NonNull
    private final YcCardView cvBle;
    @NonNull
    private final TextView tvBleName;
    @NonNull
    private final YcCardView cvSetting;
    @NonNull
    private final LinearLayout llRewardMain;
    @NonNull
    private final TextView tvRewardDay;
    @NonNull
    private final LinearLayout llRewardRecord;
    @NonNull
    private final TextView tvRewardRecord;
    @NonNull
    private final LinearLayout llRewardIntegral;
    @NonNull
    private final TextView tvRewardPoints;
    /**
     * Bits 0 to 7 mark a changed observable field, bit 8 (0x100) a new view model, and bit 9
     * (0x200) a full refresh. Starting at -1 sets every bit, so pending bindings are reported
     * until the constructor's invalidateAll replaces the value with 0x200.
     */
    private long mDirtyFlags = -1L;

    public MineMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills 28 slots, each view landing at its tag number or at its
        // sViewsWithIds value.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private MineMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots, matching ids 0 to 7 in onFieldChange and in the
        // updateRegistration calls. The remaining arguments are the views the parent class exposes
        // publicly, taken by array index.
        super(bindingComponent, root, 8
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[27]
                , (com.zalnetor.basic_core.widget.RoundImageView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.view.View) bindings[24]
                , (com.zyp.cardview.YcCardView) bindings[14]
                );
        // Clears the layout tags that were only needed to locate these views while mapping.
        this.ivAvatar.setTag(null);
        this.ivBg.setTag(null);
        this.llSignIn.setTag(null);
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.clName = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
        this.clName.setTag(null);
        this.cvScan = (com.zyp.cardview.YcCardView) bindings[15];
        this.cvScan.setTag(null);
        this.cvAprs = (com.zyp.cardview.YcCardView) bindings[16];
        this.cvAprs.setTag(null);
        this.cvAbout = (com.zyp.cardview.YcCardView) bindings[17];
        this.cvAbout.setTag(null);
        this.cvUpdate = (com.zyp.cardview.YcCardView) bindings[18];
        this.cvUpdate.setTag(null);
        this.cvHelper = (com.zyp.cardview.YcCardView) bindings[19];
        this.cvHelper.setTag(null);
        this.ivQrCode = (android.widget.ImageView) bindings[2];
        this.ivQrCode.setTag(null);
        this.cvBle = (com.zyp.cardview.YcCardView) bindings[20];
        this.cvBle.setTag(null);
        this.tvBleName = (android.widget.TextView) bindings[21];
        this.tvBleName.setTag(null);
        this.cvSetting = (com.zyp.cardview.YcCardView) bindings[22];
        this.cvSetting.setTag(null);
        this.llRewardMain = (android.widget.LinearLayout) bindings[3];
        this.llRewardMain.setTag(null);
        this.tvRewardDay = (android.widget.TextView) bindings[4];
        this.tvRewardDay.setTag(null);
        this.llRewardRecord = (android.widget.LinearLayout) bindings[5];
        this.llRewardRecord.setTag(null);
        this.tvRewardRecord = (android.widget.TextView) bindings[6];
        this.tvRewardRecord.setTag(null);
        this.llRewardIntegral = (android.widget.LinearLayout) bindings[7];
        this.llRewardIntegral.setTag(null);
        this.tvRewardPoints = (android.widget.TextView) bindings[8];
        this.tvRewardPoints.setTag(null);
        this.tvName.setTag(null);
        this.tvSignature.setTag(null);
        this.ycDynamic.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // Schedules a first full pass, so every view is filled once even before any view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 512L;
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
            setViewModel((com.zalnetor.mine.module.my.MineVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalnetor.mine.module.my.MineVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRewardPoints((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDefaultdefaultPortrait((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelBleNameObs((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelEntity((androidx.databinding.ObservableField<com.zalnetor.basic_core.dao.UserBean>) object, fieldId);
            case 4 :
                return onChangeViewModelUserIdObs((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelRewardDay((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelRewardRecord((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelBgUrlObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // A slot id outside 0 to 7 is ignored.
        return false;
    }
    /**
     * Only a whole-object change (BR._all) counts; notifications for any other property id return
     * false and mark nothing. The other seven handlers follow the same rule with their own bit.
     */
    private boolean onChangeViewModelRewardPoints(androidx.databinding.ObservableField<java.lang.String> ViewModelRewardPoints, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 lies in mask 0x30a but not in 0x308. A change here therefore redraws the avatar but
     * leaves the name text alone.
     */
    private boolean onChangeViewModelDefaultdefaultPortrait(androidx.databinding.ObservableField<java.lang.Integer> ViewModelDefaultdefaultPortrait, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBleNameObs(androidx.databinding.ObservableField<java.lang.String> ViewModelBleNameObs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 lies in both 0x30a and 0x308, so a new user object refreshes both the avatar and the
     * name.
     */
    private boolean onChangeViewModelEntity(androidx.databinding.ObservableField<com.zalnetor.basic_core.dao.UserBean> ViewModelEntity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserIdObs(androidx.databinding.ObservableField<java.lang.String> ViewModelUserIdObs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRewardDay(androidx.databinding.ObservableField<java.lang.String> ViewModelRewardDay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRewardRecord(androidx.databinding.ObservableField<java.lang.String> ViewModelRewardRecord, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBgUrlObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelBgUrlObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRewardPointsGet = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnRewardMainClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRewardPoints = null;
        java.lang.Integer viewModelDefaultdefaultPortraitGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelDefaultdefaultPortrait = null;
        // The model is read once into a local, so a setViewModel running during this pass cannot
        // mix values from two models.
        com.zalnetor.mine.module.my.MineVM viewModel = mViewModel;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnNameClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnBgClick = null;
        java.lang.String viewModelUserIdObsGet = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnSettingClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnAvatarClick = null;
        java.lang.String viewModelBleNameObsGet = null;
        java.lang.String viewModelEntityGetUserPortrait = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRewardDay = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnAboutClick = null;
        androidx.databinding.ObservableField<com.zalnetor.basic_core.dao.UserBean> viewModelEntity = null;
        com.zalnetor.basic_core.dao.UserBean viewModelEntityGet = null;
        java.lang.String viewModelRewardRecordGet = null;
        java.lang.String viewModelEntityGetUsername = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRewardRecord = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnScan = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnRewardMyIntegraClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnAprsClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBleNameObs = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBgUrlObservable = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnHelperClick = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelDefaultdefaultPortraitGet = 0;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnUpdateClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnRewardRecordClick = null;
        java.lang.String viewModelRewardDayGet = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnDynamicClick = null;
        java.lang.String viewModelBgUrlObservableGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserIdObs = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnQrCodeClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnBleClick = null;

        // Click commands depend only on the model reference (0x100) or a full refresh (0x200).
        // They are plain fields, not observables, so replacing one on the same model shows no
        // effect until setViewModel or invalidateAll runs again.
        if ((dirtyFlags & 0x300L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onBgClick
                    viewModelOnBgClick = viewModel.onBgClick;
                    // read viewModel.onScan
                    viewModelOnScan = viewModel.onScan;
                    // read viewModel.onSettingClick
                    viewModelOnSettingClick = viewModel.onSettingClick;
                    // read viewModel.onQrCodeClick
                    viewModelOnQrCodeClick = viewModel.onQrCodeClick;
                    // read viewModel.onHelperClick
                    viewModelOnHelperClick = viewModel.onHelperClick;
                    // read viewModel.onBleClick
                    viewModelOnBleClick = viewModel.onBleClick;
                    // read viewModel.onNameClick
                    viewModelOnNameClick = viewModel.onNameClick;
                    // read viewModel.onAprsClick
                    viewModelOnAprsClick = viewModel.onAprsClick;
                    // read viewModel.onUpdateClick
                    viewModelOnUpdateClick = viewModel.onUpdateClick;
                    // read viewModel.onAvatarClick
                    viewModelOnAvatarClick = viewModel.onAvatarClick;
                    // read viewModel.onRewardRecordClick
                    viewModelOnRewardRecordClick = viewModel.onRewardRecordClick;
                    // read viewModel.onAboutClick
                    viewModelOnAboutClick = viewModel.onAboutClick;
                    // read viewModel.onRewardMyIntegraClick
                    viewModelOnRewardMyIntegraClick = viewModel.onRewardMyIntegraClick;
                    // read viewModel.onRewardMainClick
                    viewModelOnRewardMainClick = viewModel.onRewardMainClick;
                    // read viewModel.onDynamicClick
                    viewModelOnDynamicClick = viewModel.onDynamicClick;
                }
        }
        // Each value block tests 0x300 plus its own bit; here 0x301 adds rewardPoints (0x1).
        if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.rewardPoints
                    viewModelRewardPoints = viewModel.rewardPoints;
                }
                // Moves the slot-0 listener to the current ObservableField, or to null when there
                // is no model, so that later set calls on it reach onFieldChange.
                updateRegistration(0, viewModelRewardPoints);


                if (viewModelRewardPoints != null) {
                    // read viewModel.rewardPoints.get()
                    viewModelRewardPointsGet = viewModelRewardPoints.get();
                }
        }
        // Mask 0x30a joins defaultdefaultPortrait (0x2) and entity (0x8). The avatar needs both,
        // so both are read whenever either one changes.
        if ((dirtyFlags & 0x30aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.defaultdefaultPortrait
                    viewModelDefaultdefaultPortrait = viewModel.defaultdefaultPortrait;
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                }
                updateRegistration(1, viewModelDefaultdefaultPortrait);
                updateRegistration(3, viewModelEntity);


                // A null field or a null stored Integer leaves the value null, and safeUnbox then
                // turns it into 0 for the image call.
                if (viewModelDefaultdefaultPortrait != null) {
                    // read viewModel.defaultdefaultPortrait.get()
                    viewModelDefaultdefaultPortraitGet = viewModelDefaultdefaultPortrait.get();
                }
                if (viewModelEntity != null) {
                    // read viewModel.entity.get()
                    viewModelEntityGet = viewModelEntity.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.defaultdefaultPortrait.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelDefaultdefaultPortraitGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDefaultdefaultPortraitGet);
                // The username depends only on entity, so it uses the narrower mask. For example,
                // if only 0x2 is set, 0x2 & 0x308 = 0 and the name is not read.
                if((dirtyFlags & 0x308L) != 0) {
                    if(viewModelEntityGet != null) {
                        // read viewModel.entity.get().username
                        viewModelEntityGetUsername = viewModelEntityGet.getUsername();
                    }
                }
                if((dirtyFlags & 0x30aL) != 0) {
                    if(viewModelEntityGet != null) {
                        // read viewModel.entity.get().userPortrait
                        viewModelEntityGetUserPortrait = viewModelEntityGet.getUserPortrait();
                    }
                }
        }
        // Bluetooth name text: bit 0x4 plus the model bits, registered on slot 2.
        if ((dirtyFlags & 0x304L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bleNameObs
                    viewModelBleNameObs = viewModel.bleNameObs;
                }
                updateRegistration(2, viewModelBleNameObs);


                if (viewModelBleNameObs != null) {
                    // read viewModel.bleNameObs.get()
                    viewModelBleNameObsGet = viewModelBleNameObs.get();
                }
        }
        // userIdObs: bit 0x10, registered on slot 4.
        if ((dirtyFlags & 0x310L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userIdObs
                    viewModelUserIdObs = viewModel.userIdObs;
                }
                updateRegistration(4, viewModelUserIdObs);


                if (viewModelUserIdObs != null) {
                    // read viewModel.userIdObs.get()
                    viewModelUserIdObsGet = viewModelUserIdObs.get();
                }
        }
        // rewardDay: bit 0x20, registered on slot 5.
        if ((dirtyFlags & 0x320L) != 0) {

                if (viewModel != null) {
                    // read viewModel.rewardDay
                    viewModelRewardDay = viewModel.rewardDay;
                }
                updateRegistration(5, viewModelRewardDay);


                if (viewModelRewardDay != null) {
                    // read viewModel.rewardDay.get()
                    viewModelRewardDayGet = viewModelRewardDay.get();
                }
        }
        // rewardRecord: bit 0x40, registered on slot 6.
        if ((dirtyFlags & 0x340L) != 0) {

                if (viewModel != null) {
                    // read viewModel.rewardRecord
                    viewModelRewardRecord = viewModel.rewardRecord;
                }
                updateRegistration(6, viewModelRewardRecord);


                if (viewModelRewardRecord != null) {
                    // read viewModel.rewardRecord.get()
                    viewModelRewardRecordGet = viewModelRewardRecord.get();
                }
        }
        // Background URL: bit 0x80, registered on slot 7.
        if ((dirtyFlags & 0x380L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bgUrlObservable
                    viewModelBgUrlObservable = viewModel.bgUrlObservable;
                }
                updateRegistration(7, viewModelBgUrlObservable);


                if (viewModelBgUrlObservable != null) {
                    // read viewModel.bgUrlObservable.get()
                    viewModelBgUrlObservableGet = viewModelBgUrlObservable.get();
                }
        }
        // Click wiring runs in the same cases as the command reads above. With no model, every
        // command passed here is null. llSignIn and llRewardMain both receive onRewardMainClick.
        if ((dirtyFlags & 0x300L) != 0) {

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.setMultiClick(this.ivAvatar, viewModelOnAvatarClick);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBg, viewModelOnBgClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llSignIn, viewModelOnRewardMainClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clName, viewModelOnNameClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.setMultiClick(this.cvScan, viewModelOnScan);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.setMultiClick(this.cvAprs, viewModelOnAprsClick);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.setMultiClick(this.cvAbout, viewModelOnAboutClick);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.setMultiClick(this.cvUpdate, viewModelOnUpdateClick);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.setMultiClick(this.cvHelper, viewModelOnHelperClick);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivQrCode, viewModelOnQrCodeClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.setMultiClick(this.cvBle, viewModelOnBleClick);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.setMultiClick(this.cvSetting, viewModelOnSettingClick);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llRewardMain, viewModelOnRewardMainClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llRewardRecord, viewModelOnRewardRecordClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llRewardIntegral, viewModelOnRewardMyIntegraClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.setMultiClick(this.ycDynamic, viewModelOnDynamicClick);
        }
        if ((dirtyFlags & 0x30aL) != 0) {

            // The portrait string and the unboxed defaultdefaultPortrait value, which is 0 when
            // unset, go together to the image adapter.
            com.zalnetor.basic_core.binding.viewadapter.image.ViewAdapter.setImageUri(this.ivAvatar, viewModelEntityGetUserPortrait, androidxDatabindingViewDataBindingSafeUnboxViewModelDefaultdefaultPortraitGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // The background image passes 0 where the avatar passes its defaultdefaultPortrait
            // value.
            com.zalnetor.basic_core.binding.viewadapter.image.ViewAdapter.setImageUri(this.ivBg, viewModelBgUrlObservableGet, 0);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBleName, viewModelBleNameObsGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRewardDay, viewModelRewardDayGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRewardRecord, viewModelRewardRecordGet);
        }
        // Null text values from a missing model or an empty field are passed through to the setter
        // unchanged.
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRewardPoints, viewModelRewardPointsGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelEntityGetUsername);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // tvSignature shows the userIdObs value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSignature, viewModelUserIdObsGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.rewardPoints
        flag 1 (0x2L): viewModel.defaultdefaultPortrait
        flag 2 (0x4L): viewModel.bleNameObs
        flag 3 (0x8L): viewModel.entity
        flag 4 (0x10L): viewModel.userIdObs
        flag 5 (0x20L): viewModel.rewardDay
        flag 6 (0x40L): viewModel.rewardRecord
        flag 7 (0x80L): viewModel.bgUrlObservable
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
