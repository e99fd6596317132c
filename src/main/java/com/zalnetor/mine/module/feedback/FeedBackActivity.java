/*
 * Drives the feedback form, which doubles as a report form: a text box capped at 200 characters
 * and a grid of up to three pictures picked from the gallery. Typed text and picked image paths
 * are written straight into the view model's entity, and the adapter is built on that same
 * urlList, so adding a path and calling notifyDataSetChanged is enough to show it. Deletions
 * happen in the view model, which flips deleteObservable; this activity then redraws the grid and
 * the picture count. An intent "type" of 1 switches titles and hint to report mode and carries a
 * groupId. Tapping outside the focused text box hides the keyboard.
 */
package com.zalnetor.mine.module.feedback;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.utils.GlideEngine;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.compression.ImageCompressEngine;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.basic_res.utils.PermissionsTipsUtils;
import com.zalnetor.mine.AppViewModelFactory;
import com.zalnetor.mine.BR;
import com.zalnetor.mine.R;
import com.zalnetor.mine.databinding.MineFeedBackBinding;
import com.zalnetor.mine.module.feedback.adapter.GridImagesAdapter;

import java.util.ArrayList;

public class FeedBackActivity extends BaseActivity<MineFeedBackBinding, FeedBackVM> {
    /**
     * Built on viewModel.entity.urlList itself, so the grid and the view model always see the same
     * list.
     */
    private GridImagesAdapter imagesAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.mine_feed_back;
    }

    @Override
    public ToolBar initView() {
        // Reads viewModel, so the view model must already exist when this runs.
        imagesAdapter = new GridImagesAdapter(getContext(), viewModel.entity.urlList);
        binding.rv.setAdapter(imagesAdapter);
        // The length filter stops input at 200 characters; the watcher below only warns once that
        // limit is reached.
        InputFilter[] filters = {new InputFilter.LengthFilter(200)};
        binding.etFeedback.setFilters(filters);
        // Type 0 (also the default when the extra is absent) keeps the plain feedback texts; only
        // type 1 also reads groupId, which publish then puts in front of the text.
        viewModel.type = getIntent().getIntExtra("type", 0);
        if (viewModel.type == 1) {
            binding.toolbar.setTiltle(getString(R.string.social_str_report));
            binding.tvTitle.setText(getString(R.string.str_violating_content));
            binding.etFeedback.setHint(getString(R.string.str_violating_content_tips));
            viewModel.groupId = getIntent().getIntExtra("groupId", 0);
        }
        return binding.toolbar;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        imagesAdapter.onAddPicClickListener(new GridImagesAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick(int type, final int position) {
                PermissionsTipsUtils.INSTANCE.show(getContext(), 3, new PermissionsTipsUtils.OnAllowListener() {
                    @Override
                    public void allow() {
                        // Only as many pictures as are still free may be picked, e.g. with one
                        // already chosen the gallery allows 3 - 1 = 2 more.
                        PictureSelector.create(FeedBackActivity.this)
                                .openGallery(SelectMimeType.ofImage())
                                .setSelectionMode(2)
                                .setMaxSelectNum(3 - viewModel.entity.urlList.size())
                                .isDisplayCamera(false)
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setCompressEngine(new ImageCompressEngine())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> selectList) {
                                        for (LocalMedia localMedia : selectList) {
                                            // Only the compressed copy's path is kept; an item
                                            // with no compressed path is left out of the list.
                                            String path = localMedia.getCompressPath();
                                            if (path != null) {
                                                viewModel.entity.urlList.add(path);
                                            }
                                        }
                                        // The adapter shares urlList, so after adding paths it
                                        // only needs a redraw, and tvNub shows the new count.
                                        viewModel.entity.notifyChange();
                                        imagesAdapter.notifyDataSetChanged();
                                        binding.tvNub.setText(viewModel.entity.urlList.size() + "");
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }
                }, false);
            }
        });
        imagesAdapter.setOnItemClickListener(new GridImagesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Bundle bundle = new Bundle();
                // The cast only holds while urlList is an ArrayList, as putStringArrayList needs
                // one.
                bundle.putStringArrayList("url", (ArrayList<String>) viewModel.entity.urlList);
                bundle.putInt("position", position);
                try {
                    // The viewer is looked up by class name at run time; if it cannot be found the
                    // tap only prints a stack trace.
                    startActivity(Class.forName("com.zalnetor.social.module.photoview.PhotoViewActivity"), bundle);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // Fires after the view model removed a picture from the shared list, so only the view
        // needs refreshing here.
        viewModel.uc.deleteObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                imagesAdapter.notifyDataSetChanged();
                binding.tvNub.setText(viewModel.entity.urlList.size() + "");
            }
        });
        //监听内容输入量，达到200个字符时提示
        binding.etFeedback.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Since the filter caps the text at 200, this is true exactly when the text is
                // full, and then shows the limit toast on each change.
                if (s.length() >= 200) {
                    ToastUtils.showShort(R.string.mine_characters_limit);
                }
                binding.tvFeedNub.setText(s.length() + "");
                // Keeps the view model's copy of the text in step with every edit, since publish
                // reads entity.content rather than the view.
                viewModel.entity.content = s.toString();
                viewModel.entity.notifyChange();
            }
        });
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public FeedBackVM initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(this.getApplication())).get(FeedBackVM.class);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a touch-down is checked for hiding the keyboard; the event itself is still passed
        // on as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = this.getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Any other action goes to the window first and falls back to onTouchEvent if no view
        // handled it.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch falls outside its bounds, both
     * measured in window coordinates.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are strict, so a touch on an edge counts as outside, e.g. a box at left
            // 0, top 100, 300 wide and 80 high hides the keyboard for a touch at y 50 or y 180.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }
}
