/*
 * Carries plan data over the Messenger bus. sendMessages serialises a value map to JSON and sends
 * it under OptionalFragment's canonical name. onCreate subscribes to strings sent under SchemeVM's
 * canonical name.
 */
package com.zalnetor.main.module.allchoices.optional;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingConsumer;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.SPUtil;
import com.zalnetor.main.module.scheme.SchemeVM;

import java.util.List;
import java.util.Map;

public class OptionalVM extends BaseViewModel {

    public OptionalVM(Application application) {
        super(application);
    }

    public ObservableField<List<Map<String, String>>> mapsObs = new ObservableField<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Each received string is used as a key into the planValue preferences; a missing key
        // yields an empty string, which is then parsed into mapsObs.
        Messenger.getDefault().register(OptionalVM.this, SchemeVM.class.getCanonicalName(), String.class, new BindingConsumer<String>() {
            @Override
            public void call(String args) {
                String values = SPUtil.newInstance("planValue").get(args, "");
                mapsObs.set(GsonUtil.GsonToListMaps(values));
            }
        });
    }

    /**
     * 发送消息
     */
    public void sendMessages(Map<String, String> right) {
        String s = GsonUtil.GsonString(right);
        Messenger.getDefault().send(s, OptionalFragment
                .class.getCanonicalName());

    }
}
