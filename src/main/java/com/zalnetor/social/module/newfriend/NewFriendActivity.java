/*
 * Screen listing the friend requests held by the PTT friends manager. On each resume the view
 * model reloads them into dataObs, and its callback hands the list to NewFriendAdapter. Tapping a
 * row's status label accepts a pending request in place. Tapping the row itself opens AddActivity
 * with the request's uin and list position, and the result returns through the view model's
 * entityObs, which writes it onto the bean at that position. Accepted requests are announced over
 * Messenger under this class's canonical name.
 */
package com.zalnetor.social.module.newfriend;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.soldera.controller.friend.FriendsInfoBean;
import com.zalnetor.soldera.controller.wc.WeChatNotificationMgr;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.social.AppViewModelFactory;
import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.SocialNewFriendBinding;
import com.zalnetor.social.entity.AddFriendsEntity;
import com.zalnetor.social.module.add.AddActivity;
import com.zalnetor.social.module.newfriend.adapter.NewFriendAdapter;

import java.util.ArrayList;

public class NewFriendActivity extends BaseActivity<SocialNewFriendBinding, NewFriendVM> {

    private NewFriendAdapter adapters;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.social_new_friend;
    }

    @Override
    public ToolBar initView() {
        // The adapter starts empty; rows arrive only through the dataObs callback registered in
        // initViewObservable.
        adapters = new NewFriendAdapter(getContext(), new ArrayList<>());
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rv.setAdapter(adapters);

        binding.toolbar.setTiltleColor(getResources().getColor(R.color.white));
        // Opening the screen clears the new-friend notification, while onPause separately resets
        // the manager's unread counter.
        WeChatNotificationMgr.INSTANCE.cancelNewFriend(getContext());
        return binding.toolbar;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public NewFriendVM initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(NewFriendVM.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including a return from AddActivity. The extra notify redraws
        // the rows even when dataObs.set receives the same list instance, a case in which
        // ObservableField fires no callback.
        viewModel.getNewFriend();
        adapters.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PTTClient.getInstance().friendsManager().clearNewMsgCounts();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.dataObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                adapters.setNewData(viewModel.dataObs.get());
                adapters.notifyDataSetChanged();
            }
        });

        adapters.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FriendsInfoBean data = adapters.getItem(position);
                if (data.type == 3) {//等待同意
                    // Only type 3 rows react. The uin is narrowed to int and 1 is passed as the
                    // response. The bean changes only when the call returns true: type becomes 4
                    // and verify 1, so the row redraws as added.
                    if(PTTClient.getInstance().friendsManager().responseAddFriend((int) data.uin, 1)) {
                        Messenger.getDefault().sendNoMsg(NewFriendActivity.class.getCanonicalName());
                        data.type = 4;
                        data.verify = 1;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        adapters.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FriendsInfoBean bean = adapters.getItem(position);
                // The position travels with the uin so that the entity sent back later through
                // entityObs can find this same row. The row's type is copied in, and the whole
                // entity goes to AddActivity as JSON under the key "data".
                AddFriendsEntity entity = new AddFriendsEntity(bean.uin, position);
                entity.setType(bean.type);
                Bundle bundle = new Bundle();
                bundle.putString("data", GsonUtil.GsonString(entity));
                startActivity(AddActivity.class, bundle);
            }
        });

        // An acceptance reported by the view model is announced the same way as an in-place
        // accept, then the rows redraw.
        viewModel.uc.agreeObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Messenger.getDefault().sendNoMsg(NewFriendActivity.class.getCanonicalName());
                adapters.notifyDataSetChanged();
            }
        });

        viewModel.uc.refuseObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                adapters.notifyDataSetChanged();
            }
        });

        viewModel.entityObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Looks the row up by the position that went out with the entity. A result type of
                // 1 marks it type 4 (added) and announces it, 0 marks it type 6 (rejected), and
                // any other value leaves the bean alone. This callback itself triggers no redraw.
                FriendsInfoBean bean = adapters.getItem(viewModel.entityObs.get().getPosition());
                if (viewModel.entityObs.get().getType() == 1) {
                    Messenger.getDefault().sendNoMsg(NewFriendActivity.class.getCanonicalName());
                    bean.type = 4;
                } else if(viewModel.entityObs.get().getType() == 0){
                    bean.type = 6;
                }
            }
        });
    }
}
