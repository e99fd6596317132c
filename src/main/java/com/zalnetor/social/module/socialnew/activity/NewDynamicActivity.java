/*
 * Shows the logged-in user's profile header above a paged list of posts, both loaded through
 * SocialNewInfoVM. initData stores the user id on the view model and requests page 1 and the user
 * record. Results arrive through the observable fields watched in initViewObservable: the first
 * list delivery builds the adapter, and later ones either append a page or replace the list. The
 * isSocialLoadMore flag decides between append and replace; the load-more listener sets it and the
 * dataList callback clears it, while socialPage holds the page number they share. Adapter
 * callbacks send taps to the image viewer, detail, circle and topic screens, and send follow and
 * like changes to the view model.
 */
package com.zalnetor.social.module.socialnew.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.utils.DoubleClickUtils;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.basic_res.dao.SocialNewBean;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.social.AppViewModelFactory;
import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.ActivityNewDynamicBinding;
import com.zalnetor.social.module.photoview.PhotoViewActivity;
import com.zalnetor.social.module.socialnew.adapter.SocialCommonAdapter;
import com.zalnetor.social.module.socialnew.coterie.SocialCoterieActivity;
import com.zalnetor.social.module.socialnew.topic.SocialTopicActivity;
import com.zalnetor.social.module.socialnew.vm.SocialNewInfoVM;
import com.zalnetor.social.utils.L;

import java.util.ArrayList;
import java.util.List;

