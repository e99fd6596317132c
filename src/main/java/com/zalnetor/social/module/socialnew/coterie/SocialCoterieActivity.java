/*
 * Shows the detail screen for one topic group, identified by the "topicId" intent extra, with
 * "new" and "hot" post tabs under a collapsible header. initData builds the tabs, animator and
 * app-bar listener, shows a progress dialog, and asks SocialCoterieVM for the topic detail. When
 * that observable changes, one shared callback redraws the header and dismisses the dialog through
 * setTopicView. The same callback also handles the view model's edit and join events. Joining
 * flips the flag on the cached bean and calls notifyChange, which sends control back through
 * setTopicView to redraw the header.
 */
package com.zalnetor.social.module.socialnew.coterie;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.captcha.Utils;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.basic_res.dao.DiscussDetailBean;
import com.zalnetor.basic_res.dao.TopicTopInfoBean;
import com.zalnetor.social.AppViewModelFactory;
import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.ActivitySocialCoterieBinding;
import com.zalnetor.social.module.socialnew.bean.OutdoorTagBean;
import com.zalnetor.social.module.socialnew.coterie.adapter.SocialCoterieTopicAdapter;
import com.zalnetor.social.module.socialnew.coterie.adapter.SocialMemberThemeAdapter;
import com.zalnetor.social.module.socialnew.edit.EditControllerActivity;
import com.zalnetor.social.module.socialnew.info.SocialUserPostListActivity;
import com.zalnetor.social.module.socialnew.view.NestCollapsingToolbarLayout;
import com.zalnetor.social.module.socialnew.vm.SocialCoterieVM;
import com.zalnetor.social.utils.L;
import com.zalnetor.social.widgets.MovableFloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class SocialCoterieActivity extends BaseActivity<ActivitySocialCoterieBinding, SocialCoterieVM> {
    /**
     * Read from the intent in initData and passed to both tab fragments, the detail request, the
     * edit screen and join/exit calls.
     */
    private int topicId;
    /**
     * Filled by setTopicView from the loaded topic name and reused when opening the editor and
     * when calling changeJoin, so both see the last loaded name.
     */
    private String title;
    private String coverImage;
    /**
     * Tab fragments in display order: index 0 is the "new" list and index 1 the "hot" list,
     * matching the titles array in initUI.
     */
    ArrayList fragments = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        // With no logged-in user, the launcher activity is looked up by reflection and started,
        // and this activity is finished.
        if (UserUtils.getInstance().getLogin() == null) {
            try {
                Class<?> clazz = Class.forName("com.zalnetor.qxb.launcher.LauncherNewActivity");
                startActivity(clazz);
                finish();
            } catch (Exception e) {
                e.toString();
            }
        }
        // getExtras() is dereferenced directly, so the activity must be started with a bundle
        // carrying "topicId".
        topicId = getIntent().getExtras().getInt("topicId");
        binding.fab.setTouch(new MovableFloatingActionButton.onTouch() {
            @Override
            public void onDown() {
            }

            @Override
            public void onUp() {
            }
        });
        // initAnimator runs before initAppBar because the scrim listener starts and cancels
        // objectAnimator. The dialog shown next is dismissed at the end of setTopicView once
        // detail data arrives.
        initUI();
        initAnimator();
        initAppBar();
        showDialog();
        viewModel.getTopicDetail(topicId);
    }


    ObjectAnimator objectAnimator;

    private void initAnimator() {
        // Slides the collapsed title row from 120 px below its place up to 0 over 300 ms, speeding
        // up as it goes.
        objectAnimator = ObjectAnimator.ofFloat(binding.rlTitle, "translationY", 120f, 0f);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.setDuration(300);
    }

    private void initAppBar() {
        binding.toolbarLayout.setOnScrimesShowListener(new NestCollapsingToolbarLayout.OnScrimsShowListener() {
            @Override
            public void onScrimsShowChange(NestCollapsingToolbarLayout toolbarLayout, boolean scrimsShown) {
                L.INSTANCE.e("监听了toolbarLayout1++");
                // Once the collapsing header shows its scrim, the title bar turns opaque grey and
                // the title row animates in. Without the scrim, the bar goes transparent and any
                // running slide is cancelled before the row is hidden.
                if (scrimsShown) {
                    binding.llTitle.setBackgroundColor(Color.parseColor("#929293"));
                    binding.rlTitle.setVisibility(View.VISIBLE);
                    objectAnimator.start();
                } else {
                    binding.llTitle.setBackgroundColor(Color.TRANSPARENT);
                    if (objectAnimator.isRunning()) {

                        objectAnimator.cancel();
                    }
                    binding.rlTitle.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void initUI() {
        L.INSTANCE.e("获取到的id" + topicId);
        fragments.add(SocialNewCoterieFragment.newInstance(topicId));
        fragments.add(SocialHotCoterieFragment.newInstance(topicId));
        String[] titles = new String[]{getString(R.string.social_str_new), getString(R.string.social_str_hot)};
        // The titles array and fragments list must stay the same length and order, because the tab
        // layout pairs them by index.
        binding.tl2.setViewPager(binding.viewpager, titles, this, fragments);

        binding.viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * One callback instance is registered on three observables, and the branch is chosen by
     * comparing the sender's identity with each observable. The same instance must be passed to
     * remove in onDestroy.
     */
    Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (sender == viewModel.getTopicDetail()) {
                L.INSTANCE.e("获取到的圈子详情===" + viewModel.getTopicDetail().get());
                setTopicView();
            } else if (sender == viewModel.getUc().getOnEditObs()) {
                // type 1 and the current topicId and title are handed to the editor. title stays
                // null if the event fires before the topic detail has loaded.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putInt("topicId", topicId);
                bundle.putString("topicName", title);
                startActivity(EditControllerActivity.class, bundle);
            } else if (sender == viewModel.getUc().getOnJoinObs()) {
                joinClick();
            }
        }
    };

    @NonNull
    @Override
    public SocialCoterieVM initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(SocialCoterieVM.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Registers the shared callback on the detail, edit and join observables. Each of these is
        // unregistered in onDestroy so the view model no longer calls into the destroyed activity.
        viewModel.getTopicDetail().addOnPropertyChangedCallback(callback);
        viewModel.getUc().getOnEditObs().addOnPropertyChangedCallback(callback);
        viewModel.getUc().getOnJoinObs().addOnPropertyChangedCallback(callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.getTopicDetail().removeOnPropertyChangedCallback(callback);
        viewModel.getUc().getOnEditObs().removeOnPropertyChangedCallback(callback);
        viewModel.getUc().getOnJoinObs().removeOnPropertyChangedCallback(callback);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_social_coterie;
    }

    /**
     * 设置圈子详情
     */
    private void setTopicView() {
        // Called only from the callback after the detail observable changes. It rebuilds every
        // header view from the bean, so it also acts as the refresh after joinClick.
        TopicTopInfoBean topicBean = viewModel.getTopicDetail().get();
        L.INSTANCE.e("用于判断是否正确这个圈子" + topicBean.getCateId());
        //赛事名称
        title = topicBean.getTopicName();
        binding.tvTitle.setText(title);
        //赛事图片
        coverImage = topicBean.getCoverImage();
        if (getContext() != null) {
            // Rounds the logo corners with a radius of 5 dp converted to pixels for the current
            // screen.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(Utils.dp2px(getContext(), 5.0F)));
            Glide.with(getContext()).load(coverImage).apply(requestOptions).into(binding.ivLogo);
        }
        //活动名称
        binding.tvName.setText(title);
        //赛事背景
        L.INSTANCE.e("获取当前的背景图片" + topicBean.getBgImage());
        Glide.with(getContext()).load(topicBean.getBgImage()).into(binding.ivBg);

        //已参加人数/
        binding.tvMemberContent.setText(String.format(getString(R.string.str_social_member_content), topicBean.getUserNum(), topicBean.getPostCount()));
        //赛事简介
        binding.tvDescribe.setText(topicBean.getDescription());
        // The description icon is shown only when the bean's cateId equals the logged-in user's
        // id.
        binding.ivDescribe.setVisibility(topicBean.getCateId().intValue() == UserUtils.getInstance().getUser().getUserId() ? View.VISIBLE : View.GONE);

        List<TopicTopInfoBean.TopPostBean> topPostBeans = topicBean.getTopPost();
        // The pinned-post list gets an adapter only when there are posts. Otherwise rvTop keeps
        // whatever adapter it had before.
        if (topPostBeans != null && !topPostBeans.isEmpty()) {
            TopPostAdapter postAdapter = new TopPostAdapter(topPostBeans);
            postAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // Tapping a pinned post asks the view model for that post's message detail by
                    // its id.
                    viewModel.getMessageDtl(postAdapter.getItem(position).getId());
                }
            });
            binding.rvTop.setAdapter(postAdapter);
        }


        //加入和退出
        setJoinTheme(!topicBean.getJoin());
        //话题
        setTopicTheme(topicBean.getDiscussList());

        //成员
        setMemberTheme(topicBean.getUserList());

        dismissDialog();
    }

    /**
     * 加入的点击事件
     */
    private void joinClick() {
        if (viewModel.getTopicDetail().get() == null) return;
        // Toggles the cached bean's join flag and sends the new state to changeJoin. For example,
        // joined=true becomes false and changeJoin(false, …) is called.
        if (viewModel.getTopicDetail().get().getJoin()) {
            viewModel.getTopicDetail().get().setJoin(false);
            viewModel.changeJoin(false, topicId, title, coverImage);
        } else {
            viewModel.getTopicDetail().get().setJoin(true);
            viewModel.changeJoin(true, topicId, title, coverImage);
        }
        //刷新
        viewModel.getTopicDetail().notifyChange();
    }

    /**
     * 加入和退出
     */
    private void setJoinTheme(boolean isJoin) {
        // isJoin true means "not joined": the floating button is hidden and both join views show
        // the join label on a black background. False shows exit on grey and makes the floating
        // button visible.
        binding.fab.setVisibility(isJoin ? View.GONE : View.VISIBLE);
        binding.tvJoin.setText(isJoin ? R.string.social_join1 : R.string.str_social_exit);
        binding.tvJoin.setBackgroundResource(isJoin ? R.drawable.round_black_10dp : R.drawable.round_grey_10dp);

        binding.btnJoin.setText(isJoin ? R.string.social_join1 : R.string.str_social_exit);
        binding.btnJoin.setBackgroundResource(isJoin ? R.drawable.round_black_10dp : R.drawable.round_grey_10dp);

    }

    /**
     * 设置话题
     */
    private void setTopicTheme(List<DiscussDetailBean> listBeans) {
        // An empty or null topic list hides the whole topic section and skips creating the
        // adapter.
        if (listBeans == null || listBeans.size() < 1) {
            binding.llTopic.setVisibility(View.GONE);
            return;
        }
        binding.llTopic.setVisibility(View.VISIBLE);

        SocialCoterieTopicAdapter socialCoterieTopicAdapter = new SocialCoterieTopicAdapter();
        socialCoterieTopicAdapter.setNewData(listBeans);

        if (getContext() != null) {
            // The layout manager and adapter are attached only when a context exists. Otherwise
            // the section is visible but its list is left unbound.
            binding.rvTopic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.rvTopic.setAdapter(socialCoterieTopicAdapter);
        }
    }

    /**
     * 设置成员
     */
    private void setMemberTheme(List<TopicTopInfoBean.UserListBean> listBeans) {
        if (listBeans == null || listBeans.size() < 1) {
            binding.llMember.setVisibility(View.GONE);
            return;
        }

        binding.llMember.setVisibility(View.VISIBLE);

        // Each member is copied into an OutdoorTagBean built from uid, username and avatar, in the
        // same order, so adapter positions match the server list.
        List<OutdoorTagBean> beanList = new ArrayList<>();
        for (TopicTopInfoBean.UserListBean listBean : listBeans) {
            beanList.add(new OutdoorTagBean(listBean.getUid(), listBean.getUsername(), listBean.getAvatar()));
        }

        SocialMemberThemeAdapter socialMemberThemeAdapter = new SocialMemberThemeAdapter();
        socialMemberThemeAdapter.setNewData(beanList);
        if (getContext() != null) {
            binding.rvMember.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.rvMember.setAdapter(socialMemberThemeAdapter);
        }

        socialMemberThemeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                // The tapped member's name becomes the title and their uid the lookup key for the
                // user post list screen.
                OutdoorTagBean item = socialMemberThemeAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("title", item.getName());
                bundle.putInt("uid", item.getId());
                startActivity(SocialUserPostListActivity.class, bundle);
            }
        });
    }

    @Override
    public ToolBar initView() {
        // Returns null, so no ToolBar object is given to BaseActivity. The title rows in the
        // layout serve as this screen's header.
        return null;
    }

    static class TopPostAdapter extends BaseQuickAdapter<TopicTopInfoBean.TopPostBean, BaseViewHolder> {

        public TopPostAdapter(@Nullable List<TopicTopInfoBean.TopPostBean> data) {
            super(R.layout.recycler_item_top_post, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TopicTopInfoBean.TopPostBean item) {
            KLog.e("top里面查看里面的内容" + item);
            // Each pinned-post row shows only the post's content text, in the item view with id
            // tv_name.
            helper.setText(R.id.tv_name, item.getContent());
        }
    }
}
