/*
 * Runs a search screen with two result tabs, one for posts and one for users, plus local history
 * tags and hot tags shown before any search. A search starts from the keyboard action, a history
 * tag or a hot tag: each sets keyword, resets both page counters to 1 and asks the view model for
 * page 1 of users and of posts. The activity never reads network results directly; it reacts to
 * view-model observable fields, filling adapters, toggling the history and result panels,
 * switching tabs, refreshing or clearing history. Load-more listeners set flags that make the next
 * result callback append instead of replace. Follow and block events from EventBus update or
 * remove matching rows in both lists.
 */
package com.zalnetor.social.module.socialnew.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.utils.ConvertUtils;
import com.zalnetor.basic_core.utils.DoubleClickUtils;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.basic_res.dao.PersonBean;
import com.zalnetor.basic_res.dao.SocialNewBean;
import com.zalnetor.social.AppViewModelFactory;
import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.SocialSearchAllBinding;
import com.zalnetor.social.module.photoview.PhotoViewActivity;
import com.zalnetor.social.module.search.adapter.SocialFocusAdapter;
import com.zalnetor.social.module.socialnew.adapter.SearchTagAdapter;
import com.zalnetor.social.module.socialnew.adapter.SocialCommonAdapter;
import com.zalnetor.social.module.socialnew.bean.SendLinkageData;
import com.zalnetor.social.module.socialnew.coterie.SocialCoterieActivity;
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity;
import com.zalnetor.social.module.socialnew.vm.SocialSearchVM;
import com.zalnetor.social.utils.L;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds the social_search_all layout to SocialSearchVM; the base class calls initView, initData
 * and initViewObservable, and data flows back through the view model's observable fields.
 */
public class SocialSearchActivity extends BaseActivity<SocialSearchAllBinding, SocialSearchVM> {
    /**
     * 本地的搜索历史记录adapter
     */
    private SearchTagAdapter localAdapter;
    /**
     * 热门的搜索历史记录adapter
     */
    private SearchTagAdapter hotAdapter;
    /**
     * 关注用户的adapter
     */
    private SocialFocusAdapter socialFocusAdapter;
    /**
     * 社交帖子adapter
     */
    private SocialCommonAdapter socialCommonAdapter;
    /**
     * 关键词
     */
    private String keyword;
    /**
     * 分页加载的页数
     */
    private int socialPage = 1;
    /**
     * Page counter for the user tab, reset to 1 on each new search and raised by its load-more
     * listener; socialPage above does the same for the post tab.
     */
    private int page = 1;
    /**
     * True only while a user-tab load-more request is pending, so the next userSearch callback
     * appends instead of replacing; cleared after that callback.
     */
    private boolean isLoadMore = false;
    /**
     * Same as isLoadMore but for the post tab and the postSearch callback.
     */
    private boolean isSocialLoadMore = false;
    /**
     * 选中标签的文字大小
     */
    float sp18 = ConvertUtils.sp2px(6f);
    /**
     * 未选中标签的文字大小
     */
    float sp15 = ConvertUtils.sp2px(5f);

