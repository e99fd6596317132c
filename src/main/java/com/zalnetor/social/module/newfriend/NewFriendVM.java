/*
 * Supplies the new-friend screen with verification requests from the PTT friends manager, sorted
 * by verify value, through dataObs. It is the manager's add-operation listener from onCreate until
 * onDestroy, and each success callback rebuilds the list without entries whose locStatus is 1.
 * Results that AddVM sends over Messenger are republished as entityObs for the activity to apply
 * to a row.
 */
package com.zalnetor.social.module.newfriend;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingConsumer;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_res.retrofit.SocialRepository;
import com.zalnetor.soldera.controller.friend.FriendsInfoBean;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.soldera.pttmanager.callback.FriendsOpAddListener;
import com.zalnetor.social.entity.AddFriendsEntity;
import com.zalnetor.social.module.add.AddVM;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class NewFriendVM extends BaseViewModel<SocialRepository> implements FriendsOpAddListener {

    public ObservableField<List<FriendsInfoBean>> dataObs = new ObservableField<>();
    public ObservableField<AddFriendsEntity> entityObs = new ObservableField<>();
    private FriendsInfoBeanListComparator comparator;

    public NewFriendVM(Application application, SocialRepository model) {
        super(application, model);
        comparator = new FriendsInfoBeanListComparator();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        PTTClient.getInstance().friendsManager().addOpAddListeners(this);

        Messenger.getDefault().register(this, AddVM.class.getCanonicalName(), AddFriendsEntity.class, new BindingConsumer<AddFriendsEntity>() {
            @Override
            public void call(AddFriendsEntity entity) {
                entityObs.set(entity);
            }
        });
    }

    @Override
    public void success() {
        updataFlist();
    }

    @Override
    public void failure(int code) {

    }

    private void updataFlist() {
        List<FriendsInfoBean> list = PTTClient.getInstance().friendsManager().getAllVerifyFriends();

        Iterator<FriendsInfoBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            FriendsInfoBean info = iterator.next();
            // Entries with locStatus 1 are dropped in this rebuild, while getNewFriend keeps them.
            if (info.locStatus == 1) {
                iterator.remove();
            }
        }

        Collections.sort(list, comparator);

        dataObs.set(list);
        // notifyChange makes listeners run even when set received the same list instance, which
        // set alone would not report.
        dataObs.notifyChange();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onCreate so the manager stops calling back into this model
        // once it is destroyed.
        PTTClient.getInstance().friendsManager().removeOpAddListeners(this);
    }

    /**
     * Flag holders for UI events; the activity redraws when agreeObs or refuseObs changes.
     */
    public class UIChangeObservable {

        public ObservableBoolean verificationObs = new ObservableBoolean(false);
        public ObservableBoolean agreeObs = new ObservableBoolean(false);
        public ObservableBoolean refuseObs = new ObservableBoolean(false);
    }

    public UIChangeObservable uc = new UIChangeObservable();

    public void getNewFriend() {
        //获取新的朋友添加记录
        List<FriendsInfoBean> list = PTTClient.getInstance().friendsManager().getAllVerifyFriends();
        // Sorted like updataFlist, but with no locStatus filter and no forced notify, so listeners
        // fire only when a new list reference is set.
        Collections.sort(list, comparator);

        dataObs.set(list);
    }

    private static class FriendsInfoBeanListComparator implements Comparator<FriendsInfoBean> {
        @Override
        public int compare(FriendsInfoBean o1, FriendsInfoBean o2) {
            // Orders by verify ascending, reduced to -1, 0 or 1. For example, verify 0 against 1
            // gives -1, so 0 sorts first. Equal values return 0, and because Collections.sort is
            // stable, those entries keep the manager's order.
            int state = o1.verify - o2.verify;
            if (state == 0)
                return 0;
            return state > 0 ? 1 : -1;
        }
    }
}
