/*
 * Backs the guide's final screen. The bound onClick command fetches the current user through
 * HomeRepository, stores the result with UserUtils and then opens HomeActivity. sentEvent posts a
 * messenger message for the fragment's left button.
 */
package com.zalnetor.main.module.guide.go;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.dao.UserBean;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_res.retrofit.HomeRepository;
import com.zalnetor.main.module.home.HomeActivity;

public class GoVM extends BaseViewModel<HomeRepository> {


    public GoVM(@NonNull Application application, HomeRepository repository) {
        super(application, repository);
    }

    public BindingCommand onClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            getUser();
        }
    });

    //获取用户信息接口请求，成功后进入首页
    public void getUser() {
        // The request is bound to the view model's lifecycle provider. The failure callback is
        // empty, so on an error nothing is shown and the screen does not advance.
        HttpRequest.init(model.getUserInfo())
                .bindLifecycle(getLifecycleProvider())
                .request(new HttpRequest.ResultCallback<UserBean>() {
                    @Override
                    public void onSuccess(String msg, UserBean data) {
                        // The user is saved before startActivity, so the stored user is already in
                        // place when the home screen opens.
                        UserUtils.getInstance().saveUser(data);
                        startActivity(HomeActivity.class);
                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
    }

    public void sentEvent() {
        // Token 1 is the same one SexVM sends after a successful update, while SexVM's left button
        // sends 0.
        Messenger.getDefault().send(1, "event");
    }

}
