/*
 * Screen for creating a group. The user sets a group name through an edit dialog, picks an avatar
 * from the camera or the gallery, and sees the chosen members in a horizontal list. Each user
 * action goes to CreateVM through data binding, and CreateVM answers by flipping booleans in its
 * uc object, which this activity listens to in initViewObservable. The chosen name and the
 * compressed avatar path are written back into nameObs and imagObs, and group creation reads them
 * from there.
 */
package com.zalnetor.social.module.creategroup;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.dialog.BottomDialog;
import com.zalnetor.basic_core.dialog.EditDialog;
import com.zalnetor.basic_core.utils.GlideEngine;
import com.zalnetor.basic_core.utils.ImageFileCropEngine;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.compression.ImageCompressEngine;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.basic_res.utils.PermissionsTipsUtils;
import com.zalnetor.social.AppViewModelFactory;
import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.SocialCreateBinding;
import com.zalnetor.social.entity.AdjunctionItemEntity;
import com.zalnetor.social.module.creategroup.adapter.CreateAdapter;

import java.util.ArrayList;

/**
 * Title：创建群组
 */
public class CreateActivity extends BaseActivity<SocialCreateBinding, CreateVM> {

    /**
     * Shows the entries held in the view model's listObs; it starts empty and is refilled whenever
     * listObs changes.
     */
    private CreateAdapter adapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.social_create;
    }

    @Override
    public ToolBar initView() {
        adapter = new CreateAdapter(new ArrayList<AdjunctionItemEntity>());
        // The member list scrolls horizontally, so all entries sit in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rv.setLayoutManager(layoutManager);
        binding.rv.setAdapter(adapter);
        binding.toolbar.setTiltleColor(getResources().getColor(R.color.black));
        return binding.toolbar;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public CreateVM initViewModel() {
        // A factory is needed because CreateVM has no no-argument constructor; it takes an
        // Application and a SocialRepository.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(this.getApplication())).get(CreateVM.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //群名称
        viewModel.uc.onNameObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The uc fields are ObservableBoolean values that the view model flips on each
                // event. ObservableBoolean notifies only when its value changes, so flipping makes
                // every click fire this callback.
                EditDialog.with(getContext())
                        .setTip(getString(com.zalnetor.basic_res.R.string.social_name))//设置提示信息
                        .setTitle(getString(com.zalnetor.basic_res.R.string.social_enter_group_name))
                        .setOnUpdateListener(new EditDialog.OnClickListener() {
                            @Override
                            public void click(Layer dialog, String text) {
                                // Blank input leaves the current name untouched, but the dialog is
                                // dismissed either way. Setting nameObs matters because
                                // onCreateClick refuses to create the group while it is empty.
                                if (!StringUtils.isEmpty(text)) {
                                    viewModel.nameObs.set(text);
                                    binding.tvName.setText(text);
                                }
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        //头像
        viewModel.uc.onAvatarObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                BottomDialog.with(getContext()).initSheet()
                        .addSheetItem(getString(com.zalnetor.basic_res.R.string.social_camera), v -> {
                            setPictureSelector(true);
                        })
                        .addSheetItem(getString(com.zalnetor.basic_res.R.string.social_choose_from_album), v -> {
                            setPictureSelector(false);
                        })
                        .showSheet();
            }
        });
        //附加项（用户选择添加到群组中用户的id合集）
        viewModel.listObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Runs after the view model decodes the member JSON sent back by the
                // member-picking screen; the whole list is replaced, not merged.
                adapter.setNewData(viewModel.listObs.get());
            }
        });
        //点击创建群组
        viewModel.uc.onCreateStratObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Disabled once the manager has accepted a create request, so repeated taps cannot
                // send another while waiting.
                binding.tvCreate.setEnabled(false);
            }
        });
        //创建完成
        viewModel.uc.onCreateFinishObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The view model flips this on every message its handler processes, so the button
                // comes back with the first reply, timeout or dialog-close message.
                binding.tvCreate.setEnabled(true);
            }
        });
    }


    /**
     * 拍照和裁剪相册选择
     */
    public void setPictureSelector(boolean isCamera) {
        // 2：相机权限，3：存储权限
        int permissionType = isCamera ? 2 : 3;
        // The permission helper gets the permission type and a lambda that opens the picker; both
        // branches crop, compress and report to the same listener.
        PermissionsTipsUtils.INSTANCE.show(getContext(), permissionType, () -> {
            if (isCamera) {
                PictureSelector.create(getActivity())
                        .openCamera(SelectMimeType.ofImage())
                        .setCropEngine(new ImageFileCropEngine())
                        .setCompressEngine(new ImageCompressEngine())
                        .forResult(onResultCallbackListener);
            } else {
                // The gallery is limited to one image and hides its own camera entry, since the
                // camera has its own sheet item.
                PictureSelector.create(getActivity())
                        .openGallery(SelectMimeType.ofImage())
                        .isDisplayCamera(false)//不显示相机按钮
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .setCropEngine(new ImageFileCropEngine())
                        .setCompressEngine(new ImageCompressEngine())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .forResult(onResultCallbackListener);
            }
        }, false);
    }

    /**
     * Swaps the placeholder text for the image view, loads the picture centre-cropped and stores
     * the local path in imagObs. CreateVM uploads that file only after the group has been created.
     */
    private void setAvatar(String path) {
        binding.tvAvatar.setVisibility(View.GONE);
        binding.ivAvatar.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(path)
                .apply(new RequestOptions().centerCrop()).into(binding.ivAvatar);
        viewModel.imagObs.set(path);
    }

    /**
     * Only compressed paths are used, so items without one are skipped. If several items came back
     * with paths, each is applied in turn and the last one becomes the avatar. Cancelling keeps
     * the current avatar.
     */
    OnResultCallbackListener<LocalMedia> onResultCallbackListener = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            for (LocalMedia media : result) {
                String path = media.getCompressPath();
                if (path != null) {
                    setAvatar(path);
                }
            }
        }

        @Override
        public void onCancel() {
        }
    };
}
