/*
 * Fills the item_group_apply views from a GroupApplicantBean.Item: the group name and status text
 * go to TextViews, the gid goes through setTextOfNumber, and a background value goes to a plain
 * View. The constructor maps a seven-slot view array, clears view tags and calls invalidateAll.
 * setM and the field-change callback only set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads the item once and writes every view. Each read or write of
 * mDirtyFlags after construction happens under synchronized(this), so bits set by setters are not
 * lost while a rebind reads and clears them.
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class ItemGroupApplyBindingImpl extends ItemGroupApplyBinding {

  /**
   * No included layouts, so mapBindings receives null for that argument.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views without expressions are found by id and placed at fixed slots 5 and 6 of the mapped
   * array, after slots 0 to 4 that hold the root and bound views.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_avatar, 5);
    sViewsWithIds.put(R.id.tv_status, 6);
  }

  /**
   * The four bound views are reached only through array slots 1 to 4 and are written only in
   * executeBindings.
   */
  @NonNull
  private final android.widget.TextView mboundView1;

  @NonNull
  private final android.widget.TextView mboundView2;

  @NonNull
  private final android.view.View mboundView3;

  @NonNull
  private final android.widget.TextView mboundView4;

  /* flag mapping
      flag 0 (0x1L): m
      flag 1 (0x2L): null
    flag mapping end*/
  private long mDirtyFlags = -1L;
  public ItemGroupApplyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: 0 is the root, 1 to 4 the bound views, and 5 and 6 the id-only views from
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemGroupApplyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the local field count, a single observed slot at index 0 that setM uses for the
    // item.
    super(bindingComponent, root, 1
        , (com.zalnetor.basic_core.widget.RoundImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[6]
        );
    // Clears the tags mapBindings used to locate each bound view once its reference has been
    // taken.
    this.llGroup.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.view.View) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    // Stores this binding on the root so a later bind or DataBindingUtil.getBinding on that view
    // finds it.
    setRootTag(root);
    // Marks everything dirty so the first pass writes all views even before an item is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the all-views flag; it replaces the initial -1L and is tested with the 0x3
        // mask together with the item bit 0x1.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means executeBindings still has work; it resets the flags to 0 when it runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the item variable id is accepted; any other id leaves the binding unchanged and returns
    // false.
    if (BR.m == variableId) {
      setM((com.zalnetor.basic_res.dao.groupapprove.GroupApplicantBean.Item) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setM(@Nullable com.zalnetor.basic_res.dao.groupapprove.GroupApplicantBean.Item M) {
    // Moves the slot-0 observer from the previous item to M, so change notifications from the new
    // item reach onFieldChange; a null M leaves the slot unobserved.
    updateRegistration(0, M);
    this.mM = M;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.m);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered field, so any other slot returns false and triggers no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeM((com.zalnetor.basic_res.dao.groupapprove.GroupApplicantBean.Item) object, fieldId);
    }
    return false;
  }
  private boolean onChangeM(com.zalnetor.basic_res.dao.groupapprove.GroupApplicantBean.Item M, int fieldId) {
    // Only a whole-object change marks the item dirty; a notification for a single property id
    // returns false.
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
      // Snapshots and clears the flags in one locked step, so a change that arrives while views
      // are written sets fresh bits and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local so that every value below comes from the same item even if setM runs
    // meanwhile.
    com.zalnetor.basic_res.dao.groupapprove.GroupApplicantBean.Item m = mM;
    java.lang.String mMGroupName = null;
    int mMTextColor = 0;
    int mMGid = 0;
    int mMBG = 0;
    java.lang.String mMText = null;
    java.lang.Integer mMGid1 = null;

    // Either bit triggers the reads; for example, after invalidateAll the flags are 0x2, 0x2 & 0x3
    // = 2, so the views refresh even with no item.
    if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every value keeps its default: null texts and 0 for colour and
                // background, while the boxed gid stays null and safeUnbox turns it into 0.
                if (m != null) {
                    // read m.groupName
                    mMGroupName = m.getGroupName();
                    // read m.textColor
                    mMTextColor = m.getTextColor();
                    // read m.BG
                    mMBG = m.getBG();
                    // read m.text
                    mMText = m.getText();
                    // read m.gid
                    mMGid1 = m.getGid();
                }


                // read safeUnbox(m.gid)
                mMGid = androidx.databinding.ViewDataBinding.safeUnbox(mMGid1);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mMGroupName);
        com.drake.engine.databinding.DataBindingComponent.setTextOfNumber(this.mboundView2, mMGid);
        com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.setBackground2(this.mboundView3, mMBG);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mMText);
        // With a null item the colour is 0, which Android treats as fully transparent, so the
        // status text is invisible.
        this.mboundView4.setTextColor(mMTextColor);
    }
  }
}
