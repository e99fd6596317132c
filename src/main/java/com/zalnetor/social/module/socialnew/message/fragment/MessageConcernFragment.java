/*
 * Shows a paged list of follow notifications in a RecyclerView and lets the user toggle following
 * a sender or open that sender's profile. initData asks the view model for page 1, and the view
 * model then fills getConcernObsData. That field's callback either replaces the list or appends a
 * page, depending on whether the load-more listener set isSocialLoadMore. A refresh signal from
 * the view model resets paging to page 1. An isRead value of 2 marks every loaded item as read.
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
import com.zalnetor.social.module.socialnew.message.adapter.MessageConcernAdapter;
import com.zalnetor.social.module.socialnew.vm.MessageKtVM;
import com.zalnetor.social.utils.L;

import java.util.ArrayList;

public class MessageConcernFragment extends BaseFragment<FragmentMessageCommentBinding, MessageKtVM> {

    /**
     * Created in initView; the listeners and observers below all dereference it, so they rely on
     * initView having run before they fire.
     */
    MessageConcernAdapter messageConcernAdapter;
    /**
     * Set just before a next-page request so that the next getConcernObsData change appends
     * instead of replacing; cleared when that data arrives or on refresh.
     */
    private boolean isSocialLoadMore = false;

    /**
     * One-based page of the most recent request; advanced before each load-more check and reset to
     * 1 on refresh.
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
        // Inflated without a parent; the adapter shows it in place of rows whenever its data list
        // is empty.
        empty =LayoutInflater.from(getContext()).inflate(R.layout.social_msg_empty_item,null);
        messageConcernAdapter = new MessageConcernAdapter(new ArrayList<>());
        messageConcernAdapter.setEmptyView(empty);
        // With this off, load-more is not triggered when the first page does not fill the visible
        // area.
        messageConcernAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        messageConcernAdapter.setHasStableIds(true);
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rv.setAdapter(messageConcernAdapter);
        messageConcernAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                L.INSTANCE.e("执行了加载更多");
                // Example: after page 1 with getTotal() of 3, scrolling requests pages 2 and 3;
                // the next increment gives 4, which is above 3, so loadMoreEnd stops paging while
                // socialPage stays at 4.
                socialPage++;
                //如果请求的页面数小于等于最大页数  去请求  否则就回调加载完成
                if (socialPage <= viewModel.getConcernObsData().get().getTotal()) {
                    // Must be set before the request so the data callback knows this response is
                    // to be appended.
                    isSocialLoadMore = true;
                    viewModel.getMessageData(2, socialPage);
                    messageConcernAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    messageConcernAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
        messageConcernAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                L.INSTANCE.e("点击了第几个${position}"+position);
                // Both child clicks act only when DoubleClickUtils.isFastClick() reports false.
                if (!DoubleClickUtils.isFastClick()) {
                   if(i==R.id.btn_focus){
                        MessageListBean.DataBean dataBean= (MessageListBean.DataBean) adapter.getItem(position);
                        // Captured before changeFollow so the local toggle below is based on the
                        // state the user saw when tapping.
                        int beforefollow=dataBean.getHasFollow();
                        // True only when hasFollow is 0; every other state passes false to
                        // changeFollow.
                        boolean isfocus=dataBean.getHasFollow()==0;
                        viewModel.changeFollow(isfocus,dataBean.getUserInfo().getUid(),dataBean.getUserInfo().getUsername(),dataBean.getUserInfo().getAvatar());
                        // Updates every loaded row from the same uid, not just the tapped one, as
                        // one sender can appear in several notifications: 0 becomes 1, 1 becomes
                        // 0, 2 becomes 4, and any other value is left as it is.
                        for(int i1=0;i1<messageConcernAdapter.getData().size();i1++){
                            if(dataBean.getUserInfo().getUid().equals(messageConcernAdapter.getData().get(i1).getUserInfo().getUid()))
                            {
                                if(beforefollow==0){
                                    messageConcernAdapter.getData().get(i1).setHasFollow(1);
                                }
                                else if(beforefollow==1){
                                    messageConcernAdapter.getData().get(i1).setHasFollow(0);
                                }
                                else if(beforefollow==2){
                                    messageConcernAdapter.getData().get(i1).setHasFollow(4);
                                }
                            }

                        }
                        // Whole-list refresh because several rows may have changed.
                        messageConcernAdapter.notifyDataSetChanged();
                    }else if(i==R.id.iv_ravatar){
                       MessageListBean.DataBean dataBean= (MessageListBean.DataBean) adapter.getItem(position);
                       Bundle bundle = new Bundle();
                       // The profile screen receives the uid converted to a String under the key
                       // "id".
                       bundle.putString("id",String.valueOf(dataBean.getUserInfo().getUid()));
                       startActivity(SocialUserInfoActivity.class,bundle);
                   }

                }
            }
        });
        // Returns null, so no ToolBar is handed back to the base fragment.
        return null;
    }

    @Override
    public MessageKtVM initViewModel() {
        // The factory is built from the Application, and the model is stored with the host
        // activity, so fragments in that activity share this MessageKtVM.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getLifecycleActivity().getApplication());
        return ViewModelProviders.of(getLifecycleActivity(), factory).get(MessageKtVM.class);
    }

    @Override
    public void initData() {
        super.initData();
        // First load; the response reaches the list only through the getConcernObsData callback
        // registered in initViewObservable.
        viewModel.getMessageData(2, socialPage);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getUc().getOnRefreshObservable().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // A refresh drops any pending append and restarts at page 1, so the next data
                // callback replaces the list.
                isSocialLoadMore = false;
                socialPage = 1;
                viewModel.getMessageData(2, socialPage);
            }
        });
        viewModel.getConcernObsData().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                KLog.e("接收到关注数据");
                // A load-more response is appended after the existing rows; anything else, such as
                // the first load or a refresh, replaces the whole list.
                if (isSocialLoadMore) {
                    messageConcernAdapter.getLoadMoreModule().loadMoreComplete();
                    messageConcernAdapter.addData(viewModel.getConcernObsData().get().getData());
                    isSocialLoadMore = false;
                } else {
                    messageConcernAdapter.setNewData(viewModel.getConcernObsData().get().getData());

                }
                // Closes the base fragment's loading dialog after every response, for both the
                // append and the replace path.
                dismissDialog();
            }
        });
        viewModel.isRead().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only the value 2 applies to this list; the upvote and system fragments react to
                // 1 and 3 on the same shared field.
                if (viewModel.isRead().get() == 2) {
                    L.INSTANCE.e("关注所有已读");
                    for (int i = 0; i < messageConcernAdapter.getData().size(); i++) {
                        messageConcernAdapter.getData().get(i).setStatus(1);
                    }
                    messageConcernAdapter.notifyDataSetChanged();
                }
            }
        });

    }

}