public class NewDynamicActivity extends BaseActivity<ActivityNewDynamicBinding, SocialNewInfoVM> {
    /**
     * Inflated once in initView and handed to the adapter as its empty view when initRecycler
     * builds it.
     */
    private View empty;
    /**
     * One-based page number; the load-more listener increments it before every check, including
     * the check that ends loading.
     */
    private int socialPage = 1;
    private SocialCommonAdapter socialAdapter;//动态列表
    /**
     * True only between a load-more request and its response, so that the dataList callback
     * appends the page instead of replacing the list.
     */
    private boolean isSocialLoadMore = false;//是否加载更多动态列表

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_new_dynamic;
    }

    @Override
    public ToolBar initView() {
        // Inflated without a parent because the adapter attaches it later; initRecycler needs it
        // to exist before the first list arrives.
        empty = LayoutInflater.from(getContext()).inflate(R.layout.social_msg_empty_item, null);
        return binding.toolbar;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public SocialNewInfoVM initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(SocialNewInfoVM.class);
    }

    @Override
    public void initData() {
        super.initData();
        // Puts the logged-in user's id on the view model before either request below is issued.
        viewModel.uid = UserUtils.getInstance().getUser().getUserId();
        L.INSTANCE.e("他的UID是==", UserUtils.getInstance().getUser().getUserId() + "");
        // The dialog is closed by the dataList callback once a page arrives, or by onPause.
        showDialog();
        viewModel.getFollowUserPost(socialPage);
        viewModel.getUser();
    }

    /**
     * Runs only when the first list delivery finds no adapter yet; it builds the adapter from that
     * page and attaches every list callback.
     */
    private void initRecycler(List<SocialNewBean.ChildDataBean> list) {
        socialAdapter = new SocialCommonAdapter(list, false);
        socialAdapter.setEmptyView(empty);
        // With this off, the adapter does not fire load-more while the first page is too short to
        // fill the screen.
        socialAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        socialAdapter.setHasStableIds(true);
        binding.rv.setAdapter(socialAdapter);
        socialAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is incremented first and then compared with getTotal(), which is
                // treated as a page count; with a total of 3, pages 2 and 3 are requested, and on
                // the next scroll socialPage becomes 4, so loadMoreEnd stops the footer.
                socialPage++;
                if (socialPage <= viewModel.dataList.get().getTotal()) {
                    // The flag is set before the request so that the response is appended rather
                    // than replacing the pages already shown.
                    isSocialLoadMore = true;
                    viewModel.getFollowUserPost(socialPage);
                } else {
                    socialAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
        socialAdapter.setListener(new SocialCommonAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(int position, List<String> images) {
                gotoWatchImage(position, images);
            }
        });
        socialAdapter.setLikeListener(new SocialCommonAdapter.onLikeListenter() {
            @Override
            public void onLikeClick(boolean isLikeStatus, int postId, int holder) {
                viewModel.changeLike(isLikeStatus, postId, holder);
            }
        });
        socialAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.btn_focus) {//关注
                    // The view model receives the inverse of the current follow state, then the
                    // local item is flipped so the button can update without a reload. Example: an
                    // unfollowed author (false) sends true, the item becomes true, and the button
                    // shows str_social_concerned on the grey background.
                    SocialNewBean.ChildDataBean mChildDataBean = (SocialNewBean.ChildDataBean) adapter.getItem(position);
                    viewModel.changeFollow(!mChildDataBean.getFollow(), mChildDataBean.getUid(), mChildDataBean.getUserInfo().getUsername(), mChildDataBean.getUserInfo().getAvatar());
                    ((SocialNewBean.ChildDataBean) adapter.getItem(position)).setFollow(!mChildDataBean.getFollow());
                    Button btnFocus = (Button) view.findViewById(R.id.btn_focus);
                    // After the flip, getFollow() holds the new state: not following shows the
                    // follow text on blue, following shows the concerned text on grey.
                    btnFocus.setText(!mChildDataBean.getFollow() ? R.string.str_social_follow : R.string.str_social_concerned);
                    btnFocus.setBackgroundResource(!mChildDataBean.getFollow() ? R.drawable.round_blue_10dp : R.drawable.round_grey_10dp);
                } else if (viewId == R.id.ll_type) {//跳入圈子详情
                    Bundle bundle = new Bundle();
                    // The circle screen gets the title and topicId; the topic branch below sends
                    // the same title with disId instead.
                    bundle.putString("title", ((SocialNewBean.ChildDataBean) adapter.getItem(position)).getTopicName());
                    bundle.putInt("topicId", ((SocialNewBean.ChildDataBean) adapter.getItem(position)).getTopicId());
                    startActivity(SocialCoterieActivity.class, bundle);
                } else if (viewId == R.id.tv_theme) {//跳入话题详情
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("title", ((SocialNewBean.ChildDataBean) adapter.getItem(position)).getTopicName());
                    bundle2.putInt("disId", ((SocialNewBean.ChildDataBean) adapter.getItem(position)).getDiscussId());
                    startActivity(SocialTopicActivity.class, bundle2);
                }
            }
        });
        socialAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SocialNewBean.ChildDataBean data = (SocialNewBean.ChildDataBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The detail screen receives both the post id and the whole item as a
                // Serializable.
                bundle.putInt("postID", ((SocialNewBean.ChildDataBean) adapter.getItem(position)).getId());
                bundle.putSerializable("postData", data);
                startActivity(SocialNewMsgDtlActivity.class, bundle);
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.dataList.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // After a load-more, the footer is finished and the page's items are appended.
                // Otherwise the first delivery builds the adapter and later ones replace its
                // contents.
                if (isSocialLoadMore) {
                    socialAdapter.getLoadMoreModule().loadMoreComplete();
                    socialAdapter.addData(viewModel.dataList.get().getData());
                    isSocialLoadMore = false;
                } else {
                    if (socialAdapter == null) {
                        initRecycler(viewModel.dataList.get().getData());
                    } else {
                        socialAdapter.setNewData(viewModel.dataList.get().getData());
                    }
                }
                // Runs after every delivery, so the dialog from initData closes on the first page.
                dismissDialog();
            }
        });
        viewModel.myUserInfo.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // An avatar value containing "http" is loaded directly, with the default avatar
                // shown on error; any other value, including an empty one, goes to
                // Tools.glideMemberBackground.
                if (!StringUtils.isEmpty(viewModel.myUserInfo.get().getAvatar()) && viewModel.myUserInfo.get().getAvatar().contains("http")) {
                    Glide.with(NewDynamicActivity.this).load(viewModel.myUserInfo.get().getAvatar()).error(R.mipmap.ic_default_avatar).into(binding.ivAvatar);
                } else {
                    Tools.glideMemberBackground(getContext(), binding.ivAvatar, viewModel.myUserInfo.get().getAvatar());
                }
                // Gender 1 and 2 pick an icon; any other value hides the sex icon.
                if (viewModel.myUserInfo.get().getGender() == 1) {
                    binding.ivSex.setImageResource(R.mipmap.ic_made);
                } else if (viewModel.myUserInfo.get().getGender() == 2) {
                    binding.ivSex.setImageResource(R.mipmap.ic_femade);
                } else {
                    binding.ivSex.setVisibility(View.GONE);
                }
                binding.tvName.setText(viewModel.myUserInfo.get().getUsername());
                // Each count is followed by a space and its localized label.
                binding.tvFansNum.setText(viewModel.myUserInfo.get().getFans() + " " + getString(R.string.str_social_fans_num));
                binding.tvFocusNum.setText(viewModel.myUserInfo.get().getFollow() + " " + getString(R.string.str_social_focus_num));
                binding.tvLikeNum.setText(viewModel.myUserInfo.get().getCollectionNum() + " " + getString(R.string.str_social_like_num));
                binding.tvPostNum.setText(viewModel.myUserInfo.get().getPostNum() + " " + getString(R.string.str_social_post_num));
            }
        });
    }

    /**
     * The images are copied into an ArrayList because Bundle.putStringArrayList accepts only that
     * type; a fast repeated tap opens nothing.
     */
    private void gotoWatchImage(int p, List<String> images) {
        ArrayList<String> list = new ArrayList<>();
        list.addAll(images);
        if (!DoubleClickUtils.isFastClick()) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("url", list);
            bundle.putInt("position", p);
            startActivity(PhotoViewActivity.class, bundle);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the loading dialog whenever the screen pauses, even if a request has not answered
        // yet.
        dismissDialog();
    }
}
