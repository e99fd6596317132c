/*
 * Shows one user's profile header and a paged list of that user's posts, and lets the viewer
 * follow that user or send a friend request. initData reads the uid and title extras and registers
 * for EventBus. It then requests the user info and page 1 of the posts. The callbacks added in
 * initViewObservable react to viewModel.dataList and userInfo. The first list result builds the
 * adapter through initRecycler, later results replace the data, and load-more results are
 * appended. Follow taps go through focusClick, which flips the cached flag and notifies userInfo
 * so the header redraws. A block event from EventBus finishes the screen.
 */
package com.zalnetor.social.module.socialnew.info;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.appbar.AppBarLayout;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.dialog.EditDialog;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.basic_res.dao.SocialNewBean;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.soldera.http.HostProperties;
import com.zalnetor.social.AppViewModelFactory;
import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.SocialNewInfoBinding;
import com.zalnetor.social.module.photoview.PhotoViewActivity;
import com.zalnetor.social.module.socialnew.activity.SocialNewMsgDtlActivity;
import com.zalnetor.social.module.socialnew.adapter.SocialCommonAdapter;
import com.zalnetor.social.module.socialnew.bean.SendLinkageData;
import com.zalnetor.social.module.socialnew.coterie.SocialCoterieActivity;
import com.zalnetor.social.module.socialnew.topic.SocialTopicActivity;
import com.zalnetor.social.module.socialnew.vm.SocialNewInfoVM;
import com.zalnetor.social.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SocialUserPostListActivity extends BaseActivity<SocialNewInfoBinding, SocialNewInfoVM> {
    /**
     * Stays null until the first dataList change, and the observer uses that null check to choose
     * between building the list and replacing its data.
     */
    private SocialCommonAdapter socialAdapter;
    /**
     * Starts at 1 to match the initial getSocialUidList(1, uid) request, and is incremented before
     * each load-more request.
     */
    private int socialPage = 1;
    /**
     * Set to true only just before a load-more request, so that the next dataList change appends
     * instead of replacing; the observer resets it after appending.
     */
    private boolean isSocialLoadMore = false;
    //顶部状态
    private CollapsingToolbarLayoutState state;
    //空页面视图
    private View empty;
    /**
     * Compared with the logged-in user's id to choose between the own-profile and other-profile
     * display.
     */
    private int uid;
    private String title;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.social_new_info;
    }

    @Override
    public ToolBar initView() {
        //加载空页面
        empty = LayoutInflater.from(getContext()).inflate(R.layout.social_msg_empty_item, null);
        return binding.toolbar;
    }

    @Override
    public SocialNewInfoVM initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(SocialNewInfoVM.class);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Registration is paired with the unregister in onDestroy, and onEvent receives nothing
        // without it.
        EventBus.getDefault().register(this);

        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras, because getExtras() is dereferenced directly; a
        // missing uid key reads as 0.
        this.uid = bundle.getInt("uid");
        // The view model gets the uid before any request is made.
        viewModel.uid=this.uid;
        this.title = bundle.getString("title");
        //监听APP滚动改变值
        binding.al.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when fully expanded and -totalScrollRange when fully collapsed,
                // so any partial scroll counts as expanded. With a range of 300, an offset of -299
                // takes this branch and -300 takes the collapsed branch.
                if (verticalOffset == 0 || Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()) {//展开
                    // Comparing with state makes each branch run once per transition rather than
                    // on every offset callback; state starts null, so the first callback always
                    // applies.
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;
                        binding.toolbar.getRightIv().setVisibility(View.VISIBLE);
                        binding.toolbar.getRightTv().setVisibility(View.GONE);
                        binding.toolbar.getTitleTv().setText("");
                    }
                } else {//折叠
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        // On the viewer's own profile the collapsed title is the fixed "my info"
                        // string, and the follow text is INVISIBLE, which keeps its layout space.
                        if (uid == UserUtils.getInstance().getUser().getUserId()) {
                            binding.toolbar.getTitleTv().setText(R.string.str_social_my_info);
                            binding.toolbar.getRightTv().setVisibility(View.INVISIBLE);
                        } else {
                            binding.toolbar.getTitleTv().setText(title);
                            binding.toolbar.getRightTv().setVisibility(View.VISIBLE);
                        }
                        binding.toolbar.getRightIv().setVisibility(View.GONE);
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                }
            }
        });

        binding.toolbar.getRightTv().setTextColor(getResources().getColor(R.color.white));
        // getDimension returns pixels, so the size is applied in COMPLEX_UNIT_PX; the padding on
        // the next line is raw pixels as well.
        binding.toolbar.getRightTv().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_13));
        binding.toolbar.getRightTv().setPadding(15, 0, 15, 0);
        binding.toolbar.getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The collapsed-toolbar follow button shares the same toggle as the header and the
                // view-model event.
                focusClick();
            }
        });
        //个人资料
        viewModel.getUserInfo(uid);
        // The progress dialog opened here is dismissed in the dataList observer's non-load-more
        // branch, after the first page arrives.
        showDialog();
        viewModel.getSocialUidList(1, uid);
        binding.ivAvatar.setOnClickListener(view -> {
            // Tapping the avatar does nothing until the user info has loaded with a non-null
            // avatar.
            if (viewModel.userInfo.get() != null && viewModel.userInfo.get().getAvatar() != null) {
                Bundle bd = new Bundle();
                ArrayList<String> imgList = new ArrayList<>();
                // A value containing "http" is used as is; anything else, including an empty
                // string, gets the HTTP host prepended.
                if (!StringUtils.isEmpty(viewModel.userInfo.get().getAvatar()) && viewModel.userInfo.get().getAvatar().contains("http")) {
                    imgList.add(viewModel.userInfo.get().getAvatar());
                } else {
                    imgList.add(HostProperties.getInstance(getContext()).getHttpHost() + viewModel.userInfo.get().getAvatar());
                }
                bd.putStringArrayList("url", imgList);
                startActivity(PhotoViewActivity.class, bd);
            }
        });
    }


    /**
     * Called once, with the first page, to create the adapter and wire its load-more, image, like,
     * child-click and item-click listeners.
     */
    private void initRecycler(List<SocialNewBean.ChildDataBean> list) {
        socialAdapter = new SocialCommonAdapter(list, false);
        socialAdapter.setEmptyView(empty);
        // Load-more is not triggered when the first page does not fill the screen.
        socialAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        socialAdapter.setHasStableIds(true);
        binding.rv.setAdapter(socialAdapter);

        socialAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                socialPage++;
                // getTotal() is compared with the page number. With a total of 3, pages 2 and 3
                // are requested, and the next scroll (page 4) ends load-more. socialPage stays
                // incremented even when no request is sent.
                if (socialPage <= viewModel.dataList.get().getTotal()) {
                    isSocialLoadMore = true;
                    viewModel.getSocialUidList(socialPage, uid);
                } else {
                    socialAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
        //图片选中
        socialAdapter.setListener(new SocialCommonAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(int position, List<String> list) {
                viewModel.gotoWatchImage(position, list);
            }
        });

        //点赞
        socialAdapter.setLikeListener(new SocialCommonAdapter.onLikeListenter() {
            @Override
            public void onLikeClick(boolean isLike, int postId, int userId) {
                viewModel.changeLike(isLike, postId, userId);
            }
        });

        //设置item中组件的点击事件
        socialAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.btn_focus) {//关注
                    // The view model receives the negated flag, then the item's flag is flipped in
                    // place, and the button is restyled from the new value.
                    SocialNewBean.ChildDataBean bean = (SocialNewBean.ChildDataBean) adapter.getItem(position);
                    //点击后取反
                    viewModel.changeFollow(!bean.getFollow(), bean.getUid(), bean.getUserInfo().getUsername(), bean.getUserInfo().getAvatar());
                    ((SocialNewBean.ChildDataBean) adapter.getItem(position)).setFollow(!bean.getFollow());
                    Button btn = view.findViewById(R.id.btn_focus);
                    btn.setText(!bean.getFollow() ? R.string.str_social_follow : R.string.str_social_concerned);
                    btn.setBackgroundResource(!bean.getFollow() ? R.drawable.round_blue_10dp : R.drawable.round_grey_10dp);
                } else if (viewId == R.id.ll_type) {//点击跳入圈子
                    Bundle coterie = new Bundle();
                    // The circle screen is keyed by topicId, whereas the topic screen below uses
                    // the topic name as its title and discussId.
                    coterie.putInt("topicId", ((SocialNewBean.ChildDataBean) adapter.getItem(position)).getTopicId());
                    startActivity(SocialCoterieActivity.class, coterie);
                } else if (viewId == R.id.tv_theme) {//跳入话题
                    Bundle theme = new Bundle();
                    theme.putString("title", ((SocialNewBean.ChildDataBean) adapter.getItem(position)).getTopicName());
                    theme.putInt("disId", ((SocialNewBean.ChildDataBean) adapter.getItem(position)).getDiscussId());
                    startActivity(SocialTopicActivity.class, theme);
                }
            }
        });
        //点击跳入详情
        socialAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The detail screen receives both the post id and the whole item, serialized.
                bundle.putInt("postID", ((SocialNewBean.ChildDataBean) adapter.getItem(position)).getId());
                bundle.putSerializable("postData", (SocialNewBean.ChildDataBean) adapter.getItem(position));
                startActivity(SocialNewMsgDtlActivity.class, bundle);
            }
        });
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //列表数据更新
        viewModel.dataList.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The load-more branch stops the loading indicator and appends the page; the
                // dialog is not touched here because it was only opened for the first load.
                if (isSocialLoadMore) {
                    socialAdapter.getLoadMoreModule().loadMoreComplete();
                    socialAdapter.addData(viewModel.dataList.get().getData());
                    isSocialLoadMore = false;
                } else {
                    //判断是否是第一次加载
                    if (socialAdapter == null) {
                        initRecycler(viewModel.dataList.get().getData());
                    } else {
                        socialAdapter.setNewData(viewModel.dataList.get().getData());
                    }
                    dismissDialog();
                }
            }
        });
        viewModel.userInfo.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                //头像
                Tools.glideMemberBackground(getContext(), binding.ivAvatar, viewModel.userInfo.get().getAvatar());
                //性别
                if (viewModel.userInfo.get().getGender() == 1) {
                    binding.ivSex.setImageResource(R.mipmap.ic_made);
                } else if (viewModel.userInfo.get().getGender() == 2) {
                    binding.ivSex.setImageResource(R.mipmap.ic_femade);
                } else {
                    binding.ivSex.setVisibility(View.GONE);
                }
                //关注，添加好友的显示
                setFocusTheme(!viewModel.userInfo.get().isFollow());
                //设置昵称
                viewModel.remarks.set(viewModel.userInfo.get().getUsername());
                //粉丝数
                binding.tvFansNum.setText(viewModel.userInfo.get().getFans() + " " + getString(R.string.str_social_fans_num));
                //关注数
                binding.tvFocusNum.setText(viewModel.userInfo.get().getFollow() + " " + getString(R.string.str_social_focus_num));
                //获赞数
                binding.tvLikeNum.setText(viewModel.userInfo.get().getCollectionNum() + " " + getString(R.string.str_social_like_num));
                //发帖数
                binding.tvPostNum.setText(viewModel.userInfo.get().getPostNum() + " " + getString(R.string.str_social_post_num));

            }
        });
        //关注
        viewModel.uc.onFocusObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // A follow request raised by the view model goes through the same toggle as the
                // toolbar button.
                focusClick();
            }
        });
        //添加好友
        viewModel.uc.addFriendsObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.userInfo.get() != null) {
                    EditDialog.with(getContext()).setTip(getString(R.string.str_i_am) + SipLoginAccountInfo.getUserName()).setOnUpdateListener(new EditDialog.OnClickListener() {
                        @Override
                        public void click(Layer layer, String edit) {
                            String tepTip;
                            // A blank or whitespace-only entry falls back to the default tip;
                            // otherwise the trimmed text is sent.
                            if (edit.trim().equals("")) {
                                tepTip = getString(R.string.str_i_am) + SipLoginAccountInfo.getUserName();
                            } else {
                                tepTip = edit.trim();
                            }
                            viewModel.addFriend(viewModel.userInfo.get().getUid(), tepTip);
                            layer.dismiss();
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Sends the opposite of the cached follow state, then updates the cache to match. notifyChange
     * reruns the whole userInfo callback, which redraws the header and calls setFocusTheme.
     * Nothing happens before the user info loads.
     */
    private void focusClick() {
        if (viewModel.userInfo.get() == null)
            return;
        if (viewModel.userInfo.get().isFollow()) {
            viewModel.changeFollow(false, viewModel.userInfo.get().getUid(), viewModel.userInfo.get().getUsername(), viewModel.userInfo.get().getAvatar());
            viewModel.userInfo.get().setFollow(false);
        } else {
            viewModel.changeFollow(true, viewModel.userInfo.get().getUid(), viewModel.userInfo.get().getUsername(), viewModel.userInfo.get().getAvatar());
            viewModel.userInfo.get().setFollow(true);
        }
        viewModel.userInfo.notifyChange();
    }

    /**
     * 设置关注按钮的样式
     */
    private void setFocusTheme(boolean isFocus) {

        // isFocus is true when the profile is not yet followed. On the viewer's own profile the
        // follow and add-friend controls are hidden but keep their space.
        if (uid == UserUtils.getInstance().getUser().getUserId()) {
            binding.llFollow.setVisibility(View.INVISIBLE);
            binding.ivAddFriend.setVisibility(View.INVISIBLE);
        } else {
            binding.llFollow.setVisibility(View.VISIBLE);
            binding.ivAddFriend.setVisibility(View.VISIBLE);
        }
        // "Follow" on a blue background means not followed; the "concerned" label on grey means
        // already followed.
        binding.tvFocus.setText(isFocus ? R.string.str_social_follow : R.string.str_social_concerned);
        binding.llFollow.setBackgroundResource(isFocus ? R.drawable.round_blue_10dp : R.drawable.round_grey_10dp);

        //如果是关注的话，按钮偏左
        if (isFocus) {
            // When not followed, the left padding is reduced to 5dp and the ivAdd plus icon is
            // shown beside the text; when followed, the padding is a symmetric 12dp and the icon
            // is removed.
            binding.tvFocus.setPadding(Utils.dp2px(5), Utils.dp2px(5), Utils.dp2px(6), Utils.dp2px(5));
        } else {
            binding.tvFocus.setPadding(Utils.dp2px(12), Utils.dp2px(5), Utils.dp2px(12), Utils.dp2px(5));
        }
        binding.ivAdd.setVisibility(isFocus ? View.VISIBLE : View.GONE);

        // The collapsed-toolbar button mirrors the header button's label and background so that
        // both stay in sync after each userInfo change.
        binding.toolbar.getRightTv().setText(isFocus ? R.string.str_social_follow : R.string.str_social_concerned);
        binding.toolbar.getRightTv().setTextColor(getResources().getColor(R.color.white));
        binding.toolbar.getRightTv().setBackgroundResource(isFocus ? R.drawable.round_blue_10dp : R.drawable.round_grey_10dp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 监听黑名单
     *
     * @param bean 数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendLinkageData bean) {
        KLog.d("执行了拉黑" + bean.toString());
        //如果是拉黑了当前的用户，就关闭这个页面
        if (bean.getUid() == 0)
            return;
        // Events with uid 0 return early above. Any other event with isBlock set finishes this
        // screen, without comparing its uid to this profile's uid.
        if (bean.isBlock()) {
            finish();
        }
    }

    /**
     * Records the last toolbar presentation applied, so the offset listener updates views only on
     * a change; it is null before the first offset callback.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED
    }
}