    /**
     * Two separate empty views are inflated because each adapter needs its own view instance; a
     * single View cannot be attached under two parents.
     */
    private View empty, empty1;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.social_search_all;
    }

    /**
     * Returns no toolbar; the loading dialog shown here is dismissed once the history or hot tag
     * callbacks have run, or after history is deleted.
     */
    @Override
    public ToolBar initView() {
        showDialog();
        // Inflated with a null parent since the adapter attaches it later as its empty view.
        empty = LayoutInflater.from(getContext()).inflate(R.layout.social_msg_empty_item, null);
        empty1 = LayoutInflater.from(getContext()).inflate(R.layout.social_msg_empty_item, null);
        return null;
    }

    /**
     * Registers for EventBus before the adapters exist; onEvent guards against null adapters for
     * that window.
     */
    @Override
    public void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        // Starts with the posts tab styled as selected, matching type 0 in the tab-switch
        // callback.
        binding.tvMoments.setTextSize(sp18);
        binding.tvUser.setTextSize(sp15);

        getRecordData();
        initRecycler();
        initEditText();
    }

    /**
     * Creates the four adapters, attaches the two result adapters to their RecyclerViews and wires
     * every click and load-more listener; it must run before initViewObservable callbacks fire,
     * since those dereference the adapters.
     */
    private void initRecycler() {
        // The boolean passed to SearchTagAdapter differs between the local and hot tag lists.
        localAdapter = new SearchTagAdapter(new ArrayList<String>(), true);
        hotAdapter = new SearchTagAdapter(new ArrayList<String>(), false);
        socialCommonAdapter = new SocialCommonAdapter(new ArrayList<SocialNewBean.ChildDataBean>(),true);
        socialCommonAdapter.setEmptyView(empty);
        // With this off, load-more is not triggered when the first page does not fill the screen.
        socialCommonAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        binding.rvCommon.setAdapter(socialCommonAdapter);
        socialCommonAdapter.setListener(new SocialCommonAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(int position, List<String> urls) {
                gotoWatchImage(position, urls);
            }
        });
        socialCommonAdapter.setLikeListener(new SocialCommonAdapter.onLikeListenter() {
            @Override
            public void onLikeClick(boolean isLike, int position, int id) {
                // Like clicks go straight to the view model with the row position and post id;
                // this handler does not update the row.
                viewModel.changeLike(isLike,position,id);
            }
        });
        socialFocusAdapter = new SocialFocusAdapter(this);
        socialFocusAdapter.setEmptyView(empty1);
        socialFocusAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        binding.rvFocus.setAdapter(socialFocusAdapter);

        //item点击事件
        socialCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SocialNewBean.ChildDataBean item = (SocialNewBean.ChildDataBean) adapter.getItem(position);

                Bundle bundle = new Bundle();
                // Passes both the id and the whole serializable item, so the detail screen can
                // show data before fetching.
                bundle.putInt("postID", ((SocialNewBean.ChildDataBean) adapter.getItem(position)).getId());
                bundle.putSerializable("postData", item);
                startActivity(SocialNewMsgDtlActivity.class, bundle);
            }
        });

        socialFocusAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KLog.e("获取到的uid为" + ((PersonBean.DataBean) adapter.getItem(position)).getUid());
                Bundle bundle = new Bundle();
                // The uid is sent as a String under "id", the same key the post avatar click uses.
                bundle.putString("id", String.valueOf(socialFocusAdapter.getData().get(position).getUid()));
                startActivity(SocialUserInfoActivity.class, bundle);
            }
        });

        socialFocusAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PersonBean.DataBean item = socialFocusAdapter.getItem(position);

                // A hasFollow of 0 means not followed, so the tap follows and marks 2; any other
                // value is treated as followed, so the tap unfollows and marks 0.
                if (item.getHasFollow() == 0) {
                    viewModel.changeFollow(true, item.getUid(), item.getUsername(),item.getAvatar());
                    socialFocusAdapter.getItem(position).setHasFollow(2);
                } else {//被follow了
                    viewModel.changeFollow(false, item.getUid(), item.getUsername(),item.getAvatar());
                    socialFocusAdapter.getItem(position).setHasFollow(0);
                }
                // Only the tapped row is redrawn, because the state change touches one user.
                socialFocusAdapter.notifyItemChanged(position);
            }
        });

        socialCommonAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SocialNewBean.ChildDataBean item = socialCommonAdapter.getItem(position);
                int viewId = view.getId();
                if (viewId == R.id.iv_ravatar) {
                    KLog.e("获取到的uid为" + ((SocialNewBean.ChildDataBean) adapter.getItem(position)).getUid());
                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(item.getUid()));
                    startActivity(SocialUserInfoActivity.class, bundle);
                } else if (viewId == R.id.ll_follow) {
                    SocialNewBean.ChildDataBean bean = (SocialNewBean.ChildDataBean) adapter.getItem(position);
                    // The new state is the inverse of the tapped post's follow flag.
                    boolean isFollow = !bean.getFollow();
                    viewModel.changeFollow(isFollow,
                            bean.getUid(), bean.getUserInfo().getUsername(), bean.getUserInfo().getAvatar());
                    // Every loaded post by the same author gets the new state, since one user can
                    // have several posts in the list; for example, three posts by uid 7 all flip
                    // together, hence notifyDataSetChanged rather than a single item update.
                    for (int i = 0; i < socialCommonAdapter.getData().size(); i++) {
                        if (bean.getUid().equals(socialCommonAdapter.getData().get(i).getUid())) {
                            socialCommonAdapter.getData().get(i).setFollow(isFollow);
                        }
                    }
                    socialCommonAdapter.notifyDataSetChanged();
                } else if (viewId == R.id.ll_type) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("topicId", item.getTopicId());
                    startActivity(SocialCoterieActivity.class, bundle1);
                }

            }
        });

        socialFocusAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter rises before the check: with page 1 and getTotal() of 3, pages 2 and
                // 3 are requested, then page becomes 4, exceeds 3, and loadMoreEnd stops further
                // loading.
                page++;
                if (page <= viewModel.userSearch.get().getTotal()) {
                    isLoadMore = true;
                    // The query comes from the current search box text, not from keyword, and is
                    // not passed through replaceAll.
                    viewModel.getUserSearch(page, binding.etSearch.getText().toString());
                } else {
                    socialFocusAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });

        socialCommonAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                socialPage++;
                // Same scheme as the user tab, compared against the total reported in the last
                // postSearch result.
                if (socialPage <= viewModel.postSearch.get().getTotal()) {
                    isSocialLoadMore = true;
                    viewModel.getPostSearch(socialPage, binding.etSearch.getText().toString());
                } else {
                    socialCommonAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
    }

    /**
     * Both history requests are answered through the userDate and hotDate callbacks.
     */
    private void getRecordData() {
        viewModel.getUserSearchHistory();
        viewModel.getHotSearchHistory();
    }


    /**
     * 监听关键字输入到搜索
     */
    private void initEditText() {
        //获取搜索框内的文字监听
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the box is cleared while results are shown, the history panel comes back
                // and the result panel hides; nothing happens if the history panel is already
                // visible.
                if (binding.etSearch.getText().length() == 0 && binding.llSearch.getVisibility() == View.GONE) {
                    binding.llSearch.setVisibility(View.VISIBLE);
                    binding.clResult.setVisibility(View.GONE);
                }
            }
        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Writing searchContent fires its callback, which starts the search; that callback
                // reads the search box text, not the value written here.
                viewModel.searchContent.set("搜索" + v);
                // Consuming the search action returns true; other actions return false, though
                // searchContent has already been set above for them too.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    return true;
                }

                return false;
            }
        });
    }


    @Override
    public SocialSearchVM initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(SocialSearchVM.class);
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        Drawable drawable1 = getResources().getDrawable(com.zalnetor.social.R.drawable.icon_msg_1);
        Drawable drawable2 = getResources().getDrawable(com.zalnetor.social.R.drawable.icon_msg_2);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());


        // Fires when a local history tag is tapped; the tapped index is read from
        // viewModel.localPostion.
        viewModel.uc.localObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                try {
                    // An index outside the list or a null field throws and is caught below,
                    // showing a generic error toast instead of crashing.
                    if (!TextUtils.isEmpty(localAdapter.getData().get(viewModel.localPostion.get()))) {
                        showDialog();
                        // Hides the keyboard before the search starts, since the tag tap leaves
                        // focus unchanged.
                        hideSoftKeyboard(getActivity());
                        keyword = localAdapter.getData().get(viewModel.localPostion.get());
                        L.INSTANCE.e("点击了搜索" + keyword);
                        binding.etSearch.setText(keyword);
                        socialPage = 1;
                        page = 1;
                        // Both tabs are queried at once with spaces removed from the keyword.
                        viewModel.getUserSearch(page, replaceAll(keyword));
                        viewModel.getPostSearch(socialPage, replaceAll(keyword));
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(getString(R.string.http_unknown_mistake));
                }
            }
        });

        // Fires when a hot tag is tapped; unlike a local tag, the keyword is also pushed onto the
        // local history list.
        viewModel.uc.hotObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                try {
                    if (!TextUtils.isEmpty(hotAdapter.getData().get(viewModel.hotPostion.get()))) {
                        showDialog();
                        keyword = hotAdapter.getData().get(viewModel.hotPostion.get());
                        binding.etSearch.setText(keyword);
                        L.INSTANCE.e("点击了搜索" + keyword);
                        socialPage = 1;
                        page = 1;
                        viewModel.getUserSearch(page, replaceAll(keyword));
                        viewModel.getPostSearch(socialPage, replaceAll(keyword));
                        // Keeps the local history at ten entries: with exactly 10, the 10th is
                        // dropped before inserting at the front, so the count stays 10.
                        if (localAdapter.getData().size() == 10) {
                            localAdapter.getData().remove(9);
                        }
                        localAdapter.getData().add(0, keyword);
                        localAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(getString(R.string.http_unknown_mistake));
                }
            }
        });

        // Empty local history hides its section; otherwise the adapter gets the data and is handed
        // to the view model, which reads tapped tags through it.
        viewModel.userDate.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.userDate.get().size() == 0) {
                    binding.llLocal.setVisibility(View.GONE);
                } else {
                    localAdapter.setNewData(viewModel.userDate.get());
                    viewModel.setLocalAdapter(localAdapter);
                    // Posting to the RecyclerView defers dismissing the dialog and showing the
                    // section until after pending layout.
                    binding.rvHistoryTag.post(() -> {
                        dismissDialog();
                        binding.llLocal.setVisibility(View.VISIBLE);
                    });
                }
            }
        });


        // Hot tags are always shown, even if the list is empty, and their arrival reveals the
        // whole history panel.
        viewModel.hotDate.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                hotAdapter.setNewData(viewModel.hotDate.get());
                viewModel.setHotAdapter(hotAdapter);
                binding.rvHotTag.post(() -> {
                    dismissDialog();
                    binding.llSearch.setVisibility(View.VISIBLE);
                });
            }
        });


        viewModel.postSearch.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                L.INSTANCE.e("执行了帖子，查看数据" + binding.clResult.getVisibility());
                // The first result switches from the history panel to the result panel; later
                // results leave visibility unchanged.
                if (binding.clResult.getVisibility() == View.GONE) {
                    binding.llSearch.setVisibility(View.GONE);
                    binding.clResult.setVisibility(View.VISIBLE);
                }
                try {
                    L.INSTANCE.e("执行了帖子，查看数据" + viewModel.postSearch.get().getData());
                    // The flag set by the load-more listener chooses between appending a page and
                    // replacing the list; it is reset right after appending.
                    if (isSocialLoadMore) {
                        socialCommonAdapter.getLoadMoreModule().loadMoreComplete();
                        socialCommonAdapter.addData(viewModel.postSearch.get().getData());
                        isSocialLoadMore = false;
                    } else {
                        socialCommonAdapter.setNewData(viewModel.postSearch.get().getData());
                    }
                } catch (Exception e) {
                    L.INSTANCE.e("搜索帖子异常" + e);
                    socialCommonAdapter.setNewData(new ArrayList<SocialNewBean.ChildDataBean>());
                }
            }
        });


        // Mirrors the post callback for the user tab, using isLoadMore and socialFocusAdapter.
        viewModel.userSearch.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                L.INSTANCE.e("执行了用户，查看数据" + binding.clResult.getVisibility());
                if (binding.clResult.getVisibility() == View.GONE) {
                    binding.llSearch.setVisibility(View.GONE);
                    binding.clResult.setVisibility(View.VISIBLE);
                }
                try {
                    L.INSTANCE.e("执行了用户，查看数据" + viewModel.userSearch.get().getData());
                    if (isLoadMore) {
                        socialFocusAdapter.getLoadMoreModule().loadMoreComplete();
                        socialFocusAdapter.addData(viewModel.userSearch.get().getData());
                        isLoadMore = false;
                    } else {
                        socialFocusAdapter.setNewData(viewModel.userSearch.get().getData());
                    }
                } catch (Exception e) {
                    L.INSTANCE.e("搜索用户异常" + e);
                    socialFocusAdapter.setNewData(new ArrayList<PersonBean.DataBean>());
                }
            }
        });

        viewModel.uc.onChangeMomentsUserObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Type 0 selects the posts tab and 1 the users tab; the selected tab gets the
                // larger size, black text and drawable1, the other gets the smaller size, grey
                // text and drawable2.
                int type = viewModel.uc.onChangeMomentsUserObservable.get();
                binding.swCommon.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
                binding.swFocus.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
                binding.tvMoments.setTextSize(type == 0 ? sp18 : sp15);
                binding.tvUser.setTextSize(type == 1 ? sp18 : sp15);
                binding.tvMoments.setTextColor(type == 0 ? Color.parseColor("#ff000000") : Color.parseColor("#9E9E9E"));
                binding.tvUser.setTextColor(type == 1 ? Color.parseColor("#ff000000") : Color.parseColor("#9E9E9E"));
                binding.tvMoments.setCompoundDrawables(null, null, null, type == 0 ? drawable1 : drawable2);
                binding.tvUser.setCompoundDrawables(null, null, null, type == 1 ? drawable1 : drawable2);

            }
        });
        viewModel.uc.onRefreshObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Disposes the view model's last request before starting a new one, so a slower
                // earlier response does not land after the refresh.
                viewModel.lastRequset.dispose();
                // Only the visible tab is refreshed, restarting it at page 1 with the stored
                // keyword, without replaceAll.
                int type = viewModel.uc.onChangeMomentsUserObservable.get();
                switch (type) {
                    case 0:
                        socialPage = 1;
                        viewModel.getPostSearch(socialPage, keyword);
                        break;
                    case 1:
                        page = 1;
                        viewModel.getUserSearch(page, keyword);
                        break;
                }

            }
        });

        viewModel.searchContent.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                L.INSTANCE.e("执行了搜索" + viewModel.searchContent.get());

                //判断搜索框是否有内容
                if (binding.etSearch.getText().length() == 0) {
                    ToastUtils.showShort(getString(R.string.social_content_no_empty));
                    return;
                }
                showDialog();
                keyword = binding.etSearch.getText().toString();
                socialPage = 1;
                page = 1;
                // Both load-more flags are cleared so a pending load-more from the previous search
                // cannot append its page into the new results.
                isSocialLoadMore = false;
                isLoadMore = false;
                viewModel.getUserSearch(page, replaceAll(keyword));
                viewModel.getPostSearch(socialPage, replaceAll(keyword));
                // Same ten-entry cap as for hot tags; the new keyword goes to the front and the
                // local section is made visible even if it was hidden as empty.
                if (localAdapter.getData().size() == 10) {
                    localAdapter.getData().remove(9);
                }
                localAdapter.getData().add(0, keyword);
                localAdapter.notifyDataSetChanged();
                binding.llLocal.setVisibility(View.VISIBLE);
            }
        });

        viewModel.uc.onDeleteSearch.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Clears the local tags with a fresh list and hides the section; the deletion
                // itself happens in the view model.
                localAdapter.setNewData(new ArrayList<>());
                binding.llLocal.setVisibility(View.GONE);
                dismissDialog();
            }
        });


    }


    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 查看图片
     */
    private void gotoWatchImage(int position, List<String> urls) {
        // The URLs are copied into an ArrayList because Bundle.putStringArrayList needs that type.
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.addAll(urls);

        // isFastClick guards against opening the viewer twice from a quick double tap.
        if (!DoubleClickUtils.isFastClick()) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("url", imageUrls);
            bundle.putInt("position", position);
            startActivity(PhotoViewActivity.class, bundle);
        }
    }


    /**
     * Removes every space, so "a b c" becomes "abc"; the pattern is a literal space, not all
     * whitespace. On a null input the exception is swallowed and null is returned.
     */
    private String replaceAll(String url) {
        try {
            url = url.replaceAll(" ", "");
        } catch (Exception e) {

        }
        return url;
    }


    /**
     * 社交消息更新相关
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendLinkageData data) {
        KLog.d("接收到的拉黑与关注消息" + data.toString());
        // A uid of 0 is ignored entirely.
        if (data.getUid() == 0) {
            return;
        }
        boolean commonUpdate = false;
        boolean focusUpdate = false;

        if (data.isBlock()) {
            if (socialFocusAdapter != null) {
                List<PersonBean.DataBean> focusDataList = socialFocusAdapter.getData();
                // Iterating from the end lets listIterator.remove drop every row by the blocked
                // user without skipping elements.
                ListIterator<PersonBean.DataBean> listIterator = focusDataList.listIterator(focusDataList.size());
                while (listIterator.hasPrevious()) {
                    if (listIterator.previous().getUid() == data.getUid()) {
                        listIterator.remove();
                        focusUpdate = true;
                    }
                }
            }
            if (socialCommonAdapter != null) {
                List<SocialNewBean.ChildDataBean> commonDataList = socialCommonAdapter.getData();
                ListIterator<SocialNewBean.ChildDataBean> listIterator = commonDataList.listIterator(commonDataList.size());
                while (listIterator.hasPrevious()) {
                    // All posts by the blocked user are removed, not only the first.
                    if (listIterator.previous().getUid() == data.getUid()) {
                        listIterator.remove();
                        commonUpdate = true;
                    }
                }
            }

        } else {
            if (socialCommonAdapter != null) {
                for (SocialNewBean.ChildDataBean bean : socialCommonAdapter.getData()) {
                    // Only rows whose follow state differs from the event are changed, so an event
                    // that matches the current state causes no redraw.
                    if (bean.getFollow() != data.isFollow()) {
                        if (data.getUid() == bean.getUid()) {
                            KLog.e("执行修改样式");
                            bean.setFollow(data.isFollow());
                            commonUpdate = true;
                        }
                    }
                }
            }
            if (socialFocusAdapter != null) {
                for (PersonBean.DataBean bean : socialFocusAdapter.getData()) {
                    // A non-zero hasFollow counts as followed when comparing with the event.
                    if ((bean.getHasFollow() != 0) != data.isFollow()) {
                        if (data.getUid() == bean.getUid()) {
                            KLog.e("执行修改样式");
                            // The same values as the item child click handler writes: following
                            // sets 2 and unfollowing sets 0.
                            if (data.isFollow()) {
                                bean.setHasFollow(2);
                            } else {
                                bean.setHasFollow(0);
                            }
                            focusUpdate = true;
                        }
                    }
                }
            }

        }


        // Redraws only lists that changed; if removals emptied a list, the adapter is set again
        // and the current page is requested again with the stored keyword so the tab is refilled.
        if (commonUpdate) {
            socialCommonAdapter.notifyDataSetChanged();
            if (socialCommonAdapter.getData().size() == 0) {
                binding.rvCommon.setAdapter(socialCommonAdapter);
                viewModel.getPostSearch(socialPage, replaceAll(keyword));
            }
        }
        if (focusUpdate) {
            socialFocusAdapter.notifyDataSetChanged();
            if (socialFocusAdapter.getData().size() == 0) {
                binding.rvFocus.setAdapter(socialFocusAdapter);
                viewModel.getUserSearch(page, replaceAll(keyword));
            }
        }
    }

}
