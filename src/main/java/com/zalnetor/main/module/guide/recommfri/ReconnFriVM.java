/*
 * Backs the recommended-friend list. getCommFei fetches a page through HomeRepository and stores
 * the whole response, not just its first item, in recommendedFriObs for the fragment to render. A
 * failed request leaves the field unchanged. addFriend forwards a request to the PTT friend
 * manager without reporting a result.
 */
package com.zalnetor.main.module.guide.recommfri;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_res.dao.RecommendedFriBean;
import com.zalnetor.basic_res.retrofit.HomeRepository;
import com.zalnetor.soldera.pttmanager.PTTClient;

public class ReconnFriVM extends BaseViewModel<HomeRepository>{

    //推荐好友
    public ObservableField<RecommendedFriBean> recommendedFriObs = new ObservableField<>();

    public BindingCommand onClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Sends 4 and "event" through the default Messenger, where the recommended channel
            // view model sends 3 instead.
            Messenger.getDefault().send(4,"event");
        }
    });

    public ReconnFriVM(Application application, HomeRepository model) {
        super(application, model);
    }

    public void addFriend(int target, String reason) {
        PTTClient.getInstance().friendsManager().addFriend(target,reason);

    }

    public void getCommFei(int pageNum){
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
                // Setting the field fires the fragment's property callback, which replaces the
                // list contents.
                recommendedFriObs.set(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {

            }
        });

    }
}
