/*
 * Shows one post in detail, with its body given as HTML and drawn by an AreTextView. initData
 * reads the post id from the intent extras and asks the view model to load it. When the view
 * model's entity observable changes, setHeadData fills the header widgets from the new bean and
 * hands the content to setHtml. Tapping an image inside the rendered HTML opens PhotoViewActivity
 * with just that image's URL.
 */
package com.zalnetor.social.module.socialnew.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chinalwb.are.render.AreTextView;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.basic_res.dao.SocialDetailBean;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.social.AppViewModelFactory;
import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.SocialAretextDtlBinding;
import com.zalnetor.social.module.photoview.PhotoViewActivity;
import com.zalnetor.social.module.socialnew.vm.AreTextDetailVM;

import java.util.ArrayList;
import java.util.List;

public class AreTextDetailActivity extends BaseActivity<SocialAretextDtlBinding, AreTextDetailVM> {

    /**
     * Holds the launching intent's extras. It stays null when the activity was started without
     * extras.
     */
    private Bundle bundle;

    /**
     * Looked up by id in initView instead of through the binding, so initView must run before
     * setHtml uses it.
     */
    private AreTextView mTextView;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.social_aretext_dtl;
    }

    @Override
    public ToolBar initView() {
        mTextView = findViewById(R.id.areTextView);
        return binding.toolbar;
    }

    @Override
    public void initData() {
        super.initData();
        // Without extras no load is requested. The header then stays as laid out, because
        // setHeadData runs only when entity changes.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            viewModel.getMessageDtl(bundle.getInt("id"));
        }
    }

    @Override
    public AreTextDetailVM initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        // ViewModelProviders scopes the view model to this activity, so the same instance is
        // returned across configuration changes.
        return ViewModelProviders.of(this, factory).get(AreTextDetailVM.class);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Fires every time a new bean is set on entity. setHeadData reads the value back with
        // entity.get(), so each call redraws the whole screen from the latest bean.
        viewModel.entity.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                setHeadData();
            }
        });
        EditText et = new EditText(getContext());
        et.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    private void setHeadData() {

        // Expects entity to hold a loaded bean whose user info is set, since both are dereferenced
        // without checks.
        SocialDetailBean detailBean = viewModel.entity.get();

        setHtml(detailBean.getContent());

        Tools.glideMemberBackground(getContext(), binding.ivAvater, detailBean.getUserInfo().getAvatar());
        binding.tvName.setText(detailBean.getUserInfo().getUsername());

        SocialDetailBean.UserInfoBean userInfoBean = detailBean.getUserInfo();

        // Gender 1 and 2 select the two icons. Any other value hides the icon.
        if (userInfoBean.getGender() == 1) {
            binding.ivSex.setBackgroundResource(R.mipmap.ic_made);
        } else if (userInfoBean.getGender() == 2) {
            binding.ivSex.setBackgroundResource(R.mipmap.ic_femade);
        } else {
            binding.ivSex.setVisibility(View.GONE);
        }

        binding.tvExpandableLong.setText(detailBean.getTitle());
        binding.tvTime.setText(detailBean.getCreateTime());
        // Only the first media entry is shown, center-cropped with 20 px rounded corners. The card
        // is hidden when the list is null or empty.
        if (detailBean.getMedia() != null && detailBean.getMedia().size() > 0) {

            RoundedCorners roundedCorners = new RoundedCorners(20);
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners).centerCrop();
            Glide.with(this).load(detailBean.getMedia().get(0)).apply(options).into(binding.ivBg);
            binding.ivCard.setVisibility(View.VISIBLE);
        } else {
            binding.ivCard.setVisibility(View.GONE);
        }

        // A positive count is shown as a number. Zero or less shows the localized label instead,
        // so a post with no likes reads as the like label rather than "0".
        if (detailBean.getCollectionCount() > 0) {
            binding.tvLikecout.setText(String.valueOf(detailBean.getCollectionCount()));
        } else {
            binding.tvLikecout.setText(getString(com.zalnetor.basic_res.R.string.social_like));
        }
        if (detailBean.getCommentCount() > 0) {
            binding.tvComment.setText(String.valueOf(detailBean.getCommentCount()));
        } else {
            binding.tvComment.setText(getString(com.zalnetor.basic_res.R.string.social_comment));
        }

        binding.starButton.setIconSizeDp(15);
        // The star mirrors the bean's collection flag, so a reload with a changed flag also
        // updates the star.
        if (detailBean.getCollection()) {
            binding.starButton.setLiked(true);
        } else {
            binding.starButton.setLiked(false);
        }

        binding.tvWatch.setText(String.valueOf(detailBean.getReadCount()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each call renders the HTML again and replaces the image click listener on the text view.
     */
    private void setHtml(String html) {
        mTextView.fromHtml(html);
        mTextView.setOnClickImage(new AreTextView.OnClickImage() {
            @Override
            public void onClickImage(String src) {
                // Taps on images with an empty or null src are ignored.
                if (!TextUtils.isEmpty(src)) {
                    Bundle b = new Bundle();
                    // PhotoViewActivity receives a one-element list, so position 0 always points
                    // at the tapped image.
                    List<String> imgUrls = new ArrayList<>();
                    imgUrls.add(src);
                    // The cast holds because imgUrls was created as an ArrayList.
                    b.putStringArrayList("url", (ArrayList<String>) imgUrls);
                    b.putInt("position", 0);
                    b.putInt("id", 0);
                    b.putString("className", "SocialPostIntent");
                    startActivity(PhotoViewActivity.class, b);
                }
            }
        });
    }

}
