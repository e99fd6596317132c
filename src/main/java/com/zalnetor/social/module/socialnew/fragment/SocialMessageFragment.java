/*
 * Shows one paged message list, either social or system, chosen by the "isSocial" argument that
 * initParam reads. initView builds both adapters but attaches only the chosen one. initData then
 * calls loadMore, which requests page 1 (150 items per page) and installs the load-more listener.
 * Each page arrives through an observable field on MessageVM, and its callback either appends or
 * replaces depending on a per-list load-more flag. The view model's clear-notice observables open
 * a tip dialog only in the fragment whose mode matches.
 */
package com.zalnetor.social.module.socialnew.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.base.AppManager;
import com.zalnetor.basic_core.base.BaseFragment;
import com.zalnetor.basic_core.dialog.TipDialog;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.AppViewModelFactory;
import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.FragmentSocialMsgBinding;
import com.zalnetor.social.module.message.adapter.MsgAdapter;
import com.zalnetor.social.module.socialnew.adapter.SystemMsgAdapter;
import com.zalnetor.social.module.socialnew.vm.MessageVM;

/**
 * Shows either social or system messages, chosen once by the constructor flag (kept in the
 * arguments); each list keeps its own page counter and load-more flag.
 */
public class SocialMessageFragment extends BaseFragment<FragmentSocialMsgBinding, MessageVM> {
    /**
     * Both adapters are always created, so loadMore and the data callbacks can use either one
     * without a null check, even though only one is attached to the list.
     */
    private MsgAdapter socialAdapter;
    private SystemMsgAdapter systemAdapter;
    private View empty;
    /**
     * Page counters start at 1 to match the first request in loadMore; each load-more trigger
     * increments them before comparing against the total.
     */
    private int socialPage = 1;
    private int systemPage = 1;
    /**
     * Set just before a follow-up page is requested, so the next data callback knows to append
     * that page instead of replacing the list.
     */
    private boolean isSocialLoadMore = false;
    private boolean isSystemLoadMore = false;
    private boolean isSocial;

    public SocialMessageFragment(){
    }

    /**
     * The flag is stored in the arguments bundle rather than a field, so it survives recreation
     * through the no-argument constructor.
     */
    public SocialMessageFragment(boolean isSocial){
        Bundle args = new Bundle();
        args.putBoolean("isSocial", isSocial);
        setArguments(args);
    }

    @Override
    public void initParam() {
        super.initParam();
        // Read from the arguments, so a fragment the system recreates keeps its list.
        isSocial = requireArguments().getBoolean("isSocial");
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_social_msg;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MessageVM initViewModel() {
        // The factory is built from the hosting activity's Application, and the ViewModel is
        // scoped to this fragment.
        return ViewModelProviders.of(this,AppViewModelFactory.getInstance(getLifecycleActivity().getApplication())).get(MessageVM.class);
    }

    @Override
    public void initData() {
        super.initData();
        // loadMore uses socialAdapter and systemAdapter, so initView must have created them before
        // this runs.
        loadMore();
    }


    @Override
    public ToolBar initView() {
        mImmersionBar.reset().barColor(com.zalnetor.basic_res.R.color.white);
        mImmersionBar.reset().navigationBarColor(com.zalnetor.basic_res.R.color.black);
        socialAdapter = new MsgAdapter(getContext());
        // With this off, load-more does not fire when the first page is too short to fill the
        // screen.
        socialAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        systemAdapter = new SystemMsgAdapter(getContext());
        systemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // Inflated without a parent; this single view becomes the empty view of whichever adapter
        // loadMore configures.
        empty = LayoutInflater.from(getContext()).inflate(R.layout.social_msg_empty_item, null);
        socialAdapter.setHasStableIds(true);
        systemAdapter.setHasStableIds(true);
        if(isSocial){
            binding.rv.setAdapter(socialAdapter);
        }else{
            binding.rv.setAdapter(systemAdapter);
        }
        return null;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.socialDataList.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                        // When the flag is set, the loading indicator is finished, the new page is
                        // appended and the flag is cleared; any other update (the first page)
                        // replaces the whole list.
                        if(isSocialLoadMore){
                            // 当加载更多的时候
                            socialAdapter.getLoadMoreModule().loadMoreComplete();
                            socialAdapter.addData(viewModel.socialDataList.get().getItems());
                            isSocialLoadMore = false;
                        }else{
                            socialAdapter.setNewData(viewModel.socialDataList.get().getItems());
                        }
            }
        });
        viewModel.systemDataList.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if(isSystemLoadMore){
                    // 说明是加载更多
                    systemAdapter.getLoadMoreModule().loadMoreComplete();
                    systemAdapter.addData(viewModel.systemDataList.get().getItems());
                    isSystemLoadMore = false;
                }else{
                    systemAdapter.setNewData(viewModel.systemDataList.get().getItems());
                }
            }
        });
        viewModel.uc.clearSocialObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Both fragment modes observe the same view-model signal, so only the social
                // instance reacts here.
                if(isSocial){
                    // The dialog is attached to AppManager's current activity and is shown only
                    // when AppManager reports that one exists.
                    if(AppManager.getAppManager().isActivity()){
                        TipDialog.with(AppManager.getAppManager().currentActivity())
                                .setTip(getLifecycleActivity().getString(R.string.social_clear_social_notice))
                                .setOnClickListener(new TipDialog.OnClickListener() {
                                    @Override
                                    public void yesClick(Layer layer, View view) {

                                    }

                                    @Override
                                    public void noClick(Layer layer, View view) {

                                    }
                                })
                                .show();
                    }
                }
            }
        });
        viewModel.uc.clearSystemObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Mirror of the social case: only the system-mode instance shows this notice.
                if(!isSocial){
                    if(AppManager.getAppManager().isActivity()){
                        TipDialog.with(AppManager.getAppManager().currentActivity())
                                .setTip(getLifecycleActivity().getString(R.string.social_clear_system_notice))
                                .setOnClickListener(new TipDialog.OnClickListener() {
                                    @Override
                                    public void yesClick(Layer layer, View view) {

                                    }

                                    @Override
                                    public void noClick(Layer layer, View view) {

                                    }
                                })
                                .show();
                    }
                }
            }
        });
    }

    /**
     * Despite its name, loads the first page and registers the listener that fetches later pages;
     * it is called once from initData.
     */
    public void loadMore(){
        if(isSocial) {
            // Always asks for page 1 with 150 items, while socialPage stays 1, so the first
            // load-more asks for page 2.
            viewModel.getSocialMessages(1,150);
            socialAdapter.setEmptyView(empty);
            socialAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    socialPage++;
                    // Requires the first response to have arrived, since it reads its total page
                    // count. Example with totalPage 3: triggers request pages 2 and 3; the next
                    // trigger makes the counter 4, which is greater than 3, so loadMoreEnd stops
                    // further loading.
                    if(socialPage<=viewModel.socialDataList.get().getTotalPage()){
                        isSocialLoadMore = true;
                        viewModel.getSocialMessages(socialPage,150);
                    }else{
                        socialAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                }
            });
        }else{
            viewModel.getSystemMessages(1,150);
            systemAdapter.setEmptyView(empty);
            systemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // 请求更多的数据
                    systemPage++;
                    // Same paging rule as the social list, using systemPage and the system
                    // response's total page count.
                    if(systemPage<=viewModel.systemDataList.get().getTotalPage()){
                        isSystemLoadMore = true;
                        viewModel.getSystemMessages(systemPage,150);
                    }else{
                        systemAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                }
            });
        }
    }

}
