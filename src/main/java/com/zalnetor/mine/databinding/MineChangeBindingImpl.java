/*
 * Binds a ChangeVM to three password fields and a loading button in the mine_change layout, with
 * two-way text on each field. Replacing the view model, or a change in one of its three observed
 * strings, sets a bit in mDirtyFlags and requests a rebind. executeBindings then snapshots and
 * clears the mask under the instance lock, rereads only the affected values and writes them to the
 * views. Each EditText has an inverse listener that copies typed text back into its
 * ObservableField, and these listeners are attached only on a full invalidation.
 */
package com.zalnetor.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixnoza.loadingbutton.LoadingButton;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.mine.BR;
import com.zalnetor.mine.R;
import com.zalnetor.mine.module.change.ChangeVM;

public class MineChangeBindingImpl extends MineChangeBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The toolbar is the only view found by id; 5 is its slot in the bindings array, read back as
    // bindings[5].
    sViewsWithIds.put(R.id.toolbar, 5);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final EditText mboundView1;

  @NonNull
  private final EditText mboundView2;

  @NonNull
  private final EditText mboundView3;

  /**
   * Copies edits in mboundView1 into viewModel.oldPsw. If the model or the field is null, the edit
   * is not stored.
   */
  private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.oldPsw.get()
      //         is viewModel.oldPsw.set((String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(MineChangeBindingImpl.this.mboundView1);
      // viewModel
      ChangeVM viewModel = mViewModel;
      // viewModel.oldPsw
      ObservableField<String> viewModelOldPsw = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.oldPsw != null
      boolean viewModelOldPswJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelOldPsw = viewModel.oldPsw;

        viewModelOldPswJavaLangObjectNull = (viewModelOldPsw) != (null);
        if (viewModelOldPswJavaLangObjectNull) {

          viewModelOldPsw.set(((String) callbackArg_0));
        }
      }
    }
  };
  /**
   * Same pattern for mboundView2 and newPsw: the text is dropped when the model or the field is
   * null.
   */
  private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.newPsw.get()
      //         is viewModel.newPsw.set((String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(MineChangeBindingImpl.this.mboundView2);
      // viewModel.newPsw
      ObservableField<String> viewModelNewPsw = null;
      // viewModel.newPsw != null
      boolean viewModelNewPswJavaLangObjectNull = false;
      // viewModel
      ChangeVM viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelNewPsw = viewModel.newPsw;

        viewModelNewPswJavaLangObjectNull = (viewModelNewPsw) != (null);
        if (viewModelNewPswJavaLangObjectNull) {

          viewModelNewPsw.set(((String) callbackArg_0));
        }
      }
    }
  };
  /**
   * Same pattern for mboundView3 and pswAgain, with the same null checks.
   */
  private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.pswAgain.get()
      //         is viewModel.pswAgain.set((String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(MineChangeBindingImpl.this.mboundView3);
      // viewModel
      ChangeVM viewModel = mViewModel;
      // viewModel.pswAgain != null
      boolean viewModelPswAgainJavaLangObjectNull = false;
      // viewModel.pswAgain
      ObservableField<String> viewModelPswAgain = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelPswAgain = viewModel.pswAgain;

        viewModelPswAgainJavaLangObjectNull = (viewModelPswAgain) != (null);
        if (viewModelPswAgainJavaLangObjectNull) {

          viewModelPswAgain.set(((String) callbackArg_0));
        }
      }
    }
  };

  /**
   * Bits: 0x1 pswAgain, 0x2 oldPsw, 0x4 newPsw (local field ids 0, 1, 2), 0x8 view model replaced,
   * 0x10 rebind everything. The slot order differs from the view order: slot 0 feeds mboundView3,
   * slot 1 feeds mboundView1 and slot 2 feeds mboundView2.
   */
  private long mDirtyFlags = -1L;

  public MineChangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: views 0 to 4, with the toolbar at 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private MineChangeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 3 local fields matches the observable slots 0 to 2 registered in executeBindings.
    super(bindingComponent, root, 3
        , (LoadingButton) bindings[4]
        , (ToolBar) bindings[5]
        );
    this.btnChange.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (EditText) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (EditText) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (EditText) bindings[3];
    this.mboundView3.setTag(null);
    // Stores this binding on the root view; invalidateAll then schedules the first full bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is contained in every mask tested in executeBindings (0x1f, 0x19, 0x18, 0x1a, 0x1c,
      // 0x10), so it alone forces a full pass.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a rebind is pending.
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
      setViewModel((ChangeVM) variable);
    }
    else {
      // Ids other than BR.viewModel are not handled here and return false.
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ChangeVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x8 reaches every read and setter branch except the 0x10 watcher branch. The existing
      // listeners stay and read the new mViewModel on the next edit.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The case labels are the slot numbers given to updateRegistration; other slots return false,
    // so no rebind is requested.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelPswAgain((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelOldPsw((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeViewModelNewPsw((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelPswAgain(ObservableField<String> ViewModelPswAgain, int fieldId) {
    // Only BR._all, the id that ObservableField.set reports, marks the field dirty; other ids
    // return false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelOldPsw(ObservableField<String> ViewModelOldPsw, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelNewPsw(ObservableField<String> ViewModelNewPsw, int fieldId) {
    if (fieldId == BR._all) {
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
      dirtyFlags = mDirtyFlags;
      // Clearing inside the lock means a change arriving during this pass sets a new bit, and that
      // change is kept for the next pass rather than lost.
      mDirtyFlags = 0;
    }
    String viewModelPswAgainGet = null;
    String viewModelOldPswGet = null;
    String viewModelNewPswGet = null;
    ObservableField<String> viewModelPswAgain = null;
    ObservableField<String> viewModelOldPsw = null;
    BindingCommand viewModelBtnCilck = null;
    ObservableField<String> viewModelNewPsw = null;
    ChangeVM viewModel = mViewModel;

    if ((dirtyFlags & 0x1fL) != 0) {


      // Example: newPsw.set gives mask 0x4. It matches only 0x1c, so just newPsw is reread and
      // mboundView2 refreshed, while the 0x19, 0x18 and 0x1a branches are skipped.
      if ((dirtyFlags & 0x19L) != 0) {

          if (viewModel != null) {
            // read viewModel.pswAgain
            viewModelPswAgain = viewModel.pswAgain;
          }
        // Moves slot 0's listener onto the current pswAgain, or releases it when null, so later
        // changes reach onChangeViewModelPswAgain.
        updateRegistration(0, viewModelPswAgain);


        if (viewModelPswAgain != null) {
          // read viewModel.pswAgain.get()
          viewModelPswAgainGet = viewModelPswAgain.get();
        }
      }
      // btnCilck is a plain field, reread only on a model change (0x8) or a full rebind (0x10).
      if ((dirtyFlags & 0x18L) != 0) {

          if (viewModel != null) {
            // read viewModel.btnCilck
            viewModelBtnCilck = viewModel.btnCilck;
          }
      }
      if ((dirtyFlags & 0x1aL) != 0) {

          if (viewModel != null) {
            // read viewModel.oldPsw
            viewModelOldPsw = viewModel.oldPsw;
          }
        updateRegistration(1, viewModelOldPsw);


        if (viewModelOldPsw != null) {
          // read viewModel.oldPsw.get()
          viewModelOldPswGet = viewModelOldPsw.get();
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {

          if (viewModel != null) {
            // read viewModel.newPsw
            viewModelNewPsw = viewModel.newPsw;
          }
        updateRegistration(2, viewModelNewPsw);


        if (viewModelNewPsw != null) {
          // read viewModel.newPsw.get()
          viewModelNewPswGet = viewModelNewPsw.get();
        }
      }
    }
    // All view writes follow the reads; a null model leaves every value null before it is handed
    // to the setters.
    if ((dirtyFlags & 0x18L) != 0) {

      ViewAdapter.onClickCommand(this.btnChange, viewModelBtnCilck, false);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      TextViewBindingAdapter.setText(this.mboundView1, viewModelOldPswGet);
    }
    // Watchers are attached only under bit 0x10, which invalidateAll sets and the constructor
    // calls.
    if ((dirtyFlags & 0x10L) != 0) {

      TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      TextViewBindingAdapter.setText(this.mboundView2, viewModelNewPswGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      // mboundView3 shows pswAgain, which is tied to registration slot 0 and bit 0x1.
      TextViewBindingAdapter.setText(this.mboundView3, viewModelPswAgainGet);
    }
  }
}
