/*
 * Runs the post-composing screen in one of two modes: a forwarded item passed in the intent
 * extras, or free text with up to nine picked images. initView seeds a SocialEntity and hands it
 * to ShareVM, and initData picks the mode from the extras. initViewObservable then listens to the
 * view model's toggled flags to open the image picker or full-size preview, keep the publish
 * button's state in step with the input, and show or hide the progress dialog. Dialog and button
 * changes are routed through MyHandler messages.
 */
package com.zalnetor.social.module.share;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.dialog.LoadingDialog;
import com.zalnetor.basic_core.dialog.NetTipDialog;
import com.zalnetor.basic_core.utils.GlideEngine;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_core.utils.compression.ImageCompressEngine;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.basic_res.utils.PermissionsTipsUtils;
import com.zalnetor.chat.entity.ShareFxEntity;
import com.zalnetor.social.AppViewModelFactory;
import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.SocialShareBinding;
import com.zalnetor.social.entity.SocialEntity;
import com.zalnetor.social.module.photoview.PhotoViewActivity;
import com.zalnetor.social.module.share.adapter.GridImagesAdapter;

import java.util.ArrayList;

public class ShareActivity extends BaseActivity<SocialShareBinding, ShareVM> {
    /**
     * The same instance is handed to ShareVM in initView, so this field and viewModel.entity are
     * one object; the button-state callback reads it through this field.
     */
    private SocialEntity entity = new SocialEntity();
    private GridImagesAdapter adapter;
    private NetTipDialog dialog;
    /**
     * Created in initView on the main thread, so the messages it receives are handled there.
     */
    private MyHandler handler;
    private ShareFxEntity shareFxEntity;
    boolean isOpend = false;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.social_share;
    }

    @Override
    public ShareVM initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(ShareVM.class);
    }

    @Override
    public ToolBar initView() {
        mImmersionBar.reset().fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        // Defaults are written before the entity goes to the view model, so the first binding
        // already shows them.
        entity.setLocation(getString(com.zalnetor.basic_res.R.string.social_location));
        entity.setShareStatus(getString(com.zalnetor.basic_res.R.string.social_public));
        entity.setTextColor(getResources().getColor(R.color.black));
        viewModel.setSocialEntity(entity);
        LoadingDialog.with(getContext());
        dialog = new NetTipDialog(getContext());
        handler = new MyHandler();
        return null;
    }

    @Override
    public int initVariableId() {
        return com.zalnetor.social.BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Extras mean forward mode: the image grid is hidden, the forwarded card is shown and the
        // button is enabled at once, because the post carries the forwarded item even without
        // text. With no extras, the grid adapter is built over the shared urlList.
        if(bundle!=null){//转发特情
            binding.rv.setVisibility(View.GONE);
            binding.cvPlan.setVisibility(View.VISIBLE);
            String brand=bundle.getString("brand");
            // getInt yields 0 for a missing key.
            Integer fxid= bundle.getInt("fxid");
            Integer mid= bundle.getInt("mid");
            String fxName=bundle.getString("fxName");
            String walkieName= bundle.getString("walkieName");
            String model=bundle.getString("modle");
            // The brand is padded with two spaces only for this entity; jsonShare below gets the
            // raw value.
            shareFxEntity=new ShareFxEntity(fxid,mid,fxName,model,brand+"  ",walkieName);
            viewModel.setShareFxEntity(shareFxEntity);
            // Arguments map onto jsonShare(id, fx, modle, walkie, complain, mid), so the brand
            // lands in modle and is stored as ContentShare.brand, while the "modle" extra lands in
            // complain and becomes modelName.
            viewModel.jsonShare(bundle.getInt("fxid"),
                    bundle.getString("fxName"),
                    bundle.getString("brand"),
                    bundle.getString("walkieName"),
                    bundle.getString("modle"),
                    bundle.getInt("mid"));
            binding.btn.setBackground(getResources().getDrawable(R.drawable.round_blue_5dp));
            binding.btn.setEnabled(true);
            // Stored in the view model's request map, so it is sent with every later publish.
            viewModel.setSocialType(4);
        }else {
            changeMargin();
            adapter = new GridImagesAdapter(getContext(), viewModel.entity.urlList);
            viewModel.setAdapter(adapter);
        }
    }
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //查看大图点击
        viewModel.uc.intoPhotoViewObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The list is copied so that putStringArrayList gets an ArrayList.
                // ShareVM.setAdapter writes the clicked position before it toggles this flag, so
                // the index read here is current.
                ArrayList<String> list = new ArrayList<>(viewModel.entity.urlList);
                Bundle b = new Bundle();
                b.putStringArrayList("url", list);
                b.putInt("position", viewModel.positionObservable.get());
                startActivity(PhotoViewActivity.class, b);
            }
        });
        //添加图片点击
        viewModel.uc.addPhotoObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The picker opens only from the callback passed to the permission helper. The
                // limit keeps the total at nine; for example, with 4 images already chosen, at
                // most 5 more can be picked.
                PermissionsTipsUtils.INSTANCE.show(getContext(), 7, () -> {
                    PictureSelector.create(ShareActivity.this)
                            .openGallery(SelectMimeType.ofImage())
                            .setSelectionMode(SelectModeConfig.MULTIPLE)
                            .setMaxSelectNum(9-viewModel.entity.urlList.size())
                            .isDisplayCamera(true)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setCompressEngine(new ImageCompressEngine())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    for (LocalMedia localMedia : result) {
                                        KLog.i("ShareActivity","With==="+localMedia.getWidth()+"    Hight==="+localMedia.getHeight());
                                        // Only compressed paths are kept, and an item without one
                                        // is dropped, so fewer images than were selected can be
                                        // added.
                                        String path = localMedia.getCompressPath();
                                        if (path != null) {
                                            viewModel.entity.urlList.add(path);
                                        }
                                    }
                                    // notifyChange fires the entity callback below, which
                                    // re-evaluates the publish button; a fresh adapter over the
                                    // same list is then bound and the divider margin recomputed.
                                    viewModel.entity.notifyChange();
                                    adapter = new GridImagesAdapter(getContext(), viewModel.entity.urlList);
                                    viewModel.setAdapter(adapter);
                                    changeMargin();
                                }
                                @Override
                                public void onCancel() {
                                }
                            });
                }, false);
            }
        });
        //输入条件变化,当文字内容输入或图片删除后导致文字和图片都为空时，发表按钮不可用
        viewModel.entity.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // In forward mode the button stays as initData left it. Otherwise, no text and no
                // images disables it, and any image enables it. Text that is non-empty after
                // trimming also enables it, while text of only spaces with no images disables it.
                if(!viewModel.isFx){
                    if(StringUtils.isEmpty(entity.content)&&entity.urlList.size()<=0){
                        binding.btn.setBackground(getResources().getDrawable(R.drawable.round_blue9f_5dp));
                        binding.btn.setEnabled(false);
                    }else if(entity.urlList.size()>0){
                        binding.btn.setBackground(getResources().getDrawable(R.drawable.round_blue_5dp));
                        binding.btn.setEnabled(true);
                    }else if(!StringUtils.isEmpty(entity.content.trim())){
                        binding.btn.setBackground(getResources().getDrawable(R.drawable.round_blue_5dp));
                        binding.btn.setEnabled(true);
                    }else {
                        binding.btn.setBackground(getResources().getDrawable(R.drawable.round_blue9f_5dp));
                        binding.btn.setEnabled(false);
                    }
                }
            }
        });
        //弹框消失
        viewModel.uc.publishObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // True sends message 0, which shows the publishing tip and disables the button;
                // false sends message 1, which dismisses the dialog.
                if (viewModel.uc.publishObservable.get()==true){
                    handler.sendEmptyMessage(0);
                }else {
                    handler.sendEmptyMessage(1);
                }

            }
        });
        //发表失败
        viewModel.uc.shareaFilureObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Re-enables the button that message 0 disabled, so the user can retry, then
                // dismisses the dialog.
                binding.btn.setEnabled(true);
                handler.sendEmptyMessage(1);
            }
        });
        viewModel.uc.onLogcationClick.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                requestPermission();
            }
        });
        viewModel.uc.onShareaClick.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // This fires on every press, because ShareVM toggles onShareaClick before its
                // fast-click check.
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Moves the divider under the grid up as rows fill. 0–3 images give a top margin of 250, 4–6
     * give 185 and 7–10 give 120; for example, 5 images give 185. The cast requires vLine to sit
     * in a LinearLayout, and a larger count leaves the margin unchanged.
     */
    public void changeMargin() {
        View v=binding.vLine;
        LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams)v.getLayoutParams();
        if(viewModel.entity.urlList.size()<=3){
            lp.topMargin=250;
            v.setLayoutParams(lp);
        }else if(viewModel.entity.urlList.size()<=6){
            lp.topMargin=185;
            v.setLayoutParams(lp);
        }else if(viewModel.entity.urlList.size()<=10){
            lp.topMargin=120;
            v.setLayoutParams(lp);
        }
    }


    private void requestPermission() {
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the progress dialog when the screen leaves the foreground, so it is not left
        // showing.
        dialog.dismissDialog();
    }
    /**
     * Handles only codes 0 and 1; any other message does nothing.
     */
    private class MyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // The button stays disabled until the failure callback re-enables it; message
                    // 1 only dismisses the dialog.
                    dialog.setTip(Utils.getContext().getString(R.string.social_publishing));
                    binding.btn.setEnabled(false);
                    break;
                case 1:
                    dialog.dismissDialog();
                    break;
            }
        }
    }
}
