/*
 * Loads two paged message lists into separate observable fields and passes bus events to the view
 * as toggle flags. registerRxBus subscribes to RxMessageBean events on the shared RxBus and
 * records the Disposable in RxSubscriptions. removeRxBus removes that same Disposable, so the two
 * are called as a pair, register first. Each event flips one of two ObservableBoolean flags in uc,
 * chosen by its tag. Both fetch methods call the same repository endpoint with the caller's page
 * and page size and differ only in which field receives the result.
 */
package com.zalnetor.social.module.socialnew.vm;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.bus.RxBus;
import com.zalnetor.basic_core.bus.RxSubscriptions;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_res.dao.MsgBean;
import com.zalnetor.basic_res.retrofit.SocialRepository;
import com.zalnetor.social.RxMessageBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 消息列表
 */
public class MessageVM extends BaseViewModel<SocialRepository> {
    /**
     * Holds only the latest page: each successful fetch replaces the whole MsgBean rather than
     * appending to it.
     */
    public ObservableField<MsgBean> socialDataList = new ObservableField<>();
    public ObservableField<MsgBean> systemDataList = new ObservableField<>();
    /**
     * Kept so that removeRxBus can remove exactly the subscription created in registerRxBus.
     */
    private Disposable mSubscription;

    public MessageVM(Application application, SocialRepository repository) {
        super(application, repository);
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        mSubscription = RxBus.getDefault().toObservable(RxMessageBean.class)
                .subscribe((Consumer<RxMessageBean>) tag -> {
                    // Any tag other than TAG_SOCIAL_MESSAGE, including an unknown one, falls
                    // through to the system flag.
                    if(tag.getTag().equals(RxMessageBean.TAG_SOCIAL_MESSAGE)){
                        // Toggled rather than set to true, because ObservableBoolean only notifies
                        // when the value changes; a second event with the same value would
                        // otherwise go unseen.
                        uc.clearSocialObs.set(!uc.clearSocialObs.get());
                    }else{
                        uc.clearSystemObs.set(!uc.clearSystemObs.get());
                    }
                });
        RxSubscriptions.add(mSubscription);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mSubscription);
    }

    public class UIChangeObservable {
        public ObservableBoolean clearSocialObs = new ObservableBoolean(false);
        public ObservableBoolean clearSystemObs = new ObservableBoolean(false);
    }
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * 获取社交消息
     * @param page
     * @param pageSize
     */
    public void getSocialMessages(int page, int pageSize) {
        // The listener callbacks and onFailed are empty, so a failed page leaves socialDataList
        // unchanged and shows the user nothing.
        HttpRequest.init(model.getMessagess(page, pageSize))
                .listener(new HttpRequest.RequestListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }
                }).request(new HttpRequest.ResultCallback<MsgBean>() {
                    @Override
                    public void onSuccess(String msg, MsgBean o) {
                        socialDataList.set(o);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                    }
                });
    }

    /**
     * 获取系统消息
     * @param page
     * @param pageSize
     */
    public void getSystemMessages(int page, int pageSize) {
        // Uses the same repository call as getSocialMessages; only the target field,
        // systemDataList, differs.
        HttpRequest.init(model.getMessagess(page, pageSize))
                .listener(new HttpRequest.RequestListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }
                }).request(new HttpRequest.ResultCallback<MsgBean>() {
                    @Override
                    public void onSuccess(String msg, MsgBean o) {
                        systemDataList.set(o);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                    }
                });
    }

}
