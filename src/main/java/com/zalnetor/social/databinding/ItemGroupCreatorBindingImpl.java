/*
 * Fills the item_group_creator views from a GroupCreatorBean.Item: the applicant name, group name
 * and status text go to TextViews, and a background value goes to a plain View. Construction maps
 * the views, clears their tags and calls invalidateAll. setM and whole-object change notifications
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes one snapshot of
 * the item and writes all four views. Every access to mDirtyFlags after construction is guarded by
 * synchronized(this), so no bit set during a rebind is lost.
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

public class ItemGroupCreatorBindingImpl extends ItemGroupCreatorBinding {

  /**
   * No included layouts; mapBindings gets null here.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The two id-only views are stored at slots 5 and 6, after the root and bound views in slots 0
   * to 4.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_avatar, 5);
    sViewsWithIds.put(R.id.tv_status, 6);
  }

  /**
   * The bound views have no id fields; they come from slots 1 to 4 and are written only in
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
  public ItemGroupCreatorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots in total: root, four bound views and the two id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemGroupCreatorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, index 0, is reserved for observing the item passed to setM.
    super(bindingComponent, root, 1
        , (com.zalnetor.basic_core.widget.RoundImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[6]
        );
    // Removes the tags that let mapBindings find each bound view once its reference has been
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
    // Stores the binding on the root so a later bind or DataBindingUtil.getBinding on that view
    // returns it.
    setRootTag(root);
    // Forces the first pass to write every view, with or without an item.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the all-views bit, distinct from the item bit 0x1; both fall inside the 0x3 mask
        // that executeBindings tests.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Non-zero flags mean a pass is still pending; executeBindings resets them to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts only the item variable id and returns false for any other id without changing
    // anything.
    if (BR.m == variableId) {
      setM((com.zalnetor.basic_res.dao.groupapprove.GroupCreatorBean.Item) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setM(@Nullable com.zalnetor.basic_res.dao.groupapprove.GroupCreatorBean.Item M) {
    // Moves the slot-0 observer from the old item to M so notifications from M reach
    // onFieldChange; null leaves the slot unobserved.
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
    // Only slot 0 is registered, so other slots return false and request no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeM((com.zalnetor.basic_res.dao.groupapprove.GroupCreatorBean.Item) object, fieldId);
    }
    return false;
  }
  private boolean onChangeM(com.zalnetor.basic_res.dao.groupapprove.GroupCreatorBean.Item M, int fieldId) {
    // A whole-object change marks the item dirty; a single-property notification returns false.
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
      // Copying and clearing under the same lock means a change made while views are written sets
      // new bits and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // One local read keeps all values below consistent with a single item.
    com.zalnetor.basic_res.dao.groupapprove.GroupCreatorBean.Item m = mM;
    java.lang.String mMGroupName = null;
    int mMTextColor = 0;
    java.lang.String mMApplicantName = null;
    int mMBG = 0;
    java.lang.String mMText = null;

    // Flags 0x1 from setM or 0x2 from invalidateAll both pass the 0x3 mask; for example 0x1 & 0x3
    // = 1.
    if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves null texts and 0 for colour and background.
                if (m != null) {
                    // read m.groupName
                    mMGroupName = m.getGroupName();
                    // read m.applicantName
                    mMApplicantName = m.getApplicantName();
                    // read m.textColor
                    mMTextColor = m.getTextColor();
                    // read m.BG
                    mMBG = m.getBG();
                    // read m.text
                    mMText = m.getText();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The first text view shows the applicant name and the second the group name.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mMApplicantName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mMGroupName);
        com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.setBackground2(this.mboundView3, mMBG);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mMText);
        // A null item gives colour 0, fully transparent on Android, so the status text does not
        // show.
        this.mboundView4.setTextColor(mMTextColor);
    }
  }
}
