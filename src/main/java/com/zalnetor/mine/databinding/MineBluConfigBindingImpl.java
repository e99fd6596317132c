/*
 * Connects a BluConfigVM to the mine_blu_config views by recording which inputs changed in a bit
 * mask and rebinding only the views that depend on them. Replacing the view model, or a change
 * reported by one of its four registered observables (name, title, hint, key/value list), ORs a
 * bit into mDirtyFlags and requests a rebind. executeBindings later snapshots and clears the mask,
 * rereads the changed values and pushes them to the views. The name field is two-way: an inverse
 * listener copies typed text back into etNameObs. All mask access is synchronized on the instance,
 * so a change that arrives during a pass is kept for the next one.
 */
package com.zalnetor.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.binding.viewadapter.spinner.KeyAndValue;
import com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.mine.BR;
import com.zalnetor.mine.R;
import com.zalnetor.mine.module.bluConfig.BluConfigVM;

public class MineBluConfigBindingImpl extends MineBluConfigBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Only the toolbar is looked up by id; 6 is its slot in the array that mapBindings fills, read
    // back as bindings[6] in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 6);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView2;

  /**
   * Runs when etName's text changes and stores the text in viewModel.etNameObs. If the view model
   * or that field is null, the edit is not stored anywhere. It is attached in executeBindings only
   * when bit 0x20 is set.
   */
  private InverseBindingListener etNameandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.etNameObs.get()
      //         is viewModel.etNameObs.set((String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(MineBluConfigBindingImpl.this.etName);
      // viewModel.etNameObs
      ObservableField<String> viewModelEtNameObs = null;
      // viewModel
      BluConfigVM viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.etNameObs != null
      boolean viewModelEtNameObsJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelEtNameObs = viewModel.etNameObs;

        viewModelEtNameObsJavaLangObjectNull = (viewModelEtNameObs) != (null);
        if (viewModelEtNameObsJavaLangObjectNull) {

          viewModelEtNameObs.set(((String) callbackArg_0));
        }
      }
    }
  };

  /**
   * Bits: 0x1 etNameObs, 0x2 titleObs, 0x4 etHintObs, 0x8 iKeyAndValues (local field ids 0 to 3),
   * 0x10 view model replaced, 0x20 rebind everything. The field starts as all ones, and the
   * constructor's invalidateAll then sets it to 0x20.
   */
  private long mDirtyFlags = -1L;

  public MineBluConfigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the size of the bindings array: slots 0 to 5 for the bound views and slot 6 for the
    // toolbar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private MineBluConfigBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 4 local fields matches the observable slots 0 to 3 used by updateRegistration and
    // onFieldChange.
    super(bindingComponent, root, 4
        , (Button) bindings[5]
        , (EditText) bindings[3]
        , (RelativeLayout) bindings[1]
        , (Spinner) bindings[4]
        , (ToolBar) bindings[6]
        );
    // Clears the tags that mapBindings used to locate each bound view.
    this.btnLoginout.setTag(null);
    this.etName.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.rlBlu.setTag(null);
    this.spBitrate.setTag(null);
    // Stores this binding on the root view so it can later be retrieved from that view.
    setRootTag(root);
    // Marks everything dirty, so the first executeBindings fills every view and installs the text
    // watcher.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment rather than OR is enough here: 0x20 is contained in every mask tested in
      // executeBindings (0x3f, 0x31, 0x30, 0x38, 0x32, 0x34, 0x20).
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means executeBindings still has work to do.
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
      setViewModel((BluConfigVM) variable);
    }
    else {
      // Variable ids other than BR.viewModel are ignored and reported with false.
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable BluConfigVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x10 appears in every mask except the bare 0x20 check. A new model therefore rereads all
      // fields and commands but does not reattach the text watcher.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration; returning true tells the base class a
    // rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelEtNameObs((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelTitleObs((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeViewModelEtHintObs((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeViewModelIKeyAndValues((ObservableArrayList<KeyAndValue>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelEtNameObs(ObservableField<String> ViewModelEtNameObs, int fieldId) {
    // Only whole-value notifications (BR._all, which ObservableField.set sends) mark the bit. Any
    // other property id returns false and schedules nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTitleObs(ObservableField<String> ViewModelTitleObs, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEtHintObs(ObservableField<String> ViewModelEtHintObs, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIKeyAndValues(ObservableArrayList<KeyAndValue> ViewModelIKeyAndValues, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock; a notification after this point sets fresh bits for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelTitleObsGet = null;
    ObservableField<String> viewModelEtHintObs = null;
    BindingCommand<KeyAndValue> viewModelSpSelectCommand = null;
    String viewModelEtNameObsGet = null;
    BindingCommand viewModelOnSummitClickCommand = null;
    ObservableArrayList<KeyAndValue> viewModelIKeyAndValues = null;
    BindingCommand viewModelOnBluClickCommand = null;
    ObservableField<String> viewModelEtNameObs = null;
    String viewModelEtHintObsGet = null;
    ObservableField<String> viewModelTitleObs = null;
    BluConfigVM viewModel = mViewModel;

    // 0x3f covers every bit, so with an empty mask no model value is read.
    if ((dirtyFlags & 0x3fL) != 0) {


      // Example: after etNameObs.set the mask is 0x1. It matches 0x31 here and below, so only
      // etName's text is reread and reset; the 0x30, 0x38, 0x32 and 0x34 branches are all skipped.
      if ((dirtyFlags & 0x31L) != 0) {

          if (viewModel != null) {
            // read viewModel.etNameObs
            viewModelEtNameObs = viewModel.etNameObs;
          }
        // Moves slot 0's listener onto the current etNameObs, or releases it when null, so later
        // set calls reach onChangeViewModelEtNameObs.
        updateRegistration(0, viewModelEtNameObs);


        if (viewModelEtNameObs != null) {
          // read viewModel.etNameObs.get()
          viewModelEtNameObsGet = viewModelEtNameObs.get();
        }
      }
      // The commands are plain fields, not observables, so they are reread only on a model change
      // (0x10) or a full rebind (0x20).
      if ((dirtyFlags & 0x30L) != 0) {

          if (viewModel != null) {
            // read viewModel.onSummitClickCommand
            viewModelOnSummitClickCommand = viewModel.onSummitClickCommand;
            // read viewModel.onBluClickCommand
            viewModelOnBluClickCommand = viewModel.onBluClickCommand;
          }
      }
      if ((dirtyFlags & 0x38L) != 0) {

          if (viewModel != null) {
            // read viewModel.spSelectCommand
            viewModelSpSelectCommand = viewModel.spSelectCommand;
            // read viewModel.iKeyAndValues
            viewModelIKeyAndValues = viewModel.iKeyAndValues;
          }
        // A list change (bit 0x8) rereads both the list and the select command, and the spinner is
        // rebound below.
        updateRegistration(3, viewModelIKeyAndValues);
      }
      if ((dirtyFlags & 0x32L) != 0) {

          if (viewModel != null) {
            // read viewModel.titleObs
            viewModelTitleObs = viewModel.titleObs;
          }
        updateRegistration(1, viewModelTitleObs);


        if (viewModelTitleObs != null) {
          // read viewModel.titleObs.get()
          viewModelTitleObsGet = viewModelTitleObs.get();
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {

          if (viewModel != null) {
            // read viewModel.etHintObs
            viewModelEtHintObs = viewModel.etHintObs;
          }
        updateRegistration(2, viewModelEtHintObs);


        if (viewModelEtHintObs != null) {
          // read viewModel.etHintObs.get()
          viewModelEtHintObsGet = viewModelEtHintObs.get();
        }
      }
    }
    // View writes follow all reads; when the model or a field is null, the value passed to the
    // setter is null.
    if ((dirtyFlags & 0x30L) != 0) {

      ViewAdapter.onClickCommand(this.btnLoginout, viewModelOnSummitClickCommand, false);
      ViewAdapter.onClickCommand(this.rlBlu, viewModelOnBluClickCommand, false);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      this.etName.setHint(viewModelEtHintObsGet);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      TextViewBindingAdapter.setText(this.etName, viewModelEtNameObsGet);
    }
    // The watcher is attached only on a full invalidation. After a model swap the existing
    // listener stays, and it reads mViewModel at each edit.
    if ((dirtyFlags & 0x20L) != 0) {

      TextViewBindingAdapter.setTextWatcher(this.etName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleObsGet);
    }
    if ((dirtyFlags & 0x38L) != 0) {

      // Rebinds the spinner with the current list and select command whenever the list or the
      // model changes.
      com.zalnetor.basic_core.binding.viewadapter.spinner.ViewAdapter.onItemsSelectedCommand(this.spBitrate, viewModelIKeyAndValues, String.valueOf(2), android.R.layout.simple_list_item_1, 0, viewModelSpSelectCommand);
    }
  }
}
