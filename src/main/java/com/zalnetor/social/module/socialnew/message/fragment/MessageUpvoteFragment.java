/*
 * Shows a paged list of upvote notifications, opens a sender's profile from the avatar, and
 * handles a row tap by marking the row read and asking for the post's detail. initData requests
 * page 1, and each getUpvoteObsData change replaces the list or, when isSocialLoadMore was set by
 * the load-more listener, appends the page. A refresh signal resets paging to page 1. An isRead
 * value of 1 marks every loaded row read. Every row tap also posts an unread-count event on the
 * default EventBus.
 */
package com.zalnetor.social.module.socialnew.message.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.zalnetor.basic_core.base.BaseFragment;
import com.zalnetor.basic_core.utils.DoubleClickUtils;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.basic_res.dao.MessageListBean;
import com.zalnetor.social.AppViewModelFactory;
import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.FragmentMessageCommentBinding;
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity;
import com.zalnetor.social.module.socialnew.message.adapter.MessageUpvoteAdapter;
import com.zalnetor.social.module.socialnew.message.bean.MessageNumEventBus;
import com.zalnetor.social.module.socialnew.vm.MessageKtVM;
import com.zalnetor.social.utils.L;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MessageUpvoteFragment extends BaseFragment<FragmentMessageCommentBinding, MessageKtVM> {

    /**
     * Created in initView; every listener and observer registered later uses it, so initView has
     * to run before they fire.
     */
    MessageUpvoteAdapter messageUpvoteAdapter;
    /**
     * True only between a next-page request and the arrival of its data, telling the data callback
     * to append rather than replace.
     */
    private boolean isSocialLoadMore = false;

    /**
     * One-based page of the last request; incremented by load-more and reset to 1 by a refresh.
     */
    private int socialPage = 1;
    View empty;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_message_comment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ToolBar initView() {
        // Shown by the adapter in place of rows when its list is empty.
        empty =LayoutInflater.from(getContext()).inflate(R.layout.social_msg_empty_item,null);
        messageUpvoteAdapter = new MessageUpvoteAdapter(new ArrayList<>());
        messageUpvoteAdapter.setEmptyView(empty);
        // Prevents load-more from firing when the first page is too short to fill the screen.
        messageUpvoteAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        messageUpvoteAdapter.setHasStableIds(true);
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rv.setAdapter(messageUpvoteAdapter);
        messageUpvoteAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                L.INSTANCE.e("执行了加载更多");
                // Example: with getTotal() at 2, the first scroll asks for page 2; the next one
                // makes socialPage 3, which is above 2, so loadMoreEnd disables further paging.
                socialPage++;
                //如果请求的页面数小于等于最大页数  去请求  否则就回调加载完成
                if (socialPage <= viewModel.getUpvoteObsData().get().getTotal()) {
                    // Set before the request so the getUpvoteObsData callback appends the incoming
                    // page.
                    isSocialLoadMore = true;
                    viewModel.getMessageData(1, socialPage);
                    messageUpvoteAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    messageUpvoteAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
        messageUpvoteAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                // The avatar click is handled only when DoubleClickUtils.isFastClick() reports
                // false.
                if (!DoubleClickUtils.isFastClick()) {
                   if(i==R.id.iv_ravatar){
                       MessageListBean.DataBean dataBean= (MessageListBean.DataBean) adapter.getItem(position);
                       Bundle bundle = new Bundle();
                       // The profile screen reads the sender's uid as a String under the key "id".
                       bundle.putString("id",String.valueOf(dataBean.getUserInfo().getUid()));
                       startActivity(SocialUserInfoActivity.class,bundle);
                   }

                }
            }
        });
        messageUpvoteAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taken from the adapter's current list, so the position must match the displayed
                // data.
                MessageListBean.DataBean upvoteBean = messageUpvoteAdapter.getItem(position);
                messageUpvoteAdapter.notifyDataSetChanged();
                // Posted on every tap, whether or not the row was already read.
                EventBus.getDefault().post(new MessageNumEventBus(false,1));
                L.INSTANCE.e("点击的数据是" + upvoteBean);
                // Sets the local status to 1, the same value the mark-all-read path below writes.
                upvoteBean.setStatus(1);
                // readMessage gets both the message id and its post id, and getMessageDtl then
                // loads that post.
                viewModel.readMessage(upvoteBean.getMid(),upvoteBean.getPostId());
                viewModel.getMessageDtl(upvoteBean.getPostId());
            }
        });
        L.INSTANCE.e("DevTrace","执行了initView");
        // Returns null, so no ToolBar is supplied to the base fragment.
        return null;
    }

    @Override
    public MessageKtVM initViewModel() {
        // Built from the Application; the resulting model belongs to the host activity and is
        // shared with its other fragments.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getLifecycleActivity().getApplication());
        return ViewModelProviders.of(getLifecycleActivity(), factory).get(MessageKtVM.class);
    }

    @Override
    public void initData() {
        super.initData();
        // First request; its result is delivered through getUpvoteObsData to the callback
        // registered in initViewObservable.
        viewModel.getMessageData(1, socialPage);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getUc().getOnRefreshObservable().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // A refresh cancels any pending append and reloads from page 1, so the next
                // response replaces the list.
                isSocialLoadMore = false;
                socialPage = 1;
                viewModel.getMessageData(1, socialPage);
            }
        });
        viewModel.getUpvoteObsData().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                KLog.e("点接收到了点赞数据");
                // Load-more responses are appended, any other response replaces the list; the flag
                // is cleared after appending so later responses replace again.
                if (isSocialLoadMore) {
                    messageUpvoteAdapter.getLoadMoreModule().loadMoreComplete();
                    messageUpvoteAdapter.addData(viewModel.getUpvoteObsData().get().getData());
                    isSocialLoadMore = false;
                } else {
                    messageUpvoteAdapter.setNewData(viewModel.getUpvoteObsData().get().getData());
                }
                // Hides the loading dialog once each response is applied.
                dismissDialog();
            }
        });
        viewModel.isRead().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only the value 1 applies to this list; the concern and system fragments use 2
                // and 3 on the same field.
                if (viewModel.isRead().get() == 1) {
                    KLog.e("点赞所有已读");
                    for (int i = 0; i < messageUpvoteAdapter.getData().size(); i++) {
                        messageUpvoteAdapter.getData().get(i).setStatus(1);
                    }
                    messageUpvoteAdapter.notifyDataSetChanged();
                }
            }
        });

    }

}
