/*
 * Locates the views of the scan layout and binds no data. The root LinearLayout sits in slot 0,
 * and the toolbar, preview and viewfinder are found by id into slots 1 to 3, so only the root's
 * tag is cleared. With no variables and no observed fields, the dirty flag serves only as a
 * pending marker that executeBindings clears.
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.R;

public class ActivityDeviceScanBindingImpl extends ActivityDeviceScanBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // All three child views are looked up by id, which gives the slot indices passed to the parent
    // constructor.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.previewView, 2);
    sViewsWithIds.put(R.id.viewfinderView, 3);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  private  long mDirtyFlags = 0xffffffffffffffffL;
  public ActivityDeviceScanBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityDeviceScanBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed fields, so onFieldChange never has a registration to report.
    super(bindingComponent, root, 0
            , (androidx.camera.view.PreviewView) bindings[2]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[1]
            , (com.king.view.viewfinderview.ViewfinderView) bindings[3]
            );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Bit 0x1 only makes hasPendingBindings true until the next executeBindings.
          mDirtyFlags = 0x1L;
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * There is nothing to push into the views; clearing the flags under the lock ends the pending
   * state.
   */
  @Override
  protected void executeBindings() {
      synchronized(this) {
          mDirtyFlags = 0;
      }
  }
}
