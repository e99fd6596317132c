/*
 * Binds a DeviceSaveNameVM to a name-editing form in both directions. executeBindings pushes the
 * entity's hint, text, content text, length string and isBinding flag into the views. The watcher
 * editTextandroidTextAttrChanged writes each edit back through entity.setText. Only
 * viewModel.entity is observed, under local id 0, and onFieldChange splits its notifications into
 * a whole-entity bit and a lengthStr bit, so a length change refreshes just tvStr. Every change
 * sets bits in mDirtyFlags under the lock and schedules a rebind that consumes them.
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.binding.viewadapter.edittext.ViewAdapter;
import com.zalnetor.social.R;
import com.zalnetor.social.module.index.device.bean.DeviceSaveNameEntity;
import com.zalnetor.social.module.index.device.save.DeviceSaveNameVM;

public class ActivityDeviceSaveNameBindingImpl extends ActivityDeviceSaveNameBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * toolbar and tv_start have ids but no binding tags, so they are placed in slots 9 and 10 of the
   * bindings array.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 9);
    sViewsWithIds.put(R.id.tv_start, 10);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  // Inverse Binding Event Handlers
  private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {

    @Override
    public void onChange() {
      // Runs on each text change once the watcher is attached in executeBindings; if the view
      // model or its entity is null, the edit is not stored anywhere.
      String textString = TextViewBindingAdapter.getTextString(editText);
      // writes the edited text back to viewModel.entity.text
      DeviceSaveNameVM viewModel = mViewModel;
      if (viewModel != null) {
        DeviceSaveNameEntity viewModelEntity = viewModel.getEntity();
        if (viewModelEntity != null) {
          viewModelEntity.setText(textString);
        }
      }
    }
  };
  /**
   * Starts at all ones; the constructor's invalidateAll narrows it to 0x8. Bit meanings follow the
   * mapping at the end of the class.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  public ActivityDeviceSaveNameBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 slots: 0 to 8 come from tagged views, and 9 and 10 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityDeviceSaveNameBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed field: the entity at local id 0. tvStart (slot 10) is found by id, so it is not
    // among the tag resets below.
    super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
    this.editText.setTag(null);
    this.ivContent.setTag(null);
    this.ivDefault.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textView3.setTag(null);
    this.tvContent.setTag(null);
    this.tvManagement.setTag(null);
    this.tvStr.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Bit 0x8 passes every mask in executeBindings, and it is the only bit that attaches the
          // two-way text watcher.
          mDirtyFlags = 0x8L;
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
      // Only BR.viewModel is accepted; other ids return false.
      if (com.zalnetor.social.BR.viewModel == variableId) {
        setViewModel((com.zalnetor.social.module.index.device.save.DeviceSaveNameVM) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.zalnetor.social.module.index.device.save.DeviceSaveNameVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 is in masks 0xf, 0xb and 0xa, so a new view model re-reads the entity and onChange
      // and refreshes every view, but does not reattach the text watcher.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.zalnetor.social.BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelEntity((com.zalnetor.social.module.index.device.bean.DeviceSaveNameEntity) object, fieldId);
    }
    return false;
  }

  /**
   * Example: the entity notifying BR.lengthStr sets 0x4, which passes only the 0xf test, so the
   * entity is re-read and tvStr gets the new length string while editText and the other views are
   * left alone. Any other specific property id returns false and triggers nothing.
   */
  private boolean onChangeViewModelEntity(
      com.zalnetor.social.module.index.device.bean.DeviceSaveNameEntity ViewModelEntity, int fieldId) {
    if (fieldId == com.zalnetor.social.BR._all) {
      synchronized(this) {
            mDirtyFlags |= 0x1L;
      }
      return true;
    }
    if (fieldId == com.zalnetor.social.BR.lengthStr) {
      synchronized(this) {
            mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
      // Taking and zeroing the flags under the lock lets changes made during the pass schedule a
      // new pass.
      long dirtyFlags = 0;
      synchronized(this) {
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      // viewModel.entity.getTextContent()
      String entityTextContent = null;
      // viewModel.entity
      DeviceSaveNameEntity viewModelEntity = null;
      // viewModel.entity.hint
      String entityHint = null;
      // viewModel.onChange
      BindingCommand<String> viewModelOnChange = null;
      // viewModel.entity.text
      String entityText = null;
      // viewModel.entity.binding
      boolean androidxDatabindingViewDataBindingSafeUnboxEntityBinding = false;
      // viewModel
      DeviceSaveNameVM viewModel = mViewModel;
      // viewModel.entity.lengthStr
      String entityLengthStr = null;

      if ((dirtyFlags & 0xfL) != 0) {

          if (viewModel != null) {
              // read viewModel.entity
              viewModelEntity = viewModel.getEntity();
          }
          // Re-registering on each pass moves the id 0 listener to whichever entity the view model
          // now returns, or removes it when there is none.
          updateRegistration(0, viewModelEntity);

          // 0xb excludes the lengthStr bit, so these four reads are skipped when only lengthStr
          // changed.
          if ((dirtyFlags & 0xbL) != 0) {
              if (viewModelEntity != null) {
                  // read viewModel.entity.hint
                  entityHint = viewModelEntity.getHint();
                  // read viewModel.entity.text
                  entityText = viewModelEntity.getText();
                  // read viewModel.entity.binding
                  androidxDatabindingViewDataBindingSafeUnboxEntityBinding = viewModelEntity.isBinding();
                  // read viewModel.entity.getTextContent()
                  entityTextContent = viewModelEntity.getTextContent();
              }
          }
          // lengthStr is read whenever this block runs, since tvStr is updated for every bit.
          if (viewModelEntity != null) {
              // read viewModel.entity.lengthStr
              entityLengthStr = viewModelEntity.getLengthStr();
          }
          if ((dirtyFlags & 0xaL) != 0) {

                  if (viewModel != null) {
                      // read viewModel.onChange
                      viewModelOnChange = viewModel.getOnChange();
                  }
          }
      }
      // One isBinding value drives the visibility of six views together; with a null entity it is
      // false for all of them.
      if ((dirtyFlags & 0xbL) != 0) {

          this.editText.setHint(entityHint);
          // TextViewBindingAdapter.setText skips the update when the content already matches, so
          // text that came from the watcher is not written back over itself.
          TextViewBindingAdapter.setText(this.editText, entityText);

          com.drake.engine.databinding.DataBindingComponent.setVisibleOrInvisible(this.ivContent, androidxDatabindingViewDataBindingSafeUnboxEntityBinding);

          com.drake.engine.databinding.DataBindingComponent.setVisibleOrInvisible(this.ivDefault, androidxDatabindingViewDataBindingSafeUnboxEntityBinding);
          com.drake.engine.databinding.DataBindingComponent.setVisibleOrInvisible(this.textView3, androidxDatabindingViewDataBindingSafeUnboxEntityBinding);
          com.drake.engine.databinding.DataBindingComponent.setVisibleOrInvisible(this.tvContent, androidxDatabindingViewDataBindingSafeUnboxEntityBinding);
          TextViewBindingAdapter.setText(this.tvContent, entityTextContent);
          com.drake.engine.databinding.DataBindingComponent.setVisibleOrInvisible(this.tvManagement, androidxDatabindingViewDataBindingSafeUnboxEntityBinding);

          com.drake.engine.databinding.DataBindingComponent.setVisibleOrInvisible(this.tvTitle, androidxDatabindingViewDataBindingSafeUnboxEntityBinding);
      }
      // The onChange command is attached again only when the view model changes or on
      // invalidateAll.
      if ((dirtyFlags & 0xaL) != 0) {

          ViewAdapter.addTextChangedListener(this.editText, viewModelOnChange);
      }
      // Only invalidateAll sets 0x8, so the two-way watcher is attached at construction and on
      // later invalidateAll calls.
      if ((dirtyFlags & 0x8L) != 0) {

          TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, editTextandroidTextAttrChanged);
      }
      // Runs on any bit, so tvStr follows lengthStr after every kind of change.
      if ((dirtyFlags & 0xfL) != 0) {

          TextViewBindingAdapter.setText(this.tvStr, entityLengthStr);
      }
  }
  // flag mapping
      // flag 0 (0x1L): viewModel.entity
      // flag 1 (0x2L): viewModel
      // flag 2 (0x4L): viewModel.entity.lengthStr
      // flag 3 (0x8L): null
  // flag mapping end
}
