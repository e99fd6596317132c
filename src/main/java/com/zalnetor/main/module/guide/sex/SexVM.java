/*
 * Holds the sex-choice state. sex stores 0 for custom, 1 for male and 2 for female. Each option
 * command sets it and swaps the three icon resources, so only the picked option shows its "on"
 * image. The next command sends sex to the server through HomeRepository and posts messenger token
 * 1 on success, while the left-button path posts token 0.
 */
package com.zalnetor.main.module.guide.sex;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableInt;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_res.retrofit.HomeRepository;
import com.zalnetor.main.R;

public class SexVM extends BaseViewModel<HomeRepository> {


    public SexVM(@NonNull Application application, HomeRepository repository) {
        super(application, repository);
    }

    /**
     * 男性
     */
    public ObservableInt maleRes = new ObservableInt(R.mipmap.ic_made_un);
    /**
     * 女性
     */
    public ObservableInt femaleRes = new ObservableInt(R.mipmap.ic_femade_un);
    /**
     * 自定义
     */
    public ObservableInt customRes = new ObservableInt(R.mipmap.ic_gay_on);
    /**
     * 性别：0 自定义，1 男性，2 女性
     */
    public ObservableInt sex = new ObservableInt(0);
    /**
     * 下一步
     */
    public BindingCommand onClick = new BindingCommand<>(new BindingAction() {
        // Runs for the layout's next button.
        @Override
        public void call() {
            upDateSex();
        }
    });
    /**
     * 男性
     */
    public BindingCommand onMaleClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // sex is set first, so SexFragment's change callback fires before the icons are
            // swapped.
            sex.set(1);
            maleRes.set(R.mipmap.ic_made_on);
            femaleRes.set(R.mipmap.ic_femade_un);
            customRes.set(R.mipmap.ic_gay_un);
        }
    });

    /**
     * 女性
     */
    public BindingCommand onFemaleClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Same pattern as male: only the female icon switches to its "on" image.
            sex.set(2);
            maleRes.set(R.mipmap.ic_made_un);
            femaleRes.set(R.mipmap.ic_femade_on);
            customRes.set(R.mipmap.ic_gay_un);
        }
    });

    /**
     * 自定义性取向
     */
    public BindingCommand onCustomClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Restores the starting state, in which custom is selected and shows its "on" icon;
            // since sex may already be 0, this may not notify listeners.
            sex.set(0);
            maleRes.set(R.mipmap.ic_made_un);
            femaleRes.set(R.mipmap.ic_femade_un);
            customRes.set(R.mipmap.ic_gay_on);
        }
    });


    public void sentEvent() {
        // Token 0 is kept apart from the 1 sent after a successful update, so the two messages can
        // be told apart.
        Messenger.getDefault().send(0, "event");
    }

    //更新性别接口请求
    public void upDateSex() {
        // Sends whatever sex holds at tap time, which is 0 (custom) if no option was picked.
        // Unlike GoVM, this request is not bound to a lifecycle provider, and failures are
        // ignored, so the step does not advance.
        HttpRequest.init(model.upDateUserSex(sex.get()))
                .request(new HttpRequest.ResultCallback() {
                    @Override
                    public void onSuccess(String msg, Object data) {
                        // Token 1 matches what GoVM's left button sends.
                        Messenger.getDefault().send(1, "event");
                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
    }

}
