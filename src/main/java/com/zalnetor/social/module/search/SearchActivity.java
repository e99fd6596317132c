/*
 * Runs a search screen that, depending on the "flag" extra, either finds people to add as contacts
 * or finds groups to join. One RecyclerView switches among four adapters. The recommended friends
 * or recommended groups list shows at start and whenever the search box is cleared. Friend or
 * group search results show once the view model publishes them. The view model's observable fields
 * drive every list update, and a boolean flag per list tells its callback whether to append a
 * further page or replace the list. Group row clicks start a member query whose EventBus reply
 * goes through a main-thread Handler, which opens the group info page.
 */
package com.zalnetor.social.module.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.bus.EventBusToKen;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.dialog.EditDialog;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.basic_res.dao.RecommendedFriBean;
import com.zalnetor.basic_res.dao.RecommendedGroupBean;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.controller.data.GroupsHodler;
import com.zalnetor.soldera.database.entity.ChatGroup;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.social.AppViewModelFactory;
import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.SocialSearchBinding;
import com.zalnetor.social.module.groupinfo.GroupInfoActivity;
import com.zalnetor.social.module.search.adapter.RecommendedFriAdater;
import com.zalnetor.social.module.search.adapter.RecommendedGroupAdapter;
import com.zalnetor.social.module.search.adapter.SearchAdapter;
import com.zalnetor.social.module.search.adapter.SearchGroupsAdapter;
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity;
import com.zalnetor.social.utils.L;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity<SocialSearchBinding, SearchVM> {
    private SearchAdapter searchAdapter;
    private SearchGroupsAdapter groupsAdapter;
    private RecommendedFriAdater friAdater;
    private RecommendedGroupAdapter regroupAdapter;
    /**
     * Copied from the "flag" extra in initView. Every branch that picks friends over groups
     * compares it with the add-contacts string, so with no extras it stays null and each of those
     * checks takes the group branch.
     */
    String title;
    /**
     * Next page of recommended friends. It starts at 1, and onLoadMore increments it before
     * comparing with totalPage. With totalPage 3, requests go out for pages 2 and 3, and the third
     * call ends loading.
     */
    private int page = 1;
    /**
     * Next page of recommended groups, advanced the same way as page by its own load-more
     * listener.
     */
    private int groupPage = 1;
    /**
     * Set just before a paging request and cleared by the matching observable callback, so that
     * callback appends instead of replacing. The three flags below do the same for their own
     * lists.
     */
    private boolean isLoadMore = false;
    private boolean isGroupLoadMore = false;
    private boolean isSearchLoadMore = false;
    private boolean isSearchGroupLoadMore = false;
    /**
     * Last trimmed text submitted from the search box. Both search load-more listeners reuse it so
     * later batches query the same keyword.
     */
    private String friKey = "";
    /*搜索意图*/
    private final int SEARCH_INTENT = 0;
    /*推荐意图*/
    private final int SEARCH_INTENT_REC = 1;
    /**
     * These three values are the message codes handled by handler. UPDATE_GROUP_START is posted
     * 2000 ms after a join request.
     */
    private final int UPDATE_GROUP_START = 2;//延时刷新群组列表

    /**
     * Read by the handler's SEARCH_INTENT case to fill the ChatGroup passed to the group page.
     */
    ProtoBufManager.GroupInfoRep groupInfoRep;
    /**
     * Read by the handler's SEARCH_INTENT_REC case to fill the ChatGroup passed to the group page.
     */
    RecommendedGroupBean.ItemsBean itemsBean;
    /**
     * Null when the activity starts without extras; then initView sets no adapter or hint and
     * requests no first page.
     */
    Bundle bundle;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.social_search;
    }

    @Override
    public ToolBar initView() {
        // Registered here and unregistered in onDestroy; onEvent receives SearchIntent tokens only
        // while registered.
        EventBus.getDefault().register(this);
        bundle = getIntent().getExtras();
        searchAdapter = new SearchAdapter();
        // Stops onLoadMore from firing when the first page doesn't fill the screen; the same
        // setting is applied to all four adapters.
        searchAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        friAdater = new RecommendedFriAdater();
        friAdater.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        regroupAdapter = new RecommendedGroupAdapter();
        regroupAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        groupsAdapter = new SearchGroupsAdapter();
        groupsAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        if (bundle != null) {
            title = bundle.getString("flag");
            // The add-contacts title selects the friend flow with recommended friends as the first
            // list; any other title selects the group flow.
            if (getString(com.zalnetor.basic_res.R.string.social_add_contacts).equals(title)) {
                binding.etSearch.setHint(getString(com.zalnetor.basic_res.R.string.social_name_or_account));
                binding.rv.setAdapter(friAdater);
                // Requests page 1; the reply arrives through recommendedFriObs, whose callback
                // fills friAdater.
                viewModel.getCommFei(page);
            } else {
                binding.etSearch.setHint(getString(R.string.social_str_search));
                binding.rv.setAdapter(regroupAdapter);
                // Requests the first page of recommended groups; the reply arrives through
                // recommendedGroupObs.
                viewModel.getCommGroup(page);
            }
            binding.toolbar.setTiltle(title);
        }
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        return binding.toolbar;
    }


    @Override
    public void initData() {
        super.initData();
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //处理事件
                    String s=binding.etSearch.getText().toString().trim();
                    // Stored before the empty check, so clearing the box also clears the keyword
                    // used by later load-more requests.
                    friKey=s;
                    // An empty query puts the recommended adapter back without a new request; that
                    // adapter still holds the items it had before.
                    if (StringUtils.isEmpty(s)) {
                        if (getString(com.zalnetor.basic_res.R.string.social_add_contacts).equals(title)) {
                            binding.rv.setAdapter(friAdater);
                        } else {
                            binding.rv.setAdapter(regroupAdapter);
                        }
                    }else {
                        if (getString(com.zalnetor.basic_res.R.string.social_add_contacts).equals(title)) {
                            // Offset 0 asks for the first batch. The result returns through
                            // searchFriendMsgObs, and later batches pass the index that reply
                            // reports.
                            viewModel.getFriendInfo(s,0);
                        } else {
                            L.INSTANCE.e("搜索频道","获取到的搜索关键词--"+s);
                            // Offset 0 asks for the first batch of groups; the result returns
                            // through groupsOpMsgObs.
                            viewModel.getChannelInfo(s, 0);
                        }

                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public SearchVM initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(SearchVM.class);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.searchFriendMsgObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The first result switches the list from the recommended adapter to search
                // results; later results keep it.
                if (!(binding.rv.getAdapter() instanceof SearchAdapter)) {
                    binding.rv.setAdapter(searchAdapter);
                }
                // Only the search load-more listener sets isSearchLoadMore. A fresh keyword search
                // leaves it false and replaces the list, while a further batch is appended and the
                // loading footer is closed.
                if (isSearchLoadMore) {
                    searchAdapter.getLoadMoreModule().loadMoreComplete();
                    searchAdapter.addData(viewModel.searchFriendMsgObs.get().searchFriendInfoList);
                    isSearchLoadMore = false;
                } else {
                    searchAdapter.setNewData(viewModel.searchFriendMsgObs.get().searchFriendInfoList);
                }
            }
        });

        viewModel.groupsOpMsgObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Same switch-then-append-or-replace pattern as friend results, driven by
                // isSearchGroupLoadMore.
                if (!(binding.rv.getAdapter() instanceof SearchGroupsAdapter)) {
                    binding.rv.setAdapter(groupsAdapter);
                }
                if (isSearchGroupLoadMore) {
                    groupsAdapter.getLoadMoreModule().loadMoreComplete();
                    groupsAdapter.addData(viewModel.groupsOpMsgObs.get().searchGroupInfoList);
                    isSearchGroupLoadMore = false;
                } else {
                    groupsAdapter.setNewData(viewModel.groupsOpMsgObs.get().searchGroupInfoList);
                }

            }
        });


        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Opens the profile page keyed by the found user's uin.
                gotoInfo(searchAdapter.getItem(position).getUin());
            }
        });

        searchAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                //将操作绑定到item下
                EditDialog.with(getContext())
                        .setTip(getString(R.string.str_i_am) + SipLoginAccountInfo.getUserName())
                        .setOnUpdateListener(new EditDialog.OnClickListener() {
                            @Override
                            public void click(Layer layer, String text) {
                                // A blank or whitespace-only message falls back to the str_i_am
                                // text plus the logged-in user name, so every friend request
                                // carries a message.
                                String msg = text.trim().equals("") ?
                                        getString(R.string.str_i_am) + SipLoginAccountInfo.getUserName() : text.trim();
                                // position comes from the child click, so the request targets the
                                // row that was tapped when the dialog opened.
                                viewModel.addFriend(searchAdapter.getItem(position).getUin(), msg);
                                layer.dismiss();
                            }
                        })
                        .show();
            }
        });

        groupsAdapter.setOnItemClickListener((adapter, view, position) -> {
            showDialog();
            itemsBean = null;
            groupInfoRep = groupsAdapter.getItem(position);
            // The group page isn't opened here. The handler's SEARCH_INTENT case opens it later
            // and dismisses the dialog shown above.
            GroupsHodler.getInstance().QueryMember(groupInfoRep.getGroupId());
        });

        groupsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ProtoBufManager.GroupInfoRep item = groupsAdapter.getItem(position);
            // Groups with more than 200 members are refused before any request; a group with
            // exactly 200 still goes ahead.
            if (item.getGroupMemNum() > 200) {
                ToastUtils.showShort(R.string.friends_str_full);
                return;
            }
            // An already-joined group only shows a notice and sends no request.
            if (PTTClient.getInstance().groupsManager().isJoinedGroup(item.getGroupId())) {
                ToastUtils.showShort(R.string.friends_str_is_add_friend);
                return;
            }
            int isPrivate = item.getIsPrivate();
            // A private group (isPrivate 1) asks for a verification message first; any other value
            // joins directly.
            if (isPrivate == 1) {
                EditDialog.with(getContext())
                        .setTip(getString(R.string.str_i_am) + SipLoginAccountInfo.getUserName())
                        .setOnUpdateListener(new EditDialog.OnClickListener() {
                            @Override
                            public void click(Layer layer, String text) {
                                String msg = text.trim().equals("") ?
                                        getString(R.string.str_i_am) + SipLoginAccountInfo.getUserName() : text.trim();
                                viewModel.joinGroups(groupsAdapter.getItem(position).getGroupId(), true, msg);
                                showDialog();
                                // The lists are redrawn after a fixed 2000 ms delay, not on a
                                // reply from joinGroups; UPDATE_GROUP_START also hides the dialog
                                // shown just above.
                                handler.sendEmptyMessageDelayed(UPDATE_GROUP_START, 2000);
                                layer.dismiss();
                            }
                        })
                        .show();
            } else {
                // A non-private group joins with no message, so null is passed for the text.
                viewModel.joinGroups(groupsAdapter.getItem(position).getGroupId(), false, null);
                showDialog();
                handler.sendEmptyMessageDelayed(UPDATE_GROUP_START, 2000);
            }
        });

        viewModel.recommendedFriObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Data reaches friAdater only in the add-contacts flow. The flag is cleared in
                // either case, so the next reply replaces the list.
                if (isLoadMore) {
                    if (getString(com.zalnetor.basic_res.R.string.social_add_contacts).equals(title)) {
                        friAdater.getLoadMoreModule().loadMoreComplete();
                        friAdater.addData(viewModel.recommendedFriObs.get().items);
                    }
                    isLoadMore = false;
                } else {
                    if (getString(com.zalnetor.basic_res.R.string.social_add_contacts).equals(title)) {
                        friAdater.setNewData(viewModel.recommendedFriObs.get().items);
                    }
                }
            }
        });
        friAdater.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Opens the same profile page as search results, keyed by the recommended user's
                // uid.
                gotoInfo(((RecommendedFriBean.ItemsBean) friAdater.getItem(position)).uid);
            }
        });

        friAdater.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                // totalPage comes from the latest recommended-friends reply. Once page passes it,
                // loadMoreEnd marks the list as complete.
                if (page <= viewModel.recommendedFriObs.get().totalPage) {
                    isLoadMore = true;
                    viewModel.getCommFei(page);
                } else {
                    friAdater.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
        friAdater.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                //将操作绑定到item下
                EditDialog.with(getContext())
                        .setTip(getString(R.string.str_i_am) + SipLoginAccountInfo.getUserName())
                        .setOnUpdateListener(new EditDialog.OnClickListener() {
                            @Override
                            public void click(Layer layer, String text) {
                                String msg = text.trim().equals("") ?
                                        getString(R.string.str_i_am) + SipLoginAccountInfo.getUserName() : text.trim();
                                // Same message fallback as for search results, sent to the
                                // recommended user's uid.
                                viewModel.addFriend(((RecommendedFriBean.ItemsBean) friAdater.getItem(position)).uid, msg);
                                layer.dismiss();
                            }
                        })
                        .show();
            }
        });
        searchAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // index and total come from the latest search reply, and the next batch starts at
                // index. For example, index 20 of total 45 requests from 20, while index 45 of 45
                // ends loading.
                int index = viewModel.searchFriendMsgObs.get().index;
                if (index < viewModel.searchFriendMsgObs.get().total) {
                    isSearchLoadMore = true;
                    viewModel.getFriendInfo(friKey, index);
                } else {
                    searchAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
        groupsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                int index = viewModel.groupsOpMsgObs.get().index;
                if (index < viewModel.groupsOpMsgObs.get().total) {
                    isSearchGroupLoadMore = true;
                    // Uses friKey as well, because one search box serves both flows.
                    viewModel.getChannelInfo(friKey, index);
                } else {
                    groupsAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
        viewModel.recommendedGroupObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int fieldId) {
                // Appends and closes the footer after a paging request, otherwise replaces the
                // recommended groups.
                if (isGroupLoadMore) {
                    regroupAdapter.getLoadMoreModule().loadMoreComplete();
                    regroupAdapter.addData(viewModel.recommendedGroupObs.get().items);
                    isGroupLoadMore = false;
                } else {
                    regroupAdapter.setNewData(viewModel.recommendedGroupObs.get().items);
                }
            }
        });
        regroupAdapter.setOnItemClickListener((adapter, view, position) -> {
            showDialog();
            groupInfoRep = null;
            itemsBean = regroupAdapter.getItem(position);
            KLog.e("点击的item==" + itemsBean);
            // Recommended items supply gid; the handler's SEARCH_INTENT_REC case opens the page
            // later.
            GroupsHodler.getInstance().QueryMember(itemsBean.gid);
        });

        regroupAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            RecommendedGroupBean.ItemsBean item = regroupAdapter.getItem(position);
            // Recommended groups get no size or privacy check: unless already joined, they are
            // joined with no message.
            if (PTTClient.getInstance().groupsManager().isJoinedGroup(item.gid)) {
                ToastUtils.showShort(R.string.friends_str_is_add_friend);
                return;
            }
            viewModel.joinGroups(item.gid, false, null);
            showDialog();
            handler.sendEmptyMessageDelayed(UPDATE_GROUP_START, 2000);
        });

        regroupAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                groupPage++;
                if (groupPage <= viewModel.recommendedGroupObs.get().totalPage) {
                    isGroupLoadMore = true;
                    viewModel.getCommGroup(groupPage);
                } else {
                    regroupAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });

    }

    /**
     * 跳转到用户信息
     */
    public void gotoInfo(int uid) {
        // The numeric uid is passed as a String under the "id" key.
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(uid));
        startActivity(SocialUserInfoActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving both buses and dropping pending messages keeps delayed SEARCH_INTENT or
        // UPDATE_GROUP_START posts from opening a page or touching adapters after the activity is
        // destroyed.
        EventBus.getDefault().unregister(this);
        Messenger.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Bound to the main looper, so each case runs on the UI thread and may touch views and
     * adapters. A ChatGroup is built for every message, even when its case doesn't use it.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            ChatGroup chatGroup = new ChatGroup();
            switch (msg.what) {
                case SEARCH_INTENT:
                    dismissDialog();
                    // Search results are protobuf objects, so the name and avatar are read as
                    // UTF-8 from their byte fields.
                    chatGroup.setGid(groupInfoRep.getGroupId());
                    chatGroup.setGroupName(groupInfoRep.getGroupName().getStringBytes().toStringUtf8());
                    chatGroup.setGroupAvatar(groupInfoRep.getGroupAvatar().getStringBytes().toStringUtf8());
                    chatGroup.setIsPrivate(groupInfoRep.getIsPrivate());
                    // isJoinGroups is 1 when the current user already belongs to the group and 2
                    // otherwise.
                    int isJoined = 2;//未加入
                    if (PTTClient.getInstance().groupsManager().isJoinedGroup(groupInfoRep.getGroupId())) {
                        isJoined = 1;//已加入
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("chatGroup", chatGroup);
                    bundle.putInt("isJoinGroups", isJoined);
                    startActivity(GroupInfoActivity.class, bundle);
                    break;
                case SEARCH_INTENT_REC:
                    dismissDialog();

                    KLog.e("这里在打印一下点击的item==" + itemsBean);
                    chatGroup.setGid(itemsBean.gid);
                    chatGroup.setGroupName(itemsBean.groupName);
                    chatGroup.setGroupAvatar(itemsBean.groupIcon);
                    // Recommended items provide no privacy flag here, so the group is passed as
                    // non-private (0).
                    chatGroup.setIsPrivate(0);
                    int isJoined2 = 2;//未加入
                    if (PTTClient.getInstance().groupsManager().isJoinedGroup(itemsBean.gid)) {
                        isJoined2 = 1;//已加入
                    }
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("chatGroup", chatGroup);
                    bundle2.putInt("isJoinGroups", isJoined2);
                    startActivity(GroupInfoActivity.class, bundle2);
                    break;
                case UPDATE_GROUP_START:
                    // Both group lists are redrawn, whichever one is on screen.
                    if (null != groupsAdapter) {
                        groupsAdapter.notifyDataSetChanged();
                    }
                    if (null != regroupAdapter) {
                        regroupAdapter.notifyDataSetChanged();
                    }
                    dismissDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Answers the member query started by a group item click. The Boolean chooses the timing: true
     * opens the group page after 1000 ms, false opens it at once. Whichever of groupInfoRep and
     * itemsBean is non-null gets its own message. Each item click clears the other field, so only
     * the last clicked group is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusToKen msg) {
        String token = msg.getToken();
        if (token.equals("SearchIntent")) {
            // Events with any other token, or with no Boolean data, are ignored.
            if (null != msg.getData(Boolean.class)) {
                if (msg.getData(Boolean.class)) {
                    if (null != groupInfoRep) {
                        handler.sendEmptyMessageDelayed(SEARCH_INTENT, 1000);
                    }
                    if (null != itemsBean) {
                        handler.sendEmptyMessageDelayed(SEARCH_INTENT_REC, 1000);
                    }
                } else {
                    if (null != groupInfoRep) {
                        handler.sendEmptyMessage(SEARCH_INTENT);
                    }
                    if (null != itemsBean) {
                        handler.sendEmptyMessage(SEARCH_INTENT_REC);
                    }
                }
            }
        }
    }
}
