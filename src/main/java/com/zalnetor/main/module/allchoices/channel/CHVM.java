/*
 * Backs the channel screen: the bound click command flips showCHDialogObservable, which CHFragment
 * observes to open its picker, and sendMessages serializes the plan rows to JSON and posts them on
 * Messenger under AllChoicesVM's class name.
 */
package com.zalnetor.main.module.allchoices.channel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_res.retrofit.HomeRepository;
import com.zalnetor.main.module.allchoices.AllChoicesVM;

import java.util.List;
import java.util.Map;

public class CHVM extends BaseViewModel<HomeRepository> {

    public BindingCommand onCHClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Toggling rather than setting true makes every click a change, so observers are
            // notified each time even though the flag is never reset.
            uc.showCHDialogObservable.set(!uc.showCHDialogObservable.get());
        }
    });

    public CHVM(Application application, HomeRepository model) {
        super(application, model);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Each call sends the full list as one JSON string, not only the changed rows.
     */
    public void sendMessages(List<Map<String, String>> data){
        String typeData = GsonUtil.GsonString(data);
        Messenger.getDefault().send(typeData, AllChoicesVM.class.getCanonicalName());
    }


    //封装一个界面发生改变的观察者
    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        //弹出频道选择框
        public ObservableBoolean showCHDialogObservable = new ObservableBoolean(false);

    }
}
