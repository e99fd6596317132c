/*
 * Serializes a map of selections to JSON and broadcasts it on Messenger. The token is
 * OtherFragment's canonical class name followed by the operation name, which gives each operation
 * its own channel.
 */
package com.zalnetor.main.module.allchoices.other;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_res.dao.SystemBean;
import com.zalnetor.basic_res.retrofit.HomeRepository;

import java.util.List;
import java.util.Map;

public class OtherVM extends BaseViewModel<HomeRepository> {

    public ObservableField<List<SystemBean>> listObs = new ObservableField<>();

    public OtherVM(Application application, HomeRepository homeRepository) {
        super(application, homeRepository);
    }

    /**
     * @function 将选值转为json，按 OtherFragment 类名加操作名发送
     */
    public void sendDTMFMessages(String opName, Map<String, String> rightValue) {
        // For example, a map with row "Code" set to "123" is sent as {"Code":"123"}.
        String json = GsonUtil.GsonString(rightValue);
        Messenger.getDefault().send(json, OtherFragment.class.getCanonicalName() + opName);
    }

}
