/*
 * Shows system messages in a RecyclerView backed by the MessageKtVM shared with the host activity.
 * initData requests page 1 through getMessageSystem. Each getSystemObsData change replaces the
 * list, or appends when isSocialLoadMore is set. A refresh signal resets the page to 1 and
 * reloads, and an isRead value of 3 marks every loaded item read.
 */
package com.zalnetor.social.module.socialnew.message.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnetor.basic_core.base.BaseFragment;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.AppViewModelFactory;
import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.FragmentMessageCommentBinding;
import com.zalnetor.social.module.socialnew.message.adapter.MessageSystemAdapter;
import com.zalnetor.social.module.socialnew.vm.MessageKtVM;
import com.zalnetor.social.utils.L;

import java.util.ArrayList;

public class MessgeSystemFragment extends BaseFragment<FragmentMessageCommentBinding, MessageKtVM> {

    /**
     * Created in initView and used by every observer below, so initView must run before they fire.
     */
    MessageSystemAdapter messageSystemAdapter;
    /**
     * Selects between appending and replacing when system data arrives; cleared on refresh and
     * after each append.
     */
    private boolean isSocialLoadMore = false;

    /**
     * Page passed to getMessageSystem on refresh, always reset to 1 there.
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
        // Inflated without a parent and shown by the adapter whenever its list is empty.
        empty =LayoutInflater.from(getContext()).inflate(R.layout.social_msg_empty_item,null);
        messageSystemAdapter = new MessageSystemAdapter(new ArrayList<>());
        messageSystemAdapter.setEmptyView(empty);
        // Keeps load-more from firing when the first page does not fill the visible area.
        messageSystemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        messageSystemAdapter.setHasStableIds(true);
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rv.setAdapter(messageSystemAdapter);
        L.INSTANCE.e("DevTrace","执行了initView");
        // Returns null, so the base fragment gets no ToolBar.
        return null;
    }

    @Override
    public MessageKtVM initViewModel() {
        // The model is held by the host activity, so refresh and isRead signals are shared with
        // the sibling message fragments.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getLifecycleActivity().getApplication());
        return ViewModelProviders.of(getLifecycleActivity(), factory).get(MessageKtVM.class);
    }

    @Override
    public void initData() {
        super.initData();
        // Loads page 1; the result arrives through getSystemObsData rather than as a return value.
        viewModel.getMessageSystem(1);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getUc().getOnRefreshObservable().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Resets paging state so the reload below replaces the list from its first page.
                isSocialLoadMore = false;
                socialPage = 1;
                viewModel.getMessageSystem(socialPage);
            }
        });
        viewModel.getSystemObsData().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                L.INSTANCE.e("获取到了系统数据"+String.valueOf(viewModel.getSystemObsData().get()));
                // getSystemObsData holds the list itself, unlike the concern and upvote data,
                // which wrap it and are read through getData().
                if (isSocialLoadMore) {
                    messageSystemAdapter.getLoadMoreModule().loadMoreComplete();
                    messageSystemAdapter.addData(viewModel.getSystemObsData().get());
                    isSocialLoadMore = false;
                } else {
                    messageSystemAdapter.setNewData(viewModel.getSystemObsData().get());

                }
                // Hides the loading dialog after each response, whichever branch ran.
                dismissDialog();
            }
        });
        viewModel.isRead().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only the value 3 applies to this list; the other message fragments react to 1
                // and 2.
                if (viewModel.isRead().get() == 3) {
                    L.INSTANCE.e("系统所有已读");
                    for (int i = 0; i < messageSystemAdapter.getData().size(); i++) {
                        messageSystemAdapter.getData().get(i).setStatus(1);
                    }
                    messageSystemAdapter.notifyDataSetChanged();
                }
            }
        });

    }

}
