/*
 * Holds the state behind the recommended channel screen: the first item of the recommended-group
 * list and the first item of the recommended-friend list. Both are fetched through HomeRepository
 * and wrapped by HttpRequest. A successful response sets the matching ObservableField, which the
 * bound fragment watches. Failures and start/finish events do nothing, so a failed request leaves
 * the field at its previous value. Joining a group goes through the PTT client's group manager and
 * reports the boolean result as a toast. Adding a friend hands the target uid and reason to the
 * friend manager, with no feedback here.
 */
package com.zalnetor.main.module.guide.recomm;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_res.R;
import com.zalnetor.basic_res.dao.RecommendedFriBean;
import com.zalnetor.basic_res.dao.RecommendedGroupBean;
import com.zalnetor.basic_res.retrofit.HomeRepository;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.soldera.utils.ToastUtil;

public class RecommVM extends BaseViewModel<HomeRepository> {
    //推荐分组数据
    public ObservableField<RecommendedGroupBean.ItemsBean> itemsGroupObs = new ObservableField<>();
    //推荐好友
    public ObservableField<RecommendedFriBean.ItemsBean> itemsFriObs = new ObservableField<>();
    /**
     * Sends 3 and "event" through the default Messenger. Receivers registered outside this class
     * decide what follows.
     */
    public BindingCommand onClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Messenger.getDefault().send(3,"event");
        }
    });

    public BindingCommand onGroupClick  = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Reads the gid of the currently shown group; with no group loaded yet, get() is null
            // and nothing is joined.
            RecommendedGroupBean.ItemsBean group = itemsGroupObs.get();
            if (group == null) {
                return;
            }
            joinGroups(group.gid);
        }
    });

    public RecommVM(Application application, HomeRepository model) {
        super(application, model);
    }

    public void joinGroups(int gid) {
        // Only the boolean returned by joinGroup decides the toast: true shows the success text
        // and false the failure text.
        boolean result = PTTClient.getInstance().groupsManager().joinGroup(gid, false, "");
        if (result) {
            ToastUtil.showToast(R.string.social_request_success);

        } else {
            ToastUtil.showToast(R.string.social_request_failed);
        }
    }

    public void addFriend(int target, String reason) {
            // The return of addFriend is not checked, so this path gives the user no success or
            // failure message.
            PTTClient.getInstance().friendsManager().addFriend(target,reason);

    }


    /**
     * 获取推荐分组
     *
     * @param pageNum 页数
     */
    public void getCommGroup(int pageNum) {
        // Requests page pageNum. The listener callbacks are empty, so no loading state is shown
        // while the request runs.
        HttpRequest.init(model.getRecommendedGroup(pageNum))
                .listener(new HttpRequest.RequestListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }
                }).request(new HttpRequest.ResultCallback<RecommendedGroupBean>() {
            @Override
            public void onSuccess(String requestId, RecommendedGroupBean data) {
                // Only the first recommended group is kept; an empty items list clears the field.
                itemsGroupObs.set(data.items.isEmpty() ? null : data.items.get(0));
            }

            @Override
            public void onFailed(int errCode, String errMsg) {

            }
        });


    }

    public void getCommFei(int pageNum) {
        // Mirrors getCommGroup for the friend list and differs only in the repository call and the
        // field it fills.
        HttpRequest.init(model.getRecommendedFri(pageNum))
                .listener(new HttpRequest.RequestListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }
                }).request(new HttpRequest.ResultCallback<RecommendedFriBean>() {
            @Override
            public void onSuccess(String requestId, RecommendedFriBean data) {
                // As with groups, only the first recommended friend is kept, and an empty items
                // list sets the field to null.
                itemsFriObs.set(data.items.isEmpty() ? null : data.items.get(0));
            }

            @Override
            public void onFailed(int errCode, String errMsg) {

            }
        });
    }

}
