/*
 * View model behind AgeFragment, backed by HomeRepository. It posts page numbers to GuideVM.EVENT
 * on the Messenger bus: 0 through sentEvent, and 2 after a nickname update finishes, whether it
 * succeeded or failed. Birthday updates are sent with no progress dialog, and their results are
 * dropped. The date command toggles uc.dateObservable so the fragment opens its picker.
 */
package com.zalnetor.main.module.guide.age;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_res.retrofit.HomeRepository;
import com.zalnetor.main.module.guide.GuideVM;
import com.zalnetor.mine.R;
import com.zenbeza.string.StringUtil;

public class AgeVM extends BaseViewModel<HomeRepository> {
    // 当前标记
    public boolean isFlag = false;

    /**
     * Two-way bound name input; onClick reads whatever it holds at click time.
     */
    public ObservableField<String> nameobs = new ObservableField<String>();

    public AgeVM(Application application, HomeRepository repository) {
        super(application, repository);
    }

    public void sentEvent() {
        Messenger.getDefault().send(0, GuideVM.EVENT);
    }


    public void modifyName(String nickName) {
        // An empty nickname stops here with a toast, and no request is made.
        if (StringUtil.emptyString(nickName)) {
            ToastUtils.showShort(R.string.mine_str_name_cannot_be_empty);
            return;
        }
        // The listener brackets the request with the progress dialog, shown on start and hidden on
        // finish.
        HttpRequest.init(model.upDateUserNickName(nickName))
                .listener(new HttpRequest.RequestListener() {
                    @Override
                    public void onStart() {
                        //显示进度条
                        showDialog();
                    }

                    @Override
                    public void onFinish() {
                        //隐藏进度条
                        dismissDialog();
                    }
                })
                .request(new HttpRequest.ResultCallback() {
                    @Override
                    public void onSuccess(String msg, Object result) {
                        Messenger.getDefault().send(2, GuideVM.EVENT);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.showShort(msg);
                        // A failure still moves the guide to page 2 after the toast, so the flow
                        // continues either way.
                        Messenger.getDefault().send(2, GuideVM.EVENT);
                    }
                });
    }


    public void updateUserBirthday(String time) {
        // The fragment has already shown the date, so success and failure are both silently
        // ignored here.
        HttpRequest.init(model.upDateUserBirthday(time))
                .request(new HttpRequest.ResultCallback() {
                    @Override
                    public void onSuccess(String msg, Object result) {
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }
                });
    }

    public BindingCommand onClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            modifyName(nameobs.get());
        }
    });


    /**
     * Holds the UI event flags that the fragment observes.
     */
    public class UIChangeObservable {
        //弹出对话框
        public ObservableBoolean dateObservable = new ObservableBoolean(false);

    }

    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * ObservableBoolean only notifies on a real change, so flipping the value rather than setting
     * true makes every click open the picker.
     */
    public BindingCommand onDateClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //弹出选择器
            uc.dateObservable.set(!uc.dateObservable.get());
        }
    });
}
