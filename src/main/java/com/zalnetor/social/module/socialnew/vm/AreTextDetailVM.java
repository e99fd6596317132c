/*
 * Holds a post entity loaded from the repository and exposes data-binding commands for its detail
 * screen. getMessageDtl fetches by id and stores the result in entity, which the bound layout
 * observes. The image command reads that same entity, so it must only run after a successful load.
 * The comment toggle flips an ObservableBoolean inside uc, so bound views react to every click
 * rather than to one fixed value.
 */
package com.zalnetor.social.module.socialnew.vm;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_res.dao.SocialDetailBean;
import com.zalnetor.basic_res.retrofit.SocialRepository;
import com.zalnetor.social.module.photoview.PhotoViewActivity;

import java.util.ArrayList;

public class AreTextDetailVM extends BaseViewModel<SocialRepository> {

    /**
     * Stays empty until getMessageDtl succeeds; the commands call entity.get() directly, so they
     * rely on a loaded value.
     */
    public ObservableField<SocialDetailBean> entity = new ObservableField<>();
    public ObservableField<String> editTextObs = new ObservableField<>();

    public AreTextDetailVM(Application application, SocialRepository repository) {
        super(application, repository);
    }
    /**
     * 点击切换评论显示
     */
    public BindingCommand onMessageClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Flipping instead of setting true means each tap alternates between shown and hidden
            // and always fires a change.
            uc.onMessageObs.set(!uc.onMessageObs.get());
        }
    });

    public BindingCommand onTitileImageClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {

            // Opens the viewer only when the media list is non-null with at least one entry;
            // otherwise the click does nothing.
            if (entity.get().getMedia() != null && entity.get().getMedia().size() > 0) {
                Bundle bundle = new Bundle();
                // The cast needs getMedia to return an ArrayList at runtime, because
                // putStringArrayList only accepts ArrayList.
                bundle.putStringArrayList("url", (ArrayList<String>) entity.get().getMedia());
                bundle.putInt("position", 1);
                bundle.putInt("id", entity.get().getUid());
                bundle.putString("className", "SocialPostIntent");
                startActivity(PhotoViewActivity.class, bundle);
            }
        }
    });

    /**
     * 消息详情
     *
     * @param id
     */
    public void getMessageDtl(int id) {
        HttpRequest.init(model.detail(id))
                .request(new HttpRequest.ResultCallback<SocialDetailBean>() {
                    @Override
                    public void onSuccess(String msg, SocialDetailBean o) {
                        entity.set(o);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // On failure the server message is shown and entity keeps its previous
                        // value.
                        ToastUtils.showShort(message);
                    }
                });
    }

    /**
     * 封装一些ObservableField到UIChangeObservable，
     * 用于改变UI状态
     */
    public class UIChangeObservable {
        public ObservableBoolean promissObs = new ObservableBoolean(false);
        /**
         * 消息详情点击切换评论显示
         */
        public ObservableBoolean onMessageObs = new ObservableBoolean(false);

    }

    /**
     * The command fields are initialised before uc, which works because they read uc only when
     * invoked.
     */
    public UIChangeObservable uc = new UIChangeObservable();

}
