/*
 * Holds the channel data for OchFragment. getCHList loads the offline UI values for a pid, parses
 * the JSON under one fixed key into one map per channel, and appends them to opListobs. getUIVlaue
 * publishes the map at a channel index through uiValueobs, and onCHClickCommand flips a flag that
 * opens the picker.
 */
package com.zalnetor.main.module.offline.offlinech;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_res.retrofit.HomeRepository;

import java.util.List;
import java.util.Map;

public class OchVM extends BaseViewModel<HomeRepository> {

    public OchVM(Application application, HomeRepository model) {
        super(application, model);
    }



    public ObservableField<Map<String, String>> uiValueobs = new ObservableField<>();
    public ObservableList<Map<String, String>> opListobs = new ObservableArrayList<>();

    /**
     * 获取左订阅
     */
    public String getLeftValue(String seriesName) {
        // Returns the stored JSON row list for the series under the "_ch" suffix; the caller
        // parses it.
        return model.getUIVlaue(seriesName, "_ch");
    }

    public void getCHList(int pid){
        /**
         * 返回左右订阅
         */

        Map<String, ?> offlineUIValue = model.getOfflineUIValue(pid);

        // The value is cast to String, so the stored entry must be a JSON string of a list of
        // objects; each object becomes one channel's name-to-value map.
        List<Map<String, String>> channelList = GsonUtil.GsonToListMaps((String) offlineUIValue.get("信道信息"));

        // Appends, so a repeated call adds another copy after the existing entries while indexes
        // keep pointing at the first set.
        opListobs.addAll(channelList);

    }

    /**
     * 根据postion获取UI状态值
     */
    public void getUIVlaue(int position) {
        // Index 0 is the first parsed channel; position must be below opListobs.size().
        uiValueobs.set(opListobs.get(position));
    }


    /**
     * chBUtton点击事件
     */

    public BindingCommand onCHClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Toggled so that every click notifies the fragment, whatever the current value.
            uc.showCHDialogObservable.set(!uc.showCHDialogObservable.get());
        }
    });


    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        public ObservableBoolean showCHDialogObservable = new ObservableBoolean(false);
    }
}
